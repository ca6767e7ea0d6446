// Plain stand-in for the Baidu Map SDK coordinate (the map is a renderer here): a latitude/longitude pair.
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;
    public final double longitudeE6;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.longitudeE6 = longitude * 1E6;
    }
}
