/*
 * Holds a reply whose data object wraps a list of class entries, each with a numeric id and a
 * name. Getters and setters only, with no checks, so each field stays null or 0 until set.
 */
package com.solvador.braleto.braleto.model.bind;

import java.util.List;

public class DeptClassModel {

    /**
     * Null until set, so callers must check it before reading the class list.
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
         * May be null or empty; an empty list means no classes.
         */
        private List<DeptClassListBean> deptClassList;

        public List<DeptClassListBean> getDeptClassList() {
            return deptClassList;
        }

        public void setDeptClassList(List<DeptClassListBean> deptClassList) {
            this.deptClassList = deptClassList;
        }

        public static class DeptClassListBean {

            /**
             * Defaults to 0 when never set.
             */
            private int classId;
            private String className;

            public int getClassId() {
                return classId;
            }

            public void setClassId(int classId) {
                this.classId = classId;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }
        }
    }
}
