package com.cyrano.somnambulist.utils;

import android.text.Html;
import android.text.Spanned;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Text helpers of the screens: null-safe text, play counts, play times.
 */
public class StringUtils {

    /** The text, or "" for null. */
    public static String securityStr(String str) {
        return str == null ? "" : str;
    }

    /** The day of a time "yyyy-MM-dd HH:mm:ss": its part before the space. */
    public static String getDate(String time) {
        return securityStr(time).trim().split(" ")[0];
    }

    /** A count as people read it: 9999 as is, 12500 as "1.3万", 123456789 as "1.2亿". */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        } else if (count < 100000000) {
            return String.format(Locale.CHINA, "%.1f万", count / 10000f);
        }
        return String.format(Locale.CHINA, "%.1f亿", count / 100000000f);
    }

    /** A play position or length in milliseconds as "mm:ss" ("h:mm:ss" from one hour on). */
    public static String formatTime(long milliseconds) {
        return formatSeconds(milliseconds / 1000, false);
    }

    public static String formatTime(int milliseconds) {
        return formatTime((long) milliseconds);
    }

    /** As formatTime(int), always with the hours when withHour. */
    public static String formatTime(int milliseconds, boolean withHour) {
        return formatSeconds(milliseconds / 1000, withHour);
    }

    /** A length in seconds as the server gives it; "" when it is not a number. */
    public static String formatTime(String seconds) {
        try {
            return formatSeconds(Long.parseLong(securityStr(seconds).trim()), false);
        } catch (NumberFormatException e) {
            return securityStr(seconds);
        }
    }

    private static String formatSeconds(long seconds, boolean withHour) {
        long hours = seconds / 3600;
        if (hours > 0 || withHour) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The format filled with the values, read as HTML. */
    public static Spanned formatHtml(String format, Object... values) {
        return Html.fromHtml(String.format(format, values));
    }

    /** Half-width characters to full-width, so that mixed text breaks evenly. */
    public static String toDBC(String input) {
        char[] c = securityStr(input).toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] > 32 && c[i] < 127) {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    /** The whole stream as text in the given charset. */
    public static String toString(InputStream in, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString(charset);
    }
}
