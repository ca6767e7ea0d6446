/*
 * Shows the reward entries of a resume preview as a list, one row per Preview.RewardListBean.
 * onCreateViewHolder inflates the row layout, and the ViewHolder binds its views through
 * ButterKnife. onBindViewHolder fills each text view with a fixed label followed by the bean's
 * value. The list reference is shared with the caller: refresh swaps it and redraws every row.
 */
package com.braleto.youzhitu.join.resume.preview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvador.braleto.braleto.utils.StringUtil;
import com.braleto.youzhitu.R;
import com.braleto.youzhitu.join.model.Preview;

import java.util.List;

public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.ViewHolder> {
    /**
     * Held by reference, not copied; the caller's changes to it show only after a notify call, and
     * a null list makes getItemCount and onBindViewHolder throw.
     */
    private List<Preview.RewardListBean> datas;

    public RewardAdapter(List<Preview.RewardListBean> datas) {
        this.datas = datas;
    }

    @Override
    public RewardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still lets the row's layout params come from it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_reward_item, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_is_cadre)
        TextView tvIsCadre;
        @BindView(R.id.tv_cadre_rank)
        TextView tvCadreRank;
        @BindView(R.id.tv_cadre_name)
        TextView tvCadreName;
        @BindView(R.id.tv_start_date)
        TextView tvStartDate;
        @BindView(R.id.tv_end_date)
        TextView tvEndDate;
        @BindView(R.id.tv_certificate)
        TextView tvCertificate;
        @BindView(R.id.tv_movement)
        TextView tvMovement;
        @BindView(R.id.tv_practice)
        TextView tvPractice;
        @BindView(R.id.ll_info)
        LinearLayout llInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RewardAdapter.ViewHolder holder, int position) {
        Preview.RewardListBean bean = datas.get(position);
        // Where StringUtil.isEmpty reports the value empty, only the label is shown; a value such
        // as "Yes" is appended right after the label's colon.
        holder.tvIsCadre.setText(StringUtil.isEmpty(bean.getIs_cadre()) ? "是否学生干部：" : "是否学生干部：" + bean.getIs_cadre());
        // Always made visible on bind; nothing in this adapter hides it.
        holder.llInfo.setVisibility(View.VISIBLE);
        holder.tvCadreRank.setText(StringUtil.isEmpty(bean.getCadre_rank()) ? "干部级别：" : "干部级别：" + bean.getCadre_rank());
        holder.tvCadreName.setText(StringUtil.isEmpty(bean.getCadre_name()) ? "干部名称：" : "干部名称：" + bean.getCadre_name());
        holder.tvStartDate.setText(StringUtil.isEmpty(bean.getStart_date()) ? "开始时间：" : "开始时间：" + bean.getStart_date());
        holder.tvEndDate.setText(StringUtil.isEmpty(bean.getEnd_date()) ? "结束时间：" : "结束时间：" + bean.getEnd_date());
        holder.tvCertificate.setText(StringUtil.isEmpty(bean.getCertificate()) ? "专业资格证书：" : "专业资格证书：" + bean.getCertificate());
        holder.tvMovement.setText(StringUtil.isEmpty(bean.getActivity()) ? "校内活动：" : "校内活动：" + bean.getActivity());
        holder.tvPractice.setText(StringUtil.isEmpty(bean.getPractice()) ? "社会实践：" : "社会实践：" + bean.getPractice());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void refresh(List<Preview.RewardListBean> datas) {
        this.datas = datas;
        // notifyDataSetChanged rebinds all rows without item animations, whatever actually
        // changed.
        notifyDataSetChanged();
    }
}
