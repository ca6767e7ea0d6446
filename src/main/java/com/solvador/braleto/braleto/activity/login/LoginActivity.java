/*
 * Signs a student in against a remote service, then opens the right main tab screen or a
 * password-setup screen. When a token is already stored, onCreate goes straight to a main screen.
 * Otherwise the form is filled from saved preferences, and each onResume reloads the school list
 * into mList, which the school field filters into a drop-down popup. Submitting checks the fields
 * and posts a login, which may lead to a second login on the server given by the response; it then
 * saves the token, and getStuInfo fetches and stores the profile and picks the next screen by
 * provinceId. A Google App Indexing client is connected between onStart and onStop.
 */
package com.solvador.braleto.braleto.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.SharedPreferencesCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.WelcomeActivity;
import com.solvador.braleto.braleto.activity.password.ForgetPasswordActivity;
import com.solvador.braleto.braleto.fragment.TabMainOtherActivity;
import com.solvador.braleto.braleto.fragment.TabMainXJActivity;
import com.solvador.braleto.braleto.fragment.adapter.SelectSchoolAdapter;
import com.solvador.braleto.braleto.model.LoginModel;
import com.solvador.braleto.braleto.model.SchoolListModel;
import com.solvador.braleto.braleto.model.StuLoginModel;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.LogUtil;
import com.solvador.braleto.braleto.utils.PreferencesUtils;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.activity.BaseActivity;
import com.trj.tlib.uils.Logger;
import com.braleto.youzhitu.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so the forget-password, register and login buttons share
 * one onClick that switches on the view id.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener{

    private Button mBtForgetPsw;
    private Button mBtRegister;
    private Button mBtLogin;
    private CheckBox login_checkbox;
    private CheckBox login_ys_cb;
    private TextView login_ys_tv;

    private EditText mEtUser;
    private EditText mEtPsw;
    private EditText tvSelectSchool;
/**
 * Built lazily from the popup layout in showPayPopWindow, so it stays null until the popup is
 * first shown; the filter step in mTextWatcher checks for that before setting an adapter.
 */
private ListView mListView;
    private SelectSchoolAdapter adapter;
    private GoogleApiClient client;
    /*根据手机号格式切换登录按钮样式*/
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

        }

        // RequiresApi matches View.setBackground, which needs API 16. On every keystroke the login
        // button gets the active shape while the phone text passes Utils.isTel, and the grey shape
        // otherwise.
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onTextChanged(CharSequence str, int arg1, int arg2, int arg3) {
            System.out.println("onTextChanged" + str);

            if (Utils.isTel(str.toString())) {
                Drawable nav_up = getResources().getDrawable(R.drawable.btn_logn_shape);
                mBtLogin.setBackground(nav_up);
            } else {
                Drawable nav_up = getResources().getDrawable(R.drawable.btn_logn_shape_hui);
                mBtLogin.setBackground(nav_up);
            }

        }

        @Override
        public void afterTextChanged(Editable arg0) {
        }
    };
    /**
     * Full school list from the server; getStudentSchoolList replaces it, and mTextWatcher reads
     * it afresh on each edit, so later typing filters the newest list.
     */
    private List<SchoolListModel.DataListBean> mList = new ArrayList<>();
    /**
     * Filtered subset shown in the popup; the adapter and the item-click listener share this one
     * instance, so a clicked position indexes the same entries that are on screen.
     */
    private List<SchoolListModel.DataListBean> mNewList = new ArrayList<>();
    private List<SchoolListModel.DataListBean> tempList = new ArrayList<>();
    /**
     * School id sent as sch_id at login; set when a popup entry is picked, and replaced in submit
     * by any id stored under school_id.
     */
    private String mSchoolId = "";
    /**
     * Mirrors whether the window has focus (see onWindowFocusChanged); the school watcher opens
     * the popup only while this is true.
     */
    private boolean isFoucs = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // The contains check keeps this activity from being added to the shared CacheActivity list
        // more than once.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }

        // A stored non-empty token means an earlier login succeeded, so the form is skipped and a
        // main screen opens directly.
        if (!SpTools.getString(this, "token", "").equals("")) {

            Intent intent;
            String provinceId = SpTools.getString(this, "provinceId", "");

            // Same routing rule as the end of getStuInfo, which is where provinceId gets stored;
            // "3121" picks TabMainXJActivity and any other value, including the empty default,
            // picks TabMainOtherActivity.
            if ("3121".equals(provinceId)) {
                intent = new Intent(this, TabMainXJActivity.class);
            } else {
                intent = new Intent(this, TabMainOtherActivity.class);
            }

            startActivity(intent);
            finish();
        }

        // finish() does not return from onCreate, so this setup still runs for this instance even
        // after the redirect above.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Client for the App Indexing API; it is connected in onStart and disconnected in onStop.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @Override
    protected void initView() {
        super.initView();

        mEtUser = (EditText)findViewById(R.id.et_user);
        mEtPsw = (EditText)findViewById(R.id.et_psw);

        mBtForgetPsw = (Button)findViewById(R.id.bt_forget_psw);
        mBtForgetPsw.setOnClickListener(this);
        mBtRegister = (Button)findViewById(R.id.bt_register);
        mBtRegister.setOnClickListener(this);
        mBtLogin = (Button)findViewById(R.id.bt_login);
        mBtLogin.setOnClickListener(this);

        tvSelectSchool = (EditText)findViewById(R.id.tv_select_school);
        // The school field drives the search popup through mTextWatcher rather than the phone
        // watcher.
        tvSelectSchool.addTextChangedListener(mTextWatcher);

        login_checkbox = (CheckBox) findViewById(R.id.login_checkbox);
        login_ys_cb = (CheckBox) findViewById(R.id.login_yinsi_cb);
        login_ys_tv = (TextView) findViewById(R.id.login_yinsi_tv);

        // The watcher is attached before the phone text is filled in below, so a saved valid
        // number gives the login button its active shape at once.
        mEtUser.addTextChangedListener(watcher);

        // getStuInfo writes "phone" from the profile, so this fills in the number of the last
        // account that logged in.
        mEtUser.setText(SpTools.getString(this, "phone", ""));
        boolean isCheck = SpTools.getBoolean(this, "login_checkin", false);
        login_checkbox.setChecked(isCheck);
        // The password field is filled only when "remember" was checked; the login callbacks store
        // an empty pwd otherwise.
        if (isCheck) {
            mEtPsw.setText(SpTools.getString(this, "pwd", ""));
        }

        // Reads the chosen school name through get from the braleto_sp file, which the popup's
        // item-click listener writes through put.
        if (!"".equals(get(this, "school_name", ""))) {
            tvSelectSchool.setText("" + get(this, "school_name", ""));
        }

        // Once isFirst is stored as true, later launches skip the welcome screen; it opens on top
        // of this activity without finishing it.
        if (!PreferencesUtils.getBoolean(this, "isFirst")) {
            PreferencesUtils.putBoolean(this, "isFirst", true);
            Intent intent = new Intent(this, WelcomeActivity.class);
            startActivity(intent);
        }

        login_ys_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到隐私页面
                startActivity(new Intent(LoginActivity.this, YinsiActivity.class));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_forget_psw:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;

            case R.id.bt_register:
                Toast.makeText(this, "温馨提示：新用户请登录官网注册", Toast.LENGTH_SHORT).show();
                break;

            case R.id.bt_login:
                // submit does its own validation, so the button stays clickable even when it shows
                // the grey shape.
                submit();
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, including the first, so the school filter has data soon after
        // the screen appears.
        getStudentSchoolList();
    }

    /**
     * The popup, its content view and list are each created once and reused; later calls only show
     * or dismiss the same window.
     */
    private PopupWindow window;
    private void showPayPopWindow(List<SchoolListModel.DataListBean> list) {
        if (popupView == null) {
            popupView = LayoutInflater.from(this).inflate(R.layout.view_select_school, null);
        }

        if (window == null) {
            // Fixed size of 800 by 300 pixels, not scaled to screen density.
            window = new PopupWindow(popupView, 800, 300);
        }

        // Half-transparent black background; on older Android versions a PopupWindow closes on
        // outside touches only when a background drawable is set.
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));

        window.setOutsideTouchable(true);

        if (mListView == null) {
            mListView = (ListView)popupView.findViewById(R.id.listview_select_school);
        }

        window.update();

        // Anchored below the school field; if the window is already showing, showAsDropDown leaves
        // it as it is.
        window.showAsDropDown(tvSelectSchool);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Keeps isFoucs in step, so programmatic text changes made while the window lacks focus do
        // not open the popup.
        isFoucs = hasFocus;
    }

    /**
     * Opens or closes the popup as the school text changes and rebuilds the filtered list, so the
     * dropdown follows the typed text.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;  //监听前的文本
        private int editStart;   //光标开始位置
        private int editEnd;      //光标结束位置

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Focus is pulled back to the school field on every change, before the popup is opened
            // over it.
            tvSelectSchool.requestFocus();
            // The popup is created here on the first non-empty edit, so mListView is set before
            // the filter block further down needs it.
            if (isFoucs) {
                if (!"".equals(tvSelectSchool.getText().toString())) {
                    showPayPopWindow(tempList);
                }
            }
            // Clearing the field closes an open popup; window may still be null if the popup was
            // never shown.
            if ("".equals(tvSelectSchool.getText().toString())) {
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
            }
            editStart = tvSelectSchool.getSelectionStart();
            editEnd = tvSelectSchool.getSelectionEnd();
            if (!"".equals(s)) {
                // Cleared before refilling, because the adapter and the click listener both read
                // this same list.
                mNewList.clear();
                for (int i = 0; i < mList.size(); i++) {
                    SchoolListModel.DataListBean dataListBean = new SchoolListModel.DataListBean();

                    String str = mList.get(i).getSch_name();
                    // String.contains is case-sensitive and every entry needs a non-null name. For
                    // example, with "North Tech" and "South Arts", typing "Tech" keeps only the
                    // first, while an empty field keeps both, since every string contains "".
                    if (str.contains(s)) {

                        mNewList.add(mList.get(i));

                    }
                }
                if (mNewList != null) {
                    if (mListView != null) {
                        // A new adapter is set on each edit, so the list always shows the current
                        // contents of mNewList.
                        adapter = new SelectSchoolAdapter(LoginActivity.this, mNewList);
                        mListView.setAdapter(adapter);
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The name and id are saved to braleto_sp, so initView and submit
                                // can read them back on a later launch.
                                put(LoginActivity.this, "school_name", mNewList.get(position).getSch_name());
                                put(LoginActivity.this, "school_id", "" + mNewList.get(position).getSch_id());
                                mSchoolId = "" + mNewList.get(position).getSch_id();
                                // setText runs this same watcher again, which rebuilds the list
                                // and may try to show the popup, which is already open.
                                tvSelectSchool.setText(mNewList.get(position).getSch_name());
                                // Dismissing after setText closes the popup that the nested
                                // watcher call would leave open; dismissing first would let it
                                // reopen.
                                window.dismiss();
                            }
                        });
                        Log.e("LoginActivity", "dangqianzhixing:" + mNewList.size());
                    }
                }

            }

        }
    };



    /**
     * Inflated once from view_select_school in showPayPopWindow and shared with the PopupWindow.
     */
    View popupView;

    /**
     * Chooses the SharedPreferences setter by the runtime type of object; any other type is stored
     * as its toString text. A null object matches no instanceof check and throws
     * NullPointerException at toString.
     */
    private void put(Context context, String key, Object object) {
        String FILE_NAME = "braleto_sp";
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }

        // The compat helper applies the edit asynchronously, so a get made right after may run
        // before the write reaches disk, though the in-memory value is already updated.
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    /**
     * The type of defaultObject picks the getter, so callers pass "" to read a string; any other
     * default type returns null. A key stored under a different type makes the typed getter throw
     * ClassCastException.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences("braleto_sp", MODE_PRIVATE);

        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        return null;
    }

    /**
     * Set from the login response and used both as the username for the second login and as the
     * stored "tel" that later request headers send.
     */
    private String userName = "";
    /**
     * Checks run in this order: phone empty, password empty, school empty, phone format, then the
     * privacy box; the first failure shows a toast and returns before any request is made.
     */
    private void submit() {
        // validate
        final String user = mEtUser.getText().toString().trim();
        if (TextUtils.isEmpty(user)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        final String psw = mEtPsw.getText().toString().trim();
        if (TextUtils.isEmpty(psw)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }

        final String school = tvSelectSchool.getText().toString().trim();
        if (TextUtils.isEmpty(school)) {
            Toast.makeText(this, "请输入学校", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!Utils.isTel(user)) {
            Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }

        // A stored school_id overrides the in-memory one. For example, if id 12 was picked on an
        // earlier launch and a new name is only typed now without picking, sch_id 12 is still
        // sent.
        if (!"".equals(get(this, "school_id", ""))) {
            mSchoolId = ""+ get(this, "school_id", "");
        }
        if (login_ys_cb.isChecked() == false) {
            Toast.makeText(this, "请先阅读智程《用户协议及隐私政策》并同意！", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog stays up through the chained requests; each error path and the final redirect
        // in getStuInfo close it, and a result code not handled below leaves it open.
        showDialog("登陆中。。。");

        // No token exists yet, so appBaseInfo is sent as an empty JSON object.
        OkGo.post("https://www.app-portal.example/loginApi/newLogin")//
                .tag(this)
                .headers("appBaseInfo", "{}")
                .params("sch_id", mSchoolId)
                .params("username", user)
                .params("password", psw)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only the presence of isPrivateServer matters; its value is never
                            // read, and it sends the login on to the server named by visitUrl.
                            if (jsonObject.has("isPrivateServer")) {
                                userName = jsonObject.getString("userName");
                                // Second login against the URL from the first response, using the
                                // userName that response returned instead of the typed phone
                                // number.
                                OkGo.post(jsonObject.getString("visitUrl") + "/loginApi/login")//
                                        .tag(this)
                                        .headers("appBaseInfo", "{}")
                                        .params("username", userName)
                                        .params("password", psw)
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(s);
                                                    // Utils.MVISITURL is static and getStuInfo builds
                                                    // its URL from it; a missing visitUrl throws
                                                    // JSONException, which the catch below turns into a
                                                    // closed dialog.
                                                    Utils.MVISITURL = jsonObject.getString("visitUrl");
                                                    String code = jsonObject.getString("result");

                                                    // Result code "0" means success; codes 1, 2, 3, 4
                                                    // and 7 each close the dialog with their own toast.
                                                    if (code.equals("0")) {
                                                        Gson gson = new Gson();
                                                        LoginModel loginModel = gson.fromJson(s, LoginModel.class);
                                                        SpTools.setString(LoginActivity.this, "token", loginModel.getToken());
                                                        SpTools.setString(LoginActivity.this, "tel", userName);
                                                        // The password is kept only when "remember" is
                                                        // checked; otherwise an empty string is stored, so
                                                        // initView fills nothing in next time.
                                                        SpTools.setString(LoginActivity.this, "pwd", login_checkbox.isChecked() ? mEtPsw.getText().toString().trim() : "");
                                                        SpTools.setBoolean(LoginActivity.this, "login_checkin", login_checkbox.isChecked());
                                                        // The dialog stays open here, because getStuInfo
                                                        // closes it when it redirects or fails.
                                                        getStuInfo();
                                                    } else if (code.equals("2")) {
                                                        hideDialog();
                                                        Toast.makeText(LoginActivity.this, "密码错误", Toast.LENGTH_SHORT).show();
                                                    } else if (code.equals("1")) {
                                                        hideDialog();
                                                        Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                                                    } else if (code.equals("3")) {
                                                        hideDialog();
                                                        Toast.makeText(LoginActivity.this, "用户不存在", Toast.LENGTH_SHORT).show();
                                                    } else if (code.equals("4")) {
                                                        hideDialog();
                                                        Toast.makeText(LoginActivity.this, "用户已冻结", Toast.LENGTH_SHORT).show();
                                                    } else if (code.equals("7")) {    //app版本过低
                                                        hideDialog();
                                                        Toast.makeText(LoginActivity.this, "请升级app版本", Toast.LENGTH_SHORT).show();
                                                    }
                                                } catch (JSONException e) {
                                                    // A malformed or incomplete response closes the
                                                    // dialog with no toast.
                                                    hideDialog();
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onError(Call call, Response response, Exception e) {
                                                // Unlike the outer onError, this one first passes
                                                // the failure to the StringCallback base method.
                                                super.onError(call, response, e);
                                                hideDialog();
                                                Toast.makeText(LoginActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                            } else {
                                try {
                                    // This branch never sets Utils.MVISITURL, so getStuInfo uses
                                    // whatever value it held before.
                                    String code = jsonObject.getString("result");

                                    if (code.equals("0")) {
                                        // userName is read only on success here, and a missing
                                        // field throws into the catch below.
                                        userName = jsonObject.getString("userName");
                                        Gson gson = new Gson();
                                        LoginModel loginModel = gson.fromJson(s, LoginModel.class);
                                        SpTools.setString(LoginActivity.this, "token", loginModel.getToken());
                                        SpTools.setString(LoginActivity.this, "tel", userName);
                                        SpTools.setString(LoginActivity.this, "pwd", login_checkbox.isChecked() ? mEtPsw.getText().toString().trim() : "");
                                        SpTools.setBoolean(LoginActivity.this, "login_checkin", login_checkbox.isChecked());
                                        getStuInfo();
                                    } else if (code.equals("2")) {
                                        hideDialog();
                                        Toast.makeText(LoginActivity.this, "密码错误", Toast.LENGTH_SHORT).show();
                                    } else if (code.equals("1")) {
                                        hideDialog();
                                        Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                                    } else if (code.equals("3")) {
                                        hideDialog();
                                        Toast.makeText(LoginActivity.this, "用户不存在", Toast.LENGTH_SHORT).show();
                                    } else if (code.equals("4")) {
                                        hideDialog();
                                        Toast.makeText(LoginActivity.this, "用户已冻结", Toast.LENGTH_SHORT).show();
                                    } else if (code.equals("7")) {    //app版本过低
                                        hideDialog();
                                        Toast.makeText(LoginActivity.this, "请升级app版本", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    hideDialog();
                                    e.printStackTrace();
                                }
                            }
                        } catch (JSONException e) {
                            // Catches a response that is not JSON at all, or an error thrown while
                            // reading it in the private-server branch.
                            hideDialog();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        hideDialog();
                        Toast.makeText(LoginActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Loads the school list used by the search popup; there is no onError, so a failed call leaves
     * mList as it was.
     */
    private void getStudentSchoolList() {

        // The header JSON is built by string concatenation; before any login both values are
        // empty, giving {"token":"","userName":""}.
        OkGo.post("https://teacher1.app-portal.example/app/loginController/getSchoolList.do").tag(this)//
                .headers("appBaseInfo", "{" + "\"token\":\"" + SpTools.getString(this, "token", "") + "\"," + "\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")//
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        if (Utils.ifResult(LoginActivity.this, s)) {

                            SchoolListModel model = JSON.parseObject(s, SchoolListModel.class);

                            String code = model.getResult();

                            // This endpoint reports success as "1", unlike the "0" used by the
                            // login responses.
                            if ("1".equals(code)) {

                                // Replaces the reference instead of copying, so mTextWatcher reads
                                // the new list on its next edit.
                                mList = model.getDataList();
                            }

                        }
                    }
                });
    }

    /**
     * Fetches the profile after a successful login, stores it in SpTools for other screens, then
     * chooses the next screen and closes the login dialog.
     */
    public void getStuInfo() {

        // Uses the token and tel that the login callback has just stored, and the static MVISITURL
        // as the host.
        OkGo.post(Utils.MVISITURL + "/app/commonUtilService/stuLogin").tag(this)//
                .headers("appBaseInfo", "{" + "\"token\":\"" + SpTools.getString(this, "token", "") + "\"," + "\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")//
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        if (Utils.ifResult(LoginActivity.this, s)) {

                            StuLoginModel model = JSON.parseObject(s, StuLoginModel.class);

                            LogUtil.i("登录验证通过后获取信息接口 : " + model.getData().getProvinceId());
                            Logger.t("--#userinfo = " + new Gson().toJson(model.getData()));


                            // Stored below and also used right away for routing; onCreate reads it
                            // back on later launches to skip this screen.
                            String provinceId = model.getData().getProvinceId();

                            SpTools.setString(LoginActivity.this, "provinceId", provinceId);
                            // String.valueOf turns a null object field into the text "null", so
                            // later readers may see "null" instead of an empty value.
                            SpTools.setString(LoginActivity.this, "planStartTime", String.valueOf(model.getData().getPlanStartTime()));
                            SpTools.setString(LoginActivity.this, "planEndTime", String.valueOf(model.getData().getPlanEndTime()));
                            SpTools.setString(LoginActivity.this, "practiceStatus", String.valueOf(model.getData().getPracticeStatus()));
                            SpTools.setString(LoginActivity.this, "historyPlanStatus", String.valueOf(model.getData().getHistoryPlanStatus()));
                            SpTools.setString(LoginActivity.this, "topMessage", String.valueOf(model.getData().getTopMessage()));
                            SpTools.setString(LoginActivity.this, "approveStatus", String.valueOf(model.getData().getApproveStatus()));
                            SpTools.setString(LoginActivity.this, "userMsgStep", String.valueOf(model.getData().getUserMsgStep()));
                            SpTools.setString(LoginActivity.this, "headimgurl", model.getData().getHeadimgurl());
                            SpTools.setString(LoginActivity.this, "stuName", model.getData().getStuName());
                            SpTools.setString(LoginActivity.this, "nickName", model.getData().getNickName());
                            SpTools.setString(LoginActivity.this, "identification", model.getData().getIdentification());//身份证号
                            SpTools.setString(LoginActivity.this, "stuNum", model.getData().getStuNum());//学号
                            SpTools.setString(LoginActivity.this, "guardianName", model.getData().getGuardianName());
                            SpTools.setString(LoginActivity.this, "guardianPhone", model.getData().getGuardianPhone());
                            SpTools.setString(LoginActivity.this, "schoolName", String.valueOf(model.getData().getSchoolName()));
                            SpTools.setString(LoginActivity.this, "userMsgStep", String.valueOf(model.getData().getUserMsgStep()));//步骤
                            SpTools.setString(LoginActivity.this, "grade", String.valueOf(model.getData().getGrade()));

                            SpTools.setString(LoginActivity.this, "professionalName", String.valueOf(model.getData().getProfessionalName()));//专业名称
                            SpTools.setString(LoginActivity.this, "gender", String.valueOf(model.getData().getGender()));//性别
                            SpTools.setString(LoginActivity.this, "className", String.valueOf(model.getData().getClassName()));//班级名称
                            SpTools.setString(LoginActivity.this, "studentId", String.valueOf(model.getData().getStuId()));
                            SpTools.setString(LoginActivity.this, "schoolId", String.valueOf(model.getData().getSchoolId()));
                            SpTools.setString(LoginActivity.this, "depName", String.valueOf(model.getData().getDepName()));//院系名称
                            SpTools.setString(LoginActivity.this, "appId", String.valueOf(model.getData().getAppId()));
                            SpTools.setString(LoginActivity.this, "planId", String.valueOf(model.getData().getPlanId()));
                            // Feeds the phone field that initView fills in on the next launch.
                            SpTools.setString(LoginActivity.this, "phone", String.valueOf(model.getData().getPhone()));
                            SpTools.setString(LoginActivity.this, "todaySignDate", String.valueOf(model.getData().getTodaySignDate()));
                            SpTools.setString(LoginActivity.this, "todaySignAdress", String.valueOf(model.getData().getTodaySignAdress()));
                            SpTools.setString(LoginActivity.this, "signStatus", String.valueOf(model.getData().getSignStatus()));
                            SpTools.setString(LoginActivity.this, "shouldStartTime", String.valueOf(model.getData().getShouldStartTime()));
                            SpTools.setString(LoginActivity.this, "shouldEndTime", String.valueOf(model.getData().getShouldEndTime()));
                            SpTools.setString(LoginActivity.this, "detailAddress", String.valueOf(model.getData().getDetailAddress()));
                            SpTools.setString(LoginActivity.this, "messagePushUnReadCount", String.valueOf(model.getData().getMessagePushUnReadCount()));
                            SpTools.setString(LoginActivity.this, "companyAddresslon", String.valueOf(model.getData().getCompanyAddresslon()));//企业定位经度
                            SpTools.setString(LoginActivity.this, "companyAddresslat", String.valueOf(model.getData().getCompanyAddresslat()));//企业定位纬度
                            SpTools.setString(LoginActivity.this, "signRange", String.valueOf(model.getData().getSignRange()));//签到范围
                            SpTools.setString(LoginActivity.this, "starttime", String.valueOf(model.getData().getStartTime()));//考勤开始时间


                            // passWordStep 与 regType 均为 1 时先进入设置密码页面
                            if ((model.getData().getPassWordStep() == 1) && (model.getData().getRegType() == 1)) {
                                Intent intent = new Intent(LoginActivity.this, SetPasswordActivity.class);
                                startActivity(intent);
                                finish();
                                // The dialog is closed after finish on both branches; it is the
                                // last step of the login flow that started in submit.
                                hideDialog();
                            } else {
                                Intent intent;
                                // Same provinceId rule as in onCreate, so a fresh login and a
                                // later launch reach the same main screen.
                                if ("3121".equals(provinceId)) {
                                    intent = new Intent(LoginActivity.this, TabMainXJActivity.class);
                                } else {
                                    intent = new Intent(LoginActivity.this, TabMainOtherActivity.class);
                                }
                                startActivity(intent);
                                finish();
                                hideDialog();
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        hideDialog();
                        // The null check covers failures with no HTTP reply; only a 404 status
                        // gets the account-not-found toast.
                        if (response != null && 404 == response.code()) {
                            Toast.makeText(LoginActivity.this, "账号不存在", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(LoginActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected boolean backBefore() {
        exitApp();
        return false;
    }

    @Override
    public void setEndActivityAnim(int inMid, int outMid) {
        // The given animation ids are ignored; the base class always receives 0 for both.
        super.setEndActivityAnim(0, 0);
    }

    /**
     * Builds a completed VIEW action that describes this screen; onStart and onStop each build a
     * new one for the start and end calls.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder().setName("Login Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The client is connected before the indexing start call that uses it.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();
        // The indexing session is ended before the client is disconnected, the reverse of the
        // order in onStart.
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }
}
