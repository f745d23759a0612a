/*
 * Flattens meeting notices, which arrive grouped by day, into one list for a ListView and draws
 * each notice as a row under a day header. setDatas copies each group's date onto its items and
 * joins the groups in order, so getView can tell from the neighbouring item whether a row starts a
 * new day. Rows reuse their views through a ViewHolder kept in the view's tag.
 */
package com.cyrano.somnambulist.function.meetings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.meetings.bean.MeetingNoticeItemInfo;
import com.cyrano.somnambulist.function.meetings.bean.MeetingNoticeListInfo;

import java.util.ArrayList;
import java.util.List;

public class MeetingsBulletinAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<MeetingNoticeItemInfo> datas = new ArrayList<>();

    public MeetingsBulletinAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Rebuilds the list from scratch rather than appending to it. The items passed in are changed
     * in place, because each one's date is overwritten with its group's date. For group A with two
     * notices and group B with one, the list becomes A1, A2, B1, and each item carries its group's
     * date. An empty list gives an empty adapter; a null list or a null notice list throws.
     */
    public void setDatas(List<MeetingNoticeListInfo> list) {
        datas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String dates = list.get(i).getDates();
            for (MeetingNoticeItemInfo itemInfo : list.get(i).getNotice_list()) {
                itemInfo.setDates(dates);
            }
            datas.addAll(list.get(i).getNotice_list());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public MeetingNoticeItemInfo getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_meetings_bulletin, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.meetings_title);
            holder.content = (TextView) convertView.findViewById(R.id.meetings_content);
            holder.time = (TextView) convertView.findViewById(R.id.meetings_time);
            holder.topDivider = convertView.findViewById(R.id.top_divider);
            holder.bottom_divider = convertView.findViewById(R.id.bottom_divider);
            holder.date = (TextView) convertView.findViewById(R.id.meetings_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MeetingNoticeItemInfo item = datas.get(position);

        // The first row hides its top divider and the last row hides its bottom divider, so
        // dividers appear only between rows.
        holder.topDivider.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.time.setText(item.getTimes());
        holder.title.setText(item.getNotice_title());
        holder.content.setText(item.getNotice_content());
        holder.date.setText(item.getDates());

        boolean isShowDate = true;
        // The date header shows only where the date differs from the previous row's date: for A1,
        // A2, B1 it shows on rows 0 and 2. The equals call needs a non-null date on this item.
        if (position != 0 && item.getDates().equals(datas.get(position - 1).getDates())) {
            isShowDate = false;
        }
        holder.date.setVisibility(isShowDate ? View.VISIBLE : View.GONE);

        holder.bottom_divider.setVisibility(position == datas.size() - 1 ? View.INVISIBLE : View.VISIBLE);

        return convertView;
    }

    class ViewHolder {
        TextView title, content, time, date;
        View topDivider;
        View bottom_divider;
    }
}
