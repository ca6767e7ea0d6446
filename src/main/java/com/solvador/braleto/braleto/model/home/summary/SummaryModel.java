/*
 * Holds a list of summary entries inside a result envelope. SummaryModel wraps a DataEntity, which
 * wraps a List of PracticeSummaryListEntity rows, each a plain set of values with pass-through
 * accessors. All three classes implement Serializable, so the list's elements must be serializable
 * too.
 */
package com.solvador.braleto.braleto.model.home.summary;

import java.io.Serializable;
import java.util.List;

public class SummaryModel implements Serializable {

    private String result;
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

    public static class DataEntity implements Serializable {
        /**
         * The list reference is stored and returned as is, so a caller that changes the returned
         * list changes this model; it is null until set.
         */
        private List<PracticeSummaryListEntity> practiceSummaryList;

        public List<PracticeSummaryListEntity> getPracticeSummaryList() {
            return practiceSummaryList;
        }

        public void setPracticeSummaryList(List<PracticeSummaryListEntity> practiceSummaryList) {
            this.practiceSummaryList = practiceSummaryList;
        }

        public static class PracticeSummaryListEntity implements Serializable {

            private int planId;
            /**
             * An int here, while SummaryInfoModel's DataEntity holds summId as a String, so
             * matching a row to that record needs a String/int conversion.
             */
            private int summId;
            private String theme;
            private String planStartAndEndTime;
            private String status;
            /**
             * status and canDel are Strings, so checks on them compare text and must handle null.
             */
            private String canDel;

            public int getPlanId() {
                return planId;
            }

            public void setPlanId(int planId) {
                this.planId = planId;
            }

            public int getSummId() {
                return summId;
            }

            public void setSummId(int summId) {
                this.summId = summId;
            }

            public String getTheme() {
                return theme;
            }

            public void setTheme(String theme) {
                this.theme = theme;
            }

            public String getPlanStartAndEndTime() {
                return planStartAndEndTime;
            }

            public void setPlanStartAndEndTime(String planStartAndEndTime) {
                this.planStartAndEndTime = planStartAndEndTime;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCanDel() {
                return canDel;
            }

            public void setCanDel(String canDel) {
                this.canDel = canDel;
            }
        }
    }
}
