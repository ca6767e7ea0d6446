// Plain stand-in for the Baidu Location SDK client (a device; this host has no positioning): it reports the fix set by system properties.
package com.baidu.location;

import android.content.Context;

import standin.sdk.PropertyLocationClient;

/** Reports every scan span when it is at least 1000 ms, else once; a failed fix has latitude and longitude Double.MIN_VALUE, as the SDK reports it. */
public class LocationClient extends PropertyLocationClient {
    private BDAbstractLocationListener listener;
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        if (this.listener == listener) this.listener = null;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    @Override
    protected long interval() {
        return option.scanSpan >= 1000 ? option.scanSpan : 0;
    }

    @Override
    protected void report(String lat, String lon, String address, String city) {
        if (listener == null) return;
        listener.onReceiveLocation(lat == null ? new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, null, null)
                : new BDLocation(Double.parseDouble(lat), Double.parseDouble(lon), city, address));
    }
}
