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
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.LazyViewPager;
import com.solvador.braleto.braleto.activity.practice.DiscussInfoActivity;
import com.solvador.braleto.braleto.activity.practice.InformationInfoActivity;
import com.solvador.braleto.braleto.activity.practice.InitiateDiscussionActivity;
import com.solvador.braleto.braleto.activity.practice.MyActivity;
import com.solvador.braleto.braleto.activity.practice.ReplyActivity;
import com.solvador.braleto.braleto.activity.wdsc.WdscActivity;
import com.solvador.braleto.braleto.fragment.TabMainActivity;
import com.solvador.braleto.braleto.fragment.TabMainOtherActivity;
import com.solvador.braleto.braleto.utils.SpTools;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.List;

import view.XlistView.XListView;

/** The news and Q&A circle of the 新鲜事 tab. */
public class CircleTest extends AppTest {

    @Test
    public void newsTypesListAndDetail() throws Exception {
        TabMainOtherActivity a = circle();
        assertEquals("[全部, 实习动态, 就业资讯, 政策解读]", tabs(a).toString());
        // The first page holds 10 news items.
        List<String> all = titles(shownList(a));
        assertEquals(10, all.size());
        assertEquals("2026届顶岗实习动员大会召开", all.get(0));
        View first = row(shownList(a), 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_picture).getVisibility());
        assertEquals("1收藏", text(first, R.id.tv_num));
        // The third row has no picture, so its image view is gone.
        assertEquals(View.GONE, row(shownList(a), 2).findViewById(R.id.img_picture).getVisibility()); // no picture

        tab(a, "政策解读");
        assertEquals("[高校毕业生就业补贴政策解读, 社保缴纳常见问题解答]", titles(shownList(a)).toString());
        clickRow(shownList(a), 0);
        Activity detail = next(a);
        assertTrue(detail instanceof InformationInfoActivity);
        // Opening the detail has already raised the server's read count to 14.
        assertEquals(14, server.find("infoMessages", "msgId", 104).getIntValue("readNum"));
        String page = html(detail);
        assertTrue(page, page.contains("高校毕业生就业补贴政策解读") && page.contains("href=\"collect://\""));
        // Image paths in the page are prefixed with the server's base url.
        assertTrue(page.contains("<img src=\"" + server.url() + "/files/news_3.jpg\""));

        tab(a, "全部");
        // Returning to 全部 shows the same first page as before.
        assertEquals(all, titles(shownList(a)));
    }

    @Test
    public void favouriteLinksAddAndRemoveBothWays() throws Exception {
        TabMainOtherActivity a = circle();
        clickRow(shownList(a), 0);
        Activity news = next(a);
        // Adds news 101 to the favourites with favouriteType "0"; the page then offers the cancel
        // link.
        follow(news, "collect://");
        assertEquals("添加收藏成功", toast());
        assertNotNull(favourite("0", 101));
        assertTrue(html(news).contains("href=\"cancel://\""));
        follow(news, "cancel://");
        assertEquals("取消收藏成功", toast());
        assertNull(favourite("0", 101));
        assertTrue(html(news).contains("href=\"collect://\""));

        // Switches to the Q&A list, whose favourites use favouriteType "1".
        click(a, R.id.rb_acn_peo);
        clickRow(shownList(a), indexOf(titles(shownList(a)), "实习期间住宿怎么解决？"));
        Activity question = next(a);
        // Question 202 starts as a favourite, so its page offers cancel first.
        follow(question, "cancel://");
        assertEquals("取消收藏成功", toast());
        assertNull(favourite("1", 202));
        follow(question, "collect://");
        assertEquals("添加收藏成功", toast());
        assertNotNull(favourite("1", 202));
        assertTrue(html(question).contains("href=\"cancel://\""));
    }

    @Test
    public void questionsShowAnonymousAndTakeAnswers() throws Exception {
        TabMainOtherActivity a = circle();
        // The write button shows only on the Q&A list.
        assertEquals(View.GONE, a.findViewById(R.id.ib_write).getVisibility());
        click(a, R.id.rb_acn_peo);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ib_write).getVisibility());
        assertEquals("[全部, 实习求助, 经验分享, 生活交流]", tabs(a).toString());
        ListView list = shownList(a);
        assertEquals(4, titles(list).size());
        View anonymous = row(list, indexOf(titles(list), "实习期间住宿怎么解决？"));
        assertEquals("匿名", text(anonymous, R.id.tv_name));
        // An anonymous asker gets the default head image.
        assertEquals(R.drawable.head, shadowOf(anonymous.findViewById(R.id.iv_head).getBackground()).getCreatedFromResId());
        View named = row(list, indexOf(titles(list), "实习单位不签三方协议怎么办？"));
        assertEquals("娜娜", text(named, R.id.tv_name));
        // The count text joins the answer count and the favourite count.
        assertEquals("1 回答0 收藏", text(named, R.id.tv_num));
        tab(a, "生活交流");
        assertEquals("[实习期间住宿怎么解决？]", titles(shownList(a)).toString());
        tab(a, "实习求助");

        clickRow(shownList(a), indexOf(titles(shownList(a)), "实习单位不签三方协议怎么办？"));
        Activity detail = next(a);
        assertTrue(detail instanceof DiscussInfoActivity);
        // Empty for another student's question, while the delete test shows 删除 for an own
        // question.
        assertEquals("", text(detail, R.id.top_tv_set));
        assertTrue(html(detail).contains("可以先签实习协议"));
        follow(detail, "answer://");
        // The nickname is set before the reply screen opens, and the new answer is shown under it.
        SpTools.setString(RuntimeEnvironment.getApplication(), "nickName", "小张");
        Activity reply = next(detail);
        assertTrue(reply instanceof ReplyActivity);
        type(reply, R.id.et_content, "找学校的实习指导老师确认。");
        click(reply, R.id.bt_next);
        assertEquals("回复成功", toast());
        assertTrue(reply.isFinishing());
        JSONObject answer = last("infoAnswers");
        // The answer points at question 201, and open "1" marks it as named; anonymous answers
        // store "0".
        assertEquals("201", answer.getString("queId"));
        assertEquals("1", answer.getString("open"));
        // The detail page reloads once resumed, which brings in the new answer.
        backTo(detail);
        assertTrue(html(detail).contains("<b>小张</b>"));
        assertTrue(html(detail).contains("找学校的实习指导老师确认。"));
    }

    @Test
    public void ownQuestionCanBeDeleted() throws Exception {
        TabMainOtherActivity a = circle();
        click(a, R.id.rb_acn_peo);
        clickRow(shownList(a), indexOf(titles(shownList(a)), "第一次实习需要注意什么？"));
        Activity detail = next(a);
        TextView delete = detail.findViewById(R.id.top_tv_set);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        // The confirmation dialog; its bt_close button confirms the delete in this flow.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("你确定要删除该讨论？", text(dialog.findViewById(R.id.tv_text)));
        JSONObject question = server.find("infoQuestions", "queId", 203);
        String asker = question.getString("stuId");
        // Hands the question to student 1002 for a moment, so the server refuses the delete; the
        // asker is restored afterwards.
        question.put("stuId", "1002");
        dialog.findViewById(R.id.bt_close).performClick();
        settle();
        assertEquals("只能删除自己发布的问题", toast());
        assertFalse(detail.isFinishing());
        question.put("stuId", asker);
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_close).performClick();
        settle();
        assertEquals("删除成功", toast());
        assertTrue(detail.isFinishing());
        assertNull(server.find("infoQuestions", "queId", 203));
        // Deleting a question also removes its answers.
        assertNull(server.find("infoAnswers", "queId", 203));
    }

    @Test
    public void askedQuestionShowsInListAndMine() throws Exception {
        TabMainOtherActivity a = circle();
        Activity ask = ask(a);
        assertTrue(ask instanceof InitiateDiscussionActivity);
        RadioGroup types = ask.findViewById(R.id.rg_select);
        assertEquals("[实习求助, 经验分享, 生活交流]", radios(types).toString());
        type(ask, R.id.et_title, "实习工资一般多少？");
        type(ask, R.id.et_content, "想了解一下软件专业的实习工资。");
        // The second type option stores typeId "2".
        types.getChildAt(1).performClick();
        click(ask, R.id.top_tv_set);
        assertEquals("发布成功", toast());
        assertTrue(ask.isFinishing());
        JSONObject q = last("infoQuestions");
        assertEquals("实习工资一般多少？", q.getString("title"));
        assertEquals("2", q.getString("typeId"));
        assertEquals("1", q.getString("open"));
        assertEquals("1001", q.getString("stuId"));

        // The new question appears at the top only after a refresh.
        pullToRefresh(shownList(a));
        assertEquals("实习工资一般多少？", titles(shownList(a)).get(0));
        assertEquals("小张", text(row(shownList(a), 0), R.id.tv_name));
        Activity mine = clickNext(a, R.id.ib_head);
        click(mine, R.id.rb_issue);
        // rb_issue lists the student's own questions, the new one first.
        assertEquals("[实习工资一般多少？, 第一次实习需要注意什么？]", titles(list(mine.getWindow().getDecorView())).toString());
    }

    @Test
    public void myPageListsFavouritesAndOwnQuestions() throws Exception {
        TabMainOtherActivity a = circle();
        Activity mine = clickNext(a, R.id.ib_head);
        assertTrue(mine instanceof MyActivity);
        View root = mine.getWindow().getDecorView();
        ListView news = list(root);
        assertEquals("[春季校园招聘会将于3月举行]", titles(news).toString());
        clickRow(news, 0);
        // Read from the started intent: the row opens the news detail with the msgId and status
        // extras.
        Intent opened = shadowOf(mine).getNextStartedActivity();
        assertEquals(InformationInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("102", opened.getStringExtra("msgId"));
        assertEquals("0", opened.getStringExtra("status"));

        // Picks the 讨论 switch by its label.
        click(root, "讨论");
        ListView questions = list(root);
        assertEquals("[实习期间住宿怎么解决？]", titles(questions).toString());
        assertEquals("匿名", text(row(questions, 0), R.id.tv_name));
        clickRow(questions, 0);
        Activity fav = next(mine);
        assertTrue(fav instanceof DiscussInfoActivity);
        assertTrue(html(fav).contains("单位不提供宿舍"));

        click(mine, R.id.rb_issue);
        ListView own = list(root);
        assertEquals("[第一次实习需要注意什么？]", titles(own).toString());
        clickRow(own, 0);
        Activity detail = next(mine);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.top_tv_set).getVisibility());
        assertTrue(html(detail).contains("多问多记，按时打卡。"));
    }

    @Test
    public void legacyNewsTabAndItsFavouritesScreen() throws Exception {
        loggedIn("13800000001");
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        // The older main screen uses the same tab layout and news lists.
        TabMainActivity a = start(TabMainActivity.class);
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(1).select();
        settle();
        assertEquals("[全部, 实习动态, 就业资讯, 政策解读]", tabs(a).toString());
        assertEquals(10, titles(shownList(a)).size());
        loadMore(shownList(a));
        assertEquals(12, titles(shownList(a)).size());
        assertEquals("2026届顶岗实习动员大会召开", titles(shownList(a)).get(0));

        // Adds news favourites 101 to 112 except 102, which the student already has. That makes
        // 12, more than one page of 10.
        for (int id = 101; id <= 112; id++) {
            if (id != 102) server.table("infoFavorites").add(new JSONObject().fluentPut("stuId", 1001).fluentPut("favoriteType", "0").fluentPut("id", id));
        }
        Activity wdsc = clickNext(a, R.id.tlib_title_menu_text);
        assertTrue(wdsc instanceof WdscActivity);
        ListView list = wdsc.findViewById(R.id.tlib_xlistview);
        assertEquals(10, titles(list).size());
        assertEquals("面试礼仪与技巧", titles(list).get(0));
        // This list's footer reads 点击加载更多, not the 查看更多 that loadMore expects, so it is tapped
        // directly.
        assertEquals("点击加载更多", text(footer(list)));
        footer(list).performClick();
        settle();
        assertEquals(12, titles(list).size());
        // The stored 102 favourite comes last.
        assertEquals("春季校园招聘会将于3月举行", titles(list).get(11));
        clickRow(list, 11);
        Activity detail = next(wdsc);
        assertTrue(detail instanceof InformationInfoActivity);
        assertTrue(html(detail).contains("href=\"cancel://\""));
        // The share link is built from the server url and the msgId.
        assertEquals(server.url() + "/app/infoMessageService/getInfoMessageDetailShare?msgId=102", detail.getIntent().getStringExtra("shareurl"));
    }

    @Test
    public void listsAppendOnLoadMoreAndRestartOnRefresh() throws Exception {
        TabMainOtherActivity a = circle();
        // The second page is appended, bringing the list to 12.
        loadMore(shownList(a));
        List<String> both = titles(shownList(a));
        assertEquals(12, both.size());
        assertEquals("2026届顶岗实习动员大会召开", both.get(0));
        assertEquals("面试礼仪与技巧", both.get(11));
        pullToRefresh(shownList(a));
        // A refresh restarts at the first page of 10.
        assertEquals(10, titles(shownList(a)).size());
        loadMore(shownList(a));
        tab(a, "实习动态");
        // Another type's list has its own paging; 实习动态 holds 6 items.
        assertEquals(6, titles(shownList(a)).size());

        for (int i = 0; i < 10; i++) {
            // Ten extra questions by student 1002 under typeId 3, so the Q&A list fills more than
            // one page.
            server.table("infoQuestions").add(new JSONObject().fluentPut("queId", 100 + i).fluentPut("typeId", 3).fluentPut("stuId", 1002)
                    .fluentPut("open", "1").fluentPut("title", "问题" + i).fluentPut("content", "内容").fluentPut("createTime", "2026-02-1" + i + " 10:00"));
        }
        click(a, R.id.rb_acn_peo);
        // The first page is capped at 10, and loading more brings in the remaining 4 of 14.
        assertEquals(10, titles(shownList(a)).size());
        loadMore(shownList(a));
        assertEquals(14, titles(shownList(a)).size());
        assertEquals("实习周记每周要写多少字？", titles(shownList(a)).get(0));
    }

    @Test
    public void askAndAnswerKeepTheirRules() throws Exception {
        TabMainOtherActivity a = circle();
        Activity ask = ask(a);
        type(ask, R.id.et_title, "标题");
        click(ask, R.id.top_tv_set);
        // Missing content is caught first, then the missing type.
        assertEquals("请输入内容", toast());
        type(ask, R.id.et_content, "内容");
        click(ask, R.id.top_tv_set);
        assertEquals("请选择分类", toast());
        // Refused posts leave the table at its 4 rows.
        assertEquals(4, server.table("infoQuestions").size());

        clickRow(shownList(a), indexOf(titles(shownList(a)), "实习周记每周要写多少字？"));
        Activity detail = next(a);
        follow(detail, "answer://");
        Activity reply = next(detail);
        // Clears the nickname after the reply screen is open; the check runs when the answer is
        // sent.
        SpTools.setString(RuntimeEnvironment.getApplication(), "nickName", "");
        type(reply, R.id.et_content, "八百字左右。");
        click(reply, R.id.bt_next);
        // Without a nickname only anonymous answers pass, and nothing is stored.
        assertEquals("没有昵称时，只能匿名回答问题", toast());
        assertEquals(3, server.table("infoAnswers").size());
        // The checkbox makes the answer anonymous, stored with open "0".
        reply.findViewById(R.id.checkBox).performClick();
        click(reply, R.id.bt_next);
        assertEquals("回复成功", toast());
        assertEquals("0", last("infoAnswers").getString("open"));
        backTo(detail);
        assertTrue(html(detail).contains("<b>匿名</b>"));
    }

    // ---- helpers ----

    /** The app's main screen on its 新鲜事 tab, for the student of school 11, on a touch screen. */
    private TabMainOtherActivity circle() {
        // Touch mode is switched on before the screen starts, and tab index 1 is the 新鲜事 tab.
        loggedIn("13800000001");
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        TabMainOtherActivity a = start(TabMainOtherActivity.class);
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(1).select();
        settle();
        return a;
    }

    /** The Q&A tab, then the write button: the form to ask a question. */
    private static Activity ask(Activity a) throws Exception {
        click(a, R.id.rb_acn_peo);
        return clickNext(a, R.id.ib_write);
    }

    private JSONObject favourite(String type, int id) {
        // Matches the student's favourites on both the type string and the item id; null when none
        // matches.
        for (JSONObject f : server.where("infoFavorites", "stuId", 1001)) if (type.equals(f.getString("favoriteType")) && f.getIntValue("id") == id) return f;
        return null;
    }

    /** The type tabs of the shown type pager. */
    private static List<String> tabs(Activity a) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabRow(a).getChildCount(); i++) names.add(text(tabRow(a).getChildAt(i)));
        return names;
    }

    private static void tab(Activity a, String name) {
        // An unknown name gives index -1, so getChildAt returns null and the click throws.
        tabRow(a).getChildAt(tabs(a).indexOf(name)).performClick();
        settle();
    }

    private static ViewGroup tabRow(Activity a) {
        // The first shown indicator view; its first child holds one view per type tab.
        return (ViewGroup) find(a.getWindow().getDecorView(), ScrollIndicatorView.class).getChildAt(0);
    }

    /** The list of the page the type pager shows. */
    private static XListView shownList(Activity a) {
        LazyViewPager pager = find(a.getWindow().getDecorView(), LazyViewPager.class);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewGroup holder = (ViewGroup) pager.getChildAt(i);
            // The pager lays its pages side by side, one width apart, so the shown page sits at
            // currentItem × width. Pages not yet filled have no child and are skipped.
            if (holder.getLeft() == pager.getCurrentItem() * pager.getWidth() && holder.getChildCount() > 0) return (XListView) holder.getChildAt(0);
        }
        throw new AssertionError("no page shown");
    }

    private static ListView list(View root) {
        return find(root, ListView.class);
    }

    /** The first shown view of that type, depth first. */
    private static <T extends View> T find(View v, Class<T> type) {
        // Only shown views match, so lists on hidden pages or screens are passed over.
        return type.cast(find(v, x -> type.isInstance(x) && x.isShown()));
    }

    private static void click(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        // Views whose text contains the label count as matches. The first one is clicked, and an
        // empty result throws.
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        settle();
    }

    private static List<String> titles(ListView list) {
        return texts(list, R.id.tv_title);
    }

    private static void clickRow(ListView list, int i) {
        // Item positions count the list's header views, so the header count is added before the
        // click.
        int position = i + list.getHeaderViewsCount();
        list.performItemClick(row(list, i), position, list.getAdapter().getItemId(position));
        settle();
    }

    private static int indexOf(List<String> titles, String title) {
        // The failure message lists the titles that were shown.
        assertTrue(titles + " has " + title, titles.contains(title));
        return titles.indexOf(title);
    }

    private static List<String> radios(RadioGroup group) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) names.add(text(group.getChildAt(i)));
        return names;
    }

    /** Taps the list's "查看更多" footer; the list loads 2 s later. */
    private static void loadMore(XListView list) {
        // Guards that the footer is in its 查看更多 state before tapping it.
        assertEquals("查看更多", text(footer(list)));
        footer(list).performClick();
        later(2000);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Scrolls the list to its top, pulls it down past its header and lets go; the list reloads 2 s later. */
    private static void pullToRefresh(XListView list) {
        // The pull only refreshes from the top, so the list is scrolled there first.
        list.setSelection(0);
        settle();
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        // A 300-pixel drag downward, ending in the up event at the same point.
        list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 320, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 320, 0));
        later(2000);
    }

    /** The screen shows again once the one on top of it has closed. */
    private static void backTo(Activity a) {
        // Robolectric does not resume the screen below on its own, so onResume is called here.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(a);
        settle();
    }

    /** Taps a link of the shown page, as the web view hands it to the screen. */
    private static void follow(Activity a, String link) {
        WebView web = a.findViewById(R.id.wb_info);
        // The link must be on the page, or the failure message shows the page.
        assertTrue(html(a) + " links " + link, html(a).contains("href=\"" + link + "\""));
        // true means the app handled the link itself instead of letting the web view load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        settle();
    }
}
