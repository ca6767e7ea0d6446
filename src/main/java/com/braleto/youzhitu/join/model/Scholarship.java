/*
 * Holds a result string and a list of scholarship entries, each with a string id, an int grade and
 * an int type, and a _name string beside each int. Fields start as null, or as 0 for the ints, and
 * the accessors store and return them directly.
 */
package com.braleto.youzhitu.join.model;

import java.util.List;

public class Scholarship {

    private String result;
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

    /**
     * The int fields default to 0, so an entry whose grade was never set reports
     * getScholarship_grade() as 0 and cannot be told apart from one set to 0;
     * ResumeInfo.ScholarshipGradeListBean keeps the grade as a string instead.
     */
    public static class DataListBean {

        private int scholarship_grade;
        private String scholarship_grade_name;
        private String id;
        private int scholarship_type;
        private String scholarship_type_name;

        public String getScholarship_type_name() {
            return scholarship_type_name;
        }

        public void setScholarship_type_name(String scholarship_type_name) {
            this.scholarship_type_name = scholarship_type_name;
        }

        public String getScholarship_grade_name() {
            return scholarship_grade_name;
        }

        public void setScholarship_grade_name(String scholarship_grade_name) {
            this.scholarship_grade_name = scholarship_grade_name;
        }

        public int getScholarship_type() {
            return scholarship_type;
        }

        public void setScholarship_type(int scholarship_type) {
            this.scholarship_type = scholarship_type;
        }

        public int getScholarship_grade() {
            return scholarship_grade;
        }

        public void setScholarship_grade(int scholarship_grade) {
            this.scholarship_grade = scholarship_grade;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
