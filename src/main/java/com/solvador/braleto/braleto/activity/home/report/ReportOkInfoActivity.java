/*
 * Shows a graded report read-only. initDate reads isrId and fetches from the same endpoint that
 * ReportNoInfoActivity uses, but parses the answer into ReportOkModel. setData then fills the
 * content, summary, title, up to three pictures, the teacher's remark and the grade selection.
 * Unlike the other report screens, it offers no edit or submit action and registers no click
 * listeners.
 */
package com.solvador.braleto.braleto.activity.home.report;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.BaseActivity;
import com.solvador.braleto.braleto.model.home.report.ReportOkModel;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;

import okhttp3.Call;
import okhttp3.Response;

@Deprecated
public class ReportOkInfoActivity extends BaseActivity implements View.OnClickListener{

    private TextView mTvContent, mTvSummary, mTvTeacherContent, mTvTeacherTime;
    private ImageView mIvImg1, mIvImg2, mIvImg3;
    private RadioGroup mRgSelect;

    private String isrId;

    /**
     * Null until a fetch that Utils.ifResult accepts; setData runs only after it is set.
     */
    private ReportOkModel.DataEntity mData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!CacheActivity.activityList.contains(this))
            CacheActivity.addActivity(this);
        setContentView(R.layout.activity_report_ok_info);
        // initView is called here, before super.onCreate, so the view fields are bound before the
        // base class's onCreate runs.
        initView();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDate() {
        Intent intent = getIntent();
        isrId = intent.getStringExtra("isrId");

        getData();
    }

    private void getData() {
        String url = Utils.MVISITURL+"/app/appInternshipReportService/goEditInternshipReportApp";
        OkGo.<String>post(url)
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("isrId", isrId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A body that Utils.ifResult rejects leaves the screen as the layout drew
                        // it.
                        if (Utils.ifResult(ReportOkInfoActivity.this, s)) {
                            ReportOkModel data = JSON.parseObject(s, ReportOkModel.class);
                            mData = data.getData();
                            setData();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(ReportOkInfoActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void setData() {
        mTvContent.setText(mData.getContent());
        mTvSummary.setText(mData.getDescription());
        // The title joins start and end with a full-width tilde, so start "3" and end "9" give
        // "3～9".
        mTopTvTitle.setText(mData.getStartTime() + "～" + mData.getEndTime());

        // An empty URL skips that download. With no onError override, a failed download leaves the
        // layout image in place.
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

        mTvTeacherContent.setText(mData.getSchTeaRemark());
        // The teacher line is the label, two spaces and the report's end time, so end "9" gives
        // "指导老师  9".
        mTvTeacherTime.setText("指导老师  " + mData.getEndTime());

        // Grades 0 to 3 check ib_youxiu, ib_lianghao, ib_hege and ib_buhege in that order, so
        // grade 2 checks ib_hege. Any other value leaves the group's selection untouched.
        switch (mData.getEvaluateGrade()) {
            case 0:
                mRgSelect.check(R.id.ib_youxiu);
                break;
            case 1:
                mRgSelect.check(R.id.ib_lianghao);
                break;
            case 2:
                mRgSelect.check(R.id.ib_hege);
                break;
            case 3:
                mRgSelect.check(R.id.ib_buhege);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        mTvContent = findViewById(R.id.tv_content);
        mTvSummary = findViewById(R.id.tv_summary);

        mIvImg1 = findViewById(R.id.iv_img1);
        mIvImg2 = findViewById(R.id.iv_img2);
        mIvImg3 = findViewById(R.id.iv_img3);

        mTvTeacherContent = findViewById(R.id.tv_teacher_content);
        mRgSelect = findViewById(R.id.rg_select);
        mTvTeacherTime = findViewById(R.id.tv_teacher_time);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){}
    }
}
