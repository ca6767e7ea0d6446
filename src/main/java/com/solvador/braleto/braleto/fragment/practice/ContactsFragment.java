/*
 * Shows an address book fetched from the server, grouped into sections by the first letter of each
 * name's pinyin, with a letter bar that jumps to a section, a search box that filters the rows,
 * and three header rows that open ContactsSelectListActivity. initFragmentView wires the views and
 * calls reqConstactList. On success, that method replaces datas, sorts it with CollatorComparator
 * and calls initData, which builds the section index and installs the adapter. The search watcher
 * does nothing until that adapter exists. onDestroy cancels requests tagged with this fragment and
 * releases permissionAssist.
 */
package com.solvador.braleto.braleto.fragment.practice;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.solvador.braleto.braleto.activity.ActivityPermissionAssist;
import com.solvador.braleto.braleto.activity.contacts.ContactsSelectListActivity;
import com.solvador.braleto.braleto.model.contacts.ConstactModel;
import com.solvador.braleto.braleto.model.contacts.ContactsListModel;
import com.solvador.braleto.braleto.utils.CollatorComparator;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Url;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.fragment.TInitTitleFragment;
import com.braleto.youzhitu.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import view.PinnedHeaderListView.BladeView;
import view.PinnedHeaderListView.FriendsAdapter;
import view.PinnedHeaderListView.PinnedHeaderListView;

/**
 * 通讯录
 */

public class ContactsFragment extends TInitTitleFragment implements View.OnClickListener{
    private EditText contacts_search_et;
    private TextView contact_txt_search;
    private BladeView mLetter;
    private PinnedHeaderListView mListView;
    /**
     * Maps a section key (an uppercase letter or "#") to the contacts that fall under it.
     */
    private Map<String, List<ConstactModel>> mMap;
    /**
     * Starting row of each section, in the same order as mSections.
     */
    private List<Integer> mPositions;
    /**
     * Section keys, sorted by initData; "#" collects names whose pinyin does not start with a
     * letter.
     */
    private List<String> mSections;
    /**
     * Maps a section key to its starting row, for the letter bar.
     */
    private Map<String, Integer> mIndexer;

    private LayoutInflater inflater;
    /**
     * Full contact list from the last successful request, replaced rather than appended to.
     */
    private List<ConstactModel> datas = new ArrayList<>();
    /**
     * Reused buffer for search results; cleared on every non-empty query and handed to the
     * adapter.
     */
    private List<ConstactModel> mDatasSou = new ArrayList<>();
    private FriendsAdapter mAdapter;
    private LinearLayout header_shixi_qunzu;
    private LinearLayout header_teacher;
    private LinearLayout header_students;
    private static final String FORMAT = "^[a-z,A-Z].*$";
    private ActivityPermissionAssist permissionAssist;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // initlayout runs before super.onCreateView, which presumably builds the view from it and
        // then calls initFragmentView.
        initlayout(R.layout.fragment_contacts);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initFragmentView(View view) {
        super.initFragmentView(view);
        titleModule.initTitle("通讯录");
        contacts_search_et = (EditText) view.findViewById(R.id.contacts_search_et);
        contacts_search_et.addTextChangedListener(new SouChange());
        contact_txt_search = (TextView) view.findViewById(R.id.contact_txt_search);
        mLetter = (BladeView) view.findViewById(R.id.friends_myletterlistview);

        mListView =  (PinnedHeaderListView) view.findViewById(R.id.friends_display);
        // The header is inflated from the fragment's own inflater, stored in onCreateView, so that
        // must run first.
        View headerView = inflater.inflate(R.layout.contacts_list_header, null,false);
        mListView.addHeaderView(headerView);
        header_shixi_qunzu = (LinearLayout) headerView.findViewById(R.id.header_shixi_qunzu);
        header_teacher = (LinearLayout) headerView.findViewById(R.id.header_teacher);
        header_students = (LinearLayout) headerView.findViewById(R.id.header_students);

        header_shixi_qunzu.setOnClickListener(this);
        header_teacher.setOnClickListener(this);
        header_students.setOnClickListener(this);

        permissionAssist = new ActivityPermissionAssist(this);

        // The list stays without an adapter until this request succeeds.
        reqConstactList();
    }


    @Override
    public void initData() {
        // Every call rebuilds all index structures from scratch, so a second successful request
        // does not stack sections on the old ones.
        mSections = new ArrayList<String>();
        mMap = new HashMap<String, List<ConstactModel>>();
        mPositions = new ArrayList<Integer>();
        mIndexer = new HashMap<String, Integer>();

        // The key is the first character of the pinyin, uppercased; anything that is not a letter
        // goes to the shared "#" section.
        for (int i = 0; i < datas.size(); i++) {
            // 当前汉语拼音首字母
            String currentStr = Utils.getPingYin(datas.get(i).getName()).substring(0,1)
                    .toUpperCase();
            if (currentStr.matches("^[a-z,A-Z].*$")) {// 判断拼音首字母是否是英文字母
                if (mSections.contains(currentStr)) {
                    mMap.get(currentStr).add(datas.get(i));
                } else {
                    mSections.add(currentStr);
                    List<ConstactModel> tempList = new ArrayList<ConstactModel>();
                    tempList.add(datas.get(i));
                    mMap.put(currentStr, tempList);
                }
            } else if (mSections.contains("#")) {
                mMap.get("#").add(datas.get(i));
            } else {
                mSections.add("#");
                List<ConstactModel> defList = new ArrayList<ConstactModel>();
                defList.add(datas.get(i));
                mMap.put("#", defList);
            }
        }

        // Plain string order puts "#" before the letters, since '#' sorts below 'A'.
        Collections.sort(mSections);

        // Offsets are the running sum of section sizes in sorted order, e.g. "#" with 1, A with 3,
        // B with 2 gives 0, 1, 4. They line up with list rows only when datas is already in that
        // same order, because the adapter receives datas itself, not mMap.
        int position = 0;
        for (int i = 0; i < mSections.size(); i++) {
            mIndexer.put(mSections.get(i), position);// 存入map中，key为首字母字符串，value为首字母在listview中位置
            mPositions.add(position);// 首字母在listview中位置，存入list中
            position += mMap.get(mSections.get(i)).size();// 计算下一个首字母在listview的位置
        }

		// 添加字母索引条的点击监听
        mLetter.setOnItemClickListener(new BladeView.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
                if (mIndexer.get(s) != null) {
                    // The list's header row counts in setSelection, so B at offset 4 with one
                    // header selects row 5. Letters with no section are ignored.
                    mListView.setSelection(mIndexer.get(s) + mListView.getHeaderViewsCount());// 根据首字母确定listview位置
                }

            }
        });
        // A new adapter is built on each rebuild; mSections and mPositions give it section bounds
        // for the pinned header.
        mAdapter = new FriendsAdapter(getActivity(), datas, mSections, mPositions,permissionAssist);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(mAdapter);
        mListView.setPinnedHeaderView(LayoutInflater.from(getActivity()).inflate(
                R.layout.listview_head, mListView, false));

    }

    /**
     *  获取通讯录list
     */
    private void reqConstactList() {
        // tag(this) ties the request to this fragment so that cancelTag in onDestroy can drop it.
        // The appBaseInfo header embeds the stored token and tel as JSON, with empty strings when
        // they are absent.
        PostRequest request = OkGo.post(Url.url_constact_list).tag(this)
                .headers("appBaseInfo", "{\"token\":\""+ SpTools.getString(getActivity(), "token", "") + "\","
                        + "\"userName\":\"" + SpTools.getString(getActivity(), "tel", "") + "\"}")
                .params("type","0");
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Utils.ifResult decides whether the body counts as a success before it is parsed.
                if (Utils.ifResult(getActivity(), s)) {
                    ContactsListModel listModel = JSON.parseObject(s, ContactsListModel.class);
                    datas = listModel.getData().getAddressBook();
                    Collections.sort(datas, new CollatorComparator());
                    initData();
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure only a toast is shown; datas stays as it was and mAdapter can remain
                // null, which keeps search inactive.
                Toast.makeText(getActivity(),"服务器异常",Toast.LENGTH_SHORT).show();
            }
        });
    }


    public class SouChange implements TextWatcher {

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
            editStart = contacts_search_et.getSelectionStart();
            editEnd = contacts_search_et.getSelectionEnd();
            // Typing before the first successful load is ignored.
            if(mAdapter == null)
                return;
            // An empty query restores the full list with the flag off and shows contact_txt_search
            // again.
            if ("".equals(s.toString())) {
                mAdapter.setDatas(datas, false);
                mListView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                contact_txt_search.setVisibility(View.VISIBLE);
            } else {
                mDatasSou.clear();
                contact_txt_search.setVisibility(View.GONE);
                for (int i = 0; i < datas.size(); i++) {
                    // 姓名全称
                    String name = datas.get(i).getName();
                    // 汉语拼音
                    String pinyin = Utils.getPingYin(name);
                    // 拼音首字母大写
                    String pingYinPinUp = pinyin.substring( 0, 1)
                            .toUpperCase();
                    // 拼音首字母小写
                    String pingYinPinLo = pinyin.substring( 0, 1)
                            .toLowerCase();
                    // A row matches if its name contains the query, or if the query contains the
                    // name's first pinyin letter in either case, e.g. query "zh" keeps every name
                    // whose pinyin starts with "z".
                    if (name.contains(s.toString())
                            || s.toString().contains(pingYinPinUp)
                            || s.toString().contains(pingYinPinLo)) {
                        mDatasSou.add(datas.get(i));
                    }
                }
                mAdapter.setDatas(mDatasSou,true);
                // The adapter is set again after setDatas, which also resets the list to its top.
                mListView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
        }

    }
    @Override
    public void onClick(View v) {
        // Each header row opens the same screen with a different CONTACT_TYPE_EXTRA: "1", "2" or
        // "3".
        switch (v.getId()){
            case  R.id.header_shixi_qunzu:
                Intent intent = new Intent(getActivity(), ContactsSelectListActivity.class);
                intent.putExtra("CONTACT_TYPE_EXTRA","1");
                startActivity(intent);
                break;
            case R.id.header_teacher:
                Intent teacher = new Intent(getActivity(), ContactsSelectListActivity.class);
                teacher.putExtra("CONTACT_TYPE_EXTRA","2");
                startActivity(teacher);
                break;

            case R.id.header_students:
                Intent stu = new Intent(getActivity(), ContactsSelectListActivity.class);
                stu.putExtra("CONTACT_TYPE_EXTRA","3");
                startActivity(stu);
                break;

            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        // Cancels any pending contact request before teardown, so its callback does not run after
        // the fragment is destroyed.
        OkGo.getInstance().cancelTag(this);
        if (permissionAssist!=null){
            permissionAssist.onDestroy();
        }
        super.onDestroy();
    }
}
