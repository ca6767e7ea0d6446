// Plain stand-in for the Baidu Location SDK listener base (a device; this host has no positioning).
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
