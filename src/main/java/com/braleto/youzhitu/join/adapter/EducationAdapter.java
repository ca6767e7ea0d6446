/*
 * Shows education entries in a swipeable RecyclerView, with each row giving the entry's
 * concat_date and school_pro text. The adapter keeps the very list it is given, because both the
 * constructor and refresh only assign the reference. Taps on a row or on its delete view go from
 * the holder's click methods to the OnClickListance set by the caller, together with the holder's
 * layout position.
 */
package com.braleto.youzhitu.join.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.braleto.youzhitu.R;
import com.braleto.youzhitu.join.model.EducationInfo;

import java.util.List;

/**
 * @description 教育情况
 */

public class EducationAdapter extends RecyclerSwipeAdapter<EducationAdapter.ViewHolder> {


    /**
     * May be null, in which case getItemCount reports zero rows and onBindViewHolder is never
     * reached.
     */
    private List<EducationInfo.DataListBean> datas;
    /**
     * Optional; while it is unset, both click handlers in the holder do nothing.
     */
    private OnClickListance onClickListance;

    public EducationAdapter(List<EducationInfo.DataListBean> datas) {
        this.datas = datas;
    }

    @Override
    public EducationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the row keeps its layout params and
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eudcation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EducationAdapter.ViewHolder viewHolder, final int position) {

        EducationInfo.DataListBean bean = datas.get(position);
        // A null field shows as empty text, so a reused row never keeps the previous entry's
        // value.
        viewHolder.concatDate.setText(bean.getConcat_date() == null ? "" : bean.getConcat_date());
        viewHolder.tvConcatName.setText(bean.getSchool_pro() == null ? "" : bean.getSchool_pro());
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return position;
    }

    /**
     * Replaces the list reference and redraws every row; passing null leaves the list showing no
     * rows.
     */
    public void refresh(List<EducationInfo.DataListBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }


    public void setOnClickListance(OnClickListance onClickListance) {
        this.onClickListance = onClickListance;
    }


    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.concat_date)
        TextView concatDate;
        @BindView(R.id.tv_concat_name)
        TextView tvConcatName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @OnClick(R.id.delete)
        void onClickDetele() {
            if (onClickListance != null) {
                // getLayoutPosition is the position as currently laid out, so right after refresh
                // it can still reflect the old layout until the next layout pass.
                onClickListance.onClickDetele(getLayoutPosition());
            }
        }

        @OnClick(R.id.rl_concat)
        void onClickItem() {
            if (onClickListance != null) {
                onClickListance.onClickItem(getLayoutPosition());
            }
        }

    }


    /**
     * Caller-side callback for the two row actions; each method receives the tapped row's layout
     * position.
     */
    public interface OnClickListance {
        void onClickDetele(int potion);

        void onClickItem(int potion);
    }
}
