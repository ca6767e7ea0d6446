/*
 * Collects an evaluation of an enterprise and posts it to the server. initView wires five
 * RatingBar and TextView pairs, reads the enterprise and plan identifiers from the launching
 * Intent, and prepares a single-picture slot. Each rating change rewrites its own label. A tap on
 * the submit button calls the base class's onSaveOrSubmit(0). saveInfo(int) builds the request
 * from the ratings, the text and the uploaded picture URLs, shows a progress dialog until the call
 * ends, and closes the screen once the server accepts it.
 */
package com.solvador.braleto.braleto.activity.my.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.BaseTitlePhotoActivity;
import com.solvador.braleto.braleto.activity.bgzj.FileUtils;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述: enp评价
 */

public class EvaluateWriteActivity extends BaseTitlePhotoActivity implements View.OnClickListener {

    private EditText mEtContent;
    private Button mBtSubmit;
    /**
     * These four fields default to empty, but initView overwrites them with Intent extras;
     * getStringExtra returns null for a missing key, and that null replaces the empty default.
     */
    private String enpId = "";
    private String enpName = "";
    private String appId = "";
    private String planId = "";
    /**
     * Each RatingBar is paired with the TextView after it that shows its score. In saveInfo the
     * five ratings become workAttitude, professionalSkill, learningAbility, teamWork and
     * profIntegrity.
     */
    private RatingBar mRbTaidu;
    private TextView mTvTaidu;
    private RatingBar mRbJineng;
    private TextView mTvJineng;
    private RatingBar mRbNengli;
    private TextView mTvNengli;
    private RatingBar mRbHezuo;
    private TextView mTvHezuo;
    private RatingBar mRbChenxing;
    private TextView mTvChenxing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_evaluate);
    }

    @Override
    protected void initView() {
        // The title layout is chosen before super.initView() runs, and titleModule is used only
        // after that call.
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("企业对我的评价",true);

        mEtContent = (EditText) findViewById(R.id.et_content);
        gridView = (GridView) findViewById(R.id.tgridview);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mBtSubmit.setOnClickListener(this);

        mRbTaidu = (RatingBar) findViewById(R.id.rb_taidu);
        mTvTaidu = (TextView) findViewById(R.id.tv_taidu);
        mRbJineng = (RatingBar) findViewById(R.id.rb_jineng);
        mTvJineng = (TextView) findViewById(R.id.tv_jineng);
        mRbNengli = (RatingBar) findViewById(R.id.rb_nengli);
        mTvNengli = (TextView) findViewById(R.id.tv_nengli);
        mRbHezuo = (RatingBar) findViewById(R.id.rb_hezuo);
        mTvHezuo = (TextView) findViewById(R.id.tv_hezuo);
        mRbChenxing = (RatingBar) findViewById(R.id.rb_chenxing);
        mTvChenxing = (TextView) findViewById(R.id.tv_chenxing);
        initListheren();


        Intent intent = getIntent();
        enpId = intent.getStringExtra("enpId");
        enpName = intent.getStringExtra("enpName");
        appId = intent.getStringExtra("appId");
        planId = intent.getStringExtra("planId");

        // At most one picture is allowed; when the list holds fewer than that, addImg is appended,
        // so an empty list gets addImg as its only entry.
        slelectImgMax = 1;
        if (imgList.size() < slelectImgMax) {
            imgList.add(addImg);
        }
        canEdit = 0;
        state = false;
        setEdit(true);
    }

    /**
     * A label changes only when its bar moves. Each listener writes the float rating followed by
     * "分", so 3.5 stars shows "3.5分" and a full 5 shows "5.0分".
     */
    private void initListheren(){
        mRbTaidu.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                mTvTaidu.setText(String.valueOf(v) + "分");
            }
        });
        mRbJineng.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                mTvJineng.setText(String.valueOf(v) + "分");
            }
        });
        mRbNengli.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                mTvNengli.setText(String.valueOf(v) + "分");
            }
        });
        mRbHezuo.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                mTvHezuo.setText(String.valueOf(v) + "分");
            }
        });
        mRbChenxing.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                mTvChenxing.setText(String.valueOf(v) + "分");
            }
        });

    }
    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener, and the 0 argument passes
        // straight to the base class's onSaveOrSubmit.
        if (v.getId() == R.id.bt_submit) {
            onSaveOrSubmit(0);
        }
    }

    /**
     * Nothing is loaded here; the form is filled only by the user.
     */
    @Override
    protected void getDataAndBindData(boolean showLoading) {

    }

    @Override
    protected void saveInfo(int type) {
        String content = mEtContent.getText().toString().trim();
        String picName = "";
        // Only entries starting with "http" are appended to mPicUrl, each followed by a comma. Two
        // uploaded URLs A and B add "A,B," to whatever mPicUrl already holds, while entries
        // without that prefix are left out of picURL.
        if (imgList.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                String img = imgList.get(i);
                if (img.startsWith("http")) {
                    mPicUrl = mPicUrl + img + ",";
                }
                picName = picName + FileUtils.getFileNameNoEx(img) + ",";
            }
        }

        showDialog("评价中...");
        // The appBaseInfo header is a JSON string built from the cached token and tel. Ratings are
        // sent as float text such as "4.0", and picURL carries the comma list built above.
        OkGo.post(Utils.MVISITURL + "/app/myAppraiseService/submitAppraise")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("enpId",enpId)
                .params("enpName", enpName)
                .params("appId", appId)
                .params("planId", planId)
                .params("workAttitude", String.valueOf(mRbTaidu.getRating()))
                .params("professionalSkill", String.valueOf(mRbJineng.getRating()))
                .params("learningAbility", String.valueOf(mRbNengli.getRating()))
                .params("teamWork", String.valueOf(mRbHezuo.getRating()))
                .params("profIntegrity", String.valueOf(mRbChenxing.getRating()))
                .params("evaluate", content)
                .params("picURL", mPicUrl)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Utils.ifResult decides whether the reply counts as success. Only then is
                        // the toast shown and the screen closed; otherwise the form stays open for
                        // another try.
                        if (Utils.ifResult(EvaluateWriteActivity.this, s)) {
                            Toast.makeText(EvaluateWriteActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(EvaluateWriteActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        // onAfter follows both onSuccess and onError, so the progress dialog is
                        // hidden whatever the outcome.
                        super.onAfter(s, e);
                        hideDialog();
                    }
                });
    }

}
