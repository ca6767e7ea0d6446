/*
 * Shows the user's favorites as a paged pull list. Each getData(page) posts the page number with
 * favoriteType "0" and an appBaseInfo header built from the stored token and phone number. An
 * accepted response is handed to getListDataSuccess, which lets the list module merge it into the
 * shared listData and then creates WdscAdapter once and only notifies it afterwards. Tapping a row
 * opens InformationInfoActivity with that item's id, share URL and title.
 */
package com.solvador.braleto.braleto.activity.wdsc;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.solvador.braleto.braleto.activity.practice.InformationInfoActivity;
import com.solvador.braleto.braleto.model.home.practice.InfoFavoriteListModel;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.R;
import com.trj.tlib.activity.BaseTitleActivity;
import com.trj.tlib.module.xlistviewmodule.TXBindDataListenter;
import com.trj.tlib.module.xlistviewmodule.TXListviewModule;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的收藏
 */
public class WdscActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {
    private TXListviewModule xListviewModule;
    /**
     * Backing list shared with WdscAdapter. The adapter reads from it, so the activity changes its
     * contents and then notifies the adapter.
     */
    private List<InfoFavoriteListModel.DataEntity.InfoFavoriteMsgListEntity> listData = new ArrayList<>();
    private WdscAdapter listAadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_xlistview);
    }

    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("我的收藏", true);
        xListviewModule = new TXListviewModule(rootView, true, true);
        xListviewModule.setTXListViewListenter(this);
        // Fully transparent divider with a height of 2, which leaves a plain gap between rows.
        xListviewModule.getxListView().setDivider(new ColorDrawable(Color.parseColor("#00000000")));
        xListviewModule.getxListView().setDividerHeight(2);
        xListviewModule.setDefTextViewVisibility(View.VISIBLE);
        // Sets the module to page 1 and loads the first page directly.
        xListviewModule.setPage(1);
        getData(1);
    }

    @Override
    public void getData(int page) {
        super.getData(page);
        PostRequest postRequest = OkGo.post(Utils.MVISITURL + "/app/infoFavoriteService/getInfoFavoriteList");
        postRequest.tag(this);
        // The header value is a JSON object assembled by string concatenation from the saved
        // "token" and "tel", each defaulting to "" when not stored.
        postRequest.headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(context, "token", "") + "\",\"userName\":\"" + SpTools.getString(context, "tel", "") + "\"}");
        postRequest.params("page", String.valueOf(page));
        postRequest.params("favoriteType", "0");

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (Utils.ifResult(context, s)) {
                    InfoFavoriteListModel infoFavoriteListModel = JSON.parseObject(s, InfoFavoriteListModel.class);
                    getListDataSuccess(infoFavoriteListModel.getData().getInfoFavoriteMsgList());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Toast.makeText(context, "服务器异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getListDataSuccess(List<InfoFavoriteListModel.DataEntity.InfoFavoriteMsgListEntity> infoList) {

        // The module receives both the new page and listData. The callback only needs to bind or
        // refresh the adapter.
        xListviewModule.bindXListViewData(infoList, listData, new TXBindDataListenter() {
            @Override
            public void createAdapterAndBindListData() {
                // The adapter and click listener are set up on the first bind. Later pages reuse
                // the same adapter and only call notifyDataSetChanged.
                if (listAadapter == null) {
                    listAadapter = new WdscAdapter(WdscActivity.this, listData);
                    xListviewModule.getxListView().setAdapter(listAadapter);
                    xListviewModule.getxListView().setOnItemClickListener(WdscActivity.this);
                } else {
                    listAadapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
        // List positions are offset by one from listData, so a tap on position 1 reads listData
        // index 0.
        int position = position1 - 1;

        Intent intent = new Intent(context, InformationInfoActivity.class);
        intent.putExtra("msgId", "" + listData.get(position).getMsgId());
        intent.putExtra("status", "0");
        intent.putExtra("shareurl", listData.get(position).getShareUrl());
        intent.putExtra("title", listData.get(position).getTitle());
        startActivity(intent);
    }

}
