/*
 * Lists the user's English certificates in a vertical RecyclerView and lets each one be opened for
 * editing, added, or deleted. onCreate binds the views and builds the adapter around an empty list
 * once. onResume then fetches the list from the server every time the screen returns to the front,
 * so closing EnglishAddActivity after a save brings back the updated list. Tapping a row copies
 * its fields into Intent extras under the INTENT_* keys, which EnglishAddActivity reads to prefill
 * its form. Both requests carry an appBaseInfo header built from the stored token and phone
 * number.
 */
package com.braleto.youzhitu.join.resume.skill;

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
import com.braleto.youzhitu.base.BaseResumeActivity;
import com.braleto.youzhitu.join.adapter.EnglishAdapter;
import com.braleto.youzhitu.join.model.EngilshCertificate;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 英语证书
 */
public class EnglishActivity extends BaseResumeActivity {

    @BindView(R.id.top_tv_title)
    TextView topTvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Extra keys shared with EnglishAddActivity, which reads each one back through these same
     * constants, so a changed value changes both sides together.
     */
    public static final String INTENT_ID = "ID";
    public static final String INTENT_CERTIFICATE_NAME = "INTENT_CERTIFICATE_NAME";
    public static final String INTENT_GET_TIME = "GET_TIME";
    public static final String INTENT_GRADE = "END_TIME";

    private EnglishAdapter adapter;
    /**
     * Backing list for the adapter. getData replaces it with the parsed server list, and the
     * positions passed to the click callbacks index into whichever list is current.
     */
    private List<EngilshCertificate.DataListBean> datas;


    /**
     * setContentView must run before ButterKnife.bind, which looks views up in the inflated
     * layout, and initData needs recyclerView already bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english);
        ButterKnife.bind(this);
        initTopBar();
        initData();
    }

    /**
     * Refetching here rather than in onCreate reloads the list after returning from the add/edit
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void initTopBar() {
        topTvTitle.setText("英语证书");
    }

    @OnClick(R.id.top_ib_return)
    void onClickBack() {
        finish();
    }

    /**
     * Starts the form with no extras, so EnglishAddActivity sees no id and submits without
     * certificate_id.
     */
    @OnClick(R.id.top_ib_right)
    void onClickAdd() {
        startActivity(new Intent(this, EnglishAddActivity.class));
    }

    private void initData() {
        datas = new ArrayList<>();

        adapter = new EnglishAdapter(datas);
        adapter.setOnClickListance(new EnglishAdapter.OnClickListance() {
            @Override
            public void onClickDetele(int position) {
                // Concatenating with an empty string turns the id into the String that detele
                // sends as certificate_id.
                String id = "" + datas.get(position).getCertificate_id();
                detele(id);

                // The row is removed and the adapter refreshed as soon as the request is queued,
                // without waiting for the reply; the next onResume fetch reloads the list from the
                // server.
                datas.remove(position);
                adapter.refresh(datas);
            }

            @Override
            public void onClickItem(int position) {
                EngilshCertificate.DataListBean info = datas.get(position);
                Intent intent = new Intent(mContext, EnglishAddActivity.class);
                intent.putExtra(INTENT_ID, info.getCertificate_id());
                intent.putExtra(INTENT_CERTIFICATE_NAME, info.getCertificateName());
                intent.putExtra(INTENT_GET_TIME, info.getGet_time());
                intent.putExtra(INTENT_GRADE, info.getGrade());
                startActivity(intent);

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    //请求数据
    private void getData() {
        // The header value is a JSON object string built by concatenation from the SpTools values
        // "token" and "tel", each defaulting to an empty string; for example, token abc and tel
        // 123 give {"token":"abc","userName":"123"}.
        OkGo.post("https://stu.app.example/appJobResumeService/getCertificateDetail")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\",\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") + "\"}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        // The body is parsed only when Utils.ifResult accepts the response string;
                        // otherwise nothing on screen changes.
                        if (Utils.ifResult(YouSHiXI.mApplicationContext, str)) {
                            LogUtil.i("获取英语证书返回　：" + str);

                            try {
                                EngilshCertificate info = JSON.parseObject(str, EngilshCertificate.class);

                                // datas is reassigned, so later delete and item callbacks index
                                // into this new list; a JSONException is only printed and leaves
                                // the previous list showing.
                                datas = info.getDataList();
                                adapter.refresh(datas);

                            } catch (JSONException e) {
                                e.printStackTrace();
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

    //删除
    private void detele(String id) {

        // Only the confirmation toast depends on the reply, because the row has already been
        // removed locally by the caller.
        LogUtil.i("删除英语证书 id = " + id);

        OkGo.post("https://stu.app.example/appJobResumeService/deleteCertificate")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\",\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") + "\"}")
                .params("certificate_id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        if (Utils.ifResult(YouSHiXI.mApplicationContext, str)) {
                            YouSHiXI.showToast("删除成功");

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        YouSHiXI.showToast("服务器异常");
                        LogUtil.i("服务器异常 " + response);
                    }
                });
    }
}
