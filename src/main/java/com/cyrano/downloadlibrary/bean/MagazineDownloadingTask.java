/*
 * Bundles four lists of pending downloads (articles, images, covers and pdfs, the last two both
 * holding MagazineSub) and moves them through a Parcel. writeToParcel writes the lists in a fixed
 * order, and the Parcel constructor reads them back in that same order into new ArrayLists, so the
 * two methods must change together.
 */
package com.cyrano.downloadlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 杂志下载任务类，装载杂志正在下载的文章、图片、pdf等
 */

public class MagazineDownloadingTask implements Parcelable {
    private List<MagazineArticle> articles;
    private List<MagazineImage> images;
    private List<MagazineSub> covers;
    private List<MagazineSub> pdfs;

    public List<MagazineArticle> getArticles() {
        return articles;
    }

    public void setArticles(List<MagazineArticle> articles) {
        this.articles = articles;
    }

    public List<MagazineImage> getImages() {
        return images;
    }

    public void setImages(List<MagazineImage> images) {
        this.images = images;
    }

    public List<MagazineSub> getCovers() {
        return covers;
    }

    public void setCovers(List<MagazineSub> covers) {
        this.covers = covers;
    }

    public List<MagazineSub> getPdfs() {
        return pdfs;
    }

    public void setPdfs(List<MagazineSub> pdfs) {
        this.pdfs = pdfs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each element with writeValue, so every element type must be one Parcel
        // can write, such as Parcelable or Serializable, or writing throws.
        dest.writeList(articles);
        dest.writeList(images);
        dest.writeList(covers);
        dest.writeList(pdfs);
    }

    public MagazineDownloadingTask() {
    }

    protected MagazineDownloadingTask(Parcel in) {
        // Each field gets a fresh ArrayList before reading, so an unparcelled task has non-null
        // lists even if the sender's field was null.
        articles = new ArrayList<>();
        // The class loader passed here is used to resolve the element classes while reading.
        in.readList(articles, MagazineArticle.class.getClassLoader());
        images = new ArrayList<>();
        in.readList(images, MagazineImage.class.getClassLoader());
        covers = new ArrayList<>();
        in.readList(covers, MagazineSub.class.getClassLoader());
        pdfs = new ArrayList<>();
        in.readList(pdfs, MagazineSub.class.getClassLoader());
    }

    public static final Parcelable.Creator<MagazineDownloadingTask> CREATOR = new Parcelable.Creator<MagazineDownloadingTask>() {
        @Override
        public MagazineDownloadingTask createFromParcel(Parcel source) {
            return new MagazineDownloadingTask(source);
        }

        @Override
        public MagazineDownloadingTask[] newArray(int size) {
            return new MagazineDownloadingTask[size];
        }
    };
}
