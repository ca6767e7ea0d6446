/*
 * Lists project entries in a swipeable RecyclerView, with each row showing the entry's concat_date
 * and concat_project_dutie text. The adapter works on the list it is given by reference, because
 * the constructor and refresh only assign it. Taps on a row or on its delete view flow from the
 * holder's click methods to the caller's OnClickListance, along with the holder's layout position.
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
import com.braleto.youzhitu.join.model.ProjectInfo;

import java.util.List;

/**
 * @description 项目经历项目
 */
public class ProjectAdapter extends RecyclerSwipeAdapter<ProjectAdapter.ViewHolder> {

    /**
     * May be null, in which case getItemCount reports zero and no binding happens.
     */
    private List<ProjectInfo.DataListBean> datas;
    /**
     * Optional; while it is null, the holder's click handlers do nothing.
     */
    private OnClickListance onClickListance;

    public ProjectAdapter(List<ProjectInfo.DataListBean> datas) {
        this.datas = datas;
    }

    @Override
    public ProjectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but left unattached, since
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectAdapter.ViewHolder viewHolder, final int position) {

        ProjectInfo.DataListBean item = datas.get(position);
        // A null date or duty becomes empty text, so a recycled row never shows the previous
        // project's values.
        viewHolder.concatDate.setText(item.getConcat_date() == null ? "" : item.getConcat_date());
        viewHolder.tvConcatName.setText(item.getConcat_project_dutie() == null ? "" : item.getConcat_project_dutie());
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
     * Swaps in the new list and redraws every row; a null list results in no rows.
     */
    public void refresh(List<ProjectInfo.DataListBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setOnClickListance(ProjectAdapter.OnClickListance onClickListance) {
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
                onClickListance.onClickDetele(getLayoutPosition());
            }
        }

        @OnClick(R.id.rl_concat)
        void onClickItem() {
            if (onClickListance != null) {
                // getLayoutPosition is the position in the current layout, which right after
                // refresh may still match the old data until the next layout pass.
                onClickListance.onClickItem(getLayoutPosition());
            }
        }

    }

    /**
     * Callback from the caller for the delete and open actions; both methods take the tapped row's
     * layout position.
     */
    public interface OnClickListance {
        void onClickDetele(int potion);

        void onClickItem(int potion);
    }

}
