/*
 * Keeps reading and listening history in the database. Saving, single removal, paged queries and
 * the last play update pass straight to the database helper. The two bulk removals hand their list
 * to a Single on an IO thread and remove entries one by one through the single-item methods, so
 * they return before the work is done.
 */
package com.cyrano.downloadlibrary.helper;

import com.cyrano.downloadlibrary.bean.BaseHistory;
import com.cyrano.downloadlibrary.bean.HistoryAudio;
import com.cyrano.downloadlibrary.bean.HistoryItemListByDay;
import com.cyrano.downloadlibrary.bean.HistoryMagazine;

import io.reactivex.Single;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 用户阅读记录，方便分层展示
 */
public class HistoryRecordHelper {

    /**
     * 插入到历史记录，如果存在则更新时间
     *
     * @param magazine 杂志
     */
    public static void saveHistoryRecord(HistoryMagazine magazine) {
        HelperFactory.getDataBaseHelper().saveHistoryRecord(magazine);
    }

    /**
     * 插入到历史记录，如果存在则更新时间
     *
     * @param audio 音频
     */
    public static void saveHistoryRecord(HistoryAudio audio) {
        HelperFactory.getDataBaseHelper().saveHistoryRecord(audio);
    }

    /**
     * 从全局列表删除一份杂志
     *
     * @param magazine magazine
     */
    public static void removeHistoryRecord(HistoryMagazine magazine) {
        HelperFactory.getDataBaseHelper().removeHistoryRecord(magazine);
    }

    /**
     * 从全局列表删除一份音频
     *
     * @param audio audio
     */
    public static void removeHistoryRecord(HistoryAudio audio) {
        HelperFactory.getDataBaseHelper().removeHistoryRecord(audio);
    }

    /**
     * 从全局列表删除一些杂志
     *
     * @param magazines magazine list
     */
    public static void removeHistoryMagazineRecord(List<HistoryMagazine> magazines) {
        // Single.just holds the list reference and rejects a null list on the caller's thread.
        // Removal happens later on an IO thread, so the list should not be changed after this
        // call.
        Single.just(magazines)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BiConsumer<List<HistoryMagazine>, Throwable>() {
                    @Override
                    public void accept(List<HistoryMagazine> magazines, Throwable throwable) throws Exception {
                        // The BiConsumer gets either the list or an error with a null list. This
                        // check also skips an empty list.
                        if (magazines != null && !magazines.isEmpty()) {
                            for (HistoryMagazine magazine : magazines) {
                                // Each record is removed by its own database call.
                                removeHistoryRecord(magazine);
                            }
                        }
                    }
                });
    }

    /**
     * 从全局列表删除一些音频
     *
     * @param audios audio list
     */
    public static void removeHistoryAudioRecord(List<HistoryAudio> audios) {
        // As with the magazine version, a null list is rejected here, and removal runs later on an
        // IO thread.
        Single.just(audios)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BiConsumer<List<HistoryAudio>, Throwable>() {
                    @Override
                    public void accept(List<HistoryAudio> audios, Throwable throwable) throws Exception {
                        if (audios != null && !audios.isEmpty()) {
                            for (HistoryAudio audio : audios) {
                                // Each record is removed by its own database call.
                                removeHistoryRecord(audio);
                            }
                        }
                    }
                });
    }


    /**
     * @param page     页码
     * @param pageSize 每页大小
     * @return 分页的历史记录
     */
    public static Single<BaseHistory<HistoryItemListByDay<HistoryMagazine>>> getHistoryMagazineList(int page, int pageSize) {
        // page and pageSize are passed on unchanged. Their numbering and limits are set by the
        // database helper.
        return HelperFactory.getDataBaseHelper().getHistoryMagazineList(page, pageSize);
    }

    /**
     * @param page     页码
     * @param pageSize 每页大小
     * @return 分页的历史记录
     */
    public static Single<BaseHistory<HistoryItemListByDay<HistoryAudio>>> getHistoryAudioList(int page, int pageSize) {
        return HelperFactory.getDataBaseHelper().getHistoryAudioList(page, pageSize);
    }

    /**
     * 更新音频的最后收听数据
     *
     * @param audioId     音频广播id
     * @param playTimeSec 最后收听的数据
     */
    public static void updateLastPlayChapter(String audioId, int playTimeSec) {
        // Passed straight to the database helper, on the calling thread.
        HelperFactory.getDataBaseHelper().updateLastPlayChapter(audioId, playTimeSec);
    }
}
