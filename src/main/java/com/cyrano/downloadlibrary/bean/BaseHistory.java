/*
 * Generic holder pairing a PageInfo with one page of items; in the history test T is a day group,
 * so list holds days, not single records.
 */
package com.cyrano.downloadlibrary.bean;

import java.util.List;

/**
 * One page of a history list with its paging.
 */
public class BaseHistory<T> {

    private PageInfo page;
    private List<T> list;

    public BaseHistory() {
    }

    public PageInfo getPage() {
        return this.page;
    }

    public void setPage(PageInfo page) {
        this.page = page;
    }

    public List<T> getList() {
        return this.list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
