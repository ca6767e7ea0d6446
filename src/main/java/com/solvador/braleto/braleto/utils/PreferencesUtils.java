package com.solvador.braleto.braleto.utils;

import android.content.Context;

/**
 * Flags that outlive a logout (e.g. "isFirst": the welcome screen was shown).
 */
public class PreferencesUtils {
    private static final String NAME = "preferences";

    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
