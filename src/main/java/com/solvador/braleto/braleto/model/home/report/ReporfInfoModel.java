/*
 * Holds a report for the editor as ReporfInfoModel wrapping a DataEntity that extends the data of
 * ReportUpdateModel. It therefore carries all of that report's fields plus the plan and grading
 * fields declared here. Code that takes a ReportUpdateModel.DataEntity can take this one too.
 */
package com.solvador.braleto.braleto.model.home.report;

/** A report as loaded into the report editor: the report of ReportUpdateModel with its plan and grading. */
public class ReporfInfoModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /** subStatus 2 is graded; canEdit 0 editable. isrId stays null for a new report. */
    public static class DataEntity extends ReportUpdateModel.DataEntity {

        private int planId;
        private String planName;
        /**
         * subStatus and canEdit are separate ints, and nothing here ties them together, so neither
         * value is implied by the other.
         */
        private int subStatus;
        private int canEdit;
        /**
         * sch_tea_name, mark_time and evaluateGrade are Strings that stay null until set;
         * mark_time is not parsed here.
         */
        private String sch_tea_name;
        private String mark_time;
        private String evaluateGrade;

        public int getPlanId() {
            return planId;
        }

        public void setPlanId(int planId) {
            this.planId = planId;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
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
    }
}
