// Stand-in for the private UI library com.trj.tlib (not served by any registry here): misc UI helpers.
package com.trj.tlib.uils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class TUtils {
    public static void hideSystemKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
