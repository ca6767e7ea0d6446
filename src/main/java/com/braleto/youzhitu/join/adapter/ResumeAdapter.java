/*
 * Shows each résumé section's name with a state label: 选填 for optional sections, otherwise 已完成
 * when done is "1" and 未完成 for anything else.
 */
package com.braleto.youzhitu.join.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braleto.youzhitu.R;
import com.braleto.youzhitu.join.model.ResumeItem;
import com.trj.tlib.adapter.TBaseAdapter;

import java.util.List;

/**
 * 简历目录: each resume section with its state (已完成 / 未完成 / 选填).
 */
public class ResumeAdapter extends TBaseAdapter<ResumeItem> {

    public ResumeAdapter(List<ResumeItem> datas, Context context) {
        super(context, datas);
    }

    public void refresh(List<ResumeItem> datas) {
        tList = datas;
        notifyDataSetChanged();
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_resume, parent, false);
        }
        ResumeItem item = getItem(position);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tvState = (TextView) convertView.findViewById(R.id.tv_state);
        tvName.setText(item.getName());
        // The optional test runs first, so an optional section that is already filled in still
        // reads 选填.
        if (item.isOptional()) {
            tvState.setText("选填");
            tvState.setTextColor(Color.GRAY);
        } else if ("1".equals(item.getDone())) {
            tvState.setText("已完成");
            tvState.setTextColor(Color.GRAY);
        } else {
            // Every branch sets a color, because a recycled row that was red must turn gray again.
            tvState.setText("未完成");
            tvState.setTextColor(Color.RED);
        }
        return convertView;
    }
}
