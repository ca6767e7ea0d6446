/*
 * Shows a fixed two-item list of change types and returns the name of the tapped item to the
 * caller. initView sets the title, attaches SelectAdapter to the list and fills mDatas through
 * getDate. SelectAdapter reads straight from that shared list. A tap puts the name under the extra
 * text, sets result code 1 and finishes.
 */
package com.solvador.braleto.braleto.activity.home.change;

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

public class SelectChangeTypeActivity extends BaseTitleActivity {
    private ListView mListViewChoice;
    private SelectAdapter adapter;
    private List<PropertryModel> mDatas = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!CacheActivity.activityList.contains(this))
            CacheActivity.addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_list);

    }

    protected void initView() {
        // setDefaultTitleLayout is called before super.initView, and titleModule is used only
        // after super.initView.
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("选择变更类型", true);
        mListViewChoice = (ListView) findViewById(R.id.listView_choice);


        adapter = new SelectAdapter();
        mListViewChoice.setAdapter(adapter);


        mListViewChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // The result code is 1 rather than RESULT_OK (-1), so the caller has to check for
                // 1. For example, tapping the second row returns text 地址.
                Intent intent_result = new Intent();
                intent_result.putExtra("text", mDatas.get(position).getName());
                setResult(1, intent_result);
                finish();

            }
        });

        getDate();

    }

    /**
     * Appends the two entries without clearing first, so each call adds another copy. The ids 0
     * and 1 are stored, but only the names are shown or returned, and notifyDataSetChanged redraws
     * the list with the new rows.
     */
    public void getDate() {
        mDatas.add(new PropertryModel("0", "时间"));
        mDatas.add(new PropertryModel("1", "地址"));

        adapter.notifyDataSetChanged();

    }

    public class SelectAdapter extends BaseAdapter {



        @Override
        public int getCount() {
            if (mDatas == null)
                return 0;
            else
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
               
                // Reuses a recycled row when one is passed in and inflates a new one only
                // otherwise. The name TextView is looked up on every call because no holder is
                // kept.
                if(convertView==null)
                    convertView= LayoutInflater.from(SelectChangeTypeActivity.this).inflate(R.layout.adapter_item_type, parent, false);
                TextView title = (TextView) convertView.findViewById(R.id.textView_type_name);
                title.setText(mDatas.get(position).getName());
            return convertView;
        }

    }
}
