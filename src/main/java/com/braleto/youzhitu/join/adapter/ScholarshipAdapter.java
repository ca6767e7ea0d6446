package com.braleto.youzhitu.join.adapter;

import com.braleto.youzhitu.join.model.Scholarship;

import java.util.List;

/**
 * 奖学金 in the English certificate row: the scholarship type and its grade.
 */
public class ScholarshipAdapter extends EnglishAdapter {

    private List<Scholarship.DataListBean> datas;

    public ScholarshipAdapter(List<Scholarship.DataListBean> datas) {
        super(null);
        this.datas = datas;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Scholarship.DataListBean bean = datas.get(position);
        viewHolder.concatDate.setText(TextRowAdapter.text(bean.getScholarship_type_name()));
        viewHolder.tvConcatName.setText(TextRowAdapter.text(bean.getScholarship_grade_name()));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /** Takes the place of EnglishAdapter.refresh, whose list parameter has the same erasure. */
    @Override
    @SuppressWarnings("unchecked")
    public void refresh(List datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }
}
