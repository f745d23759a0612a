/*
 * Holds a date and a time as two separate strings, with no parsing.
 */
package com.cyrano.somnambulist.function.meetings.bean;

public class MySignInfo {
    private String date;
    private String time;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
