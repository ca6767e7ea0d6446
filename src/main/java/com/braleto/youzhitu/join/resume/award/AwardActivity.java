/*
 * Screen for editing the cadre, award, certificate, activity and practice section of a resume,
 * together with a list of scholarships. On each resume it asks the base class for the personal
 * profile and posts a request for the scholarship list. The profile callback fills the form once
 * through refresh, and the scholarship reply replaces the adapter's data. Option pickers and date
 * pickers write a display label and a submitted value into fields, and onClickSubmit gathers those
 * fields and the four text boxes into a string map passed to updateInfo. A weakly held Handler
 * applies the cadre-detail visibility after refresh has set isCadreId.
 */
package com.braleto.youzhitu.join.resume.award;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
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
import com.braleto.youzhitu.join.adapter.AwardAdapter;
import com.braleto.youzhitu.join.model.Scholarship;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AwardActivity extends BaseResumeActivity {
    @BindView(R.id.top_tv_title)
    TextView topTvTitle;
    @BindView(R.id.ed_arward)
    EditText edArward;
    @BindView(R.id.ed_certificate)
    EditText edCertificate;
    @BindView(R.id.ed_movement)
    EditText edMovement;
    @BindView(R.id.ed_social)
    EditText edSocial;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_araward_size)
    TextView tvArawardSize;
    @BindView(R.id.tv_certificate_size)
    TextView tvCertificateSize;
    @BindView(R.id.tv_movement_size)
    TextView tvMovementSize;
    @BindView(R.id.tv_social_size)
    TextView tvSocialSize;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.layout_cadre_info)
    LinearLayout layoutCadreInfo;
    @BindView(R.id.tv_cadre_name)
    TextView tvCadreName;
    @BindView(R.id.tv_cadre_rank)
    TextView tvCadreRank;
    @BindView(R.id.tv_cadre)
    TextView tvCadre;
    /**
     * The Date pair is only used to compare the two picks; the String pair, formatted yyyy-MM-dd,
     * is what gets shown and submitted.
     */
    private Date startDate, endDate;
    private String startTime, endTime;
    private String reward, movement, practice, certificate;
    /**
     * Order matters: isCadreId is an index into this list, and only position 0 reveals the cadre
     * rank, name and date rows.
     */
    private List<String> isCadres;//是否干部职务
    /**
     * Picker index, 0 or 1; its default 0 means the first option is preselected and submitted if
     * nothing was loaded or picked.
     */
    private int isCadreId;           //当前选择的干部id
    private String isCadreName;           //当前选择的干部name

    private List<String> cadreRanks;//干部等级
    /**
     * cadreRankId holds the picked index as text, but refresh sets it to the profile's cadre_rank
     * value instead, so it is only submitted, never looked up in cadreRanks.
     */
    private String cadreRankId, cadreRankName;
    private List<String> cadreNames;//干部职务
    private String cadreNameId, cadreName;
    /**
     * Becomes true only after refresh passes its null checks; while it is false, each profile
     * success callback tries the fill again.
     */
    private boolean formFilled;

    /**
     * Replaced by each scholarship reply and then handed to adapter.refresh.
     */
    private List<Scholarship.DataListBean> rewards;
    private AwardAdapter adapter;

    private MyHandler handler;
    private static final int MSG_REFRESH = 0;//更新界面

    /**
     * Static nested class holding a WeakReference, so a delayed message still in the queue does
     * not keep a finished activity reachable; once the reference is cleared the message is
     * dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<AwardActivity> reference;

        public MyHandler(AwardActivity a) {
            reference = new WeakReference<>(a);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AwardActivity activity = reference.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_REFRESH:
                        // Same rule as the cadre picker: index 0 shows the cadre details, any
                        // other index hides them.
                        if (activity.isCadreId == 0) {
                            activity.layoutCadreInfo.setVisibility(View.VISIBLE);
                        } else {
                            activity.layoutCadreInfo.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award);
        ButterKnife.bind(this);
        topTvTitle.setText("奖励活动");
        // Created on the main thread, so its messages are handled there and may touch views.
        handler = new MyHandler(this);
        // Form fields are filled in only after the personal info has first loaded, through refresh.
        mCallBack = new CallBack() {
            @Override
            public void onPersionInfoSuccess() {
                if (!formFilled) refresh();
            }
        };
        isCadres = new ArrayList<>();
        isCadres.add("是");
        isCadres.add("否");

        cadreRanks = new ArrayList<>();
        cadreRanks.add("团委");
        cadreRanks.add("校学生会");
        cadreRanks.add("院学生会");
        cadreRanks.add("学生社团");
        cadreRanks.add("班级");

        // cadreNameId is a position in this list, so reordering or inserting entries changes both
        // what is submitted and which profile names refresh can match.
        cadreNames = new ArrayList<>();
        cadreNames.add("主席");
        cadreNames.add("副主席");
        cadreNames.add("主席助理");
        cadreNames.add("秘书长");
        cadreNames.add("书记");
        cadreNames.add("社长");
        cadreNames.add("部长");
        cadreNames.add("班长");
        cadreNames.add("干事");
        cadreNames.add("其他");

        rewards = new ArrayList<>();
        adapter = new AwardAdapter(rewards);
        // Vertical scrolling is turned off in this layout manager so the list does not scroll by
        // itself, and setFocusable(false) keeps it from taking focus.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * This runs on every resume, including the return from ScholarshipActivity. Both the profile
     * and the scholarship list are fetched again; refresh fills the form only once, so text typed
     * but not yet submitted stays.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getPersionInfo();
        getSchloarship();
    }

    @OnClick(R.id.top_return)
    void onClickReturn() {
        finish();
    }

    @OnClick(R.id.layout_add)
    void onClickScholarship() {
        startActivity(new Intent(mContext, ScholarshipActivity.class));
    }

    @OnClick(R.id.layout_cadre)
    void onClickCadre() {
        // Preselects the current isCadreId; a choice updates the label and the detail visibility
        // immediately, without going through the handler.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                isCadreId = options1;
                isCadreName = isCadres.get(options1);
                tvCadre.setText(isCadreName);
                if (isCadreId == 0) {
                    layoutCadreInfo.setVisibility(View.VISIBLE);
                } else {
                    layoutCadreInfo.setVisibility(View.GONE);
                }
            }
        })
                .setTitleText("干部")
                .setContentTextSize(20)
                .setSelectOptions(isCadreId)//默认选中项
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false)
                .build();
        pvOptions.setPicker(isCadres);
        pvOptions.show();
    }

    @OnClick(R.id.layout_cadre_rank)
    void onClickCadreRank() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                cadreRankId = String.valueOf(options1);
                cadreRankName = cadreRanks.get(options1);
                tvCadreRank.setText(cadreRankName);
            }
        })
                .setTitleText("干部级别")
                .setContentTextSize(20)
                .setSelectOptions(0, 0)//默认选中项
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false)
                .build();
        pvOptions.setPicker(cadreRanks);
        pvOptions.show();
    }

    @OnClick(R.id.layout_cadre_name)
    void onClickCadreName() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                cadreNameId = String.valueOf(options1);
                cadreName = cadreNames.get(options1);
                tvCadreName.setText(cadreName);
            }
        })
                .setTitleText("职务")
                .setContentTextSize(20)
                .setSelectOptions(0, 0)//默认选中项
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false)
                .build();
        pvOptions.setPicker(cadreNames);
        pvOptions.show();
    }

    @OnClick(R.id.layout_start_time)
    void onClickStartTime() {
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A start later than the chosen end is rejected and the old start stays. Example:
                // end at 1000 ms and a pick at 2000 ms give d = -1000, so the toast shows and
                // nothing changes; equal times give 0 and are accepted.
                if (endDate != null) {
                    long d = (endDate.getTime() - date.getTime());
                    if (d < 0) {
                        YouSHiXI.showToast("结束时间不可小于开始时间");
                        return;
                    }
                }
                startDate = date;
                startTime = DateUtils.getTime(date, "yyyy-MM-dd");
                tvStartTime.setText(startTime);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .build();
        timePickerView.show();
    }

    @OnClick(R.id.layout_end_time)
    void onClickEndTime() {

        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Mirror check for the end: the difference is end minus start, and only a negative
                // value is refused.
                if (startDate != null) {
                    long d = (date.getTime() - startDate.getTime());
                    if (d < 0) {
                        YouSHiXI.showToast("结束时间不可小于开始时间");
                        return;
                    }
                }
                endDate = date;
                endTime = DateUtils.getTime(date, "yyyy-MM-dd");
                tvEndTime.setText(endTime);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .build();
        timePickerView.show();
    }

    @OnTextChanged(value = R.id.ed_arward, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void OnChangeArward(Editable editable) {
        // Updates the counter only, e.g. 12 characters show "12/1000".
        int size = editable.length();
        tvArawardSize.setText(size + "/1000");
    }

    @OnTextChanged(value = R.id.ed_certificate, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void OnChangeCertificate(Editable editable) {
        int size = editable.length();
        tvCertificateSize.setText(size + "/1000");
    }

    @OnTextChanged(value = R.id.ed_movement, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void OnChangeMovement(Editable editable) {
        int size = editable.length();
        tvMovementSize.setText(size + "/1000");
    }

    @OnTextChanged(value = R.id.ed_social, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void OnChangeS(Editable editable) {
        int size = editable.length();
        tvSocialSize.setText(size + "/1000");
    }

    @OnClick(R.id.tv_submit)
    void onClickSubmit() {

        // Text boxes are read at submit time; the picker values come from fields set either by the
        // pickers or by refresh.
        reward = edArward.getText().toString();
        certificate = edCertificate.getText().toString();
        movement = edMovement.getText().toString();
        practice = edSocial.getText().toString();

        Map<String, String> map = new HashMap<>();
        // Sent as "0" or "1"; the other values may be null when nothing was loaded or picked,
        // which HashMap accepts.
        map.put("isCadre", String.valueOf(isCadreId));
        map.put("cadreRank", cadreRankId);
        map.put("cadreName", cadreNameId);
        map.put("cadreStartDate", startTime);
        map.put("cadreEndDate", endTime);
        map.put("reward", reward);
        map.put("activity", movement);
        map.put("practice", practice);
        map.put("certificate", certificate);

        updateInfo(map);
    }


    /**
     * 界面恢复
     */
    private void refresh() {

        // Either early return leaves formFilled false, so the next profile success calls refresh
        // again.
        if (mBasicPersonal == null) return;
        if (mBasicPersonal.getStudentJobInfoById() == null) return;
        formFilled = true;

        isCadreName = mBasicPersonal.getStudentJobInfoById().getIs_cadre_name();
        // Any text other than the first option's, including null, maps to index 1 and hides the
        // details.
        if (isCadreName != null && "是".equals(isCadreName)) {
            isCadreId = 0;
        } else {
            isCadreId = 1;
        }
        Message msg = new Message();
        msg.what = MSG_REFRESH;
        // The visibility is applied by MyHandler 500 ms later instead of directly here.
        handler.sendMessageDelayed(msg, 500);

        // cadreRankId comes from the profile. cadreNameId is taken from the position of the
        // display name in cadreNames.
        cadreRankId = mBasicPersonal.getStudentJobInfoById().getCadre_rank();
        cadreRankName = mBasicPersonal.getStudentJobInfoById().getCadre_rank_name();
        cadreName = mBasicPersonal.getStudentJobInfoById().getCadrename();
        // cadreNameId is rebuilt from the name's position; a name not in cadreNames gives -1 and
        // therefore null.
        int cadreNameIndex = cadreNames.indexOf(cadreName);
        cadreNameId = cadreNameIndex >= 0 ? String.valueOf(cadreNameIndex) : null;
        startTime = mBasicPersonal.getStudentJobInfoById().getCadre_start_date();
        endTime = mBasicPersonal.getStudentJobInfoById().getCadre_end_date();
        // Parsing the loaded strings into Dates lets both time pickers check ordering against the
        // saved values.
        startDate = DateUtils.stringFormatDate(startTime);
        endDate = DateUtils.stringFormatDate(endTime);
        reward = mBasicPersonal.getStudentJobInfoById().getReward();
        movement = mBasicPersonal.getStudentJobInfoById().getActivity();
        practice = mBasicPersonal.getStudentJobInfoById().getPractice();
        certificate = mBasicPersonal.getStudentJobInfoById().getCertificate();

        // Missing values show the placeholder. setText on the edit boxes also fires the length
        // callbacks, so the counters match the loaded text.
        tvCadre.setText(StringUtil.isEmpty(isCadreName) ? "请选择" : isCadreName);
        tvCadreRank.setText(cadreRankName == null ? "请选择" : cadreRankName);
        tvCadreName.setText(cadreName == null ? "请选择" : cadreName);
        tvStartTime.setText(startTime == null ? "请选择" : startTime);
        tvEndTime.setText(endTime == null ? "请选择" : endTime);
        edArward.setText(reward == null ? "" : reward);
        edMovement.setText(movement == null ? "" : movement);
        edSocial.setText(practice == null ? "" : practice);
        edCertificate.setText(certificate == null ? "" : certificate);

    }

    /**
     * 获取奖学金
     */
    protected void getSchloarship() {
        // The request is tagged with the activity, and the appBaseInfo header is a small JSON
        // object built by concatenating the stored token and tel.
        OkGo.post("https://stu.campus-app.example/appJobResumeService/getScholarshipDetail")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "token", "")
                        + "\",\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") + "\"}")

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Parsing runs only when Utils.ifResult accepts the reply; a parse failure
                        // is just printed and leaves the current list in place.
                        if (Utils.ifResult(YouSHiXI.mApplicationContext, s)) {
                            LogUtil.i("获取奖学金返回　：" + s);

                            try {
                                Scholarship scholarship = JSON.parseObject(s, Scholarship.class);
                                rewards = scholarship.getDataList();
                                adapter.refresh(rewards);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On error the user sees a toast and the list keeps its previous content.
                        YouSHiXI.showToast("服务器异常");
                        // response is null when the request fails before any answer arrives
                        LogUtil.i("服务器异常 " + String.valueOf(response));
                    }
                });


    }
}
