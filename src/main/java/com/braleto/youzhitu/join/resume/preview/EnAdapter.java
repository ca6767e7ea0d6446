package com.braleto.youzhitu.join.resume.preview;

import com.braleto.youzhitu.R;
import com.braleto.youzhitu.join.adapter.TextRowAdapter;
import com.braleto.youzhitu.join.model.Preview;

import java.util.List;

/**
 * 英语证书 in the preview, one line each.
 */
public class EnAdapter extends TextRowAdapter<Preview.GetCertificateListBean> {

    public EnAdapter(List<Preview.GetCertificateListBean> datas) {
        super(datas, R.layout.item_hobby_content, R.id.tv_content);
    }

    @Override
    protected String[] texts(Preview.GetCertificateListBean bean) {
        return new String[]{text(bean.getCertificate())};
    }
}
