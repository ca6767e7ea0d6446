/*
 * Holds a result string and a list of DataListBean entries, each a flat record of string and int
 * fields with direct getters and setters. Nothing is validated or derived: dates are strings,
 * several identifiers are ints, and no field is computed from another.
 */
package com.braleto.youzhitu.join.model;

import java.util.List;

public class EducationInfo {

    private String result;
    /**
     * Null until set, and stored and returned by reference, so the caller and this object share
     * one list.
     */
    private List<DataListBean> dataList;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public static class DataListBean {
        /**
         * concat_date : 2016
         * professional_name : 动画
         * school_name : 安徽工程大学
         * edu_type_name : 本科
         * school_pro : 2
         * dep_name : 安徽工程大学
         * professional : 1236503001
         * school_id : 1263
         * je_id : 1403300000000000009
         * id : 10302
         * edu_type : 2
         * start_date : 2013
         * pro_name : 动画
         */

        private String concat_date;
        /**
         * professional_name and pro_name, and school_name and dep_name, are separate fields;
         * setting one never fills its neighbour.
         */
        private String professional_name;
        /**
         * start_date and end_date are strings, with no check that start comes before end.
         */
        private String end_date;
        private String school_name;
        /**
         * edu_type_name and the int edu_type are stored apart; no lookup ties the code to the
         * name.
         */
        private String edu_type_name;
        private String school_pro;
        private String dep_name;
        /**
         * The int fields default to 0 when never set, so a stored 0 cannot be told apart from a
         * missing value; je_id, by contrast, is a String and starts as null.
         */
        private int professional;
        private int school_id;
        private String je_id;
        /**
         * id is an int here, so it compares with == and cannot hold a value above
         * Integer.MAX_VALUE.
         */
        private int id;
        private int edu_type;
        private String start_date;
        private String pro_name;

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public String getConcat_date() {
            return concat_date;
        }

        public void setConcat_date(String concat_date) {
            this.concat_date = concat_date;
        }

        public String getProfessional_name() {
            return professional_name;
        }

        public void setProfessional_name(String professional_name) {
            this.professional_name = professional_name;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getEdu_type_name() {
            return edu_type_name;
        }

        public void setEdu_type_name(String edu_type_name) {
            this.edu_type_name = edu_type_name;
        }

        public String getSchool_pro() {
            return school_pro;
        }

        public void setSchool_pro(String school_pro) {
            this.school_pro = school_pro;
        }

        public String getDep_name() {
            return dep_name;
        }

        public void setDep_name(String dep_name) {
            this.dep_name = dep_name;
        }

        public int getProfessional() {
            return professional;
        }

        public void setProfessional(int professional) {
            this.professional = professional;
        }

        public int getSchool_id() {
            return school_id;
        }

        public void setSchool_id(int school_id) {
            this.school_id = school_id;
        }

        public String getJe_id() {
            return je_id;
        }

        public void setJe_id(String je_id) {
            this.je_id = je_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getEdu_type() {
            return edu_type;
        }

        public void setEdu_type(int edu_type) {
            this.edu_type = edu_type;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getPro_name() {
            return pro_name;
        }

        public void setPro_name(String pro_name) {
            this.pro_name = pro_name;
        }
    }
}
