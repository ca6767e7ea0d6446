package com.braleto.youzhitu.join.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braleto.youzhitu.R;
import com.braleto.youzhitu.join.model.ResumeItem;

import java.util.List;

/**
 * 简历目录: each resume section with its state (已完成 / 未完成 / 选填).
 */
public class ResumeAdapter extends BaseAdapter {

    private List<ResumeItem> datas;
    private Context context;

    public ResumeAdapter(List<ResumeItem> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    public void refresh(List<ResumeItem> datas) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_resume, parent, false);
        }
        ResumeItem item = datas.get(position);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tvState = (TextView) convertView.findViewById(R.id.tv_state);
        tvName.setText(item.getName());
        if (item.isOptional()) {
            tvState.setText("选填");
            tvState.setTextColor(Color.GRAY);
        } else if ("1".equals(item.getDone())) {
            tvState.setText("已完成");
            tvState.setTextColor(Color.GRAY);
        } else {
            tvState.setText("未完成");
            tvState.setTextColor(Color.RED);
        }
        return convertView;
    }
}
