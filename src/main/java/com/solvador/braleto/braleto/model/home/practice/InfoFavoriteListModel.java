/*
 * Holds a list of favourite news items as InfoFavoriteListModel wrapping a DataEntity with a list
 * of InfoFavoriteMsgListEntity. The entry type adds nothing to the news item of PracticeModel, so
 * a favourite can be handed to any code that takes a news item.
 */
package com.solvador.braleto.braleto.model.home.practice;

import java.util.List;

public class InfoFavoriteListModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        private List<InfoFavoriteMsgListEntity> infoFavoriteMsgList;

        public List<InfoFavoriteMsgListEntity> getInfoFavoriteMsgList() {
            return infoFavoriteMsgList;
        }

        public void setInfoFavoriteMsgList(List<InfoFavoriteMsgListEntity> infoFavoriteMsgList) {
            this.infoFavoriteMsgList = infoFavoriteMsgList;
        }

        /** A favourite news item: the fields of a news item. */
        public static class InfoFavoriteMsgListEntity extends PracticeModel.DataEntity.InfoMessageListEntity {
        }
    }
}
