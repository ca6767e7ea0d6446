// Plain stand-in for the Baidu Map SDK map controller (a renderer here): keeps the camera, the overlays and the shown info window in memory and shows them in its MapView.
package com.baidu.mapapi.map;

import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import standin.sdk.PinMapView;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView view;
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12);
    private InfoWindow infoWindow;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /** The stand-in draws one plain style: map type, traffic and heat map change nothing. */
    public void setMapType(int type) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void setBaiduHeatMapEnabled(boolean enabled) {
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.status;
        view.requestLayout();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
        if (options instanceof MarkerOptions) {
            MarkerOptions marker = (MarkerOptions) options;
            ImageView icon = new ImageView(view.getContext());
            icon.setImageResource(marker.getIcon().resId);
            view.addView(icon, pin(marker.getPosition(), 0));
        }
    }

    /** Every overlay added, in order. */
    public List<OverlayOptions> getOverlays() {
        return overlays;
    }

    /** Shows the window's view as a child of the MapView, replacing the one shown before. */
    public void showInfoWindow(InfoWindow window) {
        if (infoWindow != null) {
            view.removeView(infoWindow.view);
        }
        infoWindow = window;
        view.addView(window.view, pin(window.position, window.yOffset));
    }

    /** The child's bottom centre sits yOffset pixels below the point. */
    private static PinMapView.Pin pin(LatLng at, int yOffset) {
        return new PinMapView.Pin(at.latitude, at.longitude, 0.5f, 1, yOffset);
    }
}
