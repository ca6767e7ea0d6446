package com.braleto.youzhitu.join.adapter;

import com.braleto.youzhitu.R;
import com.braleto.youzhitu.join.model.Scholarship;

import java.util.List;

/**
 * 奖学金 shown read-only on the award screen: type and grade on one line.
 */
public class AwardAdapter extends TextRowAdapter<Scholarship.DataListBean> {

    public AwardAdapter(List<Scholarship.DataListBean> datas) {
        super(datas, R.layout.item_hobby_content, R.id.tv_content);
    }

    @Override
    protected String[] texts(Scholarship.DataListBean bean) {
        return new String[]{text(bean.getScholarship_type_name()) + "  " + text(bean.getScholarship_grade_name())};
    }
}
