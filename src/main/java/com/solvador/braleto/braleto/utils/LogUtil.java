package com.solvador.braleto.braleto.utils;

import android.util.Log;

public class LogUtil {
    private static String tag = "logTest";
    /**
     * Used by every method below except longText. setLogStatus(false) silences them for the whole
     * process.
     */
    private static boolean isShow = true;

    /**
     * 设置是否开启日志的打印
     * @param flag 当flag为true时，表示需要对日志进行打印
     */
    public static void setLogStatus(boolean flag) {
        isShow = flag;
    }

    /**
     * Debug信息
     *
     * @param msg 想要打印的内容
     */
    public static void d(String msg) {
        if (isShow) {
            Log.d(tag, msg);
        }
    }

    /**
     * Error信息
     *
     * @param msg 想要打印的内容
     */
    public static void e(String msg) {
        if (isShow) {
            Log.e(tag, msg);
        }
    }

    /**
     * 冗余信息
     *
     * @param msg 想要打印的内容
     */
    public static void v(String msg) {
        if (isShow) {
            Log.v(tag, msg);
        }
    }

    /**
     * 普通信息
     *
     * @param msg 想要打印的内容
     */
    public static void i(String msg) {
        if (isShow) {
            Log.i(tag, msg);
        }
    }

    /**
     * warning信息
     *
     * @param msg 想要打印的内容
     */
    public static void w(String msg) {
        if (isShow) {
            Log.w(tag, msg);
        }
    }

    /**
     * 严重的错误信息
     *
     * @param msg 想要打印的内容
     */
    public static void wtf(String msg) {
        if (isShow) {
            Log.wtf(tag, msg);
        }
    }

    /**
     * 调用这个方法会返回程序当前运行的行数
     *
     * @return 程序当前运行的行数
     */
    public static int getLineNumber() {
        // Takes the stack frame at index 2. Calling this through another helper shifts which frame
        // that is.
        return Thread.currentThread().getStackTrace()[2].getLineNumber();
    }

    /**
     * 调用这个方法会返回当前程序运行的文件名
     *
     * @return String ，返回文件名，如：MainActivity.java
     */
    public static String getFileName() {
        return Thread.currentThread().getStackTrace()[2].getFileName();
    }

    /**
     * 长段字符打印
     * @param tag 自定义打印标签
     * @param msg 想要打印的内容
     */
    public static void longText(String tag, String msg) {
        // tag must be shorter than 1900 characters. With tag "net", maxLength is 1897, and a
        // 5000-character msg prints as pieces of 1897, 1897 and 1206 characters. longText uses its
        // own tag parameter, not the class tag, and ignores isShow.
        int maxLength = 1900 - tag.length();  // 每段打印的最大字符数
        int start = 0;
        int end = maxLength;
        while (msg.length() > maxLength) {
            Log.i(tag, msg.substring(start, end));
            msg = msg.substring(end);
        }
        Log.i(tag, msg);
    }

}
