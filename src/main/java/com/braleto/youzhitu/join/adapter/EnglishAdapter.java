/*
 * Lists English certificate entries in a swipeable RecyclerView, with each row showing the entry's
 * get_time text and certificate text. The adapter keeps the very list it is given, since both the
 * constructor and refresh only assign the reference. Taps on a row or on its delete view pass from
 * the holder's click methods to the caller's OnClickListance, carrying the holder's layout
 * position.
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
import com.braleto.youzhitu.join.model.EngilshCertificate;

import java.util.List;

/**
 * @description 英语
 */

public class EnglishAdapter extends RecyclerSwipeAdapter<EnglishAdapter.ViewHolder> {

    /**
     * May be null, in which case getItemCount returns zero and no row is ever bound.
     */
    private List<EngilshCertificate.DataListBean> datas;
    /**
     * Optional; while it is null, taps on a row or on its delete view are ignored.
     */
    private OnClickListance onClickListance;

    public EnglishAdapter(List<EngilshCertificate.DataListBean> datas) {
        this.datas = datas;
    }

    @Override
    public EnglishAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached, because RecyclerView
        // adds each row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_english, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EnglishAdapter.ViewHolder viewHolder, final int position) {

        EngilshCertificate.DataListBean bean = datas.get(position);
        // A null get_time or certificate becomes empty text, so a recycled row never shows the
        // previous entry's values.
        viewHolder.concatDate.setText(bean.getGet_time() == null ? "" : bean.getGet_time());
        viewHolder.tvConcatName.setText(bean.getCertificate() == null ? "" : bean.getCertificate());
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
     * Swaps in the new list and redraws all rows; a null list leaves the view with no rows.
     */
    public void refresh(List<EngilshCertificate.DataListBean> datas) {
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
                // getLayoutPosition gives the position in the current layout, which can differ
                // from the adapter data right after refresh until the next layout pass.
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
     * Callback supplied by the caller for the two row actions; both methods get the tapped row's
     * layout position.
     */
    public interface OnClickListance {
        void onClickDetele(int potion);

        void onClickItem(int potion);
    }
}
