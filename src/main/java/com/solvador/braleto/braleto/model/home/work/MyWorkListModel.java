package com.solvador.braleto.braleto.model.home.work;

import java.util.List;

/** Submitted work: data is an array of rows shaped as the published ones. */
public class MyWorkListModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends ReleaseWorkListModel.DataBean {
    }
}
