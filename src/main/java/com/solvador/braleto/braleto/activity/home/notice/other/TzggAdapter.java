package com.solvador.braleto.braleto.activity.home.notice.other;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvador.braleto.braleto.model.home.notice.NtoiceListModel;
import com.trj.tlib.adapter.TBaseAdapter;
import com.braleto.youzhitu.R;

import java.util.List;

public class TzggAdapter extends TBaseAdapter<NtoiceListModel.DataEntity.NoticeListEntity> {

    public TzggAdapter(Context context, List<NtoiceListModel.DataEntity.NoticeListEntity> mTList) {
        super(context, mTList);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is none to reuse; reused rows carry their
        // ViewHolder in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_notice, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        NtoiceListModel.DataEntity.NoticeListEntity bean = tList.get(position);
        // Only types 0 to 8 set a prefixed title; TzggActivity treats type 8 specially on click.
        switch (Integer.valueOf(bean.getType())) {
            case 0:
                viewHolder.tv_text.setText("[校内通知] " + bean.getTitle());
                break;
            case 1:
                viewHolder.tv_text.setText("[实习协议] " + bean.getTitle());
                break;
            case 2:
                viewHolder.tv_text.setText("[岗前培训] " + bean.getTitle());
                break;
            case 3:
                viewHolder.tv_text.setText("[系统公告] " + bean.getTitle());
                break;
            case 4:
                viewHolder.tv_text.setText("[广告] " + bean.getTitle());
                break;
            case 5:
                viewHolder.tv_text.setText("[公益活动] " + bean.getTitle());
                break;
            case 6:
                viewHolder.tv_text.setText("[培训通知] " + bean.getTitle());
                break;
            case 7:
                viewHolder.tv_text.setText("[公共信息] " + bean.getTitle());
                break;
            case 8:
                viewHolder.tv_text.setText("[问卷调查] " + bean.getTitle());
                break;
        }
        // Status 0 is unread and drawn bold and dark; any other status is drawn normal and grey.
        // Both branches set the style, so a recycled row never keeps the previous row's look.
        if (bean.getStatus() == 0) {
            viewHolder.tv_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.tv_text.setTextColor(Color.parseColor("#333333"));
        } else {
            viewHolder.tv_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.tv_text.setTextColor(Color.parseColor("#666666"));
        }


        return convertView;
    }

    class ViewHolder {
        TextView tv_text;

        public ViewHolder(View view) {
            tv_text = view.findViewById(R.id.tv_text);
        }
    }
}
