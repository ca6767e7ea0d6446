package com.solvador.braleto.braleto.activity.home.application.other;

/** The id of the company just added. */
public class AddCompanyBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int enp_id;

        public int getEnp_id() {
            return enp_id;
        }

        public void setEnp_id(int enp_id) {
            this.enp_id = enp_id;
        }
    }
}
