/*
 * Checks the shape of text: empty, mainland mobile number or e-mail address.
 */
package com.solvador.braleto.braleto.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Mainland mobile number: 11 digits starting with 13x-19x.
     */
    public static boolean isMobile(String str) {
        return str != null && Pattern.matches("^1[3-9]\\d{9}$", str);
    }

    public static boolean isEmail(String str) {
        return str != null && Pattern.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$", str);
    }
}
