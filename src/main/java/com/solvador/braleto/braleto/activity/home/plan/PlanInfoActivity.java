/*
 * Shows the details of one internship plan as server-rendered HTML in a WebView and lets the user
 * switch plans. On first display it reads the plan id saved under "lastPlanId" and fetches that
 * plan unless the id is empty or "0". The title's right-hand menu opens SelectPlanActivity for a
 * result, and the returned "id" extra replaces planId and triggers a new fetch.
 */
package com.solvador.braleto.braleto.activity.home.plan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

public class PlanInfoActivity extends BaseTitleActivity {

    /**
     * Request code for the plan picker; onActivityResult matches on it.
     */
    public static final int SELECT_PLAN = 0x0001;
    /**
     * Sent as the planId parameter; set from preferences in initView and from the picker's result.
     */
    private String planId;
    private WebView mWbInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The contains check keeps this activity from being added to the shared CacheActivity list
        // twice.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paln_info);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null Intent are checked, not the result code.
        if (requestCode == SELECT_PLAN) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                bundle.getString("text");
                planId = String.valueOf(bundle.getString("id"));
                getData();
            }
        }
    }

    @Override
    @SuppressLint("ResourceType")
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("实习计划详情", true);

        // The right-hand title menu is what fires onClickRightText, which opens the plan picker.
        titleModule.initTitleMenu(2, "实习计划切换");
        titleModule.setMenuTextColor(com.trj.tlib.R.color.colorPrimary);
        mWbInfo = findViewById(R.id.wb_info);
        planId = SpTools.getString(this, "lastPlanId", "");//视图第一次显示
        // Both the empty default and "0" mean there is no plan to show, so no request is sent and
        // the WebView stays blank.
        if (!planId.equals("") && !planId.equals("0")) {
            getData();

        }
    }

    @Override
    public void onClickRightText(View view) {
        super.onClickRightText(view);
        Intent intent = new Intent(this, SelectPlanActivity.class);
        startActivityForResult(intent, SELECT_PLAN);
    }

    public void getData() {
        String mUrl = Utils.MVISITURL;
        OkGo.<String>post(mUrl + "/app/practicePlanService/getPracticePlanDetail")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("planId", planId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        // The response body is loaded directly as HTML with no base URL, without
                        // passing through Utils.ifResult.
                        mWbInfo.loadDataWithBaseURL(null, result, "text/html", "utf-8", null);
                        mWbInfo.getSettings().setJavaScriptEnabled(true);
                        mWbInfo.setWebChromeClient(new WebChromeClient());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(PlanInfoActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });

    }

}
