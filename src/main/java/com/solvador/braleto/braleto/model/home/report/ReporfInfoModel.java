package com.solvador.braleto.braleto.model.home.report;

/** A report as loaded into the report editor. */
public class ReporfInfoModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /** type 0 daily, 1 weekly, 2 monthly; subStatus 2 is graded; canEdit 0 editable. isrId stays null for a new report. */
    public static class DataEntity {

        private int planId;
        private String planName;
        private String isrId;
        private int type;
        private String startTime;
        private String endTime;
        private String content;
        private String description;
        private int subStatus;
        private int canEdit;
        private String schTeaRemark;
        private String sch_tea_name;
        private String mark_time;
        private String evaluateGrade;
        private String picUrl1;
        private String picUrl2;
        private String picUrl3;

        public int getPlanId() {
            return planId;
        }

        public void setPlanId(int planId) {
            this.planId = planId;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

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

        public int getSubStatus() {
            return subStatus;
        }

        public void setSubStatus(int subStatus) {
            this.subStatus = subStatus;
        }

        public int getCanEdit() {
            return canEdit;
        }

        public void setCanEdit(int canEdit) {
            this.canEdit = canEdit;
        }

        public String getSchTeaRemark() {
            return schTeaRemark;
        }

        public void setSchTeaRemark(String schTeaRemark) {
            this.schTeaRemark = schTeaRemark;
        }

        public String getSch_tea_name() {
            return sch_tea_name;
        }

        public void setSch_tea_name(String sch_tea_name) {
            this.sch_tea_name = sch_tea_name;
        }

        public String getMark_time() {
            return mark_time;
        }

        public void setMark_time(String mark_time) {
            this.mark_time = mark_time;
        }

        public String getEvaluateGrade() {
            return evaluateGrade;
        }

        public void setEvaluateGrade(String evaluateGrade) {
            this.evaluateGrade = evaluateGrade;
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
    }
}
