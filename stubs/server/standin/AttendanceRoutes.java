// Part of the backend stand-in: attendance sign-in, the monthly record and exemption requests.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

/**
 * Table signIns: one row per student and day {id, stuId, regDateTimestamp (ms of the day's start),
 * regTimeTimestamp (ms of the sign-in, "" for a missed day), regStatus (0 missed, 1 ok, 2 place, 3 time,
 * 4 place and time), address, longitude, latitude, locationOK, distance, jobAddress, shouldStartTime,
 * shouldEndTime, exemptStatus (0 none, 1 requested)}. Seed rows give the day as daysAgo and the time as
 * "time" (HH:mm:ss); they are placed relative to the server's start. Table exemptions: the requests.
 */
class AttendanceRoutes {
    AttendanceRoutes(StandInServer s) {
        for (JSONObject r : s.rows("signIns")) {
            if (!r.containsKey("daysAgo")) continue;
            Calendar day = startOfDay(System.currentTimeMillis());
            day.add(Calendar.DATE, -r.getIntValue("daysAgo"));
            r.remove("daysAgo");
            r.put("regDateTimestamp", String.valueOf(day.getTimeInMillis()));
            String time = (String) r.remove("time");
            r.put("regTimeTimestamp", time == null ? "" : String.valueOf(day.getTimeInMillis() + seconds(time) * 1000L));
        }
        for (JSONObject st : s.rows("students")) {
            JSONObject today = today(s, st);
            if (today != null && today.getIntValue("regStatus") != 0) signedToday(st, today);
        }

        s.on("signInApi/signIn", c -> {
            JSONObject today = today(s, c.me);
            if (today != null && today.getIntValue("regStatus") != 0) return fail("今天已经签到过了");
            if (c.p("latitude").isEmpty() || c.p("longitude").isEmpty()) return fail("定位失败,不能签到!");
            long now = System.currentTimeMillis();
            boolean placeOk = "1".equals(c.p("locationOK"));
            String hm = new SimpleDateFormat("HH:mm").format(new Date(now));
            boolean timeOk = hm.compareTo(c.me.getString("shouldStartTime")) >= 0 && hm.compareTo(c.me.getString("shouldEndTime")) <= 0;
            if (today == null) {
                today = newRow(s, c.me, now);
                s.table("signIns").add(today);
            }
            today.put("regTimeTimestamp", String.valueOf(now));
            today.put("regStatus", placeOk ? (timeOk ? 1 : 3) : (timeOk ? 2 : 4));
            today.put("address", c.p("address").replace("附近", ""));
            today.put("longitude", c.p("longitude"));
            today.put("latitude", c.p("latitude"));
            today.put("locationOK", placeOk ? "1" : "0");
            today.put("distance", c.p("signRange"));
            signedToday(c.me, today);
            return ok("data", new JSONObject().fluentPut("regTime", String.valueOf(now)));
        });

        s.on("signInApi/calendarRegistration", c -> {
            String month = String.format("%s-%02d", c.p("selectYear"), Integer.parseInt(c.p("selectMonth")));
            JSONArray list = new JSONArray();
            for (JSONObject r : s.mine("signIns", c.me)) if (day(r).startsWith(month)) list.add(r);
            list.sort((a, b) -> Long.compare(((JSONObject) a).getLongValue("regDateTimestamp"), ((JSONObject) b).getLongValue("regDateTimestamp")));
            return ok("data", new JSONObject().fluentPut("signList", list));
        });

        s.on("signInApi/applicationExempt", c -> {
            JSONObject r = s.own("signIns", "id", c.p("regId"), c.me);
            if (r == null) return fail("没有该考勤记录");
            if (r.getIntValue("regStatus") == 1) return fail("该日考勤正常，无需豁免");
            if (r.getIntValue("exemptStatus") != 0) return fail("已提交豁免申请");
            if (c.p("reason").trim().isEmpty()) return fail("请输入豁免理由");
            if (!c.p("exemptDate").equals(day(r))) return fail("豁免日期有误");
            JSONObject e = new JSONObject(true);
            e.put("id", s.nextId("exemptions", "id"));
            e.put("stuId", c.me.getIntValue("stuId"));
            e.put("regId", r.getIntValue("id"));
            e.put("exemptDate", c.p("exemptDate"));
            e.put("reason", c.p("reason").trim());
            e.put("status", 0);
            e.put("createTime", System.currentTimeMillis());
            s.table("exemptions").add(e);
            r.put("exemptStatus", 1);
            return ok();
        });
    }

    /** The student's row for today, or null. */
    private static JSONObject today(StandInServer s, JSONObject st) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (JSONObject r : s.mine("signIns", st)) if (day(r).equals(today)) return r;
        return null;
    }

    /** What the profile (stuLogin) tells of today's sign-in. */
    private static void signedToday(JSONObject st, JSONObject r) {
        st.put("signStatus", 1);
        st.put("todaySignDate", Long.parseLong(r.getString("regTimeTimestamp")));
        st.put("todaySignAdress", r.getString("address"));
    }

    private static JSONObject newRow(StandInServer s, JSONObject st, long now) {
        JSONObject r = new JSONObject(true);
        r.put("id", s.nextId("signIns", "id"));
        r.put("stuId", st.getIntValue("stuId"));
        r.put("regDateTimestamp", String.valueOf(startOfDay(now).getTimeInMillis()));
        r.put("jobAddress", st.getString("detailAddress"));
        r.put("shouldStartTime", st.getString("shouldStartTime"));
        r.put("shouldEndTime", st.getString("shouldEndTime"));
        r.put("exemptStatus", 0);
        return r;
    }

    private static String day(JSONObject r) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(r.getLongValue("regDateTimestamp")));
    }

    private static Calendar startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static int seconds(String hms) {
        String[] p = hms.split(":");
        return Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60 + Integer.parseInt(p[2]);
    }
}
