/*
 * Holds a reply whose data object wraps a list of department entries, each with a numeric depId
 * and a depName; plain getters and setters with no checks.
 */
package com.solvador.braleto.braleto.model.bind;

import java.util.List;

public class SelectDeptClassApModel {

    /**
     * Null until set, so callers must check it before reading the list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * May be null or empty; an empty list means no departments.
         */
        private List<SchoolDepartmentListBean> schoolDepartmentList;

        public List<SchoolDepartmentListBean> getSchoolDepartmentList() {
            return schoolDepartmentList;
        }

        public void setSchoolDepartmentList(List<SchoolDepartmentListBean> schoolDepartmentList) {
            this.schoolDepartmentList = schoolDepartmentList;
        }

        public static class SchoolDepartmentListBean {

            /**
             * Defaults to 0 when never set.
             */
            private int depId;
            private String depName;

            public int getDepId() {
                return depId;
            }

            public void setDepId(int depId) {
                this.depId = depId;
            }

            public String getDepName() {
                return depName;
            }

            public void setDepName(String depName) {
                this.depName = depName;
            }
        }
    }
}
