package com.braleto.youzhitu.join.adapter;

import com.braleto.youzhitu.R;

import java.util.List;

/**
 * One line of text per entry (the English certificates and languages on the skill screen).
 */
public class HobbyContentAdapter extends TextRowAdapter<String> {

    public HobbyContentAdapter(List<String> datas) {
        super(datas, R.layout.item_hobby_content, R.id.tv_content);
    }

    @Override
    protected String[] texts(String item) {
        return new String[]{text(item)};
    }
}
