/*
 * Shows a screen titled for choosing a company, whose top-right text button opens AddComActivity.
 */
package com.solvador.braleto.braleto.activity.home.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solvador.braleto.braleto.activity.BaseActivity;
import com.solvador.braleto.braleto.activity.home.application.AddComActivity;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.braleto.youzhitu.R;

@Deprecated
public class ExemptActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The contains guard adds this instance to CacheActivity's shared list only once.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        setContentView(R.layout.activity_exempt);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initDate() {
        mTopTvTitle.setText("选择企业");
    }

    @Override
    protected void initView() {
        mTopTvSet.setVisibility(View.VISIBLE);
        mTopTvSet.setText("添加企业");

        // Taps on the top-right text go to this separate listener, not to the activity's own
        // onClick.
        mTopTvSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExemptActivity.this, AddComActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
        }
    }
}
