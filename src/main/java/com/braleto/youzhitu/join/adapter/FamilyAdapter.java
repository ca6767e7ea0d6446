package com.braleto.youzhitu.join.adapter;

import com.braleto.youzhitu.join.model.Family;

import java.util.List;

/**
 * 家庭成员 in the English certificate row: the relation on the left, the name on the right.
 */
public class FamilyAdapter extends EnglishAdapter {

    private final List<Family> datas;

    public FamilyAdapter(List<Family> datas) {
        super(null);
        this.datas = datas;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Family bean = datas.get(position);
        viewHolder.concatDate.setText(TextRowAdapter.text(bean.getTies()));
        viewHolder.tvConcatName.setText(TextRowAdapter.text(bean.getName()));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
