// Plain stand-in for the Baidu Map SDK initializer (the real one loads a native engine this host lacks): nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
