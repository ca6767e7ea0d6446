/*
 * Shows the professionals for one department and returns the chosen one's name and id. The
 * department id comes from the "id" extra of the starting Intent. initDate reads it and then calls
 * getDate, which sends it as the depId parameter. On a good reply the parsed list replaces mDatas
 * and the adapter redraws. initView must run before initDate, since initDate sets the adapter on
 * the list that initView finds.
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
import com.solvador.braleto.braleto.model.bind.ProfessionalModel;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SelectProfessionalActivity extends BaseActivity implements View.OnClickListener {

    private ListView mListViewChoice;
    /**
     * Shared by the adapter, the row click handler and the network callback; onSuccess replaces it
     * wholesale.
     */
    private List<ProfessionalModel.DataEntity.ProfessionalListEntity> mDatas = new ArrayList<>();
    private SelectAdapter adapter;
    private String id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Adds this instance to the shared CacheActivity list only if it is not already there.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        setContentView(R.layout.activity_select_list);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDate() {
        // Read before getDate runs, because getDate sends it as depId; getStringExtra gives null
        // when the caller passed no "id".
        id=getIntent().getStringExtra("id");
        mTopTvTitle.setText("选择专业");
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
                // Row position i maps straight to mDatas, matching the order the adapter draws
                // rows in.
                intent_result.putExtra("text",mDatas.get(i).getProName());
                // The id is turned into a string by appending "", so the caller reads both extras
                // as strings; an id of 42 arrives as "42".
                intent_result.putExtra("id",mDatas.get(i).getProId()+"");
                // Result code 1 is what the calling screen receives along with both extras.
                setResult(1,intent_result);
                SelectProfessionalActivity.this.finish();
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
            // mDatas is reassigned from the parsed reply and may be null, which is shown as zero
            // rows.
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
            // Row ids are plain positions, not the professionals' own ids.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when there is no recycled view to reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(SelectProfessionalActivity.this).inflate(R.layout.adapter_item_type, parent, false);
            }
            TextView title = (TextView) convertView.findViewById(R.id.textView_type_name);
            title.setText(mDatas.get(position).getProName());

            return convertView;
        }
    }

    public void getDate() {
        // The appBaseInfo header carries the stored token and phone number as JSON, with empty
        // strings for missing values.
        OkGo.post(Utils.MVISITURL + "/app/studentBaseInfoAppService/getProfessionalMsApp")//
                .tag(this)//
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")//
                .params("depId",id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reply is parsed and shown only when Utils.ifResult accepts it.
                        if(Utils.ifResult(SelectProfessionalActivity.this,s)){
                            ProfessionalModel professionalModel=JSON.parseObject(s, ProfessionalModel.class);
                            mDatas=professionalModel.getData().getProfessionalList();
                            adapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failure shows a toast and leaves the current list unchanged.
                        Toast.makeText(SelectProfessionalActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();

                    }
                });
    }
}
