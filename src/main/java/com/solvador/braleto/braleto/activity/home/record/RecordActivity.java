/*
 * Lists internship records for one plan in a pull-to-refresh XListView and opens a record's detail
 * screen or a new-application screen. initView wires up the list, then getPlan fetches the default
 * plan, stores its id in planId and calls getData. getData posts page and planId and fills mDatas,
 * which MyAdapter displays. Picking a plan in SelectPlanActivity (request code 1) replaces planId
 * and reloads. Refresh and load-more gestures reach mHandler after 2000 ms, and the handler resets
 * or advances page before calling getData; onResume and onRestart also reset page to 1 and reload.
 */
package com.solvador.braleto.braleto.activity.home.record;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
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
import com.lzy.okgo.request.PostRequest;
import com.solvador.braleto.braleto.activity.home.application.ApplicationActivity;
import com.solvador.braleto.braleto.activity.home.plan.SelectPlanActivity;
import com.solvador.braleto.braleto.model.home.PlanModel;
import com.solvador.braleto.braleto.model.home.record.RecordModel;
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

public class RecordActivity extends BaseTitleActivity implements View.OnClickListener {

    private XListView mLvDatas;
    private MyAdapter mAdapter = new MyAdapter();
    /**
     * Backing list for MyAdapter; a page-1 response clears it and later pages are appended, so
     * rows follow the order in which responses are handled.
     */
    private List<RecordModel.DataEntity.RecordListEntity> mDatas = new ArrayList<>();
    /**
     * Epoch milliseconds of the previous refresh; it stays zero until the first refresh, so the
     * first pull shows no refresh time.
     */
    private long mPreUpdateTime;
    private boolean isLoadMore;
    private TextView mTvPlan;
    /**
     * Empty until getPlan or a plan-picker result sets it; it is sent as the planId parameter, and
     * onResume reloads only once it is non-empty.
     */
    String planId = "";

    private int num = 5;
    /**
     * Page number sent to the server, starting at 1; refresh, resume and restart reset it to 1,
     * load more adds one, and a failed request above page 1 takes one back.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The contains check keeps this activity from being added twice to the shared
        // CacheActivity list.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
    }

    @Override
    @SuppressLint("ResourceType")
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("实习记录", true);
        // The right-hand title menu shows the text for starting a new application; its colour is
        // taken from the library's colorPrimary.
        titleModule.initTitleMenu(2, "申请新实习");
        titleModule.setMenuTextColor(com.trj.tlib.R.color.colorPrimary);
        mTvPlan = (TextView) findViewById(com.braleto.youzhitu.R.id.tv_plan);
        mTvPlan.setVisibility(View.VISIBLE);
        mLvDatas = (XListView) findViewById(com.braleto.youzhitu.R.id.lv_datas);
        mLvDatas.setAdapter(mAdapter);
        // Both pull directions are enabled; the listener below only schedules handler messages and
        // sets the refresh label.
        mLvDatas.setPullLoadEnable(true);
        mLvDatas.setPullRefreshEnable(true);
        mLvDatas.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                // The actual reload runs in mHandler 2000 ms later; the message's what selects the branch.
                // Each gesture's message carries its own branch, so a later gesture does not change it.
                mHandler.sendEmptyMessageDelayed(0, 2000);
                // 在此添加下拉刷新执行的方法
                if (mPreUpdateTime != 0) {
                    // 刷新时间
                    mLvDatas.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new
                            Date(mPreUpdateTime)));
                }
                // Stored after the label is set, so each pull shows the time of the previous
                // refresh: the first pull shows nothing, and the second shows when the first
                // happened.
                mPreUpdateTime = System.currentTimeMillis();
            }

            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // Message 1 selects the load-more branch in mHandler two seconds later.
                mHandler.sendEmptyMessageDelayed(1, 2000);
            }
        });
        mLvDatas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long
                    l) {
                // 减去列表头部所占的位置
                position = position - 1;
                // Example: tapping the first record gives position 1 and index 0; the header
                // (position 0 becomes -1) and a footer past the last record (index equal to size)
                // are ignored.
                if (position < 0 || position >= mDatas.size()) {
                    return;
                }
                Intent intent = new Intent(RecordActivity.this, RecordInfoActivity.class);
                // The detail screen receives the record's app_id and status as strings under "id"
                // and "type".
                intent.putExtra("id", String.valueOf(mDatas.get(position).getApp_id
                        ()));
                intent.putExtra("type", String.valueOf(mDatas.get(position).getStatus()));
                startActivity(intent);
            }
        });
        mTvPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RecordActivity.this, SelectPlanActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        getPlan();
    }

    @Override
    public void onClickRightText(View v) {
        super.onClickRightText(v);
        // Applying is allowed unless the stored practiceStatus is exactly "0"; a missing value
        // defaults to empty and so also opens ApplicationActivity, with id "0".
        if (!SpTools.getString(RecordActivity.this, "practiceStatus", "").equals("0")) {
            Intent intent = new Intent(RecordActivity.this, ApplicationActivity.class);
            intent.putExtra("id", "0");
            startActivity(intent);
        } else {
            Toast.makeText(this, "当前无实习计划", Toast.LENGTH_SHORT).show();
        }
    }

    public void getPlan() {
        ((PostRequest) OkGo.post(Utils.MVISITURL + "/app/practicePlanService/getPracticePlanList").tag
                (this).headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(RecordActivity
                .this, "token", "") +
                "\",\"userName\":\"" + SpTools.getString(RecordActivity.this, "tel", "") +
                "\"}")).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Parsing happens only when Utils.ifResult accepts the response; otherwise the
                // label and planId are left as they were and getData is not called from here.
                if (Utils.ifResult(RecordActivity.this, s)) {
                    PlanModel model = JSON.parseObject(s, PlanModel.class);
                    planId = String.valueOf(model.getData().getDefPlanId());
                    // A null plan name blanks the label rather than showing the text "null".
                    if (model.getData().getDefPlanName() == null) {
                        mTvPlan.setText("");
                    } else {
                        mTvPlan.setText(String.valueOf(model.getData().getDefPlanName()));
                    }
                    // The first record load after opening the screen normally comes from here,
                    // once planId is known.
                    getData();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure planId keeps its previous value and no record request is made from
                // here.
                Toast.makeText(RecordActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the plan picker started from mTvPlan; a cancelled pick returns no data
        // and leaves the current plan and list unchanged.
        if (requestCode == 1) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                // The picker returns "text" for the label and "id" for planId; the reload that
                // follows uses the current value of page.
                mTvPlan.setText(bundle.getString("text"));
                planId = String.valueOf(bundle.getString("id"));
                getData();
            }
        }
    }

    @Override
    protected void onRestart() {
        // page is reset before reloading so that the response replaces the list; Android calls
        // onResume after a restart, and that resets page and may request page 1 again.
        page = 1;
        getData();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        page = 1;
        // On the first resume planId is normally still empty, so this load is skipped and getPlan
        // starts the first load instead.
        if (!TextUtils.isEmpty(planId)) {
            getData();
        }
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * Posts the current page and planId. The page-1 check uses the page that was sent.
     */
    public void getData() {
        // Captured because refresh, load more or an error rollback can change page before this
        // response returns.
        final int requestPage = page;
        ((PostRequest) OkGo.post(Utils.MVISITURL + "/app/practiceRecordAppService/getRecordList").tag(
                RecordActivity.this).headers("appBaseInfo", "{\"token\":\"" +
                SpTools.getString(RecordActivity.this, "token", "") +
                "\",\"userName\":\"" + SpTools.getString(RecordActivity.this, "tel", "") +
                "\"}").params("page", String.valueOf(page)).params("planId", planId)).execute(new
                                                                                                     StringCallback() {
                                                                                                         @Override
                                                                                                         public void onSuccess(String s, Call call, Response response) {
                                                                                                             if (Utils.ifResult(RecordActivity.this, s)) {
                                                                                                                 RecordModel model = JSON.parseObject(s, RecordModel.class);
                                                                                                                 // Example: a refresh sends page 1, so the list is
                                                                                                                 // cleared and replaced; a load more after that sends
                                                                                                                 // page 2 and is appended below the rows already
                                                                                                                 // shown.
                                                                                                                 if (requestPage == 1) {
                                                                                                                     mDatas.clear();
                                                                                                                 }
                                                                                                                 mDatas.addAll(model.getData().getRecordList());
                                                                                                                 mAdapter.notifyDataSetChanged();
                                                                                                             }
                                                                                                         }

                                                                                                         @Override
                                                                                                         public void onError(Call call, Response response, Exception e) {
                                                                                                             // Undoes the increment made by a load more so that
                                                                                                             // the next attempt requests the same page again;
                                                                                                             // page is never lowered below 1.
                                                                                                             if (page > 1) {
                                                                                                                 page--;
                                                                                                             }
                                                                                                             Toast.makeText(RecordActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                                                                                                         }
                                                                                                     });
    }

    /**
     * Created on the thread that builds the activity, so its list and adapter changes run on that
     * thread. what 1 advances page and appends; any other value clears the list and reloads page
     * 1. stopLoadMore and stopRefresh end the list indicator at once, before the response arrives.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                page++;
                getData();
                mLvDatas.stopLoadMore();
            } else {
                // Clearing here empties the screen straight away; the page-1 response clears the
                // list again before adding rows.
                mDatas.clear();
                page = 1;
                getData();
                mLvDatas.stopRefresh();
            }
            mAdapter.notifyDataSetChanged();
        }

        private LinearLayout findViewById(int viewId) {
            return null;
        }
    };

    /**
     * Reads mDatas directly; each row's views are cached in an Item holder stored in the row's
     * tag.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (mDatas == null) {
                return 0;
            }
            return mDatas.size();
        }

        @Override
        public Object getItem(int i) {
            if (mDatas == null) {
                return null;
            }
            return mDatas.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The list position itself serves as the item id.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            Item item = null;
            // A new row is inflated and its four TextViews are looked up only when no recycled
            // view is passed in; otherwise the holder is read back from the tag.
            if (view == null) {
                item = new Item();
                view = LayoutInflater.from(RecordActivity.this).inflate(com.braleto.youzhitu.R
                        .layout.adapter_record, viewGroup, false);
                item.mTvPreName = (TextView) view.findViewById(com.braleto.youzhitu.R.id.tv_pre_name);
                item.mTvStatus = (TextView) view.findViewById(com.braleto.youzhitu.R.id.tv_status);
                item.mTvPracticeDate = (TextView) view.findViewById(com.braleto.youzhitu.R.id.tv_practice_date);
                item.mTvEnpName = (TextView) view.findViewById(com.braleto.youzhitu.R.id.tv_enp_name);
                view.setTag(item);
            } else {
                item = (Item) view.getTag();
            }
            item.mTvPreName.setText(mDatas.get(position).getPre_name());

            // Status strings "0" to "3" each set a label and a colour; any other status sets
            // neither here.
            if (mDatas.get(position).getStatus().equals("0")) {
                item.mTvStatus.setTextColor(Color.parseColor("#ffb377"));
                item.mTvStatus.setText("待开始");
            } else if (mDatas.get(position).getStatus().equals("1")) {
                item.mTvStatus.setTextColor(Color.parseColor("#53cac3"));
                item.mTvStatus.setText("进行中");
            } else if (mDatas.get(position).getStatus().equals("2")) {
                item.mTvStatus.setTextColor(Color.parseColor("#d1d1d1"));
                item.mTvStatus.setText("已结束");
            } else if (mDatas.get(position).getStatus().equals("3")) {
                item.mTvStatus.setTextColor(Color.parseColor("#d1d1d1"));
                item.mTvStatus.setText("已取消");
            }
            // The text ends with " 共", the day count and "天"; the span below styles that end.
            String date = "实习时间：" + mDatas.get(position).getPractice_date() + " 共" +
                    String.valueOf(mDatas.get(position).getDays() + "天");
            // Covers the digits of the day count plus "共" and "天": for 12 days, length is 4, so
            // "共12天" is greyed and shrunk to 0.8 size.
            int length = String.valueOf(mDatas.get(position).getDays()).length() + 2;
            SpannableStringBuilder spannableString = new SpannableStringBuilder(date);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
            spannableString.setSpan(colorSpan, date.length() - length, date.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
            spannableString.setSpan(sizeSpan, date.length() - length, date.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            item.mTvPracticeDate.setText(spannableString);
            item.mTvEnpName.setText("实习企业：" + mDatas.get(position).getEnp_name());
            return view;
        }

        /**
         * View holder for one row, so findViewById runs only when that row is first inflated.
         */
        private class Item {
            public TextView mTvPreName;
            public TextView mTvEnpName;
            public TextView mTvPracticeDate;
            public TextView mTvStatus;
        }
    }
}
