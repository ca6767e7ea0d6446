package com.braleto.youzhitu.join.model;


import java.util.List;

/**
 * 行业类型列表: data.professionTypeList, every level in one flat list (type 0/1/2, children point
 * at their parent's typeId through parentId).
 */
public class TreadTypeList {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ProfessionTypeListBean> professionTypeList;

        public List<ProfessionTypeListBean> getProfessionTypeList() {
            return professionTypeList;
        }

        public void setProfessionTypeList(List<ProfessionTypeListBean> professionTypeList) {
            this.professionTypeList = professionTypeList;
        }

        public static class ProfessionTypeListBean {

            private int type;
            private int typeId;
            private int parentId;
            private String typeName;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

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

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            // 选择器上显示的文字
            public String getPickerViewText() {
                return typeName;
            }
        }
    }
}
