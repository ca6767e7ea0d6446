// Stand-in for the ViewPagerIndicator 1.1.x library (com.shizhefei, not served by any registry here): ties the tab row to a ViewPager; on a LazyViewPager a page is built each time it is shown.
package com.shizhefei.view.indicator;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shizhefei.view.viewpager.LazyViewPager;

public class IndicatorViewPager {
    private final ScrollIndicatorView indicatorView;
    private final ViewPager viewPager;

    public IndicatorViewPager(ScrollIndicatorView indicatorView, ViewPager viewPager) {
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                IndicatorViewPager.this.indicatorView.setCurrentItem(position);
            }
        });
    }

    public void setAdapter(final IndicatorViewPagerAdapter adapter) {
        final boolean lazy = viewPager instanceof LazyViewPager;
        viewPager.setAdapter(new PagerAdapter() {
            private int shown = -1;

            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            /** Each page sits in a holder that stays empty on a LazyViewPager until the page is shown. */
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout holder = new FrameLayout(container.getContext());
                if (!lazy) build(holder, position);
                container.addView(holder);
                return holder;
            }

            /** A LazyViewPager (offscreen limit 0) builds its page again each time it becomes the shown one. */
            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                if (!lazy || position == shown) return;
                shown = position;
                FrameLayout holder = (FrameLayout) object;
                holder.removeAllViews();
                build(holder, position);
            }

            private void build(FrameLayout holder, int position) {
                holder.addView(adapter.getViewForPage(position, null, holder));
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return adapter.getItemPosition(object);
            }
        });
        indicatorView.setTabs(adapter, viewPager);
    }

    public void setCurrentItem(int item, boolean anim) {
        viewPager.setCurrentItem(item, anim);
        indicatorView.setCurrentItem(item);
    }

    public abstract static class IndicatorViewPagerAdapter {
        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract View getViewForPage(int position, View convertView, ViewGroup container);

        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }
    }
}
