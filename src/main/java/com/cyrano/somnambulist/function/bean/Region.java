/*
 * Holds one name string, null until setName is called.
 */
package com.cyrano.somnambulist.function.bean;

public class Region {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
