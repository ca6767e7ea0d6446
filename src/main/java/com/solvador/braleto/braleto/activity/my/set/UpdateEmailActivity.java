/*
 * Screen for changing the e-mail address. It registers itself in CacheActivity's list, inflates
 * its layout, and writes the title text into the base class's mTopTvTitle from initDate. initView
 * and onClick contain no code, and no listeners are registered.
 */
package com.solvador.braleto.braleto.activity.my.set;

import android.os.Bundle;
import android.view.View;

import com.solvador.braleto.braleto.activity.BaseActivity;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.braleto.youzhitu.R;

public class UpdateEmailActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        setContentView(R.layout.activity_update_email);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDate() {
        mTopTvTitle.setText("更换邮箱");
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

}
