/*
 * One entry of the recommend_list that ScanArticleDetailsInfoResponse carries: an article id,
 * article_type text, an int articleclass_type and a title, each read and written through plain
 * accessors.
 */
package com.cyrano.somnambulist.function.bean;

public class RecommendListInfo {
    private String article_id;
    private String article_type;
    /**
     * An int that reads 0 when never set, unlike article_type, which is text and reads null.
     */
    private int articleclass_type;
    private String title;

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getArticle_type() {
        return article_type;
    }

    public void setArticle_type(String article_type) {
        this.article_type = article_type;
    }

    public int getArticleclass_type() {
        return articleclass_type;
    }

    public void setArticleclass_type(int articleclass_type) {
        this.articleclass_type = articleclass_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
