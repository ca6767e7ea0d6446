package com.braleto.youzhitu.join.model;

/**
 * Reply of uploadPicComm: picUrl is where the server keeps the uploaded picture.
 */
public class UploadImgBack {

    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
