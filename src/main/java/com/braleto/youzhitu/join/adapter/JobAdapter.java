/*
 * Fills each job row from a posting's fields, showing null strings as empty text, and leaves only
 * the last line to info(), so a subclass such as the sent-applications list can change that one
 * line. refresh() swaps in a new backing list and redraws.
 */
package com.braleto.youzhitu.join.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braleto.youzhitu.R;
import com.braleto.youzhitu.join.model.FindpageJson;
import com.trj.tlib.adapter.TBaseAdapter;

import java.util.List;

/**
 * 招聘列表: one row per job posting (item_job).
 */
public class JobAdapter extends TBaseAdapter<FindpageJson.DataListBean> {

    public JobAdapter(Context context, List<FindpageJson.DataListBean> datas) {
        super(context, datas);
    }

    /**
     * Replaces the list reference held by the base adapter rather than appending to it, then
     * redraws every row.
     */
    public void refresh(List<FindpageJson.DataListBean> datas) {
        tList = datas;
        notifyDataSetChanged();
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no row to recycle; a recycled row keeps its old texts until
        // all five setText calls below overwrite them.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_job, parent, false);
        }
        FindpageJson.DataListBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_job_name)).setText(TextRowAdapter.text(bean.getJob_name()));
        ((TextView) convertView.findViewById(R.id.tv_pay)).setText(TextRowAdapter.text(bean.getSalary()));
        ((TextView) convertView.findViewById(R.id.tv_enp_name)).setText(TextRowAdapter.text(bean.getEnp_name()));
        ((TextView) convertView.findViewById(R.id.tv_city)).setText(TextRowAdapter.text(bean.getRegion_name()));
        ((TextView) convertView.findViewById(R.id.tv_info)).setText(info(bean));
        return convertView;
    }

    /** The last line of the row. */
    protected String info(FindpageJson.DataListBean bean) {
        // Example: qualifications 本科, property 全职 and three invited gives "本科 | 全职 | 招3人"; a null
        // qualification leaves the first part empty.
        return TextRowAdapter.text(bean.getQualifications()) + " | " + TextRowAdapter.text(bean.getProperty())
                + " | 招" + bean.getInvite_num() + "人";
    }
}
