package com.solvador.braleto.braleto.activity.home.notice;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.activity.BaseTitleActivity;
import com.braleto.youzhitu.R;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Shows one notice (every type but the questionnaire) as HTML in a WebView. Opening it is what
 * marks the notice read on the server.
 */
public class NoticeInfoActivity extends BaseTitleActivity {
    private WebView mWbInfo;
    private String noticeId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire);
    }

    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("公告详情", true);
        mWbInfo = (WebView) findViewById(R.id.wb_info);
        mWbInfo.getSettings().setJavaScriptEnabled(true);
        // Links in the notice open inside this WebView.
        mWbInfo.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWbInfo.setWebChromeClient(new WebChromeClient());
        noticeId = getIntent().getStringExtra("noticeId");
        getData();
    }

    public void getData() {
        OkGo.<String>post(Utils.MVISITURL + "/app/noticeService/getNoticeDetail")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("noticeId", noticeId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The body is the notice page itself, as with the questionnaire.
                        mWbInfo.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(NoticeInfoActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
