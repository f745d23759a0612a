/*
 * Adds one StatusInfo value, state, to what BaseResult holds; it is null until set.
 */
package com.cyrano.somnambulist.function.bean;

public class StateResult extends BaseResult{
    private StatusInfo state;

    public StatusInfo getState() {
        return state;
    }

    public void setState(StatusInfo state) {
        this.state = state;
    }
}
