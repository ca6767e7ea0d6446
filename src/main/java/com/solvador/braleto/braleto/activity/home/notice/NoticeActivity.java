/*
 * Shows the notice list as a paged list that pulls its rows from the server. `getData` posts a
 * page number, and its reply either replaces the rows (page 1) or appends to them. Pull-to-refresh
 * and load-more do not fetch directly: they post a delayed message to `mHandler`, which resets or
 * advances `page` before calling `getData`. The activity also resets to page 1 and refetches in
 * `onRestart` and `onResume`. Tapping a row opens `QuestionnaireActivity` for type 8 and
 * `NoticeInfoActivity` for any other type, passing the row's `noticeId`.
 */
package com.solvador.braleto.braleto.activity.home.notice;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.BaseActivity;
import com.solvador.braleto.braleto.model.home.notice.NtoiceListModel;
import com.solvador.braleto.braleto.utils.CacheActivity;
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

public class NoticeActivity extends BaseActivity implements View.OnClickListener{
    //Adapter
    private NoticeAdapter mAdapter;
    /**
     * Set by the list listener to tell refresh apart from load-more.
     */
    private boolean isLoadMore;
    //view
    private XListView mLvDatas;
    //variable
    private NtoiceListModel mNtoiceListModel;
    /**
     * Rows from every loaded page in order. A reply for page 1 replaces them, later pages
     * append.
     */
    private List<NtoiceListModel.DataEntity.NoticeListEntity> mDatas = new ArrayList<>();
    private int num = 5; // 加载的个数
    /**
     * Highest page requested so far. Load-more raises it by one, while refresh, `onRestart` and
     * `onResume` set it back to 1; `onError` steps it back after a failed later page.
     */
    private int page = 1; // 第几页
    /**
     * Time of the previous refresh, shown as the refresh label on the next refresh; 0 means no
     * refresh yet, so no label is set.
     */
    private long mPreUpdateTime;//最后更新时间
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The check keeps the activity from being registered twice in the shared activity list.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        setContentView(R.layout.activity_notice);
        initView();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDate() {
        mTopTvTitle.setText("通知公告");
        getData(page);
    }

    @Override
    protected void onRestart() {
        Log.e("ren","通知列表界面的重新加载");
        // Clearing the rows and notifying the adapter before the fetch keeps the list from showing
        // old rows until the page-1 reply arrives.
        page = 1;
        mDatas.clear();
        // `initView` creates the adapter; the null check covers any call that comes before it.
        if(mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
        getData(1);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        Log.e("ren","通知列表界面的重新加载");
        // Same reset as `onRestart`: start over at page 1 and refetch.
        page = 1;
        mDatas.clear();
        if(mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
        getData(1);
        super.onResume();
    }

    @Override
    protected void initView() {
        mLvDatas = (XListView) findViewById(R.id.lv_datas);
        mAdapter = new NoticeAdapter();
        mLvDatas.setAdapter(mAdapter);
        mLvDatas.setPullLoadEnable(true);
        mLvDatas.setPullRefreshEnable(true);
        // Both callbacks only post a delayed message; the actual fetch happens in `mHandler`.
        mLvDatas.setXListViewListener(new XListView.IXListViewListener() {
            //刷新时候的回调监听
            @Override
            public void onRefresh() {
                isLoadMore = false;
                // The handler acts after a 2000 ms delay; the message's what picks its branch.
                mHandler.sendEmptyMessageDelayed(0, 2000);
                // The label shows when the previous refresh happened, and then the current time is
                // stored for the next refresh.
                if (mPreUpdateTime != 0) {
                    mLvDatas.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(mPreUpdateTime)));
                }
                mPreUpdateTime = System.currentTimeMillis();
                System.out.println("--onRefresh---");
            }

            //加载更多的回调监听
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
                //问卷调查
                position -=1;
                // Type 8 is the same code the adapter labels as a questionnaire.
                if(mDatas.get(position).getType() == 8){
                    Intent intent = new Intent(NoticeActivity.this,QuestionnaireActivity.class);
                    // The id is sent as a String extra under `noticeId`, the key
                    // `QuestionnaireActivity` reads.
                    intent.putExtra("noticeId",String.valueOf(mDatas.get(position).getNoticeId()));
                    startActivity(intent);
                } else {
                    //获取所有信息
                    Intent intent = new Intent(NoticeActivity.this, NoticeInfoActivity.class);
                    intent.putExtra("noticeId",String.valueOf(mDatas.get(position).getNoticeId()));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // `what` 1 comes from load-more and asks for the next page. Any other value comes from
            // refresh: it empties the rows and asks for page 1.
            if (msg.what == 1) {
                page++;
                getData(page);
                // The footer and header indicators stop as soon as the request is sent, not when
                // the reply arrives.
                mLvDatas.stopLoadMore();
            } else {
                mDatas.clear();
                page = 1;
                getData(page);
                mLvDatas.stopRefresh();
            }
            // After a refresh this shows an empty list until the `getData` reply fills it.
            mAdapter.notifyDataSetChanged();
        }

        private LinearLayout findViewById(int linearlayout3) {
            return null;
        }
    };

    public class NoticeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The null check returns an empty list instead of throwing.
            if (mDatas == null) {
                return 0;
            }
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            if (mDatas == null) {
                return null;
            }
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply its position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Item item;
            // View-holder pattern: a newly inflated row stores its `Item` in the tag, and a reused
            // row takes it back from the tag.
            if(convertView == null){
                item = new Item();
                convertView = LayoutInflater.from(NoticeActivity.this).inflate(R.layout.adapter_notice,parent,false);
                item.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
                convertView.setTag(item);
            } else {
                item = (Item) convertView.getTag();
            }
            // Type codes 0–8 each add a bracketed category prefix to the title; a type outside 0–8
            // matches no case and sets no text.
            switch (Integer.valueOf(mDatas.get(position).getType())){
                case 0:
                    item.tv_text.setText("[校内通知] "+mDatas.get(position).getTitle());
                    break;
                case 1:
                    item.tv_text.setText("[实习协议] "+mDatas.get(position).getTitle());
                    break;
                case 2:
                    item.tv_text.setText("[岗前培训] "+mDatas.get(position).getTitle());
                    break;
                case 3:
                    item.tv_text.setText("[系统公告] "+mDatas.get(position).getTitle());
                    break;
                case 4:
                    item.tv_text.setText("[广告] "+mDatas.get(position).getTitle());
                    break;
                case 5:
                    item.tv_text.setText("[公益活动] "+mDatas.get(position).getTitle());
                    break;
                case 6:
                    item.tv_text.setText("[培训通知] "+mDatas.get(position).getTitle());
                    break;
                case 7:
                    item.tv_text.setText("[公共信息] "+mDatas.get(position).getTitle());
                    break;
                case 8:
                    item.tv_text.setText("[问卷调查] "+mDatas.get(position).getTitle());
                    break;
            }
            // Status 0 shows in bold and any other status in normal weight. Both branches set the
            // typeface because rows are reused.
            if(mDatas.get(position).getStatus() == 0){
                item.tv_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                item.tv_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            return convertView;
        }
        private class Item {
            public TextView tv_text;
        }
    }


    /**
     * Posts the page number with an `appBaseInfo` JSON header built from the stored token and
     * phone number, each defaulting to empty. `tag(this)` groups the request under this activity.
     */
    public void getData(int page){
        String mUrl=Utils.MVISITURL+"/app/noticeService/getNoticeList";
        OkGo.<String>post(mUrl).tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("page",String.valueOf(page))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Only replies that `Utils.ifResult` accepts are parsed; other replies
                        // leave the list as it was.
                        if (Utils.ifResult(NoticeActivity.this,s)) {
                            Gson gson = new Gson();
                            mNtoiceListModel = gson.fromJson(s, NtoiceListModel.class);
                            if (page == 1) mDatas.clear(); // onCreate/onRestart and onResume both ask for page 1
                            // Rows are appended, so page 2 follows the rows of page 1.
                            mDatas.addAll(mNtoiceListModel.getData().getNoticeList());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed later page rolls `page` back, so the next load-more asks for
                        // the same page again. Example: page 3 fails, `page` becomes 2, and the
                        // next load-more raises it to 3. If a refresh has changed `page` in the
                        // meantime, the check leaves it alone.
                        if (page > 1 && NoticeActivity.this.page == page) {
                            NoticeActivity.this.page = page - 1;
                        }
                        Toast.makeText(NoticeActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
