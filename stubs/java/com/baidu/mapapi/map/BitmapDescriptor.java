// Plain stand-in for the Baidu Map SDK marker image (the map is a renderer here): a drawable resource.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
