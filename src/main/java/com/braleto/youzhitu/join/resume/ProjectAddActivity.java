/*
 * Form for creating or editing one project-experience entry: its name, start date, end date and
 * duty. initView seeds the fields from the INTENT_* extras sent by ProjectActivity and shows
 * placeholder text for any that are empty. The name and duty rows open an input dialog and the
 * date rows open a year-month-day picker, each writing both the field and its TextView. Submission
 * checks the TextViews for leftover placeholders, then posts all fields, with the project id only
 * when one was passed, and closes on a successful reply.
 */
package com.braleto.youzhitu.join.resume;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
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
import com.braleto.youzhitu.base.MBaseActivity;
import com.braleto.youzhitu.common.CommonInputDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ProjectAddActivity extends MBaseActivity {

    /**
     * Dates as yyyy-MM-dd strings, the form sent to the server; startDate and endDate hold the
     * same values as Date objects for the order checks in the pickers.
     */
    private String startTime, endTime;
    /**
     * projectId stays null when the screen is opened to add a new entry.
     */
    private String projectName, duty, projectId;
    private Date startDate, endDate;

    @BindView(R.id.top_tv_title)
    TextView topTvTitle;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_duty)
    TextView tvDuty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_add);
        ButterKnife.bind(this);

        initTopBar();
        initView();
    }

    private void initTopBar() {
        topTvTitle.setText("项目经验");
    }

    @OnClick(R.id.top_ib_return)
    void onClickBack() {
        finish();
    }

    private void initView() {
        Intent intent = getIntent();
        // On the add path the intent carries none of these extras, so each of these fields is
        // null.
        projectId = intent.getStringExtra(ProjectActivity.INTENT_ID);
        projectName = intent.getStringExtra(ProjectActivity.INTENT_NAME);
        startTime = intent.getStringExtra(ProjectActivity.INTENT_START_TIME);
        endTime = intent.getStringExtra(ProjectActivity.INTENT_END_TIME);

        // Parsed copies kept only to compare against a newly picked date.
        startDate = DateUtils.stringFormatDate(startTime);
        endDate = DateUtils.stringFormatDate(endTime);
        duty = intent.getStringExtra(ProjectActivity.INTENT_DUTY);

        // onClickSubmit relies on these exact placeholder strings to detect unfilled fields.
        tvProjectName.setText(StringUtil.isEmpty(projectName) ? "请输入" : projectName);
        tvStartTime.setText(StringUtil.isEmpty(startTime) ? "请选择" : startTime);
        tvEndTime.setText(StringUtil.isEmpty(endTime) ? "请选择" : endTime);
        tvDuty.setText(StringUtil.isEmpty(duty) ? "请输入" : duty);
    }

    @OnClick(R.id.rl_project_name)
    void onClickName() {
        // The dialog opens with the current name; only a confirmed close stores the entered text,
        // so cancelling keeps the previous value.
        CommonInputDialog inputDialog = new CommonInputDialog(this, R.style.inputDialog, "项目名称",
                new CommonInputDialog.OnCloseListener() {
                    @Override
                    public void onClick(boolean confirm, String editText) {
                        if (confirm) {
                            projectName = editText;
                            tvProjectName.setText(projectName);
                        }
                    }
                }).setTitle("设置");
        // The dialog opens showing the current projectName.
        inputDialog.setText(projectName);
        inputDialog.show();
    }

    @OnClick(R.id.rl_start_time)
    void onClickStartTime() {
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date time, View v) {
                // Rejects a start later than the current end: a pick one day after the end gives a
                // negative millisecond difference, so a toast is shown and nothing changes; equal
                // dates pass.
                if (endDate != null && endDate.getTime() - time.getTime() < 0) {
                    YouSHiXI.showToast("结束时间不可小于开始时间");
                    return;
                }
                startDate = time;
                // Both the Date and its string form are updated together, so the other picker's
                // check and the upload agree.
                startTime = DateUtils.getTime(time, "yyyy-MM-dd");
                tvStartTime.setText(startTime);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .build();
        timePickerView.show();
    }

    @OnClick(R.id.rl_end_time)
    void onClickEndTime() {
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date time, View v) {
                // Mirror of the start check: an end earlier than the stored start is refused, and
                // equal dates are accepted.
                if (startDate != null && time.getTime() - startDate.getTime() < 0) {
                    YouSHiXI.showToast("结束时间不可小于开始时间");
                    return;
                }
                endDate = time;
                endTime = DateUtils.getTime(time, "yyyy-MM-dd");
                tvEndTime.setText(endTime);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .build();
        timePickerView.show();
    }

    @OnClick(R.id.tv_duty)
    void onClickDutie() {
        // Same confirm-only behaviour as the name dialog, seeded with the current duty.
        CommonInputDialog inputDialog = new CommonInputDialog(this, R.style.inputDialog, "职务",
                new CommonInputDialog.OnCloseListener() {
                    @Override
                    public void onClick(boolean confirm, String editText) {
                        if (confirm) {
                            duty = editText;
                            tvDuty.setText(duty);
                        }
                    }
                }).setTitle("设置");
        inputDialog.setText(duty);
        inputDialog.show();
    }

    @OnClick(R.id.bt_submit)
    void onClickSubmit() {
        // Completeness is judged from the displayed text, not the fields. A confirmed empty entry
        // clears the TextView instead of restoring the placeholder, so it passes this check.
        String tvNText = tvProjectName.getText().toString();
        String tvSText = tvStartTime.getText().toString();
        String tvEText = tvEndTime.getText().toString();
        String tvDText = tvDuty.getText().toString();
        if ("请输入".equals(tvNText) || "请选择".equals(tvSText) || "请选择".equals(tvEText) || "请输入".equals(tvDText)) {
            YouSHiXI.showToast("请选择完整");
            return;
        }
        updateProject();
    }

    private void updateProject() {
        Map<String, String> map = new HashMap<>();
        // The id is included only when editing an existing entry; on the add path the map holds
        // just the four field values.
        if (!StringUtil.isEmpty(projectId)) {
            map.put("JobProject_id", projectId);
        }
        map.put("projectName", projectName);
        map.put("projectStartDate", startTime);
        map.put("projectEndDate", endTime);
        map.put("projectDutie", duty);

        // Uses the same appBaseInfo header built from the stored token and tel as
        // ProjectActivity's requests.
        OkGo.post("https://stu.resumeapp.example/appJobResumeService/saveOrUpdateJobProject").tag(this)
                .headers("appBaseInfo", "{\"token\":\""
                        + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\",\"userName\":\""
                        + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") + "\"}")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(YouSHiXI.mApplicationContext, s)) {
                            YouSHiXI.showToast("上传项目经验成功");

                            // Closing returns to ProjectActivity, whose onResume reloads the list
                            // so the saved entry shows up.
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
