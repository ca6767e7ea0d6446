// Stand-in for the private UI library com.trj.tlib (not served by any registry here): paged list with pull-to-refresh and load-more.
package com.trj.tlib.module.xlistviewmodule;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.trj.tlib.R;
import com.trj.tlib.uils.DensityUtil;

import java.util.List;

/**
 * Works on the views of layout_xlistview inside rootView. The list has one (empty) header row, so
 * item positions run one ahead of the data. Page 1 replaces the data, later pages append; a page
 * shorter than the page size ends loading more.
 */
public class TXListviewModule {
    private final SwipeRefreshLayout refreshLayout;
    private final ListView xListView;
    private final TextView defTextView;
    private final TextView footerView;
    private TXListViewListenter listenter;
    private int page = 1;
    private int pageSize = 10;
    private int defTextVisibility = View.GONE;
    private boolean loading;
    private boolean hasMore;

    public TXListviewModule(View rootView, boolean refreshEnable, boolean loadMoreEnable) {
        Context context = rootView.getContext();
        refreshLayout = rootView.findViewById(R.id.tlib_xlistview_refresh);
        xListView = rootView.findViewById(R.id.tlib_xlistview);
        defTextView = rootView.findViewById(R.id.tlib_xlistview_def_text);
        refreshLayout.setEnabled(refreshEnable);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (listenter != null) listenter.getData(page);
            }
        });
        xListView.addHeaderView(new View(context), null, false);
        LinearLayout footer = new LinearLayout(context);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dp2px(context, 14);
        footerView.setPadding(0, padding, 0, padding);
        footerView.setVisibility(View.GONE);
        footer.addView(footerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (loadMoreEnable) {
            xListView.addFooterView(footer, null, false);
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadMore();
                }
            });
            xListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1) {
                        loadMore();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
        }
    }

    private void loadMore() {
        if (loading || !hasMore || listenter == null) return;
        loading = true;
        footerView.setText("正在加载...");
        page++;
        listenter.getData(page);
    }

    public void setTXListViewListenter(TXListViewListenter listenter) {
        this.listenter = listenter;
    }

    public ListView getxListView() {
        return xListView;
    }

    /** Visibility of the "no data" text while the list is empty. */
    public void setDefTextViewVisibility(int visibility) {
        defTextVisibility = visibility;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public <T> void bindXListViewData(List<T> newList, List<T> allList, TXBindDataListenter bindDataListenter) {
        if (page <= 1) allList.clear();
        if (newList != null) allList.addAll(newList);
        hasMore = newList != null && newList.size() >= pageSize;
        loading = false;
        refreshLayout.setRefreshing(false);
        bindDataListenter.createAdapterAndBindListData();
        defTextView.setVisibility(allList.isEmpty() ? defTextVisibility : View.GONE);
        footerView.setVisibility(allList.isEmpty() ? View.GONE : View.VISIBLE);
        footerView.setText(hasMore ? "点击加载更多" : "没有更多了");
    }
}
