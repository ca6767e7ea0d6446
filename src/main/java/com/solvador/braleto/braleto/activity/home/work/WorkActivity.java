/*
 * Lists internship assignments in two tabs, the works published to the student and the works the
 * student has submitted, in a pull-to-refresh XListView that pages results from the server. mType
 * picks the tab, and shownDatas hands the adapter and the item click handler the matching list, so
 * switching tabs only needs that list refilled and the adapter notified. page holds the page to
 * request next: tab changes, resume and refresh reset it to 1, load-more increments it, and a
 * page-1 reply clears the list before appending. Tapping a row opens WorkInfoActivity with that
 * row's id, status and times; the title-bar button opens ReportWriteActivity.
 */
package com.solvador.braleto.braleto.activity.home.work;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.BaseActivity;
import com.solvador.braleto.braleto.activity.home.report.ReportWriteActivity;
import com.solvador.braleto.braleto.model.home.work.MyWorkListModel;
import com.solvador.braleto.braleto.model.home.work.ReleaseWorkListModel;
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

public class WorkActivity extends BaseActivity implements View.OnClickListener {

    private XListView mLvDatas;
    private WorkAdapter mAdapter;
    /**
     * Published works for tab 1; rows from each page reply are appended here.
     */
    private List<ReleaseWorkListModel.DataBean> mDatas;
    /**
     * Time of the last pull-to-refresh, 0 until the first one; the refresh label is set to the
     * previous value, so the first refresh leaves the label unchanged.
     */
    private long mPreUpdateTime;
    /**
     * Set by the list listener and read by mHandler 2000 ms later to choose between fetching the
     * next page and reloading from page 1.
     */
    private boolean isLoadMore;

    private RadioGroup mRgSelect;
    private RadioButton mReleaseWork;
    private RadioButton mMyWork;
    private String planId="";
    private TextView mView;
    /**
     * Submitted works for tab 2; shownDatas returns it as a list of ReleaseWorkListModel.DataBean,
     * so its element type must extend that class.
     */
    private List<MyWorkListModel.DataBean> myWorkDatas;
    /**
     * 1 for published works, 2 for submitted works; only 2 is tested, so any other value behaves
     * like 1.
     */
    private int mType=1;
    private int num=5;
    /**
     * Next page to request, starting at 1; every list request sends it as a string parameter.
     */
    private int page=1;


    /**
     * The lists and adapter are built here, before onCreate, so the adapter never sees null lists.
     */
    public WorkActivity() {
        this.mDatas = new ArrayList<>();
        myWorkDatas=new ArrayList<>();
        this.mAdapter = new WorkAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(!CacheActivity.activityList.contains(this))
            CacheActivity.addActivity(this);
        setContentView(R.layout.activity_work);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDate() {
        mTopTvTitle.setText("实习作业");
    }

    /**
     * Asks for confirmation, then posts the given id as isrId to delete that report; on an
     * accepted reply the published list is cleared and page 1 of it is fetched again, whichever
     * tab is shown. The dialog is dismissed as soon as the request is queued, without waiting for
     * the reply.
     */
    protected void dialog(final String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认删除吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OkGo.<String>post(Utils.MVISITURL+"/app/appInternshipReportService/delInternshipReportApp").tag(this)
                        .headers("appBaseInfo",
                                "{\"token\":\""+ SpTools.getString(WorkActivity.this,"token","")+"\",\"userName\":\""+SpTools.getString(WorkActivity.this,"tel","")+"\"}")
                        .params("isrId",id)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                if(Utils.ifResult(WorkActivity.this,s)){
                                    Toast.makeText(WorkActivity.this,"删除成功",Toast.LENGTH_SHORT).show();
                                    mDatas.clear();
                                    page=1;
                                    getData();
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                Toast.makeText(WorkActivity.this,"服务器异常",Toast.LENGTH_SHORT).show();
                            }
                        });
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Fetches one page of submitted works. On an accepted page-1 reply the list is emptied first,
     * so a reload replaces rather than appends; the parsed rows are then appended on the UI thread
     * and the adapter notified.
     */
    private void getMyWorkData() {
        OkGo.<String>post(Utils.MVISITURL + "/app/appWorksStuService/getSubmitWorksList").tag(this)
                .headers("appBaseInfo", "{\"token\":\""+ SpTools.getString(this,"token","")+"\",\"userName\":\""+SpTools.getString(this,"tel","")+"\"}")
                .params("page",String.valueOf(page))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if(Utils.ifResult(WorkActivity.this,s)){
                            if(page==1){
                                myWorkDatas.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyWorkListModel mReportListMode=JSON.parseObject(s,MyWorkListModel.class);
                                    myWorkDatas.addAll(mReportListMode.getData());
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(WorkActivity.this,"服务器异常",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void initView() {
        mTopTvSet.setVisibility(View.VISIBLE);
        mTopTvSet.setText("写作业");
        mView=(TextView) findViewById(R.id.view);
        // Starts the tab indicator under the first tab, matching the initial mType of 1.
        InitTextBar(0);
        mReleaseWork = (RadioButton) findViewById(R.id.rb_release_work);
        mMyWork = (RadioButton) findViewById(R.id.rb_my_work);
        mRgSelect = (RadioGroup) findViewById(R.id.rg_select);
        mTopTvSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WorkActivity.this, ReportWriteActivity.class);
                startActivity(intent);

            }
        });
        // Each tab change sets mType, moves the indicator, empties that tab's list at once so
        // stale rows vanish, resets page and requests the first page of the new tab.
        mRgSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId() == R.id.rb_release_work) {
                    mType=1;
                    InitTextBar(0);
                    mDatas.clear();
                    mAdapter.notifyDataSetChanged();
                    page=1;
                    getData();
                }
                if (group.getCheckedRadioButtonId() == R.id.rb_my_work) {
                    mType=2;
                    InitTextBar(1);
                    myWorkDatas.clear();
                    mAdapter.notifyDataSetChanged();
                    page=1;
                    getMyWorkData();
                }
            }
        });


        mLvDatas = (XListView) findViewById(R.id.lv_datas);
        mLvDatas.setAdapter(mAdapter);
        mLvDatas.setPullLoadEnable(true);
        mLvDatas.setPullRefreshEnable(true);
        mLvDatas.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                // The reload is not done here: a delayed message lets mHandler run it 2000 ms
                // later, with isLoadMore deciding what to fetch.
                mHandler.sendMessageDelayed(Message.obtain(), 2000);
                if (mPreUpdateTime != 0) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    mLvDatas.setRefreshTime(format.format(new Date(mPreUpdateTime)));
                }
                mPreUpdateTime = System.currentTimeMillis();
                System.out.println("--onRefresh---");
            }

            @Override
            public void onLoadMore() {
                isLoadMore = true;
                mHandler.sendMessageDelayed(Message.obtain(), 2000);
                System.out.println("--onLoadMore---");
            }

        });
        mLvDatas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 maps to row 0 of the shown tab's list; that same row supplies the id,
                // status, publish time and finish time passed to WorkInfoActivity.
                Intent intent=new Intent(WorkActivity.this,WorkInfoActivity.class);
                // 列表带有头部，位置需减一
                intent.putExtra("isrId", shownDatas().get(position - 1).getId());
                intent.putExtra("status", shownDatas().get(position - 1).getStatus());
                intent.putExtra("start", shownDatas().get(position - 1).getPublish_time());
                intent.putExtra("end", shownDatas().get(position - 1).getFinish_time());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void onRestart() {
        // Coming back to the activity also runs onResume after this, which resets page and reloads
        // the current tab; this call always reloads the published list.
        page=1;
        getData();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        page=1;
        // Every return to the foreground reloads page 1 of the current tab, so rows changed on
        // another screen show up.
        if (mType == 2) getMyWorkData(); else getData();
        super.onResume();
    }

    /**
     * Runs the reload or next-page request queued by the list listener; for example, with pages 1
     * and 2 shown, a load-more asks for page 3 and appends it. stopLoadMore and stopRefresh are
     * called right after the request is queued, so the loading indicator ends before the data
     * arrives. On refresh only mDatas is cleared here; the submitted list is cleared by its own
     * page-1 reply.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isLoadMore) {
                page++;
                if (mType == 2) getMyWorkData(); else getData();
                mLvDatas.stopLoadMore();
            } else {
                mDatas.clear();
                page=1;
                if (mType == 2) getMyWorkData(); else getData();
                mLvDatas.stopRefresh();
            }
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Same flow as getMyWorkData but for published works: a page-1 reply replaces mDatas, later
     * pages append to it.
     */
    public void getData() {
        OkGo.<String>post(Utils.MVISITURL + "/app/appWorksStuService/getPublishWorksList").tag(this)
                .headers("appBaseInfo", "{\"token\":\""+ SpTools.getString(this,"token","")+"\",\"userName\":\""+SpTools.getString(this,"tel","")+"\"}")
                .params("page",String.valueOf(page))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if(Utils.ifResult(WorkActivity.this,s)){
                            if(page==1){
                                mDatas.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ReleaseWorkListModel mReportListMode=JSON.parseObject(s,ReleaseWorkListModel.class);
                                    mDatas.addAll(mReportListMode.getData());
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(WorkActivity.this,"服务器异常",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** The rows of the shown tab: the published works, or on 我的作业 the student's submitted ones. */
    private List<? extends ReleaseWorkListModel.DataBean> shownDatas() {
        // Both lists are created in the constructor, so this never returns null.
        return mType == 2 ? myWorkDatas : mDatas;
    }

    /**
     * Places the tab indicator: the screen width is split into three slots, and the indicator is a
     * third of a slot wide and starts a third into the slot, which centres it. On a
     * 1080-pixel-wide screen a slot is 360, the indicator 120 wide, and its left margin 120 for
     * select 0 or 480 for select 1.
     */
    public void InitTextBar(int select) {
        Display currDisplay = getWindow().getWindowManager().getDefaultDisplay();//获取屏幕当前分辨率
        DisplayMetrics metrics = new DisplayMetrics();
        currDisplay.getMetrics(metrics);
        int one = metrics.widthPixels / 3; //每个标签的宽度
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mView.getLayoutParams();
        lp.width = one / 3;
        lp.setMargins(select * one + one / 3, 0, 0, 0);
        mView.setLayoutParams(lp);
    }

    /**
     * Reads from shownDatas on every call, so one adapter serves both tabs; getItemId simply
     * returns the position.
     */
    public class WorkAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shownDatas() == null ? 0 : shownDatas().size();
        }

        @Override
        public Object getItem(int position) {
            return shownDatas() == null ? null : shownDatas().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Item item;
            // Rows are recycled: a new row is inflated and its text views cached in an Item tag
            // only when no convertView is passed in.
            if (convertView == null) {
                item = new Item();
                convertView = LayoutInflater.from(WorkActivity.this).inflate(R.layout.adapter_work, parent, false);
                item.mTvWorkName = (TextView) convertView.findViewById(R.id.tv_work_name);
                item.mTvWorkTime = (TextView) convertView.findViewById(R.id.tv_work_time);
                convertView.setTag(item);
            } else {
                item = (Item) convertView.getTag();
            }
            item.mTvWorkName.setText(shownDatas().get(position).getWork_name());
            // The second line shows the deadline label followed by the finish time.
            item.mTvWorkTime.setText("截止时间："+shownDatas().get(position).getFinish_time());
            return convertView;
        }

        private class Item {
            public TextView mTvWorkName;
            public TextView mTvWorkTime;
        }
    }

}
