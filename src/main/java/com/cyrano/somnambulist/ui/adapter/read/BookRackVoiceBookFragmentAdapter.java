/*
 * Maps Audio to the shelf grid: cover as the cover, title as the name, and author as the info
 * line.
 */
package com.cyrano.somnambulist.ui.adapter.read;

import com.cyrano.downloadlibrary.bean.Audio;

import java.util.List;

/**
 * 书架听书: the shelf's downloaded audio books (the grid and its selection in BookRackAdapter).
 */
public class BookRackVoiceBookFragmentAdapter extends BookRackAdapter<Audio> {

    public BookRackVoiceBookFragmentAdapter(List<Audio> list, boolean isShow) {
        super(list, isShow);
    }

    public void setListVoiceBookData(List<Audio> list) {
        setList(list);
    }

    /**
     * The Audio's own checked flag carries the selection, so it stays on the object across setList
     * calls that reuse the same instances.
     */
    @Override
    boolean isSelected(Audio item) {
        return item.getChecked();
    }

    @Override
    void setSelected(Audio item, boolean selected) {
        item.setChecked(selected);
    }

    @Override
    String getCover(Audio item) {
        return item.getCover();
    }

    @Override
    String getName(Audio item) {
        return item.getTitle();
    }

    @Override
    String getInfo(Audio item) {
        return item.getAuthor();
    }
}
