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

        public static class InfoFavoriteQueListEntity {

            private int queId;
            private String photo;
            private String name;
            private String title;
            private String content;
            private String createTime;
            private int answerCount;
            private int favoriteCount;

            public int getQueId() {
                return queId;
            }

            public void setQueId(int queId) {
                this.queId = queId;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public int getAnswerCount() {
                return answerCount;
            }

            public void setAnswerCount(int answerCount) {
                this.answerCount = answerCount;
            }

            public int getFavoriteCount() {
                return favoriteCount;
            }

            public void setFavoriteCount(int favoriteCount) {
                this.favoriteCount = favoriteCount;
            }
        }
    }
}
