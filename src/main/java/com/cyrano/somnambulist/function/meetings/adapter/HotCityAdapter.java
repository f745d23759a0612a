/*
 * Feeds city names into an AdapterView, one item_hot_city row per name, with the name shown in
 * tv_name. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.cyrano.somnambulist.function.meetings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrano.somnambulist.R;

import java.util.ArrayList;
import java.util.List;

public class HotCityAdapter extends BaseAdapter {
    private Context context;

    public HotCityAdapter(String[] cityNames, Context context) {
        this.context = context;
        // Copies the array into the adapter's own list, so later changes to the array do not show;
        // a null array throws here.
        for (int i = 0; i < cityNames.length; i++) {
            this.cityNames.add(cityNames[i]);
        }
    }

    /**
     * Although declared below the constructor, this field is initialised before the constructor
     * body runs, so the copy loop can add to it.
     */
    private List<String> cityNames = new ArrayList<String>();

    @Override
    public int getCount() {
        return cityNames != null ? cityNames.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return cityNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row gets a holder stored as its tag; a recycled row reuses the holder found in
        // that tag.
        if (convertView == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_hot_city, null);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String cityName=cityNames.get(position);
        holder.title.setText(cityName);
        return convertView;
    }

    class ViewHolder {
        public TextView title;
    }
}
