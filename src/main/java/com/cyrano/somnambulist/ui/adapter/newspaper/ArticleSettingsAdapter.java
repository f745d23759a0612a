/*
 * Shows the article settings options, with each row an icon and a label chosen from the item's
 * share text. Binding first maps the text to a code from 0 to 4, then maps that code to a fixed
 * icon and the same label. updateStatus swaps in a new list and redraws.
 */
package com.cyrano.somnambulist.ui.adapter.newspaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.ArticleBean;

import java.util.List;

public class ArticleSettingsAdapter extends BaseAdapter {

    public ArticleSettingsAdapter(Context context, List<ArticleBean> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    List<ArticleBean> list;
    LayoutInflater inflater;
    Context context;

    @Override
    public int getCount() {
        // The list must be non-null, since its size is read directly.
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
        ViewHolder v = null;
        if (convertView == null) {
            // Row views are inflated once and cached in the tag for recycled rows.
            convertView = inflater.inflate(R.layout.layout_article_details_share_list_item, parent, false);
            v = new ViewHolder();
            v.shareImg = convertView.findViewById(R.id.shareImg);
            v.shareText = convertView.findViewById(R.id.shareText);
            convertView.setTag(v);
        } else v = (ViewHolder) convertView.getTag();

        // An unknown text leaves the code at -1, the default branch does nothing, and a recycled
        // row keeps the icon and label it showed before. A null text throws, because a switch on a
        // String needs a value.
        String shareText = list.get(position).getShareText();
        int flag = -1;
        switch (shareText) {
            case "字号设置":
                flag = 0;
                break;
            case "日间模式":
                flag = 1;
                break;
            case "夜间模式":
                flag = 2;
                break;
            case "首行对齐":
                flag = 3;
                break;
            case "首行缩进":
                flag = 4;
                break;
            default:
                break;
        }
        switch (flag) {
            case 0:
                v.shareImg.setBackgroundResource(R.mipmap.article_settings_zhsz_icon);
                v.shareText.setText("字号设置");
                break;
            case 1:
                v.shareImg.setBackgroundResource(R.mipmap.article_settings_rjms_icon);
                v.shareText.setText("日间模式");
                break;
            case 2:
                v.shareImg.setBackgroundResource(R.mipmap.article_settings_yjms_icon);
                v.shareText.setText("夜间模式");
                break;
            case 3:
                v.shareImg.setBackgroundResource(R.mipmap.article_settings_shdq_icon);
                v.shareText.setText("首行对齐");
                break;
            case 4:
                v.shareImg.setBackgroundResource(R.mipmap.article_settings_shsj_icon);
                v.shareText.setText("首行缩进");
                break;
            default:


                break;
        }
        return convertView;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void updateStatus(List<ArticleBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    public class ViewHolder {
        ImageView shareImg;
        TextView shareText;
    }

}
