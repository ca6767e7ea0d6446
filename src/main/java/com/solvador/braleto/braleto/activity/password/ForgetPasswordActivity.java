/*
 * Lets a user reset a forgotten password by phone. getCode checks the number and asks the server
 * to text a verification code. Once the reply passes Utils.ifResult, it starts a two-minute
 * TimeCount that locks the code button. submit sends the phone, the code and the password typed
 * twice, and closes the screen when the reply passes the same check. The one TimeCount built in
 * initView is shared by getCode, the tick callbacks and onDestroy, which cancels it.
 */
package com.solvador.braleto.braleto.activity.password;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.activity.BaseTitleActivity;
import com.braleto.youzhitu.R;

import okhttp3.Call;
import okhttp3.Response;

/**********************
 * 找回密码
 **********************/
public class ForgetPasswordActivity extends BaseTitleActivity implements View.OnClickListener {


    private EditText mEtTel;
    private EditText mEtCode;
    private EditText mEtPsw;
    private EditText mEtNewpsw;
    private Button mBtSubmit;
    private Button mBtCode;

    String mCode = "";
    private TimeCount time;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity joins the shared CacheActivity list only if it is not already there, so one
        // instance is never listed twice.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops pending ticks from changing the button after the screen is gone. The
        // null check covers a destroy that comes before initView has built the timer.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("找回密码", true);
        mEtTel = (EditText) findViewById(R.id.et_tel);
        mEtCode = (EditText) findViewById(R.id.et_code);
        mEtPsw = (EditText) findViewById(R.id.et_psw);
        mEtNewpsw = (EditText) findViewById(R.id.et_newpsw);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mBtSubmit.setOnClickListener(this);
        mBtCode = (Button) findViewById(R.id.bt_code);
        mBtCode.setOnClickListener(this);
        // 120000 ms in steps of 1000 ms gives a 120-second countdown, with the button label
        // updated about once per second.
        time = new TimeCount(120000,1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bt_code:
                getCode();
                break;
            case R.id.bt_submit:
                submit();
                break;
        }
    }

    public void getCode() {
        String tel = mEtTel.getText().toString().trim();
        // An invalid number stops here with a toast, so no request is sent and the countdown does
        // not start.
        if (!Utils.isTel(tel)) {
            Toast.makeText(this, "手机号不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = Utils.MVISITURL+"/app/appStudentRegisterService/sendPhoneCodeToFindPw";
        OkGo.<String>post(url)
                .tag(this)
                .params("phone", tel)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The countdown starts only when Utils.ifResult accepts the reply. A
                        // network error leaves the button clickable, so the user can ask again at
                        // once.
                        if (Utils.ifResult(ForgetPasswordActivity.this, s)){
                            Toast.makeText(ForgetPasswordActivity.this, "发送成功", Toast.LENGTH_LONG).show();
                            time.start();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(ForgetPasswordActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /*
     * 提交重置密码
     * */
    private void submit() {
        String tel = mEtTel.getText().toString().trim();
        // Fields are checked in screen order, and the first empty one ends the method with its own
        // toast. Values are trimmed first, so input of only spaces counts as empty.
        if (TextUtils.isEmpty(tel)) {
            Toast.makeText(this, "手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        String psw = mEtPsw.getText().toString().trim();
        if (TextUtils.isEmpty(psw)) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
            return;
        }
        String newpsw = mEtNewpsw.getText().toString().trim();
        if (TextUtils.isEmpty(newpsw)) {
            Toast.makeText(this, "再次输入新密码", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = Utils.MVISITURL+"/app/appStudentRegisterService/updatePassword";
        // The trimmed values of both password fields go out as newPassword and confirmPassword,
        // together with the phone and the verification code.
        OkGo.<String>post(url)
                .tag(this)
                .params("phone", tel)
                .params("verifyCode", code)
                .params("newPassword", psw)
                .params("confirmPassword", newpsw)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(ForgetPasswordActivity.this, s)){
                            Toast.makeText(ForgetPasswordActivity.this, "修改成功", Toast.LENGTH_LONG).show();
                            // finish is reached only after Utils.ifResult accepts the reply, so a
                            // rejected reset keeps the form and its input on screen.
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(ForgetPasswordActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /*====
    * 验证码倒计时
    * */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Restores the first label and makes the button clickable again, so a new code can be
            // requested.
            mBtCode.setText("获取验证码");
            mBtCode.setClickable(true);
        }

        @Override
        //计时过程
        public void onTick(long millisUntilFinished) {
            // Each tick shows the whole seconds left, rounded down by integer division: 119400 ms
            // left shows as 119秒. The button stays unclickable until onFinish.
            mBtCode.setClickable(false);
            mBtCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }


}
