// Plain stand-in for the AMap Location SDK fix (a device; this host has no positioning): what AMapLocationClient reports.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    String address = "";
    /** 0 for a fix; the client sets another code when it has none. */
    int errorCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getAddress() {
        return address;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
