// Stand-in for the private UI library com.trj.tlib (not served by any registry here): ListView that shows all its rows (for use inside a ScrollView).
package com.trj.tlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class TListView extends ListView {
    public TListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
