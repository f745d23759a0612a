/*
 * Callback reporting that a list item was checked or unchecked.
 */
package com.cyrano.somnambulist.ui.fragment.person;

public interface OnCheckedStateChangeListener {
    void onCheckedState(boolean  isChecked);
}
