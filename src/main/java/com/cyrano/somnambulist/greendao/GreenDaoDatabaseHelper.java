/*
 * Keeps the article reading history in the HISTORY_ARTICLE table through one shared
 * HistoryArticleDao taken from the process-wide session. save() first calls load(), which keeps
 * the matching row with the greatest ViewTime, deletes other rows with the same article_id and
 * category, and merges the new values into the kept row. loadHistoryArticle() reads one page on an
 * IO thread and groups it by day. The two remove methods delete by key or by entity.
 */
package com.cyrano.somnambulist.greendao;

import android.text.TextUtils;

import com.cyrano.downloadlibrary.bean.BaseHistory;
import com.cyrano.downloadlibrary.bean.HistoryItemListByDay;
import com.cyrano.downloadlibrary.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.HistoryArticle;
import com.cyrano.somnambulist.utils.BeanConvertUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GreenDaoDatabaseHelper implements IDataBaseHelper {
    /**
     * Lazily created singleton; volatile lets the double-checked lock in getInstance publish a
     * fully built object.
     */
    private static volatile GreenDaoDatabaseHelper instance = null;
    /**
     * These are set when the class is first initialized, so the first getInstance call also opens
     * the database through GreenDaoManager.
     */
    private static final DaoSession mDaoSession = GreenDaoManager.getInstance();
    private static final HistoryArticleDao mHistoryArticleDao = mDaoSession.getHistoryArticleDao();

    private GreenDaoDatabaseHelper() {
    }

    public static GreenDaoDatabaseHelper getInstance() {
        if (instance == null) {
            synchronized (GreenDaoDatabaseHelper.class) {
                if (instance == null) {
                    instance = new GreenDaoDatabaseHelper();
                }
            }
        }
        return instance;
    }

    /**
     * A null argument is ignored. After load, the fields are copied again, this time including
     * volume, which saveUpdatedData leaves out. greenDAO's save updates when the entity has an id
     * and inserts when it has none, so a matching stored row is updated in place.
     */
    @Override
    public void save(HistoryArticle articleMeeting) {
        if (articleMeeting != null) {
            HistoryArticle article = load(articleMeeting);
            if (article != null) {
                article.setCategory(articleMeeting.getCategory());
                article.setParentName(articleMeeting.getParentName());
                article.setTitle(articleMeeting.getTitle());
                article.setPublishTime(articleMeeting.getPublishTime());
                article.setViewTime(articleMeeting.getViewTime());
                article.setVolume(articleMeeting.getVolume());
                mHistoryArticleDao.save(article);
            }
        }
    }

    /**
     * articleMeeting must be non-null. Rows must match on both article_id and category; ViewTime
     * is a TEXT column, so newest means greatest in string order. Example: three rows match; row 0
     * gets the new values and is returned without being written, while rows 1 and 2 are deleted at
     * once.
     */
    @Override
    public HistoryArticle load(HistoryArticle articleMeeting) {
        List<HistoryArticle> uploadFileInfoList = mHistoryArticleDao.queryBuilder()
                .where(HistoryArticleDao.Properties.Article_id.eq(articleMeeting.getArticle_id()), HistoryArticleDao.Properties.Category.eq(articleMeeting.getCategory()))
                .orderDesc(HistoryArticleDao.Properties.ViewTime)
                .list();
        if (uploadFileInfoList != null && uploadFileInfoList.size() > 0) {
            HistoryArticle info = uploadFileInfoList.get(0);
            info = saveUpdatedData(info, articleMeeting);
            if (1 != uploadFileInfoList.size()) {
                for (int i = 1; i < uploadFileInfoList.size(); i++) {
                    if (uploadFileInfoList.get(i) != null) {
                        mHistoryArticleDao.delete(uploadFileInfoList.get(i));
                    }
                }
            }
            return info;
        } else {
            return articleMeeting;
        }
    }

    /**
     * Returns info unchanged when either argument is null; volume, url, cover, checked and the
     * class type keep their stored values.
     */
    @Override
    public HistoryArticle saveUpdatedData(HistoryArticle info, HistoryArticle articleMeeting) {
        if (info == null || articleMeeting == null) {
            return info;
        }

        info.setViewTime(articleMeeting.getViewTime());
        info.setPublishTime(articleMeeting.getPublishTime());
        info.setTitle(articleMeeting.getTitle());
        info.setParentName(articleMeeting.getParentName());
        info.setCategory(articleMeeting.getCategory());
        return info;
    }


    /**
     * Page numbers start at 1. Example: page 2 with pageSize 10 gives offset 10, so rows 11 to 20
     * by descending ViewTime. A pageSize of 0 makes the modulo below throw ArithmeticException,
     * which reaches the subscriber as an error.
     */
    @Override
    public Observable<BaseHistory<HistoryItemListByDay<HistoryArticle>>> loadHistoryArticle(int page, int pageSize) {
        return Observable.just(new PageInfo(page, pageSize))
                .subscribeOn(Schedulers.io())//设置被观察对象所在的线程
                .observeOn(Schedulers.io())//设置观察者所在的线程
                .map(new Function<PageInfo, BaseHistory<HistoryItemListByDay<HistoryArticle>>>() {
                    @Override
                    public BaseHistory<HistoryItemListByDay<HistoryArticle>> apply(PageInfo page) throws Exception {
                        BaseHistory<HistoryItemListByDay<HistoryArticle>> history = new BaseHistory<HistoryItemListByDay<HistoryArticle>>();
                        // 设置分页的信息
                        history.setPage(page);
                        int p = page.getPage();
                        int pSize = page.getPageSize();
                        //查询当前页面的数据
                        List<HistoryArticle> list = mHistoryArticleDao.queryBuilder().offset((p - 1) * pSize).limit(pSize).orderDesc(HistoryArticleDao.Properties.ViewTime).list();
                        List<HistoryItemListByDay<HistoryArticle>> listByDays = BeanConvertUtils.historyArticleList2ListByDay(list);
                        history.setList(listByDays);
                        //设置总页面条数和总item条数
                        page.setTotalItem((int) (mHistoryArticleDao.queryBuilder().count()));
                        page.setTotalPage(page.getTotalItem() % pSize == 0 ? page.getTotalItem() / pSize : page.getTotalItem() / pSize + 1);

                        return history;
                    }
                });
    }

    /**
     * Runs on an IO thread and returns at once, reporting nothing back to the caller. records is
     * null only when the error argument is set, and an empty list deletes nothing. All ids go to
     * deleteByKeyInTx, so the rows are removed in one transaction.
     */
    @Override
    public void removeHistoryArticleRecord(List<HistoryArticle> historyArticleList) {
        Single.just(historyArticleList)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BiConsumer<List<HistoryArticle>, Throwable>() {
                    @Override
                    public void accept(List<HistoryArticle> records, Throwable throwable) throws Exception {
                        if (records != null && !records.isEmpty()) {
                            Long[] ids = new Long[records.size()];
                            for (int i = 0; i < records.size(); i++) {
                                ids[i] = records.get(i).getId();
                            }
                            mHistoryArticleDao.deleteByKeyInTx(ids);
                        }
                    }
                });
    }

    /**
     * Skips a null record or one without article_id; otherwise greenDAO deletes the row by the
     * entity's id key.
     */
    @Override
    public void removeHistoryArticleRecord(HistoryArticle historyArticle) {
        if(historyArticle == null || TextUtils.isEmpty(historyArticle.getArticle_id())) {
            return;
        } else {
            mHistoryArticleDao.delete(historyArticle);
        }
    }
}
