/*
 * Holds a flat list of profession types in which each entry names its own level and its parent, so
 * a three-level tree is rebuilt by the caller from parentId links rather than stored nested. The
 * model wraps one DataEntity whose list is null until set, and getters return the stored
 * references.
 */
package com.solvador.braleto.braleto.model.home.application;

import java.util.List;

public class IndustryModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        private List<ProfessionTypeListEntity> professionTypeList;

        public List<ProfessionTypeListEntity> getProfessionTypeList() {
            return professionTypeList;
        }

        public void setProfessionTypeList(List<ProfessionTypeListEntity> professionTypeList) {
            this.professionTypeList = professionTypeList;
        }

        /** type 0, 1, 2 is the level; parentId is the typeId of the level above. */
        public static class ProfessionTypeListEntity {

            /**
             * typeId is the value a child entry holds in parentId; nothing here prevents two
             * entries from sharing one typeId.
             */
            private int typeId;
            private int parentId;
            /**
             * An int that reads 0 until set, so an entry whose level was never set looks like a
             * top-level entry.
             */
            private int type;
            private String typeName;

            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            // The option pickers show an item by its toString().
            @Override
            public String toString() {
                // Returns null, not an empty string, when typeName was never set.
                return typeName;
            }
        }
    }
}
