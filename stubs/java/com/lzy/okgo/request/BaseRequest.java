// Stand-in for the com.lzy.okgo 2.x HTTP library (not served by any registry here): request builder and async execution.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {
    private final String url;
    private Object tag;

    public BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Adds the headers and body of this kind of request (none: a GET). */
    protected Request.Builder generate(Request.Builder builder) {
        return builder;
    }

    /** With the system property okgo.host set, the request keeps its path and query and goes to that host. */
    private static HttpUrl route(String url) {
        // Redirecting to the okgo.host property exists only here, not in the library.
        String host = System.getProperty("okgo.host");
        if (host == null || host.isEmpty()) return HttpUrl.get(url);
        HttpUrl h = HttpUrl.get(host), u = HttpUrl.parse(url);
        return u == null ? h.resolve(url) : u.newBuilder().scheme(h.scheme()).host(h.host()).port(h.port()).build();
    }

    /**
     * There is no onBefore call and no cache mode or retry here, whereas the library's execute
     * calls onBefore first and applies its cache mode.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        final Handler delivery = new Handler(Looper.getMainLooper());
        Request request = generate(new Request.Builder().tag(tag).url(route(url))).build();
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
                    if (call.isCanceled()) return;
                    if (e == null) callback.onSuccess(t, call, response);
                    else callback.onError(call, response, e);
                    callback.onAfter(t, e);
                });
            }
        });
    }
}
