package com.cyrano.downloadlibrary.helper;

import android.app.Application;
import android.os.Environment;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.cyrano.downloadlibrary.bean.Audio;
import com.cyrano.downloadlibrary.bean.AudioChapter;
import com.cyrano.downloadlibrary.bean.MagazineArticle;
import com.cyrano.downloadlibrary.bean.MagazineCatalog;
import com.cyrano.downloadlibrary.bean.MagazineDownloadingTask;
import com.cyrano.downloadlibrary.bean.MagazineGeneral;
import com.cyrano.downloadlibrary.bean.MagazineImage;
import com.cyrano.downloadlibrary.bean.MagazineSub;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function4;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Static entry points for downloading and storing audio and magazines. HelperFactory supplies the
 * database and download implementations.
 */
public class DownloadHelper {

    /**
     * 下载文件保存的根目录，在initFileDownloader中设置
     */
    public static String DEFAULT_SAVE_PATH;

    /**
     * 初始化Downloader
     * @param application 应用
     */
    public static void initFileDownloader(Application application) {
        // External storage is used when mounted. Otherwise files go to internal app storage.
        if (SDCardUtils.isSDCardEnableByEnvironment()) {
            DEFAULT_SAVE_PATH = application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
        } else {
            DEFAULT_SAVE_PATH = application.getFilesDir().getPath();
        }
        // The library's method name requires this call during Application creation.
        FileDownloader.setupOnApplicationOnCreate(application);
    }

    /**
     * 暂停所有任务
     */
    public static void destroy() {
        HelperFactory.getDownloadHelper().destroy();
    }

    /**
     * 按照需求整理出来的章节列表
     * @param audio 音频
     * @return 章节列表，audio为空时返回null
     */
    public static Observable<List<AudioChapter>> loadChapterListByAudio(Audio audio) {
        // A null audio returns null, not an empty Observable, so callers must check the result.
        if (audio == null) {
            return null;
        }
        return HelperFactory.getDataBaseHelper().loadChapterListByAudio(audio);
    }

    /**
     * load downloaded chapter list
     * @param audio 音频
     * @return 已下载的章节列表
     */
    public static Observable<List<AudioChapter>> loadDownloadedChapterList(Audio audio) {
        return HelperFactory.getDataBaseHelper().loadDownloadedChapterList(audio);
    }

    /**
     * 保存音频和章节并下载章节
     * @param audio 音频
     * @param audioChapter 章节
     */
    public static void download(Audio audio, AudioChapter audioChapter) {
        // save audio & audiochapter to database
        HelperFactory.getDataBaseHelper().saveAudio(audio);
        // The audio and chapter are stored before the download starts, so startDownloadingTask can
        // find the chapter again if it never finishes.
        HelperFactory.getDataBaseHelper().saveAudioChapter(audioChapter);

        download(audioChapter);
    }

    /**
     * start task with async manner
     * 继续下载未完成的音频章节、杂志图片、封面和pdf
     */
    public static Single<MagazineDownloadingTask> startDownloadingTask() {
        // This query is subscribed at once, whether or not the returned Single is subscribed.
        // Audio resumes on every call, but magazine resumes only when the caller subscribes.
        loadDownloadingChapterList()
                .subscribe(new SingleObserver<List<AudioChapter>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<AudioChapter> audioChapters) {
                        if (audioChapters == null || audioChapters.isEmpty()) {
                            return;
                        }
                        download(audioChapters);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.getMessage());
                    }
                });

        // 同时查询未完成的列表
        // 制作一个wrapper，然后方便拿取结果
        return Single.zip(
                loadDownloadingMagazineArticleList(),
                loadDownloadingMagazineImageList(),
                loadDownloadingMagazineCoverList(),
                loadDownloadingMagazinePdfList(),
                new Function4<List<MagazineArticle>, List<MagazineImage>, List<MagazineSub>, List<MagazineSub>, MagazineDownloadingTask>() {
                    // zip emits only after all four queries succeed. If any one fails, none of
                    // these downloads start and the Single errors.
                    @Override
                    public MagazineDownloadingTask apply(List<MagazineArticle> magazineArticles, List<MagazineImage> magazineImages, List<MagazineSub> magazineCovers, List<MagazineSub> magazinePdfs) throws Exception {
                        MagazineDownloadingTask task = new MagazineDownloadingTask();

                        // Null or empty lists are skipped, and the matching task field stays
                        // unset.
                        if (magazineImages != null && !magazineImages.isEmpty()) {
                            downloadImageList(magazineImages);
                            task.setImages(magazineImages);
                        }


                        if (magazineCovers!= null && !magazineCovers.isEmpty()) {
                            downloadCoverList(magazineCovers);
                            task.setCovers(magazineCovers);
                        }

                        if (magazinePdfs != null && !magazinePdfs.isEmpty()) {
                            downloadPdfList(magazinePdfs);
                            task.setPdfs(magazinePdfs);
                        }

                        return task;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * 保存杂志的所有数据到数据库，并下载封面和图片
     */
    public static void download(MagazineGeneral general, MagazineSub sub,
                                List<MagazineCatalog> catalogs,
                                List<MagazineArticle> articles,
                                List<MagazineImage> images) {
        // All records are stored before any download starts. The finish listeners later save the
        // cover and images again with their local paths.
        HelperFactory.getDataBaseHelper().saveMagazine(general);
        HelperFactory.getDataBaseHelper().saveMagazineSub(sub);
        HelperFactory.getDataBaseHelper().saveMagazineCatalogList(catalogs);
        HelperFactory.getDataBaseHelper().saveMagazineArticleList(articles);
        HelperFactory.getDataBaseHelper().saveMagazineImageList(images);
        if (sub != null) {
            // Downloads only the cover image. The pdf goes through download(subId,
            // pdfUrl).
            download(sub);
        }
        if (images != null && !images.isEmpty()) {
            downloadImageList(images);
        }
    }

    /**
     * 下载杂志pdf
     * @param subId 子杂志id
     * @param pdfUrl pdf地址
     */
    public static void download(String subId, String pdfUrl) {
        // Does nothing if either argument is empty.
        HelperFactory.getDownloadHelper().downloadMagazinePdf(subId, pdfUrl);
    }

    /**
     * 更新杂志下载完成状态
     * @param magazineId subId or magazine general id
     */
    public static void downloadFinish(String magazineId) {
        // Always sets the state to finished. Nothing here resets it.
        HelperFactory.getDataBaseHelper().updateMagazineDownloadState(magazineId, true);
    }

    /**
     * 获取杂志下载状态
     * @param magazineId 杂志id
     * @return 下载状态
     */
    public static short getMagazineDownloadState(String magazineId) {
        // The state comes back as a short from the database helper.
        return HelperFactory.getDataBaseHelper().getMagazineDownloadState(magazineId);
    }

    /**
     * get magazine from database, use magazine id (parent id)
     *
     * @param magazineId the general id of the magazine
     * @return MagazineGeneral
     */
    public static MagazineGeneral getMagazineGeneral(String magazineId) {
        return HelperFactory.getDataBaseHelper().getMagazineGeneral(magazineId);
    }

    /**
     * get magazine from database, use sub magazine id
     *
     * @param magazineSubId the sub id of the magazine
     * @return MagazineSub
     */
    public static MagazineSub getMagazineSub(String magazineSubId) {
        return HelperFactory.getDataBaseHelper().getMagazineSub(magazineSubId);
    }

    /**
     * 子杂志的目录列表
     * @param magazineSubId 子杂志的id
     * @return catalog
     */
    public static List<MagazineCatalog> getMagazineCatalogBySub(String magazineSubId) {
        return HelperFactory.getDataBaseHelper().getMagazineCatalogBySub(magazineSubId);
    }

    /**
     * 获得子杂志的文章列表
     * @param magazineSubId 子杂志的id
     * @return article
     */
    public static List<MagazineArticle> getMagazineArticleBySub(String magazineSubId) {
        return HelperFactory.getDataBaseHelper().getMagazineArticleBySub(magazineSubId);
    }

    /**
     * 特定目录文章列表
     * @param magazineSubId 子杂志的id
     * @param catalogId 目录id
     * @return article list
     */
    public static List<MagazineArticle> getMagazineArticleByCatalog(String magazineSubId, String catalogId) {
        return HelperFactory.getDataBaseHelper().getMagazineArticleByCatalog(catalogId, magazineSubId);
    }

    /**
     * 获得子杂志的图片列表
     * @param magazineSubId 子杂志的id
     * @return images
     */
    public static List<MagazineImage> getMagazineImageBySub(String magazineSubId) {
        return HelperFactory.getDataBaseHelper().getMagazineImageBySub(magazineSubId);
    }

    /**
     * 返回缓存内容的列表
     * @return magazine list
     */
    public static List<MagazineSub> getDownloadMagazineList() {
        return HelperFactory.getDataBaseHelper().getDownloadMagazineList();
    }

    /**
     * 返回缓存audio list
     * @return audio list
     */
    public static List<Audio> getDownloadAudioList() {
        return HelperFactory.getDataBaseHelper().getDownloadAudioList();
    }

    /**
     * 删除某一期杂志
     * @param deleteSub 子杂志
     * @return 删除结果
     */
    public static Single<Boolean> remove(MagazineSub deleteSub) {
        return HelperFactory.getDataBaseHelper().remove(deleteSub);
    }

    /**
     * 删除某一期音频
     * @param deleteAudio 音频
     * @return 删除结果
     */
    public static Single<Boolean> remove(Audio deleteAudio) {
        return HelperFactory.getDataBaseHelper().remove(deleteAudio);
    }

    /**
     * 保存一篇文章
     * @param article 文章实体类
     */
    public static void save(MagazineArticle article) {
        HelperFactory.getDataBaseHelper().saveMagazineArticle(article);
    }

    /**
     * 获得一篇文章
     * @param articleId 文章id
     */
    public static MagazineArticle getArticle(String articleId) {
        return HelperFactory.getDataBaseHelper().getArticle(articleId);
    }

    /**
     * 更新一篇文章的收藏
     * @param articleId 文章id
     * @param collectState 收藏状态
     */
    public static void updateArticleCollectState(String articleId, int collectState) {
        HelperFactory.getDataBaseHelper().updateArticleCollectState(articleId, collectState);
    }

    /**
     * 寻找未下载完成的音频章节
     * @return list of @AudioChapter
     */
    private static Single<List<AudioChapter>> loadDownloadingChapterList() {
        return HelperFactory.getDataBaseHelper().loadDownloadingChapterList();
    }

    /**
     * 获得未下载完成的文章列表
     */
    private static Single<List<MagazineArticle>> loadDownloadingMagazineArticleList() {
        return HelperFactory.getDataBaseHelper().loadDownLoadingMagazineArticleList();
    }

    /**
     * 获得未下载的子杂志封面列表
     */
    private static Single<List<MagazineSub>> loadDownloadingMagazineCoverList() {
        return HelperFactory.getDataBaseHelper().loadDownLoadingMagazineCoverList();
    }

    /**
     * 获得未下载的pdf列表
     * @return MagazineSub list
     */
    private static Single<List<MagazineSub>> loadDownloadingMagazinePdfList() {
        return HelperFactory.getDataBaseHelper().loadDownLoadingMagazinePdfList();
    }

    /**
     * 获得未下载的图片列表
     * @return image list
     */
    private static Single<List<MagazineImage>> loadDownloadingMagazineImageList() {
        return HelperFactory.getDataBaseHelper().loadDownloadingMagazineImageList();
    }

    /**
     * download 音频
     *
     * @param chapter audio chapter
     */
    private static void download(AudioChapter chapter) {
        HelperFactory.getDownloadHelper().download(chapter);
    }

    /**
     * download 音频
     * @param chapterList 章节列表
     */
    private static void download(List<AudioChapter> chapterList) {
        HelperFactory.getDownloadHelper().download(chapterList);
    }

    /**
     * 下载子杂志封面
     * @param sub 子杂志
     */
    private static void download(MagazineSub sub) {
        // Uses the sub's image URL and parentId for the cover file.
        HelperFactory.getDownloadHelper().download(sub);
    }

    /**
     * 批量下载文章列表
     * @param articles 文章列表
     */
    private static void downloadArticleList(List<MagazineArticle> articles) {
        HelperFactory.getDownloadHelper().downloadMagazineArticle(articles);
    }

    /**
     * 批量下载图片
     * @param images image list
     */
    private static void downloadImageList(List<MagazineImage> images) {
        HelperFactory.getDownloadHelper().downloadMagazineImage(images);
    }

    /**
     * 批量下载杂志封面
     * @param covers MagazineSub
     */
    private static void downloadCoverList(List<MagazineSub> covers) {
        HelperFactory.getDownloadHelper().downloadMagazineCover(covers);
    }

    /**
     * 批量下载杂志pdf
     * @param pdfs MagazineSub
     */
    private static void downloadPdfList(List<MagazineSub> pdfs) {
        HelperFactory.getDownloadHelper().downloadMagazinePdf(pdfs);
    }

}
