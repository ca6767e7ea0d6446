/*
 * Shows a Baidu map centred at zoom 18 on one position, with a marker placed there. onCreate
 * registers the activity in CacheActivity, sets the layout, looks up the map view and starts a
 * LocationClient. When MyLocationListener reports a position, the callback stores city, address
 * and coordinates, stops the client and draws the map through initData. A GeoCoder listener is
 * also attached; a successful forward-geocode result would overwrite the coordinates and redraw
 * the same way. The map view receives the activity's pause, resume, save and destroy calls, and
 * onDestroy releases the location client and the geocoder.
 */
package com.solvador.braleto.braleto.activity.home.record;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.solvador.braleto.braleto.MyLocationListener;
import com.solvador.braleto.braleto.activity.BaseActivity;
import com.solvador.braleto.braleto.activity.home.attendance.AttendanceRecordActivity;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.braleto.youzhitu.R;

public class NewsInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Looked up in onCreate before initLocation runs, so it exists by the time any callback
     * reaches initData.
     */
    private MapView mMapView = null;
    private BaiduMap mBaiduMap = null;
    public LocationClient mLocationClient = null;
    public MyLocationListener myListener = new MyLocationListener();
    /**
     * Hold the last position from either the location callback or the geocode callback; initData
     * reads both to place the camera and the marker.
     */
    private double latitude;
    private double longitude;
    private String location;
    private String city;
    GeoCoder mSearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The contains check keeps this activity from being added twice to the shared
        // CacheActivity list.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        // The layout is set before super.onCreate, so the base class's onCreate already sees this
        // activity's content view.
        setContentView(R.layout.activity_news_info);
        super.onCreate(savedInstanceState);
        mMapView = (MapView) findViewById(R.id.mv_map);
        initView();
        initLocation();
    }

    private void initLocation() {
        // The callback is attached before the client is created and started, so it is in place
        // when the first position arrives.
        myListener.setLocationListener(new MyLocationListener.onLocationListener() {
            @Override
            public void onLocation(String cty, String loc, double lat, double lon, String str) {
                city = cty;
                latitude = lat;
                longitude = lon;
                location = loc;
                // Stopping the client here means the 1000 ms scan interval set below gives one
                // drawn position rather than a redraw every second.
                mLocationClient.stop();
                initData();
            }
        });
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        mSearch = GeoCoder.newInstance();
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式
        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型
        option.setScanSpan(1000);//可选，设置发起定位请求的间隔，int类型，单位ms
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息
        option.setOpenGps(true);//可选，设置是否使用gps
        option.setLocationNotify(true);//可选，设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true);//可选，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//可选，设置stop时是否不杀死定位服务进程
        option.SetIgnoreCacheException(false);//可选，设置是否收集CRASH信息
        option.setEnableSimulateGps(false);//可选，设置是否需要过滤gps仿真结果
        mLocationClient.setLocOption(option);
        mLocationClient.start();
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // Only a NO_ERROR result replaces the coordinates; a null or failed result keeps
                // the previous position and shows a toast asking for new input.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    Log.e("ren", "地址" + result.getLocation().longitude + "haha:" + result.getLocation().longitudeE6);
                    latitude = result.getLocation().latitude;
                    longitude = result.getLocation().longitude;
                    initData();
                } else {
                    Toast.makeText(getApplicationContext(), "没有检索到结果，请重新输入", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result != null) {
                    if (result.error != SearchResult.ERRORNO.NO_ERROR) {
                    }
                }
                Log.e("ren", "哈哈哈:" + result.getLocation().longitude + "~~~" + result.getLocation().longitudeE6);
            }
        });
    }

    private void initData() {
        // Runs once for each position received; each call re-centres the camera and adds a new
        // marker overlay, and earlier overlays are not cleared here.
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setTrafficEnabled(false);//交通图
        mBaiduMap.setBaiduHeatMapEnabled(false);//百度热力图
        mMapView.setLogoPosition(LogoPosition.logoPostionleftBottom);
        // Built from the field values at the moment of the call, whichever callback last wrote
        // them.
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
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka);
        OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
        mBaiduMap.addOverlay(option);
    }

    @Override
    protected void initDate() {
        // mTopTvTitle and mTopTvSet come from BaseActivity; the top-right view is made visible and
        // opens AttendanceRecordActivity.
        mTopTvTitle.setText("消息");
        mTopTvSet.setVisibility(View.VISIBLE);
        mTopTvSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NewsInfoActivity.this, AttendanceRecordActivity.class));
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is detached and the client stopped before the map view is destroyed,
        // because a location callback calls initData, which uses the map.
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();
        mSearch.destroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity lifecycle forwarded to it; resume, pause and saved state are
        // each passed on after the base class call.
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
        mMapView.onSaveInstanceState(outState);
    }
}
