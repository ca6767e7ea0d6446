/*
 * Holds a list of enterprises, each an id with its name, wrapped as ComModel to DataEntity to a
 * list of EnterpriseListEntity. Getters hand back the stored list itself and setters keep what
 * they are given, so the list is null until set and shared with whoever set it.
 */
package com.solvador.braleto.braleto.model.home.application;

import java.util.List;

public class ComModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        private List<EnterpriseListEntity> enterpriseList;

        public List<EnterpriseListEntity> getEnterpriseList() {
            return enterpriseList;
        }

        public void setEnterpriseList(List<EnterpriseListEntity> enterpriseList) {
            this.enterpriseList = enterpriseList;
        }

        public static class EnterpriseListEntity {

            private int enpId;
            private String enpName;

            public int getEnpId() {
                return enpId;
            }

            public void setEnpId(int enpId) {
                this.enpId = enpId;
            }

            public String getEnpName() {
                return enpName;
            }

            public void setEnpName(String enpName) {
                this.enpName = enpName;
            }
        }
    }
}
