package com.cyrano.somnambulist.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.cyrano.downloadlibrary.utils.StringUtils;
import com.cyrano.somnambulist.function.datepicker.entity.YearMonthDay;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Helpers of the screens, and three flags they share: isFinish (the main screen asks for a second
 * back press before closing), isOne (the update dialog was shown in this run) and
 * isFromTheBeginning (the playing audio was started over from the list's start).
 */
public class FhfxUtil {

    public static boolean isFinish = true;

    public static boolean isOne = false;

    public static boolean isFromTheBeginning = false;

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The screen width in pixels: the server picks the splash picture that fits it. */
    public static int getDisplayStandard(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int dip2px(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The upper-case first letter of the pinyin of a name, "#" when it starts with no letter. */
    public static String getLetter(String name) {
        String pinyin = StringUtils.hanzi2PinYinFirstChar(name);
        if (TextUtils.isEmpty(pinyin) || !Character.isLetter(pinyin.charAt(0))) {
            return "#";
        }
        return pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
    }

    /** The text without its HTML tags and entities' markup, trimmed; "" for null. */
    public static String getWithOutHtmlTag(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
    }

    /** A size in bytes as "512B", "1.5KB", "2.0MB" or "1.1GB"; the text itself when not a number. */
    public static String getNetFileSizeDescription(String size) {
        long bytes;
        try {
            bytes = Long.parseLong(size.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return String.valueOf(size);
        }
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            return String.format(Locale.ROOT, "%.1fKB", bytes / 1024f);
        } else if (bytes < 1024 * 1024 * 1024) {
            return String.format(Locale.ROOT, "%.1fMB", bytes / 1024f / 1024f);
        }
        return String.format(Locale.ROOT, "%.1fGB", bytes / 1024f / 1024f / 1024f);
    }

    /** A play position in milliseconds as "mm:ss". */
    public static String formatMusicTimeString(int milliseconds) {
        int seconds = milliseconds / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The first day with an issue in the history dates, as "year-month-day". */
    public static String getFirstTime(YearMonthDay yearMonthDay) {
        int first = Integer.MAX_VALUE;
        for (YearMonthDay.ResultBean.HistoryItemListBean year : yearMonthDay.getResult().getHistory_item_list()) {
            for (YearMonthDay.ResultBean.HistoryItemListBean.MonthListBean month : year.getMonth_list()) {
                for (YearMonthDay.ResultBean.HistoryItemListBean.MonthListBean.DateResultBean day : month.getDate_result()) {
                    try {
                        first = Math.min(first, Integer.parseInt(year.getItem_year()) * 10000
                                + Integer.parseInt(month.getItem_month()) * 100 + Integer.parseInt(day.getDays()));
                    } catch (NumberFormatException e) {
                        // an entry that is no date, such as "全部"
                    }
                }
            }
        }
        return first == Integer.MAX_VALUE ? "" : (first / 10000) + "-" + (first / 100 % 100) + "-" + (first % 100);
    }

    /** Shows the view's window in grey (used while a paid item can't be opened). */
    public static void changeWindowViewGray(View view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Takes no second tap on the view for one second. */
    public static void preventQuickClick(final View view) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 1000);
    }

    public static boolean validateByReg(String text, String regex) {
        return text != null && Pattern.matches(regex, text);
    }

    /** A JSON array as a list of the class. */
    public static <T> ArrayList<T> parseArray(String json, Class<T> cls) {
        Gson gson = new Gson();
        ArrayList<T> list = new ArrayList<>();
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
