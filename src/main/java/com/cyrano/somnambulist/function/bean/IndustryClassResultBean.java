/*
 * Holds a reply whose result block extends BaseResult and adds newspaper_news_class, a list of
 * NewsClassInfo; result or the list is null when its key is absent, so check both before
 * iterating.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class IndustryClassResultBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result extends BaseResult {
        private List<NewsClassInfo> newspaper_news_class;

        public List<NewsClassInfo> getNewspaper_news_class() {
            return newspaper_news_class;
        }

        public void setNewspaper_news_class(List<NewsClassInfo> newspaper_news_class) {
            this.newspaper_news_class = newspaper_news_class;
        }
    }
}
