package com.solvador.braleto.braleto.activity.home.work;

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
import com.solvador.braleto.braleto.activity.home.report.ReportUpdateActivity;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkInfoActivity extends BaseActivity implements View.OnClickListener {

    private WebView mWbInfo;
    /**
     * Report id sent with every request here and passed on to ReportUpdateActivity; it and the
     * three values below are read from the Intent again on every initDate call.
     */
    private String isrId;
    private String start;
    private String end;
    private String status;
    private LinearLayout mLySubmit;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Adds this instance to CacheActivity.activityList only if it is not already listed.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        setContentView(R.layout.activity_report_info);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onRestart() {
        // Android calls onResume after onRestart, so coming back to this screen runs initDate, and
        // with it the detail request, twice.
        initDate();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        // Runs on first display and on every return to the front, so the report HTML is fetched
        // again each time.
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

        // getData is asynchronous, so the status handling below runs before the HTML arrives.
        getData();

        // Status "2" hides the button; "0" and "1" show it and open ReportUpdateActivity with
        // isrId; any other value leaves mTopTvSet as it was.
        if (status.equals("2")) {
            mTopTvSet.setText("修改");
            mTopTvSet.setVisibility(View.GONE);
        } else if (status.equals("0")) {
            mTopTvSet.setVisibility(View.VISIBLE);
            mTopTvSet.setText("修改");
            mTopTvSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WorkInfoActivity.this, ReportUpdateActivity.class);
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
                    Intent intent = new Intent(WorkInfoActivity.this, ReportUpdateActivity.class);
                    intent.putExtra("isrId", isrId);
                    startActivity(intent);
                }
            });
        }


        // Joins the two period values with a dash, so start "a" and end "b" give the title "a-b".
        mTopTvTitle.setText(start + "-" + end);
    }

    private void getData() {
        // Posts isrId and treats the whole response body as HTML; the header JSON is built by
        // string concatenation, so token "t1" and tel "t2" give {"token":"t1","userName":"t2"},
        // and an empty string is used for a value that is not stored.
        OkGo.post(Utils.MVISITURL + "/app/appInternshipReportService/goEditInternshipReportDetails")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "")
                        + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("isrId", isrId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // With a null base URL and a null history URL the body is shown as UTF-8
                        // HTML; JavaScript and the WebChromeClient are set in this same callback,
                        // after the load call.
                        mWbInfo.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
                        mWbInfo.getSettings().setJavaScriptEnabled(true);
                        mWbInfo.setWebChromeClient(new WebChromeClient());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a network or HTTP failure only a short toast is shown, and the
                        // WebView keeps whatever it showed before.
                        Toast.makeText(WorkInfoActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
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


                //设置即将要加载的url
                mWbInfo.loadUrl(url);
                //返回值为false的时候，url会在WebView中继续加载；如果为true，说明你已经处理好这个URL，WebView不需要处理了
                return false;
            }
        });

        mLySubmit = (LinearLayout) findViewById(R.id.ly_submit);
        // Taps on the layout go to this activity's onClick, which submits the report.
        mLySubmit.setOnClickListener(this);
    }

    /**
     * Submits the report for isrId; the JSON reply must hold a "result" string, where "1" shows a
     * success toast and finishes the activity and any other value shows a failure toast and keeps
     * the screen. A body that is not JSON or lacks "result" lands in the catch and only prints the
     * stack trace, with no toast.
     */
    private void setCollect() {
        OkGo.post(Utils.MVISITURL + "/app/appInternshipReportService/detailSubmitInternship")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "")
                        + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("isrId", isrId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String result = jsonObject.getString("result");
                            if (result.equals("1")) {
                                Toast.makeText(WorkInfoActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(WorkInfoActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(WorkInfoActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_submit:
                // Sends the same submit request as setCollect and handles the reply identically,
                // so a change to one needs the same change here.
                OkGo.post(Utils.MVISITURL + "/app/appInternshipReportService/detailSubmitInternship")
                        .tag(this)
                        .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "")
                                + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                        .params("isrId", isrId)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String result = jsonObject.getString("result");
                                    if (result.equals("1")) {
                                        Toast.makeText(WorkInfoActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {
                                        Toast.makeText(WorkInfoActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                Toast.makeText(WorkInfoActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
        }
    }
}
