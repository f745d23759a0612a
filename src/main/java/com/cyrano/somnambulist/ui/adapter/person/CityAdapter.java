/*
 * Shows each Region's name in a text row of the item_text layout, binding it through
 * BaseQuickAdapter's convert callback.
 */
package com.cyrano.somnambulist.ui.adapter.person;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.Region;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<Region, BaseViewHolder> {

    public CityAdapter(List<Region> regionList) {
        super(R.layout.item_text, regionList);
    }

    @Override
    protected void convert(BaseViewHolder helper, Region item) {
        String titleString = item.getName();
        TextView title = helper.getView(R.id.tv_name);
        // The name is set exactly as returned by getName, with no filtering.
        title.setText(titleString);
    }
}
