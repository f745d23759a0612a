package com.cyrano.downloadlibrary.bean;

import java.util.List;

/**
 * The history records of one day; day is "今天", "昨天" or "yyyy-MM-dd".
 */
public class HistoryItemListByDay<T> {

    private String day;
    private List<T> list;

    public HistoryItemListByDay() {
    }

    public String getDay() {
        return this.day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public List<T> getList() {
        return this.list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
