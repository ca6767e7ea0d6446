/*
 * Offers a fixed list of ten enterprise-ownership types and returns the one tapped. initView
 * creates the adapter, then getDate fills mDatas in place and notifies the adapter. A row tap
 * returns result code 1 with the type's name as "text" and its id as "id".
 */
package com.solvador.braleto.braleto.activity.home.application;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solvador.braleto.braleto.model.home.application.PropertryModel;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.trj.tlib.activity.BaseTitleActivity;
import com.braleto.youzhitu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择企业的性质
 */
public class SelectPropertyActivity extends BaseTitleActivity implements View.OnClickListener {
    private ListView mListViewChoice;
    private SelectAdapter adapter;
    /**
     * Shared by the adapter and the click handler, so row positions map straight to these entries.
     * It is refilled in place rather than replaced.
     */
    private List<PropertryModel> mDatas = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_list);
    }


    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("选择企业性质", true);
        mListViewChoice = (ListView) findViewById(R.id.listView_choice);
        mListViewChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent_result = new Intent();
                intent_result.putExtra("text", mDatas.get(i).getName());
                // Tapping the third row, for example, returns id "3" with text "股份制".
                intent_result.putExtra("id", mDatas.get(i).getId());
                setResult(1, intent_result);
                finish();
            }
        });
        adapter = new SelectAdapter();
        mListViewChoice.setAdapter(adapter);
        // Must run after the adapter is assigned above, because getDate ends by notifying it.
        getDate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * 填充企业性质列表
     */
    public void getDate() {
        // Clearing first keeps a repeated call from appending a second copy of the ten entries.
        mDatas.clear();
        mDatas.add(new PropertryModel("1", "私营"));
        mDatas.add(new PropertryModel("2", "国有"));
        mDatas.add(new PropertryModel("3", "股份制"));
        mDatas.add(new PropertryModel("4", "外商独资/办事处"));
        mDatas.add(new PropertryModel("5", "中外合资/合作"));
        mDatas.add(new PropertryModel("6", "上市公司"));
        mDatas.add(new PropertryModel("7", "事业单位"));
        mDatas.add(new PropertryModel("8", "政府机关"));
        mDatas.add(new PropertryModel("9", "非盈利机构"));
        mDatas.add(new PropertryModel("10", "个人企业"));

        // The adapter reads mDatas directly, so this notify is what makes the refilled list
        // appear.
        adapter.notifyDataSetChanged();

    }

    /**
     * Holds no list of its own and reads the activity's mDatas on every call.
     */
    public class SelectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 if the list is null; mDatas is set at declaration and only ever cleared,
            // so the count is the list size.
            if (mDatas == null) {
                return 0;
            } else {
                return mDatas.size();
            }

        }

        @Override
        public Object getItem(int arg0) {
            return mDatas.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Inflates a new row only when the ListView offers no recycled view.
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(SelectPropertyActivity.this);
                view = inflater.inflate(R.layout.adapter_item_type, parent, false);
            }

            TextView title = (TextView) view.findViewById(R.id.textView_type_name);

            title.setText(mDatas.get(position).getName());

            return view;
        }
    }

}
