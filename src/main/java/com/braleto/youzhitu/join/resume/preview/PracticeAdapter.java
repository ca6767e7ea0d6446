package com.braleto.youzhitu.join.resume.preview;

import com.braleto.youzhitu.R;
import com.braleto.youzhitu.join.adapter.TextRowAdapter;
import com.braleto.youzhitu.join.model.Preview;

import java.util.List;

/**
 * 实习经历 in the preview: dates, company and post, duty.
 */
public class PracticeAdapter extends TextRowAdapter<Preview.JobPracticeByIdByResumeBean> {

    public PracticeAdapter(List<Preview.JobPracticeByIdByResumeBean> datas) {
        super(datas, R.layout.preview_exp_item, R.id.tv_date, R.id.tv_name, R.id.tv_duty);
    }

    @Override
    protected String[] texts(Preview.JobPracticeByIdByResumeBean bean) {
        return new String[]{text(bean.getConcat_date()), text(bean.getConcat_name()), "职务 ：" + text(bean.getQuarters_dutie())};
    }
}
