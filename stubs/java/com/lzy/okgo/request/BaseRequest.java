// Stand-in for the com.lzy.okgo 2.x HTTP library (not served by any registry here): request builder and async execution.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {
    protected final String url;
    protected Object tag;
    protected final Headers.Builder headers = new Headers.Builder();
    /** Form or query parameters in insertion order; a key may hold several values (isReplace false). */
    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();

    public BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        if (key != null && value != null) headers.removeAll(key).addUnsafeNonAscii(key, value);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            List<String> values = params.get(key);
            if (values == null || isReplace.length == 0 || isReplace[0]) params.put(key, values = new ArrayList<>());
            values.add(value);
        }
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(Map<String, String> map, boolean... isReplace) {
        if (map != null) for (Map.Entry<String, String> e : map.entrySet()) params(e.getKey(), e.getValue(), isReplace);
        return (R) this;
    }

    /** Adds the method, url and body of this kind of request. */
    protected abstract Request.Builder generate(Request.Builder builder, HttpUrl url);

    /** With the system property okgo.host set, the request keeps its path and query and goes to that host. */
    private static HttpUrl route(String url) {
        String host = System.getProperty("okgo.host");
        if (host == null || host.isEmpty()) return HttpUrl.get(url);
        HttpUrl h = HttpUrl.get(host), u = HttpUrl.parse(url);
        return u == null ? h.resolve(url) : u.newBuilder().scheme(h.scheme()).host(h.host()).port(h.port()).build();
    }

    public <T> void execute(final AbsCallback<T> callback) {
        final Handler delivery = new Handler(Looper.getMainLooper());
        Request request = generate(new Request.Builder().tag(tag).headers(headers.build()), route(url)).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (call.isCanceled()) return;
                delivery.post(() -> {
                    callback.onError(call, null, e);
                    callback.onAfter(null, e);
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                T data = null;
                Exception error = null;
                if (response.code() == 404 || response.code() >= 500) error = new Exception("服务器数据异常!");
                else try {
                    data = callback.convertSuccess(response);
                } catch (Exception e) {
                    error = e;
                }
                response.close();
                final T t = data;
                final Exception e = error;
                delivery.post(() -> {
                    if (e == null) callback.onSuccess(t, call, response);
                    else callback.onError(call, response, e);
                    callback.onAfter(t, e);
                });
            }
        });
    }
}
