/*
 * Shows the student's cached profile and lets them change parts of it. initView fills every label
 * from values kept by SpTools and loads the avatar from the "headPath" key. Tapping an editable
 * row launches EditTextActivity with the current text and a request code, and onActivityResult
 * copies the returned text back into the matching label only. Gender is picked from a bottom
 * dialog and posted to updateStuInfo; the label and cache are updated on success. A new avatar is
 * sent as Base64 by uploadImg, and the returned picUrl is shown and cached through setImagePath.
 */
package com.solvador.braleto.braleto.activity.my.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.BaseTitlePhotoOneActivity;
import com.solvador.braleto.braleto.activity.EditTextActivity;
import com.solvador.braleto.braleto.activity.bgzj.FileUtils;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.tdialog.BaseDialog;
import com.trj.tlib.tdialog.TSelectBottomDialog;
import com.trj.tlib.uils.ToastUtil;
import com.braleto.youzhitu.R;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 个人资料
 */

public class MyDataActivity extends BaseTitlePhotoOneActivity implements View.OnClickListener {

    /**
     * One clickable row for each profile item, paired with the TextView declared below that shows
     * its value.
     */
    private LinearLayout mLyName;
    private LinearLayout mLyXingbie;
    private LinearLayout mLyNicheng;
    private LinearLayout mLyTel;
    private LinearLayout mLyShenfen;
    private LinearLayout mLyXuehao;
    private LinearLayout mLyJiazhangxingming;
    private LinearLayout mLyJiazhangtel;
    private LinearLayout mLyYuanxi;
    private LinearLayout mLyZhuanye;
    private LinearLayout mLyNianji;
    private LinearLayout mLyBanji;
    private TextView mTvName;
    private TextView mTextView;
    private TextView mTvXingbie;
    private TextView mTvNicheng;
    private TextView mTvTel;
    private TextView mTvShenfen;
    private TextView mTvXuehao;
    private TextView mTvJiazhangxingming;
    private TextView mTvJiazhangtel;
    private TextView mTvYuanxi;
    private TextView mTvZhuanye;
    private TextView mTvNianji;
    private TextView mTvBanji;
    /**
     * These are request codes for EditTextActivity, and onActivityResult maps each one back to its
     * label. SELECT_TEL has a case there, but onClick never launches it.
     */
    private static final int SELECT_NAME = 1;
    private static final int SELECT_NICHENG = 2;
    private static final int SELECT_TEL = 3;
    private static final int SELECT_SHENFEN = 4;
    private static final int SELECT_XUEHAO = 5;
    private static final int SELECT_JIAZHANAGNAME = 6;
    private static final int SELECT_JIAZHANAGTEL = 7;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_data);
    }

    /**
     * imgStr must not be null here. A non-empty path is shown and saved under "headPath", which
     * initView reads on the next launch. An empty path falls back to the bundled head drawable and
     * leaves the cache untouched.
     */
    @Override
    protected void setImagePath() {
        if (!imgStr.equals("")) {
            bindImageView(imgStr, imageView);
            SpTools.setString(context, "headPath", imgStr);
        } else {
            bindImageView(R.drawable.head, imageView);
        }
    }

    @Override
    protected void initView() {
        // The title layout is chosen before super.initView() runs, and titleModule is used only
        // after that call.
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("个人资料", true);

        // imageView must be assigned before setImageViewListener runs, because that method's null
        // check would otherwise skip adding the click listener.
        imageView = (ImageView) findViewById(R.id.iv_head);
        setImageViewListener();
        mTvName = (TextView) findViewById(R.id.tv_name);
        mLyName = (LinearLayout) findViewById(R.id.ly_name);
        mLyName.setOnClickListener(this);
        mTvXingbie = (TextView) findViewById(R.id.tv_xingbie);
        mLyXingbie = (LinearLayout) findViewById(R.id.ly_xingbie);
        mLyXingbie.setOnClickListener(this);
        mTvNicheng = (TextView) findViewById(R.id.tv_nicheng);
        mLyNicheng = (LinearLayout) findViewById(R.id.ly_nicheng);
        mLyNicheng.setOnClickListener(this);
        mTvTel = (TextView) findViewById(R.id.tv_tel);
        mLyTel = (LinearLayout) findViewById(R.id.ly_tel);
        mLyTel.setOnClickListener(this);
        // Both the ID-number label and its row are registered, and onClick handles tv_shenfen and
        // ly_shenfen in one shared case.
        mTvShenfen = (TextView) findViewById(R.id.tv_shenfen);
        mTvShenfen.setOnClickListener(this);
        mLyShenfen = (LinearLayout) findViewById(R.id.ly_shenfen);
        mLyShenfen.setOnClickListener(this);
        mTvXuehao = (TextView) findViewById(R.id.tv_xuehao);
        mLyXuehao = (LinearLayout) findViewById(R.id.ly_xuehao);
        mLyXuehao.setOnClickListener(this);
        mTvJiazhangxingming = (TextView) findViewById(R.id.tv_jiazhangxingming);
        mLyJiazhangxingming = (LinearLayout) findViewById(R.id.ly_jiazhangxingming);
        mLyJiazhangxingming.setOnClickListener(this);
        mTvJiazhangtel = (TextView) findViewById(R.id.tv_jiazhangtel);
        mLyJiazhangtel = (LinearLayout) findViewById(R.id.ly_jiazhangtel);
        mLyJiazhangtel.setOnClickListener(this);
        // The yuanxi, zhuanye, nianji and banji rows, like the tel row above, get a listener but
        // have no case in onClick, so tapping them starts nothing.
        mTvYuanxi = (TextView) findViewById(R.id.tv_yuanxi);
        mLyYuanxi = (LinearLayout) findViewById(R.id.ly_yuanxi);
        mLyYuanxi.setOnClickListener(this);
        mTvZhuanye = (TextView) findViewById(R.id.tv_zhuanye);
        mLyZhuanye = (LinearLayout) findViewById(R.id.ly_zhuanye);
        mLyZhuanye.setOnClickListener(this);
        mTvNianji = (TextView) findViewById(R.id.tv_nianji);
        mLyNianji = (LinearLayout) findViewById(R.id.ly_nianji);
        mLyNianji.setOnClickListener(this);
        mTvBanji = (TextView) findViewById(R.id.tv_banji);
        mLyBanji = (LinearLayout) findViewById(R.id.ly_banji);
        mLyBanji.setOnClickListener(this);

        // The "" default keeps imgStr non-null for setImagePath, which then shows the default head
        // image.
        imgStr = SpTools.getString(this,"headPath","");
        setImagePath();
        // Only "0" reads as 男; "1", any other value and a missing key (the "" default) all read as
        // 女.
        mTvXingbie.setText(SpTools.getString(this, "gender", "").equals("0")?"男" : "女");
        // The remaining labels show the cached strings unchanged, and an absent key leaves a label
        // blank.
        mTvName.setText(SpTools. getString(this, "stuName", ""));
        mTvNicheng.setText(SpTools. getString(this, "nickName", ""));
        mTvTel.setText(SpTools. getString(this, "phone", ""));
        mTvShenfen.setText(SpTools. getString(this, "identification", ""));
        mTvXuehao.setText(SpTools. getString(this, "stuNum", ""));
        mTvJiazhangxingming.setText(SpTools. getString(this, "guardianName", ""));
        mTvJiazhangtel.setText(SpTools. getString(this, "guardianPhone", ""));
        mTvYuanxi.setText(SpTools. getString(this, "depName", ""));
        mTvZhuanye.setText(SpTools. getString(this, "professionalName", ""));
        mTvNianji.setText(SpTools. getString(this, "grade", ""));
        mTvBanji.setText(SpTools. getString(this, "className", ""));

        // saveUpload starts false, so a finished avatar upload does not go on to call saveInfo.
        state = false;
        canEdit = 0;
        saveUpload = false;
    }

    @Override
    protected void setImageViewListener() {
        // Tapping the avatar calls the base class's selectImagePermission with 1; if imageView was
        // not found, no listener is attached.
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectImagePermission(1);
                }
            });
        }
    }

    @Override
    public void onClickBack(View view) {
        // Back just closes the screen. Label changes returned from EditTextActivity were never
        // cached or posted, so they are not kept.
        finish();
    }

    @Override
    public void onClick(View v) {
        // The Intent is built for every tap, even when no case uses it. Its extras are: hint, the
        // current label text; name, the field key; perment, the prompt; and type, where the names
        // get "1" and the phone, ID and student numbers get "2".
        Intent intent_edit = new Intent(this,EditTextActivity.class);
        switch (v.getId()) {
            case R.id.ly_jiazhangtel:
                intent_edit.putExtra("hint",mTvJiazhangtel.getText().toString());
                intent_edit.putExtra("name","parentPhone");
                intent_edit.putExtra("perment","请输入家长手机号");
                intent_edit.putExtra("type","2");
                startActivityForResult(intent_edit,SELECT_JIAZHANAGTEL);
                break;
            case R.id.ly_jiazhangxingming:
                intent_edit.putExtra("hint",mTvJiazhangxingming.getText().toString());
                intent_edit.putExtra("name","parentName");
                intent_edit.putExtra("perment","请输入家长姓名");
                intent_edit.putExtra("type","1");
                startActivityForResult(intent_edit,SELECT_JIAZHANAGNAME);
                break;
            case R.id.ly_name:
                intent_edit.putExtra("hint",mTvName.getText().toString());
                intent_edit.putExtra("name","name");
                intent_edit.putExtra("perment","请输入姓名");
                intent_edit.putExtra("type","1");
                startActivityForResult(intent_edit,SELECT_NAME);
                break;
            case R.id.ly_nicheng:
                intent_edit.putExtra("hint",mTvNicheng.getText().toString());
                intent_edit.putExtra("name","nickName");
                intent_edit.putExtra("perment","请输入昵称");
                intent_edit.putExtra("type","1");
                startActivityForResult(intent_edit,SELECT_NICHENG);
                break;
            // The ID-number row and its label share one case, so a tap on either opens the same
            // editor.
            case R.id.ly_shenfen:
            case R.id.tv_shenfen:
                intent_edit.putExtra("hint",mTvShenfen.getText().toString());
                intent_edit.putExtra("name","identification");
                intent_edit.putExtra("perment","请输入身份证号");
                intent_edit.putExtra("type","2");
                startActivityForResult(intent_edit,SELECT_SHENFEN);
                break;
            // Gender is not edited as text; it goes through the bottom dialog in selectSex
            // instead.
            case R.id.ly_xingbie:
                selectSex();
                break;
            case R.id.ly_xuehao:
                intent_edit.putExtra("hint",mTvXuehao.getText().toString());
                intent_edit.putExtra("name","stuNum");
                intent_edit.putExtra("perment","请输入学号");
                intent_edit.putExtra("type","2");
                startActivityForResult(intent_edit,SELECT_XUEHAO);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any returned Intent replaces the label with its "text" extra,
        // while a null Intent leaves the label unchanged. Only the TextView changes; nothing is
        // cached or posted here.
        switch (requestCode) {
            case SELECT_NAME:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    mTvName.setText(bundle.getString("text"));
                }
                break;
            case SELECT_NICHENG:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    mTvNicheng.setText(bundle.getString("text"));
                }
                break;
            case SELECT_TEL:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    mTvTel.setText(bundle.getString("text"));
                }
                break;
            case SELECT_SHENFEN:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    mTvShenfen.setText(bundle.getString("text"));
                }
                break;
            case SELECT_XUEHAO:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    mTvXuehao.setText(bundle.getString("text"));
                }
                break;
            case SELECT_JIAZHANAGNAME:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    mTvJiazhangxingming.setText(bundle.getString("text"));
                }
                break;
            case SELECT_JIAZHANAGTEL:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    mTvJiazhangtel.setText(bundle.getString("text"));
                }
                break;
        }
    }

    /**
     * This method is empty, so the saveUpload branch in uploadImg does nothing in this class.
     */
    @Override
    protected void saveInfo() {

    }

    @Override
    protected void uploadImg(File file) {
        // The whole file is read into a Base64 string and sent as an ordinary form parameter.
        String imgBase64 = FileUtils.fileToBase64(file);
        // The file name joins "android", the cached tel, the current time in milliseconds, a dot
        // and FileUtils.fileNamePostfix of the path. A tel T at time N with postfix P gives
        // "android" + T + N + "." + P.
        String name = "android" + SpTools.getString(context, "tel", "") + System.currentTimeMillis() + "." + FileUtils.fileNamePostfix(file.getPath());
        // String.replace swaps every "stu1" in Utils.MVISITURL for "signin"; if MVISITURL contains
        // no "stu1", the base URL is used as it is.
        String url = Utils.MVISITURL.replace("stu1","signin")+"/studentInfoApi/uploadStuAvatar";

        OkGo.post(url)
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("base64Img", imgBase64)
                .params("fileName", name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The toast appears before the body is parsed, so it still shows if
                        // "picUrl" is missing. In that case the JSONException branch is taken, and
                        // imgStr and the shown avatar stay unchanged.
                        if (Utils.ifResult(context, s)){
                            try {
                                ToastUtil.showToast(context,"头像修改成功");
                                JSONObject jsonObject = new JSONObject(s);
                                imgStr = jsonObject.getString("picUrl");
                                // setImagePath both shows the new URL and stores it under
                                // "headPath", so the next initView loads it.
                                setImagePath();
                                if (saveUpload) {
                                    saveInfo();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(context, "服务器异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        // onAfter runs after either success or error, so hideDialog is called on
                        // both paths.
                        super.onAfter(s, e);
                        hideDialog();
                    }
                });
    }

    /**
     * Options are added in order, so position 0 is 男 and any other position is 女. changeSexData
     * receives 0 or 1, matching the "gender" encoding that initView reads.
     */
    private void selectSex() {
        TSelectBottomDialog tSelectBottomDialog = new TSelectBottomDialog.Builder(context)
                .setCancelable(true)
                .setText("男")
                .setText("女")
                .setOnTdSelect(new BaseDialog.OnTdSelectListener() {
                    @Override
                    public void onTdSelect(int position) {
                        if (position == 0) {
                            changeSexData(0);
                        } else {
                            changeSexData(1);
                        }
                    }
                }).create();
        tSelectBottomDialog.show(getSupportFragmentManager(), "tselectdialog_sex");
    }

    private void changeSexData(final int sex) {
         // The progress dialog shown here is closed in onAfter whether the request succeeds or
         // fails.
         showDialog();
        // sex is sent as an int under "gender". The label and cache change only after
        // Utils.ifResult accepts the reply, so a rejected or failed call keeps the old value on
        // screen and in SpTools.
        OkGo.post(Utils.MVISITURL + "/app/studentBaseInfoAppService/updateStuInfo")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("gender", sex)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(MyDataActivity.this, s)) {
                            // stored as "0"/"1", the form initView reads back
                            if (sex == 0) {
                                mTvXingbie.setText("男");
                                SpTools.setString(MyDataActivity.this,"gender","0");
                            } else {
                                mTvXingbie.setText("女");
                                SpTools.setString(MyDataActivity.this,"gender","1");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // An error only shows a toast; the label and the cached gender stay as
                        // they were.
                        Toast.makeText(MyDataActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        hideDialog();
                    }
                });
    }


}
