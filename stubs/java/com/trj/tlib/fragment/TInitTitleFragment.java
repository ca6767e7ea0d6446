// Stand-in for the private UI library com.trj.tlib (not served by any registry here): fragment with the default title bar.
package com.trj.tlib.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.trj.tlib.R;
import com.trj.tlib.module.titlemodule.TTitleModule;

/** Subclasses call initlayout(layout) in onCreateView and return super.onCreateView(...). */
public abstract class TInitTitleFragment extends Fragment implements TTitleModule.OnTitleClickListener {
    protected TTitleModule titleModule;
    private int layoutRes;

    protected void initlayout(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        inflater.inflate(R.layout.tlib_title_bar, layout, true);
        layout.addView(inflater.inflate(layoutRes, layout, false), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        titleModule = new TTitleModule(layout, this);
        initFragmentView(layout);
        return layout;
    }

    protected void initFragmentView(View view) {
    }

    public abstract void initData();

    @Override
    public void onClickBack(View view) {
        getActivity().onBackPressed();
    }

    @Override
    public void onClickRightText(View view) {
    }

    @Override
    public void onClickMenu(View view) {
    }
}
