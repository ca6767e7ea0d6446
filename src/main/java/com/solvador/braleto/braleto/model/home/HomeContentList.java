/*
 * Holds the list of home news items read through HomeContentData. Each HomeContentModel keeps its
 * id and read count as ints and its other details as strings, with plain getters and setters and
 * no logic.
 */
package com.solvador.braleto.braleto.model.home;

import java.util.List;

public class HomeContentList {

    /**
     * Null until set; order is kept as set.
     */
    private List<HomeContentModel> infoMessageList;

    public List<HomeContentModel> getInfoMessageList() {
        return infoMessageList;
    }

    public void setInfoMessageList(List<HomeContentModel> infoMessageList) {
        this.infoMessageList = infoMessageList;
    }

    /** typeId "1" hot, "2" news, "3" talks. */
    public static class HomeContentModel {

        /**
         * Defaults to 0 when never set.
         */
        private int mgId;
        private String title;
        private String content;
        /**
         * Kept as text; nothing here parses it as a time.
         */
        private String create_time;
        /**
         * Defaults to 0 when never set.
         */
        private int read_num;
        /**
         * Stays null when never set.
         */
        private String picture;
        /**
         * A String, so tests against "1", "2" or "3" need equals; any other value has no meaning
         * here.
         */
        private String typeId;
        /**
         * Stays null when never set.
         */
        private String shareUrl;
        /**
         * Plain text with no values defined in this class.
         */
        private String status;

        public int getMgId() {
            return mgId;
        }

        public void setMgId(int mgId) {
            this.mgId = mgId;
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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getRead_num() {
            return read_num;
        }

        public void setRead_num(int read_num) {
            this.read_num = read_num;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
