/*
 * Shows the user's contact phone number and email, lets the user edit each one in an input dialog,
 * and saves both to the server. The fields phone and email are shared by every step:
 * getPersionInfo fills them and the two labels on each resume, the dialog callbacks replace them
 * only with input that passes validation, and updateInfo posts them. onClickSubmit checks the
 * labels rather than the fields, so the placeholder text that getPersionInfo writes for empty
 * values counts as not filled in.
 */
package com.braleto.youzhitu.join.resume;

import android.os.Bundle;
import android.text.InputType;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.solvador.braleto.braleto.utils.LogUtil;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.StringUtil;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;
import com.braleto.youzhitu.YouSHiXI;
import com.braleto.youzhitu.base.MBaseActivity;
import com.braleto.youzhitu.common.CommonInputDialog;
import com.braleto.youzhitu.join.model.BasicPersonal;

import okhttp3.Call;
import okhttp3.Response;

public class ContactActivity extends MBaseActivity {
    @BindView(R.id.top_tv_title)
    TextView topTvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;

    /**
     * Holds the last phone number loaded from the server or accepted from the dialog; the dialog
     * opens pre-filled with it and updateInfo sends it.
     */
    private String phone;
    /**
     * Same role as phone, for the email address: it pre-fills the email dialog and is sent by
     * updateInfo.
     */
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.bind(this);
        initTopBar();
    }

    /**
     * 初始化顶部条
     */
    private void initTopBar() {
        topTvTitle.setText("联系方式");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, not only on create, so the labels show the server's values
        // whenever the screen comes back into view.
        getPersionInfo();
    }

    @OnClick(R.id.top_iv_back)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.rl_phone)
    void onClickPhone() {
        CommonInputDialog inputDialog = new CommonInputDialog(ContactActivity.this, R.style.inputDialog, "手机号码", new CommonInputDialog.OnCloseListener() {
            @Override
            public void onClick(boolean isOK, String content) {
                // A cancelled dialog, or input that fails StringUtil.isMobile, leaves both the
                // field and the label unchanged; invalid input only shows a toast.
                if (isOK) {
                    if (StringUtil.isMobile(content)) {
                        phone = content;
                        tvPhone.setText(phone);
                    } else {
                        YouSHiXI.showToast("请正确填写手机号");
                    }
                }
            }
        }).setTitle("设置").setText(phone);
        inputDialog.setmaxLines(11);
        // The numeric input class makes the dialog offer a digit keyboard for the phone number.
        inputDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputDialog.show();
    }

    @OnClick(R.id.rl_email)
    void onClickEmail() {
        CommonInputDialog inputDialog = new CommonInputDialog(ContactActivity.this, R.style.inputDialog, "邮箱", new CommonInputDialog.OnCloseListener() {
            @Override
            public void onClick(boolean isOK, String content) {
                if (isOK) {
                    // Only input accepted by StringUtil.isEmail replaces email and its label;
                    // anything else shows a toast and keeps the old value.
                    if (StringUtil.isEmail(content)) {
                        email = content;
                        tvEmail.setText(email);
                    } else {
                        YouSHiXI.showToast("请正确填写邮箱");
                    }
                }
            }
        }).setTitle("设置").setText(email);
        inputDialog.show();
    }

    @OnClick(R.id.btn_submit)
    void onClickSubmit() {
        String tvPText = tvPhone.getText().toString();
        String tvEText = tvEmail.getText().toString();
        // The phone label is checked first, so at most one toast appears per tap and the email
        // check runs only once the phone label holds a real value.
        if ("请输入".equals(tvPText) || StringUtil.isEmpty(tvPText)) {
            YouSHiXI.showToast("请输入手机号");
        } else {
            if ("请输入".equals(tvEText) || StringUtil.isEmpty(tvEText)) {
                YouSHiXI.showToast("请输入邮箱");
            } else {
                updateInfo();
            }
        }

    }

    private void updateInfo() {
        // The appBaseInfo header is a JSON object built by concatenation from the stored token and
        // tel values, each defaulting to an empty string; tag(this) groups the request under this
        // activity.
        PostRequest postRequest = OkGo.<String>post("https://service.example/appJobResumeService/saveOrUpdatePersonInfo")
                .tag(this).headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\",\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") + "\"}");
        // Sends the fields, not the label text; the two match whenever a label was set by the
        // dialog or by the load.
        postRequest.params("phone", phone).params("eMail", email);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Utils.ifResult decides whether the response body counts as success; only then
                // does the screen close.
                if (Utils.ifResult(YouSHiXI.mApplicationContext, s)) {
                    YouSHiXI.showToast("上传成功");
                    finish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                YouSHiXI.showToast("服务器异常");
                LogUtil.i(String.valueOf(response));
            }
        });
    }

    /**
     * 获取个人基本信息
     */
    private void getPersionInfo() {
        PostRequest postRequest = OkGo.<String>post("https://service.example/appJobResumeService/getPersonalInfomation")
                .tag(this).headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\",\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") + "\"}");
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (Utils.ifResult(YouSHiXI.mApplicationContext, s)) {
                    LogUtil.i("获取个人基本信息返回　：" + s);
                    // Both null checks mean a response without the expected object leaves the
                    // fields and labels as they were.
                    BasicPersonal basicPersonal = JSON.parseObject(s, BasicPersonal.class);
                    if (basicPersonal != null) {
                        BasicPersonal.StudentJobInfoByIdBean studentBean = basicPersonal.getStudentJobInfoById();
                        if (studentBean != null) {
                            phone = studentBean.getPhone();
                            email = studentBean.getE_mail();
                            // An empty value is stored as is in the field, but the label shows the
                            // placeholder, which onClickSubmit then rejects.
                            tvPhone.setText(StringUtil.isEmpty(phone) ? "请输入" : phone);
                            tvEmail.setText(StringUtil.isEmpty(email) ? "请输入" : email);

                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                YouSHiXI.showToast("服务器异常");
                LogUtil.i(String.valueOf(response));
            }
        });
    }
}
