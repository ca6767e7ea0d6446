/*
 * Shows a paged list of favorited questions (favoriteType "1") with pull-to-refresh and load-more.
 * Both gestures post a delayed message to mHandler. For load-more the handler increments page and
 * fetches; for refresh it clears mDatas, resets page to 1, bumps mRefreshCount and fetches.
 * getData captures the page and refresh count at send time, so responses from before a later
 * refresh are dropped, and failed requests roll page back through restorePage. Tapping a row opens
 * DiscussInfoActivity for that question.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.practice.DiscussInfoActivity;
import com.solvador.braleto.braleto.model.home.practice.InfoFavoriteListModelOne;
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
 * 讨论区
 */
public class DiscussionAreaFragment  extends Fragment{

    private XListView mLvDatas;

    private List<InfoFavoriteListModelOne.DataEntity.InfoFavoriteQueListEntity> mDatas=new ArrayList<>();
    /**
     * Time of the previous refresh; zero until the first one.
     */
    private long mPreUpdateTime;
    private PracticeAdapter mAdapter;
    View view;
    private int num=5;
    private int page=1;
    private boolean isLoadMore;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_issue, container, false);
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
        // Drops the 2000 ms messages still queued, so that getData and stopRefresh are not called
        // on a destroyed view.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Increases on each refresh; a response whose captured count differs is stale.
     */
    private int mRefreshCount;

    private void restorePage(int requestPage, int requestRefresh){
        // Undoes a load-more's page++ only if no refresh came since, the page was past 1 and page
        // has not moved. Example: page 2, load-more makes it 3 and fails, so page returns to 2. If
        // a refresh had reset it to 1, the counts differ and nothing changes.
        if(requestRefresh==mRefreshCount && requestPage>1 && page==requestPage){
            page--;
        }
    }
    private void initView() {
        mLvDatas=(XListView)view.findViewById(R.id.iv_datas);
        mAdapter=new PracticeAdapter();
        mLvDatas.setAdapter(mAdapter);
        mLvDatas.setPullLoadEnable(true);
        mLvDatas.setPullRefreshEnable(true);
        mLvDatas.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                isLoadMore=false;
                // Refresh and load-more both reach mHandler after 2000 ms. The message's what,
                // set when it is sent, picks the branch.
                mHandler.sendEmptyMessageDelayed(0, 2000);
                // Shows the previous refresh time before recording the new one; on the first
                // refresh nothing is shown.
                if (mPreUpdateTime!=0){
                    mLvDatas.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(mPreUpdateTime)));
                }
                mPreUpdateTime = System.currentTimeMillis();
                System.out.println("--onRefresh---");
            }

            @Override
            public void onLoadMore() {
                isLoadMore=true;
                mHandler.sendEmptyMessageDelayed(1, 2000);
                System.out.println("--onLoadMore---");
            }
        });

        mLvDatas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DiscussInfoActivity.class);
                // The code treats list positions as one ahead of mDatas indexes. canDel and status
                // are always sent as "0".
                intent.putExtra("queId",String.valueOf(mDatas.get(position-1).getQueId()));
                intent.putExtra("canDel",String.valueOf(0));
                intent.putExtra("status",String.valueOf(0));
                startActivity(intent);
            }
        });
    }
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //业务逻辑都写在这
            if(msg.what==1){
                page++;
                getData();
                mLvDatas.stopLoadMore();
            }else {
                mDatas.clear();
                page=1;
                mRefreshCount++;
                getData();
                mLvDatas.stopRefresh();
            }

            mAdapter.notifyDataSetChanged();
        }

        private LinearLayout findViewById(int iv_head) {
            return null;
        }
    };

    public void getData(){
        // page and mRefreshCount are captured here because both can change before the response
        // arrives.
        final int requestPage=page;
        final int requestRefresh=mRefreshCount;
        OkGo.post(Utils.MVISITURL+"/app/infoFavoriteService/getInfoFavoriteList")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(getActivity(), "token", "") + "\","
                        + "\"userName\":\"" + SpTools.getString(getActivity(), "tel", "") + "\"}")
                .params("page",String.valueOf(page))
                .params("favoriteType","1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(getActivity(), s)) {
                            InfoFavoriteListModelOne infoFavoriteListModelOne = JSON.parseObject(s, InfoFavoriteListModelOne.class);
                            // Results are appended unless a refresh has run since the request. A
                            // refresh gets a fresh list only because mDatas was cleared first.
                            if (requestRefresh!=mRefreshCount) {
                                return;
                            }
                            // Appends the next page. A refresh starts from an empty list only
                            // because the handler cleared mDatas before calling getData.
                            mDatas.addAll(infoFavoriteListModelOne.getData().getInfoFavoriteQueList());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // A response that Utils.ifResult rejects rolls the page back, the same
                            // as a network error.
                            restorePage(requestPage, requestRefresh);
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        restorePage(requestPage, requestRefresh);
                        Toast.makeText(getActivity(),"服务器异常",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private class PracticeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (mDatas ==null)
                return 0;
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            if (mDatas ==null)
                return null;
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Item mItem=new Item();
            // A new row is inflated on every call; convertView is not reused.
            convertView= LayoutInflater.from(getActivity()).inflate(R.layout.adapter_practice_two, parent, false);
            mItem.mIvHead=(RoundImageView)convertView.findViewById(R.id.iv_head);
            mItem.mTvName=(TextView) convertView.findViewById(R.id.tv_name);
            mItem.mTvTitle=(TextView) convertView.findViewById(R.id.tv_title);
            mItem.mTvQuestion=(TextView) convertView.findViewById(R.id.tv_question);
            mItem.mTvTime=(TextView) convertView.findViewById(R.id.tv_time);
            mItem.mTvNum=(TextView) convertView.findViewById(R.id.tv_num);

            convertView.setTag(mItem);

            // An empty photo URL shows the default head drawable. Any exception from display is
            // swallowed, so one bad image does not stop the row from binding.
            if(!mDatas.get(position).getPhoto().equals("")){
                BitmapCacheUtils mBitmapCacheUtils = new BitmapCacheUtils(getActivity());
                try {
                    mBitmapCacheUtils.display(mItem.mIvHead,mDatas.get(position).getPhoto());
                }catch (Exception e){

                }
            }else {
                mItem.mIvHead.setBackgroundResource(R.drawable.head);
            }

            mItem.mTvName.setText(mDatas.get(position).getName());
            mItem.mTvTitle.setText(mDatas.get(position).getTitle());
            mItem.mTvQuestion.setText(mDatas.get(position).getContent());
            mItem.mTvTime.setText(mDatas.get(position).getCreateTime());
            // For example, 3 answers and 5 favorites give "3 回答5 收藏".
            mItem.mTvNum.setText(mDatas.get(position).getAnswerCount()+" 回答"+mDatas.get(position).getFavoriteCount()+" 收藏");
            return convertView;
        }
        private class Item{
            public RoundImageView mIvHead;
            public TextView mTvName;
            public TextView mTvTitle;
            public TextView mTvQuestion;
            public TextView mTvTime;
            public TextView mTvNum;
        }
    }
}
