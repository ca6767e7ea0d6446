/*
 * Holds a result string and a list of practice entries, each mixing int fields (quarters_type,
 * work_type, ent_id) with strings for names, dates, duty text, info and practice_id. The entry
 * shape matches ResumeInfo.JobPracticeByIdByResumeBean except for practice_id and those three int
 * types, so moving data between the two needs Integer.parseInt in one direction and String.valueOf
 * in the other.
 */
package com.braleto.youzhitu.join.model;

import java.util.List;

public class TestJobInfo {

    private String result;
    private List<DataListBean> dataList;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Returns the stored reference, which is null until setDataList is called; changes made
     * through it alter this object.
     */
    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public static class DataListBean {

        /**
         * These three ints default to 0, so an entry with no ent_id set reports getEnt_id() as 0,
         * and a caller that treats 0 as a real id would match every unfilled entry.
         */
        private int quarters_type;
        private String type_name;
        private String concat_date;
        private int work_type;
        private String entry_date;
        private String work_type_name;
        private String type_name1;
        private int ent_id;
        private String enp_name;
        private String concat_name;
        /**
         * practice_id is a string while ent_id is an int, so a lookup by practice_id uses equals
         * and a lookup by ent_id uses ==.
         */
        private String practice_id;
        /**
         * exit_date is unchecked text; an empty or null value is stored as given, and nothing here
         * compares it with entry_date.
         */
        private String exit_date;
        private String quarters_dutie;
        private String info;

        public int getQuarters_type() {
            return quarters_type;
        }

        public void setQuarters_type(int quarters_type) {
            this.quarters_type = quarters_type;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getConcat_date() {
            return concat_date;
        }

        public void setConcat_date(String concat_date) {
            this.concat_date = concat_date;
        }

        public int getWork_type() {
            return work_type;
        }

        public void setWork_type(int work_type) {
            this.work_type = work_type;
        }

        public String getEntry_date() {
            return entry_date;
        }

        public void setEntry_date(String entry_date) {
            this.entry_date = entry_date;
        }

        public String getWork_type_name() {
            return work_type_name;
        }

        public void setWork_type_name(String work_type_name) {
            this.work_type_name = work_type_name;
        }

        public String getType_name1() {
            return type_name1;
        }

        public void setType_name1(String type_name1) {
            this.type_name1 = type_name1;
        }

        public int getEnt_id() {
            return ent_id;
        }

        public void setEnt_id(int ent_id) {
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

        public String getPractice_id() {
            return practice_id;
        }

        public void setPractice_id(String practice_id) {
            this.practice_id = practice_id;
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
}
