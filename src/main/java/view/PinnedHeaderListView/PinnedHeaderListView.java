/*
 * The pinned header is not a list child: the list measures it and lays it out itself, then draws
 * it over the rows after they are painted. On each layout, configureHeaderView asks the adapter
 * for the state of the first visible data row. It then lets the adapter fill the header for that
 * position and either places the header at the top or slides and fades it upward as the next
 * section arrives. Adapters that do not implement PinnedHeaderAdapter get no header.
 */
package view.PinnedHeaderListView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that keeps the current section's title pinned at the top; the next section's first
 * row pushes it up.
 */
public class PinnedHeaderListView extends ListView {

    public interface PinnedHeaderAdapter {
        /** 0 gone, 1 visible, 2 pushed up (the row at position ends its section). */
        int getPinnedHeaderState(int position);

        void configurePinnedHeader(View header, int position, int alpha);
    }

    private static final int MAX_ALPHA = 255;
    private PinnedHeaderAdapter mAdapter;
    private View mHeaderView;
    private boolean mHeaderViewVisible;
    private int mHeaderViewWidth;
    private int mHeaderViewHeight;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinnedHeaderView(View view) {
        mHeaderView = view;
        if (mHeaderView != null) {
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        mAdapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderViewWidth = mHeaderView.getMeasuredWidth();
            mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView != null) {
            mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    /**
     * position is the first visible list position (header rows included).
     */
    public void configureHeaderView(int position) {
        if (mHeaderView == null || mAdapter == null) {
            return;
        }
        // Turns a list position into a data position for the adapter.
        position -= getHeaderViewsCount();
        // no row under the header (e.g. a search that found nobody): nothing to pin
        int state = position < ((ListAdapter) mAdapter).getCount() ? mAdapter.getPinnedHeaderState(position) : 0;
        switch (state) {
            case 1:
                mAdapter.configurePinnedHeader(mHeaderView, position, MAX_ALPHA);
                // Lays the header out again only if an earlier push moved it off the top.
                if (mHeaderView.getTop() != 0) {
                    mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
                }
                mHeaderViewVisible = true;
                break;
            case 2:
                View firstView = getChildAt(0);
                // With no rows on screen, the header keeps its full place.
                int bottom = firstView == null ? mHeaderViewHeight : firstView.getBottom();
                int y = 0;
                int alpha = MAX_ALPHA;
                if (bottom < mHeaderViewHeight) {
                    // For example, a header 40 high and a first row ending at 25 give y = -15, so
                    // the header's bottom meets the row's bottom, and alpha = 255 * 25 / 40 = 159
                    // by integer division.
                    y = bottom - mHeaderViewHeight;
                    alpha = MAX_ALPHA * (mHeaderViewHeight + y) / mHeaderViewHeight;
                }
                mAdapter.configurePinnedHeader(mHeaderView, position, alpha);
                // Skips the layout when the header already sits at that offset.
                if (mHeaderView.getTop() != y) {
                    mHeaderView.layout(0, y, mHeaderViewWidth, mHeaderViewHeight + y);
                }
                mHeaderViewVisible = true;
                break;
            default:
                // A hidden header is skipped by dispatchDraw.
                mHeaderViewVisible = false;
                break;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super puts the header on top of the rows.
        super.dispatchDraw(canvas);
        if (mHeaderViewVisible) {
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }
}
