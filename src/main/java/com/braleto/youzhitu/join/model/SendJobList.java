/*
 * Holds one page of a list result: a result string, dataCount and pageCount as ints, thisPage as a
 * string, and the entries of that page in dataList. Each entry has an int record_id and invite_num
 * plus strings for job_name, enp_name, enp_logo, region, qualifications, Salary, property,
 * apply_id and apply_time. Nothing relates the counts to the list, so a dataCount of 0 beside a
 * three-entry dataList is accepted as is.
 */
package com.braleto.youzhitu.join.model;

import java.util.List;

public class SendJobList {

    private String result;
    private int dataCount;
    private int pageCount;
    /**
     * The current page is text while pageCount is an int, so a last-page check needs parsing
     * first: with thisPage "5" and pageCount 5, Integer.parseInt(thisPage) == pageCount is true,
     * but thisPage.equals(pageCount) is false because it compares a String with a boxed Integer.
     */
    private String thisPage;
    private List<DataListBean> dataList;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getDataCount() {
        return dataCount;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getThisPage() {
        return thisPage;
    }

    public void setThisPage(String thisPage) {
        this.thisPage = thisPage;
    }

    /**
     * Returns the stored list itself, which is null until set, so a page that was never filled
     * must be checked before iterating.
     */
    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public static class DataListBean {

        private int record_id;
        /**
         * The only field that starts with a capital letter; its accessors are still getSalary and
         * setSalary, so the field name and the accessor name differ in case.
         */
        private String Salary;
        private String qualifications;
        private String enp_name;
        private String enp_logo;
        private String job_name;
        private String property;
        private String apply_id;
        private String region_name;
        private String apply_time;
        /**
         * Being an int, invite_num reads 0 both when it was never set and when it was set to a
         * count of zero.
         */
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

        public String getEnp_logo() {
            return enp_logo;
        }

        public void setEnp_logo(String enp_logo) {
            this.enp_logo = enp_logo;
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

        public String getApply_id() {
            return apply_id;
        }

        public void setApply_id(String apply_id) {
            this.apply_id = apply_id;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public String getApply_time() {
            return apply_time;
        }

        public void setApply_time(String apply_time) {
            this.apply_time = apply_time;
        }

        public int getInvite_num() {
            return invite_num;
        }

        public void setInvite_num(int invite_num) {
            this.invite_num = invite_num;
        }
    }
}
