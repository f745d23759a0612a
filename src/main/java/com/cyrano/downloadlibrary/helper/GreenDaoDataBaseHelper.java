/*
 * Each public method goes through session(), which builds the greenDAO DaoSession once and reuses
 * it, and then reaches one table's DAO. Writes keyed by a String id pass through save, which loads
 * the row to choose between update and insert; Long-keyed images and the read cache use greenDAO's
 * own save and insertOrReplace. Methods returning Single or Observable hold off their queries and
 * deletes until subscribed and then run them on RxJava's io scheduler; the rest run on the calling
 * thread. The remove methods read the dependent rows first, delete their files, and only then
 * delete the rows, so the file paths are still known when needed.
 */
package com.cyrano.downloadlibrary.helper;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.cyrano.downloadlibrary.bean.Audio;
import com.cyrano.downloadlibrary.bean.AudioChapter;
import com.cyrano.downloadlibrary.bean.BaseHistory;
import com.cyrano.downloadlibrary.bean.BookshelfMagazine;
import com.cyrano.downloadlibrary.bean.HistoryAudio;
import com.cyrano.downloadlibrary.bean.HistoryItemListByDay;
import com.cyrano.downloadlibrary.bean.HistoryMagazine;
import com.cyrano.downloadlibrary.bean.Magazine;
import com.cyrano.downloadlibrary.bean.MagazineArticle;
import com.cyrano.downloadlibrary.bean.MagazineCatalog;
import com.cyrano.downloadlibrary.bean.MagazineGeneral;
import com.cyrano.downloadlibrary.bean.MagazineImage;
import com.cyrano.downloadlibrary.bean.MagazineSub;
import com.cyrano.downloadlibrary.bean.PageInfo;
import com.cyrano.downloadlibrary.bean.ReadCache;
import com.cyrano.downloadlibrary.dao.AudioChapterDao;
import com.cyrano.downloadlibrary.dao.AudioDao;
import com.cyrano.downloadlibrary.dao.BookshelfMagazineDao;
import com.cyrano.downloadlibrary.dao.DaoMaster;
import com.cyrano.downloadlibrary.dao.DaoSession;
import com.cyrano.downloadlibrary.dao.HistoryAudioDao;
import com.cyrano.downloadlibrary.dao.HistoryMagazineDao;
import com.cyrano.downloadlibrary.dao.MagazineArticleDao;
import com.cyrano.downloadlibrary.dao.MagazineCatalogDao;
import com.cyrano.downloadlibrary.dao.MagazineImageDao;
import com.cyrano.downloadlibrary.dao.MagazineSubDao;
import com.cyrano.downloadlibrary.utils.BeanConvertUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * IDataBaseHelper on the download library's own greenDAO database "downloadlibrary" (tables of
 * the dao package): downloaded audio and magazines, the bookshelf, the browsing history and the
 * read cache. The database is opened on first use. Rows keyed by a String id keep their place when
 * saved again, so lists come back in the order they were first saved.
 */
class GreenDaoDataBaseHelper implements IDataBaseHelper {

    /**
     * Database file name passed to the open helper.
     */
    private static final String DB_NAME = "downloadlibrary";

    /**
     * Set by session() on first use and shared by every method afterwards; it is only read through
     * session(), which holds the lock.
     */
    private DaoSession mDaoSession;

    /**
     * synchronized so that two threads reaching first use, for example an io worker and the
     * calling thread, open the database only once. On a new file, greenDAO's open helper creates
     * the tables.
     */
    private synchronized DaoSession session() {
        if (mDaoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(Utils.getApp(), DB_NAME);
            mDaoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
        return mDaoSession;
    }

    /** Updates the row of the key if there is one, else inserts the entity. */
    private static <T> void save(AbstractDao<T, String> dao, T entity, String key) {
        // A null or empty key writes nothing and reports nothing, so rows without an id are never
        // stored through here.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // One select picks the statement: a key already present is updated, otherwise the entity
        // is inserted. Saving the same id twice therefore leaves one row rather than failing on a
        // duplicate key.
        if (dao.load(key) != null) {
            dao.update(entity);
        } else {
            dao.insert(entity);
        }
    }

    /**
     * Returns false for a null or empty key without touching the database. The empty check only
     * matters for String keys, since a Long never equals the empty string.
     */
    private static <K> boolean exist(AbstractDao<?, K> dao, K key) {
        return key != null && !"".equals(key) && dao.load(key) != null;
    }

    /**
     * Nothing runs until subscription, and then it runs on an io thread. An exception from the
     * callable reaches the subscriber as an error, and so does a null result, which RxJava 2 does
     * not allow.
     */
    private static <T> Single<T> single(Callable<T> callable) {
        return Single.fromCallable(callable).subscribeOn(Schedulers.io());
    }

    /**
     * Skips null or empty paths. The boolean result of File.delete is dropped, so a file that is
     * missing or cannot be removed does not stop the row deletes that follow.
     */
    private static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            new File(path).delete();
        }
    }

    /** One page of history, newest first, grouped by day; page counts from 1. */
    private static <T> PageInfo page(QueryBuilder<T> query, int page, int pageSize, List<T> into) {
        PageInfo info = new PageInfo(page, pageSize);
        // Counts every row matching the query before fetching the slice; the long count is cast to
        // int.
        info.setTotalItem((int) query.count());
        // Rounds up: 25 rows with pageSize 10 gives (25 + 9) / 10 = 3 pages.
        info.setTotalPage((info.getTotalItem() + pageSize - 1) / pageSize);
        // Page 3 of that example reads offset 20, limit 10 and returns 5 rows. The rows go into
        // the caller's list; the returned PageInfo carries only the numbers.
        into.addAll(query.offset((page - 1) * pageSize).limit(pageSize).list());
        return info;
    }

    // ---------------- 书架 ----------------

    @Override
    public void addBookshelf(BookshelfMagazine magazine) {
        // Keyed by the magazine id; a null magazine or an empty id adds nothing.
        if (magazine != null) {
            save(session().getBookshelfMagazineDao(), magazine, magazine.getId());
        }
    }

    @Override
    public void remove(BookshelfMagazine bookshelfMagazine) {
        // deleteByKey on an id that is not stored changes no row.
        if (bookshelfMagazine != null && !TextUtils.isEmpty(bookshelfMagazine.getId())) {
            session().getBookshelfMagazineDao().deleteByKey(bookshelfMagazine.getId());
        }
    }

    @Override
    public List<BookshelfMagazine> getBookshelfMagazineList() {
        // Newest bookshelf entry first, by CreateTime.
        return session().getBookshelfMagazineDao().queryBuilder()
                .orderDesc(BookshelfMagazineDao.Properties.CreateTime).list();
    }

    @Override
    public boolean exist(BookshelfMagazine magazine) {
        return magazine != null && exist(session().getBookshelfMagazineDao(), magazine.getId());
    }

    /**
     * Copies the listed bookshelf fields into plain Magazine objects and keeps the newest-first
     * order; fields not copied stay at Magazine's defaults.
     */
    @Override
    public List<Magazine> getMagazineList() {
        List<Magazine> magazines = new ArrayList<>();
        for (BookshelfMagazine shelf : getBookshelfMagazineList()) {
            Magazine magazine = new Magazine();
            magazine.setId(shelf.getId());
            magazine.setParentId(shelf.getParentId());
            magazine.setName(shelf.getName());
            magazine.setVolume(shelf.getVolume());
            magazine.setImage(shelf.getImage());
            magazine.setPdfUrl(shelf.getPdfUrl());
            magazine.setPageSize(shelf.getPageSize());
            magazine.setCreateTime(shelf.getCreateTime());
            magazines.add(magazine);
        }
        return magazines;
    }

    // ---------------- 缓存 ----------------

    @Override
    public void saveReadCache(ReadCache cache) {
        // insertOrReplace needs the id, so a cache without one is dropped. Saving the same id
        // again replaces the stored content.
        if (cache != null && cache.getId() != null) {
            session().getReadCacheDao().insertOrReplace(cache);
        }
    }

    /** Fails (NullPointerException) when nothing is cached under the id. */
    @Override
    public Single<ReadCache> getReadCache(final Long id) {
        return single(new Callable<ReadCache>() {
            @Override
            public ReadCache call() {
                return session().getReadCacheDao().load(id);
            }
        });
    }

    @Override
    public boolean exist(ReadCache readCache) {
        return readCache != null && exist(session().getReadCacheDao(), readCache.getId());
    }

    // ---------------- 浏览历史 ----------------

    @Override
    public void saveHistoryRecord(HistoryMagazine magazine) {
        if (magazine != null) {
            // Same load-then-update-or-insert path as the other String-keyed tables.
            save(session().getHistoryMagazineDao(), magazine, magazine.getId());
        }
    }

    @Override
    public void removeHistoryRecord(HistoryMagazine magazine) {
        if (magazine != null && !TextUtils.isEmpty(magazine.getId())) {
            session().getHistoryMagazineDao().deleteByKey(magazine.getId());
        }
    }

    @Override
    public boolean exist(HistoryMagazine magazine) {
        return magazine != null && exist(session().getHistoryMagazineDao(), magazine.getId());
    }

    @Override
    public Single<BaseHistory<HistoryItemListByDay<HistoryMagazine>>> getHistoryMagazineList(final int page, final int pageSize) {
        return single(new Callable<BaseHistory<HistoryItemListByDay<HistoryMagazine>>>() {
            @Override
            public BaseHistory<HistoryItemListByDay<HistoryMagazine>> call() {
                // The page helper fills list with the newest viewed first, and the converter then
                // groups that slice by day.
                List<HistoryMagazine> list = new ArrayList<>();
                BaseHistory<HistoryItemListByDay<HistoryMagazine>> history = new BaseHistory<>();
                history.setPage(page(session().getHistoryMagazineDao().queryBuilder()
                        .orderDesc(HistoryMagazineDao.Properties.ViewTime), page, pageSize, list));
                history.setList(BeanConvertUtils.historyMagazineList2ListByDay(list));
                return history;
            }
        });
    }

    @Override
    public void saveHistoryRecord(HistoryAudio audio) {
        if (audio != null) {
            save(session().getHistoryAudioDao(), audio, audio.getId());
        }
    }

    @Override
    public void removeHistoryRecord(HistoryAudio audio) {
        if (audio != null && !TextUtils.isEmpty(audio.getId())) {
            session().getHistoryAudioDao().deleteByKey(audio.getId());
        }
    }

    @Override
    public boolean exist(HistoryAudio audio) {
        return audio != null && exist(session().getHistoryAudioDao(), audio.getId());
    }

    @Override
    public Single<BaseHistory<HistoryItemListByDay<HistoryAudio>>> getHistoryAudioList(final int page, final int pageSize) {
        return single(new Callable<BaseHistory<HistoryItemListByDay<HistoryAudio>>>() {
            @Override
            public BaseHistory<HistoryItemListByDay<HistoryAudio>> call() {
                List<HistoryAudio> list = new ArrayList<>();
                BaseHistory<HistoryItemListByDay<HistoryAudio>> history = new BaseHistory<>();
                // Same paging as the magazine history: ordered by ViewTime, newest first.
                history.setPage(page(session().getHistoryAudioDao().queryBuilder()
                        .orderDesc(HistoryAudioDao.Properties.ViewTime), page, pageSize, list));
                history.setList(BeanConvertUtils.historyAudioList2ListByDay(list));
                return history;
            }
        });
    }

    @Override
    public void updateLastPlayChapter(String audioId, int chapterIndex) {
        // When no history row exists for the id, nothing is written. Otherwise only the last
        // chapter index changes.
        HistoryAudio audio = TextUtils.isEmpty(audioId) ? null : session().getHistoryAudioDao().load(audioId);
        if (audio != null) {
            audio.setLastChapter(chapterIndex);
            session().getHistoryAudioDao().update(audio);
        }
    }

    // ---------------- 音频下载 ----------------

    /** Keeps the time the audio was first saved. */
    @Override
    public void saveAudio(Audio audio) {
        if (audio == null || TextUtils.isEmpty(audio.getId())) {
            return;
        }
        // For example, an audio with no createTime that was first stored at time T keeps T, and a
        // new audio gets the current millis. An audio that brings its own createTime is saved as
        // given.
        if (audio.getCreateTime() == null) {
            Audio saved = session().getAudioDao().load(audio.getId());
            audio.setCreateTime(saved != null && saved.getCreateTime() != null ? saved.getCreateTime() : System.currentTimeMillis());
        }
        save(session().getAudioDao(), audio, audio.getId());
    }

    /** Deletes the audio, its chapters and their downloaded files. */
    @Override
    public Single<Boolean> remove(final Audio audio) {
        return single(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Emits false, not an error, when there is no id to delete by.
                if (audio == null || TextUtils.isEmpty(audio.getId())) {
                    return false;
                }
                // Takes every chapter, downloaded or not, so both the rows and any local files are
                // removed.
                List<AudioChapter> chapters = chapters(audio, false);
                for (AudioChapter chapter : chapters) {
                    deleteFile(chapter.getAudio());
                }
                // Chapter rows are deleted in one transaction before the audio row; an audio with
                // no chapters just loses its own row.
                session().getAudioChapterDao().deleteInTx(chapters);
                session().getAudioDao().deleteByKey(audio.getId());
                return true;
            }
        });
    }

    @Override
    public List<Audio> getDownloadAudioList() {
        // Newest download first, by CreateTime.
        return session().getAudioDao().queryBuilder().orderDesc(AudioDao.Properties.CreateTime).list();
    }

    private List<AudioChapter> chapters(Audio audio, boolean downloadedOnly) {
        // Chapters belong to an audio through ParentId equal to the audio id.
        QueryBuilder<AudioChapter> query = session().getAudioChapterDao().queryBuilder()
                .where(AudioChapterDao.Properties.ParentId.eq(audio == null ? "" : audio.getId()));
        if (downloadedOnly) {
            // A chapter counts as downloaded once its Audio column holds a value, which is the
            // local file path that remove hands to deleteFile.
            query.where(AudioChapterDao.Properties.Audio.isNotNull());
        }
        return query.list();
    }

    @Override
    public Observable<List<AudioChapter>> loadDownloadedChapterList(final Audio audio) {
        return Observable.fromCallable(new Callable<List<AudioChapter>>() {
            @Override
            public List<AudioChapter> call() {
                return chapters(audio, true);
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public boolean exist(Audio audio) {
        return audio != null && exist(session().getAudioDao(), audio.getId());
    }

    @Override
    public void saveAudioChapter(AudioChapter chapter) {
        if (chapter != null) {
            save(session().getAudioChapterDao(), chapter, chapter.getId());
        }
    }

    /** All chapters of the audio kept here: downloaded (audio set) and still downloading. */
    @Override
    public Observable<List<AudioChapter>> loadChapterListByAudio(final Audio audio) {
        return Observable.fromCallable(new Callable<List<AudioChapter>>() {
            @Override
            public List<AudioChapter> call() {
                return chapters(audio, false);
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public boolean exist(AudioChapter chapter) {
        return chapter != null && exist(session().getAudioChapterDao(), chapter.getId());
    }

    @Override
    public Single<List<AudioChapter>> loadDownloadingChapterList() {
        return single(new Callable<List<AudioChapter>>() {
            @Override
            public List<AudioChapter> call() {
                // The opposite filter: chapters whose Audio file column is still NULL.
                return session().getAudioChapterDao().queryBuilder()
                        .where(AudioChapterDao.Properties.Audio.isNull()).list();
            }
        });
    }

    // ---------------- 杂志下载 ----------------

    @Override
    public void saveMagazine(MagazineGeneral magazine) {
        if (magazine != null) {
            save(session().getMagazineGeneralDao(), magazine, magazine.getId());
        }
    }

    @Override
    public MagazineGeneral getMagazineGeneral(String magazineId) {
        // An empty or null id returns null without a query.
        return TextUtils.isEmpty(magazineId) ? null : session().getMagazineGeneralDao().load(magazineId);
    }

    @Override
    public void saveMagazinePdfUrl(String id, String url) {
        // Only an issue already stored through saveMagazineSub is updated; an unknown id is
        // ignored. saveMagazinePdfPath below follows the same rule.
        MagazineSub sub = getMagazineSub(id);
        if (sub != null) {
            sub.setPdfUrl(url);
            session().getMagazineSubDao().update(sub);
        }
    }

    @Override
    public void saveMagazinePdfPath(String id, String url) {
        MagazineSub sub = getMagazineSub(id);
        if (sub != null) {
            sub.setPdfPath(url);
            session().getMagazineSubDao().update(sub);
        }
    }

    @Override
    public boolean exist(MagazineGeneral magazine) {
        return magazine != null && exist(session().getMagazineGeneralDao(), magazine.getId());
    }

    @Override
    public void saveMagazineSub(MagazineSub sub) {
        if (sub != null) {
            save(session().getMagazineSubDao(), sub, sub.getId());
        }
    }

    /** Deletes the issue with its catalogue, articles and page images, and their downloaded files. */
    @Override
    public Single<Boolean> remove(final MagazineSub sub) {
        return single(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Reloads the row so the file paths come from the database, not from the passed
                // object. An issue that was never saved gives false.
                MagazineSub saved = sub == null ? null : getMagazineSub(sub.getId());
                if (saved == null) {
                    return false;
                }
                String subId = saved.getId();
                // The children are listed before anything is deleted, so their file paths are
                // still readable.
                List<MagazineArticle> articles = getMagazineArticleBySub(subId);
                List<MagazineImage> images = getMagazineImageBySub(subId);
                for (MagazineArticle article : articles) {
                    deleteFile(article.getAudio());
                }
                for (MagazineImage image : images) {
                    deleteFile(image.getPath());
                }
                deleteFile(saved.getPath());
                deleteFile(saved.getPdfPath());
                // Child rows go before the issue row; each list is deleted in its own transaction.
                session().getMagazineArticleDao().deleteInTx(articles);
                session().getMagazineImageDao().deleteInTx(images);
                session().getMagazineCatalogDao().deleteInTx(getMagazineCatalogBySub(subId));
                session().getMagazineSubDao().delete(saved);
                return true;
            }
        });
    }

    @Override
    public MagazineSub getMagazineSub(String subId) {
        return TextUtils.isEmpty(subId) ? null : session().getMagazineSubDao().load(subId);
    }

    @Override
    public List<MagazineSub> getDownloadMagazineList() {
        return session().getMagazineSubDao().queryBuilder().orderDesc(MagazineSubDao.Properties.CreateTime).list();
    }

    /** 1 not downloaded, 2 downloading, 3 downloaded. */
    @Override
    public short getMagazineDownloadState(String magazineId) {
        // For example, no row gives 1, a row with downloaded false gives 2, and a row with
        // downloaded true gives 3.
        MagazineSub sub = getMagazineSub(magazineId);
        if (sub == null) {
            return 1;
        }
        return sub.getDownloaded() ? (short) 3 : (short) 2;
    }

    @Override
    public void updateMagazineDownloadState(String magazineId, boolean hasDownloaded) {
        MagazineSub sub = getMagazineSub(magazineId);
        if (sub != null) {
            // An unknown id is ignored; only the downloaded flag changes.
            sub.setDownloaded(hasDownloaded);
            session().getMagazineSubDao().update(sub);
        }
    }

    @Override
    public Single<List<MagazineSub>> loadDownLoadingMagazineCoverList() {
        return single(new Callable<List<MagazineSub>>() {
            @Override
            public List<MagazineSub> call() {
                // Issues with a non-empty Image but no local Path yet; once a Path is saved, the
                // issue drops out of this list.
                return session().getMagazineSubDao().queryBuilder().where(MagazineSubDao.Properties.Path.isNull(),
                        MagazineSubDao.Properties.Image.isNotNull(), MagazineSubDao.Properties.Image.notEq("")).list();
            }
        });
    }

    @Override
    public Single<List<MagazineSub>> loadDownLoadingMagazinePdfList() {
        return single(new Callable<List<MagazineSub>>() {
            @Override
            public List<MagazineSub> call() {
                // Issues with a non-empty PdfUrl but no PdfPath yet.
                return session().getMagazineSubDao().queryBuilder().where(MagazineSubDao.Properties.PdfPath.isNull(),
                        MagazineSubDao.Properties.PdfUrl.isNotNull(), MagazineSubDao.Properties.PdfUrl.notEq("")).list();
            }
        });
    }

    @Override
    public boolean exist(MagazineSub sub) {
        return sub != null && exist(session().getMagazineSubDao(), sub.getId());
    }

    /** Replaces the catalogue of each issue in the list. */
    @Override
    public void saveMagazineCatalogList(List<MagazineCatalog> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // For each parent in the list, that parent's old rows are cleared first, and then the
        // whole list is inserted in one transaction. The list's own ids must not clash with rows
        // kept under other parents, or the insert fails.
        for (MagazineCatalog catalog : list) {
            session().getMagazineCatalogDao().deleteInTx(getMagazineCatalogBySub(catalog.getParentId()));
        }
        session().getMagazineCatalogDao().insertInTx(list);
    }

    @Override
    public List<MagazineCatalog> getMagazineCatalogBySub(String subId) {
        // Ordered by catalogue Id, ascending.
        return session().getMagazineCatalogDao().queryBuilder()
                .where(MagazineCatalogDao.Properties.ParentId.eq(subId == null ? "" : subId))
                .orderAsc(MagazineCatalogDao.Properties.Id).list();
    }

    @Override
    public boolean exist(MagazineCatalog catalog) {
        return catalog != null && exist(session().getMagazineCatalogDao(), catalog.getId());
    }

    @Override
    public void saveMagazineArticle(MagazineArticle article) {
        if (article != null) {
            save(session().getMagazineArticleDao(), article, article.getId());
        }
    }

    @Override
    public void saveMagazineArticleList(final List<MagazineArticle> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // One transaction wraps all the saves: either every article is written or, if one throws,
        // none are.
        session().runInTx(new Runnable() {
            @Override
            public void run() {
                for (MagazineArticle article : list) {
                    saveMagazineArticle(article);
                }
            }
        });
    }

    @Override
    public MagazineArticle getArticle(String id) {
        return TextUtils.isEmpty(id) ? null : session().getMagazineArticleDao().load(id);
    }

    @Override
    public void updateArticleCollectState(String id, int isCollect) {
        // An unknown id is ignored; only the collect flag changes.
        MagazineArticle article = getArticle(id);
        if (article != null) {
            article.setIs_collect(isCollect);
            session().getMagazineArticleDao().update(article);
        }
    }

    @Override
    public List<MagazineArticle> getMagazineArticleBySub(String subId) {
        // T is greenDAO's alias for the table, so ordering by T.rowid returns articles in
        // insertion order. Because save updates in place, a resaved article keeps its position.
        return session().getMagazineArticleDao().queryBuilder()
                .where(MagazineArticleDao.Properties.Sub_id.eq(subId == null ? "" : subId)).orderRaw("T.rowid").list();
    }

    @Override
    public List<MagazineArticle> getMagazineArticleByCatalog(String catalogId, String subId) {
        return session().getMagazineArticleDao().queryBuilder()
                .where(MagazineArticleDao.Properties.CatalogId.eq(catalogId == null ? "" : catalogId),
                        MagazineArticleDao.Properties.Sub_id.eq(subId == null ? "" : subId))
                .orderRaw("T.rowid").list();
    }

    @Override
    public Single<List<MagazineArticle>> loadDownLoadingMagazineArticleList() {
        return single(new Callable<List<MagazineArticle>>() {
            @Override
            public List<MagazineArticle> call() {
                // Articles with a non-empty Url and no Audio file yet.
                return session().getMagazineArticleDao().queryBuilder().where(MagazineArticleDao.Properties.Audio.isNull(),
                        MagazineArticleDao.Properties.Url.isNotNull(), MagazineArticleDao.Properties.Url.notEq("")).list();
            }
        });
    }

    @Override
    public boolean exist(MagazineArticle article) {
        return article != null && exist(session().getMagazineArticleDao(), article.getId());
    }

    @Override
    public void saveMagazineImage(MagazineImage image) {
        if (image != null) {
            // Uses greenDAO's save, not the helper's: an image with an id is updated, and one
            // without is inserted and gets the SQLite row id written back by MagazineImageDao.
            session().getMagazineImageDao().save(image);
        }
    }

    @Override
    public void saveMagazineImageList(List<MagazineImage> list) {
        if (list != null && !list.isEmpty()) {
            // Makes the same update-or-insert choice for each image, all in one transaction.
            session().getMagazineImageDao().saveInTx(list);
        }
    }

    @Override
    public List<MagazineImage> getMagazineImageBySub(String subId) {
        // Ordered by page number, ascending.
        return session().getMagazineImageDao().queryBuilder()
                .where(MagazineImageDao.Properties.Sub_id.eq(subId == null ? "" : subId))
                .orderAsc(MagazineImageDao.Properties.Page_number).list();
    }

    @Override
    public Single<List<MagazineImage>> loadDownloadingMagazineImageList() {
        return single(new Callable<List<MagazineImage>>() {
            @Override
            public List<MagazineImage> call() {
                // Images that have a non-empty Thumb_path but no full Path yet.
                return session().getMagazineImageDao().queryBuilder().where(MagazineImageDao.Properties.Path.isNull(),
                        MagazineImageDao.Properties.Thumb_path.isNotNull(), MagazineImageDao.Properties.Thumb_path.notEq("")).list();
            }
        });
    }

    @Override
    public boolean exist(MagazineImage image) {
        // A null image id returns false without a query.
        return image != null && exist(session().getMagazineImageDao(), image.getId());
    }
}
