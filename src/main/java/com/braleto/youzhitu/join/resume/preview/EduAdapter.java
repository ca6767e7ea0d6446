/*
 * Shows a resume's education entries in a RecyclerView, with one preview_edu_item row for each
 * EduInfoDetailBean. onCreateViewHolder inflates a row, and the ViewHolder binds its five text
 * views. onBindViewHolder fills them from the bean at that position. The adapter holds the list by
 * reference, and refresh swaps in a new list and redraws every row.
 */
package com.braleto.youzhitu.join.resume.preview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvador.braleto.braleto.utils.StringUtil;
import com.braleto.youzhitu.R;
import com.braleto.youzhitu.join.model.Preview;

import java.util.List;

public class EduAdapter extends RecyclerView.Adapter<EduAdapter.ViewHolder>
{
    private List<Preview.EduInfoDetailBean> datas;

    public EduAdapter(List<Preview.EduInfoDetailBean> datas)
    {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Passing parent with attachToRoot false resolves the row's layout params without
        // attaching it, since the RecyclerView adds rows itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_edu_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        Preview.EduInfoDetailBean bean = datas.get(position);
        // School name, time and degree show blank when null or empty, while the type and
        // department lines always start with their fixed label followed by the value.
        holder.schoolName.setText(StringUtil.isEmpty(bean.getSchool_name()) ? "" : bean.getSchool_name());
        holder.schoolTime.setText(StringUtil.isEmpty(bean.getEx_time()) ? "" : bean.getEx_time());
        holder.education.setText(StringUtil.isEmpty(bean.getEdu()) ? "" : bean.getEdu());
        holder.educationType.setText("受教育类型 ：" + bean.getEdu_type());
        holder.educationDepartment.setText("院系 ：" + bean.getDep_name());
    }

    @Override
    public int getItemCount()
    {
        // The list given to the constructor or to refresh must be non-null, because the count is
        // read from it directly.
        return datas.size();
    }

    public void refresh(List<Preview.EduInfoDetailBean> datas)
    {
        this.datas = datas;
        // Every row is rebound, because no per-item change is computed.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.school_name)
        TextView schoolName;
        @BindView(R.id.school_time)
        TextView schoolTime;
        @BindView(R.id.education)
        TextView education;
        @BindView(R.id.education_type)
        TextView educationType;
        @BindView(R.id.education_department)
        TextView educationDepartment;

        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
