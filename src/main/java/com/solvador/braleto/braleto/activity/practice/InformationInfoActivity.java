package com.solvador.braleto.braleto.activity.practice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.activity.BaseTitleActivity;
import com.trj.tlib.uils.Logger;
import com.umeng.socialize.UMShareAPI;
import com.braleto.youzhitu.R;

import okhttp3.Call;
import okhttp3.Response;

/**********************
 * 资讯详情
 **********************/
public class InformationInfoActivity extends BaseTitleActivity implements View.OnClickListener {

    private WebView mWbInfo;
    private String mMsgId;
    private String mStatus;
    private ProgressBar progressBar;
    private WebChromeClient mProgressClient;
    String url = "";
    String str = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers the activity in the shared CacheActivity list at most once.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_info);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to UMShareAPI as well as to the base class.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("资讯详情", true);
        //进度条
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        mWbInfo = (WebView) findViewById(R.id.wb_info);
        mWbInfo.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("ren","网页的地址："+url);
                if (url.equals("collect://")) {
                    //收藏
                    setCollect();
                } else if (url.equals("cancel://")) {
                    //取消
                    setCollect();
                } else {
                    // Any other URL is loaded inside this same WebView.
                    mWbInfo.loadUrl(url);
                    return false;
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after each page load, so images in freshly loaded HTML are resized every
                // time getData replaces the content.
                super.onPageFinished(view, url);
                //重置图片布局
                imgReset();
            }
        });
        // The client is kept in mProgressClient, so getData can attach the same client again after
        // loading new HTML and the progress bar keeps its updates.
        mWbInfo.setWebChromeClient(mProgressClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows it with that progress, so a new
                // load makes it appear again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                }

            }
        });

        Intent intent = getIntent();
        mMsgId = intent.getStringExtra("msgId");
        mStatus = intent.getStringExtra("status");
        url = intent.getStringExtra("shareurl");
        str = intent.getStringExtra("title");

        // The read-count update is sent once per initView. Its result is only logged, so a failure
        // does not affect the page.
        String path = Utils.MVISITURL + "/app/infoMessageService/updateOrInsertReadNumByMsgId";
        OkGo.<String>post(path)
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("msgId", mMsgId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logger.t("+1");
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Logger.t("服务器异常");
                    }
                });


        getData();
    }

    /**
     * 对图片进行重置大小，宽度就是手机屏幕宽度，高度根据宽度比便自动缩放
     **/
    private void imgReset() {

        // The injected script caps every img at the page width and sets its height to auto, which
        // keeps each image's aspect ratio. A 1600x900 image on a page 400 px wide renders at
        // 400x225.
        mWbInfo.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];   " +
                "    img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    private void setCollect() {
        final String previousStatus = mStatus;
        // Here "0" becomes "1" and any other value becomes "0". The new value is what addOrCancel
        // sends.
        if (mStatus.equals("0")) {
            mStatus = "1";
        } else {
            mStatus = "0";
        }
        String url = Utils.MVISITURL + "/app/infoFavoriteService/addOrCancalInfoFavorite";
        OkGo.<String>post(url)
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("msgOrQueId", mMsgId)
                .params("favoriteType", "0")
                .params("addOrCancel", mStatus)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The page is fetched again only when Utils.ifResult accepts the reply.
                        // The toast text follows the new mStatus, and "1" gives 取消收藏成功.
                        if (Utils.ifResult(InformationInfoActivity.this, s)) {
                            Toast.makeText(InformationInfoActivity.this, mStatus.equals("1") ? "取消收藏成功" : "添加收藏成功", Toast.LENGTH_LONG).show();
                            getData();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network failure restores the status held before the toggle, so the
                        // next tap sends the same request again.
                        mStatus = previousStatus;
                        Toast.makeText(InformationInfoActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * This request carries only msgId, so here mStatus decides only what the next toggle sends and
     * does not shape the page.
     */
    public void getData() {
        String path = Utils.MVISITURL + "/app/infoMessageService/getInfoMessageDetail";
        OkGo.<String>post(path)
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("msgId", mMsgId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("ren","webview加载页面---->"+s);
                        mWbInfo.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
                        mWbInfo.getSettings().setJavaScriptEnabled(true);
                        // SINGLE_COLUMN asks the WebView to fit content to the screen width, which
                        // works together with imgReset for wide images.
                        mWbInfo.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                        // Attaches the saved client again so that load progress keeps driving
                        // progressBar.
                        mWbInfo.setWebChromeClient(mProgressClient);

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(InformationInfoActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
