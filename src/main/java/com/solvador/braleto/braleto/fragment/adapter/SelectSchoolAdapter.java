/*
 * Binds a list of school entries to list rows, each row showing only the school's name in a single
 * text field; recycled rows are reused and given the new name.
 */
package com.solvador.braleto.braleto.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braleto.youzhitu.R;
import com.solvador.braleto.braleto.model.SchoolListModel;
import com.trj.tlib.adapter.TBaseAdapter;

import java.util.List;

/**
 * School names matching the login screen's search text (one row per school).
 */
public class SelectSchoolAdapter extends TBaseAdapter<SchoolListModel.DataListBean> {

    public SelectSchoolAdapter(Context context, List<SchoolListModel.DataListBean> list) {
        super(context, list);
    }

    /**
     * The inflater and getItem used here are inherited from TBaseAdapter.
     */
    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is passed; a reused row still gets its text
        // set below, so it never keeps an old school's name.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_text1)).setText(getItem(position).getSch_name());
        return convertView;
    }
}
