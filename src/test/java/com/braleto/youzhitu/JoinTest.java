/*
 * Drives the app's recruit tab and resume screens under Robolectric, starting each test from a
 * login and checking both what the screens show and what ends up in the rows of the AppTest
 * server's tables. Screens are not launched by the framework: open() picks up an intent the app
 * fired, builds that activity and pushes its controller on the screens stack, and back() destroys
 * the top one and resumes the one beneath, so helper calls must follow the order a user would
 * navigate. Several tests set up a case by editing server rows directly before the screen reloads.
 * On the ListViews used here an item click passes position i + 1 for the row that row() reaches at
 * index i.
 */
package com.braleto.youzhitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.braleto.youzhitu.join.JoinFragment;
import com.braleto.youzhitu.join.resume.ResumeActivity;
import com.braleto.youzhitu.wxapi.WXEntryActivity;
import com.solvador.braleto.braleto.fragment.TabMainXJActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Deque;
import java.util.List;

/** The recruit tab and the resume, driven from the login of the province-3121 student. */
public class JoinTest extends AppTest {
    /**
     * Login phone of the seeded student; the contact section later expects this same number
     * already filled in.
     */
    private static final String PHONE = "13800000003";
    /**
     * Controllers of the screens opened so far, top being the visible one; open() pushes and
     * back() pops. JUnit 4 creates a fresh test instance per method, so each test starts with an
     * empty stack.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    // ------------------------------------------------------------------ recruit tab

    @Test
    public void recruitTabListsTheSchoolsPostingsThirtyAPageAndMyApplications() throws Exception {
        // Seeds one application by student 1003 before logging in, so the sent-applications page
        // later lists exactly this entry with this apply_time.
        server.table("jobApplies").add(new JSONObject().fluentPut("apply_id", 1).fluentPut("stuId", 1003).fluentPut("record_id", 805)
                .fluentPut("ent_id", 604).fluentPut("e_mail", "hr604@recruit.example").fluentPut("apply_time", "2026-03-30 10:00"));
        // The login hands back the activity hosting the tabs; the recruit tab is a fragment inside
        // it.
        FragmentActivity host = logIn();
        assertTrue(host instanceof TabMainXJActivity);
        JoinFragment join = joinTab(host);
        assertEquals("招聘", text(join.getView(), R.id.top_tv_title));
        ListView jobs = list(join);
        // The first page holds 30 postings; the adapter's last view is the "查看更多" footer, which
        // the next step taps.
        assertEquals(30, rows(jobs));
        assertEquals("汽车检测技师", text(row(jobs, 0), R.id.tv_job_name));
        assertEquals("乌鲁木齐天山汽车服务有限公司", text(row(jobs, 0), R.id.tv_enp_name));
        withText(jobs.getAdapter().getView(jobs.getAdapter().getCount() - 1, null, jobs), "查看更多").performClick();
        // Loading the next page is asynchronous, so the test waits before counting: 30 + 2 = 32
        // rows.
        later(1000);
        assertEquals(32, rows(jobs));
        // Across both pages no job name may begin with "Java", so postings outside this student's
        // list stay out after paging too.
        for (int i = 0; i < 32; i++) assertFalse(text(row(jobs, i), R.id.tv_job_name).startsWith("Java"));
        // Back from a job's detail the list starts again at its first page.
        job(jobs, 0);
        // Returning restarts and resumes the tab host, and the list reloads from page one, back to
        // 30 rows.
        back();
        assertEquals(30, rows(jobs));
        assertEquals("汽车检测技师", text(row(jobs, 0), R.id.tv_job_name));

        // The radio button swaps the page in the child container, so list(join) is called again to
        // reach the new ListView.
        join.getView().findViewById(R.id.rb_send_job).performClick();
        settle();
        ListView sent = list(join);
        assertEquals(1, rows(sent));
        assertEquals("Android开发实习生", text(row(sent, 0), R.id.tv_job_name));
        assertEquals("投递时间：2026-03-30 10:00", text(row(sent, 0), R.id.tv_info));

        // The resume can also be opened from the same fragment after switching pages.
        assertTrue(resume(join) instanceof ResumeActivity);
    }

    /**
     * Applying needs a completed resume and a posting that still exists; a second application to
     * the same posting is refused.
     */
    @Test
    public void jobDetailAppliesWithTheCompanysMailAndTheApplicationShowsUnderMine() throws Exception {
        // Fills in mail and job intention on the stored resume so the completeness check passes;
        // these are the same values the job-intention test saves through the UI.
        JSONObject resume = server.find("resumes", "stuId", 1003);
        resume.fluentPut("e_mail", "mmt@example.com").fluentPut("work_city_id", "3101").fluentPut("work_trade_id", "201")
                .fluentPut("work_profession_id", "112").fluentPut("state", "0").fluentPut("salary", "3");
        JoinFragment join = joinTab(logIn());
        // Row 0 of the first page is the posting with record_id 801, which the stored application
        // below refers to.
        Activity info = job(list(join), 0);
        assertEquals("职位详情", text(info, R.id.top_tv_title));
        assertEquals("汽车检测技师", text(info, R.id.tv_job_name));
        assertEquals("4000-6000元/月", text(info, R.id.tv_pay));
        // Company name and mail are shown with two leading spaces, so the expected texts include
        // them.
        assertEquals("  乌鲁木齐天山汽车服务有限公司", text(info, R.id.tv_company_name));
        assertEquals("  hr605@recruit.example", text(info, R.id.tv_company_email));
        // A successful application shows its toast and finishes the detail screen.
        click(info, R.id.btnSend);
        assertEquals("投递成功", toast());
        assertTrue(info.isFinishing());
        // The application row copies the company's mail from the posting, not the student's own.
        JSONObject apply = server.find("jobApplies", "record_id", 801);
        assertEquals("hr605@recruit.example", apply.getString("e_mail"));
        assertEquals(1003, apply.getIntValue("stuId"));

        // Back on the tab host; the detail was already finishing, and back() only pops it off the
        // stack.
        back();
        join.getView().findViewById(R.id.rb_send_job).performClick();
        settle();
        ListView sent = list(join);
        assertEquals(1, rows(sent));
        // Opening the sent entry shows the same posting's detail again.
        Activity again = job(sent, 0);
        assertEquals("汽车检测技师", text(again, R.id.tv_job_name));
        // A second application to the same posting is refused and the table still holds one row.
        click(again, R.id.btnSend);
        assertEquals("请勿重复投递", toast());
        assertEquals(1, server.table("jobApplies").size());

        back();
        // With the posting removed on the server, tapping the sent entry reports it missing by
        // toast and leaves no dialog showing.
        server.table("jobPostings").remove(server.find("jobPostings", "record_id", 801));
        job(sent, 0);
        assertEquals("该职位不存在", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Without mail and job intention in the resume the application is refused, the detail stays
     * open and nothing is stored.
     */
    @Test
    public void applyingWithAnIncompleteResumeAsksToCompleteIt() throws Exception {
        Activity info = job(list(joinTab(logIn())), 0);
        click(info, R.id.btnSend);
        assertEquals("请完善简历信息", toast());
        assertFalse(info.isFinishing());
        assertTrue(server.table("jobApplies").isEmpty());
    }

    // ------------------------------------------------------------------ resume overview and preview

    @Test
    public void overviewShowsRateAndMarksOpensEachSectionAndPreviewShowsTheResume() throws Exception {
        // Overview of the 11 resume sections, each with a state and a completion rate, plus the
        // preview screen.
        ResumeActivity r = resume();
        assertEquals("简历", text(r, R.id.top_tv_title));
        ListView l = r.findViewById(R.id.xlistview);
        List<String> names = Arrays.asList(r.getResources().getStringArray(R.array.resume_item));
        assertEquals(11, rows(l));
        // Four of the 11 sections start complete; 4/11 is about 36%.
        assertEquals("36%", text(r, R.id.tv_progress));
        assertEquals(Arrays.asList("已完成", "未完成", "已完成", "未完成", "选填"),
                Arrays.asList(state(r, "基本信息"), state(r, "联系信息"), state(r, "教育背景"), state(r, "应聘岗位"), state(r, "实习经历")));
        // Activity class names in the same order as the resume_item string array, relative to the
        // resume package.
        String[] classes = {"PersonalInfoActivity", "ContactActivity", "EducationActivity", "WantActivity", "TestJobActivity", "ProjectActivity",
                "award.AwardActivity", "EvaluateActivity", "skill.SkillActivity", "FamilyActivity", "UploadImgActivity"};
        for (int i = 0; i < 11; i++) {
            assertEquals(names.get(i), text(row(l, i), R.id.tv_name));
            // Only the started intent is checked and consumed here; nothing is launched or pushed
            // on screens, so the overview stays on top for the next tap.
            l.performItemClick(null, i + 1, i + 1);
            assertEquals("com.braleto.youzhitu.join.resume." + classes[i], shadowOf(r).getNextStartedActivity().getComponent().getClassName());
        }

        Activity p = preview(r);
        assertEquals("买买提", text(p, R.id.tv_name));
        // Age is worked out from the current year and birth year 2003, so the assertion does not
        // go stale as years pass.
        int age = Calendar.getInstance().get(Calendar.YEAR) - 2003;
        assertEquals("男|" + age + "|新疆维吾尔自治区乌鲁木齐市", text(p, R.id.tv_age));
        assertEquals("籍贯 ： 新疆维吾尔自治区喀什市", text(p, R.id.tv_native_place));
        assertEquals("毕业时间 ： 2027-06-30", text(p, R.id.tv_graduation));
        assertEquals("新疆交通职业技术学院", text(item(p, R.id.edu_recycler, 0), R.id.school_name));
        assertEquals("校级 一等奖", text(item(p, R.id.scholarship_recycler, 0), R.id.tv_content));
        assertEquals("大学英语四级 468分", text(item(p, R.id.en_recycler, 0), R.id.tv_content));
        // The seeded student has no internships, so that preview list is empty.
        assertEquals(0, count(p, R.id.practice_recycler));
    }

    // ------------------------------------------------------------------ sections

    @Test
    public void personalInfoPicksDateIdAndCitiesUploadsTheAvatarAndSaves() throws Exception {
        // The basic-info section: a date, an ID number, a two-level city pick and an avatar
        // upload, all stored in one save.
        ResumeActivity r = resume();
        Activity a = section(r, "基本信息");
        assertEquals("买买提", text(a, R.id.tv_name));
        assertEquals("男", text(a, R.id.tv_sex));
        assertEquals("新疆维吾尔自治区乌鲁木齐市", text(a, R.id.tv_city));
        // The month is passed as written on a calendar: 2003, 6, 7 is saved as "2003-06-07".
        date(a, R.id.ll_date, 2003, 6, 7);
        input(a, R.id.ll_id, "650102200306071234");
        // Cascade picker indexes, province 2 then city 1, saved as life_city_id "3102".
        choose(a, R.id.ll_city, 2, 1);
        assertEquals("新疆维吾尔自治区克拉玛依市", text(a, R.id.tv_city));
        // Permission is granted before the avatar tap so the image pick can go ahead.
        grantPictures();
        click(a, R.id.ib_head);
        pick(a);
        // The upload finishes asynchronously; saving before this toast appears would race it.
        waitFor(() -> "上传完成，请保存".equals(toast()));
        click(a, R.id.bt_post);
        assertEquals("上传成功", toast());
        assertTrue(a.isFinishing());
        JSONObject resume = server.find("resumes", "stuId", 1003);
        assertEquals("2003-06-07", resume.getString("birth_date"));
        assertEquals("650102200306071234", resume.getString("identification"));
        assertEquals("3102", resume.getString("life_city_id"));
        // The photo field holds a URL under the test server's /files/ path, set by the upload.
        assertTrue(resume.getString("photo").startsWith(server.url() + "/files/"));

        // The overview reloads on resume, so the preview opened next reflects the saved fields.
        back();
        Activity p = preview(r);
        assertEquals("出生日期 ：2003-06-07", text(p, R.id.tv_birthday));
        assertEquals("现居住城市 ： 新疆维吾尔自治区克拉玛依市", text(p, R.id.tv_live_city));
    }

    @Test
    public void contactChecksThePhoneAndMailAndCompletesItsRow() throws Exception {
        ResumeActivity r = resume();
        Activity a = section(r, "联系信息");
        assertEquals("13800000003", text(a, R.id.tv_phone));
        assertEquals("请输入", text(a, R.id.tv_email));
        // Submitting with no mail is refused before any request.
        click(a, R.id.btn_submit);
        assertEquals("请输入邮箱", toast());
        // The mail format is checked when the input dialog is confirmed, so the toast appears
        // without submitting.
        input(a, R.id.rl_email, "mmt@");
        assertEquals("请正确填写邮箱", toast());
        input(a, R.id.rl_email, "mmt@example.com");
        click(a, R.id.btn_submit);
        assertEquals("上传成功", toast());
        assertEquals("mmt@example.com", server.find("resumes", "stuId", 1003).getString("e_mail"));

        back();
        assertEquals("已完成", state(r, "联系信息"));
        // One more complete section of 11: 5/11 is about 45%, up from 36%.
        assertEquals("45%", text(r, R.id.tv_progress));
        assertEquals("电子邮箱 ：mmt@example.com", text(preview(r), R.id.tv_email));
    }

    @Test
    public void educationAddsEditsAndDeletesEntries() throws Exception {
        ResumeActivity r = resume();
        // The existing entry's row joins school and major with a space.
        Activity a = section(r, "教育背景");
        assertEquals("新疆交通职业技术学院 汽车检测与维修", text(item(a, R.id.recycler_view, 0), R.id.tv_concat_name));
        Activity add = open(a, R.id.top_iv_right);
        input(add, R.id.rl_school_name, "乌鲁木齐市第一中学");
        // End date first, then a start after it: the later start is refused; the start is then set
        // to a valid earlier date.
        date(add, R.id.rl_end_time, 2021, 6, 30);
        date(add, R.id.rl_start_time, 2021, 9, 1);
        assertEquals("毕业时间不可小于入学时间", toast());
        date(add, R.id.rl_start_time, 2018, 9, 1);
        choose(add, R.id.rl_edu_type, 0);
        choose(add, R.id.rl_concat, 1);
        input(add, R.id.rl_faculty, "理科");
        // Every field but the major is set, so this submit fails on the major alone.
        click(add, R.id.bt_submit);
        assertEquals("请输入专业", toast());
        input(add, R.id.rl_specialty, "理科综合");
        click(add, R.id.bt_submit);
        assertEquals("上传教育经历成功", toast());
        back();
        // The new entry is appended after the seeded one, at index 1, with dates shown as "start 至
        // end".
        assertEquals(2, count(a, R.id.recycler_view));
        assertEquals("2018-09-01 至 2021-06-30", text(item(a, R.id.recycler_view, 1), R.id.concat_date));

        // The editor opens pre-filled with the stored education level.
        Activity edit = edit(a, 0);
        assertEquals("大专", text(edit, R.id.tv_education));
        input(edit, R.id.rl_specialty, "新能源汽车技术");
        click(edit, R.id.bt_submit);
        back();
        assertEquals("新疆交通职业技术学院 新能源汽车技术", text(item(a, R.id.recycler_view, 0), R.id.tv_concat_name));

        // Deleting the new entry leaves only je_id "1", which also carries the edited major.
        delete(a, 1);
        assertEquals("删除成功", toast());
        assertEquals(1, server.table("resumeEducations").size());
        assertEquals("新能源汽车技术", server.find("resumeEducations", "je_id", "1").getString("pro_name"));
    }

    @Test
    public void jobIntentionPicksCityTradeJobStateAndSalary() throws Exception {
        // Job intention: a three-level job pick, city, trade, state, salary and work type, all
        // saved together.
        ResumeActivity r = resume();
        Activity a = section(r, "应聘岗位");
        assertEquals("请选择", text(a, R.id.tv_job));
        choose(a, R.id.rl_job, 2);   // 其他岗位 has no second or third level
        assertEquals("", text(a, R.id.tv_job));
        // Indexes 0, 0, 1 descend through the three levels to a single job name.
        choose(a, R.id.rl_job, 0, 0, 1);
        assertEquals("Android开发", text(a, R.id.tv_job));
        choose(a, R.id.rl_job_city, 2, 0);
        choose(a, R.id.rl_trade, 1, 0);
        assertEquals("汽车制造", text(a, R.id.tv_trade));
        // State index 0 and salary index 3 are stored as "0" and "3"; index 3 reads
        // "4000-6000元/月".
        choose(a, R.id.rl_state, 0);
        choose(a, R.id.rl_salary, 3);
        // Checking this button stores work_status "1".
        click(a, R.id.rb_job_test);
        click(a, R.id.bt_submit);
        assertEquals("上传成功", toast());
        JSONObject resume = server.find("resumes", "stuId", 1003);
        assertEquals(Arrays.asList("1", "3101", "201", "112", "0", "3"), Arrays.asList(resume.getString("work_status"),
                resume.getString("work_city_id"), resume.getString("work_trade_id"), resume.getString("work_profession_id"),
                resume.getString("state"), resume.getString("salary")));

        back();
        assertEquals("已完成", state(r, "应聘岗位"));
        // Reopening the section reads the saved values back, including the checked work-type
        // button.
        Activity again = section(r, "应聘岗位");
        assertEquals("新疆维吾尔自治区乌鲁木齐市", text(again, R.id.tv_job_city));
        assertEquals("4000-6000元/月", text(again, R.id.tv_salary));
        assertTrue(((CompoundButton) again.findViewById(R.id.rb_job_test)).isChecked());
        back();
        Activity p = preview(r);
        assertEquals("期望工作性质 ：实习", text(p, R.id.tv_want_type));
        assertEquals("期望从事职业 ：Android开发", text(p, R.id.tv_want_job));
    }

    @Test
    public void internshipsAddWithACompanyFromThePickerEditAndDelete() throws Exception {
        // Internships: the company comes from a picker screen that returns a result, then the
        // entry is edited and deleted.
        ResumeActivity r = resume();
        Activity a = section(r, "实习经历");
        assertEquals(0, count(a, R.id.recycler_view));
        Activity add = open(a, R.id.btn_add);
        click(add, R.id.rl_enp_name);
        // The picker was started for a result and is not pushed on screens; result() passes its
        // outcome back to the form.
        Activity companies = forResult(add);
        tapRow(companies.findViewById(R.id.listView_choice), R.id.textView_type_name, "乌鲁木齐天山汽车服务有限公司");
        result(add, companies);
        assertEquals("乌鲁木齐天山汽车服务有限公司", text(add, R.id.tv_enp_name));
        // A three-level post pick; its leaf name is shown after the company in the list row.
        choose(add, R.id.rl_post_type, 1, 0, 0);
        date(add, R.id.rl_entry_time, 2025, 7, 1);
        date(add, R.id.rl_exit_time, 2025, 8, 31);
        // Work type index 2 reads "实习" when the editor is reopened.
        choose(add, R.id.rl_work_type, 2);
        input(add, R.id.rl_duty, "检测助理");
        click(add, R.id.bt_submit);
        assertEquals("上传实习经历成功", toast());
        back();
        assertEquals("2025-07-01 至 2025-08-31", text(item(a, R.id.recycler_view, 0), R.id.tv_concat_date));
        assertEquals("乌鲁木齐天山汽车服务有限公司 数控操作", text(item(a, R.id.recycler_view, 0), R.id.tv_concat_name));

        Activity edit = edit(a, 0);
        assertEquals("实习", text(edit, R.id.tv_work_type));
        input(edit, R.id.rl_duty, "检测员");
        click(edit, R.id.bt_submit);
        back();
        JSONObject row = server.find("resumePractices", "stuId", 1003);
        assertEquals("检测员", row.getString("quarters_dutie"));
        // The company picked by name is stored by its ent_id, 605.
        assertEquals("605", row.getString("ent_id"));
        // Screens here are overview, section list; this second back leaves the list so the preview
        // opens from the overview.
        back();
        assertEquals("职务 ：检测员", text(item(preview(r), R.id.practice_recycler, 0), R.id.tv_duty));
        back();

        // A fresh section list, since the earlier one was destroyed by back().
        Activity list = section(r, "实习经历");
        delete(list, 0);
        assertEquals("删除成功", toast());
        assertTrue(server.table("resumePractices").isEmpty());
    }

    @Test
    public void projectsAddThroughThePinnedButtonEditAndDelete() throws Exception {
        // Fails at once if the generated id of rl_add_project differs from this fixed value.
        assertEquals(0x7f090204, R.id.rl_add_project);
        ResumeActivity r = resume();
        Activity a = section(r, "项目经历");
        Activity add = open(a, R.id.rl_add_project);
        // An empty form is refused before any field is checked by name.
        click(add, R.id.bt_submit);
        assertEquals("请选择完整", toast());
        input(add, R.id.rl_project_name, "车辆年检系统");
        date(add, R.id.rl_start_time, 2025, 3, 1);
        date(add, R.id.rl_end_time, 2025, 5, 31);
        input(add, R.id.tv_duty, "组长");
        click(add, R.id.bt_submit);
        assertEquals("上传项目经验成功", toast());
        back();
        assertEquals("车辆年检系统 组长", text(item(a, R.id.recycler_view, 0), R.id.tv_concat_name));

        Activity edit = edit(a, 0);
        assertEquals("车辆年检系统", text(edit, R.id.tv_project_name));
        input(edit, R.id.tv_duty, "开发");
        click(edit, R.id.bt_submit);
        back();
        assertEquals("车辆年检系统 开发", text(item(a, R.id.recycler_view, 0), R.id.tv_concat_name));
        // Editing changes the existing row in place rather than adding a second one.
        assertEquals(1, server.table("resumeProjects").size());

        delete(a, 0);
        assertTrue(server.table("resumeProjects").isEmpty());
    }

    @Test
    public void awardsSaveTheCadreRoleAndTexts() throws Exception {
        // Awards screen: cadre role and dates plus reward text are stored on the resume row
        // itself.
        ResumeActivity r = resume();
        Activity a = section(r, "荣誉奖项");
        // The scholarship list fills after a delay, so the test waits before reading it.
        later(500);
        // This screen joins level and grade with two spaces; the preview uses one.
        assertEquals("校级  一等奖", text(item(a, R.id.recycler_view, 0), R.id.tv_content));
        // The cadre details stay hidden until "是" (index 0) is picked, stored as is_cadre "0".
        assertEquals(View.GONE, a.findViewById(R.id.layout_cadre_info).getVisibility());
        choose(a, R.id.rl_cadre, 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_cadre_info).getVisibility());
        choose(a, R.id.rl_cadre_rank, 1);
        // Cadre name index 7 is stored as "7" and read back as "班长".
        choose(a, R.id.rl_cadre_name, 7);
        date(a, R.id.rl_start_time, 2024, 10, 1);
        date(a, R.id.rl_end_time, 2025, 6, 30);
        type(a, R.id.ed_arward, "优秀学生干部");
        // The counter shows characters typed over a 1000 limit: six characters give "6/1000".
        assertEquals("6/1000", text(a, R.id.tv_araward_size));
        click(a, R.id.bt_submit);
        assertEquals("上传成功", toast());
        JSONObject resume = server.find("resumes", "stuId", 1003);
        assertEquals(Arrays.asList("0", "1", "7", "2024-10-01", "优秀学生干部"), Arrays.asList(resume.getString("is_cadre"),
                resume.getString("cadre_rank"), resume.getString("cadre_name"), resume.getString("cadre_start_date"), resume.getString("reward")));

        back();
        Activity again = section(r, "荣誉奖项");
        // The reopened screen also loads after a delay before its fields are read.
        later(500);
        assertEquals("是", text(again, R.id.tv_cadre));
        assertEquals("班长", text(again, R.id.tv_cadre_name));
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_cadre_info).getVisibility());
        back();
        assertEquals("干部名称：班长", text(item(preview(r), R.id.reward_recycler, 0), R.id.tv_cadre_name));
    }

    @Test
    public void scholarshipsAddAndDeleteFromTheAwardsScreen() throws Exception {
        // Scholarships are listed and added on their own screens, opened from the awards screen.
        Activity a = section(resume(), "荣誉奖项");
        Activity list = open(a, R.id.rl_scholarship);
        assertEquals("校级", text(item(list, R.id.recycler_view, 0), R.id.concat_date));
        Activity add = open(list, R.id.bt_add);
        // With only the type picked, submit is refused; the grade is added next.
        choose(add, R.id.rl_award_type, 1);
        click(add, R.id.bt_submit);
        assertEquals("请选择完整", toast());
        choose(add, R.id.rl_award_grade, 0);
        click(add, R.id.bt_submit);
        assertEquals("上传奖学金成功", toast());
        back();
        assertEquals(2, count(list, R.id.recycler_view));
        assertEquals("特等奖", text(item(list, R.id.recycler_view, 1), R.id.tv_concat_name));
        delete(list, 0);
        assertEquals(1, server.table("resumeScholarships").size());
        // The seeded row 0 was deleted, so the remaining row is the new one: type index 1 was
        // stored as scholarship_type 2, and it reads "省级" back on the awards screen.
        assertEquals(2, server.table("resumeScholarships").getJSONObject(0).getIntValue("scholarship_type"));
        back();
        assertEquals("省级  特等奖", text(item(a, R.id.recycler_view, 0), R.id.tv_content));
    }

    @Test
    public void selfEvaluationCountsAndSaves() throws Exception {
        ResumeActivity r = resume();
        // An empty evaluation is refused; the counter counts characters, four here.
        Activity a = section(r, "求职评价");
        click(a, R.id.bt_submit);
        assertEquals("请填写评价", toast());
        type(a, R.id.ed_evaluate, "吃苦耐劳");
        assertEquals("4/1000", text(a, R.id.tv_text_size));
        click(a, R.id.bt_submit);
        assertEquals("上传成功", toast());
        back();
        assertEquals("内容: 吃苦耐劳", text(preview(r), R.id.tv_my_evaluate));
    }

    @Test
    public void skillsShowCertificatesAndLanguagesCountTheirTextsAndSave() throws Exception {
        // The saved hobby of five characters shows "5/1000" as soon as the screen opens.
        Activity a = section(resume(), "特长技能");
        assertEquals("篮球、摄影", text(a, R.id.ed_hobby));
        assertEquals("5/1000", text(a, R.id.tv_hobby_size));
        assertEquals("大学英语四级 468分", text(item(a, R.id.recycler_view_en, 0), R.id.tv_content));
        assertEquals("英语 听说良好 读写良好", text(item(a, R.id.recycler_view_la, 0), R.id.tv_content));
        // Certificate index 2 is stored as english_grade "2", with no offset, unlike the
        // scholarship type.
        choose(a, R.id.rl_en_certificate, 2);
        input(a, R.id.rl_en_grade, "520");
        type(a, R.id.ed_other, "驾驶证C1");
        assertEquals("5/1000", text(a, R.id.tv_other_size));
        click(a, R.id.bt_submit);
        assertEquals("上传成功", toast());
        JSONObject resume = server.find("resumes", "stuId", 1003);
        assertEquals(Arrays.asList("2", "520", "驾驶证C1", "篮球、摄影"), Arrays.asList(resume.getString("english_grade"),
                resume.getString("english_score"), resume.getString("other_skills"), resume.getString("hobby")));
    }

    @Test
    public void englishCertificatesAndLanguagesAddEditAndDelete() throws Exception {
        // English certificates and languages each have a list opened from the skills screen.
        Activity skill = section(resume(), "特长技能");
        Activity en = open(skill, R.id.rl_en);
        Activity add = open(en, R.id.top_ib_right);
        // Name index 1 reads "大学英语六级"; the new certificate appears at list index 1.
        choose(add, R.id.rl_name, 1);
        date(add, R.id.rl_get_time, 2025, 12, 20);
        input(add, R.id.rl_grade, "430");
        click(add, R.id.bt_submit);
        assertEquals("上传英语证书成功", toast());
        back();
        assertEquals("大学英语六级 430分", text(item(en, R.id.recycler_view, 1), R.id.tv_concat_name));
        Activity edit = edit(en, 0);
        assertEquals("大学英语四级", text(edit, R.id.tv_name));
        input(edit, R.id.rl_grade, "500");
        click(edit, R.id.bt_submit);
        back();
        // The edit updates certificate_id "1", the seeded row, in place.
        assertEquals("500", server.find("resumeCertificates", "certificate_id", "1").getString("grade"));
        // Deleting index 1 removes the certificate just added; returning to skills shows the
        // edited one.
        delete(en, 1);
        assertEquals(1, server.table("resumeCertificates").size());
        back();
        assertEquals("大学英语四级 500分", text(item(skill, R.id.recycler_view_en, 0), R.id.tv_content));

        Activity la = open(skill, R.id.rl_language);
        Activity addLa = open(la, R.id.top_ib_right);
        choose(addLa, R.id.rl_name, 1);
        // Only speaking is chosen, so the submit fails on writing ability.
        choose(addLa, R.id.tv_speak, 0);
        click(addLa, R.id.bt_submit);
        assertEquals("请选择读写能力", toast());
        choose(addLa, R.id.tv_write, 2);
        click(addLa, R.id.bt_submit);
        assertEquals("上传语言证书成功", toast());
        back();
        assertEquals("日语", text(item(la, R.id.recycler_view, 1), R.id.concat_date));
        // Deleting the seeded language leaves the new one, shown on the skills screen once it
        // resumes.
        delete(la, 0);
        back();
        assertEquals(1, count(skill, R.id.recycler_view_la));
        assertEquals("日语 听说一般 读写熟练", text(item(skill, R.id.recycler_view_la, 0), R.id.tv_content));
    }

    @Test
    public void familyKeepsNameAndRelationApartAndHoldsAtMostFour() throws Exception {
        ResumeActivity r = resume();
        // Family members are stored in numbered pairs of name (kindred) and relation (kinsfolk)
        // fields on the resume row, at most four.
        Activity a = section(r, "家庭信息");
        Activity add = open(a, R.id.rl_add_family);
        input(add, R.id.rl_name, "买合木提");
        // A name without a relation is refused.
        click(add, R.id.bt_submit);
        assertEquals("需要填写完整哦", toast());
        input(add, R.id.rl_ties, "父亲");
        click(add, R.id.bt_submit);
        assertEquals("上传成功", toast());
        back();
        View row = item(a, R.id.recycler_view, 0);
        assertEquals("买合木提", text(row, R.id.tv_concat_name));
        assertEquals("父亲", text(row, R.id.concat_date));

        // Editing changes only the relation; the name stays in slot 4.
        Activity edit = edit(a, 0);
        input(edit, R.id.rl_ties, "爸爸");
        click(edit, R.id.bt_submit);
        back();
        JSONObject resume = server.find("resumes", "stuId", 1003);
        assertEquals("买合木提", resume.getString("kindred4"));   // a new member takes the last free place
        assertEquals("爸爸", resume.getString("kinsfolk4"));
        assertEquals("买合木提", text(item(a, R.id.recycler_view, 0), R.id.tv_concat_name));

        // Fills slots 1 to 3 in the row found above, so the reopened section lists four members.
        for (int i = 1; i <= 3; i++) resume.fluentPut("kindred" + i, "亲属" + i).fluentPut("kinsfolk" + i, "兄弟");
        back();
        Activity full = section(r, "家庭信息");
        assertEquals(4, count(full, R.id.recycler_view));
        // With all four slots taken the add button is hidden.
        assertEquals(View.GONE, full.findViewById(R.id.rl_add_family).getVisibility());
        delete(full, 0);
        assertEquals("删除成功", toast());
        // Deleting the first member empties slot 1 rather than shifting the others down.
        assertEquals("", resume.getString("kindred1"));
        assertEquals(3, count(full, R.id.recycler_view));
        // Below four members the add button shows again.
        assertEquals(View.VISIBLE, full.findViewById(R.id.rl_add_family).getVisibility());
        back();
        // The preview lists filled slots in slot order, 2, 3, 4, so slot 2 is first and slot 4 is
        // at index 2, each shown as "relation：name".
        assertEquals("兄弟：亲属2", text(item(preview(r), R.id.family_recycler, 0), R.id.tv_content));
        assertEquals("爸爸：买合木提", text(item(preview(r), R.id.family_recycler, 2), R.id.tv_content));
    }

    @Test
    public void photosAddFromThePlusTileSaveViewAndDelete() throws Exception {
        // Certificate photos: a grid whose last tile is an "add" item, saved by the title-bar
        // action.
        ResumeActivity r = resume();
        Activity a = section(r, "证件照片");
        AdapterView<?> grid = a.findViewById(R.id.gridview);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("add", grid.getAdapter().getItem(0));
        // Saving with no photo opens no dialog.
        click(a, R.id.tlib_title_menu_text);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        grantPictures();
        // Tapping the only tile, the add tile, starts the picker once permission is granted.
        grid.performItemClick(null, 0, 0);
        settle();
        pick(a);
        // The picked photo goes before the add tile: two items.
        assertEquals(2, grid.getAdapter().getCount());
        click(a, R.id.tlib_title_menu_text);
        // Saving finishes the screen asynchronously; the stored URL is under /files/.
        waitFor(a::isFinishing);
        assertEquals("上传成功", toast());
        String url = server.find("resumeUploads", "stuId", 1003).getString("upload_url");
        assertTrue(url.startsWith(server.url() + "/files/"));
        back();

        Activity again = section(r, "证件照片");
        AdapterView<?> grid2 = again.findViewById(R.id.gridview);
        // Reopened, the grid lists the stored URL followed by the add tile.
        assertEquals(Arrays.asList(url, "add"), Arrays.asList(grid2.getAdapter().getItem(0), grid2.getAdapter().getItem(1)));
        // Tapping a photo opens a viewer for a result; its title action removes the photo, leaving
        // only the add tile.
        grid2.performItemClick(null, 0, 0);
        settle();
        Activity look = forResult(again);
        click(look, R.id.tlib_title_menu_text);
        result(again, look);
        assertEquals(1, grid2.getAdapter().getCount());
        // Saving after the removal empties the server table.
        click(again, R.id.tlib_title_menu_text);
        waitFor(again::isFinishing);
        assertTrue(server.table("resumeUploads").isEmpty());
        back();

        // two photos, the second refused while two others stand elsewhere; the next save sends only that one
        Activity third = section(r, "证件照片");
        AdapterView<?> grid3 = third.findViewById(R.id.gridview);
        // Each picked photo goes before the add tile, so tapping position i hits the add tile both
        // times: at 0, then at 1.
        for (int i = 0; i < 2; i++) {
            grid3.performItemClick(null, i, 0);
            settle();
            pick(third);
        }
        // Two more stored uploads for this student; with them, the first new photo makes three and
        // the second is refused.
        List<JSONObject> elsewhere = Arrays.asList(new JSONObject().fluentPut("upload_id", "900").fluentPut("stuId", 1003),
                new JSONObject().fluentPut("upload_id", "901").fluentPut("stuId", 1003));
        server.table("resumeUploads").addAll(elsewhere);
        click(third, R.id.tlib_title_menu_text);
        // Waits until the table holds three rows and the limit toast has shown.
        waitFor(() -> server.table("resumeUploads").size() == 3 && "最多上传3张".equals(toast()));
        // Once those two are removed, the next save sends only the refused photo: two rows in all.
        server.table("resumeUploads").removeAll(elsewhere);
        click(third, R.id.tlib_title_menu_text);
        waitFor(third::isFinishing);
        assertEquals(2, server.table("resumeUploads").size());
    }

    @Test
    public void wechatCallbackOpensAndCloses() {
        // The WeChat callback activity finishes during setup.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** The app's start: the login form of the 3121 student filled in and sent; returns the tab host. */
    private FragmentActivity logIn() throws Exception {
        // Submits the login form with school, phone and password, then builds the activity that
        // login started.
        submitLogin(login(), "新疆交通职业技术学院", PHONE, "123456");
        return (FragmentActivity) open();
    }

    /** Starts the activity the app started last, as Android would, and keeps it on the back stack. */
    private Activity open() throws Exception {
        // Takes one started intent, then drains any others still queued so a later open() cannot
        // pick them up. With no intent queued, last is null and getComponent() throws.
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // setup() takes the activity through create, start and resume using the app's own intent,
        // so its extras reach it.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                Class.forName(last.getComponent().getClassName()).asSubclass(Activity.class), last).setup();
        screens.push(c);
        settle();
        return c.get();
    }

    /** Leaves the top screen and shows the one below again (its onResume reloads). */
    private Activity back() {
        // Pops and destroys the top; at least two screens are needed, or peek() returns null on
        // the next line.
        screens.pop().pause().stop().destroy();
        // The screen below goes through restart and resume, which is where its lists reload.
        screens.peek().pause().stop().restart().start().resume();
        settle();
        return screens.peek().get();
    }

    private static JoinFragment joinTab(FragmentActivity host) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>";
        // position 1 is the recruit tab.
        return (JoinFragment) host.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
    }

    /** The list of the page the recruit tab shows. */
    private static ListView list(JoinFragment join) {
        // The page in the child container changes with the radio buttons, so callers call this
        // again after switching.
        Fragment page = join.getChildFragmentManager().findFragmentById(R.id.fragment);
        return page.getView().findViewById(R.id.xlistview);
    }

    private Activity job(ListView list, int i) throws Exception {
        // Item position i + 1 opens the row at index i; the detail is then built by open().
        list.performItemClick(null, i + 1, i + 1);
        settle();
        return open();
    }

    /** From the start to the resume overview: 招聘 tab, 我的简历. */
    private ResumeActivity resume() throws Exception {
        return resume(joinTab(logIn()));
    }

    private ResumeActivity resume(JoinFragment join) throws Exception {
        // top_tv_set on the recruit tab opens the resume overview.
        join.getView().findViewById(R.id.top_tv_set).performClick();
        settle();
        return (ResumeActivity) open();
    }

    private Activity section(ResumeActivity r, String name) throws Exception {
        // The section's index in resume_item, shifted by one for the click; a name not found gives
        // 0 and clicks position 0.
        int i = Arrays.asList(r.getResources().getStringArray(R.array.resume_item)).indexOf(name) + 1;
        ((ListView) r.findViewById(R.id.xlistview)).performItemClick(null, i, i);
        settle();
        return open();
    }

    private Activity preview(ResumeActivity r) throws Exception {
        // On the overview the same title-bar id opens the preview.
        return open(r, R.id.top_tv_set);
    }

    /** Taps the view and starts the screen it opened. */
    private Activity open(Activity a, int id) throws Exception {
        click(a, id);
        return open();
    }

    /** Opens the editor of row i of a section list. */
    private Activity edit(Activity list, int i) throws Exception {
        // The row's rl_concat view opens the editor for that entry.
        item(list, R.id.recycler_view, i).findViewById(R.id.rl_concat).performClick();
        return open();
    }

    private static void delete(Activity list, int i) {
        // Deleting starts no screen, so only pending work is settled.
        item(list, R.id.recycler_view, i).findViewById(R.id.delete).performClick();
        settle();
    }

    private static String state(ResumeActivity r, String name) {
        ListView l = r.findViewById(R.id.xlistview);
        // Unlike the click in section(), the row is read at the plain index with no shift.
        return text(row(l, Arrays.asList(r.getResources().getStringArray(R.array.resume_item)).indexOf(name)), R.id.tv_state);
    }

    private static int count(Activity a, int recyclerId) {
        // Counts adapter items, not laid-out views, so rows off screen count too.
        return ((RecyclerView) a.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    /** Row i of a RecyclerView, laid out as on screen. */
    private static View item(Activity a, int recyclerId, int i) {
        RecyclerView rv = a.findViewById(recyclerId);
        // Lays the list out at a fixed 720 by 4000 so its rows get views; findViewByPosition
        // returns null for a row not laid out in that area.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        return rv.getLayoutManager().findViewByPosition(i);
    }

    /** Taps the row that opens the input dialog, types into it and confirms. */
    private static void input(Activity a, int row, String text) {
        // The row opens an input dialog; the text is set directly, then confirmed, so checks run
        // on confirm.
        click(a, row);
        ((EditText) dialog().findViewById(R.id.edit)).setText(text);
        dialog().findViewById(R.id.submit).performClick();
        settle();
    }

    /** Starts the screen the activity asked a result of. */
    private Activity forResult(Activity caller) throws Exception {
        // Peeks rather than pops the for-result intent, then starts that class with the same
        // intent, without pushing it on screens.
        Intent i = shadowOf(caller).peekNextStartedActivityForResult().intent;
        return start(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
    }
}
