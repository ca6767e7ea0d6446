package com.solvador.braleto.braleto.activity.home.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.BaseActivity;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class ReportInfoActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mLySubmit;
    private WebView mWbInfo;

    /**
     * isrId identifies the report in every request; start and end only form the title; status
     * picks how the top edit action behaves.
     */
    private String isrId, start, end, status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The contains check keeps repeated onCreate calls from adding this activity to the shared
        // list twice.
        if (!CacheActivity.activityList.contains(this))
            CacheActivity.addActivity(this);
        setContentView(R.layout.activity_report_info);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        // When the user comes back to this screen, Android calls onRestart before onStart and
        // onResume, so initDate runs in both and the detail request is sent each time.
        initDate();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        initDate();
        super.onResume();
    }

    @Override
    protected void initDate() {
        Intent intent = getIntent();
        isrId = intent.getStringExtra("isrId");
        start = intent.getStringExtra("start");
        end = intent.getStringExtra("end");
        status = intent.getStringExtra("status");

        // getData only queues the request, so the status branches below run before its answer
        // arrives.
        getData();


        // Status "2" hides the edit action, and "0" or "1" show it and open ReportUpdateActivity
        // with the same isrId. Any other value leaves the action's visibility and listener
        // untouched.
        if (status.equals("2")) {
            mTopTvSet.setText("修改");
            mTopTvSet.setVisibility(View.GONE);
        } else if (status.equals("0")) {
            mTopTvSet.setVisibility(View.VISIBLE);
            mTopTvSet.setText("修改");
            mTopTvSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ReportInfoActivity.this, ReportUpdateActivity.class);
                    intent.putExtra("isrId", isrId);
                    startActivity(intent);
                }
            });
        } else if (status.equals("1")) {
            mTopTvSet.setVisibility(View.VISIBLE);
            mTopTvSet.setText("修改");
            mTopTvSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ReportInfoActivity.this, ReportUpdateActivity.class);
                    intent.putExtra("isrId", isrId);
                    startActivity(intent);
                }
            });
        }

        // The title joins the two extras with a hyphen, so start "3" and end "9" give "3-9"; a
        // missing extra is concatenated as "null".
        mTopTvTitle.setText(start + "-" + end);
    }

    private void getData() {
        // The appBaseInfo header is a hand-built JSON object holding the stored token and tel,
        // each defaulting to an empty string.
        String url = Utils.MVISITURL+"/app/appInternshipReportService/goEditInternshipReportDetails";
        OkGo.<String>post(url)
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("isrId", isrId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The whole response body is treated as an HTML document. JavaScript and a
                        // WebChromeClient are switched on after the load call, again on every
                        // successful fetch.
                        mWbInfo.loadDataWithBaseURL(null,s,"text/html","utf-8",null);
                        mWbInfo.getSettings().setJavaScriptEnabled(true);
                        mWbInfo.setWebChromeClient(new WebChromeClient());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Any transport or HTTP failure only shows a "server error" toast, and the
                        // WebView keeps whatever it showed before.
                        Toast.makeText(ReportInfoActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void initView() {
        mWbInfo = (WebView) findViewById(R.id.wb_info);
        mWbInfo.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.equals("edit://")) {
                    setCollect();
                    return true;
                }
                if (url.equals("edit://")) {
                    setCollect();
                    return true;
                }
                mWbInfo.loadUrl(url);
                return false;
            }
        });
        mLySubmit = (LinearLayout) findViewById(R.id.ly_submit);
        mLySubmit.setOnClickListener(this);
    }
    /**
     * Sends the same submit request as the ly_submit branch of onClick, with the same success,
     * failure and error handling.
     */
    private void setCollect(){
        String url = Utils.MVISITURL+"/app/appInternshipReportService/detailSubmitInternship";
        OkGo.<String>post(url)
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("isrId", isrId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject result = new JSONObject(s);
                            // Success needs the string "result" field to equal "1". A missing
                            // field or an unparsable body throws JSONException, which is only
                            // printed, with no toast.
                            if (result.getString("result").equals("1")) {
                                Toast.makeText(ReportInfoActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(ReportInfoActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(ReportInfoActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ly_submit) {          //提交按钮点击事件
            String url = Utils.MVISITURL + "/app/appInternshipReportService/detailSubmitInternship";
            OkGo.<String>post(url)
                    .tag(this)
                    .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                    .params("isrId", isrId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                JSONObject result = new JSONObject(s);
                                if (result.getString("result").equals("1")) {
                                    Toast.makeText(ReportInfoActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(ReportInfoActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            Toast.makeText(ReportInfoActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }
}
