package com.cyrano.somnambulist.ui.fragment.prefecture;

import com.cyrano.somnambulist.function.bean.Region;

/**
 * Told the province, city and county picked in CityChoseDialogFragment.
 */
public interface ChoseFinishListener {
    void choseInformation(Region province, Region city, Region district);
}
