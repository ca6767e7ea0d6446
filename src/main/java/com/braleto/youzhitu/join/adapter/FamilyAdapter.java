package com.braleto.youzhitu.join.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.braleto.youzhitu.R;
import com.braleto.youzhitu.join.model.Family;

import java.util.List;

/**
 * 家庭成员: the relation on the left, the name on the right (item_english row).
 */
public class FamilyAdapter extends RecyclerSwipeAdapter<FamilyAdapter.ViewHolder> {

    private List<Family> datas;
    private OnClickListance onClickListance;

    public FamilyAdapter(List<Family> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_english, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Family bean = datas.get(position);
        viewHolder.concatDate.setText(bean.getTies() == null ? "" : bean.getTies());
        viewHolder.tvConcatName.setText(bean.getName() == null ? "" : bean.getName());
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return position;
    }

    public void setOnClickListance(OnClickListance onClickListance) {
        this.onClickListance = onClickListance;
    }

    public interface OnClickListance {
        void onClickDetele(int potion);

        void onClickItem(int potion);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView concatDate;
        TextView tvConcatName;

        ViewHolder(View itemView) {
            super(itemView);
            concatDate = (TextView) itemView.findViewById(R.id.concat_date);
            tvConcatName = (TextView) itemView.findViewById(R.id.tv_concat_name);
            itemView.findViewById(R.id.delete).setOnClickListener(this);
            itemView.findViewById(R.id.rl_concat).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onClickListance == null) return;
            if (v.getId() == R.id.delete) {
                onClickListance.onClickDetele(getLayoutPosition());
            } else {
                onClickListance.onClickItem(getLayoutPosition());
            }
        }
    }
}
