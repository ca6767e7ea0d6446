/*
 * Holds the home news envelope: an error code and message next to a data object that carries the
 * news list.
 */
package com.solvador.braleto.braleto.model.home;

/** Home news reply; error_no "40012" carries a message in error_msg. */
public class HomeContentData {

    /**
     * A String, so the "40012" test needs equals.
     */
    private String error_no;
    private String error_msg;
    /**
     * Null until set; the list is read through HomeContentList.
     */
    private HomeContentList data;

    public String getError_no() {
        return error_no;
    }

    public void setError_no(String error_no) {
        this.error_no = error_no;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public HomeContentList getData() {
        return data;
    }

    public void setData(HomeContentList data) {
        this.data = data;
    }
}
