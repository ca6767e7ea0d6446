// Plain stand-in for the AMap Location SDK fix (a device; this host has no positioning): what AMapLocationClient reports.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    int errorCode;
    String address = "", city = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    /** 0 for a fix; otherwise the SDK's error code. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }
}
