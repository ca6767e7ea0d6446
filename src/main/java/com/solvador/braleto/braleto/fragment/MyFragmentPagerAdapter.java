/*
 * Builds the pages of a tabbed pager: each position maps to a new fragment instance, and the page
 * count and tab labels both come from the caller's title list. MyFragmentPagerXJAdapter and
 * MyFragmentPagerOtherAdapter remap positions and then delegate to getItem here, so the position
 * numbers in this switch are shared by all three adapters.
 */
package com.solvador.braleto.braleto.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solvador.braleto.braleto.fragment.practice.FristFragment_;
import com.braleto.youzhitu.join.JoinFragment;
import com.solvador.braleto.braleto.fragment.practice.ContactsFragment;

import java.util.List;

/**
 * Pages of TabMainActivity: 首页, 新鲜事, 招聘, 通讯录, 我的.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * One entry per page: the list's size is the page count and its entries are the tab labels, so
     * it must not be null.
     */
    private List<String> mTitles;

    public MyFragmentPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position above 3 falls to the default MyFragment page; for example the XJ adapter
        // turns its position 3 into 4, which lands here.
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return new FristFragment_();
            case 2:
                return new JoinFragment();
            case 3:
                return new ContactsFragment();
            default:
                return new MyFragment();
        }
    }

    @Override
    public int getCount() {
        // An empty title list gives a pager with no pages.
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
