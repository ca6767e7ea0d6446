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

    /** A project as in the preview, with the id the editor needs. */
    public static class DataListBean extends Preview.ListBean {

        private String project_id;

        public String getProject_id() {
            return project_id;
        }

        public void setProject_id(String project_id) {
            this.project_id = project_id;
        }
    }
}
