/*
 * Serializable holder for a result string and a DataEntity whose signList carries SignListEntity
 * records of address, status and time values. All state is private behind getters and setters that
 * store and return references unchanged. Reaching the entries means calling
 * getData().getSignList(), and either step can return null until set, so both need checks before
 * iterating.
 */
package com.solvador.braleto.braleto.model.home.attendance;

import java.io.Serializable;
import java.util.List;

public class CalendarModel implements Serializable {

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

    /**
     * Static nested and Serializable, so it serializes along with CalendarModel and can be built
     * without one.
     */
    public static class DataEntity implements Serializable {
        private List<SignListEntity> signList;

        /**
         * Returns the stored list itself, so edits made through it change this object; null until
         * setSignList runs.
         */
        public List<SignListEntity> getSignList() {
            return signList;
        }

        public void setSignList(List<SignListEntity> signList) {
            this.signList = signList;
        }

        public static class SignListEntity implements Serializable {

            private int id;
            private String jobAddress;
            private String address;
            /**
             * exemptStatus and regStatus are ints with no range check, and they read 0 when unset.
             */
            private int exemptStatus;
            /**
             * Both timestamps are Strings, so numeric use needs parsing: for example
             * Long.parseLong("1500") gives 1500, while a null or non-digit value throws
             * NumberFormatException.
             */
            private String regDateTimestamp;
            private String regTimeTimestamp;
            private int regStatus;
            /**
             * These share names with fields in StuLoginModel.DataEntity but are separate per-entry
             * values, and neither class updates the other.
             */
            private String shouldStartTime;
            private String shouldEndTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getJobAddress() {
                return jobAddress;
            }

            public void setJobAddress(String jobAddress) {
                this.jobAddress = jobAddress;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getExemptStatus() {
                return exemptStatus;
            }

            public void setExemptStatus(int exemptStatus) {
                this.exemptStatus = exemptStatus;
            }

            public String getRegDateTimestamp() {
                return regDateTimestamp;
            }

            public void setRegDateTimestamp(String regDateTimestamp) {
                this.regDateTimestamp = regDateTimestamp;
            }

            public String getRegTimeTimestamp() {
                return regTimeTimestamp;
            }

            public void setRegTimeTimestamp(String regTimeTimestamp) {
                this.regTimeTimestamp = regTimeTimestamp;
            }

            public int getRegStatus() {
                return regStatus;
            }

            public void setRegStatus(int regStatus) {
                this.regStatus = regStatus;
            }

            public String getShouldStartTime() {
                return shouldStartTime;
            }

            public void setShouldStartTime(String shouldStartTime) {
                this.shouldStartTime = shouldStartTime;
            }

            public String getShouldEndTime() {
                return shouldEndTime;
            }

            public void setShouldEndTime(String shouldEndTime) {
                this.shouldEndTime = shouldEndTime;
            }
        }
    }
}
