/*
 * Lets the user post a new discussion question. On start it fetches the question categories from
 * the server and turns each one, except the category named "全部", into a styled RadioButton in
 * mRgSelect whose view id is that category's typeId. Tapping the top-bar action runs submit, which
 * requires a title, content and a selected category, then posts them with an open flag. The screen
 * closes once Utils.ifResult accepts the reply. Both requests send the stored token and tel values
 * as a JSON header named appBaseInfo.
 */
package com.solvador.braleto.braleto.activity.practice;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.solvador.braleto.braleto.activity.BaseActivity;
import com.solvador.braleto.braleto.model.home.practice.InfoQuestionTypeModel;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;

import okhttp3.Call;
import okhttp3.Response;

public class InitiateDiscussionActivity extends BaseActivity implements View.OnClickListener {

    private RadioGroup mRgSelect;
    private EditText mEtTitle;
    private EditText mEtContent;
    private CheckBox mCbSelect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Register this instance with CacheActivity only if it is not already in the list, so the
        // same activity is never added twice.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        setContentView(R.layout.activity_nitiate_discussion);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initDate() {
        mTopTvTitle.setText("发起讨论");
        // The category request is asynchronous, so mRgSelect stays empty until the response
        // arrives; a submit before then has nothing checked and stops at the "choose a category"
        // toast.
        getData();
    }

    @Override
    protected void initView() {
        mRgSelect = (RadioGroup) findViewById(R.id.rg_select);
        mEtTitle = (EditText) findViewById(R.id.et_title);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mCbSelect = (CheckBox) findViewById(R.id.cb_select);
        // The shared top-bar text view is reused as the publish button: it is made visible,
        // relabelled and wired to submit.
        mTopTvSet.setVisibility(View.VISIBLE);
        mTopTvSet.setText("发布");
        mTopTvSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    /**
     * 引导讨论类别   讨论类别的数据
     */
    private void getData() {
        ((PostRequest) OkGo.post(Utils.MVISITURL + "/app/infoQuestionService/getInfoQuestionType")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") +
                        "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}"))
                .execute(new StringCallback() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Buttons are built only when Utils.ifResult accepts the body; otherwise
                        // the group is left as it was.
                        if (Utils.ifResult(InitiateDiscussionActivity.this, s)) {
                            InfoQuestionTypeModel hrm = JSON.parseObject(s, InfoQuestionTypeModel.class);
                            for (int i = 0; i < hrm.getData().getInfoQuestionTypeList().size(); i++) {
                                // The category whose name equals "全部" gets no button, so it can
                                // never be chosen as the type of a new post; every other category
                                // in the list gets one, in server order.
                                if (!hrm.getData().getInfoQuestionTypeList().get(i).getTypeName().equals("全部")){
                                    // 创建一个RadioButton对象
                                    RadioButton rb = new RadioButton(InitiateDiscussionActivity.this);
                                    // 设置RadioButton的宽和高
                                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    // 给RadioButton添加边距
                                    params.setMargins(10, 10, 10, 10);
                                    // 设置RadioButton的参数
                                    rb.setLayoutParams(params);
                                    // 用分类的typeId作为RadioButton的id
                                    rb.setId(hrm.getData().getInfoQuestionTypeList().get(i).getTypeId());
                                    // 设置RadioButton的显示文字
                                    rb.setText(hrm.getData().getInfoQuestionTypeList().get(i).getTypeName());
                                    // 设置RadioButton的字体大小
                                    rb.setTextSize(12.0f);
                                    // The radio circle is replaced with a transparent drawable, so
                                    // selection shows only through the color state list and
                                    // background drawable set below.
                                    rb.setButtonDrawable(android.R.color.transparent);//去掉单选按钮
                                    rb.setGravity(Gravity.CENTER);//居中
                                    rb.setPadding(10, 10, 10, 10);
                                    rb.setTextColor(getResources().getColorStateList(R.color.rb_text_select_color));
                                    rb.setBackground(getResources().getDrawable(R.drawable.rb_select_initiate));
                                    // Because each button's id is its category's typeId,
                                    // mRgSelect.getCheckedRadioButtonId in submit yields the
                                    // chosen typeId directly.
                                    mRgSelect.addView(rb);
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed request only shows a toast; no buttons are added and nothing
                        // retries.
                        Toast.makeText(InitiateDiscussionActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }

    }

    //发布
    private void submit() {

        // Title and content are trimmed before the empty check, so input of only spaces stops the
        // post with a toast, and the trimmed text is what gets sent.
        String nameTitle = mEtTitle.getText().toString().trim();
        if (TextUtils.isEmpty(nameTitle)) {
            Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
            return;
        }
        String  nameContent= mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(nameContent)) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // The open flag is "1" by default and "0" when mCbSelect is checked; for example a checked
        // box sends open=0.
        String nameCb ="1";

        if (mCbSelect.isChecked()){
              nameCb ="0";
        }
        // getCheckedRadioButtonId returns -1 when nothing is selected; any other value is a typeId
        // set in getData, so a checked category with typeId 4 is sent as type "4".
        String  nameRg = String.valueOf(mRgSelect.getCheckedRadioButtonId());
        if (nameRg.equals("-1")){
            Toast.makeText(InitiateDiscussionActivity.this, "请选择分类", Toast.LENGTH_LONG).show();
            return;
        }


        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(Utils.MVISITURL + "/app/infoQuestionService/submitInfoQuestion")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") +
                        "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("type", nameRg)).params("title", nameTitle)).params("content", nameContent))
                .params("open", nameCb)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The screen closes only when the result is accepted; otherwise the user stays
                // here with the typed title and content still in place.
                if (Utils.ifResult(InitiateDiscussionActivity.this, s)) {
                    Toast.makeText(InitiateDiscussionActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                Toast.makeText(InitiateDiscussionActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
