package com.braleto.youzhitu.join.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braleto.youzhitu.R;
import com.braleto.youzhitu.join.model.SendJobList;

import java.util.List;

/**
 * 我的投递: one row per sent application, in the same row layout as the job list.
 */
public class SendJobAdapter extends BaseAdapter {

    private Context context;
    private List<SendJobList.DataListBean> datas;

    public SendJobAdapter(Context context, List<SendJobList.DataListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void refresh(List<SendJobList.DataListBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JobAdapter.JobHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_job, parent, false);
            holder = new JobAdapter.JobHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (JobAdapter.JobHolder) convertView.getTag();
        }
        SendJobList.DataListBean bean = datas.get(position);
        holder.tvJobName.setText(JobAdapter.text(bean.getJob_name()));
        holder.tvPay.setText(JobAdapter.text(bean.getSalary()));
        holder.tvEnpName.setText(JobAdapter.text(bean.getEnp_name()));
        holder.tvCity.setText(JobAdapter.text(bean.getRegion_name()));
        holder.tvInfo.setText("投递时间：" + JobAdapter.text(bean.getApply_time()));
        return convertView;
    }
}
