/*
 * Lets the user pick a company and hands it back to the calling screen. On start it loads a
 * hot-company list. A search sends the trimmed query for page 1 through the list module, and each
 * response is bound into the shared `list` that backs a lazily created adapter. Clearing the
 * search box redisplays the cached hot list. Tapping a row returns its name and id with result
 * code 0x01, except rows with isLocal 0, which first ask the server whether the company exists and
 * otherwise open AddCompanyActivity.
 */
package com.solvador.braleto.braleto.activity.home.application.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.activity.BaseTitleActivity;
import com.trj.tlib.module.xlistviewmodule.TXBindDataListenter;
import com.trj.tlib.module.xlistviewmodule.TXListviewModule;
import com.braleto.youzhitu.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 选择企业活动
 */
public class SelectCompanyActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {
/**
 * Trimmed query captured only when a search runs; every page request sends it as search_name, so
 * later pages continue the same search even if the box has been edited since.
 */
private  String ssStr = "";
    private EditText sousuo;
    private TextView sousuoBtn;
    private TextView sousuoRm;
    private TXListviewModule xListviewModule;
/**
 * Read from the "code" intent extra (default 0) and only passed on unchanged to
 * AddCompanyActivity.
 */
private int code = 0;
    private CompanyAdapter listAadapter;
    /**
     * Cache of the last hot-company response, so clearing the search box can redisplay it without
     * a new request; it is empty until that response arrives.
     */
    private List<CompanyBean.DataBean.EnpListBean> hotList = new ArrayList<>();
    /**
     * Backing list of the adapter; the adapter is built over this same instance, so it is cleared
     * and refilled in place rather than reassigned.
     */
    private List<CompanyBean.DataBean.EnpListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_company);

    }

    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("选择企业", true);
        code = getIntent().getIntExtra("code",0);
        sousuo = (EditText) findViewById(R.id.sousuo);
        sousuoBtn = (TextView) findViewById(R.id.sousuo_btn);
        sousuoRm = (TextView) findViewById(R.id.sousuo_remen);
//        列表模块
        xListviewModule = new TXListviewModule(rootView, false, true);
        xListviewModule.setTXListViewListenter(this);
        // Page size is set on the module only; the request itself sends just the page number.
        xListviewModule.setPageSize(20);
        xListviewModule.setDefTextViewVisibility(View.VISIBLE);

        sousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action runs a search and is consumed; other actions
                // return false so default handling continues.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    sousuo();
                    return true;
                }
                return false;
            }
        });
        sousuo.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an empty box reacts here: it restores the hot label, resets paging to 1 and
                // rebinds hotList. Typing text does nothing until a search is triggered.
                int len = editable.toString().length();
                if (len == 0) {
                    sousuoRm.setVisibility(View.VISIBLE);
                    xListviewModule.setPage(1);
                    getListDataSuccess(hotList);
                        }
            }
        });
        sousuoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sousuo();
            }
        });

        // The hot label and hot list are the initial state shown before any search.
        sousuoRm.setVisibility(View.VISIBLE);
        getHotData();
    }

    //          获取热门企业数据
    private void getHotData() {
        // Both requests carry an appBaseInfo header built from the stored "token" and "tel"
        // values, with empty strings when either is missing.
        String path = Utils.MVISITURL + "/app/applicationService/getHotEnpListFromDB.do";
        OkGo.<String>post(path)
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(context, "token", "") + "\""
                        + ",\"userName\":\"" + SpTools.getString(context, "tel", "") + "\"}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call,   Response response) {
        // Parsing happens only when Utils.ifResult accepts the response; hotList is then replaced
        // so later clears show the fresh data.
        if (Utils.ifResult(context, s)) {
            CompanyBean model = JSON.parseObject(s, CompanyBean.class);
            hotList = model.getData().getEnpList();
            getListDataSuccess(hotList);
        }
                    }

                    @Override
                    public void onError(Call call,  Response response, Exception e) {
                        Toast.makeText(context, "服务器异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs after success or error, so the progress dialog is hidden
                        // either way.
                        hideDialog();
                    }
                });
    }

    //点击搜索
    private void sousuo() {
        ((InputMethodManager) sousuo.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(sousuo.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Trimming means a query of spaces is sent as an empty search_name.
        ssStr = sousuo.getText().toString().trim();
        showDialog("请求中...");
        // Paging is reset to 1 before requesting, so a new search starts from the first page.
        xListviewModule.setPage(1);
        getData(1);
    }

    //    获取列表数据
    @Override
    public void getData(int page) {
        super.getData(page);
        // A first-page request hides the hot label and empties the shown rows before the response
        // arrives, so old results don't mix with new ones; with no adapter yet there is nothing
        // displayed to clear.
        if (page == 1) {
            sousuoRm.setVisibility(View.GONE);
            if (listAadapter != null) {
                list.clear();
                listAadapter.notifyDataSetChanged();
            }
        }
        String path = Utils.MVISITURL + "/app/applicationService/getHotEnpAndTycEnpList.do";
        OkGo.<String>post(path)
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(context, "token", "") + "\""
                        + ",\"userName\":\"" + SpTools.getString(context, "tel", "") + "\"}")
                .params("page", page)
                .params("search_name", ssStr)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call,   Response response) {
                        if (Utils.ifResult(context, s)) {
                            CompanyBean model = JSON.parseObject(s, CompanyBean.class);
                            // Each page's entries go through the same binding path as the hot
                            // list.
                            getListDataSuccess(model.getData().getEnpList());
                        }
                    }

                    @Override
                    public void onError(Call call,  Response response, Exception e) {
                        Toast.makeText(context, "服务器异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        hideDialog();
                    }
                });
    }
//    获取列表数据成功
    private void getListDataSuccess(List<CompanyBean.DataBean.EnpListBean> infoList) {
        // The adapter is created once, on the first bind, together with the item click listener;
        // later binds only notify it that `list` changed.
        xListviewModule.bindXListViewData(infoList, list, new TXBindDataListenter() {
            @Override
            public void createAdapterAndBindListData() {
                if (listAadapter == null) {
                    listAadapter = new CompanyAdapter(context, list);
                    xListviewModule.getxListView().setAdapter(listAadapter);
                    xListviewModule.getxListView().setOnItemClickListener(SelectCompanyActivity.this);
                } else {
                    listAadapter.notifyDataSetChanged();
                }
            }
        });
    }

//    项目点击
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The reported position is reduced by one, so a tap at position 1 reads list index 0.
        final CompanyBean.DataBean.EnpListBean enpListBean = list.get(i - 1);
        Intent intent_result = null;
        int isLocal = enpListBean.getIsLocal();
        // Any isLocal value other than 0 returns the entry directly without asking the server.
        if (isLocal == 0) {
//            非本地企业，先向服务器查询是否已存在
           panduanItemData(enpListBean);
        } else {
            intent_result = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("text", enpListBean.getEnp_name());
            // The id is returned as a string even though the entry holds it in another form.
            bundle.putString("id", "" + enpListBean.getId());
            intent_result.putExtras(bundle);
            // The caller receives result code 0x01 with "text" and "id" extras, then this screen
            // closes.
            setResult(0x01, intent_result);
            finish();
        }
    }
//判断企业是否已存在，存在则回传数据，否则进入添加企业界面
    private void panduanItemData(final CompanyBean.DataBean.EnpListBean enpListBean) {
        // The server check uses the entry's tyc_id, not its id.
        String path = Utils.MVISITURL + "/app/applicationService/getTycIsNotExistsTable.do";
        OkGo.<String>post(path)
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(context, "token", "") + "\""
                        + ",\"userName\":\"" + SpTools.getString(context, "tel", "") + "\"}")
                .params("tyc_id",enpListBean.getTyc_id())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call,   Response response) {
                        if (Utils.ifResult(context, s)) {
                            JudgeCompanyBean model = JSON.parseObject(s, JudgeCompanyBean.class);
                            String status = model.getData().getStatus();
                            // Status "1" returns the entry exactly like a local one; "0" opens the
                            // add screen; any other status leaves the screen unchanged.
                            if (status.equals("1")){
//                                上传数据到外面页面  finish
                                Intent intent_result = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("text", enpListBean.getEnp_name());
                                bundle.putString("id", "" +  enpListBean.getId());
                                intent_result.putExtras(bundle);
                                setResult(0x01, intent_result);
                                finish();
                            }else if (status.equals("0")){
//                                没有的情况加载添加企业界面
                                Intent intent = new Intent(context,AddCompanyActivity.class);
                                intent.putExtra("info",enpListBean);
                                intent.putExtra("code",code);
                                // The add screen is started without finishing this one and without
                                // requesting a result, so this screen stays on the back stack.
                                startActivity(intent);
                            }

                        }
                    }

                    @Override
                    public void onError(Call call,  Response response, Exception e) {
                        // Unlike the other requests, this one shows no progress dialog and has no
                        // onAfter hook.
                        Toast.makeText(context, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
