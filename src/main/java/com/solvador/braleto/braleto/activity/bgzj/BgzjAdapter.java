/*
 * Binds each report list entry to a row: an icon chosen by the entry's type string, its theme
 * text, and two status labels whose text and color come from the review and submission codes. Rows
 * are recycled through a ViewHolder kept in the view's tag. Icon loading is handed to the owning
 * BgzjActivity's bindImageView.
 */
package com.solvador.braleto.braleto.activity.bgzj;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.trj.tlib.adapter.TBaseAdapter;
import com.braleto.youzhitu.R;

import java.util.List;

public class BgzjAdapter extends TBaseAdapter<ReportAllBean.DataListBean> {
    /**
     * Kept as BgzjActivity rather than a plain Context so bindView can call its bindImageView for
     * the row icon.
     */
    private BgzjActivity activity;
    public BgzjAdapter(BgzjActivity context, List<ReportAllBean.DataListBean> tList) {
        super(context, tList);
        this.activity = context;
    }

    @Override
    public View bindView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflating and looking up children only happens for a new row; a recycled row reuses the
        // holder stored in its tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_bgzj, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ReportAllBean.DataListBean dataListBean = tList.get(i);
        String type = dataListBean.getType();
        // Type "0" to "3" selects the day, week, month or summary icon; null or any other value
        // makes no call, so the image is left as it is.
        if(type != null){
            if (type.equals("0"))
                activity.bindImageView(R.mipmap.t_day, viewHolder.itemBgzjImg, false);
            else if(type.equals("1"))
                activity.bindImageView(R.mipmap.t_week, viewHolder.itemBgzjImg, false);
            else if(type.equals("2"))
                activity.bindImageView(R.mipmap.t_month, viewHolder.itemBgzjImg, false);
            else if(type.equals("3"))
                activity.bindImageView(R.mipmap.t_zongjie, viewHolder.itemBgzjImg, false);
        }

        viewHolder.itemBgzjTime.setText(dataListBean.getTheme());
        int checkStatus = dataListBean.getCheckStatus();
        String pyState = "";
        // A checkStatus of 0 gives "未批阅" in orange and 1 gives "已批阅" in teal; any other value sets
        // empty text and leaves the current color.
        if(checkStatus == 0){
            pyState = "未批阅";
            viewHolder.itemBgzjPyState.setTextColor(Color.parseColor("#ff9333"));
        }else if(checkStatus == 1){
            pyState = "已批阅";
            viewHolder.itemBgzjPyState.setTextColor(Color.parseColor("#53cac4"));
        }
        viewHolder.itemBgzjPyState.setText(pyState);
        // Submission status follows the same pattern: 0 gives red "[未提交]", 1 gives grey "[已提交]",
        // other values give empty text.
        int status = dataListBean.getStatus();
        String tjState = "";
        if(status == 0){
            tjState = "[未提交]";
            viewHolder.itemBgzjTjState.setTextColor(Color.parseColor("#ff5a5a"));
        }else if(status == 1){
            tjState = "[已提交]";
            viewHolder.itemBgzjTjState.setTextColor(Color.parseColor("#999999"));
        }
        viewHolder.itemBgzjTjState.setText(tjState);
        return view;
    }

    /**
     * Looks up the four child views once per inflated row so bindView avoids repeated findViewById
     * calls.
     */
    class ViewHolder{
        ImageView itemBgzjImg;
        TextView itemBgzjTime;
        TextView itemBgzjPyState;
        TextView itemBgzjTjState;
        public ViewHolder(View view) {
            itemBgzjImg = (ImageView) view.findViewById(R.id.item_bgzj_img);
            itemBgzjTime = (TextView) view.findViewById(R.id.item_bgzj_time);
            itemBgzjPyState = (TextView) view.findViewById(R.id.item_bgzj_py_state);
            itemBgzjTjState = (TextView) view.findViewById(R.id.item_bgzj_tj_state);
        }
    }
}
