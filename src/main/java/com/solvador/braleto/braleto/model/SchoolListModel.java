/*
 * Holds the login screen's school-list reply: a result string and a list of schools, each carrying
 * an id and a name as strings.
 */
package com.solvador.braleto.braleto.model;

import java.util.List;

/** School list of the login screen: result "1" and a top-level dataList. */
public class SchoolListModel {

    private String result;
    /**
     * Null until set; SelectSchoolAdapter shows one row per entry.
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

    /**
     * One school; sch_name is the text SelectSchoolAdapter puts in a row.
     */
    public static class DataListBean {

        /**
         * Kept as a String, so a test against it needs equals.
         */
        private String sch_id;
        private String sch_name;

        public String getSch_id() {
            return sch_id;
        }

        public void setSch_id(String sch_id) {
            this.sch_id = sch_id;
        }

        public String getSch_name() {
            return sch_name;
        }

        public void setSch_name(String sch_name) {
            this.sch_name = sch_name;
        }
    }
}
