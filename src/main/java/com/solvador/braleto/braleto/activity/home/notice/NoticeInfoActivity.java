package com.solvador.braleto.braleto.activity.home.notice;

import android.webkit.WebView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Shows one notice (every type but the questionnaire) as HTML, on the questionnaire's screen.
 * Opening it is what marks the notice read on the server.
 */
public class NoticeInfoActivity extends QuestionnaireActivity {

    @Override
    protected void initView() {
        // QuestionnaireActivity.onCreate runs initView a second time; the notice is fetched once.
        if (titleModule != null) {
            return;
        }
        super.initView();
        titleModule.setTitleText("公告详情");
    }

    @Override
    public void getData() {
        OkGo.<String>post(Utils.MVISITURL + "/app/noticeService/getNoticeDetail")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("noticeId", getIntent().getStringExtra("noticeId"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ((WebView) findViewById(R.id.wb_info)).loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(NoticeInfoActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
