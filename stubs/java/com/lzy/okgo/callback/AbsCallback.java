// Stand-in for the com.lzy.okgo 2.x HTTP library (not served by any registry here): the 2.x callback, all methods run on the main looper.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {
    /** Runs on the network thread and turns the body into T. */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** Transport failure (response null), HTTP 404 or >= 500, or a body that could not be converted. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Follows onSuccess or onError. */
    public void onAfter(T t, Exception e) {
    }
}
