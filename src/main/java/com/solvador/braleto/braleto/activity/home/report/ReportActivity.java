/*
 * Shows a paged list of internship reports fetched from the server, filtered by a week, month or
 * year tab and by a practice plan. getPlan loads the default plan and then calls getData, which
 * posts page, type and planId and appends the parsed reports to mDatas, the list that
 * ReportAdapter draws. Tab changes, plan selection, pull-to-refresh, resume and a successful
 * delete all reset page to 1 before calling getData, while load-more raises page through the
 * delayed Handler. Each request carries an appBaseInfo header built from the token and tel values
 * read through SpTools. Rows whose subStatus is "0" can be deleted after a confirmation dialog,
 * opened by long press or by the row's delete label.
 */
package com.solvador.braleto.braleto.activity.home.report;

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
import com.solvador.braleto.braleto.activity.home.plan.SelectPlanActivity;
import com.solvador.braleto.braleto.model.home.PlanModel;
import com.solvador.braleto.braleto.model.home.report.ReportListModel;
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

@Deprecated
public class ReportActivity extends BaseActivity implements View.OnClickListener {


    private TextView mView;
    private RadioButton mRbWork;
    private RadioButton mRbMonth;
    private RadioButton mRbYear;
    private RadioGroup mRgSelect;
    private XListView mLvDatas;
    private TextView mTvType;
    private String planId = "";
    /**
     * Backing list for ReportAdapter; getData appends to it, and every path that restarts at page
     * 1 clears it first so pages are not duplicated.
     */
    private List<ReportListModel.DataEntity.InternshipReportListEntity> mDatas = new ArrayList<>();
    private ReportAdapter mAdapter = new ReportAdapter();
    /**
     * Report period sent as the "type" parameter: 1 for week (the default tab), 2 for month, 0 for
     * year, as set in the radio group listener.
     */
    private int mType = 1;
    private int num = 5;
    /**
     * One-based page number sent with the next getData call; load-more increments it and every
     * reload puts it back to 1.
     */
    private int page = 1;
    /**
     * Tells mHandler whether the pending delayed message came from load-more (true) or
     * pull-to-refresh (false).
     */
    private boolean isLoadMore;
    /**
     * Time in milliseconds of the previous pull-to-refresh; 0 means there has been none yet, so no
     * refresh time is shown.
     */
    private long mPreUpdateTime;

    /**
     * Runs two seconds after a pull gesture. For load-more it requests the next page and keeps
     * existing rows; for refresh it clears the rows and restarts at page 1. The list's loading
     * indicator is stopped right after the request is sent, not when its response arrives.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isLoadMore) { // 加载更多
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

        private LinearLayout findViewById(int linearlayout3) {
            return null;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers this screen in the shared CacheActivity list only once, so repeated onCreate
        // calls do not add duplicates.
        if(!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        // The layout is set before super.onCreate, so it already exists when the base class's
        // onCreate runs.
        setContentView(R.layout.activity_report);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDate() {
        mTopTvTitle.setText("我的报告");
    }

    /**
     * Asks for confirmation and, on confirm, posts the report id as isrId to the delete service.
     * When Utils.ifResult accepts the reply, the list is emptied and page 1 is fetched again, so
     * the deleted row disappears and paging starts over. The dialog is dismissed as soon as the
     * request is sent, without waiting for the reply.
     */
    protected void dialog(final String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ReportActivity.this);
        builder.setMessage("确认删除吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OkGo.<String>post(Utils.MVISITURL + "/app/appInternshipReportService/delInternshipReportApp")
                        .tag(this)
                        .headers("appBaseInfo", "{\"token\":" + "\"" + SpTools.getString(ReportActivity.this, "token", "") + "\""
                                + "," + "\"userName\":" + "\"" + SpTools.getString(ReportActivity.this, "tel", "") + "\"" + "}")

                        .params("isrId", id, new boolean[0])
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                if (Utils.ifResult(ReportActivity.this, s)) {
                                    Toast.makeText(ReportActivity.this, "删除成功", Toast.LENGTH_SHORT).show();

                                    mDatas.clear();
                                    mAdapter.notifyDataSetChanged();
                                    page = 1;
                                    getData();
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                Toast.makeText(ReportActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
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
        //创建Dialog并显示
        builder.create().show();
    }


    @Override
    protected void initView() {
        // The title bar's right-hand text becomes a "write report" button that opens
        // ReportWriteActivity.
        mTopTvSet.setVisibility(View.VISIBLE);
        mTopTvSet.setText("写报告");

        mView = (TextView) findViewById(R.id.view);
        // Places the tab indicator under the first (week) tab, matching the initial mType of 1.
        InitTextBar(0);
        mRbWork = (RadioButton) findViewById(R.id.rb_week);
        mRbMonth = (RadioButton) findViewById(R.id.rb_month);
        mRbYear = (RadioButton) findViewById(R.id.rb_year);
        mRgSelect = (RadioGroup) findViewById(R.id.rg_select);

        mTopTvSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReportActivity.this, ReportWriteActivity.class);
                startActivity(intent);
            }
        });
        // Maps the checked tab to mType and the indicator slot, then clears the rows and reloads
        // page 1 so results from the old period are not mixed with the new one.
        mRgSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId() == R.id.rb_week) {
                    mType = 1;
                    InitTextBar(0);
                }
                if (group.getCheckedRadioButtonId() == R.id.rb_month) {
                    mType = 2;
                    InitTextBar(1);
                }
                if (group.getCheckedRadioButtonId() == R.id.rb_year) {
                    mType = 0;
                    InitTextBar(2);
                }
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                page = 1;
                getData();
            }
        });
        mLvDatas = (XListView) findViewById(R.id.lv_datas);
        mLvDatas.setAdapter(mAdapter);
        mLvDatas.setPullLoadEnable(true);
        mLvDatas.setPullRefreshEnable(true);

        // Both gestures only set isLoadMore and post a message delayed by 2000 ms; the actual
        // loading happens in mHandler.
        mLvDatas.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                mHandler.sendMessageDelayed(Message.obtain(), 2000);
                // The previous refresh time is shown before mPreUpdateTime is overwritten, so the
                // label always shows the refresh before the current one.
                if (mPreUpdateTime != 0) { // 设置上一次刷新时间
                    mLvDatas.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(mPreUpdateTime)));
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
                // The clicked position is shifted down by one before indexing mDatas, so list
                // position 1 maps to mDatas index 0.
                int i = position - 1;
                Intent intent = new Intent(ReportActivity.this, ReportInfoActivity.class);
                // Passes the report id, submission status and start and end times to the detail
                // screen.
                intent.putExtra("isrId", mDatas.get(i).getIsrId());
                intent.putExtra("status", mDatas.get(i).getSubStatus());
                intent.putExtra("start", mDatas.get(i).getStart_time());
                intent.putExtra("end", mDatas.get(i).getEnd_time());
                startActivity(intent);
            }
        });


        mLvDatas.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                int i = position - 1;

                // Only reports whose subStatus is "0" offer deletion; for other rows the long
                // press is consumed with no action, because the listener returns true.
                if (mDatas.get(i).getSubStatus().equals("0")) {
                    dialog(mDatas.get(i).getIsrId());
                }

                return true;
            }
        });


        mTvType = (TextView) findViewById(R.id.tv_type);
        mTvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReportActivity.this, SelectPlanActivity.class);
                // Request code 1 is the one onActivityResult checks to read the selected plan.
                startActivityForResult(intent, 1);
            }
        });
        // Loads the default plan; its callback then fetches the first page of reports for that
        // plan.
        getPlan();

    }

    /**
     * Asks the plan service for the user's plans and takes the default plan id and name from the
     * reply. A null default name shows as empty text instead of "null", and the report list is
     * then loaded for that plan id.
     */
    public void getPlan() {
        OkGo.<String>post(Utils.MVISITURL + "/app/practicePlanService/getPracticePlanList")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":" + "\"" + SpTools.getString(this, "token", "") + "\""
                        + "," + "\"userName\":" + "\"" + SpTools.getString(ReportActivity.this, "tel", "") + "\"" + "}")

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        if (Utils.ifResult(ReportActivity.this, s)) {

                            PlanModel model = JSON.parseObject(s, PlanModel.class);
                            // String.valueOf turns a missing default plan id into the text "null",
                            // and that text becomes the planId sent by getData.
                            planId = String.valueOf(model.getData().getDefPlanId());
                            if (model.getData().getDefPlanName()==null) {
                                mTvType.setText("");
                            } else {
                                mTvType.setText(String.valueOf(model.getData().getDefPlanName()));
                            }
                            getData();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(ReportActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Extras are read only when a result Intent was returned, so leaving the plan picker
        // without a result keeps the current plan and list.
        if (data != null) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 1 && data != null) {
                Bundle bundle = data.getExtras();
                // The picker returns the plan's display text under "text" and its id under "id";
                // both replace the current plan before reloading.
                mTvType.setText(bundle.getString("text"));
                planId = String.valueOf(bundle.getString("id"));
                getData();
            }
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void onRestart() {
        // Android follows onRestart with onResume, so returning to this screen issues two page-1
        // requests; each clears the rows on success because its captured page is 1.
        page = 1;
        getData();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        // Reloads page 1 each time the screen comes to the front, using whatever planId holds at
        // that moment, which is the empty string until getPlan or a plan selection sets it.
        page = 1;
        getData();
        super.onResume();
    }

    /**
     * Posts the current page, mType and planId to the report list service. On an accepted reply a
     * page-1 result replaces the rows and any later page is appended after them.
     */
    public void getData() {
        // The page is captured when the request is made, so the reply still knows whether it
        // answers page 1 even if page has changed while it was in flight.
        final int reqPage = page;

        OkGo.<String>post(Utils.MVISITURL + "/app/appInternshipReportService/getInternshipReportList")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":" + "\"" + SpTools.getString(ReportActivity.this, "token", "") + "\""
                        + "," + "\"userName\":" + "\"" + SpTools.getString(ReportActivity.this, "tel", "") + "\"" + "}")

                .params("page", String.valueOf(page), new boolean[0])
                .params("type", String.valueOf(mType), new boolean[0])
                .params("planId", planId, new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(ReportActivity.this, s)) {

                            if (reqPage == 1) {
                                mDatas.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            // Parsing the reply and adding its reports to mDatas run through
                            // runOnUiThread, the thread that ReportAdapter reads mDatas from.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ReportListModel mReportListMode = JSON.parseObject(s, ReportListModel.class);
                                    mDatas.addAll(mReportListMode.getData().getInternshipReportList());
                                    mAdapter.notifyDataSetChanged();
                                }
                            });

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(ReportActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Moves the underline view under tab number left (0, 1 or 2). Each tab is a third of the
     * screen width, the line is a third of a tab wide and starts a third of a tab in, so it is
     * centred. Example: width 1080 gives w = 360, line width 120, and left = 1 gives margin 360 +
     * 120 = 480, covering 480 to 600 inside the second tab's 360 to 720.
     */
    public void InitTextBar(int left) {
        //屏幕的宽度/条数
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int w = dm.widthPixels / 3;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mView
                .getLayoutParams();
        //重置控件宽度
        lp.width = w / 3;
        lp.setMargins(left * w + w / 3, 0, 0, 0);
        mView.setLayoutParams(lp);
    }

    /**
     * Adapter over mDatas that shows one report per row with its time range, status and job and
     * company names.
     */
    public class ReportAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            // Returns 0 instead of failing if mDatas were null.
            if (mDatas == null)
                return 0;

            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {

            if (mDatas == null)
                return null;

            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the row position as the item id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            Item item;

            // Reuses a recycled row when one is passed in and gets its views from the Item holder
            // kept in the tag, so the view lookups run only when a row is first inflated.
            if (convertView == null) {
                item = new Item();
                convertView = LayoutInflater.from(ReportActivity.this).inflate(R.layout.adapter_report, parent, false);
                item.mTvTime = (TextView) convertView.findViewById(R.id.tv_time);
                item.mTvText = (TextView) convertView.findViewById(R.id.tv_text);
                item.mTvState = (TextView) convertView.findViewById(R.id.tv_state);
                item.mTvDel = (TextView) convertView.findViewById(R.id.tv_delete);
                item.mItemReport = (LinearLayout) convertView.findViewById(R.id.item_adapter_report);

                convertView.setTag(item);
            } else {
                item = (Item) convertView.getTag();
            }

            // Delete visibility and its click listener are set on every bind because recycled rows
            // keep the state of the report they showed before; only subStatus "0" shows the delete
            // label.
            if (mDatas.get(position).getSubStatus().equals("0")) {
                item.mTvDel.setVisibility(View.VISIBLE);
                item.mTvDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures this bind's position, so it deletes the report
                        // shown in this row at bind time.
                        dialog(mDatas.get(position).getIsrId());
                    }
                });
            } else {
                item.mTvDel.setVisibility(View.GONE);
            }

            // The time column shows start and end joined by "~".
            item.mTvTime.setText(mDatas.get(position).getStart_time() + "~" + mDatas.get(position).getEnd_time());
            item.mTvState.setText(mDatas.get(position).getStatus());
            item.mTvText.setText(mDatas.get(position).getJob_name() + "  " + mDatas.get(position).getEnp_name());

            return convertView;
        }

        /**
         * Delete confirmation used by the row's delete label. It posts to the same service as the
         * activity's dialog method and on an accepted reply clears the rows, refreshes this
         * adapter and reloads page 1.
         */
        protected void dialog(final String id) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ReportActivity.this);
            builder.setMessage("确认删除吗?");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    OkGo.<String>post(Utils.MVISITURL + "/app/appInternshipReportService/delInternshipReportApp")
                            .tag(this)
                            .headers("appBaseInfo", "{\"token\":" + "\"" + SpTools.getString(ReportActivity.this, "token", "") + "\""
                                    + "," + "\"userName\":" + "\"" + SpTools.getString(ReportActivity.this, "tel", "") + "\"" + "}")

                            .params("isrId", id, new boolean[0])
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    if (Utils.ifResult(ReportActivity.this, s)) {
                                        Toast.makeText(ReportActivity.this, "删除成功", Toast.LENGTH_SHORT).show();

                                        mDatas.clear();
                                        notifyDataSetChanged();
                                        page = 1;
                                        getData();
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    Toast.makeText(ReportActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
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
            //创建Dialog并显示
            builder.create().show();
        }

        /**
         * View holder stored in each row's tag so that getView can reach a recycled row's text
         * views without searching for them again.
         */
        private class Item {
            public TextView mTvTime;
            public TextView mTvText;
            public TextView mTvState;
            public TextView mTvDel;
            public LinearLayout mItemReport;
        }
    }


}
