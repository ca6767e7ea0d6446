/*
 * Second registration step: it collects nickname and password for the phone number passed from
 * RegisterActivity and posts them to the registration API. On a result accepted by Utils.ifResult,
 * it closes both the first step (through CacheActivity) and itself.
 */
package com.solvador.braleto.braleto.activity.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.solvador.braleto.braleto.activity.BaseActivity;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 账号设置-注册-第二步
 */
public class RegisterTwoActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtNickname;
    private EditText mEtPassword;
    private EditText mEtNewPassword;
    private Button mBtSubmit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        setContentView(R.layout.activity_register_two);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDate() {

        // Overwrites the "" default with the phone number from the first step. getStringExtra
        // gives null if the extra is absent.
        username = getIntent().getStringExtra("username");

        mTopTvTitle.setText("注册—账号设置");

    }

    @Override
    protected void initView() {
        mEtNickname = (EditText) findViewById(R.id.et_nickname);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        mEtNewPassword = (EditText) findViewById(R.id.et_new_password);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);

        mBtSubmit.setOnClickListener(this);
    }

    /**
     * The username sent to the server comes only from this field, never from user input on this
     * screen.
     */
    private String username = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //提交
            case R.id.bt_submit:
                submit();
                break;
        }
    }

    //提交
    private void submit() {
        String nickname = mEtNickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            Toast.makeText(this, "昵称", Toast.LENGTH_SHORT).show();
            return;
        }
        String password = mEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "密码", Toast.LENGTH_SHORT).show();
            return;
        }
        String new_password = mEtNewPassword.getText().toString().trim();
        if (TextUtils.isEmpty(new_password)) {
            Toast.makeText(this, "再次输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!password.equals(new_password)) {
            Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        // Posts to the same host rewrite as the code request ("stu1" replaced by "www"), with
        // username, password and nickname as form parameters.
        PostRequest postRequest = OkGo.post(Utils.MVISITURL.replace("stu1", "www") + "/registerStuApi/saveStuRegisterInfo");
        postRequest.tag(this);
        postRequest.params("username", username);
        postRequest.params("password", password);
        postRequest.params("nickname", nickname);

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                System.out.print("返回值：" + s);
                if (Utils.ifResult(RegisterTwoActivity.this, s)) {
                    Toast.makeText(RegisterTwoActivity.this, "注册成功", Toast.LENGTH_LONG).show();
                    // Finishing the first step as well as this one means the whole registration
                    // flow disappears from the back stack after success.
                    CacheActivity.finishSingleActivityByClass(RegisterActivity.class);
                    finish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Toast.makeText(RegisterTwoActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
