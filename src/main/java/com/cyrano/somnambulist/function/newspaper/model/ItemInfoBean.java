/*
 * Record for a single issue. It holds its ids, name, volume, year, month, number, publication date
 * and a combined number/volume string, plus coverImg, savePath and an isShow flag. It can be built
 * empty and filled through setters, or built in one call with the 13-argument constructor. Every
 * date part is a String, so any comparison or sorting must parse it first.
 */
package com.cyrano.somnambulist.function.newspaper.model;

public class ItemInfoBean {

    /**
     * A boxed Long that is null until assigned.
     */
    private Long id;
    private String item_id;
    private String item_name;
    private String item_volume;
    private String resource_id;
    private String item_year;
    private String item_month;
    private String item_number;
    private String pub_date;
    private String item_number_volume;
    /**
     * These two fields use camelCase while the others use snake_case, so any key-based mapping
     * needs keys spelled exactly this way.
     */
    private String coverImg;
    private String savePath;
    /**
     * Two accessor pairs serve this one field: isShow/setShow and getIsShow/setIsShow. Both pairs
     * read and write the same value, so they never disagree.
     */
    private boolean isShow;


    /**
     * Arguments are positional and mostly Strings. Swapping two of them, say item_year and
     * item_month, still compiles and stores the wrong values, so keep this order in step with the
     * fields.
     */
    public ItemInfoBean(Long id, String item_id, String item_name,
            String item_volume, String resource_id, String item_year,
            String item_month, String item_number, String pub_date,
            String item_number_volume, String coverImg, String savePath,
            boolean isShow) {
        this.id = id;
        this.item_id = item_id;
        this.item_name = item_name;
        this.item_volume = item_volume;
        this.resource_id = resource_id;
        this.item_year = item_year;
        this.item_month = item_month;
        this.item_number = item_number;
        this.pub_date = pub_date;
        this.item_number_volume = item_number_volume;
        this.coverImg = coverImg;
        this.savePath = savePath;
        this.isShow = isShow;
    }

    /**
     * Leaves every reference field null and isShow false, so setters must fill in any value that
     * is needed.
     */
    public ItemInfoBean() {
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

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

    public String getItem_volume() {
        return item_volume;
    }

    public void setItem_volume(String item_volume) {
        this.item_volume = item_volume;
    }

    public String getResource_id() {
        return resource_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public String getItem_year() {
        return item_year;
    }

    public void setItem_year(String item_year) {
        this.item_year = item_year;
    }

    public String getItem_month() {
        return item_month;
    }

    public void setItem_month(String item_month) {
        this.item_month = item_month;
    }

    public String getItem_number() {
        return item_number;
    }

    public void setItem_number(String item_number) {
        this.item_number = item_number;
    }

    public String getPub_date() {
        return pub_date;
    }

    public void setPub_date(String pub_date) {
        this.pub_date = pub_date;
    }

    public String getItem_number_volume() {
        return item_number_volume;
    }

    public void setItem_number_volume(String item_number_volume) {
        this.item_number_volume = item_number_volume;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Same value as isShow(). This second getter only offers the get-prefixed naming as well.
     */
    public boolean getIsShow() {
        return this.isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }
}
