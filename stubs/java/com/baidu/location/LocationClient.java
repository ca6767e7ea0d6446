// Plain stand-in for the Baidu Location SDK client (a device; this host has no positioning): it reports the fix set by system properties.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Reports to the registered listener on the main looper after start(), then every scan span (when it is at
 * least 1000 ms) until stop(). The fix is read from the system properties location.lat, location.lon,
 * location.address and location.city at each report; without location.lat the fix fails (latitude
 * and longitude Double.MIN_VALUE, as the SDK reports it).
 */
public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BDAbstractLocationListener listener;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            listener.onReceiveLocation(fix());
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        this.listener = listener;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private static BDLocation fix() {
        String lat = System.getProperty("location.lat");
        if (lat == null) {
            return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, null, null);
        }
        return new BDLocation(Double.parseDouble(lat), Double.parseDouble(System.getProperty("location.lon")),
                System.getProperty("location.city", ""), System.getProperty("location.address", ""));
    }
}
