package com.solvador.braleto.braleto.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.braleto.youzhitu.join.JoinFragment;
import com.solvador.braleto.braleto.fragment.practice.ContactsFragment;

import java.util.List;

/**
 * Pages of TabMainXJActivity: 首页, 招聘, 通讯录, 我的.
 */
public class MyFragmentPagerXJAdapter extends FragmentPagerAdapter {
    private List<String> mTitles;

    public MyFragmentPagerXJAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return new JoinFragment();
            case 2:
                return new ContactsFragment();
            default:
                return new MyFragment();
        }
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
