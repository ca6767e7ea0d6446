/*
 * Lists the user's favorited messages, requested with favoriteType "0", in a pull-to-refresh list.
 * onCreateView inflates the layout, initView binds the adapter and listeners, and getData then
 * fetches page 1 and appends the reply to mDatas. Pull gestures post a Handler message after 2
 * seconds: what 0 clears the list and reloads page 1, and what 1 requests the next page. Pending
 * messages are dropped in onDestroyView, and requests tagged with this fragment are cancelled in
 * onDestroy.
 */
package com.solvador.braleto.braleto.fragment.practice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.solvador.braleto.braleto.activity.practice.InformationInfoActivity;
import com.solvador.braleto.braleto.model.home.practice.InfoFavoriteListModel;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import view.XlistView.XListView;

/**
 * 信息收藏
 */

public class InformationFragment extends Fragment {

    View view;
    private XListView mLvDatas;
    /**
     * Every successful getData appends here; only a refresh empties it.
     */
    private List<InfoFavoriteListModel.DataEntity.InfoFavoriteMsgListEntity> mDatas = new ArrayList<InfoFavoriteListModel.DataEntity.InfoFavoriteMsgListEntity>();
    private PracticeAdapter mAdapter;
    private int num = 5;
    /**
     * 1-based page sent with each request: reset to 1 by a refresh and raised by one on load-more.
     */
    private int page = 1;
    private boolean isLoadMore;
    /**
     * Chooses by msg.what, not by isLoadMore. A value of 1 moves page from, say, 2 to 3 and
     * fetches it; any other value empties mDatas, resets page to 1 and refetches. The adapter is
     * notified at once, so after a refresh the list stays empty until the response arrives.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                page++;
                getData();
                mLvDatas.stopLoadMore();
            } else {
                mDatas.clear();
                page = 1;
                getData();
                mLvDatas.stopRefresh();
            }
            mAdapter.notifyDataSetChanged();
        }

        private LinearLayout findViewById(int id) {
            return null;
        }
    };
    /**
     * Start time of the previous refresh in milliseconds, 0 until the first refresh; shown as the
     * refresh time on the next pull.
     */
    private long mPreUpdateTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_issue, container, false);
        initView();
        getData();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping pending pull messages keeps the Handler from touching mLvDatas after the view
        // is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels in-flight requests that getData tagged with this fragment.
        OkGo.getInstance().cancelTag(this);
    }

    private void initView() {
        mLvDatas = (XListView) view.findViewById(R.id.iv_datas);

        mAdapter = new PracticeAdapter();
        mLvDatas.setAdapter(mAdapter);

        /**
         * 开启下拉刷新和加载更多
         */
        mLvDatas.setPullLoadEnable(true);
        mLvDatas.setPullRefreshEnable(true);
        /**
         * 设置下拉刷新和加载更多的监听
         */
        mLvDatas.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                mHandler.sendMessageDelayed(Message.obtain(mHandler, 0), 2000);
                if (mPreUpdateTime != 0) {
                    mLvDatas.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(mPreUpdateTime)));
                }
                mPreUpdateTime = System.currentTimeMillis();
                System.out.println("--onRefresh---");
            }

            @Override
            public void onLoadMore() {
                isLoadMore = true;
                mHandler.sendMessageDelayed(Message.obtain(mHandler, 1), 2000);
                System.out.println("--onLoadMore---");
            }
        });


        mLvDatas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), InformationInfoActivity.class);
                // Position 1, the first row after the list header, reads mDatas index 0; status is
                // always sent as "0".
                intent.putExtra("msgId", String.valueOf(mDatas.get(position - 1).getMsgId()));
                intent.putExtra("status", String.valueOf(0));
                startActivity(intent);
            }
        });


    }

    /**
     * 获取收藏的信息列表
     */
    public void getData() {
        // Sends the stored token and tel in the appBaseInfo JSON header, plus the page number and
        // favoriteType "0".
        PostRequest info = OkGo.post(Utils.MVISITURL + "/app/infoFavoriteService/getInfoFavoriteList")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(getActivity(), "token", "") + "\",\"userName\":\"" + SpTools.getString(getActivity(), "tel", "") + "\"}")
                .params("page", String.valueOf(page))
                .params("favoriteType", "0");
        info.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The reply is appended only when Utils.ifResult accepts it; this fragment shows
                // no loading dialog, and a failure only shows a toast.
                if (Utils.ifResult(getActivity(), s)) {
                    InfoFavoriteListModel infoFavoritModel = JSON.parseObject(s, InfoFavoriteListModel.class);
                    mDatas.addAll(infoFavoritModel.getData().getInfoFavoriteMsgList());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * pracAdapter
     */
    private class PracticeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (null == mDatas)
                return 0;
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            if (null == mDatas)
                return null;
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every call inflates a fresh row and ignores convertView, so no row view is reused.
            // Glide is asked to load the picture even when no URL is present.
            Item item = new Item();
            View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_practice, parent, false);
            item.mTvTitle = (TextView) view1.findViewById(R.id.tv_title);
            item.mTvContent = (TextView) view1.findViewById(R.id.tv_content);
            item.mTvTime = (TextView) view1.findViewById(R.id.tv_time);
            item.mTvNum = (TextView) view1.findViewById(R.id.tv_num);
            item.img_picture = (ImageView) view1.findViewById(R.id.img_picture);
            view1.setTag(item);
            item.mTvTitle.setText(mDatas.get(position).getTitle());
            item.mTvContent.setText(mDatas.get(position).getContent());
            item.mTvTime.setText(mDatas.get(position).getCreateTime());
            item.mTvNum.setText(mDatas.get(position).getFavoriteCount() + "收藏");
            Glide.with(getActivity()).load(mDatas.get(position).getPicture()).into(item.img_picture);
            return view1;
        }

        private class Item {
            public TextView mTvTitle;
            public TextView mTvContent;
            public TextView mTvTime;
            public TextView mTvNum;
            public ImageView img_picture;
        }
    }
}
