/*
 * Shows one report as native views, offers an edit action and submits the report. initDate reads
 * isrId, wires the top "修改" action to ReportUpdateActivity and starts getData. When Utils.ifResult
 * accepts the answer, fastjson parses it into mData and setData fills the text, the title and up
 * to three pictures. The bt_submit button posts the id to the submit endpoint and finishes the
 * activity when Utils.ifResult accepts the reply. Every string request carries the stored token
 * and tel in the appBaseInfo header and is tagged with this activity.
 */
package com.solvador.braleto.braleto.activity.home.report;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.BaseActivity;
import com.solvador.braleto.braleto.model.home.report.ReportUpdateModel;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;

import okhttp3.Call;
import okhttp3.Response;

@Deprecated
public class ReportNoInfoActivity extends BaseActivity implements View.OnClickListener {

    private Button mBtSubmit;
    private ImageView mIvImg1, mIvImg2, mIvImg3;
    private TextView mTvContent, mTvSummary;

    private String isrId;

    /**
     * Null until the first fetch that Utils.ifResult accepts; setData and the edit action read it.
     */
    private ReportUpdateModel.DataEntity mData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires requestWindowFeature to be called before setContentView adds content.
        // The flags hide the status bar so the screen runs fullscreen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (!CacheActivity.activityList.contains(this))
            CacheActivity.addActivity(this);
        setContentView(R.layout.activity_report_no_info);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDate() {
        Intent intent = getIntent();
        isrId = intent.getStringExtra("isrId");

        mTopTvSet.setVisibility(View.VISIBLE);
        mTopTvSet.setText("修改");
        // mData is set only after a successful fetch. A tap before then opens the editor on the
        // extra's id.
        mTopTvSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReportNoInfoActivity.this, ReportUpdateActivity.class);
                // String.valueOf turns the model's id into the string form the extra uses; before
                // any fetch succeeds, the launch extra is passed on unchanged.
                intent.putExtra("isrId", mData != null ? String.valueOf(mData.getIsrId()) : isrId);
                startActivity(intent);
            }
        });

        // The fetch starts only after the edit listener is set, so the action works even if the
        // request fails.
        getData();
    }

    private void getData() {
        String url = Utils.MVISITURL + "/app/appInternshipReportService/goEditInternshipReportApp";
        OkGo.<String>post(url)
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("isrId", isrId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // When Utils.ifResult rejects the body, mData and the views keep their
                        // earlier values.
                        if (Utils.ifResult(ReportNoInfoActivity.this, s)) {
                            ReportUpdateModel data = JSON.parseObject(s, ReportUpdateModel.class);
                            mData = data.getData();
                            setData();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(ReportNoInfoActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void setData() {
        mTvContent.setText(mData.getContent());
        mTvSummary.setText(mData.getDescription());
        // The title joins start and end with a full-width tilde, so start "3" and end "9" give
        // "3～9".
        mTopTvTitle.setText(mData.getStartTime() + "～" + mData.getEndTime());

        // An empty URL skips that download and leaves the view's layout image. Each picture loads
        // on its own request and may arrive in any order. With no onError override here, a failed
        // download leaves the image as it was.
        if (!mData.getPicUrl1().equals(""))
            OkGo.<Bitmap>get(mData.getPicUrl1())     // 请求方式和请求url
                    .tag(this)                       // 请求的tag, 主要用于取消对应的请求
                    .execute(new BitmapCallback() {
                        @Override
                        public void onSuccess(Bitmap bitmap, Call call, Response response) {
                            mIvImg1.setImageBitmap(bitmap); // 显示到UI上
                        }
                    });
        if (!mData.getPicUrl2().equals(""))
            OkGo.<Bitmap>get(mData.getPicUrl2())     // 请求方式和请求url
                    .tag(this)                       // 请求的tag, 主要用于取消对应的请求
                    .execute(new BitmapCallback() {
                        @Override
                        public void onSuccess(Bitmap bitmap, Call call, Response response) {
                            mIvImg2.setImageBitmap(bitmap); // 显示到UI上
                        }
                    });
        if (!mData.getPicUrl3().equals(""))
            OkGo.<Bitmap>get(mData.getPicUrl3())     // 请求方式和请求url
                    .tag(this)                       // 请求的tag, 主要用于取消对应的请求
                    .execute(new BitmapCallback() {
                        @Override
                        public void onSuccess(Bitmap bitmap, Call call, Response response) {
                            mIvImg3.setImageBitmap(bitmap); // 显示到UI上
                        }
                    });
    }

    @Override
    protected void initView() {
        mTvContent = findViewById(R.id.tv_content);
        mTvSummary = findViewById(R.id.tv_summary);

        mBtSubmit = findViewById(R.id.bt_submit);
        // The three images also register this activity as their listener, but onClick has a case
        // only for bt_submit.
        mBtSubmit.setOnClickListener(this);

        mIvImg1 = findViewById(R.id.iv_img1);
        mIvImg1.setOnClickListener(this);
        mIvImg2 = findViewById(R.id.iv_img2);
        mIvImg2.setOnClickListener(this);
        mIvImg3 = findViewById(R.id.iv_img3);
        mIvImg3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:        //提交点击事件
                submit();
                break;
        }
    }

    /**
     * 提交点击方法
     */
    private void submit() {
        // Submits by id only, so the text shown on screen is not sent. The reply is judged by
        // Utils.ifResult, not by reading a "result" field as ReportInfoActivity does.
        String url = Utils.MVISITURL + "/app/appInternshipReportService/detailSubmitInternship";
        OkGo.<String>post(url)
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("isrId", isrId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(ReportNoInfoActivity.this, s)) {
                            Toast.makeText(ReportNoInfoActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Only a toast is shown; the activity stays open, so the user can tap
                        // submit again.
                        Toast.makeText(ReportNoInfoActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
