/*
 * Edits the skills and hobbies part of a resume: an English exam picked from a fixed list, an
 * English score typed into a numeric dialog, and free text for other skills and hobbies, all sent
 * together through updateInfo. Each onResume calls getPersionInfo, getEngilsh and getLanguage; the
 * last two refill two lists of entries shown read-only in non-scrolling RecyclerViews. The form is
 * filled from mBasicPersonal through mCallBack, and only the first time data is present. The
 * English and language rows open EnglishActivity and LanguageActivity, and the lists reload when
 * the user returns because onResume runs again.
 */
package com.braleto.youzhitu.join.resume.skill;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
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
import com.braleto.youzhitu.common.CommonInputDialog;
import com.braleto.youzhitu.join.adapter.HobbyContentAdapter;
import com.braleto.youzhitu.join.model.EngilshCertificate;
import com.braleto.youzhitu.join.model.Language;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SkillActivity extends BaseResumeActivity {

    @BindView(R.id.top_tv_title)
    TextView topTvTitle;
    @BindView(R.id.tv_en_certificate)
    TextView tvEnCertificate;
    @BindView(R.id.tv_en_grade)
    TextView tvEnGrade;
    @BindView(R.id.ed_other)
    EditText edOther;
    @BindView(R.id.ed_hobby)
    EditText edHobby;
    @BindView(R.id.tv_other_size)
    TextView tvOtherSize;
    @BindView(R.id.tv_hobby_size)
    TextView tvHobbySize;
    @BindView(R.id.recycler_view_en)
    RecyclerView recyclerViewEn;
    @BindView(R.id.recycler_view_la)
    RecyclerView recyclerViewLa;

    /**
     * Working copies of the form values; refresh, the picker and the score dialog write them, and
     * onBtSubmitClicked sends them.
     */
    private String enExam;
    private String enGrade;
    private String other;
    private String hobby;

    /**
     * Doubles as the picker position in enExams and the englishGrade value posted, e.g. choosing
     * CET6 stores and sends 2.
     */
    private int enExamId;
    /**
     * Set by refresh once data has been applied, so later onPersionInfoSuccess calls on each
     * resume leave the user's edits alone.
     */
    private boolean formFilled;


    private List<String> enExams;
    private List<String> languages;
    private List<String> englishs;

    /**
     * Built over englishs and languages; getEngilsh and getLanguage refill those lists and pass
     * them to refresh.
     */
    private HobbyContentAdapter enAdapter;
    private HobbyContentAdapter laAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill);
        ButterKnife.bind(this);

        topTvTitle.setText("技能爱好");

        // The form fields are filled only the first time this callback delivers data. Until then
        // they keep their layout defaults.
        mCallBack = new CallBack() {
            @Override
            public void onPersionInfoSuccess() {
                // formFilled changes only inside refresh after its null checks pass, so a callback
                // without data leaves the form open to a later fill.
                if (!formFilled) refresh();
            }
        };

        // Five fixed options, positions 0 to 4; refresh reads the stored grade as one of these
        // positions to preselect the picker.
        enExams = new ArrayList<>();
        enExams.add("CET4");
        enExams.add("TEM4");
        enExams.add("CET6");
        enExams.add("TEM8");
        enExams.add("未参加");

        englishs = new ArrayList<>();
        languages = new ArrayList<>();

        enAdapter = new HobbyContentAdapter(englishs);
        laAdapter = new HobbyContentAdapter(languages);

        // canScrollVertically returns false so this RecyclerView never scrolls on its own, and
        // setFocusable(false) keeps it from taking focus.
        recyclerViewEn.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerViewEn.setFocusable(false);
        recyclerViewEn.setAdapter(enAdapter);

        recyclerViewLa.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerViewLa.setFocusable(false);
        recyclerViewLa.setAdapter(laAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // All three requests run on every resume, including a return from EnglishActivity or
        // LanguageActivity, which is how edits made there show up here.
        getPersionInfo();

        getEngilsh();
        getLanguage();
    }

    @OnClick(R.id.top_ib_return)
    public void onReturnClicked() {
        finish();
    }

    private void refresh() {
        // With no data it returns before setting formFilled, so the next callback tries again.
        if (mBasicPersonal == null || mBasicPersonal.getStudentJobInfoById() == null) return;
        formFilled = true;
        // A non-numeric or null grade makes Integer.valueOf throw NumberFormatException, e.g. an
        // empty string falls back to 0 and the picker opens on the first exam.
        try {
            enExamId = Integer.valueOf(mBasicPersonal.getStudentJobInfoById().getEnglish_grade());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            enExamId = 0;
        }
        enExam = mBasicPersonal.getStudentJobInfoById().getEnglish_grade_name();
        enGrade = mBasicPersonal.getStudentJobInfoById().getEnglish_score();
        other = mBasicPersonal.getStudentJobInfoById().getOther_skills();
        hobby = mBasicPersonal.getStudentJobInfoById().getHobby();


        tvEnCertificate.setText(StringUtil.isEmpty(enExam) ? "请选择" : enExam);
        tvEnGrade.setText(StringUtil.isEmpty(enGrade) ? "请输入" : enGrade);
        // The edit texts are written only for non-empty values, otherwise they keep whatever the
        // layout gives them.
        if (!StringUtil.isEmpty(other))
            edOther.setText(other);
        if (!StringUtil.isEmpty(hobby))
            edHobby.setText(hobby);


    }

    @OnClick(R.id.rl_en_certificate)
    public void onRlEnCertificateClicked() {
        // One column, so options1 is the chosen position; it updates the index, name and label
        // together, and setSelectOptions reopens the wheel at enExamId.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                enExamId = options1;
                enExam = enExams.get(options1);
                tvEnCertificate.setText(enExam);
            }
        })
                .setTitleText("英语证书")
                .setContentTextSize(20)//设置滚轮文字大小
                .setSelectOptions(enExamId)//默认选中项
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pvOptions.setPicker(enExams);//一级选择器
        pvOptions.show();
    }

    @OnClick(R.id.rl_en_grade)
    public void onRlEnGradeClicked() {
        CommonInputDialog inputDialog = new CommonInputDialog(this, R.style.inputDialog, "英语分数",
                new CommonInputDialog.OnCloseListener() {
                    @Override
                    public void onClick(boolean confirm, String editText) {
                        // Only a confirmed dialog replaces the score; cancelling keeps the
                        // previous value and label.
                        if (confirm) {
                            enGrade = editText;
                            tvEnGrade.setText(enGrade);
                        }
                    }
                }).setTitle("设置");
        // Numeric input only, seeded with the current score or nothing, so reopening the dialog
        // shows what was last set.
        inputDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputDialog.setText(StringUtil.isEmpty(enGrade) ? "" : enGrade);
        inputDialog.show();
    }

    @OnClick(R.id.rl_en)
    public void onRlEnClicked() {
        // No result is read back; the English list refreshes through onResume when this activity
        // is shown again.
        startActivity(new Intent(mContext, EnglishActivity.class));
    }

    @OnClick(R.id.rl_language)
    public void onRlLanguageClicked() {
        startActivity(new Intent(mContext, LanguageActivity.class));
    }

    @OnClick(R.id.bt_submit)
    public void onBtSubmitClicked() {
        // The text is read at submit time so typed edits are sent even though refresh filled these
        // fields earlier.
        other = edOther.getText().toString();
        hobby = edHobby.getText().toString();

        Map<String, String> map = new HashMap<>();
        // When neither refresh nor the picker set enExamId, its default 0 is sent.
        map.put("englishGrade", String.valueOf(enExamId));
        map.put("englishScore", enGrade);
        map.put("other_skills", other);
        map.put("hobby", hobby);
        updateInfo(map);


    }

    @OnTextChanged(value = R.id.ed_other, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void OnChangeOther(Editable editable) {
        int length = editable.length();
        // Shows the live character count, e.g. 12 characters typed gives "12/1000".
        tvOtherSize.setText(length + "/1000");
    }

    @OnTextChanged(value = R.id.ed_hobby, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void OnChangeHobby(Editable editable) {
        int length = editable.length();
        tvHobbySize.setText(length + "/1000");
    }

    /**
     * Fetches the certificate entries and shows each one's certificate text in the English list; a
     * body rejected by Utils.ifResult leaves the list as it was.
     */
    protected void getEngilsh() {
        String url = "https://api.example/appJobResumeService/getCertificateDetail";
        OkGo.<String>post(url)
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\",\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") + "\"}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(YouSHiXI.mApplicationContext, s)) {
                            LogUtil.i("获取英语证书返回　：" + s);
                            EngilshCertificate engilsh = JSON.parseObject(s, EngilshCertificate.class);
                            // Clearing before refilling keeps repeated resumes from stacking
                            // duplicate rows.
                            englishs.clear();
                            for (EngilshCertificate.DataListBean bean : engilsh.getDataList()) {
                                englishs.add(
                                        bean.getCertificate()
                                );
                            }
                            enAdapter.refresh(englishs);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        YouSHiXI.showToast("服务器异常");
                        LogUtil.i("服务器异常 " + response);
                    }
                });
    }

    protected void getLanguage() {
        String url = "https://api.example/appJobResumeService/getLanguageDetail";
        OkGo.<String>post(url)
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\",\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") + "\"}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(YouSHiXI.mApplicationContext, s)) {
                            LogUtil.i("获取语言能力返回　：" + s);
                            // Same flow as getEngilsh for the language list: parse with fastjson,
                            // clear, then add each entry's language text.
                            Language engilsh = JSON.parseObject(s, Language.class);
                            languages.clear();
                            for (Language.DataListBean bean : engilsh.getDataList()) {
                                languages.add(
                                        bean.getLanguage()
                                );
                            }
                            laAdapter.refresh(languages);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failure shows a toast and logs the response; the list keeps its
                        // previous rows.
                        YouSHiXI.showToast("服务器异常");
                        LogUtil.i("服务器异常 " + response);
                    }
                });
    }

}
