/*
 * Sets the screen title, then fetches region data from the province-and-city endpoint with summId
 * set to 1, sending the stored token and phone number as the appBaseInfo header. The reply is
 * handed to Utils.ifResult, and a failed request shows a toast. initView only finds the list view.
 */
package com.solvador.braleto.braleto.activity.bind;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.BaseActivity;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;

import okhttp3.Call;
import okhttp3.Response;

public class SelectProvinceActivity extends BaseActivity implements View.OnClickListener {

    private ListView mListViewChoice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The contains check keeps this instance from being registered twice in CacheActivity.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        setContentView(R.layout.activity_select_list);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDate() {
        mTopTvTitle.setText("绑定学校");

        // The request starts once the title is set; both happen in initDate, after initView.
        getData();
    }

    public void getData() {
        OkGo.post(Utils.MVISITURL + "/app/commonUtilService/getProAndCity")//
                .tag(this)//
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")//
                .params("summId", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Handling of the reply is left to Utils.ifResult; its boolean result is
                        // not acted on here.
                        Utils.ifResult(SelectProvinceActivity.this,s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // This toast uses the application context rather than the activity.
                        Toast.makeText(getApplicationContext(), "服务器异常", Toast.LENGTH_SHORT).show();

                    }
                });
    }

    @Override
    protected void initView() {
        mListViewChoice = (ListView) findViewById(R.id.listView_choice);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
