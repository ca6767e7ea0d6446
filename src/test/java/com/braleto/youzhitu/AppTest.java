package com.braleto.youzhitu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.solvador.braleto.braleto.activity.login.LoginActivity;
import com.solvador.braleto.braleto.utils.PreferencesUtils;
import com.solvador.braleto.braleto.utils.SpTools;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import okhttp3.Dispatcher;
import standin.StandInServer;

/** Each test gets a fresh server stand-in (seeded store) with the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    /** Stops the server and clears the location fix a test may have set. */
    @After
    public void stopServer() {
        server.stop();
        for (String k : new String[]{"location.lat", "location.lon", "location.address", "location.city"}) System.clearProperty(k);
    }

    /** Runs the main looper until every request has been answered and its callback has run. */
    protected static void settle() {
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(getMainLooper()).idle();
            if (d.runningCallsCount() == 0 && d.queuedCallsCount() == 0 && shadowOf(getMainLooper()).isIdle()) {
                shadowOf(getMainLooper()).idle();
                if (d.runningCallsCount() == 0) return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    protected static <A extends Activity> A start(Class<A> type, Intent intent) {
        A a = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return a;
    }

    protected static <A extends Activity> A start(Class<A> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts the activity that a started last, as Android would. */
    protected static Activity next(Activity a) throws Exception {
        Intent i = shadowOf(a).getNextStartedActivity();
        return start(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    /** Taps the view and starts the screen it opened. */
    protected static Activity clickNext(Activity a, int id) throws Exception {
        click(a, id);
        return next(a);
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Settles until the condition holds (work on background threads), 20 s at most. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        for (settle(); !done.getAsBoolean() && System.currentTimeMillis() < end; settle()) Thread.sleep(20);
        assertTrue(done.getAsBoolean());
    }

    /** Runs the main looper on for ms (delayed work), then settles. */
    protected static void later(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    /** Hands the result the finished callee set back to the caller that started it for a result. */
    protected static void result(Activity caller, Activity callee) {
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        settle();
    }

    protected static void grantPictures() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Answers the image picker a has just opened with these files, or with one small photo taken now. */
    protected static void pick(Activity a, File... files) throws Exception {
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.zhihu.matisse.ui.MatisseActivity", asked.getComponent().getClassName());
        if (asked.filterEquals(shadowOf(a).peekNextStartedActivity())) shadowOf(a).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) paths.add(f.getPath());
        if (files.length == 0) {
            File photo = new File(a.getFilesDir(), "photo" + System.nanoTime() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(photo.getPath());
        }
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra("extra_result_selection_path", paths));
        settle();
    }

    /** The app's start for a returning user (the first-run welcome is over): the login screen. */
    protected static LoginActivity login() {
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "isFirst", true);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().windowFocusChanged(true).get();
        settle();
        return a;
    }

    /** Fills the login form as a user would (school, phone, password, privacy box) and taps 登录. */
    protected static void submitLogin(Activity a, String school, String phone, String password) {
        type(a, R.id.tv_select_school, school);
        type(a, R.id.et_user, phone);
        type(a, R.id.et_psw, password);
        ((CheckBox) a.findViewById(R.id.login_yinsi_cb)).setChecked(true);
        click(a, R.id.bt_login);
    }

    /** The first view of v's tree (v itself first, then depth first) that matches. */
    protected static View find(View v, Predicate<View> match) {
        if (match.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    protected static View withText(View v, String text) {
        return find(v, x -> x instanceof TextView && text.equals(((TextView) x).getText().toString()));
    }

    /** The number of data rows of a list (header and footer rows not counted). */
    protected static int rows(ListView l) {
        return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    /** Data row i of a list (header rows not counted). */
    protected static View row(ListView l, int i) {
        return l.getAdapter().getView(i + l.getHeaderViewsCount(), null, l);
    }

    /** The data rows of a list, each the texts of the views ids joined by a space. */
    protected static List<String> texts(ListView l, int... ids) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows(l); i++) {
            StringBuilder b = new StringBuilder();
            for (int id : ids) b.append(b.length() == 0 ? "" : " ").append(text(row(l, i), id));
            out.add(b.toString());
        }
        return out;
    }

    /** The list's footer ("查看更多", "点击加载更多", ...): the first view of its last row. */
    protected static View footer(ListView l) {
        return ((ViewGroup) l.getAdapter().getView(l.getAdapter().getCount() - 1, null, l)).getChildAt(0);
    }

    /** Taps the row of the list whose view textId shows text. */
    protected static void tapRow(AdapterView<?> list, int textId, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(text(list.getAdapter().getView(i, null, list), textId))) {
                list.performItemClick(null, i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Turns a picker wheel to value as a user would (its listener hears of it). */
    protected static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        NumberPicker.OnValueChangeListener l = shadowOf(wheel).getOnValueChangeListener();
        if (l != null) l.onValueChange(wheel, old, value);
    }

    /** The dialog shown last (a picker, a prompt, ...). */
    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the picker's confirm button (the picker library's, or tv_finish of the app's own picker layout). */
    protected static void confirm(View picker) {
        View ok = picker.findViewById(com.bigkoo.pickerview.R.id.btnSubmit);
        (ok != null ? ok : picker.findViewById(R.id.tv_finish)).performClick();
        settle();
    }

    /** Taps the row that opens an option picker, turns its wheels to these rows as a user scrolls them, and confirms. */
    protected static void choose(Activity a, int row, int... wheels) {
        click(a, row);
        View p = dialog();
        int[] ids = {com.bigkoo.pickerview.R.id.options1, com.bigkoo.pickerview.R.id.options2, com.bigkoo.pickerview.R.id.options3};
        for (int i = 0; i < wheels.length; i++) turn(p.findViewById(ids[i]), wheels[i]);
        confirm(p);
    }

    /** Taps the row that opens a date picker, turns it to that day and confirms. */
    protected static void date(Activity a, int row, int year, int month, int day) {
        click(a, row);
        View p = dialog();
        turn(p.findViewById(com.bigkoo.pickerview.R.id.year), year);
        turn(p.findViewById(com.bigkoo.pickerview.R.id.month), month);
        turn(p.findViewById(com.bigkoo.pickerview.R.id.day), day);
        confirm(p);
    }

    /** The HTML the screen's web view wb_info shows. */
    protected static String html(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.wb_info)).getLastLoadDataWithBaseURL().data;
    }

    /** What this server serves at url (an uploaded file). */
    protected static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /** The row added last to a table of the server's store. */
    protected JSONObject last(String table) {
        return server.table(table).getJSONObject(server.table(table).size() - 1);
    }

    protected JSONObject student(String phone) {
        return server.find("students", "phone", phone);
    }

    /** Stores what LoginActivity stores after a successful login of the seeded student with that phone. */
    protected void loggedIn(String phone) {
        student(phone).put("token", "test-" + phone);
        SpTools.setString(RuntimeEnvironment.getApplication(), "token", "test-" + phone);
        SpTools.setString(RuntimeEnvironment.getApplication(), "tel", phone);
        SpTools.setString(RuntimeEnvironment.getApplication(), "provinceId", student(phone).getString("provinceId"));
    }
}
