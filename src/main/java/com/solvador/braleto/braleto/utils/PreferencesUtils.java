package com.solvador.braleto.braleto.utils;

import android.content.Context;

/**
 * Flags that outlive a logout (e.g. "isFirst": the welcome screen was shown).
 */
public class PreferencesUtils {

    public static boolean getBoolean(Context context, String key) {
        return SpTools.getBoolean(context, key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SpTools.setBoolean(context, key, value);
    }
}
