// Stand-in for the private UI library com.trj.tlib (not served by any registry here): image pager with delete; hands back result 3000 with the remaining "list".
package com.trj.tlib.activity;

import android.content.Intent;
import android.view.View;

import com.trj.tlib.R;

public class LookImagesActivity extends LookImages2Activity {
    @Override
    protected void initView() {
        super.initView();
        titleModule.initTitleMenu(2, "删除");
        titleModule.setMenuTextColor(R.color.colorPrimary);
    }

    @Override
    public void onClickRightText(View view) {
        super.onClickRightText(view);
        if (list.isEmpty()) return;
        list.remove(viewPager.getCurrentItem());
        setResult(3000, new Intent().putStringArrayListExtra("list", list));
        viewPager.getAdapter().notifyDataSetChanged();
        showIndex();
        if (list.isEmpty()) finish();
    }
}
