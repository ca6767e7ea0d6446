/*
 * Changes the account's phone number through a code-verification flow and then signs the user out.
 * getCode checks the typed number and asks the server to send a code; on an accepted reply it
 * starts the TimeCount countdown, which keeps the code button disabled and shows a seconds label.
 * submit posts the number and code, and on acceptance chains a logout request; an accepted logout
 * reply blanks the cached user fields, calls CacheActivity.finishActivity and opens LoginActivity.
 * The timer is created in initView, used by getCode and TimeCount, and cancelled in onDestroy.
 */
package com.solvador.braleto.braleto.activity.my.set;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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

public class UpdateTelActivity extends BaseTitleActivity implements View.OnClickListener {

    private EditText mEtTel;
    private EditText mEtCode;
    private Button mVtGetCode;
    private Button mBtSubmit;
    /**
     * Countdown for the code button. It is created once in initView and started again by each
     * accepted send.
     */
    private TimeCount time;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers this instance in CacheActivity's shared list only if it is not already there.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_tel);
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown so its ticks stop writing to mVtGetCode after the activity is
        // destroyed. The null check covers a destroy before initView created the timer.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("更换手机号", true);

        mEtTel = (EditText) findViewById(R.id.et_tel);
        mEtCode = (EditText) findViewById(R.id.tv_code);
        mVtGetCode = (Button) findViewById(R.id.vt_get_code);
        mVtGetCode.setOnClickListener(this);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mBtSubmit.setOnClickListener(this);

        // Total 2 * 60 * 1000 = 120000 ms with a tick every 1000 ms, giving roughly 120 one-second
        // updates of the button label.
        time = new TimeCount(2 * 60 * 1000, 1000);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this handler: the code button triggers the send, and the submit
        // button triggers the phone change.
        switch (v.getId()) {
            case R.id.vt_get_code:
                getCode();
                break;
            case R.id.bt_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Only emptiness of the trimmed number and code is checked here. The phone format check is
        // done in getCode, and no progress dialog is shown for this request.
        String tel = mEtTel.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            Toast.makeText(this, "手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        // Posts the new number as phone and the typed code as verifyCode, with the same
        // appBaseInfo header as the other requests, built from the stored token and tel.
        OkGo.post(Utils.MVISITURL + "/app/studentBaseInfoAppService/changePhoneNum")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("phone", tel)
                .params("verifyCode", code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The logout request below is sent only after the server accepts the
                        // change. Its header is rebuilt from SpTools at that moment rather than
                        // reused.
                        if (Utils.ifResult(UpdateTelActivity.this, s)) {
                            Toast.makeText(UpdateTelActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            // 手机号已更换，退出登录
                            OkGo.post(Utils.MVISITURL + "/app/commonUtilService/logoutApp")
                                    .tag(this)
                                    .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(UpdateTelActivity.this, "token", "") + "\",\"userName\":\"" + SpTools.getString(UpdateTelActivity.this, "tel", "") + "\"}")
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            // Local cleanup runs only if the logout reply is
                                            // accepted; a rejected or failed logout leaves the
                                            // cached fields and this screen as they are.
                                            if (Utils.ifResult(UpdateTelActivity.this, s)) {
                                                //清空本地缓存的用户信息，返回登录页
                                                SpTools.setString(UpdateTelActivity.this, "token", "");
                                                SpTools.setString(UpdateTelActivity.this, "topMessage", "");
                                                SpTools.setString(UpdateTelActivity.this, "approveStatus", "");
                                                SpTools.setString(UpdateTelActivity.this, "userMsgStep", "");
                                                SpTools.setString(UpdateTelActivity.this, "headimgurl", "");
                                                SpTools.setString(UpdateTelActivity.this, "stuName", "");
                                                SpTools.setString(UpdateTelActivity.this, "nickName", "");
                                                SpTools.setString(UpdateTelActivity.this, "identification", "");
                                                SpTools.setString(UpdateTelActivity.this, "stuNum", "");
                                                SpTools.setString(UpdateTelActivity.this, "guardianName", "");
                                                SpTools.setString(UpdateTelActivity.this, "guardianPhone", "");
                                                SpTools.setString(UpdateTelActivity.this, "schoolName", "");
                                                SpTools.setString(UpdateTelActivity.this, "userMsgStep", "");
                                                SpTools.setString(UpdateTelActivity.this, "grade", "");
                                                SpTools.setString(UpdateTelActivity.this, "professionalName", "");
                                                SpTools.setString(UpdateTelActivity.this, "gender", "");
                                                SpTools.setString(UpdateTelActivity.this, "className", "");
                                                SpTools.setString(UpdateTelActivity.this, "depName", "");
                                                SpTools.setString(UpdateTelActivity.this, "planId", "");
                                                SpTools.setString(UpdateTelActivity.this, "todaySignDate", "");
                                                SpTools.setString(UpdateTelActivity.this, "todaySignAdress", "");
                                                SpTools.setString(UpdateTelActivity.this, "signStatus", "");
                                                SpTools.setString(UpdateTelActivity.this, "shouldStartTime", "");
                                                SpTools.setString(UpdateTelActivity.this, "shouldEndTime", "");
                                                SpTools.setString(UpdateTelActivity.this, "detailAddress", "");
                                                SpTools.setString(UpdateTelActivity.this, "messagePushUnReadCount", "");
                                                // Once the fields are blanked,
                                                // CacheActivity.finishActivity is called,
                                                // LoginActivity is started and this activity
                                                // finished, in that order.
                                                CacheActivity.finishActivity();
                                                Intent intent = new Intent(UpdateTelActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            Toast.makeText(UpdateTelActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Covers only a failure of the change request; the nested logout has its
                        // own onError with the same toast.
                        Toast.makeText(UpdateTelActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Requests a verification code for the typed number. The number must be non-empty after
     * trimming and pass Utils.isTel; otherwise a toast is shown and no request is made.
     */
    public void getCode() {
        String tel = mEtTel.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            Toast.makeText(this, "手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!Utils.isTel(tel)) {
            Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }

        OkGo.post(Utils.MVISITURL + "/app/studentBaseInfoAppService/sendPhoneCodeToChangePhone")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("phone", tel)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(UpdateTelActivity.this, s)) {
                            Toast.makeText(UpdateTelActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                            // The countdown starts only on an accepted reply, so a rejected or
                            // failed send leaves the button clickable for an immediate retry.
                            time.start();
                        } else {
                            Toast.makeText(UpdateTelActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(UpdateTelActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Inner CountDownTimer that writes to the outer activity's mVtGetCode, disabling it while
     * counting and restoring its label when done.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Restores the button label and makes the button clickable again when the 120 s run
            // ends.
            mVtGetCode.setText("获取验证码");
            mVtGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickable is set to false on every tick, not just once. The label shows whole
            // seconds by integer division: 119500 ms left gives 119500 / 1000 = 119, followed by
            // the seconds suffix.
            mVtGetCode.setClickable(false);
            mVtGetCode.setText(millisUntilFinished / 1000+"秒");
        }
    }
}
