/*
 * Lists area names grouped by letter in item_sort_text rows. tv_first shows the letter from
 * FhfxUtil.getLetter and tv_name shows the name. A letter is shown only on the first row of a run
 * of names with the same letter, so the list must be sorted by that letter for each letter to
 * appear once. Tapping a name passes its text to ChoseItemClickListener.areaItemClick.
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

public class MeetingAreaAdapter extends BaseAdapter {
    private List<String> areaNames;
    private Context context;
    private LayoutInflater inflater;
    private ChoseItemClickListener clickListener;

    public void setClickListener(ChoseItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public MeetingAreaAdapter(Context context, List<String> areaNames) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Keeps the caller's list itself, not a copy, so setData clears and refills that same
        // list.
        this.areaNames = areaNames;
    }

    public void setData(ArrayList<String> areaNames) {
        // A null list from the constructor is replaced so that clear and addAll have a list to act
        // on; a null argument leaves the list empty.
        if (this.areaNames == null) {
            this.areaNames = new ArrayList<>();
        }

        this.areaNames.clear();
        if (areaNames != null)
            this.areaNames.addAll(areaNames);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return areaNames != null ? areaNames.size() : 0;
    }

    @Override
    public String getItem(int position) {
        return areaNames.get(position);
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
        // Compares each row with the one before it. For example, if positions 3 and 4 give the
        // same letter, row 4 hides its letter. INVISIBLE keeps the letter's space so the names
        // stay aligned.
        if (position > 0 && FhfxUtil.getLetter(areaNames.get(position - 1)).equals(FhfxUtil.getLetter(areaNames.get(position)))) {
            //设置不显示字母
            holder.tvFirst.setVisibility(View.INVISIBLE);
        } else {
            holder.tvFirst.setVisibility(View.VISIBLE);
        }
        holder.tvFirst.setText(FhfxUtil.getLetter(areaNames.get(position)));
        holder.tvName.setText(areaNames.get(position));
        // A new listener is set on each bind, so a recycled row reports the name it shows now; a
        // sender that is not a TextView would report an empty string.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.areaItemClick(v instanceof TextView ? ((TextView) v).getText().toString() : "");
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tvFirst;
        TextView tvName;
    }
}
