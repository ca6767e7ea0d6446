package com.solvador.braleto.braleto.model.home.practice;

import java.util.List;

public class InfoQuestionTypeModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        private List<InfoQuestionTypeListEntity> infoQuestionTypeList;

        public List<InfoQuestionTypeListEntity> getInfoQuestionTypeList() {
            return infoQuestionTypeList;
        }

        public void setInfoQuestionTypeList(List<InfoQuestionTypeListEntity> infoQuestionTypeList) {
            this.infoQuestionTypeList = infoQuestionTypeList;
        }

        public static class InfoQuestionTypeListEntity {

            private int typeId;
            private String typeName;

            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }
        }
    }
}
