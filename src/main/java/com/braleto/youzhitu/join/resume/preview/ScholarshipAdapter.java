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
 * 奖学金 in the preview, one line each.
 */
public class ScholarshipAdapter extends RecyclerView.Adapter<ScholarshipAdapter.ViewHolder> {
    private List<Preview.ScholarshipGradeListBean> datas;

    public ScholarshipAdapter(List<Preview.ScholarshipGradeListBean> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hobby_content, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Preview.ScholarshipGradeListBean bean = datas.get(position);
        holder.tvContent.setText(StringUtil.isEmpty(bean.getScholarship_grade()) ? "" : bean.getScholarship_grade());
    }

    /**
     * The list comes straight from the parsed reply and is null when its key is missing.
     */
    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void refresh(List<Preview.ScholarshipGradeListBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
