/*
 * Shows the bundled asset yinsi.html in a WebView under a title bar, with JavaScript switched on.
 */
package com.solvador.braleto.braleto.activity.login;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvador.braleto.braleto.utils.CacheActivity;
import com.trj.tlib.activity.BaseTitleActivity;
import com.braleto.youzhitu.R;

public class YinsiActivity extends BaseTitleActivity {

    private WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);
    }

    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("《用户协议及隐私政策》", true);
        mWebView = (WebView) findViewById(R.id.wv_about_me);
        mWebView.loadUrl("file:///android_asset/yinsi.html");
        WebSettings setting = mWebView.getSettings();
        setting.setJavaScriptEnabled(true);
        // Every link opens in this same WebView; returning true tells the WebView not to handle
        // the URL itself, since loadUrl has already started loading it.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                return true;
            }
        });

    }
}
