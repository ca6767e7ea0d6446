// Stand-in for the ViewPagerIndicator 1.1.x library (com.shizhefei, not served by any registry here): a ViewPager whose pages IndicatorViewPager builds only once shown.
package com.shizhefei.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class LazyViewPager extends ViewPager {
    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
