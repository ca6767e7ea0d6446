// Stand-in for the private UI library com.trj.tlib (not served by any registry here): titled screen around a WebView (layout_webview).
package com.trj.tlib.activity;

import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.trj.tlib.R;

public abstract class TWebActivity extends BaseTitleActivity {
    protected WebView webView;

    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        webView = findViewById(R.id.tlib_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        initWebSetting(settings);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            // A page calls the app with prompt("scheme://method?args").
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                Uri uri = Uri.parse(message);
                if (uri.getScheme() == null) return super.onJsPrompt(view, url, message, defaultValue, result);
                getMethodName(uri.getHost(), uri, result);
                return true;
            }
        });
    }

    protected void initHtmlContent(String html) {
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    protected abstract void initWebSetting(WebSettings settings);

    public abstract void getMethodName(String methodName, Uri uri, JsPromptResult result);
}
