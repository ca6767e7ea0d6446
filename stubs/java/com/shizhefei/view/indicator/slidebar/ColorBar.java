// Stand-in for the ViewPagerIndicator 1.1.x library (com.shizhefei, not served by any registry here): a colored bar under the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;

public class ColorBar {
    private final int color;
    private final int height;

    public ColorBar(Context context, int color, int height) {
        this.color = color;
        this.height = height;
    }

    public int getColor() {
        return color;
    }

    /** Height in px. */
    public int getHeight(int tabHeight) {
        return Math.min(height, tabHeight);
    }
}
