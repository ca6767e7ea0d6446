/*
 * Fetches one feedback entry's detail, using the backId extra passed from the list screen, and
 * shows the response body as HTML in a WebView. initView reads the id and calls getData, whose
 * callback either renders the page or shows a server-error toast.
 */
package com.solvador.braleto.braleto.activity.my.question;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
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
 * 问题反馈的详细信息
 */
public class QuestionInfoActivity extends BaseTitleActivity {

    private WebView mWbInfo;
    private String backId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_info);
    }

    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("问题反馈详情", true);

        mWbInfo=(WebView)findViewById(R.id.wb_info);

        // Read as a String because the list screen puts it with String.valueOf; it is sent
        // unchanged as the backId parameter.
        backId=getIntent().getStringExtra("backId");
        getData();
    }
    /*
   * 请求反馈的详情信息
   * */
    public void getData() {
        OkGo.post(Utils.MVISITURL + "/app/infoFeedbackService/getInfoFeedbackDetail").tag(this).
                headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(QuestionInfoActivity.this, "token", "") + "\",\"userName\":\"" + SpTools.getString(QuestionInfoActivity.this, "tel", "") + "\"}")
                .params("backId",backId)
                .execute(new StringCallback(){
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The whole response string is treated as an HTML document rather than
                        // parsed as JSON as on the list screen; it is loaded as UTF-8 with no base
                        // URL.
                        mWbInfo.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
                        mWbInfo.getSettings().setJavaScriptEnabled(true);
                        mWbInfo.setWebChromeClient(new WebChromeClient());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(QuestionInfoActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
