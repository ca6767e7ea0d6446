/*
 * Lets the user fill in or edit one education entry of a resume and send it to the server.
 * onCreate copies two string arrays into option lists and then calls initView, which prefills the
 * fields and labels from Intent extras. Each row click opens a text dialog, a date picker or an
 * option picker, and the callback writes both the backing field and its TextView. onClickSubmit
 * checks both before updateProject posts the fields as form parameters. eduType and education hold
 * positions in the option lists, with -1 meaning nothing is chosen.
 */
package com.braleto.youzhitu.join.resume;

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
import com.braleto.youzhitu.base.MBaseActivity;
import com.braleto.youzhitu.common.CommonInputDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class EducationAddActivity extends MBaseActivity {


    @BindView(R.id.top_tv_title)
    TextView topTvTitle;
    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_edu_type)
    TextView tvEduType;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_faculty)
    TextView tvFaculty;
    @BindView(R.id.tv_specialty)
    TextView tvSpecialty;

    /**
     * Current values of the entry. Each dialog or picker callback updates one of these together
     * with its TextView, and updateProject sends these fields rather than the text shown on
     * screen.
     */
    private String schoolName;
    private String startTime;
    private String endTime;
    private String faculty;
    private String specialty;
    /**
     * Parsed forms of startTime and endTime, used only so that each date picker can compare
     * against the other bound; while one is null, the other picker accepts any date.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Position in eduTypeItems, or -1 when the Intent carried no EDU_TYPE extra; the picker
     * preselects it only when it is not -1.
     */
    private int eduType;
    /**
     * Position in eduItems, with the same -1 convention as eduType.
     */
    private int education;
    /**
     * Id of an existing entry from the ID extra; when it is empty, updateProject sends no
     * JobExperience_id.
     */
    private String id;


    /**
     * Labels copied from the edu_type_item and edu_item arrays. A picker's selected position is
     * stored as eduType or education, and that position is looked up here again to show the label.
     */
    private List<String> eduTypeItems;
    private List<String> eduItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_add);
        ButterKnife.bind(this);

        // The lists must be filled before initView runs, because initView looks up the saved
        // eduType and education positions in them.
        String[] typeItems = getResources().getStringArray(R.array.edu_type_item);
        String[] educationItems = getResources().getStringArray(R.array.edu_item);
        eduTypeItems = new ArrayList<>();
        eduItems = new ArrayList<>();
        for (String typeItem : typeItems) {
            eduTypeItems.add(typeItem);
        }
        for (String typeItem : educationItems) {
            eduItems.add(typeItem);
        }

        // Both run after ButterKnife.bind, so the bound TextViews exist when their text is set.
        initTopBar();
        initView();
    }


    private void initView() {
        Intent intent = getIntent();
        id = intent.getStringExtra("ID");
        schoolName = intent.getStringExtra("SCHOOL_NAME");
        startTime = intent.getStringExtra("START_TIME");
        endTime = intent.getStringExtra("END_TIME");
        // Parsed at start-up so the first date the user picks is already checked against any saved
        // opposite bound.
        startDate = DateUtils.stringFormatDate(startTime);
        endDate = DateUtils.stringFormatDate(endTime);
        // A missing int extra defaults to -1, the unset marker.
        eduType = intent.getIntExtra("EDU_TYPE", -1);
        education = intent.getIntExtra("EDUCATION", -1);
        faculty = intent.getStringExtra("FACULTY");
        specialty = intent.getStringExtra("SPECIALTY");
        // A label is replaced only when a value was passed in. Otherwise the view keeps the text
        // it already shows, and that text is what onClickSubmit compares against its prompt
        // strings.
        if (!StringUtil.isEmpty(schoolName))
            tvSchoolName.setText(schoolName);
        if (!StringUtil.isEmpty(startTime))
            tvStartTime.setText(startTime);
        if (!StringUtil.isEmpty(endTime))
            tvEndTime.setText(endTime);
        if (!StringUtil.isEmpty(faculty))
            tvFaculty.setText(faculty);
        if (!StringUtil.isEmpty(specialty))
            tvSpecialty.setText(specialty);
        // The size check keeps a position the list lacks from reaching get. For example, with 4
        // type labels, an EDU_TYPE of 4 leaves the view unchanged.
        if (eduType != -1 && eduType < eduTypeItems.size())
            tvEduType.setText(eduTypeItems.get(eduType));
        if (education != -1 && education < eduItems.size())
            tvEducation.setText(eduItems.get(education));
    }

    private void initTopBar() {
        topTvTitle.setText("教育经历");
    }

    @OnClick(R.id.top_ib_return)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.rl_school_name)
    void onClickName() {
        // Only a confirmed dialog replaces schoolName and its label; cancelling changes nothing.
        // The dialog opens prefilled with the current name.
        CommonInputDialog inputDialog = new CommonInputDialog(this, R.style.inputDialog, "学校名称", new CommonInputDialog.OnCloseListener() {
            @Override
            public void onClick(boolean confirm, String editText) {
                if (confirm) {
                    schoolName = editText;
                    tvSchoolName.setText(schoolName);
                }
            }
        }).setTitle("设置");
        inputDialog.setText(schoolName);
        inputDialog.show();
    }

    @OnClick(R.id.rl_start_time)
    void onClickStartTime() {
        // The picker shows only year, month and day columns. Millisecond times are compared, so a
        // chosen start later than endDate shows a toast and stores nothing, while the same day as
        // endDate is accepted.
        TimePickerView timePickerView = new TimePickerBuilder(EducationAddActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (endDate != null && endDate.getTime() - date.getTime() < 0) {
                    YouSHiXI.showToast("毕业时间不可小于入学时间");
                } else {
                    startDate = date;
                    // Kept as yyyy-MM-dd text, which is both what the label shows and what the
                    // server receives as startDate.
                    startTime = DateUtils.getTime(date, "yyyy-MM-dd");
                    tvStartTime.setText(startTime);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setLabel("", "", "", "", "", "").build();
        timePickerView.show();
    }

    @OnClick(R.id.rl_end_time)
    void onClickEndTime() {
        TimePickerView timePickerView = new TimePickerBuilder(EducationAddActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Mirror of the start check: an end date before startDate is refused with the same
                // toast, and an equal day passes.
                if (startDate != null && date.getTime() - startDate.getTime() < 0) {
                    YouSHiXI.showToast("毕业时间不可小于入学时间");
                } else {
                    endDate = date;
                    endTime = DateUtils.getTime(date, "yyyy-MM-dd");
                    tvEndTime.setText(endTime);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setLabel("", "", "", "", "", "").build();
        timePickerView.show();
    }

    @OnClick(R.id.rl_edu_type)
    void onClickEduType() {
        // Picking a row stores its position as eduType and shows that row's label.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(EducationAddActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = eduTypeItems.get(options1);
                eduType = options1;
                tvEduType.setText(tx);
            }
        })
                .setTitleText("教育类型")
                .setContentTextSize(20)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .build();
        // The picker reopens on the earlier choice only when one exists.
        if (eduType != -1)
            pvOptions.setSelectOptions(eduType);
        pvOptions.setPicker(eduTypeItems);//一级选择器
        pvOptions.show();
    }

    @OnClick(R.id.rl_concat)
    void onClickEducation() {
        // Bound to rl_concat. A picked row stores its position in education and shows its label.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(EducationAddActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = eduItems.get(options1);
                education = options1;
                tvEducation.setText(tx);
            }
        })
                .setTitleText("学历")
                .setContentTextSize(20)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .build();
        if (education != -1)
            pvOptions.setSelectOptions(education);
        pvOptions.setPicker(eduItems);//一级选择器
        pvOptions.show();
    }

    @OnClick(R.id.rl_faculty)
    void onClickFaculty() {
        // Same pattern as the school name dialog: only a confirmed input replaces faculty and its
        // label.
        CommonInputDialog inputDialog = new CommonInputDialog(this, R.style.inputDialog, "院系", new CommonInputDialog.OnCloseListener() {
            @Override
            public void onClick(boolean confirm, String editText) {
                if (confirm) {
                    faculty = editText;
                    tvFaculty.setText(faculty);
                }
            }
        }).setTitle("设置");
        inputDialog.setText(faculty);
        inputDialog.show();
    }

    @OnClick(R.id.rl_specialty)
    void onClickSpecizlty() {
        // Only a confirmed input replaces specialty and its label; the dialog starts from the
        // current value.
        CommonInputDialog inputDialog = new CommonInputDialog(this, R.style.inputDialog, "专业", new CommonInputDialog.OnCloseListener() {
            @Override
            public void onClick(boolean confirm, String editText) {
                if (confirm) {
                    specialty = editText;
                    tvSpecialty.setText(specialty);
                }
            }
        }).setTitle("设置");
        inputDialog.setText(specialty);
        inputDialog.show();
    }

    @OnClick(R.id.bt_submit)
    void onClickSubmit() {
        // The labels are read so that submit can detect rows still showing their prompt text.
        // Typed fields are also checked through their backing field, so an empty confirmed input
        // fails as well.
        String tvNText = tvSchoolName.getText().toString();
        String tvSText = tvStartTime.getText().toString();
        String tvEText = tvEndTime.getText().toString();
        String tvTText = tvEduType.getText().toString();
        String tvEduText = tvEducation.getText().toString();
        String tvFText = tvFaculty.getText().toString();
        String tvSpText = tvSpecialty.getText().toString();

        // The checks run in form order and stop at the first gap, so only one toast appears. For
        // example, with a name and start date set but no end date, the user sees 请选择毕业时间 (please
        // select graduation time). The picked rows are checked by label text only.
        if (!"请输入".equals(tvNText) && !StringUtil.isEmpty(schoolName)) {
            if (!"请选择".equals(tvSText)) {
                if (!"请选择".equals(tvEText)) {
                    if (!"请选择".equals(tvTText)) {
                        if (!"请选择".equals(tvEduText)) {
                            if (!"请输入".equals(tvFText) && !StringUtil.isEmpty(faculty)) {
                                if (!"请输入".equals(tvSpText) && !StringUtil.isEmpty(specialty)) {
                                    updateProject();
                                } else {
                                    YouSHiXI.showToast("请输入专业");
                                }
                            } else {
                                YouSHiXI.showToast("请输入院系");
                            }
                        } else {
                            YouSHiXI.showToast("请选择学历");
                        }
                    } else {
                        YouSHiXI.showToast("请选择受教育类型");
                    }
                } else {
                    YouSHiXI.showToast("请选择毕业时间");
                }
            } else {
                YouSHiXI.showToast("请选择入学时间");
            }
        } else {
            YouSHiXI.showToast("请输入学校名称");
        }
    }

    private void updateProject() {
        // Builds the form body from the fields. eduType and education go out as decimal strings of
        // their list positions, so position 2 is sent as "2".
        Map<String, String> map = new HashMap<>();
        // JobExperience_id is included only when editing an existing entry; a new entry's request
        // carries no id.
        if (!StringUtil.isEmpty(id)) {
            map.put("JobExperience_id", id);
        }
        map.put("schoolName", schoolName);
        map.put("startDate", startTime);
        map.put("endDate", endTime);
        map.put("eduType", eduType + "");
        map.put("professional", education + "");
        map.put("depName", faculty);
        map.put("proName", specialty);
        // tag(this) links the request to this activity. The appBaseInfo header is a JSON text
        // assembled from the token and tel values read through SpTools, each defaulting to an
        // empty string.
        OkGo.post("https://stu.example/appJobResumeService/saveOrUpdateJobExperience")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\",\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") + "\"}")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Utils.ifResult decides whether the body counts as success. Only then
                        // does the screen show the toast and close; otherwise it stays open with
                        // the user's input.
                        if (Utils.ifResult(YouSHiXI.mApplicationContext, s)) {
                            YouSHiXI.showToast("上传教育经历成功");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Every failure gets the same toast; String.valueOf lets the log line
                        // print "null" instead of throwing when there is no response.
                        YouSHiXI.showToast("服务器异常");
                        // response is null when the request fails before the server answers
                        LogUtil.i("服务器异常 " + String.valueOf(response));
                    }
                });

    }

}
