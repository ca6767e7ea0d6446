/*
 * Shows a list of image items in an adapter row layout, where each row shows its image and a
 * delete icon when the item has an upload_url and hides both when it does not. bindView reuses the
 * holder stored as the row's tag, reads the item's upload_url, and passes it to Picasso either as
 * a remote address or as a local File. The list, the inflater and the context come from the
 * TBaseAdapter base, which this class fills through its constructor.
 */
package com.braleto.youzhitu.join.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.solvador.braleto.braleto.utils.StringUtil;
import com.squareup.picasso.Picasso;
import com.trj.tlib.adapter.TBaseAdapter;
import com.braleto.youzhitu.R;
import com.braleto.youzhitu.join.model.GetImgBack;

import java.io.File;
import java.util.List;

/**
 * @description 上传照片
 */
public class AddImgAdapter2 extends TBaseAdapter<GetImgBack.DataListBean> {


    public AddImgAdapter2(Context context, List<GetImgBack.DataListBean> tList) {
        super(context, tList);
    }


    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        int size = tList.size();
        // A new row is inflated without a parent and its holder is stored as the view's tag, so a
        // recycled convertView can skip the id lookups in the else branch.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_add_img, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A position at or past the end of the list, such as position 3 with size 3 (3 <= 2 is
        // false), goes to the else branch with both images hidden; addImg is never changed here.
        if (position <= size - 1) {
            String url = tList.get(position).getUpload_url();
            // An empty address also hides both images, so a recycled row keeps no picture from its
            // earlier item.
            if (StringUtil.isEmpty(url)) {
                viewHolder.deteleImg.setVisibility(View.GONE);
                viewHolder.showImg.setVisibility(View.GONE);
            } else {
                viewHolder.deteleImg.setVisibility(View.VISIBLE);
                viewHolder.showImg.setVisibility(View.VISIBLE);
                // remote images load by URL, local ones from the file path
                if (url.contains("http")) {
                    // Any address containing "http" anywhere, https included, takes this branch;
                    // anything else, such as a storage path, is wrapped in a File below.
                    Picasso.with(context).load(url).into(viewHolder.showImg);
                } else {
                    File file = new File(url);
                    Picasso.with(context).load(file).into(viewHolder.showImg);
                }
            }
        } else {
            viewHolder.deteleImg.setVisibility(View.GONE);
            viewHolder.showImg.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds one row's views; its constructor fills every field with findViewById from the row view
     * it is given.
     */
    class ViewHolder {

        View view;
        @BindView(R.id.iv_img)
        ImageView showImg;
        @BindView(R.id.add_img)
        RelativeLayout addImg;
        @BindView(R.id.detele_img)
        ImageView deteleImg;

        public ViewHolder(View view) {
            this.view = view;
            showImg = (ImageView) view.findViewById(R.id.iv_img);
            addImg = (RelativeLayout) view.findViewById(R.id.add_img);
            deteleImg = (ImageView) view.findViewById(R.id.detele_img);
        }


    }
}
