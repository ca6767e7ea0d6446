/*
 * Shows an existing daily, weekly or monthly report, or lets the user write a new one; the "code"
 * and "state" intent extras read in initView decide which. In detail mode getDataAndBindData
 * fetches the report by its id and fills the text fields, the teacher remark block and the image
 * list. In write mode it creates an empty DataEntity whose type is code minus one. The plan
 * spinner, the date pickers and the two text watchers all write into the shared dataEntity field,
 * so what is sent comes from that object rather than from the views. Save and submit both pass
 * through panduan to onSaveOrSubmit, and saveInfo posts dataEntity with subStatus 0 or 1.
 */
package com.solvador.braleto.braleto.activity.bgzj;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.model.home.PlanModel;
import com.solvador.braleto.braleto.model.home.report.ReporfInfoModel;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.dialog.BasePickView;
import com.trj.tlib.dialog.TSelectDateDialog;
import com.trj.tlib.dialog.TSelectDateWeekDialog;
import com.trj.tlib.uils.TUtils;
import com.trj.tlib.uils.ToastUtil;
import com.trj.tlib.uils.WindowSoftModeAdjustResizeExecutor;
import com.braleto.youzhitu.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Only one picker is created per report type: the week picker for code 2, and the date picker for
 * codes 1 and 3.
 */
public class WriteReportActivity extends RepotActivity implements View.OnClickListener {
    private TextView photoHint;
    private RelativeLayout timeRl;
    private TextView wrdTime;
    private TSelectDateDialog selectDateDialog;
    private TSelectDateWeekDialog selectDateWeekDialog;
    private EditText wrdContent;
    private EditText wrdSummary;
    private TextView wrdSave, wrdSubmit;
    private LinearLayout wrdBottom;

    /**
     * Holds the report being shown or edited. It stays null until getDataAndBindData creates it or
     * the server reply arrives, and every listener checks for null before writing into it.
     */
    private ReporfInfoModel.DataEntity dataEntity;
    /**
     * Falls back to 0 when the extra is absent, which matches none of the branches in initView, so
     * no title change or picker follows.
     */
    protected int code = 0;
    /**
     * startDate and endDate are the picker bounds, set from the chosen plan in onItemSelected; a
     * plan's end is capped at the current time.
     */
    private Calendar startDate = Calendar.getInstance();
    private Calendar endDate = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_report);
        WindowSoftModeAdjustResizeExecutor.assistActivity(rootView);
    }

    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("\u8be6\u60c5", true);

        spinnerRl = (RelativeLayout) findViewById(R.id.spinner_rl);
        spinner = (Spinner) findViewById(R.id.spinner);
        timeRl = (RelativeLayout) findViewById(R.id.time_rl);

        wrdTime = (TextView) findViewById(R.id.wrd_time);
        wrdContent = (EditText) findViewById(R.id.wrd_content);
        wrdSummary = (EditText) findViewById(R.id.wrd_summary);
        photoHint = (TextView) findViewById(R.id.wrd_photohint);
        gridView = (GridView) findViewById(R.id.wrd_tgridview);
        jspy = (TextView) findViewById(R.id.jspy);
        jspy_ = (TextView) findViewById(R.id.jspy_title);
        jspy_data = (TextView) findViewById(R.id.jspy_data);
        jspy_img = (ImageView) findViewById(R.id.jspy_img);

        wrdBottom = (LinearLayout) findViewById(R.id.wrd_bottom);
        wrdSave = (TextView) findViewById(R.id.wrd_save);
        wrdSubmit = (TextView) findViewById(R.id.wrd_submit);
        // Three images at most, matching the three picture URL fields read back in the detail
        // reply.
        slelectImgMax = 3;
        Intent intent = getIntent();
        code = intent.getIntExtra("code", 0);// 1 daily, 2 weekly, 3 monthly report
        // Defaults to -1 when absent; in detail mode the server reply overwrites it.
        canEdit = intent.getIntExtra("canEdit", -1);
        state = intent.getBooleanExtra("state", true);// true shows details, false writes a new report

        // Null in write mode, and getDataAndBindData keys on that: non-null triggers a fetch by
        // id, null builds a fresh entity.
        dataListBean = (ReportAllBean.DataListBean) intent.getSerializableExtra("info");
        mDatas = (ArrayList<PlanModel.DataEntity.PlanListEntity>) intent.getSerializableExtra("planinfo");
        if (state) {
            if (code == 1) {
                titleModule.setTitleText("\u65e5\u62a5\u8be6\u60c5");
            } else if (code == 2) {
                titleModule.setTitleText("\u5468\u62a5\u8be6\u60c5");
            } else if (code == 3) {
                titleModule.setTitleText("\u6708\u62a5\u8be6\u60c5");
            }
            setEdit(false);
        } else {
            Calendar calendar = Calendar.getInstance();
            timeRl.setVisibility(View.VISIBLE);
            spinnerRl.setVisibility(View.VISIBLE);
            if (code == 1) {
                // This text is for display only; dataEntity's start and end times are not set
                // here, so the user still has to pick a date.
                wrdTime.setText(calendar.get(Calendar.YEAR) + "-" + twoDigit(calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE));

                titleModule.setTitleText("\u5199\u65e5\u62a5");
                selectDateDialog = new TSelectDateDialog(context);
                selectDateDialog.setLabel("\u5e74", "\u6708", "\u65e5", "\u65f6", "\u5206", "");


            } else if (code == 2) {

                // Elements 0 and 1 of the returned array are joined with a tilde to show the
                // current week's range.
                String[] dates = Utils.convertWeekByDate(new Date());
                wrdTime.setText(dates[0] + "~" + dates[1]);


                titleModule.setTitleText("\u5199\u5468\u62a5");
                selectDateWeekDialog = new TSelectDateWeekDialog(context);
            } else if (code == 3) {

                wrdTime.setText(calendar.get(Calendar.YEAR) + "-" + twoDigit(calendar.get(Calendar.MONTH) + 1));

                titleModule.setTitleText("\u5199\u6708\u62a5");
                selectDateDialog = new TSelectDateDialog(context);
                selectDateDialog.setLabel("\u5e74", "\u6708", "\u65e5", "\u65f6", "\u5206", "");
            }

            // Editable mode adds the add-image placeholder and registers the click and text
            // listeners.
            setEdit(true);
        }
        bindSpinnerData(1);
    }

    // spinner selection: the chosen plan limits the selectable dates
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Ignored until dataEntity exists, so a selection made before the detail reply arrives
        // changes nothing. position indexes mDatas, the plan list from the "planinfo" extra.
        if (dataEntity != null) {
            PlanModel.DataEntity.PlanListEntity item = mDatas.get(position);
            dataEntity.setPlanId(item.getPlanId());
            dataEntity.setPlanName(item.getPlanName());
            startDate.setTime(new Date(item.getStartTime()));
            if (item.getEndTime() > System.currentTimeMillis()) {
                // a plan ending in the future is capped to the current time
                endDate.setTime(new Date());

            } else {
                endDate.setTime(new Date(item.getEndTime()));
            }

            // Clearing the shown time and both stored times forces a new pick within the new
            // plan's range, because panduan rejects empty times.
            wrdTime.setText("");
            dataEntity.setStartTime("");
            dataEntity.setEndTime("");
            // The week picker takes the bounds only for weekly reports; every other code goes to
            // the date picker.
            if (code == 2 && selectDateWeekDialog != null) {
                selectDateWeekDialog.setSpaceChar("-");
                selectDateWeekDialog.setData(startDate, endDate);
            } else {
                selectDateDialog.setData(startDate, endDate);
            }
        }
    }

    /**
     * Sets whether the input fields can be edited.
     *
     * @param isEdit
     */
    @Override
    public void setEdit(boolean isEdit) {
        // Both branches keep the fields multi-line. Only the editable branch restores text input
        // and shows the photo hint and the bottom buttons.
        if (isEdit) {
            wrdContent.setInputType(InputType.TYPE_CLASS_TEXT);
            wrdSummary.setInputType(InputType.TYPE_CLASS_TEXT);
            photoHint.setVisibility(View.VISIBLE);
            wrdBottom.setVisibility(View.VISIBLE);
            wrdContent.setSingleLine(false);
            wrdContent.setHorizontallyScrolling(false);
            wrdSummary.setSingleLine(false);
            wrdSummary.setHorizontallyScrolling(false);

            wrdContent.setMinHeight(context.getResources().getDimensionPixelOffset(R.dimen.edit_minheight_80));
            wrdSummary.setMinHeight(context.getResources().getDimensionPixelOffset(R.dimen.edit_minheight_80));
            // The placeholder is added only while fewer than three images are listed, so it never
            // pushes the list past the maximum.
            if (imgList.size() < slelectImgMax) {
                imgList.add(addImg);
            }

            // Listeners are registered only in editable mode, so in detail mode tapping time, save
            // or submit does nothing here.
            wrdTime.setOnClickListener(this);
            wrdSave.setOnClickListener(this);
            wrdSubmit.setOnClickListener(this);

            wrdContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Copies the text into dataEntity on every change, and saveInfo sends that
                    // copy. Edits made before the entity exists are not stored.
                    if (dataEntity != null) {
                        dataEntity.setContent(editable.toString());
                    }
                }
            });
            wrdSummary.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (dataEntity != null) {
                        dataEntity.setDescription(editable.toString());
                    }

                }
            });
        } else {
            // TYPE_NULL keeps the keyboard from opening, which makes the fields read-only.
            wrdContent.setInputType(InputType.TYPE_NULL);
            wrdSummary.setInputType(InputType.TYPE_NULL);
            wrdContent.setSingleLine(false);
            wrdContent.setHorizontallyScrolling(false);
            wrdSummary.setSingleLine(false);
            wrdSummary.setHorizontallyScrolling(false);
        }
        // The superclass call runs last, after imgList already holds its placeholder.
        super.setEdit(isEdit);
    }


    @Override
    public void onClick(View view) {
        // Save and submit share the same checks; panduan tells them apart by the view it receives.
        if (view == wrdSave) {
            panduan(view);
        } else if (view == wrdSubmit) {
            panduan(view);
        } else if (view == wrdTime) {
            // The keyboard is hidden before a picker opens over the form.
            TUtils.hideSystemKeyboard(context, wrdTime);
            if (code == 2) {
                if (selectDateWeekDialog != null) {
                    selectDateWeekDialog.showPickerView(new BasePickView.TSelectWeekListenter() {
                        @Override
                        public void onSelectWeek(String yearStr, String monthStr, String weekFirstDay, String weekEndDay) {
                            // The picker returns days separated by commas, so a value such as
                            // y,m,d becomes y-m-d before it is stored and shown.
                            String startDateStr = weekFirstDay.replace(",", "-");
                            String endDateStr = weekEndDay.replace(",", "-");
                            if (dataEntity != null) {
                                // For a week, start and end are different days; they are shown
                                // joined by " ~ ".
                                dataEntity.setStartTime(startDateStr);
                                dataEntity.setEndTime(endDateStr);

                            }
                            wrdTime.setText(startDateStr + " ~ " + endDateStr);

                        }
                    });
                }
            } else {
                if (selectDateDialog != null) {
                    selectDateDialog.showPickerView(new BasePickView.TSelectDateListenter() {
                        @Override
                        public void onSelectDate(Date date) {
                            // getDateTime formats the picked date according to code and stores it.
                            getDateTime(date);
                        }
                    });
                }
            }
        }
    }

    /**
     * The checks run in this order: time, empty content, content under 50 characters, empty
     * summary, summary under 50 characters. The first failure shows a toast and stops. Lengths are
     * measured after trim, so 49 characters plus surrounding spaces is still rejected, while
     * exactly 50 passes.
     */
    private void panduan(View v) {
        String strContent = wrdContent.getText().toString().trim();
        String strSummary = wrdSummary.getText().toString().trim();
        // Both stored times must be non-empty. Picking a date or week, or changing the plan, is
        // what sets or clears them.
        if (dataEntity.getStartTime().equals("") || dataEntity.getEndTime().equals("")) {
            ToastUtil.showToast(context, "\u8bf7\u9009\u62e9\u65f6\u95f4");
        } else {
            if ((strContent == null || strContent.equals(""))) {
                ToastUtil.showToast(context, "\u5de5\u4f5c\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
            } else if (strContent.length() < 50) {
                ToastUtil.showToast(context, "\u5de5\u4f5c\u5185\u5bb9\u4e0d\u80fd\u5c11\u4e8e50\u4e2a\u5b57\u7b26");
            } else if ((strSummary == null || strSummary.equals(""))) {
                ToastUtil.showToast(context, "\u5de5\u4f5c\u5c0f\u7ed3\u4e0d\u80fd\u4e3a\u7a7a");
            } else if (strSummary.length() < 50) {
                ToastUtil.showToast(context, "\u5de5\u4f5c\u5c0f\u7ed3\u4e0d\u80fd\u5c11\u4e8e50\u4e2a\u5b57\u7b26");
            } else {
                // The argument 0 means save and 1 means submit; saveInfo later receives it as
                // subStatus.
                if (v == wrdSave) {
                    onSaveOrSubmit(0);
                } else if (v == wrdSubmit) {
                    onSaveOrSubmit(1);
                }
            }
        }
    }

    /**
     * Shows the picked date and stores it as the report period.
     */
    private void getDateTime(Date date) {
        // A daily report stores the same zero-padded day as both start and end; for example, month
        // index 2 and day 7 give "-03-07" after the year.
        if (code == 1) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            String timeStr = calendar.get(Calendar.YEAR) + "-" + twoDigit(calendar.get(Calendar.MONTH) + 1) + "-" + twoDigit(calendar.get(Calendar.DATE));
            if (dataEntity != null) {
                dataEntity.setStartTime(timeStr);
                dataEntity.setEndTime(timeStr);
            }
            wrdTime.setText(timeStr);
        } else if (code == 3) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // A monthly report shows only year and month, but it stores the picked day as both
            // start and end.
            String timeStr = calendar.get(Calendar.YEAR) + "-" + twoDigit(calendar.get(Calendar.MONTH) + 1);
            if (dataEntity != null) {
                dataEntity.setStartTime(timeStr + "-" + twoDigit(calendar.get(Calendar.DATE)));
                dataEntity.setEndTime(timeStr + "-" + twoDigit(calendar.get(Calendar.DATE)));
            }
            wrdTime.setText(timeStr);
        }
    }

    @Override
    protected void getDataAndBindData(boolean isEdit) {
        // The fetch runs only while dataEntity is still null, so a later call after the reply does
        // not request again.
        if (dataListBean != null) {
            if (dataEntity == null) {
                showDialog("\u8bf7\u6c42\u4e2d...");
                String idd = dataListBean.getId();
                String url = Utils.MVISITURL + "/app/appInternshipReportService/goEditInternshipReportApp";
                // The appBaseInfo header carries a JSON object holding the saved token and the
                // saved phone number as userName.
                OkGo.post(url).tag(this)
                        .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(context, "token", "") + "\",\"userName\":\"" + SpTools.getString(context, "tel", "") + "\"}")
                        .params("isrId", idd)
                        .execute(new StringCallback() {
                            @SuppressLint("ResourceType")
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                // Nothing is bound unless Utils.ifResult accepts the response
                                // string.
                                if (Utils.ifResult(context, s)) {
                                    ReporfInfoModel reporfInfoModel = JSON.parseObject(s, ReporfInfoModel.class);
                                    dataEntity = reporfInfoModel.getData();
                                    // The server's canEdit replaces the value taken from the
                                    // intent.
                                    canEdit = dataEntity.getCanEdit();
                                    // Only the start time is shown, whatever the report type.
                                    wrdTime.setText(dataEntity.getStartTime());
                                    wrdContent.setText(dataEntity.getContent());
                                    wrdSummary.setText(dataEntity.getDescription());
                                    // teacher's remark
                                    if (dataEntity.getSubStatus() == 2) {
                                        jspy.setVisibility(View.VISIBLE);
                                        jspy_.setVisibility(View.VISIBLE);
                                        jspy_data.setVisibility(View.VISIBLE);
                                        jspy_img.setVisibility(View.VISIBLE);
                                        String remakeStr = dataEntity.getSchTeaRemark();
                                        // An empty or missing remark shows fixed placeholder text
                                        // instead.
                                        jspy.setText((remakeStr == null || remakeStr.equals("")) ? "\u6682\u65e0" : remakeStr);
                                        String name = dataEntity.getSch_tea_name();
                                        String time = dataEntity.getMark_time();
                                        // Nulls become empty strings so that the concatenation and
                                        // the span length below stay valid.
                                        name = name == null ? "" : name;
                                        time = time == null ? "" : time;
                                        SpannableString spannableString = new SpannableString(name + "  " + time);
                                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.red));
                                        // Only the name is coloured red. For a three-letter name
                                        // the span covers 0 to 3, and the two spaces and the time
                                        // stay uncoloured.
                                        spannableString.setSpan(colorSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        jspy_data.setText(spannableString);
                                        // The value stays -1 when the grade is missing or not an
                                        // integer, and setJspyImg receives that.
                                        int img = -1;
                                        try {
                                            img = Integer.parseInt(dataEntity.getEvaluateGrade());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        setJspyImg(img);
                                    }

                                    // The modify menu appears only when the server reports canEdit
                                    // 0 and the report has a plan id above zero.
                                    if (canEdit == 0 && dataEntity.getPlanId() > 0) {
                                        titleModule.initTitleMenu(2, "\u4fee\u6539");
                                        titleModule.setMenuTextColor(com.trj.tlib.R.color.colorPrimary);

                                    }

                                    // Each non-empty picture URL is appended to imgList, up to
                                    // three, and then the grid adapter is refreshed.
                                    if (dataEntity.getPicUrl1() != null && !dataEntity.getPicUrl1().equals("")) {
                                        imgList.add(dataEntity.getPicUrl1());
                                    }
                                    if (dataEntity.getPicUrl2() != null && !dataEntity.getPicUrl2().equals("")) {
                                        imgList.add(dataEntity.getPicUrl2());
                                    }
                                    if (dataEntity.getPicUrl3() != null && !dataEntity.getPicUrl3().equals("")) {
                                        imgList.add(dataEntity.getPicUrl3());
                                    }
                                    imageAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                Toast.makeText(context, "\u670d\u52a1\u5668\u5f02\u5e38", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onAfter(String s, Exception e) {
                                super.onAfter(s, e);
                                // onAfter hides the progress dialog after both success and error.
                                hideDialog();
                            }
                        });
            }
        } else {
            // In write mode the entity starts empty, and the listeners fill it in.
            dataEntity = new ReporfInfoModel.DataEntity();
            // type: 0 daily, 1 weekly, 2 monthly
            dataEntity.setType(code - 1);
        }
    }

    @Override
    protected void saveInfo(final int subStatus) {
        // fileName is sent as [name1,name2,name3]
        StringBuilder filename = new StringBuilder();
        // fileName becomes a bracketed list of names without extensions; a.jpg and b.png give
        // "[a,b]". An empty imgList leaves it as an empty string.
        int size = imgList.size();
        if (size > 0) {
            filename.append("[");
            for (int i = 0; i < size; i++) {
                String path = imgList.get(i);
                // Paths starting with "http" are already on the server and are gathered into
                // mPicUrl, separated by commas.
                if (path.startsWith("http")) {
                    mPicUrl = mPicUrl + path + ",";
                }
                if (i == size - 1) {
                    filename.append(FileUtils.getFileNameNoEx(path));
                } else {
                    filename.append(FileUtils.getFileNameNoEx(path) + ",");
                }
            }

            filename.append("]");
            // The trailing comma left by the loop is removed.
            if (mPicUrl.endsWith(",")) {
                mPicUrl = mPicUrl.substring(0, (mPicUrl.length() - 1));
            }
        }
        // Every field comes from dataEntity, so text typed before the entity existed is not sent.
        String path = Utils.MVISITURL + "/app/appInternshipReportService/saveOrSubmitPracticeSumm";

        OkGo.post(path).tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(context, "token", "") + "\",\"userName\":\"" + SpTools.getString(context, "tel", "") + "\"}")
                .params("planId", dataEntity.getPlanId())
                .params("isrId", dataEntity.getIsrId())
                .params("type", dataEntity.getType())
                .params("startTime", dataEntity.getStartTime())
                .params("endTime", dataEntity.getEndTime())
                .params("content", dataEntity.getContent())
                .params("description", dataEntity.getDescription())
                .params("subStatus", subStatus)
                .params("fileName", filename.toString())
                .params("picURL", mPicUrl.equals("") ? null : mPicUrl)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(context, s)) {
                            // The toast text depends on subStatus: 0 for save, anything else for
                            // submit.
                            Toast.makeText(context, subStatus == 0 ? "\u4fdd\u5b58\u6210\u529f" : "\u63d0\u4ea4\u6210\u529f", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.putExtra("update", true);
                            // The starting screen is told of the change through result code 200
                            // with "update" set to true; the screen then closes.
                            setResult(200, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(context, "\u670d\u52a1\u5668\u5f02\u5e38", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // The progress dialog is hidden after either outcome.
                        hideDialog();
                    }
                });

    }

}
