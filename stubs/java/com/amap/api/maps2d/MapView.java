// Plain stand-in for the AMap 2D map view (a renderer; the real one draws downloaded tiles): a plain view showing each marker as a child placed around the camera target.
package com.amap.api.maps2d;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.amap.api.maps2d.model.CameraPosition;

import standin.sdk.PinMapView;

public class MapView extends PinMapView {
    private final AMap map = new AMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public AMap getMap() {
        return map;
    }

    @Override
    protected double[] camera() {
        CameraPosition camera = map.getCameraPosition();
        return new double[]{camera.target.latitude, camera.target.longitude, camera.zoom};
    }
}
