package com.cyrano.somnambulist.function.newspaper.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.downloadlibrary.helper.DownloadHelper;
import com.cyrano.somnambulist.base.Event;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.CatalogInfoResult;
import com.cyrano.somnambulist.function.newspaper.model.AllNewsResponse;
import com.cyrano.somnambulist.function.newspaper.model.ArticleImageListBean;
import com.cyrano.somnambulist.function.newspaper.model.CatalogInfoBean;
import com.cyrano.somnambulist.function.newspaper.model.ColumnsReadColumnsResponse;
import com.cyrano.somnambulist.function.newspaper.model.ItemInfoBean;
import com.cyrano.somnambulist.function.newspaper.model.NewsPaperArticleResponse;
import com.cyrano.somnambulist.function.newspaper.model.NewspaperArticleInfo;
import com.cyrano.somnambulist.function.newspaper.model.NewspaperArticleListBean;
import com.cyrano.somnambulist.function.newspaper.model.PageListInfoBean;
import com.cyrano.somnambulist.greendao.DaoSession;
import com.cyrano.somnambulist.greendao.GreenDaoManager;
import com.cyrano.somnambulist.utils.EventBusUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import zlc.season.rxdownload3.RxDownload;
import zlc.season.rxdownload3.core.Mission;
import zlc.season.rxdownload3.core.Status;

/**
 * The steps run in a fixed order: page list, every page image, article list (all its pages), all
 * article images, then details for each article, then the catalogue, when everything is saved in the
 * tables the downloaded issue is read from (the row last). Each step is started from the
 * callback of the step before it. Progress goes out as EventBus event 7, a failure as event 8.
 */
public class NewspaperDownloadService extends IntentService {

    public final static String EXTRA_NEWSPAPER_PAGE_ID = "newspaper_id";
    public final static String DOWNLOAD_SUCCESS = "NEWSPAPER_DOWNLOAD_SUCCESS";
    public final static String DOWNLOAD_FAILED = "NEWSPAPER_DOWNLOAD_FAILED";

    private String newspaper_id;
    private String mSavePath;

    private ArrayList<PageListInfoBean> pageListInfoBeen = new ArrayList<>();
    private ArrayList<NewspaperArticleListBean> newspaperArticleListBeen = new ArrayList<>();
    private ArrayList<ArticleImageListBean> mImageListItems = new ArrayList<>();
    private ArrayList<NewspaperArticleInfo> newspaperArticleInfos = new ArrayList<>();
    /**
     * Total number of article images expected; reset for each article list request.
     */
    private int mAllSize;
    /**
     * Released when the current issue has been saved or has failed.
     */
    private CountDownLatch mFinished;

    public NewspaperDownloadService(String name) {
        super(name);
    }

    public NewspaperDownloadService() {
        super("NewspaperDownloadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAllSize = 0;

        pageListInfoBeen.clear();
        newspaperArticleListBeen.clear();
        newspaperArticleInfos.clear();
        mImageListItems.clear();

    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        if (intent == null) return;
        // An IntentService handles queued intents one at a time on the same instance, so state
        // from an earlier newspaper is cleared here so it does not mix in.
        pageListInfoBeen.clear();
        newspaperArticleListBeen.clear();
        newspaperArticleInfos.clear();
        mImageListItems.clear();

        newspaper_id = intent.getStringExtra(EXTRA_NEWSPAPER_PAGE_ID);
        // Every image is saved in the folder, which the bookshelf deletes with the issue.
        mSavePath = DownloadHelper.DEFAULT_SAVE_PATH + File.separator + "image" + File.separator + "newspaper" + File.separator + newspaper_id;
        // An intent without the newspaper id extra starts no download.
        if (newspaper_id != null) {
            Log.e("开始下载", "cccccccccc" + newspaper_id);
            mFinished = new CountDownLatch(1);
            getPageList();
            // The steps run in callbacks, so the next queued intent waits until this issue ends.
            try {
                mFinished.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }


    /**
     * 版面导航
     */
    private void getPageList() {
        ApiManager.getNewspaperService().getColumnsReadResult(ParamFactory.getNewsPaperParam(AppInfoManager.getUserId(), newspaper_id))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<ColumnsReadColumnsResponse>() {
                    @Override
                    public void onNext(ColumnsReadColumnsResponse response) {
                        if (response.getResult().getStatus_info().getStatus_code() == 100
                                && response.getResult().getPage_list_info() != null && response.getResult().getPage_list_info().size() > 0) {
                            pageListInfoBeen.addAll(response.getResult().getPage_list_info());
                            LogUtils.e("wangwu", "下载版面图片");
                            downloadPageImages(0);
                        } else {
                            failed(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        failed(0);
                    }
                });
    }

    /**
     * Asks for the article list page by page, from page 1, until the last page has come.
     */
    private void getAllNewspaperListBean(final int page) {
        if (page == 1) {
            newspaperArticleListBeen.clear();
            newspaperArticleInfos.clear();
            mImageListItems.clear();
            mAllSize = 0;
        }
        ApiManager.getNewspaperService().getNewsReadAllResult(ParamFactory.downloadAllNewspaperArticleParam(null, newspaper_id, String.valueOf(page), "10"))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<AllNewsResponse>() {
                    @Override
                    public void onNext(AllNewsResponse allNewsResponse) {
                        if (allNewsResponse.getResult().getStatus_info().getStatus_code() == 100) {
                            newspaperArticleListBeen.addAll(allNewsResponse.getResult().getMagazine_article_list());
                            if (page < allNewsResponse.getResult().getPage_info().getTotal_page_num()) {
                                getAllNewspaperListBean(page + 1);
                                return;
                            }

                            // All image counts are added up before any download starts, so the
                            // completion check in downloadArticleItemImages compares against the
                            // full total and not a running one.
                            for (int i = 0; i < newspaperArticleListBeen.size(); i++) {
                                NewspaperArticleListBean item = newspaperArticleListBeen.get(i);
                                if (item.getArticle_image_list() != null) {
                                    mAllSize += item.getArticle_image_list().size();
                                }
                            }
                            LogUtils.e("ccccccccc", "获取所有文章" + mAllSize + "张图片");
                            // Without article images the details are fetched at once.
                            if (mAllSize == 0) {
                                downloadAllArticleData();
                            }
                            for (int i = 0; i < newspaperArticleListBeen.size(); i++) {
                                NewspaperArticleListBean item = newspaperArticleListBeen.get(i);
                                if (item.getArticle_image_list() != null) {
                                    downloadArticleItemImages(item);
                                }
                            }
                        } else {
                            failed(30);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        failed(30);
                    }
                });
    }

    /**
     * 下载版面图片: the page at index, then the next one; after the last, the article list.
     */
    private void downloadPageImages(final int index) {
        final PageListInfoBean item = pageListInfoBeen.get(index);
        String url = item.getCover_img();
        // File names are item id and page number, e.g. item "12" page 3 gives "12-3.jpg".
        String fileName = item.getItem_id() + "-" + item.getPage_number() + ".jpg";
        FileUtils.createOrExistsFile(mSavePath + File.separator + fileName);
        item.setImagePath(mSavePath + File.separator + fileName);
        Mission mission = new Mission(url, fileName, mSavePath);
        RxDownload.INSTANCE.create(mission, true).subscribe(new AdoreSubscriber<Status>() {
            private boolean reported;

            @Override
            public void onNext(Status status) {
                super.onNext(status);
                if (status.getDownloadSize() == status.getTotalSize()) {
                    // Several status events can report a finished size, and this flag starts the
                    // next step only once.
                    if (!reported) {
                        reported = true;
                        EventBusUtils.sendEvent(new Event(EventBusUtils.NEWSPAPER_DOWNLOAD_PROGRESS_UPDATE, newspaper_id, 30 * (index + 1) / pageListInfoBeen.size()));
                        if (index + 1 < pageListInfoBeen.size()) {
                            downloadPageImages(index + 1);
                        } else {
                            LogUtils.e("获取版面阅读成功");
                            getAllNewspaperListBean(1);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                failed(0);
            }
        });
    }

    /**
     * 下载所有文章图片
     *
     * @param item
     */
    private void downloadArticleItemImages(NewspaperArticleListBean item) {
        for (int i = 0; i < item.getArticle_image_list().size(); i++) {
            final ArticleImageListBean articleImageListItem = item.getArticle_image_list().get(i);
            String url = articleImageListItem.getArticle_image_path();
            // The name adds the article id and image index, e.g. "12-345-0.jpg", so images from
            // one article do not overwrite each other.
            String fileName = item.getItem_id() + "-" + item.getMagazine_article_id() + "-" + i + ".jpg";
            FileUtils.createOrExistsFile(mSavePath + File.separator + fileName);
            Mission mission = new Mission(url, fileName, mSavePath);
            RxDownload.INSTANCE.create(mission, true).subscribe(new AdoreSubscriber<Status>() {
                @Override
                public void onNext(Status status) {
                    super.onNext(status);
                    if (status.getDownloadSize() == status.getTotalSize()) {
                        // The image bean gets its article id before it is recorded.
                        articleImageListItem.setArticle_id(item.getMagazine_article_id());
                        // The contains guard stops repeated status events from counting the same
                        // image twice. The article detail fetch starts only when the count reaches
                        // mAllSize. Images finish on several threads at once.
                        synchronized (mImageListItems) {
                            if (!mImageListItems.contains(articleImageListItem)) {
                                mImageListItems.add(articleImageListItem);
                                if (mImageListItems.size() == mAllSize) {
                                    LogUtils.i("图片下载完成", mImageListItems.size() + "----" + mAllSize + item.getMagazine_article_id());
                                    downloadAllArticleData();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    failed(30);
                }
            });
        }
    }

    private void downloadAllArticleData() {
        // Cleared before the requests go out, so the count compared with the article list size
        // starts from zero.
        newspaperArticleInfos.clear();
        for (int i = 0; i < newspaperArticleListBeen.size(); i++) {
            NewspaperArticleListBean item = newspaperArticleListBeen.get(i);
            downloadArticleData(item.getMagazine_article_id());
        }
    }

    /**
     * 获取文章信息
     *
     * @param articleId
     */
    public void downloadArticleData(String articleId) {
        ApiManager.getNewspaperService().getNewspaperItemArticleInfo(ParamFactory.getNewsDetailsParamApi(AppInfoManager.getUserId(), articleId))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<NewsPaperArticleResponse>() {
                    @Override
                    public void onNext(NewsPaperArticleResponse response) {
                        NewsPaperArticleResponse.ResultBean resultBean = response.getResult();
                        if (resultBean.getStatus_info().getStatus_code() == 100) {
                            NewspaperArticleInfo newspaperArticleInfo = resultBean.getNewspaper_article_info();
                            // Duplicate responses are not counted. When the count equals the
                            // article list size, every detail has arrived, and the catalogue is
                            // fetched to save the issue.
                            if (!newspaperArticleInfos.contains(newspaperArticleInfo)) {
                                newspaperArticleInfos.add(newspaperArticleInfo);
                                Log.e("cccccccccccccc", newspaperArticleInfos.size() + "---" + newspaperArticleListBeen.size());
                                if (newspaperArticleInfos.size() == newspaperArticleListBeen.size()) {
                                    Log.e("cccccccccccccc", "全部已下载完成" + newspaperArticleInfos.size());
                                    saveNewspaper();
                                }
                            }

                        } else {
                            failed(60);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        failed(60);
                    }
                });
    }

    /**
     * Saves the issue from its catalogue: pages (with their image files), catalogue, articles and
     * article details, then the row, which marks it downloaded.
     */
    private void saveNewspaper() {
        ApiManager.getNewspaperService().getNewspaperCatalogList(ParamFactory.getCatalogList(newspaper_id))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<CatalogInfoResult>() {
                    @Override
                    public void onNext(CatalogInfoResult result) {
                        if (result.getResult().getStatus_info().getStatus_code() != 100 || result.getResult().getItem_info() == null) {
                            failed(90);
                            return;
                        }
                        DaoSession dao = GreenDaoManager.getInstance();
                        dao.getPageListInfoBeanDao().insertInTx(pageListInfoBeen);
                        for (CatalogInfoBean catalogInfoBean : result.getResult().getCatalog_info()) {
                            catalogInfoBean.setItem_id(newspaper_id);
                            dao.getCatalogInfoBeanDao().insert(catalogInfoBean);
                        }
                        dao.getNewspaperArticleListBeanDao().insertInTx(newspaperArticleListBeen);
                        dao.getNewspaperArticleInfoDao().insertInTx(newspaperArticleInfos);
                        ItemInfoBean itemInfo = result.getResult().getItem_info();
                        itemInfo.setCoverImg(pageListInfoBeen.get(0).getImagePath());
                        itemInfo.setSavePath(mSavePath);
                        dao.getItemInfoBeanDao().insert(itemInfo);
                        EventBusUtils.sendEvent(new Event(EventBusUtils.NEWSPAPER_DOWNLOAD_PROGRESS_UPDATE, newspaper_id, 100));
                        mFinished.countDown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        failed(90);
                    }
                });
    }

    /** Reports a download that stopped at the given progress. */
    private void failed(int progress) {
        EventBusUtils.sendEvent(new Event(8, newspaper_id, progress));
        if (mFinished != null) {
            mFinished.countDown();
        }
    }
}
