/*
 * Binds HomeContentModel items to layout_hot_item2 rows through the TBaseAdapter base class, which
 * supplies the inflater, context and tList used here. Each row shows title, content, creation
 * time, read count and a picture that Glide draws with rounded corners. Child views are looked up
 * once per inflated row and kept in a ViewHolder tag.
 */
package com.solvador.braleto.braleto.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.solvador.braleto.braleto.model.home.HomeContentList;
import com.trj.tlib.adapter.TBaseAdapter;
import com.trj.tlib.views.RoundImageView;
import com.braleto.youzhitu.R;

import java.util.List;

public class HotListAdapter2 extends TBaseAdapter<HomeContentList.HomeContentModel> {
    public HotListAdapter2(Context context, List<HomeContentList.HomeContentModel> homeContentModels) {
        super(context, homeContentModels);
    }


    @Override
    public View bindView(int i, View view, ViewGroup viewGroup) {
        ViewHolder temp = null;
        // Recycled rows keep their ViewHolder tag, so findViewById runs only for newly inflated
        // rows.
        if (view == null) {
            view = inflater.inflate(R.layout.layout_hot_item2, viewGroup, false);
            temp = new ViewHolder(view);
            view.setTag(temp);
        } else {
            temp = (ViewHolder) view.getTag();
        }
        HomeContentList.HomeContentModel model = tList.get(i);
        temp.title.setText(model.getTitle());
        temp.content.setText(model.getContent());
        temp.time.setText(model.getCreate_time());
        temp.num.setText(model.getRead_num() + "");
        // RoundedCorners(20) rounds each corner with a 20-pixel radius; Glide cancels any earlier
        // load into the same recycled image view before starting this one.
        Glide.with(context)
                .load(model.getPicture())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into(temp.imageView);

        return view;
    }

    class ViewHolder {
        View view;

        RoundImageView imageView;
        TextView title;
        TextView content;
        TextView time;
        TextView num;

        public ViewHolder(View view) {
            this.view = view;

            imageView = view.findViewById(R.id.hot_itemimg);
            title = view.findViewById(R.id.hot_itemtitle);
            content = view.findViewById(R.id.hot_itemcontent);
            time = view.findViewById(R.id.hot_itemtime);
            num = view.findViewById(R.id.hot_itemnumber);

        }
    }
}
