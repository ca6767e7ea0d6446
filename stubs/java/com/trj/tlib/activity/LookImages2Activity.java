// Stand-in for the private UI library com.trj.tlib (not served by any registry here): pages through images (extras "list", "index").
package com.trj.tlib.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.trj.tlib.R;

import java.util.ArrayList;

public class LookImages2Activity extends BaseTitleActivity {
    protected ArrayList<String> list;
    protected ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tlib_look_images);
    }

    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("", true);
        list = getIntent().getStringArrayListExtra("list");
        if (list == null) list = new ArrayList<>();
        viewPager = findViewById(R.id.tlib_look_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Glide.with(LookImages2Activity.this).load(list.get(position)).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0), false);
        showIndex();
    }

    protected void showIndex() {
        titleModule.setTitleText(list.isEmpty() ? "" : (viewPager.getCurrentItem() + 1) + "/" + list.size());
    }
}
