/*
 * Hosts the five-page tab screen: titles are built first, then a ViewPager is filled by
 * MyFragmentPagerAdapter and linked to a TabLayout whose tabs get custom title-and-icon views.
 * Titles in mTtitles and drawables in tabIcons are matched by index, so both must list pages in
 * the same order. Each time the activity restarts, getStuInfo posts the stored token and phone to
 * the stuLogin service and copies the returned student profile into SpTools preferences as
 * strings. Requests carry this activity as their tag and are cancelled in onDestroy. A cancellable
 * prompt dialog can send the user to MyDataActivity.
 */
package com.solvador.braleto.braleto.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.my.set.MyDataActivity;
import com.solvador.braleto.braleto.model.StuLoginModel;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 主界面
 */
@Deprecated
public class TabMainActivity extends AppCompatActivity {

    private ViewPager mViewPager;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    /**
     * Tab titles filled by initDate; null until then, and both the adapter and getTabView read it.
     */
    private List<String> mTtitles;
    private TabLayout mTabLayout;
    private TabLayout.Tab one;
    private TabLayout.Tab two;
    private TabLayout.Tab three;
    private TabLayout.Tab four;
    private TabLayout.Tab five;
    /**
     * Selector drawables indexed like mTtitles, so position 2 pairs seletctor_recruit with the
     * third title.
     */
    private int[] tabIcons = new int[]{R.drawable.seletctor_home, R.drawable.seletctor_practice, R.drawable.seletctor_recruit, R.drawable.seletctor_contacts, R.drawable.seletctor_my};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The contains check keeps the same instance from being added to the shared CacheActivity
        // list twice.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        super.onCreate(savedInstanceState);
        // Assumes the theme supplies an action bar; getSupportActionBar returns null otherwise and
        // this line would throw.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_tabmain);
        // initDate must run before initView, which hands mTtitles to the adapter and reads it in
        // getTabView; reversed, those reads would hit a null list.
        initDate();
        initView();
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTtitles);
        mViewPager.setAdapter(myFragmentPagerAdapter);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mTabLayout.setupWithViewPager(mViewPager);
        // getTabAt returns null for an index past the adapter's page count, so the adapter must
        // report at least five pages or the setCustomView calls below throw.
        one = mTabLayout.getTabAt(0);
        two = mTabLayout.getTabAt(1);
        three = mTabLayout.getTabAt(2);
        four = mTabLayout.getTabAt(3);
        five = mTabLayout.getTabAt(4);
            one.setCustomView(getTabView(0));
            two.setCustomView(getTabView(1));
            three.setCustomView(getTabView(2));
            four.setCustomView(getTabView(3));
            five.setCustomView(getTabView(4));
        //依次切换各页，最后停在首页
        mViewPager.setCurrentItem(3);
        mViewPager.setCurrentItem(2);
        mViewPager.setCurrentItem(1);
        // The final call leaves page 0 selected, and the linked TabLayout follows the pager, so
        // the first tab shows as selected.
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void onRestart() {
        // Runs only when the activity comes back from the stopped state, not on first launch, so
        // the cached profile is refreshed when the user returns to this screen.
        getStuInfo();
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity, which includes the stuLogin post from
        // getStuInfo.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Titles in page order; the order must match tabIcons.
     */
    private void initDate() {
        mTtitles = new ArrayList<>();
        mTtitles.add("首页");
        mTtitles.add("新鲜事");
        mTtitles.add("招聘");
        mTtitles.add("通讯录");
        mTtitles.add("我的");
    }

    /**
     * Posts to the stuLogin endpoint with an appBaseInfo header whose JSON is built from the
     * stored token and tel, each defaulting to an empty string when absent; with token abc and tel
     * 123 the header reads {"token":"abc","userName":"123"}.
     */
    public void getStuInfo() {
        OkGo.<String>post(Utils.MVISITURL + "/app/commonUtilService/stuLogin")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":" + "\"" + SpTools.getString(TabMainActivity.this, "token", "") + "\",\"userName\":" + "\"" + SpTools.getString(TabMainActivity.this, "tel", "") + "\"}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Only a body accepted by Utils.ifResult is parsed; otherwise nothing is
                        // written here and the previously stored values stay.
                        if (Utils.ifResult(TabMainActivity.this, s)) {
                            // TabMainActivity.this is used throughout the callback because plain
                            // this here refers to the StringCallback.
                            StuLoginModel stuLoginModel = JSON.parseObject(s, StuLoginModel.class);
                            // Fields wrapped in String.valueOf are saved as text, so a null object
                            // becomes the string "null"; those passed directly (avatar URL, names,
                            // identification, student number and guardian fields) are stored as
                            // returned.
                            SpTools.setString(TabMainActivity.this, "practiceStatus", String.valueOf(stuLoginModel.getData().getPracticeStatus()));//实习状态
                            SpTools.setString(TabMainActivity.this, "topMessage", String.valueOf(stuLoginModel.getData().getTopMessage()));//置顶消息
                            SpTools.setString(TabMainActivity.this, "approveStatus", String.valueOf(stuLoginModel.getData().getApproveStatus()));//流程状态
                            SpTools.setString(TabMainActivity.this, "userMsgStep", String.valueOf(stuLoginModel.getData().getUserMsgStep()));//新用户资料进度
                            SpTools.setString(TabMainActivity.this, "headimgurl", stuLoginModel.getData().getHeadimgurl());//用户头像
                            SpTools.setString(TabMainActivity.this, "stuName", stuLoginModel.getData().getStuName());//用户真实姓名
                            SpTools.setString(TabMainActivity.this, "nickName", stuLoginModel.getData().getNickName());//app昵称
                            SpTools.setString(TabMainActivity.this, "identification", stuLoginModel.getData().getIdentification());
                            SpTools.setString(TabMainActivity.this, "stuNum", stuLoginModel.getData().getStuNum());//学号
                            SpTools.setString(TabMainActivity.this, "guardianName", stuLoginModel.getData().getGuardianName());//家长姓名
                            SpTools.setString(TabMainActivity.this, "guardianPhone", stuLoginModel.getData().getGuardianPhone());//家长手机号
                            SpTools.setString(TabMainActivity.this, "schoolName", String.valueOf(stuLoginModel.getData().getSchoolName()));//学校名称
                            SpTools.setString(TabMainActivity.this, "userMsgStep", String.valueOf(stuLoginModel.getData().getUserMsgStep()));//信息完善步骤
                            SpTools.setString(TabMainActivity.this, "grade", String.valueOf(stuLoginModel.getData().getGrade()));//年级
                            SpTools.setString(TabMainActivity.this, "professionalName", String.valueOf(stuLoginModel.getData().getProfessionalName()));//专业
                            SpTools.setString(TabMainActivity.this, "gender", String.valueOf(stuLoginModel.getData().getGender()));//性别
                            SpTools.setString(TabMainActivity.this, "className", String.valueOf(stuLoginModel.getData().getClassName()));//班级
                            SpTools.setString(TabMainActivity.this, "appId", String.valueOf(stuLoginModel.getData().getAppId()));//教务系统学生Id
                            SpTools.setString(TabMainActivity.this, "depName", String.valueOf(stuLoginModel.getData().getDepName()));//院系
                            SpTools.setString(TabMainActivity.this, "planId", String.valueOf(stuLoginModel.getData().getPlanId()));//实习计划Id
                            SpTools.setString(TabMainActivity.this, "phone", String.valueOf(stuLoginModel.getData().getPhone()));//手机号
                            SpTools.setString(TabMainActivity.this, "todaySignDate", String.valueOf(stuLoginModel.getData().getTodaySignDate()));//当天签到日期
                            SpTools.setString(TabMainActivity.this, "todaySignAdress", String.valueOf(stuLoginModel.getData().getTodaySignAdress()));//当天签到地址
                            SpTools.setString(TabMainActivity.this, "signStatus", String.valueOf(stuLoginModel.getData().getSignStatus()));//当天签到状态
                            SpTools.setString(TabMainActivity.this, "shouldStartTime", String.valueOf(stuLoginModel.getData().getShouldStartTime()));//当天签到开始时间
                            SpTools.setString(TabMainActivity.this, "shouldEndTime", String.valueOf(stuLoginModel.getData().getShouldEndTime()));//当天签到结束时间
                            SpTools.setString(TabMainActivity.this, "detailAddress", String.valueOf(stuLoginModel.getData().getDetailAddress()));//当天签到点
                            SpTools.setString(TabMainActivity.this, "messagePushUnReadCount", String.valueOf(stuLoginModel.getData().getMessagePushUnReadCount()));//未读消息数
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network or server failures only show a short toast; stored profile
                        // values are left unchanged.
                        Toast.makeText(TabMainActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Builds a cancellable dialog from main_dialog with the roundstyle theme and fixed prompt
     * text; the confirm button dismisses it and opens MyDataActivity, while the close icon only
     * dismisses it.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.roundstyle);
        View contentView = LayoutInflater.from(this).inflate(R.layout.main_dialog, null);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tv_text = (TextView) contentView.findViewById(R.id.tv_text);
        Button bt_jump = (Button) contentView.findViewById(R.id.bt_ok);
        ImageButton ib_close = (ImageButton) contentView.findViewById(R.id.ib_close);
        tv_title.setText("提示");
        tv_text.setText("为了您有更好的体验，建议您先完善个人信息");
        bt_jump.setText("立刻去完善");
        // Listeners are attached after show; both capture the final dialog so each click can
        // dismiss it.
        dialog.show();
        bt_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(new Intent(TabMainActivity.this, MyDataActivity.class));
            }
        });
        ib_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


    }

    /**
     * Inflates item_tab without a parent and fills title and icon from index position, so position
     * must lie in 0 to 4 or the list or array lookup throws.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
        TextView tv = (TextView) v.findViewById(R.id.txt_title);
        tv.setText(mTtitles.get(position));
        ImageView img = (ImageView) v.findViewById(R.id.img_title);
        img.setImageResource(tabIcons[position]);
        return v;
    }


}
