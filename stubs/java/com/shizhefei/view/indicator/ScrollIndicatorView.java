// Stand-in for the ViewPagerIndicator 1.1.x library (com.shizhefei, not served by any registry here): a scrollable row of tabs with a bar under the selected one.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class ScrollIndicatorView extends HorizontalScrollView {
    private final LinearLayout tabs;
    private final Paint paint = new Paint();
    private OnTransitionTextListener transitionListener;
    private ColorBar scrollBar;
    private int selected;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        transitionListener = listener;
        setCurrentItem(selected);
    }

    public void setScrollBar(ColorBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    /** One tab per page; a click on a tab shows its page. */
    void setTabs(IndicatorViewPager.IndicatorViewPagerAdapter adapter, final ViewPager viewPager) {
        tabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getViewForTab(i, null, tabs);
            if (tab == null) tab = new View(getContext());
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabs.addView(tab);
        }
        setCurrentItem(viewPager.getCurrentItem());
    }

    /**
     * The bar and tab texts jump to the new tab only once a page is selected, whereas the library
     * moves them gradually as the pager scrolls.
     */
    void setCurrentItem(int position) {
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++)
            if (transitionListener != null) transitionListener.onTransition(tabs.getChildAt(i), i, i == position ? 1 : 0);
        View tab = tabs.getChildAt(position);
        if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabs.getChildAt(selected);
        if (scrollBar == null || tab == null) return;
        paint.setColor(scrollBar.getColor());
        canvas.drawRect(tab.getLeft(), getHeight() - scrollBar.getHeight(getHeight()), tab.getRight(), getHeight(), paint);
    }
}
