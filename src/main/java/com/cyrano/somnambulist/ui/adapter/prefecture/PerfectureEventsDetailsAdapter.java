/*
 * Feeds a ListView of ArticleBean rows, reusing inflated rows through a ViewHolder kept in each
 * view's tag. Each row shows the bean's title text and image drawable. Positions 7, 8 and 9 get
 * special styling by index alone, not by any bean field. Because this styling changes recycled
 * views per position, the holder also keeps the layout's original title colour, tag text and tag
 * colour so that later rows can restore them.
 */
package com.cyrano.somnambulist.ui.adapter.prefecture;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.ArticleBean;

import java.util.List;

public class PerfectureEventsDetailsAdapter extends BaseAdapter {

    LayoutInflater inflater;
    List<ArticleBean> list;
    Context context;

    public PerfectureEventsDetailsAdapter(Context context, List<ArticleBean> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list must be non-null; the adapter reads the caller's list directly, so its size is
        // read again on every call.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_events_details_slsect_item, parent, false);

            holder = new ViewHolder();

            holder.item_img = (ImageView) convertView.findViewById(R.id.item_img);
            holder.item_title = (TextView) convertView.findViewById(R.id.item_title);
            holder.biaoqian_icon = (TextView) convertView.findViewById(R.id.biaoqian_icon);
            // These are read once, at inflation, while the views still hold the layout's own
            // values; reading them from a recycled view could capture the overrides set for row 8
            // or row 9.
            holder.title_color = holder.item_title.getTextColors();
            holder.biaoqian_text = holder.biaoqian_icon.getText();
            holder.biaoqian_color = holder.biaoqian_icon.getTextColors();

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ArticleBean articleBean1 = list.get(position);
        // Row 9 shows its own image and text with a transparent title colour. Only rows 7 and 8
        // show the tag.
        if (position == 9) {
            holder.biaoqian_icon.setVisibility(View.GONE);
            holder.item_title.setText(articleBean1.getTitleTextStr());
            holder.item_title.setTextColor(ContextCompat.getColor(context, R.color.transparent));
            holder.item_img.setBackground(articleBean1.getImgDrawable());
        } else {
            // Restores the inflated title colour, so a view last used for row 9, with its
            // transparent title, shows its text again when reused for another position.
            holder.item_title.setTextColor(holder.title_color);

            if (position == 7) {
                holder.biaoqian_icon.setVisibility(View.VISIBLE);
                holder.biaoqian_icon.setBackgroundResource(R.drawable.article_redbackground_2);
                // Row 7 puts back the inflated tag text and colour, because the view may have been
                // used for row 8 and may still show "已结束" in colorTitle1.
                holder.biaoqian_icon.setText(holder.biaoqian_text);
                holder.biaoqian_icon.setTextColor(holder.biaoqian_color);
                holder.item_title.setText(articleBean1.getTitleTextStr());
                holder.item_img.setBackground(articleBean1.getImgDrawable());
            } else if (position == 8) {
                holder.biaoqian_icon.setVisibility(View.VISIBLE);
                holder.biaoqian_icon.setBackgroundResource(R.drawable.article_gray_background3);
                holder.biaoqian_icon.setText("已结束");
                holder.biaoqian_icon.setTextColor(ContextCompat.getColor(context, R.color.colorTitle1));
                holder.item_title.setText(articleBean1.getTitleTextStr());
                holder.item_img.setBackground(articleBean1.getImgDrawable());
            } else {
                holder.biaoqian_icon.setVisibility(View.GONE);
                holder.item_title.setText(articleBean1.getTitleTextStr());
                holder.item_img.setBackground(articleBean1.getImgDrawable());
            }
        }

        return convertView;
    }

    public class ViewHolder {
        TextView item_title, biaoqian_icon;
        ImageView item_img;
        ColorStateList title_color, biaoqian_color;
        CharSequence biaoqian_text;
    }

}
