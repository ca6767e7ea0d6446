/*
 * Shows one practice record as server-rendered HTML in a WebView and turns the page's link clicks
 * into app navigation. initView reads the id and type extras, installs the link handler, then
 * calls getData. getData posts the id with a header built from the stored token and phone number,
 * and loads the returned HTML. Links with the edit, add or cancel schemes open the update screen,
 * open the application screen and close this one, or ask for confirmation before posting a
 * cancellation. Any other link opens RecordInfoInfoActivity with the same id and type.
 */
package com.solvador.braleto.braleto.activity.home.record;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.home.application.ApplicationActivity;
import com.solvador.braleto.braleto.activity.home.application.UpdateApplicationActivity;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.activity.BaseTitleActivity;
import com.braleto.youzhitu.R;

import okhttp3.Call;
import okhttp3.Response;

public class RecordInfoActivity extends BaseTitleActivity {


    private WebView mWbInfo;
    /**
     * Taken from the launching intent's "type" extra and only passed on to RecordInfoInfoActivity;
     * null if the extra is absent.
     */
    String type;
    /**
     * Record id, sent as app_id when loading and as appId when cancelling; initView overwrites the
     * empty default with the "id" extra, which may be null.
     */
    private String id="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers this screen in the shared CacheActivity list once, so other screens can finish
        // it by class, as RecordInfoInfoActivity does before opening the edit screen.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_info);

    }


    /**
     * Fetches the record page for id and treats the response body as a whole HTML document without
     * parsing it; it must run after initView has set mWbInfo and id.
     */
    private void getData() {
        OkGo.post(Utils.MVISITURL + "/app/practiceRecordAppService/getRecord")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token","") + "\",\"userName\":\"" + SpTools.getString(this, "tel","") + "\"}")
                .params("app_id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // With a null base URL and history URL the page has no origin of its own;
                        // JavaScript and a WebChromeClient are switched on after the load call, on
                        // every successful response.
                        mWbInfo.loadDataWithBaseURL(null,s,"text/html","utf-8",null);
                        //支持javascript
                        mWbInfo.getSettings().setJavaScriptEnabled(true);
                        mWbInfo.setWebChromeClient(new WebChromeClient());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network or HTTP failure only shows a toast, so the WebView stays
                        // blank.
                        Toast.makeText(RecordInfoActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("实习记录详情", true);
        mWbInfo = findViewById(R.id.wb_info);
        Intent intent=getIntent();
        id=intent.getStringExtra("id");
        type=intent.getStringExtra("type");
        // Every navigation the page attempts is consumed here, because each branch returns true,
        // so the WebView itself never follows a link.
        mWbInfo.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.equals("edit://")) {
                    Intent intent = new Intent(RecordInfoActivity.this, UpdateApplicationActivity.class);
                    intent.putExtra("id",id);
                    startActivity(intent);

                    return true;
                } else if (url.equals("cancel://")){
                    // Nothing is posted until the user taps the confirm button in this dialog.
                    showDialog(RecordInfoActivity.this,"提示","取消实习申请会立即结束当前实习，且操作不可恢复，确定取消？","确定","关闭");

                    return true;
                }else if (url.equals("add://")) {
                    Intent intent = new Intent(RecordInfoActivity.this, ApplicationActivity.class);
                    intent.putExtra("id",id);
                    startActivity(intent);
                    finish();
                    return true;
                }
                // Fallback for every other URL: the URL value is ignored, and only id and type are
                // forwarded to the detail screen.
                Intent intent=new Intent(RecordInfoActivity.this,RecordInfoInfoActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("type",type);
                startActivity(intent);
                return true;
            }
        });
        // Called last, after the client is set, so links in the first loaded page are already
        // intercepted.
        getData();
    }

    /**
     * 提示框
     */
    private void showDialog(Context context, String title, String text, String ok, String close) {
        // Builds a cancellable custom dialog from R.layout.dialog; ok labels the confirm button
        // and close labels the dismiss button. Listeners are attached after show, which still
        // works because clicks arrive later on the same thread.
        final Dialog dialog = new Dialog(context, R.style.roundstyle);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog, null);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true); //设置可取消
        TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_title);
        TextView tv_text = (TextView) dialogView.findViewById(R.id.tv_text);
        Button bt_jump = (Button) dialogView.findViewById(R.id.bt_ok);
        Button bt_updata = (Button) dialogView.findViewById(R.id.bt_close);
        ImageButton ib_close = (ImageButton)dialogView.findViewById(R.id.ib_close);
        tv_title.setText(title);
        tv_text.setText(text);
        bt_jump.setText(ok);
        bt_updata.setText(close);
        dialog.show();
        bt_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismisses first, then posts the cancellation for id with the same header as
                // getData; the request is tagged with the click listener, not the activity.
                OkGo.post(Utils.MVISITURL + "/app/applicationService/cancelPracticeApplication")
                        .tag(this)
                        .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(RecordInfoActivity.this, "token","") + "\",\"userName\":\"" + SpTools.getString(RecordInfoActivity.this, "tel","") + "\"}")
                        .params("appId", id)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                // Utils.ifResult decides whether the response counts as success,
                                // and only then does the screen close; otherwise nothing more
                                // happens here.
                                if (Utils.ifResult(RecordInfoActivity.this,s)) {
                                   Toast.makeText(RecordInfoActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                                   finish();
                                }
                            }
                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                Toast.makeText(RecordInfoActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
        // The close button and the corner icon both just dismiss the dialog without sending any
        // request.
        bt_updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ib_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }



}
