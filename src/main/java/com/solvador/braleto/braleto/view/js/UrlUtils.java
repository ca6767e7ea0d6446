package com.solvador.braleto.braleto.view.js;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class UrlUtils {

    /**
     * "a=1&b&c=x%20y" gives [a, 1, b, null, c, "x y"]: names and values alternate, a name without
     * "=" gets a null value. A null or empty query gives an empty list.
     */
    public static List<String> queryStringToNamesAndValues(String query) {
        List<String> result = new ArrayList<String>();
        if (query == null || query.length() == 0) {
            return result;
        }
        for (String pair : query.split("&", -1)) {
            int eq = pair.indexOf('=');
            if (eq == -1) {
                result.add(decode(pair));
                result.add(null);
            } else {
                result.add(decode(pair.substring(0, eq)));
                result.add(decode(pair.substring(eq + 1)));
            }
        }
        return result;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
