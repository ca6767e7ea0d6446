/*
 * Mutable holder for one record: result and flag strings, a rate string, a nested
 * StudentJobInfoByIdBean of single-value string fields, and a list of RewardListBean entries.
 * Every field has one getter that returns it and one setter that overwrites it, with no parsing,
 * checking or defaults. Each value is therefore null until set, and number- or date-like values
 * stay text. Nothing links fields to each other, so keeping pairs such as a code and its name
 * consistent is up to whoever fills the object.
 */
package com.braleto.youzhitu.join.model;

import java.util.List;

public class BasicPersonal {

    /**
     * result is a raw string that this class gives no meaning; any success test belongs to the
     * caller, which should compare with equals because the value can be null.
     */
    private String result;
    /**
     * Null until set, and no empty instance is created, so code reading nested values must check
     * this reference first.
     */
    private StudentJobInfoByIdBean studentJobInfoById;
    /**
     * Expflag, PEflag, Personnalflag and applyflag are four independent strings; writing one
     * leaves the others unchanged, and none is read as a boolean here.
     */
    private String Expflag;
    private String PEflag;
    /**
     * rate is text, so any number format it carries is whatever was stored; this class does no
     * arithmetic on it.
     */
    private String rate;
    private String Personnalflag;
    private String applyflag;
    /**
     * getRewardList hands out this same list and setRewardList keeps the caller's list rather than
     * a copy, so edits on either side are shared; the value is null, not empty, when unset.
     */
    private List<RewardListBean> rewardList;
    public String getPersonnalflag() {
        return Personnalflag;
    }

    /**
     * Overwrites without comparing to the old value; passing null clears the flag.
     */
    public void setPersonnalflag(String Personnalflag) {
        this.Personnalflag = Personnalflag;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Under JavaBeans naming, getPEflag yields the property name PEflag, kept as is because its
     * first two letters are capitals, while getExpflag yields expflag; code that looks properties
     * up by name must use those spellings.
     */
    public String getPEflag() {
        return PEflag;
    }

    public void setPEflag(String PEflag) {
        this.PEflag = PEflag;
    }

    /**
     * Returns the held instance itself, so setters called on it change this record.
     */
    public StudentJobInfoByIdBean getStudentJobInfoById() {
        return studentJobInfoById;
    }

    public void setStudentJobInfoById(StudentJobInfoByIdBean studentJobInfoById) {
        this.studentJobInfoById = studentJobInfoById;
    }

    public String getExpflag() {
        return Expflag;
    }

    public void setExpflag(String Expflag) {
        this.Expflag = Expflag;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getApplyflag() {
        return applyflag;
    }

    public void setApplyflag(String applyflag) {
        this.applyflag = applyflag;
    }

    public List<RewardListBean> getRewardList() {
        return rewardList;
    }

    public void setRewardList(List<RewardListBean> rewardList) {
        this.rewardList = rewardList;
    }

    /**
     * Static nested type, so it can be built and filled without an outer BasicPersonal; every
     * field is a String with its own getter and setter and no link to any other field.
     */
    public static class StudentJobInfoByIdBean {

        private String practice;
        /**
         * birth_date and age are both stored and neither is computed from the other, so they can
         * disagree.
         */
        private String birth_date;
        /**
         * cadrename and cadre_name are distinct fields with distinct accessors; writing one never
         * fills the other.
         */
        private String cadrename;
        private String cadre_name;
        /**
         * Code and name pairs such as salary and salary_name, state and state_name, or
         * english_grade and english_grade_name are stored separately, with no lookup between them.
         */
        private String salary;
        private String english_grade;
        private String identification;
        /**
         * kinsfolk1 to kinsfolk4 and kindred1 to kindred4 are four fixed numbered slots each
         * rather than a list, so unused slots stay null and there is no fifth slot.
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
        /**
         * id is a String, so comparisons need equals rather than ==, and no numeric range is
         * enforced.
         */
        private String id;
        private String work_status;
        private String work_trade_name;
        private String cadre_rank_name;
        private String kindred4;
        private String kindred3;
        /**
         * is_cadre is text, not a boolean; a test on it must compare strings, and null answers
         * neither way.
         */
        private String is_cadre;
        private String kindred2;
        private String kindred1;
        private String cadre_rank;
        /**
         * The id and name halves of work city, profession and trade, and of life city and
         * household, are set independently, so one can change while the other keeps an old value.
         */
        private String work_city_id;
        /**
         * NAME is the only all-capital field in this nested class, and its accessors getNAME and
         * setNAME keep that spelling.
         */
        private String NAME;
        private String native_place_name;
        private String native_place;
        private String phone;
        private String evaluate_content;
        private String hobby;
        /**
         * cadre_start_date and cadre_end_date are independent strings; nothing checks that start
         * comes before end or that either one parses as a date.
         */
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
        /**
         * reward is a single string on this nested record and is unrelated to the outer
         * rewardList, which holds RewardListBean entries.
         */
        private String reward;
        /**
         * english_score and english_grade are kept apart, so setting a score does not set a grade.
         */
        private String english_score;
        private String work_trade_id;
        /**
         * photo is stored as text only; nothing here loads or checks it.
         */
        private String photo;
        private String life_city;
        private String household_id;
        private String household;
        private String age;

        /**
         * Like every accessor below, this returns the field as stored, or null if it was never
         * set, and its setter overwrites without checks.
         */
        public String getPractice() {
            return practice;
        }

        public void setPractice(String practice) {
            this.practice = practice;
        }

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

        /**
         * Returns NAME; the getter name follows the field's capitals rather than a camel-case
         * form.
         */
        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getNative_place_name() {
            return native_place_name;
        }

        public void setNative_place_name(String native_place_name) {
            this.native_place_name = native_place_name;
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

        /**
         * Returns age as text; callers that need a number must parse it and handle null or
         * non-digit values.
         */
        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }
    }

    /**
     * Each entry holds a single scholarship_grade string; the order of entries in rewardList is
     * the only ordering kept.
     */
    public static class RewardListBean {
        /**
         * scholarship_grade : 国家级荣誉奖
         */

        private String scholarship_grade;

        public String getScholarship_grade() {
            return scholarship_grade;
        }

        /**
         * Overwrites the grade; passing null clears it.
         */
        public void setScholarship_grade(String scholarship_grade) {
            this.scholarship_grade = scholarship_grade;
        }
    }
}
