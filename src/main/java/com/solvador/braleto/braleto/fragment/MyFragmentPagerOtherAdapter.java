package com.solvador.braleto.braleto.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages of TabMainOtherActivity: 首页, 新鲜事 (PracticeFragment), 通讯录, 我的; the XJ pages with 新鲜事
 * in place of 招聘.
 */
public class MyFragmentPagerOtherAdapter extends MyFragmentPagerXJAdapter {

    public MyFragmentPagerOtherAdapter(FragmentManager fm, List<String> titles) {
        super(fm, titles);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 1 ? new PracticeFragment() : super.getItem(position);
    }
}
