// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves: a region as AddressPicker
// reads it (the program parses its region JSON into these, fields areaId, areaName).
package cn.qqtheme.framework.entity;

public class County {

    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
