/*
 * Robolectric tests drive the student's report screens through their own views and then check both
 * what the screens show and the records left in the server's tables. The private helpers navigate
 * and read: list() logs in and opens the list, filter(), write() and open() act on it, and rows()
 * and legacyRows() read it back as text. Every test depends on the seeded data, such as the six
 * list rows in a fixed order, report 1103 as the unsubmitted monthly report and the two homework
 * items. Native graphics mode lets photo() build and compress a real bitmap for the upload check.
 */
package com.braleto.youzhitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solvador.braleto.braleto.activity.bgzj.BgzjActivity;
import com.solvador.braleto.braleto.activity.bgzj.MyWebActivity;
import com.solvador.braleto.braleto.activity.bgzj.WriteReportActivity;
import com.solvador.braleto.braleto.activity.bgzj.ZjieActivity;
import com.solvador.braleto.braleto.activity.home.plan.SelectPlanActivity;
import com.solvador.braleto.braleto.activity.home.report.ReportActivity;
import com.solvador.braleto.braleto.activity.home.report.ReportInfoActivity;
import com.solvador.braleto.braleto.activity.home.report.ReportNoInfoActivity;
import com.solvador.braleto.braleto.activity.home.report.ReportOkInfoActivity;
import com.solvador.braleto.braleto.activity.home.report.ReportUpdateActivity;
import com.solvador.braleto.braleto.activity.home.report.ReportWriteTwoActivity;
import com.solvador.braleto.braleto.activity.home.work.WorkActivity;
import com.solvador.braleto.braleto.activity.home.work.WorkInfoActivity;
import com.solvador.braleto.braleto.fragment.TabMainOtherActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/** Reports and summaries (报告总结), the legacy report screens, homework. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportTest extends AppTest {
    /**
     * Exactly 50 characters, the shortest text the editors accept; TEXT50.substring(1) has 49 and
     * is rejected.
     */
    private static final String TEXT50 = "今天在项目组完成了用户登录接口的开发与联调工作，并根据导师的意见修改了代码中的命名问题，补充了测试。";

    /** Logged in as the bound student with a plan: home grid → 报告总结. */
    private BgzjActivity list() throws Exception {
        // Every navigating test starts from this logged-in student, whose plan the saved records
        // carry as planId 301.
        loggedIn("13800000001");
        TabMainOtherActivity tabs = start(TabMainOtherActivity.class);
        AdapterView<?> grid = tabs.findViewById(R.id.gv_icon);
        // Grid position 2 is the tile that opens the list; next() returns the activity the tap
        // started.
        grid.performItemClick(null, 2, 2);
        return (BgzjActivity) next(tabs);
    }

    /**
     * Both the filters and open() act on this list view, so they share its position numbering.
     */
    private static ListView listView(Activity a) {
        return a.findViewById(R.id.tlib_xlistview);
    }

    /** 报告总结 rows: theme, submitted and reviewed state. */
    private static List<String> rows(Activity a) {
        // Each row joins the three views' texts, e.g. "2026-03-10日报 [已提交] 未批阅".
        return texts(listView(a), R.id.item_bgzj_time, R.id.item_bgzj_tj_state, R.id.item_bgzj_py_state);
    }

    /** Picks an entry of a filter tab; returns what the tab then shows. */
    private static String filter(Activity a, int tab, int position) {
        // The tab number is 1-based: tab 1 (the plan) is child 0 and tab 2 (the type) is child 1
        // of the title bar.
        TextView title = (TextView) ((ViewGroup) a.findViewById(R.id.tlib_filter_title)).getChildAt(tab - 1);
        title.performClick();
        ListView lv = a.findViewById(R.id.tlib_filter_list);
        lv.performItemClick(null, position, position);
        settle();
        // The title is read after the pick because the tab label takes the chosen entry's name,
        // which the test compares.
        return title.getText().toString();
    }

    /** Taps 写日报/写周报/写月报/写总结 in the + menu and returns the editor started. */
    private static Activity write(BgzjActivity a, int choice) throws Exception {
        // The + icon opens the menu fragment tagged "select_add_report"; choice indexes its item
        // views (0 日报, 1 周报, 3 总结 in the tests).
        click(a, R.id.tlib_title_menu_img);
        DialogFragment menu = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("select_add_report");
        ((ViewGroup) menu.getView().findViewById(R.id.tlib_dialog_items)).getChildAt(choice).performClick();
        settle();
        return next(a);
    }

    /**
     * row is the index into rows(); the click uses row + 1, so open(a, 0) opens the first row
     * shown.
     */
    private static Activity open(BgzjActivity a, int row) throws Exception {
        ListView lv = listView(a);
        lv.performItemClick(null, row + 1, row + 1);
        return next(a);
    }

    /**
     * Only AlertDialogs fit here; settle() then lets the positive button's work finish before the
     * test reads the result.
     */
    private static void positive(Dialog d) {
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** A photo of about 1 MB in the app's cache, as the picker would hand it back. */
    private static File photo() throws Exception {
        // 600 × 600 random opaque pixels (alpha forced by 0xff000000) hardly compress, so the PNG
        // comes out near 600·600·3 ≈ 1 MB.
        Bitmap b = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        // Seed 1 makes the same image on each run, so the size comparison after upload is
        // repeatable.
        Random r = new Random(1);
        for (int x = 0; x < 600; x++) for (int y = 0; y < 600; y++) b.setPixel(x, y, 0xff000000 | r.nextInt(0xffffff));
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Taps the grid's + tile and picks the file in the image picker. */
    private static void pick(Activity editor, int gridId, File file) throws Exception {
        // Picture permission is granted first, so the + tile opens the picker rather than a
        // permission prompt.
        grantPictures();
        AdapterView<?> grid = editor.findViewById(gridId);
        // The + tile is the last grid item, at getCount() - 1; one picked photo makes the count 2.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        settle();
        pick(editor, file);
    }

    /** ReportActivity's rows: period and state. */
    private static List<String> legacyRows(Activity a) {
        // Legacy rows read as "start~end state", e.g. "2025-03-05~2025-03-05 已批阅".
        return texts(a.findViewById(R.id.lv_datas), R.id.tv_time, R.id.tv_state);
    }

    /**
     * Callers pass an int id; the delete tests expect null once the record is gone.
     */
    private JSONObject report(Object isrId) {
        return server.find("reports", "isrId", isrId);
    }

    @Test
    public void listShowsTheStudentsReportsAndFollowsPlanAndTypeFilters() throws Exception {
        // The six seeded rows mix reports and summaries from both plans, drafts and reviewed ones.
        BgzjActivity a = list();
        assertEquals("报告总结", text(a, R.id.tlib_title_text));
        assertEquals(Arrays.asList("顶岗实习阶段总结（草稿） [未提交] 未批阅", "2025届认识实习总结 [已提交] 已批阅", "2025-03-05日报 [已提交] 已批阅",
                "2026-04月报 [未提交] 未批阅", "2026-03-10日报 [已提交] 未批阅", "2026-03-02~2026-03-08周报 [已提交] 已批阅"), rows(a));

        // Plan tab position 2 is the earlier plan; it keeps only that plan's summary and daily
        // report.
        assertEquals("2025届认识实习", filter(a, 1, 2));
        assertEquals(Arrays.asList("2025届认识实习总结 [已提交] 已批阅", "2025-03-05日报 [已提交] 已批阅"), rows(a));
        // Filters combine: type position 4 (总结) within that plan leaves one row.
        assertEquals("总结", filter(a, 2, 4));
        assertEquals(Arrays.asList("2025届认识实习总结 [已提交] 已批阅"), rows(a));
        // Switching the plan keeps the 总结 type, so only the draft summary of the current plan
        // remains.
        assertEquals("2026届顶岗实习", filter(a, 1, 1));
        assertEquals(Arrays.asList("顶岗实习阶段总结（草稿） [未提交] 未批阅"), rows(a));
        assertEquals("日报", filter(a, 2, 1));
        assertEquals(Arrays.asList("2026-03-10日报 [已提交] 未批阅"), rows(a));
        // Position 0 in each tab clears that filter; with both cleared all six rows come back.
        filter(a, 1, 0);
        filter(a, 2, 0);
        assertEquals(6, rows(a).size());
    }

    @Test
    public void writeAWeeklyReportWithAPictureThenReopenAndEditIt() throws Exception {
        BgzjActivity a = list();
        WriteReportActivity w = (WriteReportActivity) write(a, 1);
        assertEquals("写周报", text(w, R.id.tlib_title_text));
        // The period picker's default choice is accepted, and its shown text is kept to compare
        // with the saved start and end.
        click(w, R.id.wrd_time);
        positive(ShadowDialog.getLatestDialog());
        String period = text(w, R.id.wrd_time);
        type(w, R.id.wrd_content, TEXT50);
        type(w, R.id.wrd_summary, TEXT50 + "收获很大。");
        File photo = photo();
        pick(w, R.id.wrd_tgridview, photo);
        // One photo plus the + tile gives 2 grid items.
        assertEquals(2, ((AdapterView<?>) w.findViewById(R.id.wrd_tgridview)).getAdapter().getCount());
        click(w, R.id.wrd_submit);
        waitFor(w::isFinishing);
        assertEquals("提交成功", toast());
        // result() hands the editor's result to the list, which then shows the new report first.
        result(a, w);

        assertTrue(rows(a).get(0).endsWith("周报 [已提交] 未批阅"));
        JSONObject saved = last("reports");
        assertEquals(301, saved.getIntValue("planId"));
        assertEquals(1, saved.getIntValue("type"));
        // A weekly period is shown as "start ~ end" with spaces around the tilde.
        assertEquals(period, saved.getString("startTime") + " ~ " + saved.getString("endTime"));
        byte[] uploaded = fetch(saved.getString("picUrl1"));
        // 0xFF 0xD8 opens a JPEG, so the stored file was re-encoded from the PNG and came out
        // smaller than the file picked.
        assertTrue("compressed to JPEG", (uploaded[0] & 0xff) == 0xff && (uploaded[1] & 0xff) == 0xd8 && uploaded.length < photo.length());
        assertEquals(TEXT50, saved.getString("content"));
        assertTrue(saved.getString("picUrl1").startsWith(server.url() + "/files/"));
        // With one photo the second picture slot is stored as an empty string.
        assertEquals("", saved.getString("picUrl2"));

        // Row 0 is the new weekly report; opening it shows the detail with 修改, which switches the
        // same screen to editing.
        WriteReportActivity view = (WriteReportActivity) open(a, 0);
        assertEquals("周报详情", text(view, R.id.tlib_title_text));
        assertEquals(TEXT50, text(view, R.id.wrd_content));
        assertEquals(saved.getString("startTime"), text(view, R.id.wrd_time));
        assertEquals("修改", text(view, R.id.tlib_title_menu_text));
        click(view, R.id.tlib_title_menu_text);
        type(view, R.id.wrd_content, TEXT50 + "补充：下午参加了代码评审。");
        click(view, R.id.wrd_save);
        waitFor(view::isFinishing);
        // The same saved object is checked again after the edit.
        assertEquals(TEXT50 + "补充：下午参加了代码评审。", saved.getString("content"));
        // Saving an already submitted report keeps subStatus 1.
        assertEquals(1, saved.getIntValue("subStatus"));
        assertTrue(saved.getString("picUrl1").startsWith(server.url() + "/files/"));
    }

    @Test
    public void reportTextsNeedFiftyCharactersAndAPeriod() throws Exception {
        BgzjActivity a = list();
        WriteReportActivity w = (WriteReportActivity) write(a, 0);
        assertEquals("写日报", text(w, R.id.tlib_title_text));
        type(w, R.id.wrd_content, TEXT50);
        type(w, R.id.wrd_summary, TEXT50);
        // Checks run in order: the period first, so with both texts filled the missing time is
        // reported.
        click(w, R.id.wrd_save);
        assertEquals("请选择时间", toast());
        click(w, R.id.wrd_time);
        positive(ShadowDialog.getLatestDialog());
        type(w, R.id.wrd_content, TEXT50.substring(1));
        click(w, R.id.wrd_save);
        // 49 characters fail the 50-character minimum.
        assertEquals("工作内容不能少于50个字符", toast());
        type(w, R.id.wrd_content, TEXT50);
        // Three spaces count as empty, so blank input gets the empty message rather than the
        // length one.
        type(w, R.id.wrd_summary, "   ");
        click(w, R.id.wrd_save);
        assertEquals("工作小结不能为空", toast());
        // 51 characters with the spaces but 49 once trimmed, so the count is taken after trimming.
        type(w, R.id.wrd_summary, " " + TEXT50.substring(1) + " ");
        // Submit runs the same checks as save.
        click(w, R.id.wrd_submit);
        assertEquals("工作小结不能少于50个字符", toast());
        // Five is the seeded count of reports, so no rejected attempt reached the server.
        assertEquals(5, server.table("reports").size());

        type(w, R.id.wrd_summary, TEXT50);
        click(w, R.id.wrd_save);
        waitFor(w::isFinishing);
        assertEquals("保存成功", toast());
        JSONObject saved = last("reports");
        assertEquals(text(w, R.id.wrd_time), saved.getString("startTime"));
        // A daily report stores its one day as both start and end.
        assertEquals(saved.getString("startTime"), saved.getString("endTime"));
        assertEquals(0, saved.getIntValue("type"));
        // Save stores subStatus 0 where submit stores 1.
        assertEquals(0, saved.getIntValue("subStatus"));
    }

    @Test
    public void writeTheSummaryThenReopenIt() throws Exception {
        BgzjActivity a = list();
        ZjieActivity z = (ZjieActivity) write(a, 3);
        assertEquals("写总结", text(z, R.id.tlib_title_text));
        type(z, R.id.zjie_company, "西安云图信息科技有限公司，从事企业管理软件研发。");
        type(z, R.id.zjie_worker, "Java开发实习生，负责后台接口。");
        type(z, R.id.zjie_content, "参与用户、订单、库存三个模块的开发。");
        type(z, R.id.zjie_question, "需求变更频繁，需加强沟通。");
        type(z, R.id.zjie_zj, "半年实习让我掌握了企业开发流程。");
        click(z, R.id.zjie_submit);
        // The title is checked after the other fields, so it alone raises the message here.
        assertEquals("请输入总结标题", toast());
        type(z, R.id.zjie_title, "2026届顶岗实习总结");
        click(z, R.id.zjie_submit);
        waitFor(z::isFinishing);
        assertEquals("保存成功", toast());
        result(a, z);

        assertEquals("2026届顶岗实习总结 [已提交] 未批阅", rows(a).get(0));
        JSONObject saved = last("summaries");
        assertEquals(301, saved.getIntValue("planId"));
        // The worker field is stored as jobIntroduction, and the question field, later, as
        // suggest.
        assertEquals("Java开发实习生，负责后台接口。", saved.getString("jobIntroduction"));
        assertEquals(1, saved.getIntValue("status"));

        ZjieActivity view = (ZjieActivity) open(a, 0);
        assertEquals("总结详情", text(view, R.id.tlib_title_text));
        assertEquals("2026届顶岗实习总结", text(view, R.id.zjie_title));
        assertEquals("半年实习让我掌握了企业开发流程。", text(view, R.id.zjie_zj));
        assertEquals("修改", text(view, R.id.tlib_title_menu_text));
        click(view, R.id.tlib_title_menu_text);
        type(view, R.id.zjie_question, "需求变更频繁，需加强与产品的沟通。");
        click(view, R.id.zjie_save);
        waitFor(view::isFinishing);
        // Saving an edited submitted summary keeps status 1.
        assertEquals("需求变更频繁，需加强与产品的沟通。", saved.getString("suggest"));
        assertEquals(1, saved.getIntValue("status"));
    }

    @Test
    public void aReportReviewedWhileBeingEditedKeepsWhatTheTeacherSaw() throws Exception {
        BgzjActivity a = list();
        // Row 3 is the unsubmitted monthly report 1103.
        WriteReportActivity w = (WriteReportActivity) open(a, 3);
        click(w, R.id.tlib_title_menu_text);
        assertEquals("修改详情", text(w, R.id.tlib_title_text));
        type(w, R.id.wrd_content, TEXT50);
        // The server marks it reviewed after the editor loaded it, so the refusal must come from
        // the state at save time.
        report(1103).put("subStatus", 2);
        click(w, R.id.wrd_save);
        assertEquals("报告已批阅，不能修改", toast());
        assertFalse(w.isFinishing());
        // The refused save leaves the stored content as it was and the editor open.
        assertNotEquals(TEXT50, report(1103).getString("content"));
    }

    @Test
    public void reviewedReportAndSummaryShowTheTeachersRemarkAndCannotBeChanged() throws Exception {
        BgzjActivity a = list();
        // Row 5 is the reviewed weekly report; the remark view, its byline and the image are shown
        // and the 修改 menu is hidden.
        WriteReportActivity report = (WriteReportActivity) open(a, 5);
        assertEquals("周报内容详实，反思到位，继续保持。", text(report, R.id.jspy));
        assertEquals("刘老师  2026-03-10 10:20", text(report, R.id.jspy_data));
        assertEquals(View.VISIBLE, report.findViewById(R.id.jspy_img).getVisibility());
        assertNotEquals(View.VISIBLE, report.findViewById(R.id.tlib_title_menu_text).getVisibility());

        // Row 1 is the reviewed summary, shown the same way.
        ZjieActivity summary = (ZjieActivity) open(a, 1);
        assertEquals("总结完整，认识深刻。", text(summary, R.id.jspy));
        assertEquals("王老师  2025-07-02 15:00", text(summary, R.id.jspy_data));
        assertNotEquals(View.VISIBLE, summary.findViewById(R.id.tlib_title_menu_text).getVisibility());

        // Row 0, the draft summary, keeps 修改 and shows no remark.
        ZjieActivity draft = (ZjieActivity) open(a, 0);
        assertEquals("修改", text(draft, R.id.tlib_title_menu_text));
        assertNotEquals(View.VISIBLE, draft.findViewById(R.id.jspy).getVisibility());
    }

    @Test
    public void onlyUnsubmittedReportsAndSummariesAreDeletedByALongPress() throws Exception {
        BgzjActivity a = list();
        ListView lv = listView(a);
        // Position 5 is a submitted report: the listener returns false and opens no confirmation
        // dialog.
        assertFalse(lv.getOnItemLongClickListener().onItemLongClick(lv, null, 5, 5));
        settle();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("tishi_delete_bgzj"));

        // Position 4 (report 1103) goes before position 1 (draft summary 1202); deleting position
        // 1 first would shift the rows, and position 4 would then be a submitted report.
        for (int position : new int[]{4, 1}) {
            assertTrue(lv.getOnItemLongClickListener().onItemLongClick(lv, null, position, position));
            settle();
            DialogFragment ask = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("tishi_delete_bgzj");
            assertEquals("是否删除此条记录?", text(ask.getView(), R.id.tlib_dialog_message));
            ask.getView().findViewById(R.id.tlib_dialog_affirm).performClick();
            settle();
            assertEquals("删除成功", toast());
        }
        assertNull(report(1103));
        assertNull(server.find("summaries", "summId", 1202));
        // The four submitted rows remain, in their order.
        assertEquals(Arrays.asList("2025届认识实习总结 [已提交] 已批阅", "2025-03-05日报 [已提交] 已批阅",
                "2026-03-10日报 [已提交] 未批阅", "2026-03-02~2026-03-08周报 [已提交] 已批阅"), rows(a));
    }

    /** ReportActivity (as HomeFragment_ starts it): tabs, plan switch, write in two steps, detail, edit, submit, delete. */
    @Test
    public void legacyReportListWriteEditSubmitAndDelete() throws Exception {
        loggedIn("13800000001");
        ReportActivity r = start(ReportActivity.class);
        // The screen opens on the current plan with one reviewed weekly row.
        assertEquals("2026届顶岗实习", text(r, R.id.tv_type));
        assertEquals(Arrays.asList("2026-03-02~2026-03-08 已批阅"), legacyRows(r));

        // Writing takes two screens: step1 picks type and time, step2 the texts.
        Activity step1 = clickNext(r, R.id.top_tv_set);
        Activity types = clickNext(step1, R.id.rl_select_report_type);
        ListView choice = types.findViewById(R.id.listView_choice);
        // Type list position 1 is 日报.
        choice.performItemClick(null, 1, 1);
        result(step1, types);
        assertEquals("日报", text(step1, R.id.tv_report_type));
        click(step1, R.id.rl_select_report_time);
        confirm(dialog());
        String day = text(step1, R.id.tv_report_time);
        ReportWriteTwoActivity step2 = (ReportWriteTwoActivity) clickNext(step1, R.id.bt_next);
        type(step2, R.id.et_content, TEXT50);
        type(step2, R.id.et_xiaojie, "按计划完成。");
        click(step2, R.id.bt_save);
        assertEquals("保存成功", toast());
        // Saving in step2 finishes both steps and returns to the list.
        assertTrue(step2.isFinishing() && step1.isFinishing());
        JSONObject saved = last("reports");
        assertEquals(day, saved.getString("startTime"));
        assertEquals(0, saved.getIntValue("type"));
        assertEquals(301, saved.getIntValue("planId"));

        click(r, R.id.rb_year);
        // After rb_year the new unsubmitted day comes first, then the earlier submitted daily
        // report.
        assertEquals(Arrays.asList(day + "~" + day + " 未提交", "2026-03-10~2026-03-10 已提交"), legacyRows(r));
        ListView lv = r.findViewById(R.id.lv_datas);
        lv.performItemClick(null, 1, 1);
        ReportInfoActivity info = (ReportInfoActivity) next(r);
        // The detail title joins start and end with a hyphen.
        assertEquals(day + "-" + day, text(info, R.id.top_tv_title));
        assertTrue(html(info).contains(TEXT50));
        ReportUpdateActivity update = (ReportUpdateActivity) clickNext(info, R.id.top_tv_set);
        assertEquals(TEXT50, text(update, R.id.et_content));
        type(update, R.id.et_xiaojie, "按计划完成，明天继续。");
        click(update, R.id.bt_save);
        assertEquals("保存成功", toast());
        assertEquals("按计划完成，明天继续。", saved.getString("description"));
        // Saving the edit only changes description and leaves the report unsubmitted.
        assertEquals(0, saved.getIntValue("subStatus"));
        WebView web = info.findViewById(R.id.wb_info);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "edit://");
        settle();
        assertEquals("提交成功", toast());
        assertEquals(1, saved.getIntValue("subStatus"));

        click(r, R.id.rb_month);
        // Under rb_month, position 1 is report 1103; the long press asks through an AlertDialog.
        assertTrue(lv.getOnItemLongClickListener().onItemLongClick(lv, null, 1, 1));
        positive(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("删除成功", toast());
        assertNull(report(1103));

        SelectPlanActivity plans = (SelectPlanActivity) clickNext(r, R.id.tv_type);
        ((ListView) plans.findViewById(R.id.listView_choice)).performItemClick(null, 1, 1);
        result(r, plans);
        click(r, R.id.rb_year);
        assertEquals("2025届认识实习", text(r, R.id.tv_type));
        // After the plan switch, rb_year shows that plan's daily report.
        assertEquals(Arrays.asList("2025-03-05~2025-03-05 已批阅"), legacyRows(r));
    }

    /** The native detail screens and the HTML detail, started with the extras their callers would give. */
    @Test
    public void legacyDetailScreensShowTheReport() throws Exception {
        loggedIn("13800000001");
        // The id goes in as a String extra; these native titles use the full-width ～ between
        // dates.
        ReportOkInfoActivity ok = start(ReportOkInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReportOkInfoActivity.class).putExtra("isrId", "1101"));
        assertEquals("2026-03-02～2026-03-08", text(ok, R.id.top_tv_title));
        assertEquals("周报内容详实，反思到位，继续保持。", text(ok, R.id.tv_teacher_content));
        // The reviewed report's rating shows as the checked ib_youxiu button.
        assertEquals(R.id.ib_youxiu, ((RadioGroup) ok.findViewById(R.id.rg_select)).getCheckedRadioButtonId());

        // code 3 with checkstatus 0 is an unreviewed report, so 修改 is offered.
        MyWebActivity web = start(MyWebActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyWebActivity.class)
                .putExtra("code", 3).putExtra("checkstatus", 0).putExtra("id", "1103"));
        assertEquals("报告详情", text(web, R.id.tlib_title_text));
        assertEquals("修改", text(web, R.id.tlib_title_menu_text));
        // The detail is HTML loaded into the WebView, so the test searches the loaded data.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.tlib_webview)).getLastLoadDataWithBaseURL().data.contains("2026-04月报"));
        // code 4 with checkstatus 1 shows a summary.
        MyWebActivity summary = start(MyWebActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyWebActivity.class)
                .putExtra("code", 4).putExtra("checkstatus", 1).putExtra("id", "1201"));
        assertEquals("总结详情", text(summary, R.id.tlib_title_text));
        assertTrue(shadowOf((WebView) summary.findViewById(R.id.tlib_webview)).getLastLoadDataWithBaseURL().data.contains("认识实习让我明确了今后的学习方向。"));

        ReportNoInfoActivity draft = start(ReportNoInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReportNoInfoActivity.class).putExtra("isrId", "1103"));
        assertEquals("2026-04-01～2026-04-30", text(draft, R.id.top_tv_title));
        assertEquals(report(1103).getString("content"), text(draft, R.id.tv_content));
        click(draft, R.id.top_tv_set);
        // The edit button passes the same isrId on to the screen it starts.
        assertEquals("1103", shadowOf(draft).getNextStartedActivity().getStringExtra("isrId"));
        click(draft, R.id.bt_submit);
        assertEquals("提交成功", toast());
        assertEquals(1, report(1103).getIntValue("subStatus"));
        // Submitting from the draft screen sets subStatus 1 and closes it.
        assertTrue(draft.isFinishing());
    }

    @Test
    public void homeworkListOpensTheWorkAndSubmitsIt() throws Exception {
        loggedIn("13800000001");
        WorkActivity w = start(WorkActivity.class);
        ListView lv = w.findViewById(R.id.lv_datas);
        // This rows() overload gives a count; the list holds the two homework items.
        assertEquals(2, rows(lv));
        // Adapter position 1 is the first homework, as in the later clicks.
        View first = lv.getAdapter().getView(1, null, lv);
        assertEquals("实习岗位调研报告", text(first, R.id.tv_work_name));
        assertEquals("截止时间：2026-03-31", text(first, R.id.tv_work_time));

        lv.performItemClick(null, 1, 1);
        WorkInfoActivity info = (WorkInfoActivity) next(w);
        assertEquals("2026-03-01-2026-03-31", text(info, R.id.top_tv_title));
        // An unsubmitted homework has no top button.
        assertNotEquals(View.VISIBLE, info.findViewById(R.id.top_tv_set).getVisibility());
        assertTrue(html(info).contains("调研所在岗位的职责"));
        click(info, R.id.ly_submit);
        assertEquals("提交成功", toast());
        assertTrue(info.isFinishing());
        // The submission stores workId as a String.
        assertEquals("1301", last("workSubmissions").getString("workId"));

        // Resuming the list reloads it, so the tab below reflects the submission just made.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(w); // back on the list, which reloads
        settle();
        // 我的作业 lists the submitted work only (1302 is saved, not submitted) and opens it.
        click(w, R.id.rb_my_work);
        assertEquals(1, rows(lv));
        assertEquals("实习岗位调研报告", text(lv.getAdapter().getView(1, null, lv), R.id.tv_work_name));
        lv.performItemClick(null, 1, 1);
        WorkInfoActivity again = (WorkInfoActivity) next(w);
        assertEquals("2026-03-01-2026-03-31", text(again, R.id.top_tv_title));
        assertTrue(html(again).contains("已提交"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.top_tv_set).getVisibility());
        click(again, R.id.ly_submit);
        // Submitting a homework a second time fails.
        assertEquals("提交失败", toast());

        click(w, R.id.rb_release_work);
        // A saved homework offers 修改, which opens it in the report editor; submitting it there submits the homework.
        lv.performItemClick(null, 2, 2);
        WorkInfoActivity saved = (WorkInfoActivity) next(w);
        assertEquals("修改", text(saved, R.id.top_tv_set));
        assertEquals(View.VISIBLE, saved.findViewById(R.id.top_tv_set).getVisibility());
        ReportUpdateActivity editor = (ReportUpdateActivity) clickNext(saved, R.id.top_tv_set);
        assertEquals("公司倡导客户第一、团队协作。", text(editor, R.id.et_content));
        type(editor, R.id.et_xiaojie, "学会了从客户角度思考问题。");
        // Submitting from the report editor submits the homework answer with the new description.
        click(editor, R.id.bt_submit);
        assertEquals("提交成功", toast());
        JSONObject answer = server.find("workSubmissions", "workId", "1302");
        assertEquals(1, answer.getIntValue("subStatus"));
        assertEquals("学会了从客户角度思考问题。", answer.getString("description"));
    }
}
