/*
 * Binds ArticleBean items to catalogue rows, each with a title and a play button, and tracks one
 * highlighted row by position. The holder saves each inflated row's original text colors and
 * button background, so rows that are not the clicked one can be restored after recycling. A click
 * starts playback through the static MainActivity.cmc and records the position; a row highlighted
 * earlier keeps its highlight on screen until it is bound again.
 */
package com.cyrano.somnambulist.ui.adapter.newspaper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.ArticleBean;
import com.cyrano.somnambulist.ui.activity.MainActivity;

import java.util.List;

public class CatalogueItemViewFragmentAdapter2 extends BaseAdapter {
    List<ArticleBean> list;
    LayoutInflater inflater;
    Context context;
    /**
     * Position of the last clicked row; -1 matches no row, so nothing is highlighted at first.
     */
    int mClickedPosition = -1;
    int index2 = -1;

    public CatalogueItemViewFragmentAdapter2(Context ctx, List<ArticleBean> list) {
        inflater = LayoutInflater.from(ctx);
        this.list = list;
        this.context = ctx;

    }

    public class ViewHolder {
        TextView palyTitleText;
        ImageView palyCtrlBtn;
        View viewline;
        ColorStateList titleColors;
        Drawable ctrlBackground;

    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.layout_newspaper_catalogue_itemview_ftagment_list_item, parent, false);
            holder = new ViewHolder();
            holder.palyTitleText = view.findViewById(R.id.palyTitleText);
            holder.palyCtrlBtn = view.findViewById(R.id.palyCtrlBtn);
            holder.viewline = view.findViewById(R.id.viewline);
            // Captured once, before any restyling, so these are the layout's defaults and serve as
            // the reset values.
            holder.titleColors = holder.palyTitleText.getTextColors();
            holder.ctrlBackground = holder.palyCtrlBtn.getBackground();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ArticleBean bean = list.get(position);
        holder.palyTitleText.setText(bean.getCatalogueTitle());
        // Example: after a click on row 2, row 2 binds with the highlight color and pause icon,
        // and every other position gets the saved defaults back.
        if (position == mClickedPosition) {
            holder.palyTitleText.setTextColor(ContextCompat.getColor(context, R.color.colorTitle2));
            holder.palyCtrlBtn.setBackgroundResource(R.mipmap.catalogue_pause_icon_btn);
        } else {
            holder.palyTitleText.setTextColor(holder.titleColors);
            holder.palyCtrlBtn.setBackground(holder.ctrlBackground);
        }
        // A final copy of the holder for the listener. A click restyles only this row; a bound
        // row is styled from the last clicked position.
        final ViewHolder finalHolder = holder;
        holder.palyCtrlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The static control on MainActivity is used directly, so it must already be set
                // when a button is clicked.
                MainActivity.cmc.CustomViewControlStart();
                mClickedPosition = position;
                finalHolder.palyTitleText.setTextColor(ContextCompat.getColor(context, R.color.colorTitle2));
                finalHolder.palyCtrlBtn.setBackgroundResource(R.mipmap.catalogue_pause_icon_btn);
            }
        });
        // Same divider rule: hidden on the last row, shown on the first and on every other row.
        if (position + 1 >= list.size()) {
            holder.viewline.setVisibility(View.INVISIBLE);
        } else {
            holder.viewline.setVisibility(View.VISIBLE);
        }
        if (position == 0) {
            holder.viewline.setVisibility(View.VISIBLE);
        }
        return view;
    }

}
