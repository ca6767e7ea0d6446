/*
 * Feeds a ListView with HomeContentModel items, each row showing title, creation time, read count
 * and a picture loaded through BitmapCacheUtils. Row views are recycled, and their child views are
 * cached in a HotItem stored as the row's tag. A null or empty list counts as empty and yields
 * zero rows.
 */
package com.solvador.braleto.braleto.fragment.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvador.braleto.braleto.model.home.HomeContentList;
import com.solvador.braleto.braleto.model.home.HotItem;
import com.solvador.braleto.braleto.utils.BitmapCacheUtils;
import com.braleto.youzhitu.R;

import java.util.List;

public class HotListAdapter extends BaseAdapter{
    private Activity mContext;
    private List<HomeContentList.HomeContentModel> giveList;

    public HotListAdapter(Activity context, List<HomeContentList.HomeContentModel> giveList) {
        this.mContext = context;
        this.giveList = giveList;
    }

    /**
     * Only swaps the reference, as setGiveList also does; the caller must call
     * notifyDataSetChanged for the list to redraw.
     */
    public void setList(List<HomeContentList.HomeContentModel> giveList) {
        this.giveList = giveList;
    }

    public List<HomeContentList.HomeContentModel> getGiveList() {
        return giveList;
    }

    public void setGiveList(List<HomeContentList.HomeContentModel> giveList) {
        this.giveList = giveList;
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
        // Returns null only when the list is empty; otherwise an index outside the list throws
        // from List.get.
        return isEmpty() ? null : giveList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HotItem hotItem = null;
        // A row is inflated only when there is no recycled view; recycled rows reuse the HotItem
        // from their tag, which works because every row made here carries one.
        if (view == null) {
            view = mContext.getLayoutInflater().inflate(R.layout.layout_hot_item, viewGroup, false);
            hotItem = new HotItem();
            hotItem.imageView = view.findViewById(R.id.hot_itemimg);
            hotItem.title = view.findViewById(R.id.hot_itemtitle);
            hotItem.time = view.findViewById(R.id.hot_itemtime);
            hotItem.num = view.findViewById(R.id.hot_itemnumber);
            view.setTag(hotItem);
        } else {
            hotItem = (HotItem) view.getTag();
        }

        HomeContentList.HomeContentModel model = giveList.get(i);
        hotItem.title.setText(model.getTitle());
        hotItem.time.setText(model.getCreate_time());
        // Appending an empty string turns the read count into text for setText.
        hotItem.num.setText(model.getRead_num() + "");

        BitmapCacheUtils bitmapCacheUtils = new BitmapCacheUtils(mContext);
        // A failed image load is only logged, so the row still shows its text.
        try {
            bitmapCacheUtils.display(hotItem.imageView, giveList.get(i).getPicture());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }
}
