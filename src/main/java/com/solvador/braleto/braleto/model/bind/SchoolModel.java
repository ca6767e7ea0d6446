/*
 * Holds a reply whose data object wraps a list of school entries, each with a numeric id and a
 * name; getters and setters only, with no checks.
 */
package com.solvador.braleto.braleto.model.bind;

import java.util.List;

public class SchoolModel {

    /**
     * Null until set, so callers must check it before reading the list.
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
         * May be null or empty; an empty list means no schools.
         */
        private List<SchoolListEntity> schoolList;

        public List<SchoolListEntity> getSchoolList() {
            return schoolList;
        }

        public void setSchoolList(List<SchoolListEntity> schoolList) {
            this.schoolList = schoolList;
        }

        public static class SchoolListEntity {

            /**
             * An int, unlike the String sch_id of SchoolListModel; defaults to 0 when never set.
             */
            private int schoolId;
            private String schoolName;

            public int getSchoolId() {
                return schoolId;
            }

            public void setSchoolId(int schoolId) {
                this.schoolId = schoolId;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }
        }
    }
}
