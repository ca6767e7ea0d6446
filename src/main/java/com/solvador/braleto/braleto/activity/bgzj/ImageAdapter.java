package com.solvador.braleto.braleto.activity.bgzj;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.braleto.youzhitu.R;
import com.trj.tlib.adapter.TBaseAdapter;

import java.io.File;
import java.util.List;

/**
 * Photo grid: "add" is the "+" tile, "http..." entries are uploaded pictures, anything else a
 * local file path.
 */
public class ImageAdapter extends TBaseAdapter<String> {

    public ImageAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
                    context.getResources().getDisplayMetrics());
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        String path = getItem(position);
        if ("add".equals(path)) {
            Glide.with(context).clear(imageView);
            imageView.setImageResource(R.mipmap.t_add);
        } else if (path.startsWith("http")) {
            Glide.with(context).load(path).into(imageView);
        } else {
            Glide.with(context).load(new File(path)).into(imageView);
        }
        return imageView;
    }
}
