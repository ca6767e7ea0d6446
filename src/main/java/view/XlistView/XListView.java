/*
 * The refresh header is a wrapper around a content block whose layout height is set directly: 0
 * when closed, the dragged height while pulling. The footer hint has height 0 until load-more is
 * enabled. onTouchEvent tracks the raw y between events. At the top of the list, a downward drag
 * grows the header; at the end of the list, an upward drag adds to a footer pull. On release, a
 * header taller than mHeaderHeight starts a refresh, and a pull beyond mLoadMoreDelta starts a
 * load. The loading flags block new starts until stopRefresh or stopLoadMore is called.
 */
package view.XlistView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-down refresh and pull-up (or tap) load-more. It always holds one header row
 * (the refresh indicator, so data row i is list position i + 1) and one footer row ("查看更多").
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Finger travel per header pixel: a 90 px drag grows the header by 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;

    private IXListViewListener mListener;
    private LinearLayout mHeaderContent;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    private int mHeaderHeight;
    private TextView mFooterHint;
    /**
     * How far, in pixels, the finger must drag up past the end before a release loads more.
     */
    private int mLoadMoreDelta;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing;
    /**
     * Off by default, so the footer stays hidden and taps on it do nothing until it is enabled.
     */
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    /**
     * -1 means no gesture is being tracked.
     */
    private float mLastY = -1;
    private float mFooterPull;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mHeaderHeight = dp(60);
        mLoadMoreDelta = dp(50);

        LinearLayout header = new LinearLayout(context);
        mHeaderContent = new LinearLayout(context);
        mHeaderContent.setOrientation(LinearLayout.VERTICAL);
        mHeaderContent.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        mHeaderContent.setPadding(0, 0, 0, dp(8));
        mHeaderHint = label(context, "下拉刷新", 14);
        mHeaderTime = label(context, "", 12);
        mHeaderTime.setVisibility(GONE);
        mHeaderContent.addView(mHeaderHint);
        mHeaderContent.addView(mHeaderTime);
        // Height 0 keeps the header closed until a pull sets it.
        header.addView(mHeaderContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Added as not selectable, so tapping the header gives no item click.
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        mFooterHint = label(context, "查看更多", 14);
        mFooterHint.setPadding(0, dp(12), 0, dp(12));
        mFooterHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Height 0 hides the hint until load-more is enabled.
        footer.addView(mFooterHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addFooterView(footer, null, false);
    }

    private TextView label(Context context, String text, int sp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(sp);
        tv.setTextColor(Color.GRAY);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private int dp(int v) {
        // The result is truncated to whole pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            setVisibleHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterHint.getLayoutParams();
        lp.height = enable ? LinearLayout.LayoutParams.WRAP_CONTENT : 0;
        mFooterHint.setLayoutParams(lp);
        if (enable) {
            // Enabling resets the loading state and the label.
            mPullLoading = false;
            mFooterHint.setText("查看更多");
        }
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setRefreshTime(String time) {
        mHeaderTime.setText("最后更新：" + time);
        mHeaderTime.setVisibility(VISIBLE);
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderHint.setText("下拉刷新");
            setVisibleHeight(0);
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterHint.setText("查看更多");
        }
    }

    private int getVisibleHeight() {
        return mHeaderContent.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
        // Negative heights from an upward drag clamp to 0.
        lp.height = Math.max(height, 0);
        mHeaderContent.setLayoutParams(lp);
    }

    private void startRefresh() {
        mPullRefreshing = true;
        mHeaderHint.setText("正在加载...");
        // Holds the header open at full height while the refresh runs.
        setVisibleHeight(mHeaderHeight);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterHint.setText("正在加载...");
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            // Gives a base to a gesture whose DOWN this view did not see, so its first MOVE has
            // something to measure from.
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mFooterPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getVisibleHeight() > 0 || deltaY > 0)) {
                    setVisibleHeight(getVisibleHeight() + (int) (deltaY / OFFSET_RADIO));
                    mHeaderHint.setText(getVisibleHeight() > mHeaderHeight ? "松开刷新数据" : "下拉刷新");
                    // Keeps the list pinned at its top while the header grows.
                    setSelection(0);
                } else if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1
                        && deltaY < 0) {
                    // deltaY is negative when the finger moves up, so the pull adds up as a
                    // positive distance. getCount() includes the footer row, so this applies only
                    // once the footer is on screen.
                    mFooterPull -= deltaY;
                    mFooterHint.setText(mFooterPull > mLoadMoreDelta ? "松开载入更多" : "查看更多");
                }
                break;
            default:
                // Any action other than DOWN and MOVE, such as UP or CANCEL, ends the gesture.
                mLastY = -1;
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0) {
                    // For example, with the 60 dp threshold, a header pulled to 70 dp starts a
                    // refresh and one at 40 dp closes.
                    if (getVisibleHeight() > mHeaderHeight) {
                        startRefresh();
                    } else {
                        setVisibleHeight(0);
                    }
                }
                // Checked apart from the refresh branch; startLoadMore itself ignores the call
                // when load-more is off or already running.
                if (mFooterPull > mLoadMoreDelta) {
                    startLoadMore();
                }
                mFooterPull = 0;
                break;
        }
        // Always passes the event on so normal list scrolling continues.
        return super.onTouchEvent(ev);
    }
}
