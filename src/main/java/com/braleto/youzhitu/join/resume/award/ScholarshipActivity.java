/*
 * Shows the scholarship entries the server returns for the stored token in a vertical list, and
 * reloads them on every onResume. A reload replaces datas with the parsed list and passes it to
 * adapter.refresh. A delete removes the row from datas locally while it posts the delete request.
 * Tapping a row opens ScholarshipAddActivity with that row's id, type and grade as extras. The add
 * button opens the same screen with no extras.
 */
package com.braleto.youzhitu.join.resume.award;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.utils.LogUtil;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;
import com.braleto.youzhitu.YouSHiXI;
import com.braleto.youzhitu.base.BaseResumeActivity;
import com.braleto.youzhitu.join.adapter.ScholarshipAdapter;
import com.braleto.youzhitu.join.model.Scholarship;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 奖学金
 */

public class ScholarshipActivity extends BaseResumeActivity {
    /**
     * Extra keys shared with ScholarshipAddActivity, which reads the ids back with getIntExtra and
     * the names with getStringExtra.
     */
    public static final String INTENT_ID = "ID";
    public static final String INTENT_TYPE_ID = "INTENT_TYPE_ID";
    public static final String INTENT_TYPE = "INTENT_TYPE";
    public static final String INTENT_GRAGE_ID = "INTENT_GRAGE_ID";
    public static final String INTENT_GRAGE = "INTENT_GRAGE";

    @BindView(R.id.top_tv_title)
    TextView topTvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ScholarshipAdapter adapter;
    /**
     * Replaced by each successful reload, so both click callbacks index into whichever list the
     * adapter was last refreshed with.
     */
    private List<Scholarship.DataListBean> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scholarship);
        ButterKnife.bind(this);
        topTvTitle.setText("奖学金");
        // Must run before the first load in onResume, because that load's callback refreshes the
        // adapter created here.
        initData();
    }

    @OnClick(R.id.top_ib_return)
    void onClickReturn() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so an entry saved or edited in
        // ScholarshipAddActivity shows up once that activity finishes.
        getSchloarship();
    }

    @OnClick(R.id.bt_add)
    void onClickAdd() {
        startActivity(new Intent(this,ScholarshipAddActivity.class));
    }

    private void initData() {
        datas = new ArrayList<>();
        adapter = new ScholarshipAdapter(datas);
        adapter.setOnClickListance(new ScholarshipAdapter.OnClickListance() {
            @Override
            public void onClickDetele(int position) {
                // The id is read before the row is removed. The row leaves datas and the adapter
                // at once, in the same call that sends the request, not in the request's success
                // callback.
                String id =datas.get(position).getId();
                detele(id);
                datas.remove(position);
                adapter.refresh(datas);
            }

            @Override
            public void onClickItem(int position) {
                Scholarship.DataListBean info = datas.get(position);
                // Passing the current id, type and grade lets the next screen prefill both pickers
                // and include scholarship_id in its save request.
                Intent intent = new Intent(mContext,ScholarshipAddActivity.class);
                intent.putExtra(INTENT_ID,info.getId());
                intent.putExtra(INTENT_TYPE_ID,info.getScholarship_type());
                intent.putExtra(INTENT_TYPE,info.getScholarship_type_name());
                intent.putExtra(INTENT_GRAGE_ID,info.getScholarship_grade());
                intent.putExtra(INTENT_GRAGE,info.getScholarship_grade_name());
                startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);
    }

    protected void getSchloarship(){
        // The appBaseInfo header is a JSON object built by string concatenation from the stored
        // token and tel values, with "" passed to SpTools as the fallback. tag(this) marks the
        // request with this activity.
        OkGo.post("https://stu.service.example/appJobResumeService/getScholarshipDetail")
                .tag(this)
                .headers("appBaseInfo", "{"+
                        "\"token\":\""+ SpTools.getString(YouSHiXI.mApplicationContext, "token","")+"\","+
                        "\"userName\":\""+ SpTools.getString(YouSHiXI.mApplicationContext, "tel","")+
                        "\"}")
                .execute(new StringCallback() {
                             @Override
                             public void onSuccess(String s, Call call, Response response) {
                                 // The body is parsed and shown only when Utils.ifResult accepts
                                 // it; otherwise the list keeps its previous contents.
                                 if (Utils.ifResult(YouSHiXI.mApplicationContext,s)){
                                     LogUtil.i("获取奖学金返回　：" + s);

                                     Scholarship ss = JSON.parseObject(s,Scholarship.class);
                                     // datas now points to the parsed list, so later deletes and
                                     // item taps index into the same list the adapter shows.
                                     datas = ss.getDataList();
                                    adapter.refresh(datas)  ;
                                 }
                             }

                             @Override
                             public void onError(Call call, Response response, Exception e) {
                                 YouSHiXI.showToast("服务器异常");
                                 LogUtil.i("服务器异常 " + String.valueOf(response));
                             }
                         }
                );
    }
    /**
     * Sends the entry's id as scholarship_id. The only visible outcome is a toast, because the
     * caller has already updated the list.
     */
    private void detele(String id) {
        OkGo.post("https://stu.service.example/appJobResumeService/deleteScholarship")
                .tag(this)
                .headers("appBaseInfo", "{"+
                        "\"token\":\""+ SpTools.getString(YouSHiXI.mApplicationContext, "token","")+"\","+
                        "\"userName\":\""+ SpTools.getString(YouSHiXI.mApplicationContext, "tel","")+
                        "\"}")
                .params("scholarship_id",id)
                .execute(new StringCallback() {
                             @Override
                             public void onSuccess(String s, Call call, Response response) {
                                 if (Utils.ifResult(YouSHiXI.mApplicationContext,s)){
                                     YouSHiXI.showToast("删除成功");
                                 }
                             }

                             @Override
                             public void onError(Call call, Response response, Exception e) {
                                 YouSHiXI.showToast("服务器异常");
                                 LogUtil.i(String.valueOf(response));
                             }
                         }
                );
    }

}
