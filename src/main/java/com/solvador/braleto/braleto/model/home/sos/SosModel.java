/*
 * Wraps one drafted help text in a DataEntity under data; getData() and getContent() both return
 * null until their setters run, so callers check each step.
 */
package com.solvador.braleto.braleto.model.home.sos;

/** The drafted help text for the current address. */
public class SosModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
