package com.braleto.youzhitu.join.model;

import java.util.List;

/**
 * 项目经验列表 (getJobProjectDetail).
 */
public class ProjectInfo {

    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public static class DataListBean {

        private String project_id;
        private String project_name;
        private String project_start_date;
        private String project_end_date;
        private String project_dutie;
        private String concat_date;
        private String concat_project_dutie;

        public String getProject_id() {
            return project_id;
        }

        public void setProject_id(String project_id) {
            this.project_id = project_id;
        }

        public String getProject_name() {
            return project_name;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public String getProject_start_date() {
            return project_start_date;
        }

        public void setProject_start_date(String project_start_date) {
            this.project_start_date = project_start_date;
        }

        public String getProject_end_date() {
            return project_end_date;
        }

        public void setProject_end_date(String project_end_date) {
            this.project_end_date = project_end_date;
        }

        public String getProject_dutie() {
            return project_dutie;
        }

        public void setProject_dutie(String project_dutie) {
            this.project_dutie = project_dutie;
        }

        public String getConcat_date() {
            return concat_date;
        }

        public void setConcat_date(String concat_date) {
            this.concat_date = concat_date;
        }

        public String getConcat_project_dutie() {
            return concat_project_dutie;
        }

        public void setConcat_project_dutie(String concat_project_dutie) {
            this.concat_project_dutie = concat_project_dutie;
        }
    }
}
