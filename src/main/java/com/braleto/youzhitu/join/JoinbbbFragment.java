/*
 * Shows a recruitment tab with two pull-to-refresh lists sharing one XListView: job postings for
 * the user's school and the user's own application records. Each list has its own backing list,
 * adapter, current page and total page count, and isSend picks which one is shown and which one
 * refresh, load-more and item clicks act on. Pull gestures post a delayed message to mHandler,
 * which either moves to the next page or resets to page 1, then calls getJobList or
 * getSendJobList. Those methods POST with a token header, append the parsed rows to the backing
 * list and refresh its adapter. Requests are tagged with this fragment so onDestroy can cancel
 * them together.
 */
package com.braleto.youzhitu.join;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.utils.LogUtil;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;
import com.braleto.youzhitu.base.BaseFragment;
import com.braleto.youzhitu.join.adapter.JobAdapter;
import com.braleto.youzhitu.join.adapter.SendJobAdapter;
import com.braleto.youzhitu.join.model.FindpageJson;
import com.braleto.youzhitu.join.model.SendJobList;
import com.braleto.youzhitu.join.resume.JoinInfoActivity;
import com.braleto.youzhitu.join.resume.ResumeActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import view.XlistView.XListView;

/**
 * 就业
 * A simple {@link Fragment} subclass.
 */
public class JoinbbbFragment extends BaseFragment {
    /**招聘职位ID**/
    public static final String INTENT_ID = "INTENT_ID";
    private static final  String TAG = "JoinFragment";

    private Unbinder unbinder;

    @BindView(R.id.top_tv_title)
    TextView topTvTitle;
    @BindView(R.id.top_tv_set)
    TextView topTvSet;
    @BindView(R.id.top_ib_return)
    ImageButton topIbReturn;
    @BindView(R.id.rb_job)
    RadioButton rbJob;
    @BindView(R.id.rb_send_job)
    RadioButton rbSendJob;
    @BindView(R.id.xlistview)
    XListView xListView;
    private JoinJobFragment jobFragment;
    private JoinSendFragment sendFragment;

    private JobAdapter adapter;//招聘adapter
    private SendJobAdapter sendAdapter;//投递adapter
    private List<FindpageJson.DataListBean> jobs;//招聘数据源
    private List<SendJobList.DataListBean> sendJobs;//投递数据源
    /**
     * True while rb_send_job is checked; read when the list is refreshed, extended or clicked to
     * choose the send list over the job list.
     */
    private boolean isSend = false;//确认当前xListView 加载的是招聘还是投递数据源
    /**
     * Time of the previous refresh in milliseconds; it stays 0 until the first pull, so the first
     * refresh shows no earlier time.
     */
    private long mPreUpdateTime;
    /**
     * Set by the list listener and read by mHandler about a second later to choose between loading
     * the next page and resetting to page 1.
     */
    private boolean isLoadMore;
    /**
     * Taken from the last successful response; load more stops asking once page reaches it, e.g.
     * pageCount 3 and page 3 sends no request.
     */
    private int pageCount;//招聘总页数
    private int SendPageCount;//投递总页数
    /**
     * Page numbers start at 1 and are sent as "page" with a fixed pageSize of 30.
     */
    private int page = 1;//招聘页数
    private int sendPage = 1;//投递页数
    private String schoolId;//学校ID

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_join, container, false);
        // Binding must come first because initTopBar and initData use the bound views.
        unbinder = ButterKnife.bind(this, v);
        initTopBar();
        initData();
        // Read before getJobList because that request sends it as sch_id; with no stored value it
        // is sent as "".
        schoolId = SpTools.getString(mContext,"schoolId","");//获取学校ID
        getJobList();//请求招聘列表
        // Both lists are fetched up front, although only the job adapter is attached at this
        // point.
        getSendJobList();//请求投递列表
        return v;
    }

    /**
     * 初始化top标题栏
     */
    private void initTopBar() {
        topIbReturn.setVisibility(View.GONE);
        topTvTitle.setText("招聘");
        topTvSet.setVisibility(View.VISIBLE);
        topTvSet.setText("我的简历");
    }

    @OnClick(R.id.top_tv_set)
    void onClickResume() {
        startActivity(new Intent(getActivity(),ResumeActivity.class));
    }

    /**
     * 初始化数据
     */
    private void initData() {
        jobs = new ArrayList<>();
        sendJobs = new ArrayList<>();
        adapter = new JobAdapter(mContext,jobs);
        sendAdapter = new SendJobAdapter(mContext,sendJobs);
        // The job adapter is attached first, matching the initial isSend value of false.
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setAdapter(adapter);
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                // The label shows when the previous refresh happened, and the current time is then
                // stored for the next one.
                if (mPreUpdateTime != 0) {
                    xListView.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(mPreUpdateTime)));
                }
                mPreUpdateTime = System.currentTimeMillis();
                Log.i(TAG,"xListView --onRefresh---");
                // The message carries no data; the handler reads isLoadMore and isSend when it
                // fires, so their values one second later decide the action.
                mHandler.sendMessageDelayed(Message.obtain(), 1000);
            }

            @Override
            public void onLoadMore() {
                isLoadMore = true;
                mHandler.sendMessageDelayed(Message.obtain(), 1000);
                Log.i(TAG,"xListView --onLoadMore---");
            }
        });
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i(TAG,"xListView onItemClick"+position);
                Intent intent = new Intent(mContext,JoinInfoActivity.class);
                // position 0 is the list header
                intent.putExtra(INTENT_ID,isSend ? sendJobs.get(position-1).getRecord_id() : jobs.get(position-1).getRecord_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Created with the looper of the thread that constructs the fragment; each message runs one
     * refresh or load-more step.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (isLoadMore) {
                if (isSend){
                    // Only asks for another page while pages remain; the footer is stopped right
                    // after the request is sent, not when it answers.
                    if (sendPage < SendPageCount) {
                        sendPage += 1;
                        getSendJobList();
                    }
                }else {
                    if (page < pageCount) {
                        page += 1;
                        getJobList();
                    }
                }
                xListView.stopLoadMore();
            } else {
                if (isSend){
                    // The list is cleared first because onSuccess appends with addAll; without
                    // clearing, page 1 would be added after the old rows.
                    sendJobs.clear();
                    sendPage = 1;
                    getSendJobList();
                    xListView.stopRefresh();
                }else {
                    jobs.clear();
                    page = 1;
                    getJobList();
                    xListView.stopRefresh();
                }
            }
        }
    };

    /**
     *  获取首页招聘信息
     * */
    protected void getJobList() {
        // The appBaseInfo header is a small JSON object built by string concatenation from the
        // stored token and tel values.
        OkGo.<String>post("https://api.campus-jobs.example/appJobAppService/findEnterpriseList")
                // 请求方式和请求url
                .tag(this)
                // 请求的 tag, 主要用于取消对应的请求
                .headers("appBaseInfo","{\"token\":\""+ SpTools.getString(mContext,"token","")+"\",\"userName\":\""+
                        SpTools.getString(mContext,"tel","")+"\"}")
                .params("page",page)
                .params("pageSize",30)
                .params("sch_id",schoolId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A body of exactly "{}" is skipped, leaving the list and page count as
                        // they were.
                        if (s.equals("{}")){
                            return ;
                        }
                        // The body is parsed only when Utils.ifResult returns true.
                        if (!Utils.ifResult(mContext,s)){
                        }else
                        {
                            try {
                                FindpageJson model = JSON.parseObject(s, FindpageJson.class);
                                pageCount = model.getPageCount();
                                // Rows are appended; callers empty the list before asking for page
                                // 1.
                                jobs.addAll(model.getDataList());
                                Log.i(TAG,"adapter刷新job size = "+jobs.size());
                                adapter.refresh(jobs);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                showToast("服务器异常");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Log.i(TAG, "服务器异常");
                        // Undoes the increment from a failed load more so the next pull asks for
                        // the same page again, e.g. page 2 fails and page goes back to 1; the page
                        // > 1 check keeps it at 1 or above.
                        if (isLoadMore && page > 1) {
                            page -= 1;
                        }

                        showToast("服务器异常");
                    }
                });
    }

    /**
     *  查看投递状态
     * */
    protected void getSendJobList() {
        // Uses the same header scheme as getJobList but sends no school id.
        OkGo.<String>post("https://api.campus-jobs.example/appJobAppService/findJobApplyRecord")
                // 请求方式和请求url
                .tag(this)
                // 请求的 tag, 主要用于取消对应的请求
                .headers("appBaseInfo","{\"token\":\""+ SpTools.getString(mContext,"token","")+"\",\"userName\":\""+
                        SpTools.getString(mContext,"tel","")+"\"}")
                .params("page",sendPage)
                .params("pageSize",30)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s.equals("{}")){
                            return ;
                        }
                        LogUtil.i("getSendJobList : "+s);
                        if (!Utils.ifResult(mContext,s)){

                        }else
                        {
                            try {
                                SendJobList model = JSON.parseObject(s, SendJobList.class);
                                // Caps load more on the send list in the same way pageCount caps
                                // the job list.
                                SendPageCount = model.getPageCount();
                                sendJobs.addAll(model.getDataList());
                                Log.i(TAG,"adapter刷新sendjob size = "+sendJobs.size());
                                sendAdapter.refresh(sendJobs);
                            } catch (JSONException e) {
                                // A parse failure here is only printed, with no toast.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Log.i(TAG, "服务器异常");
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancels every pending request tagged with this fragment.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * 点击切换fragment
     **/
    private void updateFragment(int layoutId, Fragment addFragment){
        // Both checks skip the transaction when the fragment has no activity or manager.
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            if (fragmentManager != null){
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(layoutId, addFragment);
                fragmentTransaction.commit();
            }
        }
    }

    /**
     * Both radio buttons are routed here, and each fires for checking and unchecking; only the
     * isChecked branch acts.
     */
    @OnCheckedChanged({R.id.rb_job,R.id.rb_send_job})
    public void OnCheckedChangeListener(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rb_job://招聘简历
                if (isChecked) {
                    // The hosted fragment is swapped only when jobFragment has been set.
                    if (jobFragment != null) {
                        updateFragment(R.id.fragment,jobFragment);
                    }
                    // Unchecking the other button calls this method again with isChecked false,
                    // which does nothing.
                    rbSendJob.setChecked(false);
                    isSend = false;
                    // The adapter is swapped and the list emptied before the request, so old rows
                    // disappear at once instead of waiting for the response.
                    xListView.setAdapter(adapter);//切换adapter
                    jobs.clear();//清空当前数据
                    adapter.refresh(jobs);//刷新
                    page = 1;
                    getJobList();
                }
                break;
            case R.id.rb_send_job://投递进度
                if (isChecked) {
                    rbJob.setChecked(false);
                    isSend = true;
                    // Unlike the job case, this case does not change the hosted fragment.
                    xListView.setAdapter(sendAdapter);
                    sendJobs.clear();
                    sendAdapter.refresh(sendJobs);
                    sendPage = 1;
                    getSendJobList();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending refresh or load-more messages before unbind clears the views that the
        // handler uses.
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }
}
