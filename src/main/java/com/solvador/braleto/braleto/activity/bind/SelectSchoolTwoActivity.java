/*
 * Shows the schools of one province and city, fetched from the server, and hands the tapped school
 * back to the calling screen. The province and city ids arrive as the intent extras "id" and
 * "cityid". initDate attaches the adapter and then calls getDate. On success getDate swaps the
 * whole mDatas list and notifies the adapter, which reads the field on every call. A tap returns
 * the school name as "text" and its numeric id, as a string, as "id", with result code 1, then
 * closes the screen.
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
import com.solvador.braleto.braleto.model.bind.SchoolModel;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SelectSchoolTwoActivity extends BaseActivity {

    private ListView mListViewChoice;
    private SelectAdapter adapter;

    /**
     * Province id from the "id" extra; getDate sends it as the "province" parameter.
     */
    private String id;
    private String cityid;

    /**
     * Replaced as a whole by each successful response, so it may become null if the server sends
     * no list; getCount guards against that.
     */
    private List<SchoolModel.DataEntity.SchoolListEntity> mDatas = new ArrayList<>();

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
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        cityid = intent.getStringExtra("cityid");
        mTopTvTitle.setText("选择学校");

        adapter = new SelectAdapter();
        // The adapter is attached while mDatas is still empty, so the list shows nothing until
        // getDate's response arrives.
        mListViewChoice.setAdapter(adapter);
        getDate();
    }

    @Override
    protected void initView() {
        mListViewChoice = (ListView) findViewById(R.id.listView_choice);
        mListViewChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent_result = new Intent();
                intent_result.putExtra("text",mDatas.get(position).getSchoolName());
                intent_result.putExtra("id",String.valueOf(mDatas.get(position).getSchoolId()));
                // The caller tells this pick apart by result code 1 and reads the "text" and "id"
                // extras.
                setResult(1,intent_result);
                finish();
            }
        });
    }

    public void getDate() {
        OkGo.post(Utils.MVISITURL + "/app/studentBaseInfoAppService/getSchoolMsListApp")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("province", id)
                .params("city", cityid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The body is parsed only when Utils.ifResult accepts it.
                        if (Utils.ifResult(SelectSchoolTwoActivity.this, s)) {
                            SchoolModel model = JSON.parseObject(s, SchoolModel.class);
                            // Assigning a new list is enough because SelectAdapter reads mDatas
                            // anew in every method, so notifyDataSetChanged picks it up.
                            mDatas = model.getData().getSchoolList();
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure the current list stays as it is and only a short "server
                        // error" toast is shown.
                        Toast.makeText(SelectSchoolTwoActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public class SelectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return mDatas == null ? 0 : mDatas.size();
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
            // Reuses a recycled row and inflates a new one only when none is given.
            if (convertView == null) {
                convertView = LayoutInflater.from(SelectSchoolTwoActivity.this).inflate(R.layout.adapter_item_type, parent, false);
            }
            TextView title = (TextView) convertView.findViewById(R.id.textView_type_name);
            title.setText(mDatas.get(position).getSchoolName());
            return convertView;
        }
    }
}
