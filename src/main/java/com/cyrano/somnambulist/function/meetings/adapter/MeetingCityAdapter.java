/*
 * Lists the city names of one province, grouped by letter from FhfxUtil.getLetter, in
 * item_sort_text rows. The province index is fixed when the adapter is built. It is sent with each
 * tap to ChoseItemClickListener.cityItemClick, together with the row position and the tapped name.
 * Names must be sorted by letter for each letter header to appear only once.
 */
package com.cyrano.somnambulist.function.meetings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.meetings.ChoseItemClickListener;
import com.cyrano.somnambulist.utils.FhfxUtil;

import java.util.ArrayList;
import java.util.List;

public class MeetingCityAdapter extends BaseAdapter {
    private List<String> cityNames;
    private Context context;
    private LayoutInflater inflater;
    private ChoseItemClickListener clickListener;
    /**
     * Index of the province this list belongs to; it is set only in the constructor and passed
     * back unchanged on each click.
     */
    private int provincePosition;

    public void setClickListener(ChoseItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public MeetingCityAdapter(Context context, List<String> cityNames, int provincePosition) {
        this.context = context;
        this.provincePosition = provincePosition;
        inflater = LayoutInflater.from(context);
        // Holds the caller's list itself, not a copy, so setData clears and refills that same
        // list.
        this.cityNames = cityNames;
    }

    public void setData(ArrayList<String> cityNames) {
        // A null list from the constructor is replaced so that clear and addAll have a list to act
        // on; a null argument leaves the list empty.
        if (this.cityNames == null) {
            this.cityNames = new ArrayList<>();
        }
        this.cityNames.clear();
        if (cityNames != null)
            this.cityNames.addAll(cityNames);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cityNames != null ? cityNames.size() : 0;
    }

    @Override
    public String getItem(int position) {
        return cityNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            View view = inflater.inflate(R.layout.item_sort_text, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.tvFirst = (TextView) view.findViewById(R.id.tv_first);
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Hides the letter when the previous name has the same letter. For example, with letters
        // X, X and Y at positions 0, 1 and 2, only row 1 hides it. INVISIBLE keeps the space so
        // the names line up.
        if (position > 0 && FhfxUtil.getLetter(cityNames.get(position - 1)).equals(FhfxUtil.getLetter(cityNames.get(position)))) {
            //设置不显示字母
            holder.tvFirst.setVisibility(View.INVISIBLE);
        } else {
            holder.tvFirst.setVisibility(View.VISIBLE);
        }
        holder.tvFirst.setText(FhfxUtil.getLetter(cityNames.get(position)));
        holder.tvName.setText(cityNames.get(position));
        // The listener is replaced on each bind, so the text and position it reports belong to the
        // row as shown now, along with the province index.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.cityItemClick(v instanceof TextView ? ((TextView) v).getText().toString() : "",
                            provincePosition, position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tvFirst;
        TextView tvName;
    }
}
