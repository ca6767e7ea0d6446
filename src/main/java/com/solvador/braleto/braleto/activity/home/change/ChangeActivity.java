/*
 * Lets a student file a change to the current internship: its time, its work address, its post, or
 * its company. The change type picked in SelectChangeTypeActivity is written into the mTvChange
 * label. onActivityResult then calls setTime, setAddress, setGangwei or setCom so that only the
 * rows that type needs are shown. The next button reads the same label to choose submitTime,
 * submitTimeAddress, submitTimeGangwei or submitTimeQiye. Pickers fill shared fields (type ids,
 * start and end timestamps, province and city, company id) that the submit methods send as POST
 * parameters, and typing a detailed address starts an AMap geocode lookup that moves the map
 * marker and sets the submitted coordinates.
 */
package com.solvador.braleto.braleto.activity.home.change;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.solvador.braleto.braleto.activity.home.application.other.SelectCompanyActivity;
import com.solvador.braleto.braleto.model.bind.ProAndCityModel;
import com.solvador.braleto.braleto.model.home.application.ApplicationModel;
import com.solvador.braleto.braleto.model.home.application.JobTypeMode;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.DateUtils;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.activity.BaseTitleActivity;
import com.trj.tlib.uils.Logger;
import com.braleto.youzhitu.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Handles its own view clicks and AMap geocode callbacks; the geocode listener is attached to
 * geocoderSearch in onCreate.
 */
public class ChangeActivity extends BaseTitleActivity implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell the company
     * picker (1) from the change-type picker (2).
     */
    private final static int SELECT_COM = 0x000001;
    private final static int SELECT_CHANGE = 0x000002;
    /**
     * Plain views that sit beside the row layouts below; each set* layout method hides or shows
     * them together with their rows.
     */
    private View mQiye, mGangwei, mLeibie, mLaoshi, mDianhua, mDizhi, mKaishi, mZhize,mLiyou, mJieshu,mXinzi;
    private RelativeLayout mRlSelectCom, mRlSelectGangwei, mRlSelectJobType, mRlSelectTeacher, mRlSelectTeacherTel, mRlSelectStartTime, mRlSelectEndTime;
    private TextView mTvCom;
    private EditText mTvJob,mEtZhize,mEtTeacherTel,mEtTeacher,mEtInfoAddress,mEtXinzi,mEtChange,mEtJob;
    private TextView mTvJobType, mTvStartTime, mTvEndTime,mTvEndTime2,mTvStartTime2;
    private Button mBtNext;
    private TextView mTextView5, mTextView6,mTvComXin,mTvComPrompt,mTvJobXin,mTvJobPrompt,mTvJobTypeXin,mTvJobTypePrompt,mTvXinziXin;
    private RelativeLayout mRlSelectChange,mRlSelectXinzi,mRlLiyou,mRlZhize,mRlSelectAddress;
    /**
     * Ids of the three job type levels picked in the type picker, empty until a pick is made; a
     * level that has only the placeholder holds "-1", which the post and company submits send as
     * an empty string.
     */
    private String jobLargeTypeId = "";
    private String jobMiddleTypeId = "";
    private String jobSmallTypeId = "";
    /**
     * Timestamp strings made by Utils.date2TimeStamp when a date is picked; an empty value means
     * no date yet, and the submit methods refuse to send until the date they need is set.
     */
    private String mStartDate = "";
    private String mEndDate = "";
    /**
     * Set only by onGeocodeSearched after a successful lookup; they stay empty if the typed
     * address was never found.
     */
    private String addresslon = "";
    private String addresslat = "";
    /**
     * Company id that comes back with the picked company, sent as enpId by submitTimeQiye.
     */
    private String enpId = "";
    private TimePickerView pvCustomTime,pvCustomTimeEnd;    //时间选择器
    private TextView mTvAddress, mTvAddressXin, mTvAddressPrompt, mTvStartTimeXin, mTvStartTimePrompt, mTvEndTimeXin, mTvEndTimePrompt, mTvChange, mTvChangeXin, mTvChangePrompt;    //地址
    private AMap aMap = null;
    private GeocodeSearch geocoderSearch;
    private Marker geoMarker;
    private MapView mMapView = null;
    private GoogleApiClient client;
    private UiSettings mUiSettings;
    private TextView tsText;
    private LinearLayout tsLl;
    private OptionsPickerView pvOptions;
    /**
     * Current application as loaded by getMyFirstData; null until that request succeeds, and
     * submitTimeAddress refuses to send without it because it reuses its start and end dates.
     */
    private ApplicationModel.DataBean dataBean;
    /**
     * Three parallel levels for the job type picker: options2Items.get(i) lists the children of
     * options1Items.get(i), and options3Items.get(i).get(j) lists the children of that child.
     * getType clears and rebuilds all three on each load.
     */
    private ArrayList<JobTypeMode.DataEntity.JobTypeListEntity> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<JobTypeMode.DataEntity.JobTypeListEntity>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<JobTypeMode.DataEntity.JobTypeListEntity>>> options3Items = new ArrayList<>();
    private OptionsPickerView pvOptionsPro;
    /**
     * Provinces and, at the same index, their cities, rebuilt by initPro for the two-column city
     * picker.
     */
    private ArrayList<ProAndCityModel.DataEntity.RegionListEntity> mPros = new ArrayList<>();
    private ArrayList<ArrayList<ProAndCityModel.DataEntity.RegionListEntity>> mCitys = new ArrayList<>();
    /**
     * Picked province and city; they start as new objects, not null, and are replaced when a city
     * is picked. afterTextChanged reads their names to build the geocode query, and the address,
     * post and company submits send their ids and names.
     */
    private ProAndCityModel.DataEntity.RegionListEntity regionListEntity = new ProAndCityModel.DataEntity.RegionListEntity();
    private ProAndCityModel.DataEntity.RegionListEntity regionListEntity_city = new ProAndCityModel.DataEntity.RegionListEntity();
    private double longitude;
    private double latitude;
    private String city;
    private String location;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Adds this instance to the shared activity list only once, even if onCreate runs on it
        // again.
        if (!CacheActivity.activityList.contains(this)) CacheActivity.addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change);
        mMapView = (MapView) findViewById(R.id.mv_map);
        // MapView needs its own onCreate with the same bundle before getMap is called. The resume,
        // pause, save and destroy calls below complete that lifecycle.
        mMapView.onCreate(savedInstanceState);
        // aMap starts null, so a new instance always takes the map here and adds the single marker
        // that geocode results later move; anchor 0.5, 0.5 centres the icon on its point and 240
        // is the hue passed for its colour.
        if (aMap == null) {
            aMap = mMapView.getMap();
            geoMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.defaultMarker(240.0f)));
        }
        // Geocode results are delivered to onGeocodeSearched on this activity.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        mUiSettings = aMap.getUiSettings();
        //隐藏缩放按钮
        mUiSettings.setZoomControlsEnabled(false);
        // The client is connected in onStart and disconnected in onStop.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        // Opens on the time layout. setTime touches views that initView binds, so those views must
        // already be bound when this line runs.
        setTime();
    }

    @Override
    protected void initView() {
        // The title flag is set before the base initView runs, and titleModule is used only after
        // that call.
        setDefaultTitleLayout(true);
        super.initView();
        // The screen title reads as internship change.
        titleModule.initTitle("实习变更", true);
        mTvCom = (TextView) findViewById(R.id.tv_com);
        mRlSelectCom = (RelativeLayout) findViewById(R.id.rl_select_com);
        mRlSelectCom.setOnClickListener(this);
        // mEtJob and mTvJob below are bound to the same tv_job view; the submit methods read it
        // through mTvJob.
        mEtJob = (EditText) findViewById(R.id.tv_job);
        mRlSelectGangwei = (RelativeLayout) findViewById(R.id.rl_select_gangwei);
        mRlSelectGangwei.setOnClickListener(this);
        mTvJobType = (TextView) findViewById(R.id.tv_job_type);
        mRlSelectJobType = (RelativeLayout) findViewById(R.id.rl_select_job_type);
        mRlSelectJobType.setOnClickListener(this);
        mEtTeacher = (EditText) findViewById(R.id.et_teacher);
        mEtTeacherTel = (EditText) findViewById(R.id.et_teacher_tel);
        mEtZhize = (EditText) findViewById(R.id.et_zhize);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mEtInfoAddress = (EditText) findViewById(R.id.et_info_address);
        mTvStartTime = (TextView) findViewById(R.id.tv_start_time);
        mRlSelectStartTime = (RelativeLayout) findViewById(R.id.rl_select_start_time);
        mRlSelectStartTime.setOnClickListener(this);
        mBtNext = (Button) findViewById(R.id.bt_next);
        mBtNext.setOnClickListener(this);
        mTvStartTime2 = (TextView) findViewById(R.id.tv_start_time2);
        mTvEndTime = (TextView) findViewById(R.id.tv_end_time);
        mTvEndTime2 = (TextView) findViewById(R.id.tv_end_time2);
        mRlSelectEndTime = (RelativeLayout) findViewById(R.id.rl_select_end_time);
        mRlSelectEndTime.setOnClickListener(this);
        mTvComXin = (TextView) findViewById(R.id.tv_com_xin);
        mTvComXin.setOnClickListener(this);
        mTvComPrompt = (TextView) findViewById(R.id.tv_com_prompt);
        mTvComPrompt.setOnClickListener(this);
        mTvJob= (EditText) findViewById(R.id.tv_job);
        mTvJob.setOnClickListener(this);
        mTvJobXin = (TextView) findViewById(R.id.tv_job_xin);
        mTvJobXin.setOnClickListener(this);
        mTvJobPrompt = (TextView) findViewById(R.id.tv_job_prompt);
        mTvJobPrompt.setOnClickListener(this);
        mTvJobTypeXin = (TextView) findViewById(R.id.tv_job_type_xin);
        mTvJobTypeXin.setOnClickListener(this);
        mTvJobTypePrompt = (TextView) findViewById(R.id.tv_job_type_prompt);
        mTvJobTypePrompt.setOnClickListener(this);        mTextView6 = (TextView) findViewById(R.id.textView6);
        mTextView6.setOnClickListener(this);
        mRlSelectTeacher = (RelativeLayout) findViewById(R.id.rl_select_teacher);
        mRlSelectTeacher.setOnClickListener(this);
        mTextView5 = (TextView) findViewById(R.id.textView5);
        mTextView5.setOnClickListener(this);
        mRlSelectTeacherTel = (RelativeLayout) findViewById(R.id.rl_select_teacher_tel);
        mRlSelectTeacherTel.setOnClickListener(this);
        mRlZhize = (RelativeLayout) findViewById(R.id.rl_zhize);
        mRlZhize.setOnClickListener(this);
        mTvAddressXin = (TextView) findViewById(R.id.tv_address_xin);
        mTvAddressXin.setOnClickListener(this);
        mTvAddressPrompt = (TextView) findViewById(R.id.tv_address_prompt);
        mTvAddressPrompt.setOnClickListener(this);
        mRlSelectAddress = (RelativeLayout) findViewById(R.id.rl_select_address);
        mRlSelectAddress.setOnClickListener(this);
        mTvStartTimeXin= (TextView) findViewById(R.id.tv_start_time_xin);
        mTvStartTimeXin.setOnClickListener(this);
        mTvStartTimePrompt = (TextView) findViewById(R.id.tv_start_time_prompt);
        mTvStartTimePrompt.setOnClickListener(this);
        mTvEndTimeXin= (TextView) findViewById(R.id.tv_end_time_xin);
        mTvEndTimeXin.setOnClickListener(this);
        mTvEndTimePrompt = (TextView) findViewById(R.id.tv_end_time_prompt);
        mTvEndTimePrompt.setOnClickListener(this);
        mEtXinzi= (EditText) findViewById(R.id.et_xinzi);
        // Each edit of the detailed address starts one geocode lookup through SouChange.
        mEtInfoAddress.addTextChangedListener(new SouChange());
        mTvChange= (TextView) findViewById(R.id.tv_change);
        mRlSelectChange = (RelativeLayout) findViewById(R.id.rl_select_change);
        mRlSelectChange.setOnClickListener(this);
        mTvChangeXin= (TextView) findViewById(R.id.tv_change_xin);
        mTvChangePrompt = (TextView) findViewById(R.id.tv_change_prompt);
        tsLl= (LinearLayout) findViewById(R.id.ts_ll);
        tsText= (TextView) findViewById(R.id.ts_text);
        mQiye = findViewById(R.id.qiye);
        mQiye.setOnClickListener(this);
        mGangwei = findViewById(R.id.gangwei);
        mGangwei.setOnClickListener(this);
        mLeibie = findViewById(R.id.leibie);
        mLeibie.setOnClickListener(this);
        mLaoshi = findViewById(R.id.laoshi);
        mLaoshi.setOnClickListener(this);
        mDianhua = findViewById(R.id.dianhua);
        mDianhua.setOnClickListener(this);
        mZhize = findViewById(R.id.zhize);
        mZhize.setOnClickListener(this);
        mDizhi = findViewById(R.id.dizhi);
        mDizhi.setOnClickListener(this);
        mKaishi= findViewById(R.id.kaishi);
        mKaishi.setOnClickListener(this);
        mJieshu= findViewById(R.id.jieshu);
        mJieshu.setOnClickListener(this);
        mTvXinziXin= (TextView) findViewById(R.id.tv_xinzi_xin);
        mTvXinziXin.setOnClickListener(this);
        mRlSelectXinzi = (RelativeLayout) findViewById(R.id.rl_select_xinzi);
        mRlSelectXinzi.setOnClickListener(this);
        mXinzi = findViewById(R.id.xinzi);
        mXinzi.setOnClickListener(this);
        mEtChange= (EditText) findViewById(R.id.et_change);
        mEtChange.setOnClickListener(this);
        mRlLiyou = (RelativeLayout) findViewById(R.id.rl_liyou);
        mRlLiyou.setOnClickListener(this);
        mLiyou = findViewById(R.id.liyou);
        mLiyou.setOnClickListener(this);
        //首先获取当前的实习申请数据
        getMyFirstData();

        // The label's text at this point picks the first hints: for the time type the end date is
        // fetched from the server by getData, and for any other type the plan start and end kept
        // in SpTools are shown as limits. getMyFirstData above only starts its request, so its
        // reply arrives after this branch has run.
        if (mTvChange.getText().toString().trim().equals("时间")) {
            mTvStartTime2.setTextColor(Color.BLACK);
            getData();
        } else {
            // The limit hints use a gold colour (195, 145, 23) and yyyy-MM-dd dates, and tell the
            // user to choose dates after the plan start and before the plan end.
            mTvStartTime2.setTextColor(Color.rgb(195, 145, 23));
            mTvEndTime2.setTextColor(Color.rgb(195, 145, 23));
            mTvStartTime2.setText("当前实习计划开始时间为：" + DateUtils.formatDate(SpTools.getString(this, "planStartTime", ""), "yyyy-MM-dd") + ",您需要选择这个时间以后的日期");
            mTvEndTime2.setText("当前实习计划结束时间为：" + DateUtils.formatDate(SpTools.getString(this, "planEndTime", ""), "yyyy-MM-dd") + ",您需要选择这个时间以前的日期");
        }

        //时间选择器 ，自定义布局
        initCustomTimePicker();
        // Both date pickers are built once here; onClick only shows them.
        initCustomTimePicker2();
    }

    /**
     * Loads the application for the appId in SpTools and writes its start date into the start hint
     * and its end date into mTvEndTime. No loading dialog is used, and a failed request only shows
     * a toast.
     */
    private void getData() {
        String mUrl = Utils.MVISITURL;
        OkGo.<String>post(mUrl + "/app/applicationService/toUpdPracticeApplication")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("appId", SpTools.getString(this, "appId", ""))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The body is parsed only when Utils.ifResult accepts it; otherwise the
                        // views keep their text.
                        if (Utils.ifResult(ChangeActivity.this, s)) {
                            ApplicationModel model = JSON.parseObject(s, ApplicationModel.class);
                            // The dates are turned into strings with String.valueOf and then
                            // formatted as yyyy.MM.dd.
                            mTvStartTime2.setText("开始时间：" + DateUtils.formatDate(String.valueOf(model.getData().getStartDate()), "yyyy.MM.dd"));
                            mTvEndTime.setText(DateUtils.formatDate(String.valueOf(model.getData().getEndDate()), "yyyy.MM.dd"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(ChangeActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Loads the same application as getData behind a loading dialog, keeps its data in dataBean
     * and shows its start date in mTvStartTime.
     */
    private void getMyFirstData() {
        showDialog("加载中...");
        String mUrl = Utils.MVISITURL;
        OkGo.<String>post(mUrl + "/app/applicationService/toUpdPracticeApplication")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("appId", SpTools.getString(this, "appId", ""))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(ChangeActivity.this, s)) {
                            ApplicationModel model = JSON.parseObject(s, ApplicationModel.class);
                            dataBean = model.getData();
                            // dataBean stays null when the reply carries no data, which later
                            // blocks submitTimeAddress.
                            if (dataBean != null)
                                mTvStartTime.setText(DateUtils.formatDate(String.valueOf(dataBean.getStartDate()), "yyyy.MM.dd"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(ChangeActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }

                    // onAfter runs after both success and error, so the dialog is closed on either
                    // path.
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        hideDialog();
                    }
                });

    }

    /**
     * Takes a company pick delivered as a new intent, reading the same text and id extras that
     * onActivityResult reads for SELECT_COM.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            mTvCom.setText(bundle.getString("text"));
            enpId=bundle.getString("id");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the row layouts and the next button have cases here; the other views registered
        // with this listener fall through and do nothing.
        switch (v.getId()) {
            case R.id.rl_select_com:
                Intent intent = new Intent(this, SelectCompanyActivity.class);
                // The value 2 under the code extra is handed to the company screen; what it
                // selects there is up to SelectCompanyActivity.
                intent.putExtra("code",2);
                startActivityForResult(intent, SELECT_COM);
                break;
            case R.id.rl_select_job_type:
                //获取岗位类别数据

                getType();
                break;
            case R.id.rl_select_start_time:
                //时间选择器
                pvCustomTime.show();
                break;
            case R.id.rl_select_end_time:
                //时间选择器
                pvCustomTimeEnd.show();
                break;
            case R.id.rl_select_address:
                //地址选择
                initPro();
                break;
            case R.id.bt_next:
                // The submit method is chosen by the label text set in onActivityResult; a label
                // that matches none of the four words sends nothing.
                String change = mTvChange.getText().toString().trim();
                if (change.equals("时间")) {
                    submitTime();
                } else if (change.equals("地址")) {
                    submitTimeAddress();
                } else if (change.equals("岗位")) {
                    submitTimeGangwei();
                } else if (change.equals("企业")) {
                    submitTimeQiye();
                }
                break;
            case R.id.rl_select_change:
                //实习变更类型
                Intent intent_change = new Intent(this, SelectChangeTypeActivity.class);
                // The picked type comes back under the text extra and is handled in the
                // SELECT_CHANGE case.
                startActivityForResult(intent_change, SELECT_CHANGE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_COM:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    mTvCom.setText(bundle.getString("text"));
                    enpId=bundle.getString("id");
                }
                break;
            case SELECT_CHANGE:
                if (data != null) {

                    // The label is set first, so the next button will submit the type now shown.
                    String change = data.getExtras().getString("text");
                    mTvChange.setText(change);
                    // The layout method is chosen from the same four words that onClick uses to
                    // pick a submit method.
                    if (change.equals("时间")) {
                        mTvEndTime2.setVisibility(View.GONE);

                        setTime();
                    } else if (change.equals("地址")) {
                        mTvEndTime2.setVisibility(View.VISIBLE);

                        setAddress();
                    } else if (change.equals("岗位")) {
                        // The post and company types also make mTvStartTime visible again after
                        // setTime or setAddress hid it.
                        mTvStartTime.setVisibility(View.VISIBLE);
                        mTvEndTime2.setVisibility(View.VISIBLE);
                        setGangwei();
                    } else if (change.equals("企业")) {
                        mTvStartTime.setVisibility(View.VISIBLE);
                        mTvEndTime2.setVisibility(View.VISIBLE);
                        setCom();
                    }

                    // Hints are rewritten after the layout switch: the time type shows the start
                    // date kept under starttime in SpTools, the other types show the plan limits
                    // and colour both hints gold.
                    if (change.equals("时间")) {
                        mTvStartTime2.setTextColor(Color.BLACK);
                        mTvStartTime2.setText("开始时间：" + DateUtils.formatDate(SpTools.getString(this, "starttime", ""), "yyyy.MM.dd"));
                    } else {
                        mTvStartTime2.setTextColor(Color.rgb(195, 145, 23));
                        mTvEndTime2.setTextColor(Color.rgb(195, 145, 23));
                        mTvStartTime2.setText("当前实习计划开始时间为：" + DateUtils.formatDate(SpTools.getString(this, "planStartTime", ""), "yyyy-MM-dd") + ",您需要选择这个时间以后的日期");
                        mTvEndTime2.setText("当前实习计划结束时间为：" + DateUtils.formatDate(SpTools.getString(this, "planEndTime", ""), "yyyy-MM-dd") + ",您需要选择这个时间以前的日期");
                    }
                }
                break;
        }
    }

    /**
     * 时间
     */
    private void setTime() {

        // Time layout: only the start and end date rows and the tip stay visible. The start row
        // shows the fixed hint in mTvStartTime2 rather than a picker value, and only the end date
        // is submitted for this type.
        mRlSelectCom.setVisibility(View.GONE);
        mQiye.setVisibility(View.GONE);

        mRlSelectGangwei.setVisibility(View.GONE);
        mGangwei.setVisibility(View.GONE);

        mRlSelectJobType.setVisibility(View.GONE);
        mLeibie.setVisibility(View.GONE);

        mRlSelectTeacher.setVisibility(View.GONE);
        mLaoshi.setVisibility(View.GONE);

        mRlSelectTeacherTel.setVisibility(View.GONE);
        mDianhua.setVisibility(View.GONE);

        mRlZhize.setVisibility(View.GONE);
        mZhize.setVisibility(View.GONE);

        mRlSelectAddress.setVisibility(View.GONE);
        mDizhi.setVisibility(View.GONE);
        mEtInfoAddress.setVisibility(View.GONE);
        mMapView.setVisibility(View.GONE);



        // The start row stays visible, but its value, prompt and required mark are hidden, leaving
        // just the hint.
        mRlSelectStartTime.setVisibility(View.VISIBLE);
        mTvStartTime.setVisibility(View.GONE);
        mTvStartTimePrompt.setVisibility(View.GONE);
        mTvStartTimeXin.setVisibility(View.GONE);
        mTvStartTime2.setVisibility(View.VISIBLE);
        mKaishi.setVisibility(View.VISIBLE);


        mRlSelectEndTime.setVisibility(View.VISIBLE);
        mTvEndTime2.setVisibility(View.VISIBLE);
        mJieshu.setVisibility(View.VISIBLE);

        mRlSelectXinzi.setVisibility(View.GONE);
        mEtXinzi.setVisibility(View.GONE);
        mXinzi.setVisibility(View.GONE);

        mRlLiyou.setVisibility(View.GONE);
        mLiyou.setVisibility(View.GONE);

        // mTvEndTime2 is shown a few lines above and hidden again here, so on the time layout it
        // ends hidden.
        mTvEndTime2.setVisibility(View.GONE);

        // The tip line states which part of the internship is being changed.
        tsLl.setVisibility(View.VISIBLE);
        tsText.setText("变更的是当前实习的时间");
    }


    /**
     * 地址
     */
    private void setAddress() {

        // Address layout: only the province and city row, the detailed address field and the map
        // stay visible; there are no date rows, since submitTimeAddress sends the stored dates.
        mRlSelectCom.setVisibility(View.GONE);
        mQiye.setVisibility(View.GONE);

        mRlSelectGangwei.setVisibility(View.GONE);
        mGangwei.setVisibility(View.GONE);

        mRlSelectJobType.setVisibility(View.GONE);
        mLeibie.setVisibility(View.GONE);

        mRlSelectTeacher.setVisibility(View.GONE);
        mLaoshi.setVisibility(View.GONE);

        mRlSelectTeacherTel.setVisibility(View.GONE);
        mDianhua.setVisibility(View.GONE);

        mRlZhize.setVisibility(View.GONE);
        mZhize.setVisibility(View.GONE);

        // The map is shown with the address rows so the geocoded marker can be seen while typing.
        mRlSelectAddress.setVisibility(View.VISIBLE);
        mDizhi.setVisibility(View.VISIBLE);
        mEtInfoAddress.setVisibility(View.VISIBLE);
        mMapView.setVisibility(View.VISIBLE);

        mRlSelectStartTime.setVisibility(View.GONE);
        mTvStartTime.setVisibility(View.GONE);
        mTvStartTimePrompt.setVisibility(View.GONE);
        mTvStartTime2.setVisibility(View.GONE);
        mTvStartTimeXin.setVisibility(View.GONE);
        mKaishi.setVisibility(View.GONE);
        mRlSelectEndTime.setVisibility(View.GONE);
        mTvEndTime2.setVisibility(View.GONE);
        mJieshu.setVisibility(View.GONE);

        mRlSelectXinzi.setVisibility(View.GONE);
        mEtXinzi.setVisibility(View.GONE);
        mXinzi.setVisibility(View.GONE);

        mRlLiyou.setVisibility(View.GONE);
        mLiyou.setVisibility(View.GONE);
        tsLl.setVisibility(View.VISIBLE);
        tsText.setText("变更的是当前实习的地址");
    }

    /**
     * 岗位
     */
    private void setGangwei() {
        // Post layout: every row except the company and the change reason is shown, matching the
        // fields submitTimeGangwei checks.
        mRlSelectCom.setVisibility(View.GONE);
        mQiye.setVisibility(View.GONE);

        mRlSelectGangwei.setVisibility(View.VISIBLE);
        mGangwei.setVisibility(View.VISIBLE);

        mRlSelectJobType.setVisibility(View.VISIBLE);
        mLeibie.setVisibility(View.VISIBLE);

        mRlSelectTeacher.setVisibility(View.VISIBLE);
        mLaoshi.setVisibility(View.VISIBLE);

        mRlSelectTeacherTel.setVisibility(View.VISIBLE);
        mDianhua.setVisibility(View.VISIBLE);

        mRlZhize.setVisibility(View.VISIBLE);
        mZhize.setVisibility(View.VISIBLE);

        mRlSelectAddress.setVisibility(View.VISIBLE);
        mDizhi.setVisibility(View.VISIBLE);
        mEtInfoAddress.setVisibility(View.VISIBLE);
        mMapView.setVisibility(View.VISIBLE);

        mRlSelectStartTime.setVisibility(View.VISIBLE);
        // The click listener is set on the start row again; the same listener was already set in
        // initView, so clicks behave the same.
        mRlSelectStartTime.setOnClickListener(this);
        mTvStartTimePrompt.setVisibility(View.VISIBLE);
        mTvStartTime2.setVisibility(View.VISIBLE);
        mTvStartTimeXin.setVisibility(View.VISIBLE);
        mTvStartTime2.setVisibility(View.VISIBLE);
        mKaishi.setVisibility(View.VISIBLE);
        mRlSelectEndTime.setVisibility(View.VISIBLE);
        mTvEndTime2.setVisibility(View.VISIBLE);
        mJieshu.setVisibility(View.VISIBLE);

        mRlSelectXinzi.setVisibility(View.VISIBLE);
        mEtXinzi.setVisibility(View.VISIBLE);
        mXinzi.setVisibility(View.VISIBLE);

        // The reason row is hidden because submitTimeGangwei sends no reason.
        mRlLiyou.setVisibility(View.GONE);
        mLiyou.setVisibility(View.GONE);
    }

    /**
     * 企业
     */
    private void setCom() {
        // Company layout: every row is shown, the company and the reason included, matching the
        // fields submitTimeQiye checks.
        mRlSelectCom.setVisibility(View.VISIBLE);
        mQiye.setVisibility(View.VISIBLE);

        mRlSelectGangwei.setVisibility(View.VISIBLE);
        mGangwei.setVisibility(View.VISIBLE);

        mRlSelectJobType.setVisibility(View.VISIBLE);
        mLeibie.setVisibility(View.VISIBLE);

        mRlSelectTeacher.setVisibility(View.VISIBLE);
        mLaoshi.setVisibility(View.VISIBLE);

        mRlSelectTeacherTel.setVisibility(View.VISIBLE);
        mDianhua.setVisibility(View.VISIBLE);

        mRlZhize.setVisibility(View.VISIBLE);
        mZhize.setVisibility(View.VISIBLE);

        mRlSelectAddress.setVisibility(View.VISIBLE);
        mDizhi.setVisibility(View.VISIBLE);
        mEtInfoAddress.setVisibility(View.VISIBLE);
        mMapView.setVisibility(View.VISIBLE);

        mRlSelectStartTime.setVisibility(View.VISIBLE);
        mRlSelectStartTime.setOnClickListener(this);
        mTvStartTimePrompt.setVisibility(View.VISIBLE);
        mTvStartTime2.setVisibility(View.VISIBLE);
        mTvStartTimeXin.setVisibility(View.VISIBLE);
        mTvStartTime2.setVisibility(View.VISIBLE);
        mKaishi.setVisibility(View.VISIBLE);
        mRlSelectEndTime.setVisibility(View.VISIBLE);
        mTvEndTime2.setVisibility(View.VISIBLE);
        mJieshu.setVisibility(View.VISIBLE);

        mRlSelectXinzi.setVisibility(View.VISIBLE);
        mEtXinzi.setVisibility(View.VISIBLE);
        mXinzi.setVisibility(View.VISIBLE);

        mRlLiyou.setVisibility(View.VISIBLE);
        mLiyou.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onResume() {
        // The map view follows the activity's resume and pause so its drawing starts and stops
        // with the screen.
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState(outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the base class tears the activity down.
        mMapView.onDestroy();
        super.onDestroy();
    }


    /**
     * 时间
     */
    private void submitTime() {
        //如果mEndDate=""
        if (mEndDate.equals("")) {
            Toast.makeText(this, "请选择实习申请结束日期", Toast.LENGTH_SHORT).show();
            return;
        }
        // Sends changeType 0 with only the end timestamp; the start date is not part of a time
        // change.
        showDialog("实习变更提交中。。。");
        String mUrl = Utils.MVISITURL;
        OkGo.<String>post(mUrl + "/app/applicationChangeService/submitApplicationChange")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("changeType", "0")
                .params("endDate", mEndDate)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(ChangeActivity.this, s)) {
                            Toast.makeText(ChangeActivity.this, "变更成功", Toast.LENGTH_SHORT).show();
                            // The screen closes only when Utils.ifResult accepts the reply;
                            // otherwise the form stays open for another try.
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(ChangeActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        hideDialog();
                    }
                });
    }

    /**
     * 地址
     */
    private void submitTimeAddress() {

        // Address change, changeType 1: needs a detailed address and the loaded application. The
        // new province, city, address and coordinates go with the current start and end dates from
        // dataBean, so the plan dates stay as they are.
        String address = mEtInfoAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
            return;
        }
        if (regionListEntity == null) {
            Toast.makeText(this, "请选择省市", Toast.LENGTH_SHORT).show();
            return;
        }
        // dataBean is null until getMyFirstData has succeeded.
        if (dataBean == null) {
            Toast.makeText(this, "数据异常，暂不能提交", Toast.LENGTH_SHORT).show();
            return;
        }
        showDialog("实习变更提交中。。。");
        String path = Utils.MVISITURL + "/app/applicationChangeService/submitApplicationChange";
        OkGo.<String>post(path).tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("changeType", "1")
                .params("proId", regionListEntity.getRegionId())
                .params("province", regionListEntity.getRegionName())
                .params("cityId", regionListEntity_city.getRegionId())
                .params("city", regionListEntity_city.getRegionName())
                .params("detailAddress", address)
                .params("addresslon", addresslon)
                .params("addresslat", addresslat)
                .params("startDate", dataBean.getStartDate())
                .params("endDate", dataBean.getEndDate())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(ChangeActivity.this, s)) {
                            Toast.makeText(ChangeActivity.this, "提交申请成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(ChangeActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        hideDialog();
                    }
                });


    }

    /**
     * 岗位
     */
    private void submitTimeGangwei() {
        // Post change, changeType 2: checks post name, address, start date, end date and salary in
        // that order and stops with a toast at the first empty one. Teacher, teacher phone and
        // duty may be left empty.
        String job = mTvJob.getText().toString().trim();
        if (TextUtils.isEmpty(job)) {
            Toast.makeText(this, "实习岗位不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String teacher = mEtTeacher.getText().toString().trim();
        String tel = mEtTeacherTel.getText().toString().trim();
        String zhize = mEtZhize.getText().toString().trim();
        String address = mEtInfoAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
            return;
        }
        if (regionListEntity == null) {
            Toast.makeText(this, "请选择省市", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mStartDate.equals("")) {
            Toast.makeText(this, "请选择实习计划开始日期", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mEndDate.equals("")) {
            Toast.makeText(this, "请选择实习计划结束日期", Toast.LENGTH_SHORT).show();
            return;
        }
        String xinzi = mEtXinzi.getText().toString().trim();
        if (TextUtils.isEmpty(xinzi)) {
            Toast.makeText(this, "请输入薪资", Toast.LENGTH_SHORT).show();
            return;
        }
        showDialog("实习变更提交中。。。");
        String mUrl = Utils.MVISITURL;
        PostRequest request = OkGo.<String>post(mUrl + "/app/applicationChangeService/submitApplicationChange")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("changeType", "2")
                .params("jobName", job)
                .params("jobLargeTypeId", jobLargeTypeId.equals("-1") ? "" : jobLargeTypeId)
                .params("jobMiddleTypeId", jobMiddleTypeId.equals("-1") ? "" : jobMiddleTypeId)
                .params("jobSmallTypeId", jobSmallTypeId.equals("-1") ? "" : jobSmallTypeId)
                .params("enpTeacher", teacher)
                .params("enpTeacherTel", tel)
                .params("jobDuty", zhize)
                .params("proId", regionListEntity.getRegionId())
                .params("province", regionListEntity.getRegionName())
                .params("cityId", regionListEntity_city.getRegionId())
                .params("city", regionListEntity_city.getRegionName())
                .params("detailAddress", address)
                .params("addresslon", addresslon)
                .params("addresslat", addresslat)
                .params("startDate", mStartDate)
                .params("endDate", mEndDate)
                .params("salary", xinzi);
        // The request is sent as multipart form data rather than a plain form body.
        request.isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(ChangeActivity.this, s)) {
                            Toast.makeText(ChangeActivity.this, "提交申请成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(ChangeActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        hideDialog();
                    }
                });

    }

    /**
     * 企业
     */
    private void submitTimeQiye() {
        // Company change, changeType 3: the same checks as the post change, with the company name
        // checked first and the change reason last.
        String com = mTvCom.getText().toString().trim();
        if (TextUtils.isEmpty(com)) {
            Toast.makeText(this, "实习企业不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String job = mTvJob.getText().toString().trim();
        if (TextUtils.isEmpty(job)) {
            Toast.makeText(this, "实习岗位不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String teacher = mEtTeacher.getText().toString().trim();
        String tel = mEtTeacherTel.getText().toString().trim();
        String zhize = mEtZhize.getText().toString().trim();
        String address = mEtInfoAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
            return;
        }
        if (regionListEntity == null) {
            Toast.makeText(this, "请选择省市", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mStartDate.equals("")) {
            Toast.makeText(this, "请选择实习计划开始日期", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mEndDate.equals("")) {
            Toast.makeText(this, "请选择实习计划结束日期", Toast.LENGTH_SHORT).show();
            return;
        }
        String xinzi = mEtXinzi.getText().toString().trim();
        if (TextUtils.isEmpty(xinzi)) {
            Toast.makeText(this, "请输入薪资", Toast.LENGTH_SHORT).show();
            return;
        }
        String change=mEtChange.getText().toString().trim();
        if (TextUtils.isEmpty(change)) {
            Toast.makeText(this, "请输入变更理由", Toast.LENGTH_SHORT).show();
            return;
        }
        showDialog("实习变更提交中。。。");
        String mUrl = Utils.MVISITURL;
        PostRequest request = OkGo.<String>post(mUrl + "/app/applicationChangeService/submitApplicationChange")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("changeType", "3")
                .params("enpId", enpId)
                .params("enpName", com)
                .params("jobName", job)
                .params("jobLargeTypeId", jobLargeTypeId.equals("-1") ? "" : jobLargeTypeId)
                .params("jobMiddleTypeId", jobMiddleTypeId.equals("-1") ? "" : jobMiddleTypeId)
                .params("jobSmallTypeId", jobSmallTypeId.equals("-1") ? "" : jobSmallTypeId)
                .params("enpTeacher", teacher)
                .params("enpTeacherTel", tel)
                .params("jobDuty", zhize)
                .params("proId", regionListEntity.getRegionId())
                .params("province", regionListEntity.getRegionName())
                .params("cityId", regionListEntity_city.getRegionId())
                .params("city", regionListEntity_city.getRegionName())
                .params("detailAddress", address)
                .params("addresslon", addresslon)
                .params("addresslat", addresslat)
                .params("startDate", mStartDate)
                .params("endDate", mEndDate)
                .params("salary", xinzi)
                .params("changeReason", change);
        request.isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(ChangeActivity.this, s)) {
                            Toast.makeText(ChangeActivity.this, "提交申请成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(ChangeActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        hideDialog();
                    }
                });
    }


    /**
     * Fetches all job types as one flat list and builds the three picker levels from it: type 0
     * entries are the first level, type 1 the second, type 2 the third. Each entry is linked to
     * its parent by a parentId equal to the parent's jobTypeId, and the picker is rebuilt and
     * shown after every successful load.
     */
    public void getType() {

        String mUrl = Utils.MVISITURL;
        OkGo.<String>post(mUrl + "/app/commonUtilService/getjobType")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(ChangeActivity.this, s)) {
                            JobTypeMode model = JSON.parseObject(s, JobTypeMode.class);
                            // 每次重新加载前清空，避免选项重复
                            options1Items.clear();
                            options2Items.clear();
                            options3Items.clear();
                            // one, two and three sort the flat list by level; only first-level
                            // entries go straight into options1Items.
                            ArrayList<JobTypeMode.DataEntity.JobTypeListEntity> one = new ArrayList<JobTypeMode.DataEntity.JobTypeListEntity>();
                            ArrayList<JobTypeMode.DataEntity.JobTypeListEntity> two = new ArrayList<JobTypeMode.DataEntity.JobTypeListEntity>();
                            ArrayList<JobTypeMode.DataEntity.JobTypeListEntity> three = new ArrayList<JobTypeMode.DataEntity.JobTypeListEntity>();
                            for (JobTypeMode.DataEntity.JobTypeListEntity pro : model.getData().getJobTypeList()) {
                                if (pro.getType() == 0) {
                                    one.add(pro);
                                    options1Items.add(pro);
                                } else if (pro.getType() == 1) {
                                    two.add(pro);
                                } else if (pro.getType() == 2) {
                                    three.add(pro);
                                }

                            }
                            // For each first-level entry, collects its second-level children in
                            // list order; an entry with no children gets one placeholder with id
                            // -1 and an empty name, so every picker column has at least one row.
                            for (JobTypeMode.DataEntity.JobTypeListEntity pro : one) {
                                ArrayList<JobTypeMode.DataEntity.JobTypeListEntity> twotext = new ArrayList<JobTypeMode.DataEntity.JobTypeListEntity>();
                                for (JobTypeMode.DataEntity.JobTypeListEntity pro2 : two) {
                                    if (pro.getJobTypeId() == pro2.getParentId()) {
                                        twotext.add(pro2);
                                    }
                                }

                                if (twotext.size() == 0) {
                                    JobTypeMode.DataEntity.JobTypeListEntity obj=new JobTypeMode.DataEntity.JobTypeListEntity();
                                    obj.setParentId(-1);
                                    obj.setType(-1);
                                    obj.setJobTypeId(-1);
                                    obj.setJobTypeName("");
                                    twotext.add(obj);

                                }
                                options2Items.add(twotext);
                            }

                            // The third level walks the second-level entries in the same order, so
                            // threetext gets one list per real child, lined up with that first
                            // level's options2Items list.
                            for (JobTypeMode.DataEntity.JobTypeListEntity pro : one) {
                                ArrayList<ArrayList<JobTypeMode.DataEntity.JobTypeListEntity>> threetext = new ArrayList<ArrayList<JobTypeMode.DataEntity.JobTypeListEntity>>();
                                for (JobTypeMode.DataEntity.JobTypeListEntity pro2 : two) {
                                    ArrayList<JobTypeMode.DataEntity.JobTypeListEntity> threetext2 = new ArrayList<JobTypeMode.DataEntity.JobTypeListEntity>();
                                    if (pro.getJobTypeId() == pro2.getParentId()) {
                                        for (JobTypeMode.DataEntity.JobTypeListEntity pro3 : three) {
                                            if (pro2.getJobTypeId() == pro3.getParentId()) {
                                                threetext2.add(pro3);

                                            }
                                        }
                                        // A second-level entry with no children also gets a single
                                        // -1 placeholder.
                                        if (threetext2.size() == 0) {
                                            JobTypeMode.DataEntity.JobTypeListEntity obj=new JobTypeMode.DataEntity.JobTypeListEntity();
                                            obj.setParentId(-1);
                                            obj.setType(-1);
                                            obj.setJobTypeId(-1);
                                            obj.setJobTypeName("");
                                            threetext2.add(obj);
                                        }
                                        threetext.add(threetext2);
                                    }
                                }
                                // A first-level type without children gets its second level's placeholder on the third level too.
                                if (threetext.size() == 0) threetext.add(options2Items.get(options3Items.size()));
                                // Example: first level A has children X and Y, B has none.
                                // options2Items is [[X, Y], [placeholder]]; when B is reached
                                // options3Items.size() is 1, so options2Items.get(1), the
                                // placeholder list, becomes B's third level and the indices stay
                                // aligned.
                                options3Items.add(threetext);
                            }

                            // The picker is built anew so that it takes the freshly filled lists.
                            initOptionPicker();
                            pvOptions.show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(ChangeActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void initOptionPicker() {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // A -1 index means a column had no selection, and nothing is stored then.
                if (options1 == -1 || options2 == -1 || options3 == -1) {
                    return;
                } else {
                    // The three ids come from one index path; a placeholder gives "-1".
                    jobLargeTypeId = String.valueOf(options1Items.get(options1).getJobTypeId());
                    jobMiddleTypeId = String.valueOf(options2Items.get(options1).get(options2).getJobTypeId());
                    jobSmallTypeId = String.valueOf(options3Items.get(options1).get(options2).get(options3).getJobTypeId());
                    // The label joins the three names; a placeholder adds an empty name, so
                    // picking X under A when X has no children shows AX.
                    mTvJobType.setText(options1Items.get(options1).getJobTypeName() + options2Items.get(options1).get(options2).getJobTypeName() + options3Items.get(options1).get(options2).get(options3).getJobTypeName());
                }

            }

        })

                .setTitleText("岗位类别").setContentTextSize(20).setDividerColor(0xFF00FF00).setSelectOptions(0, 1).setBgColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#EEEEEE")).setTitleColor(Color.parseColor("#666666")).setCancelColor(Color.parseColor("#666666"))
                .setSubmitColor(Color.parseColor("#24AD9D")).setTextColorCenter(Color.BLACK).isCenterLabel(false).setLabels("", "", "").build();

        // The picker receives the three lists it reads from, so they must keep the aligned shape
        // that getType builds.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
    }

    /**
     * 时间选择器
     */
    private void initCustomTimePicker() {
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        // Dates can be picked only inside this fixed range; Calendar months count from zero, so
        // each month argument is one below the month it means.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23, 11, 11, 11);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28, 11, 11, 11);

        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A picked day is stored as the timestamp of its first second, while the end
                // picker uses its last second, so a one-day span covers the whole day.
                String timeStr = DateUtils.getTime(date, "yyyy-MM-dd");
                mTvStartTime.setText(timeStr);
                mStartDate = Utils.date2TimeStamp(timeStr + " 00:00:00");
                Logger.t("---startDate = " + mStartDate);
            }
        }).setDate(calendar)                                    //默认当前的时间
                .setRangDate(startDate, endDate)                    //设置时间范围
                //设置自定义布局
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        TextView mSelect = (TextView) v.findViewById(R.id.textView8);
                        mSelect.setText("开始日期");
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // returnData hands the wheel's date to onTimeSelect above; cancel
                                // only dismisses, so mStartDate keeps its previous value.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();

                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setLabel("年", "月", "日", "时", "分", "")
                .setDividerColor(Color.RED)
                .build();
    }

    /**
     * Same picker as initCustomTimePicker but for the end date, writing mTvEndTime and mEndDate.
     */
    private void initCustomTimePicker2() {
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23, 11, 11, 11);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28, 11, 11, 11);

        pvCustomTimeEnd = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String timeStr = DateUtils.getTime(date, "yyyy-MM-dd");
                mTvEndTime.setText(timeStr);
                // 23:59:59 makes the end timestamp the last second of the picked day.
                mEndDate = Utils.date2TimeStamp(timeStr + " 23:59:59");
            }
        }).setDate(calendar)                                    //默认当前的时间
                .setRangDate(startDate, endDate)                    //设置时间范围
                //设置自定义布局
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        TextView mSelect = (TextView) v.findViewById(R.id.textView8);
                        mSelect.setText("结束日期");
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                pvCustomTimeEnd.returnData();
                                pvCustomTimeEnd.dismiss();

                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTimeEnd.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setLabel("年", "月", "日", "时", "分", "")
                .setDividerColor(Color.RED)
                .build();
    }

    /**
     * City picker with two columns over mPros and mCitys; the third index is ignored.
     */
    private void initOptionPickerPro() {
        pvOptionsPro = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (options1 == -1 || options2 == -1) {
                    return;
                } else {
                    // Picking a placeholder city stores an entity with id -1 and an empty name, so
                    // the label shows only the province name.
                    regionListEntity = mPros.get(options1);
                    regionListEntity_city = mCitys.get(options1).get(options2);
                    mTvAddress.setText(mPros.get(options1).getRegionName() + mCitys.get(options1).get(options2).getRegionName());
                }

            }

        })

                .setTitleText("城市选择").setContentTextSize(20).setDividerColor(0xFF00FF00).setSelectOptions(0, 1).setBgColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#EEEEEE")).setTitleColor(Color.parseColor("#666666")).setCancelColor(Color.parseColor("#666666"))
                .setSubmitColor(Color.parseColor("#24AD9D")).setTextColorCenter(Color.BLACK).isCenterLabel(false).setLabels("", "", "").build();

        pvOptionsPro.setPicker(mPros, mCitys);
    }

    /**
     * Fetches regions as one flat list: type "1" entries are provinces, type "2" entries cities,
     * each city linked to its province by a parentId equal to the province's regionId. It builds
     * mCitys in province order, then builds and shows the picker.
     */
    private void initPro() {
        String mUrl = Utils.MVISITURL;
        OkGo.<String>post(mUrl + "/app/commonUtilService/getProAndCity")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(ChangeActivity.this, s)) {
                            ProAndCityModel model = JSON.parseObject(s, ProAndCityModel.class);
                            // 每次重新加载前清空，避免选项重复
                            mPros.clear();
                            mCitys.clear();
                            ArrayList<ProAndCityModel.DataEntity.RegionListEntity> one = new ArrayList<ProAndCityModel.DataEntity.RegionListEntity>();
                            ArrayList<ProAndCityModel.DataEntity.RegionListEntity> two = new ArrayList<ProAndCityModel.DataEntity.RegionListEntity>();
                            for (ProAndCityModel.DataEntity.RegionListEntity pro : model.getData().getRegionList()) {
                                if (pro.getType().equals("1")) {
                                    one.add(pro);
                                    mPros.add(pro);
                                } else if (pro.getType().equals("2")) {
                                    two.add(pro);
                                }
                            }
                            for (ProAndCityModel.DataEntity.RegionListEntity pro : one) {
                                ArrayList<ProAndCityModel.DataEntity.RegionListEntity> twotext = new ArrayList<ProAndCityModel.DataEntity.RegionListEntity>();
                                for (ProAndCityModel.DataEntity.RegionListEntity pro2 : two) {
                                    if (pro.getRegionId() == pro2.getParentId()) {
                                        twotext.add(pro2);
                                    }
                                }

                                // A province without cities gets one placeholder so its city
                                // column is not empty.
                                if (twotext.size() == 0) {
                                    ProAndCityModel.DataEntity.RegionListEntity obj1 = new ProAndCityModel.DataEntity.RegionListEntity();
                                    obj1.setParentId(-1);
                                    obj1.setType("");
                                    obj1.setRegionId(-1);
                                    obj1.setRegionName("");
                                    twotext.add(obj1);

                                }
                                mCitys.add(twotext);
                            }


                            initOptionPickerPro();
                            pvOptionsPro.show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(ChangeActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Describes this page as a viewed item for app indexing; onStart and onStop each build a fresh
     * copy of it.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("Application Page")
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

        // Connect comes before start, and in onStop end comes before disconnect, so the indexing
        // calls run on a connected client.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    /**
     * No reverse geocode is started in this class, so this callback does nothing.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // 1000 表示查询成功
        if (rCode == 1000) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                // Only the first match is used: the camera moves to it at zoom 15, the marker
                // follows, and its coordinates are kept as strings for the submit methods.
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude()), 15));
                geoMarker.setPosition(new LatLng(address.getLatLonPoint()
                        .getLatitude(), address.getLatLonPoint().getLongitude()));
                addresslon = String.valueOf(address.getLatLonPoint().getLongitude());
                addresslat = String.valueOf(address.getLatLonPoint().getLatitude());
            }
        } else {
            // Any other code is shown to the user together with its number.
            Toast.makeText(ChangeActivity.this, "查询失败：" + rCode, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Text watcher on the detailed address field that starts one geocode lookup for each edit.
     */
    class SouChange implements TextWatcher {
        private CharSequence temp;//监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Keeps the text as it was before the change.
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //获取输入的详细地址
            String address = mEtInfoAddress.getText().toString().trim();
            // The query text joins the province, city and typed address, and the city name limits
            // the search; for example province P, city C and address Road 5 give the text PCRoad 5
            // searched within C. The result arrives in onGeocodeSearched.
            GeocodeQuery query = new GeocodeQuery(regionListEntity.getRegionName() + regionListEntity_city.getRegionName() + address, regionListEntity_city.getRegionName());
            // 名称和城市
            geocoderSearch.getFromLocationNameAsyn(query);
        }
    }
}
