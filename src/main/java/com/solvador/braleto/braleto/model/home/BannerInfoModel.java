/*
 * Holds the home banner reply, where the top-level data is itself the list of pictures, each only
 * an image URL.
 */
package com.solvador.braleto.braleto.model.home;

import java.util.List;

/** Home banner: data is an array of pictures. */
public class BannerInfoModel {

    /**
     * A list directly, not an object wrapping a list as in the other replies.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stays null when never set.
         */
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
