/*
 * Shows a record's base information as server-rendered HTML in a WebView and offers a title-bar
 * menu that leads to the edit screen. initView reads the id and type extras, blanks the menu text
 * when type is "3", then calls getData. getData posts id with the token and phone header and loads
 * the returned HTML. Tapping the menu opens UpdateApplicationActivity and finishes both this
 * screen and any cached RecordInfoActivity.
 */
package com.solvador.braleto.braleto.activity.home.record;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.home.application.UpdateApplicationActivity;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.activity.BaseTitleActivity;
import com.braleto.youzhitu.R;

import okhttp3.Call;
import okhttp3.Response;

public class RecordInfoInfoActivity extends BaseTitleActivity {


    private WebView mWbInfo;
    private String id="";



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered once in CacheActivity, like RecordInfoActivity, so the shared list can close
        // it later.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        super.onCreate(savedInstanceState);
        // Reuses the RecordInfoActivity layout, which is why the same wb_info view is looked up
        // below.
        setContentView(R.layout.activity_record_info);

    }



    private void getData() {
        OkGo.post(Utils.MVISITURL + "/app/practiceRecordAppService/getRecordBaseInfos")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token","") + "\",\"userName\":\"" + SpTools.getString(this, "tel","") + "\"}")
                .params("app_id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // With no base URL the HTML loads as a standalone document; unlike
                        // RecordInfoActivity, no WebViewClient is set here, so links are left to
                        // the WebView's default handling.
                        mWbInfo.loadDataWithBaseURL(null,s,"text/html","utf-8",null);
                        //支持javascript
                        mWbInfo.getSettings().setJavaScriptEnabled(true);
                        mWbInfo.setWebChromeClient(new WebChromeClient());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(RecordInfoInfoActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @SuppressLint("ResourceType")
    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("实习记录详情", true);
        titleModule.initTitleMenu(2, "修改");
        titleModule.setMenuTextColor(com.trj.tlib.R.color.colorPrimary);
        mWbInfo = findViewById(R.id.wb_info);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        String type = intent.getStringExtra("type");
        // type is dereferenced directly, so the launcher must always pass the "type" extra; for
        // "3" the menu text is set to empty.
        if (type.equals("3")){
            titleModule.setMenuText("");
        }
        getData();
    }

    @Override
    public void onClickRightText(View view) {
        super.onClickRightText(view);
        Intent intent1 = new Intent(RecordInfoInfoActivity.this, UpdateApplicationActivity.class);
        intent1.putExtra("id",id);
        startActivity(intent1);
        // Also closes any cached RecordInfoActivity, so neither record screen remains behind the
        // edit screen.
        CacheActivity.finishSingleActivityByClass(RecordInfoActivity.class);
        finish();
    }


}
