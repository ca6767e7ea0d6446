/*
 * Shows the notice screen: it registers itself in CacheActivity once, sets its layout before the
 * base onCreate and titles the top bar, while view setup and click handling do nothing.
 */
package com.solvador.braleto.braleto.activity.home.record;

import android.os.Bundle;
import android.view.View;

import com.solvador.braleto.braleto.activity.BaseActivity;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.braleto.youzhitu.R;

public class NewsUpdateActivity extends BaseActivity implements View.OnClickListener {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        setContentView(R.layout.activity_news_update);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDate() {
        mTopTvTitle.setText("通知公告");
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
