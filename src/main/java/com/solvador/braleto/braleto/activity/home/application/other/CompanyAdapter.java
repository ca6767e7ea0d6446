/*
 * Fills each company list row from a company bean, showing its name and province. A marker is
 * shown only when the bean's isLocal is 0; otherwise the marker is hidden but keeps its space.
 * Rows are recycled through a ViewHolder stored in the view's tag.
 */
package com.solvador.braleto.braleto.activity.home.application.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.trj.tlib.adapter.TBaseAdapter;
import com.braleto.youzhitu.R;

import java.util.List;

/**
 * 企业
 */
public class CompanyAdapter extends TBaseAdapter<CompanyBean.DataBean.EnpListBean> {

    public CompanyAdapter(Context context, List<CompanyBean.DataBean.EnpListBean> enpListBeans) {
        super(context,enpListBeans);
    }

    @Override
    public View bindView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;

        // A new row is inflated only when no recycled view is passed in. Otherwise the holder
        // saved in its tag is reused, so findViewById runs once per row view.
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_item_type, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        CompanyBean.DataBean.EnpListBean bean = tList.get(position);

        viewHolder.textViewTypeName.setText(bean.getEnp_name());
        viewHolder.textViewTypeProvince.setText(bean.getProvince());
        // INVISIBLE rather than GONE keeps the row layout the same whether or not the marker
        // shows.
        if(bean.getIsLocal() == 0){
            viewHolder.textViewTypeIcon.setVisibility(View.VISIBLE);
        }else{
            viewHolder.textViewTypeIcon.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * Caches the row's child views so that bindView only sets their values.
     */
    public class ViewHolder {
        View view;
        ImageView textViewTypeIcon;
        TextView textViewTypeName;
        TextView textViewTypeProvince;

        public ViewHolder(View view) {
            this.view = view;
            textViewTypeIcon = view.findViewById(R.id.textView_type_icon);
            textViewTypeName = view.findViewById(R.id.textView_type_name);
            textViewTypeProvince = view.findViewById(R.id.textView_type_province);
        }
    }
}
