/*
 * Feeds a ListView of file rows from ArticleBean entries, reusing views through a ViewHolder kept
 * in each view's tag. Title and hint text come from fixed strings chosen by position. The bean
 * only decides, through its schedule and suspend values, whether the done icon and the paused
 * progress bar show.
 */
package com.cyrano.somnambulist.ui.adapter.prefecture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.ArticleBean;

import java.util.List;

public class PerfectureEventsDetailsFileListAdapter extends BaseAdapter {

    LayoutInflater inflater;
    List<ArticleBean> list;
    Context context;

    public PerfectureEventsDetailsFileListAdapter(Context context, List<ArticleBean> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list must be non-null, and every row needs a bean at its position because the bean's
        // fields are read in getView.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_conference_file_list, parent, false);

            holder = new ViewHolder();

            holder.titleTextStr = (TextView) convertView.findViewById(R.id.titleTextStr);
            holder.hintTextStr = (TextView) convertView.findViewById(R.id.hintTextStr);
            holder.ok_icon = (ImageView) convertView.findViewById(R.id.ok_icon);
            holder.jindutiao = (SeekBar) convertView.findViewById(R.id.jindutiao);
            holder.zhanting = (TextView) convertView.findViewById(R.id.zhanting);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ArticleBean articleBean1 = null;
        articleBean1 = list.get(position);
        // Only positions 0 to 5 have a case; any later position leaves both texts as the inflated
        // layout or the recycled view last set them.
        switch (position) {
            case 0:
                // The appended digit is position + 1, so position 0 gives "...1.txt" and a hint
                // ending in 1; the other cases use the digit only in the hint.
                holder.titleTextStr.setText("新时代中国共产党的历史使命" + (position + 1) + ".txt");
                holder.hintTextStr.setText("3.39MB  2018.04.0" + (position + 1));
                break;
            case 1:
                holder.titleTextStr.setText("党员先锋评选标准.txt");
                holder.hintTextStr.setText("5.19MB  2018.04.0" + (position + 1));
                break;
            case 2:
                holder.titleTextStr.setText("第十九次全国代表大会开幕会.txt");
                holder.hintTextStr.setText("7.31MB  2018.04.0" + (position + 1));
                break;

            case 3:
                holder.titleTextStr.setText("新时代中国特色社会主义思想八.txt");
                holder.hintTextStr.setText("3.22MB  2018.04.0" + (position + 1));
                break;
            case 4:
                holder.titleTextStr.setText("新时代中国特色社会主义八明确.txt");
                holder.hintTextStr.setText("4.13MB  2018.04.0" + (position + 1));
                break;
            case 5:
                holder.titleTextStr.setText("新时代中国特色社会主义思想七.txt");
                holder.hintTextStr.setText("3.15MB  2018.04.0" + (position + 1));
                break;


        }

        // A schedule of 0 shows the done icon; INVISIBLE rather than GONE keeps the icon's space
        // in the layout.
        if (articleBean1.getSchedule() == 0) {
            holder.ok_icon.setVisibility(View.VISIBLE);
        } else {
            holder.ok_icon.setVisibility(View.INVISIBLE);
        }
        // Only a suspend value of 1 shows the seek bar, set to a fixed progress of 20, together
        // with the zhanting label; any other value hides both while keeping their space.
        if (articleBean1.getSuspend() == 1) {
            holder.jindutiao.setProgress(20);
            holder.jindutiao.setVisibility(View.VISIBLE);
            holder.zhanting.setVisibility(View.VISIBLE);
        } else {
            holder.jindutiao.setVisibility(View.INVISIBLE);
            holder.zhanting.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Caches the row's views so findViewById runs only when a row is first inflated.
     */
    public class ViewHolder {
        ImageView ok_icon;
        TextView titleTextStr;
        TextView hintTextStr;
        SeekBar jindutiao;
        TextView zhanting;
    }

}
