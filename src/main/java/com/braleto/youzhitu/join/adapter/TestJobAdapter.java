/*
 * Shows a list of TestJobInfo.DataListBean entries as swipeable rows, each built from
 * item_test_job and showing a date and a name. Data enters through the constructor or refresh.
 * Delete and row taps go from the holder's bound click methods to one shared OnClickListance,
 * which receives the row position.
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
import com.braleto.youzhitu.join.model.TestJobInfo;

import java.util.List;

public class TestJobAdapter extends RecyclerSwipeAdapter<TestJobAdapter.ViewHolder>{
    private List<TestJobInfo.DataListBean> datas;
    public TestJobAdapter(List<TestJobInfo.DataListBean> datas){
        this.datas = datas;
    }
    private OnClickListance onClickListance;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test_job, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        TestJobInfo.DataListBean dataListBean = datas.get(position);
        viewHolder.tvConcatDate.setText(dataListBean.getConcat_date() == null?"":dataListBean.getConcat_date());
        viewHolder.tvConcatName.setText(dataListBean.getConcat_name() == null?"":dataListBean.getConcat_name());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built with null and filled later
        // through refresh without onBindViewHolder touching the null list.
        return datas == null?0:datas.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        return i;
    }

    /**
     * Keeps the caller's list itself rather than a copy and redraws every row, so later edits to
     * that list show only after another notify call.
     */
    public void refresh(List<TestJobInfo.DataListBean> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_concat_date)
        TextView tvConcatDate;
        @BindView(R.id.tv_concat_name)
        TextView tvConcatName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        @OnClick(R.id.delete)
        void onClickDetele(){
            // With no listener set, the tap does nothing. The position is read at tap time from
            // the current layout, so it is not necessarily the one passed to onBindViewHolder.
            if (onClickListance != null)
                onClickListance.onClickDetele(getLayoutPosition());
        }
        @OnClick(R.id.rl_concat)
        void onClickItem(){
            if (onClickListance != null)
                onClickListance.onClickItem(getLayoutPosition());
        }
    }
    public void setOnClickListance(OnClickListance onClickListance) {
        this.onClickListance = onClickListance;
    }
    public interface OnClickListance{
        //删除
        void onClickDetele(int position);
        //点击进入
        void onClickItem(int position);
    }
}
