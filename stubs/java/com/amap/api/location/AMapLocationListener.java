// Plain stand-in for the AMap Location SDK listener (a device; this host has no positioning).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
