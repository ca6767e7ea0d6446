/*
 * Holds a reply whose data object wraps a list of grade entries, each only a grade string, with
 * plain getters and setters.
 */
package com.solvador.braleto.braleto.model.bind;

import java.util.List;

public class GradeModel {

    /**
     * Null until set; reading the grade list needs both this and the list checked.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        private List<GradeListEntity> gradeList;

        public List<GradeListEntity> getGradeList() {
            return gradeList;
        }

        public void setGradeList(List<GradeListEntity> gradeList) {
            this.gradeList = gradeList;
        }

        public static class GradeListEntity {

            /**
             * Kept as text, so grades compare by string.
             */
            private String grade;

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }
        }
    }
}
