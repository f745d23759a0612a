/*
 * Read-only holder of an int status that stays 0 until set externally.
 */
package com.cyrano.somnambulist.function.bean;

/**
 * 申请信息
 */

public class ApplyInfo {
    // 申请状态
    private int apply_status;

    public int getApply_status() {
        return apply_status;
    }
}
