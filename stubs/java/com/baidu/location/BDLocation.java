// Plain stand-in for the Baidu Location SDK fix (a device; this host has no positioning): what LocationClient reports.
package com.baidu.location;

public class BDLocation {
    private final double latitude, longitude;
    private final String city, addrStr;

    BDLocation(double latitude, double longitude, String city, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /** The SDK's semantic description of the place, "在…附近"; null without a fix, "" without an address. */
    public String getLocationDescribe() {
        return addrStr == null || addrStr.isEmpty() ? addrStr : "在" + addrStr + "附近";
    }
}
