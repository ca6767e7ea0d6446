/*
 * Exercises the screens reached from the me tab of a logged-in student: profile editing, school
 * binding, password and phone changes, logout, evaluations, feedback and the about page. Most
 * tests log a student in, build the tab host matching the student's province, switch its ViewPager
 * to the me tab and tap a row. The screen that row started is then driven through the inherited
 * type, click, next and result helpers. The tabs field keeps that host's controller so tests can
 * pause, stop and resume it and make the tabs reload. Assertions read both the views and the
 * server's JSON db, so each change is checked on screen and where it was stored.
 */
package com.braleto.youzhitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solvador.braleto.braleto.activity.bind.BindSchoolActivity;
import com.solvador.braleto.braleto.activity.bind.SelectProvinceActivity;
import com.solvador.braleto.braleto.activity.login.LoginActivity;
import com.solvador.braleto.braleto.activity.my.question.QuestionInfoActivity;
import com.solvador.braleto.braleto.activity.my.set.AboutMeActivity;
import com.solvador.braleto.braleto.activity.my.set.EvaluateActivity;
import com.solvador.braleto.braleto.activity.my.set.MyDataActivity;
import com.solvador.braleto.braleto.activity.my.set.UpdateEmailActivity;
import com.solvador.braleto.braleto.fragment.HomeFragment;
import com.solvador.braleto.braleto.fragment.MyFragment;
import com.solvador.braleto.braleto.fragment.TabMainOtherActivity;
import com.solvador.braleto.braleto.fragment.TabMainXJActivity;
import com.solvador.braleto.braleto.utils.PreferencesUtils;
import com.solvador.braleto.braleto.utils.SpTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The screens behind the "me" tab (profile, binding, account, evaluations, feedback, about). */
public class MeTest extends AppTest {
    /**
     * Set by meTab or directly by a test. showMeTab, gridTap and fromMeTab all read it, so one of
     * those builders must run first. Lifecycle calls on it (pause/resume, stop/restart) are how
     * tests make the tab fragments show server-side changes.
     */
    private ActivityController<? extends FragmentActivity> tabs;

    // ---- 1. profile ----

    @Test
    public void profileEditsNameGenderAndAvatarAndTheMeTabShowsThem() throws Exception {
        // Tapping the avatar on the me tab opens MyDataActivity. Its rows show the student's name,
        // gender and student number as stored for this phone.
        MyFragment me = meTab("13800000001");
        me.getView().findViewById(R.id.riv_head).performClick();
        Activity data = next(tabs.get());
        assertTrue(data instanceof MyDataActivity);
        assertEquals("张伟", text(data, R.id.tv_name));
        assertEquals("男", text(data, R.id.tv_xingbie));
        assertEquals("2024010101", text(data, R.id.tv_xuehao));

        // Name edits go through a generic text-edit screen titled for the field. The typed value
        // has surrounding spaces and both the screen and the server copy get it without them, so
        // the input is trimmed.
        Activity edit = clickNext(data, R.id.ly_name);
        assertEquals("张伟", text(edit, R.id.et_text));
        assertEquals("输入姓名", text(edit, R.id.tlib_title_text));
        type(edit, R.id.et_text, " 张大伟 ");
        click(edit, R.id.tlib_title_menu_text);
        // result(data, edit) passes the edit screen's outcome back to the data screen, which then
        // shows the new name.
        result(data, edit);
        assertEquals("张大伟", text(data, R.id.tv_name));
        assertEquals("张大伟", student("13800000001").getString("stuName"));

        click(data, R.id.ly_xingbie);
        // The gender picker is a dialog fragment found by tag. Item 1 is its second option, which
        // the checks show maps to the female label and to gender 1 on the server.
        Fragment sex = ((FragmentActivity) data).getSupportFragmentManager().findFragmentByTag("tselectdialog_sex");
        ((ViewGroup) sex.getView().findViewById(R.id.tlib_dialog_items)).getChildAt(1).performClick();
        settle();
        assertEquals("女", text(data, R.id.tv_xingbie));
        assertEquals(1, student("13800000001").getIntValue("gender"));

        // Picture permission must be granted before the avatar picker runs. The upload finishes
        // later, so the test polls until the server's headimgurl is non-empty before reading it.
        grantPictures();
        click(data, R.id.iv_head);
        pick(data);
        waitFor(() -> !student("13800000001").getString("headimgurl").isEmpty());
        String url = student("13800000001").getString("headimgurl");
        // The avatar URL points into the server's /files/ area and is also cached under headPath
        // in preferences.
        assertTrue(url.startsWith(server.url() + "/files/"));
        assertEquals("头像修改成功", toast());
        assertEquals(url, SpTools.getString(data, "headPath", ""));

        // Closing the data screen and pausing then resuming the tab host makes the me tab reload.
        // Its avatar view then carries the loaded URL as its tag.
        data.finish();
        tabs.pause().resume();
        settle();
        assertEquals(url, me.getView().findViewById(R.id.riv_head).getTag());
        assertEquals("张大伟", text(me.getView(), R.id.tv_name));
    }

    @Test
    public void editScreenRefusesEmptyTextBadParentPhoneAndBadIdCard() throws Exception {
        loggedIn("13800000001");
        // identification is put in preferences before the data screen opens, so the ID-card edit
        // screen starts prefilled with it.
        SpTools.setString(RuntimeEnvironment.getApplication(), "identification", "610102200301011234");
        Activity data = start(MyDataActivity.class);

        // Parent phone edits: spaces-only input is refused as empty and a seven-digit number as a
        // bad phone, and the screen stays open after both.
        Activity edit = clickNext(data, R.id.ly_jiazhangtel);
        type(edit, R.id.et_text, "  ");
        click(edit, R.id.tlib_title_menu_text);
        assertEquals("输入内容不能为空", toast());
        type(edit, R.id.et_text, "1390000");
        click(edit, R.id.tlib_title_menu_text);
        assertEquals("输入正确的手机号", toast());
        assertFalse(edit.isFinishing());

        // The prefilled 18-digit number is refused, and one differing only in its last character
        // is accepted. The last character is therefore validated, and an accepted value finishes
        // the screen.
        Activity card = clickNext(data, R.id.ly_shenfen);
        assertEquals("610102200301011234", text(card, R.id.et_text));
        click(card, R.id.tlib_title_menu_text);
        assertEquals("输入正确的身份证号", toast());
        type(card, R.id.et_text, "610102200301011239");
        click(card, R.id.tlib_title_menu_text);
        assertTrue(card.isFinishing());

        assertEquals("13900000001", student("13800000001").getString("guardianPhone"));
        assertEquals("610102200301011239", student("13800000001").getString("identification"));
    }

    // ---- 2. school binding ----

    @Test
    public void bindSchoolFromTheHomeDialogPutsTheStudentUnderReview() throws Exception {
        // The second student has no bound school, so tapping home grid position 2 opens a dialog
        // asking to bind first; its ok button starts BindSchoolActivity.
        loggedIn("13800000002");
        tabs = Robolectric.buildActivity(TabMainOtherActivity.class).setup();
        settle();
        gridTap(2);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您尚未绑定学校，绑定学校后就可以使用这些功能", ((TextView) ask.findViewById(R.id.tv_text)).getText().toString());
        ask.findViewById(R.id.bt_ok).performClick();
        Activity bind = next(tabs.get());
        assertTrue(bind instanceof BindSchoolActivity);

        // The school is picked on a nested screen. Its province row is chosen by indices 1 and 0,
        // which gives the province-and-city text checked below, and the school comes from a
        // further list. Each inner result is handed back before the outer save.
        Activity school = clickNext(bind, R.id.ly_school);
        choose(school, R.id.ly_pro, 1, 0);
        assertEquals("浙江省杭州市", text(school, R.id.tv_pro));
        Activity schools = clickNext(school, R.id.ly_school);
        choose(schools, "杭州商贸职业学院");
        result(school, schools);
        school.findViewById(R.id.top_tv_set).performClick();
        result(bind, school);
        assertEquals("杭州商贸职业学院", text(bind, R.id.tv_school));

        // Choosing the department again clears the chosen major, so the major has to be picked
        // once more after it.
        pickFromList(bind, R.id.ly_yuanxi, "电子商务学院");
        pickFromList(bind, R.id.ly_zhuanye, "电子商务");
        pickFromList(bind, R.id.ly_yuanxi, "电子商务学院");
        assertEquals("", text(bind, R.id.tv_zhuanye));
        pickFromList(bind, R.id.ly_zhuanye, "电子商务");
        pickFromList(bind, R.id.ly_nianji, "2024");
        Activity classes = clickNext(bind, R.id.ly_banji);
        // Two classes exist for the chosen school, major and year.
        assertEquals(2, ((ListView) classes.findViewById(R.id.listView_choice)).getAdapter().getCount());
        choose(classes, "电商2402");
        result(bind, classes);
        type(bind, R.id.tv_name, "李娜");
        type(bind, R.id.tv_xuehao, "2024120202");
        click(bind, R.id.ly_xingbie);
        // tv_nv is the dialog option that the bind request later carries as gender 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_nv).performClick();
        click(bind, R.id.bt_submit);

        assertEquals("绑定成功", toast());
        assertTrue(bind.isFinishing());
        // The first stored bind request holds the chosen school and class ids. The student moves
        // to approveStatus 2, which the steps below show as under review.
        JSONObject req = server.db.getJSONArray("bindRequests").getJSONObject(0);
        assertEquals("12", req.getString("schoolId"));
        assertEquals("120112", req.getString("classId"));
        assertEquals("1", req.getString("gender"));
        assertEquals(2, student("13800000002").getIntValue("approveStatus"));

        // A full stop/restart cycle of the host reloads the home tab. Its grid now reports the
        // pending review instead of asking to bind, and the unbound label on the me tab shows a
        // review dialog and starts nothing.
        tabs.pause().stop().restart().start().resume();
        settle();
        gridTap(2);
        assertEquals("绑定成功，请耐心等待老师审核", toast());
        MyFragment me = showMeTab();
        me.getView().findViewById(R.id.tv_weibangding).performClick();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_text)).getText().toString().startsWith("你绑定的学校再审核中"));
        assertNull(shadowOf(tabs.get()).getNextStartedActivity());

        // Setting approveStatus 1 on the server and resuming the host hides the unbound label and
        // shows the school row.
        student("13800000002").put("approveStatus", 1);
        tabs.pause().resume();
        settle();
        assertEquals(View.GONE, me.getView().findViewById(R.id.tv_weibangding).getVisibility());
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.tv_school).getVisibility());
    }

    @Test
    public void bindFormAsksForEachChoiceInItsOrder() throws Exception {
        // This time the bind form is opened from the unbound label on the me tab rather than the
        // home dialog.
        Activity bind = fromMeTab("13800000002", R.id.tv_weibangding);

        // Each picker row refuses until the one before it is filled: department needs a school,
        // major needs a department, and class needs a major or year.
        click(bind, R.id.ly_yuanxi);
        assertEquals("请先选择学校", toast());
        click(bind, R.id.ly_zhuanye);
        assertEquals("请先选择院系", toast());
        click(bind, R.id.ly_banji);
        assertEquals("请先选择专业或年级", toast());
        // Saving the school screen without a school leaves the form without one.
        Activity school = clickNext(bind, R.id.ly_school);
        school.findViewById(R.id.top_tv_set).performClick();
        result(bind, school);
        click(bind, R.id.ly_yuanxi);
        assertEquals("请先选择学校", toast());

        // Each step is the expected toast, a field id and a value. The value is typed first, when
        // present, and then submit is tried. The first step fills nothing, and each later step
        // fills the field the previous toast asked for. The toasts thus show the check order:
        // school, name, department, gender, student number, year, major, class.
        Object[][] steps = {{"请先选择学校", 0, null}, {"请输入姓名", R.id.tv_school, "杭州商贸职业学院"}, {"请先选择院系", R.id.tv_name, "李娜"},
                {"请先选择性别", R.id.tv_yuanxi, "电子商务学院"}, {"请输入学号", R.id.tv_xingbie, "女"}, {"请选择年级", R.id.tv_xuehao, "2024120202"},
                {"请选择专业", R.id.tv_nianji, "2024"}, {"请选择班级", R.id.tv_zhuanye, "电子商务"}};
        for (Object[] step : steps) {
            if (step[2] != null) type(bind, (Integer) step[1], (String) step[2]);
            click(bind, R.id.bt_submit);
            assertEquals(step[0], toast());
        }
        // No step passes every check, so the server receives no bind request.
        assertEquals(0, server.db.getJSONArray("bindRequests").size());
    }

    // ---- 3. settings and account ----

    @Test
    public void logoutReturnsToTheLoginScreenWhichStays() throws Exception {
        // The account screen shows the logged-in phone and holds the logout button.
        Activity account = accountScreen();
        assertEquals("13800000001", text(account, R.id.tv_tel));
        PreferencesUtils.putBoolean(account, "isFirst", true); // the welcome pages were seen at the first start
        Activity login = clickNext(account, R.id.bt_exit);
        assertTrue(login instanceof LoginActivity);
        // The new login screen must neither finish nor redirect. That needs the token gone both
        // from the server's student and from SpTools.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(student("13800000001").get("token"));
        assertEquals("", SpTools.getString(login, "token", ""));
    }

    @Test
    public void changingThePasswordLogsOut() throws Exception {
        // A password change removes the token on the server and locally and opens the login
        // screen.
        Activity set = settings();
        Activity psw = clickNext(set, R.id.tv_set_psw);
        password(psw, "123456", "654321", "654321");
        assertEquals("修改成功", toast());
        assertEquals("654321", student("13800000001").getString("password"));
        assertNull(student("13800000001").get("token"));
        assertTrue(next(psw) instanceof LoginActivity);
        assertEquals("", SpTools.getString(psw, "token", ""));
    }

    @Test
    public void changingThePhoneLogsOutAndTheNewPhoneLogsIn() throws Exception {
        Activity account = accountScreen();
        Activity tel = clickNext(account, R.id.ly_tel);
        // The code is the one the server recorded for the new number. After saving, the old phone
        // no longer finds a student and the login screen opens.
        askCode(tel, "13800000009");
        assertEquals("发送成功", toast());
        type(tel, R.id.tv_code, server.db.getJSONObject("sentCodes").getString("13800000009"));
        click(tel, R.id.bt_submit);
        assertEquals("修改成功", toast());
        assertNull(student("13800000001"));
        Activity login = next(tel);
        assertTrue(login instanceof LoginActivity);

        // The moved account logs in with the new phone and its unchanged password and opens
        // TabMainOtherActivity; tel in preferences follows the new number.
        submitLogin(login, "西安职业技术学院", "13800000009", "123456");
        assertTrue(next(login) instanceof TabMainOtherActivity);
        assertEquals("13800000009", SpTools.getString(login, "tel", ""));
    }

    @Test
    public void accountChangesAreRefusedOnWrongInput() throws Exception {
        Activity set = settings();
        Activity psw = clickNext(set, R.id.tv_set_psw);
        // A mismatched confirmation and a wrong old password each keep the screen open and leave
        // the stored password unchanged.
        password(psw, "123456", "654321", "654322");
        assertEquals("两次密码不一致", toast());
        password(psw, "111111", "654321", "654321");
        assertEquals("原密码错误", toast());
        assertFalse(psw.isFinishing());
        assertEquals("123456", student("13800000001").getString("password"));

        Activity account = clickNext(set, R.id.tv_account);
        Activity tel = clickNext(account, R.id.ly_tel);
        // A seven-digit number fails the format check, and another student's phone makes sending
        // fail. A five-digit code is refused, and the original account stays in place.
        askCode(tel, "1380000");
        assertEquals("手机号格式不正确", toast());
        askCode(tel, "13800000002");
        assertEquals("发送失败", toast());
        askCode(tel, "13800000009");
        type(tel, R.id.tv_code, "12345");
        click(tel, R.id.bt_submit);
        assertEquals("验证码错误", toast());
        assertFalse(tel.isFinishing());
        assertNotNull(student("13800000001"));
    }

    @Test
    public void screensNothingStartsStillOpen() {
        // These screens still open and show their titles when started directly; the province
        // screen shows no toast on opening.
        loggedIn("13800000002");
        Activity province = start(SelectProvinceActivity.class);
        assertEquals("绑定学校", text(province, R.id.top_tv_title));
        assertNull(toast());
        Activity email = start(UpdateEmailActivity.class);
        assertEquals("更换邮箱", text(email, R.id.top_tv_title));
    }

    // ---- 4. evaluations ----

    @Test
    public void evaluationsShowTotalsAndAWrittenOneJoinsThem() throws Exception {
        MyFragment me = meTab("13800000001");
        me.getView().findViewById(R.id.tv_evaluate).performClick();
        // The evaluation screen is built from the intent the me tab started, and its controller is
        // kept. It can then be stopped while the writing screen covers it and restarted afterwards
        // to reload.
        ActivityController<EvaluateActivity> ec = Robolectric.buildActivity(EvaluateActivity.class,
                shadowOf(tabs.get()).getNextStartedActivity()).setup();
        settle();
        EvaluateActivity ev = ec.get();
        assertEquals("4.4分", text(ev, R.id.tv_zunhe));
        assertEquals("3.5分", text(ev, R.id.tv_jineng));
        assertEquals("5.0分", text(ev, R.id.tv_chenxing));
        ListView list = ev.findViewById(R.id.lv_datas);
        assertEquals(3, rows(list));
        View first = row(list, 0);
        assertEquals("西安博锐软件有限公司", text(first, R.id.tv_com));
        // Row 0 has no evaluation yet, so its ly_no part is visible; row 1 already shows a company
        // comment.
        assertEquals(View.VISIBLE, first.findViewById(R.id.ly_no).getVisibility());
        assertEquals("企业评语：工作认真负责，学习能力强。", text(row(list, 1), R.id.tv_pingyu));

        // The record button on the unevaluated row opens the writing screen, and the list screen
        // is paused and stopped as when it is covered.
        first.findViewById(R.id.tv_lururu).performClick();
        ec.pause().stop();
        Activity write = next(ev);
        int[] bars = {R.id.rb_taidu, R.id.rb_jineng, R.id.rb_nengli, R.id.rb_hezuo, R.id.rb_chenxing};
        // All five bars are set to 3, then attitude to 4.5, shown with one decimal as 4.5分.
        for (int bar : bars) ((RatingBar) write.findViewById(bar)).setRating(3);
        ((RatingBar) write.findViewById(R.id.rb_taidu)).setRating(4.5f);
        assertEquals("4.5分", text(write, R.id.tv_taidu));
        type(write, R.id.et_content, "实习期间表现良好");
        grantPictures();
        // Tapping grid cell 0 starts the picture picker; the picked picture's URL ends up in the
        // appraisal's photo field.
        AdapterView<?> grid = write.findViewById(R.id.tgridview);
        grid.performItemClick(null, 0, 0);
        pick(write);
        click(write, R.id.bt_submit);
        // Submitting completes later, so the test waits for the writing screen to finish before
        // reading the toast.
        waitFor(write::isFinishing);
        assertEquals("评价成功", toast());
        // The attitude rating reaches the server as the string 4.5 under workAttitude.
        JSONObject ap = server.db.getJSONArray("appraisals").getJSONObject(0).getJSONObject("appraise");
        assertEquals("4.5", ap.getString("workAttitude"));
        assertTrue(ap.getString("photo").startsWith(server.url() + "/files/"));

        // Restarting the list screen reloads it: row 0 now shows the written evaluation and its
        // 4.5 attitude, and the overall score changes from 4.4 to 4.0.
        ec.restart().start().resume();
        settle();
        first = row(list, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.ly_yes).getVisibility());
        assertEquals("企业评语：实习期间表现良好", text(first, R.id.tv_pingyu));
        assertEquals("4.5分", text(first, R.id.tv_taidu));
        assertEquals("4.0分", text(ev, R.id.tv_zunhe));
    }

    // ---- 5. feedback ----

    @Test
    public void feedbackListPagesAndOpensTheDetailWithReplies() throws Exception {
        Activity q = fromMeTab("13800000001", R.id.tv_problem);
        ListView list = q.findViewById(R.id.iv_datas);
        // The first page shows 10 entries. Tapping the footer loads more, and after later(2000)
        // the list holds 12 with the first page's rows still in place.
        assertEquals(10, rows(list));
        assertEquals("希望增加夜间模式", text(row(list, 0), R.id.tv_title));
        assertEquals("已解决", text(row(list, 0), R.id.tv_type));

        footer(list).performClick();
        later(2000);
        assertEquals(12, rows(list));
        assertEquals("希望增加夜间模式", text(row(list, 0), R.id.tv_title));
        assertEquals("签到时定位不准", text(row(list, 11), R.id.tv_title));
        assertEquals("未解决", text(row(list, 11), R.id.tv_type));

        // An item click at position 1 opens the detail screen. Its page HTML contains the title of
        // row 0 and the reply text.
        list.performItemClick(null, 1, 1);
        Activity info = next(q);
        assertTrue(info instanceof QuestionInfoActivity);
        String html = html(info);
        assertTrue(html.contains("希望增加夜间模式"));
        assertTrue(html.contains("问题已修复"));
    }

    @Test
    public void writtenFeedbackWithAPictureShowsFirstInTheList() throws Exception {
        // Before writing, the province-3121 student has one feedback entry; afterwards the new one
        // is on top, marked unresolved.
        Activity q = fromMeTab("13800000003", R.id.tv_problem);
        Activity write = clickNext(q, R.id.tlib_title_menu_text);
        type(write, R.id.et_content, "提交周报时提示网络错误");
        grantPictures();
        ((AdapterView<?>) write.findViewById(R.id.tgridview)).performItemClick(null, 0, 0);
        pick(write);
        click(write, R.id.bt_submit);
        waitFor(write::isFinishing);
        assertEquals("提交成功", toast());
        result(q, write);
        ListView list = q.findViewById(R.id.iv_datas);
        assertEquals(2, rows(list));
        assertEquals("提交周报时提示网络错误", text(row(list, 0), R.id.tv_title));
        assertEquals("未解决", text(row(list, 0), R.id.tv_type));
        // The stored picURL for this one picture starts with the server's /files/ URL and has no
        // trailing comma.
        JSONObject saved = server.find("feedback", "descript", "提交周报时提示网络错误");
        assertTrue(saved.getString("picURL").startsWith(server.url() + "/files/"));
        assertFalse(saved.getString("picURL").endsWith(","));
    }

    @Test
    public void feedbackWithoutTextIsRefusedBeforeAnyUpload() throws Exception {
        // The picture is picked before the text is blanked, so the refusal happens with a picture
        // pending. No dialog shows, the screen stays open and the server's feedback array stays at
        // 13 entries.
        Activity q = fromMeTab("13800000001", R.id.tv_problem);
        Activity write = clickNext(q, R.id.tlib_title_menu_text);
        grantPictures();
        ((AdapterView<?>) write.findViewById(R.id.tgridview)).performItemClick(null, 0, 0);
        pick(write);
        type(write, R.id.et_content, "   ");
        click(write, R.id.bt_submit);
        assertEquals("请简要描述您的问题和意见", toast());
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown == null || !shown.isShowing());
        assertFalse(write.isFinishing());
        assertEquals(13, server.db.getJSONArray("feedback").size());
    }

    // ---- 6. about ----

    @Test
    public void aboutShowsTheBundledPage() throws Exception {
        // The about row opens a WebView on the bundled about.html asset.
        Activity about = fromMeTab("13800000001", R.id.tv_my);
        assertTrue(about instanceof AboutMeActivity);
        assertEquals("关于我们", text(about, R.id.tlib_title_text));
        assertEquals("file:///android_asset/about.html", shadowOf((WebView) about.findViewById(R.id.wv_about_me)).getLastLoadedUrl());
    }

    // ---- helpers ----

    /** Logs the student in, starts the tab host LoginActivity would (kept resumable) and shows the 我的 tab. */
    private MyFragment meTab(String phone) {
        loggedIn(phone);
        // The host is chosen by the student's provinceId: 3121 gives TabMainXJActivity and
        // anything else TabMainOtherActivity. For example, 13800000003 gets the XJ host.
        boolean xj = "3121".equals(student(phone).getString("provinceId"));
        Class<? extends FragmentActivity> host = xj ? TabMainXJActivity.class : TabMainOtherActivity.class;
        tabs = Robolectric.buildActivity(host).setup();
        settle();
        return showMeTab();
    }

    /**
     * Page 3 of the host's ViewPager is taken as the me tab. The MyFragment is then looked up by
     * type among the attached fragments, failing if none is present.
     */
    private MyFragment showMeTab() {
        ((ViewPager) tabs.get().findViewById(R.id.viewPager)).setCurrentItem(3);
        settle();
        for (Fragment f : tabs.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) return (MyFragment) f;
        }
        throw new AssertionError("no me tab");
    }

    /**
     * Taps an item of the home fragment's icon grid, passing position as both position and id. It
     * then settles queued work so the resulting dialog or toast is visible.
     */
    private void gridTap(int position) {
        for (Fragment f : tabs.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                ((AdapterView<?>) f.getView().findViewById(R.id.gv_icon)).performItemClick(null, position, position);
                settle();
                return;
            }
        }
        throw new AssertionError("no home tab");
    }

    /** Taps a row of the student's 我的 tab and starts the screen it opened. */
    private Activity fromMeTab(String phone, int row) throws Exception {
        meTab(phone).getView().findViewById(row).performClick();
        return next(tabs.get());
    }

    /**
     * Settings screen of the first student, the starting point for the password and account tests.
     */
    private Activity settings() throws Exception {
        return fromMeTab("13800000001", R.id.tv_set);
    }

    /**
     * Fills the old password, the new one and its confirmation, then taps the title-bar save.
     */
    private static void password(Activity psw, String old, String password, String again) {
        type(psw, R.id.et_old_psw, old);
        type(psw, R.id.et_psw, password);
        type(psw, R.id.et_new_psw, again);
        click(psw, R.id.tlib_title_menu_text);
    }

    /**
     * Types the phone on the phone-change screen and taps its get-code button.
     */
    private static void askCode(Activity tel, String phone) {
        type(tel, R.id.et_tel, phone);
        click(tel, R.id.vt_get_code);
    }

    private Activity accountScreen() throws Exception {
        Activity set = settings();
        return clickNext(set, R.id.tv_account);
    }

    /** Taps the row showing text in a picker list screen. */
    private static void choose(Activity list, String text) {
        tapRow(list.findViewById(R.id.listView_choice), R.id.textView_type_name, text);
    }

    /**
     * Opens the picker screen behind a form row, taps the row showing text and hands the picker's
     * result back to the form.
     */
    private static void pickFromList(Activity form, int row, String text) throws Exception {
        Activity list = clickNext(form, row);
        choose(list, text);
        result(form, list);
    }
}
