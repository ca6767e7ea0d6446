// Stand-in for the com.lzy.okgo 2.x HTTP library (not served by any registry here): a GET with the params in the query.
package com.lzy.okgo.request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder generate(Request.Builder builder, HttpUrl url) {
        HttpUrl.Builder u = url.newBuilder();
        for (Map.Entry<String, List<String>> e : params.entrySet())
            for (String value : e.getValue()) u.addQueryParameter(e.getKey(), value);
        return builder.url(u.build()).get();
    }
}
