/*
 * Shows the questionnaire for a notice. The `noticeId` comes from the launching intent. `initView`
 * reads it, sets up a WebView with JavaScript and then calls `getData`. `getData` posts the id to
 * the questionnaire endpoint and loads the whole reply body into the WebView as HTML. Links inside
 * the page open in the same WebView.
 */
package com.solvador.braleto.braleto.activity.home.notice;

import android.os.Bundle;
import android.webkit.WebSettings;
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

public class QuestionnaireActivity extends BaseTitleActivity{
    //view
    private WebView mWbInfo;
    //variable
    private String noticeId = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        setContentView(R.layout.activity_questionnaire);
        initView();
        super.onCreate(savedInstanceState);
    }

    /**
     * No data step here; `initView` starts the fetch.
     */
    protected void initDate() {

    }

    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("调查问卷",true);
        mWbInfo = (WebView) findViewById(R.id.wb_info);
        // The id has to be read before `getData` at the end of this method, because the request
        // sends it.
        noticeId = getIntent().getStringExtra("noticeId");
        WebSettings webSettings = mWbInfo.getSettings();

        webSettings.setJavaScriptEnabled(true);
        mWbInfo.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);//在当前的webview中跳转到新的url
                return true;
            }

        });

        getData();
    }

    public void getData(){
        String mUrl=Utils.MVISITURL;
        OkGo.<String>post(mUrl+"/app/noticeService/getQuestionnaireDetail").tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("noticeId",noticeId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                            String htmlData = s;
                            // The reply is shown as-is, with no `Utils.ifResult` check. With a
                            // null base URL, relative links in the HTML have no site to resolve
                            // against.
                            mWbInfo.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
                            WebSettings webSettings = mWbInfo.getSettings();
                            webSettings.setJavaScriptEnabled(true);
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure the WebView stays empty and only a toast is shown.
                        Toast.makeText(QuestionnaireActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
