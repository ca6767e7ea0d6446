/*
 * Holds the plan data of a reply in three nested levels. PlanModel wraps one DataEntity, which
 * carries the default plan's id and name next to a list of PlanListEntity items. Each level is a
 * plain holder: setters store values as given and getters return the same references, so a caller
 * that changes the returned list changes the model's own list.
 */
package com.solvador.braleto.braleto.model.home;

import java.io.Serializable;
import java.util.List;

/** Practice plans of the student and the default one. */
public class PlanModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * Stays 0 until set, and nothing here checks that it matches the planId of any entry in
         * planList.
         */
        private int defPlanId;
        private String defPlanName;
        /**
         * Null until set, so callers should check for null before looping over it.
         */
        private List<PlanListEntity> planList;

        public int getDefPlanId() {
            return defPlanId;
        }

        public void setDefPlanId(int defPlanId) {
            this.defPlanId = defPlanId;
        }

        public String getDefPlanName() {
            return defPlanName;
        }

        public void setDefPlanName(String defPlanName) {
            this.defPlanName = defPlanName;
        }

        public List<PlanListEntity> getPlanList() {
            return planList;
        }

        public void setPlanList(List<PlanListEntity> planList) {
            this.planList = planList;
        }

        /** startTime and endTime are epoch milliseconds. */
        public static class PlanListEntity implements Serializable {

            /**
             * Every field is a primitive or a String, so a whole entry can pass through Java
             * serialization without further work.
             */
            private int planId;
            private String planName;
            private long startTime;
            private long endTime;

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

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }
        }
    }
}
