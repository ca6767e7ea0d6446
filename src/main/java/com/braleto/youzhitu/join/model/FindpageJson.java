package com.braleto.youzhitu.join.model;

import java.util.List;

/**
 * One page of job postings (findEnterpriseList).
 */
public class FindpageJson {

    private int pageCount;
    private List<DataListBean> dataList;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public static class DataListBean {

        /**
         * int, since JoinInfoActivity reads the extra with getIntExtra.
         */
        private int record_id;
        private String Salary;
        private String qualifications;
        private String enp_name;
        private String job_name;
        private String property;
        private String region_name;
        private int invite_num;

        public int getRecord_id() {
            return record_id;
        }

        public void setRecord_id(int record_id) {
            this.record_id = record_id;
        }

        public String getSalary() {
            return Salary;
        }

        public void setSalary(String Salary) {
            this.Salary = Salary;
        }

        public String getQualifications() {
            return qualifications;
        }

        public void setQualifications(String qualifications) {
            this.qualifications = qualifications;
        }

        public String getEnp_name() {
            return enp_name;
        }

        public void setEnp_name(String enp_name) {
            this.enp_name = enp_name;
        }

        public String getJob_name() {
            return job_name;
        }

        public void setJob_name(String job_name) {
            this.job_name = job_name;
        }

        public String getProperty() {
            return property;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public int getInvite_num() {
            return invite_num;
        }

        public void setInvite_num(int invite_num) {
            this.invite_num = invite_num;
        }
    }
}
