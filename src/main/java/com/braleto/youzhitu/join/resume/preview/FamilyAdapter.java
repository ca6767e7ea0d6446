package com.braleto.youzhitu.join.resume.preview;

import com.braleto.youzhitu.R;
import com.braleto.youzhitu.join.adapter.TextRowAdapter;
import com.braleto.youzhitu.join.model.Family;

import java.util.List;

/**
 * 家庭成员 in the preview: relation and name.
 */
public class FamilyAdapter extends TextRowAdapter<Family> {

    public FamilyAdapter(List<Family> datas) {
        super(datas, R.layout.item_hobby_content, R.id.tv_content);
    }

    @Override
    protected String[] texts(Family bean) {
        return new String[]{bean.getTies() + "：" + bean.getName()};
    }
}
