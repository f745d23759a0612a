/*
 * Lists province names in the order given, with an index header on each row. The header is visible
 * only on the first row of each run of names that share the same FhfxUtil.getLetter result, so the
 * list reads as grouped when the caller sorts by that key. Taps on a name go to the
 * ChoseItemClickListener set through setClickListener.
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

import java.util.List;

public class MeetingProvinceAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<String> provinceNames;

    public MeetingProvinceAdapter(Context context,List<String> provinceNames) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.provinceNames = provinceNames;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row.
        return provinceNames != null ? provinceNames.size() : 0;
    }

    @Override
    public String getItem(int i) {
        return provinceNames.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    /**
     * Read on every name tap without a null check, so setClickListener must be called before the
     * list can be tapped.
     */
    private ChoseItemClickListener clickListener;

    //开放setClickListener给外部调用
    public void setClickListener(ChoseItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_sort_text, viewGroup, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.tvFirst = (TextView) view.findViewById(R.id.tv_first);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Compares this name's key with the previous name's key. For example, if rows 3 and 4 both
        // give "H", row 4's header is made invisible but keeps its space, so the names stay
        // aligned. Row 0 always shows its header.
        if (position > 0 && FhfxUtil.getLetter(provinceNames.get(position - 1)).equals(FhfxUtil.getLetter(provinceNames.get(position)))) {
            holder.tvFirst.setVisibility(View.INVISIBLE);
        } else {
            holder.tvFirst.setVisibility(View.VISIBLE);
        }
        // The header text is set even when hidden, so a recycled row never shows a stale letter
        // once it becomes visible again.
        holder.tvFirst.setText(FhfxUtil.getLetter(provinceNames.get(position)));
        holder.tvName.setText(provinceNames.get(position));

        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Passes the tapped name's text together with its position.
                clickListener.provinceItemClick(view instanceof TextView ? ((TextView) view).getText().toString() : "", position);
            }
        });

        return view;
    }


    class ViewHolder {
        TextView tvName;
        TextView tvFirst;
    }
}
