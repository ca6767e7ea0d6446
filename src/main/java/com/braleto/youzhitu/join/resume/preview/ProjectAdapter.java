package com.braleto.youzhitu.join.resume.preview;

import com.braleto.youzhitu.R;
import com.braleto.youzhitu.join.adapter.TextRowAdapter;
import com.braleto.youzhitu.join.model.Preview;

import java.util.List;

/**
 * 项目经验 in the preview: dates, project name, duty.
 */
public class ProjectAdapter extends TextRowAdapter<Preview.ListBean> {

    public ProjectAdapter(List<Preview.ListBean> datas) {
        super(datas, R.layout.preview_exp_item, R.id.tv_date, R.id.tv_name, R.id.tv_duty);
    }

    @Override
    protected String[] texts(Preview.ListBean bean) {
        return new String[]{text(bean.getConcat_date()), text(bean.getProject_name()), "职务 ：" + text(bean.getProject_dutie())};
    }
}
