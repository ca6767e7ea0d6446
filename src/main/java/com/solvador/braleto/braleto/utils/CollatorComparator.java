package com.solvador.braleto.braleto.utils;

import com.solvador.braleto.braleto.model.contacts.ConstactModel;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders contacts the way the letter sections are built: names whose pinyin does not start with a
 * letter ("#") first, then by pinyin initials, then by name.
 */
public class CollatorComparator implements Comparator<ConstactModel> {
    private final Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(ConstactModel a, ConstactModel b) {
        String pa = Utils.getPingYin(a.getName()).toUpperCase(Locale.US);
        String pb = Utils.getPingYin(b.getName()).toUpperCase(Locale.US);
        int r = section(pa).compareTo(section(pb));
        if (r == 0) {
            r = pa.compareTo(pb);
        }
        return r != 0 ? r : collator.compare(a.getName(), b.getName());
    }

    private static String section(String pinyin) {
        char c = pinyin.length() > 0 ? pinyin.charAt(0) : '#';
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
