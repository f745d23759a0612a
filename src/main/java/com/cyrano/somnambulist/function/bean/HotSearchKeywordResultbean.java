/*
 * Adds a list of keyword strings to BaseResult; it has no setter.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class HotSearchKeywordResultbean extends BaseResult {
    private List<String> hot_keywords;

    public List<String> getHot_keywords() {
        return hot_keywords;
    }
}
