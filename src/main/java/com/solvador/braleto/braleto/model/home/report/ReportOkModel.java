package com.solvador.braleto.braleto.model.home.report;

/** The report of ReportUpdateModel with the teacher's grade as a number. */
public class ReportOkModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /** evaluateGrade 0 excellent, 1 good, 2 pass, 3 fail. */
    public static class DataEntity extends ReportUpdateModel.DataEntity {

        private int evaluateGrade;

        public int getEvaluateGrade() {
            return evaluateGrade;
        }

        public void setEvaluateGrade(int evaluateGrade) {
            this.evaluateGrade = evaluateGrade;
        }
    }
}
