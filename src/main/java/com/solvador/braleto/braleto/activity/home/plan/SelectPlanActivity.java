/*
 * Lists the user's internship plans and returns the chosen one to the caller. initView attaches
 * SelectAdapter to the list and fetches the plans; on an accepted reply the parsed list replaces
 * mDatas and the adapter is refreshed. Tapping a row puts the plan name under "text" and the plan
 * id as a string under "id" into the result Intent, sets result code 1 and closes the screen.
 */
package com.solvador.braleto.braleto.activity.home.plan;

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
import com.solvador.braleto.braleto.model.home.PlanModel;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.activity.BaseTitleActivity;
import com.braleto.youzhitu.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SelectPlanActivity extends BaseTitleActivity {
    private ListView mListViewChoice;
    private SelectAdapter adapter;
    /**
     * Starts empty so no rows show before the reply; onSuccess replaces this reference rather than
     * filling the list.
     */
    private List<PlanModel.DataEntity.PlanListEntity> mDatas = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The contains check keeps this activity from being added to the shared CacheActivity list
        // twice.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_list);
    }

    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("选择实习计划", true);

        mListViewChoice = (ListView) findViewById(R.id.listView_choice);
        adapter = new SelectAdapter();
        mListViewChoice.setAdapter(adapter);
        mListViewChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                Intent intent_result = new Intent();
                intent_result.putExtra("text", mDatas.get(position).getPlanName());
                intent_result.putExtra("id", String.valueOf(mDatas.get(position).getPlanId()));
                // Result code 1 is sent; PlanInfoActivity only checks the request code and that
                // the Intent is non-null.
                setResult(1, intent_result);
                finish();
            }
        });
        getDate();
    }

    public void getDate() {

        String mUrl = Utils.MVISITURL;
        // No form parameters are sent; only the appBaseInfo header, built from the saved token and
        // tel, identifies the user.
        OkGo.<String>post(mUrl + "/app/practicePlanService/getPracticePlanList")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        // A reply rejected by Utils.ifResult leaves mDatas and the list unchanged.
                        if (Utils.ifResult(SelectPlanActivity.this, result)) {
                            PlanModel model = JSON.parseObject(result, PlanModel.class);
                            // SelectAdapter reads the outer mDatas field on every call, so
                            // swapping the reference here is enough for notifyDataSetChanged to
                            // show the new rows.
                            mDatas = model.getData().getPlanList();
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(SelectPlanActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Adapter over the activity's mDatas; it keeps no list of its own, so it reflects whatever
     * mDatas currently points to.
     */
    public class SelectAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // If the parsed plan list is null, mDatas becomes null, and returning 0 keeps the list
            // empty instead of failing.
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
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            View rowView;
            // Reuses the recycled row when one is given and inflates adapter_item_type only
            // otherwise; each row shows just the plan name.
            if (view == null) {
                rowView = LayoutInflater.from(SelectPlanActivity.this).inflate(R.layout.adapter_item_type, parent, false);
            } else {
                rowView = view;
            }
            TextView title = (TextView) rowView.findViewById(R.id.textView_type_name);
            title.setText(mDatas.get(position).getPlanName());
            return rowView;
        }
    }
}
