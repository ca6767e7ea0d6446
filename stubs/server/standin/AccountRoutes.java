// Part of the backend stand-in: signing in, the school list, the profile (stuLogin), passwords and registering.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.StandInServer.reply;

class AccountRoutes {
    private static final Random random = new Random();

    AccountRoutes(StandInServer s) {
        s.onOpen("loginController/getSchoolList.do", c -> ok("dataList", s.table("schools")));
        // A student who belongs to a school must have chosen it; one whose school runs its own server is first told
        // where that server is, then logs in there.
        s.onOpen("loginApi/newLogin", c -> {
            JSONObject st = s.find("students", "phone", c.p("username"));
            if (st != null && st.getIntValue("schoolId") != 0 && !c.p("sch_id").isEmpty() && !c.p("sch_id").equals(st.getString("schoolId"))) return reply("3");
            JSONObject school = st == null ? null : s.find("schools", "sch_id", st.getString("schoolId"));
            if (school != null && school.getBooleanValue("privateServer")) {
                return reply("0", "isPrivateServer", "1", "userName", st.getString("phone"), "visitUrl", s.url());
            }
            return login(s, c.p("username"), c.p("password"));
        });
        s.onOpen("loginApi/login", c -> login(s, c.p("username"), c.p("password")));
        s.on("commonUtilService/stuLogin", c -> ok("data", profile(c.me)
                .fluentPut("messagePushUnReadCount", s.mine("messages", c.me).stream().filter(m -> !"Y".equals(m.getString("isRead"))).count())));
        s.on("commonUtilService/logoutApp", c -> {
            c.me.remove("token");
            return ok();
        });
        s.on("studentBaseInfoAppService/updateLoginPassword", c -> {
            if (c.p("newPassword").isEmpty() || !c.p("newPassword").equals(c.p("confirmPassword"))) return fail("两次输入的密码不一致");
            c.me.put("password", c.p("newPassword"));
            c.me.put("passWordStep", 0);
            return ok();
        });
        s.onOpen("appStudentRegisterService/sendPhoneCodeToFindPw", c ->
                s.find("students", "phone", c.p("phone")) == null ? fail("该手机号未注册") : sendCode(s, c.p("phone")));
        s.onOpen("appStudentRegisterService/updatePassword", c -> {
            JSONObject st = s.find("students", "phone", c.p("phone"));
            if (st == null) return fail("该手机号未注册");
            if (!c.p("verifyCode").equals(codeOf(s, c.p("phone")))) return fail("验证码错误");
            if (!c.p("newPassword").equals(c.p("confirmPassword"))) return fail("两次输入的密码不一致");
            st.put("password", c.p("newPassword"));
            s.db.getJSONObject("sentCodes").remove(c.p("phone"));
            return ok();
        });
        s.onOpen("registerStuApi/sendVerificatioCodeForStuRegister", c -> {
            if (s.find("students", "phone", c.p("username")) != null) return fail("该手机号已注册");
            sendCode(s, c.p("username"));
            return ok("data", new JSONObject().fluentPut("verificatioCode", codeOf(s, c.p("username"))));
        });
        s.onOpen("registerStuApi/saveStuRegisterInfo", c -> {
            if (s.find("students", "phone", c.p("username")) != null) return fail("该手机号已注册");
            // A new student has every profile field, blank until the school binding fills them.
            JSONObject st = new JSONObject(true);
            for (Map.Entry<String, Object> e : s.table("students").getJSONObject(0).entrySet()) {
                Object v = e.getValue();
                st.put(e.getKey(), v instanceof Number ? (Object) 0 : v instanceof List ? new JSONArray() : "");
            }
            st.put("topMessage", "当前没有实习计划");
            st.put("stuId", s.table("students").size() + 1001);
            st.put("phone", c.p("username"));
            st.put("password", c.p("password"));
            st.put("nickName", c.p("nickname"));
            s.table("students").add(st);
            return ok();
        });
    }

    /** Checks the password; every reply names this server as the one to visit from now on. */
    private static JSONObject login(StandInServer s, String user, String password) {
        JSONObject st = s.find("students", "phone", user);
        String result = st == null ? "3" : st.getBooleanValue("frozen") ? "4" : !password.equals(st.getString("password")) ? "2" : "0";
        if (!result.equals("0")) return reply(result, "visitUrl", s.url());
        st.put("token", UUID.randomUUID().toString());
        return reply("0", "userName", user, "token", st.getString("token"), "visitUrl", s.url());
    }

    /** The profile as stuLogin hands it out: the student's record without password and token. */
    static JSONObject profile(JSONObject st) {
        JSONObject p = new JSONObject(true);
        p.putAll(st);
        p.remove("password");
        p.remove("token");
        p.remove("frozen");
        return p;
    }

    /** Sends a new code to the phone by SMS (the console here). */
    static JSONObject sendCode(StandInServer s, String phone) {
        s.db.getJSONObject("sentCodes").put(phone, String.format("%06d", random.nextInt(1000000)));
        System.out.println("[sms] " + phone + ": 验证码 " + codeOf(s, phone));
        return ok();
    }

    /** The last code sent to a phone by SMS (tests read it from here, as a student reads the message). */
    static String codeOf(StandInServer s, String phone) {
        return s.db.getJSONObject("sentCodes").getString(phone);
    }
}
