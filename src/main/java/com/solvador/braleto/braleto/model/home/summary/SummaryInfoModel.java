/*
 * Holds one summary record as a result string plus a nested DataEntity of plain fields. Every
 * getter returns the stored value as it was set, with no checks, defaults or conversions, so unset
 * Strings read as null and unset ints as 0. Both classes implement Serializable, so every field
 * type must stay serializable (String, int) for the object to pass through Java serialization.
 */
package com.solvador.braleto.braleto.model.home.summary;

import java.io.Serializable;

public class SummaryInfoModel implements Serializable {

    /**
     * Kept as an opaque String; nothing here interprets it, so callers decide what counts as
     * success.
     */
    private String result;
    /**
     * Null until setData is called, so callers must null-check it before reading nested fields.
     */
    private DataEntity data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created and serialized without an enclosing SummaryInfoModel
     * instance; a non-static inner class would capture the outer object.
     */
    public static class DataEntity implements Serializable {

        private String planName;
        private String enpIntroduction;
        private String jobIntroduction;
        private String practiceProcess;
        private String suggest;
        private String summary;
        /**
         * Stored as an int, while the list entry in SummaryModel keeps its status as a String, so
         * comparing the two needs a conversion.
         */
        private int status;
        /**
         * Kept as a single String; nothing in this class splits or checks it.
         */
        private String pictures;
        /**
         * canEdit and canSubmit are Strings, not booleans, so any flag check must compare text,
         * and either may be null when unset.
         */
        private String canEdit;
        private String canSubmit;
        private String mark_time;
        private String evaluateGrade;
        /**
         * planId is an int but summId is a String here, whereas SummaryModel's list entry holds
         * summId as an int; matching the two needs parsing.
         */
        private int planId;
        private String summId;
        private String theme;
        private String sch_tea_name;
        private String teacherComments;

        public String getTeacherComments() {
            return teacherComments;
        }

        public void setTeacherComments(String teacherComments) {
            this.teacherComments = teacherComments;
        }

        public String getEvaluateGrade() {
            return evaluateGrade;
        }

        public void setEvaluateGrade(String evaluateGrade) {
            this.evaluateGrade = evaluateGrade;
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

        public String getSummId() {
            return summId;
        }

        public void setSummId(String summId) {
            this.summId = summId;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public String getEnpIntroduction() {
            return enpIntroduction;
        }

        public void setEnpIntroduction(String enpIntroduction) {
            this.enpIntroduction = enpIntroduction;
        }

        public String getJobIntroduction() {
            return jobIntroduction;
        }

        public void setJobIntroduction(String jobIntroduction) {
            this.jobIntroduction = jobIntroduction;
        }

        public String getPracticeProcess() {
            return practiceProcess;
        }

        public void setPracticeProcess(String practiceProcess) {
            this.practiceProcess = practiceProcess;
        }

        public String getSuggest() {
            return suggest;
        }

        public void setSuggest(String suggest) {
            this.suggest = suggest;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPictures() {
            return pictures;
        }

        public void setPictures(String pictures) {
            this.pictures = pictures;
        }

        public String getCanEdit() {
            return canEdit;
        }

        public void setCanEdit(String canEdit) {
            this.canEdit = canEdit;
        }

        public String getCanSubmit() {
            return canSubmit;
        }

        public void setCanSubmit(String canSubmit) {
            this.canSubmit = canSubmit;
        }
    }
}
