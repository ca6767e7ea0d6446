/*
 * Lets the user change the password and then signs them out. Tapping the title bar's right-hand
 * text runs submit, which validates three input fields and posts them with OkGo while a progress
 * dialog is shown. On a server-accepted reply it calls exit, which posts a logout request; if that
 * is accepted too, exit blanks the cached user fields via SpTools, calls
 * CacheActivity.finishActivity and opens LoginActivity. Both requests carry the same appBaseInfo
 * header, built from the stored token and tel values.
 */
package com.solvador.braleto.braleto.activity.my.set;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.login.LoginActivity;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.activity.BaseTitleActivity;
import com.braleto.youzhitu.R;

import okhttp3.Call;
import okhttp3.Response;

public class UpdatePswActivity extends BaseTitleActivity {

    private EditText mEtOldPsw;
    private EditText mEtPsw;
    private EditText mEtNewPsw;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_psw);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("修改密码", true);
        // Adds the right-hand title menu text that acts as the submit button; its taps arrive in
        // onClickRightText below.
        titleModule.initTitleMenu(2, "完成");
        titleModule.setMenuTextColor(com.trj.tlib.R.color.colorPrimary);

        mEtOldPsw = (EditText) findViewById(R.id.et_old_psw);
        mEtPsw = (EditText) findViewById(R.id.et_psw);
        mEtNewPsw = (EditText) findViewById(R.id.et_new_psw);
    }

    @Override
    public void onClickRightText(View view) {
        super.onClickRightText(view);
        // The base handler runs first, then the form is validated and sent. Nothing is sent if any
        // check in submit fails.
        submit();
    }

    private void submit() {
        // Each field is trimmed before checking, so input made only of spaces counts as empty, and
        // the trimmed text is what gets compared and sent.
        String oldPsw = mEtOldPsw.getText().toString().trim();
        if (TextUtils.isEmpty(oldPsw)) {
            Toast.makeText(this, "旧密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        String newPsw = mEtPsw.getText().toString().trim();
        if (TextUtils.isEmpty(newPsw)) {
            Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        String confirmPsw = mEtNewPsw.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPsw)) {
            Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // Checks run in the order old, new, confirm, then equality, and the first failure shows a
        // toast and returns. For example, new "abc1" with confirm "abc2" passes the emptiness
        // checks but stops here.
        if (!newPsw.equals(confirmPsw)) {
            Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog opened here is closed in onAfter, which OkGo calls after either onSuccess or
        // onError, so a failed request does not leave it on screen.
        showDialog("修改密码中...");
        // tag(this) tags the request with this activity, which OkGo uses to cancel requests by
        // tag. The appBaseInfo header is a JSON string concatenated from the stored token and tel
        // values, each falling back to "" when absent.
        OkGo.post(Utils.MVISITURL + "/app/studentBaseInfoAppService/updatePassword")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("oldPassword", oldPsw)
                .params("newPassword", newPsw)
                .params("confirmPassword", confirmPsw)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Only a reply that Utils.ifResult accepts counts as success; otherwise
                        // nothing further happens here. An accepted change is followed by a logout
                        // request rather than a plain return.
                        if (Utils.ifResult(UpdatePswActivity.this, s)) {
                            Toast.makeText(UpdatePswActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            exit();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network or HTTP failures only show a toast; nothing clears the fields,
                        // so the typed input stays for a retry.
                        Toast.makeText(UpdatePswActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        hideDialog();
                    }
                });
    }

    /**
     * Logs out on the server after a password change. Local state is cleared only when the logout
     * reply is accepted, so a failed logout leaves the cached data and this screen in place.
     */
    private void exit() {
        OkGo.post(Utils.MVISITURL + "/app/commonUtilService/logoutApp")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(UpdatePswActivity.this, s)) {
                            //清空本地缓存的用户信息，返回登录页
                            SpTools.setString(UpdatePswActivity.this, "token", "");
                            SpTools.setString(UpdatePswActivity.this, "topMessage", "");
                            SpTools.setString(UpdatePswActivity.this, "approveStatus", "");
                            SpTools.setString(UpdatePswActivity.this, "userMsgStep", "");
                            SpTools.setString(UpdatePswActivity.this, "headimgurl", "");
                            SpTools.setString(UpdatePswActivity.this, "stuName", "");
                            SpTools.setString(UpdatePswActivity.this, "nickName", "");
                            SpTools.setString(UpdatePswActivity.this, "identification", "");
                            SpTools.setString(UpdatePswActivity.this, "stuNum", "");
                            SpTools.setString(UpdatePswActivity.this, "guardianName", "");
                            SpTools.setString(UpdatePswActivity.this, "guardianPhone", "");
                            SpTools.setString(UpdatePswActivity.this, "schoolName", "");
                            SpTools.setString(UpdatePswActivity.this, "userMsgStep", "");
                            SpTools.setString(UpdatePswActivity.this, "grade", "");
                            SpTools.setString(UpdatePswActivity.this, "professionalName", "");
                            SpTools.setString(UpdatePswActivity.this, "gender", "");
                            SpTools.setString(UpdatePswActivity.this, "className", "");
                            SpTools.setString(UpdatePswActivity.this, "depName", "");
                            SpTools.setString(UpdatePswActivity.this, "planId", "");
                            SpTools.setString(UpdatePswActivity.this, "todaySignDate", "");
                            SpTools.setString(UpdatePswActivity.this, "todaySignAdress", "");
                            SpTools.setString(UpdatePswActivity.this, "signStatus", "");
                            SpTools.setString(UpdatePswActivity.this, "shouldStartTime", "");
                            SpTools.setString(UpdatePswActivity.this, "shouldEndTime", "");
                            SpTools.setString(UpdatePswActivity.this, "detailAddress", "");
                            SpTools.setString(UpdatePswActivity.this, "messagePushUnReadCount", "");
                            // After the cached fields are blanked, CacheActivity.finishActivity is
                            // called, then LoginActivity is started and this activity finished, in
                            // that order.
                            CacheActivity.finishActivity();
                            Intent intent = new Intent(UpdatePswActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // No dialog is shown for this request, so the error path needs only the
                        // toast.
                        Toast.makeText(UpdatePswActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
