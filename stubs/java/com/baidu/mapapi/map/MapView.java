// Plain stand-in for the Baidu Map SDK map view (a renderer; the real one needs a native engine and tiles): a plain view showing each marker and the info window as a child placed around the camera target.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFEDEAE2);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void setLogoPosition(LogoPosition position) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Adds a child whose bottom centre sits yOffset pixels below the point. */
    void pin(View child, LatLng at, int yOffset) {
        addView(child, new Pin(at, yOffset));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        MapStatus status = map.getMapStatus();
        double world = 256 * Math.pow(2, status.zoom) * getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Pin pin = (Pin) child.getLayoutParams();
            child.setTranslationX((float) ((pin.at.longitude - status.target.longitude) / 360 * world));
            child.setTranslationY((float) ((y(status.target.latitude) - y(pin.at.latitude)) * world)
                    + pin.yOffset - child.getHeight() / 2f);
        }
    }

    /** Web Mercator y of a latitude, as a fraction of the world's height. */
    private static double y(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2)) / (2 * Math.PI);
    }

    static class Pin extends FrameLayout.LayoutParams {
        final LatLng at;
        final int yOffset;

        Pin(LatLng at, int yOffset) {
            super(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER);
            this.at = at;
            this.yOffset = yOffset;
        }
    }
}
