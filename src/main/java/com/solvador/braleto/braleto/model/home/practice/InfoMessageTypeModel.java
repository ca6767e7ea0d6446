/*
 * Holds the news type list as InfoMessageTypeModel wrapping a DataEntity with a list of
 * InfoMessageTypeListEntity items, each a type id and its name. The same entry type also serves
 * InfoQuestionTypeModel, so a change to its fields changes both lists.
 */
package com.solvador.braleto.braleto.model.home.practice;

import java.util.List;

public class InfoMessageTypeModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        private List<InfoMessageTypeListEntity> infoMessageTypeList;

        public List<InfoMessageTypeListEntity> getInfoMessageTypeList() {
            return infoMessageTypeList;
        }

        public void setInfoMessageTypeList(List<InfoMessageTypeListEntity> infoMessageTypeList) {
            this.infoMessageTypeList = infoMessageTypeList;
        }

        public static class InfoMessageTypeListEntity {

            /**
             * Unlike the profession and job type entries, these carry no level or parent, so the
             * list is flat.
             */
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
