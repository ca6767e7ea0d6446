/*
 * Edits one family member slot of the resume; the slot's name and relationship keys, plus any
 * current values, arrive in the intent from FamilyActivity. Tapping either row opens a
 * CommonInputDialog that updates the in-memory value and its label on confirm. Submit posts both
 * values under the slot's keys and finishes the screen once the server accepts them.
 */
package com.braleto.youzhitu.join.resume;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.utils.LogUtil;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.StringUtil;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;
import com.braleto.youzhitu.YouSHiXI;
import com.braleto.youzhitu.base.MBaseActivity;
import com.braleto.youzhitu.common.CommonInputDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 添加或编辑家庭成员
 */
public class FamilyAddActivity extends MBaseActivity {
    @BindView(R.id.top_tv_title)
    TextView topTvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_ties)
    TextView tvTies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_add);
        ButterKnife.bind(this);
        initTopBar();

        // When adding, FamilyActivity sends only the two keys, so name and ties start null and
        // both labels show the placeholder text.
        nameKey = getIntent().getStringExtra(FamilyActivity.INTENT_NAME_KEY);
        tiesKey = getIntent().getStringExtra(FamilyActivity.INTENT_TIES_KEY);
        name = getIntent().getStringExtra(FamilyActivity.INTENT_NAME);
        ties = getIntent().getStringExtra(FamilyActivity.INTENT_TIES);
        tvName.setText(StringUtil.isEmpty(name) ? "请输入" : name);
        tvTies.setText(StringUtil.isEmpty(ties) ? "请输入" : ties);
    }


    private void initTopBar() {
        topTvTitle.setText("家庭关系");
    }

    /**
     * Current form values; only a confirmed dialog changes them, so cancelling leaves the previous
     * value in place.
     */
    private String name;
    private String ties;
    /**
     * Profile field names for this slot, such as kindred2 and kinsfolk2; used as the request
     * parameter names on submit.
     */
    private String nameKey;
    private String tiesKey;


    //=============================================================== onclick

    @OnClick(R.id.top_ib_return)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.rl_name)
    void onClickName() {
        CommonInputDialog commonInputDialog = new CommonInputDialog(this, R.style.inputDialog,
                "亲属姓名", new CommonInputDialog.OnCloseListener() {
            @Override
            public void onClick(boolean confirm, String editText) {
                if (confirm) {
                    name = editText;
                    tvName.setText(name);
                }
            }
        });
        commonInputDialog.setTitle("设置");
        // Pre-fills the dialog with the current name, which is null when adding a new member.
        commonInputDialog.setText(name);
        commonInputDialog.show();
    }

    @OnClick(R.id.rl_ties)
    void onClickPhone() {
        // Bound to the relationship row; works like onClickName but reads and writes ties.
        CommonInputDialog commonInputDialog = new CommonInputDialog(this, R.style.inputDialog,
                "亲属关系", new CommonInputDialog.OnCloseListener() {
            @Override
            public void onClick(boolean confirm, String editText) {
                if (confirm) {
                    ties = editText;
                    tvTies.setText(ties);
                }
            }
        });
        commonInputDialog.setTitle("设置");
        commonInputDialog.setText(ties);
        commonInputDialog.show();
    }


    @OnClick(R.id.bt_submit)
    void onClickSubmit() {
        updateInfo();
    }


    //========================================================== common

    /**
     * 更新个人信息
     */
    private void updateInfo() {
        // Both fields must be non-empty, so a member with only a name cannot be saved here even
        // though FamilyActivity lists one with a blank relationship.
        if (StringUtil.isEmpty(name) || StringUtil.isEmpty(ties)) {
            YouSHiXI.showToast("需要填写完整哦");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Only this slot's two fields are sent, e.g. kindred2 mapped to name and kinsfolk2 mapped
        // to ties; other slots are left out of the request.
        map.put(nameKey, name);
        map.put(tiesKey, ties);
        LogUtil.i("nameKey = " + nameKey);
        LogUtil.i("tiesKey = " + tiesKey);
        OkGo.post("https://service.example/appJobResumeService/saveOrUpdatePersonInfo")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\""
                        + SpTools.getString(YouSHiXI.mApplicationContext, "token", "")
                        + "\",\"userName\":\""
                        + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") + "\"}")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(YouSHiXI.mApplicationContext, s)) {
                            YouSHiXI.showToast("上传成功");
                            // Finishing returns to FamilyActivity, whose onResume refetches the
                            // profile and shows the saved member.
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure the screen stays open with the entered values, so the user
                        // can submit again.
                        YouSHiXI.showToast("服务器异常");
                        LogUtil.i(String.valueOf(response));
                    }
                });
    }
}
