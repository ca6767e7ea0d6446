// Stand-in for the private UI library com.trj.tlib (not served by any registry here): toast helper.
package com.trj.tlib.uils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
