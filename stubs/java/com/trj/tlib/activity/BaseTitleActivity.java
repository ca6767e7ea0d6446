// Stand-in for the private UI library com.trj.tlib (not served by any registry here): activity with the default title bar.
package com.trj.tlib.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.trj.tlib.R;
import com.trj.tlib.module.titlemodule.TTitleModule;
import com.trj.tlib.module.xlistviewmodule.TXListViewListenter;

public class BaseTitleActivity extends BaseActivity implements TTitleModule.OnTitleClickListener, TXListViewListenter {
    protected TTitleModule titleModule;
    private boolean defaultTitleLayout;

    /** true: initView() puts the library's title bar above the layout (rootView then holds both). */
    protected void setDefaultTitleLayout(boolean defaultTitleLayout) {
        this.defaultTitleLayout = defaultTitleLayout;
    }

    @Override
    protected void initView() {
        super.initView();
        if (defaultTitleLayout && titleModule == null) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            getLayoutInflater().inflate(R.layout.tlib_title_bar, layout, true);
            ((ViewGroup) rootView.getParent()).removeView(rootView);
            layout.addView(rootView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            super.setContentView(layout);
            rootView = layout;
            titleModule = new TTitleModule(layout, this);
        }
    }

    @Override
    public void onClickBack(View view) {
        onBackPressed();
    }

    @Override
    public void onClickRightText(View view) {
    }

    @Override
    public void onClickMenu(View view) {
    }

    /** The list module asks for a page (refresh: 1, load more: the next page). */
    @Override
    public void getData(int page) {
    }
}
