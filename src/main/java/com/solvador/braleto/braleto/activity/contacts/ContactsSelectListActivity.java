/*
 * Lists contacts of one kind, grouped under a letter index and searchable, and opens a contact's
 * detail screen on tap. initView sets the title from the type extra and calls reqConstactList. On
 * success that call sorts the list and calls initData. initData buckets contacts by the first
 * letter of their name's pinyin, computes where each section starts and builds the pinned-header
 * adapter and the letter sidebar. SouChange rebuilds the shown list on every text change, and it
 * does nothing until initData has created mAdapter. A tap passes the contact's phone and role type
 * to ContactsPersonDetailActivity.
 */
package com.solvador.braleto.braleto.activity.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.ActivityPermissionAssist;
import com.solvador.braleto.braleto.model.contacts.ConstactModel;
import com.solvador.braleto.braleto.model.contacts.ContactsListModel;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.CollatorComparator;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Url;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.activity.BaseTitleActivity;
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


public class ContactsSelectListActivity extends BaseTitleActivity {

    private ActivityPermissionAssist permissionAssist;
    private PinnedHeaderListView mListView;
    private FriendsAdapter mAdapter;
    private BladeView mLetter;
    /**
     * The full contact list, replaced by each successful response and sorted before grouping;
     * search results are always taken from it.
     */
    private List<ConstactModel> datas = new ArrayList<>();
    /**
     * A reusable buffer for search hits, cleared on every non-empty query.
     */
    private List<ConstactModel> mDatasSou = new ArrayList<>();
    /**
     * Section keys in sorted order; mMap maps each key to its contacts, while mPositions and
     * mIndexer hold each section's first row index.
     */
    private List<String> mSections;
    private Map<String, List<ConstactModel>> mMap;
    private List<Integer> mPositions;
    private Map<String, Integer> mIndexer;
    private EditText contacts_search_et;
    private TextView contact_txt_search;

    /**
     * initData tests each one-character upper-case key against this; keys that fail fall into the
     * "#" section.
     */
    private static final String FORMAT = "^[a-z,A-Z].*$";
    public static final String CONTACT_TITLE_EXTRA = "CONTACT_TITLE_EXTRA";

    public static final String CONTACT_TYPE_EXTRA = "CONTACT_TYPE_EXTRA";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_select);
    }

    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("", true);

        contacts_search_et = (EditText) findViewById(R.id.contacts_search_et);
        contacts_search_et.addTextChangedListener(new SouChange());

        mLetter = (BladeView) findViewById(R.id.friends_myletterlistview);
        contact_txt_search = (TextView) findViewById(R.id.contact_txt_search);
        mListView = (PinnedHeaderListView) findViewById(R.id.friends_display);

        // Type "1" is the internship group, "2" my teachers, "3" classmates, and anything else,
        // null included, gives the general contacts title. The same value is sent to the server as
        // the list type.
        String type = getIntent().getStringExtra(CONTACT_TYPE_EXTRA);
        String title;
        if ("1".equals(type)) {
            title = "实习群组";
        } else if ("2".equals(type)) {
            title = "我的老师";
        } else if ("3".equals(type)) {
            title = "同班同学";
        } else {
            title = "通讯录";
        }
        titleModule.setTitleText(title);

        // Passed to the adapter and released in onDestroy.
        permissionAssist = new ActivityPermissionAssist(this);

        reqConstactList(type);
    }


    private void initData() {
        mSections = new ArrayList<String>();
        mMap = new HashMap<String, List<ConstactModel>>();
        mPositions = new ArrayList<Integer>();
        mIndexer = new HashMap<String, Integer>();
        for (int i = 0; i < datas.size(); i++) {

            // The first character of the name's pinyin, upper-cased, becomes the section key.
            String s = Utils.getPingYin(datas.get(i).getName()).substring(0, 1).toUpperCase();
            if (s.matches(FORMAT)) {
                // The first contact with a new key opens its section; later ones with the same key
                // are appended to that section's list.
                if (mSections.contains(s)) {
                    mMap.get(s).add(datas.get(i));
                } else {
                    mSections.add(s);
                    List<ConstactModel> list = new ArrayList<ConstactModel>();
                    list.add(datas.get(i));
                    mMap.put(s, list);
                }
            } else {
                if (mSections.contains("#")) {
                    mMap.get("#").add(datas.get(i));
                } else {
                    mSections.add("#");
                    List<ConstactModel> list = new ArrayList<ConstactModel>();
                    list.add(datas.get(i));
                    mMap.put("#", list);
                }
            }

        }
        // Sections are sorted as plain strings, so "#" ('#' is 35) comes before "A" (65).
        Collections.sort(mSections);
        int position = 0;
        // Start offsets are running totals of section sizes. With sections "#" (1 contact), "A"
        // (2) and "B" (3), the offsets are 0, 1 and 3. They index rows of datas as given to the
        // adapter, so they line up only while datas is grouped in this same section order.
        for (int i = 0; i < mSections.size(); i++) {
            mIndexer.put(mSections.get(i), position);
            mPositions.add(position);
            position += mMap.get(mSections.get(i)).size();
        }

        mLetter.setOnItemClickListener(new BladeView.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
                // A sidebar letter with no section has no entry in mIndexer and is ignored.
                if (mIndexer.get(s) != null) {
                    mListView.setSelection(mIndexer.get(s));
                }
            }
        });

        mAdapter = new FriendsAdapter(this, datas, mSections, mPositions, permissionAssist);
        mAdapter.setDatas(datas, true);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(mAdapter);
        // The header view is inflated with the list as parent but not attached, so its layout
        // params come from the list.
        mListView.setPinnedHeaderView(LayoutInflater.from(this).inflate(
                R.layout.listview_head, mListView, false));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ContactsSelectListActivity.this, ContactsPersonDetailActivity.class);
                // The row object comes from the adapter, so it is the contact shown at that row,
                // including while a search filter is active.
                ConstactModel contact = (ConstactModel) parent.getItemAtPosition(position);
                intent.putExtra(ContactsPersonDetailActivity.CONTACT_PHONE_EXTRA, contact.getPhone());
                intent.putExtra(ContactsPersonDetailActivity.CONTACT_ROLETYPE_EXTRA, contact.getRoleType());
                startActivity(intent);
            }
        });
    }

    private void reqConstactList(String type) {
        OkGo.post(Url.url_constact_list)
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(ContactsSelectListActivity.this, s)) {
                            ContactsListModel model = JSON.parseObject(s, ContactsListModel.class);
                            datas = model.getData().getAddressBook();
                            // The list is sorted before initData because the section offsets
                            // assume this order.
                            Collections.sort(datas, new CollatorComparator());
                            initData();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(ContactsSelectListActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // permissionAssist is created only in initView, so it is checked for null before release.
        if (permissionAssist != null) {
            permissionAssist.onDestroy();
        }
        super.onDestroy();
    }


    class SouChange implements TextWatcher {

        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = contacts_search_et.getSelectionStart();
            editEnd = contacts_search_et.getSelectionEnd();
            // Typing before the first response has built the adapter changes nothing.
            if (mAdapter == null) {
                return;
            }
            // An empty query restores the full list and shows contact_txt_search again; the view
            // is hidden while a query is active.
            if ("".equals(s.toString())) {
                mAdapter.setDatas(datas, false);
                mListView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                contact_txt_search.setVisibility(View.VISIBLE);
            } else {
                mDatasSou.clear();
                contact_txt_search.setVisibility(View.GONE);
                // Each keystroke rescans all of datas, so the results always reflect the whole
                // current query.
                for (int i = 0; i < datas.size(); i++) {
                    ConstactModel usera = new ConstactModel();
                    usera = datas.get(i);
                    String name = usera.getName();
                    String Yname = Utils.getPingYin(usera.getName()).substring(0, 1).toUpperCase();
                    String Sname = Utils.getPingYin(usera.getName()).substring(0, 1).toLowerCase();
                    // A contact matches if its name contains the query, or if the query contains
                    // the first pinyin letter in either case. For example, the query "ab" matches
                    // every contact whose pinyin starts with A or B.
                    boolean isable = name.contains(s.toString()) || s.toString().contains(Yname) || s.toString().contains(Sname);
                    if (isable) {
                        mDatasSou.add(datas.get(i));
                    }
                }

                // The adapter is rebound with the hits only, so the list then shows just the
                // matches.
                mAdapter.setDatas(mDatasSou, true);
                mListView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
        }

    }
}
