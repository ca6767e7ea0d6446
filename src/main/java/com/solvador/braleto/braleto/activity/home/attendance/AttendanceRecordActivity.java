/*
 * Shows one month of attendance sign-ins on a calendar, with a detail panel for a single day,
 * loaded from a sign-in service. getData posts the shown year and month. It turns each returned
 * entry into a calendar mark and fills the panel when an entry falls on today. Tapping a day
 * refills the panel from the same cached list, and the arrow buttons move the month and reload.
 * The fields year, month, monthChanged and calendars are shared by the network callback and the
 * click handlers. The panel can open ExemptionApplicationActivity with its current texts, and a
 * broadcast with action "Y" switches the exemption button to its submitted look.
 */
package com.solvador.braleto.braleto.activity.home.attendance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.model.home.attendance.CalendarModel;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.DateUtils;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.solvador.braleto.braleto.view.CalendarView;
import com.trj.tlib.activity.BaseTitleActivity;
import com.braleto.youzhitu.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements View.OnClickListener so initView can pass this activity as the listener of the panel
 * text views; the month arrows and the calendar get their own anonymous listeners instead.
 */
public class AttendanceRecordActivity extends BaseTitleActivity implements View.OnClickListener{

    /**
     * Calendar widget: it takes marks through setCalendarData, reports day taps through
     * OnItemClickListener, and steps months with clickLeftMonth and clickRightMonth, each of which
     * returns a text split on "-" into year and month.
     */
    private CalendarView mCalendar;

    private RelativeLayout mLayoutCalendar;

    /**
     * Arrow buttons that move the calendar one month back or forward and then reload the sign list
     * for the new month.
     */
    private ImageButton mCalendarLeft, mCalendarRight;

    /**
     * Header that shows the page as year, 年, month, 月; it is written in initView and by both arrow
     * handlers.
     */
    private TextView mCalendarCenter ;
    /**
     * Exemption button; its text, background and click listener are rewritten for every day shown,
     * and by the broadcast receiver.
     */
    private TextView mTvShenqing;

    int index = 1;
    /**
     * Status line whose left icon is swapped per status through setCompoundDrawables.
     */
    private TextView mTvStatus;
    private TextView mTvType;//不为空时为异常状态
    private TextView mTvTime;//规定考勤时间
    private TextView mTvTime2;//签到时间
    private TextView mTvAddress;//岗位地址
    private TextView mTvAddress2;//实际签到地点

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Adds the activity to the shared list only when it is not already there, so the list
        // holds each instance at most once.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_record);
        // The receiver stays registered from here until onDestroy, so a broadcast sent while
        // another screen is on top still reaches it.
        registerBoradcastReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to this screen, for example after the exemption form closes, so
        // the server's state replaces the button change made locally by the broadcast receiver.
        getData();
    }

    /**
     * Sign entries of the month last accepted from the server. getData replaces its contents and
     * the day-tap handler searches it, so a tap made after a month step but before the reply still
     * finds the previous month's entries.
     */
    List<CalendarModel.DataEntity.SignListEntity> calendars = new ArrayList<>();

    /**
     * Loads the sign list for the shown year and month. It then refreshes the calendar and today's
     * detail panel. Each call posts a new request, and only a response for the month still shown
     * fills the view.
     */
    public void getData(){
        // Every "stu1" in the base address becomes "signin" before the endpoint path is appended,
        // because String.replace swaps all occurrences and not only the first.
        String url = Utils.MVISITURL.replace("stu1","signin")+  "/signInApi/calendarRegistration";
        // The shown year and month are copied at send time so onSuccess can tell whether the user
        // moved to another month before this reply arrived.
        final int reqYear = year, reqMonth = month;
        // The appBaseInfo header is JSON text built by concatenation from the stored token and
        // phone number, each taken as an empty string when not stored. The month goes out 1-based,
        // as initView and the arrow handlers set it.
        OkGo.post(url)
                .tag(this)
                .headers("appBaseInfo","{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\""
                        + SpTools.getString(this, "tel", "") + "\"}")
                .params("selectYear", String.valueOf(year))
                .params("selectMonth", String.valueOf(month))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Two gates. If the page moved on, the reply is dropped whole: calendars,
                        // the marks and monthChanged stay untouched. For example, on month 4 the
                        // user taps right before the reply; reqMonth 4 differs from month 5, so
                        // the month-4 data is ignored. Utils.ifResult then decides whether the
                        // body counts as a success.
                        if (reqYear == year && reqMonth == month && Utils.ifResult(AttendanceRecordActivity.this, s)) {
                            // Cleared only after both gates pass, so a dropped or rejected reply
                            // leaves the earlier list usable for day taps.
                            calendars.clear();
                            CalendarModel model = JSON.parseObject(s, CalendarModel.class);
                            // Builds one mark per entry, in the order the server sent them.
                            List<CalendarView.MyDate> myDates = new ArrayList<>();
                            calendars.addAll(model.getData().getSignList());
                            boolean isToday = false;
                            for (CalendarModel.DataEntity.SignListEntity calendar : calendars ){
                                CalendarView.MyDate my_Date = new CalendarView.MyDate();
                                // An entry whose date timestamp is empty still yields a mark and
                                // keeps its status; only its mDate is left unset.
                                if(!calendar.getRegDateTimestamp().equals("")){
                                    my_Date.mDate = new Date(Long.valueOf(calendar.getRegDateTimestamp()));
                                }
                                // The calendar view gets the raw status number; the panel below
                                // handles statuses 0 to 4.
                                my_Date.mType = calendar.getRegStatus();
                                myDates.add(my_Date);
                                // An entry counts as today when its timestamp and the device clock
                                // format to the same year, month and day text, so the time of day
                                // is ignored. If several entries fall on today, each one fills the
                                // panel in turn and the last one stays shown.
                                if(DateUtils.formatDate(calendar.getRegDateTimestamp(),"yyyy年MM月dd日").equals(DateUtils.formatDate(String.valueOf(new Date().getTime()),"yyyy年MM月dd日"))){
                                    Date date1 = new Date(Long.valueOf(calendar.getRegDateTimestamp()));
                                    Log.e("ren","当前的状态为："+calendar.getRegStatus());
                                    // Set before the status is checked, so a today entry whose
                                    // status is outside 0 to 4 leaves the panel as it was and also
                                    // blocks the reset after the loop.
                                    isToday = true;
                                    // Status 0, not signed in: no actual sign-in time or place is
                                    // shown.
                                    if(calendar.getRegStatus() == 0){
                                        mTvStatus.setText("未签到");
                                        Drawable drawable = getResources().getDrawable(R.drawable.icon_none);
                                        // setCompoundDrawables draws nothing unless the drawable
                                        // has bounds, so they are set to its minimum width and
                                        // height first.
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        mTvStatus.setCompoundDrawables(drawable, null, null, null);
                                        mTvStatus.setVisibility(View.VISIBLE);
                                        mTvType.setVisibility(View.GONE);
                                        // exemptStatus 0 means no exemption has been requested, so
                                        // the button is active and opens the form; any other value
                                        // shows the submitted label and removes the listener.
                                        if(calendar.getExemptStatus() == 0){
                                            mTvShenqing.setVisibility(View.VISIBLE);
                                            mTvShenqing.setText("申请豁免");
                                            mTvShenqing.setBackgroundResource(R.drawable.ac_shap);
                                            // The listener keeps a reference to this entry but
                                            // reads the four panel texts only when tapped. The
                                            // form therefore receives whatever the panel shows at
                                            // that moment, plus this entry's date as yyyy-MM-dd
                                            // and its id.
                                            mTvShenqing.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Intent intent = new Intent(AttendanceRecordActivity.this , ExemptionApplicationActivity.class);
                                                    intent.putExtra("time",mTvTime.getText().toString());
                                                    intent.putExtra("time2",mTvTime2.getText().toString());
                                                    intent.putExtra("address",mTvAddress.getText().toString());
                                                    intent.putExtra("address2",mTvAddress2.getText().toString());
                                                    intent.putExtra("exemptDate",DateUtils.formatDate(calendar.getRegDateTimestamp(),"yyyy-MM-dd"));
                                                    intent.putExtra("id",String.valueOf(calendar.getId()));
                                                    startActivity(intent);
                                                }
                                            });
                                        }else {
                                            // Clearing the listener matters because the same
                                            // button may still carry the listener set for a day
                                            // shown earlier.
                                            mTvShenqing.setVisibility(View.VISIBLE);
                                            mTvShenqing.setText("已提交豁免申请");
                                            mTvShenqing.setOnClickListener(null);
                                            mTvShenqing.setBackgroundResource(R.drawable.rb_null);
                                        }
                                        mTvTime.setVisibility(View.VISIBLE);
                                        // Shows the required attendance window as start-end, with
                                        // both values printed exactly as the server sent them.
                                        mTvTime.setText("规定考勤时间："+calendar.getShouldStartTime()+"-"+calendar.getShouldEndTime());
                                        mTvTime2.setVisibility(View.GONE);
                                        // The sign-in time and address lines are hidden, and their
                                        // texts are also reset to bare labels. The exemption form
                                        // reads these texts, so without the reset it would get the
                                        // values of a day shown before.
                                        mTvTime2.setText("签到时间：");
                                        mTvAddress2.setText("签到地址：");
                                        mTvAddress.setVisibility(View.VISIBLE);
                                        mTvAddress.setText("岗位地址："+calendar.getJobAddress());
                                        mTvAddress2.setVisibility(View.GONE);
                                    }else  if(calendar.getRegStatus() == 1){
                                        mTvStatus.setText("已签到");
                                        mTvStatus.setVisibility(View.VISIBLE);
                                        Drawable drawable = getResources().getDrawable(R.drawable.icon_success);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        mTvStatus.setCompoundDrawables(drawable, null, null, null);

                                        mTvType.setVisibility(View.GONE);

                                        // The button's previous listener stays attached, but a
                                        // gone view cannot be tapped until another branch shows it
                                        // and sets or clears the listener.
                                        mTvShenqing.setVisibility(View.GONE);
                                        mTvTime.setVisibility(View.VISIBLE);
                                        mTvTime.setText("规定考勤时间："+calendar.getShouldStartTime()+"-"+calendar.getShouldEndTime());
                                        mTvTime2.setVisibility(View.VISIBLE);
                                        // The sign-in moment comes from its own timestamp,
                                        // formatted down to seconds, and not from the entry's date
                                        // timestamp.
                                        mTvTime2.setText("签到时间："+DateUtils.formatDate(calendar.getRegTimeTimestamp(),"yyyy年MM月dd日 HH:mm:ss"));
                                        mTvAddress.setVisibility(View.VISIBLE);
                                        mTvAddress.setText("岗位地址："+calendar.getJobAddress());
                                        mTvAddress2.setVisibility(View.VISIBLE);
                                        mTvAddress2.setText("签到地址："+calendar.getAddress());
                                    }else  if(calendar.getRegStatus() == 2){
                                        mTvStatus.setText("签到异常");
                                        mTvStatus.setVisibility(View.VISIBLE);
                                        Drawable drawable = getResources().getDrawable(R.drawable.icon_error);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        mTvStatus.setCompoundDrawables(drawable, null, null, null);

                                        mTvType.setVisibility(View.VISIBLE);
                                        mTvType.setText("(位置异常)");
                                        // Same exemption rule as for status 0: the button opens
                                        // the form only while exemptStatus is 0.
                                        if(calendar.getExemptStatus() == 0){
                                            mTvShenqing.setVisibility(View.VISIBLE);
                                            mTvShenqing.setText("申请豁免");
                                            mTvShenqing.setBackgroundResource(R.drawable.ac_shap);
                                            mTvShenqing.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Intent intent = new Intent(AttendanceRecordActivity.this , ExemptionApplicationActivity.class);
                                                    intent.putExtra("time",mTvTime.getText().toString());
                                                    intent.putExtra("time2",mTvTime2.getText().toString());
                                                    intent.putExtra("address",mTvAddress.getText().toString());
                                                    intent.putExtra("address2",mTvAddress2.getText().toString());
                                                    intent.putExtra("exemptDate",DateUtils.formatDate(calendar.getRegDateTimestamp(),"yyyy-MM-dd"));
                                                    intent.putExtra("id",String.valueOf(calendar.getId()));
                                                    startActivity(intent);
                                                }
                                            });
                                        }else {
                                            // Shows the submitted state; with no listener, a tap
                                            // on the label does nothing.
                                            mTvShenqing.setOnClickListener(null);
                                            mTvShenqing.setVisibility(View.VISIBLE);
                                            mTvShenqing.setText("已提交豁免申请");
                                            mTvShenqing.setBackgroundResource(R.drawable.rb_null);
                                        }
                                        mTvTime.setVisibility(View.VISIBLE);
                                        mTvTime.setText("规定考勤时间："+calendar.getShouldStartTime()+"-"+calendar.getShouldEndTime());
                                        mTvTime2.setVisibility(View.VISIBLE);
                                        // Sign-in time and place are shown for abnormal days too,
                                        // so the exemption form receives the actual values.
                                        mTvTime2.setText("签到时间："+DateUtils.formatDate(calendar.getRegTimeTimestamp(),"yyyy年MM月dd日 HH:mm:ss"));
                                        mTvAddress.setVisibility(View.VISIBLE);
                                        mTvAddress.setText("岗位地址："+calendar.getJobAddress());
                                        mTvAddress2.setVisibility(View.VISIBLE);
                                        mTvAddress2.setText("签到地址："+calendar.getAddress());
                                    }else if(calendar.getRegStatus() == 3){
                                        mTvStatus.setText("签到异常");
                                        mTvStatus.setVisibility(View.VISIBLE);
                                        Drawable drawable = getResources().getDrawable(R.drawable.icon_error);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        mTvStatus.setCompoundDrawables(drawable, null, null, null);

                                        mTvType.setVisibility(View.VISIBLE);
                                        mTvType.setText("(时间异常)");
                                        // The button opens the form only while no exemption has
                                        // been requested for this entry.
                                        if(calendar.getExemptStatus() == 0){
                                            mTvShenqing.setVisibility(View.VISIBLE);
                                            mTvShenqing.setText("申请豁免");
                                            mTvShenqing.setBackgroundResource(R.drawable.ac_shap);
                                            mTvShenqing.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Intent intent = new Intent(AttendanceRecordActivity.this , ExemptionApplicationActivity.class);
                                                    intent.putExtra("time",mTvTime.getText().toString());
                                                    intent.putExtra("time2",mTvTime2.getText().toString());
                                                    intent.putExtra("address",mTvAddress.getText().toString());
                                                    intent.putExtra("address2",mTvAddress2.getText().toString());
                                                    intent.putExtra("exemptDate",DateUtils.formatDate(calendar.getRegDateTimestamp(),"yyyy-MM-dd"));
                                                    intent.putExtra("id",String.valueOf(calendar.getId()));
                                                    startActivity(intent);
                                                }
                                            });
                                        }else {
                                            mTvShenqing.setOnClickListener(null);
                                            mTvShenqing.setVisibility(View.VISIBLE);
                                            mTvShenqing.setText("已提交豁免申请");
                                            mTvShenqing.setBackgroundResource(R.drawable.rb_null);
                                        }
                                        mTvTime.setVisibility(View.VISIBLE);
                                        mTvTime.setText("规定考勤时间："+calendar.getShouldStartTime()+"-"+calendar.getShouldEndTime());
                                        mTvTime2.setVisibility(View.VISIBLE);
                                        // Filled after the button branch, but the form's listener
                                        // reads these texts only when tapped, so this order still
                                        // gives the form the values shown.
                                        mTvTime2.setText("签到时间："+DateUtils.formatDate(calendar.getRegTimeTimestamp(),"yyyy年MM月dd日 HH:mm:ss"));
                                        mTvAddress.setVisibility(View.VISIBLE);
                                        mTvAddress.setText("岗位地址："+calendar.getJobAddress());
                                        mTvAddress2.setVisibility(View.VISIBLE);
                                        mTvAddress2.setText("签到地址："+calendar.getAddress());
                                    }else if(calendar.getRegStatus() == 4){
                                        mTvStatus.setText("签到异常");
                                        mTvStatus.setVisibility(View.VISIBLE);
                                        Drawable drawable = getResources().getDrawable(R.drawable.icon_error);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        mTvStatus.setCompoundDrawables(drawable, null, null, null);

                                        mTvType.setVisibility(View.VISIBLE);
                                        mTvType.setText("(位置时间异常)");
                                        // Same rule again: an exemptStatus of 0 gives an active
                                        // button, and any other value gives the submitted label.
                                        if(calendar.getExemptStatus() == 0){
                                            mTvShenqing.setVisibility(View.VISIBLE);
                                            mTvShenqing.setText("申请豁免");
                                            mTvShenqing.setBackgroundResource(R.drawable.ac_shap);
                                            mTvShenqing.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Intent intent = new Intent(AttendanceRecordActivity.this , ExemptionApplicationActivity.class);
                                                    intent.putExtra("time",mTvTime.getText().toString());
                                                    intent.putExtra("time2",mTvTime2.getText().toString());
                                                    intent.putExtra("address",mTvAddress.getText().toString());
                                                    intent.putExtra("address2",mTvAddress2.getText().toString());
                                                    intent.putExtra("exemptDate",DateUtils.formatDate(calendar.getRegDateTimestamp(),"yyyy-MM-dd"));
                                                    intent.putExtra("id",String.valueOf(calendar.getId()));
                                                    startActivity(intent);
                                                }
                                            });
                                        }else {
                                            mTvShenqing.setVisibility(View.VISIBLE);
                                            mTvShenqing.setText("已提交豁免申请");
                                            // The listener is removed so the submitted label
                                            // cannot open the form a second time.
                                            mTvShenqing.setOnClickListener(null);
                                            mTvShenqing.setBackgroundResource(R.drawable.rb_null);
                                        }
                                        mTvTime.setVisibility(View.VISIBLE);
                                        mTvTime.setText("规定考勤时间："+calendar.getShouldStartTime()+"-"+calendar.getShouldEndTime());
                                        mTvTime2.setVisibility(View.VISIBLE);
                                        mTvTime2.setText("签到时间："+DateUtils.formatDate(calendar.getRegTimeTimestamp(),"yyyy年MM月dd日 HH:mm:ss"));
                                        mTvAddress.setVisibility(View.VISIBLE);
                                        mTvAddress.setText("岗位地址："+calendar.getJobAddress());
                                        mTvAddress2.setVisibility(View.VISIBLE);
                                        mTvAddress2.setText("签到地址："+calendar.getAddress());
                                    }
                                }
                            }
                            // Only a month change clears the panel; a reload of the same month keeps the tapped day.
                            if(!isToday && monthChanged){
                                // Resets the status and button texts to their defaults and hides
                                // every panel line, so the new month opens with an empty panel
                                // until a day is tapped.
                                mTvStatus.setText("未签到");
                                mTvStatus.setVisibility(View.GONE);
                                mTvType.setVisibility(View.GONE);
                                mTvShenqing.setVisibility(View.GONE);
                                mTvShenqing.setText("申请豁免");
                                mTvShenqing.setBackgroundResource(R.drawable.ac_shap);
                                mTvTime.setVisibility(View.GONE);
                                mTvTime2.setVisibility(View.GONE);
                                mTvAddress.setVisibility(View.GONE);
                                mTvAddress2.setVisibility(View.GONE);
                            }
                            // The marks are handed over after the panel is settled; an empty sign
                            // list clears all marks.
                            mCalendar.setCalendarData(myDates);
                            // Reset only after an accepted reply, so a month step stays pending
                            // across any stale replies that were dropped.
                            monthChanged = false;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed request only shows a toast. The list, the marks and
                        // monthChanged stay as they were, so after a failed month step the next
                        // accepted load of that month still clears the panel when today has no
                        // entry.
                        Toast.makeText(AttendanceRecordActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void initView() {
        // The default-title flag is set before the base setup runs, and the title text after it.
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("考勤记录", true);
        mCalendarCenter = (TextView) findViewById(R.id.calendarCenter);

        mCalendarLeft = (ImageButton) findViewById(R.id.calendarLeft);
        mCalendarRight = (ImageButton) findViewById(R.id.calendarRight);
        mCalendar = (CalendarView) findViewById(R.id.calendar);
        mLayoutCalendar = (RelativeLayout) findViewById(R.id.layout_calendar);
        // Each panel line is also given this activity as its click listener; clicks on these lines
        // go to onClick below.
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        mTvStatus.setOnClickListener(this);
        mTvShenqing = (TextView) findViewById(R.id.tv_shenqing);
        mTvShenqing.setOnClickListener(this);
        mTvType = (TextView) findViewById(R.id.tv_type);
        mTvType.setOnClickListener(this);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvTime.setOnClickListener(this);
        mTvTime2 = (TextView) findViewById(R.id.tv_time2);
        mTvTime2.setOnClickListener(this);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvAddress.setOnClickListener(this);
        mTvAddress2 = (TextView) findViewById(R.id.tv_address2);
        mTvAddress2.setOnClickListener(this);

        // TextView.setTextSize(float) reads the value as scaled pixels, so these lines follow the
        // user's font size setting.
        mTvStatus.setTextSize(18);
        mTvTime.setTextSize(18);
        mTvTime2.setTextSize(18);
        mTvAddress.setTextSize(18);
        mTvAddress2.setTextSize(18);

        // setCompoundDrawablePadding takes raw pixels, so the gap between icon and text is 4 px on
        // any screen density.
        mTvStatus.setCompoundDrawablePadding(4);

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get the month the server expects: in
        // March Calendar.MONTH is 2, so month becomes 3.
        month = calendar.get(Calendar.MONTH) + 1;
        mCalendarCenter.setText(year + "年" + month + "月");

        // A tap refills the panel from calendars without any network call. The day is matched
        // through downDate, and a day that has no entry with status 0 to 4 hides the panel.
        mCalendar.setOnItemClickListener(new CalendarView.OnItemClickListener() {

            @Override
            public void OnItemClick(Date selectedStartDate,
                                    Date selectedEndDate, Date downDate) {
                // Both texts are reset first, so when the tapped day has no sign-in, no value from
                // the previously shown day reaches the exemption form.
                mTvTime2.setText("签到时间：");
                mTvAddress2.setText("签到地址：");
                boolean isAttendence = false;
                // Each entry that falls on the tapped day overwrites the panel, so when there are
                // duplicates the last one in server order wins.
                for (CalendarModel.DataEntity.SignListEntity calendar : calendars ){
                    if(DateUtils.formatDate(calendar.getRegDateTimestamp(),"yyyy年MM月dd日").equals(DateUtils.formatDate(String.valueOf(downDate.getTime()),"yyyy年MM月dd日"))){
                        Log.e("ren","显示的日历的状态："+calendar.getRegStatus());
                        Date date1 = new Date(Long.valueOf(calendar.getRegDateTimestamp()));
                        // Status 0 for the tapped day: the required window and post address are
                        // shown, and the actual sign-in lines are hidden.
                        if(calendar.getRegStatus() == 0){
                            // Unlike isToday in getData, this flag is set only inside the branches
                            // for 0 to 4, so a status outside that range hides the panel here.
                            isAttendence = true;
                            mTvStatus.setText("未签到");
                            Drawable drawable = getResources().getDrawable(R.drawable.icon_none);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mTvStatus.setCompoundDrawables(drawable, null, null, null);
                            mTvStatus.setVisibility(View.VISIBLE);
                            mTvType.setVisibility(View.GONE);
                            if(calendar.getExemptStatus() == 0){
                                mTvShenqing.setVisibility(View.VISIBLE);
                                mTvShenqing.setText("申请豁免");
                                mTvShenqing.setBackgroundResource(R.drawable.ac_shap);
                                // The form opened from here gets this tapped entry's date and id,
                                // together with the panel texts read at tap time.
                                mTvShenqing.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(AttendanceRecordActivity.this , ExemptionApplicationActivity.class);
                                        intent.putExtra("time",mTvTime.getText().toString());
                                        intent.putExtra("time2",mTvTime2.getText().toString());
                                        intent.putExtra("address",mTvAddress.getText().toString());
                                        intent.putExtra("address2",mTvAddress2.getText().toString());
                                        intent.putExtra("exemptDate",DateUtils.formatDate(calendar.getRegDateTimestamp(),"yyyy-MM-dd"));
                                        intent.putExtra("id",String.valueOf(calendar.getId()));
                                        startActivity(intent);

                                    }
                                });
                            }else {
                                mTvShenqing.setVisibility(View.VISIBLE);
                                mTvShenqing.setText("已提交豁免申请");
                                // The listener is removed so the submitted label does nothing when
                                // tapped.
                                mTvShenqing.setOnClickListener(null);
                                mTvShenqing.setBackgroundResource(R.drawable.rb_null);
                            }
                            mTvTime.setVisibility(View.VISIBLE);
                            mTvTime.setText("规定考勤时间："+calendar.getShouldStartTime()+"-"+calendar.getShouldEndTime());
                            mTvTime2.setVisibility(View.GONE);
                            mTvTime2.setText("签到时间：");
                            mTvAddress2.setText("签到地址：");
                            mTvAddress.setVisibility(View.VISIBLE);
                            mTvAddress.setText("岗位地址："+calendar.getJobAddress());
                            mTvAddress2.setVisibility(View.GONE);
                        }else  if(calendar.getRegStatus() == 1){
                            isAttendence = true;
                            mTvStatus.setText("已签到");
                            mTvStatus.setVisibility(View.VISIBLE);
                            Drawable drawable = getResources().getDrawable(R.drawable.icon_success);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mTvStatus.setCompoundDrawables(drawable, null, null, null);

                            mTvType.setVisibility(View.GONE);

                            mTvShenqing.setVisibility(View.GONE);
                            mTvTime.setVisibility(View.VISIBLE);
                            mTvTime.setText("规定考勤时间："+calendar.getShouldStartTime()+"-"+calendar.getShouldEndTime());
                            mTvTime2.setVisibility(View.VISIBLE);
                            mTvTime2.setText("签到时间："+DateUtils.formatDate(calendar.getRegTimeTimestamp(),"yyyy年MM月dd日 HH:mm:ss"));
                            mTvAddress.setVisibility(View.VISIBLE);
                            mTvAddress.setText("岗位地址："+calendar.getJobAddress());
                            mTvAddress2.setVisibility(View.VISIBLE);
                            mTvAddress2.setText("签到地址："+calendar.getAddress());
                        }else  if(calendar.getRegStatus() == 2){
                            isAttendence = true;
                            mTvStatus.setText("签到异常");
                            mTvStatus.setVisibility(View.VISIBLE);
                            Drawable drawable = getResources().getDrawable(R.drawable.icon_error);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mTvStatus.setCompoundDrawables(drawable, null, null, null);

                            mTvType.setVisibility(View.VISIBLE);
                            mTvType.setText("(位置异常)");
                            // The form can be opened only while exemptStatus is 0; any other value
                            // shows the submitted label.
                            if(calendar.getExemptStatus() == 0){
                                mTvShenqing.setVisibility(View.VISIBLE);
                                mTvShenqing.setText("申请豁免");
                                mTvShenqing.setBackgroundResource(R.drawable.ac_shap);
                                mTvShenqing.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(AttendanceRecordActivity.this , ExemptionApplicationActivity.class);
                                        intent.putExtra("time",mTvTime.getText().toString());
                                        intent.putExtra("time2",mTvTime2.getText().toString());
                                        intent.putExtra("address",mTvAddress.getText().toString());
                                        intent.putExtra("address2",mTvAddress2.getText().toString());
                                        intent.putExtra("exemptDate",DateUtils.formatDate(calendar.getRegDateTimestamp(),"yyyy-MM-dd"));
                                        intent.putExtra("id",String.valueOf(calendar.getId()));
                                        startActivity(intent);
                                    }
                                });
                            }else {
                                mTvShenqing.setOnClickListener(null);
                                mTvShenqing.setVisibility(View.VISIBLE);
                                mTvShenqing.setText("已提交豁免申请");
                                mTvShenqing.setBackgroundResource(R.drawable.rb_null);
                            }
                            mTvTime.setVisibility(View.VISIBLE);
                            mTvTime.setText("规定考勤时间："+calendar.getShouldStartTime()+"-"+calendar.getShouldEndTime());
                            mTvTime2.setVisibility(View.VISIBLE);
                            mTvTime2.setText("签到时间："+DateUtils.formatDate(calendar.getRegTimeTimestamp(),"yyyy年MM月dd日 HH:mm:ss"));
                            mTvAddress.setVisibility(View.VISIBLE);
                            mTvAddress.setText("岗位地址："+calendar.getJobAddress());
                            mTvAddress2.setVisibility(View.VISIBLE);
                            mTvAddress2.setText("签到地址："+calendar.getAddress());
                        }else if(calendar.getRegStatus() == 3){
                            isAttendence = true;
                            mTvStatus.setText("签到异常");
                            mTvStatus.setVisibility(View.VISIBLE);
                            Drawable drawable = getResources().getDrawable(R.drawable.icon_error);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mTvStatus.setCompoundDrawables(drawable, null, null, null);

                            mTvType.setVisibility(View.VISIBLE);
                            mTvType.setText("(时间异常)");
                            // Same exemption check as in the other abnormal branches.
                            if(calendar.getExemptStatus() == 0){
                                mTvShenqing.setVisibility(View.VISIBLE);
                                mTvShenqing.setText("申请豁免");
                                mTvShenqing.setBackgroundResource(R.drawable.ac_shap);
                                mTvShenqing.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(AttendanceRecordActivity.this , ExemptionApplicationActivity.class);
                                        intent.putExtra("time",mTvTime.getText().toString());
                                        intent.putExtra("time2",mTvTime2.getText().toString());
                                        intent.putExtra("address",mTvAddress.getText().toString());
                                        intent.putExtra("address2",mTvAddress2.getText().toString());
                                        intent.putExtra("exemptDate",DateUtils.formatDate(calendar.getRegDateTimestamp(),"yyyy-MM-dd"));
                                        intent.putExtra("id",String.valueOf(calendar.getId()));
                                        startActivity(intent);
                                    }
                                });
                            }else {
                                mTvShenqing.setOnClickListener(null);
                                mTvShenqing.setVisibility(View.VISIBLE);
                                mTvShenqing.setText("已提交豁免申请");
                                mTvShenqing.setBackgroundResource(R.drawable.rb_null);
                            }
                            mTvTime.setVisibility(View.VISIBLE);
                            mTvTime.setText("规定考勤时间："+calendar.getShouldStartTime()+"-"+calendar.getShouldEndTime());
                            mTvTime2.setVisibility(View.VISIBLE);
                            mTvTime2.setText("签到时间："+DateUtils.formatDate(calendar.getRegTimeTimestamp(),"yyyy年MM月dd日 HH:mm:ss"));
                            mTvAddress.setVisibility(View.VISIBLE);
                            mTvAddress.setText("岗位地址："+calendar.getJobAddress());
                            mTvAddress2.setVisibility(View.VISIBLE);
                            mTvAddress2.setText("签到地址："+calendar.getAddress());
                        }else if(calendar.getRegStatus() == 4){
                            isAttendence = true;
                            mTvStatus.setText("签到异常");
                            mTvStatus.setVisibility(View.VISIBLE);
                            Drawable drawable = getResources().getDrawable(R.drawable.icon_error);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mTvStatus.setCompoundDrawables(drawable, null, null, null);

                            mTvType.setVisibility(View.VISIBLE);
                            mTvType.setText("(位置时间异常)");
                            // The button stays active only until an exemption has been requested
                            // for this entry.
                            if(calendar.getExemptStatus() == 0){
                                mTvShenqing.setVisibility(View.VISIBLE);
                                mTvShenqing.setText("申请豁免");
                                mTvShenqing.setBackgroundResource(R.drawable.ac_shap);
                                mTvShenqing.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(AttendanceRecordActivity.this , ExemptionApplicationActivity.class);
                                        intent.putExtra("time",mTvTime.getText().toString());
                                        intent.putExtra("time2",mTvTime2.getText().toString());
                                        intent.putExtra("address",mTvAddress.getText().toString());
                                        intent.putExtra("address2",mTvAddress2.getText().toString());
                                        intent.putExtra("exemptDate",DateUtils.formatDate(calendar.getRegDateTimestamp(),"yyyy-MM-dd"));
                                        intent.putExtra("id",String.valueOf(calendar.getId()));
                                        startActivity(intent);
                                    }
                                });
                            }else {
                                mTvShenqing.setVisibility(View.VISIBLE);
                                mTvShenqing.setText("已提交豁免申请");
                                mTvShenqing.setOnClickListener(null);
                                mTvShenqing.setBackgroundResource(R.drawable.rb_null);
                            }
                            mTvTime.setVisibility(View.VISIBLE);
                            mTvTime.setText("规定考勤时间："+calendar.getShouldStartTime()+"-"+calendar.getShouldEndTime());
                            mTvTime2.setVisibility(View.VISIBLE);
                            mTvTime2.setText("签到时间："+DateUtils.formatDate(calendar.getRegTimeTimestamp(),"yyyy年MM月dd日 HH:mm:ss"));
                            mTvAddress.setVisibility(View.VISIBLE);
                            mTvAddress.setText("岗位地址："+calendar.getJobAddress());
                            mTvAddress2.setVisibility(View.VISIBLE);
                            mTvAddress2.setText("签到地址："+calendar.getAddress());
                        }
                    }
                }
                // No entry with a known status on the tapped day: the panel is emptied and hidden.
                if(!isAttendence){
                    mTvStatus.setText("未签到");
                    mTvStatus.setVisibility(View.GONE);
                    mTvType.setVisibility(View.GONE);
                    mTvShenqing.setVisibility(View.GONE);
                    mTvShenqing.setText("申请豁免");
                    mTvShenqing.setBackgroundResource(R.drawable.ac_shap);
                    mTvTime.setVisibility(View.GONE);
                    mTvTime2.setVisibility(View.GONE);
                    mTvAddress.setVisibility(View.GONE);
                    mTvAddress2.setVisibility(View.GONE);
                }
            }
        });

        mCalendarRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // clickRightMonth moves the calendar forward and returns the new page as a
                // year-month text. The header shows both parts exactly as returned, while year and
                // month hold the parsed integers; a month part "05" appears as 05 in the header
                // but goes out as 5.
                String[] ya = mCalendar.clickRightMonth().split("-");
                mCalendarCenter.setText(ya[0]+"年"+ya[1]+"月");
                year = Integer.valueOf(ya[0]);
                month = Integer.valueOf(ya[1]);
                // Marks the step, so the reply for the new month clears the panel if that month
                // has no entry for today.
                monthChanged = true;
                // The request captures the updated year and month, so a reply still coming for the
                // old month is dropped.
                getData();
            }
        });

        mCalendarLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same parsing as the right arrow, one month back.
                String[] ya = mCalendar.clickLeftMonth().split("-");
                mCalendarCenter.setText(ya[0]+"年"+ya[1]+"月");
                year = Integer.valueOf(ya[0]);
                month = Integer.valueOf(ya[1]);
                // Set before the reload so the reply's panel reset applies to this step.
                monthChanged = true;
                getData();
            }
        });

    }
    /**
     * Broadcast action that the receiver treats as an exemption request having been submitted.
     */
    public static final String SELECT_GAME_LOCATION_FINISH = "Y";
    /**
     * Key of the Bundle extra that onReceive reads from the broadcast.
     */
    public static final String SELECT_GAME_LOCATION_NAME = "code";

    /**
     * 注册页面消息接收广播
     */
    public void registerBoradcastReceiver() {
        // The filter admits only the single action above.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(SELECT_GAME_LOCATION_FINISH);
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreate: one registration per onCreate and one
        // unregistration per onDestroy.
        unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Puts the exemption button into its submitted state right away, without a reload; the next
     * onResume reload then shows the server's state.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 豁免申请提交后更新按钮状态
            String action = intent.getAction();
            Bundle bundle = intent.getBundleExtra(SELECT_GAME_LOCATION_NAME);
            // Dispatches on the action text; since the filter admits only "Y", that case is the
            // one that runs.
            switch (action) {
                case SELECT_GAME_LOCATION_FINISH:
                    // Changes the button for whichever day the panel shows now, whatever day the
                    // request was made for.
                    mTvShenqing.setVisibility(View.VISIBLE);
                    mTvShenqing.setText("已提交豁免申请");
                    mTvShenqing.setOnClickListener(null);
                    mTvShenqing.setBackgroundResource(R.drawable.rb_null);
                    break;
            }
        }

    };


    /**
     * Year and 1-based month of the calendar page shown. initView and the arrow handlers set them,
     * and getData reads them for both the request and the stale-reply check.
     */
    private int year, month;
    /**
     * True from a month step until the first accepted reply for that month. It starts false, so
     * the first load leaves the panel as the layout defines it when today has no entry.
     */
    private boolean monthChanged;
    @Override
    public void onClick(View v) {
        // Receives clicks from the panel lines registered in initView; the only case listed is
        // calendarLeft, whose body is empty, so these clicks start no action.
        switch (v.getId()) {
            case R.id.calendarLeft:

                break;
        }
    }
}
