// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves: the address picker as
// the program calls it, a bottom dialog with three linked NumberPickers.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.util.ConvertUtils;

/** Province, city and county wheels; the submit button hands the three chosen regions to the listener. */
public class AddressPicker {

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final Activity activity;
    private final List<Province> provinces;
    private OnAddressPickListener listener;
    private Dialog dialog;
    private NumberPicker provincePicker, cityPicker, countyPicker;
    private boolean canceledOnTouchOutside = true;
    private boolean cycleDisable;
    private int textColor = Color.BLACK;
    private int cancelTextColor = Color.BLACK;
    private int submitTextColor = Color.BLACK;
    private int pressedTextColor = Color.GRAY;
    private int topLineColor = Color.LTGRAY;
    private int textSize = 16;
    private String[] selectedNames;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces == null ? new ArrayList<Province>() : provinces;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /** The platform wheel draws its dividers across the whole wheel: the ratio is not used. */
    public void setDividerRatio(float ratio) {
    }

    /** The platform wheel has no divider colour to set. */
    public void setDividerColor(int color) {
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setPressedTextColor(int color) {
        pressedTextColor = color;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    /** In sp. */
    public void setTextSize(int size) {
        textSize = size;
    }

    /** Selects the regions with these names when the picker shows. */
    public void setSelectedItem(String province, String city, String county) {
        selectedNames = new String[]{province, city, county};
    }

    public void show() {
        if (dialog == null) {
            dialog = buildDialog();
        }
        if (selectedNames != null) {
            select(selectedNames);
            selectedNames = null;
        }
        dialog.show();
    }

    private Dialog buildDialog() {
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCanceledOnTouchOutside(canceledOnTouchOutside);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = button("取消", cancelTextColor);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView submit = button("确定", submitTextColor);
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                Province province = item(provinces, provincePicker);
                City city = province == null ? null : item(province.getCities(), cityPicker);
                County county = city == null ? null : item(city.getCounties(), countyPicker);
                listener.onAddressPicked(province, city, county);
            }
        });
        bar.addView(cancel);
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);
        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheels = new LinearLayout(activity);
        provincePicker = wheel(wheels);
        cityPicker = wheel(wheels);
        countyPicker = wheel(wheels);
        root.addView(wheels);
        provincePicker.setOnValueChangedListener((p, oldVal, newVal) -> fillCities(0, 0));
        cityPicker.setOnValueChangedListener((p, oldVal, newVal) -> fillCounties(0));
        fill(provincePicker, names(provinces), 0);
        fillCities(0, 0);

        d.setContentView(root);
        Window window = d.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return d;
    }

    private void select(String[] names) {
        int p = indexOf(provinces, names[0]);
        fill(provincePicker, names(provinces), p);
        Province province = item(provinces, provincePicker);
        int c = province == null ? 0 : indexOf(province.getCities(), names[1]);
        City city = province == null || province.getCities().isEmpty() ? null : province.getCities().get(c);
        fillCities(c, city == null ? 0 : indexOf(city.getCounties(), names[2]));
    }

    private void fillCities(int cityIndex, int countyIndex) {
        Province province = item(provinces, provincePicker);
        fill(cityPicker, names(province == null ? null : province.getCities()), cityIndex);
        fillCounties(countyIndex);
    }

    private void fillCounties(int countyIndex) {
        Province province = item(provinces, provincePicker);
        City city = province == null ? null : item(province.getCities(), cityPicker);
        fill(countyPicker, names(city == null ? null : city.getCounties()), countyIndex);
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{pressedTextColor, color}));
        int pad = ConvertUtils.toPx(activity, 12);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker only accepts a text colour and size from API 29. On older devices
        // setTextColor and setTextSize therefore change nothing in this stub, whereas
        // AndroidPicker's own wheel view applies them on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(textColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    activity.getResources().getDisplayMetrics()));
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void fill(NumberPicker picker, String[] names, int index) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, names.length - 1));
        picker.setDisplayedValues(names.length == 0 ? new String[]{""} : names);
        picker.setValue(index);
        picker.setWrapSelectorWheel(!cycleDisable);
    }

    private static <T> T item(List<T> list, NumberPicker picker) {
        return list == null || list.isEmpty() ? null : list.get(picker.getValue());
    }

    private static String[] names(List<?> regions) {
        if (regions == null) {
            return new String[0];
        }
        String[] names = new String[regions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = name(regions.get(i));
        }
        return names;
    }

    private static int indexOf(List<?> regions, String name) {
        for (int i = 0; i < regions.size(); i++) {
            if (name != null && name.equals(name(regions.get(i)))) {
                return i;
            }
        }
        return 0;
    }

    private static String name(Object region) {
        if (region instanceof Province) {
            return ((Province) region).getAreaName();
        }
        return region instanceof City ? ((City) region).getAreaName() : ((County) region).getAreaName();
    }
}
