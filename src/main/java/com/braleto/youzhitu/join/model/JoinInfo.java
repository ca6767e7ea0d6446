package com.braleto.youzhitu.join.model;

/**
 * 职位详情 (JobInfoDetail): the posting in data.
 */
public class JoinInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * is_apply is 0 until the student has sent a resume to this posting.
     */
    public static class DataBean {

        private int is_apply;
        private String email;
        private int ent_id;
        private int record_id;
        private String job_name;
        private String salary;
        private String city;
        private String create_time;
        private String property;
        private String qualifications;
        private int invite_num;
        private String job_type;
        private String enp_name;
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

        public int getRecord_id() {
            return record_id;
        }

        public void setRecord_id(int record_id) {
            this.record_id = record_id;
        }

        public String getJob_name() {
            return job_name;
        }

        public void setJob_name(String job_name) {
            this.job_name = job_name;
        }

        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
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

        public String getProperty() {
            return property;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public String getQualifications() {
            return qualifications;
        }

        public void setQualifications(String qualifications) {
            this.qualifications = qualifications;
        }

        public int getInvite_num() {
            return invite_num;
        }

        public void setInvite_num(int invite_num) {
            this.invite_num = invite_num;
        }

        public String getJob_type() {
            return job_type;
        }

        public void setJob_type(String job_type) {
            this.job_type = job_type;
        }

        public String getEnp_name() {
            return enp_name;
        }

        public void setEnp_name(String enp_name) {
            this.enp_name = enp_name;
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
