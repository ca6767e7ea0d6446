package com.solvador.braleto.braleto.activity.practice;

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
import com.solvador.braleto.braleto.activity.BaseActivity;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;

import okhttp3.Call;
import okhttp3.Response;

/**********************
 * 讨论详情
 **********************/
public class DiscussInfoActivity extends BaseActivity implements View.OnClickListener {

    private WebView mWbInfo;
    private String mQueId;
    private String mStatus;
    private String mCanDel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers the activity in the shared CacheActivity list at most once.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        setContentView(R.layout.activity_discuss_info);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDate() {
        mTopTvTitle.setText("讨论详情");
        Intent intent = getIntent();
        mQueId = intent.getStringExtra("queId");
        mStatus = intent.getStringExtra("status");
        mCanDel = intent.getStringExtra("canDel");
        // Only the exact string "1" turns the title-bar button into a delete entry. Any other
        // value leaves that button untouched.
        if(mCanDel.equals("1")){
            mTopTvSet.setVisibility(View.VISIBLE);
            mTopTvSet.setText("删除");
            mTopTvSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The labels are passed as ok=取消 and close=确定, so bt_ok reads 取消 and bt_close
                    // reads 确定. showDialog decides what each button does.
                    showDialog(DiscussInfoActivity.this,"提示", "你确定要删除该讨论？", "取消", "确定");
                }
            });
        }
        getData();
    }

    private void showDialog(Context context,
                            String title,
                            String text,
                            String ok, String close) {
        // Builds a one-off dialog from R.layout.dialog with the roundstyle theme.
        // setCancelable(true) lets the back key dismiss it with no action.
        final Dialog dialog = new Dialog(context, R.style.roundstyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        Button bt_jump = (Button) view.findViewById(R.id.bt_ok);
        Button bt_updata = (Button) view.findViewById(R.id.bt_close);
        ImageButton ib_close = (ImageButton) view.findViewById(R.id.ib_close);
        tv_title.setText(title);
        tv_text.setText(text);
        bt_jump.setText(ok);
        bt_updata.setText(close);
        dialog.show();
        // bt_ok, which carries the first label, dismisses the dialog and then closes the whole
        // activity without deleting anything.
        bt_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        // bt_close, which carries the second label, is the only button that calls delete. The
        // dialog is dismissed right away, before the request returns.
        bt_updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
                dialog.dismiss();
            }
        });
        // The close icon only dismisses the dialog and leaves the screen open.
        ib_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /*====
    * 删除
    * */
    private void delete() {
        // The appBaseInfo header carries the token and phone stored in SpTools, and a missing
        // value becomes an empty string. The reply body is checked with Utils.ifResult before the
        // screen closes.
        String url = Utils.MVISITURL + "/app/infoQuestionService/delMySubmitQuestion";
        // The queId sent is the one read from the Intent in initDate.
        OkGo.<String>post(url)
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("queId", mQueId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(DiscussInfoActivity.this, s)) {
                            Toast.makeText(DiscussInfoActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(DiscussInfoActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void initView() {
        mWbInfo = (WebView) findViewById(R.id.wb_info);
        mWbInfo.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.equals("collect://")) {
                    setCollect();
                } else if (url.equals("cancel://")) {
                    setCollect();
                } else if (url.equals("answer://")) {
                    // The id is passed under the key mQueId, which differs from the queId key this
                    // screen reads.
                    Intent intent = new Intent(DiscussInfoActivity.this, ReplyActivity.class);
                    intent.putExtra("mQueId", mQueId);
                    startActivity(intent);
                } else {
                    // Any other URL is loaded inside this same WebView.
                    mWbInfo.loadUrl(url);
                    return false;
                }
                return true;
            }
        });


    }


    /**
     * mStatus is flipped before the request, so the value sent is the new state: "1" becomes "0"
     * and anything else becomes "1". It is set back if the request fails.
     */
    private void setCollect() {
        final String oldStatus = mStatus;
        if (mStatus.equals("1")) {
            mStatus = "0";
        } else {
            mStatus = "1";
        }
        String url = Utils.MVISITURL + "/app/infoFavoriteService/addOrCancalInfoFavorite";
        OkGo.<String>post(url)
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("msgOrQueId", mQueId)
                .params("favoriteType", "1")
                .params("addOrCancel", mStatus)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // On success the page is fetched again with the new mStatus, so the
                        // favourite state shown matches the server. The toast text is picked from
                        // the new value, and "1" gives 取消收藏成功.
                        if (Utils.ifResult(DiscussInfoActivity.this, s)) {
                            Toast.makeText(DiscussInfoActivity.this, mStatus.equals("1")?"取消收藏成功":"添加收藏成功", Toast.LENGTH_LONG).show();
                            getData();
                        } else {
                            mStatus = oldStatus;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        mStatus = oldStatus;
                        Toast.makeText(DiscussInfoActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void onRestart() {
        // Coming back to this screen runs onRestart and then onResume, so getData is requested
        // twice in that case. Each reply replaces the page content.
        getData();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        getData();
        super.onResume();
    }

    /**
     * Posts queId and the current mStatus, so the HTML is rendered for the favourite state this
     * screen holds. The reply body is shown as the page.
     */
    public void getData() {
        String url = Utils.MVISITURL + "/app/infoQuestionService/getInfoQuestionDetail";
        OkGo.<String>post(url)
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("queId", mQueId)
                .params("status", mStatus)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // With a null base URL, the WebView uses about:blank as the base for the
                        // loaded HTML.
                        mWbInfo.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
                        // JavaScript and a plain WebChromeClient are set after every successful
                        // load, and each call replaces the earlier setting.
                        mWbInfo.getSettings().setJavaScriptEnabled(true);
                        mWbInfo.setWebChromeClient(new WebChromeClient());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(DiscussInfoActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }


}
