/*
 * Lists the departments that the selectSchoolDepartmentApp endpoint returns for the school id
 * passed in the launching Intent, and returns the tapped one to the caller. initView has to run
 * before initDate, since initDate sets the adapter on the ListView that initView finds and then
 * fires the request. When the response is accepted, mDatas is replaced and the inner adapter
 * redraws from it. A tap returns the department name as "text" and its id as a string "id", with
 * result code 1.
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
import com.solvador.braleto.braleto.model.bind.SelectDeptClassApModel;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SelectDepartmentsActivity extends BaseActivity implements View.OnClickListener {
    private ListView mListViewChoice;

    private String id;
    private SelectAdapter adapter;
    /**
     * Empty until the response arrives, so the list first shows no rows. The callback replaces
     * this reference instead of adding to the list.
     */
    private List<SelectDeptClassApModel.DataBean.SchoolDepartmentListBean> mDatas = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        setContentView(R.layout.activity_select_list);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDate() {
        // The school id arrives as the "id" extra. The binding screen opens this picker only after
        // a school is chosen, so it is non-empty on that path.
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        mTopTvTitle.setText("选择院系");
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
                // Index i refers to the same mDatas list the adapter renders, so the returned name
                // and id belong to the tapped row. The id is sent as a String because the caller
                // reads it with getString.
                Intent intent_result = new Intent();
                intent_result.putExtra("text", mDatas.get(i).getDepName());
                intent_result.putExtra("id", String.valueOf(mDatas.get(i).getDepId()));
                // The caller applies any non-null Intent regardless of this result code.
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
     * Posts the school id with the appBaseInfo header built from the stored token and tel, each
     * empty when not stored.
     */
    public void getDate() {
        OkGo.post(Utils.MVISITURL + "/app/studentBaseInfoAppService/selectSchoolDepartmentApp")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(SelectDepartmentsActivity.this, "token", "") + "\",\"userName\":\"" + SpTools.getString(SelectDepartmentsActivity.this, "tel", "") + "\"}")
                .params("schoolId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if(Utils.ifResult(SelectDepartmentsActivity.this,s)) {
                            SelectDeptClassApModel model = JSON.parseObject(s, SelectDeptClassApModel.class);
                            // The adapter reads mDatas on each call, so replacing the reference
                            // and notifying is enough to redraw. If the response has no department
                            // list, getCount treats the null list as zero rows.
                            mDatas = model.getData().getSchoolDepartmentList();
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The list is left unchanged on failure, so it stays empty if no earlier
                        // load succeeded.
                        Toast.makeText(SelectDepartmentsActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    //自定义适配器
    public class SelectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list from the response yields zero rows. Positions passed to getItem and
            // getView stay below this count, so they index mDatas directly.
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
            // A recycled row is reused when available and a new one is inflated only otherwise.
            // The department name is rewritten every time, so recycled rows show current data.
            if (convertView == null) {
                convertView = LayoutInflater.from(SelectDepartmentsActivity.this).inflate(R.layout.adapter_item_type, parent, false);
            }
            TextView title = ((TextView) convertView.findViewById(R.id.textView_type_name));
            title.setText(mDatas.get(position).getDepName());
            return convertView;
        }

    }
}
