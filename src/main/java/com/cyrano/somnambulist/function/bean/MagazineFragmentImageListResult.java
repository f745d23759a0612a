/*
 * Plain holder for item_thumb_list, a list of strings behind a getter and setter, with no other
 * logic.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.ArrayList;

/**
 * 画板专题列表返回的数据
 */

public class MagazineFragmentImageListResult extends BaseResult {
    private ArrayList<String> item_thumb_list;

    public ArrayList<String> getItem_thumb_list() {
        return item_thumb_list;
    }

    public void setItem_thumb_list(ArrayList<String> item_thumb_list) {
        this.item_thumb_list = item_thumb_list;
    }
}
