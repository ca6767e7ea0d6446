package com.braleto.youzhitu.join.resume.preview;

import com.braleto.youzhitu.R;
import com.braleto.youzhitu.join.adapter.TextRowAdapter;
import com.braleto.youzhitu.join.model.Preview;

import java.util.List;

/**
 * 奖学金 in the preview, one line each.
 */
public class ScholarshipAdapter extends TextRowAdapter<Preview.ScholarshipGradeListBean> {

    public ScholarshipAdapter(List<Preview.ScholarshipGradeListBean> datas) {
        super(datas, R.layout.item_hobby_content, R.id.tv_content);
    }

    @Override
    protected String[] texts(Preview.ScholarshipGradeListBean bean) {
        return new String[]{text(bean.getScholarship_grade())};
    }
}
