/*
 * Shows a report or summary as server-rendered HTML in a web view. initView reads "code" from the
 * intent. For codes 1 to 4 it reads the report id and review status, posts the id to the
 * edit-details endpoint, and passes the response body to initHtmlContent. The title is "总结详情" for
 * code 4, "报告详情" for codes 1 to 3, and empty otherwise. A "修改" menu item is added only when the
 * review status is 0.
 */
package com.solvador.braleto.braleto.activity.bgzj;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.activity.TWebActivity;
import com.trj.tlib.uils.Logger;
import com.braleto.youzhitu.R;

import okhttp3.Call;
import okhttp3.Response;

public class MyWebActivity extends TWebActivity {
    private boolean state;
    private String ids;
    private int checkStatus;
    /**
     * Defaults to -1, which falls outside 1 to 4, so without a "code" extra no request is made and
     * the title stays empty.
     */
    private int code = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_webview);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void initView() {
        super.initView();
        titleModule.initTitle("", true);
        Intent intent = getIntent();
        code = intent.getIntExtra("code", -1);
        String titleStr = "";
        //编辑报告信息
        String editUrl = "/app/appInternshipReportService/goEditInternshipReportDetails";

        if (code == 1 || code == 2 || code == 3 || code == 4) {
            if(code == 4)
                titleStr = "总结详情";
            else
                titleStr = "报告详情";

            // state, checkStatus and ids all come from the same intent as code; checkStatus
            // defaults to -1 when the extra is absent.
            state = intent.getBooleanExtra("state", true);
            checkStatus = intent.getIntExtra("checkstatus", -1);
            ids = intent.getStringExtra("id");
            // A checkStatus of 0 (not yet reviewed) is the only value that adds the right-hand
            // "修改" menu.
            if(checkStatus == 0){
                titleModule.initTitleMenu(2, "修改");
                titleModule.setMenuTextColor(com.trj.tlib.R.color.colorPrimary);
            }
            // Without an "id" extra the request is skipped and the page shows only the title.
            if(ids != null){
                // The appBaseInfo header is a JSON string built by concatenating the stored token
                // and tel values, each defaulting to empty; the request is tagged with this
                // activity.
                OkGo.<String>post(Utils.MVISITURL + editUrl)
                        .tag(this)
                        .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(context, "token", "") + "\",\"userName\":\"" + SpTools.getString(context, "tel", "") + "\"}")
                        .params("isrId",ids)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                Logger.t("s = " + s);
                                // The raw response string is used directly as the page's HTML
                                // content.
                                initHtmlContent(s);
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // On failure the user only gets a toast and the web view keeps no
                                // content.
                                Toast.makeText(context, "服务器异常", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        }
        // Set after the branch so codes outside 1 to 4 still get a title, which is empty.
        titleModule.setTitleText(titleStr);
    }

    @Override
    protected void initWebSetting(WebSettings settings) {

    }

    @Override
    public void getMethodName(String methodName, Uri uri, JsPromptResult result) {

    }

    @Override
    public void onClickRightText(View v) {
        super.onClickRightText(v);
    }
}
