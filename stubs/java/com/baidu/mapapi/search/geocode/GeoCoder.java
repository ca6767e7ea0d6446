// Plain stand-in for the Baidu Map SDK geocoder (a service this host cannot reach). The code only registers a listener and never issues a query, so no lookup is offered here (the AMap GeocodeSearch stand-in does the lookups).
package com.baidu.mapapi.search.geocode;

public class GeoCoder {
    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
    }

    public void destroy() {
    }
}
