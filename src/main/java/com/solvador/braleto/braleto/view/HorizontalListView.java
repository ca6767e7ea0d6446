/*
 * Rebuilds every item from the adapter on each layout pass and places them side by side, shifted
 * left by mOffset pixels. Drags seen by the gesture detector change mOffset, kept within the
 * content width measured in the last layout, and request a new layout. Data changes from the
 * adapter also request one. Children are added in adapter order, so a child's index is its adapter
 * position, which tap handling relies on.
 */
package com.solvador.braleto.braleto.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * List laid out left to right, scrolled by dragging; a tap on an item reports an item click.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    /**
     * Pixels scrolled from the left edge, kept between 0 and the content width minus the view
     * width.
     */
    private int mOffset;
    /**
     * Total width of all items, recomputed in every onLayout.
     */
    private int mContentWidth;
    private GestureDetector mGesture;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // Invalidated data scrolls back to the left edge.
            mOffset = 0;
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector go on to report scrolls and taps.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which raises the offset and
                // moves the content left.
                scrollByOffset((int) distanceX);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Rect rect = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains((int) e.getX(), (int) e.getY())) {
                        // Child index i equals adapter position i because onLayout adds every item
                        // in order.
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Stops the old adapter from triggering layouts of this view.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        mOffset = 0;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private void scrollByOffset(int dx) {
        // For example, content 900 wide in a view 400 wide gives an offset range of 0..500;
        // content narrower than the view cannot scroll.
        int max = Math.max(0, mContentWidth - getWidth());
        mOffset = Math.max(0, Math.min(max, mOffset + dx));
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // No views are recycled: all children are dropped, and getView is called again for every
        // item with no view to reuse.
        removeAllViewsInLayout();
        if (mAdapter == null) {
            return;
        }
        int height = bottom - top;
        int x = -mOffset;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View child = mAdapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, params, true);
            child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            // For example, offset 50 and item widths 100 and 120 place the items at -50..50 and
            // 50..170, and x ends at 170.
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Adding the offset back gives the unscrolled width, 220 in that example.
        mContentWidth = x + mOffset;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event before the children do, so a drag that starts on a child
        // still scrolls; children still receive the event through super.
        boolean handled = mGesture.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev) || handled;
    }
}
