/*
 * Drives the attendance screens of the logged-in student through Robolectric and checks what they
 * show against rows of the test server. Each test sets a device position through system properties
 * with fixAt, opens the sign-in screen from the home grid with openFromHome, and then reads the
 * stored sign-in back through todayRow. The record calendar is driven by tapDay, which steps the
 * months with the arrows and then sends a touch at the day's cell. The record's detail panel is
 * read as one '|'-joined string by panel. The home controller is kept in a field so that a second
 * open within one test resumes the same home screen.
 */
package com.braleto.youzhitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.solvador.braleto.braleto.activity.home.application.AddComActivity;
import com.solvador.braleto.braleto.activity.home.attendance.AttendanceActivity;
import com.solvador.braleto.braleto.activity.home.attendance.AttendanceRecordActivity;
import com.solvador.braleto.braleto.activity.home.attendance.ExemptActivity;
import com.solvador.braleto.braleto.activity.home.attendance.ExemptionApplicationActivity;
import com.solvador.braleto.braleto.fragment.TabMainOtherActivity;
import com.solvador.braleto.braleto.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

public class AttendanceTest extends AppTest {
    /**
     * The workplace address the profile is expected to show; the screen, record and exemption
     * texts are all checked against it.
     */
    private static final String JOB = "陕西省西安市雁塔区科技路1号";
    /**
     * Built on the first openFromHome call and reused afterwards, so reopening within one test
     * resumes this home screen rather than starting a second one.
     */
    private ActivityController<TabMainOtherActivity> home;

    @Before
    public void setUp() {
        // Logs in, then grants both coarse and fine location so the sign-in screen is allowed to
        // ask for a position.
        loggedIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The device's position: the company's, moved east by dLon degrees. */
    private static void fixAt(double dLon, String address) {
        // Latitude stays fixed and only longitude moves. At this latitude one degree of longitude
        // is about 92 km, so dLon 0.005 gives about 460 m and 0.01 about 919 m, the distances the
        // sign-in tests assert.
        System.setProperty("location.lat", "34.263161");
        System.setProperty("location.lon", String.valueOf(108.948024 + dLon));
        System.setProperty("location.address", address);
        System.setProperty("location.city", "西安市");
    }

    /** The home tab (as after login), then its grid's 我的考勤. */
    private AttendanceActivity openFromHome() throws Exception {
        // The first call builds the activity and runs it through setup. Later calls pause and
        // resume it, as happens on returning from a closed screen, so it can reload.
        if (home == null) {
            home = Robolectric.buildActivity(TabMainOtherActivity.class).setup();
        } else {
            home.pause().resume();
        }
        settle();
        AdapterView<?> grid = home.get().findViewById(R.id.gv_icon);
        // Position 1 is the grid's second cell. Passing its child view, position and id makes the
        // grid's item listener handle it like a user tap.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // next yields the activity the home screen started; the cast fails the test if the grid
        // opened anything else.
        return (AttendanceActivity) next(home.get());
    }

    /** The seeded student's stored sign-in of today, or null. */
    private JSONObject todayRow() {
        // Stored rows carry full timestamps, so only their yyyy-MM-dd part is compared with today;
        // any time of day matches.
        String today = DateUtils.getNowDateFormat("yyyy-MM-dd");
        for (Object o : server.table("signIns")) {
            JSONObject r = (JSONObject) o;
            // Only rows of student 1001 count, and the first match is returned, so a second row
            // for today would never be seen.
            if (r.getIntValue("stuId") == 1001 && DateUtils.formatDate(r.getString("regDateTimestamp"), "yyyy-MM-dd").equals(today)) return r;
        }
        return null;
    }

    /**
     * Current date and time moved back n days; n = 0 is now, and Calendar.add carries the change
     * across month and year boundaries.
     */
    private static Calendar daysAgo(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -n);
        return c;
    }

    /** Shows the day's month with the arrows, then taps the day in the calendar. */
    private static void tapDay(AttendanceRecordActivity a, Calendar day) {
        Calendar shown = Calendar.getInstance();
        // The header holds year, 年, month and 月: dropping 月 and splitting on 年 leaves the year and
        // the 1-based month, hence the -1 below.
        String[] ym = text(a, R.id.calendarCenter).replace("月", "").split("年");
        shown.set(Integer.parseInt(ym[0]), Integer.parseInt(ym[1]) - 1, 1);
        // Signed count of months from the shown month to the day's month. For example, with March
        // shown and a day in January of the same year it gives -2, so the loops tap the left arrow
        // twice.
        int months = (day.get(Calendar.YEAR) - shown.get(Calendar.YEAR)) * 12 + day.get(Calendar.MONTH) - shown.get(Calendar.MONTH);
        for (; months < 0; months++) click(a, R.id.calendarLeft);
        for (; months > 0; months--) click(a, R.id.calendarRight);
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The day's cell, counted from 0 with Sunday in the first column. In a month whose 1st is
        // a Wednesday (DAY_OF_WEEK 4), day 10 has index 3 + 9 = 12, which is row 1, column 5.
        int index = first.get(Calendar.DAY_OF_WEEK) - 1 + day.get(Calendar.DAY_OF_MONTH) - 1;
        View v = a.findViewById(R.id.calendar);
        // Treats cells as squares of width/7, with one cell-high row above the days. The touch
        // lands mid-cell, so index 12 gives x = 5.5 cells and y = 2.5 cells.
        float cell = v.getWidth() / 7f, x = cell * (index % 7 + 0.5f), y = cell * (index / 7 + 1.5f);
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart, so the calendar sees a tap rather than a
        // drag.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the calendar handle the tap before callers read the panel.
        settle();
    }

    private static String panel(Activity a) {
        StringBuilder b = new StringBuilder();
        // The ids are read in this fixed order and only visible views are taken, each followed by
        // '|'. Hidden fields therefore drop out, and a fully hidden panel gives "".
        for (int id : new int[]{R.id.tv_status, R.id.tv_type, R.id.tv_shenqing, R.id.tv_time, R.id.tv_time2, R.id.tv_address, R.id.tv_address2}) {
            if (a.findViewById(id).getVisibility() == View.VISIBLE) b.append(text(a, id)).append('|');
        }
        return b.toString();
    }

    private static int statusIcon(Activity a) {
        // The status text's left drawable; the shadow reports the resource it was created from, so
        // it can be compared with R.drawable ids.
        return shadowOf(((TextView) a.findViewById(R.id.tv_status)).getCompoundDrawables()[0]).getCreatedFromResId();
    }

    private static AttendanceRecordActivity record(AttendanceActivity a) throws Exception {
        // The text on the right of the title bar opens the record screen.
        return (AttendanceRecordActivity) clickNext(a, com.trj.tlib.R.id.tlib_title_menu_text);
    }

    // The fix fills the map, marker and info window; rule time and workplace from the profile;
    // after signing in, the screen opened again from the grid shows the signed state.
    @Test
    public void signInScreenShowsFixProfileAndSignedState() throws Exception {
        fixAt(0, "陕西省西安市雁塔区科技路1号");
        AttendanceActivity a = openFromHome();
        assertEquals("规定考勤时间：09:00-18:00", text(a, R.id.tv_guiding_time));
        assertEquals("岗位地址：" + JOB, text(a, R.id.tv_address));
        assertEquals(DateUtils.getNowDateFormat("yyyy-MM-dd"), text(a, R.id.tv_time));
        MapView map = a.findViewById(R.id.mv_map);
        BaiduMap baiduMap = map.getMap();
        // The first overlay added to the map is expected to be the position marker.
        MarkerOptions marker = (MarkerOptions) baiduMap.getOverlays().get(0);
        assertEquals(34.263161, marker.getPosition().latitude, 1e-9);
        assertEquals(108.948024, marker.getPosition().longitude, 1e-9);
        assertEquals(34.263161, baiduMap.getMapStatus().target.latitude, 1e-9);
        // The map's last child is taken to be the info window's text.
        assertEquals("在陕西省西安市雁塔区科技路1号附近", ((TextView) map.getChildAt(map.getChildCount() - 1)).getText().toString());
        assertEquals("签到", text(a, R.id.bt_qiandao));
        // The signed-in panel stays hidden until a sign-in exists.
        assertEquals(View.GONE, a.findViewById(R.id.ly_qiandao).getVisibility());

        click(a, R.id.bt_qiandao);
        // Finishing the screen makes the next open build a new one that reads the stored state.
        a.finish();
        AttendanceActivity again = openFromHome();
        // The expected time comes from the stored row, so the check holds whatever the clock said
        // at sign-in.
        String at = todayRow().getString("regTimeTimestamp");
        assertEquals("已签到", text(again, R.id.bt_qiandao));
        assertFalse(again.findViewById(R.id.bt_qiandao).isEnabled());
        assertEquals(DateUtils.formatDate(at, "HH:mm"), text(again, R.id.tv_qiandao_time2));
        assertEquals("签到地址：在" + JOB, text(again, R.id.tv_qiandao_address));
    }

    // Sign-in, inside the range: 0.005° of longitude east is about 460 m (the swapped coordinates gave 556 m,
    // outside 500 m); signs in at once, the server stores it, the screen, a new screen and the record show it.
    @Test
    public void signInInsideRangeGoesStraightToServer() throws Exception {
        // Widens the rule time to the whole day, so the sign-in is on time at any hour the test
        // runs.
        student("13800000001").fluentPut("shouldStartTime", "00:00").put("shouldEndTime", "23:59");
        fixAt(0.005, "陕西省西安市雁塔区科技路8号");
        AttendanceActivity a = openFromHome();
        click(a, R.id.bt_qiandao);
        JSONObject row = todayRow();
        assertEquals("1", row.getString("locationOK"));
        // Allows 2 m either way around the about 460 m worked out in fixAt.
        assertEquals(460, Double.parseDouble(row.getString("distance")), 2);
        assertEquals("在陕西省西安市雁塔区科技路8号", row.getString("address"));
        assertEquals("签到成功", toast());
        String at = row.getString("regTimeTimestamp");
        assertEquals(View.VISIBLE, a.findViewById(R.id.ly_qiandao).getVisibility());
        assertEquals("签到时间：" + DateUtils.formatDate(at, "HH:mm:ss"), text(a, R.id.tv_qiandao_time));
        assertEquals("签到地址：在陕西省西安市雁塔区科技路8号", text(a, R.id.tv_qiandao_address));
        assertEquals("已签到", text(a, R.id.bt_qiandao));

        // A new sign-in screen (as the grid starts it) reads the stored sign-in time.
        AttendanceActivity again = start(AttendanceActivity.class);
        // Only hours and minutes are shown here, while the screen that signed shows seconds.
        assertEquals(DateUtils.formatDate(at, "HH:mm"), text(again, R.id.tv_qiandao_time2));

        // The record opens on today's entry.
        AttendanceRecordActivity rec = record(a);
        assertTrue(panel(rec).startsWith("已签到|"));
        assertTrue(panel(rec).contains("签到地址：在陕西省西安市雁塔区科技路8号|"));
    }

    // Sign-in, outside the range (about 919 m) during the internship: the dialog with the distance comes first;
    // confirming stores an out-of-range sign-in. Not in an internship, the same place signs in at once.
    @Test
    public void signInOutsideRangeAsksFirst() throws Exception {
        // 0.01 degrees east is about 919 m, outside the range.
        fixAt(0.01, "陕西省西安市雁塔区雁塔西路");
        AttendanceActivity a = openFromHome();
        click(a, R.id.bt_qiandao);
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("tdialog_qdfw");
        // The dialog shows the 919 m as 0.92 km.
        assertTrue(text(d.getView(), com.trj.tlib.R.id.tlib_dialog_message).startsWith("您当前的定位地址距离岗位地址0.92 km，超过了规定的签到范围"));
        // Nothing is stored while the dialog waits for an answer.
        assertNull(todayRow());
        d.getView().findViewById(com.trj.tlib.R.id.tlib_dialog_affirm).performClick();
        settle();
        assertEquals("0", todayRow().getString("locationOK"));
        assertEquals(919, Double.parseDouble(todayRow().getString("distance")), 2);
        assertEquals("已签到", text(a, R.id.bt_qiandao));

        // Another student state, not yet signed today.
        student("13800000001").fluentPut("practiceStatus", 2).put("signStatus", 0);
        // Removes today's row so the student is unsigned again; the row found by todayRow is the
        // very object in the table.
        server.table("signIns").remove(todayRow());
        AttendanceActivity notInInternship = openFromHome();
        click(notInInternship, R.id.bt_qiandao);
        // No range dialog this time, yet the row is still stored as out of range.
        assertNull(notInInternship.getSupportFragmentManager().findFragmentByTag("tdialog_qdfw"));
        assertEquals("0", todayRow().getString("locationOK"));
    }

    // Sign-in without a fix: the code's toast, nothing sent.
    @Test
    public void signInWithoutFixIsRefused() throws Exception {
        // No fixAt call in this test, so no position is set by it.
        AttendanceActivity a = openFromHome();
        click(a, R.id.bt_qiandao);
        assertEquals("定位失败,不能签到!", toast());
        assertNull(todayRow());
    }

    // The record from the title's right text: each stored day with its status, times, addresses and
    // the exemption offer; the previous month and back; a day without an entry hides the panel.
    @Test
    public void monthlyRecordShowsStoredDays() throws Exception {
        AttendanceRecordActivity rec = record(openFromHome());
        Calendar now = Calendar.getInstance();
        // Month without a leading zero between 年 and 月.
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", text(rec, R.id.calendarCenter));
        // Entries for 1 to 5 days ago in order; %s takes that day's date as yyyy年MM月dd日.
        String[] expected = {
                "已签到|规定考勤时间：09:00-18:00|签到时间：%s 08:52:10|岗位地址：" + JOB + "|签到地址：" + JOB + "|",
                "签到异常|(位置异常)|申请豁免|规定考勤时间：09:00-18:00|签到时间：%s 08:58:40|岗位地址：" + JOB + "|签到地址：陕西省西安市碑林区南大街|",
                "未签到|申请豁免|规定考勤时间：09:00-18:00|岗位地址：" + JOB + "|",
                "签到异常|(时间异常)|申请豁免|规定考勤时间：09:00-18:00|签到时间：%s 18:40:05|岗位地址：" + JOB + "|签到地址：" + JOB + "|",
                "签到异常|(位置时间异常)|申请豁免|规定考勤时间：09:00-18:00|签到时间：%s 19:02:33|岗位地址：" + JOB + "|签到地址：陕西省西安市未央区凤城八路|"};
        // Paired by index with the expected panels: one success, three errors and one none.
        int[] icons = {R.drawable.icon_success, R.drawable.icon_error, R.drawable.icon_none, R.drawable.icon_error, R.drawable.icon_error};
        for (int i = 0; i < expected.length; i++) {
            Calendar day = daysAgo(i + 1);
            tapDay(rec, day);
            assertEquals(String.format(expected[i], DateUtils.getTime(day.getTime(), "yyyy年MM月dd日")), panel(rec));
            assertEquals(icons[i], statusIcon(rec));
        }
        // Moving to another month hides the panel, so it reads as "".
        click(rec, R.id.calendarRight);
        assertEquals("", panel(rec));
        // 35 days back is always in an earlier month, since no month has that many days; tapDay
        // steps back to it.
        tapDay(rec, daysAgo(35));
        assertTrue(panel(rec).startsWith("已签到|"));
        // Today has no stored entry, so the panel stays empty, and tapDay has brought the calendar
        // back to the current month.
        tapDay(rec, daysAgo(0));
        assertEquals("", panel(rec));
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", text(rec, R.id.calendarCenter));
    }

    // 申请豁免 on a missed day; 其它理由 needs text; the server stores the request; the record shows it
    // as submitted, then and after a reload.
    @Test
    public void exemptionIsStoredAndShown() throws Exception {
        AttendanceActivity a = openFromHome();
        AttendanceRecordActivity rec = record(a);
        Calendar missed = daysAgo(3);
        tapDay(rec, missed);
        // The exemption label of the tapped day opens the request form.
        ExemptionApplicationActivity ex = (ExemptionApplicationActivity) clickNext(rec, R.id.tv_shenqing);
        String date = DateUtils.getTime(missed.getTime(), "yyyy-MM-dd");
        assertEquals("豁免日期：" + date, text(ex, R.id.tv_time3));
        assertEquals("岗位地址：" + JOB, text(ex, R.id.tv_address));
        // The chosen reason needs typed text; submitting without it only gives the toast and
        // stores nothing.
        click(ex, R.id.rb_taolun1);
        click(ex, R.id.bt_next);
        assertEquals("请输入其它理由", toast());
        assertTrue(server.table("exemptions").isEmpty());
        // Text of spaces only is treated as empty.
        type(ex, R.id.et_text, "   ");
        click(ex, R.id.bt_next);
        assertEquals("请输入其它理由", toast());
        // Row 3 is the missed day's entry. Marking it as already requested makes the server
        // refuse; it is reset to 0 before the real submission.
        JSONObject day = server.find("signIns", "id", 3);
        day.put("exemptStatus", 1);
        type(ex, R.id.et_text, "家中有事");
        click(ex, R.id.bt_next);
        assertEquals("已提交豁免申请", toast());
        day.put("exemptStatus", 0);
        // The surrounding spaces are stripped before storing, as the reason assertion shows.
        type(ex, R.id.et_text, " 参加学校招聘会 ");
        click(ex, R.id.bt_next);
        assertEquals("申请豁免成功", toast());
        assertTrue(ex.isFinishing());
        JSONObject e = server.table("exemptions").getJSONObject(0);
        assertEquals("参加学校招聘会", e.getString("reason"));
        assertEquals(date, e.getString("exemptDate"));
        // The request points at the sign-in row through its id.
        assertEquals(3, e.getIntValue("regId"));
        assertEquals("已提交豁免申请", text(rec, R.id.tv_shenqing));
        // Resumes the record to check the label survives the screen's refresh.
        new Instrumentation().callActivityOnResume(rec);
        settle();
        assertEquals("已提交豁免申请", text(rec, R.id.tv_shenqing));

        // A new record screen opened from the same sign-in screen reloads from the server.
        AttendanceRecordActivity reloaded = record(a);
        tapDay(reloaded, missed);
        assertEquals("未签到|已提交豁免申请|规定考勤时间：09:00-18:00|岗位地址：" + JOB + "|", panel(reloaded));
        // Once a request is submitted, the label can no longer be tapped.
        assertFalse(reloaded.findViewById(R.id.tv_shenqing).hasOnClickListeners());
    }

    // ExemptActivity (started by nothing) opens, and its 添加企业 leads to AddComActivity.
    @Test
    public void exemptActivityLeadsToAddCompany() throws Exception {
        // Started directly, since no screen in these tests opens it.
        ExemptActivity a = start(ExemptActivity.class);
        assertEquals("选择企业", text(a, R.id.top_tv_title));
        assertTrue(clickNext(a, R.id.top_tv_set) instanceof AddComActivity);
    }
}
