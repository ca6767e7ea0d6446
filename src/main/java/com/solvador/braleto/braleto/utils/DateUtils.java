package com.solvador.braleto.braleto.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Formats a millisecond timestamp given as text; "" when the text is not a number.
     */
    public static String formatDate(String millis, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(millis.trim())));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getTime(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Parses "yyyy-MM-dd"; null when the text is missing or not a date.
     */
    public static Date stringFormatDate(String str) {
        if (str == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getNowDateFormat(String pattern) {
        return getTime(new Date(), pattern);
    }

    /**
     * First and last day ("yyyy-MM-dd") of the month; month counts from 1.
     */
    public static String[] getSupportEndDayofMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        String first = getTime(c.getTime(), "yyyy-MM-dd");
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new String[]{first, getTime(c.getTime(), "yyyy-MM-dd")};
    }

    /**
     * The current week as a caption, e.g. "本周：2024-03-11~2024-03-17".
     */
    public static String weekStringData() {
        String[] week = convertWeekByDate(new Date());
        return "本周：" + week[0] + "~" + week[1];
    }

    /**
     * Monday and Sunday ("yyyy-MM-dd") of the week that contains date.
     */
    public static String[] convertWeekByDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        String monday = getTime(c.getTime(), "yyyy-MM-dd");
        c.add(Calendar.DATE, 6);
        return new String[]{monday, getTime(c.getTime(), "yyyy-MM-dd")};
    }

    /**
     * Millis of this week's Monday, 00:00.
     */
    public static long getTimeOfWeekStart() {
        return stringFormatDate(convertWeekByDate(new Date())[0]).getTime();
    }
}
