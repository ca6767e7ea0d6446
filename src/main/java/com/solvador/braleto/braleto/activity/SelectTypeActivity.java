/*
 * Shows a list of strings passed in the "list" extra under the title from the "title" extra, and
 * returns the tapped string to the caller. The pick comes back in the "name" extra with result
 * code -1, which is Activity.RESULT_OK. initDate uses the ListView found in initView, so initView
 * must run first.
 */
package com.solvador.braleto.braleto.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solvador.braleto.braleto.utils.CacheActivity;
import com.braleto.youzhitu.R;

import java.util.List;

/**
 * 选择类型
 */
public class SelectTypeActivity extends BaseActivity implements View.OnClickListener {

    private ListView mListViewChoice;
    private List<String> listName;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!CacheActivity.activityList.contains(this))
        {
            CacheActivity.addActivity(this);
        }
        setContentView(R.layout.activity_select_type);
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initDate() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
           // The extras bundle must contain "list"; that list backs both the adapter and the click
           // handler.
           listName = bundle.getStringArrayList("list");
        mTopTvTitle.setText(bundle.getString("title"));
        SelectTypeAdapter adapter = new SelectTypeAdapter(this, listName);
        mListViewChoice.setAdapter(adapter);
        mListViewChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("name", listName.get(position));
                // Returns the tapped string itself rather than its index, so the caller does not
                // need the original list.
                setResult(-1, intent);
                finish();
            }
        });
    }
    @Override
    protected void initView() {
        mListViewChoice = findViewById(R.id.listView_choice);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
    /**
     * 适配器
     */
     public class SelectTypeAdapter extends BaseAdapter
     {
         private Context context;
         private List<String> itemList;

         /**
          * Holds the caller's list directly instead of a copy, so later changes to that list
          * appear after notifyDataSetChanged.
          */
         public  SelectTypeAdapter(Context context, List<String> itemList)
         {
             this.context = context;
             this.itemList = itemList;
         }

         @Override
         public int getCount()
         {
             // A null list shows as zero rows instead of failing.
             return itemList == null ? 0: itemList.size();
         }

         @Override
         public Object getItem(int position)
         {
             return itemList.get(position);
         }

         @Override
         public long getItemId(int position)
         {
             return position;
         }

         @Override
         public View getView(int position, View convertView, ViewGroup parent)
         {
             // Recycled rows are reused and only new rows are inflated; the text view is looked up
             // again on every call.
             if (convertView == null)
             {
                 convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_type, parent, false);
             }

             TextView tvTitle = convertView.findViewById(R.id.textView_type_name);
             tvTitle.setText(itemList.get(position));
             return convertView;
         }
     }
}
