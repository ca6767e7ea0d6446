/*
 * Loads a paged list of enterprise job postings for the school id stored in preferences and shows
 * it in a pull-to-refresh list. jobs is handed to the adapter and refilled in place. onResume and
 * a pull down empty it and request page 1. A pull up requests the next page while page is below
 * pageCount. Each successful response appends its rows and updates pageCount. Tapping a row opens
 * JoinInfoActivity with that row's record id.
 */
package com.braleto.youzhitu.join;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;
import com.braleto.youzhitu.base.BaseFragment;
import com.braleto.youzhitu.join.adapter.JobAdapter;
import com.braleto.youzhitu.join.model.FindpageJson;
import com.braleto.youzhitu.join.resume.JoinInfoActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import view.XlistView.XListView;

public class JoinJobFragment extends BaseFragment {
    public static final String INTENT_ID = "INTENT_ID";
    private String schoolId;
    XListView xListView;
    private JobAdapter adapter;
    private boolean isLoadMore;
    /**
     * Time of the previous pull-down refresh, 0 until the first one; it is used only for the
     * refresh-time label.
     */
    private long mPreUpdateTime;
    /**
     * page is the last page requested. pageCount comes from the last successful response and is 0
     * before any, so load-more requests nothing until a page has arrived.
     */
    private int page = 1, pageCount;
    private List<FindpageJson.DataListBean> jobs;
    // delayed refresh / load-more after a pull gesture
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // No request is sent once the last page is reached, for example page 3 with
                // pageCount 3. The footer is stopped right away either way, because getJobList
                // returns before the response arrives.
                if (page < pageCount) {
                    page++;
                    getJobList();
                }
                xListView.stopLoadMore();
            } else {
                // Cleared before the request because a successful response appends to jobs rather
                // than replacing it.
                jobs.clear();
                adapter.refresh(jobs);
                page = 1;
                getJobList();
                xListView.stopRefresh();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_join_list, container, false);
        xListView = (XListView) view.findViewById(R.id.xlistview);
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen reloads the list from empty, starting at page 1.
        jobs.clear();
        adapter.refresh(jobs);
        page = 1;
        getJobList();
    }

    private void initData() {
        // Read once per view; an empty string is sent as sch_id when nothing is stored.
        schoolId = SpTools.getString(mContext, "schoolId", "");
        jobs = new ArrayList<FindpageJson.DataListBean>();
        adapter = new JobAdapter(mContext, jobs);
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setAdapter(adapter);

        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                // The label shows the time of the previous refresh, so the first pull, with
                // mPreUpdateTime at 0, sets none.
                if (mPreUpdateTime != 0) {
                    xListView.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new
                            Date(mPreUpdateTime)));
                }
                mPreUpdateTime = System.currentTimeMillis();
                Log.i("ContentValues", "xListView --onRefresh---");
                // Handled one second later by mHandler, on the thread that created it; the
                // message's what tells refresh from load-more.
                mHandler.sendEmptyMessageDelayed(0, 1000L);
            }

            @Override
            public void onLoadMore() {
                isLoadMore = true;
                mHandler.sendEmptyMessageDelayed(1, 1000L);
                Log.i("ContentValues", "xListView --onLoadMore---");
            }
        });
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("ContentValues", "xListView onItemClick" + position);
                Intent intent = new Intent(mContext, JoinInfoActivity.class);
                // Position 0 of the list view is not a job row, so position 1 maps to jobs.get(0).
                intent.putExtra(INTENT_ID, jobs.get(position - 1).getRecord_id());
                startActivity(intent);
            }
        });
    }

    protected void getJobList() {
        // Captures the page this request is for, so the error callback can tell whether page has
        // moved on in the meantime.
        final int requestPage = page;
        ((PostRequest) OkGo.post("https://stu.campus-jobs.example/appJobAppService/findEnterpriseList")
                .tag(this)
                .headers("appBaseInfo", "{" +
                        "\"token\":\"" + SpTools.getString(mContext, "token", "") + "\"," +
                        "\"userName\":\"" + SpTools.getString(mContext, "tel", "") + "\"" +
                        "}")
                .params("page", page)
                .params("pageSize", 30)
                .params("sch_id", schoolId)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A body of exactly "{}" is ignored and leaves the list as it is.
                if (s.equals("{}")) {
                    return;
                }
                // Rows are parsed only when Utils.ifResult accepts the body; a JSONException
                // leaves jobs and pageCount unchanged.
                if (Utils.ifResult(mContext, s)) {
                    //解析数据
                    try {
                        FindpageJson model = JSON.parseObject(s, FindpageJson.class);
                        pageCount = model.getPageCount();
                        jobs.addAll(model.getDataList());
                        Log.i("ContentValues", "adapter刷新job size = " + jobs.size());
                        adapter.refresh(jobs);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Log.i("ContentValues", "服务器异常");
                // Undoes the increment from a failed load-more so the next pull retries the same
                // page; for example, requestPage 3 sets page back to 2. Page 1 is never rolled
                // back, and nothing changes if a refresh has already reset page.
                if (requestPage > 1 && page == requestPage) {
                    page = requestPage - 1;
                }
                showToast("服务器异常");
            }
        });
    }


}
