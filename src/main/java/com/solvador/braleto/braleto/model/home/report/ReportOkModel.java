package com.solvador.braleto.braleto.model.home.report;

public class ReportOkModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /** evaluateGrade 0 excellent, 1 good, 2 pass, 3 fail. */
    public static class DataEntity {

        private String content;
        private String description;
        private String startTime;
        private String endTime;
        private String picUrl1;
        private String picUrl2;
        private String picUrl3;
        private String schTeaRemark;
        private int evaluateGrade;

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

        public int getEvaluateGrade() {
            return evaluateGrade;
        }

        public void setEvaluateGrade(int evaluateGrade) {
            this.evaluateGrade = evaluateGrade;
        }
    }
}
