/*
 * Edits a job-seeking intention made of six choices: a work type from three radio buttons, a city
 * and a trade from two-level pickers, a job from a three-level picker, and a current state and an
 * expected salary from single-level pickers. onCreate starts the base class calls for cities,
 * trades, jobs and personal info. It then sets mCallBack so that a successful personal-info load
 * runs refreshInfo, which copies the saved values into the fields and labels. Each picker writes
 * its pick into the matching id and name fields and its label, and onClickSubmit sends only the
 * ids to updateInfo as one map.
 */
package com.braleto.youzhitu.join.resume;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.solvador.braleto.braleto.model.bind.ProAndCityModel;
import com.solvador.braleto.braleto.model.home.application.JobTypeMode;
import com.solvador.braleto.braleto.utils.LogUtil;
import com.solvador.braleto.braleto.utils.StringUtil;
import com.braleto.youzhitu.R;
import com.braleto.youzhitu.base.BaseResumeActivity;
import com.braleto.youzhitu.join.model.TreadTypeList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 求职意向
 */
public class WantActivity extends BaseResumeActivity {

    @BindView(R.id.top_tv_title)
    TextView topTvTitle;
    @BindView(R.id.tv_job_city)
    TextView tvJobCity;
    @BindView(R.id.tv_trade)
    TextView tvTrade;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_salary)
    TextView tvSalary;
    @BindView(R.id.rb_job_full)
    RadioButton rbJobFull;
    @BindView(R.id.rb_job_test)
    RadioButton rbJobTest;
    @BindView(R.id.rb_job_part)
    RadioButton rbJobPart;

    private String jobStatusId = "0";//求职状态 0-全职 1-实习 2-兼职
    private String cityId;//工作城市ID
    private String tradeId;//行业类别
    private String jobId;//岗位ID
    private String cityName;
    private String tradeName;
    private String jobName;
    /**
     * stateId and salaryId are row positions in mStates and mWantSalarys. The pickers store
     * options1 here and also open on it, so a saved value maps back to the same row.
     */
    private int  stateId;
    private int salaryId;
    private String stateName;
    private String salaryName;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_want);
        ButterKnife.bind(this);
        topTvTitle.setText("求职意向");
        getCity();
        getTradeType();
        getJobType();
        getPersionInfo();
        // This callback is the only caller of refreshInfo in this class, so the fields keep their
        // defaults until the base class reports success.
        mCallBack = new CallBack() {
            @Override
            public void onPersionInfoSuccess() {
                refreshInfo();
            }
        };

    }

    @OnClick(R.id.top_ib_return)
    void onClickBack(){
        finish();
    }

    /**
     * 刷新 页面 信息
     */
    private void refreshInfo() {
        // Without saved job info every field keeps its current value, so jobStatusId stays "0" and
        // the labels keep their layout text.
        if (mBasicPersonal==null||mBasicPersonal.getStudentJobInfoById()==null){
            return;
        }
        jobStatusId = mBasicPersonal.getStudentJobInfoById().getWork_status();
        cityId = mBasicPersonal.getStudentJobInfoById().getWork_city_id();
        cityName = mBasicPersonal.getStudentJobInfoById().getWork_city_name();
        tradeId = mBasicPersonal.getStudentJobInfoById().getWork_trade_id();
        tradeName = mBasicPersonal.getStudentJobInfoById().getWork_trade_name();
        jobId = mBasicPersonal.getStudentJobInfoById().getWork_profession_id();
        jobName = mBasicPersonal.getStudentJobInfoById().getWork_profession_name();
        // Integer.valueOf throws NumberFormatException on null as well as on non-numeric text.
        // Each failure resets only its own id to 0.
        try {
            stateId = Integer.valueOf(mBasicPersonal.getStudentJobInfoById().getState());
        }catch (NumberFormatException e){
            e.printStackTrace();
            stateId = 0;
        }
        try {
            salaryId = Integer.valueOf(mBasicPersonal.getStudentJobInfoById().getSalary());
        }catch (NumberFormatException e){
            e.printStackTrace();
            salaryId = 0;
        }
        stateName = mBasicPersonal.getStudentJobInfoById().getState_name();
        salaryName = mBasicPersonal.getStudentJobInfoById().getSalary_name();
        // A null status falls back to "0" without checking any button. "0", "1" and "2" check the
        // matching button, which fires OnCheckedChangeListener and stores the same value again.
        // Any other text is kept as is and checks nothing.
        if (jobStatusId==null){
            jobStatusId = "0";
        } else {
            switch (jobStatusId){
                case "0":rbJobFull.setChecked(true);
                    break;
                case "1":rbJobTest.setChecked(true);
                    break;
                case "2":rbJobPart.setChecked(true);
                    break;
            }
        }
        // An empty or missing name shows the "请选择" prompt instead of a blank label.
        tvJobCity.setText(StringUtil.isEmpty(cityName)?"请选择":cityName);
        tvTrade.setText(StringUtil.isEmpty(tradeName)?"请选择":tradeName);
        tvJob.setText(StringUtil.isEmpty(jobName)?"请选择":jobName);
        tvState.setText(StringUtil.isEmpty(stateName)?"请选择":stateName);
        tvSalary.setText(StringUtil.isEmpty(salaryName)?"请选择":salaryName);
    }

    @OnCheckedChanged(value = {R.id.rb_job_full,R.id.rb_job_part,R.id.rb_job_test})
    public void OnCheckedChangeListener(CompoundButton view,boolean ischanged){
        // Only the button that becomes checked writes jobStatusId. The call for the button losing
        // its check passes false and is ignored, so switching from full-time to part-time ends
        // with "2".
        switch (view.getId()){
            case R.id.rb_job_full:if (ischanged){
                    jobStatusId = "0";
                }
                break;
            case R.id.rb_job_test:if (ischanged){
                jobStatusId = "1";
            }
                break;
            case R.id.rb_job_part:if (ischanged){
                jobStatusId = "2";
            }
                break;
        }
    }

    @OnClick(R.id.rl_job_city)
    void onClickCity(){
        // Until both region lists are set, a tap does nothing.
        if (mPros == null || mCitys == null) return;
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The label joins the first-level and second-level region names with no separator,
                // but only the second-level region id is kept. For example, rows 1 and 3 read
                // mPros[1] and mCitys[1][3], and cityId becomes that entry's id as text.
                String tx = mPros.get(options1).getRegionName()
                        + mCitys.get(options1).get(options2).getRegionName();
                cityId = String.valueOf(mCitys.get(options1).get(options2).getRegionId());
                cityName = tx;
                tvJobCity.setText(cityName);
                LogUtil.i("选择城市为 = " + tx + " <-->" + cityId);
            }
        })
                .setTitleText("城市")
                .setContentTextSize(20)
                .setSelectOptions(0,0)//默认选中项
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pvOptions.setPicker(mPros, mCitys);//二级选择器
        pvOptions.show();
    }

    @OnClick(R.id.rl_trade)
    void onClickTrade(){
        if (mTradeType1Items == null || mTradeType2Items == null) return;
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // tx1 holds both levels only for the log. The label and tradeName keep just the
                // second-level name, and tradeId comes from that same entry.
                String tx1 = mTradeType1Items.get(options1).getTypeName()
                        + mTradeType2Items.get(options1).get(options2).getTypeName();
                String tx = mTradeType2Items.get(options1).get(options2).getTypeName();
                tradeId = String.valueOf(mTradeType2Items.get(options1).get(options2).getTypeId());
                tradeName = tx;
                tvTrade.setText(tradeName);
                LogUtil.i("选择行业为 = " + tx1 + " <-->" + tradeId);
            }
        })
                .setTitleText("行业")
                .setContentTextSize(20)
                .setSelectOptions(0,0)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pvOptions.setPicker(mTradeType1Items, mTradeType2Items);//二级选择器
        pvOptions.show();
    }

    @OnClick(R.id.rl_job)
    void onClickJob(){
        // All three levels must be present before the picker opens.
        if (mJobType1Items == null || mJobType2Items == null || mJobType3Items == null) return;
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The joined three-level text is only logged. jobName and jobId both come from the
                // third-level entry at [options1][options2][options3].
                String tx1 = mJobType1Items.get(options1).getJobTypeName()
                        + mJobType2Items.get(options1).get(options2).getJobTypeName()
                        +mJobType3Items.get(options1).get(options2).get(options3).getJobTypeName();
                String tx = mJobType3Items.get(options1).get(options2).get(options3).getJobTypeName();
                jobId = String.valueOf(mJobType3Items.get(options1).get(options2).get(options3).getJobTypeId());
                jobName = tx ;
                tvJob.setText(jobName);
                LogUtil.i("选择岗位为 = " + tx1 + " <-->" + jobId);
            }
        })
                .setTitleText("岗位")
                .setContentTextSize(20)
                .setSelectOptions(0,0)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false)
                .build();
        pvOptions.setPicker(mJobType1Items, mJobType2Items, mJobType3Items);
        pvOptions.show();
    }

    @OnClick(R.id.rl_state)
    void onClickState(){
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx =mStates.get(options1);
                // The row index itself becomes stateId, so picking row 2 stores 2, which submits
                // as "2". setSelectOptions(stateId) reopens the picker on that row.
                stateId = options1;
                stateName = tx;
                tvState.setText(stateName);
                LogUtil.i("目前状况选择 ： " + tx + " <-->" + stateId);
            }
        })
                .setTitleText("目前状况")
                .setContentTextSize(20)
                .setSelectOptions(stateId)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false)
                .build();
        pvOptions.setPicker(mStates);
        pvOptions.show();
    }

    @OnClick(R.id.rl_salary)
    void onClickSalary(){
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx =mWantSalarys.get(options1);
                // Works like the state picker: row 4 stores salaryId 4, and the next opening
                // starts on row 4.
                salaryId = options1;
                salaryName = tx;
                tvSalary.setText(salaryName);
                LogUtil.i("期望薪资选择 ： " + tx + " <-->" + salaryId);
            }
        })
                .setTitleText("期望薪资")
                .setContentTextSize(20)
                .setSelectOptions(salaryId)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false)
                .build();
        pvOptions.setPicker(mWantSalarys);
        pvOptions.show();
    }

    @OnClick(R.id.bt_submit)
    void onClickSubmit(){
        // cityId, tradeId and jobId stay null until a saved value or a pick sets them, and then go
        // into the map as null. State and salary always go in as digit strings such as "0".
        Map<String,String> map = new HashMap<>();
        map.put("workStatus",jobStatusId);
        map.put("workCity",cityId);
        map.put("workTrade",tradeId);
        map.put("workProfession", jobId);
        map.put("state", String.valueOf(stateId));
        map.put("salary", String.valueOf(salaryId));

        updateInfo(map);
    }
}
