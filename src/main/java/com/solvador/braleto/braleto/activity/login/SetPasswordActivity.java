/*
 * Lets a user set a login password by typing it twice, or skip this step after confirming a
 * warning dialog. Both the skip confirmation and a successful update start a main tab screen
 * chosen by the stored provinceId, then finish this activity. "3121" opens TabMainXJActivity, and
 * any other value, including an empty one, opens TabMainOtherActivity. submit checks the two
 * fields locally, blocks the screen with a ProgressDialog, and posts the password with the
 * appBaseInfo header built from the stored token and tel.
 */
package com.solvador.braleto.braleto.activity.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.fragment.TabMainOtherActivity;
import com.solvador.braleto.braleto.fragment.TabMainXJActivity;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.activity.BaseTitleActivity;
import com.braleto.youzhitu.R;

import okhttp3.Call;
import okhttp3.Response;

public class SetPasswordActivity extends BaseTitleActivity implements View.OnClickListener {
    private ImageView mShow;
    private EditText mEtPsw;
    private EditText mEtPswNew;
    private Button mBtGo;
    private Button mBtJump;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
    }

    @Override
    public void setEndActivityAnim(int enterAnim, int exitAnim) {
        // Ignores the animations passed in and always asks the base class for 0, 0.
        super.setEndActivityAnim(0, 0);
    }

    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("设置登陆密码");
        mShow = (ImageView) findViewById(R.id.iv_show);
        mEtPsw = (EditText) findViewById(R.id.et_psw);
        mEtPswNew = (EditText) findViewById(R.id.et_psw_new);
        mBtJump = (Button) findViewById(R.id.bt_jump);
        mBtJump.setOnClickListener(this);
        mBtGo = (Button) findViewById(R.id.bt_go);
        mBtGo.setOnClickListener(this);

        // Press-and-hold reveal: the first field shows plain text while the icon is held down and
        // is masked again on release, while mEtPswNew is never unmasked; returning true consumes
        // every touch on the icon.
        mShow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 改变为密码显示
                        mEtPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        break;
                    case MotionEvent.ACTION_UP:
                        // 改变为密码隐藏
                        mEtPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // bt_jump asks for confirmation before leaving, while bt_go validates the fields and
        // submits them.
        switch (v.getId()) {
            case R.id.bt_jump:
                showDialog(this, "提示", "跳过设置密码可能存在账号被盗用的风险，确定跳过此步骤？", "确定",
                        "马上修改密码");
                break;
            case R.id.bt_go:
                submit();
                break;
        }
    }

    @Override
    protected boolean backBefore() {
        return false;
    }

    /**
     * Builds a custom dialog from R.layout.dialog: string1 is the title and string2 the message.
     * string3 labels bt_ok, which leaves for the main screen, and string4 labels bt_close, which
     * only dismisses; setCancelable(true) also lets the back key dismiss it.
     */
    private void showDialog(Context context, String string1, String string2, String string3,
                            String string4) {
        final Dialog dialog = new Dialog(context, R.style.roundstyle);
        LayoutInflater flater = LayoutInflater.from(context);
        View view = flater.inflate(R.layout.dialog, null);

        dialog.setContentView(view);
        dialog.setCancelable(true);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        Button bt_jump = (Button) view.findViewById(R.id.bt_ok);
        Button bt_updata = (Button) view.findViewById(R.id.bt_close);
        ImageButton ib_close = (ImageButton) view.findViewById(R.id.ib_close);
        // ib_close is hidden, so the dismiss listener set on it below has no visible button to
        // trigger it.
        ib_close.setVisibility(View.GONE);
        tv_title.setText(string1);
        tv_text.setText(string2);
        bt_jump.setText(string3);
        bt_updata.setText(string4);
        dialog.show();
        bt_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                // Uses the same provinceId routing as the success path in submit; keep the two in
                // step.
                String provinceId = SpTools.getString(SetPasswordActivity.this, "provinceId", "");
                Intent intent;
                if ("3121".equals(provinceId)) {
                    intent = new Intent(SetPasswordActivity.this, TabMainXJActivity.class);
                } else {
                    intent = new Intent(SetPasswordActivity.this, TabMainOtherActivity.class);
                }
                startActivity(intent);
                finish();
            }
        });
        bt_updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        ib_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Held in a field so the network callbacks can dismiss the dialog that submit creates; each
     * submit makes a new one.
     */
    ProgressDialog dialog2;

    private void submit() {

        // The checks run in order and stop at the first failure: empty first field, empty second
        // field, then a mismatch; both values are trimmed, so "abc " and "abc" count as equal.
        String psw = mEtPsw.getText().toString().trim();
        if (TextUtils.isEmpty(psw)) {
            Toast.makeText(this, "输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        String new_psw = mEtPswNew.getText().toString().trim();
        if (TextUtils.isEmpty(new_psw)) {
            Toast.makeText(this, "再次输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!psw.equals(new_psw)) {
            Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        // Cannot be cancelled by touch or by the back key, so the user waits until one of the
        // callbacks below dismisses it.
        dialog2 = new ProgressDialog(this);
        dialog2.setMessage("进入首页中。。。");
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.setCancelable(false);
        dialog2.show();

        // The two fields are equal by this point, so swapping which one is sent as newPassword and
        // which as confirmPassword changes nothing in the request.
        OkGo.post(Utils.MVISITURL + "/app/studentBaseInfoAppService/updateLoginPassword")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "")
                        + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("newPassword", new_psw)
                .params("confirmPassword", psw)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The progress dialog is dismissed first on both the success and the error
                        // path.
                        dialog2.dismiss();
                        // Utils.ifResult decides success from the reply; when it returns false
                        // nothing more happens here and the user stays on this screen.
                        if (Utils.ifResult(SetPasswordActivity.this, s)) {
                            Toast.makeText(SetPasswordActivity.this, "设置密码成功", Toast.LENGTH_SHORT).show();
                            String provinceId = SpTools.getString(SetPasswordActivity.this, "provinceId", "");
                            //判断是否为新疆
                            Intent intent;
                            if ("3121".equals(provinceId)) {
                                intent = new Intent(SetPasswordActivity.this, TabMainXJActivity.class);
                            } else {
                                intent = new Intent(SetPasswordActivity.this, TabMainOtherActivity.class);
                            }
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        dialog2.dismiss();
                        Toast.makeText(SetPasswordActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });


    }

}
