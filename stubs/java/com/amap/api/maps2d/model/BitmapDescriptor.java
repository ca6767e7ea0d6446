// Plain stand-in for the AMap 2D marker image (the map is a renderer here): the default marker's hue.
package com.amap.api.maps2d.model;

public final class BitmapDescriptor {
    public final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
