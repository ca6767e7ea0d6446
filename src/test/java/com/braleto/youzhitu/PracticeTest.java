/*
 * Robolectric tests drive the internship screens the way a user would. Each test logs in the
 * seeded student, opens a screen from the home grid by its title, fills fields and pickers, taps
 * submit, and then checks the toast, the shown text and the rows the server fixture stored.
 * Choosers are separate activities whose result is handed back to the calling screen with
 * result(), so a pick must come before that hand-back. Server rows written by one step are read by
 * later steps of the same test, such as the records list after a new application or the
 * pending-change check after a first change.
 */
package com.braleto.youzhitu;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.solvador.braleto.braleto.activity.home.application.AddComActivity;
import com.solvador.braleto.braleto.activity.home.application.ApplicationActivity;
import com.solvador.braleto.braleto.activity.home.application.SelectComActivity;
import com.solvador.braleto.braleto.activity.home.application.UpdateApplicationActivity;
import com.solvador.braleto.braleto.activity.home.application.other.AddCompanyActivity;
import com.solvador.braleto.braleto.activity.home.attendance.AttendanceRecordActivity;
import com.solvador.braleto.braleto.activity.home.attendance.ExemptActivity;
import com.solvador.braleto.braleto.activity.home.change.ChangeActivity;
import com.solvador.braleto.braleto.activity.home.plan.PlanInfoActivity;
import com.solvador.braleto.braleto.activity.home.record.NewsInfoActivity;
import com.solvador.braleto.braleto.activity.home.record.NewsUpdateActivity;
import com.solvador.braleto.braleto.activity.home.record.RecordActivity;
import com.solvador.braleto.braleto.activity.home.record.RecordInfoActivity;
import com.solvador.braleto.braleto.activity.home.record.RecordInfoInfoActivity;
import com.solvador.braleto.braleto.activity.my.score.ScoreActivity;
import com.solvador.braleto.braleto.fragment.TabMainOtherActivity;
import com.solvador.braleto.braleto.utils.SpTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/** The internship plan, application, records, change and scores, reached from the home grid. */
public class PracticeTest extends AppTest {
    /**
     * Login of the seeded student; loggedIn and student both take it as the key of that student.
     */
    private static final String ME = "13800000001";

    // ---- the jobs ----

    @Test
    public void planShowsTheCurrentPlanAndSwitches() throws Exception {
        // Plan text is checked in the HTML the page renders, not in separate views.
        Activity plan = open(home(), "实习计划");
        assertTrue(plan instanceof PlanInfoActivity);
        assertTrue(html(plan).contains("2026届顶岗实习"));
        assertTrue(html(plan).contains("顶岗实习为期六个月"));

        // The title-bar menu opens the plan chooser; the entry order asserted here is the one pick
        // indexes into, so index 1 below is the second plan.
        Activity select = clickNext(plan, com.trj.tlib.R.id.tlib_title_menu_text);
        assertEquals(asList("2026届顶岗实习", "2025届认识实习"), texts(select.findViewById(R.id.listView_choice), R.id.textView_type_name));
        pick(select.findViewById(R.id.listView_choice), 1);
        // The assertions that follow read the page only after the chooser's result has been handed
        // back.
        result(plan, select);
        assertTrue(html(plan).contains("2025届认识实习"));
        assertTrue(html(plan).contains("认识实习为期六个月"));
    }

    @Test
    public void newApplicationIsStoredWithItsPhotosAndShowsInTheRecords() throws Exception {
        Activity a = open(home(), "实习申请");
        assertTrue(a instanceof ApplicationActivity);
        Activity companies = clickNext(a, R.id.rl_select_com);
        ListView hot = companies.findViewById(com.trj.tlib.R.id.tlib_xlistview);
        // The company chooser is a paged list; index 0 is the first company of this order.
        assertEquals(asList("西安博锐软件有限公司", "西安秦川数控机床有限公司", "杭州云栖网络科技有限公司"), texts(hot, R.id.textView_type_name));
        pick(hot, 0);
        result(a, companies);
        assertEquals("西安博锐软件有限公司", text(a, R.id.tv_com));

        type(a, R.id.tv_job, "Android开发实习生");
        // The three indexes pick one entry per level of the cascading job-type dialog; the field
        // shows the three level names joined without separators, and the same picks give the
        // stored type ids 1, 11 and 112 checked after submit.
        choose(a, R.id.rl_select_job_type, 0, 0, 1);
        assertEquals("信息技术软件开发Android开发", text(a, R.id.tv_job_type));
        type(a, R.id.et_teacher, "王建国");
        type(a, R.id.et_teacher_tel, "13912345678");
        type(a, R.id.et_zhize, "移动端开发");
        choose(a, R.id.rl_select_address, 0, 0);
        assertEquals("陕西省西安市", text(a, R.id.tv_address));
        type(a, R.id.et_info_address, "雁塔区科技路1号");
        // The marker is read only after settle, so work queued by typing the detail address has
        // run; its latitude is the value later stored as addresslat.
        settle();
        LatLng marker = ((MapView) a.findViewById(R.id.mv_map)).getMap().getMapScreenMarkers().get(0).getPosition();
        assertEquals(34.263161, marker.latitude, 1e-6);
        assertEquals(108.948024, marker.longitude, 1e-6);
        // Months are passed 1-based: month 3 and day 1 show as 2026-03-01 in the start field.
        date(a, R.id.tv_start_time_ll, 2026, 3, 1);
        date(a, R.id.tv_end_time_ll, 2026, 6, 30);
        assertEquals("2026-03-01", text(a, R.id.tv_start_time));
        type(a, R.id.et_xinzi, "4000");
        yes(a, R.id.rl_select_third_agree);
        assertEquals("已签订", text(a, R.id.tv_job_third_agree));
        photos(a, R.id.gv_img_agree, "agree1.jpg", "agree2.jpg");
        yes(a, R.id.rl_select_third_tou);
        assertEquals("已投保", text(a, R.id.tv_job_third_tou));
        photos(a, R.id.gv_img_tou, "insure1.jpg");

        // The form is not checked for isFinishing at once; waitFor polls until submitting has
        // closed it.
        click(a, R.id.bt_next);
        waitFor(a::isFinishing);
        assertEquals("提交申请成功", toast());
        // last gives the newest row of the table, which is the application just submitted.
        JSONObject app = last("applications");
        assertEquals(601, app.getIntValue("enpId"));
        assertEquals("Android开发实习生", app.getString("jobName"));
        assertEquals(asList(1, 11, 112), asList(app.getIntValue("jobLargeTypeId"), app.getIntValue("jobMiddleTypeId"), app.getIntValue("jobSmallTypeId")));
        assertEquals(asList(27, 2701, 4000), asList(app.getIntValue("proId"), app.getIntValue("cityId"), app.getIntValue("salary")));
        assertEquals("34.263161", app.getString("addresslat"));
        // Dates are stored as epoch milliseconds and turned back into text with day for
        // comparison.
        assertEquals("2026-03-01", day(app.getLongValue("startDate")));
        assertEquals("2026-06-30", day(app.getLongValue("endDate")));
        // Status 0 is a new application; the records screen shows it with the not-yet-started
        // label checked at the end of this test.
        assertEquals(0, app.getIntValue("status"));
        assertEquals(2, app.getJSONArray("agreePics").size());
        assertEquals(1, app.getJSONArray("insurePics").size());
        // Each stored picture URL is fetched and decoded; because photos writes every file with
        // its own name as its content, the decoded text proves which files were uploaded.
        List<String> stored = new ArrayList<>();
        for (Object url : app.getJSONArray("agreePics")) stored.add(new String(fetch((String) url), StandardCharsets.UTF_8));
        // Sorting makes the check independent of the order the uploads were stored in.
        stored.sort(null);
        assertEquals(asList("agree1.jpg", "agree2.jpg"), stored);

        // A successful submit leads on to the records screen, which next returns.
        Activity records = next(a);
        assertTrue(records instanceof RecordActivity);
        assertEquals("Android开发实习生", texts(records.findViewById(R.id.lv_datas), R.id.tv_pre_name).get(0));
        assertEquals("待开始", texts(records.findViewById(R.id.lv_datas), R.id.tv_status).get(0));
    }

    @Test
    public void recordsOfTheChosenPlanOpenTheDetailAndTheBaseInfo() throws Exception {
        Activity records = open(home(), "实习记录");
        // Records open on the current plan, which lists two applications: one cancelled and one in
        // progress.
        assertEquals("2026届顶岗实习", text(records, R.id.tv_plan));
        ListView list = records.findViewById(R.id.lv_datas);
        assertEquals(asList("前端开发实习生", "Java开发工程师"), texts(list, R.id.tv_pre_name));
        assertEquals(asList("已取消", "进行中"), texts(list, R.id.tv_status));

        Activity plans = clickNext(records, R.id.tv_plan);
        pick(plans.findViewById(R.id.listView_choice), 1);
        result(records, plans);
        assertEquals("2025届认识实习", text(records, R.id.tv_plan));
        // The same ListView object is asserted again, so the plan switch refreshes the list in
        // place rather than building a new one.
        assertEquals(asList("已结束"), texts(list, R.id.tv_status));
        assertEquals("实习企业：西安秦川数控机床有限公司", texts(list, R.id.tv_enp_name).get(0));

        pick(list, 0);
        Activity detail = next(records);
        assertTrue(detail instanceof RecordInfoActivity);
        assertTrue(html(detail).contains("已结束"));
        Activity base = link(detail, "info://");
        assertTrue(base instanceof RecordInfoInfoActivity);
        assertTrue(html(base).contains("数控操作员"));
        assertTrue(html(base).contains("张伟"));
        // The base-info title menu offers editing.
        assertEquals("修改", text(base, com.trj.tlib.R.id.tlib_title_menu_text));
    }

    @Test
    public void changeOfTheEndDateAndOfTheAddressIsStored() throws Exception {
        Activity tab = home();
        Activity change = open(tab, "实习变更");
        assertTrue(change instanceof ChangeActivity);
        // A new change screen starts on the time kind, with the application's current start and
        // end dates shown.
        assertEquals("时间", text(change, R.id.tv_change));
        assertEquals("开始时间：2026.01.05", text(change, R.id.tv_start_time2));
        assertEquals("2026.06.30", text(change, R.id.tv_end_time));
        date(change, R.id.rl_select_end_time, 2026, 6, 15);
        click(change, R.id.bt_next);
        assertEquals("变更成功", toast());
        // A time change closes the screen right after the success toast, without waiting.
        assertTrue(change.isFinishing());
        // Index 0 is this time change; the address change submitted later in this test becomes
        // index 1.
        JSONObject time = server.table("applicationChanges").getJSONObject(0);
        // changeType 0 marks a time change and appId 501 is the in-progress application.
        assertEquals(asList(501, 0, "2026-06-15"), asList(time.getIntValue("appId"), time.getIntValue("changeType"), day(time.getLongValue("endDate"))));

        change = open(tab, "实习变更");
        Activity kinds = clickNext(change, R.id.rl_select_change);
        assertEquals(asList("时间", "地址"), texts(kinds.findViewById(R.id.listView_choice), R.id.textView_type_name));
        pick(kinds.findViewById(R.id.listView_choice), 1);
        result(change, kinds);
        assertEquals("地址", text(change, R.id.tv_change));
        // Choosing the address kind shows the detail-address field that the time kind does not
        // need.
        assertTrue(change.findViewById(R.id.et_info_address).isShown());
        // Province index 0 and city index 2 give the city name stored below.
        choose(change, R.id.rl_select_address, 0, 2);
        type(change, R.id.et_info_address, "秦都区人民路1号");
        settle();
        assertEquals(34.3297, ((MapView) change.findViewById(R.id.mv_map)).getMap().getMapScreenMarkers().get(0).getPosition().latitude, 1e-4);
        click(change, R.id.bt_next);
        // Each change kind has its own success toast: the address kind uses the submit text, the
        // time kind the change text.
        assertEquals("提交申请成功", toast());
        JSONObject address = server.table("applicationChanges").getJSONObject(1);
        // changeType 1 marks an address change; the latitude is stored as text and the map marker
        // is compared with a tolerance of 1e-4.
        assertEquals(asList(1, "咸阳市", "秦都区人民路1号", "34.3297"),
                asList(address.getIntValue("changeType"), address.getString("city"), address.getString("detailAddress"), address.getString("addresslat")));
    }

    @Test
    public void scoresOfTheChosenPlan() throws Exception {
        Activity score = open(home(), "我的成绩");
        assertTrue(score instanceof ScoreActivity);
        assertEquals("2026届顶岗实习", text(score, R.id.tv_plan));
        // The current plan has no grade yet, so both score fields show the not-rated text and the
        // item list is empty.
        assertEquals("未评定", text(score, R.id.tv_sum_score));
        assertEquals("未评定", text(score, R.id.tv_score_grade));
        assertEquals(0, texts(score.findViewById(R.id.lv_datas), R.id.tv_name).size());

        Activity plans = clickNext(score, R.id.tv_plan);
        pick(plans.findViewById(R.id.listView_choice), 1);
        result(score, plans);
        assertEquals("85分", text(score, R.id.tv_sum_score));
        assertEquals("良好", text(score, R.id.tv_score_grade));
        ListView list = score.findViewById(R.id.lv_datas);
        assertEquals(asList("企业评价", "学校评价", "实习总结"), texts(list, R.id.tv_name));
        // Each item row shows its score and its weight; the first item has 88 points at 40
        // percent.
        assertEquals(asList("88分", "(40%)"), asList(texts(list, R.id.tv_score).get(0), texts(list, R.id.tv_percent).get(0)));
    }

    @Test
    public void legacyCompanyPickersWork() throws Exception {
        loggedIn(ME);
        // The company chooser is started directly here and lists five companies before filtering.
        SelectComActivity select = start(SelectComActivity.class);
        ListView list = select.findViewById(R.id.listView_choice);
        assertEquals(5, texts(list, R.id.textView_type_name).size());
        type(select, R.id.et_sousuo, "西安");
        // Typing into the search field filters the five names down to the three containing the
        // search text.
        assertEquals(asList("西安博锐软件有限公司", "西安秦川数控机床有限公司", "西安高新智联科技有限公司"), texts(list, R.id.textView_type_name));
        pick(list, 2);
        assertEquals(1, shadowOf(select).getResultCode());
        // Picking row 2 sets result code 1 and returns the company id as a string extra.
        assertEquals("604", shadowOf(select).getResultIntent().getStringExtra("id"));

        ExemptActivity exempt = start(ExemptActivity.class);
        Activity add = clickNext(exempt, R.id.top_tv_set);
        assertTrue(add instanceof AddComActivity);
        type(add, R.id.et_name, "西安鼓楼文化传媒有限公司");
        // With no indexes the industry dialog keeps its default selection, which is stored as
        // largeJobTypeId 1.
        choose(add, R.id.rl_select_hangye);
        choose(add, R.id.rl_select_address, 0, 0);
        type(add, R.id.et_info_address, "碑林区南大街10号");
        // The company kind is stored as index plus one: index 2 gives enp_property 3, as index 0
        // gives 1 in the unknown-company test.
        property(add, R.id.rl_select_xingzhi, 2);
        click(add, R.id.bt_submit);
        assertEquals("添加企业成功", toast());
        JSONObject e = server.find("enterprises", "enp_name", "西安鼓楼文化传媒有限公司");
        assertEquals(asList("陕西省", "西安市", "3", "1"), asList(e.getString("province"), e.getString("city"), e.getString("enp_property"), e.getString("largeJobTypeId")));
    }

    @Test
    public void legacyNewsScreensShowTheirContent() throws Exception {
        loggedIn(ME);
        // Coordinates are set as system properties before the news map starts; the marker latitude
        // asserted below equals the value set here.
        System.setProperty("location.lat", "34.2566");
        System.setProperty("location.lon", "108.9342");
        NewsInfoActivity map = start(NewsInfoActivity.class);
        assertEquals("消息", text(map, R.id.top_tv_title));
        com.baidu.mapapi.map.MarkerOptions marker = (com.baidu.mapapi.map.MarkerOptions)
                ((com.baidu.mapapi.map.MapView) map.findViewById(R.id.mv_map)).getMap().getOverlays().get(0);
        assertEquals(34.2566, marker.getPosition().latitude, 1e-6);
        click(map, R.id.top_tv_set);
        // The title-bar action starts the attendance record screen, read from the intent the
        // activity started.
        assertEquals(AttendanceRecordActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());

        // The notice screen only needs to start and show its title.
        assertEquals("通知公告", text(start(NewsUpdateActivity.class), R.id.top_tv_title));
    }

    // ---- rules and branches ----

    @Test
    public void applicationFormChecksItsRequiredFields() throws Exception {
        Activity a = open(home(), "实习申请");
        // The row count taken here shows that none of the failing submits below stores an
        // application.
        int before = server.table("applications").size();
        // Each expect taps submit once, so the order of the messages below is the order the form
        // checks its fields.
        expect(a, "实习企业不能为空");
        Activity companies = clickNext(a, R.id.rl_select_com);
        pick(companies.findViewById(com.trj.tlib.R.id.tlib_xlistview), 1);
        result(a, companies);
        expect(a, "实习岗位不能为空");
        type(a, R.id.tv_job, "数控操作员");
        expect(a, "岗位类别不能为空");
        choose(a, R.id.rl_select_job_type, 1, 0, 0);
        type(a, R.id.et_teacher_tel, "12345");
        expect(a, "请输入正确的手机号");
        // An empty tutor phone passes: after clearing it the next message is about the address, so
        // the phone is checked only when something is typed.
        type(a, R.id.et_teacher_tel, "");
        expect(a, "请输入详细地址");
        type(a, R.id.et_info_address, "未央区");
        expect(a, "请选择省市");
        choose(a, R.id.rl_select_address, 0, 0);
        expect(a, "请选择实习计划开始日期");
        date(a, R.id.tv_start_time_ll, 2025, 9, 1);
        expect(a, "请选择实习计划结束日期");
        date(a, R.id.tv_end_time_ll, 2026, 6, 30);
        expect(a, "请输入薪资");
        // A salary of 60000 is rejected with the 50000 limit message; 2800 passes that check.
        type(a, R.id.et_xinzi, "60000");
        expect(a, "输入的薪资不能大于50000");
        type(a, R.id.et_xinzi, "2800");
        // The period message quotes the plan's start and end formatted by day; a start date before
        // the plan's start fails this check.
        expect(a, "实习时间须在实习计划时间（" + day(1767225600000L) + "至" + day(1782864000000L) + "）内");
        assertEquals(before, server.table("applications").size());
        // Moving the start date inside the plan period is the last missing piece, and the submit
        // succeeds.
        date(a, R.id.tv_start_time_ll, 2026, 2, 1);
        click(a, R.id.bt_next);
        assertEquals("提交申请成功", toast());
        assertEquals(before + 1, server.table("applications").size());
    }

    @Test
    public void aCompanyNotYetKnownIsCheckedInsertedAndComesBackIntoTheOpenForm() throws Exception {
        Activity tab = home();
        clickIcon(tab, "实习申请");
        // The form is built from the intent the grid started, keeping its controller so a later
        // intent can be delivered to this same instance.
        ActivityController<ApplicationActivity> form = Robolectric.buildActivity(ApplicationActivity.class, shadowOf(tab).getNextStartedActivity()).setup();
        settle();
        ApplicationActivity a = form.get();
        Activity companies = clickNext(a, R.id.rl_select_com);
        click(companies, R.id.sousuo_btn);
        tapInto(companies, R.id.sousuo);
        type(companies, R.id.sousuo, "西安");
        click(companies, R.id.sousuo_btn);
        ListView list = companies.findViewById(com.trj.tlib.R.id.tlib_xlistview);
        // The first page of search results holds 20 rows.
        assertEquals(20, texts(list, R.id.textView_type_name).size());
        // Tapping the list footer loads the next page; afterwards 28 rows are shown and the footer
        // reports there is nothing more.
        footer(list).performClick();
        settle();
        List<String> names = texts(list, R.id.textView_type_name);
        assertEquals(28, names.size());
        assertEquals("没有更多了", ((TextView) footer(list)).getText().toString());
        int unknown = names.indexOf("西安长安信息科技有限公司");
        // A visible icon marks a company that is not yet in the enterprise table; picking it opens
        // the add-company form instead of returning.
        assertEquals(View.VISIBLE, row(list, unknown).findViewById(R.id.textView_type_icon).getVisibility());
        pick(list, unknown);
        Activity add = next(companies);
        assertTrue(add instanceof AddCompanyActivity);
        assertEquals("西安长安信息科技有限公司", text(add, R.id.com_add_name));
        click(add, R.id.com_add_submit);
        // Submitting without an industry is refused with the choose-industry message.
        assertEquals("请选择行业", toast());
        click(add, R.id.com_add_hangye);
        View industry = dialog();
        // Only the second level is turned to 0 before confirming; the field then shows all level
        // names joined.
        turn(industry.findViewById(R.id.options2), 0);
        confirm(industry);
        assertEquals("信息技术服务业软件和信息技术服务软件开发", text(add, R.id.com_add_hangye_text));
        property(add, R.id.com_add_xingzhi, 0);
        assertEquals("私营", text(add, R.id.com_add_xingzhi_text));
        click(add, R.id.com_add_submit);
        assertEquals("添加企业成功", toast());
        JSONObject e = server.find("enterprises", "tyc_id", "T2000");
        // The new row keeps the company's search id in tyc_id and stores the kind index 0 as
        // enp_property 1.
        assertEquals(asList("西安长安信息科技有限公司", "1", "101"), asList(e.getString("enp_name"), e.getString("enp_property"), e.getString("middleJobTypeId")));

        // After adding, the add form starts the application form again with the company in the
        // intent.
        Intent back = shadowOf(add).getNextStartedActivity();
        ActivityInfo info = a.getPackageManager().getActivityInfo(new ComponentName(a, ApplicationActivity.class), 0);
        // The form is single-task, so the return comes as a new intent to the open form;
        // form.newIntent delivers it the same way, keeping the fields already filled.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        form.newIntent(back);
        assertEquals("西安长安信息科技有限公司", text(a, R.id.tv_com));

        companies = clickNext(a, R.id.rl_select_com);
        tapInto(companies, R.id.sousuo);
        type(companies, R.id.sousuo, "长安");
        click(companies, R.id.sousuo_btn);
        list = companies.findViewById(com.trj.tlib.R.id.tlib_xlistview);
        assertEquals(asList("西安长安信息科技有限公司"), texts(list, R.id.textView_type_name));
        // After being added the company is known, so its marker icon is invisible.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.textView_type_icon).getVisibility());
    }

    @Test
    public void jobTypePickersTakeATypeWithoutChildrenAndDoNotRepeatEntries() throws Exception {
        Activity a = open(home(), "实习申请");
        // The third top-level type has no children, so picking it alone fills the field with just
        // its own name.
        choose(a, R.id.rl_select_job_type, 2, 0, 0);
        assertEquals("其他岗位", text(a, R.id.tv_job_type));

        // The edit screen is started for application 501, whose saved values fill the form.
        UpdateApplicationActivity update = start(UpdateApplicationActivity.class,
                new Intent(a, UpdateApplicationActivity.class).putExtra("id", "501"));
        int provinces = 0;
        // The number of provinces is counted from region rows of type 1 in the server data.
        for (Object o : server.table("regions")) if ("1".equals(((JSONObject) o).getString("type"))) provinces++;
        // Opening both pickers twice checks that reopening does not add their entries again: the
        // top picker's max index must stay at count minus one, e.g. 2 for three job types.
        for (int i = 0; i < 2; i++) {
            click(update, R.id.rl_select_job_type);
            assertEquals(2, ((NumberPicker) dialog().findViewById(R.id.options1)).getMaxValue());
            confirm(dialog());
            click(update, R.id.rl_select_address);
            assertEquals(provinces - 1, ((NumberPicker) dialog().findViewById(R.id.options1)).getMaxValue());
            confirm(dialog());
        }
    }

    @Test
    public void recordEditLinkOpensTheSavedApplicationAndSavesTheChange() throws Exception {
        // Row 1 of the current plan's records is the application in progress.
        Activity detail = record(open(home(), "实习记录"), 1);
        assertTrue(html(detail).contains("href=\"edit://\""));
        Activity edit = link(detail, "edit://");
        assertTrue(edit instanceof UpdateApplicationActivity);
        assertEquals("西安博锐软件有限公司", text(edit, R.id.tv_com));
        assertEquals("信息技术软件开发Java开发", text(edit, R.id.tv_job_type));
        assertEquals("3000", text(edit, R.id.et_xinzi));
        type(edit, R.id.tv_job, "Java后端开发工程师");
        // An eleven-digit salary, beyond the int range, must still give the 50000 limit message.
        type(edit, R.id.et_xinzi, "12345678901");
        click(edit, R.id.bt_next);
        assertEquals("输入的薪资不能大于50000", toast());
        type(edit, R.id.et_xinzi, "3600");
        click(edit, R.id.bt_next);
        assertEquals("修改申请成功", toast());
        JSONObject app = server.find("applications", "appId", 501);
        // Only the edited fields change; the start date stays as it was saved.
        assertEquals(asList("Java后端开发工程师", 3600, "2026-01-05"), asList(app.getString("jobName"), app.getIntValue("salary"), day(app.getLongValue("startDate"))));
    }

    @Test
    public void recordCancelLinkAsksThenEndsTheInternship() throws Exception {
        Activity detail = record(open(home(), "实习记录"), 1);
        assertTrue(html(detail).contains("href=\"cancel://\""));
        link(detail, "cancel://");
        // The cancel link starts nothing; it only asks for confirmation in a dialog.
        assertNull(shadowOf(detail).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.tv_text).startsWith("取消实习申请会立即结束当前实习"));
        dialog.findViewById(R.id.bt_ok).performClick();
        settle();
        assertEquals("取消成功", toast());
        // Status 3 marks the cancelled application, and the student is left with practice status 1
        // and no application id.
        assertEquals(3, server.find("applications", "appId", 501).getIntValue("status"));
        JSONObject me = student(ME);
        assertEquals(asList(1, 0), asList(me.getIntValue("practiceStatus"), me.getIntValue("appId")));

        // With no internship in progress the change icon only shows a toast, so clickIcon is used
        // instead of open.
        clickIcon(home(), "实习变更");
        assertEquals("当前没有进行中的实习", toast());
    }

    @Test
    public void recordAddLinkReappliesFromACancelledRecord() throws Exception {
        // Row 0 of the current plan's records is the cancelled application.
        Activity detail = record(open(home(), "实习记录"), 0);
        assertTrue(html(detail).contains("href=\"add://\""));
        // A cancelled record offers applying again but no editing.
        assertFalse(html(detail).contains("edit://"));
        Activity again = link(detail, "add://");
        // Following the add link closes the detail page and opens a new application form filled
        // from the cancelled record.
        assertTrue(detail.isFinishing());
        assertTrue(again instanceof ApplicationActivity);
        assertEquals("杭州云栖网络科技有限公司", text(again, R.id.tv_com));
        assertEquals("浙江省杭州市", text(again, R.id.tv_address));
        assertEquals("3500", text(again, R.id.et_xinzi));
        // The copied values are complete enough to submit without further input.
        click(again, R.id.bt_next);
        assertEquals("提交申请成功", toast());
        JSONObject app = last("applications");
        assertEquals(asList(603, "前端开发实习生", 0), asList(app.getIntValue("enpId"), app.getString("jobName"), app.getIntValue("status")));
        // The new application is stored separately; the cancelled one keeps status 3.
        assertEquals(3, server.find("applications", "appId", 504).getIntValue("status"));
    }

    @Test
    public void changeChecksTheEndDateAndOnePendingChangeOfAKind() throws Exception {
        Activity tab = home();
        Activity change = open(tab, "实习变更");
        click(change, R.id.bt_next);
        // Submitting without an end date is refused first.
        assertEquals("请选择实习申请结束日期", toast());
        date(change, R.id.rl_select_end_time, 2026, 8, 31);
        click(change, R.id.bt_next);
        // An end date after the plan's end is refused; one between the internship start and the
        // plan end is accepted.
        assertEquals("结束日期须在实习开始日期与实习计划结束日期之间", toast());
        date(change, R.id.rl_select_end_time, 2026, 5, 31);
        click(change, R.id.bt_next);
        assertEquals("变更成功", toast());

        change = open(tab, "实习变更");
        date(change, R.id.rl_select_end_time, 2026, 6, 20);
        click(change, R.id.bt_next);
        // A second time change is refused while the first is still waiting, the screen stays open
        // and nothing is stored.
        assertEquals("已有待审核的时间变更", toast());
        assertFalse(change.isFinishing());
        assertEquals(1, server.table("applicationChanges").size());
    }

    // ---- helpers ----

    /** The tab host after a login of the seeded student with an internship in progress. */
    private Activity home() {
        // Each call logs in again and starts a new tab host.
        loggedIn(ME);
        JSONObject st = student(ME);
        // Plan dates, plan status and school id are copied from the seeded student row into
        // SpTools storage before the tab starts, so screens opened from it find them there.
        for (String k : new String[]{"planStartTime", "planEndTime", "historyPlanStatus", "schoolId"}) {
            SpTools.setString(RuntimeEnvironment.getApplication(), k, st.getString(k));
        }
        SpTools.setString(RuntimeEnvironment.getApplication(), "studentId", st.getString("stuId"));
        return start(TabMainOtherActivity.class);
    }

    private static void clickIcon(Activity tab, String title) {
        // tapRow finds the grid cell whose title text equals the given title.
        tapRow(tab.findViewById(R.id.gv_icon), R.id.tv_title, title);
    }

    private static Activity open(Activity tab, String title) throws Exception {
        // The screen returned is the activity the grid icon started.
        clickIcon(tab, title);
        return next(tab);
    }

    /** Opens the record in row i of the record list. */
    private static Activity record(Activity records, int i) throws Exception {
        // Index i counts data rows only; pick adds any header rows.
        pick(records.findViewById(R.id.lv_datas), i);
        return next(records);
    }

    /** The field gets the focus, as when the user taps into it. */
    private static void tapInto(Activity a, int id) {
        // Both steps are taken so that code asking either the view or the activity for focus sees
        // this field.
        View field = a.findViewById(id);
        field.requestFocus();
        shadowOf(a).setCurrentFocus(field);
    }

    /** Taps data row i (lists with a header row count it in the position). */
    private static void pick(ListView list, int i) {
        // The adapter position includes header rows: with one header, pick(list, 0) clicks
        // position 1; the row index is passed as the id.
        list.performItemClick(null, i + list.getHeaderViewsCount(), i);
        // settle runs queued work so any activity or result the tap caused is in place for the
        // caller.
        settle();
    }

    /** Taps a link of the page shown in wb_info and starts what it opened, if anything. */
    private static Activity link(Activity a, String url) throws Exception {
        WebView web = a.findViewById(R.id.wb_info);
        // The client must report the URL as handled, so the page deals with its own link schemes.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        settle();
        // peek leaves the intent in place for next to take; null means the link only changed the
        // page or showed a dialog, as the cancel link does.
        return shadowOf(a).peekNextStartedActivity() == null ? null : next(a);
    }

    /** Answers 已签订 / 已投保 in SelectAgreeActivity. */
    private static void yes(Activity a, int row) throws Exception {
        Activity agree = clickNext(a, row);
        // The signed answer is the one tapped; the screen then closes with its result.
        click(agree, R.id.tv_have_signed);
        result(a, agree);
    }

    private static void property(Activity a, int row, int i) throws Exception {
        Activity select = clickNext(a, row);
        // Index i is the row in the chooser list; index 0 of the company-kind chooser shows the
        // private kind.
        pick(select.findViewById(R.id.listView_choice), i);
        result(a, select);
    }

    /** Taps the grid's add tile and picks pictures (files holding their own name) in the image picker. */
    private static void photos(Activity a, int grid, String... names) throws Exception {
        // Picture access is granted before the picker opens.
        grantPictures();
        GridView g = a.findViewById(grid);
        // The add tile is the grid's last cell, so position count minus one taps it whatever
        // pictures are already there.
        g.performItemClick(null, g.getAdapter().getCount() - 1, 0);
        settle();
        File[] files = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            files[i] = new File(a.getCacheDir(), names[i]);
            // Each file's content is its own name, which lets the upload check match fetched bytes
            // back to a file name.
            Files.write(files[i].toPath(), names[i].getBytes(StandardCharsets.UTF_8));
        }
        pick(a, files);
    }

    private static void expect(Activity a, String toast) {
        // The toast compared is the one shown after this tap.
        click(a, R.id.bt_next);
        assertEquals(toast, toast());
    }

    private static String day(long ms) {
        // SimpleDateFormat uses the default time zone, so the text for a given millisecond value
        // depends on the time zone the tests run in.
        return new SimpleDateFormat("yyyy-MM-dd").format(ms);
    }
}
