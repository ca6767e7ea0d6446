/*
 * Settings menu screen. It registers itself with CacheActivity and sets its layout. initView
 * titles the page and wires three text rows to this activity's onClick, which opens the
 * profile-data, account or change-password screen according to the tapped view's id.
 */
package com.solvador.braleto.braleto.activity.my.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solvador.braleto.braleto.utils.CacheActivity;
import com.trj.tlib.activity.BaseTitleActivity;
import com.braleto.youzhitu.R;

public class SetActivity extends BaseTitleActivity implements View.OnClickListener {

    private TextView mTvMyData;
    private TextView mTvAccount;
    private TextView mTvSetPsw;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers this instance in CacheActivity's shared activity list, skipping it if it is
        // already present so the list holds no duplicates of it.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
    }

    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("设置", true);

        mTvMyData = (TextView) findViewById(R.id.tv_my_data);
        mTvMyData.setOnClickListener(this);

        mTvAccount = (TextView) findViewById(R.id.tv_account);
        mTvAccount.setOnClickListener(this);

        mTvSetPsw = (TextView) findViewById(R.id.tv_set_psw);
        mTvSetPsw.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. An id not listed here, such as a view whose listener was set
        // elsewhere, falls through and is ignored.
        switch (v.getId()) {
            case R.id.tv_my_data:
                startActivity(new Intent(this, MyDataActivity.class));
                break;
            case R.id.tv_account:
                startActivity(new Intent(this, AccountActivity.class));
                break;
            case R.id.tv_set_psw:
                startActivity(new Intent(this, UpdatePswActivity.class));
                break;
        }
    }

}
