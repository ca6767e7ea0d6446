/*
 * Holds a question list as InfoQuestionListModel wrapping a DataEntity with a list of
 * InfoQuestionListEntity items. Each entry carries the question text, the asker's name and photo,
 * flags and two counters, with plain getters and setters and no checks between fields; the list is
 * null until set and is returned by reference. The entry type is also the base of the favourite
 * question entry, so fields added here show up there too.
 */
package com.solvador.braleto.braleto.model.home.practice;

import java.util.List;

public class InfoQuestionListModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        private List<InfoQuestionListEntity> infoQuestionList;

        public List<InfoQuestionListEntity> getInfoQuestionList() {
            return infoQuestionList;
        }

        public void setInfoQuestionList(List<InfoQuestionListEntity> infoQuestionList) {
            this.infoQuestionList = infoQuestionList;
        }

        /** open "0" hides the asker's name and photo. */
        public static class InfoQuestionListEntity {

            private int queId;
            private int status;
            /**
             * An int rather than a boolean, so a caller tests it against a number, and an entry
             * that never set it holds 0.
             */
            private int canDel;
            private String name;
            private String photo;
            /**
             * A String that must be compared as text; null, the unset value, matches no code, and
             * "0".equals(getOpen()) avoids a NullPointerException.
             */
            private String open;
            private String title;
            private String content;
            /**
             * Held as a String, unlike the long times of the message and plan models, so its
             * format is whatever was set and it is not parsed here.
             */
            private String createTime;
            /**
             * Both counters are kept as set and never recomputed here, so after a local answer or
             * favourite the caller must update them itself.
             */
            private int answerCount;
            private int favoriteCount;

            public int getQueId() {
                return queId;
            }

            public void setQueId(int queId) {
                this.queId = queId;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getCanDel() {
                return canDel;
            }

            public void setCanDel(int canDel) {
                this.canDel = canDel;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getOpen() {
                return open;
            }

            public void setOpen(String open) {
                this.open = open;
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
