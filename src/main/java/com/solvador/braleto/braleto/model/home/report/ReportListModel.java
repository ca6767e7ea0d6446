/*
 * Holds a reply for the internship report list as three nested levels: the top object keeps one
 * DataEntity, which keeps a list of InternshipReportListEntity rows. Every member is a plain
 * getter or setter with no checks or defaults, so an unset list or string field reads as null.
 */
package com.solvador.braleto.braleto.model.home.report;

import java.util.List;

public class ReportListModel {

    /**
     * Null until setData is called; callers reach the rows through
     * getData().getInternshipReportList() and must handle a null at either step.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * Kept as given: an empty list and a null list stay different states, and the setter
         * stores the reference without copying or sorting the rows.
         */
        private List<InternshipReportListEntity> internshipReportList;

        public List<InternshipReportListEntity> getInternshipReportList() {
            return internshipReportList;
        }

        public void setInternshipReportList(List<InternshipReportListEntity> internshipReportList) {
            this.internshipReportList = internshipReportList;
        }

        /** subStatus "0" saved, "1" submitted, "2" graded; status is the label shown. */
        public static class InternshipReportListEntity {

            private String isrId;
            /**
             * Text, not a number, so compare with equals("1") rather than an int; status beside it
             * is the shown label and nothing here derives one from the other.
             */
            private String subStatus;
            /**
             * Times stay as strings; no parsing or format check happens in this class.
             */
            private String start_time;
            private String end_time;
            private String status;
            private String job_name;
            private String enp_name;

            public String getIsrId() {
                return isrId;
            }

            public void setIsrId(String isrId) {
                this.isrId = isrId;
            }

            public String getSubStatus() {
                return subStatus;
            }

            public void setSubStatus(String subStatus) {
                this.subStatus = subStatus;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getJob_name() {
                return job_name;
            }

            public void setJob_name(String job_name) {
                this.job_name = job_name;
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
