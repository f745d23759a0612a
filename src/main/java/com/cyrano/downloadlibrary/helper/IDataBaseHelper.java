/*
 * Declares the storage contract for the download library: bookshelf entries, read caches, magazine
 * and audio browse history, downloaded audio and chapters, and magazine general info, issues,
 * catalogs, articles and images. Each stored type has its own save and lookup methods and its own
 * exist overload. Some queries return RxJava Single or Observable, and callers get those results
 * only by subscribing; the rest return plain values or void. The interface is package-private, so
 * only code in the helper package can implement or reference it.
 */
package com.cyrano.downloadlibrary.helper;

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
import com.cyrano.downloadlibrary.bean.ReadCache;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * @description 数据库操作Helper抽象层
 */
interface IDataBaseHelper {

    void addBookshelf(BookshelfMagazine magazine);
    void remove(BookshelfMagazine bookshelfMagazine);
    List<BookshelfMagazine> getBookshelfMagazineList();
    /**
     * exist is overloaded once per stored type and the overload is chosen at compile time from the
     * argument's declared type, so a bare null argument would not compile as ambiguous.
     */
    boolean exist(BookshelfMagazine magazine);

    void saveReadCache(ReadCache cache);
    /**
     * Read caches are keyed by a boxed Long id, unlike most other lookups here, which take String
     * ids.
     */
    Single<ReadCache> getReadCache(Long id);
    boolean exist(ReadCache readCache);

    /** 保存浏览历史记录（杂志）*/
    void saveHistoryRecord(HistoryMagazine magazine);
    /** 删除浏览历史记录（杂志）*/
    void removeHistoryRecord(HistoryMagazine magazine);
    boolean exist(HistoryMagazine magazine);
    /** 获取浏览历史列表（杂志）*/
    Single<BaseHistory<HistoryItemListByDay<HistoryMagazine>>> getHistoryMagazineList(int pageNum, int pageIndex);

    /** 保存浏览历史记录（语音）*/
    void saveHistoryRecord(HistoryAudio audio);
    /** 删除浏览历史记录（语音）*/
    void removeHistoryRecord(HistoryAudio audio);
    boolean exist(HistoryAudio audio);
    /** 获取浏览历史列表（语音）*/
    Single<BaseHistory<HistoryItemListByDay<HistoryAudio>>> getHistoryAudioList(int pageNum, int pageIndex);


    void saveAudio(Audio audio);
    /**
     * Unlike the bookshelf remove, removing an audio reports its outcome through a
     * Single<Boolean>, as remove(MagazineSub) also does.
     */
    Single<Boolean> remove(Audio audio);
    List<Audio> getDownloadAudioList();
    Observable<List<AudioChapter>> loadDownloadedChapterList(Audio audio);
    boolean exist(Audio audio);
    /**
     * Takes the audio by String id and the chapter by int index rather than by bean.
     */
    void updateLastPlayChapter(String audioId,int chapterIndex);

    void saveAudioChapter(AudioChapter chapter);//保存章节
    Observable<List<AudioChapter>> loadChapterListByAudio(Audio audio);//加载音频章节
    boolean exist(AudioChapter chapter);
    /**
     * Returns chapters through a Single, while the two chapter-by-audio loads return an
     * Observable.
     */
    Single<List<AudioChapter>> loadDownloadingChapterList();

    void saveMagazine(MagazineGeneral magazine);  //保存杂志基础信息
    MagazineGeneral getMagazineGeneral(String magazineId);  //获取杂志基础信息
    void saveMagazinePdfUrl(String id, String url);
    void saveMagazinePdfPath(String id, String url);
    boolean exist(MagazineGeneral magazine);


    void saveMagazineSub(MagazineSub sub); //保存一期杂志基本信息
    Single<Boolean> remove(MagazineSub sub); //删除一期杂志基本信息
    MagazineSub getMagazineSub(String subId);  //获取单期杂志
    List<MagazineSub> getDownloadMagazineList();
    /**
     * The state is read as a short, but updateMagazineDownloadState writes it from a boolean, so
     * the read and write sides use different types.
     */
    short getMagazineDownloadState(String magazineId);
    void updateMagazineDownloadState(String magazineId,boolean hasDownloaded);
    /**
     * Both queries return List<MagazineSub>, the type that IDownloadHelper.downloadMagazineCover
     * and downloadMagazinePdf accept.
     */
    Single<List<MagazineSub>> loadDownLoadingMagazineCoverList();
    Single<List<MagazineSub>> loadDownLoadingMagazinePdfList();
    boolean exist(MagazineSub sub);

    void saveMagazineCatalogList(List<MagazineCatalog> list);
    List<MagazineCatalog>getMagazineCatalogBySub(String subId);
    boolean exist(MagazineCatalog catalog);

    void saveMagazineArticle(MagazineArticle article);
    void saveMagazineArticleList(List<MagazineArticle> list);
    MagazineArticle getArticle(String id);
    /**
     * The collect state is passed as an int, not a boolean.
     */
    void updateArticleCollectState(String id,int isCollect);
    List<MagazineArticle> getMagazineArticleBySub(String subId);
    /**
     * Looking up articles by catalog needs both the catalog id and the issue id.
     */
    List<MagazineArticle> getMagazineArticleByCatalog(String catalogId,String subId);
    Single<List<MagazineArticle>> loadDownLoadingMagazineArticleList();
    boolean exist(MagazineArticle article);

    void saveMagazineImage(MagazineImage image);
    void saveMagazineImageList(List<MagazineImage> list);
    List<MagazineImage> getMagazineImageBySub(String subId);
    Single<List<MagazineImage>> loadDownloadingMagazineImageList();
    boolean exist(MagazineImage image);

    List<Magazine> getMagazineList();
}
