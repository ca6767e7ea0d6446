/*
 * Lets the user answer a discussion question identified by the "mQueId" intent extra. Tapping
 * bt_next first requires either a stored nickname or the anonymous checkbox. submit then checks
 * the answer text and posts the question id, content and open flag with the token header, closing
 * the screen when the request succeeds.
 */
package com.solvador.braleto.braleto.activity.practice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.solvador.braleto.braleto.activity.BaseActivity;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;

import okhttp3.Call;
import okhttp3.Response;

public class ReplyActivity extends BaseActivity implements View.OnClickListener {

    private Button btNext;
    private CheckBox checkBox;
    private EditText etContent;
    private String mQueId;  // 互动问题的Id
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        setContentView(R.layout.activity_reply);
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initDate() {
        mTopTvTitle.setText("我要回答");
        // getStringExtra returns null if the caller passed no "mQueId" extra; the value is sent
        // unchanged as the queId parameter.
        mQueId = getIntent().getStringExtra("mQueId");
    }
    @Override
    protected void initView() {
        etContent = (EditText) findViewById(R.id.et_content);
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        btNext = (Button) findViewById(R.id.bt_next);
        btNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.bt_next:
                // With no stored nickName (empty by default), the answer may only be posted with
                // checkBox checked; otherwise a toast is shown and no request is made.
                if (SpTools.getString(this,"nickName","").equals("")&&!checkBox.isChecked()){
                    Toast.makeText(ReplyActivity.this, "没有昵称时，只能匿名回答问题", Toast.LENGTH_SHORT).show();
                }else {
                    submit();
                }
                break;
        }
    }
    private void submit() {

        String nameContent= etContent.getText().toString().trim();
        if (TextUtils.isEmpty(nameContent)) {
            Toast.makeText(this, "请输入你要回答的内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Same open flag as when posting a question: "1" when the box is unchecked, "0" when
        // checked.
        String nameCb ="1";

        if (checkBox.isChecked()){
            nameCb ="0";
        }


        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(Utils.MVISITURL + "/app/infoQuestionService/answerInfoQuestion")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") +
                        "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("queId", mQueId))
                .params("content", nameContent))
                .params("open", nameCb)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                    // The response body is not read here; reaching onSuccess is enough to show the
                    // toast and close the screen.
                    Toast.makeText(ReplyActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                    finish();

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On a request failure the screen stays open with the typed answer intact, so the
                // user can tap again.
                Toast.makeText(ReplyActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
