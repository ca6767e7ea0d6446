/*
 * Shows the signed-in user's project-experience entries in a vertical list, fetched from a server
 * each time the screen resumes. From the list the user can open an entry for editing, add a new
 * one or delete one. onCreate binds the views and builds the adapter over the shared datas list
 * once. onResume then calls getProject, which replaces datas with the parsed server list and
 * refreshes the adapter. Tapping an item passes its fields to ProjectAddActivity through the
 * INTENT_* extras, while the delete callback sends a delete request and removes the row locally
 * without waiting for the reply.
 */
package com.braleto.youzhitu.join.resume;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.braleto.youzhitu.join.adapter.ProjectAdapter;
import com.braleto.youzhitu.join.model.ProjectInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ProjectActivity extends MBaseActivity {

    /**
     * Extra keys shared with ProjectAddActivity, which reads them back in its initView, so both
     * screens must use these same constants.
     */
    public static final String INTENT_NAME = "INTENT_NAME";
    public static final String INTENT_START_TIME = "START_TIME";
    public static final String INTENT_END_TIME = "END_TIME";
    public static final String INTENT_ID = "ID";
    public static final String INTENT_DUTY = "INTENT_DUTY";
    private ProjectAdapter mAdapter;

    @BindView(R.id.top_tv_title)
    TextView topTvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Positions reported by the adapter index into this list, so each change to it is followed by
     * mAdapter.refresh(datas) to keep the two in step.
     */
    private List<ProjectInfo.DataListBean> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project);
        ButterKnife.bind(this);

        initTopBar();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate fetches the list on first show and again after
        // returning from ProjectAddActivity, so a saved or edited entry appears without extra
        // wiring.
        getProject();
    }

    private void initTopBar() {
        topTvTitle.setText("项目经验");
    }

    @OnClick(R.id.top_ib_return)
    void onClickBack() {
        finish();
    }

    @OnClick(2131296772)
    void onClickAdd() {
        // No extras are attached, so the editor opens with a null project id and its save request
        // carries no id.
        startActivity(new Intent(this, ProjectAddActivity.class));
    }

    private void initData() {
        datas = new ArrayList<>();
        mAdapter = new ProjectAdapter(datas);
        mAdapter.setOnClickListance(new ProjectAdapter.OnClickListance() {
            @Override
            public void onClickDetele(int position) {
                // The id is read before the row is removed; after removal later rows shift up,
                // e.g. deleting position 1 of three rows moves the old row 2 to position 1.
                String id = datas.get(position).getProject_id();
                deteleProject(id);
                datas.remove(position);
                mAdapter.refresh(datas);
            }

            @Override
            public void onClickItem(int position) {
                ProjectInfo.DataListBean info = datas.get(position);

                // The existing id travels with the fields, so the editor's save request includes
                // it and targets this entry.
                Intent intent = new Intent(mContext, ProjectAddActivity.class);
                intent.putExtra(INTENT_ID, info.getProject_id());
                intent.putExtra(INTENT_NAME, info.getProject_name());
                intent.putExtra(INTENT_START_TIME, info.getProject_start_date());
                intent.putExtra(INTENT_END_TIME, info.getProject_end_date());
                intent.putExtra(INTENT_DUTY, info.getProject_dutie());

                startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
    }

    private void getProject() {
        // Every request carries an appBaseInfo header built as a JSON string from the stored token
        // and tel values, each falling back to an empty string when nothing is stored.
        OkGo.post("https://stu.resumeapp.example/appJobResumeService/getJobProjectDetail").tag(this)
                .headers("appBaseInfo", "{\"token\":\""
                        + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\",\"userName\":\""
                        + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") + "\"}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The body is only parsed when Utils.ifResult accepts it; otherwise the
                        // list is left as it was.
                        if (Utils.ifResult(YouSHiXI.mApplicationContext, s)) {

                            LogUtil.i("获取项目经验返回　：" + s);

                            ProjectInfo mInfo;
                            try {
                                mInfo = JSON.parseObject(s, ProjectInfo.class);
                                // datas is replaced by the parsed list rather than filled in
                                // place, so later delete and item clicks index into this new list.
                                datas = mInfo.getDataList();
                                mAdapter.refresh(datas);

                            } catch (JSONException e) {
                                // A body that fails to parse is only logged, and the list keeps
                                // its previous contents.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        YouSHiXI.showToast("服务器异常");
                        // String.valueOf yields "null" when no response object was received.
                        LogUtil.i(String.valueOf(response));
                    }
                });
    }

    /**
     * Sends the id as the project_id form parameter; the reply only produces a toast and never
     * changes the list, which the caller has already updated.
     */
    private void deteleProject(String id) {
        OkGo.post("https://stu.resumeapp.example/appJobResumeService/deleteProject").tag(this)
                .headers("appBaseInfo", "{\"token\":\""
                        + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\",\"userName\":\""
                        + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") + "\"}")
                .params("project_id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(YouSHiXI.mApplicationContext, s)) {
                            YouSHiXI.showToast("删除成功");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        YouSHiXI.showToast("服务器异常");
                        LogUtil.i(String.valueOf(response));
                    }
                });
    }
}
