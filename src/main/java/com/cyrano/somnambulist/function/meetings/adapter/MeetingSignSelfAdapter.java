/*
 * Shows a person's sign-in records as rows of date and time, capped at the first three entries of
 * the list. setDatas replaces the list and addDatas appends to it; getView reads entries by
 * position.
 */
package com.cyrano.somnambulist.function.meetings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.meetings.bean.MySignInfo;

import java.util.ArrayList;
import java.util.List;

public class MeetingSignSelfAdapter extends BaseAdapter {

    private Context context;
    /**
     * setDatas keeps the caller's list itself, so a later addDatas appends into that list.
     */
    private List<MySignInfo> datas = new ArrayList<>();
    private LayoutInflater inflater;

    public MeetingSignSelfAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    public void setDatas(List<MySignInfo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<MySignInfo> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Capping the count means getView is asked only for positions 0–2. With five records the
        // count is 3, and entries past the third are kept but never shown. A null list gives 0.
        int count = 0;
        if (datas != null) {
            count = datas.size() < 3 ? datas.size() : 3;
        }

        return count;
    }

    @Override
    public MySignInfo getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_sign_self, viewGroup, false);
            holder = new ViewHolder();
            holder.date = (TextView) view.findViewById(R.id.tv_date);
            holder.time = (TextView) view.findViewById(R.id.tv_time);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        MySignInfo signInfo = datas.get(i);
        holder.date.setText(signInfo.getDate());
        // Appends 签到 ("signed in") to the time; for example, time "09:00" shows as "09:00签到".
        holder.time.setText(String.format("%s签到", signInfo.getTime()));

        return view;
    }

    class ViewHolder {
        TextView date, time;
    }

}
