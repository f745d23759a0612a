/*
 * Shows each Region as one line of text in a quick-adapter list, using the item_text layout and
 * writing the region's name into its tv_name view.
 */
package com.cyrano.somnambulist.ui.adapter.person;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.Region;
import com.cyrano.somnambulist.utils.StringUtils;

import java.util.List;

/**
 * 个人资料-省份列表
 */
public class ProvinceAdapter extends BaseQuickAdapter<Region, BaseViewHolder> {

    public ProvinceAdapter( List<Region> list) {
        super(R.layout.item_text, list);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Region item) {
        TextView textView = viewHolder.getView(R.id.tv_name);
        // The name is passed through StringUtils.securityStr before it is set on the view.
        textView.setText(StringUtils.securityStr( item.getName()));
    }
}
