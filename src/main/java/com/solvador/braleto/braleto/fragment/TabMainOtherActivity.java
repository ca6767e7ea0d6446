/*
 * Hosts a four-page variant of the tab screen on top of BaseActivity: initView builds the titles,
 * attaches MyFragmentPagerOtherAdapter to the ViewPager, links the TabLayout and gives each tab a
 * custom title-and-icon view with per-position icon margins. Titles and tabIcons are matched by
 * index and both omit the recruit page. On restart, getStuInfo posts the stored token and phone to
 * the stuLogin service and copies the returned profile into SpTools preferences as strings;
 * requests tagged with this activity are cancelled in onDestroy. Back presses go to the base
 * class's exitApp, and end-of-activity animations are forced to zero.
 */
package com.solvador.braleto.braleto.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.model.StuLoginModel;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.activity.BaseActivity;
import com.braleto.youzhitu.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TabMainOtherActivity extends BaseActivity {

    private ViewPager mViewPager;
    private MyFragmentPagerOtherAdapter myFragmentPagerAdapter;
    private List<String> mTtitles;
    private TabLayout mTabLayout;
    private TabLayout.Tab one;
    private TabLayout.Tab two;
    private TabLayout.Tab three;
    private TabLayout.Tab four;
    /**
     * Four selector drawables in page order, skipping the recruit icon so index n matches title n.
     */
    private int[] tabIcons = new int[]{R.drawable.seletctor_home, R.drawable.seletctor_practice, R.drawable.seletctor_contacts, R.drawable.seletctor_my};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Adds this instance to the shared CacheActivity list unless it is already there.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        super.onCreate(savedInstanceState);
        // The lookups in initView need activity_tabmain as the content view, since viewPager and
        // tab_layout are found there.
        setContentView(R.layout.activity_tabmain);
    }


    /**
     * Called through BaseActivity rather than from onCreate here; mTtitles is filled before the
     * adapter and getTabView use it, so those steps must stay in this order.
     */
    @Override
    protected void initView() {
        super.initView();
        mTtitles = new ArrayList<>();
        mTtitles.add("首页");
        mTtitles.add("新鲜事");
        mTtitles.add("通讯录");
        mTtitles.add("我的");
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        myFragmentPagerAdapter = new MyFragmentPagerOtherAdapter(getSupportFragmentManager(), mTtitles);
        mViewPager.setAdapter(myFragmentPagerAdapter);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);


        mTabLayout.setupWithViewPager(mViewPager);
        // The adapter must report at least four pages; getTabAt returns null past the last tab and
        // setCustomView would then throw.
        one = mTabLayout.getTabAt(0);
        two = mTabLayout.getTabAt(1);
        three = mTabLayout.getTabAt(2);
        four = mTabLayout.getTabAt(3);
        one.setCustomView(getTabView(0));
        two.setCustomView(getTabView(1));
        three.setCustomView(getTabView(2));
        four.setCustomView(getTabView(3));
        //依次切换各页，最后停在首页
        mViewPager.setCurrentItem(2);
        mViewPager.setCurrentItem(1);
        // Ending on 0 leaves the first page and, through the linked TabLayout, the first tab
        // selected.
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void onRestart() {
        // Refreshes the cached profile each time the activity comes back from the stopped state;
        // first launch does not reach this.
        getStuInfo();
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Drops pending requests tagged with this activity, including the stuLogin post.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Outside the callback plain this is the activity, so the header reads token and tel with it;
     * inside the callback TabMainOtherActivity.this is needed instead. For token abc and tel 123
     * the header JSON reads {"token":"abc","userName":"123"}.
     */
    public void getStuInfo() {
        OkGo.<String>post(Utils.MVISITURL + "/app/commonUtilService/stuLogin")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":" + "\"" + SpTools.getString(this, "token", "") + "\",\"userName\":" + "\"" + SpTools.getString(this, "tel", "") + "\"}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Parsing and storing happen only when Utils.ifResult accepts the body;
                        // String.valueOf turns a null field into the text "null", while fields
                        // passed directly are stored as returned.
                        if (Utils.ifResult(TabMainOtherActivity.this, s)) {
                            StuLoginModel stuLoginModel = JSON.parseObject(s, StuLoginModel.class);
                            SpTools.setString(TabMainOtherActivity.this, "practiceStatus", String.valueOf(stuLoginModel.getData().getPracticeStatus()));//实习状态
                            SpTools.setString(TabMainOtherActivity.this, "topMessage", String.valueOf(stuLoginModel.getData().getTopMessage()));//置顶消息
                            SpTools.setString(TabMainOtherActivity.this, "approveStatus", String.valueOf(stuLoginModel.getData().getApproveStatus()));//流程状态
                            SpTools.setString(TabMainOtherActivity.this, "userMsgStep", String.valueOf(stuLoginModel.getData().getUserMsgStep()));//新用户资料进度
                            SpTools.setString(TabMainOtherActivity.this, "headimgurl", stuLoginModel.getData().getHeadimgurl());//用户头像
                            SpTools.setString(TabMainOtherActivity.this, "stuName", stuLoginModel.getData().getStuName());//用户真实姓名
                            SpTools.setString(TabMainOtherActivity.this, "nickName", stuLoginModel.getData().getNickName());//app昵称
                            SpTools.setString(TabMainOtherActivity.this, "identification", stuLoginModel.getData().getIdentification());
                            SpTools.setString(TabMainOtherActivity.this, "stuNum", stuLoginModel.getData().getStuNum());//学号
                            SpTools.setString(TabMainOtherActivity.this, "guardianName", stuLoginModel.getData().getGuardianName());//家长姓名
                            SpTools.setString(TabMainOtherActivity.this, "guardianPhone", stuLoginModel.getData().getGuardianPhone());//家长手机号
                            SpTools.setString(TabMainOtherActivity.this, "schoolName", String.valueOf(stuLoginModel.getData().getSchoolName()));//学校名称
                            SpTools.setString(TabMainOtherActivity.this, "userMsgStep", String.valueOf(stuLoginModel.getData().getUserMsgStep()));//信息完善步骤
                            SpTools.setString(TabMainOtherActivity.this, "grade", String.valueOf(stuLoginModel.getData().getGrade()));//年级
                            SpTools.setString(TabMainOtherActivity.this, "professionalName", String.valueOf(stuLoginModel.getData().getProfessionalName()));//专业
                            SpTools.setString(TabMainOtherActivity.this, "gender", String.valueOf(stuLoginModel.getData().getGender()));//性别
                            SpTools.setString(TabMainOtherActivity.this, "className", String.valueOf(stuLoginModel.getData().getClassName()));//班级
                            SpTools.setString(TabMainOtherActivity.this, "appId", String.valueOf(stuLoginModel.getData().getAppId()));//教务系统学生Id
                            SpTools.setString(TabMainOtherActivity.this, "depName", String.valueOf(stuLoginModel.getData().getDepName()));//院系
                            SpTools.setString(TabMainOtherActivity.this, "planId", String.valueOf(stuLoginModel.getData().getPlanId()));//实习计划Id
                            SpTools.setString(TabMainOtherActivity.this, "phone", String.valueOf(stuLoginModel.getData().getPhone()));//手机号
                            SpTools.setString(TabMainOtherActivity.this, "todaySignDate", String.valueOf(stuLoginModel.getData().getTodaySignDate()));//当天签到日期
                            SpTools.setString(TabMainOtherActivity.this, "todaySignAdress", String.valueOf(stuLoginModel.getData().getTodaySignAdress()));//当天签到地址
                            SpTools.setString(TabMainOtherActivity.this, "signStatus", String.valueOf(stuLoginModel.getData().getSignStatus()));//当天签到状态
                            SpTools.setString(TabMainOtherActivity.this, "shouldStartTime", String.valueOf(stuLoginModel.getData().getShouldStartTime()));//当天签到开始时间
                            SpTools.setString(TabMainOtherActivity.this, "shouldEndTime", String.valueOf(stuLoginModel.getData().getShouldEndTime()));//当天签到结束时间
                            SpTools.setString(TabMainOtherActivity.this, "detailAddress", String.valueOf(stuLoginModel.getData().getDetailAddress()));//当天签到点
                            SpTools.setString(TabMainOtherActivity.this, "messagePushUnReadCount", String.valueOf(stuLoginModel.getData().getMessagePushUnReadCount()));//未读消息数
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Failures only show a toast; stored values are left as they were.
                        Toast.makeText(TabMainOtherActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Builds the tab view for position 0 to 3 from mTtitles and tabIcons, then sets the icon's top
     * margin.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
        TextView tv = (TextView) v.findViewById(R.id.txt_title);
        tv.setText(mTtitles.get(position));
        ImageView img = (ImageView) v.findViewById(R.id.img_title);
        img.setImageResource(tabIcons[position]);
        // The cast requires the icon's parent in item_tab to be a LinearLayout, otherwise it
        // throws ClassCastException.
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) img.getLayoutParams();
        // Margins are in pixels: positions 0 and 3 (the seletctor_home and seletctor_my icons) get
        // 10 px on top, positions 1 and 2 get 5 px.
        if (position == 0 || position == 3) {
            llp.setMargins(0, 10, 0, 0);
        } else {
            llp.setMargins(0, 5, 0, 0);
        }
        // Setting the params again makes the view lay out with the new margin.
        img.setLayoutParams(llp);
        return v;
    }

    /**
     * Back handling is handed to the base class's exitApp, and false is what this hook reports
     * back to BaseActivity.
     */
    @Override
    protected boolean backBefore() {
        exitApp();
        return false;
    }

    @Override
    public void setEndActivityAnim(int in_end_anim, int out_end_anim) {
        super.setEndActivityAnim(0, 0);
    }
}
