package com.cyrano.somnambulist.function.bean;

public class HotSearchKeywordResultbean extends BaseResult {
}
