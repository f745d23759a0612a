/*
 * Declares the history storage operations that GreenDaoDatabaseHelper implements: merging and
 * saving one record, lookup with removal of duplicates, field merging, paged loading grouped by
 * day through an Observable, and removal of one record or a list.
 */
package com.cyrano.somnambulist.greendao;

import com.cyrano.downloadlibrary.bean.BaseHistory;
import com.cyrano.downloadlibrary.bean.HistoryItemListByDay;
import com.cyrano.somnambulist.function.bean.HistoryArticle;

import io.reactivex.Observable;

import java.util.List;

public interface IDataBaseHelper {
    /**
     * 将文章和会议信息插入或者更新到数据库中
     */
    void save(HistoryArticle articleMeeting);

    /**
     * 查询数据库中已有的记录并更新
     *
     * @param articleMeeting 从数据库中查询对象,如果是第一次查询,直接返回原来的articleMeeting
     * @return 返回从数据库中, 通过 article_id和category 查到的最新记录, 其余重复记录被删除
     */
    HistoryArticle load(HistoryArticle articleMeeting);

    /**
     * @param origin       原始的数据
     * @param articleMeeting 新的数据
     * @return 覆盖阅读时间、发布时间、标题、父级名称和类型后的原始数据
     */
    HistoryArticle saveUpdatedData(HistoryArticle origin, HistoryArticle articleMeeting);

    /**
     * 获取历史记录
     */
    Observable<BaseHistory<HistoryItemListByDay<HistoryArticle>>> loadHistoryArticle(int page, int pageSize);

    /**
     * 删除历史记录
     */
    void removeHistoryArticleRecord(List<HistoryArticle> historyArticleList);

    /**
     * Removes one record; the shown implementation ignores null records and records without
     * article_id.
     */
    void removeHistoryArticleRecord(HistoryArticle historyArticle);
}
