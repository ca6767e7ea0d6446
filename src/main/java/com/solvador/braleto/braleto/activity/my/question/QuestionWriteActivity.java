/*
 * Collects feedback text and at most one picture and submits them. A submit tap is throttled and
 * checked for empty text, then handed to the inherited onSaveOrSubmit. uploadImg base64-encodes a
 * picture, uploads it and appends the returned URL to mPicUrl; once uploadTotal reaches total, it
 * calls saveInfo. saveInfo adds image paths that are already remote, posts the text and the URL
 * list, and on success returns result 200 so the list screen reloads.
 */
package com.solvador.braleto.braleto.activity.my.question;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.BaseTitlePhotoActivity;
import com.solvador.braleto.braleto.activity.bgzj.FileUtils;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问题反馈(编写)
 */
public class QuestionWriteActivity extends BaseTitlePhotoActivity implements View.OnClickListener{

    private EditText mEtContent;
    private Button mBtSubmit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_write);
    }

    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("问题反馈", true);

        mEtContent = (EditText) findViewById(R.id.et_content);
        gridView = (GridView) findViewById(R.id.tgridview);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);

        mBtSubmit.setOnClickListener(this);

        // Limits selection to one image; addImg is added to imgList only while imgList holds fewer
        // than one item, that is, only when it is empty.
        slelectImgMax = 1;
        if(imgList.size() < slelectImgMax) {
            imgList.add(addImg);
        }
        canEdit = 0;

        state = false;

        setEdit(true);
    }

    long starttime = 0;

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.bt_submit:
                // Taps within 1000 ms of the last accepted submit are rejected: if a submit is
                // accepted at t, a tap at t+800 ms shows the toast and one at t+1200 ms goes
                // through. starttime changes only on acceptance, so rejected taps do not extend
                // the window.
                if (starttime != 0 && (System.currentTimeMillis() - starttime) <= 1000) {
                    Toast.makeText(this, "不能重复提交", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                    Toast.makeText(this, "请简要描述您的问题和意见", Toast.LENGTH_SHORT).show();
                } else {
                    starttime = System.currentTimeMillis();
                    onSaveOrSubmit(0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void getDataAndBindData(boolean isEdit) {

    }

    @Override
    protected void uploadImg(File file,final int subStatus) {
        String fileStr=FileUtils.fileToBase64(file); //上传的图像Base64字符串
        String type= FileUtils.fileNamePostfix(file.getPath());
        // The file name combines a fixed prefix, the stored phone number and the current
        // milliseconds with the original extension, so a .jpg file becomes android + tel + millis
        // + .jpg.
        String fileName="android"+ SpTools.getString(context,"tel","")+System.currentTimeMillis()+"." + type;
        OkGo.post(Utils.MVISITURL + "/app/appInternshipReportService/uploadPicComm").tag(this).
                headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(context, "token", "") + "\",\"userName\":\"" + SpTools.getString(context, "tel", "") + "\"}")
                .params("type", 7)
                .params("schoolId", SpTools.getString(context, "schoolId", ""))
                .params("stuId", SpTools.getString(context, "studentId", ""))
                .params("base64Img",fileStr )
                .params("fileName", fileName)
                .execute(new StringCallback(){
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(context, s)) {
                            try {
                                JSONObject object=new JSONObject(s);
                                String url=object.getString("picUrl");
                                // URLs accumulate comma-separated with a trailing comma that
                                // saveInfo trims. saveInfo runs only when the count of finished
                                // uploads equals total, so the feedback is posted after the last
                                // picture.
                                mPicUrl+=  url + ",";
                                uploadTotal ++;
                                if (total == uploadTotal) {
                                    saveInfo(subStatus);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "服务器异常", Toast.LENGTH_SHORT).show();
                                hideDialog();
                            }
                        } else {
                            hideDialog();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        dialog.dismiss();
                        Toast.makeText(context, "服务器异常", Toast.LENGTH_SHORT).show();
                        hideDialog();
                    }
                });
    }

    @Override
    protected void saveInfo(int subStatus) {
        String content=mEtContent.getText().toString().trim(); //反馈内容
        // Paths starting with http are already on the server and are appended as they are, without
        // uploading.
        if(imgList.size()>0){
            for (int i = 0; i < imgList.size(); i++) {
                String path=imgList.get(i);
                if(path.startsWith("http")){
                    mPicUrl+=path+",";
                }
            }
        }
        // Drops one trailing comma: mPicUrl "A," plus a remote path P becomes "A,P," and then
        // "A,P".
        if(mPicUrl.endsWith(",")){
            mPicUrl=mPicUrl.substring(0,mPicUrl.length()-1);
        }
        OkGo.post(Utils.MVISITURL + "/app/infoFeedbackService/addInfoFeedback").tag(this).
                headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("descript",content)
                .params("picURL",mPicUrl)
                .execute(new StringCallback(){
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dialog.dismiss();
                        if (Utils.ifResult(QuestionWriteActivity.this, s)) {
                            Toast.makeText(QuestionWriteActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            // Result 200 is what QuestionActivity checks before reloading its
                            // list; the screen finishes only when Utils.ifResult accepts the
                            // response.
                            setResult(200);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        dialog.dismiss();
                        Toast.makeText(QuestionWriteActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        hideDialog();
                    }
                });
    }
}
