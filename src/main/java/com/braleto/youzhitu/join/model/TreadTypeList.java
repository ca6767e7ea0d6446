package com.braleto.youzhitu.join.model;

import com.solvador.braleto.braleto.model.home.application.IndustryModel;

import java.util.List;

/**
 * 行业类型列表 (getprofessionTypeList): the reply IndustryModel reads, under the names the resume
 * screens use.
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

        /** The picker shows the entry by its toString(), the type name. */
        public static class ProfessionTypeListBean extends IndustryModel.DataEntity.ProfessionTypeListEntity {
        }
    }
}
