/*
 * Extends BaseResult with one ColumnInfoBean. It reuses the nested type from
 * ReadSelectPushListResult, which holds a list of those beans instead.
 */
package com.cyrano.somnambulist.function.bean;

public class ReadSelectMorePushListResult extends BaseResult{
    private ReadSelectPushListResult.ColumnInfoBean column_info;

    public ReadSelectPushListResult.ColumnInfoBean getColumn_info() {
        return column_info;
    }

    public void setColumn_info(ReadSelectPushListResult.ColumnInfoBean column_info) {
        this.column_info = column_info;
    }
}
