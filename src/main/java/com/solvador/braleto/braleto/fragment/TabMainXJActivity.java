/*
 * Hosts the four-tab main screen: a ViewPager whose pages come from MyFragmentPagerXJAdapter,
 * linked to a TabLayout whose tabs get custom icon-and-title views. onCreate must build the title
 * list in initDate before initView, because both the adapter and getTabView read mTtitles. When
 * the activity restarts, getStuInfo posts a request and copies the returned student profile field
 * by field into SpTools storage. Requests are tagged with the activity so onDestroy can cancel any
 * still pending. showDialog builds a prompt that can send the user to MyDataActivity.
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
 * 主页页
 */
public class TabMainXJActivity extends AppCompatActivity {

    private ViewPager mViewPager;
    private MyFragmentPagerXJAdapter myFragmentPagerAdapter;
    private TabLayout mTabLayout;
    /**
     * Tab titles in display order; index i pairs with tabIcons[i], so both must keep the same
     * length and order.
     */
    private List<String> mTtitles;
    /**
     * Tab handles read back after setupWithViewPager, kept only so their custom views can be set.
     */
    private TabLayout.Tab one, two, three,four;

    // 设置图标
    private int[] tabIcons = {
            R.drawable.seletctor_home,
            R.drawable.seletctor_recruit,
            R.drawable.seletctor_contacts,
            R.drawable.seletctor_my
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The contains check keeps this activity from being registered twice in CacheActivity's
        // shared list.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_tabmain);
        // initDate must run first, because initView hands mTtitles to the adapter and getTabView
        // indexes it.
        initDate();
        initView();
    }

    private void initView() {
        mViewPager = findViewById(R.id.viewPager);
        myFragmentPagerAdapter = new MyFragmentPagerXJAdapter(getSupportFragmentManager(), mTtitles);
        mViewPager.setAdapter(myFragmentPagerAdapter);

        mTabLayout = findViewById(R.id.tab_layout);


        // setupWithViewPager creates one tab per adapter page and replaces any tabs already in the
        // layout, so the tabs exist only after this call.
        mTabLayout.setupWithViewPager(mViewPager);

        // getTabAt returns null for an index past the last tab, so the four setCustomView calls
        // below need the adapter to supply at least four pages.
        one = mTabLayout.getTabAt(0);
        two = mTabLayout.getTabAt(1);
        three = mTabLayout.getTabAt(2);
        four = mTabLayout.getTabAt(3);
        one.setCustomView(getTabView(0));
        two.setCustomView(getTabView(1));
        three.setCustomView(getTabView(2));
        four.setCustomView(getTabView(3));
        // Only the last call decides the visible page, which is the first tab; the two calls
        // before it request the third and then the second page before the pager settles on the
        // first.
        mViewPager.setCurrentItem(2);
        mViewPager.setCurrentItem(1);
        mViewPager.setCurrentItem(0);

    }

    //Activity显示在屏幕上
    @Override
    protected void onRestart() {
        // Runs each time the activity comes back after being stopped, not on first launch, so the
        // cached profile values are refreshed after returning from other screens.
        getStuInfo();
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending requests tagged with this activity in getStuInfo, so their callbacks
        // are not delivered to a destroyed activity.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Fills the tab titles: home, recruitment, contacts and mine, matching tabIcons by index.
     */
    private void initDate() {
        mTtitles = new ArrayList<>();
        mTtitles.add("首页");
        mTtitles.add("招聘");
        mTtitles.add("通讯录");
        mTtitles.add("我的");
    }

    /**
     * Posts to the stuLogin endpoint and, on a response that Utils.ifResult accepts, saves each
     * profile field under its own SpTools key for other screens to read. The result arrives
     * asynchronously, so callers cannot read the new values right after this returns.
     */
    public void getStuInfo (){
        //网络请求
        String url = Utils.MVISITURL + "/app/commonUtilService/stuLogin";
        final StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Utils.ifResult decides whether the body is a usable result; when it returns
                // false, nothing is parsed or stored.
                if (!Utils.ifResult(TabMainXJActivity.this, s)) {
                    return;
                }
                // Fields wrapped in String.valueOf store a null object as the text "null"; the
                // other fields are passed on exactly as the getter returns them.
                StuLoginModel stuLoginModel = JSON.parseObject(s, StuLoginModel.class);
                SpTools.setString(TabMainXJActivity.this,"practiceStatus",String.valueOf(stuLoginModel.getData().getPracticeStatus()));
                SpTools.setString(TabMainXJActivity.this, "topMessage", String.valueOf(stuLoginModel.getData().getTopMessage()));
                SpTools.setString(TabMainXJActivity.this, "approveStatus", String.valueOf(stuLoginModel.getData().getApproveStatus()));
                SpTools.setString(TabMainXJActivity.this, "userMsgStep", String.valueOf(stuLoginModel.getData().getUserMsgStep()));
                SpTools.setString(TabMainXJActivity.this, "headimgurl", stuLoginModel.getData().getHeadimgurl());
                SpTools.setString(TabMainXJActivity.this, "stuName", stuLoginModel.getData().getStuName());
                SpTools.setString(TabMainXJActivity.this, "nickName", stuLoginModel.getData().getNickName());
                SpTools.setString(TabMainXJActivity.this, "identification", stuLoginModel.getData().getIdentification());
                SpTools.setString(TabMainXJActivity.this, "stuNum", stuLoginModel.getData().getStuNum());
                SpTools.setString(TabMainXJActivity.this, "guardianName", stuLoginModel.getData().getGuardianName());
                SpTools.setString(TabMainXJActivity.this, "guardianPhone", stuLoginModel.getData().getGuardianPhone());
                SpTools.setString(TabMainXJActivity.this,"schoolName",String.valueOf(stuLoginModel.getData().getSchoolName()));
                SpTools.setString(TabMainXJActivity.this, "userMsgStep", String.valueOf(stuLoginModel.getData().getUserMsgStep()));
                SpTools.setString(TabMainXJActivity.this,"grade",String.valueOf(stuLoginModel.getData().getGrade()));
                SpTools.setString(TabMainXJActivity.this,"professionalName",String.valueOf(stuLoginModel.getData().getProfessionalName()));
                SpTools.setString(TabMainXJActivity.this,"gender",String.valueOf(stuLoginModel.getData().getGender()));
                SpTools.setString(TabMainXJActivity.this,"className",String.valueOf(stuLoginModel.getData().getClassName()));
                SpTools.setString(TabMainXJActivity.this,"appId",String.valueOf(stuLoginModel.getData().getAppId()));
                SpTools.setString(TabMainXJActivity.this,"depName",String.valueOf(stuLoginModel.getData().getDepName()));
                SpTools.setString(TabMainXJActivity.this,"planId",String.valueOf(stuLoginModel.getData().getPlanId()));
                SpTools.setString(TabMainXJActivity.this,"phone",String.valueOf(stuLoginModel.getData().getPhone()));
                SpTools.setString(TabMainXJActivity.this,"todaySignDate",String.valueOf(stuLoginModel.getData().getTodaySignDate()));
                SpTools.setString(TabMainXJActivity.this,"todaySignAdress",String.valueOf(stuLoginModel.getData().getTodaySignAdress()));
                SpTools.setString(TabMainXJActivity.this,"signStatus",String.valueOf(stuLoginModel.getData().getSignStatus()));
                SpTools.setString(TabMainXJActivity.this,"shouldStartTime",String.valueOf(stuLoginModel.getData().getShouldStartTime()));
                SpTools.setString(TabMainXJActivity.this,"shouldEndTime",String.valueOf(stuLoginModel.getData().getShouldEndTime()));
                SpTools.setString(TabMainXJActivity.this,"detailAddress",String.valueOf(stuLoginModel.getData().getDetailAddress()));
                SpTools.setString(TabMainXJActivity.this,"messagePushUnReadCount",String.valueOf(stuLoginModel.getData().getMessagePushUnReadCount()));

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network or server failure only shows a short toast; values already in SpTools
                // stay as they were.
                Toast.makeText(TabMainXJActivity.this,"服务器异常",Toast.LENGTH_SHORT).show();
            }
        };
        // The appBaseInfo header is a JSON object built by string concatenation from the saved
        // token and tel values, with empty strings when none are stored; tag(this) links the
        // request to the cancelTag call in onDestroy.
        OkGo.post(url)
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .execute(stringCallback);
    }

    /**
     * Builds a prompt from main_dialog that suggests completing the profile; the confirm button
     * dismisses it and opens MyDataActivity, while the close button only dismisses it.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.roundstyle);
        View view = LayoutInflater.from(this).inflate(R.layout.main_dialog, null);
        dialog.setContentView(view);
        // setCancelable(true) lets the back key close the dialog as well.
        dialog.setCancelable(true);

        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_text = view.findViewById(R.id.tv_text);
        Button bt_jump = view.findViewById(R.id.bt_ok);
        ImageButton ib_close = view.findViewById(R.id.ib_close);

        tv_title.setText("提示");
        tv_text.setText("为了您有更好的体验，建议您先完善个人信息");
        bt_jump.setText("立刻去完善");


        dialog.show();
        bt_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(new Intent(TabMainXJActivity.this, MyDataActivity.class));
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
     * Inflates item_tab with no parent and fills in its title and icon; position must be 0 to 3
     * because it indexes both mTtitles and tabIcons, and a larger value throws.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
        TextView txt_title = view.findViewById(R.id.txt_title);
        txt_title.setText(mTtitles.get(position));
        ImageView img_title = view.findViewById(R.id.img_title);
        img_title.setImageResource(tabIcons[position]);
        return view;
    }
}
