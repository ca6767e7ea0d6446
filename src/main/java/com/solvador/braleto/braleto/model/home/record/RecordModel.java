/*
 * Holds a practice record list as RecordModel wrapping a DataEntity with a list of
 * RecordListEntity items. Field names use underscores, unlike the other models, so the getters and
 * setters carry the same underscores, as in getApp_id. The list is null until set and is returned
 * by reference.
 */
package com.solvador.braleto.braleto.model.home.record;

import java.util.List;

public class RecordModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        private List<RecordListEntity> recordList;

        public List<RecordListEntity> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<RecordListEntity> recordList) {
            this.recordList = recordList;
        }

        /** status "0" waiting, "1" running, "2" ended, "3" cancelled. */
        public static class RecordListEntity {

            private int app_id;
            /**
             * A String, so the codes must be compared as text, as in "1".equals(getStatus()),
             * which also stays safe when status is null.
             */
            private String status;
            private String pre_name;
            /**
             * Held as a String and not parsed here; days is a separate int not derived from it, so
             * the two can disagree if only one is set.
             */
            private String practice_date;
            private int days;
            private String enp_name;

            public int getApp_id() {
                return app_id;
            }

            public void setApp_id(int app_id) {
                this.app_id = app_id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getPre_name() {
                return pre_name;
            }

            public void setPre_name(String pre_name) {
                this.pre_name = pre_name;
            }

            public String getPractice_date() {
                return practice_date;
            }

            public void setPractice_date(String practice_date) {
                this.practice_date = practice_date;
            }

            public int getDays() {
                return days;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public String getEnp_name() {
                return enp_name;
            }

            public void setEnp_name(String enp_name) {
                this.enp_name = enp_name;
            }
        }
    }
}
