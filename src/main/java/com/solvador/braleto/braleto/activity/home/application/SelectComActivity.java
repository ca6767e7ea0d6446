/*
 * Lets the user pick an enterprise from a server-supplied list, filter it live by name, and return
 * the choice to the caller. The list is fetched again on each onResume and replaces mDatas. Typing
 * in the search box rebuilds mDatasSou from mDatas and swaps in a fresh adapter over it. A row tap
 * reads from whichever adapter is current and returns result code 1, with the enterprise name as
 * "text" and its id as a string "id".
 */
package com.solvador.braleto.braleto.activity.home.application;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.BaseActivity;
import com.solvador.braleto.braleto.model.home.application.ComModel;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SelectComActivity extends BaseActivity implements View.OnClickListener {
    private ListView mListViewChoice;
    private SelectAdapter adapter;
    private EditText mEtSousuo;
    /**
     * Holds the full list from the last successful fetch; the search filter always reads from
     * here, never from the filtered copy.
     */
    private List<ComModel.DataEntity.EnterpriseListEntity> mDatas = new ArrayList<>();

    /**
     * Holds the rows matching the current query; it is cleared and refilled on each text change,
     * so it holds only matches for the latest text.
     */
    private List<ComModel.DataEntity.EnterpriseListEntity> mDatasSou = new ArrayList<>();

    private String id;
    private String cityid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        setContentView(R.layout.activity_select_com);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDate() {
        mTopTvTitle.setText("选择企业");
        // Starts with the still-empty list so the ListView has an adapter before the first fetch
        // completes.
        adapter = new SelectAdapter(mDatas);
        mListViewChoice.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here means that coming back to this screen reloads the list. On success the
        // full list is shown again, even if the search box still holds text.
        getDate();

    }

    @Override
    protected void initView() {
        mListViewChoice = (ListView) findViewById(R.id.listView_choice);
        mListViewChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent_result = new Intent();
                // Reading through the current adapter rather than mDatas keeps position i aligned
                // with the row actually shown, because a filtered adapter lists only a subset.
                intent_result.putExtra("text", ((SelectAdapter) mListViewChoice.getAdapter()).getData().get(i)
                        .getEnpName());
                // String.valueOf guarantees the caller receives a String extra; an id of 17, for
                // example, arrives as "17".
                intent_result.putExtra("id", String.valueOf(((SelectAdapter) mListViewChoice.getAdapter()).getData()
                        .get(i)
                        .getEnpId()));
                setResult(1, intent_result);
                finish();
            }
        });
        mEtSousuo = (EditText) findViewById(R.id.et_sousuo);
        mEtSousuo.addTextChangedListener(new SouChange());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * 获取企业列表
     */
    public void getDate() {
               // Sends the stored token and phone number as a hand-built JSON header, with missing
               // values falling back to empty strings. With token "abc" and tel "123", the header
               // value is {"token":"abc","userName":"123"}.
               OkGo.post(Utils.MVISITURL + "/app/commonUtilService/getEnterpriseList").tag(this).
                headers("appBaseInfo", "{\"token\":\"" + SpTools
                        .getString(SelectComActivity.this, "token", "") +
                        "\""
                        + ",\"userName\":\"" + SpTools.getString(SelectComActivity.this, "tel", "") + "\"}").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The list is replaced only when Utils.ifResult accepts the body; otherwise the
                // previous list and adapter stay.
                if (Utils.ifResult(SelectComActivity.this, s)) {
                    ComModel model = JSON.parseObject(s, ComModel.class);
                    mDatas = model.getData().getEnterpriseList();
                    // A null enterprise list becomes an empty one, so later size() calls in the
                    // filter loop do not hit null.
                    if (mDatas == null) {
                        mDatas = new ArrayList<>();
                    }
                    SelectAdapter addressBookAdapter = new SelectAdapter(mDatas);
                    mListViewChoice.setAdapter(addressBookAdapter);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure only a toast appears; mDatas and the visible rows keep their earlier
                // contents.
                Toast.makeText(SelectComActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Shows each entity's name in a single text row. It keeps the list it is given by reference,
     * so getData returns exactly the rows on screen.
     */
    public class SelectAdapter extends BaseAdapter {
        List<ComModel.DataEntity.EnterpriseListEntity> mDatas;

        public SelectAdapter(List<ComModel.DataEntity.EnterpriseListEntity> mDatas) {
            this.mDatas = mDatas;
        }

        @Override
        public int getCount() {
            if (mDatas == null) {
                return 0;
            } else {
                return mDatas.size();
            }

        }

        public List<ComModel.DataEntity.EnterpriseListEntity> getData() {
            return mDatas;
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
                LayoutInflater inflater = LayoutInflater.from(SelectComActivity.this);
                view = inflater.inflate(R.layout.adapter_item_type, parent, false);
            }

            TextView title = (TextView) view.findViewById(R.id.textView_type_name);
            title.setText(mDatas.get(position).getEnpName());
            return view;
        }

    }

    class SouChange implements TextWatcher {

        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // s 变化之后的文字
            editStart = mEtSousuo.getSelectionStart();
            editEnd = mEtSousuo.getSelectionEnd();
            if ("".equals(s)) {
                SelectAdapter addressBookAdapter = new SelectAdapter(mDatas);
                mListViewChoice.setAdapter(addressBookAdapter);
            } else {
                // Each change rescans the full list and keeps a name when it contains the typed
                // text as a case-sensitive substring. For example, typing "ab" keeps "xaby" but
                // drops "ba".
                mDatasSou.clear();
                for (int i = 0; i < mDatas.size(); i++) {
                    ComModel.DataEntity.EnterpriseListEntity entity = new ComModel.DataEntity.EnterpriseListEntity();
                    String str = mDatas.get(i).getEnpName();
                    if (str.contains(s)) {
                        mDatasSou.add(mDatas.get(i));
                    }
                }
                // A new adapter over the filtered list is installed every time, so the item click
                // handler sees filtered positions.
                SelectAdapter addressBookAdapter = new SelectAdapter(mDatasSou);
                mListViewChoice.setAdapter(addressBookAdapter);
            }


        }

    }

}
