/*
 * Stores magazine, news and cache data through one xUtils DbUtils handle that the constructor
 * creates and every method shares. Most methods save an entity or list, delete rows matching a
 * column, or drop a whole cache table, and they print any DbException instead of passing it on.
 * The subscribe and history cache methods throw it to the caller instead. Article content is
 * rewritten to point at local images and written to a file, and only that file's name is stored in
 * its row. Several saves and deletes run on new threads, so they may finish after the call
 * returns.
 */
package com.cyrano.jcrb.magazine.download;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.cyrano.jcrb.info.MagazineArticlesReadInfo;
import com.cyrano.jcrb.magazine.bean.MagazineArticleListCache;
import com.cyrano.jcrb.magazine.bean.MagazineArticleListImageCache;
import com.cyrano.jcrb.magazine.bean.MagazineArticleListInfo;
import com.cyrano.jcrb.magazine.bean.MagazineClassInfo;
import com.cyrano.jcrb.magazine.bean.MagazineFirstCache;
import com.cyrano.jcrb.magazine.bean.MagazineHistoryInfo;
import com.cyrano.jcrb.magazine.bean.MagazineReadDataInfo;
import com.cyrano.jcrb.magazine.bean.MagazineSubscribeCache;
import com.cyrano.jcrb.person.bean.MyCollectionCache;
import com.cyrano.jcrb.picked.bean.PickedFirstListCache;
import com.cyrano.jcrb.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class DownloadManagerMagazine {
    /**
     * The two whereFrom values accepted by saveMagazineContent, which pick the getter that
     * supplies the article id.
     */
    public static final String DOWNLOADFROMMAGAZINE = "downloadfrommagazine";
    public static final String DOWNLOADFROMNEWS = "downloadfromnews" ;
    /**
     * Static, so every instance in the process draws content file names from the same counter.
     */
    private static final AtomicLong lastContentFileTime = new AtomicLong();
    private List<ImageDownloadTableInfo> downloadInfoList = new ArrayList<ImageDownloadTableInfo>();
    private Context mContext = null;
    private DbUtils db = null;
    /**
     * Only stored and returned by the getter and setter here; no range is checked.
     */
    private int maxDownloadThread = 3;
    /**
     * Called from onDownloadChanged.downloaded only when it is not null.
     */
    private ImageDownloadChangeListener imageDownloadChangeListener = null;
    private Object object = null;

    public DownloadManagerMagazine(Context context) {
        super();
        mContext = context;
        // Every method below, including those running on background threads, uses this one handle.
        db = DbUtils.create(mContext);
    }

    public int getDownloadInfoListCount() {
        return downloadInfoList.size();
    }

    /**
     * Throws IndexOutOfBoundsException for any index outside 0 to getDownloadInfoListCount() - 1.
     */
    public ImageDownloadTableInfo getDownloadInfo(int index) {
        return downloadInfoList.get(index);
    }

    /**
     * Downloads nothing; it records the image's url, file name, save path and ids as a row. If the
     * save fails, the error is only printed and the same object is still returned, so the caller
     * cannot tell.
     */
    public ImageDownloadTableInfo downloadImage(String url, String fileName, String target, String magazine_id,
                                                String magazine_article_id) {
        ImageDownloadTableInfo downloadInfo = new ImageDownloadTableInfo();
        downloadInfo.setDownloadUrl(url);
        downloadInfo.setFileName(fileName);
        downloadInfo.setFileSavePath(target);
        downloadInfo.setMagazine_article_id(magazine_article_id);
        downloadInfo.setMagazine_id(magazine_id);
        try {
            db.save(downloadInfo);
        } catch (DbException e1) {
            e1.printStackTrace();
        }
        return downloadInfo;

    }

    /**
     * whereFrom must not be null, because equals is called on it. DOWNLOADFROMNEWS takes
     * getArticle_id and DOWNLOADFROMMAGAZINE takes getMagazine_article_id. Any other value leaves
     * the article id null and still saves the row.
     */
    public void saveMagazineContent(MagazineArticlesReadInfo magazineArticlesReadInfo, String magazine_id, List<ImageDownloadTableInfo> magazineArticleListImageInfos
    , String whereFrom) {
        final MagazineContentDownloadinfo magazineDownloadinfo = new MagazineContentDownloadinfo();
        
        if(whereFrom.equals(DOWNLOADFROMNEWS)){
            magazineDownloadinfo.setMagazine_article_id(magazineArticlesReadInfo.getArticle_id());
        }else if (whereFrom.equals(DOWNLOADFROMMAGAZINE)) {
            magazineDownloadinfo.setMagazine_article_id(magazineArticlesReadInfo.getMagazine_article_id());
        }
        Document doc = Jsoup.parse(magazineArticlesReadInfo.getContent());
        // 将文中的jpg图片地址替换为本地保存路径
        if (magazineArticleListImageInfos != null) {
            // Images are paired by position: the i-th img whose src ends in .jpg gets the i-th
            // list entry's path. With 3 such images and 2 entries, the third keeps its remote src.
            // Extra entries are ignored.
            Elements ele = doc.select("img[src$=.jpg]");
            for (int i = 0; i < ele.size(); i++) {
                if (i < magazineArticleListImageInfos.size()) {
                    ele.get(i).attr("src", magazineArticleListImageInfos.get(i).getFileSavePath());
                }
            }
        }

        // The HTML body is written to a file named after the current time in milliseconds, moved
        // forward when needed so no two saves share a name. The row stores only that name, so
        // readers must load the file by it.
        long currentTime = nextContentFileTime();
        // If the file could not be written, no row is saved.
        if (!writeFile(currentTime + "", doc.body().toString())) {
            return;
        }
        magazineDownloadinfo.setMagazine_content(currentTime + "");
        magazineDownloadinfo.setTitle(magazineArticlesReadInfo.getTitle());
        magazineDownloadinfo.setMagazine_id(magazine_id);
        magazineDownloadinfo.setAuthor(magazineArticlesReadInfo.getAuthor());
        // The row is saved on a new thread, so it may not exist yet when this method returns. A
        // failed save is only printed, which leaves the content file on disk with no row.
        new Thread() {

            @Override
            public void run() {

                try {
                    db.save(magazineDownloadinfo);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

        }.start();

    }

    /**
     * Returns FileUtil's result, which saveMagazineContent uses as its success flag.
     */
    public boolean writeFile(String fileName, String data) {

        return FileUtil.writeFile(mContext.getApplicationContext(), fileName, data);
    }

    /**
     * A compare-and-set loop returns the later of the clock and the last value plus one. If last
     * is 1000 and now is 1000, it returns 1001; if now is 1005, it returns 1005. When another
     * thread changes last first, the CAS fails and the loop retries with the new last. now is read
     * only once.
     */
    private static long nextContentFileTime() {
        long now = System.currentTimeMillis();
        while (true) {
            long last = lastContentFileTime.get();
            long next = Math.max(now, last + 1);
            if (lastContentFileTime.compareAndSet(last, next)) {
                return next;
            }
        }
    }

    /**
     * The article_number update runs only if the list row saves, because a DbException from save
     * skips it. updataMagazineDownloadNumber catches its own errors.
     */
    public void saveMagazineListInfo(MagazineListDownloadInfo magazineListDownloadInfo, String magazineID,int number) {
        try {
            db.save(magazineListDownloadInfo);
            updataMagazineDownloadNumber( magazineID, number);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void savePickedListCache(PickedFirstListCache pickedFirstListCache) {
        try {
            db.save(pickedFirstListCache);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    public void saveMyCollectionCache(MyCollectionCache myCollectionCache) {
        try {
            db.save(myCollectionCache);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /**
     * dropTable removes the whole table, not just its rows. It runs on the calling thread, unlike
     * deletePickedListCache.
     */
    public void deleteMyCollecitonCache(){
        try {
            db.dropTable(MyCollectionCache.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /**
     * The drop runs on a new thread, so the table may still exist right after this returns.
     */
    public void deletePickedListCache() {
        new Thread() {

            @Override
            public void run() {

                try {
                    db.dropTable(PickedFirstListCache.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

        }.start();
    }

    /**
     * Unlike most savers here, this passes DbException to the caller.
     */
    public void saveMagazineSubscribeCache(MagazineSubscribeCache magazineSubscribeCache) throws DbException {
        db.save(magazineSubscribeCache);
    }

    public void deleteMagazineSubscribeCache() throws DbException {
        db.dropTable(MagazineSubscribeCache.class);
    }

    public void saveMagazinedownloadingArticleListInfo(MagazineArticleListInfo magazineArticleListInfo) {
        try {
            db.save(magazineArticleListInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void saveMagazineArticleContent(MagazineReadDataInfo magazineReadDataInfo) {
        try {
            db.save(magazineReadDataInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void saveMagazineClassInfo(MagazineClassInfo classInfo) {
        try {
            db.save(classInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * saveOrUpdateAll updates entries that are already stored instead of inserting them a second
     * time.
     */
    public void saveMagazineArticleListInfoCache(List<MagazineArticleListInfo> magazineArticleListInfos) {
        try {
            db.saveOrUpdateAll(magazineArticleListInfos);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void deleteMagazineArticleListCache() {
        try {
            db.dropTable(MagazineArticleListCache.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void saveMagazineArticleListImageCache(List<MagazineArticleListImageCache> magazineArticleListImageCache) {
        try {
            db.saveAll(magazineArticleListImageCache);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void deleMagazineClassInfoTable() {
        try {
            db.dropTable(MagazineClassInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes only the rows for this class_id; cached rows for other classes remain.
     */
    public void deleteMagazineFirstCache(String class_id) {
        try {
            db.delete(MagazineFirstCache.class, WhereBuilder.b("class_id", "=", class_id));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only rows that match both the magazine id and the article id are removed, on a new thread.
     */
    public void deleteDownloadedMagazineInfo(final String magazineID, final String magazineArticleID) {

        new Thread() {

            @Override
            public void run() {

                try {
                    System.out.println("删除数据" + magazineID + "," + magazineArticleID);
                    db.delete(MagazineArticleListInfo.class,
                            WhereBuilder.b("magazine_id", "=", magazineID)
                            .and("magazine_article_id", "=", magazineArticleID));
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

        }.start();

    }

    /**
     * The column list limits the update to "state", written into every row with this magazine_id.
     * The other fields of the fresh object are not written. If no row matches, nothing changes.
     */
    public void magazineDownloadStateChange(String magazineID, int state) {
        try {
            System.out.println("11111111111111111111111111111111");
            MagazineDownloadInfo magazineDownloadInfo = new MagazineDownloadInfo();
            magazineDownloadInfo.setState(state);
            db.update(magazineDownloadInfo, WhereBuilder.b("magazine_id", "=", magazineID), "state");
            System.out.println("22222222222222222222222222222222");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as magazineDownloadStateChange: only article_number is written, and only to
     * rows with this magazine_id.
     */
    public void updataMagazineDownloadNumber(String magazineID, int number) {
        try {
            MagazineDownloadInfo magazineDownloadInfo = new MagazineDownloadInfo();
            magazineDownloadInfo.setArticle_number(number);
            db.update(magazineDownloadInfo, WhereBuilder.b("magazine_id", "=", magazineID), "article_number");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void saveMagazineHistoryCache(List<MagazineHistoryInfo> magazineHistoryInfos) throws DbException {
        db.saveAll(magazineHistoryInfos);
    }

    public void deleteMagazineHistoryCache() throws DbException {
        db.dropTable(MagazineHistoryInfo.class);
    }

    /**
     * This and the three per-magazine deletes below each start their own thread. When they are
     * called together, the order in which they finish is not fixed.
     */
    public void deleteMagazineContentDownloadinfo(final String magazine_id) {
        new Thread() {

            @Override
            public void run() {

                try {
                    db.delete(MagazineContentDownloadinfo.class, WhereBuilder.b("magazine_id", "=", magazine_id));
                    System.out.println("删除-期刊内容数据库成功1");
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

        }.start();
    }

    public void deleteImageDownloadTableInfo(final String magazine_id) {
        new Thread() {

            @Override
            public void run() {

                try {
                    db.delete(ImageDownloadTableInfo.class, WhereBuilder.b("magazine_id", "=", magazine_id));
                    System.out.println("删除-期刊图片数据库成功2");
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

        }.start();
    }

    public void deleteMagazineListDownloadInfo(final String magazine_id) {
        new Thread() {

            @Override
            public void run() {

                try {
                    db.delete(MagazineListDownloadInfo.class, WhereBuilder.b("magazine_id", "=", magazine_id));
                    System.out.println("删除-期刊下载列表数据成功3");
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

        }.start();
    }

    public void deleteMagazineDownloadInfo(final String magazine_id) {
        new Thread() {

            @Override
            public void run() {

                try {
                    db.delete(MagazineDownloadInfo.class, WhereBuilder.b("magazine_id", "=", magazine_id));
                    System.out.println("删除-期刊基本信息成功4");
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

        }.start();
    }

    public void saveMagazineFirstCache(MagazineFirstCache magazineFirstCache) {
        try {
            db.save(magazineFirstCache);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * In this class only the no-argument onSuccess is ever invoked, from
     * onDownloadChanged.downloaded.
     */
    public interface ImageDownloadChangeListener {
        public void onSuccess(ResponseInfo<File> responseInfo);

        public void onSuccess();

        public void onStart();

        public void onLoading(long total, long current, boolean isUploading);

        public void onFailure(HttpException error, String msg);

        public void onCancelled();
    }

    public int getMaxDownloadThread() {

        return maxDownloadThread;
    }

    public void setMaxDownloadThread(int maxDownloadThread) {
        this.maxDownloadThread = maxDownloadThread;
    }

    /**
     * Adapts DownloadUtils callbacks: progress is only printed, completion is forwarded to the
     * listener, and isCanceled always returns false, so a download using it is never cancelled.
     */
    class onDownloadChanged implements DownloadUtils.DownloadListener {

        @Override
        public void downloading(int progress) {
            System.out.println("downloading");
        }

        @Override
        public void downloaded() {
            System.out.println("onSuccess图片下载完毕");
            if (imageDownloadChangeListener != null) {
                imageDownloadChangeListener.onSuccess();
            }
        }

        @Override
        public boolean isCanceled() {
            System.out.println("isCanceled");
            return false;
        }

    }

    /**
     * Threads started by the methods above use this same handle, so call this only after their
     * work is done.
     */
    public void closeDB() {
        db.close();
    }
}
