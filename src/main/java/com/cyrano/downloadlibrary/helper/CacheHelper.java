/*
 * Saves and loads the reader's reading cache by passing calls straight to the shared database
 * helper. The load returns that helper's Single unchanged.
 */
package com.cyrano.downloadlibrary.helper;

import com.cyrano.downloadlibrary.bean.ReadCache;

import io.reactivex.Single;

public class CacheHelper {

    /**
     * 将reader状态保存到磁盘
     * @param readCache 阅读缓存
     */
    public static void saveCache(ReadCache readCache) {
        HelperFactory.getDataBaseHelper().saveReadCache(readCache);
    }

    /**
     * 获取缓存
     * @param magazineId 杂志id
     * @return 阅读缓存
     */
    public static Single<ReadCache> getCache(Long magazineId) {
        return HelperFactory.getDataBaseHelper().getReadCache(magazineId);
    }

}
