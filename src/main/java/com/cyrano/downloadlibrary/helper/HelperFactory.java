/*
 * Holds the single database helper and download helper that each helper class here reaches through
 * static getters. Both are created once, when the class loads.
 */
package com.cyrano.downloadlibrary.helper;

/**
 * 离线缓存、数据库持久和远程下载的工厂类
 */
class HelperFactory {

    /**
     * 数据库管理
     */
    private static IDataBaseHelper dataBaseHelper = new GreenDaoDataBaseHelper();

    /**
     * 下载提供者
     */
    private static IDownloadHelper downloadHelper = new FileDownloaderHelper();

    /**
     * 返回数据库处理类
     */
    public static IDataBaseHelper getDataBaseHelper() {
        return dataBaseHelper;
    }

    /**
     * 返回下载提供者
     */
    public static IDownloadHelper getDownloadHelper() {
        return downloadHelper;
    }
}
