// Plain stand-in for the AMap Location SDK client (a device; this host has no positioning): it reports the fix set by system properties.
package com.amap.api.location;

import android.content.Context;

import standin.sdk.PropertyLocationClient;

/** Reports once for a once-only option, else every interval; a failed fix has no position and an empty address. */
public class AMapLocationClient extends PropertyLocationClient {
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        start();
    }

    public void stopLocation() {
        stop();
    }

    public void onDestroy() {
        stop();
        listener = null;
    }

    @Override
    protected long interval() {
        return option.onceLocation ? 0 : option.interval;
    }

    @Override
    protected void report(String lat, String lon, String address, String city) {
        AMapLocation location = new AMapLocation("lbs");
        if (lat != null) {
            location.setLatitude(Double.parseDouble(lat));
            location.setLongitude(Double.parseDouble(lon));
            location.address = address;
        } else {
            location.errorCode = 12;
        }
        listener.onLocationChanged(location);
    }
}
