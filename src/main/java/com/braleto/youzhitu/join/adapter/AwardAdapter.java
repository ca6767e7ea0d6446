package com.braleto.youzhitu.join.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braleto.youzhitu.R;
import com.braleto.youzhitu.join.model.Scholarship;

import java.util.List;

/**
 * 奖学金 shown read-only on the award screen: type and grade on one line.
 */
public class AwardAdapter extends RecyclerView.Adapter<AwardAdapter.ViewHolder> {

    private List<Scholarship.DataListBean> datas;

    public AwardAdapter(List<Scholarship.DataListBean> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hobby_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Scholarship.DataListBean bean = datas.get(position);
        String type = bean.getScholarship_type_name() == null ? "" : bean.getScholarship_type_name();
        String grade = bean.getScholarship_grade_name() == null ? "" : bean.getScholarship_grade_name();
        holder.tvContent.setText(type + "  " + grade);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void refresh(List<Scholarship.DataListBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
