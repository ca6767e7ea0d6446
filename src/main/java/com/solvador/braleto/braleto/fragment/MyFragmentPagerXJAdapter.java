package com.solvador.braleto.braleto.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages of TabMainXJActivity: 首页, 招聘, 通讯录, 我的 (the main pages without 新鲜事).
 */
public class MyFragmentPagerXJAdapter extends MyFragmentPagerAdapter {

    public MyFragmentPagerXJAdapter(FragmentManager fm, List<String> titles) {
        super(fm, titles);
    }

    @Override
    public Fragment getItem(int position) {
        return super.getItem(position == 0 ? 0 : position + 1);
    }
}
