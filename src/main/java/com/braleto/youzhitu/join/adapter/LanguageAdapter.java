/*
 * Lists language entries in a swipeable RecyclerView, reusing the item_english row layout, with
 * language_name in the row's date text view and language in its name text view. The adapter holds
 * the list it is given by reference, with no copy in the constructor or in refresh. Row and delete
 * taps travel from the holder's click methods to the caller's OnClickListance together with the
 * holder's layout position.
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
import com.braleto.youzhitu.join.model.Language;

import java.util.List;

public class LanguageAdapter extends RecyclerSwipeAdapter<LanguageAdapter.ViewHolder> {

    /**
     * May be null, in which case getItemCount returns zero and onBindViewHolder is not called.
     */
    private List<Language.DataListBean> datas;
    /**
     * Optional; while it is unset, both holder click handlers return without doing anything.
     */
    private OnClickListance onClickListance;

    public LanguageAdapter(List<Language.DataListBean> datas) {
        this.datas = datas;
    }

    @Override
    public LanguageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent supplying layout params but without attaching it, since
        // RecyclerView attaches each row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_english, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LanguageAdapter.ViewHolder viewHolder, final int position) {

        Language.DataListBean bean = datas.get(position);
        // A null field becomes empty text, so a reused row does not keep the previous entry's
        // text.
        viewHolder.concatDate.setText(bean.getLanguage_name() == null ? "" : bean.getLanguage_name());
        viewHolder.tvConcatName.setText(bean.getLanguage() == null ? "" : bean.getLanguage());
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
     * Replaces the list reference and redraws all rows; null makes the list show nothing.
     */
    public void refresh(List<Language.DataListBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setOnClickListance(LanguageAdapter.OnClickListance onClickListance) {
        this.onClickListance = onClickListance;
    }

    /**
     * Caller-side callback for deleting or opening a row; each method gets the row's layout
     * position.
     */
    public interface OnClickListance {
        void onClickDetele(int potion);

        void onClickItem(int potion);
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
                // getLayoutPosition reflects the laid-out position, which can trail the data just
                // after refresh until the next layout pass.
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
}
