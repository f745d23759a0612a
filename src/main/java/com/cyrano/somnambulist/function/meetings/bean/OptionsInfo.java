/*
 * One selectable option: an id, a display name and a checked flag.
 */
package com.cyrano.somnambulist.function.meetings.bean;

public class OptionsInfo {
    private String a_id;
    private String values_name;
    /**
     * Defaults to false, so an option is unselected until setChecked(true) is called.
     */
    private boolean checked;

    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public String getValues_name() {
        return values_name;
    }

    public void setValues_name(String values_name) {
        this.values_name = values_name;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
