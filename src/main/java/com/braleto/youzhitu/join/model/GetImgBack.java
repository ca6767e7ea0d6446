/*
 * Holds the attachment list reply: a dataList of stored pictures, each with its id and the url to
 * load it from. The list is null when never set.
 */
package com.braleto.youzhitu.join.model;

import java.util.List;

/**
 * 简历附件列表 (getUploadDetail): the id and url of each stored picture.
 */
public class GetImgBack {

    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public static class DataListBean {

        /**
         * Both values stay strings and are passed on as received.
         */
        private String upload_id;
        private String upload_url;

        public String getUpload_id() {
            return upload_id;
        }

        public void setUpload_id(String upload_id) {
            this.upload_id = upload_id;
        }

        public String getUpload_url() {
            return upload_url;
        }

        public void setUpload_url(String upload_url) {
            this.upload_url = upload_url;
        }
    }
}
