/*
 * Lets the user pick a report type and a period, then opens ReportWriteTwoActivity with a type
 * code and start and end dates. A type is chosen in SelectTypeActivity and comes back through
 * onActivityResult. The time picker is rebuilt in every onResume, so its wheels, and the way a
 * picked date becomes start, end and the label, follow the type text shown at that moment. The
 * picker callbacks write the shared fields start, end, weeklist and weekRange, and next() reads
 * start and end when the user continues.
 */
package com.solvador.braleto.braleto.activity.home.report;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.solvador.braleto.braleto.activity.BaseActivity;
import com.solvador.braleto.braleto.activity.SelectTypeActivity;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.DateUtils;
import com.braleto.youzhitu.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Deprecated
public class ReportWriteActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvReportType;
    private RelativeLayout mRlSelectReportType;
    private TextView mTvReportTime;
    private RelativeLayout mRlSelectReportTime;
    private Button mBtNext;
    /**
     * Holds the two bounds of the most recently computed week, as returned by
     * DateUtils.convertWeekByDate; it is replaced whole, not filled in place.
     */
    private String[] weeklist = new String[2];

    /**
     * pvCustomTime picks the report period; pvCustomTimeEnd picks a single end day and writes
     * "start~end" into the time label.
     */
    private TimePickerView pvCustomTime, pvCustomTimeEnd;

    /**
     * next() passes these on as the startTime and endTime extras; the picker callbacks and the
     * picker's seeding set them.
     */
    private String start, end;

    /**
     * Label text for the weekly case: the two week bounds joined by "-".
     */
    private String weekRange;
    /**
     * Request code for SelectTypeActivity; onActivityResult only takes a result whose request code
     * matches it.
     */
    private static final int TYPE = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The contains check stops this activity from being registered twice in CacheActivity's
        // list. ReportWriteTwoActivity closes this screen through that list after a successful
        // save or submit.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        setContentView(R.layout.activity_report_write);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here makes the wheel layout match a type chosen in SelectTypeActivity,
        // because onActivityResult is delivered before onResume.
        initCustomTimePicker();
        initCustomTimePicker2();

    }

    @Override
    protected void initDate() {
        mTopTvTitle.setText("写报告");
    }

    @Override
    protected void initView() {
        mTvReportType = (TextView) findViewById(R.id.tv_report_type);
        mRlSelectReportType = (RelativeLayout) findViewById(R.id.rl_select_report_type);
        mRlSelectReportType.setOnClickListener(this);
        mTvReportTime = (TextView) findViewById(R.id.tv_report_time);
        mTvReportTime.setOnClickListener(this);
        mRlSelectReportTime = (RelativeLayout) findViewById(R.id.rl_select_report_time);
        mRlSelectReportTime.setOnClickListener(this);
        mBtNext = (Button) findViewById(R.id.bt_next);
        mBtNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select_report_type:
                // The three type names listed here are the exact strings that next() and the
                // picker compare against, so renaming one changes which branch they take.
                Intent intent = new Intent(ReportWriteActivity.this, SelectTypeActivity.class);
                Bundle bundle = new Bundle();
                List<String> listStr = new ArrayList<>();
                listStr.add("周报");
                listStr.add("日报");
                listStr.add("月报");
                bundle.putString("title", "选择报告类型");
                bundle.putStringArrayList("list", (ArrayList<String>) listStr);
                intent.putExtras(bundle);
                // The chosen name comes back as the "name" extra in onActivityResult.
                startActivityForResult(intent, TYPE);
                break;
            case R.id.rl_select_report_time:
                pvCustomTime.show();
                break;
            case R.id.bt_next:
                next();
                break;
        }
    }

    private void next() {
        // Only the time label is checked; an empty type label still passes and is sent as "0".
        if (mTvReportTime.getText().toString().trim().equals("")) {
            Toast.makeText(this, "选择的时间不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Maps the label to the code sent as "type": "周报" gives "1" and "月报" gives "2". "日报" or
        // any other text, including an empty label, gives "0".
        String type = "0";
        if (mTvReportType.getText().toString().trim().equals("周报")) {
            type = "1";
        } else if (mTvReportType.getText().toString().trim().equals("月报")) {
            type = "2";
        }
        Intent intent = new Intent(ReportWriteActivity.this, ReportWriteTwoActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("startTime", start);
        intent.putExtra("endTime", end);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection returns no data, so the type label stays as it was.
        if (requestCode == TYPE && data != null) {
            mTvReportType.setText(data.getStringExtra("name"));
        }
    }


    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so each month argument is one less than the calendar
        // month; these two calendars bound the wheels through setRangDate.
        startDate.set(2014, 1, 23, 11, 11, 11);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28, 11, 11, 11);
        // The six flags switch the year, month, day, hour, minute and second wheels, in the order
        // of the labels set below. Daily and weekly show year, month and day; monthly shows only
        // year and month. The starting all-false array is always replaced by one of the branches.
        boolean[] type = new boolean[]{false, false, false, false, false, false};
        if (mTvReportType.getText().toString().trim().equals("日报")) {
            type = new boolean[]{true, true, true, false, false, false};
        } else if (mTvReportType.getText().toString().trim().equals("月报")) {
            type = new boolean[]{true, true, false, false, false, false};
        } else {
            type = new boolean[]{true, true, true, false, false, false};
        }


        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // start is overwritten by every branch; the weekly one replaces it with the first
                // day of the picked week.
                start = DateUtils.getTime(date, "yyyy-MM-dd");
                if (mTvReportType.getText().toString().trim().equals("日报")) {
                    // A daily report spans one day, so end equals start.
                    end = start;
                    mTvReportTime.setText(start);
                } else if (mTvReportType.getText().toString().trim().equals("月报")) {
                    // The "yyyy-MM" string is split at its '-' into year and month, each parsed as
                    // an int, so a month of "07" becomes 7. getSupportEndDayofMonth returns the
                    // month's bounds, which are read as start from [0] and end from [1].
                    String str = DateUtils.getTime(date, "yyyy-MM");
                    String[] montyList = DateUtils.getSupportEndDayofMonth(Integer.parseInt(str.substring(0, str.indexOf("-"))), Integer.parseInt(str.substring(str.indexOf("-") + 1, str.length())));


                    start = montyList[0];
                    end = montyList[1];
                    // The label shows only the year and month, while start and end hold the full
                    // bounds.
                    mTvReportTime.setText(str);
                } else {
                    try {
                        // In the weekly case, start, end and the label come from the week that
                        // contains the picked date.
                        String[] weekRan = DateUtils.convertWeekByDate(date);
                        weeklist = weekRan;
                        weekRange = weekRan[0] + "-" + weekRan[1];
                        start = weeklist[0];
                        end = weeklist[1];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mTvReportTime.setText(weekRange);
                }

            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(final View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        // textView8 is the picker's heading; here it shows the text from
                        // DateUtils.weekStringData().
                        TextView textView8 = (TextView) v.findViewById(R.id.textView8);

                        textView8.setText(DateUtils.weekStringData());

                        // Seeds start, end and the weekly label with the week that contains today.
                        // Because the picker is rebuilt in onResume, start and end are only seeded
                        // while no time has been chosen yet.
                        String[] weekRan = DateUtils.convertWeekByDate(selectedDate.getTime());
                        weeklist = weekRan;
                        weekRange = weekRan[0] + "-" + weekRan[1];
                        if (mTvReportTime.getText().toString().trim().equals("")) {
                            start = weekRan[0];
                            end = weekRan[1];
                        }
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the current wheel selection to the
                                // OnTimeSelectListener above, which fills start, end and the
                                // label.
                                pvCustomTime.returnData();

                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelling leaves start, end and the label unchanged.
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(type)
                .isCenterLabel(false)
                .setLabel("年", "月", "日", "时", "分", "")
                .setDividerColor(Color.RED)
                .build();
    }

    private void initCustomTimePicker2() {
        // Uses the same range and custom layout as the period picker, but the wheels are fixed to
        // year, month and day, and a pick only sets the end day.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23, 11, 11, 11);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28, 11, 11, 11);
        //时间选择器 ，自定义布局
        pvCustomTimeEnd = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only end changes; start keeps whatever the period picker or its seeding set, and
                // the label shows both joined by "~".
                end = DateUtils.getTime(date, "yyyy-MM-dd");
                mTvReportTime.setText(start + "~" + end);
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(final View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        final TextView xiugaiwenzi = (TextView) v.findViewById(R.id.textView8);
                        // This picker reuses the period picker's layout, so its heading is
                        // overwritten with the end-date caption.
                        xiugaiwenzi.setText("结束日期");

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTimeEnd.returnData();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTimeEnd.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setLabel("年", "月", "日", "时", "分", "")
                .setDividerColor(Color.RED)
                .build();
    }
}
