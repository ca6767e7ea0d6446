/*
 * Shows a server-supplied list of grades and returns the one the user taps. initView finds the
 * list and installs the row click handler. initDate then attaches SelectAdapter and calls getDate.
 * getDate posts to the grade-list endpoint, and on a good reply it swaps the parsed list into
 * mDatas and tells the adapter to redraw. mDatas is the state shared by the adapter, the click
 * handler and the network callback.
 */
package com.solvador.braleto.braleto.activity.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.BaseActivity;
import com.solvador.braleto.braleto.model.bind.GradeModel;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SelectGradeActivity extends BaseActivity implements View.OnClickListener {

    private ListView mListViewChoice;
    /**
     * Starts empty, so no rows show until the reply arrives; onSuccess replaces the whole list
     * rather than adding to it.
     */
    private List<GradeModel.DataEntity.GradeListEntity> mDatas = new ArrayList<>();
    private SelectAdapter adapter;
    private String id;
    private String cityid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers this instance in the shared CacheActivity list; the contains check keeps a
        // repeat call from adding a duplicate entry.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        setContentView(R.layout.activity_select_list);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDate() {
        mTopTvTitle.setText("选择年级");
        // Needs initView to have run first, because mListViewChoice is assigned there.
        adapter=new SelectAdapter();
        mListViewChoice.setAdapter(adapter);
        getDate();
    }

    @Override
    protected void initView() {
        mListViewChoice = (ListView) findViewById(R.id.listView_choice);
        mListViewChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent intent_result=new Intent();
                // Position i indexes mDatas directly, since the adapter shows one row per entry in
                // list order.
                intent_result.putExtra("text",mDatas.get(i).getGrade());
                // The caller gets result code 1 with only the grade text; no id is returned.
                setResult(1,intent_result);
                SelectGradeActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    public class SelectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // mDatas is reassigned from the parsed reply and so may be null; a null list is shown
            // as zero rows.
            if (mDatas == null) {
                return 0;
            } else {
                return mDatas.size();
            }
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a row only when the ListView has no recycled view; a recycled row just gets
            // its text replaced.
            if (convertView == null) {
                convertView = LayoutInflater.from(SelectGradeActivity.this).inflate(R.layout.adapter_item_type, parent, false);
            }
            TextView title = (TextView) convertView.findViewById(R.id.textView_type_name);
            title.setText(mDatas.get(position).getGrade());

            return convertView;
        }
    }

    public void getDate() {
        // Sends the stored token and phone number as a JSON header named appBaseInfo, with an
        // empty string for any missing value. The tag ties the request to this activity for OkGo's
        // tag-based cancelling.
        OkGo.post(Utils.MVISITURL + "/app/studentBaseInfoAppService/getGradeListApp")//
                .tag(this)//
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Utils.ifResult decides whether the reply counts as a success; only then
                        // is it parsed and the list swapped in.
                        if(Utils.ifResult(SelectGradeActivity.this,s)){
                            GradeModel gradeModel=JSON.parseObject(s, GradeModel.class);
                            mDatas=gradeModel.getData().getGradeList();
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a network or server failure only a short toast appears, and the list
                        // keeps its current rows.
                        Toast.makeText(SelectGradeActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();

                    }
                });
    }
}
