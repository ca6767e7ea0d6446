/*
 * First step of registration: it checks a phone number, asks the server to send a verification
 * code, and lets the user continue once the entered code matches. A successful send stores the
 * code returned in the response in mCode and starts a 120 second countdown. While the countdown
 * runs, the get-code button is not clickable. submit() validates locally against mCode and then
 * passes the phone number on to RegisterTwoActivity as the "username" extra.
 */
package com.solvador.braleto.braleto.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.solvador.braleto.braleto.activity.BaseActivity;
import com.solvador.braleto.braleto.model.VerificatioCodeModel;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 注册-第一步
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtTel;
    private Button mBtGetCode;
    private Button mBtSubmit;
    private EditText mEtCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers this activity in the shared CacheActivity list only once. RegisterTwoActivity
        // later closes this screen through that list after registration succeeds.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        setContentView(R.layout.activity_register);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // A CountDownTimer keeps posting ticks after the activity is gone, so it is cancelled
        // here. Otherwise onTick/onFinish would still change mBtGetCode on a destroyed screen.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initDate() {
        mTopTvTitle.setText("注册—账号设置");
        // The countdown is 120000 ms in 1000 ms steps, which means about 120 ticks before onFinish
        // re-enables the button.
        time = new TimeCount(120000, 1000);
    }

    @Override
    protected void initView() {
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mEtTel = (EditText) findViewById(R.id.et_tel);
        mEtCode = (EditText) findViewById(R.id.et_code);
        mBtGetCode = (Button) findViewById(R.id.bt_get_code);

        mBtSubmit.setOnClickListener(this);
        mBtGetCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //获取验证码
            case R.id.bt_get_code:
                getCode();
                break;

            //提交
            case R.id.bt_submit:
                submit();
                break;
        }
    }

    //提交
    private void submit() {
        String tel = mEtTel.getText().toString().trim();
        if (!Utils.isTel(tel)) {
            Toast.makeText(this, "手机号不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!code.equals(mCode)) {
            Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(this, RegisterTwoActivity.class);
        intent.putExtra("username", tel);
        startActivity(intent);
    }

    /**
     * Holds the verification code from the last successful send. Each new send overwrites it, so
     * only the most recent code is accepted.
     */
    String mCode = "";

    public void getCode() {
        final String tel = mEtTel.getText().toString().trim();
        if (!Utils.isTel(tel)) {
            Toast.makeText(this, "手机号不正确", Toast.LENGTH_SHORT).show();
            return;
        }

        // The base URL has "stu1" replaced by "www" to reach the registration API. The request is
        // tagged with this activity.
        PostRequest postRequest = OkGo.post(Utils.MVISITURL.replace("stu1", "www") + "/registerStuApi/sendVerificatioCodeForStuRegister");
        postRequest.tag(this);
        postRequest.params("username", tel);


        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Parsing and the countdown happen only when Utils.ifResult accepts the response
                // body. A rejected or failed send leaves mCode and the button unchanged.
                if (Utils.ifResult(RegisterActivity.this, s)) {
                    Gson gson = new Gson();
                    VerificatioCodeModel code = gson.fromJson(s, VerificatioCodeModel.class);
                    mCode = code.data.verificatioCode;

                    time.start();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Toast.makeText(RegisterActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
            }
        });
    }


    TimeCount time;

    /**
     * Drives the countdown label on the get-code button, and the button becomes clickable again
     * only in onFinish.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            mBtGetCode.setText("获取验证码");
            mBtGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division truncates, so 119400 ms remaining shows as "119秒".
            mBtGetCode.setClickable(false);
            mBtGetCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }

}
