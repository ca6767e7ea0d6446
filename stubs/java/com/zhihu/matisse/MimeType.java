// Stand-in for the Matisse 0.5.x image picker (com.zhihu.matisse, not served by any registry here): image types, matched by file extension.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

public enum MimeType {
    JPEG("jpg", "jpeg"), PNG("png"), GIF("gif"), BMP("bmp"), WEBP("webp");

    private final String[] extensions;

    MimeType(String... extensions) {
        this.extensions = extensions;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    public boolean checkType(String path) {
        String name = path.toLowerCase(Locale.US);
        for (String extension : extensions) if (name.endsWith("." + extension)) return true;
        return false;
    }
}
