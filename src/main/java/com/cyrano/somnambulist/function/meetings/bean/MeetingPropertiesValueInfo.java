/*
 * Holds one selectable value of an authorisation field, an id and a display name, plus a selection
 * flag kept on the object itself.
 */
package com.cyrano.somnambulist.function.meetings.bean;

import java.io.Serializable;

/**
 * 说明: 为了解决 会议详情中授权字段中的属性值对象
 */

public class MeetingPropertiesValueInfo implements Serializable{
    private String v_id;
    private String value_name;

    /**
     * Starts false. The accessors isChoosed and setChoosed expose it as a bean property named
     * choosed.
     */
    private boolean isChoosed=false;

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public String getV_id() {
        return v_id;
    }

    public void setV_id(String v_id) {
        this.v_id = v_id;
    }

    public String getValue_name() {
        return value_name;
    }

    public void setValue_name(String value_name) {
        this.value_name = value_name;
    }
}
