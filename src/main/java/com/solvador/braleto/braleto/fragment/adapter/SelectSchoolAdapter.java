package com.solvador.braleto.braleto.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvador.braleto.braleto.model.SchoolListModel;

import java.util.List;

/**
 * School names matching the login screen's search text (one row per school).
 */
public class SelectSchoolAdapter extends BaseAdapter {
    private Context mContext;
    private List<SchoolListModel.DataListBean> mList;

    public SelectSchoolAdapter(Context context, List<SchoolListModel.DataListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(mContext);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    mContext.getResources().getDisplayMetrics());
            tv.setPadding(pad, pad, pad, pad);
            tv.setTextSize(15);
            tv.setTextColor(Color.DKGRAY);
        }
        tv.setText(mList.get(position).getSch_name());
        return tv;
    }
}
