// Stand-in for the private UI library com.trj.tlib (not served by any registry here): keeps a screen's content above the soft keyboard.
package com.trj.tlib.uils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/** Shrinks the content view to the visible part of the window while the keyboard covers a quarter of it or more. */
public class WindowSoftModeAdjustResizeExecutor {
    private final View content;
    private int usableHeightPrevious;

    public static void assistActivity(View content) {
        new WindowSoftModeAdjustResizeExecutor(content);
    }

    private WindowSoftModeAdjustResizeExecutor(View content) {
        this.content = content;
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        int usableHeight = r.bottom - r.top;
        if (usableHeight == usableHeightPrevious) return;
        usableHeightPrevious = usableHeight;
        int fullHeight = content.getRootView().getHeight();
        ViewGroup.LayoutParams params = content.getLayoutParams();
        params.height = fullHeight - usableHeight > fullHeight / 4 ? usableHeight : ViewGroup.LayoutParams.MATCH_PARENT;
        content.requestLayout();
    }
}
