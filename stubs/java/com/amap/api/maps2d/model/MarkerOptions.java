// Plain stand-in for the AMap 2D marker description (the map is a renderer here): anchor and icon.
package com.amap.api.maps2d.model;

public final class MarkerOptions {
    private float anchorU = 0.5f, anchorV = 1f;
    private BitmapDescriptor icon = BitmapDescriptorFactory.defaultMarker(0);

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
