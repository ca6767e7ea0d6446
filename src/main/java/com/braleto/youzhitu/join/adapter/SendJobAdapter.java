package com.braleto.youzhitu.join.adapter;

import android.content.Context;

import com.braleto.youzhitu.join.model.SendJobList;

import java.util.List;

/**
 * 我的投递: the job list's rows for the sent applications, the last line giving the time sent.
 */
public class SendJobAdapter extends JobAdapter {

    public SendJobAdapter(Context context, List<SendJobList.DataListBean> datas) {
        super(context, datas);
    }

    @Override
    protected String info(SendJobList.DataListBean bean) {
        return "投递时间：" + TextRowAdapter.text(bean.getApply_time());
    }
}
