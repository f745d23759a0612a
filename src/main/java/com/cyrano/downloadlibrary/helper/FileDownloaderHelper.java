/*
 * Implements IDownloadHelper on top of FileDownloader. Each single-item download builds a local
 * path under DownloadHelper.DEFAULT_SAVE_PATH from a kind folder, an owning id and a file name
 * taken from the url, then starts a task with three automatic retries. When the task completes, it
 * writes the local path back to the entity, saves the entity through the database helper and posts
 * an EventBus message. The list methods just loop over the single-item methods. A task that does
 * not complete leaves the database unchanged, apart from the pdf url stored before its download.
 */
package com.cyrano.downloadlibrary.helper;

import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.cyrano.downloadlibrary.bean.AudioChapter;
import com.cyrano.downloadlibrary.bean.MagazineArticle;
import com.cyrano.downloadlibrary.bean.MagazineImage;
import com.cyrano.downloadlibrary.bean.MagazineSub;
import com.cyrano.downloadlibrary.utils.BeanConvertUtils;
import com.cyrano.downloadlibrary.utils.StringUtils;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FileDownloaderHelper implements IDownloadHelper {


    @Override
    public void destroy() {
        // Pauses every FileDownloader task, not only the ones started here.
        FileDownloader.getImpl().pauseAll();
    }

    @Override
    public void download(final AudioChapter chapter) {
        // A null chapter is ignored without error.
        if (chapter == null) {
            return;
        }

        // 文件保存在以parentId命名的目录下
        String localPath = DownloadHelper.DEFAULT_SAVE_PATH + File.separator + "audio" +
                File.separator + chapter.getParentId() + File.separator + StringUtils.getFileNameFromUrl(chapter.getUrl());

        // For example, parentId 12 and a file name of "a.mp3" give <root>/audio/12/a.mp3.
        FileDownloader.getImpl().create(chapter.getUrl())
                .setPath(localPath)
                .setAutoRetryTimes(3)
                .addFinishListener(new BaseDownloadTask.FinishListener() {
                    @Override
                    public void over(BaseDownloadTask task) {
                        // The finish listener is called for every end state, so this check keeps
                        // paused or failed tasks from being written back.
                        if (task.getStatus() != FileDownloadStatus.completed) {
                            return;
                        }
                        // task.getPath() is the local path set above. Storing it on the chapter
                        // and saving again records the local copy.
                        chapter.setAudio(task.getPath());
                        HelperFactory.getDataBaseHelper().saveAudioChapter(chapter);
                        // Posted after the save, so a subscriber that reads the database sees the
                        // new path.
                        EventBus.getDefault().post(BeanConvertUtils.bean2Message(chapter));
                    }
                }).start();
    }

    @Override
    public void download(List<AudioChapter> chapterList) {
        // A null or empty list does nothing. Otherwise each chapter becomes its own task.
        if (chapterList == null || chapterList.size() == 0) {
            return;
        }
        for (AudioChapter chapter : chapterList) {
            download(chapter);
        }
    }

    /**
     * 下载子杂志封面，注意保存的文件路径
     *
     * @param cover 子杂志
     */
    @Override
    public void download(final MagazineSub cover) {
        if (cover == null) {
            return;
        }
        String localPath = DownloadHelper.DEFAULT_SAVE_PATH + File.separator + "magazine" +
                File.separator + "image" + File.separator + cover.getParentId() +
                File.separator + StringUtils.getFileNameFromUrl(cover.getImage());

        // 下载完成后保存本地路径
        FileDownloader.getImpl().create(cover.getImage())
                .setPath(localPath)
                .setAutoRetryTimes(3)
                .addFinishListener(new BaseDownloadTask.FinishListener() {
                    @Override
                    public void over(BaseDownloadTask task) {
                        if (task.getStatus() != FileDownloadStatus.completed) {
                            return;
                        }
                        // The whole sub is saved again, now carrying its local cover path.
                        cover.setPath(task.getPath());
                        HelperFactory.getDataBaseHelper().saveMagazineSub(cover);
                        EventBus.getDefault().post(BeanConvertUtils.bean2Message(cover));
                    }
                }).start();
    }

    /**
     * 逐个下载文章
     *
     * @param articles 需要下载文章列表
     */
    @Override
    public void downloadMagazineArticle(List<MagazineArticle> articles) {
        // A null or empty list does nothing. Otherwise each article is started separately.
        if (articles == null || articles.isEmpty()) {
            return;
        }
        for (MagazineArticle article : articles) {
            download(article);
        }
    }

    @Override
    public void downloadMagazineImage(List<MagazineImage> images) {
        if (images == null || images.isEmpty()) {
            return;
        }
        for (MagazineImage image : images) {
            download(image);
        }
    }

    @Override
    public void downloadMagazinePdf(final String magazineId, String pdfUrl) {
        // Both the id and the url must be non-empty. Otherwise nothing is saved or started.
        if (TextUtils.isEmpty(magazineId)) {
            return;
        }

        if (TextUtils.isEmpty(pdfUrl)) {
            return;
        }

        // 先用远程url占位，后面会重新保存一份
        HelperFactory.getDataBaseHelper().saveMagazinePdfUrl(magazineId, pdfUrl);

        String localPath = DownloadHelper.DEFAULT_SAVE_PATH + File.separator + "magazine" +
                File.separator + "pdf" + File.separator + magazineId +
                File.separator + StringUtils.getFileNameFromUrl(pdfUrl);
        FileDownloader.getImpl().create(pdfUrl)
                .setPath(localPath)
                .setAutoRetryTimes(3)
                .addFinishListener(new BaseDownloadTask.FinishListener() {
                    @Override
                    public void over(BaseDownloadTask task) {
                        if (task.getStatus() != FileDownloadStatus.completed) {
                            return;
                        }
                        // The local path replaces the remote url saved earlier. The event carries
                        // the sub id and that path.
                        HelperFactory.getDataBaseHelper().saveMagazinePdfPath(magazineId, task.getPath());
                        EventBus.getDefault().post(BeanConvertUtils.bean2Message(magazineId, task.getPath()));
                    }
                }).start();
    }

    @Override
    public void downloadMagazineCover(List<MagazineSub> covers) {
        if (covers == null || covers.isEmpty()) {
            return;
        }
        for (MagazineSub cover : covers) {
            download(cover);
        }
    }

    @Override
    public void downloadMagazinePdf(List<MagazineSub> magazineSubList) {
        if (magazineSubList == null || magazineSubList.isEmpty()) {
            return;
        }
        for (MagazineSub magazineSub : magazineSubList) {
            // An empty id or url from a sub is skipped by the guard in the single-pdf method.
            downloadMagazinePdf(magazineSub.getId(), magazineSub.getPdfUrl());
        }
    }

    /**
     * 下载一篇文章
     *
     * @param article 杂志部分的文章
     */
    private void download(final MagazineArticle article) {
        if (article == null || TextUtils.isEmpty(article.getUrl())) {
            return;
        }
        String localPath = DownloadHelper.DEFAULT_SAVE_PATH + File.separator + "magazine" +
                File.separator + "audio" + File.separator + article.getSub_id() +
                File.separator + StringUtils.getFileNameFromUrl(article.getUrl());
        // 下载完成后保存本地路径
        FileDownloader.getImpl().create(article.getUrl())
                .setPath(localPath)
                .setAutoRetryTimes(3)
                .addFinishListener(new BaseDownloadTask.FinishListener() {
                    @Override
                    public void over(BaseDownloadTask task) {
                        if (task.getStatus() != FileDownloadStatus.completed) {
                            return;
                        }
                        // The article's audio field receives the local path before the article is
                        // saved again.
                        article.setAudio(task.getPath());
                        HelperFactory.getDataBaseHelper().saveMagazineArticle(article);
                        EventBus.getDefault().post(BeanConvertUtils.bean2Message(article));
                    }
                }).start();
    }

    /**
     * 下载一张图片
     *
     * @param image 图片实体类
     */
    private void download(final MagazineImage image) {
        // thumb_path is the remote source url here. The file shares the magazine/image folder with
        // covers, but is keyed by sub_id rather than parentId.
        if (image == null || TextUtils.isEmpty(image.getThumb_path())) {
            return;
        }
        String localPath = DownloadHelper.DEFAULT_SAVE_PATH + File.separator + "magazine" +
                File.separator + "image" + File.separator + image.getSub_id() +
                File.separator + StringUtils.getFileNameFromUrl(image.getThumb_path());
        // 下载完成后保存本地路径
        FileDownloader.getImpl().create(image.getThumb_path())
                .setPath(localPath)
                .setAutoRetryTimes(3)
                .addFinishListener(new BaseDownloadTask.FinishListener() {
                    @Override
                    public void over(BaseDownloadTask task) {
                        if (task.getStatus() != FileDownloadStatus.completed) {
                            return;
                        }
                        // The local file path goes into path, while thumb_path keeps the remote
                        // url.
                        image.setPath(task.getPath());
                        HelperFactory.getDataBaseHelper().saveMagazineImage(image);
                        EventBus.getDefault().post(BeanConvertUtils.bean2Message(image));
                    }
                }).start();
    }

}
