/*
 * Feeds a ListView with HomeContentModel items, showing only the title and picture of each in
 * layout_xuanjiang_item rows. It follows the same pattern as HotListAdapter: a null or empty list
 * gives zero rows, and recycled rows reuse the XuanJiangItem kept as their tag. Images go through
 * a new BitmapCacheUtils for each row, and a failed load is only logged.
 */
package com.solvador.braleto.braleto.fragment.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvador.braleto.braleto.model.XuanJiangItem;
import com.solvador.braleto.braleto.model.home.HomeContentList;
import com.solvador.braleto.braleto.utils.BitmapCacheUtils;
import com.braleto.youzhitu.R;

import java.util.List;

public class XuanJiangListAdapter extends BaseAdapter{
    private Activity mContext;
    private List<HomeContentList.HomeContentModel> giveList;

    public XuanJiangListAdapter(Activity context, List<HomeContentList.HomeContentModel> giveList) {
        this.mContext = context;
        this.giveList = giveList;
    }

    /**
     * Replaces the list reference only; nothing redraws until the caller calls
     * notifyDataSetChanged.
     */
    public void setList(List<HomeContentList.HomeContentModel> giveList) {
        this.giveList = giveList;
    }

    public List<HomeContentList.HomeContentModel> getGiveList() {
        return giveList;
    }

    @Override
    public boolean isEmpty() {
        return giveList == null || giveList.size() == 0;
    }

    @Override
    public int getCount() {
        return isEmpty() ? 0 : giveList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null only for a null or empty list; an out-of-range index on a non-empty list
        // throws.
        return isEmpty() ? null : giveList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        XuanJiangItem xuanJiangItem = null;
        if (view == null) {
            view = mContext.getLayoutInflater().inflate(R.layout.layout_xuanjiang_item, viewGroup, false);
            xuanJiangItem = new XuanJiangItem();
            // The xuanjiang layout reuses the hot_item view ids, so these lookups depend on that
            // layout keeping them.
            xuanJiangItem.imageView = view.findViewById(R.id.hot_itemimg);
            xuanJiangItem.title = view.findViewById(R.id.hot_itemtitle);
            view.setTag(xuanJiangItem);
        } else {
            xuanJiangItem = (XuanJiangItem) view.getTag();
        }

        xuanJiangItem.title.setText(giveList.get(i).getTitle());

        BitmapCacheUtils bitmapCacheUtils = new BitmapCacheUtils(mContext);
        try {
            bitmapCacheUtils.display(xuanJiangItem.imageView, giveList.get(i).getPicture());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }
}
