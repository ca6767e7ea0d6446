// Plain stand-in for the AMap Search SDK geocoding query (a service this host cannot reach): a place name and its city.
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String locationName, city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
