// Stand-in for the com.lzy.okgo 2.x HTTP library (not served by any registry here): a POST with a form, or multipart form, body.
package com.lzy.okgo.request;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.Request;

public class PostRequest extends BaseRequest<PostRequest> {
    private boolean isMultipart;
    private final Headers.Builder headers = new Headers.Builder();
    /** Form parameters in insertion order. */
    private final Map<String, String> params = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest headers(String key, String value) {
        if (key != null && value != null) headers.removeAll(key).addUnsafeNonAscii(key, value);
        return this;
    }

    /** isReplace: the callers never ask to keep an earlier value. */
    public PostRequest params(String key, String value, boolean... isReplace) {
        // isReplace is ignored, so a key always keeps only its latest value; in the library,
        // passing false keeps the earlier values, and the key is sent once for each value.
        if (key != null && value != null) params.put(key, value);
        return this;
    }

    public PostRequest params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public PostRequest params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    public PostRequest params(Map<String, String> map) {
        if (map != null) for (Map.Entry<String, String> e : map.entrySet()) params(e.getKey(), e.getValue());
        return this;
    }

    public PostRequest isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return this;
    }

    @Override
    protected Request.Builder generate(Request.Builder builder) {
        builder.headers(headers.build());
        if (isMultipart) {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) body.addFormDataPart(e.getKey(), e.getValue());
            return builder.post(body.build());
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) body.add(e.getKey(), e.getValue());
        return builder.post(body.build());
    }
}
