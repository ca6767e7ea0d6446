/*
 * Shows the classes that the selectDeptClassApp endpoint returns for the major id and grade passed
 * in the launching Intent, and returns the tapped class to the caller. initView must run before
 * initDate, because initDate attaches the adapter to the ListView that initView looks up and then
 * starts the request. The response replaces mDatas, and the inner adapter redraws from that field.
 * A tap sends back the class name as "text" and the class id as a string "id", with result code 1.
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
import com.solvador.braleto.braleto.model.bind.DeptClassModel;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SelectClassActivity extends BaseActivity implements View.OnClickListener {
    private ListView mListViewChoice;

    private String id;
    private String grade;
    private SelectAdapter adapter;
    /**
     * Starts empty so the adapter reports zero rows before the response arrives. The callback
     * swaps in a new list rather than filling this one.
     */
    private List<DeptClassModel.DataBean.DeptClassListBean> mDatas = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        setContentView(R.layout.activity_select_list);
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads "id" and "grade" from the Intent. Either may be empty, because the binding screen
     * opens this picker when only one of them is set.
     */
    @Override
    protected void initDate() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        grade = intent.getStringExtra("grade");
        mTopTvTitle.setText("选择班级");
        adapter = new SelectAdapter();
        mListViewChoice.setAdapter(adapter);
        getDate();
    }

    @Override
    protected void initView() {
        mListViewChoice = (ListView) findViewById(R.id.listView_choice);
        mListViewChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes mDatas directly, the same list the adapter draws, so the
                // tapped row is the item returned. The numeric class id is turned into a String
                // because the caller reads it with getString.
                Intent intent_result = new Intent();
                intent_result.putExtra("text", mDatas.get(i).getClassName());
                intent_result.putExtra("id", String.valueOf(mDatas.get(i).getClassId()));
                // The caller ignores the result code and only checks that the Intent is non-null.
                setResult(1, intent_result);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Posts proId and grade with the same appBaseInfo header the other binding screens build from
     * the stored token and tel.
     */
    public void getDate() {
        OkGo.post(Utils.MVISITURL + "/app/studentBaseInfoAppService/selectDeptClassApp")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(SelectClassActivity.this, "token", "") + "\",\"userName\":\"" + SpTools.getString(SelectClassActivity.this, "tel", "") + "\"}")
                .params("proId", id)
                .params("grade", grade)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if(Utils.ifResult(SelectClassActivity.this,s)) {
                            DeptClassModel model = JSON.parseObject(s, DeptClassModel.class);
                            // Assigning a new list and then notifying works because the adapter
                            // reads the mDatas field on every call. A null list is handled by
                            // getCount, which then reports zero rows.
                            mDatas = model.getData().getDeptClassList();
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure the list stays as it was, which is empty on first load.
                        Toast.makeText(SelectClassActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //自定义适配器
    public class SelectAdapter extends BaseAdapter {

        /**
         * The null check covers a response without a class list. The ListView asks only for
         * positions below this count, so getItem and getView index mDatas without further checks.
         */
        @Override
        public int getCount() {
            if (mDatas == null) {
                return 0;
            }
            return mDatas.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row view when the ListView supplies one and inflates only
            // otherwise. The text is set on every call, so a reused row never keeps an old class
            // name.
            if (convertView == null) {
                convertView = LayoutInflater.from(SelectClassActivity.this).inflate(R.layout.adapter_item_type, parent, false);
            }
            TextView title = ((TextView) convertView.findViewById(R.id.textView_type_name));
            title.setText(mDatas.get(position).getClassName());
            return convertView;
        }

    }
}
