/*
 * Shows two tabs, one hosting CollectFragment and one hosting IssueFragment, swapped into the
 * R.id.fragment container, with an indicator view sliding under the selected tab. Selecting a
 * radio button moves the indicator and replaces the container's fragment with a new instance. The
 * CollectFragment tab is shown first, and the title bar shows the stored stuName value.
 */
package com.solvador.braleto.braleto.activity.practice;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solvador.braleto.braleto.fragment.practice.CollectFragment;
import com.solvador.braleto.braleto.fragment.practice.IssueFragment;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.braleto.youzhitu.R;

public class MyActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView mView;
    private RadioButton mRbIssue;
    private RadioButton mRbSollect;
    private RadioGroup mRgSelect;
    private FrameLayout mFragment;
    private View mView2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        setContentView(R.layout.activity_my);
        // Order matters: initDate writes to mTopTvTitle, which is only assigned inside initView,
        // so calling initDate first would throw a NullPointerException.
        initView();
        initDate();
        super.onCreate(savedInstanceState);
        //去除androidSupport库默认加的标题栏
        getSupportActionBar().hide();

        // The first screen is CollectFragment, matching the indicator that initView already placed
        // at position 0.
        updateFragment(R.id.fragment, new CollectFragment());

    }
    protected void initDate() {
            //姓名
        mTopTvTitle.setText(SpTools.getString(this, "stuName", ""));
    }

    /**
     * replace removes whatever fragment sits in container ID and adds the given one; since callers
     * pass a new instance each time, a tab switch never reuses an earlier fragment.
     */
    private void updateFragment(int ID, Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        // 2. 开启一个事务
        FragmentTransaction transaction = manager.beginTransaction();
        // 3. 向容器内加入Fragment
        //      第一个参数：容器的ID
        //      第二个参数：加入这个容器的Fragment
        transaction.replace(ID, fragment);
        // 4. 提交事务
        transaction.commit();

    }


    private ImageButton mTopIbReturn;
    private TextView mTopTvTitle;
    private TextView mTopTvSet;
    protected void initView() {
        mView = (TextView) findViewById(R.id.view);
        mRbIssue = (RadioButton) findViewById(R.id.rb_issue);
        mRbSollect = (RadioButton) findViewById(R.id.rb_sollect);
        mRgSelect = (RadioGroup) findViewById(R.id.rg_select);
        mFragment = (FrameLayout) findViewById(R.id.fragment);
        mRgSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Both checks read the currently checked id, so at most one matches: rb_sollect
                // maps to position 0 and CollectFragment, rb_issue to position 1 and
                // IssueFragment.
                if (radioGroup.getCheckedRadioButtonId() == R.id.rb_sollect) {
                    InitTextBar(0);
                    updateFragment(R.id.fragment, new CollectFragment());
                }
                if (radioGroup.getCheckedRadioButtonId() == R.id.rb_issue) {
                    InitTextBar(1);
                    updateFragment(R.id.fragment, new IssueFragment());
                }

            }
        });
        InitTextBar(0);
        //titlebar
        mTopIbReturn = (ImageButton) findViewById(R.id.top_ib_return);
        mTopIbReturn.setOnClickListener(this);
        mTopTvTitle = (TextView) findViewById(R.id.top_tv_title);
        mTopTvSet = (TextView) findViewById(R.id.top_tv_set);

    }
    /**
     * The indicator is half the screen width and its left margin is that width times position; on
     * a screen 1080 px wide, position 1 gives width 540 and margin 540, placing it under the
     * second tab. mView's layout params must be LinearLayout.LayoutParams or the cast throws.
     */
    public void InitTextBar(int position) {
        Display currDisplay = MyActivity.this.getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        currDisplay.getMetrics(dm);
        int tabWidth = dm.widthPixels / 2;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mView.getLayoutParams();
        lp.width = tabWidth;
        int x1 = (int) (tabWidth * position);
        lp.setMargins(x1, 0, 0, 0);
        mView.setLayoutParams(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title-bar back button simply closes this activity.
            case R.id.top_ib_return:
                finish();
                break;
        }
    }


}
