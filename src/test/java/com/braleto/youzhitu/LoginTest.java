/*
 * Drives the login side of the app through Robolectric. It covers the launcher form, the first-run
 * welcome and privacy pages, the school type-ahead popup, the order of form checks, accepted and
 * rejected logins, remembered credentials and stored-token redirects. It also covers first-login
 * password setup, password reset by SMS code and registration. Each test fills views with the
 * inherited type and click helpers, then checks the toast, the next started activity, SpTools
 * preferences or the server's JSON db. Expected strings and counts depend on the data the server
 * holds for the phone numbers used.
 */
package com.braleto.youzhitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.solvador.braleto.braleto.activity.WelcomeActivity;
import com.solvador.braleto.braleto.activity.login.LoginActivity;
import com.solvador.braleto.braleto.activity.login.SetPasswordActivity;
import com.solvador.braleto.braleto.activity.login.YinsiActivity;
import com.solvador.braleto.braleto.activity.password.ForgetPasswordActivity;
import com.solvador.braleto.braleto.activity.register.RegisterActivity;
import com.solvador.braleto.braleto.activity.register.RegisterTwoActivity;
import com.solvador.braleto.braleto.fragment.TabMainOtherActivity;
import com.solvador.braleto.braleto.fragment.TabMainXJActivity;
import com.solvador.braleto.braleto.utils.SpTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends AppTest {

    /** Fills the form as a user would: school, phone, password, privacy box; then taps 登录. */
    private LoginActivity logIn(String school, String phone, String password) {
        LoginActivity a = login();
        submitLogin(a, school, phone, password);
        return a;
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each start is seen
     * once. A second call for the same activity returns the following start, or null when there is
     * none.
     */
    private static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void theLauncherIsTheLoginForm() throws Exception {
        // The launcher is resolved the way the device resolves it, so the test fails if the
        // manifest's launcher is not the screen that holds the login form.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity a = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        // isShown also requires every ancestor to be visible, so a field inside a hidden container
        // fails the check.
        for (int id : new int[]{R.id.tv_select_school, R.id.et_user, R.id.et_psw, R.id.login_yinsi_cb, R.id.bt_login}) {
            assertTrue(a.findViewById(id).isShown());
        }
    }

    @Test
    public void firstRunShowsWelcomeOnceAndThePrivacyPageOpens() throws Exception {
        // A login screen built with nothing stored is expected to start WelcomeActivity
        // immediately; next() yields that started screen.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Activity welcome = next(a);
        assertTrue(welcome instanceof WelcomeActivity);
        ((android.view.ViewGroup) welcome.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(welcome.isFinishing());
        assertNull(started(welcome));

        a.findViewById(R.id.login_yinsi_tv).performClick();
        Activity yinsi = next(a);
        assertTrue(yinsi instanceof YinsiActivity);
        assertEquals("file:///android_asset/yinsi.html", shadowOf((WebView) yinsi.findViewById(R.id.wv_about_me)).getLastLoadedUrl());

        // A second LoginActivity in the same test starts nothing, so the first run must have
        // persisted its flag.
        assertNull("the welcome screen opens only on the first run",
                started(Robolectric.buildActivity(LoginActivity.class).setup().get()));
    }

    /**
     * Typing opens the type-ahead, taken as the latest popup window the application shadow
     * recorded. Its list is returned for counting and tapping rows.
     */
    private static ListView schools(LoginActivity a, String typed) {
        type(a, R.id.tv_select_school, typed);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(R.id.listview_select_school);
    }

    @Test
    public void schoolTypeAheadFiltersAndStoresTheChoice() {
        LoginActivity a = login();
        // Filtering by the typed text: the first query matches two schools and the city query
        // matches one.
        assertEquals(2, schools(a, "职业技术").getAdapter().getCount());
        ListView list = schools(a, "杭州");
        assertEquals(1, list.getAdapter().getCount());
        // Tapping row 0 fills the field and stores school_id and school_name, read back below
        // through LoginActivity.get.
        list.performItemClick(null, 0, 0);
        assertEquals("杭州商贸职业学院", text(a, R.id.tv_select_school));
        assertEquals("12", LoginActivity.get(a, "school_id", ""));
        assertEquals("杭州商贸职业学院", LoginActivity.get(a, "school_name", ""));
    }

    @Test
    public void formChecksComeInTheCodesOrder() {
        LoginActivity a = login();
        // Each row holds school, phone, password and the expected toast. The toasts show the
        // checks run phone, password, school, then phone format, so with every field empty only
        // the phone is reported.
        String[][] steps = {{"", "", "", "请输入手机号"}, {"", "13800000001", "", "请输入密码"},
                {"", "13800000001", "123456", "请输入学校"}, {"西安职业技术学院", "1380000", "123456", "手机号格式不正确"}};
        for (String[] step : steps) {
            type(a, R.id.tv_select_school, step[0]);
            type(a, R.id.et_user, step[1]);
            type(a, R.id.et_psw, step[2]);
            click(a, R.id.bt_login);
            assertEquals(step[3], toast());
        }
        // With the phone fixed every field is valid, but the privacy box was never ticked, so
        // submit is refused with the reading notice and no screen starts.
        type(a, R.id.et_user, "13800000001");
        click(a, R.id.bt_login);
        assertTrue(toast().startsWith("请先阅读"));
        assertNull(started(a));
    }

    @Test
    public void loginStoresTheProfileAndOpensTheTabHost() {
        // A successful login opens TabMainOtherActivity and copies the token, student id, sign
        // range and top message from the response into SpTools preferences. The login screen then
        // finishes.
        LoginActivity a = logIn("西安职业技术学院", "13800000001", "123456");
        assertEquals(TabMainOtherActivity.class.getName(), started(a));
        assertEquals(student("13800000001").getString("token"), SpTools.getString(a, "token", ""));
        assertEquals("1001", SpTools.getString(a, "studentId", ""));
        assertEquals("500", SpTools.getString(a, "signRange", ""));
        assertEquals("2026届顶岗实习进行中", SpTools.getString(a, "topMessage", ""));
        assertTrue(a.isFinishing());
    }

    @Test
    public void privateServerStudentOfProvince3121GetsTheRecruitTabs() {
        // The province-3121 student is routed to TabMainXJActivity, and Utils.MVISITURL is
        // switched to the server's URL for later requests.
        LoginActivity a = logIn("新疆交通职业技术学院", "13800000003", "123456");
        assertEquals(TabMainXJActivity.class.getName(), started(a));
        assertEquals(server.url(), com.solvador.braleto.braleto.utils.Utils.MVISITURL);
        assertEquals("3121", SpTools.getString(a, "provinceId", ""));
    }

    @Test
    public void rejectedLoginsShowTheirReason() {
        // Each rejection maps one server error to its toast: a wrong password, an unknown phone, a
        // frozen account, and a wrong password on the province-3121 path.
        assertEquals("密码错误", toastAfter(logIn("西安职业技术学院", "13800000001", "654321")));
        assertEquals("用户不存在", toastAfter(logIn("西安职业技术学院", "13800000009", "123456")));
        assertEquals("用户已冻结", toastAfter(logIn("西安职业技术学院", "13800000004", "123456")));
        assertEquals("密码错误", toastAfter(logIn("新疆交通职业技术学院", "13800000003", "000000")));
        // No token is left in preferences after any of the rejected attempts.
        assertEquals("", SpTools.getString(RuntimeEnvironment.getApplication(), "token", ""));
    }

    /**
     * The started() check runs first, so a login that wrongly opened a screen fails before the
     * toast is read.
     */
    private static String toastAfter(LoginActivity a) {
        assertNull(started(a));
        return toast();
    }

    @Test
    public void rememberedPasswordRefillsTheForm() {
        // The form is filled by hand rather than through logIn, so the remember-password box can
        // be ticked before submitting.
        LoginActivity a = login();
        ((CheckBox) a.findViewById(R.id.login_checkbox)).setChecked(true);
        schools(a, "西安").performItemClick(null, 0, 0);
        type(a, R.id.et_user, "13800000001");
        type(a, R.id.et_psw, "123456");
        ((CheckBox) a.findViewById(R.id.login_yinsi_cb)).setChecked(true);
        click(a, R.id.bt_login);
        // Clearing the token stops the next LoginActivity from jumping straight to the tab host,
        // which keeps its refilled form readable.
        SpTools.setString(a, "token", "");

        LoginActivity again = login();
        assertEquals("13800000001", text(again, R.id.et_user));
        assertEquals("123456", text(again, R.id.et_psw));
        assertEquals("西安职业技术学院", text(again, R.id.tv_select_school));
        // without the box the password is not kept
        ((CheckBox) again.findViewById(R.id.login_checkbox)).setChecked(false);
        ((CheckBox) again.findViewById(R.id.login_yinsi_cb)).setChecked(true);
        click(again, R.id.bt_login);
        // A successful login with the remember box unticked clears the saved pwd key.
        assertEquals("", SpTools.getString(again, "pwd", ""));
    }

    @Test
    public void storedTokenGoesStraightToTheRightTabHost() {
        // loggedIn stores a session for the province-3121 student, so a new login screen skips the
        // form and picks the XJ tab host from the stored data.
        loggedIn("13800000003");
        LoginActivity a = login();
        assertEquals(TabMainXJActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void firstLoginSetsThePasswordOrSkipsIt() throws Exception {
        // This student's first login goes to SetPasswordActivity. A mismatched confirmation is
        // refused, then a matching pair updates the server's password and opens the tab host.
        LoginActivity a = logIn("杭州商贸职业学院", "13800000002", "123456");
        Activity set = next(a);
        assertTrue(set instanceof SetPasswordActivity);
        type(set, R.id.et_psw, "abc123");
        type(set, R.id.et_psw_new, "abc124");
        click(set, R.id.bt_go);
        assertEquals("两次输入密码不一致", toast());
        type(set, R.id.et_psw_new, "abc123");
        click(set, R.id.bt_go);
        assertEquals("设置密码成功", toast());
        assertEquals(TabMainOtherActivity.class.getName(), started(set));
        assertEquals("abc123", student("13800000002").getString("password"));

        // Skipping: bt_jump opens a confirmation dialog. Its close button only dismisses it and
        // keeps the screen open, while its ok button opens the tab host.
        Activity skip = start(SetPasswordActivity.class);
        click(skip, R.id.bt_jump);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_close).performClick();
        assertTrue(!dialog.isShowing() && !skip.isFinishing());
        click(skip, R.id.bt_jump);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        assertEquals(TabMainOtherActivity.class.getName(), started(skip));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        ForgetPasswordActivity f = (ForgetPasswordActivity) clickNext(login(), R.id.bt_forget_psw);
        type(f, R.id.et_tel, "13800000001");
        click(f, R.id.bt_code);
        assertEquals("发送成功", toast());
        // The real code is read from the server's sentCodes map. A code known to differ is tried
        // first: 111111 when the real code is 000000, otherwise 000000.
        String code = server.db.getJSONObject("sentCodes").getString("13800000001");
        type(f, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(f, R.id.et_psw, "newpass1");
        type(f, R.id.et_newpsw, "newpass1");
        click(f, R.id.bt_submit);
        assertEquals("验证码错误", toast());
        type(f, R.id.et_code, code);
        click(f, R.id.bt_submit);
        assertEquals("修改成功", toast());
        assertTrue(f.isFinishing());

        // After the reset the old password is refused and the new one starts a screen.
        assertEquals("密码错误", toastAfter(logIn("西安职业技术学院", "13800000001", "123456")));
        assertNotEquals(null, started(logIn("西安职业技术学院", "13800000001", "newpass1")));
    }

    @Test
    public void aNewStudentRegistersAndLogsIn() throws Exception {
        // Registration spans two screens: the phone plus the SMS code read from sentCodes, then
        // the nickname and the password typed twice.
        RegisterActivity r = start(RegisterActivity.class);
        type(r, R.id.et_tel, "13800000088");
        click(r, R.id.bt_get_code);
        type(r, R.id.et_code, server.db.getJSONObject("sentCodes").getString("13800000088"));
        RegisterTwoActivity two = (RegisterTwoActivity) clickNext(r, R.id.bt_submit);
        type(two, R.id.et_nickname, "新同学");
        type(two, R.id.et_password, "pass88");
        type(two, R.id.et_new_password, "pass88");
        click(two, R.id.bt_submit);
        assertEquals("注册成功", toast());
        assertEquals("新同学", student("13800000088").getString("nickName"));
        // A wrong password for the new account is refused with the password error, not an
        // unknown-user error, so the account exists.
        assertEquals("密码错误", toastAfter(logIn("杭州商贸职业学院", "13800000088", "pass77")));
        // Not yet bound to a school, the student signs in with the school picked in the type-ahead.
        LoginActivity picked = login();
        // The popup pick writes school_id and school_name. submitLogin then types the same school
        // name into the field.
        schools(picked, "杭州").performItemClick(null, 0, 0);
        submitLogin(picked, "杭州商贸职业学院", "13800000088", "pass88");
        assertEquals(TabMainOtherActivity.class.getName(), started(picked));
    }
}
