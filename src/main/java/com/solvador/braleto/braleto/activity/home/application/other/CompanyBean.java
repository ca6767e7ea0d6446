package com.solvador.braleto.braleto.activity.home.application.other;

import java.io.Serializable;
import java.util.List;

/** Company search reply (hot list or search results). */
public class CompanyBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<EnpListBean> enpList;

        public List<EnpListBean> getEnpList() {
            return enpList;
        }

        public void setEnpList(List<EnpListBean> enpList) {
            this.enpList = enpList;
        }

        /** isLocal 0: found only in the business register (tyc_id), not yet in the app's table. */
        public static class EnpListBean implements Serializable {

            private int id;
            private String enp_name;
            private String province;
            private int isLocal;
            private String tyc_id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getEnp_name() {
                return enp_name;
            }

            public void setEnp_name(String enp_name) {
                this.enp_name = enp_name;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public int getIsLocal() {
                return isLocal;
            }

            public void setIsLocal(int isLocal) {
                this.isLocal = isLocal;
            }

            public String getTyc_id() {
                return tyc_id;
            }

            public void setTyc_id(String tyc_id) {
                this.tyc_id = tyc_id;
            }
        }
    }
}
