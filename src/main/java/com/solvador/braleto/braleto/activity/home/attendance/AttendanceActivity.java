/*
 * Runs the daily check-in screen. Once location permission is granted it starts a location client,
 * and each fix that arrives through onLocation stores the coordinates, stops the client and
 * redraws the map with a marker and an info window. Check-in state is read from SpTools
 * preferences, so when the screen is reopened on a day already signed, the button stays disabled
 * and the result panel is shown. Tapping the button measures the distance from the fix to the
 * company coordinates held in preferences and compares it with the stored range. It may then ask
 * for confirmation before posting the check-in with OkGo. A successful reply updates the panel and
 * writes signStatus, todaySignDate and todaySignAdress back to preferences for the next visit.
 */
package com.solvador.braleto.braleto.activity.home.attendance;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.MyLocationListener;
import com.solvador.braleto.braleto.activity.ActivityPermissionAssist;
import com.solvador.braleto.braleto.model.home.attendance.SignModel;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.DateUtils;
import com.solvador.braleto.braleto.utils.PermissionRxUtil;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.activity.BaseTitleActivity;
import com.trj.tlib.tdialog.BaseDialog;
import com.trj.tlib.tdialog.TCommonDialog;
import com.trj.tlib.uils.ToastUtil;
import com.braleto.youzhitu.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Location fixes arrive through MyLocationListener.onLocationListener and button taps through
 * View.OnClickListener. Both paths read and write the same latitude, longitude, address and
 * locationOK fields.
 */
public class AttendanceActivity extends BaseTitleActivity implements View.OnClickListener, MyLocationListener.onLocationListener {
    /**
     * Request code passed by showLocation when it asks for coarse location permission.
     */
    private static final int REQUEST_CODE_ACCESS_COARSE_LOCATION = 1;
    private ActivityPermissionAssist permissionAssist;

    /**
     * mTvTime shows today's date. The guiding-time and address views are filled from preferences
     * in initView. The three Qiandao views are filled either from saved preferences in initData or
     * from a successful reply in submit.
     */
    private TextView
            mTvTime,

    /**
     * 岗位规定时间
     */
    mTvGuidingTime,

    /**
     * 岗位地址
     */
    mTvAddress,

    /**
     * 签到 - 距离和时间
     */
    mTvQiandaoTime2,

    /**
     * 签到 - 打卡成功 ~ 时间
     */
    mTvQiandaoTime,

    /**
     * 签到 - 打卡成功 ~ 地址
     */
    mTvQiandaoAddress;


    private Button mBtQiandao;
    private LinearLayout mLyQiandao;
    /**
     * address holds the latest road text from onLocation and is sent with the check-in. locationOK
     * is "1" when the fix is within range and "0" otherwise, and it is recomputed on every tap
     * before submit.
     */
    private String address = "", locationOK = "0", signRange = "0";
    /**
     * Both stay 0 until the first onLocation call, and the click handler treats 0 as a failed
     * location.
     */
    private double latitude;
    private double longitude;
    private MapView mapView = null;
    private BaiduMap mBaiduMap = null;
    /**
     * location is the text shown in the map info window.
     */
    private String location = "", city = "";
    public LocationClient mLocationClient = null;
    /**
     * The listener is created with the activity so that initLocation can attach this screen as its
     * callback before the client starts.
     */
    public MyLocationListener myListener = new MyLocationListener();
    /**
     * Company coordinates are kept as strings read from preferences on each tap. An empty stored
     * value is replaced by "0" so Double.valueOf can parse it.
     */
    private String addresslon = "0", addresslat = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The contains guard keeps the same instance from being added twice to CacheActivity's
        // shared list.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);

        permissionAssist = new ActivityPermissionAssist(this);
        // Location updates start only after the permission helper reports a grant. On denial,
        // mLocationClient stays null and no fix arrives, so tapping the button shows the
        // location-failed toast.
        permissionAssist.permissionLocation(new PermissionRxUtil.ApplyEvent() {
            @Override
            public void accept(Boolean permission) {
                if (permission) {
                    initLocation();
                }
            }
        });
    }

    @SuppressLint("ResourceType")
    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("签到", true);

        // The right-hand menu text is handled by onClickRightText, which opens
        // AttendanceRecordActivity.
        titleModule.initTitleMenu(2, "考勤记录");
        titleModule.setMenuTextColor(com.trj.tlib.R.color.colorPrimary);


        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvGuidingTime = (TextView) findViewById(R.id.tv_guiding_time);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvQiandaoTime2 = (TextView) findViewById(R.id.tv_qiandao_time2);
        mTvQiandaoTime = (TextView) findViewById(R.id.tv_qiandao_time);
        mTvQiandaoAddress = (TextView) findViewById(R.id.tv_qiandao_address);
        mLyQiandao = (LinearLayout) findViewById(R.id.ly_qiandao);


        mBtQiandao = (Button) findViewById(R.id.bt_qiandao);
        mBtQiandao.setOnClickListener(this);
        mapView = (MapView) findViewById(R.id.mv_map);        // 获取地图控件引用

        mTvTime.setText(DateUtils.getNowDateFormat("yyyy-MM-dd"));
        // 将岗位的时间赋值我的考勤界面
        mTvGuidingTime.setText("规定考勤时间：" + SpTools.getString(this, "shouldStartTime", "") + "-" + SpTools.getString(this, "shouldEndTime", ""));
        // 岗位地址
        mTvAddress.setText("岗位地址：" + SpTools.getString(this, "detailAddress", ""));
    }


    private void initLocation() {
        // 声明LocationClient类
        myListener.setLocationListener(this);
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//返回的定位结果坐标系，配合百度地图使用
        // The interval would request a fix every second, but onLocation stops the client after the
        // first fix it receives.
        option.setScanSpan(1000);//连续定位请求的间隔，单位ms
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);//GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//需要POI结果
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
        // Fixes arrive asynchronously. Until the first one arrives, initData has not run and
        // mBaiduMap stays null.
        mLocationClient.start();
    }

    /**
     * The check runs only on API 23 and above, and only when the permission is not yet granted.
     * The unbraced if covers just the toast, so the request is made whether or not a rationale is
     * shown.
     */
    private void showLocation() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION))

                    Toast.makeText(this, "自Android 6.0开始需要打开位置权限", Toast.LENGTH_SHORT).show();

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_ACCESS_COARSE_LOCATION);

            }
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 获取地图控件引用
        mBaiduMap = mapView.getMap();
        // This runs on every fix. Each call recentres the map on the fix at zoom 18 and adds
        // another marker and info window there.
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setTrafficEnabled(false);
        mBaiduMap.setBaiduHeatMapEnabled(false);
        mapView.setLogoPosition(LogoPosition.logoPostionleftBottom);
        //定义Maker坐标点
        LatLng point = new LatLng(latitude, longitude);

        //定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(point)
                .zoom(18)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marka);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);

        // The info window text comes from the location field, which onLocation sets just before
        // calling initData.
        infoWindow(point);

        // Any stored signStatus other than "0" restores the signed view from the saved time and
        // address. It also disables the button, overriding the enabled state that onLocation set a
        // moment earlier.
        if (!SpTools.getString(this, "signStatus", "").equals("0")) {
            mLyQiandao.setVisibility(View.VISIBLE);


            // 签到时间
            mTvQiandaoTime2.setText(DateUtils.formatDate(SpTools.getString(this, "todaySignDate", ""), "HH:mm"));
            // 签到成功 ~ 时间
            mTvQiandaoTime.setText("签到时间：" + DateUtils.formatDate(SpTools.getString(this, "todaySignDate", ""), "HH:mm:ss"));
            // 签到成功 ~ 地址
            mTvQiandaoAddress.setText("签到地址：" + SpTools.getString(this, "todaySignAdress", ""));


            mBtQiandao.setBackgroundResource(R.drawable.btn_sign_no);
            mBtQiandao.setText("已签到");
            mBtQiandao.setEnabled(false);
        }
    }

    /**
     * Builds a centred label of at most two lines, cut with an ellipsis at the end, and anchors it
     * to the given point.
     */
    private void infoWindow(LatLng point) {
        //创建InfoWindow展示的view
        TextView button = new TextView(getApplicationContext());
        button.setBackgroundResource(R.drawable.t_map_window);
        button.setText(location);
        button.setMaxLines(2);
        button.setGravity(Gravity.CENTER);
        button.setEllipsize(TextUtils.TruncateAt.END);
        button.setTextColor(Color.parseColor("#333333"));


//创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
        InfoWindow mInfoWindow = new InfoWindow(button, point, -50);


//显示InfoWindow
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    @Override
    public void onClickRightText(View view) {
        super.onClickRightText(view);

        startActivity(new Intent(this, AttendanceRecordActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bt_qiandao:
                // Before any fix the coordinates are still 0. Zero or Double.MIN_VALUE in either
                // value blocks the check-in with a toast.
                if (latitude == 0 || longitude == 0 || latitude == Double.MIN_VALUE || longitude == Double.MIN_VALUE) {
                    ToastUtil.showToast(this, "定位失败,不能签到!");
                    return;
                }
                addresslon = SpTools.getString(this, "companyAddresslon", "0");
                if (addresslon.equals("")) {
                    addresslon = "0";
                }
                addresslat = SpTools.getString(this, "companyAddresslat", "0");
                if (addresslat.equals("")) {
                    addresslat = "0";
                }
                // The distance is in metres from the company position to the device. If no company
                // coordinates are stored, both default to "0" and the distance is measured from
                // 0,0.
                final double num = DistanceUtil.getDistance(new LatLng(Double.valueOf(addresslat), Double.valueOf(addresslon)),
                        new LatLng(latitude, longitude));
                // The range is read fresh on each tap. An empty range counts as in range;
                // otherwise the fix is in range when num is at most the range. For example, num
                // 2350 against a range of "500" gives locationOK "0".
                String signRange = SpTools.getString(this, "signRange", "0");
                if (signRange.equals("")) {
                    locationOK = "1";
                } else if (num <= Double.valueOf(signRange)) {
                    locationOK = "1";
                } else {
                    locationOK = "0";
                }
                // Only practiceStatus "3" together with an out-of-range fix asks for confirmation.
                // Every other case submits straight away, still sending locationOK as computed
                // above.
                if (SpTools.getString(this, "practiceStatus", "0").equals("3")) {
                    if (locationOK.equals("0")) {
                        // num is in metres, so 2350 is shown as 2.35 km.
                        String msgStr = "您当前的定位地址距离岗位地址" + String.format("%.2f", num / 1000) + " km，超过了规定的签到范围，现在签到会被判定为地址异常，但是不会直接影响成绩，确定现在签到吗？";

                        new TCommonDialog.Builder(AttendanceActivity.this)
                                .setMessage(msgStr)
                                .setCancelable(false)
                                .setOnAffirmClick(new BaseDialog.OnTdfListener() {
                                    @Override
                                    public boolean onTdClick(View dialog, String text) {
                                        // Nothing is sent unless the affirm button is pressed, and
                                        // the dialog cannot be dismissed by tapping outside it.
                                        submit(num);
                                        return true;
                                    }
                                }).create().show(getSupportFragmentManager(), "tdialog_qdfw");
                    } else {//在范围内,直接签到
                        submit(num);
                    }
                } else {
                    submit(num);
                }

                break;

            case R.id.imageButton:
                // Starting the client again fetches a new fix, which runs onLocation and redraws
                // the map.
                mLocationClient.start();
                break;
        }
    }

    private void submit(final double num) {
        // The button text acts as the guard against a second post. Both initData and a successful
        // reply set it to 已签到.
        if (!mBtQiandao.getText().toString().equals("已签到")) {
            String url = "https://signin.attendance.example/signInApi/signIn";
            OkGo.post(url)
                    .tag(this)
                    .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                    .params("address", address)
                    .params("longitude", longitude + "")
                    .params("latitude", latitude + "")
                    .params("locationOK", locationOK + "")
                    .params("signRange", num)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // Utils.ifResult decides whether the reply counts as success. Only
                            // then is it parsed into SignModel and the view changed.
                            if (Utils.ifResult(AttendanceActivity.this, s)) {
                                SignModel model = JSON.parseObject(s, SignModel.class);


                                //签到成功
                                //签到时间
                                mTvQiandaoTime2.setText(DateUtils.formatDate(model.getData().getRegTime(), "HH:mm"));
                                //打卡成功 ~ 时间
                                mTvQiandaoTime.setText("签到时间：" + DateUtils.formatDate(model.getData().getRegTime(), "HH:mm:ss"));
                                // 签到成功 ~ 地址
                                mTvQiandaoAddress.setText("签到地址：" + address.replace("附近", ""));


                                mBtQiandao.setBackgroundResource(R.drawable.btn_sign_no);
                                mBtQiandao.setText("已签到");
                                mBtQiandao.setEnabled(false);
                                mLyQiandao.setVisibility(View.VISIBLE);

                                Toast.makeText(AttendanceActivity.this, "签到成功", Toast.LENGTH_SHORT).show();
                                //签到成功后保存一些数据
                                SpTools.setString(AttendanceActivity.this, "signStatus", "1");
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                formatter.format(new Date());
                                SpTools.setString(AttendanceActivity.this, "todaySignDate", model.getData().getRegTime());
                                // 签到地址
                                SpTools.setString(AttendanceActivity.this, "todaySignAdress", address);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // An error leaves the button enabled and its text unchanged, so the
                            // user can tap again.
                            Toast.makeText(AttendanceActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();//在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理

    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();//在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mLocationClient is null when permission was refused. The listener is unregistered before
        // the client stops.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        mapView.onDestroy();//在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理

    }

    @Override
    public void onLocation(String city, String rode, double latitude, double longitude, String addr) {
        // The button is re-enabled on each fix. initData, called last, disables it again if
        // preferences record a check-in.
        mBtQiandao.setEnabled(true);
        mBtQiandao.setText("签到");
        mBtQiandao.setBackgroundResource(R.drawable.btn_sign);

        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
        // The road string becomes both the info window text and the address sent with the
        // check-in. addr is only logged.
        this.location = rode;
        this.address = rode;
        // Stopping after the first fix means the coordinates and map change only when the client
        // is started again.
        mLocationClient.stop();
        Log.e("ren", "定位选择的城市：" + address + "~~~" + addr);
        initData();
    }
}
