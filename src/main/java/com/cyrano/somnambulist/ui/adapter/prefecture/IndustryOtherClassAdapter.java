/*
 * Shows the categories outside the user's own list as draggable items, each labelled with a
 * leading "+ " and with its edit icon always hidden.
 */
package com.cyrano.somnambulist.ui.adapter.prefecture;

import android.view.View;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.NewsClassInfo;

import java.util.List;

/**
 * 资讯里面 动态 的 频道 里面的 其他频道 Adapter
 */
public class IndustryOtherClassAdapter extends BaseItemDraggableAdapter<NewsClassInfo, BaseViewHolder> {

    public IndustryOtherClassAdapter( List<NewsClassInfo> data) {
        super(R.layout.item_dynamic_other_class, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsClassInfo item) {
        // INVISIBLE rather than GONE keeps the icon's space, so the label sits where it would if
        // the icon were shown.
        helper.getView(R.id.edit_icon).setVisibility(View.INVISIBLE);
        helper.setText(R.id.class_name,  "+ "+item.getCategory_name());
    }

}
