/*
 * Holds both the paging request and its result: the constructor sets page and pageSize, and
 * totalItem and totalPage stay 0 until set. In the history test, four records at three per page
 * give totalPage 2.
 */
package com.cyrano.downloadlibrary.bean;

/**
 * Paging of a history list: page is 1-based; totalItem and totalPage are filled in by the query.
 */
public class PageInfo {

    private int page;
    private int pageSize;
    private int totalItem;
    private int totalPage;

    /**
     * There is no empty constructor, so every instance starts with a page and a page size.
     */
    public PageInfo(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    public int getPage() {
        return this.page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalItem() {
        return this.totalItem;
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }

    public int getTotalPage() {
        return this.totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
