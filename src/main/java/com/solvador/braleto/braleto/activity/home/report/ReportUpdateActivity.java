/*
 * Edits a saved report kept by the server under isrId. The load fills mData and the content,
 * summary and picture grid; until it succeeds, mData stays null and neither button does anything.
 * The save and submit buttons both go through submit, which checks the two texts and hands over to
 * the base class's onSaveOrSubmit. The saveInfo override then posts the edited texts and pictures
 * together with the type and period taken from mData, and closes the screen once the server
 * accepts.
 */
package com.solvador.braleto.braleto.activity.home.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.bgzj.RepotActivity;
import com.solvador.braleto.braleto.model.home.report.ReportUpdateModel;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Edits a saved report: loads it by isrId, lets the content, summary and up to three pictures be
 * changed, then saves it again or submits it. New pictures are uploaded by RepotActivity first.
 */
public class ReportUpdateActivity extends RepotActivity implements View.OnClickListener {

    private EditText mEtContent;
    private EditText mEtXiaojie;

    private String isrId;
    private ReportUpdateModel.DataEntity mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_update);
    }

    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("修改报告", true);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mEtXiaojie = (EditText) findViewById(R.id.et_xiaojie);
        gridView = (GridView) findViewById(R.id.gv_img);
        findViewById(R.id.bt_save).setOnClickListener(this);
        findViewById(R.id.bt_submit).setOnClickListener(this);

        // isrId is the key for both the load and the save, so both requests address the same
        // report; without the extra it stays null.
        isrId = getIntent().getStringExtra("isrId");
        // The screen opens in edit mode: pictures can be added and back asks before discarding.
        state = false;
        canEdit = 0;
        setEdit(true);
    }

    @Override
    protected void getDataAndBindData(boolean canEdit) {
        // The dialog is hidden in onAfter, which runs after both success and error, so a failed
        // load does not leave it open.
        showDialog("请求中...");
        OkGo.<String>post(Utils.MVISITURL + "/app/appInternshipReportService/goEditInternshipReportApp")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("isrId", isrId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // On any result other than "1", ifResult has already shown the message or
                        // sent the user to login, and mData stays null, which keeps submit from
                        // sending anything.
                        if (Utils.ifResult(ReportUpdateActivity.this, s)) {
                            mData = JSON.parseObject(s, ReportUpdateModel.class).getData();
                            // The fixed title set in initView is replaced by the report's period,
                            // start and end joined by "～".
                            titleModule.setTitleText(mData.getStartTime() + "～" + mData.getEndTime());
                            mEtContent.setText(mData.getContent());
                            mEtXiaojie.setText(mData.getDescription());
                            // Saved pictures go before the add tile, which stays only below the limit.
                            imgList.clear();
                            // Empty slots are skipped, so the grid closes up. With picUrl1 and
                            // picUrl3 set and picUrl2 empty, imgList becomes [picUrl1, picUrl3,
                            // addImg]. With all three set and a limit of three, no add tile is
                            // appended.
                            for (String url : new String[]{mData.getPicUrl1(), mData.getPicUrl2(), mData.getPicUrl3()}) {
                                if (!TextUtils.isEmpty(url)) {
                                    imgList.add(url);
                                }
                            }
                            if (imgList.size() < slelectImgMax) {
                                imgList.add(addImg);
                            }
                            imageAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(ReportUpdateActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        hideDialog();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_save:
                submit(0);
                break;
            case R.id.bt_submit:
                submit(1);
                break;
        }
    }

    /**
     * The checks run in order (loaded data, then content, then summary), and only the first
     * failure is reported. Text that is only spaces counts as empty because it is trimmed.
     */
    private void submit(int subStatus) {
        if (mData == null) {
            return;
        }
        if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
            Toast.makeText(this, "请输入汇报内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mEtXiaojie.getText().toString().trim())) {
            Toast.makeText(this, "请输入汇报小结", Toast.LENGTH_SHORT).show();
            return;
        }
        onSaveOrSubmit(subStatus);
    }

    /**
     * subStatus 0 saves and 1 submits. picURL lists the new uploads and the kept server pictures,
     * comma separated; an empty value removes every picture.
     */
    @Override
    protected void saveInfo(final int subStatus) {
        // Only entries starting with "http" are appended, which leaves out the add tile and any
        // local path. For example, with mPicUrl empty and kept pictures u1 and u2, the builder
        // holds "u1,u2," and the trim below sends "u1,u2".
        StringBuilder picUrl = new StringBuilder(mPicUrl);
        for (String path : imgList) {
            if (path.startsWith("http")) {
                picUrl.append(path).append(",");
            }
        }
        // The guard stops setLength from being given -1 when there are no pictures at all; in that
        // case an empty picURL is sent.
        if (picUrl.length() > 0) {
            picUrl.setLength(picUrl.length() - 1);
        }
        // type, startTime and endTime are not editable here, so they are sent back unchanged from
        // the loaded report.
        OkGo.<String>post(Utils.MVISITURL + "/app/appInternshipReportService/saveOrSubmitPracticeSumm")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("isrId", isrId)
                .params("type", mData.getType())
                .params("startTime", mData.getStartTime())
                .params("endTime", mData.getEndTime())
                .params("content", mEtContent.getText().toString().trim())
                .params("description", mEtXiaojie.getText().toString().trim())
                .params("subStatus", subStatus)
                .params("picURL", picUrl.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The screen closes only when the server accepts. On a failure reply or a
                        // network error it stays open with the edits, so the user can try again.
                        if (Utils.ifResult(ReportUpdateActivity.this, s)) {
                            Toast.makeText(ReportUpdateActivity.this, subStatus == 0 ? "保存成功" : "提交成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(ReportUpdateActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        hideDialog();
                    }
                });
    }
}
