package com.cyrano.somnambulist.function.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A question type of the help list (level 0 of PersonHelpExpandableAdapter), holding its questions.
 */
public class Level0Item extends AbstractExpandableItem<Level1Item> implements MultiItemEntity {

    public String title;

    public Level0Item(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
