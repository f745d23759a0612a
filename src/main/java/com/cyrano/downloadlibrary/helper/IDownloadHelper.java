/*
 * Declares the download operations: audio chapters one at a time or as a list, a whole magazine
 * issue, and batches of magazine covers, PDFs, articles and images, plus destroy for teardown. The
 * download and downloadMagazinePdf overloads are told apart only by their argument types.
 */
package com.cyrano.downloadlibrary.helper;

import com.cyrano.downloadlibrary.bean.AudioChapter;
import com.cyrano.downloadlibrary.bean.MagazineArticle;
import com.cyrano.downloadlibrary.bean.MagazineImage;
import com.cyrano.downloadlibrary.bean.MagazineSub;

import java.util.List;

/**
 * @description 下载Helper抽象层
 */
interface IDownloadHelper {

    void destroy();
    void download(AudioChapter chapter);
    void download(List<AudioChapter> chapterList);

    void download(MagazineSub magazineSub);
    void downloadMagazineCover(List<MagazineSub>coverNotExistMagazineList);
    void downloadMagazinePdf(List<MagazineSub> magazineList);
    /**
     * Takes a publication string and a URL directly instead of a MagazineSub bean.
     */
    void downloadMagazinePdf(String publication,String url);
    void downloadMagazineArticle(List<MagazineArticle> list);
    void downloadMagazineImage(List<MagazineImage> list);
}
