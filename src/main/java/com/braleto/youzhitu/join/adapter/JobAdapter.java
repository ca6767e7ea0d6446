package com.braleto.youzhitu.join.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braleto.youzhitu.R;
import com.braleto.youzhitu.join.model.FindpageJson;

import java.util.List;

/**
 * 招聘列表: one row per job posting (item_job).
 */
public class JobAdapter extends BaseAdapter {

    private Context context;
    private List<FindpageJson.DataListBean> datas;

    public JobAdapter(Context context, List<FindpageJson.DataListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void refresh(List<FindpageJson.DataListBean> datas) {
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
        JobHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_job, parent, false);
            holder = new JobHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (JobHolder) convertView.getTag();
        }
        FindpageJson.DataListBean bean = datas.get(position);
        holder.tvJobName.setText(text(bean.getJob_name()));
        holder.tvPay.setText(text(bean.getSalary()));
        holder.tvEnpName.setText(text(bean.getEnp_name()));
        holder.tvCity.setText(text(bean.getRegion_name()));
        holder.tvInfo.setText(text(bean.getQualifications()) + " | " + text(bean.getProperty())
                + " | 招" + bean.getInvite_num() + "人");
        return convertView;
    }

    static String text(String s) {
        return s == null ? "" : s;
    }

    /**
     * The views of one item_job row; SendJobAdapter uses the same row.
     */
    static class JobHolder {
        TextView tvJobName;
        TextView tvPay;
        TextView tvEnpName;
        TextView tvCity;
        TextView tvInfo;

        JobHolder(View view) {
            tvJobName = (TextView) view.findViewById(R.id.tv_job_name);
            tvPay = (TextView) view.findViewById(R.id.tv_pay);
            tvEnpName = (TextView) view.findViewById(R.id.tv_enp_name);
            tvCity = (TextView) view.findViewById(R.id.tv_city);
            tvInfo = (TextView) view.findViewById(R.id.tv_info);
        }
    }
}
