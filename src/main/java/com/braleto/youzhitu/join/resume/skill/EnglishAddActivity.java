/*
 * Form for adding or editing one English certificate. The certificate name is picked from the
 * en_exams string array, the date is picked as year-month-day, and the score is typed into an
 * input dialog. initView prefills fields from the extras sent by EnglishActivity and shows the
 * placeholders 请选择 or 请输入 where a value is empty. Each picker or dialog callback writes both a
 * field, which update sends, and its TextView, which onClickSubmit checks against the placeholders
 * before posting. After a successful save the screen finishes, and EnglishActivity reloads its
 * list in onResume.
 */
package com.braleto.youzhitu.join.resume.skill;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.utils.DateUtils;
import com.solvador.braleto.braleto.utils.LogUtil;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.StringUtil;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;
import com.braleto.youzhitu.YouSHiXI;
import com.braleto.youzhitu.base.BaseResumeActivity;
import com.braleto.youzhitu.common.CommonInputDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 添加英语证书
 */
public class EnglishAddActivity extends BaseResumeActivity {

    @BindView(R.id.top_tv_title)
    TextView topTvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_get_time)
    TextView tvGetTime;
    @BindView(R.id.tv_grade)
    TextView tvGrade;

    /**
     * Labels from R.array.en_exams in array order. The index of a label, not its text, is what
     * update sends as the certificate value.
     */
    private List<String> certitficates;
    /**
     * Id of the certificate being edited. It is null or empty for a new entry, and update then
     * leaves certificate_id out.
     */
    private String enId;
    /**
     * Index into certitficates. It stays 0 when the incoming name matches no entry, so the picker
     * then opens on the first label.
     */
    private int certitficateId;
    private String certitficateName;
    private String getTime;
    private String grade;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_add);
        ButterKnife.bind(this);
        initTopBar();
        initView();
    }

    private void initTopBar() {
        topTvTitle.setText("英语证书");
    }

    @OnClick(R.id.top_ib_return)
    void onClickBack() {
        finish();
    }

    private void initView() {
        Intent intent = getIntent();
        enId = intent.getStringExtra(EnglishActivity.INTENT_ID);
        certitficateName = intent.getStringExtra(EnglishActivity.INTENT_CERTIFICATE_NAME);
        getTime = intent.getStringExtra(EnglishActivity.INTENT_GET_TIME);
        grade = intent.getStringExtra(EnglishActivity.INTENT_GRADE);

        // These placeholder texts are the exact strings onClickSubmit compares against, so
        // changing one here means changing the check too.
        tvName.setText(StringUtil.isEmpty(certitficateName) ? "请选择" : certitficateName);
        tvGetTime.setText(StringUtil.isEmpty(getTime) ? "请选择" : getTime);
        tvGrade.setText(StringUtil.isEmpty(grade) ? "请输入" : grade);

        certitficates = new ArrayList<>();
        String[] enExams = getResources().getStringArray(R.array.en_exams);
        // Builds the picker list and, in the same pass, finds the index of the incoming name. If a
        // label repeats, the last match wins, and a null name matches nothing because equals is
        // called on the array entry.
        for (int i = 0; i < enExams.length; i++) {
            String enExam = enExams[i];
            certitficates.add(enExam);

            if (enExam.equals(certitficateName)) {
                certitficateId = i;
            }
        }


    }

    @OnClick(R.id.rl_name)
    void onClickName() {
        // Single-column picker that opens on certitficateId. options1 is the chosen row, so
        // storing it alongside its label keeps the index and the name in step.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                certitficateId = options1;
                certitficateName = certitficates.get(options1);
                tvName.setText(certitficateName);
            }
        }).setTitleText("英语证书")
                .setContentTextSize(20)
                .setSelectOptions(certitficateId)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false)    //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        // The picker shows these labels, and options1 in the callback indexes into this same list.
        pvOptions.setPicker(certitficates);
        pvOptions.show();
    }

    @OnClick(R.id.rl_get_time)
    void onClickGetTime() {
        // The setType flags keep year, month and day and turn off hour, minute and second, and the
        // unit labels are blank; the chosen day is stored as yyyy-MM-dd.
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                getTime = DateUtils.getTime(date, "yyyy-MM-dd");
                tvGetTime.setText(getTime);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("", "", "", "", "", "")
                .build();
        timePickerView.show();
    }

    @OnClick(R.id.rl_grade)
    void onClickGrade() {

        // Only a confirmed dialog changes grade, so cancelling leaves both the field and the label
        // as they were. Any text is taken as typed; an empty entry leaves the label empty, which
        // no longer equals the 请输入 placeholder.
        CommonInputDialog inputDialog = new CommonInputDialog(this, R.style.inputDialog, "分数", new CommonInputDialog.OnCloseListener() {
            @Override
            public void onClick(boolean confirm, String editText) {
                if (confirm) {
                    grade = editText;
                    tvGrade.setText(grade);
                }
            }
        }).setTitle("设置");

        // Prefills the dialog with the current score so an edit starts from the existing value.
        inputDialog.setText(grade);
        inputDialog.show();
    }


    @OnClick(R.id.bt_submit)
    void onClickSubmit() {
        // Validation reads the TextViews rather than the fields. It stops at the first placeholder
        // it finds and shows a single toast naming that field.
        String tvNameText = tvName.getText().toString();
        String tvtimeText = tvGetTime.getText().toString();
        String tvGradeText = tvGrade.getText().toString();
        if ("请选择".equals(tvNameText)) {
            YouSHiXI.showToast("请选择证书");
            return;
        }
        if ("请选择".equals(tvtimeText)) {
            YouSHiXI.showToast("请选择时间");
            return;
        }
        if ("请输入".equals(tvGradeText)) {
            YouSHiXI.showToast("请输入分数");
            return;
        }

        update();
    }

    //提交数据
    private void update() {

        // certificate is sent as the picker index in text form; for example, the third label gives
        // "2". certificate_id is added only when an id arrived with the intent.
        Map<String, String> map = new HashMap<>();
        if (!StringUtil.isEmpty(enId)) map.put("certificate_id", enId);
        map.put("certificate", String.valueOf(certitficateId));

        map.put("getTime", getTime);
        map.put("grade", grade);

        // The activity finishes only when Utils.ifResult accepts the reply; otherwise the form
        // stays open with its values intact.
        OkGo.post("https://stu.app.example/appJobResumeService/saveOrUpdateCertificate")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\",\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") + "\"}")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        if (Utils.ifResult(YouSHiXI.mApplicationContext, str)) {
                            YouSHiXI.showToast("上传英语证书成功");

                            finish();

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a network or server error the form stays open, so the user can submit
                        // again.
                        YouSHiXI.showToast("服务器异常");
                        LogUtil.i(String.valueOf(response));
                    }
                });
    }


}
