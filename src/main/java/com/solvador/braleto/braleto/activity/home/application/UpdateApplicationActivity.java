/*
 * Edits an existing internship application: it loads the record named by the "id" extra, fills the
 * form, and posts the changed fields back to the server. initView binds the views and calls
 * initDate, which builds the date pickers and photo grids and then calls getData; getData's
 * response in turn calls getTypeset to turn the stored job type IDs into a label. Province, city
 * and job type come from server lists shown in cascading pickers. Each edit of the detail address
 * triggers a geocode lookup that moves the map marker and refreshes the coordinates. Submitting
 * first uploads any newly picked local photos, and saveInfo runs only after every upload has
 * reported back.
 */
package com.solvador.braleto.braleto.activity.home.application;

import android.content.Intent;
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
import com.solvador.braleto.braleto.activity.BaseTitleSelectPermissionActivity;
import com.solvador.braleto.braleto.activity.bgzj.FileUtils;
import com.solvador.braleto.braleto.activity.bgzj.ImageAdapter;
import com.solvador.braleto.braleto.activity.home.application.other.SelectCompanyActivity;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as its own click listener for the form rows and as the geocode listener, so onClick and
 * onGeocodeSearched receive the events from the views and from the search object set up in
 * onCreate.
 */
public class UpdateApplicationActivity extends BaseTitleSelectPermissionActivity implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Request codes for startActivityForResult. onActivityResult switches on these together with
     * 101 and 102, which the two photo grids use for the image viewer, so all four values must
     * stay distinct.
     */
    private static final int SELECT_COM = 1;
    private static final int SELECT_AGREEN = 2;
    private GridView mGvImg, mGvImgTou;
    private TextView mTvCom;
    private RelativeLayout mRlSelectCom;
    private EditText mEtJob;
    private EditText mTvJob;
    private RelativeLayout mRlSelectGangwei;
    /**
     * Containers for the agreement and insurance photo grids. Each is shown only while its status
     * label reads as signed or insured, which is set either from the loaded photos or from the
     * SelectAgreeActivity result.
     */
    private LinearLayout linearApplicationAgree, linearApplicationTou;
    private TextView tvJobThirdTou, tvJobThirdAgree;
    private RelativeLayout rlSelectThirdTou, rlSelectThirdAgree;
    private TextView mTvJobType;
    private RelativeLayout mRlSelectJobType;
    private EditText mEtTeacher;
    private EditText mEtTeacherTel;
    private TextView mTvAddress;
    private EditText mEtInfoAddress;
    private TextView mTvStartTime, mTvStartTime2;
    private Button mBtNext;
    private TextView mTvEndTime, mTvEndTime2;
    private RelativeLayout mRlSelectStartTime;
    private RelativeLayout mRlSelectEndTime;
    private EditText mEtXinzi, mEtZhize;
    private TextView mTvComXin, mTvComPrompt, mTvJobXin, mTvJobPrompt, mTvAddressXin, mTvAddressPrompt;
    private TextView mTvJobTypeXin, mTvJobTypePrompt;
    private TextView mTextView6, mTextView5;
    private RelativeLayout mRlSelectTeacher, mRlSelectTeacherTel, mRlZhize;
    private TextView mTvEndTimeXin, mTvEndTimePrompt, mTvStartTimeXin, mTvStartTimePrompt;


    private RelativeLayout mRlSelectAddress;
    private String location;

    /**
     * Job category IDs for the three levels, kept as strings and filled from the loaded
     * application or from the picker. The value "-1" marks a placeholder level with no real
     * category and is sent as an empty string. An empty large ID blocks saving.
     */
    private String jobLargeTypeId = "";
    private String jobMiddleTypeId = "";
    private String jobSmallTypeId = "";
    //选择的开始时间
    private String mStartDate = "";
    //选择的结束时间
    private String mEndDate = "";
    //地理位置经纬度
    private String addresslon = "";
    /**
     * Set from the loaded application and overwritten by each successful geocode result; saveInfo
     * sends both strings as they are.
     */
    private String addresslat = "";
    private String city;
    /**
     * Company ID as a string, taken from the loaded application or from the "id" extra that
     * SelectCompanyActivity returns. saveInfo sends it together with the company name shown in
     * mTvCom.
     */
    private String enpId = "";

    /**
     * Shared with SouChange, which issues a query on every address edit; results come back to
     * onGeocodeSearched because this activity is registered as its listener.
     */
    private GeocodeSearch geocoderSearch;
    private GoogleApiClient client;
    //地图
    private UiSettings mUiSettings;
    private AMap aMap = null;
    /**
     * The single marker this activity places on the map; onGeocodeSearched only moves it and never
     * adds another one.
     */
    private Marker geoMarker;
    private MapView mMapView = null;

    /**
     * Photo lists for the agreement grid and the insurance grid. Each entry is an http URL already
     * stored on the server, a local file path the user picked, or the addImg sentinel. The
     * sentinel is added only at the end, and only while the list holds fewer than imageMax
     * entries.
     */
    private List<String> mImages2 = new ArrayList<>();
    private List<String> mImagesTou2 = new ArrayList<>();
    private ImageAdapter imageAdapter2, imageAdapterTou2;
    private int imageMax = 3;
    /**
     * Sentinel entry. Tapping an entry equal to it opens the photo picker instead of the viewer,
     * and both submit and saveInfo skip it when collecting photos.
     */
    private String addImg = "add";
    // 1协议照片，2投保照片
    private int clickIndex = -1;

    private double latitude;
    private double longitude;

    /**
     * Registers the activity with CacheActivity only if it is not already listed, so the same
     * instance is never added twice. The map view needs onCreate with the saved state before
     * getMap is used.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (!CacheActivity.activityList.contains(this))
            CacheActivity.addActivity(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_application_update);

        mMapView = (MapView) findViewById(R.id.mv_map);
        mMapView.onCreate(savedInstanceState);
        //初始化地图控制器对象
        if (aMap == null) {
            // The marker is anchored at its centre (0.5, 0.5), so later setPosition calls place
            // its middle on the geocoded point rather than its corner.
            aMap = mMapView.getMap();
            geoMarker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory
                            .defaultMarker(240.0f)));
        }

        //获取地理编码搜索对象·1
        geocoderSearch = new GeocodeSearch(this);
        //设置监听·2
        geocoderSearch.setOnGeocodeSearchListener(this);
        // Zoom buttons are hidden on the map; the camera is moved only by onGeocodeSearched, which
        // animates to a fixed zoom of 15.
        mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
        mUiSettings.setZoomControlsEnabled(false);//隐藏放大缩小按钮
        // Built here so it exists before the first onStart, which connects it; onStop disconnects
        // it.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * Builds both date pickers before anything can open them, attaches the photo adapters to the
     * two lists, and wires both grids. getData runs last so the pickers and grids already exist
     * when its response fills the form and the photo lists.
     */
    protected void initDate() {

        //初始化日期选择器
        initCustomTimePicker();
        initCustomTimePicker2();

        //照片
        imageAdapter2 = new ImageAdapter(context, mImages2);
        imageAdapterTou2 = new ImageAdapter(context, mImagesTou2);
        mGvImg.setAdapter(imageAdapter2);
        mGvImgTou.setAdapter(imageAdapterTou2);
        mGvImgTou.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickIndex = 2;
                // Tapping the sentinel opens the picker with room for the remaining slots. With
                // one photo plus the sentinel the size is 2, so 3 - 2 + 1 = 2 more photos may be
                // chosen, because the sentinel itself will be replaced by the picks.
                String path = mImagesTou2.get(position);
                if (path.equals(addImg)) {
                    selectImagePermission(imageMax - mImagesTou2.size() + 1);
                } else {
                    // The viewer receives only real photos. Because the sentinel can only be last,
                    // a tapped photo's position in the full list equals its index in this filtered
                    // list. The edited list comes back under request code 102.
                    ArrayList<String> img = new ArrayList<>(3);
                    for (String p : mImagesTou2) {
                        if (!p.equals(addImg)) {
                            img.add(p);
                        }
                    }
                    Intent intent = new Intent(context, LookImagesActivity.class);
                    intent.putExtra("index", position);
                    intent.putExtra("list", img);
                    startActivityForResult(intent, 102);
                }
            }
        });
        // Same flow as the insurance grid, but for agreement photos, with clickIndex 1 and request
        // code 101 for the viewer result.
        mGvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickIndex = 1;
                String path = mImages2.get(position);
                if (path.equals(addImg)) {
                    selectImagePermission(imageMax - mImages2.size() + 1);
                } else {
                    ArrayList<String> img = new ArrayList<>(3);
                    for (String p : mImages2) {
                        if (!p.equals(addImg)) {
                            img.add(p);
                        }
                    }
                    Intent intent = new Intent(context, LookImagesActivity.class);
                    intent.putExtra("index", position);
                    intent.putExtra("list", img);
                    startActivityForResult(intent, 101);
                }
            }
        });

        getData();

    }

    /**
     * Receives photos chosen through the picker. It drops the last entry, which is the sentinel
     * because the picker opens only from a sentinel tap, appends the new paths, and re-adds the
     * sentinel only while fewer than imageMax entries remain. Example: [p1, add] plus two picks
     * gives [p1, a, b], which is full, so no sentinel is added.
     */
    @Override
    protected void backImage(List<String> photos) {
        super.backImage(photos);
        if (photos != null && photos.size() > 0) {
            if (clickIndex == 1) {
                mImages2.remove(mImages2.size() - 1);
                mImages2.addAll(photos);
                if (mImages2.size() < imageMax)
                    mImages2.add(addImg);
                imageAdapter2.notifyDataSetChanged();
            } else if (clickIndex == 2) {
                mImagesTou2.remove(mImagesTou2.size() - 1);
                mImagesTou2.addAll(photos);
                if (mImagesTou2.size() < imageMax)
                    mImagesTou2.add(addImg);
                imageAdapterTou2.notifyDataSetChanged();
            }
        }
    }

    /**
     * Compresses one local image into the app's files directory; files below the size threshold of
     * 200 are left as they are. The result is uploaded under the same code (1 agreement, 2
     * insurance). On a compression error the dialog is hidden and no upload happens, so the
     * counters in uploadImg never reach their totals and saveInfo is not called for that
     * submission.
     */
    protected void compressHeadImg(final int code, String path) {
        Logger.t("压缩前：" + new File(path).length());
        Luban.with(context)
                .load(path)
                .ignoreBy(200)
                .setTargetDir(context.getFilesDir().getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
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
     * Sends the file as base64 with a generated name. On success it appends the returned picUrl
     * plus a comma to the string for its code and increments that code's counter. saveInfo runs
     * once both counters equal the totals set in submit: with two agreement uploads and one
     * insurance upload, the third successful response triggers it. A failed or unparseable
     * response only hides the dialog.
     */
    private void uploadImg(final int code, File file) {
        //base64后的结果
        String tp = FileUtils.fileToBase64(file);

        // The name joins "android", the stored phone, the current time in milliseconds and the
        // file's extension, so two names from the same user clash only if they are built in the
        // same millisecond.
        String imgName = "android" + SpTools.getString(context, "tel", "") + String.valueOf(System.currentTimeMillis()) + "." + FileUtils.fileNamePostfix(file.getPath());//文件名

        OkGo.<String>post(Utils.MVISITURL + "/app/appInternshipReportService/uploadPicComm")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(context, "token", "") + "\",\"userName\":\"" + SpTools.getString(context, "tel", "") + "\"}")
                .params("type", 0)
                .params("schoolId", SpTools.getString(context, "schoolId", ""))
                .params("stuId", SpTools.getString(context, "studentId", ""))
                .params("base64Img", tp)
                .params("fileName", imgName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(context, s)) {
                            try {
                                JSONObject object = new JSONObject(s);
                                String picUrl = object.getString("picUrl");
                                //1协议照片，2投保照片
                                if (code == 1) {
                                    mPicUrl2 = mPicUrl2 + picUrl + ",";
                                    uploadTotal2++;
                                    if (total2 == uploadTotal2 && totalTou2 == uploadTotalTou2)
                                        saveInfo();
                                } else if (code == 2) {
                                    mPicTouUrl2 = mPicTouUrl2 + picUrl + ",";
                                    uploadTotalTou2++;
                                    if (total2 == uploadTotal2 && totalTou2 == uploadTotalTou2)
                                        saveInfo();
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
                        dialog.dismiss();
                        Toast.makeText(context, "服务器异常", Toast.LENGTH_SHORT).show();
                        hideDialog();
                    }
                });
    }

    /**
     * Application ID from the launching intent. getData sets it and saveInfo sends it back as
     * appId, so the update targets the record that was loaded.
     */
    String id = "";

    /**
     * Loads the application, copies each field into the form and the backing fields, locks fields
     * according to status, rebuilds both photo lists from the six picture URLs, and then asks
     * getTypeset for the job type label. When the result check fails, nothing is filled and
     * getTypeset is not called.
     */
    private void getData() {
        id = getIntent().getStringExtra("id");
        OkGo.<String>post(Utils.MVISITURL + "/app/applicationService/toUpdPracticeApplication")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("appId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(UpdateApplicationActivity.this, s)) {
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
                            // The province and city entities are filled before the detail address
                            // is set, because setting that text fires SouChange, and its geocode
                            // query reads their names.
                            regionListEntity.setRegionId(applicationModel.getData().getProId());
                            regionListEntity.setRegionName(applicationModel.getData().getProvince());
                            regionListEntity_city.setRegionId(applicationModel.getData().getCityId());
                            regionListEntity_city.setRegionName(applicationModel.getData().getCity());
                            mEtInfoAddress.setText(applicationModel.getData().getDetailAddress());
                            // These are the stored coordinates. The geocode request started by the
                            // setText above completes asynchronously and, if it finds a match,
                            // replaces them.
                            addresslon = applicationModel.getData().getAddresslon();
                            addresslat = applicationModel.getData().getAddresslat();
                            // The dates keep the server's form so they can be resubmitted
                            // unchanged; only the text views show them formatted as yyyy-MM-dd.
                            mStartDate = String.valueOf(applicationModel.getData().getStartDate());
                            mTvStartTime.setText(DateUtils.formatDate(mStartDate, "yyyy-MM-dd"));
                            mEndDate = String.valueOf(applicationModel.getData().getEndDate());
                            mTvEndTime.setText(DateUtils.formatDate(mEndDate, "yyyy-MM-dd"));

                            mEtXinzi.setText(String.valueOf(applicationModel.getData().getSalary()));

                            mTvAddress.setText(applicationModel.getData().getProvince() + applicationModel.getData().getCity());


                            // Status 0 leaves every field editable. Status 1 locks the start date
                            // by removing its row listener. Status 2 also locks the province and
                            // city row and disables the detail address field.
                            if (applicationModel.getData().getStatus() == 0) {
                            } else if (applicationModel.getData().getStatus() == 1) {
                                mRlSelectStartTime.setOnClickListener(null);
                            } else if (applicationModel.getData().getStatus() == 2) {
                                mRlSelectStartTime.setOnClickListener(null);
                                mRlSelectAddress.setOnClickListener(null);
                                mEtInfoAddress.setFocusable(false);
                                mEtInfoAddress.setEnabled(false);
                            }


                            // Picture URLs 1 to 3 belong to the agreement and 4 to 6 to the
                            // insurance. A non-empty first URL of either group sets that group's
                            // label to signed or insured and shows its grid. After each group the
                            // sentinel is appended only if the group has fewer than three entries.
                            if (applicationModel.getData().getPicURL1() != null && !applicationModel.getData().getPicURL1().equals("")) {
                                tvJobThirdAgree.setText("已签订");
                                linearApplicationAgree.setVisibility(View.VISIBLE);
                                mImages2.add(applicationModel.getData().getPicURL1());
                            }

                            if (applicationModel.getData().getPicURL2() != null && !applicationModel.getData().getPicURL2().equals("")) {
                                mImages2.add(applicationModel.getData().getPicURL2());
                            }
                            if (applicationModel.getData().getPicURL3() != null && !applicationModel.getData().getPicURL3().equals("")) {
                                mImages2.add(applicationModel.getData().getPicURL3());
                            }
                            if (mImages2.size() < imageMax) {
                                mImages2.add(addImg);
                            }
                            if (applicationModel.getData().getPicURL4() != null && !applicationModel.getData().getPicURL4().equals("")) {
                                tvJobThirdTou.setText("已投保");
                                linearApplicationTou.setVisibility(View.VISIBLE);
                                mImagesTou2.add(applicationModel.getData().getPicURL4());
                            }
                            if (applicationModel.getData().getPicURL5() != null && !applicationModel.getData().getPicURL5().equals("")) {
                                mImagesTou2.add(applicationModel.getData().getPicURL5());
                            }
                            if (applicationModel.getData().getPicURL6() != null && !applicationModel.getData().getPicURL6().equals("")) {
                                mImagesTou2.add(applicationModel.getData().getPicURL6());
                            }
                            if (mImagesTou2.size() < imageMax) {
                                mImagesTou2.add(addImg);
                            }


                            getTypeset();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(UpdateApplicationActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Fetches the flat job type list and looks up each of the three stored IDs by comparing string
     * forms, then joins the matching names in large, middle, small order. An ID with no match,
     * such as "-1", adds an empty string, so the label can show fewer than three names.
     */
    public void getTypeset() {
        //获取岗位类别
        OkGo.<String>post(Utils.MVISITURL + "/app/commonUtilService/getjobType")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(UpdateApplicationActivity.this, s)) {
                            JobTypeMode jobTypeMode = JSON.parseObject(s, JobTypeMode.class);
                            String text1 = "";
                            String text2 = "";
                            String text3 = "";
                            // A single pass checks every entry against all three IDs, so the order
                            // of the server list does not matter. If an ID appears more than once,
                            // the last match wins.
                            for (int i = 0; i < jobTypeMode.getData().getJobTypeList().size(); i++) {
                                if (String.valueOf(jobTypeMode.getData().getJobTypeList().get(i).getJobTypeId()).equals(jobLargeTypeId)) {
                                    text1 = jobTypeMode.getData().getJobTypeList().get(i).getJobTypeName();
                                }
                                if (String.valueOf(jobTypeMode.getData().getJobTypeList().get(i).getJobTypeId()).equals(jobMiddleTypeId)) {
                                    text2 = jobTypeMode.getData().getJobTypeList().get(i).getJobTypeName();
                                }
                                if (String.valueOf(jobTypeMode.getData().getJobTypeList().get(i).getJobTypeId()).equals(jobSmallTypeId)) {
                                    text3 = jobTypeMode.getData().getJobTypeList().get(i).getJobTypeName();
                                }
                            }
                            mTvJobType.setText(text1 + text2 + text3);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(UpdateApplicationActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Binds every view and registers this activity as the click listener, attaches the address
     * watcher, and shows the plan dates from stored preferences. initDate is called last because
     * it uses the grids bound here.
     */
    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();

        titleModule.initTitle("实习申请", true);
        mGvImg = (GridView) findViewById(R.id.gv_img_agree_update);
        mGvImgTou = (GridView) findViewById(R.id.gv_img_tou_update);
        mTvCom = (TextView) findViewById(R.id.tv_com);
        mRlSelectCom = (RelativeLayout) findViewById(R.id.rl_select_com);
        mRlSelectCom.setOnClickListener(this);
        mEtJob = (EditText) findViewById(R.id.tv_job);
        mRlSelectGangwei = (RelativeLayout) findViewById(R.id.rl_select_gangwei);
        mRlSelectGangwei.setOnClickListener(this);

        linearApplicationAgree = (LinearLayout) findViewById(R.id.linear_application_agree_update);
        linearApplicationTou = (LinearLayout) findViewById(R.id.linear_application_tou_update);

        rlSelectThirdAgree = (RelativeLayout) findViewById(R.id.rl_select_third_agree_update);
        rlSelectThirdTou = (RelativeLayout) findViewById(R.id.rl_select_third_tou_update);
        rlSelectThirdTou.setOnClickListener(this);
        rlSelectThirdAgree.setOnClickListener(this);
        tvJobThirdTou = (TextView) findViewById(R.id.tv_job_third_tou_update);
        tvJobThirdAgree = (TextView) findViewById(R.id.tv_job_third_agree_update);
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
        // Looked up with the same id as mEtJob, so both fields refer to one EditText; saveInfo
        // reads the job name through this one.
        mTvJob = (EditText) findViewById(R.id.tv_job);
        mTvJob.setOnClickListener(this);
        mTvJobXin = (TextView) findViewById(R.id.tv_job_xin);
        mTvJobXin.setOnClickListener(this);
        mTvJobPrompt = (TextView) findViewById(R.id.tv_job_prompt);
        mTvJobPrompt.setOnClickListener(this);
        mTvJobTypeXin = (TextView) findViewById(R.id.tv_job_type_xin);
        mTvJobTypeXin.setOnClickListener(this);
        mTvJobTypePrompt = (TextView) findViewById(R.id.tv_job_type_prompt);
        mTvJobTypePrompt.setOnClickListener(this);
        mTextView6 = (TextView) findViewById(R.id.textView6);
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
        mTvStartTimeXin = (TextView) findViewById(R.id.tv_start_time_xin);
        mTvStartTimeXin.setOnClickListener(this);
        mTvStartTimePrompt = (TextView) findViewById(R.id.tv_start_time_prompt);
        mTvStartTimePrompt.setOnClickListener(this);
        mTvEndTimeXin = (TextView) findViewById(R.id.tv_end_time_xin);
        mTvEndTimeXin.setOnClickListener(this);
        mTvEndTimePrompt = (TextView) findViewById(R.id.tv_end_time_prompt);
        mTvEndTimePrompt.setOnClickListener(this);
        mEtXinzi = (EditText) findViewById(R.id.et_xinzi);

        // Every change to the detail address, including the setText in getData, starts a new
        // geocode request.
        mEtInfoAddress.addTextChangedListener(new SouChange());
        // The plan period comes from stored preferences and is shown for reference only; the
        // picked start and end dates are not checked against it here.
        mTvStartTime2.setText("实习计划开时间：" + DateUtils.formatDate(SpTools.getString(this, "planStartTime", ""), "yyyy-MM-dd"));
        mTvEndTime2.setText("实习计划结束时间：" + DateUtils.formatDate(SpTools.getString(this, "planEndTime", ""), "yyyy-MM-dd"));

        initDate();
    }

    /**
     * Rows that open pickers first hide the keyboard so it does not cover the picker. The job type
     * and address rows fetch their lists from the server on every tap, and the picker appears only
     * when that response arrives.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_cancel:
                finish();
                break;
            case R.id.bt_next:
                submit();
                break;
            case R.id.rl_select_com:
                Intent intent = new Intent(this, SelectCompanyActivity.class);

                // The company screen gets code 3, and its result is handled under SELECT_COM,
                // which reads the "text" and "id" extras.
                intent.putExtra("code", 3);
                startActivityForResult(intent, SELECT_COM);
                break;

            case R.id.rl_select_job_type:
                TUtils.hideSystemKeyboard(context, v);
                getType();
                break;

            case R.id.rl_select_start_time:
                TUtils.hideSystemKeyboard(context, v);
                pvCustomTime.show();
                break;
            case R.id.rl_select_end_time:
                TUtils.hideSystemKeyboard(context, v);
                pvCustomTimeEnd.show();
                break;
            case R.id.rl_select_address:
                TUtils.hideSystemKeyboard(context, v);
                initPro();
                break;
            case R.id.rl_select_third_tou_update: {

                // Both status rows open SelectAgreeActivity under the same request code.
                // onActivityResult reads a "code" extra from the result and treats 2 as the
                // agreement and 3 as the insurance.
                Intent aIntent = new Intent(this, SelectAgreeActivity.class);
                aIntent.putExtra("code", 3);
                startActivityForResult(aIntent, SELECT_AGREEN);
            }
            break;
            case R.id.rl_select_third_agree_update: {


                Intent mIntent = new Intent(this, SelectAgreeActivity.class);
                mIntent.putExtra("code", 2);
                startActivityForResult(mIntent, SELECT_AGREEN);

            }
            break;
            default:
                break;
        }
    }

    /**
     * In every case, a result without data is ignored and leaves the form unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_COM:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    mTvCom.setText(bundle.getString("text"));
                    enpId = bundle.getString("id");

                }
                break;
            case SELECT_AGREEN:
                if (data != null) {
                    // A true type sets the signed or insured label and shows that photo grid.
                    // False sets the not-signed or not-insured label and hides the grid, which
                    // later makes saveInfo send an empty picture string for that section.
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
            // The image viewer returns the remaining photos, and they replace the whole list. The
            // sentinel is re-added if there is room, so photos deleted in the viewer free up slots
            // in the grid.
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
            default:
                break;
        }
    }

    /**
     * The map view depends on these forwarded lifecycle calls (resume, pause, destroy and save
     * state) to run and release its rendering properly.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Resets the counters and URL strings, then starts one compress-and-upload for each local
     * path, skipping server URLs and the sentinel. If nothing is local, saveInfo runs at once;
     * otherwise the upload callback that completes both counts runs it. The comparison in
     * uploadImg expects these totals to be final before any upload finishes.
     */
    private void submit() {
        showDialog("提交中...");
        total2 = 0;
        uploadTotal2 = 0;
        totalTou2 = 0;
        uploadTotalTou2 = 0;
        mPicUrl2 = "";
        mPicTouUrl2 = "";

        String imgUrl = "";
        for (int i = 0; i < mImages2.size(); i++) {
            imgUrl = mImages2.get(i);
            //过滤http开头的
            if (!imgUrl.startsWith("http") && !imgUrl.startsWith(addImg)) {
                total2++;
                compressHeadImg(1, imgUrl);
            }
        }
        for (int i = 0; i < mImagesTou2.size(); i++) {
            imgUrl = mImagesTou2.get(i);
            //过滤http开头的
            if (!imgUrl.startsWith("http") && !imgUrl.startsWith(addImg)) {
                totalTou2++;
                compressHeadImg(2, imgUrl);
            }
        }

        // Reached with both totals at zero only when every photo is already on the server or no
        // photos are present, so there is no upload callback left to call saveInfo.
        if (total2 == 0 && totalTou2 == 0)
            saveInfo();
    }

    /**
     * Per-submission state. submit resets it, uploadImg fills it, and saveInfo adds the URLs
     * already on the server to the two strings.
     */
    protected String mPicUrl2 = "", mPicTouUrl2 = "";
    private int total2 = 0, uploadTotal2 = 0, totalTou2 = 0, uploadTotalTou2 = 0;

    /**
     * Validates the form in order and stops at the first empty or invalid field, showing a toast
     * and hiding the dialog. The teacher phone is checked only when one is entered. It then
     * appends the http URLs already in each list after the ones just uploaded, and posts every
     * field.
     */
    private void saveInfo() {
        String com = mTvCom.getText().toString().trim();
        if (TextUtils.isEmpty(com)) {
            Toast.makeText(this, "实习企业不能为空", Toast.LENGTH_SHORT).show();
            hideDialog();
            return;
        }
        String job = mTvJob.getText().toString().trim();
        if (TextUtils.isEmpty(job)) {
            Toast.makeText(this, "实习岗位不能为空", Toast.LENGTH_SHORT).show();
            hideDialog();
            return;
        }
        if (jobLargeTypeId.equals("")) {
            Toast.makeText(this, "岗位类别不能为空", Toast.LENGTH_SHORT).show();
            hideDialog();
            return;
        }
        String teacher = mEtTeacher.getText().toString().trim();
        String tel = mEtTeacherTel.getText().toString().trim();
        if (!TextUtils.isEmpty(tel)) {
            if (!Utils.isTel(tel)) {
                Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                hideDialog();
                return;
            }
        }

        String zhize = mEtZhize.getText().toString().trim();
        String address = mEtInfoAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(UpdateApplicationActivity.this, "请输入详细地址", Toast.LENGTH_SHORT).show();
            hideDialog();
            return;
        }
        if (regionListEntity == null) {
            Toast.makeText(this, "请选择省市", Toast.LENGTH_SHORT).show();
            hideDialog();
            return;
        }
        if (mStartDate.equals("")) {
            Toast.makeText(this, "请选择实习计划开始日期", Toast.LENGTH_SHORT).show();
            hideDialog();
            return;
        }
        if (mEndDate.equals("")) {
            Toast.makeText(this, "请选择实习计划结束日期", Toast.LENGTH_SHORT).show();
            hideDialog();
            return;
        }

        String xinzi = mEtXinzi.getText().toString().trim();
        if (TextUtils.isEmpty(xinzi)) {
            Toast.makeText(this, "请输入薪资", Toast.LENGTH_SHORT).show();
            hideDialog();
            return;
        }
        // The salary text is parsed as a number. 50000 is accepted and anything above it is
        // rejected.
        if (Double.parseDouble(xinzi) > 50000) {
            Toast.makeText(this, "输入的薪资不能大于50000", Toast.LENGTH_SHORT).show();
            hideDialog();
            return;
        }

        // Newly uploaded URLs come first, followed by the ones already stored: one new upload u3
        // plus an existing u1 gives "u3,u1,", and a non-empty string always ends with a comma.
        if (mImages2.size() > 0) {
            for (String d : mImages2) {
                //只取http开头的
                if (d.startsWith("http")) {
                    mPicUrl2 = mPicUrl2 + d + ",";
                }
            }
        }
        if (mImagesTou2.size() > 0) {
            for (String d : mImagesTou2) {
                //只取http开头的
                if (d.startsWith("http")) {
                    mPicTouUrl2 = mPicTouUrl2 + d + ",";
                }
            }
        }


        // Placeholder job levels of "-1" are sent as empty strings. A section whose label reads
        // not signed or not insured sends an empty picture string, even if photos remain in its
        // list.
        String policyLife = Utils.MVISITURL + "/app/applicationService/updPracticeApplication";
        OkGo.<String>post(policyLife)
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("appId", id)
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
                .params("picURL0", ("未签订").equals(tvJobThirdAgree.getText().toString()) ? "" : mPicUrl2)
                .params("picURL1", ("未投保").equals(tvJobThirdTou.getText().toString()) ? "" : mPicTouUrl2)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // onAfter hides the dialog whatever the outcome; the activity finishes
                        // only on a successful result.
                        if (Utils.ifResult(UpdateApplicationActivity.this, s)) {
                            Toast.makeText(UpdateApplicationActivity.this, "修改申请成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(UpdateApplicationActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }


                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);

                        hideDialog();

                    }
                });
    }


    private OptionsPickerView pvOptions;
    private ArrayList<JobTypeMode.DataEntity.JobTypeListEntity> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<JobTypeMode.DataEntity.JobTypeListEntity>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<JobTypeMode.DataEntity.JobTypeListEntity>>> options3Items = new ArrayList<>();
    private ArrayList<ProAndCityModel.DataEntity.RegionListEntity> mPros = new ArrayList<>();
    private ArrayList<ArrayList<ProAndCityModel.DataEntity.RegionListEntity>> mCitys = new ArrayList<>();

    /**
     * Rebuilds the three picker levels from the flat job type list. Type 0 entries form the top
     * level, and type 1 and type 2 entries go under the entry whose ID equals their parent ID. The
     * old lists are cleared first so repeated taps do not stack items, and the picker is built and
     * shown only after the lists are ready.
     */
    public void getType() {
        //获取岗位类别
        OkGo.<String>post(Utils.MVISITURL + "/app/commonUtilService/getjobType")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(UpdateApplicationActivity.this, s)) {
                            JobTypeMode jobTypeMode = JSON.parseObject(s, JobTypeMode.class);
                            ArrayList<JobTypeMode.DataEntity.JobTypeListEntity> one = new ArrayList<>();
                            ArrayList<JobTypeMode.DataEntity.JobTypeListEntity> two = new ArrayList<>();
                            ArrayList<JobTypeMode.DataEntity.JobTypeListEntity> three = new ArrayList<>();
                            options1Items.clear();
                            options2Items.clear();
                            options3Items.clear();
                            for (JobTypeMode.DataEntity.JobTypeListEntity pro : jobTypeMode.getData().getJobTypeList()) {
                                // Entries whose type is not 0, 1 or 2 fall through every branch
                                // and never appear in the picker.
                                if (pro.getType() == 0) {
                                    one.add(pro);
                                    options1Items.add(pro);
                                } else if (pro.getType() == 1) {
                                    two.add(pro);
                                } else if (pro.getType() == 2) {
                                    three.add(pro);
                                }
                            }
                            for (JobTypeMode.DataEntity.JobTypeListEntity pro : one) {
                                ArrayList<JobTypeMode.DataEntity.JobTypeListEntity> twotext = new ArrayList<>();
                                for (JobTypeMode.DataEntity.JobTypeListEntity pro2 : two) {
                                    if (pro.getJobTypeId() == pro2.getParentId()) {
                                        twotext.add(pro2);
                                    }
                                }
                                // A top entry with no children gets a placeholder with ID -1 and
                                // an empty name, so every level has at least one item and the
                                // index lookups in initOptionPicker stay in range.
                                if (twotext.size() == 0) {
                                    JobTypeMode.DataEntity.JobTypeListEntity obj = new JobTypeMode.DataEntity.JobTypeListEntity();
                                    obj.setParentId(-1);
                                    obj.setType(-1);
                                    obj.setJobTypeId(-1);
                                    obj.setJobTypeName("");
                                    twotext.add(obj);
                                }
                                options2Items.add(twotext);
                            }
                            // options3Items mirrors options2Items index for index:
                            // options3Items[i][j] holds the children of options2Items[i][j], again
                            // with a placeholder when there are none.
                            for (ArrayList<JobTypeMode.DataEntity.JobTypeListEntity> pro : options2Items) {
                                ArrayList<ArrayList<JobTypeMode.DataEntity.JobTypeListEntity>> threetext = new ArrayList<>();
                                for (JobTypeMode.DataEntity.JobTypeListEntity pro2 : pro) {
                                    ArrayList<JobTypeMode.DataEntity.JobTypeListEntity> threetext2 = new ArrayList<>();
                                    for (JobTypeMode.DataEntity.JobTypeListEntity pro3 : three) {
                                        if (pro2.getJobTypeId() == pro3.getParentId()) {
                                            threetext2.add(pro3);
                                        }
                                    }
                                    if (threetext2.size() == 0) {
                                        JobTypeMode.DataEntity.JobTypeListEntity obj = new JobTypeMode.DataEntity.JobTypeListEntity();
                                        obj.setParentId(-1);
                                        obj.setType(-1);
                                        obj.setJobTypeId(-1);
                                        obj.setJobTypeName("");
                                        threetext2.add(obj);
                                    }
                                    threetext.add(threetext2);

                                }
                                options3Items.add(threetext);
                            }

                            initOptionPicker();
                            pvOptions.show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(UpdateApplicationActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The selection callback maps the three wheel positions back into these lists and stores the
     * IDs as strings. Picking a top entry without middle categories stores its ID and "-1" for the
     * middle level, and that level adds only an empty name to the label.
     */
    private void initOptionPicker() {//条件选择器初始化

        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                jobLargeTypeId = String.valueOf(options1Items.get(options1).getJobTypeId());
                jobMiddleTypeId = String.valueOf(options2Items.get(options1).get(options2).getJobTypeId());
                jobSmallTypeId = String.valueOf(options3Items.get(options1).get(options2).get(options3).getJobTypeId());
                mTvJobType.setText(options1Items.get(options1).getJobTypeName() + options2Items.get(options1).get(options2).getJobTypeName() + options3Items.get(options1).get(options2).get(options3).getJobTypeName());
            }
        }).setTitleText("岗位类别")
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.GREEN)//设置分割线的颜色
                .setSelectOptions(0, 1)//默认选中项
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#EEEEEE"))
                .setTitleColor(Color.parseColor("#666666"))
                .setCancelColor(Color.parseColor("#666666"))//取消按钮颜色
                .setSubmitColor(Color.parseColor("#24AD9D"))//確定按钮颜色
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .build();
        // The three lists must stay index-aligned, because the picker reads the middle wheel for
        // top position i from options2Items[i], and the third wheel from the matching inner list.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
    }

    private TimePickerView pvCustomTime, pvCustomTimeEnd;

    /**
     * Builds the start date picker over a fixed range, showing only the year, month and day
     * wheels. Calendar months are zero-based, so each month argument is one less than the calendar
     * month it stands for. The picked day is stored as the timestamp of its midnight, while the
     * text view shows yyyy-MM-dd.
     */
    private void initCustomTimePicker() {

        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23, 11, 11, 11);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28, 11, 11, 11);


        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {// 选中事件回调
                String time = DateUtils.getTime(date, "yyyy-MM-dd");
                mTvStartTime.setText(time);
                // Start dates use 00:00:00 and end dates use 23:59:59, so the stored pair covers
                // both chosen days in full.
                mStartDate = Utils.date2TimeStamp(time + " 00:00:00");
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        TextView textView8 = (TextView) v.findViewById(R.id.textView8);
                        textView8.setText("开始日期");

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker call onTimeSelect with the current
                                // wheel value. Cancel only dismisses, so mStartDate keeps its
                                // previous value.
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
     * Builds the end date picker the same way as the start picker. Only the title text, the target
     * fields and the time of day appended before conversion differ.
     */
    private void initCustomTimePicker2() {

        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23, 11, 11, 11);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28, 11, 11, 11);

        //时间选择器 ，自定义布局
        pvCustomTimeEnd = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {// 选中事件回调
                String time = DateUtils.getTime(date, "yyyy-MM-dd");
                mTvEndTime.setText(time);
                // The end date is not compared with the start date here or in saveInfo, so any
                // pair inside the picker range is accepted.
                mEndDate = Utils.date2TimeStamp(time + " 23:59:59");
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        TextView textView8 = (TextView) v.findViewById(R.id.textView8);
                        textView8.setText("结束日期");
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

    private OptionsPickerView pvOptionsPro;

    /**
     * Two-level province and city picker over mPros and mCitys, which must be index-aligned. A
     * choice replaces both region entities and the address label. No geocode runs at this point;
     * the next edit of the detail address uses the new names.
     */
    private void initOptionPickerPro() {//条件选择器初始化

        pvOptionsPro = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是省和市的选中位置
                regionListEntity = mPros.get(options1);
                regionListEntity_city = mCitys.get(options1).get(options2);
                mTvAddress.setText(mPros.get(options1).getRegionName() + mCitys.get(options1).get(options2).getRegionName());
            }
        }).setTitleText("城市选择")
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.GREEN)//设置分割线的颜色
                .setSelectOptions(0, 1)//默认选中项
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#EEEEEE"))
                .setTitleColor(Color.parseColor("#666666"))
                .setCancelColor(Color.parseColor("#666666"))//取消按钮颜色
                .setSubmitColor(Color.parseColor("#24AD9D"))//確定按钮颜色
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .build();
        pvOptionsPro.setPicker(mPros, mCitys);//二级选择器

    }

    /**
     * Both entities start as empty objects, so SouChange and saveInfo can read their names and IDs
     * before the user picks anything; getData fills them from the loaded application.
     */
    private ProAndCityModel.DataEntity.RegionListEntity regionListEntity = new ProAndCityModel.DataEntity.RegionListEntity();
    private ProAndCityModel.DataEntity.RegionListEntity regionListEntity_city = new ProAndCityModel.DataEntity.RegionListEntity();

    /**
     * Splits the region list into provinces (type "1") and cities (type "2"), attaches each city
     * to the province whose region ID equals its parent ID, and gives a province without cities a
     * placeholder with ID -1. The lists are cleared first, and the picker is built and shown only
     * after the response arrives.
     */
    private void initPro() {
        //获取省市
        OkGo.<String>post(Utils.MVISITURL + "/app/commonUtilService/getProAndCity")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(UpdateApplicationActivity.this, s)) {
                            ProAndCityModel jobTypeMode = JSON.parseObject(s, ProAndCityModel.class);
                            ArrayList<ProAndCityModel.DataEntity.RegionListEntity> one = new ArrayList<>();
                            ArrayList<ProAndCityModel.DataEntity.RegionListEntity> two = new ArrayList<>();
                            mPros.clear();
                            mCitys.clear();
                            for (ProAndCityModel.DataEntity.RegionListEntity pro : jobTypeMode.getData().getRegionList()) {
                                // Comparing with the literal first means an entry with a null type
                                // would throw here rather than be skipped.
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
                                    if (pro.getRegionId() == pro2.getParentId()) {
                                        twotext.add(pro2);
                                    }
                                }
                                // The placeholder keeps the city wheel non-empty for a province
                                // without cities, so mCitys.get(options1).get(options2) in the
                                // picker callback has an item to return.
                                if (twotext.size() == 0) {
                                    ProAndCityModel.DataEntity.RegionListEntity obj = new ProAndCityModel.DataEntity.RegionListEntity();
                                    obj.setParentId(-1);
                                    obj.setType("");
                                    obj.setRegionId(-1);
                                    obj.setRegionName("");
                                    twotext.add(obj);
                                }
                                mCitys.add(twotext);
                            }
                            initOptionPickerPro();
                            pvOptionsPro.show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(UpdateApplicationActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Describes this screen as a completed view action for App Indexing. onStart and onStop pass
     * this same description when they begin and end the indexing session.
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

    /**
     * The client must be connected before the action is started; onStop mirrors this by ending the
     * action before it disconnects.
     */
    @Override
    public void onStart() {
        super.onStart();

        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    /**
     * Ends the indexing action while the client is still connected, then disconnects, and only
     * then lets the base class stop.
     */
    @Override
    public void onStop() {

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
        super.onStop();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    /**
     * Uses only the first match: it centres the map on that point at zoom 15, moves the marker,
     * and stores the coordinates as strings for saveInfo. No match, or any code other than 1000,
     * shows a long toast (duration value 1) and keeps the earlier coordinates.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        if (rCode == 1000) {//返回1000为成功
            if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude()), 15));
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
     * Watches the detail address field. Every edit builds a query from the province name, city
     * name and detail text, limited to the city name, and sends it without waiting. During quick
     * typing several results can arrive, and each successful one overwrites the coordinates, so
     * the last to arrive decides them.
     */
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
            // The address is read from the field rather than from the Editable argument. Both hold
            // the same text, and trim drops the spaces at either end before the query is built.
            String address = mEtInfoAddress.getText().toString().trim();
            //地理编码查询参数：第一个是要转换的地址名称，第二个是查询城市名称
            GeocodeQuery query = new GeocodeQuery(regionListEntity.getRegionName() + regionListEntity_city.getRegionName() + address, regionListEntity_city.getRegionName());
            //异步请求查询，GeocodeSearch的getFromLocationNameAsyn(GeocodeQuery query)方法
            geocoderSearch.getFromLocationNameAsyn(query);
        }
    }
}
