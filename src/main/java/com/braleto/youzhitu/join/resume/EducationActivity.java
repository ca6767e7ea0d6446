/*
 * Lists the user's education entries in a RecyclerView, reloading them from the server on every
 * resume. The add button opens EducationAddActivity with no extras, while tapping an entry opens
 * it with that entry's fields passed under the INTENT_ keys. Deleting posts the entry's id to the
 * server and removes the entry from the local list at once, without waiting for the reply. The
 * list datas is shared by the adapter and the click handlers, and getEducation swaps in a new list
 * after each load.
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
import com.lzy.okgo.request.PostRequest;
import com.solvador.braleto.braleto.utils.LogUtil;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;
import com.braleto.youzhitu.YouSHiXI;
import com.braleto.youzhitu.base.BaseResumeActivity;
import com.braleto.youzhitu.join.adapter.EducationAdapter;
import com.braleto.youzhitu.join.model.EducationInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class EducationActivity extends BaseResumeActivity {
    @BindView(R.id.top_tv_title)
    TextView topTvTitle;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private EducationAdapter mAdapter;
    /**
     * Replaced by the server's list on each load and refreshed into the adapter, so click
     * positions always index the list the adapter was last given.
     */
    private List<EducationInfo.DataListBean> datas;

    /**
     * Extra keys written by onClickItem, one per field of the selected entry.
     */
    public static final String INTENT_ID = "ID";
    public static final String INTENT_SCHOOL_NAME = "SCHOOL_NAME";
    public static final String INTENT_START_TIME = "START_TIME";
    public static final String INTENT_END_TIME = "END_TIME";
    public static final String INTENT_EDU_TYPE = "EDU_TYPE";
    public static final String INTENT_EDUCATION = "EDUCATION";
    public static final String INTENT_FACULTY = "FACULTY";
    public static final String INTENT_SPECIALTY = "SPECIALTY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education);
        ButterKnife.bind(this);
        initTopBar();
        // Runs in onCreate before the first onResume, so the adapter exists by the time
        // getEducation's callback refreshes it.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getEducation();
    }

    /**
     * 初始化顶部条
     */
    private void initTopBar() {
        topTvTitle.setText("教育经历");
    }

    @OnClick(R.id.top_iv_back)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.top_iv_right)
    void onClickAdd() {
        startActivity(new Intent(this, EducationAddActivity.class));
    }

    private void initData() {
        datas = new ArrayList<EducationInfo.DataListBean>();
        mAdapter = new EducationAdapter(datas);
        mAdapter.setOnClickListance(new EducationAdapter.OnClickListance() {
            @Override
            public void onClickDetele(int position) {
                // The id is turned into a string by appending an empty string. The entry is
                // removed locally right after the request is sent, so a failed delete still hides
                // it until the next resume reload brings it back.
                String id = datas.get(position).getJe_id() + "";
                deteleEducation(id);
                datas.remove(position);
                // The adapter is handed the same list just modified, keeping it in step with the
                // positions used by the handlers.
                mAdapter.refresh(datas);
            }

            @Override
            public void onClickItem(int position) {
                EducationInfo.DataListBean dataListBean = datas.get(position);
                Intent intent = new Intent(mContext, EducationAddActivity.class);
                intent.putExtra(INTENT_ID, dataListBean.getJe_id());
                intent.putExtra(INTENT_SCHOOL_NAME, dataListBean.getSchool_name());
                intent.putExtra(INTENT_START_TIME, dataListBean.getStart_date());
                intent.putExtra(INTENT_END_TIME, dataListBean.getEnd_date());
                intent.putExtra(INTENT_EDU_TYPE, dataListBean.getEdu_type());
                intent.putExtra(INTENT_EDUCATION, dataListBean.getProfessional());
                intent.putExtra(INTENT_FACULTY, dataListBean.getDep_name());
                intent.putExtra(INTENT_SPECIALTY, dataListBean.getPro_name());
                startActivity(intent);
            }
        });
        // Vertical and not reversed, so entries appear top to bottom in the server's order.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 获取教育经历详情
     */
    private void getEducation() {
        // Same appBaseInfo header as the other requests, built from the stored token and tel with
        // empty-string defaults.
        PostRequest postRequest = OkGo.<String>post("https://service.example/appJobResumeService/getJobExperienceDetail")
                .tag(this).headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\",\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") + "\"}");
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (Utils.ifResult(YouSHiXI.mApplicationContext, s)) {
                    LogUtil.i("获取教育经历返回　：" + s);
                    try {
                        // A JSONException from malformed data is caught below and shown as a
                        // server error toast, leaving the previous list on screen.
                        EducationInfo basicPersonal = JSON.parseObject(s, EducationInfo.class);
                        datas= basicPersonal.getDataList();
                        mAdapter.refresh(datas);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        YouSHiXI.showToast("服务器异常");
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                YouSHiXI.showToast("服务器异常");
                LogUtil.i("服务器异常 " + response);
            }
        });
    }

    /**
     * 删除教育经历
     */
    private void deteleEducation(String je_id) {
        LogUtil.i("删除教育经历 id = " + je_id);
        PostRequest postRequest = OkGo.<String>post("https://service.example/appJobResumeService/deleteExperience")
                .tag(this).headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\",\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") + "\"}");
        // The server receives the entry id under the experience_id parameter.
        postRequest.params("experience_id", je_id);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // On success only a toast appears; the list was already updated locally when the
                // delete was tapped.
                if (Utils.ifResult(YouSHiXI.mApplicationContext, s)) {
                    YouSHiXI.showToast("删除成功");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed request only shows a toast and logs the response; the locally removed
                // entry is not restored here.
                YouSHiXI.showToast("服务器异常");
                LogUtil.i("服务器异常 " + response);
            }
        });
    }
}
