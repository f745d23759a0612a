/*
 * Extends BaseResult with one list of NewsClassInfo categories. The list is stored and returned by
 * reference and is null until the setter runs.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class NewsTypeResultBean extends BaseResult {
    private List<NewsClassInfo> newspaper_news_class;

    public List<NewsClassInfo> getNewspaper_news_class() {
        return newspaper_news_class;
    }

    public void setNewspaper_news_class(List<NewsClassInfo> newspaper_news_class) {
        this.newspaper_news_class = newspaper_news_class;
    }

}
