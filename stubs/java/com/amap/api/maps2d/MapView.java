// Plain stand-in for the AMap 2D map view (a renderer; the real one draws downloaded tiles): a plain view showing each marker as a child placed around the camera target.
package com.amap.api.maps2d;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFEDEAE2);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public AMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        CameraPosition camera = map.getCameraPosition();
        double world = 256 * Math.pow(2, camera.zoom) * getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Pin pin = (Pin) child.getLayoutParams();
            LatLng at = ((Marker) child.getTag()).getPosition();
            if (at != null) {
                child.setTranslationX((float) ((at.longitude - camera.target.longitude) / 360 * world)
                        - (pin.u - 0.5f) * child.getWidth());
                child.setTranslationY((float) ((y(camera.target.latitude) - y(at.latitude)) * world)
                        - (pin.v - 0.5f) * child.getHeight());
            }
        }
    }

    /** Web Mercator y of a latitude, as a fraction of the world's height. */
    private static double y(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2)) / (2 * Math.PI);
    }

    /** Places a marker's view with its anchor (u, v fractions of its size) on the marker's position. */
    static class Pin extends FrameLayout.LayoutParams {
        final float u, v;

        Pin(float u, float v) {
            super(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER);
            this.u = u;
            this.v = v;
        }
    }
}
