/*
 * Setters only store settings; show() builds a new view tree, three NumberPicker wheels and a new
 * Dialog on each call, then fills the wheels in cascade: years from the history or the range,
 * months from the chosen year, days from the chosen year and month. Turning an upper wheel refills
 * the wheels below it. The getters read each wheel's displayed text, and the submit button
 * dismisses the dialog before passing that text to the listener.
 */
package com.cyrano.somnambulist.function.datepicker.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.datepicker.entity.YearMonthDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 往期选择: a bottom dialog with year, month and day wheels, each starting with 全部 (all). With the
 * issue dates of a YearMonthDay the wheels offer only the years, months and days that have issues;
 * without, the numbers of the range. The chosen values come back as shown (a number or 全部).
 */
public class DatePicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Activity activity;
    private final String all;
    private YearMonthDay yearMonthDay;
    private OnYearMonthDayPickListener listener;
    private Dialog dialog;
    private NumberPicker yearPicker, monthPicker, dayPicker;
    private View headerView;
    private String cancelText = "取消";
    private String submitText = "确定";
    private boolean canceledOnTouchOutside = true;
    private int textColor = Color.BLACK;
    private int topLineColor = Color.LTGRAY;
    private int textSize = 16;
    private int topPadding;
    /**
     * Used only when no history is set: years run from rangeEnd[0] down to rangeStart[0], newest
     * first, so the defaults give 101 years plus 全部. The month and day bounds apply only in the
     * first and last year and month.
     */
    private int[] rangeStart = {2000, 1, 1};
    private int[] rangeEnd = {2100, 12, 31};
    /**
     * Applied on each show(); -1, or any value not on its wheel, lands on 全部 because fill looks up
     * String.valueOf of it and falls back to index 0.
     */
    private int[] selected = {-1, -1, -1};

    public DatePicker(Activity activity) {
        this.activity = activity;
        this.all = activity.getString(R.string.all);
    }

    public void setYearMonthDay(YearMonthDay yearMonthDay) {
        this.yearMonthDay = yearMonthDay;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setSubmitText(String submitText) {
        this.submitText = submitText;
    }

    /** The wheels keep their choice when another wheel turns; nothing is reset. */
    public void setResetWhileWheel(boolean reset) {
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /** The three wheels always share the width equally. */
    public void setUseWeight(boolean useWeight) {
    }

    /** The platform wheel has no divider colour to set. */
    public void setDividerColor(int color) {
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    public void setTextSize(int size) {
        textSize = size;
    }

    /** Shown above the wheels instead of the cancel and submit bar. */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setRangeStart(int year, int month) {
        setRangeStart(year, month, 1);
    }

    public void setRangeStart(int year, int month, int day) {
        rangeStart = new int[]{year, month, day};
    }

    public void setRangeEnd(int year, int month, int day) {
        rangeEnd = new int[]{year, month, day};
    }

    /** -1 selects 全部. */
    public void setSelectedItem(int year, int month, int day) {
        selected = new int[]{year, month, day};
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    public String getSelectedYear() {
        return value(yearPicker);
    }

    public String getSelectedMonth() {
        return value(monthPicker);
    }

    public String getSelectedDay() {
        return value(dayPicker);
    }

    /**
     * A null picker means show() has not run yet, so before the first show every getter returns
     * 全部; after show() fill has given each wheel displayed values, and the text at the current
     * index is returned.
     */
    private String value(NumberPicker picker) {
        return picker == null || picker.getDisplayedValues() == null ? all : picker.getDisplayedValues()[picker.getValue()];
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(0, topPadding, 0, 0);
        // With a header view there is no submit button, so the listener is never called from this
        // class; the caller must read the getSelected methods itself.
        if (headerView != null) {
            // A view can have only one parent and addView throws if it already has one, so a
            // header kept from an earlier show() is detached first.
            if (headerView.getParent() != null) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            root.addView(headerView);
        } else {
            LinearLayout bar = new LinearLayout(activity);
            bar.addView(button(cancelText, v -> dismiss()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // Dismissing does not clear the wheels, so the getters still read the chosen values.
            bar.addView(button(submitText, v -> {
                dismiss();
                if (listener != null) {
                    listener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
                }
            }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            root.addView(bar);
        }
        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout wheels = new LinearLayout(activity);
        yearPicker = new NumberPicker(activity);
        monthPicker = new NumberPicker(activity);
        dayPicker = new NumberPicker(activity);
        for (NumberPicker picker : new NumberPicker[]{yearPicker, monthPicker, dayPicker}) {
            // Blocking descendant focus keeps the wheel's inner text field from taking focus, so
            // it cannot be typed into; with wrapping off, scrolling stops at 全部 and at the last
            // value.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(false);
            // These two setters exist on NumberPicker only from API 29; below it the platform's
            // own colour and size stay. setTextSize takes pixels, so 16 sp at a scaledDensity of 2
            // gives 32 px.
            if (android.os.Build.VERSION.SDK_INT >= 29) {
                picker.setTextColor(textColor);
                picker.setTextSize(textSize * activity.getResources().getDisplayMetrics().scaledDensity);
            }
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        fill(yearPicker, years(), selected[0]);
        // A year change puts the month on 全部, which empties the day list, so the day also goes to
        // 全部; a month change only resets the day.
        yearPicker.setOnValueChangedListener((p, o, n) -> fillMonths(-1));
        monthPicker.setOnValueChangedListener((p, o, n) -> fillDays(-1));
        // Runs after the year fill because months and days read the year wheel; on the first fill,
        // months and then days try the values in selected, each falling back to 全部 when its text
        // is not on the wheel.
        fillMonths(selected[1]);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView button(String text, View.OnClickListener click) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 24, 0, 24);
        button.setOnClickListener(click);
        return button;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void fillMonths(int selectedMonth) {
        fill(monthPicker, months(getSelectedYear()), selectedMonth);
        // Days are refilled after every month fill because their list depends on the month just
        // set; selected[2] can only match while the month wheel is off 全部.
        fillDays(selected[2]);
    }

    private void fillDays(int selectedDay) {
        fill(dayPicker, days(getSelectedYear(), getSelectedMonth()), selectedDay);
    }

    /** Puts 全部 and the values in the wheel and turns it to the selected value (-1: 全部). */
    private void fill(NumberPicker picker, List<String> values, int selectedValue) {
        // 全部 is always index 0; values equal to 全部 or already present are skipped, so a history
        // listing month "5" twice shows it once.
        List<String> shown = new ArrayList<>();
        shown.add(all);
        for (String value : values) {
            if (!all.equals(value) && !shown.contains(value)) {
                shown.add(value);
            }
        }
        // Clearing the displayed values, then setting the range, then the new array keeps the
        // array length and the min..max range consistent at each step, whether the new list is
        // shorter or longer than the old one.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(shown.size() - 1);
        picker.setDisplayedValues(shown.toArray(new String[0]));
        // Example: values "2021", "2020" give [全部, 2021, 2020]; selecting 2020 finds index 2,
        // selecting -1 finds nothing and falls back to 0.
        int index = shown.indexOf(String.valueOf(selectedValue));
        picker.setValue(Math.max(index, 0));
    }

    private List<YearMonthDay.ResultBean.HistoryItemListBean> history() {
        return yearMonthDay == null || yearMonthDay.getResult() == null ? null : yearMonthDay.getResult().getHistory_item_list();
    }

    private List<String> years() {
        List<String> years = new ArrayList<>();
        if (history() != null) {
            for (YearMonthDay.ResultBean.HistoryItemListBean year : history()) {
                years.add(year.getItem_year());
            }
        } else {
            for (int y = rangeEnd[0]; y >= rangeStart[0]; y--) {
                years.add(String.valueOf(y));
            }
        }
        return years;
    }

    private YearMonthDay.ResultBean.HistoryItemListBean.MonthListBean month(String year, String month) {
        if (history() != null) {
            for (YearMonthDay.ResultBean.HistoryItemListBean y : history()) {
                // The first month entry matching both year and month wins, whereas months() merges
                // the months of every entry carrying that year.
                if (year.equals(y.getItem_year()) && y.getMonth_list() != null) {
                    for (YearMonthDay.ResultBean.HistoryItemListBean.MonthListBean m : y.getMonth_list()) {
                        if (month.equals(m.getItem_month())) {
                            return m;
                        }
                    }
                }
            }
        }
        return null;
    }

    private List<String> months(String year) {
        List<String> months = new ArrayList<>();
        // 全部 as the year means no month choice, and an empty list leaves only 全部 on the wheel.
        if (all.equals(year)) {
            return months;
        }
        if (history() != null) {
            for (YearMonthDay.ResultBean.HistoryItemListBean y : history()) {
                if (year.equals(y.getItem_year()) && y.getMonth_list() != null) {
                    for (YearMonthDay.ResultBean.HistoryItemListBean.MonthListBean m : y.getMonth_list()) {
                        months.add(m.getItem_month());
                    }
                }
            }
        } else {
            // Without history the year here is always one of the range numbers, since 全部 returned
            // above. Example with start 2019-6 and end 2020-3: 2019 gives 6..12, 2020 gives 1..3,
            // and any year between gives 1..12.
            int y = Integer.parseInt(year);
            int from = y == rangeStart[0] ? rangeStart[1] : 1;
            int to = y == rangeEnd[0] ? rangeEnd[1] : 12;
            for (int m = from; m <= to; m++) {
                months.add(String.valueOf(m));
            }
        }
        return months;
    }

    private List<String> days(String year, String month) {
        List<String> days = new ArrayList<>();
        if (all.equals(year) || all.equals(month)) {
            return days;
        }
        if (history() != null) {
            YearMonthDay.ResultBean.HistoryItemListBean.MonthListBean m = month(year, month);
            if (m != null && m.getDate_result() != null) {
                for (YearMonthDay.ResultBean.HistoryItemListBean.MonthListBean.DateResultBean d : m.getDate_result()) {
                    days.add(d.getDays());
                }
            }
        } else {
            int y = Integer.parseInt(year);
            int mo = Integer.parseInt(month);
            Calendar calendar = Calendar.getInstance();
            // clear() drops the current time's fields so only the date set next counts; Calendar
            // months are zero-based, hence mo - 1.
            calendar.clear();
            calendar.set(y, mo - 1, 1);
            int length = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            int from = y == rangeStart[0] && mo == rangeStart[1] ? rangeStart[2] : 1;
            // The month length is e.g. 29 for February 2024; the end day is clamped to it so the
            // default 31 works in a 30-day month, while the start day is used as given.
            int to = y == rangeEnd[0] && mo == rangeEnd[1] ? Math.min(rangeEnd[2], length) : length;
            for (int d = from; d <= to; d++) {
                days.add(String.valueOf(d));
            }
        }
        return days;
    }
}
