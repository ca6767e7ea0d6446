// Plain stand-in for the Baidu Map SDK map view (a renderer; the real one needs a native engine and tiles): a plain view showing each marker and the info window as a child placed around the camera target.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

import standin.sdk.PinMapView;

public class MapView extends PinMapView {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void setLogoPosition(LogoPosition position) {
    }

    @Override
    protected double[] camera() {
        MapStatus status = map.getMapStatus();
        return new double[]{status.target.latitude, status.target.longitude, status.zoom};
    }
}
