/*
 * Holds a news list as PracticeModel wrapping a DataEntity with a list of InfoMessageListEntity
 * items, each holding a news item's id, status, share link, title, content, time, favourite count
 * and picture. Getters return the stored references and setters keep what they are given; the list
 * is null until set. InfoMessageListEntity is also the base of the favourite news entry, so a
 * field added here appears in favourites as well.
 */
package com.solvador.braleto.braleto.model.home.practice;

import java.util.List;

public class PracticeModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        private List<InfoMessageListEntity> infoMessageList;

        public List<InfoMessageListEntity> getInfoMessageList() {
            return infoMessageList;
        }

        public void setInfoMessageList(List<InfoMessageListEntity> infoMessageList) {
            this.infoMessageList = infoMessageList;
        }

        public static class InfoMessageListEntity {

            private int msgId;
            private int status;
            /**
             * shareUrl and picture are plain Strings with no URL check here; an unset one is null.
             */
            private String shareUrl;
            private String title;
            private String content;
            /**
             * Held as a String, so its format is whatever was set and it is not parsed here.
             */
            private String createTime;
            /**
             * Kept as set; nothing recounts it, so a local favourite or unfavourite must update it
             * through setFavoriteCount.
             */
            private int favoriteCount;
            private String picture;

            public int getMsgId() {
                return msgId;
            }

            public void setMsgId(int msgId) {
                this.msgId = msgId;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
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
        }
    }
}
