/*
 * Wraps one row of a multi-type list. It implements MultiItemEntity, whose getItemType lets the
 * adapter library choose a layout for each row. A row can carry an article, a list of recommended
 * articles and a list of comments. Nothing here ties which of them is filled to itemType, so the
 * code that builds the rows must keep the two consistent.
 */
package com.cyrano.somnambulist.function.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyrano.somnambulist.function.newspaper.model.CommentListItem;

import java.util.List;

/**
 * 新闻Item，Type类别，
 */
public class NewsVideoDetailsCategory implements MultiItemEntity {
    private NewsArticleDetailInfoResultBean.ResultBean.NewspaperNewsArticleInfoBean article;
    private List<NewsArticleDetailInfoResultBean.ResultBean.NewspaperNewsArticleInfoBean> recommendList;
    private List<CommentListItem> commentList;
    /**
     * Defaults to 0 until setItemType is called, so a row that is never given a type reports type
     * 0 to the adapter.
     */
    private int itemType;

    public NewsArticleDetailInfoResultBean.ResultBean.NewspaperNewsArticleInfoBean getArticle() {
        return article;
    }

    public void setArticle(NewsArticleDetailInfoResultBean.ResultBean.NewspaperNewsArticleInfoBean article) {
        this.article = article;
    }

    public List<NewsArticleDetailInfoResultBean.ResultBean.NewspaperNewsArticleInfoBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<NewsArticleDetailInfoResultBean.ResultBean.NewspaperNewsArticleInfoBean> recommendList) {
        this.recommendList = recommendList;
    }

    public List<CommentListItem> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListItem> commentList) {
        this.commentList = commentList;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
