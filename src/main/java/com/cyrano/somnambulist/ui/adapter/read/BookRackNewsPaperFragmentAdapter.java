/*
 * Maps ItemInfoBean to the shelf grid: cover image as the cover, item name as the name, and volume
 * as the info line.
 */
package com.cyrano.somnambulist.ui.adapter.read;

import com.cyrano.somnambulist.function.newspaper.model.ItemInfoBean;

import java.util.List;

/**
 * 书架报纸: the shelf's downloaded newspaper issues (the grid and its selection in BookRackAdapter).
 */
public class BookRackNewsPaperFragmentAdapter extends BookRackAdapter<ItemInfoBean> {

    public BookRackNewsPaperFragmentAdapter(List<ItemInfoBean> list, boolean isShow) {
        super(list, isShow);
    }

    public void setListNewsPaperData(List<ItemInfoBean> list) {
        setList(list);
    }

    /**
     * Selection is stored in the bean's show flag, so that flag is the edit-mode mark for these
     * issues, and setSelected writes it back.
     */
    @Override
    boolean isSelected(ItemInfoBean item) {
        return item.isShow();
    }

    @Override
    void setSelected(ItemInfoBean item, boolean selected) {
        item.setShow(selected);
    }

    @Override
    String getCover(ItemInfoBean item) {
        return item.getCoverImg();
    }

    @Override
    String getName(ItemInfoBean item) {
        return item.getItem_name();
    }

    @Override
    String getInfo(ItemInfoBean item) {
        return item.getItem_volume();
    }
}
