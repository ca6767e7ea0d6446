/*
 * Wraps one posting's detail reply in data. DataBean reuses the list row's fields from
 * SendJobList.DataListBean, so the getters that fill a job list row also work here, and it adds
 * the fields only the detail has.
 */
package com.braleto.youzhitu.join.model;

/**
 * 职位详情 (JobInfoDetail): the posting in data.
 */
public class JoinInfo {

    /**
     * Null until set, so getData() can return null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The posting's list fields and its details; is_apply is 0 until the student has sent a resume to it.
     */
    public static class DataBean extends SendJobList.DataListBean {

        /**
         * An int, so a missing value reads as 0, the same as not yet applied.
         */
        private int is_apply;
        private String email;
        /**
         * Also an int that defaults to 0 when absent, unlike the string ids used elsewhere in
         * these replies.
         */
        private int ent_id;
        private String city;
        /**
         * create_time and the fields after it are strings passed on as received; each is null when
         * never set.
         */
        private String create_time;
        private String job_type;
        private String job_address;
        private String job_describe;

        public int getIs_apply() {
            return is_apply;
        }

        public void setIs_apply(int is_apply) {
            this.is_apply = is_apply;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getEnt_id() {
            return ent_id;
        }

        public void setEnt_id(int ent_id) {
            this.ent_id = ent_id;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getJob_type() {
            return job_type;
        }

        public void setJob_type(String job_type) {
            this.job_type = job_type;
        }

        public String getJob_address() {
            return job_address;
        }

        public void setJob_address(String job_address) {
            this.job_address = job_address;
        }

        public String getJob_describe() {
            return job_describe;
        }

        public void setJob_describe(String job_describe) {
            this.job_describe = job_describe;
        }
    }
}
