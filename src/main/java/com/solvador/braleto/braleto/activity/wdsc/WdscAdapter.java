/*
 * Adapter that renders one favorite item per row with title, summary, creation time, favorite
 * count and picture. It reuses rows through a ViewHolder kept in the view's tag. Image loading is
 * delegated to the owning WdscActivity.
 */
package com.solvador.braleto.braleto.activity.wdsc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvador.braleto.braleto.model.home.practice.InfoFavoriteListModel;
import com.trj.tlib.adapter.TBaseAdapter;
import com.braleto.youzhitu.R;

import java.util.List;

public class WdscAdapter extends TBaseAdapter<InfoFavoriteListModel.DataEntity.InfoFavoriteMsgListEntity> {

    private WdscActivity activity;

    public WdscAdapter(WdscActivity activity, List<InfoFavoriteListModel.DataEntity.InfoFavoriteMsgListEntity> list) {
        super(activity, list);
        this.activity = activity;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its views are looked up once. A recycled row gets its holder
        // back from the tag instead of calling findViewById again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_practice2, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every field below is set on every bind, so a recycled row never keeps data from the item
        // it showed before.
        InfoFavoriteListModel.DataEntity.InfoFavoriteMsgListEntity mDatas = tList.get(position);

        viewHolder.tvTitle.setText(mDatas.getTitle());//标题
        viewHolder.tvContent.setText(mDatas.getContent());//摘要
        viewHolder.tvTime.setText(mDatas.getCreateTime());//发布时间
        // The count is concatenated with a label, so 12 favorites shows as "12收藏".
        viewHolder.tvNum.setText(mDatas.getFavoriteCount()+"收藏");//收藏数

        // The activity's bindImageView loads the picture URL into the row's image view.
        activity.bindImageView(mDatas.getPicture(), viewHolder.imgPicture, false);
        return convertView;
    }

    class ViewHolder {
        TextView tvTitle;
        ImageView imgPicture;
        TextView tvContent;
        TextView tvTime;
        TextView tvNum;

        public ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            imgPicture = (ImageView) view.findViewById(R.id.img_picture);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}
