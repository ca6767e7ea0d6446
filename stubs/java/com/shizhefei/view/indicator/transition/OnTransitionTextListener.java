// Stand-in for the ViewPagerIndicator 1.1.x library (com.shizhefei, not served by any registry here): text color and size of selected and other tabs.
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

public class OnTransitionTextListener {
    private int selectColor, unSelectColor;
    private float selectSize, unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    /** Sizes in sp. */
    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    /** selectPercent: 1 for the selected tab, 0 for the others. */
    public void onTransition(View view, int position, float selectPercent) {
        if (!(view instanceof TextView)) return;
        TextView textView = (TextView) view;
        boolean selected = selectPercent >= 0.5f;
        textView.setTextColor(selected ? selectColor : unSelectColor);
        if (selectSize > 0) textView.setTextSize(selected ? selectSize : unSelectSize);
    }
}
