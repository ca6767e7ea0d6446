// Stand-in for the com.lzy.okgo 2.x HTTP library (not served by any registry here): POST body as a form, or multipart form.
package com.lzy.okgo.request;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.Request;

@SuppressWarnings("unchecked")
public abstract class BaseBodyRequest<R extends BaseBodyRequest> extends BaseRequest<R> {
    protected boolean isMultipart;

    public BaseBodyRequest(String url) {
        super(url);
    }

    public R isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return (R) this;
    }

    @Override
    protected Request.Builder generate(Request.Builder builder, HttpUrl url) {
        if (isMultipart) {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : params.entrySet())
                for (String value : e.getValue()) body.addFormDataPart(e.getKey(), value);
            return builder.url(url).post(body.build());
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : params.entrySet())
            for (String value : e.getValue()) body.add(e.getKey(), value);
        return builder.url(url).post(body.build());
    }
}
