/*
 * Describes one scan entry: an id, a volume as text, a main_list of MainListInfo and a
 * recommend_list of RecommendListInfo. Both lists are stored and returned by reference, and either
 * may be null, so callers must check each one separately before looping over it.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class ScanListInfo {
    private String scan_id;
    private String scan_volume;
    private List<MainListInfo> main_list;
    private List<RecommendListInfo> recommend_list;

    public String getScan_id() {
        return scan_id;
    }

    public void setScan_id(String scan_id) {
        this.scan_id = scan_id;
    }

    public String getScan_volume() {
        return scan_volume;
    }

    public void setScan_volume(String scan_volume) {
        this.scan_volume = scan_volume;
    }

    public List<MainListInfo> getMain_list() {
        return main_list;
    }

    public void setMain_list(List<MainListInfo> main_list) {
        this.main_list = main_list;
    }

    public List<RecommendListInfo> getRecommend_list() {
        return recommend_list;
    }

    public void setRecommend_list(List<RecommendListInfo> recommend_list) {
        this.recommend_list = recommend_list;
    }

}
