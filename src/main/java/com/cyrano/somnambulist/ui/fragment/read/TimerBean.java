/*
 * One entry of the timer list: a label fixed at construction and a selection flag that the list
 * flips through setSelected.
 */
package com.cyrano.somnambulist.ui.fragment.read;

/**
 * 定时关闭的一项: its label and whether it is chosen.
 */
public class TimerBean {
    private String time;
    private boolean selected;

    public TimerBean(String time, boolean selected) {
        this.time = time;
        this.selected = selected;
    }

    public String getTime() {
        return time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
