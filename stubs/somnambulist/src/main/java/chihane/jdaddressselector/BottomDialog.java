// Stand-in for JDAddressSelector (chihane.jdaddressselector), which no registry serves: the bottom dialog
// as the program calls it. The original carries its own region database; this one reads the region list
// the program ships (assets/city20181030.json: areaId, areaName, cities, counties).
package chihane.jdaddressselector;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;

/**
 * Lists the provinces, then the chosen province's cities, then the chosen city's counties; choosing a
 * county (or a region with nothing below it) closes the dialog and reports the choice. The region list
 * holds no streets, so the street is null.
 */
public class BottomDialog extends Dialog {

    private static final String REGIONS = "city20181030.json";

    private final JSONArray provinces;
    private final TextView header;
    private final ListView list;
    private final List<JSONObject> shown = new ArrayList<>();
    private final JSONObject[] chosen = new JSONObject[3];
    private int level;
    private OnAddressSelectedListener listener;

    public BottomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        provinces = readRegions(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        header = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        header.setPadding(pad, pad, pad, pad);
        // Tapping the header always goes back to the province list. JDAddressSelector instead
        // shows one tab per level, and tapping a tab goes back to that level.
        header.setOnClickListener(v -> showLevel(0));
        list = new ListView(context);
        list.setOnItemClickListener((parent, view, position, id) -> choose(shown.get(position)));
        root.addView(header);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().heightPixels / 2));
        setContentView(root);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        showLevel(0);
        super.show();
    }

    private void choose(JSONObject region) {
        chosen[level] = region;
        JSONArray below = level == 0 ? region.optJSONArray("cities") : level == 1 ? region.optJSONArray("counties") : null;
        if (below != null && below.length() > 0) {
            showLevel(level + 1);
            return;
        }
        dismiss();
        if (listener != null) {
            listener.onAddressSelected(model(new Province(), chosen[0]), level >= 1 ? model(new City(), chosen[1]) : null,
                    level >= 2 ? model(new County(), chosen[2]) : null, null);
        }
    }

    private void showLevel(int newLevel) {
        level = newLevel;
        JSONArray regions = level == 0 ? provinces : chosen[level - 1].optJSONArray(level == 1 ? "cities" : "counties");
        StringBuilder path = new StringBuilder();
        for (int i = 0; i < level; i++) {
            path.append(chosen[i].optString("areaName")).append(' ');
        }
        header.setText(path.append("请选择").toString());
        shown.clear();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < regions.length(); i++) {
            JSONObject region = regions.optJSONObject(i);
            shown.add(region);
            names.add(region.optString("areaName"));
        }
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    private static <T> T model(T model, JSONObject region) {
        String id = region.optString("areaId");
        String name = region.optString("areaName");
        if (model instanceof Province) {
            ((Province) model).id = id;
            ((Province) model).name = name;
        } else if (model instanceof City) {
            ((City) model).id = id;
            ((City) model).name = name;
        } else {
            ((County) model).id = id;
            ((County) model).name = name;
        }
        return model;
    }

    private static JSONArray readRegions(Context context) {
        try (InputStream in = context.getAssets().open(REGIONS)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new JSONArray(out.toString("UTF-8"));
        } catch (Exception e) {
            Log.e("BottomDialog", "no region list: " + e);
            return new JSONArray();
        }
    }
}
