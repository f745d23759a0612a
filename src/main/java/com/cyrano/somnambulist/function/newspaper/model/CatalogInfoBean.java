/*
 * Carries one catalogue page as a mutable bean with a no-argument constructor and an all-fields
 * constructor. The constructor's parameters follow the field order. Only the id is a boxed number;
 * the page identifiers, name, number and item_id are all strings, copied in and out unchanged.
 */
package com.cyrano.somnambulist.function.newspaper.model;

import java.util.List;

/**
 * One page of a newspaper issue in its catalogue, with the articles on it (JSON catalog_info;
 * table CATALOG_INFO_BEAN, the article list stored as JSON).
 */
public class CatalogInfoBean {

    /**
     * A boxed Long so it can stay null until a key is assigned, while the other identifiers are
     * strings; page_number included, so no numeric ordering happens here.
     */
    private Long id;
    private String page_id;
    private String page_name;
    private String page_number;
    private String item_id;
    private List<NewspaperArticleListBean> magazine_article_list;

    public CatalogInfoBean() {
    }

    /**
     * Sets every field in declaration order, and the list is stored as the very reference passed
     * in, so later changes made to that list show through this bean.
     */
    public CatalogInfoBean(Long id, String page_id, String page_name, String page_number, String item_id, List<NewspaperArticleListBean> magazine_article_list) {
        this.id = id;
        this.page_id = page_id;
        this.page_name = page_name;
        this.page_number = page_number;
        this.item_id = item_id;
        this.magazine_article_list = magazine_article_list;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPage_id() {
        return this.page_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public String getPage_name() {
        return this.page_name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public String getPage_number() {
        return this.page_number;
    }

    public void setPage_number(String page_number) {
        this.page_number = page_number;
    }

    public String getItem_id() {
        return this.item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public List<NewspaperArticleListBean> getMagazine_article_list() {
        return this.magazine_article_list;
    }

    /**
     * Stores the caller's list reference without copying, and null is accepted as it is.
     */
    public void setMagazine_article_list(List<NewspaperArticleListBean> magazine_article_list) {
        this.magazine_article_list = magazine_article_list;
    }
}
