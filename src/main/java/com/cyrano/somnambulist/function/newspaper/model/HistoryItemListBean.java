/*
 * Holds one history item as strings: its id, name, publication date and volume, with plain getters
 * and setters.
 */
package com.cyrano.somnambulist.function.newspaper.model;

public class HistoryItemListBean {
    private String item_id;
    private String item_name;
    /**
     * pub_date and volume stay strings, so ordering by them compares text, for example "10" sorts
     * before "9".
     */
    private String pub_date;
    private String volume;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getPub_date() {
        return pub_date;
    }

    public void setPub_date(String pub_date) {
        this.pub_date = pub_date;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
