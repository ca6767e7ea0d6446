/*
 * Shows and submits one internship entry of a resume. The Intent pre-fills the employer, post
 * type, entry and exit days, work type and duty. Each click handler opens a picker, a dialog or
 * the company-selection screen, then writes the choice to both a field and its label. Submit
 * checks the labels for placeholder text and then posts the fields, so labels and fields must stay
 * in step. Dates are kept twice: as Date for the ordering checks and as yyyy-MM-dd strings for
 * display and upload.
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
import com.lzy.okgo.request.PostRequest;
import com.solvador.braleto.braleto.activity.home.application.SelectComActivity;
import com.solvador.braleto.braleto.model.home.application.JobTypeMode;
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

public class TestJobAddActivity extends BaseResumeActivity {

    /**
     * Request code for the company-selection screen; onActivityResult acts only on results
     * carrying this code.
     */
    private static final int INTENT_REQUEST_CODE_ENT = 1;

    @BindView(R.id.top_tv_title)
    TextView topTvTitle;
    @BindView(R.id.tv_enp_name)
    TextView tvEnpName;
    @BindView(R.id.tv_post_type)
    TextView tvPostType;
    @BindView(R.id.tv_entry_time)
    TextView tvEntryTime;
    @BindView(R.id.tv_exit_time)
    TextView tvExitTime;
    @BindView(R.id.tv_work_type)
    TextView tvWorkType;
    @BindView(R.id.tv_duty)
    TextView tvDuty;

    /**
     * Id of an existing entry taken from the Intent; it is put into the request only when
     * non-empty.
     */
    private String testJobId;
    private String entName;
    private int entId;
    private String postName;
    private int postId;
    private String entryDate;
    private String exitDate;
    /**
     * Parsed copies of entryDate and exitDate, used only to reject an exit day earlier than the
     * entry day; the pickers replace them together with their strings.
     */
    private Date startDate;
    private Date endDate;
    private String duty;
    /**
     * Fixed list of three work-type labels; workId is an index into it and is what gets uploaded.
     */
    private List<String> workTypeItems;
    private int workId;
    private String workName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_job_add);
        ButterKnife.bind(this);
        // The list must be filled before initView runs, because initView looks up workId in it.
        workTypeItems = new ArrayList<>();
        workTypeItems.add("全职");
        workTypeItems.add("兼职");
        workTypeItems.add("实习");
        initTopBar();
        initView();
        getCompany();
        getJobType();
    }

    private void initView() {
        Intent intent = getIntent();
        testJobId  = intent.getStringExtra("ID");
        entId = intent.getIntExtra("INTENT_ENP_ID", 0);
        entName = intent.getStringExtra("INTENT_ENP_NAME");
        postId = intent.getIntExtra("INTENT_POST_ID", 0);
        postName = intent.getStringExtra("INTENT_POST_NAME");
        workId = intent.getIntExtra("INTENT_WORK_ID", 0);
        workName = intent.getStringExtra("INTENT_WORK_NAME");
        entryDate = intent.getStringExtra("START_TIME");
        exitDate = intent.getStringExtra("END_TIME");
        // Kept as Date so the two time pickers can compare the days without parsing the label text
        // again.
        startDate = DateUtils.stringFormatDate(entryDate);
        endDate = DateUtils.stringFormatDate(exitDate);
        duty = intent.getStringExtra("INTENT_DUTY");
        // Each absent value shows a placeholder, and onClickSubmit later treats exactly that
        // placeholder as "not filled in".
        tvEnpName.setText(StringUtil.isEmpty(entName) ? "请选择" : entName);
        tvPostType.setText(StringUtil.isEmpty(postName) ? "请选择" : postName);
        tvEntryTime.setText(StringUtil.isEmpty(entryDate) ? "请选择" : entryDate);
        tvExitTime.setText(StringUtil.isEmpty(exitDate) ? "请选择" : exitDate);
        tvDuty.setText(StringUtil.isEmpty(duty) ? "请输入" : duty);
        // A missing INTENT_WORK_ID defaults to 0, which shows the first label. An index of 3 or
        // more leaves the label as the layout set it.
        if (workId < workTypeItems.size()) {
            workName = workTypeItems.get(workId);
            tvWorkType.setText(workName);
        }
    }


    private void initTopBar() {
        topTvTitle.setText("实习经历");
    }

    @OnClick(R.id.top_ib_return)
    void onClickBack() {
        finish();
    }


    //==========================申请填写============================
    @OnClick(R.id.rl_enp_name)
    void onClickName() {
        startActivityForResult(new Intent(mContext, SelectComActivity.class), INTENT_REQUEST_CODE_ENT);
    }

    @OnClick(R.id.rl_post_type)
    void onClickEduType() {
        // The three job-type lists are not set in this class; until all three are non-null, a
        // click does nothing.
        if (mJobType1Items == null || mJobType2Items == null || mJobType3Items == null) {
            return;
        }
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // The full three-level path is built only for the log. Only the third-level item's
                // name and id are kept, e.g. options (1,2,0) store the id of
                // mJobType3Items[1][2][0].
                String tx = mJobType1Items.get(options1).getJobTypeName()
                        + mJobType2Items.get(options1).get(options2).getJobTypeName()
                        + mJobType3Items.get(options1).get(options2).get(options3).getJobTypeName();
                String tx1 = mJobType3Items.get(options1).get(options2).get(options3).getJobTypeName();
                // postId is what gets uploaded as quartersType; postName only feeds the label that
                // submit validates.
                postId = mJobType3Items.get(options1).get(options2).get(options3).getJobTypeId();
                postName = tx1;
                tvPostType.setText(postName);
                LogUtil.i("选择岗位为 = " + tx + " <-->" + postId);
            }
        }).setTitleText("岗位").setContentTextSize(20)//设置滚轮文字大小
                .setSelectOptions(0, 0)//设置默认选中项
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pvOptions.setPicker(mJobType1Items, mJobType2Items, mJobType3Items);
        pvOptions.show();
    }


    @OnClick(R.id.rl_entry_time)
    void onClickStartTime() {
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date time, View v) {
                // Rejects only an entry day strictly after the saved exit day, so equal days pass;
                // e.g. an entry three days after the exit gives a negative difference and keeps
                // the old value.
                if (endDate != null && ((endDate.getTime() - time.getTime()) < 0)) {
                    //离职时间不可小于入职时间
                   YouSHiXI.showToast("离职时间不可小于入职时间");
                    return;
                }
                startDate = time;
                entryDate = DateUtils.getTime(time, "yyyy-MM-dd");
                tvEntryTime.setText(entryDate);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("", "", "", "", "", "")
                .build();
        timePickerView.show();
    }

    @OnClick(R.id.rl_exit_time)
    void onClickEndTime() {
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date time, View v) {
                // Mirror of the entry check. With no entry day yet, any exit day is accepted, and
                // the check happens later when the entry day is picked.
                if (startDate != null) {
                    if (time.getTime() - startDate.getTime() < 0) {
                        //离职时间不可小于入职时间
                        YouSHiXI.showToast("离职时间不可小于入职时间");
                        return;
                    }
                }
                endDate = time;
                exitDate = DateUtils.getTime(time, "yyyy-MM-dd");
                tvExitTime.setText(exitDate);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("", "", "", "", "", "")
                .build();
        timePickerView.show();

    }

    @OnClick(R.id.rl_work_type)
    void onClickWork() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The single-level picker reports its row in options1, which doubles as the index
                // into workTypeItems and as the uploaded code.
                workId = options1;
                workName = workTypeItems.get(options1);
                tvWorkType.setText(workName);
                LogUtil.i("选择工作类型为 = " + workName + " <-->" + workId);
            }
        }).setTitleText("工作类型").setContentTextSize(20)//设置滚轮文字大小
                .setSelectOptions(workId)//设置默认选中项
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pvOptions.setPicker(workTypeItems);//一级选择器
        pvOptions.show();
    }

    @OnClick(R.id.rl_duty)
    void onClickDuty() {
        CommonInputDialog inputDialog = new CommonInputDialog(this, R.style.inputDialog, "职务", new CommonInputDialog.OnCloseListener() {
            @Override
            public void onClick(boolean confirm, String editText) {
                // A cancelled dialog leaves duty and its label unchanged. A confirmed empty text
                // is stored as empty, which makes the label no longer equal the placeholder.
                if (confirm) {
                    duty = editText;
                    tvDuty.setText(duty);
                }
            }
        });
        inputDialog.setTitle("职务");
        inputDialog.setText(duty);
        inputDialog.show();
    }


    @OnClick(R.id.bt_submit)
    void onClickSubmit() {
        // Validation reads the labels, not the fields, so a value counts as set once its label
        // differs from the placeholder.
        String tvNText = tvEnpName.getText().toString();
        String tvTText = tvPostType.getText().toString();
        String tvSText = tvEntryTime.getText().toString();
        String tvEText = tvExitTime.getText().toString();
        String tvWText = tvWorkType.getText().toString();
        String tvDText = tvDuty.getText().toString();
        // The checks run in form order and stop at the first unset item, so only one toast appears
        // per tap.
        if ("请选择".equals(tvNText)) {
            YouSHiXI.showToast("请选择工作单位");
            return;
        }
        if ("请选择".equals(tvTText)) {
            YouSHiXI.showToast("请选择岗位类别");
            return;
        }
        if ("请选择".equals(tvSText)) {
            YouSHiXI.showToast("请选择入职时间");
            return;
        }
        if ("请选择".equals(tvEText)) {
            YouSHiXI.showToast("请选择离职时间");
            return;
        }
        if ("请选择".equals(tvWText)) {
            YouSHiXI.showToast("请选择工作类型");
            return;
        }
        if ("请输入".equals(tvDText)) {
            YouSHiXI.showToast("请输入职务");
            return;
        }

        updateTestJob();
    }

    /**
     * Posts the fields as form parameters. An appBaseInfo header carries a JSON string built from
     * the stored token and tel, each defaulting to an empty string. The request is tagged with
     * this activity.
     */
    private void updateTestJob() {
        Map<String, String> map = new HashMap<>();
        // Without a testJobId the request carries no JobPractice_id parameter at all.
        if (! StringUtil.isEmpty(testJobId)) {
            map.put("JobPractice_id", String.valueOf(testJobId));
        }
        map.put("entId", String.valueOf(entId));
        map.put("quartersType", String.valueOf(postId));
        // Sent as held: either the yyyy-MM-dd string from a picker or the unchanged
        // START_TIME/END_TIME string from the Intent.
        map.put("entryDate", entryDate);
        map.put("exitDate", exitDate);
        map.put("workType", String.valueOf(workId));
        map.put("quartersDutie", duty);

        ((PostRequest) ((PostRequest) OkGo.post("https://stu.example/appJobResumeService/saveOrUpdateJobPractice").tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\",\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") + "\"}"))
                .params(map)).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The screen closes only when Utils.ifResult accepts the response body;
                        // otherwise it stays open with the inputs intact.
                        if (Utils.ifResult(YouSHiXI.mApplicationContext, s)) {
                            YouSHiXI.showToast("上传实习经历成功");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a transport or HTTP failure the form stays filled, so the user can
                        // tap submit again.
                        YouSHiXI.showToast("服务器异常");
                        LogUtil.i("服务器异常 " + response);
                    }
                });
    }

    //=====================其他==============================
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any resultCode is accepted as long as data is present; a back press that returns no data
        // leaves the employer unchanged.
        if (requestCode == INTENT_REQUEST_CODE_ENT && data != null) {
            Bundle b = data.getExtras(); //data为选择单位页回传的Intent
            entName = b.getString("text");
            tvEnpName.setText(StringUtil.isEmpty(entName) ? "请选择" : entName);
            // The picked company id arrives as a string and is parsed to int for entId.
            entId = Integer.valueOf(b.getString("id"));
        }
    }
}
