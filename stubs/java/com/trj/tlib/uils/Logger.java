// Stand-in for the private UI library com.trj.tlib (not served by any registry here): debug log helper.
package com.trj.tlib.uils;

import android.util.Log;

public class Logger {
    public static void t(String msg) {
        Log.d("TLib", String.valueOf(msg));
    }
}
