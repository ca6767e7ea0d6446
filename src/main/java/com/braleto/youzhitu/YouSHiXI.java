package com.braleto.youzhitu;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.lzy.okgo.OkGo;

/**
 * The application: keeps the application context for code without an Activity at hand, shows
 * short messages, and sets up the HTTP client before the first request.
 */
public class YouSHiXI extends Application {
    public static Context mApplicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mApplicationContext = getApplicationContext();
        OkGo.init(this);
    }

    public static void showToast(String msg) {
        Toast.makeText(mApplicationContext, msg, Toast.LENGTH_SHORT).show();
    }
}
