/*
 * Holds a reply whose data object wraps a list of professional entries, each with a numeric proId
 * and a proName, through plain getters and setters.
 */
package com.solvador.braleto.braleto.model.bind;

import java.util.List;

public class ProfessionalModel {

    private DataEntity data;

    /**
     * Null until set, so callers must check it before reading the list.
     */
    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * May be null or empty; an empty list gives nothing to choose from.
         */
        private List<ProfessionalListEntity> professionalList;

        public List<ProfessionalListEntity> getProfessionalList() {
            return professionalList;
        }

        public void setProfessionalList(List<ProfessionalListEntity> professionalList) {
            this.professionalList = professionalList;
        }

        public static class ProfessionalListEntity {

            /**
             * Defaults to 0 when never set.
             */
            private int proId;
            private String proName;

            public int getProId() {
                return proId;
            }

            public void setProId(int proId) {
                this.proId = proId;
            }

            public String getProName() {
                return proName;
            }

            public void setProName(String proName) {
                this.proName = proName;
            }
        }
    }
}
