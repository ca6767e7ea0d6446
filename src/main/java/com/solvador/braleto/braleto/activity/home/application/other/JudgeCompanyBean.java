package com.solvador.braleto.braleto.activity.home.application.other;

/** status "1": the register company is already in the table, "0": not yet. */
public class JudgeCompanyBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
