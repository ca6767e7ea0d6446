// Plain stand-in for the AMap 2D map controls (a renderer here; it draws no controls).
package com.amap.api.maps2d;

public class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
