package com.cyrano.somnambulist.function.bean;

/**
 * 往期回顾数据解析
 */

public class MagazineHistoryItemsResult extends BaseResult {
}
