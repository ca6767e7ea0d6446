/*
 * Lists the user's internship entries in a vertical RecyclerView and lets the user add, open or
 * delete one. Each onResume reloads the whole list from the server and swaps the parsed list into
 * datas and the adapter. The adapter callbacks read datas by position, so they act on whichever
 * list was last loaded or edited. Opening an entry passes all of its fields as extras under the
 * INTENT_ keys to TestJobAddActivity, and the add button opens the same activity with no extras.
 * Deleting starts a request and removes the row locally without waiting for the reply.
 */
package com.braleto.youzhitu.join.resume;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.utils.LogUtil;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;
import com.braleto.youzhitu.YouSHiXI;
import com.braleto.youzhitu.base.MBaseActivity;
import com.braleto.youzhitu.join.adapter.TestJobAdapter;
import com.braleto.youzhitu.join.model.TestJobInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TestJobActivity extends MBaseActivity {
    @BindView(R.id.top_tv_title)
    TextView topTvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Extra keys under which onClickItem sends an entry's fields, so any reader must use these
     * exact strings. The values of INTENT_ID, INTENT_START_TIME and INTENT_END_TIME lack the
     * INTENT_ prefix the others carry.
     */
    public static final String INTENT_ID = "ID";
    public static final String INTENT_ENP_ID = "INTENT_ENP_ID";
    public static final String INTENT_ENP_NAME = "INTENT_ENP_NAME";
    public static final String INTENT_POST_ID = "INTENT_POST_ID";
    public static final String INTENT_POST_NAME = "INTENT_POST_NAME";
    public static final String INTENT_WORK_ID = "INTENT_WORK_ID";
    public static final String INTENT_WORK_NAME = "INTENT_WORK_NAME";
    public static final String INTENT_START_TIME = "START_TIME";
    public static final String INTENT_END_TIME = "END_TIME";
    public static final String INTENT_DUTY = "INTENT_DUTY";     // 岗位职责


    private TestJobAdapter mAdapter;
    private List<TestJobInfo.DataListBean> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_job);
        ButterKnife.bind(this);
        initTopBar();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so the list matches the server after returning from the
        // editor or after a delete.
        getTestJob();
    }

    private void initTopBar() {
        topTvTitle.setText("实习经历");
    }

    @OnClick(R.id.top_ib_return)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.btn_add)
    void onClickAdd() {

        // Opens the editor with no extras, unlike onClickItem, which fills in every field of an
        // existing entry.
        Intent intent = new Intent(this, TestJobAddActivity.class);
        startActivity(intent);
    }

    private void initData() {
        datas = new ArrayList<>();

        // 实习经历
        mAdapter = new TestJobAdapter(datas);
        mAdapter.setOnClickListance(new TestJobAdapter.OnClickListance() {
            @Override
            public void onClickDetele(int position) {
                // The id is read before the row is removed, because remove(position) shifts later
                // rows down. The local list changes right away, whether or not the server delete
                // succeeds.
                String id = datas.get(position).getPractice_id();
                deteleTestJob(id);
                datas.remove(position);
                mAdapter.refresh(datas);
            }

            @Override
            public void onClickItem(int position) {
                // Every field of the entry goes along as an extra, so the editor gets the entry's
                // ids and display names without another request.
                TestJobInfo.DataListBean info = datas.get(position);
                Intent intent = new Intent(mContext, TestJobAddActivity.class);

                intent.putExtra(INTENT_ID, info.getPractice_id());
                intent.putExtra(INTENT_ENP_ID, info.getEnt_id());
                intent.putExtra(INTENT_ENP_NAME, info.getEnp_name());
                intent.putExtra(INTENT_POST_ID, info.getQuarters_type());
                intent.putExtra(INTENT_POST_NAME, info.getType_name());
                intent.putExtra(INTENT_WORK_ID, info.getWork_type());
                intent.putExtra(INTENT_WORK_NAME, info.getWork_type_name());
                intent.putExtra(INTENT_START_TIME, info.getEntry_date());
                intent.putExtra(INTENT_END_TIME, info.getExit_date());
                intent.putExtra(INTENT_DUTY, info.getQuarters_dutie());

                startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
    }


    /**
     * 获取实习经历
     */
    private void getTestJob() {
        String url = "https://stu.service.example/appJobResumeService/getJobPracticeDetail";

        // The appBaseInfo header is a JSON object built by hand from the stored token and tel
        // values, each defaulting to empty when absent. deteleTestJob sends the same header.
        OkGo.post(url)
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\",\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") + "\"}")
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The body is parsed only when Utils.ifResult accepts it. A parse failure
                        // is printed and leaves the current list and adapter unchanged.
                        if (Utils.ifResult(YouSHiXI.mApplicationContext, s)) {
                            LogUtil.i("获取实习经历返回　：" + s);
                            try {
                                TestJobInfo info = JSON.parseObject(s, TestJobInfo.class);
                                // Replaces the datas reference instead of filling the old list, so
                                // later adapter callbacks index into this parsed list.
                                datas = info.getDataList();
                                mAdapter.refresh(datas);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        //服务器异常
                        YouSHiXI.showToast("服务器异常");
                        LogUtil.i("服务器异常 " + response);
                    }
                });
    }

    /**
     * 删除实习经历
     */
    private void deteleTestJob(String id) {
        LogUtil.i("删除实习经历 id = " + id);
        String url = "https://stu.service.example/appJobResumeService/deletePractice";
        OkGo.post(url)
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\",\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") + "\"}")
                .params("practice_id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Success is only confirmed with a toast. The caller removes the row right
                        // after starting this request, so nothing here touches the list.
                        if (Utils.ifResult(YouSHiXI.mApplicationContext, s)) {
                            YouSHiXI.showToast("删除成功");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        //服务器异常
                        YouSHiXI.showToast("服务器异常");
                        LogUtil.i("服务器异常 " + response);
                    }
                });
    }
}
