package com.cyrano.somnambulist.function.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The questions of a type in the help list (level 1 of PersonHelpExpandableAdapter).
 */
public class Level1Item implements MultiItemEntity {

    public String title;

    public Level1Item(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
