/*
 * Holds a list of favourite questions as InfoFavoriteListModelOne wrapping a DataEntity with a
 * list of InfoFavoriteQueListEntity. The entry type adds nothing to the question entry of
 * InfoQuestionListModel, so each favourite can go wherever a question entry is accepted.
 */
package com.solvador.braleto.braleto.model.home.practice;

import java.util.List;

public class InfoFavoriteListModelOne {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        private List<InfoFavoriteQueListEntity> infoFavoriteQueList;

        public List<InfoFavoriteQueListEntity> getInfoFavoriteQueList() {
            return infoFavoriteQueList;
        }

        public void setInfoFavoriteQueList(List<InfoFavoriteQueListEntity> infoFavoriteQueList) {
            this.infoFavoriteQueList = infoFavoriteQueList;
        }

        /** A favourite question: the fields of a question of the question list. */
        public static class InfoFavoriteQueListEntity extends InfoQuestionListModel.DataEntity.InfoQuestionListEntity {
        }
    }
}
