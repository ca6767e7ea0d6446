/*
 * Carries a student's resume preview as plain mutable objects: a top-level holder with one result
 * string, one basic-info bean and seven lists of section beans. Each nested bean class holds only
 * String fields behind getters and setters. No method computes, validates or converts anything;
 * each getter returns exactly the reference last passed to its setter, or null if that setter was
 * never called. The nested static classes do not reference one another or the outer instance, so
 * each can be created and filled on its own, and setters may be called in any order. Dates, ages,
 * scores and ids are all kept as text, so their format is whatever the caller supplies.
 */
package com.braleto.youzhitu.join.model;

import java.util.List;

/**
 * Top-level holder whose nine fields are independent. A null or empty section list says nothing
 * about the others, and since every field starts as null, code reading a section must null-check
 * it before iterating.
 */
public class Preview {

    /**
     * Kept as free text next to the structured sections; nothing here ties its value to whether
     * the other fields are filled.
     */
    private String result;

    /**
     * The only section held as a single object rather than a list; it stays null until
     * setBaseJobResumeInfoByStuId is called.
     */
    private BaseJobResumeInfoByStuIdBean baseJobResumeInfoByStuId;

    /**
     * Each list field is stored by reference, not copied, so adding to or clearing the list that
     * was passed in later also changes what the matching getter returns.
     */
    private List<JobPracticeByIdByResumeBean> jobPracticeByIdByResume;

    private List<GetCertificateListBean> getCertificateList;

    private List<GetLanguageListBean> getLanguageList;

    private List<RewardListBean> rewardList;

    private List<EduInfoDetailBean> eduInfoDetail;

    /**
     * Holds ListBean entries, whose fields are project names, duties and start and end dates,
     * under the generic accessors getList and setList.
     */
    private List<ListBean> list;

    private List<ScholarshipGradeListBean> scholarshipGradeList;

    public String getResult() {
        return result;
    }

    /**
     * No trimming or null check is done; the last value set wins.
     */
    public void setResult(String result) {
        this.result = result;
    }

    public BaseJobResumeInfoByStuIdBean getBaseJobResumeInfoByStuId() {
        return baseJobResumeInfoByStuId;
    }

    public void setBaseJobResumeInfoByStuId(BaseJobResumeInfoByStuIdBean baseJobResumeInfoByStuId) {
        this.baseJobResumeInfoByStuId = baseJobResumeInfoByStuId;
    }

    public List<JobPracticeByIdByResumeBean> getJobPracticeByIdByResume() {
        // Returns the stored list itself, so a caller that sorts or edits it also changes this
        // object's state.
        return jobPracticeByIdByResume;
    }

    public void setJobPracticeByIdByResume(List<JobPracticeByIdByResumeBean> jobPracticeByIdByResume) {
        this.jobPracticeByIdByResume = jobPracticeByIdByResume;
    }

    /**
     * The doubled prefix in getGetCertificateList and getGetLanguageList comes from field names
     * that start with get; renaming such a field means renaming these accessors and every call to
     * them.
     */
    public List<GetCertificateListBean> getGetCertificateList() {
        return getCertificateList;
    }

    public void setGetCertificateList(List<GetCertificateListBean> getCertificateList) {
        this.getCertificateList = getCertificateList;
    }

    public List<GetLanguageListBean> getGetLanguageList() {
        return getLanguageList;
    }

    public void setGetLanguageList(List<GetLanguageListBean> getLanguageList) {
        this.getLanguageList = getLanguageList;
    }

    public List<RewardListBean> getRewardList() {
        return rewardList;
    }

    public void setRewardList(List<RewardListBean> rewardList) {
        this.rewardList = rewardList;
    }

    public List<EduInfoDetailBean> getEduInfoDetail() {
        return eduInfoDetail;
    }

    public void setEduInfoDetail(List<EduInfoDetailBean> eduInfoDetail) {
        this.eduInfoDetail = eduInfoDetail;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<ScholarshipGradeListBean> getScholarshipGradeList() {
        return scholarshipGradeList;
    }

    public void setScholarshipGradeList(List<ScholarshipGradeListBean> scholarshipGradeList) {
        this.scholarshipGradeList = scholarshipGradeList;
    }

    /**
     * Basic personal and job-intent details for one resume. Many facts appear as a code field plus
     * a separate display field, for example work_city_id and work_city_name, english_grade and
     * english_grade_name, state and state_name, household_id and household. The class never keeps
     * such pairs in step, so updating one leaves the other stale until it is set too.
     */
    public static class BaseJobResumeInfoByStuIdBean {
        private String birth_date;
        /**
         * cadrename and the cadre_name field below are separate storage; setting one does not
         * change the other, so getCadrename and getCadre_name can return different values.
         */
        private String cadrename;
        private String cadre_name;//岗位
        private String work_city_id;
        /**
         * Upper-case field whose accessors are getNAME and setNAME; renaming it changes those
         * method names for every caller.
         */
        private String NAME;
        private String native_place;
        private String phone;
        private String evaluate_content;
        private String hobby;
        private String cadre_start_date;
        private String gender;
        private String activity;
        private String is_cadre_name;
        private String certificate;
        private String work_status_name;
        private String work_profession_id;
        private String life_city_id;
        private String salary_name;
        private String cadre_end_date;
        private String other_skills;
        private String work_city_name;
        private String graduation_date;
        private String reward;
        /**
         * Stored as a string, so any numeric comparison needs parsing by the caller, and an empty
         * or malformed value is kept without complaint.
         */
        private String english_score;
        private String work_trade_id;
        private String photo;
        /**
         * life_city_id and life_city form an id and text pair that, like work_city_id and
         * work_city_name, must be set together to stay consistent.
         */
        private String life_city;
        private String household_id;
        private String household;
        /**
         * Held as text like every other field; it is not derived from birth_date, so the two can
         * disagree.
         */
        private String age;
        private String salary;
        private String english_grade;
        private String identification;

        /**
         * This accessor pair sits above its fields, native_place_name and practice, which are
         * declared further down; Java allows this because fields are in scope across the whole
         * class body.
         */
        public String getNative_place_name() {
            return native_place_name;
        }

        public void setNative_place_name(String native_place_name) {
            this.native_place_name = native_place_name;
        }

        public String getPractice() {
            return practice;
        }

        public void setPractice(String practice) {
            this.practice = practice;
        }

        /**
         * Four numbered kinsfolk slots and, further down, four numbered kindred slots are separate
         * fields rather than a list. At most four of each can be stored, and each slot is read or
         * written only through its own accessor.
         */
        private String kinsfolk1;
        private String work_profession_name;
        private String state_name;
        private String kinsfolk2;
        private String e_mail;
        private String english_grade_name;
        private String kinsfolk3;
        private String state;
        private String kinsfolk4;
        private String id;
        private String work_status;
        private String work_trade_name;
        private String cadre_rank_name;
        private String kindred4;
        private String kindred3;
        /**
         * A String, not a boolean, with is_cadre_name as separate display text; no check limits
         * which values it takes.
         */
        private String is_cadre;
        private String kindred2;
        private String kindred1;
        private String cadre_rank;
        private String native_place_name;
        private String practice;

        /**
         * The accessors below do not follow field declaration order; each reads or writes its one
         * field with no side effects.
         */
        public String getBirth_date() {
            return birth_date;
        }

        public void setBirth_date(String birth_date) {
            this.birth_date = birth_date;
        }

        public String getCadrename() {
            return cadrename;
        }

        public void setCadrename(String cadrename) {
            this.cadrename = cadrename;
        }

        public String getCadre_name() {
            return cadre_name;
        }

        public void setCadre_name(String cadre_name) {
            this.cadre_name = cadre_name;
        }

        /**
         * salary and salary_name are another code and display pair; neither accessor consults the
         * other.
         */
        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public String getEnglish_grade() {
            return english_grade;
        }

        public void setEnglish_grade(String english_grade) {
            this.english_grade = english_grade;
        }

        public String getIdentification() {
            return identification;
        }

        public void setIdentification(String identification) {
            this.identification = identification;
        }

        public String getKinsfolk1() {
            return kinsfolk1;
        }

        public void setKinsfolk1(String kinsfolk1) {
            this.kinsfolk1 = kinsfolk1;
        }

        public String getWork_profession_name() {
            return work_profession_name;
        }

        public void setWork_profession_name(String work_profession_name) {
            this.work_profession_name = work_profession_name;
        }

        public String getState_name() {
            return state_name;
        }

        public void setState_name(String state_name) {
            this.state_name = state_name;
        }

        public String getKinsfolk2() {
            return kinsfolk2;
        }

        public void setKinsfolk2(String kinsfolk2) {
            this.kinsfolk2 = kinsfolk2;
        }

        public String getE_mail() {
            return e_mail;
        }

        public void setE_mail(String e_mail) {
            this.e_mail = e_mail;
        }

        public String getEnglish_grade_name() {
            return english_grade_name;
        }

        public void setEnglish_grade_name(String english_grade_name) {
            this.english_grade_name = english_grade_name;
        }

        public String getKinsfolk3() {
            return kinsfolk3;
        }

        public void setKinsfolk3(String kinsfolk3) {
            this.kinsfolk3 = kinsfolk3;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getKinsfolk4() {
            return kinsfolk4;
        }

        public void setKinsfolk4(String kinsfolk4) {
            this.kinsfolk4 = kinsfolk4;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWork_status() {
            return work_status;
        }

        public void setWork_status(String work_status) {
            this.work_status = work_status;
        }

        public String getWork_trade_name() {
            return work_trade_name;
        }

        public void setWork_trade_name(String work_trade_name) {
            this.work_trade_name = work_trade_name;
        }

        public String getCadre_rank_name() {
            return cadre_rank_name;
        }

        public void setCadre_rank_name(String cadre_rank_name) {
            this.cadre_rank_name = cadre_rank_name;
        }

        public String getKindred4() {
            return kindred4;
        }

        public void setKindred4(String kindred4) {
            this.kindred4 = kindred4;
        }

        public String getKindred3() {
            return kindred3;
        }

        public void setKindred3(String kindred3) {
            this.kindred3 = kindred3;
        }

        public String getIs_cadre() {
            return is_cadre;
        }

        public void setIs_cadre(String is_cadre) {
            this.is_cadre = is_cadre;
        }

        public String getKindred2() {
            return kindred2;
        }

        public void setKindred2(String kindred2) {
            this.kindred2 = kindred2;
        }

        public String getKindred1() {
            return kindred1;
        }

        public void setKindred1(String kindred1) {
            this.kindred1 = kindred1;
        }

        public String getCadre_rank() {
            return cadre_rank;
        }

        public void setCadre_rank(String cadre_rank) {
            this.cadre_rank = cadre_rank;
        }

        public String getWork_city_id() {
            return work_city_id;
        }

        public void setWork_city_id(String work_city_id) {
            this.work_city_id = work_city_id;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getNative_place() {
            return native_place;
        }

        public void setNative_place(String native_place) {
            this.native_place = native_place;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEvaluate_content() {
            return evaluate_content;
        }

        public void setEvaluate_content(String evaluate_content) {
            this.evaluate_content = evaluate_content;
        }

        public String getHobby() {
            return hobby;
        }

        public void setHobby(String hobby) {
            this.hobby = hobby;
        }

        public String getCadre_start_date() {
            return cadre_start_date;
        }

        public void setCadre_start_date(String cadre_start_date) {
            this.cadre_start_date = cadre_start_date;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getActivity() {
            return activity;
        }

        public void setActivity(String activity) {
            this.activity = activity;
        }

        public String getIs_cadre_name() {
            return is_cadre_name;
        }

        public void setIs_cadre_name(String is_cadre_name) {
            this.is_cadre_name = is_cadre_name;
        }

        public String getCertificate() {
            return certificate;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }

        public String getWork_status_name() {
            return work_status_name;
        }

        public void setWork_status_name(String work_status_name) {
            this.work_status_name = work_status_name;
        }

        public String getWork_profession_id() {
            return work_profession_id;
        }

        public void setWork_profession_id(String work_profession_id) {
            this.work_profession_id = work_profession_id;
        }

        public String getLife_city_id() {
            return life_city_id;
        }

        public void setLife_city_id(String life_city_id) {
            this.life_city_id = life_city_id;
        }

        public String getSalary_name() {
            return salary_name;
        }

        public void setSalary_name(String salary_name) {
            this.salary_name = salary_name;
        }

        public String getCadre_end_date() {
            return cadre_end_date;
        }

        public void setCadre_end_date(String cadre_end_date) {
            this.cadre_end_date = cadre_end_date;
        }

        public String getOther_skills() {
            return other_skills;
        }

        public void setOther_skills(String other_skills) {
            this.other_skills = other_skills;
        }

        public String getWork_city_name() {
            return work_city_name;
        }

        public void setWork_city_name(String work_city_name) {
            this.work_city_name = work_city_name;
        }

        public String getGraduation_date() {
            return graduation_date;
        }

        public void setGraduation_date(String graduation_date) {
            this.graduation_date = graduation_date;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public String getEnglish_score() {
            return english_score;
        }

        public void setEnglish_score(String english_score) {
            this.english_score = english_score;
        }

        public String getWork_trade_id() {
            return work_trade_id;
        }

        public void setWork_trade_id(String work_trade_id) {
            this.work_trade_id = work_trade_id;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getLife_city() {
            return life_city;
        }

        public void setLife_city(String life_city) {
            this.life_city = life_city;
        }

        public String getHousehold_id() {
            return household_id;
        }

        public void setHousehold_id(String household_id) {
            this.household_id = household_id;
        }

        public String getHousehold() {
            return household;
        }

        public void setHousehold(String household) {
            this.household = household;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }
    }

    /**
     * One practical work entry. entry_date and exit_date are separate strings with no check that
     * one precedes the other. work_type is stored apart from work_type_name, type_name and
     * type_name1, and none of these is derived from another.
     */
    public static class JobPracticeByIdByResumeBean {
        private String work_type_name;
        private String work_type;
        /**
         * concat_date and concat_name are plain fields like the rest. Nothing here builds them
         * from entry_date, exit_date or any other field; their values are whatever the setter
         * receives.
         */
        private String concat_date;
        private String entry_date;
        /**
         * ent_id and enp_name are stored apart; the class does not look one up from the other.
         */
        private String ent_id;
        private String enp_name;
        private String type_name1;
        private String exit_date;
        private String concat_name;
        private String info;
        private String type_name;
        private String quarters_type;
        private String quarters_dutie;

        public String getQuarters_type() {
            return quarters_type;
        }

        public void setQuarters_type(String quarters_type) {
            this.quarters_type = quarters_type;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getWork_type_name() {
            return work_type_name;
        }

        public void setWork_type_name(String work_type_name) {
            this.work_type_name = work_type_name;
        }

        public String getConcat_date() {
            return concat_date;
        }

        public void setConcat_date(String concat_date) {
            this.concat_date = concat_date;
        }

        public String getWork_type() {
            return work_type;
        }

        public void setWork_type(String work_type) {
            this.work_type = work_type;
        }

        public String getEntry_date() {
            return entry_date;
        }

        public void setEntry_date(String entry_date) {
            this.entry_date = entry_date;
        }

        public String getType_name1() {
            return type_name1;
        }

        public void setType_name1(String type_name1) {
            this.type_name1 = type_name1;
        }

        public String getEnt_id() {
            return ent_id;
        }

        public void setEnt_id(String ent_id) {
            this.ent_id = ent_id;
        }

        public String getEnp_name() {
            return enp_name;
        }

        public void setEnp_name(String enp_name) {
            this.enp_name = enp_name;
        }

        public String getConcat_name() {
            return concat_name;
        }

        public void setConcat_name(String concat_name) {
            this.concat_name = concat_name;
        }

        public String getExit_date() {
            return exit_date;
        }

        public void setExit_date(String exit_date) {
            this.exit_date = exit_date;
        }

        public String getQuarters_dutie() {
            return quarters_dutie;
        }

        public void setQuarters_dutie(String quarters_dutie) {
            this.quarters_dutie = quarters_dutie;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }

    /**
     * Wraps one certificate string; Preview stores a list of these wrappers rather than a list of
     * String.
     */
    public static class GetCertificateListBean {
        private String certificate;

        public String getCertificate() {
            return certificate;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }
    }

    /**
     * A single-field wrapper like GetCertificateListBean; a null language is accepted because the
     * setter does no check.
     */
    public static class GetLanguageListBean {
        private String language;

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }
    }

    /**
     * One reward, cadre or activity record with start_date and end_date. Several field names here,
     * including reward, is_cadre, cadre_rank, practice, activity, certificate and cadre_name, also
     * exist on BaseJobResumeInfoByStuIdBean. The two classes share no storage, so filling one
     * never fills the other.
     */
    public static class RewardListBean {
        private String end_date;
        private String reward;
        private String is_cadre;
        private String cadre_rank;
        private String practice;
        private String activity;
        private String certificate;
        private String cadre_name;
        private String start_date;

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public String getIs_cadre() {
            return is_cadre;
        }

        public void setIs_cadre(String is_cadre) {
            this.is_cadre = is_cadre;
        }

        public String getPractice() {
            return practice;
        }

        public void setPractice(String practice) {
            this.practice = practice;
        }

        public String getActivity() {
            return activity;
        }

        public void setActivity(String activity) {
            this.activity = activity;
        }

        public String getCadre_rank() {
            return cadre_rank;
        }

        public void setCadre_rank(String cadre_rank) {
            this.cadre_rank = cadre_rank;
        }

        public String getCertificate() {
            return certificate;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }

        public String getCadre_name() {
            return cadre_name;
        }

        public void setCadre_name(String cadre_name) {
            this.cadre_name = cadre_name;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }
    }

    /**
     * One education entry. ex_time is a single string rather than a start and end pair, and edu
     * and edu_type are not checked against any fixed set of values.
     */
    public static class EduInfoDetailBean {
        private String ex_time;
        private String edu;
        private String school_name;
        private String dep_name;
        private String edu_type;

        public String getEx_time() {
            return ex_time;
        }

        public void setEx_time(String ex_time) {
            this.ex_time = ex_time;
        }

        public String getEdu() {
            return edu;
        }

        public void setEdu(String edu) {
            this.edu = edu;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getDep_name() {
            return dep_name;
        }

        public void setDep_name(String dep_name) {
            this.dep_name = dep_name;
        }

        public String getEdu_type() {
            return edu_type;
        }

        public void setEdu_type(String edu_type) {
            this.edu_type = edu_type;
        }
    }

    /**
     * One project entry. project_dutie and concat_project_dutie are independent fields, as are
     * concat_date and the start and end dates, so changing project_dutie does not update
     * concat_project_dutie.
     */
    public static class ListBean {
        private String pro_id;
        private String concat_date;
        private String project_dutie;
        private String project_name;
        private String project_start_date;
        private String project_end_date;
        private String concat_project_dutie;

        public String getPro_id() {
            return pro_id;
        }

        public void setPro_id(String pro_id) {
            this.pro_id = pro_id;
        }

        public String getConcat_date() {
            return concat_date;
        }

        public void setConcat_date(String concat_date) {
            this.concat_date = concat_date;
        }

        public String getProject_dutie() {
            return project_dutie;
        }

        public void setProject_dutie(String project_dutie) {
            this.project_dutie = project_dutie;
        }

        public String getProject_name() {
            return project_name;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public String getProject_start_date() {
            return project_start_date;
        }

        public void setProject_start_date(String project_start_date) {
            this.project_start_date = project_start_date;
        }

        public String getProject_end_date() {
            return project_end_date;
        }

        public void setProject_end_date(String project_end_date) {
            this.project_end_date = project_end_date;
        }

        public String getConcat_project_dutie() {
            return concat_project_dutie;
        }

        public void setConcat_project_dutie(String concat_project_dutie) {
            this.concat_project_dutie = concat_project_dutie;
        }
    }

    /**
     * Wraps one scholarship_grade string, stored exactly as given, including null or empty.
     */
    public static class ScholarshipGradeListBean {
        private String scholarship_grade;

        public String getScholarship_grade() {
            return scholarship_grade;
        }

        public void setScholarship_grade(String scholarship_grade) {
            this.scholarship_grade = scholarship_grade;
        }
    }
}
