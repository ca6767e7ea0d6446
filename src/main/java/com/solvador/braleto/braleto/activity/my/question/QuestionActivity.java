/*
 * Shows the user's feedback entries in a list with pull-to-refresh and load-more, opens an entry's
 * detail screen on tap, and opens the write screen from the title menu. Pull gestures post delayed
 * Handler messages. Message 0 resets page to 1 and clears mDatas; message 1 increments page; both
 * then call getData, which posts the page number and appends the parsed entries on success. page
 * is shared between the Handler and the request callbacks, so getData copies it before the request
 * and uses that copy to decide clearing and error rollback.
 */
package com.solvador.braleto.braleto.activity.my.question;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.solvador.braleto.braleto.model.my.question.InfoFeedbackModel;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.activity.BaseTitleActivity;
import com.braleto.youzhitu.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import view.XlistView.XListView;

/**
 * 问题反馈
 */
public class QuestionActivity extends BaseTitleActivity {

    private XListView mLvDatas;
    private QuestionAdapter mAdapter;
    private List<InfoFeedbackModel.DataEntity.InfoFeedbacklistEntity> mDatas=new ArrayList<>();
    private int num = 5;
    private int page=1;    //上拉加载计数
    private boolean isLoadMore; //判断是上拉还是下拉

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers this activity in CacheActivity.activityList; the contains check keeps the same
        // instance from being listed twice.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("问题反馈", true);
        titleModule.initTitleMenu(2, "提交反馈");
        titleModule.setMenuTextColor(com.trj.tlib.R.color.colorPrimary);

        mLvDatas = (XListView)findViewById(R.id.iv_datas);
        mAdapter = new QuestionAdapter();
        mLvDatas.setAdapter(mAdapter);

        mLvDatas.setPullLoadEnable(true);
        mLvDatas.setPullRefreshEnable(true);
        mLvDatas.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                // Message 0 selects the refresh branch of mHandler after a 2000 ms delay.
                mHandler.sendEmptyMessageDelayed(0, 2000);
                // The label shows when the previous refresh happened, so the first refresh after
                // launch, with mPreUpdateTime still 0, leaves it unset.
                if (mPreUpdateTime != 0) {
                    mLvDatas.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(mPreUpdateTime)));
                }
                mPreUpdateTime = System.currentTimeMillis();
                System.out.println("--onRefresh---");
            }

            @Override
            public void onLoadMore() {
                isLoadMore = true;
                mHandler.sendEmptyMessageDelayed(1, 2000);
                System.out.println("--onLoadMore---");
            }
        });
        mLvDatas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(QuestionActivity.this,QuestionInfoActivity.class);
                // Subtracting one maps the list position onto mDatas, so a tap at position 3 opens
                // the entry at index 2. The id travels as a String extra that QuestionInfoActivity
                // reads back.
                intent.putExtra("backId",String.valueOf(mDatas.get(position-1).getBackId()));
                startActivity(intent);
            }
        });
        getData();
    }

    @Override
    public void onClickRightText(View view) {
        super.onClickRightText(view);
        Intent intent=new Intent(this,QuestionWriteActivity.class);
        // Request code 100 is matched in onActivityResult together with result 200 from the write
        // screen.
        startActivityForResult(intent,100);
    }

    private class QuestionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if(mDatas == null) {
                return 0;
            }
            return mDatas.size();
        }

        @Override
        public Object getItem(int arg0) {
            if(mDatas == null) {
                return null;
            }
            return mDatas.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Item item;
            // Rows are recycled: the Item holder is created once per inflated view and stored as
            // its tag, so later calls skip the findViewById lookups.
            if(convertView == null) {
                item = new Item();
                convertView = LayoutInflater.from(QuestionActivity.this).inflate(R.layout.adapter_question, parent, false);
                item.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                item.mTvType = (TextView) convertView.findViewById(R.id.tv_type);
                item.mTvTime = (TextView) convertView.findViewById(R.id.tv_time);
                convertView.setTag(item);
            } else {
                item = (Item) convertView.getTag();
            }

            item.mTvTitle.setText(mDatas.get(position).getDescript());
            // Status 0 is shown as unresolved in black; any other value is shown as resolved in
            // teal.
            if(mDatas.get(position).getStatus()==0){
                item.mTvType.setText("未解决");
                item.mTvType.setTextColor(0xFF000000);
            } else {
                item.mTvType.setText("已解决");
                item.mTvType.setTextColor(Color.parseColor("#53cac3"));
            }
            item.mTvTime.setText(mDatas.get(position).getCreateTime());

            return convertView;
        }
        private class Item{
            public TextView mTvTitle;
            public TextView mTvType;
            public TextView mTvTime;
        }
    }

    private long mPreUpdateTime;

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Both branches only start an asynchronous request, so stopping the header or footer
            // and notifying the adapter here happen before new data arrives; onSuccess notifies
            // again once entries are added.
            if(msg.what == 1){
                page++;
                getData();
                mLvDatas.stopLoadMore();
            } else {
                // Clearing here empties the list at once, even if the request later fails.
                mDatas.clear();
                page=1;
                getData();
                mLvDatas.stopRefresh();
            }
            mAdapter.notifyDataSetChanged();
        }

        private LinearLayout findViewById(int linearlayout3) {
            return null;
        }
    };

    /*
    * 获取问题反馈数据
    * */
    private void getData() {
        // Copy of the page this request asks for, because page may change before the callback
        // runs.
        final int requestPage=page;
        OkGo.post(Utils.MVISITURL + "/app/infoFeedbackService/getInfoFeedbackList").tag(this).
                headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("page",String.valueOf(page))
                .execute(new StringCallback(){
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(QuestionActivity.this, s)) {
                            if (requestPage == 1) mDatas.clear(); // load more appends the next page
                            InfoFeedbackModel model=JSON.parseObject(s,InfoFeedbackModel.class);
                            mDatas.addAll(model.getData().getInfoFeedbacklist());
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Undoes the increment of a failed load-more so the next attempt asks for
                        // the same page: if page 2 fails while page is still 2, page goes back to
                        // 1. If a refresh has reset page in the meantime, page differs from
                        // requestPage and is left alone. A failed first page is never rolled back.
                        if(requestPage>1&&page==requestPage){
                            page=requestPage-1;
                        }
                        Toast.makeText(QuestionActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 200 is set by QuestionWriteActivity after a successful submission; the immediate
        // message 0 reloads from page 1 so the new entry appears.
        if(requestCode==100 && resultCode==200){
            isLoadMore = false;
            mHandler.sendEmptyMessage(0);
        }
    }
}
