/*
 * Lists the questions the signed-in user has posted, fetched one page at a time from the server
 * with the stored token and phone number in a JSON header. A pull gesture posts a delayed handler
 * message; the handler sets the page number, calls getData and closes the pull indicator.
 * getData's callback replaces the list when page 1 was requested, appends otherwise, and then
 * redraws the adapter. The list is reloaded from page 1 on every resume, and tapping a row opens
 * the detail screen with that question's id, status and delete flag.
 */
package com.solvador.braleto.braleto.fragment.practice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.practice.DiscussInfoActivity;
import com.solvador.braleto.braleto.model.home.practice.InfoQuestionListModel;
import com.solvador.braleto.braleto.utils.BitmapCacheUtils;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.solvador.braleto.braleto.view.RoundImageView;
import com.braleto.youzhitu.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import view.XlistView.XListView;

/**
 * 我的提问: the questions the student has posted, newest first, a page at a time.
 */
public class IssueFragment extends Fragment {

    private XListView mLvDatas;
    /**
     * Backing list shared by the adapter and the row click handler; a page-1 reply clears it,
     * later pages append to it.
     */
    private List<InfoQuestionListModel.DataEntity.InfoQuestionListEntity> mDatas = new ArrayList<>();
    private IssueAdapter mAdapter;
    private View view;
    /**
     * Page number of the most recent request, starting at 1: load more raises it before fetching,
     * refresh and onResume reset it to 1, and a failed load-more lowers it again.
     */
    private int page = 1;
    private boolean isLoadMore;
    /**
     * Time of the previous refresh in milliseconds, 0 until the first pull; shown as the
     * last-refresh label on the next pull.
     */
    private long mPreUpdateTime;

    /**
     * Message 1 means load more and any other value means refresh; the stop call runs right after
     * the request starts, so the indicator closes before the reply arrives.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Raised before getData reads it; after page 2 has loaded, this requests page 3.
                page++;
                getData();
                mLvDatas.stopLoadMore();
            } else {
                page = 1;
                getData();
                mLvDatas.stopRefresh();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_issue, container, false);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Drops pending delayed pull messages so none runs against the list after the view is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A question deleted on the detail screen disappears when the list is shown again.
        page = 1;
        getData();
    }

    private void initView() {
        mLvDatas = (XListView) view.findViewById(R.id.iv_datas);
        mAdapter = new IssueAdapter();
        mLvDatas.setAdapter(mAdapter);
        mLvDatas.setPullLoadEnable(true);
        mLvDatas.setPullRefreshEnable(true);
        mLvDatas.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                // The fetch starts 2 seconds after the pull, through the handler rather than
                // directly.
                mHandler.sendEmptyMessageDelayed(0, 2000);
                // The label shows the time of the previous refresh, so the very first pull sets no
                // label; the current time is then stored for the next pull.
                if (mPreUpdateTime != 0) {
                    mLvDatas.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(mPreUpdateTime)));
                }
                mPreUpdateTime = System.currentTimeMillis();
            }

            @Override
            public void onLoadMore() {
                isLoadMore = true;
                mHandler.sendEmptyMessageDelayed(1, 2000);
            }
        });
        mLvDatas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is one above the data index, as position 0 is treated as a
                // row that is not in mDatas.
                InfoQuestionListModel.DataEntity.InfoQuestionListEntity item = mDatas.get(position - 1);
                Intent intent = new Intent(getActivity(), DiscussInfoActivity.class);
                // Every extra is passed as a String, whatever its type in the model.
                intent.putExtra("queId", String.valueOf(item.getQueId()));
                intent.putExtra("status", String.valueOf(item.getStatus()));
                intent.putExtra("canDel", String.valueOf(item.getCanDel()));
                startActivity(intent);
            }
        });
    }

    /**
     * 获取我发布的问题
     */
    public void getData() {
        // The page is captured at call time so the callback works with the page it asked for, even
        // if a refresh or another load changes page before the reply.
        final int requested = page;
        // The request is tagged with this fragment instance.
        OkGo.post(Utils.MVISITURL + "/app/infoQuestionService/getMySubmitQuestionList")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(getActivity(), "token", "") + "\","
                        + "\"userName\":\"" + SpTools.getString(getActivity(), "tel", "") + "\"}")
                .params("page", String.valueOf(requested))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Nothing is applied once the fragment has no activity, or when
                        // Utils.ifResult returns false for the reply.
                        if (getActivity() == null || !Utils.ifResult(getActivity(), s)) {
                            return;
                        }
                        InfoQuestionListModel model = JSON.parseObject(s, InfoQuestionListModel.class);
                        // A first page replaces the list, so a refresh does not duplicate rows;
                        // later pages are appended.
                        if (requested == 1) {
                            mDatas.clear();
                        }
                        // A reply without data or without a list adds nothing but still redraws,
                        // so a page-1 reply of that kind leaves the list empty.
                        if (model.getData() != null && model.getData().getInfoQuestionList() != null) {
                            mDatas.addAll(model.getData().getInfoQuestionList());
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed load-more steps the page back so the next load asks for the
                        // same page again: requesting 3 fails, page returns to 2. If a refresh
                        // moved page meanwhile, it is left alone; a failed page 1 leaves page at
                        // 1.
                        if (requested > 1 && page == requested) {
                            page = requested - 1;
                        }
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Reads mDatas directly, so every change to that list needs notifyDataSetChanged.
     */
    private class IssueAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_practice_two, parent, false);
            RoundImageView head = (RoundImageView) convertView.findViewById(R.id.iv_head);
            TextView name = (TextView) convertView.findViewById(R.id.tv_name);
            TextView title = (TextView) convertView.findViewById(R.id.tv_title);
            TextView question = (TextView) convertView.findViewById(R.id.tv_question);
            TextView time = (TextView) convertView.findViewById(R.id.tv_time);
            TextView num = (TextView) convertView.findViewById(R.id.tv_num);
            InfoQuestionListModel.DataEntity.InfoQuestionListEntity item = mDatas.get(position);
            // Questions posted anonymously show the default head and 匿名, as in the public list.
            if ("0".equals(item.getOpen()) || item.getPhoto() == null || item.getPhoto().equals("")) {
                // A missing or empty photo also falls back to the default head.
                head.setBackgroundResource(R.drawable.head);
            } else {
                new BitmapCacheUtils(getActivity()).display(head, item.getPhoto());
            }
            name.setText("0".equals(item.getOpen()) ? "匿名" : item.getName());
            title.setText(item.getTitle());
            question.setText(item.getContent());
            time.setText(item.getCreateTime());
            // With 3 answers and 5 favourites the text reads "3 回答5 收藏".
            num.setText(item.getAnswerCount() + " 回答" + item.getFavoriteCount() + " 收藏");
            return convertView;
        }
    }
}
