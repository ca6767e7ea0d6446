/*
 * Holds the language ability reply. dataList has one entry per language, with its id, the language
 * and its name text. Each entry also has two skill levels, each stored both as an index and as its
 * display text.
 */
package com.braleto.youzhitu.join.model;

import java.util.List;

/**
 * 语言能力列表 (getLanguageDetail).
 */
public class Language {

    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * listen_speak and write_read are indexes into 一般/良好/熟练/精通; the *_name fields are their texts.
     */
    public static class DataListBean {

        private String language_id;
        private String language;
        private String language_name;
        /**
         * An int, so an absent level reads as 0, which by the scale above is the first level, 一般.
         */
        private int listen_speak;
        /**
         * Kept beside the index so a list can show the level without looking it up. Nothing here
         * keeps the two in step, so setting one leaves the other unchanged.
         */
        private String listen_speak_name;
        /**
         * Same scheme as listen_speak: an absent value reads as 0.
         */
        private int write_read;
        private String write_read_name;

        public String getLanguage_id() {
            return language_id;
        }

        public void setLanguage_id(String language_id) {
            this.language_id = language_id;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getLanguage_name() {
            return language_name;
        }

        public void setLanguage_name(String language_name) {
            this.language_name = language_name;
        }

        public int getListen_speak() {
            return listen_speak;
        }

        public void setListen_speak(int listen_speak) {
            this.listen_speak = listen_speak;
        }

        public String getListen_speak_name() {
            return listen_speak_name;
        }

        public void setListen_speak_name(String listen_speak_name) {
            this.listen_speak_name = listen_speak_name;
        }

        public int getWrite_read() {
            return write_read;
        }

        public void setWrite_read(int write_read) {
            this.write_read = write_read;
        }

        public String getWrite_read_name() {
            return write_read_name;
        }

        public void setWrite_read_name(String write_read_name) {
            this.write_read_name = write_read_name;
        }
    }
}
