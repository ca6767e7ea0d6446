// Part of the backend stand-in: reports, summaries and homework.
// Store: "reports" (daily/weekly/monthly, type 0/1/2; subStatus 0 saved, 1 submitted, 2 reviewed by the teacher),
// "summaries" (the internship summaries, status likewise), "works" (homework published to a school) and "workSubmissions"
// (a student's answer to a work, with a report's fields; subStatus likewise: saved, submitted, reviewed).
// A report or summary may be edited until the teacher has reviewed it and deleted only while unsubmitted.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.esc;
import static standin.StandInServer.fail;
import static standin.StandInServer.html;
import static standin.StandInServer.now;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;
import static standin.StandInServer.urls;

class ReportRoutes {
    private static final String[] TYPES = {"日报", "周报", "月报"};
    private static final int PAGE_SIZE = 10;
    private final StandInServer s;

    ReportRoutes(StandInServer s) {
        this.s = s;
        // 报告总结 list: the student's reports and summaries, newest first, filtered by plan and type, paged by 10.
        s.on("practiceSummaryService/getReportSummList", c -> {
            String plan = c.p("plan_id"), type = c.p("type");
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject r : s.mine("reports", c.me)) {
                if (!type.isEmpty() && !type.equals(r.getString("type")) || !plan.isEmpty() && !plan.equals(r.getString("planId"))) continue;
                all.add(item(r.getString("isrId"), r.getString("type"), theme(r), r.getIntValue("subStatus")));
            }
            for (JSONObject m : s.mine("summaries", c.me)) {
                if (!type.isEmpty() && !type.equals("3") || !plan.isEmpty() && !plan.equals(m.getString("planId"))) continue;
                all.add(item(m.getString("summId"), "3", m.getString("theme"), m.getIntValue("status")));
            }
            all.sort((a, b) -> Long.compare(b.getLongValue("id"), a.getLongValue("id")));
            return ok("dataList", page(all, c.page(), PAGE_SIZE));
        });
        s.on("practiceSummaryService/delPracticeSummaryOrReportApp", c -> {
            boolean summary = c.p("flag").equals("1");
            JSONObject row = s.own(summary ? "summaries" : "reports", summary ? "summId" : "isrId", c.p("reportId"), c.me);
            if (row == null) return fail(summary ? "总结不存在" : "报告不存在");
            if (row.getIntValue(summary ? "status" : "subStatus") != 0) return fail("已提交的不能删除");
            s.table(summary ? "summaries" : "reports").remove(row);
            return ok();
        });

        // Reports (the editor and the legacy screens share these).
        s.on("appInternshipReportService/goEditInternshipReportApp", c -> {
            JSONObject r = s.own("reports", "isrId", c.p("isrId"), c.me);
            if (r == null) r = submission(c, c.p("isrId"));
            if (r == null) return fail("报告不存在");
            JSONObject d = new JSONObject(true);
            d.putAll(r);
            d.remove("stuId");
            JSONObject plan = s.find("plans", "planId", r.getString("planId"));
            d.put("planName", plan == null ? "" : plan.getString("planName"));
            d.put("canEdit", r.getIntValue("subStatus") < 2 ? 0 : 1);
            for (int i = 1; i <= 3; i++) d.putIfAbsent("picUrl" + i, "");
            return ok("data", d);
        });
        s.on("appInternshipReportService/saveOrSubmitPracticeSumm", c -> {
            if (c.p("startTime").isEmpty() || c.p("endTime").isEmpty()) return fail("请选择时间");
            if (c.p("content").trim().isEmpty() || c.p("description").trim().isEmpty()) return fail("内容不能为空");
            JSONObject r;
            if (c.p("isrId").isEmpty() || c.p("isrId").equals("0")) {
                r = new JSONObject(true);
                r.put("isrId", nextId());
                r.put("stuId", c.me.getIntValue("stuId"));
                JSONObject app = s.find("applications", "appId", c.me.getString("appId"));
                r.put("job_name", app == null ? "" : app.getString("jobName"));
                r.put("enp_name", app == null ? "" : app.getString("enpName"));
                r.put("subStatus", 0);
                s.table("reports").add(r);
            } else {
                r = s.own("reports", "isrId", c.p("isrId"), c.me);
                if (r == null) r = submission(c, c.p("isrId"));
                if (r == null) return fail("报告不存在");
                if (r.getIntValue("subStatus") == 2) return fail("报告已批阅，不能修改");
            }
            int planId = c.p("planId").isEmpty() || c.p("planId").equals("0") ? r.getIntValue("planId") : Integer.parseInt(c.p("planId"));
            r.put("planId", planId == 0 ? c.me.getIntValue("planId") : planId);
            r.put("type", Integer.parseInt(c.p("type")));
            r.put("startTime", c.p("startTime"));
            r.put("endTime", c.p("endTime"));
            r.put("content", c.p("content"));
            r.put("description", c.p("description"));
            // Once submitted a report stays submitted.
            r.put("subStatus", Math.max(r.getIntValue("subStatus"), c.p("subStatus").equals("1") ? 1 : 0));
            List<String> pics = urls(c.p("picURL"));
            for (int i = 1; i <= 3; i++) r.put("picUrl" + i, i <= pics.size() ? pics.get(i - 1) : "");
            return ok();
        });
        s.on("appInternshipReportService/getInternshipReportList", c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : s.mine("reports", c.me)) {
                if (!c.p("type").isEmpty() && !c.p("type").equals(r.getString("type"))) continue;
                if (!c.p("planId").isEmpty() && !c.p("planId").equals(r.getString("planId"))) continue;
                JSONObject o = new JSONObject(true);
                o.put("isrId", r.getString("isrId"));
                o.put("subStatus", r.getString("subStatus"));
                o.put("start_time", r.getString("startTime"));
                o.put("end_time", r.getString("endTime"));
                o.put("status", new String[]{"未提交", "已提交", "已批阅"}[r.getIntValue("subStatus")]);
                o.put("job_name", str(r.getString("job_name")));
                o.put("enp_name", str(r.getString("enp_name")));
                rows.add(o);
            }
            rows.sort((a, b) -> Long.compare(b.getLongValue("isrId"), a.getLongValue("isrId")));
            return ok("data", new JSONObject().fluentPut("internshipReportList", page(rows, c.page(), PAGE_SIZE)));
        });
        s.on("appInternshipReportService/delInternshipReportApp", c -> {
            JSONObject r = s.own("reports", "isrId", c.p("isrId"), c.me);
            if (r == null) return fail("报告不存在");
            if (r.getIntValue("subStatus") != 0) return fail("已提交的报告不能删除");
            s.table("reports").remove(r);
            return ok();
        });
        // Detail page of a report, a summary or a published homework; edit:// submits it.
        s.on("appInternshipReportService/goEditInternshipReportDetails", c -> {
            JSONObject r = s.own("reports", "isrId", c.p("isrId"), c.me);
            if (r != null) return reportHtml(r);
            JSONObject m = s.own("summaries", "summId", c.p("isrId"), c.me);
            if (m != null) return summaryHtml(m);
            JSONObject w = work(c, c.p("isrId"));
            return w == null ? html("报告详情", "<p>报告不存在</p>") : workHtml(c, w);
        });
        s.on("appInternshipReportService/detailSubmitInternship", c -> {
            JSONObject r = s.own("reports", "isrId", c.p("isrId"), c.me);
            if (r != null) {
                if (r.getIntValue("subStatus") != 0) return fail("报告已提交");
                r.put("subStatus", 1);
                return ok();
            }
            JSONObject w = work(c, c.p("isrId"));
            if (w == null) return fail("报告不存在");
            JSONObject sub = submission(c, w);
            if (sub != null && sub.getIntValue("subStatus") != 0) return fail("作业已提交");
            if (sub == null) {
                sub = new JSONObject(true).fluentPut("workId", w.getString("id")).fluentPut("stuId", c.me.getIntValue("stuId"))
                        .fluentPut("startTime", w.getString("publish_time")).fluentPut("endTime", w.getString("finish_time"))
                        .fluentPut("content", "").fluentPut("description", "");
                s.table("workSubmissions").add(sub);
            }
            sub.put("subStatus", 1);
            sub.put("submitTime", now());
            return ok();
        });

        // The internship summary.
        s.on("practiceSummaryService/getPracticeSummDetail", c -> {
            JSONObject m = s.own("summaries", "summId", c.p("summId"), c.me);
            if (m == null) return fail("总结不存在");
            JSONObject d = new JSONObject(true);
            d.putAll(m);
            d.remove("stuId");
            JSONObject plan = s.find("plans", "planId", m.getString("planId"));
            d.put("planName", plan == null ? "" : plan.getString("planName"));
            d.put("canEdit", m.getIntValue("status") < 2 ? "1" : "0");
            d.put("canSubmit", m.getIntValue("status") == 0 ? "1" : "0");
            d.putIfAbsent("pictures", "");
            return ok("data", d);
        });
        s.on("practiceSummaryService/saveOrSubmitPracticeSumm", c -> {
            for (String f : new String[]{"theme", "enpIntroduction", "jobIntroduction", "practiceProcess", "suggest", "summary"}) {
                if (c.p(f).trim().isEmpty()) return fail("总结内容不完整");
            }
            JSONObject m;
            if (c.p("summId").isEmpty()) {
                m = new JSONObject(true);
                m.put("summId", nextId());
                m.put("stuId", c.me.getIntValue("stuId"));
                m.put("status", 0);
                s.table("summaries").add(m);
            } else {
                m = s.own("summaries", "summId", c.p("summId"), c.me);
                if (m == null) return fail("总结不存在");
                if (m.getIntValue("status") == 2) return fail("总结已批阅，不能修改");
            }
            m.put("planId", c.p("planId").isEmpty() || c.p("planId").equals("0") ? c.me.getIntValue("planId") : Integer.parseInt(c.p("planId")));
            for (String f : new String[]{"theme", "enpIntroduction", "jobIntroduction", "practiceProcess", "suggest", "summary"}) m.put(f, c.p(f));
            m.put("pictures", c.p("picURL"));
            m.put("status", Math.max(m.getIntValue("status"), c.p("saveOrSubmit").equals("1") ? 1 : 0));
            return ok();
        });

        // Homework published to the student's school.
        s.on("appWorksStuService/getPublishWorksList", c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject w : s.where("works", "schoolId", c.me.getString("schoolId"))) rows.add(workRow(c, w));
            return ok("data", page(rows, c.page(), PAGE_SIZE));
        });
        s.on("appWorksStuService/getSubmitWorksList", c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject w : s.where("works", "schoolId", c.me.getString("schoolId"))) {
                JSONObject sub = submission(c, w);
                if (sub != null && sub.getIntValue("subStatus") != 0) rows.add(workRow(c, w));
            }
            return ok("data", page(rows, c.page(), PAGE_SIZE));
        });
    }

    private JSONObject work(StandInServer.Call c, String id) {
        JSONObject w = s.find("works", "id", id);
        return w != null && w.getString("schoolId").equals(c.me.getString("schoolId")) ? w : null;
    }

    /** The student's answer to the work with that id, or null. */
    private JSONObject submission(StandInServer.Call c, String workId) {
        JSONObject w = work(c, workId);
        return w == null ? null : submission(c, w);
    }

    private JSONObject submission(StandInServer.Call c, JSONObject w) {
        for (JSONObject sub : s.mine("workSubmissions", c.me)) if (sub.getString("workId").equals(w.getString("id"))) return sub;
        return null;
    }

    /** Ids are unique across reports, summaries and works. */
    private long nextId() {
        long max = 1000;
        for (String[] t : new String[][]{{"reports", "isrId"}, {"summaries", "summId"}, {"works", "id"}}) {
            for (JSONObject r : s.rows(t[0])) max = Math.max(max, r.getLongValue(t[1]));
        }
        return max + 1;
    }

    private static JSONObject item(String id, String type, String theme, int status) {
        return new JSONObject(true).fluentPut("id", id).fluentPut("type", type).fluentPut("theme", theme)
                .fluentPut("checkStatus", status == 2 ? 1 : 0).fluentPut("status", status == 0 ? 0 : 1);
    }

    private static String theme(JSONObject r) {
        int type = r.getIntValue("type");
        String start = r.getString("startTime");
        String period = type == 0 ? start : type == 1 ? start + "~" + r.getString("endTime") : start.substring(0, Math.min(7, start.length()));
        return period + TYPES[type];
    }

    /** status: "0" saved and "1" submitted (the detail offers 修改), "2" not answered yet or reviewed. */
    private JSONObject workRow(StandInServer.Call c, JSONObject w) {
        JSONObject sub = submission(c, w);
        return new JSONObject(true).fluentPut("id", w.getString("id")).fluentPut("work_name", w.getString("work_name"))
                .fluentPut("publish_time", w.getString("publish_time")).fluentPut("finish_time", w.getString("finish_time"))
                .fluentPut("status", String.valueOf(sub == null ? 2 : sub.getIntValue("subStatus")));
    }

    private String reportHtml(JSONObject r) {
        int st = r.getIntValue("subStatus");
        StringBuilder b = new StringBuilder();
        b.append("<h3>").append(esc(theme(r))).append("</h3>");
        b.append("<p>状态：").append(new String[]{"未提交", "已提交", "已批阅"}[st]).append("</p>");
        b.append("<h4>工作内容</h4><p>").append(esc(r.getString("content"))).append("</p>");
        b.append("<h4>工作小结</h4><p>").append(esc(r.getString("description"))).append("</p>");
        for (int i = 1; i <= 3; i++) {
            if (!str(r.getString("picUrl" + i)).isEmpty()) b.append("<img src=\"").append(esc(r.getString("picUrl" + i))).append("\" width=\"30%\"/>");
        }
        if (st == 2) {
            b.append("<h4>教师评语</h4><p>").append(esc(r.getString("schTeaRemark"))).append("</p><p>")
                    .append(esc(r.getString("sch_tea_name"))).append("  ").append(esc(r.getString("mark_time"))).append("</p>");
        }
        if (st == 0) b.append("<p><a href=\"edit://\">提交报告</a></p>");
        return html(theme(r), b.toString());
    }

    private String summaryHtml(JSONObject m) {
        int st = m.getIntValue("status");
        StringBuilder b = new StringBuilder();
        b.append("<h3>").append(esc(m.getString("theme"))).append("</h3>");
        b.append("<p>状态：").append(new String[]{"未提交", "已提交", "已批阅"}[st]).append("</p>");
        String[][] parts = {{"enpIntroduction", "企业简介"}, {"jobIntroduction", "岗位介绍"}, {"practiceProcess", "实习过程"}, {"suggest", "问题与建议"}, {"summary", "实习总结"}};
        for (String[] p : parts) b.append("<h4>").append(p[1]).append("</h4><p>").append(esc(m.getString(p[0]))).append("</p>");
        for (String url : urls(str(m.getString("pictures")))) b.append("<img src=\"").append(esc(url)).append("\" width=\"30%\"/>");
        if (st == 2) {
            b.append("<h4>教师评语</h4><p>").append(esc(m.getString("teacherComments"))).append("</p><p>")
                    .append(esc(m.getString("sch_tea_name"))).append("  ").append(esc(m.getString("mark_time"))).append("</p>");
        }
        return html(m.getString("theme"), b.toString());
    }

    private String workHtml(StandInServer.Call c, JSONObject w) {
        StringBuilder b = new StringBuilder();
        b.append("<h3>").append(esc(w.getString("work_name"))).append("</h3>");
        b.append("<p>发布时间：").append(esc(w.getString("publish_time"))).append("　截止时间：").append(esc(w.getString("finish_time"))).append("</p>");
        b.append("<p>").append(esc(w.getString("content"))).append("</p>");
        JSONObject sub = submission(c, w);
        if (sub != null) b.append("<h4>我的作业</h4><p>").append(esc(sub.getString("content"))).append("</p><p>").append(esc(sub.getString("description"))).append("</p>");
        b.append(sub == null || sub.getIntValue("subStatus") == 0 ? "<p><a href=\"edit://\">提交作业</a></p>" : "<p>已提交：" + esc(sub.getString("submitTime")) + "</p>");
        return html(w.getString("work_name"), b.toString());
    }

    private static String str(String v) {
        return v == null ? "" : v;
    }
}
