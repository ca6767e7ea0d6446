/*
 * Edits one scholarship entry: the user picks a type and a grade from two wheel pickers filled
 * from the ss_types and ss_grades arrays, and both choices are posted to the server. init() reads
 * the entry passed by ScholarshipActivity, if any, and shows its names or the placeholder "请选择".
 * Each choice is kept as a 1-based id, where 0 means nothing chosen, and is converted to and from
 * the picker's 0-based index. Submit is refused while either text still shows the placeholder. A
 * successful save finishes the activity, and ScholarshipActivity then reloads.
 */
package com.braleto.youzhitu.join.resume.award;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.utils.LogUtil;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.StringUtil;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;
import com.braleto.youzhitu.YouSHiXI;
import com.braleto.youzhitu.base.BaseResumeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ScholarshipAddActivity extends BaseResumeActivity {

    @BindView(R.id.top_tv_title)
    TextView topTvTitle;
    @BindView(R.id.tv_award_type)
    TextView tvAwardType;
    @BindView(R.id.tv_award_grade)
    TextView tvAwardGrade;

    /**
     * Picker entries in resource order: list index i corresponds to id i + 1.
     */
    private List<String> types;
    private List<String> grades;
    /**
     * 奖学金类型
     */
    private int typeId;
    /**
     * Name received from the intent; it only fills tvAwardType at start, and later picker choices
     * set the text directly.
     */
    private String type;
    /**
     * 奖学金等级
     */
    private int gradeId;
    private String grade;
    /**
     * Entry id from the intent, null when the screen was opened from the add button; whether it is
     * present decides if update() sends scholarship_id.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scholarship_add);
        ButterKnife.bind(this);
        topTvTitle.setText("奖学金");
        init();
    }

    private void init() {
        Intent intent = getIntent();
        id = intent.getStringExtra(ScholarshipActivity.INTENT_ID);
        // A missing extra gives 0 for an id, which the pickers treat as no prior choice.
        typeId = intent.getIntExtra(ScholarshipActivity.INTENT_TYPE_ID,0);
        type = intent.getStringExtra(ScholarshipActivity.INTENT_TYPE);
        gradeId = intent.getIntExtra(ScholarshipActivity.INTENT_GRAGE_ID,0);
        grade = intent.getStringExtra(ScholarshipActivity.INTENT_GRAGE);

        // The placeholder also serves as the not-chosen marker that onClickSubmit compares
        // against, so the two strings must match exactly.
        tvAwardType.setText(StringUtil.isEmpty(type)?"请选择":type);
        tvAwardGrade.setText(StringUtil.isEmpty(grade)?"请选择":grade);

        types = new ArrayList<>();
        grades = new ArrayList<>();
        String[] arrayTypes = getResources().getStringArray(R.array.ss_types);
        String[] arrayGrades = getResources().getStringArray(R.array.ss_grades);
        for (String item : arrayTypes) {
            types.add(item);
        }
        for (String item : arrayGrades) {
            grades.add(item);
        }
    }

    @OnClick(R.id.top_ib_return)
    void onClickReturn() {
        finish();
    }

    @OnClick(R.id.ll_award_type)
    void onClickType() {
        // Maps the stored 1-based id to the picker's 0-based start index: typeId 3 opens at index
        // 2, and 0 or a negative id opens at index 0.
        int selectTypeId = 0;
        if (typeId == 0) selectTypeId = 0;
        else if (typeId > 0) selectTypeId = typeId-1;
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the 0-based row picked. Storing options1 + 1 keeps typeId 1-based,
                // so picking the first row gives 1 and never the 0 reserved for no choice.
                String tx = types.get(options1);
                typeId = options1 +1;
                tvAwardType.setText(tx);
            }
        })
                .setTitleText("级别")
                .setContentTextSize(20)
                .setSelectOptions(selectTypeId)
                .setDividerColor(android.graphics.Color.BLACK)
                .setTextColorCenter(android.graphics.Color.BLACK)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .build();
        // Only one wheel is filled, so the callback reads options1 alone.
        pvOptions.setPicker(types);//添加数据
        pvOptions.show();
    }

    @OnClick(R.id.ll_award_grade)
    void onClickGrade() {
        // Same 1-based to 0-based mapping as for the type: gradeId 2 opens the wheel at index 1.
        int selectGradeId = 0;
        if (gradeId == 0) selectGradeId = 0;
        else if (gradeId > 0) selectGradeId = gradeId - 1;
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = grades.get(options1);
                // Kept 1-based like typeId; this is the value sent as scholarshipGrade.
                gradeId = options1+1;
                tvAwardGrade.setText(tx);
            }
        })
                .setTitleText("等级")
                .setContentTextSize(20)
                .setSelectOptions(selectGradeId)
                .setDividerColor(android.graphics.Color.BLACK)
                .setTextColorCenter(android.graphics.Color.BLACK)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .build();
        pvOptions.setPicker(grades);//添加数据
        pvOptions.show();
    }

    @OnClick(R.id.bt_submit)
    public void onClickSubmit() {
        // Completeness is judged by the displayed text, not by typeId or gradeId.
        String tvTypeText = tvAwardType.getText().toString();
        String tvgradeText = tvAwardGrade.getText().toString();
        if ("请选择".equals(tvTypeText) || "请选择".equals(tvgradeText)) {
            YouSHiXI.showToast("请选择完整");
        } else {
            update();
        }
    }

    private void update() {
        Map<String,String> map = new HashMap<>();
        // Without an id, the request carries only type and grade.
        if (!StringUtil.isEmpty(id)){
            map.put("scholarship_id",id);
        }
        // Ids are sent as decimal strings; for example, typeId 3 becomes "3".
        map.put("scholarshipType",String.valueOf(typeId));
        map.put("scholarshipGrade",String.valueOf(gradeId));
        OkGo.post("https://stu.service.example/appJobResumeService/saveOrUpdateJobScholarshipe")
                .tag(this)
                .headers("appBaseInfo", "{"+
                        "\"token\":\""+ SpTools.getString(YouSHiXI.mApplicationContext, "token","")+"\","+
                        "\"userName\":\""+ SpTools.getString(YouSHiXI.mApplicationContext, "tel","")+
                        "\"}")
                .params(map)
                .execute(new StringCallback() {
                             @Override
                             public void onSuccess(String s, Call call, Response response) {
                                 // On an accepted reply the activity finishes, and
                                 // ScholarshipActivity's onResume fetches the list again.
                                 // Otherwise nothing here changes, and the screen keeps its
                                 // choices.
                                 if (Utils.ifResult(YouSHiXI.mApplicationContext,s)){
                                     YouSHiXI.showToast("上传奖学金成功");
                                     finish();
                                 }
                             }

                             @Override
                             public void onError(Call call, Response response, Exception e) {
                                 YouSHiXI.showToast("服务器异常");
                                 LogUtil.i(String.valueOf(response));
                             }
                         }
                );
    }
}
