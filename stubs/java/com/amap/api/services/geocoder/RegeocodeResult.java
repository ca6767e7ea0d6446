// Plain stand-in for the AMap Search SDK reverse geocoding result (a service this host cannot reach; the code never asks for one).
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
