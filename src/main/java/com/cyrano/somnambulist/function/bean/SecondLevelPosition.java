/*
 * Holds two int indexes that callers can read and overwrite in place, so every holder of a shared
 * instance sees the change.
 */
package com.cyrano.somnambulist.function.bean;

/**
 * A place in a two-level list (catalogue, article); -1 where there is none.
 */
public class SecondLevelPosition {

    private int position;
    private int subPosition;

    /**
     * Example: new SecondLevelPosition(2, -1) points at outer item 2 with no inner item. Both
     * values are stored as given, with no range check.
     */
    public SecondLevelPosition(int position, int subPosition) {
        this.position = position;
        this.subPosition = subPosition;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSubPosition() {
        return subPosition;
    }

    public void setSubPosition(int subPosition) {
        this.subPosition = subPosition;
    }
}
