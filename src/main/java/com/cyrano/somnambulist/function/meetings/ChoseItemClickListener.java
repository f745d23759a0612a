package com.cyrano.somnambulist.function.meetings;

/**
 * A region chosen in the meetings' province, city and area lists (its name and place).
 */
public interface ChoseItemClickListener {
    void provinceItemClick(String province, int position);

    void cityItemClick(String city, int provincePosition, int position);

    void areaItemClick(String area);
}
