/*
 * Lists the user's language abilities in a vertical RecyclerView and lets each one be opened for
 * editing, added, or deleted. onCreate binds the views and builds the adapter over an empty list
 * once. onResume fetches the list from the server on every return to the screen, so edits made in
 * LanguageAddActivity show up afterwards. Tapping a row passes the language name and both skill
 * levels as extras. Deleting sends a request and removes the row locally in the same step.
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
import com.braleto.youzhitu.join.adapter.LanguageAdapter;
import com.braleto.youzhitu.join.model.Language;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 语言能力
 */
public class LanguageActivity extends BaseResumeActivity {

    @BindView(R.id.top_tv_title)
    TextView topTvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Extra keys that onClickItem fills for LanguageAddActivity. Each skill is passed twice: the
     * getWrite_read or getListen_speak value goes under the _ID key, and the matching _name value
     * goes under the plain key.
     */
    public static final String INTENT_ID = "ID";
    public static final String INTENT_LANGUAGE_NAME = "INTENT_LANGUAGE_NAME";
    public static final String INTENT_WRITE_ID = "INTENT_WRITE_ID";
    public static final String INTENT_WRITE = "INTENT_WRITE";
    public static final String INTENT_SPEAK_ID = "INTENT_SPEAK_ID";
    public static final String INTENT_SPEAK = "INTENT_SPEAK";

    private LanguageAdapter adapter;
    /**
     * Backing list for the adapter, replaced by getData on each successful fetch. Click positions
     * index into the current list.
     */
    private List<Language.DataListBean> datas;


    /**
     * Layout inflation must precede ButterKnife.bind, and initData depends on recyclerView already
     * being bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        ButterKnife.bind(this);
        initTopBar();
        initData();
    }

    /**
     * Fetching on every resume keeps the list current after returning from the add/edit screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void initTopBar() {
        topTvTitle.setText("语言能力");
    }

    @OnClick(R.id.top_ib_return)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.top_ib_right)
    void onClickAdd() {
        // Opens the form with no extras, so it starts empty.
        startActivity(new Intent(this, LanguageAddActivity.class));
    }

    private void initData() {
        datas = new ArrayList<>();

        adapter = new LanguageAdapter(datas);
        adapter.setOnClickListance(new LanguageAdapter.OnClickListance() {
            @Override
            public void onClickDetele(int position) {
                // The id is turned into a String and sent as the language_id parameter.
                String id = "" + datas.get(position).getLanguage_id();
                detele(id);

                // The row disappears before the server replies, and a failed delete only shows a
                // toast. The next onResume fetch shows the server's list again.
                datas.remove(position);
                adapter.refresh(datas);
            }

            @Override
            public void onClickItem(int position) {
                Language.DataListBean info = datas.get(position);
                Intent intent = new Intent(mContext, LanguageAddActivity.class);
                // Both the level value and its display name go along for each skill, so the next
                // screen can show the names without a lookup.
                intent.putExtra(INTENT_ID, info.getLanguage_id());
                intent.putExtra(INTENT_LANGUAGE_NAME, info.getLanguage_name());
                intent.putExtra(INTENT_WRITE_ID, info.getWrite_read());
                intent.putExtra(INTENT_WRITE, info.getWrite_read_name());
                intent.putExtra(INTENT_SPEAK_ID, info.getListen_speak());
                intent.putExtra(INTENT_SPEAK, info.getListen_speak_name());
                startActivity(intent);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    //请求数据
    private void getData() {
        // The header value is a JSON string concatenated from the SpTools values "token" and
        // "tel", each empty when unset; for example, token abc and tel 123 give
        // {"token":"abc","userName":"123"}.
        OkGo.post("https://stu.app.example/appJobResumeService/getLanguageDetail")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\",\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") + "\"}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        // The body is parsed only when Utils.ifResult accepts the response string.
                        if (Utils.ifResult(YouSHiXI.mApplicationContext, str)) {
                            LogUtil.i("获取语言能力返回　：" + str);

                            try {
                                Language info = JSON.parseObject(str, Language.class);

                                // datas now points at the parsed list, so later delete and item
                                // callbacks use it. On a JSONException the error is only printed
                                // and the old list stays on screen.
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

        LogUtil.i("删除语言能力 id = " + id);

        // The reply affects only the toast shown, because the list was already updated locally by
        // the caller.
        OkGo.post("https://stu.app.example/appJobResumeService/deleteLanguage")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\",\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") + "\"}")
                .params("language_id", id)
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
