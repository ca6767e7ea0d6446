// Part of the backend stand-in: the internship plan, application, change, records and scores.
// Store: "applications" (one per application; status 0 待开始, 1 进行中, 2 已结束, 3 已取消; agreement and insurance
// photos as URL lists "agreePics"/"insurePics"), "applicationChanges" (change requests awaiting review), "enterprises"
// (the local company table; "hot" marks the hot list), "enpRegistry" (the business registry the search also covers:
// companies not yet in the local table are shown with isLocal 0 and inserted on first use), "jobTypes" and
// "professionTypes" (three levels each), "scores" (one per student and plan).
// The student's practiceStatus and appId follow the applications of the current plan: 3 with one in progress (appId
// names it), else 2 with one waiting to start, else 1 (0 when the student has no plan).
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static standin.StandInServer.esc;
import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;
import static standin.StandInServer.urls;

class PracticeRoutes {
    private static final String[] STATUS = {"待开始", "进行中", "已结束", "已取消"};
    private static final String[] CHANGE_TYPES = {"时间", "地址", "岗位", "企业"};
    private static final int RECORD_PAGE = 10, COMPANY_PAGE = 20;
    private final StandInServer s;

    PracticeRoutes(StandInServer s) {
        this.s = s;
        s.on("practicePlanService/getPracticePlanDetail", c -> {
            JSONObject plan = s.find("plans", "planId", c.p("planId"));
            if (plan == null || !plan.getString("schoolId").equals(c.me.getString("schoolId"))) return html("实习计划", "<p>未找到该实习计划</p>");
            return html(plan.getString("planName"), "<p>实习时间：" + day(plan.getLongValue("startTime")) + " 至 " + day(plan.getLongValue("endTime"))
                    + "</p><h3>计划内容</h3><p>" + esc(plan.getString("content")) + "</p><h3>实习要求</h3><p>" + esc(plan.getString("requirement")) + "</p>");
        });
        s.on("commonUtilService/getjobType", c -> ok("data", new JSONObject().fluentPut("jobTypeList", s.table("jobTypes"))));
        s.on("commonUtilService/getprofessionTypeList", c -> ok("data", new JSONObject().fluentPut("professionTypeList", s.table("professionTypes"))));

        // Companies.
        s.on("applicationService/getHotEnpListFromDB.do", c -> {
            JSONArray list = new JSONArray();
            for (JSONObject e : s.rows("enterprises")) if (e.getBooleanValue("hot")) list.add(enp(e));
            return ok("data", new JSONObject().fluentPut("enpList", list));
        });
        // The local companies whose name holds the query, then the registry's that are not local yet; 20 a page.
        s.on("applicationService/getHotEnpAndTycEnpList.do", c -> {
            String q = c.p("search_name").trim();
            List<Object> all = new ArrayList<>();
            for (JSONObject e : s.rows("enterprises")) if (e.getString("enp_name").contains(q)) all.add(enp(e));
            for (JSONObject r : s.rows("enpRegistry")) {
                if (r.getString("enp_name").contains(q) && s.find("enterprises", "tyc_id", r.getString("tyc_id")) == null) {
                    all.add(new JSONObject(true).fluentPut("id", 0).fluentPut("enp_name", r.getString("enp_name"))
                            .fluentPut("province", r.getString("province")).fluentPut("isLocal", 0).fluentPut("tyc_id", r.getString("tyc_id")));
                }
            }
            return ok("data", new JSONObject().fluentPut("enpList", page(all, c.page(), COMPANY_PAGE)));
        });
        s.on("applicationService/getTycIsNotExistsTable.do", c ->
                ok("data", new JSONObject().fluentPut("status", s.find("enterprises", "tyc_id", c.p("tyc_id")) == null ? "0" : "1")));
        s.on("applicationService/insertAppNotExistEnp.do", c -> {
            JSONObject reg = s.find("enpRegistry", "tyc_id", c.p("tyc_id"));
            if (reg == null) return fail("未找到该企业");
            if (c.p("largeJobTypeId").isEmpty()) return fail("请选择行业");
            if (c.p("enp_property").isEmpty()) return fail("请选择企业性质");
            JSONObject e = s.find("enterprises", "tyc_id", c.p("tyc_id"));
            if (e == null) {
                e = new JSONObject(true).fluentPut("id", s.nextId("enterprises", "id")).fluentPut("enp_name", reg.getString("enp_name"))
                        .fluentPut("province", reg.getString("province")).fluentPut("city", "").fluentPut("tyc_id", c.p("tyc_id")).fluentPut("hot", false);
                for (String k : new String[]{"enp_property", "largeJobTypeId", "largeJobType", "middleJobTypeId", "middleJobType"}) e.put(k, c.p(k));
                s.table("enterprises").add(e);
            }
            return ok("data", new JSONObject().fluentPut("enp_id", e.getIntValue("id")));
        });
        s.on("commonUtilService/getEnterpriseList", c -> {
            JSONArray list = new JSONArray();
            for (JSONObject e : s.rows("enterprises")) list.add(new JSONObject(true).fluentPut("enpId", e.getIntValue("id")).fluentPut("enpName", e.getString("enp_name")));
            return ok("data", new JSONObject().fluentPut("enterpriseList", list));
        });
        s.on("applicationService/addEnterpriseApp", c -> {
            if (c.p("enp_name").trim().isEmpty()) return fail("企业名称不能为空");
            if (s.find("enterprises", "enp_name", c.p("enp_name").trim()) != null) return fail("该企业已存在");
            if (c.p("enp_property").isEmpty()) return fail("请选择企业性质");
            if (c.p("largeJobTypeId").isEmpty()) return fail("请选择行业");
            JSONObject e = new JSONObject(true).fluentPut("id", s.nextId("enterprises", "id")).fluentPut("enp_name", c.p("enp_name").trim())
                    .fluentPut("province", c.p("province")).fluentPut("city", c.p("city")).fluentPut("tyc_id", "").fluentPut("hot", false);
            for (String k : new String[]{"enp_code", "enp_property", "largeJobTypeId", "largeJobType", "middleJobTypeId", "middleJobType", "profile",
                    "contact_persion", "phone", "email", "provinceId", "cityId", "enp_address"}) e.put(k, c.p(k));
            s.table("enterprises").add(e);
            return ok();
        });

        // Applications.
        s.on("applicationService/addPracticeApplication", c -> {
            JSONObject plan = s.find("plans", "planId", c.me.getString("planId"));
            if (plan == null) return fail("当前无实习计划");
            JSONObject app = new JSONObject(true).fluentPut("appId", s.nextId("applications", "appId")).fluentPut("stuId", c.me.getIntValue("stuId"))
                    .fluentPut("planId", plan.getIntValue("planId")).fluentPut("status", 0);
            String error = fill(c, app, plan);
            if (error != null) return fail(error);
            s.table("applications").add(app);
            follow(c.me);
            return ok();
        });
        s.on("applicationService/toUpdPracticeApplication", c -> {
            JSONObject app = s.own("applications", "appId", c.p("appId"), c.me);
            if (app == null) return fail("未找到该实习申请");
            JSONObject d = new JSONObject(true);
            for (String k : new String[]{"enpName", "enpId", "jobName", "jobLargeTypeId", "jobMiddleTypeId", "jobSmallTypeId", "enpTeacher", "enpTeacherTel",
                    "jobDuty", "proId", "province", "cityId", "city", "detailAddress", "addresslon", "addresslat", "startDate", "endDate", "salary", "status"}) {
                d.put(k, app.get(k));
            }
            for (int i = 0; i < 6; i++) {
                JSONArray pics = app.getJSONArray(i < 3 ? "agreePics" : "insurePics");
                d.put("picURL" + (i + 1), pics != null && pics.size() > i % 3 ? pics.getString(i % 3) : "");
            }
            return ok("data", d);
        });
        s.on("applicationService/updPracticeApplication", c -> {
            JSONObject app = s.own("applications", "appId", c.p("appId"), c.me);
            if (app == null) return fail("未找到该实习申请");
            if (app.getIntValue("status") > 1) return fail("该实习申请" + STATUS[app.getIntValue("status")] + "，不能修改");
            JSONObject copy = (JSONObject) app.clone();
            String error = fill(c, copy, s.find("plans", "planId", app.getString("planId")));
            if (error != null) return fail(error);
            if (app.getIntValue("status") == 1 && copy.getLongValue("startDate") != app.getLongValue("startDate")) return fail("实习已开始，不能修改开始日期");
            app.putAll(copy);
            return ok();
        });
        s.on("applicationService/cancelPracticeApplication", c -> {
            JSONObject app = s.own("applications", "appId", c.p("appId"), c.me);
            if (app == null) return fail("未找到该实习申请");
            if (app.getIntValue("status") > 1) return fail("该实习申请" + STATUS[app.getIntValue("status")] + "，不能取消");
            app.put("status", 3);
            app.put("cancelTime", System.currentTimeMillis());
            follow(c.me);
            return ok();
        });

        // Records.
        s.on("practiceRecordAppService/getRecordList", c -> {
            List<Object> rows = new ArrayList<>();
            for (JSONObject app : apps(c.me)) {
                if (!app.getString("planId").equals(c.p("planId"))) continue;
                rows.add(new JSONObject(true).fluentPut("app_id", app.getIntValue("appId")).fluentPut("status", app.getString("status"))
                        .fluentPut("pre_name", app.getString("jobName"))
                        .fluentPut("practice_date", day(app.getLongValue("startDate")) + "至" + day(app.getLongValue("endDate")))
                        .fluentPut("days", (app.getLongValue("endDate") - app.getLongValue("startDate")) / 86400000L + 1)
                        .fluentPut("enp_name", app.getString("enpName")));
            }
            rows.sort((a, b) -> ((JSONObject) b).getIntValue("app_id") - ((JSONObject) a).getIntValue("app_id"));
            return ok("data", new JSONObject().fluentPut("recordList", page(rows, c.page(), RECORD_PAGE)));
        });
        // The record with the commands its state allows: edit and cancel while waiting or in progress, apply again after.
        s.on("practiceRecordAppService/getRecord", c -> {
            JSONObject app = s.own("applications", "appId", c.p("app_id"), c.me);
            if (app == null) return html("实习记录", "<p>未找到该实习记录</p>");
            StringBuilder b = new StringBuilder();
            b.append(row("状态", STATUS[app.getIntValue("status")])).append(row("实习企业", app.getString("enpName")))
                    .append(row("实习岗位", app.getString("jobName"))).append(row("实习时间", day(app.getLongValue("startDate")) + " 至 " + day(app.getLongValue("endDate"))))
                    .append(row("实习地址", app.getString("province") + app.getString("city") + app.getString("detailAddress")));
            for (JSONObject ch : s.where("applicationChanges", "appId", app.getString("appId"))) {
                b.append(row("变更申请", CHANGE_TYPES[ch.getIntValue("changeType")] + "变更（" + (ch.getIntValue("status") == 0 ? "待审核" : "已审核") + "）"));
            }
            b.append("<p><a href=\"info://\">查看基本信息</a></p>");
            if (app.getIntValue("status") <= 1) b.append("<p><a href=\"edit://\">修改申请</a> <a href=\"cancel://\">取消申请</a></p>");
            else b.append("<p><a href=\"add://\">重新申请</a></p>");
            return html("实习记录详情", b.toString());
        });
        s.on("practiceRecordAppService/getRecordBaseInfos", c -> {
            JSONObject app = s.own("applications", "appId", c.p("app_id"), c.me);
            if (app == null) return html("实习记录", "<p>未找到该实习记录</p>");
            JSONObject plan = s.find("plans", "planId", app.getString("planId"));
            StringBuilder b = new StringBuilder();
            b.append(row("姓名", c.me.getString("stuName"))).append(row("学校", c.me.getString("schoolName"))).append(row("班级", c.me.getString("className")))
                    .append(row("实习计划", plan == null ? "" : plan.getString("planName"))).append(row("实习企业", app.getString("enpName")))
                    .append(row("实习岗位", app.getString("jobName"))).append(row("岗位职责", app.getString("jobDuty")))
                    .append(row("企业导师", app.getString("enpTeacher") + " " + app.getString("enpTeacherTel")))
                    .append(row("实习地址", app.getString("province") + app.getString("city") + app.getString("detailAddress")))
                    .append(row("实习时间", day(app.getLongValue("startDate")) + " 至 " + day(app.getLongValue("endDate"))))
                    .append(row("实习薪资", app.getString("salary") + "元/月"));
            for (String k : new String[]{"agreePics", "insurePics"}) {
                b.append(row(k.equals("agreePics") ? "三方协议" : "保险", app.getJSONArray(k).isEmpty() ? (k.equals("agreePics") ? "未签订" : "未投保") : ""));
                for (Object u : app.getJSONArray(k)) b.append("<img src=\"").append(esc(String.valueOf(u))).append("\" width=\"100\"/>");
            }
            return html("实习基本信息", b.toString());
        });

        // A change of the internship in progress waits for the teacher's review; one of each kind at a time.
        s.on("applicationChangeService/submitApplicationChange", c -> {
            JSONObject app = s.own("applications", "appId", c.me.getString("appId"), c.me);
            if (app == null || app.getIntValue("status") != 1) return fail("当前没有进行中的实习");
            int type = Integer.parseInt(c.p("changeType"));
            for (JSONObject ch : s.where("applicationChanges", "appId", app.getString("appId"))) {
                if (ch.getIntValue("changeType") == type && ch.getIntValue("status") == 0) return fail("已有待审核的" + CHANGE_TYPES[type] + "变更");
            }
            JSONObject ch = new JSONObject(true).fluentPut("changeId", s.nextId("applicationChanges", "changeId")).fluentPut("appId", app.getIntValue("appId"))
                    .fluentPut("stuId", c.me.getIntValue("stuId")).fluentPut("changeType", type).fluentPut("status", 0);
            JSONObject plan = s.find("plans", "planId", app.getString("planId"));
            if (type == 0) {
                Long end = date(c.p("endDate"), true);
                if (end == null) return fail("请选择实习申请结束日期");
                if (end < app.getLongValue("startDate") || day(end).compareTo(day(plan.getLongValue("endTime"))) > 0) return fail("结束日期须在实习开始日期与实习计划结束日期之间");
                ch.put("oldEndDate", app.getLongValue("endDate"));
                ch.put("endDate", end);
            } else if (type == 1) {
                if (c.p("detailAddress").trim().isEmpty()) return fail("请输入详细地址");
                if (c.p("cityId").isEmpty() || c.p("cityId").equals("0")) return fail("请选择省市");
                for (String k : new String[]{"proId", "province", "cityId", "city", "detailAddress", "addresslon", "addresslat"}) ch.put(k, c.p(k));
                ch.put("oldAddress", app.getString("province") + app.getString("city") + app.getString("detailAddress"));
            } else {
                if (type == 2) c.form.put("enpId", app.getString("enpId"));
                String error = fill(c, ch, plan);
                if (error != null) return fail(error);
                ch.put("changeReason", c.p("changeReason"));
            }
            ch.put("createTime", System.currentTimeMillis());
            s.table("applicationChanges").add(ch);
            return ok();
        });

        s.on("myScoreService/getScoreDetail", c -> {
            for (JSONObject sc : s.mine("scores", c.me)) {
                if (sc.getString("planId").equals(c.p("planId"))) {
                    return ok("data", new JSONObject(true).fluentPut("scoreGrade", sc.getString("scoreGrade")).fluentPut("sumScore", sc.getIntValue("sumScore"))
                            .fluentPut("scoreList", sc.getJSONArray("scoreList")));
                }
            }
            return ok("data", new JSONObject(true).fluentPut("scoreGrade", "").fluentPut("sumScore", 0).fluentPut("scoreList", new JSONArray()));
        });
    }

    /** Checks the application form and copies it into the row; returns the error to show, or null. */
    private String fill(StandInServer.Call c, JSONObject app, JSONObject plan) {
        JSONObject enp = s.find("enterprises", "id", c.p("enpId"));
        if (enp == null) return "请选择实习企业";
        if (c.p("jobName").trim().isEmpty()) return "实习岗位不能为空";
        if (c.p("jobLargeTypeId").isEmpty()) return "岗位类别不能为空";
        if (c.p("cityId").isEmpty() || c.p("cityId").equals("0")) return "请选择省市";
        if (c.p("detailAddress").trim().isEmpty()) return "请输入详细地址";
        Long start = date(c.p("startDate"), false), end = date(c.p("endDate"), true);
        if (start == null || end == null) return "请选择实习开始和结束日期";
        if (end < start) return "结束日期不能早于开始日期";
        if (plan != null && (day(start).compareTo(day(plan.getLongValue("startTime"))) < 0 || day(end).compareTo(day(plan.getLongValue("endTime"))) > 0)) {
            return "实习时间须在实习计划时间（" + day(plan.getLongValue("startTime")) + "至" + day(plan.getLongValue("endTime")) + "）内";
        }
        if (!c.p("salary").matches("\\d{1,9}")) return "请输入薪资";
        app.put("enpId", enp.getIntValue("id"));
        app.put("enpName", enp.getString("enp_name"));
        for (String k : new String[]{"jobName", "enpTeacher", "enpTeacherTel", "jobDuty", "province", "city", "detailAddress", "addresslon", "addresslat"}) {
            app.put(k, c.p(k).trim());
        }
        for (String k : new String[]{"jobLargeTypeId", "jobMiddleTypeId", "jobSmallTypeId", "proId", "cityId", "salary"}) {
            app.put(k, c.p(k).matches("-?\\d+") ? Integer.parseInt(c.p(k)) : 0);
        }
        app.put("startDate", start);
        app.put("endDate", end);
        app.put("agreePics", urls(c.p("picURL0")));
        app.put("insurePics", urls(c.p("picURL1")));
        return null;
    }

    /** Recomputes the student's practiceStatus and appId from the applications of the current plan. */
    private void follow(JSONObject st) {
        JSONObject going = null, waiting = null;
        for (JSONObject app : apps(st)) {
            if (!app.getString("planId").equals(st.getString("planId"))) continue;
            if (app.getIntValue("status") == 1 && going == null) going = app;
            if (app.getIntValue("status") == 0 && waiting == null) waiting = app;
        }
        boolean plan = st.getIntValue("planId") != 0;
        st.put("practiceStatus", !plan ? 0 : going != null ? 3 : waiting != null ? 2 : 1);
        st.put("appId", going != null ? going.getIntValue("appId") : waiting != null ? waiting.getIntValue("appId") : 0);
    }

    /** The student's applications, newest first. */
    private List<JSONObject> apps(JSONObject st) {
        List<JSONObject> list = s.mine("applications", st);
        list.sort((a, b) -> b.getIntValue("appId") - a.getIntValue("appId"));
        return list;
    }

    private static JSONObject enp(JSONObject e) {
        return new JSONObject(true).fluentPut("id", e.getIntValue("id")).fluentPut("enp_name", e.getString("enp_name"))
                .fluentPut("province", e.getString("province")).fluentPut("isLocal", 1).fluentPut("tyc_id", e.getString("tyc_id"));
    }

    /** A date as the app sends it: "yyyy-MM-dd" (the start or the end of that day) or milliseconds. */
    private static Long date(String v, boolean endOfDay) {
        if (v.matches("\\d{4}-\\d{2}-\\d{2}")) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(v + (endOfDay ? " 23:59:59" : " 00:00:00")).getTime();
            } catch (ParseException e) {
                return null;
            }
        }
        return v.matches("\\d{9,}") ? Long.parseLong(v) : null;
    }

    private static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    private static String row(String label, String value) {
        return "<p>" + label + "：" + esc(value) + "</p>";
    }

    private static String html(String title, String body) {
        return StandInServer.html(title, "<h2>" + esc(title) + "</h2>" + body);
    }
}
