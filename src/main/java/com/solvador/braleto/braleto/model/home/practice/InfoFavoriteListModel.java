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

        public static class InfoFavoriteMsgListEntity {

            private int msgId;
            private String title;
            private String content;
            private String createTime;
            private int favoriteCount;
            private String picture;
            private String shareUrl;

            public int getMsgId() {
                return msgId;
            }

            public void setMsgId(int msgId) {
                this.msgId = msgId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getFavoriteCount() {
                return favoriteCount;
            }

            public void setFavoriteCount(int favoriteCount) {
                this.favoriteCount = favoriteCount;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }
        }
    }
}
