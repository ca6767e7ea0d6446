/*
 * Holds the published work list as DataBean rows placed directly under data, with no wrapping
 * entity. MyWorkListModel.DataBean extends DataBean, so these fields define the rows of both the
 * published and the submitted lists.
 */
package com.solvador.braleto.braleto.model.home.work;

import java.util.List;

/** Published work: data is an array. */
public class ReleaseWorkListModel {

    /**
     * Null until setData runs; an empty list and null are kept apart.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String work_name;
        /**
         * Finish and publish times are kept as text and never parsed here.
         */
        private String finish_time;
        private String publish_time;
        /** "2": a published work is read in its detail page, not edited. */
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWork_name() {
            return work_name;
        }

        public void setWork_name(String work_name) {
            this.work_name = work_name;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public void setFinish_time(String finish_time) {
            this.finish_time = finish_time;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
