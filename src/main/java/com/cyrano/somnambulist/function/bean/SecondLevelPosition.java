package com.cyrano.somnambulist.function.bean;

import com.google.gson.annotations.SerializedName;

public class SecondLevelPosition {
    private int position;
    @SerializedName("sub_position")
    private int subPosition;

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
