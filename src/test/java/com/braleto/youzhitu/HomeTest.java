/*
 * Drives the app from the login screen into its tab hosts under Robolectric and checks what the
 * home, notice, message, SOS and "my" screens show and start. Tests change the seeded student
 * record through student(phone), then log in again or call comeBack so the screens read the
 * changed data. logIn and reopen create the host through open, which keeps its ActivityController
 * in the host field so comeBack can replay leaving and returning. Started screens are checked by
 * popping intents: drain clears the queue so that started() or getNextStartedActivity sees only
 * what the next tap launched. page fetches pager fragments by the tag the fragment pager adapter
 * gives them.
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
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braleto.youzhitu.join.JoinFragment;
import com.solvador.braleto.braleto.activity.bgzj.BgzjActivity;
import com.solvador.braleto.braleto.activity.bind.BindSchoolActivity;
import com.solvador.braleto.braleto.activity.home.application.ApplicationActivity;
import com.solvador.braleto.braleto.activity.home.attendance.AttendanceActivity;
import com.solvador.braleto.braleto.activity.home.change.ChangeActivity;
import com.solvador.braleto.braleto.activity.home.message.MessageActivity;
import com.solvador.braleto.braleto.activity.home.message.MessageInfoActivity;
import com.solvador.braleto.braleto.activity.home.notice.NoticeActivity;
import com.solvador.braleto.braleto.activity.home.notice.NoticeInfoActivity;
import com.solvador.braleto.braleto.activity.home.notice.QuestionnaireActivity;
import com.solvador.braleto.braleto.activity.home.notice.other.TzggActivity;
import com.solvador.braleto.braleto.activity.home.plan.PlanInfoActivity;
import com.solvador.braleto.braleto.activity.home.record.RecordActivity;
import com.solvador.braleto.braleto.activity.home.sos.SosActivity;
import com.solvador.braleto.braleto.activity.login.LoginActivity;
import com.solvador.braleto.braleto.activity.my.question.QuestionActivity;
import com.solvador.braleto.braleto.activity.my.score.ScoreActivity;
import com.solvador.braleto.braleto.activity.my.set.AboutMeActivity;
import com.solvador.braleto.braleto.activity.my.set.EvaluateActivity;
import com.solvador.braleto.braleto.activity.my.set.MyDataActivity;
import com.solvador.braleto.braleto.activity.my.set.SetActivity;
import com.solvador.braleto.braleto.activity.practice.InformationInfoActivity;
import com.solvador.braleto.braleto.fragment.HomeFragment;
import com.solvador.braleto.braleto.fragment.MyFragment;
import com.solvador.braleto.braleto.fragment.PracticeFragment;
import com.solvador.braleto.braleto.fragment.TabMainOtherActivity;
import com.solvador.braleto.braleto.fragment.TabMainXJActivity;
import com.solvador.braleto.braleto.fragment.practice.ContactsFragment;
import com.solvador.braleto.braleto.utils.SpTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeTest extends AppTest {
    /**
     * The seeded student most tests log in as.
     */
    private static final String P1 = "13800000001";
    /**
     * Controller of the host most recently built by open; comeBack drives its lifecycle, so logIn
     * or reopen must run first.
     */
    private ActivityController<? extends FragmentActivity> host;

    /** The app's start: the login form filled in and sent; returns the tab host it opens. */
    private FragmentActivity logIn(String phone) throws Exception {
        // submitLogin fills the form with the school name from the student's record, the phone and
        // the password, then sends it. The host is the activity the login screen starts.
        LoginActivity a = login();
        submitLogin(a, student(phone).getString("schoolName"), phone, "123456");
        return open(a);
    }

    /** The app's start with a stored token: LoginActivity goes straight to the tab host. */
    private FragmentActivity reopen(String phone) throws Exception {
        // loggedIn stores the session first, so the login screen is expected to forward at once
        // without the form.
        loggedIn(phone);
        return open(login());
    }

    private FragmentActivity open(Activity login) throws Exception {
        // The host class is read from the intent the login screen started. It is then built by
        // Robolectric with that same intent, so extras reach it; asSubclass throws if the class is
        // not a FragmentActivity.
        Intent i = shadowOf(login).getNextStartedActivity();
        host = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(FragmentActivity.class), i).setup();
        settle();
        return host.get();
    }

    /** The user leaves the host for another screen and comes back. */
    private void comeBack() {
        // pause, stop, restart, start and resume mimic leaving for another screen and returning,
        // so the host's restart and resume code refreshes its pages.
        host.pause().stop().restart().start().resume();
        settle();
    }

    private static <F extends Fragment> F page(FragmentActivity a, int position, Class<F> type) {
        // Tags have the form "android:switcher:<pager id>:<position>". A page not yet created
        // yields null, which type.cast passes through unchanged.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
        return type.cast(f);
    }

    private static List<String> tabTitles(Activity a) {
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        // Titles come from each tab's custom view, not from the tab's own text.
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(text(tabs.getTabAt(i).getCustomView(), R.id.txt_title));
        return titles;
    }

    /** Taps tab i of the host's tab bar. */
    private static void showTab(Activity a, int i) {
        ((View) ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(i).getCustomView().getParent()).performClick();
        settle();
    }

    /** The home grid after a login, nothing started yet. */
    private AdapterView<?> grid(String phone) throws Exception {
        // drain discards intents started during login, so each gating check sees only what its own
        // tap started.
        AdapterView<?> grid = page(logIn(phone), 0, HomeFragment.class).getView().findViewById(R.id.gv_icon);
        drain();
        return grid;
    }

    private static String started() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Returns the class name for an explicit intent, otherwise "action data", for example
        // Intent.ACTION_DIAL + " tel:..." for a dial intent. Returns null when nothing was
        // started.
        return i == null ? null : i.getComponent() == null ? i.getAction() + " " + i.getData() : i.getComponent().getClassName();
    }

    private static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    private static void tapRow(AdapterView<?> list, int position) {
        // No row view is passed; position doubles as the item id.
        list.performItemClick(null, position, position);
        settle();
    }

    /** The view the list's adapter makes at that position (header rows counted). */
    private static View at(ListView list, int position) {
        // The adapter builds a fresh view for the position, so the check does not depend on which
        // rows are laid out on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static int resId(android.graphics.drawable.Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    private static void touch(View v, int action, float x, float y) {
        // downTime, eventTime and metaState are all 0; the event is recycled after dispatch
        // because obtain takes it from a shared pool.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void tabHostsShowTheirPagesAndRefreshTheProfileOnReturn() throws Exception {
        FragmentActivity a = logIn(P1);
        assertTrue(a instanceof TabMainOtherActivity);
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(Arrays.asList("首页", "新鲜事", "通讯录", "我的"), tabTitles(a));
        assertEquals(0, pager.getCurrentItem());
        Class<?>[] pages = {HomeFragment.class, PracticeFragment.class, ContactsFragment.class, MyFragment.class};
        // Tabs are visited out of order, starting with the last, so each tap leaves the current
        // page and the loop ends back on home.
        for (int i : new int[]{3, 1, 2, 0}) {
            showTab(a, i);
            assertEquals(i, pager.getCurrentItem());
            assertTrue(pages[i].isInstance(page(a, i, Fragment.class)));
        }
        // The department from the profile is stored through SpTools at login.
        assertEquals("信息工程系", SpTools.getString(a, "depName", ""));

        // Only the server record changes here; the new department and top message can only appear
        // through the refresh on return.
        student(P1).put("topMessage", "第二阶段实习开始");
        student(P1).put("depName", "软件学院");
        comeBack();
        assertEquals("软件学院", SpTools.getString(a, "depName", ""));
        assertEquals("第二阶段实习开始", text(page(a, 0, HomeFragment.class).getView(), R.id.tv_message));

        // A student of province 3121 gets the host with the recruit tab.
        FragmentActivity xj = reopen("13800000003");
        assertTrue(xj instanceof TabMainXJActivity);
        assertEquals(Arrays.asList("首页", "招聘", "通讯录", "我的"), tabTitles(xj));
        showTab(xj, 1);
        assertEquals(1, ((ViewPager) xj.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(page(xj, 1, Fragment.class) instanceof JoinFragment);
        assertEquals("汽车工程系", SpTools.getString(xj, "depName", ""));
    }

    @Test
    public void homeTabShowsBannerContentTopMessageAndBadge() throws Exception {
        FragmentActivity a = logIn(P1);
        View home = page(a, 0, HomeFragment.class).getView();
        // The banner URLs are read from a static field of HomeFragment and carry the test server's
        // address.
        assertEquals(Arrays.asList(server.url() + "/files/banner_1.png", server.url() + "/files/banner_2.png",
                server.url() + "/files/banner_4.png"), HomeFragment.images);
        // The banner widget's first child is its ViewPager, whose adapter holds one page per
        // image.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());

        ListView list = home.findViewById(R.id.lview);
        int pictured = 0;
        // Only news entries with a non-empty picture are counted, and the list holds at most five.
        // For example, 7 such entries give 5 rows and 3 give 3.
        for (Object o : server.table("infoMessages")) if (!((JSONObject) o).getString("picture").isEmpty()) pictured++;
        assertEquals(Math.min(5, pictured), list.getAdapter().getCount());
        View first = at(list, 0);
        // The server entry is found by the title row 0 shows, so the test does not depend on which
        // entry sorts first.
        JSONObject news = server.find("infoMessages", "title", text(first, R.id.hot_itemtitle));
        assertEquals(news.getString("createTime"), text(first, R.id.hot_itemtime));
        assertEquals(news.getString("readNum"), text(first, R.id.hot_itemnumber));
        drain();
        tapRow(list, 0);
        // Read from the activity's shadow right after the tap, so the drain above guarantees this
        // is the row's intent.
        Intent info = shadowOf(a).getNextStartedActivity();
        assertEquals(InformationInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(news.getString("msgId"), info.getStringExtra("msgId"));
        assertEquals(news.getString("title"), info.getStringExtra("title"));
        assertNotNull(info.getStringExtra("status"));

        assertEquals("2026届顶岗实习进行中", text(home, R.id.tv_message));
        // The red bell drawable means unread messages exist.
        assertEquals(R.drawable.btn_news_red, resId(home.findViewById(R.id.iv_message).getBackground()));

        // A token no longer valid: the list answers 40012 in its own shape; the message shows, the list stays.
        student(P1).put("token", "elsewhere");
        comeBack();
        // The re-login toast must appear on return, while the rows already loaded stay in place.
        assertTrue(ShadowToast.showedToast("您的账号已在其他设备登录，请重新登录"));
        assertEquals(Math.min(5, pictured), list.getAdapter().getCount());
    }

    @Test
    public void gridOpensEachScreenForABoundStudentWithAnInternship() throws Exception {
        FragmentActivity a = logIn(P1);
        AdapterView<?> grid = page(a, 0, HomeFragment.class).getView().findViewById(R.id.gv_icon);
        // Grid positions 0 to 7 map to these screens in this order; every test below refers to
        // icons by these positions.
        Class<?>[] screens = {TzggActivity.class, AttendanceActivity.class, BgzjActivity.class, PlanInfoActivity.class,
                ApplicationActivity.class, ChangeActivity.class, RecordActivity.class, ScoreActivity.class};
        assertEquals(screens.length, grid.getAdapter().getCount());
        assertEquals("我的成绩", text(grid.getAdapter().getView(7, null, grid), R.id.tv_title));
        for (int i = 0; i < screens.length; i++) {
            drain();
            grid.performItemClick(null, i, i);
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // The application screen, position 4, must receive extra id "0".
            if (i == 4) assertEquals("0", intent.getStringExtra("id"));
        }
    }

    @Test
    public void gridGatesByBindingAndPlan() throws Exception {
        // Not bound: attendance asks to bind, the bound-only icons offer the bind dialog, scores need a plan.
        student("13800000002").put("passWordStep", 0);
        AdapterView<?> grid = grid("13800000002");
        // Clears dialogs raised during login so getLatestDialog returns the one the grid tap
        // opens.
        ShadowDialog.reset();
        grid.performItemClick(null, 1, 1);
        // Attendance, position 1, only toasts for an unbound student; scores, position 7, toast
        // about the missing plan. Neither starts a screen.
        assertEquals("请绑定学校", toast());
        grid.performItemClick(null, 7, 7);
        assertEquals("您没有实习计划", toast());
        assertNull(started());
        grid.performItemClick(null, 2, 2);
        // Position 2 is one of the bound-only icons and raises the bind dialog; its OK button must
        // close it and start the binding screen.
        Dialog bind = ShadowDialog.getLatestDialog();
        assertEquals("您尚未绑定学校，绑定学校后就可以使用这些功能", text(bind.getWindow().getDecorView(), R.id.tv_text));
        bind.findViewById(R.id.bt_ok).performClick();
        assertFalse(bind.isShowing());
        assertEquals(BindSchoolActivity.class.getName(), started());

        // Under review: a toast, nothing opens.
        student(P1).put("approveStatus", 2);
        // grid logs in again, so the changed approval status is read fresh.
        grid = grid(P1);
        grid.performItemClick(null, 3, 3);
        assertEquals("绑定成功，请耐心等待老师审核", toast());
        assertNull(started());

        // Bound, a past plan but none now: reports open, applying does not.
        student(P1).put("approveStatus", 1);
        student(P1).put("practiceStatus", 0);
        grid = grid(P1);
        // With a past plan but none current, applying toasts and starts nothing, while reports
        // still open.
        grid.performItemClick(null, 4, 4);
        assertEquals("当前无实习计划", toast());
        assertNull(started());
        grid.performItemClick(null, 2, 2);
        assertEquals(BgzjActivity.class.getName(), started());

        // A plan that is not in progress: applying opens, changing does not.
        student(P1).put("practiceStatus", 1);
        grid = grid(P1);
        // With a plan that is not in progress, changing toasts and starts nothing, while applying
        // opens.
        grid.performItemClick(null, 5, 5);
        assertEquals("当前没有进行中的实习", toast());
        assertNull(started());
        grid.performItemClick(null, 4, 4);
        assertEquals(ApplicationActivity.class.getName(), started());
    }

    @Test
    public void customerServiceOpensQqWhenInstalledElseOffersToDial() throws Exception {
        FragmentActivity a = logIn(P1);
        View home = page(a, 0, HomeFragment.class).getView();
        drain();
        // The chat app is not installed, so the tap must start nothing and show a dial prompt
        // instead.
        home.findViewById(R.id.btn_custom_service).performClick();
        assertNull(started());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertNotNull(withText(prompt.getWindow().getDecorView(), "请拨打 400-000-0000 联系客服人员"));
        // withText finds the button by its label; tapping it closes the prompt and starts a dial
        // intent.
        withText(prompt.getWindow().getDecorView(), "拨打").performClick();
        assertFalse(prompt.isShowing());
        assertEquals(Intent.ACTION_DIAL + " tel:4000000000", started());

        // Registers a package under the chat app's name in the shadow package manager; after this
        // the same button must start a VIEW intent with the chat scheme.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        shadowOf(a.getPackageManager()).installPackage(qq);
        home.findViewById(R.id.btn_custom_service).performClick();
        assertEquals(Intent.ACTION_VIEW + " mqqwpa://im/chat?chat_type=wpa&uin=10001&version=1", started());
    }

    @Test
    public void sosButtonShowsWithAnInternshipOpensOnTapAndMovesOnDrag() throws Exception {
        FragmentActivity a = logIn(P1);
        View sos = page(a, 0, HomeFragment.class).getView().findViewById(R.id.tv_help_one);
        assertEquals(View.VISIBLE, sos.getVisibility());
        drain();
        // After DOWN, MOVE and UP the button is centred under the last touch point: left = 100 -
        // width / 2. For example, a width of 120 gives left 40. A drag must not count as a tap, so
        // nothing starts.
        touch(sos, MotionEvent.ACTION_DOWN, 290, 400);
        touch(sos, MotionEvent.ACTION_MOVE, 100, 150);
        touch(sos, MotionEvent.ACTION_UP, 100, 150);
        assertEquals(100 - sos.getWidth() / 2, sos.getLeft());
        assertEquals(150 - sos.getHeight() / 2, sos.getTop());
        assertNull(started());
        // DOWN and UP at the same point, with no move in between, is a tap and opens the SOS
        // screen.
        touch(sos, MotionEvent.ACTION_DOWN, 100, 150);
        touch(sos, MotionEvent.ACTION_UP, 100, 150);
        assertEquals(SosActivity.class.getName(), started());

        // With no internship, a fresh login hides the SOS button entirely (GONE, not INVISIBLE).
        student(P1).put("practiceStatus", 0);
        a = logIn(P1);
        assertEquals(View.GONE, page(a, 0, HomeFragment.class).getView().findViewById(R.id.tv_help_one).getVisibility());
    }

    @Test
    public void incompleteProfileIsPromptedOnceAndLeadsToMyData() throws Exception {
        // The incomplete-profile flag is set before login, so the prompt appears during login.
        student(P1).put("userMsgStep", 1);
        logIn(P1);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("为了您有更好的体验，建议您先完善个人资料", text(d.getWindow().getDecorView(), R.id.tv_text));
        drain();
        d.findViewById(R.id.bt_ok).performClick();
        assertEquals(MyDataActivity.class.getName(), started());

        // After a reset, a second login must raise no dialog at all, which is how "once" is
        // checked.
        ShadowDialog.reset();
        logIn(P1);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void noticesListMarkReadAndOpenDetailOrQuestionnaire() throws Exception {
        FragmentActivity a = logIn(P1);
        drain();
        ((AdapterView<?>) page(a, 0, HomeFragment.class).getView().findViewById(R.id.gv_icon)).performItemClick(null, 0, 0);
        Activity tzgg = next(a);
        ListView list = tzgg.findViewById(com.trj.tlib.R.id.tlib_xlistview);
        ListAdapter rows = list.getAdapter();
        assertEquals(4 + 2, rows.getCount()); // header and footer rows of the list module
        String[] expected = {"[问卷调查] 实习满意度调查", "[校内通知] 关于2026届顶岗实习安排的通知", "[系统公告] 系统升级维护公告", "[岗前培训] 岗前安全培训通知"};
        // Position 0 is the list's header row, so notice i is at i + 1.
        for (int i = 0; i < 4; i++) assertEquals(expected[i], ((TextView) at(list, i + 1).findViewById(R.id.tv_text)).getText().toString());
        // An unread notice is drawn bold and a read one normal; row 2 starts unread and row 3
        // read.
        assertEquals(android.graphics.Typeface.BOLD, ((TextView) at(list, 2).findViewById(R.id.tv_text)).getTypeface().getStyle());
        assertEquals(android.graphics.Typeface.NORMAL, ((TextView) at(list, 3).findViewById(R.id.tv_text)).getTypeface().getStyle());

        // Tapping must make the row normal at once, open the detail and make the server record the
        // student's id in the notice's readBy.
        tapRow(list, 2);
        assertEquals(android.graphics.Typeface.NORMAL, ((TextView) at(list, 2).findViewById(R.id.tv_text)).getTypeface().getStyle());
        Activity info = next(tzgg);
        assertTrue(info instanceof NoticeInfoActivity);
        String html = html(info);
        assertTrue(html.contains("请同学们按时到岗并每日签到"));
        assertTrue(server.find("notices", "noticeId", 1).getJSONArray("readBy").contains(1001));

        // The questionnaire notice opens its own screen; its page must contain the question, an
        // option value and the save endpoint on the test server.
        tapRow(list, 1);
        Activity questionnaire = next(tzgg);
        assertTrue(questionnaire instanceof QuestionnaireActivity);
        html = html(questionnaire);
        assertTrue(html.contains("你对目前的实习单位是否满意？") && html.contains("value=\"部分对口\""));
        assertTrue(html.contains(server.url() + "/app/noticeService/saveQuestionnaire"));

        // The legacy list shows the same notices, now read, once each.
        Activity legacy = start(NoticeActivity.class);
        ListView old = legacy.findViewById(R.id.lv_datas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < old.getAdapter().getCount(); i++) {
            // Rows whose item is null are skipped, so only real notices are compared.
            if (old.getAdapter().getItem(i) != null) texts.add(((TextView) at(old, i).findViewById(R.id.tv_text)).getText().toString());
        }
        assertEquals(Arrays.asList(expected), texts);
    }

    @Test
    public void noticesArePagedByTwentyAndFilteredBySchoolAndBinding() throws Exception {
        // Adds 20 notices for school "11" with day-of-month cycling 1 to 9. Together with the four
        // the student already sees that makes 24, which the first page of 20 cannot hold.
        for (int i = 0; i < 20; i++) {
            server.table("notices").add(new JSONObject().fluentPut("noticeId", 100 + i).fluentPut("schoolId", "11").fluentPut("type", 7)
                    .fluentPut("title", "公共信息" + i).fluentPut("content", "").fluentPut("createTime", "2026-02-0" + (i % 9 + 1) + " 08:00"));
        }
        loggedIn(P1);
        Activity tzgg = start(TzggActivity.class);
        ListView list = tzgg.findViewById(com.trj.tlib.R.id.tlib_xlistview);
        // 20 notices plus the header and footer rows.
        assertEquals(20 + 2, list.getAdapter().getCount());
        View footer = at(list, list.getAdapter().getCount() - 1);
        // Loading more brings the last 4 notices, and the footer text changes to the end-of-list
        // message.
        withText(footer, "点击加载更多").performClick();
        settle();
        assertEquals(24 + 2, list.getAdapter().getCount());
        assertNotNull(withText(footer, "没有更多了"));

        // An unbound student sees only the notices for everyone.
        loggedIn("13800000002");
        list = start(TzggActivity.class).findViewById(com.trj.tlib.R.id.tlib_xlistview);
        // An unbound student sees a single notice plus header and footer.
        assertEquals(1 + 2, list.getAdapter().getCount());
        assertEquals("[系统公告] 系统升级维护公告", ((TextView) at(list, 1).findViewById(R.id.tv_text)).getText().toString());
    }

    @Test
    public void messagesListOpenDetailAndTheUnreadBadgeClears() throws Exception {
        FragmentActivity a = logIn(P1);
        drain();
        // The bell icon opens the message list.
        page(a, 0, HomeFragment.class).getView().findViewById(R.id.iv_message).performClick();
        Activity messages = next(a);
        assertTrue(messages instanceof MessageActivity);
        ListView list = messages.findViewById(R.id.lv_datas);
        String[] contents = {"请于本周五前提交第10周实习周记", "你的实习申请已通过审核", "你已成功绑定西安职业技术学院"};
        int[] icons = {R.drawable.icon_tongzhi_yes, R.drawable.icon_tongzhi_yes, R.drawable.icon_tongzhi};
        for (int i = 0; i < 3; i++) {
            // Row 0 is a header row, so message i is at i + 1; each row's icon is compared by
            // resource id.
            View row = at(list, i + 1);
            assertEquals(contents[i], text(row, R.id.tv_content));
            assertEquals(icons[i], resId(((ImageView) row.findViewById(R.id.iv_img)).getDrawable()));
        }

        // Positions 1 and 2 open the first two messages; contents[position - 1] is the one each
        // should show.
        for (int position : new int[]{1, 2}) {
            tapRow(list, position);
            Activity info = next(messages);
            assertTrue(info instanceof MessageInfoActivity);
            assertEquals(contents[position - 1], text(info, R.id.tv_content));
            assertEquals(position == 1 ? "2026-03-11" : "2026-03-10", text(info, R.id.tv_time));
        }
        // Opening message 1 is expected to mark it read on the server.
        assertEquals("Y", server.find("messages", "msgId", 1).getString("isRead"));

        comeBack();
        View home = page(a, 0, HomeFragment.class).getView();
        // After return, the bell drawable without red means no unread messages remain.
        assertEquals(R.drawable.btn_news, resId(home.findViewById(R.id.iv_message).getBackground()));

        // A message newly pushed to the student lights the bell again.
        server.table("messages").add(new JSONObject().fluentPut("msgId", 9).fluentPut("stuId", 1001)
                .fluentPut("msgContent", "请完善个人资料").fluentPut("createTime", System.currentTimeMillis()).fluentPut("isRead", "N"));
        // The new unread message is only picked up by the refresh on return.
        comeBack();
        assertEquals(R.drawable.btn_news_red, resId(home.findViewById(R.id.iv_message).getBackground()));
    }

    @Test
    public void sosSendsTheComposedTextOfTheLocatedAddress() throws Exception {
        // The three location.* system properties are set before login; the composed SOS text is
        // expected to contain the address among them.
        System.setProperty("location.lat", "34.2632");
        System.setProperty("location.lon", "108.9480");
        System.setProperty("location.address", "陕西省西安市雁塔区科技路1号");
        FragmentActivity a = logIn(P1);
        View sos = page(a, 0, HomeFragment.class).getView().findViewById(R.id.tv_help_one);
        drain();
        // A tap, DOWN and UP at one point, opens the SOS screen.
        touch(sos, MotionEvent.ACTION_DOWN, 100, 100);
        touch(sos, MotionEvent.ACTION_UP, 100, 100);
        Activity s = next(a);
        String content = text(s, R.id.tv_content);
        assertTrue(content.contains("西安职业技术学院软件2401的张伟") && content.contains("陕西省西安市雁塔区科技路1号"));
        // Sending must toast, finish the screen and store one help request whose content equals
        // the composed text, with the student's id.
        click(s, R.id.bt_next);
        assertEquals("发送成功", toast());
        assertTrue(s.isFinishing());
        JSONObject help = server.table("helpRequests").getJSONObject(0);
        assertEquals(content, help.getString("content"));
        assertEquals(1001, help.getIntValue("stuId"));
    }

    @Test
    public void sosWithoutAFixComposesNothingAndSendsNothing() throws Exception {
        loggedIn(P1);
        // The SOS screen is started directly. It is expected to toast the location failure and
        // leave the text empty; sending then only toasts, keeps the screen open and stores
        // nothing.
        Activity s = start(SosActivity.class);
        assertEquals("定位失败", toast());
        assertEquals("", text(s, R.id.tv_content));
        click(s, R.id.bt_next);
        assertEquals("求救信息不能为空", toast());
        assertFalse(s.isFinishing());
        assertEquals(0, server.table("helpRequests").size());
    }

    private static View meTab(FragmentActivity a) {
        // Shows tab 3 first so the MyFragment page exists before its view is fetched.
        showTab(a, 3);
        return page(a, 3, MyFragment.class).getView();
    }

    @Test
    public void meTabShowsTheProfileAndItsRowsOpenTheirScreens() throws Exception {
        FragmentActivity a = logIn(P1);
        View me = meTab(a);
        assertEquals("张伟", text(me, R.id.tv_name));
        assertEquals("西安职业技术学院", text(me, R.id.tv_school));
        assertEquals("2024 | 软件技术 | 软件2401", text(me, R.id.tv_class));
        assertEquals(View.GONE, me.findViewById(R.id.tv_weibangding).getVisibility());
        // rows[i] must start screens[i]; the head image opens the profile data screen.
        int[] rows = {R.id.tv_set, R.id.tv_evaluate, R.id.tv_score, R.id.tv_problem, R.id.tv_my, R.id.riv_head};
        Class<?>[] screens = {SetActivity.class, EvaluateActivity.class, ScoreActivity.class, QuestionActivity.class, AboutMeActivity.class, MyDataActivity.class};
        drain();
        for (int i = 0; i < rows.length; i++) {
            me.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), started());
        }
        // The version check answers with a toast here.
        me.findViewById(R.id.tv_version_update).performClick();
        assertEquals("你已经是最新版了", toast());

        // The head image comes from the profile's URL, served by the server.
        student(P1).put("headimgurl", server.url() + "/files/banner_1.png");
        comeBack();
        ImageView head = me.findViewById(R.id.riv_head);
        // The head ImageView's tag holds the URL it loads; the bitmap arrives asynchronously, so
        // waitFor polls for it.
        assertEquals(server.url() + "/files/banner_1.png", head.getTag());
        waitFor(() -> head.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);

        // Not bound: the row leads to binding; under review: the waiting dialog.
        a = reopen("13800000002");
        me = meTab(a);
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_weibangding).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.tv_class).getVisibility());
        drain();
        me.findViewById(R.id.tv_weibangding).performClick();
        assertEquals(BindSchoolActivity.class.getName(), started());
        // Under review, the same row starts nothing and shows a dialog whose text begins with the
        // review message.
        student("13800000002").put("approveStatus", 2);
        comeBack();
        me.findViewById(R.id.tv_weibangding).performClick();
        assertNull(started());
        assertTrue(text(dialog(), R.id.tv_text).startsWith("你绑定的学校再审核中"));
    }
}
