/*
 * Shows the user's past job applications as a paged pull-to-refresh list, fetched 30 rows per
 * page. sendJobs is shared with the adapter and refilled in place. onResume and a pull down empty
 * it and fetch page 1. A pull up fetches the next page while sendPage is below SendPageCount. Each
 * successful response appends its rows. Both gestures post the same empty message to mHandler with
 * a half-second delay, and the handler reads isLoadMore to pick the branch. Tapping a row opens
 * JoinInfoActivity with its record id.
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
import com.solvador.braleto.braleto.utils.LogUtil;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;
import com.braleto.youzhitu.base.BaseFragment;
import com.braleto.youzhitu.join.adapter.SendJobAdapter;
import com.braleto.youzhitu.join.model.SendJobList;
import com.braleto.youzhitu.join.resume.JoinInfoActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import view.XlistView.XListView;

public class JoinSendFragment extends BaseFragment {
    public static final String INTENT_ID = "INTENT_ID";
    XListView xListView;
    private SendJobAdapter sendAdapter;
    /**
     * Written by both gesture callbacks and read when a message is handled, not when it is posted.
     * A later pull therefore decides the branch for a message that is still pending.
     */
    private boolean isLoadMore;
    private long mPreUpdateTime;
    /**
     * SendPageCount is 0 until a response arrives, so load-more requests nothing before then.
     */
    private int sendPage = 1, SendPageCount;
    //已投递列表
    private List<SendJobList.DataListBean> sendJobs;
    // delayed refresh / load-more after a pull gesture
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isLoadMore) {
                if (sendPage < SendPageCount) {
                    sendPage++;
                    getSendJobList();
                }
                // Stopped at once, because the request runs asynchronously and its rows arrive
                // later.
                xListView.stopLoadMore();
            } else {
                // Emptied first because successful responses append to sendJobs.
                sendJobs.clear();
                sendAdapter.refresh(sendJobs);
                sendPage = 1;
                getSendJobList();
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
        sendJobs.clear();
        sendAdapter.refresh(sendJobs);
        sendPage = 1;
        getSendJobList();
    }

    private void initData() {
        sendJobs = new ArrayList<SendJobList.DataListBean>();
        sendAdapter = new SendJobAdapter(mContext, sendJobs);
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setAdapter(sendAdapter);

        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                // The label shows when the previous refresh happened; the first pull has no
                // earlier time and sets none.
                if (mPreUpdateTime != 0) {
                    xListView.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new
                            Date(mPreUpdateTime)));
                }
                mPreUpdateTime = System.currentTimeMillis();
                Log.i("ContentValues", "xListView --onRefresh---");
                mHandler.sendMessageDelayed(Message.obtain(), 500L);
            }

            @Override
            public void onLoadMore() {
                isLoadMore = true;
                mHandler.sendMessageDelayed(Message.obtain(), 500L);
                Log.i("ContentValues", "xListView --onLoadMore---");
            }
        });
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("ContentValues", "xListView onItemClick" + position);
                Intent intent = new Intent(mContext, JoinInfoActivity.class);
                // Position 0 is not an application row, so position 1 reads sendJobs.get(0).
                intent.putExtra(INTENT_ID, sendJobs.get(position - 1).getRecord_id());
                startActivity(intent);
            }
        });
    }

    //历史投递
    protected void getSendJobList() {
        ((PostRequest) OkGo.post("https://stu.campus-jobs.example/appJobAppService/findJobApplyRecord")
                .tag(this)
                .headers("appBaseInfo", "{" +
                        "\"token\":\"" + SpTools.getString(mContext, "token", "") + "\"," +
                        "\"userName\":\"" + SpTools.getString(mContext, "tel", "") + "\"" +
                        "}")
                .params("page", sendPage)
                .params("pageSize", 30)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A body of exactly "{}" leaves the list untouched.
                if (s.equals("{}")) {
                    return;
                }
                LogUtil.i("getSendJobList : " + s);
                // Only a body accepted by Utils.ifResult is parsed; a JSONException leaves
                // sendJobs and SendPageCount as they were.
                if (Utils.ifResult(mContext, s)) {
                    try {
                        SendJobList model = JSON.parseObject(s, SendJobList.class);
                        // Taken from each response, so load-more stops once sendPage reaches the
                        // latest count, for example after page 2 of 2.
                        SendPageCount = model.getPageCount();
                        sendJobs.addAll(model.getDataList());
                        Log.i("ContentValues", "adapter刷新sendjob size = " + sendJobs.size());
                        sendAdapter.refresh(sendJobs);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            // Failures are only logged; the list and sendPage keep their current values.
            @Override
            public void onError(Call call, Response response, Exception e) {
                Log.i("ContentValues", "服务器异常");
            }
        });
    }


}
