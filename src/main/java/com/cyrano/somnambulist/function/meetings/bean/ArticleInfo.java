/*
 * Plain holder for an article's id and title, each a string with a getter and setter and no other
 * logic.
 */
package com.cyrano.somnambulist.function.meetings.bean;

public class ArticleInfo {
    private String article_id;
    private String title;

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
