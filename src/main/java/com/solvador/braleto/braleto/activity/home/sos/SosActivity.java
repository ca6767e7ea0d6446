/*
 * Shows an SOS screen that first finds the device's address with the AMap location client, then
 * asks the server to compose a help message for that address and shows it in a text view. Pressing
 * the button posts that text as the help request and closes the screen when the server accepts it.
 * The progress dialog opened in initView is hidden once the message request finishes or the fix
 * reports an error. The location client lives from initView until onDestroy, is stopped in onStop
 * and asked for a new single fix in onRestart, so returning to the screen rebuilds the message
 * from a fresh address.
 */
package com.solvador.braleto.braleto.activity.home.sos;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.model.home.sos.SosModel;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.activity.BaseTitleActivity;
import com.braleto.youzhitu.R;

import okhttp3.Call;
import okhttp3.Response;

public class SosActivity extends BaseTitleActivity implements View.OnClickListener{
    private TextView mTvContent;
    private Button mBtNext;
    /**
     * Created in initLocation and set to null in destroyLocation; stopLocation and destroyLocation
     * check for null, while startLocation relies on initLocation having already run.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cache list is checked first so the same activity is not registered twice.
        if(!CacheActivity.activityList.contains(this))
            CacheActivity.addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sos);
    }

    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("SOS",true);
        mTvContent= (TextView) findViewById(R.id.tv_content);
        mBtNext= (Button) findViewById(R.id.bt_next);
        mBtNext.setOnClickListener(this);
        showDialog("定位中...");
        initLocation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_next:
                //发送
                send();
                break;
        }
    }

    /**
     * Sends the displayed message text, trimmed, as the help request; only a reply accepted by
     * Utils.ifResult shows the toast and finishes the activity, otherwise the screen stays open.
     * The dialog is dismissed in onSuccess or onError and hidden again in onAfter, which runs
     * after either.
     */
    private void send() {
        showDialog("正在发送求救。。。");
        String mUrl = Utils.MVISITURL + "/app/sendHelpService/sendHelp";
        // The appBaseInfo header is a JSON object built by string concatenation from the stored
        // token and phone number, each an empty string when not stored.
        OkGo.<String>post(mUrl).tag(this)
                .headers("appBaseInfo", "{\"token\":\""+ SpTools.getString(this,"token","")+"\",\"userName\":\""+SpTools.getString(this,"tel","")+"\"}")
                .params("content",mTvContent.getText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dialog.dismiss();
                        if(Utils.ifResult(SosActivity.this,s)){
                            Toast.makeText(SosActivity.this,"发送成功",Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        dialog.dismiss();
                        Toast.makeText(SosActivity.this,"服务器异常",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        hideDialog();
                    }
                });
    }

    /**
     * Posts the located address so the server returns the help-message text; on an accepted reply
     * the body is parsed as SosModel and its data content replaces the text view. onAfter hides
     * the locating dialog whether the request succeeded or failed.
     */
    private void getData(String address) {
        String mUrl = Utils.MVISITURL + "/app/sendHelpService/createSendMassage";
        OkGo.<String>post(mUrl).tag(this)
                .headers("appBaseInfo", "{\"token\":\""+ SpTools.getString(this,"token","")+"\",\"userName\":\""+SpTools.getString(this,"tel","")+"\"}")
                .params("address",address)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if(Utils.ifResult(SosActivity.this,s)){
                            SosModel model= JSON.parseObject(s,SosModel.class);
                            mTvContent.setText(model.getData().getContent());
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(SosActivity.this,"服务器异常",Toast.LENGTH_SHORT).show();

                    }
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        hideDialog();
                    }
                });
    }

    @Override
    protected void onStop() {
        // Location is paused while the screen is hidden; the client itself survives until
        // onDestroy so onRestart can start it again.
        stopLocation();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Because the option asks for a single fix, restarting yields one new result, which calls
        // getData again and overwrites the message with the new address.
        startLocation();
    }

    @Override
    protected void onDestroy() {
        // Releases the client and clears both fields, after which stopLocation does nothing.
        destroyLocation();
        super.onDestroy();
    }

    private void initLocation() {
        //初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位参数和回调监听
        locationClient.setLocationOption(getDefaultOption());
        locationClient.setLocationListener(locationListener);
        //启动定位
        startLocation();
    }
    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Each call builds a new option object, so callers never share one instance.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(true);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // This setter is static, so the HTTP protocol applies to every AMap location client in the
        // process, not just this option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        return mOption;
    }
    /**
     * 开始定位
     */
    private void startLocation(){
        // A fresh default option is applied before every start, so the first start and every
        // restart use identical settings.
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);//设置定位参数
        locationClient.startLocation(); // 启动定位
    }
    private void stopLocation(){
        // 停止定位
        if(null != locationClient){
            locationClient.stopLocation();
        }
    }
    /**
     * 销毁定位
     */
    private void destroyLocation(){
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // A null result is ignored and leaves the dialog showing; error code 0 means the fix
            // succeeded, and its reverse-geocoded address, requested by setNeedAddress, goes to
            // getData.
            if (null != loc) {
                if (loc.getErrorCode() == 0) {
                    getData(loc.getAddress());
                } else {
                    hideDialog();
                    Toast.makeText(SosActivity.this,"定位失败",Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
}
