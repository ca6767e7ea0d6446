package com.braleto.youzhitu.join.resume.preview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvador.braleto.braleto.utils.StringUtil;
import com.braleto.youzhitu.R;
import com.braleto.youzhitu.join.model.Preview;

import java.util.List;

/**
 * 项目经验 in the preview: dates, project name, duty.
 */
public class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.ViewHolder> {
    private List<Preview.ListBean> datas;

    public ProjectAdapter(List<Preview.ListBean> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_exp_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Preview.ListBean bean = datas.get(position);
        holder.tvDate.setText(StringUtil.isEmpty(bean.getConcat_date()) ? "" : bean.getConcat_date());
        holder.tvName.setText(StringUtil.isEmpty(bean.getProject_name()) ? "" : bean.getProject_name());
        holder.tvDuty.setText("职务 ：" + (StringUtil.isEmpty(bean.getProject_dutie()) ? "" : bean.getProject_dutie()));
    }

    /**
     * The list comes straight from the parsed reply and is null when its key is missing.
     */
    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void refresh(List<Preview.ListBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;
        TextView tvName;
        TextView tvDuty;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvDuty = (TextView) itemView.findViewById(R.id.tv_duty);
        }
    }
}
