package com.solvador.braleto.braleto;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

/**
 * Passes each location fix on as city, place description ("在…附近"), latitude, longitude and full
 * address.
 */
public class MyLocationListener extends BDAbstractLocationListener {

    public interface onLocationListener {
        void onLocation(String city, String rode, double latitude, double longitude, String addr);
    }

    private onLocationListener mListener;

    public void setLocationListener(onLocationListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (mListener != null && location != null) {
            mListener.onLocation(location.getCity(), location.getLocationDescribe(),
                    location.getLatitude(), location.getLongitude(), location.getAddrStr());
        }
    }
}
