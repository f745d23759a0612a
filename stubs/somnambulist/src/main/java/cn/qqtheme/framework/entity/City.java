// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves: a region as AddressPicker
// reads it (the program parses its region JSON into these, fields areaId, areaName, counties).
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class City {

    private String areaId;
    private String areaName;
    private List<County> counties = new ArrayList<>();

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public List<County> getCounties() {
        return counties == null ? new ArrayList<County>() : counties;
    }
}
