// Stand-in for the private UI library com.trj.tlib (not served by any registry here): dp to pixel conversion.
package com.trj.tlib.uils;

import android.content.Context;

public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
