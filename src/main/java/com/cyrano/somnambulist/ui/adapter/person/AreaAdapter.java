/*
 * Shows each Region's name as one text row in the item_text layout, through BaseQuickAdapter's
 * per-item convert callback.
 */
package com.cyrano.somnambulist.ui.adapter.person;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.Region;
import com.cyrano.somnambulist.utils.StringUtils;

import java.util.List;

public class AreaAdapter extends BaseQuickAdapter<Region, BaseViewHolder> {

    public AreaAdapter(@Nullable List<Region> data) {
        super(R.layout.item_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Region item) {
        TextView title = helper.getView(R.id.tv_name);
        // The name is passed through StringUtils.securityStr before display, while CityAdapter
        // sets it unchanged.
        title.setText(StringUtils.securityStr(item.getName()));
    }

}
