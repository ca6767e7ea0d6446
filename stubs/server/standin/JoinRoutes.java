// Part of the backend stand-in: the recruit tab and the resume. Tables: "jobPostings" (per school, company = "enterprises"
// id), "jobApplies", "resumes" (one row of personal fields per student, codes as the screens send them), and the resume's
// lists "resumeEducations", "resumePractices", "resumeProjects", "resumeScholarships", "resumeCertificates",
// "resumeLanguages", "resumeUploads" (rows keyed by stuId). Names shown for codes come from the dictionaries below.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static standin.StandInServer.fail;
import static standin.StandInServer.now;
import static standin.StandInServer.ok;

class JoinRoutes {
    private static final String[] EDU_TYPES = {"全日制", "非全日制", "自学考试", "成人教育", "网络教育"};
    private static final String[] EDUS = {"初中", "高中", "中专", "大专", "本科", "硕士", "博士"};
    private static final String[] EN_EXAMS = {"大学英语四级", "大学英语六级", "专业英语四级", "专业英语八级", "雅思", "托福"};
    private static final String[] LANGUAGES = {"英语", "日语", "韩语", "法语", "德语", "俄语", "西班牙语"};
    private static final String[] LEVELS = {"一般", "良好", "熟练", "精通"};
    private static final String[] SS_TYPES = {"", "国家级", "省级", "市级", "校级", "院级"};
    private static final String[] SS_GRADES = {"", "特等奖", "一等奖", "二等奖", "三等奖"};
    private static final String[] WORK_STATUS = {"全职", "实习", "兼职"};
    private static final String[] WORK_TYPES = {"全职", "兼职", "实习"};
    private static final String[] STATES = {"在校", "在职"};
    private static final String[] SALARIES = {"1000元/月以下", "1000-2000元/月", "2000-4000元/月", "4000-6000元/月", "6000-8000元/月",
            "8000-10000元/月", "10000-15000元/月", "15000-20000元/月", "25000以上", "保密"};
    private static final String[] YES_NO = {"是", "否"};
    private static final String[] CADRE_RANKS = {"团委", "校学生会", "院学生会", "学生社团", "班级"};
    private static final String[] CADRE_NAMES = {"主席", "副主席", "主席助理", "秘书长", "书记", "社长", "部长", "班长", "干事", "其他"};
    private static final String[] EN_GRADES = {"CET4", "TEM4", "CET6", "TEM8", "未参加"};
    /** Form field of saveOrUpdatePersonInfo -> stored field. */
    private static final String[][] PERSON_FIELDS = {{"photo", "photo"}, {"identification", "identification"}, {"lifeCity", "life_city_id"},
            {"nativePlace", "native_place"}, {"household", "household_id"}, {"birthDate", "birth_date"}, {"phone", "phone"}, {"eMail", "e_mail"},
            {"evaluatecontent", "evaluate_content"}, {"workStatus", "work_status"}, {"workCity", "work_city_id"}, {"workTrade", "work_trade_id"},
            {"workProfession", "work_profession_id"}, {"state", "state"}, {"salary", "salary"}, {"isCadre", "is_cadre"}, {"cadreRank", "cadre_rank"},
            {"cadreName", "cadre_name"}, {"cadreStartDate", "cadre_start_date"}, {"cadreEndDate", "cadre_end_date"}, {"reward", "reward"},
            {"activity", "activity"}, {"practice", "practice"}, {"certificate", "certificate"}, {"englishGrade", "english_grade"},
            {"englishScore", "english_score"}, {"other_skills", "other_skills"}, {"hobby", "hobby"}, {"kinsfolk1", "kinsfolk1"},
            {"kinsfolk2", "kinsfolk2"}, {"kinsfolk3", "kinsfolk3"}, {"kinsfolk4", "kinsfolk4"}, {"kindred1", "kindred1"},
            {"kindred2", "kindred2"}, {"kindred3", "kindred3"}, {"kindred4", "kindred4"}};
    private final StandInServer s;

    JoinRoutes(StandInServer s) {
        this.s = s;
        // Job postings of a school (the student's own when none is sent), newest first, and my applications.
        s.on("JobAppService/findEnterpriseList", c -> {
            String school = c.p("sch_id").isEmpty() ? c.me.getString("schoolId") : c.p("sch_id");
            List<JSONObject> jobs = s.where("jobPostings", "sch_id", school), rows = new ArrayList<>();
            jobs.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
            for (JSONObject job : jobs) rows.add(posting(job));
            return page(c, rows);
        });
        s.on("JobAppService/findJobApplyRecord", c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject a : s.mine("jobApplies", c.me)) {
                JSONObject job = s.find("jobPostings", "record_id", a.getString("record_id"));
                if (job != null) rows.add(0, posting(job).fluentPut("apply_id", a.getString("apply_id")).fluentPut("apply_time", a.getString("apply_time")));
            }
            return page(c, rows);
        });
        s.on("JobAppService/JobInfoDetail", c -> {
            JSONObject job = s.find("jobPostings", "record_id", c.p("record_id"));
            if (job == null) return fail("该职位不存在");
            JSONObject d = posting(job);
            d.remove("Salary");
            d.remove("region_name");
            d.fluentPut("ent_id", job.getIntValue("ent_id")).fluentPut("salary", job.getString("Salary")).fluentPut("city", job.getString("region_name"))
                    .fluentPut("create_time", job.getString("create_time")).fluentPut("job_type", job.getString("job_type"))
                    .fluentPut("email", job.getString("email")).fluentPut("job_address", job.getString("job_address"))
                    .fluentPut("job_describe", job.getString("job_describe")).fluentPut("is_apply", applied(c, job.getString("record_id")) ? 1 : 0);
            return ok("data", d);
        });
        // Applying sends the resume to the posting's e-mail; the required parts must be complete.
        s.on("JobResumeService/SaveResumes", c -> {
            JSONObject job = s.find("jobPostings", "record_id", c.p("job_id"));
            if (job == null || !job.getString("ent_id").equals(c.p("ent_id"))) return fail("该职位不存在");
            if (applied(c, c.p("job_id"))) return fail("请勿重复投递");
            JSONObject info = personal(c);
            for (String flag : new String[]{"Personnalflag", "PEflag", "Expflag", "applyflag"}) {
                if (!"1".equals(info.getString(flag))) return fail("请完善简历信息");
            }
            s.table("jobApplies").add(new JSONObject(true).fluentPut("apply_id", s.nextId("jobApplies", "apply_id")).fluentPut("stuId", c.me.getIntValue("stuId"))
                    .fluentPut("record_id", job.getIntValue("record_id")).fluentPut("ent_id", job.getIntValue("ent_id"))
                    .fluentPut("e_mail", c.p("e_mail")).fluentPut("apply_time", now()));
            return ok();
        });

        s.on("JobResumeService/getPersonalInfomation", this::personal);
        s.on("JobResumeService/saveOrUpdatePersonInfo", c -> {
            JSONObject r = s.find("resumes", "stuId", c.me.getString("stuId"));
            if (r == null) s.table("resumes").add(r = new JSONObject(true).fluentPut("stuId", c.me.getIntValue("stuId")));
            for (String[] f : PERSON_FIELDS) if (c.form.containsKey(f[0])) r.put(f[1], c.p(f[0]));
            return ok();
        });
        s.on("JobResumeService/getJobResumeDeatil", this::preview);

        list("getJobExperienceDetail", "resumeEducations", this::education);
        save("saveOrUpdateJobExperience", "resumeEducations", "je_id", "JobExperience_id", c -> {
            for (String k : new String[]{"schoolName", "startDate", "endDate", "depName", "proName"}) if (c.p(k).trim().isEmpty()) return "请填写完整";
            if (c.p("startDate").compareTo(c.p("endDate")) > 0) return "毕业时间不可小于入学时间";
            return code(c.p("eduType"), EDU_TYPES) == null || code(c.p("professional"), EDUS) == null ? "请选择完整" : null;
        }, "school_name", "schoolName", "start_date", "startDate", "end_date", "endDate", "edu_type", "eduType",
                "professional", "professional", "dep_name", "depName", "pro_name", "proName");
        delete("deleteExperience", "resumeEducations", "je_id", "experience_id");

        list("getJobPracticeDetail", "resumePractices", this::practice);
        save("saveOrUpdateJobPractice", "resumePractices", "practice_id", "JobPractice_id", c -> {
            if (s.find("enterprises", "id", c.p("entId")) == null) return "请选择工作单位";
            if (s.find("jobTypes", "jobTypeId", c.p("quartersType")) == null) return "请选择岗位类别";
            if (c.p("entryDate").isEmpty() || c.p("exitDate").isEmpty() || c.p("entryDate").compareTo(c.p("exitDate")) > 0) return "离职时间不可小于入职时间";
            return code(c.p("workType"), WORK_TYPES) == null || c.p("quartersDutie").trim().isEmpty() ? "请填写完整" : null;
        }, "ent_id", "entId", "quarters_type", "quartersType", "entry_date", "entryDate", "exit_date", "exitDate",
                "work_type", "workType", "quarters_dutie", "quartersDutie");
        delete("deletePractice", "resumePractices", "practice_id", "practice_id");

        list("getJobProjectDetail", "resumeProjects", this::project);
        save("saveOrUpdateJobProject", "resumeProjects", "project_id", "JobProject_id", c -> {
            if (c.p("projectName").trim().isEmpty() || c.p("projectDutie").trim().isEmpty()) return "请选择完整";
            return c.p("projectStartDate").compareTo(c.p("projectEndDate")) > 0 || c.p("projectStartDate").isEmpty() ? "结束时间不可小于开始时间" : null;
        }, "project_name", "projectName", "project_start_date", "projectStartDate", "project_end_date", "projectEndDate", "project_dutie", "projectDutie");
        delete("deleteProject", "resumeProjects", "project_id", "project_id");

        list("getScholarshipDetail", "resumeScholarships", this::scholarship);
        save("saveOrUpdateJobScholarshipe", "resumeScholarships", "id", "scholarship_id",
                c -> name(c.p("scholarshipType"), SS_TYPES).isEmpty() || name(c.p("scholarshipGrade"), SS_GRADES).isEmpty() ? "请选择完整" : null,
                "scholarship_type", "scholarshipType", "scholarship_grade", "scholarshipGrade");
        delete("deleteScholarship", "resumeScholarships", "id", "scholarship_id");

        list("getCertificateDetail", "resumeCertificates", this::certificate);
        save("saveOrUpdateCertificate", "resumeCertificates", "certificate_id", "certificate_id",
                c -> code(c.p("certificate"), EN_EXAMS) == null || c.p("getTime").isEmpty() || c.p("grade").trim().isEmpty() ? "请填写完整" : null,
                "certificate", "certificate", "get_time", "getTime", "grade", "grade");
        delete("deleteCertificate", "resumeCertificates", "certificate_id", "certificate_id");

        list("getLanguageDetail", "resumeLanguages", this::language);
        save("saveOrUpdateLanguage", "resumeLanguages", "language_id", "language_id",
                c -> code(c.p("language"), LANGUAGES) == null || code(c.p("listenSpeak"), LEVELS) == null || code(c.p("writeRead"), LEVELS) == null ? "请填写完整" : null,
                "language", "language", "listen_speak", "listenSpeak", "write_read", "writeRead");
        delete("deleteLanguage", "resumeLanguages", "language_id", "language_id");

        list("getUploadDetail", "resumeUploads", r -> new JSONObject(true).fluentPut("upload_id", r.getString("upload_id")).fluentPut("upload_url", r.getString("upload_url")));
        // Only pictures uploaded to this server (uploadPicComm) can be kept, three at most.
        s.on("JobResumeService/saveUploadUrl", c -> {
            if (!c.p("uploadUrl").startsWith(s.url() + "/files/")) return fail("图片地址无效");
            if (s.mine("resumeUploads", c.me).size() >= 3) return fail("最多上传3张");
            s.table("resumeUploads").add(new JSONObject(true).fluentPut("upload_id", String.valueOf(s.nextId("resumeUploads", "upload_id")))
                    .fluentPut("stuId", c.me.getIntValue("stuId")).fluentPut("upload_url", c.p("uploadUrl")));
            return ok();
        });
        delete("deleteUploadUrl", "resumeUploads", "upload_id", "UploadUrl_id");
    }

    // ---------------------------------------------------------------- postings

    private JSONObject posting(JSONObject job) {
        JSONObject e = s.find("enterprises", "id", job.getString("ent_id"));
        return new JSONObject(true).fluentPut("record_id", job.getIntValue("record_id")).fluentPut("job_name", job.getString("job_name"))
                .fluentPut("Salary", job.getString("Salary")).fluentPut("enp_name", e == null ? "" : e.getString("enp_name")).fluentPut("enp_logo", "")
                .fluentPut("region_name", job.getString("region_name")).fluentPut("qualifications", job.getString("qualifications"))
                .fluentPut("property", job.getString("property")).fluentPut("invite_num", job.getIntValue("invite_num"));
    }

    private boolean applied(StandInServer.Call c, String recordId) {
        for (JSONObject a : s.mine("jobApplies", c.me)) if (a.getString("record_id").equals(recordId)) return true;
        return false;
    }

    private static JSONObject page(StandInServer.Call c, List<JSONObject> rows) {
        int size = c.p("pageSize").isEmpty() ? 30 : Integer.parseInt(c.p("pageSize"));
        return ok("dataCount", rows.size(), "pageCount", (rows.size() + size - 1) / size, "thisPage", String.valueOf(c.page()),
                "dataList", StandInServer.page(rows, c.page(), size));
    }

    // ---------------------------------------------------------------- resume

    /** The personal fields with the names of their codes, as both getPersonalInfomation and the preview give them. */
    private JSONObject info(StandInServer.Call c) {
        JSONObject r = s.find("resumes", "stuId", c.me.getString("stuId")), i = new JSONObject(true);
        if (r == null) r = new JSONObject();
        for (String[] f : PERSON_FIELDS) if (r.getString(f[1]) != null) i.put(f[1], r.getString(f[1]));
        i.put("id", c.me.getString("stuId"));
        i.put("NAME", c.me.getString("stuName"));
        i.put("gender", "0".equals(c.me.getString("gender")) ? "男" : "女");
        String birth = r.getString("birth_date");
        if (birth != null && birth.length() >= 4) i.put("age", String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birth.substring(0, 4))));
        putName(i, "life_city", city(r.getString("life_city_id")));
        putName(i, "native_place_name", city(r.getString("native_place")));
        putName(i, "household", city(r.getString("household_id")));
        putName(i, "work_city_name", city(r.getString("work_city_id")));
        JSONObject trade = s.find("professionTypes", "typeId", r.getString("work_trade_id"));
        putName(i, "work_trade_name", trade == null ? null : trade.getString("typeName"));
        JSONObject job = s.find("jobTypes", "jobTypeId", r.getString("work_profession_id"));
        putName(i, "work_profession_name", job == null ? null : job.getString("jobTypeName"));
        putName(i, "work_status_name", code(r.getString("work_status"), WORK_STATUS));
        putName(i, "state_name", code(r.getString("state"), STATES));
        putName(i, "salary_name", code(r.getString("salary"), SALARIES));
        putName(i, "is_cadre_name", code(r.getString("is_cadre"), YES_NO));
        putName(i, "cadre_rank_name", code(r.getString("cadre_rank"), CADRE_RANKS));
        putName(i, "cadrename", code(r.getString("cadre_name"), CADRE_NAMES));
        putName(i, "english_grade_name", code(r.getString("english_grade"), EN_GRADES));
        String graduation = null;
        for (JSONObject e : s.mine("resumeEducations", c.me)) if (graduation == null || e.getString("end_date").compareTo(graduation) > 0) graduation = e.getString("end_date");
        putName(i, "graduation_date", graduation);
        return i;
    }

    private JSONObject personal(StandInServer.Call c) {
        JSONObject i = info(c);
        boolean basic = full(i, "birth_date", "identification", "life_city_id", "native_place", "household_id");
        boolean contact = full(i, "phone", "e_mail");
        boolean education = !s.mine("resumeEducations", c.me).isEmpty();
        boolean want = full(i, "work_city_id", "work_trade_id", "work_profession_id", "state", "salary");
        boolean[] parts = {basic, contact, education, want, !s.mine("resumePractices", c.me).isEmpty(), !s.mine("resumeProjects", c.me).isEmpty(),
                full(i, "is_cadre") || !s.mine("resumeScholarships", c.me).isEmpty(), full(i, "evaluate_content"),
                full(i, "english_grade") || full(i, "other_skills") || full(i, "hobby") || !s.mine("resumeCertificates", c.me).isEmpty() || !s.mine("resumeLanguages", c.me).isEmpty(),
                full(i, "kindred1") || full(i, "kindred2") || full(i, "kindred3") || full(i, "kindred4"), !s.mine("resumeUploads", c.me).isEmpty()};
        int done = 0;
        for (boolean p : parts) if (p) done++;
        JSONArray rewards = new JSONArray();
        for (JSONObject r : s.mine("resumeScholarships", c.me)) rewards.add(new JSONObject().fluentPut("scholarship_grade", scholarship(r).getString("scholarship_grade_name")));
        return ok("rate", String.valueOf(Math.round(done * 100f / parts.length)), "Personnalflag", flag(basic), "PEflag", flag(contact),
                "Expflag", flag(education), "applyflag", flag(want), "rewardList", rewards, "studentJobInfoById", i);
    }

    private JSONObject preview(StandInServer.Call c) {
        JSONObject i = info(c);
        JSONArray edu = new JSONArray(), practices = new JSONArray(), projects = new JSONArray(), grades = new JSONArray(),
                certs = new JSONArray(), langs = new JSONArray(), reward = new JSONArray();
        for (JSONObject r : s.mine("resumeEducations", c.me)) {
            JSONObject e = education(r);
            edu.add(new JSONObject(true).fluentPut("school_name", e.getString("school_name")).fluentPut("ex_time", e.getString("concat_date"))
                    .fluentPut("edu", e.getString("professional_name") + " " + e.getString("pro_name")).fluentPut("edu_type", e.getString("edu_type_name"))
                    .fluentPut("dep_name", e.getString("dep_name")));
        }
        for (JSONObject r : s.mine("resumePractices", c.me)) practices.add(practice(r));
        for (JSONObject r : s.mine("resumeProjects", c.me)) {
            JSONObject p = project(r);
            p.put("pro_id", p.remove("project_id"));
            projects.add(p);
        }
        for (JSONObject r : s.mine("resumeScholarships", c.me)) {
            JSONObject sc = scholarship(r);
            grades.add(new JSONObject().fluentPut("scholarship_grade", sc.getString("scholarship_type_name") + " " + sc.getString("scholarship_grade_name")));
        }
        for (JSONObject r : s.mine("resumeCertificates", c.me)) certs.add(new JSONObject().fluentPut("certificate", certificate(r).getString("certificate")));
        for (JSONObject r : s.mine("resumeLanguages", c.me)) langs.add(new JSONObject().fluentPut("language", language(r).getString("language")));
        if (full(i, "is_cadre") || full(i, "reward") || full(i, "activity") || full(i, "practice") || full(i, "certificate")) {
            reward.add(new JSONObject(true).fluentPut("is_cadre", i.getString("is_cadre_name")).fluentPut("cadre_rank", i.getString("cadre_rank_name"))
                    .fluentPut("cadre_name", i.getString("cadrename")).fluentPut("start_date", i.getString("cadre_start_date"))
                    .fluentPut("end_date", i.getString("cadre_end_date")).fluentPut("reward", i.getString("reward")).fluentPut("activity", i.getString("activity"))
                    .fluentPut("practice", i.getString("practice")).fluentPut("certificate", i.getString("certificate")));
        }
        return ok("baseJobResumeInfoByStuId", i, "eduInfoDetail", edu, "jobPracticeByIdByResume", practices, "list", projects,
                "scholarshipGradeList", grades, "rewardList", reward, "getCertificateList", certs, "getLanguageList", langs);
    }

    private JSONObject education(JSONObject r) {
        return copy(r, "je_id", "school_name", "start_date", "end_date", "dep_name", "pro_name")
                .fluentPut("edu_type", r.getIntValue("edu_type")).fluentPut("edu_type_name", code(r.getString("edu_type"), EDU_TYPES))
                .fluentPut("professional", r.getIntValue("professional")).fluentPut("professional_name", code(r.getString("professional"), EDUS))
                .fluentPut("concat_date", r.getString("start_date") + " 至 " + r.getString("end_date"))
                .fluentPut("school_pro", r.getString("school_name") + " " + r.getString("pro_name"));
    }

    private JSONObject practice(JSONObject r) {
        JSONObject e = s.find("enterprises", "id", r.getString("ent_id"));
        JSONObject t = s.find("jobTypes", "jobTypeId", r.getString("quarters_type"));
        String enp = e == null ? "" : e.getString("enp_name"), type = t == null ? "" : t.getString("jobTypeName");
        return copy(r, "practice_id", "entry_date", "exit_date", "quarters_dutie").fluentPut("ent_id", r.getIntValue("ent_id")).fluentPut("enp_name", enp)
                .fluentPut("quarters_type", r.getIntValue("quarters_type")).fluentPut("type_name", type)
                .fluentPut("work_type", r.getIntValue("work_type")).fluentPut("work_type_name", code(r.getString("work_type"), WORK_TYPES))
                .fluentPut("concat_date", r.getString("entry_date") + " 至 " + r.getString("exit_date")).fluentPut("concat_name", enp + " " + type);
    }

    private JSONObject project(JSONObject r) {
        return copy(r, "project_id", "project_name", "project_start_date", "project_end_date", "project_dutie")
                .fluentPut("concat_date", r.getString("project_start_date") + " 至 " + r.getString("project_end_date"))
                .fluentPut("concat_project_dutie", r.getString("project_name") + " " + r.getString("project_dutie"));
    }

    private JSONObject scholarship(JSONObject r) {
        return copy(r, "id").fluentPut("scholarship_type", r.getIntValue("scholarship_type")).fluentPut("scholarship_type_name", name(r.getString("scholarship_type"), SS_TYPES))
                .fluentPut("scholarship_grade", r.getIntValue("scholarship_grade")).fluentPut("scholarship_grade_name", name(r.getString("scholarship_grade"), SS_GRADES));
    }

    private JSONObject certificate(JSONObject r) {
        String name = code(r.getString("certificate"), EN_EXAMS);
        return copy(r, "certificate_id", "get_time", "grade").fluentPut("certificateName", name).fluentPut("certificate", name + " " + r.getString("grade") + "分");
    }

    private JSONObject language(JSONObject r) {
        String name = code(r.getString("language"), LANGUAGES), speak = code(r.getString("listen_speak"), LEVELS), write = code(r.getString("write_read"), LEVELS);
        return copy(r, "language_id").fluentPut("language_name", name).fluentPut("language", name + " 听说" + speak + " 读写" + write)
                .fluentPut("listen_speak", r.getIntValue("listen_speak")).fluentPut("listen_speak_name", speak)
                .fluentPut("write_read", r.getIntValue("write_read")).fluentPut("write_read_name", write);
    }

    // ---------------------------------------------------------------- list, save, delete of the resume's lists

    private interface Row {
        JSONObject of(JSONObject r);
    }

    private interface Check {
        String error(StandInServer.Call c);
    }

    private void list(String path, String table, Row row) {
        s.on("JobResumeService/" + path, c -> {
            JSONArray out = new JSONArray();
            for (JSONObject r : s.mine(table, c.me)) out.add(row.of(r));
            return ok("dataList", out);
        });
    }

    /** Creates a row, or updates the student's row whose id the form names; fields: stored name, form name, ... */
    private void save(String path, String table, String idKey, String idParam, Check check, String... fields) {
        s.on("JobResumeService/" + path, c -> {
            String error = check.error(c);
            if (error != null) return fail(error);
            JSONObject r;
            if (c.p(idParam).isEmpty()) {
                s.table(table).add(r = new JSONObject(true).fluentPut(idKey, String.valueOf(s.nextId(table, idKey))).fluentPut("stuId", c.me.getIntValue("stuId")));
            } else if ((r = s.own(table, idKey, c.p(idParam), c.me)) == null) {
                return fail("记录不存在");
            }
            for (int k = 0; k + 1 < fields.length; k += 2) r.put(fields[k], c.p(fields[k + 1]).trim());
            return ok();
        });
    }

    private void delete(String path, String table, String idKey, String idParam) {
        s.on("JobResumeService/" + path, c -> {
            JSONObject r = s.own(table, idKey, c.p(idParam), c.me);
            if (r == null) return fail("记录不存在");
            s.table(table).remove(r);
            return ok();
        });
    }

    // ---------------------------------------------------------------- names

    /** "Province+city" of a city's region id (as the pickers show it), null when unknown. */
    private String city(String id) {
        JSONObject city = id == null || id.isEmpty() ? null : s.find("regions", "regionId", id);
        if (city == null) return null;
        JSONObject pro = s.find("regions", "regionId", city.getString("parentId"));
        return (pro == null ? "" : pro.getString("regionName")) + city.getString("regionName");
    }

    /** The name of a 0-based code, null when it is none. */
    private static String code(String code, String[] names) {
        try {
            return names[Integer.parseInt(code)];
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The name of a 1-based code ("" when none). */
    private static String name(String code, String[] names) {
        String n = code(code, names);
        return n == null ? "" : n;
    }

    private static void putName(JSONObject o, String key, String name) {
        if (name != null) o.put(key, name);
    }

    private static boolean full(JSONObject o, String... keys) {
        for (String k : keys) if (o.getString(k) == null || o.getString(k).trim().isEmpty()) return false;
        return true;
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    private static JSONObject copy(JSONObject r, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) o.put(k, r.getString(k));
        return o;
    }
}
