/*
 * Runs an internship application form that collects company, job, job type, supervisor, address,
 * dates, salary and two photo grids, then posts them to the server. The job-type and province/city
 * pickers are rebuilt from server lists each time they are opened, while the two date pickers are
 * built once in initDate. Editing the detail address starts an AMap geocode, and its result moves
 * the map marker and stores the coordinates sent with the form. Submitting compresses and uploads
 * each local photo; shared counters call saveInfo once every upload has come back, or at once if
 * there are none. An intent id other than "0" first fills the form from an existing application.
 */
package com.solvador.braleto.braleto.activity.home.application;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.baidu.location.LocationClient;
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
import com.solvador.braleto.braleto.MyLocationListener;
import com.solvador.braleto.braleto.activity.BaseTitleSelectPermissionActivity;
import com.solvador.braleto.braleto.activity.bgzj.FileUtils;
import com.solvador.braleto.braleto.activity.bgzj.ImageAdapter;
import com.solvador.braleto.braleto.activity.home.application.other.SelectCompanyActivity;
import com.solvador.braleto.braleto.activity.home.record.RecordActivity;
import com.solvador.braleto.braleto.model.bind.ProAndCityModel;
import com.solvador.braleto.braleto.model.home.application.ApplicationModel;
import com.solvador.braleto.braleto.model.home.application.JobTypeMode;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.DateUtils;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.activity.LookImagesActivity;
import com.trj.tlib.uils.Logger;
import com.trj.tlib.uils.TUtils;
import com.braleto.youzhitu.R;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Every click from the views bound in initView goes to onClick, which dispatches on view id.
 * Forward geocode results for the detail address come back through onGeocodeSearched.
 */
public class ApplicationActivity extends BaseTitleSelectPermissionActivity implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {

    private Button mBtNext;
    private RelativeLayout mRlSelectCom;
    private TextView mTvCom;
    private RelativeLayout mRlSelectJobType;
    private TextView mTvJobType;
    private GridView mGvImg;
    private GridView mGvImgTou;
    private EditText mEtTeacher;
    private EditText mEtTeacherTel;
    private RelativeLayout mRlSelectTeacher;
    private TextView mTextView5;
    private RelativeLayout mRlSelectTeacherTel;
    private EditText mEtZhize;
    private RelativeLayout mRlZhize;
    private TextView mTvAddress;
    private RelativeLayout mRlSelectAddress;
    private MapView mMvMap;
    private LinearLayout mRlSelectStartTime;
    private LinearLayout mRlSelectEndTime;
    private EditText mEtInfoAddress;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private EditText mEtXinzi;

    private AMap aMap;//地图对象

    private UiSettings mUiSettings;
    /**
     * Both this field and mMvMap look up the same view id mv_map. This field is the one that gets
     * the MapView lifecycle calls below and supplies aMap.
     */
    private MapView mMapView = null;
    private TextView mTvStartTime2;
    private TextView mTvEndTime2;
    private TextView mTvComXin;
    private TextView mTvComPrompt;
    private EditText mEtJob;
    private EditText mTvJob;
    private TextView mTvJobXin;
    private TextView mTvJobPrompt;
    private TextView mTvJobTypeXin;
    private TextView mTvJobTypePrompt;
    private TextView mTextView6;
    private TextView mTvAddressXin;
    private TextView mTvAddressPrompt;
    private TextView mTvStartTimePrompt;
    private TextView mTvEndTimePrompt;

    /**
     * Created once in onCreate. Each request it sends is answered in onGeocodeSearched, which
     * moves geoMarker, the single marker added when the map is first obtained.
     */
    private GeocodeSearch geocoderSearch;
    private Marker geoMarker;
    private String city;
    private RelativeLayout rlSelectThirdAgree;
    private RelativeLayout rlSelectThirdTou;
    private TextView tvJobThirdAgree;
    private TextView tvJobThirdTou;
    private LinearLayout linearApplicationAgree;
    private LinearLayout linearApplicationTou;
    private ScrollView scrollView;

    /**
     * Request codes for startActivityForResult. Both third-party screens share SELECT_AGREEN, so
     * onActivityResult tells them apart by the "code" extra they return (2 or 3). The image viewer
     * uses the literal codes 101 and 102.
     */
    private static final int SELECT_COM = 1;
    private static final int SELECT_AGREEN = 2;
    /**
     * Empty until a job type is picked or loaded by getData. saveInfo requires only the large id.
     * A "-1" comes from a picker placeholder row and is sent as an empty string.
     */
    private String jobLargeTypeId = "";
    private String jobMiddleTypeId = "";
    private String jobSmallTypeId = "";
    /**
     * Timestamp strings from Utils.date2TimeStamp or from the loaded application.
     * DateUtils.formatDate turns them into yyyy-MM-dd for display and for the request. An empty
     * string means no date has been chosen, and saveInfo rejects it.
     */
    private String mStartDate = "";
    private String mEndDate = "";
    /**
     * Coordinates kept as strings. They are written by onGeocodeSearched and by getData, and are
     * sent unchanged in saveInfo.
     */
    private String addresslon = "";
    private String addresslat = "";
    private String enpId = "";
    private ImageAdapter imageAdapter2;

    private ImageAdapter imageAdapterTou2;
    /**
     * Each list holds image paths for one grid and ends with the addImg sentinel while it holds
     * fewer than imageMax real images. The sentinel is what the adapter shows as the add tile.
     * Paths starting with "http" are treated as already uploaded; submit uploads the others.
     */
    private List<String> mImages2 = new ArrayList<>();
    private List<String> mImagesTou2 = new ArrayList<>();
    private int imageMax = 3;
    private String addImg = "add";
    public LocationClient mLocationClient = null;

    public MyLocationListener myListener = new MyLocationListener();

    private double latitude;
    private double longitude;
    private String location;
    /**
     * Records which grid opened the image selector (1 for mGvImg, 2 for mGvImgTou), so backImage
     * knows which list receives the photos. At -1, backImage ignores the result.
     */
    private int clickIndex = -1;
    private RelativeLayout mRlSelectGangwei;

    /**
     * Comma-terminated lists of uploaded picture URLs for the two grids, sent as picURL0 and
     * picURL1. submit clears them before each round of uploads.
     */
    protected String mPicUrl2 = "";
    protected String mPicTouUrl2 = "";
    /**
     * Per grid, total counts the local images queued by submit and uploadTotal counts successful
     * uploads. saveInfo fires when both pairs are equal.
     */
    private int total2 = 0;
    private int uploadTotal2 = 0;

    private int totalTou2 = 0;
    private int uploadTotalTou2 = 0;

    String id = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers this instance with CacheActivity once, even if onCreate runs again for the
        // same object.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application);
        mMapView = (MapView) findViewById(R.id.mv_map);
        // MapView needs the saved state forwarded before getMap is used. The later lifecycle
        // overrides keep forwarding calls to the same view.
        mMapView.onCreate(savedInstanceState);
        // aMap is null on first creation of this instance, so the marker is added only once and
        // later geocode results move it rather than adding more.
        if (aMap == null) {
            aMap = mMapView.getMap();
            geoMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.defaultMarker(240.0f)));
        }
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);

        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }


    /**
     * Must run after the views are bound because it wires the grids. It builds both date pickers
     * here so onClick can show them later, seeds each image list with the sentinel, and loads an
     * existing application when the intent id is not "0".
     */
    protected void initDate() {
        initCustomTimePicker();
        initCustomTimePicker2();
        mImages2.add(addImg);
        mImagesTou2.add(addImg);
        imageAdapter2 = new ImageAdapter(context, mImages2);
        imageAdapterTou2 = new ImageAdapter(context, mImagesTou2);
        mGvImg.setAdapter(imageAdapter2);
        mGvImgTou.setAdapter(imageAdapterTou2);


        mGvImgTou.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before the selector opens so the asynchronous backImage result goes to this
                // grid's list.
                clickIndex = 2;
                String path = mImagesTou2.get(position);

                if (path.equals(addImg)) {
                    // The sentinel is counted in size, hence the +1. For example [img, add] gives
                    // 3 - 2 + 1 = 2 more images allowed.
                    int remain = imageMax - mImagesTou2.size() + 1;
                    selectImagePermission(remain);
                } else {
                    // The viewer gets only real paths. The sentinel is always last, so the tapped
                    // position is the same index in the filtered list. The edited list comes back
                    // in onActivityResult under code 102.
                    ArrayList<String> img = new ArrayList<>(3);
                    for (String string : mImagesTou2) {
                        if (!string.equals(addImg)) {
                            img.add(string);
                        }
                    }
                    Intent intent = new Intent(context, LookImagesActivity.class);
                    intent.putExtra("index", position);
                    intent.putExtra("list", img);
                    startActivityForResult(intent, 102);
                }
            }
        });
        mGvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickIndex = 1;
                String path = mImages2.get(position);

                if (path.equals(addImg)) {
                    int remain = imageMax - mImages2.size() + 1;
                    selectImagePermission(remain);
                } else {
                    ArrayList<String> img = new ArrayList<>(3);
                    for (String string : mImages2) {
                        if (!string.equals(addImg)) {
                            img.add(string);
                        }
                    }
                    Intent intent = new Intent(context, LookImagesActivity.class);
                    intent.putExtra("index", position);
                    intent.putExtra("list", img);
                    startActivityForResult(intent, 101);
                }
            }
        });
        // "0" means a new application. Any other value is used as appId in getData to prefill the
        // form.
        id = getIntent().getStringExtra("id");
        if (!id.equals("0")) {
            getData();
        }
    }

    @Override
    protected void backImage(List<String> photos) {
        super.backImage(photos);
        if (photos != null && photos.size() > 0) {
            if (clickIndex == 1) {
                mImages2.remove(mImages2.size() - 1);
                mImages2.addAll(photos);
                if (mImages2.size() < imageMax) {
                    mImages2.add(addImg);
                }
                imageAdapter2.notifyDataSetChanged();
            } else if (clickIndex == 2) {
                mImagesTou2.remove(mImagesTou2.size() - 1);
                mImagesTou2.addAll(photos);
                if (mImagesTou2.size() < imageMax) {
                    mImagesTou2.add(addImg);
                }
                imageAdapterTou2.notifyDataSetChanged();
            }
        }
    }

    /**
     * 压缩图片后上传
     */
    protected void compressHeadImg(final int code, String path) {
        Logger.t("压缩前：" + new File(path).length());
        Luban.with(context).load(path).ignoreBy(200).setTargetDir(context.getFilesDir().getAbsolutePath()).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                Logger.t("压缩成功:" + file.length());
                uploadImg(code, file);
            }

            @Override
            public void onError(Throwable e) {
                hideDialog();
            }
        }).launch();
    }

    /**
     * 上传图片
     */
    private void uploadImg(final int code, File file) {
        // The compressed file is sent inline as a Base64 string, not as a multipart file.
        String fileStr = FileUtils.fileToBase64(file);

        // The name joins "android", the stored tel value, the current millisecond time and the
        // file's extension, so two uploads from one phone differ by time.
        String fileName = "android" + SpTools.getString(context, "tel", "") + String.valueOf(System.currentTimeMillis()) + "." + FileUtils.fileNamePostfix(file.getPath());
        // Every request in this class builds the appBaseInfo header the same way, concatenating
        // the stored token and tel into a JSON string.
        OkGo.post(Utils.MVISITURL + "/app/appInternshipReportService/uploadPicComm").tag(this)//
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(context, "token", "") + "\",\"userName\":\"" + SpTools.getString(context, "tel", "") + "\"}")//
                .params("type", 0)//
                .params("schoolId", SpTools.getString(context, "schoolId", ""))//
                .params("stuId", SpTools.getString(context, "studentId", ""))//
                .params("base64Img", fileStr)//
                .params("fileName", fileName)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(context, s)) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String picUrl = jsonObject.getString("picUrl");
                                // Each URL is appended with a trailing comma, so two agree uploads
                                // give "u1,u2,". Because every success re-checks both grids'
                                // counters, whichever upload finishes last triggers saveInfo, in
                                // any order.
                                if (code == 1) {
                                    mPicUrl2 += picUrl + ",";
                                    uploadTotal2++;
                                    if (total2 == uploadTotal2 && totalTou2 == uploadTotalTou2) {
                                        saveInfo();
                                    }
                                } else if (code == 2) {
                                    mPicTouUrl2 += picUrl + ",";
                                    uploadTotalTou2++;
                                    if (total2 == uploadTotal2 && totalTou2 == uploadTotalTou2) {
                                        saveInfo();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                hideDialog();
                            }
                        } else {
                            hideDialog();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(context, "服务器异常", Toast.LENGTH_SHORT).show();
                        hideDialog();
                    }

                });
    }


    /**
     * Loads an existing application by id and copies its fields into the views and the state that
     * saveInfo later sends. The form is then resubmitted through the same add endpoint.
     */
    private void getData() {
        OkGo.post(Utils.MVISITURL + "/app/applicationService/toUpdPracticeApplication").tag(this)//
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")//
                .params("appId", id)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(ApplicationActivity.this, s)) {
                            ApplicationModel applicationModel = JSON.parseObject(s, ApplicationModel.class);
                            mTvCom.setText(applicationModel.getData().getEnpName());
                            enpId = String.valueOf(applicationModel.getData().getEnpId());
                            mTvJob.setText(applicationModel.getData().getJobName());
                            jobLargeTypeId = String.valueOf(applicationModel.getData().getJobLargeTypeId());
                            jobMiddleTypeId = String.valueOf(applicationModel.getData().getJobMiddleTypeId());
                            jobSmallTypeId = String.valueOf(applicationModel.getData().getJobSmallTypeId());
                            mEtTeacher.setText(applicationModel.getData().getEnpTeacher());
                            mEtTeacherTel.setText(applicationModel.getData().getEnpTeacherTel());
                            mEtZhize.setText(applicationModel.getData().getJobDuty());
                            // The province and city entities are filled before
                            // mEtInfoAddress.setText on the next lines. That setText fires
                            // SouChange, whose geocode query is built from these names, so the
                            // order matters.
                            regionListEntity.setRegionId(applicationModel.getData().getProId());
                            regionListEntity.setRegionName(applicationModel.getData().getProvince());
                            regionListEntity_city.setRegionId(applicationModel.getData().getCityId());
                            regionListEntity_city.setRegionName(applicationModel.getData().getCity());
                            mEtInfoAddress.setText(applicationModel.getData().getDetailAddress());
                            // Server coordinates are stored here, but the geocode started by the
                            // setText above may replace them when its result arrives.
                            addresslon = applicationModel.getData().getAddresslon();
                            addresslat = applicationModel.getData().getAddresslat();
                            mStartDate = String.valueOf(applicationModel.getData().getStartDate());
                            mTvStartTime.setText(DateUtils.formatDate(mStartDate, "yyyy-MM-dd"));
                            mEndDate = String.valueOf(applicationModel.getData().getEndDate());
                            mTvEndTime.setText(DateUtils.formatDate(mEndDate, "yyyy-MM-dd"));
                            mEtXinzi.setText(String.valueOf(applicationModel.getData().getSalary()));
                            mTvAddress.setText(applicationModel.getData().getProvince()+applicationModel.getData().getCity());
                            // Status 0 leaves everything editable. Status 1 locks the start date.
                            // Status 2 also locks the province/city picker and the detail address
                            // field.
                            if (applicationModel.getData().getStatus() == 0) {

                            } else if (applicationModel.getData().getStatus() == 1) {
                                mRlSelectStartTime.setOnClickListener(null);
                            } else if (applicationModel.getData().getStatus() == 2) {
                                mRlSelectStartTime.setOnClickListener(null);
                                mRlSelectAddress.setOnClickListener(null);
                                mEtInfoAddress.setFocusable(false);
                                mEtInfoAddress.setEnabled(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(ApplicationActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("实习申请", true);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        mGvImg = (GridView) findViewById(R.id.gv_img_agree);
        mGvImgTou = (GridView) findViewById(R.id.gv_img_tou);
        mTvCom = (TextView) findViewById(R.id.tv_com);
        mRlSelectCom = (RelativeLayout) findViewById(R.id.rl_select_com);
        mRlSelectCom.setOnClickListener(this);
        linearApplicationAgree = (LinearLayout) findViewById(R.id.linear_application_agree);
        linearApplicationTou = (LinearLayout) findViewById(R.id.linear_application_tou);
        rlSelectThirdAgree = (RelativeLayout) findViewById(R.id.rl_select_third_agree);
        rlSelectThirdTou = (RelativeLayout) findViewById(R.id.rl_select_third_tou);
        rlSelectThirdTou.setOnClickListener(this);
        rlSelectThirdAgree.setOnClickListener(this);
        tvJobThirdTou = (TextView) findViewById(R.id.tv_job_third_tou);

        tvJobThirdAgree = (TextView) findViewById(R.id.tv_job_third_agree);

        // mEtJob and mTvJob are bound to the same tv_job view; saveInfo reads the job name through
        // mTvJob.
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
        mRlSelectStartTime = (LinearLayout) findViewById(R.id.tv_start_time_ll);
        mRlSelectStartTime.setOnClickListener(this);
        mBtNext = (Button) findViewById(R.id.bt_next);
        mBtNext.setOnClickListener(this);
        mTvStartTime2 = (TextView) findViewById(R.id.tv_start_time2);
        mTvEndTime = (TextView) findViewById(R.id.tv_end_time);
        mTvEndTime2 = (TextView) findViewById(R.id.tv_end_time2);
        mRlSelectEndTime = (LinearLayout) findViewById(R.id.tv_end_time_ll);
        mRlSelectEndTime.setOnClickListener(this);
        mTvComXin = (TextView) findViewById(R.id.tv_com_xin);
        mTvComXin.setOnClickListener(this) ;
        mTvComPrompt = (TextView) findViewById(R.id.tv_com_prompt);
        mTvComPrompt.setOnClickListener(this) ;
        mTvJob = (EditText) findViewById(R.id.tv_job);
        mTvJob.setOnClickListener(this) ;
        mTvJobXin = (TextView) findViewById(R.id.tv_job_xin);
        mTvJobXin.setOnClickListener(this) ;
        mTvJobPrompt = (TextView) findViewById(R.id.tv_job_prompt);
        mTvJobPrompt.setOnClickListener(this) ;
        mTvJobTypeXin = (TextView) findViewById(R.id.tv_job_type_xin);
        mTvJobTypeXin.setOnClickListener(this) ;
        mTvJobTypePrompt = (TextView) findViewById(R.id.tv_job_type_prompt);
        mTvJobTypePrompt.setOnClickListener(this) ;
        mTextView6 = (TextView) findViewById(R.id.textView6);
        mTextView6.setOnClickListener(this) ;
        mRlSelectTeacher = (RelativeLayout) findViewById(R.id.rl_select_teacher);
        mRlSelectTeacher.setOnClickListener(this) ;
        mTextView5 = (TextView) findViewById(R.id.textView5);
        mTextView5.setOnClickListener(this) ;
        mRlSelectTeacherTel = (RelativeLayout) findViewById(R.id.rl_select_teacher_tel);
        mRlSelectTeacherTel.setOnClickListener(this) ;
        mRlZhize = (RelativeLayout) findViewById(R.id.rl_zhize);
        mRlZhize.setOnClickListener(this) ;
        mTvAddressXin = (TextView) findViewById(R.id.tv_address_xin);
        mTvAddressXin.setOnClickListener(this) ;
        mTvAddressPrompt = (TextView) findViewById(R.id.tv_address_prompt);
        mTvAddressPrompt.setOnClickListener(this) ;
        mRlSelectAddress = (RelativeLayout) findViewById(R.id.rl_select_address);
        mRlSelectAddress.setOnClickListener(this) ;
        mMvMap = (MapView) findViewById(R.id.mv_map);
        mMvMap.setOnClickListener(this) ;
        mTvStartTimePrompt = (TextView) findViewById(R.id.tv_start_time_prompt);
        mTvStartTimePrompt.setOnClickListener(this) ;
        mTvEndTimePrompt = (TextView) findViewById(R.id.tv_end_time_prompt);
        mTvEndTimePrompt.setOnClickListener(this) ;
        mEtXinzi = (EditText) findViewById(R.id.et_xinzi);
        // Each edit of the detail address starts a geocode through SouChange.
        mEtInfoAddress.addTextChangedListener(new SouChange());
        // The planned internship dates shown as hints come from SpTools under planStartTime and
        // planEndTime.
        mTvStartTime2.setText("实习计划开始时间：" + DateUtils.formatDate(SpTools.getString(this, "planStartTime", ""), "yyyy-MM-dd"));
        mTvEndTime2.setText("实习计划结束时间：" + DateUtils.formatDate(SpTools.getString(this, "planEndTime", ""), "yyyy-MM-dd"));
        initDate();
    }

    /**
     * 详细地址变化时按省市加地址进行地理编码
     */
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
            // Sends one asynchronous geocode for every text change. The query joins the province
            // name, city name and trimmed detail text, and the city name is passed as the search
            // city. Results arrive in onGeocodeSearched.
            String trim = mEtInfoAddress.getText().toString().trim();
            GeocodeQuery query = new GeocodeQuery(regionListEntity.getRegionName() + regionListEntity_city.getRegionName() + trim, regionListEntity_city.getRegionName());

            geocoderSearch.getFromLocationNameAsyn(query);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            Bundle extras = intent.getExtras();
            mTvCom.setText(extras.getString("text"));
            enpId = extras.getString("id");
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select_com:
                Intent intent = new Intent(this, SelectCompanyActivity.class);
                intent.putExtra("code", 1);
                startActivityForResult(intent, SELECT_COM);
                break;
            case R.id.bt_next:

                submit();
                break;
            case R.id.rl_select_job_type:

                TUtils.hideSystemKeyboard(context, v);


                // Fetches the job-type tree on every tap. The picker appears only when the
                // response arrives.
                getType();
                break;
            case R.id.tv_start_time_ll:

                TUtils.hideSystemKeyboard(context, v);
                // pvCustomTime and pvCustomTimeEnd already exist because initDate built them.
                pvCustomTime.show();
                break;
            case R.id.tv_end_time_ll:

                TUtils.hideSystemKeyboard(context, v);
                pvCustomTimeEnd.show();
                break;
            case R.id.rl_select_address:
                TUtils.hideSystemKeyboard(context, v);

                // Like getType, this fetches the region list on each tap and shows the picker from
                // the response.
                initPro();
                break;
            case R.id.rl_select_third_agree:
                Intent mIntent = new Intent(ApplicationActivity.this, SelectAgreeActivity.class);
                mIntent.putExtra("code", 2);
                startActivityForResult(mIntent, SELECT_AGREEN);
                break;
            case R.id.rl_select_third_tou:
                Intent aIntent = new Intent(ApplicationActivity.this, SelectAgreeActivity.class);
                aIntent.putExtra("code", 3);
                startActivityForResult(aIntent, SELECT_AGREEN);


                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        switch (requestCode) {
            case SELECT_COM:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    mTvCom.setText(extras.getString("text"));
                    enpId = extras.getString("id");
                }
                break;
            case SELECT_AGREEN:
                if (data != null) {
                    // The returned "code" says which screen answered (2 or 3), and "type" says yes
                    // or no. A yes shows the matching photo section, and a no hides it.
                    int code = data.getIntExtra("code", 0);
                    boolean type = data.getBooleanExtra("type", false);
                    if (code == 2) {
                        if (type) {
                            tvJobThirdAgree.setText("已签订");
                            linearApplicationAgree.setVisibility(View.VISIBLE);
                        } else {
                            tvJobThirdAgree.setText("未签订");
                            linearApplicationAgree.setVisibility(View.GONE);
                        }
                    } else if (code == 3) {
                        if (type) {
                            tvJobThirdTou.setText("已投保");
                            linearApplicationTou.setVisibility(View.VISIBLE);
                        } else {
                            tvJobThirdTou.setText("未投保");
                            linearApplicationTou.setVisibility(View.GONE);
                        }
                    }

                }
                break;
            // The viewer returns the remaining real paths, which replace the list. For example,
            // deleting one of three images gives two paths plus the sentinel again, restoring the
            // add tile.
            case 101:
                if (data != null) {
                    ArrayList<String> arrayList = data.getStringArrayListExtra("list");
                    mImages2.clear();
                    mImages2.addAll(arrayList);
                    if (mImages2.size() < imageMax) {
                        mImages2.add(addImg);
                    }
                    imageAdapter2.notifyDataSetChanged();
                }
                break;
            case 102:
                if (data != null) {
                    ArrayList<String> arrayList = data.getStringArrayListExtra("list");
                    mImagesTou2.clear();
                    mImagesTou2.addAll(arrayList);
                    if (mImagesTou2.size() < imageMax) {
                        mImagesTou2.add(addImg);
                    }
                    imageAdapterTou2.notifyDataSetChanged();
                }
                break;
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时调用mMapView.onResume()
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时调用mMapView.onPause()
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在activity执行onDestroy时调用mMapView.onDestroy()
        mMapView.onDestroy();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState(outState)
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Resets the counters and URL strings, then queues each local image for compression and
     * upload. Remote "http" paths and the sentinel are skipped. Each total is raised before its
     * upload starts, so it is already final when the later callbacks compare it with the upload
     * count. The dialog stays up until saveInfo or a failure hides it.
     */
    private void submit() {
        showDialog("实习申请提交中...");
        total2 = 0;
        uploadTotal2 = 0;
        totalTou2 = 0;
        uploadTotalTou2 = 0;
        mPicUrl2 = "";
        mPicTouUrl2 = "";
        for (int i = 0; i < mImages2.size(); i++) {
            String path = mImages2.get(i);
            if (!path.startsWith("http") && !path.startsWith(addImg)) {
                total2++;
                compressHeadImg(1, path);
            }
        }
        for (int i = 0; i < mImagesTou2.size(); i++) {
            String path = mImagesTou2.get(i);
            if (!path.startsWith("http") && !path.startsWith(addImg)) {
                totalTou2++;
                compressHeadImg(2, path);

            }
        }

        // 没有需要上传的本地图片时直接提交
        if (total2 == 0 && totalTou2 == 0) {
            saveInfo();
        }


    }


    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast and
     * hideDialog. It runs only after the photo uploads, so images are uploaded even when the form
     * is later rejected.
     */
    protected void saveInfo() {
        String com = mTvCom.getText().toString().trim();
        if (TextUtils.isEmpty(com)) {
            Toast.makeText(ApplicationActivity.this, "实习企业不能为空", Toast.LENGTH_SHORT).show();
            hideDialog();
            return;
        }
        String job = mTvJob.getText().toString().trim();
        if (TextUtils.isEmpty(job)) {
            Toast.makeText(ApplicationActivity.this, "实习岗位不能为空", Toast.LENGTH_SHORT).show();
            hideDialog();
            return;
        }
        if (jobLargeTypeId.equals("")) {
            Toast.makeText(ApplicationActivity.this, "岗位类别不能为空", Toast.LENGTH_SHORT).show();
            hideDialog();
            return;
        }
        String teacher = mEtTeacher.getText().toString().trim();
        String tel = mEtTeacherTel.getText().toString().trim();
        // The supervisor phone is optional and is checked with Utils.isTel only when something was
        // entered.
        if (!TextUtils.isEmpty(tel)) {
            if (!Utils.isTel(tel)) {
                Toast.makeText(ApplicationActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                hideDialog();
                return;
            }
        }
        String zhize = mEtZhize.getText().toString().trim();

        String address = mEtInfoAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(ApplicationActivity.this, "请输入详细地址", Toast.LENGTH_SHORT).show();
            hideDialog();
            return;
        }
        // regionListEntity starts as a blank entity, so this passes only after a province is
        // picked in the region picker or loaded by getData.
        if (regionListEntity == null || TextUtils.isEmpty(regionListEntity.getRegionName())) {
            Toast.makeText(ApplicationActivity.this, "请选择省市", Toast.LENGTH_SHORT).show();
            hideDialog();
            return;
        }

        if (mStartDate.equals("")) {
            Toast.makeText(ApplicationActivity.this, "请选择实习计划开始日期", Toast.LENGTH_SHORT).show();
            hideDialog();
            return;
        }
        if (mEndDate.equals("")) {
            Toast.makeText(ApplicationActivity.this, "请选择实习计划结束日期", Toast.LENGTH_SHORT).show();
            hideDialog();
            return;
        }

        String xinzi = mEtXinzi.getText().toString().trim();
        if (TextUtils.isEmpty(xinzi)) {
            Toast.makeText(ApplicationActivity.this, "请输入薪资", Toast.LENGTH_SHORT).show();
            hideDialog();
            return;
        }
        // The salary is parsed as a double. 50000 itself is accepted and 50000.01 is rejected.
        if (Double.parseDouble(xinzi) > 50000) {
            Toast.makeText(ApplicationActivity.this, "输入的薪资不能大于50000", Toast.LENGTH_SHORT).show();
            hideDialog();
            return;
        }

        // Placeholder "-1" job-type ids are sent as empty strings. Dates are sent as yyyy-MM-dd,
        // and the photo URL lists keep their trailing commas.
        String path = Utils.MVISITURL + "/app/applicationService/addPracticeApplication";
        OkGo.post(path).tag(this)//
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")//
                .params("enpId", enpId)//
                .params("enpName", com)//
                .params("jobName", job)//
                .params("jobLargeTypeId", jobLargeTypeId.equals("-1") ? "" : jobLargeTypeId)//
                .params("jobMiddleTypeId", jobMiddleTypeId.equals("-1") ? "" : jobMiddleTypeId)//
                .params("jobSmallTypeId", jobSmallTypeId.equals("-1") ? "" : jobSmallTypeId)//
                .params("enpTeacher", teacher)//
                .params("enpTeacherTel", tel)//
                .params("jobDuty", zhize)//
                .params("proId", regionListEntity.getRegionId())//
                .params("province", regionListEntity.getRegionName())//
                .params("cityId", regionListEntity_city.getRegionId())//
                .params("city", regionListEntity_city.getRegionName())//
                .params("detailAddress", address)//
                .params("addresslon", addresslon)//
                .params("addresslat", addresslat)//
                .params("startDate", DateUtils.formatDate(mStartDate, "yyyy-MM-dd"))//
                .params("endDate", DateUtils.formatDate(mEndDate, "yyyy-MM-dd"))//
                .params("salary", xinzi)//
                .params("picURL0", mPicUrl2)//
                .params("picURL1", mPicTouUrl2)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(ApplicationActivity.this, s)) {
                            Toast.makeText(ApplicationActivity.this, "提交申请成功", Toast.LENGTH_SHORT).show();
                            // On success it opens RecordActivity and finishes this screen, so the
                            // back button does not return to the submitted form.
                            startActivity(new Intent(getApplicationContext(), RecordActivity.class));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(ApplicationActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        // onAfter runs after both success and error, so the submit dialog is
                        // always dismissed here.
                        super.onAfter(s, e);
                        hideDialog();

                    }
                });
    }


    /**
     * Turns the flat job-type list from the server into the three parallel lists that
     * OptionsPickerView needs, then builds and shows the picker.
     */
    public void getType() {

        OkGo.post(Utils.MVISITURL + "/app/commonUtilService/getjobType").tag(this)//
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        if (Utils.ifResult(ApplicationActivity.this, s)) {
                            JobTypeMode jobTypeMode = JSON.parseObject(s, JobTypeMode.class);
                            ArrayList<JobTypeMode.DataEntity.JobTypeListEntity> one = new ArrayList<>();
                            ArrayList<JobTypeMode.DataEntity.JobTypeListEntity> two = new ArrayList<>();
                            ArrayList<JobTypeMode.DataEntity.JobTypeListEntity> three = new ArrayList<>();
                            options1Items.clear();
                            options2Items.clear();
                            options3Items.clear();

                            for (JobTypeMode.DataEntity.JobTypeListEntity pro : jobTypeMode.getData().getJobTypeList()) {
                                // type 0, 1 and 2 mark the first, second and third levels, and
                                // entries of any other type are dropped. Only first-level entries
                                // go straight into options1Items.
                                if (pro.getType() == 0) {
                                    one.add(pro);
                                    options1Items.add(pro);
                                } else if (pro.getType() == 1) {
                                    two.add(pro);
                                } else if (pro.getType() == 2) {
                                    three.add(pro);
                                }
                            }


                            // options2Items gets one list per first-level entry, in the same
                            // order, holding the second-level entries whose parentId equals its
                            // jobTypeId.
                            for (JobTypeMode.DataEntity.JobTypeListEntity pro : one) {
                                ArrayList<JobTypeMode.DataEntity.JobTypeListEntity> twotext = new ArrayList<>();
                                for (JobTypeMode.DataEntity.JobTypeListEntity pro2 : two) {
                                    if (pro.getJobTypeId() == pro2.getParentId()) {
                                        twotext.add(pro2);
                                    }
                                }
                                // A first-level type with no children gets a single placeholder
                                // (id -1, empty name) so the second column is never empty.
                                if (twotext.size() == 0) {
                                    JobTypeMode.DataEntity.JobTypeListEntity obj1 = new JobTypeMode.DataEntity.JobTypeListEntity();
                                    obj1.setParentId(-1);
                                    obj1.setType(-1);
                                    obj1.setJobTypeId(-1);
                                    obj1.setJobTypeName("");
                                    twotext.add(obj1);
                                }
                                options2Items.add(twotext);
                            }


                            // For each first-level entry, this walks the second-level entries with
                            // the same filter and order as above, so the third-level lists line up
                            // index by index with options2Items. A second-level entry without
                            // children again gets a -1 placeholder.
                            for (JobTypeMode.DataEntity.JobTypeListEntity pro : one) {
                                ArrayList<ArrayList<JobTypeMode.DataEntity.JobTypeListEntity>> threetext = new ArrayList<>();
                                for (JobTypeMode.DataEntity.JobTypeListEntity pro2 : two) {
                                    ArrayList<JobTypeMode.DataEntity.JobTypeListEntity> threetext2 = new ArrayList<>();
                                    if (pro.getJobTypeId() == pro2.getParentId()) {
                                        for (JobTypeMode.DataEntity.JobTypeListEntity pro3 : three) {
                                            if (pro2.getJobTypeId() == pro3.getParentId()) {
                                                threetext2.add(pro3);
                                            }
                                        }
                                        if (threetext2.size() == 0) {
                                            JobTypeMode.DataEntity.JobTypeListEntity obj1 = new JobTypeMode.DataEntity.JobTypeListEntity();
                                            obj1.setParentId(-1);
                                            obj1.setType(-1);
                                            obj1.setJobTypeId(-1);
                                            obj1.setJobTypeName("");
                                            threetext2.add(obj1);
                                        }
                                        threetext.add(threetext2);
                                    }
                                }
                                // A first-level type without children gets its second level's placeholder on the third level too.
                                if (threetext.size() == 0) threetext.add(options2Items.get(options3Items.size()));

                                // options3Items gains exactly one entry per first-level type, so
                                // its size before this add is the current first-level index. For
                                // example, at the third first-level type options2Items.get(2)
                                // supplies the placeholder list reused above.
                                options3Items.add(threetext);
                            }
                            // The picker is rebuilt each time so it always uses the freshly filled
                            // lists.
                            initOptionPicker();
                            pvOptions.show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(ApplicationActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });


    }

    private OptionsPickerView pvOptions;
    /**
     * Shape: options1Items[i] is a first-level type, options2Items[i][j] is its j-th child, and
     * options3Items[i][j][k] is that child's k-th child or placeholder.
     */
    private ArrayList<JobTypeMode.DataEntity.JobTypeListEntity> options1Items = new ArrayList();
    private ArrayList<ArrayList<JobTypeMode.DataEntity.JobTypeListEntity>> options2Items = new ArrayList();
    private ArrayList<ArrayList<ArrayList<JobTypeMode.DataEntity.JobTypeListEntity>>> options3Items = new ArrayList();

    private void initOptionPicker() {


        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Picking a placeholder stores "-1", which saveInfo sends as empty. The shown text
                // joins the three names, and a placeholder adds an empty name.
                if (options1 != -1 && options2 != -1 && options3 != -1) {
                    jobLargeTypeId = String.valueOf(options1Items.get(options1).getJobTypeId());
                    jobMiddleTypeId = String.valueOf(options2Items.get(options1).get(options2).getJobTypeId());
                    jobSmallTypeId = String.valueOf(options3Items.get(options1).get(options2).get(options3).getJobTypeId());
                    mTvJobType.setText(options1Items.get(options1).getJobTypeName() + options2Items.get(options1).get(options2).getJobTypeName() + options3Items.get(options1).get(options2).get(options3).getJobTypeName());

                }
            }
        }).setTitleText("岗位类别").setContentTextSize(20).setDividerColor(Color.GREEN).setSelectOptions(0, 1).setBgColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#EEEEEE")).setTitleColor(Color.parseColor("#666666")).setCancelColor(Color.parseColor("#666666"))
                .setSubmitColor(Color.parseColor("#24AD9D")).setTextColorCenter(Color.BLACK).isCenterLabel(false).setLabels("", "", "").build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);

    }


    private TimePickerView pvCustomTime;


    /**
     * 自定义布局的开始日期选择滚轮
     */
    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23, 11, 11, 11);//起始时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28, 11, 11, 11);//结束时间

        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = DateUtils.getTime(date, "yyyy-MM-dd");
                mTvStartTime.setText(time);
                // A start date is stored as the timestamp of 00:00:00 on the chosen day.
                mStartDate = Utils.date2TimeStamp(time + " 00:00:00");
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        TextView textView = (TextView) v.findViewById(R.id.textView8);
                        textView.setText("开始日期");
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheel's date to onTimeSelect before the
                                // picker closes. The cancel button only closes it.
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
                //只显示年月日
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setLabel("年", "月", "日", "时", "分", "")
                .setDividerColor(Color.RED)
                .setOutSideCancelable(false)
                .build();

    }

    private TimePickerView pvCustomTimeEnd;

    /**
     * Same setup as initCustomTimePicker, but it writes the end date and its own label.
     */
    private void initCustomTimePicker2() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23, 11, 11, 11);//起始时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28, 11, 11, 11);//结束时间

        //时间选择器 ，自定义布局
        pvCustomTimeEnd = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = DateUtils.getTime(date, "yyyy-MM-dd");
                mTvEndTime.setText(time);
                // The end date is stored as 23:59:59 of the chosen day, so the whole last day is
                // inside the range.
                mEndDate = Utils.date2TimeStamp(time + " 23:59:59");
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        TextView textView = (TextView) v.findViewById(R.id.textView8);
                        textView.setText("结束日期");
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
                //只显示年月日
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setLabel("年", "月", "日", "时", "分", "")
                .setDividerColor(Color.RED)
                .setOutSideCancelable(false)
                .build();
    }


    /**
     * The chosen province and city. They start as blank entities and are replaced by picker
     * selection or filled field by field in getData. saveInfo sends their ids and names.
     */
    private ProAndCityModel.DataEntity.RegionListEntity regionListEntity = new ProAndCityModel.DataEntity.RegionListEntity();
    private ProAndCityModel.DataEntity.RegionListEntity regionListEntity_city = new ProAndCityModel.DataEntity.RegionListEntity();
    private OptionsPickerView pvOptionsPro;
    /**
     * mCitys[i] holds the cities of mPros[i], in the same order, as required by the two-level
     * setPicker.
     */
    private ArrayList<ProAndCityModel.DataEntity.RegionListEntity> mPros = new ArrayList();
    private ArrayList<ArrayList<ProAndCityModel.DataEntity.RegionListEntity>> mCitys = new ArrayList();


    /**
     * Rebuilt after every region fetch. Choosing a city does not start a geocode by itself; the
     * next address edit uses the new names.
     */
    private void initOptionPickerPro() {
        pvOptionsPro = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (options1 != -1 && options2 != -1) {
                    regionListEntity = mPros.get(options1);

                    regionListEntity_city = mCitys.get(options1).get(options2);


                    mTvAddress.setText(mPros.get(options1).getRegionName() + mCitys.get(options1).get(options2).getRegionName());
                    // After a region is chosen, the detail address hint turns red to prompt for
                    // the rest of the address.
                    mEtInfoAddress.setHintTextColor(Color.parseColor("#cc0000"));

                }
            }
        }).setTitleText("城市选择").setContentTextSize(20).setDividerColor(Color.GREEN).setSelectOptions(0, 1).setBgColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#EEEEEE")).setTitleColor(Color.parseColor("#666666")).setCancelColor(Color.parseColor("#666666"))
                .setSubmitColor(Color.parseColor("#24AD9D")).setTextColorCenter(Color.BLACK).isCenterLabel(false).setLabels("", "", "").build();
        pvOptionsPro.setPicker(mPros, mCitys);

    }

    /**
     * Splits the flat region list into provinces and per-province city lists, then builds and
     * shows the picker.
     */
    private void initPro() {
        OkGo.post(Utils.MVISITURL + "/app/commonUtilService/getProAndCity").tag(this)//
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        if (Utils.ifResult(ApplicationActivity.this, s)) {
                            ProAndCityModel jobTypeMode = JSON.parseObject(s, ProAndCityModel.class);
                            ArrayList<ProAndCityModel.DataEntity.RegionListEntity> one = new ArrayList<>();
                            ArrayList<ProAndCityModel.DataEntity.RegionListEntity> two = new ArrayList<>();
                            mPros.clear();
                            mCitys.clear();

                            for (ProAndCityModel.DataEntity.RegionListEntity pro : jobTypeMode.getData().getRegionList()) {
                                // Type "1" marks provinces and "2" marks cities; other types are
                                // dropped.
                                if (pro.getType().equals("1")) {
                                    one.add(pro);
                                    mPros.add(pro);
                                } else if (pro.getType().equals("2")) {
                                    two.add(pro);
                                }
                            }


                            for (ProAndCityModel.DataEntity.RegionListEntity pro : one) {
                                ArrayList<ProAndCityModel.DataEntity.RegionListEntity> twotext = new ArrayList<>();
                                for (ProAndCityModel.DataEntity.RegionListEntity pro2 : two) {
                                    // A city belongs to a province when its parentId equals the
                                    // province's regionId.
                                    if (pro.getRegionId() == pro2.getParentId()) {
                                        twotext.add(pro2);
                                    }
                                }
                                // A province with no cities gets one blank placeholder (id -1) so
                                // the city column is never empty.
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
                        Toast.makeText(ApplicationActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });


    }


    private GoogleApiClient client;

    /**
     * Describes this screen as a completed view action for the App Indexing API.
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

        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        if (rCode == 1000) {
            if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude()), 15));
                geoMarker.setPosition(new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude()));
                addresslon = String.valueOf(address.getLatLonPoint().getLongitude());
                addresslat = String.valueOf(address.getLatLonPoint().getLatitude());
            } else {

                Toast.makeText(this, "对不起你输入的地址有误", 1).show();
            }
        } else {
            Toast.makeText(this, "查询失败：" + rCode, 1).show();
        }
    }

    /**
     * Returns the SHA-1 of the first signing certificate as uppercase hex, with each byte padded
     * to two digits (0x0A gives "A", then "0A"). It returns "" if the package or the algorithm
     * cannot be found.
     */
    public String getsHA1(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(),
                            PackageManager.GET_SIGNATURES);
            byte[] cert = packageInfo.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                String appendString = Integer.toHexString(0xFF & publicKey[i]).toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
            }
            return hexString.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
