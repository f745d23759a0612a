/*
 * Maps Magazine to the shelf grid: image as the cover, name as the name, and volume as the info
 * line.
 */
package com.cyrano.somnambulist.ui.adapter.read;

import com.cyrano.downloadlibrary.bean.Magazine;

import java.util.List;

/**
 * 书架期刊: the shelf's downloaded magazine issues (the grid and its selection in BookRackAdapter).
 */
public class BookRackPeriodIcalFragmentAdapter extends BookRackAdapter<Magazine> {

    public BookRackPeriodIcalFragmentAdapter(List<Magazine> list, boolean isShow) {
        super(list, isShow);
    }

    public void setListPeriodicalData(List<Magazine> list) {
        setList(list);
    }

    /**
     * The Magazine's own checked flag carries the selection, so it stays on the object across
     * setList calls that reuse the same instances.
     */
    @Override
    boolean isSelected(Magazine item) {
        return item.getChecked();
    }

    @Override
    void setSelected(Magazine item, boolean selected) {
        item.setChecked(selected);
    }

    @Override
    String getCover(Magazine item) {
        return item.getImage();
    }

    @Override
    String getName(Magazine item) {
        return item.getName();
    }

    @Override
    String getInfo(Magazine item) {
        return item.getVolume();
    }
}
