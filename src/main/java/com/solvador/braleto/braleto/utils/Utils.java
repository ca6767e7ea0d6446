package com.solvador.braleto.braleto.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.Toast;

import com.solvador.braleto.braleto.activity.bgzj.FileUtils;
import com.solvador.braleto.braleto.activity.login.LoginActivity;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class Utils {
    /**
     * Base address of the student service; login may replace it with the school's own server.
     */
    public static String MVISITURL = "https://stu1.internship.example";

    /**
     * Reply "result" values: "1" success; "-1" the session is no longer valid (token missing,
     * expired or logged in elsewhere); anything else a failure whose "msg" is shown.
     */
    public static boolean ifResult(Context context, String s) {
        String result;
        String msg;
        try {
            JSONObject json = new JSONObject(s);
            result = json.optString("result");
            msg = json.optString("msg");
        } catch (JSONException e) {
            if (context != null) {
                Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        if ("1".equals(result)) {
            return true;
        }
        if (context == null) {
            return false;
        }
        if ("-1".equals(result)) {
            SpTools.setString(context, "token", "");
            Toast.makeText(context, "登录已失效，请重新登录", Toast.LENGTH_SHORT).show();
            CacheActivity.finishActivity();
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } else if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    public static boolean isTel(String tel) {
        return StringUtil.isMobile(tel);
    }

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    /**
     * Resident ID number: 18 characters with a valid birth date and check digit, or the old
     * 15-digit form.
     */
    public static boolean isCardNumber(String id) {
        if (id == null) {
            return false;
        }
        id = id.toUpperCase(Locale.US);
        if (Pattern.matches("^\\d{15}$", id)) {
            return isDate("19" + id.substring(6, 12));
        }
        if (!Pattern.matches("^\\d{17}[\\dX]$", id) || !isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK.charAt(sum % 11) == id.charAt(17);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            return format.parse(yyyyMMdd).getTime() <= System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Full pinyin of a name in lower case without tones (e.g. "张三" gives "zhangsan");
     * other characters are kept as they are.
     */
    public static String getPingYin(String str) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        for (char c : str.toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // not reached with this format
            }
            sb.append(pinyin == null || pinyin.length == 0 ? String.valueOf(c) : pinyin[0]);
        }
        return sb.toString();
    }

    /**
     * Type of the active connection (ConnectivityManager.TYPE_*), -1 when offline.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to epoch millis as text ("" when unparseable).
     */
    public static String date2TimeStamp(String date) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime());
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Monday and Sunday ("yyyy-MM-dd") of the week that contains date.
     */
    public static String[] convertWeekByDate(Date date) {
        return DateUtils.convertWeekByDate(date);
    }

    /**
     * Size of the file; sizeType 1 B, 2 KB, 3 MB, 4 GB.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        return new File(filePath).length() / Math.pow(1024, sizeType - 1);
    }

    /**
     * Base64 (no line breaks) of the file's bytes, "" when it cannot be read.
     */
    public static String GetImageStr(String imgFilePath) {
        String base64 = FileUtils.fileToBase64(new File(imgFilePath));
        return base64 == null ? "" : base64;
    }
}
