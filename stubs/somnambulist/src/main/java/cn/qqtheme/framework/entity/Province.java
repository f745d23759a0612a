// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves: a region as AddressPicker
// reads it (the program parses its region JSON into these, fields areaId, areaName, cities).
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class Province {

    private String areaId;
    private String areaName;
    private List<City> cities = new ArrayList<>();

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public List<City> getCities() {
        return cities == null ? new ArrayList<City>() : cities;
    }
}
