/*
 * Carries one internship report for editing: the top object holds a single DataEntity whose fields
 * are the report's type, text, period, three picture slots and the teacher's remark.
 * ReportOkModel.DataEntity extends this DataEntity, so a field added or renamed here also changes
 * that subclass.
 */
package com.solvador.braleto.braleto.model.home.report;

/**
 * A report as goEditInternshipReportApp returns it; ReportOkModel and ReporfInfoModel read the same
 * reply with their own extra fields.
 */
public class ReportUpdateModel {

    /**
     * Null until setData runs; getData() does not create an entity.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /** type 0 daily, 1 weekly, 2 monthly; empty picture slots are "". */
    public static class DataEntity {

        private String isrId;
        /**
         * An int, so an unset type reads as 0, which the type list above treats as daily; a
         * missing value cannot be told apart from a daily report.
         */
        private int type;
        private String content;
        private String description;
        /**
         * Start and end times are plain text with no parsing or ordering check between them.
         */
        private String startTime;
        private String endTime;
        /**
         * Three fixed slots rather than a list; a slot may be "" or null, so a check such as
         * TextUtils.isEmpty covers both cases before loading it.
         */
        private String picUrl1;
        private String picUrl2;
        private String picUrl3;
        private String schTeaRemark;

        public String getIsrId() {
            return isrId;
        }

        public void setIsrId(String isrId) {
            this.isrId = isrId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getPicUrl1() {
            return picUrl1;
        }

        public void setPicUrl1(String picUrl1) {
            this.picUrl1 = picUrl1;
        }

        public String getPicUrl2() {
            return picUrl2;
        }

        public void setPicUrl2(String picUrl2) {
            this.picUrl2 = picUrl2;
        }

        public String getPicUrl3() {
            return picUrl3;
        }

        public void setPicUrl3(String picUrl3) {
            this.picUrl3 = picUrl3;
        }

        public String getSchTeaRemark() {
            return schTeaRemark;
        }

        public void setSchTeaRemark(String schTeaRemark) {
            this.schTeaRemark = schTeaRemark;
        }
    }
}
