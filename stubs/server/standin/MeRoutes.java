// Part of the backend stand-in: the me tab's screens: profile, account, school binding, evaluations, feedback.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static standin.StandInServer.esc;
import static standin.StandInServer.fail;
import static standin.StandInServer.html;
import static standin.StandInServer.now;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;
import static standin.StandInServer.urls;

class MeRoutes {
    private static final int PAGE = 10;

    MeRoutes(StandInServer s) {
        // Profile: one field per call (the form names differ from the stored ones for name and parents).
        s.on("studentBaseInfoAppService/updateStuInfo", c -> {
            String[][] fields = {{"name", "stuName"}, {"nickName", "nickName"}, {"identification", "identification"},
                    {"stuNum", "stuNum"}, {"parentName", "guardianName"}, {"parentPhone", "guardianPhone"}};
            boolean changed = false;
            for (String[] f : fields) {
                if (c.form.containsKey(f[0])) {
                    if (c.p(f[0]).trim().isEmpty()) return fail("输入内容不能为空");
                    c.me.put(f[1], c.p(f[0]).trim());
                    changed = true;
                }
            }
            if (c.form.containsKey("gender")) {
                c.me.put("gender", Integer.parseInt(c.p("gender")));
                changed = true;
            }
            return changed ? ok() : fail("没有要修改的资料");
        });
        s.on("studentInfoApi/uploadStuAvatar", c -> {
            if (c.p("base64Img").isEmpty()) return fail("请选择头像");
            String url = c.storeBase64();
            c.me.put("headimgurl", url);
            return ok("picUrl", url);
        });

        // Account: password and phone.
        s.on("studentBaseInfoAppService/updatePassword", c -> {
            if (!c.p("oldPassword").equals(c.me.getString("password"))) return fail("原密码错误");
            if (c.p("newPassword").isEmpty() || !c.p("newPassword").equals(c.p("confirmPassword"))) return fail("两次密码不一致");
            c.me.put("password", c.p("newPassword"));
            return ok();
        });
        s.on("studentBaseInfoAppService/sendPhoneCodeToChangePhone", c -> {
            if (!c.p("phone").matches("1\\d{10}")) return fail("手机号格式不正确");
            if (s.find("students", "phone", c.p("phone")) != null) return fail("该手机号已注册");
            return AccountRoutes.sendCode(s, c.p("phone"));
        });
        s.on("studentBaseInfoAppService/changePhoneNum", c -> {
            String code = AccountRoutes.codeOf(s, c.p("phone"));
            if (code == null || !code.equals(c.p("verifyCode"))) return fail("验证码错误");
            if (s.find("students", "phone", c.p("phone")) != null) return fail("该手机号已注册");
            c.me.put("phone", c.p("phone"));
            s.db.getJSONObject("sentCodes").remove(c.p("phone"));
            return ok();
        });

        // Binding: region -> school -> department -> major; grade; class (by major and/or grade).
        s.on("studentBaseInfoAppService/getSchoolMsListApp", c -> {
            JSONArray list = new JSONArray();
            for (JSONObject sc : s.rows("schools")) {
                if (c.p("province").equals(sc.getString("provinceId")) && (c.p("city").equals(sc.getString("cityId")) || c.p("city").equals("-1"))) {
                    list.add(new JSONObject(true).fluentPut("schoolId", sc.getIntValue("sch_id")).fluentPut("schoolName", sc.getString("sch_name")));
                }
            }
            return ok("data", new JSONObject().fluentPut("schoolList", list));
        });
        s.on("studentBaseInfoAppService/selectSchoolDepartmentApp", c ->
                ok("data", new JSONObject().fluentPut("schoolDepartmentList", s.where("departments", "schoolId", c.p("schoolId")))));
        s.on("studentBaseInfoAppService/getProfessionalMsApp", c ->
                ok("data", new JSONObject().fluentPut("professionalList", s.where("professionals", "depId", c.p("depId")))));
        s.on("studentBaseInfoAppService/getGradeListApp", c -> ok("data", new JSONObject().fluentPut("gradeList", s.table("grades"))));
        s.on("studentBaseInfoAppService/selectDeptClassApp", c -> {
            JSONArray list = new JSONArray();
            for (JSONObject cl : s.rows("classes")) {
                if ((c.p("proId").isEmpty() || c.p("proId").equals(cl.getString("proId")))
                        && (c.p("grade").isEmpty() || c.p("grade").equals(cl.getString("grade")))) list.add(cl);
            }
            return ok("data", new JSONObject().fluentPut("deptClassList", list));
        });
        // The request is kept for the school to review; until then the student is "under review" (2).
        s.on("studentBaseInfoAppService/stuBindingSchoolApp", c -> {
            if ("1".equals(c.me.getString("approveStatus"))) return fail("您已绑定学校");
            if (s.find("schools", "sch_id", c.p("schoolId")) == null) return fail("请先选择学校");
            JSONObject dep = s.find("departments", "depId", c.p("depId"));
            if (dep == null || !c.p("schoolId").equals(dep.getString("schoolId"))) return fail("院系不属于该学校");
            JSONObject pro = s.find("professionals", "proId", c.p("proId"));
            if (pro == null || !c.p("depId").equals(pro.getString("depId"))) return fail("专业不属于该院系");
            JSONObject cl = s.find("classes", "classId", c.p("classId"));
            if (cl == null || !c.p("proId").equals(cl.getString("proId")) || !c.p("grade").equals(cl.getString("grade"))) return fail("班级与专业、年级不符");
            JSONObject req = new JSONObject(true);
            req.put("bindId", s.table("bindRequests").size() + 1);
            req.put("stuId", c.me.getIntValue("stuId"));
            for (String k : new String[]{"schoolId", "schoolName", "name", "depId", "depName", "gender", "stuNum", "grade", "proId", "proName", "classId", "className"}) {
                req.put(k, c.p(k));
            }
            req.put("status", 2);
            req.put("createTime", now());
            s.table("bindRequests").add(req);
            c.me.put("approveStatus", 2);
            return ok();
        });

        // The companies' appraisals of the student: totals over the appraised ones, a page of the list.
        s.on("myAppraiseService/getAppraiseList", c -> {
            List<JSONObject> mine = s.mine("appraisals", c.me);
            String[][] avg = {{"AVGWorkAttitude", "workAttitude"}, {"AVGLearningAbility", "learningAbility"},
                    {"AVGProfessionalSkill", "professionalSkill"}, {"AVGTeamwork", "teamWork"}, {"AVGProfIntegrity", "profIntegrity"}};
            JSONObject avgs = new JSONObject(true);
            double total = 0;
            for (String[] a : avg) {
                double sum = 0;
                int n = 0;
                for (JSONObject r : mine) {
                    if (r.getIntValue("appraiseStatus") == 1) {
                        sum += r.getJSONObject("appraise").getDoubleValue(a[1]);
                        n++;
                    }
                }
                double v = n == 0 ? 0 : Math.round(sum / n * 10) / 10.0;
                avgs.put(a[0], n == 0 ? "" : String.valueOf(v));
                total += v;
            }
            return ok("data", new JSONObject(true).fluentPut("totalAppraise", Math.round(total / avg.length * 10) / 10.0)
                    .fluentPut("AVGAppraise", avgs).fluentPut("myAppraiseList", page(mine, c.page(), PAGE)));
        });
        s.on("myAppraiseService/submitAppraise", c -> {
            JSONObject row = null;
            for (JSONObject r : s.mine("appraisals", c.me)) {
                if (c.p("appId").equals(r.getString("appId")) && c.p("enpId").equals(r.getString("enpId"))) row = r;
            }
            if (row == null) return fail("没有该实习单位");
            if (row.getIntValue("appraiseStatus") == 1) return fail("该单位的评价已录入");
            JSONObject ap = new JSONObject(true);
            for (String k : new String[]{"workAttitude", "professionalSkill", "learningAbility", "teamWork", "profIntegrity"}) {
                ap.put(k, String.valueOf(Float.parseFloat(c.p(k))));
            }
            ap.put("evaluate", c.p("evaluate"));
            List<String> pics = urls(c.p("picURL"));
            ap.put("photo", pics.isEmpty() ? "" : pics.get(0));
            row.put("appraise", ap);
            row.put("appraiseStatus", 1);
            return ok();
        });

        // Feedback: the student's own, newest first; the detail page shows the replies.
        s.on("infoFeedbackService/getInfoFeedbackList", c -> {
            List<JSONObject> mine = s.mine("feedback", c.me);
            mine.sort((a, b) -> b.getIntValue("backId") - a.getIntValue("backId"));
            JSONArray list = new JSONArray();
            for (JSONObject r : page(mine, c.page(), PAGE)) {
                list.add(new JSONObject(true).fluentPut("backId", r.getIntValue("backId")).fluentPut("descript", r.getString("descript"))
                        .fluentPut("status", r.getIntValue("status")).fluentPut("createTime", r.getString("createTime")));
            }
            return ok("data", new JSONObject().fluentPut("infoFeedbacklist", list));
        });
        s.on("infoFeedbackService/getInfoFeedbackDetail", c -> {
            JSONObject r = s.own("feedback", "backId", c.p("backId"), c.me);
            if (r == null) return html("意见反馈", "<p>该反馈不存在</p>");
            StringBuilder h = new StringBuilder("<h3>").append(esc(r.getString("descript"))).append("</h3>");
            h.append("<p>").append(r.getString("createTime")).append(" · ").append(r.getIntValue("status") == 0 ? "未解决" : "已解决").append("</p>");
            for (String pic : urls(r.getString("picURL"))) h.append("<img src=\"").append(pic).append("\" width=\"100%\"/>");
            JSONArray replies = r.getJSONArray("replies");
            if (replies.isEmpty()) h.append("<p>暂无回复</p>");
            else for (Object o : replies) {
                JSONObject rep = (JSONObject) o;
                h.append("<div class=\"reply\"><b>").append(esc(rep.getString("replier"))).append("</b> ").append(rep.getString("time"))
                        .append("<p>").append(esc(rep.getString("content"))).append("</p></div>");
            }
            return html(r.getString("descript"), h.toString());
        });
        s.on("infoFeedbackService/addInfoFeedback", c -> {
            if (c.p("descript").trim().isEmpty()) return fail("请简要描述您的问题和意见");
            JSONObject r = new JSONObject(true);
            r.put("backId", s.nextId("feedback", "backId"));
            r.put("stuId", c.me.getIntValue("stuId"));
            r.put("descript", c.p("descript").trim());
            r.put("status", 0);
            r.put("createTime", now());
            r.put("picURL", String.join(",", urls(c.p("picURL"))));
            r.put("replies", new JSONArray());
            s.table("feedback").add(r);
            return ok();
        });
    }
}
