// Plain stand-in for the AMap 2D marker (the map is a renderer here): its position moves its view on the map.
package com.amap.api.maps2d.model;

import android.view.View;

import standin.sdk.PinMapView;

public final class Marker {
    private final View view;
    private LatLng position;

    public Marker(View view) {
        this.view = view;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        PinMapView.Pin pin = (PinMapView.Pin) view.getLayoutParams();
        pin.latitude = position.latitude;
        pin.longitude = position.longitude;
        view.setVisibility(View.VISIBLE);
        view.requestLayout();
    }

    public LatLng getPosition() {
        return position;
    }
}
