// Plain stand-in for the AMap 2D map controller (a renderer here): keeps the camera and the markers in memory and shows them in its MapView.
package com.amap.api.maps2d;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import standin.sdk.PinMapView;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);

    AMap(MapView view) {
        this.view = view;
    }

    /** The marker is drawn as a dot of the icon's hue; it stays hidden until it has a position. */
    public Marker addMarker(MarkerOptions options) {
        int size = (int) (24 * view.getResources().getDisplayMetrics().density);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.HSVToColor(new float[]{options.getIcon().hue, 1, 1}));
        dot.setSize(size, size);
        ImageView icon = new ImageView(view.getContext());
        icon.setImageDrawable(dot);
        icon.setVisibility(View.INVISIBLE);
        Marker marker = new Marker(icon);
        view.addView(icon, new PinMapView.Pin(0, 0, options.getAnchorU(), options.getAnchorV(), 0));
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMapScreenMarkers() {
        return markers;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Moves the camera at once. */
    public void animateCamera(CameraUpdate update) {
        camera = update.position;
        view.requestLayout();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }
}
