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
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.newspaper.model.AllNewsResponse;
import com.cyrano.somnambulist.function.newspaper.model.ArticleImageListBean;
import com.cyrano.somnambulist.function.newspaper.model.ColumnsReadColumnsResponse;
import com.cyrano.somnambulist.function.newspaper.model.NewsPaperArticleResponse;
import com.cyrano.somnambulist.function.newspaper.model.NewspaperArticleInfo;
import com.cyrano.somnambulist.function.newspaper.model.NewspaperArticleListBean;
import com.cyrano.somnambulist.function.newspaper.model.PageListInfoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zlc.season.rxdownload3.RxDownload;
import zlc.season.rxdownload3.core.Mission;
import zlc.season.rxdownload3.core.Status;

/**
 * The steps run in a fixed order: page list, first page cover, article list, all article images,
 * then details for each article. Each step is started from the callback of the step before it.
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
    private boolean firstImageDownloaded = false;
    /**
     * Total number of article images expected; reset for each article list request.
     */
    private int mAllSize;

    public NewspaperDownloadService(String name) {
        super(name);
    }

    public NewspaperDownloadService() {
        super("NewspaperDownloadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Every image is saved under <cacheDir>/image/newspaper.
        mSavePath = getCacheDir().getAbsolutePath() + File.separator + "image" + File.separator + "newspaper";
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
        firstImageDownloaded = false;
        pageListInfoBeen.clear();
        newspaperArticleListBeen.clear();
        newspaperArticleInfos.clear();
        mImageListItems.clear();

        newspaper_id = intent.getStringExtra(EXTRA_NEWSPAPER_PAGE_ID);
        // An intent without the newspaper id extra starts no download.
        if (newspaper_id != null) {
            Log.e("开始下载", "cccccccccc" + newspaper_id);
            getPageList();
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
                        if (response.getResult().getStatus_info().getStatus_code() == 100) {
                            pageListInfoBeen.addAll(response.getResult().getPage_list_info());
                            LogUtils.e("wangwu", "下载版面图片");
                            downloadPageImages();
                        }
                    }
                });
    }

    private void getAllNewspaperListBean() {
        newspaperArticleListBeen.clear();
        newspaperArticleInfos.clear();
        mImageListItems.clear();
        mAllSize = 0;
        ApiManager.getNewspaperService().getNewsReadAllResult(ParamFactory.downloadAllNewspaperArticleParam(null, newspaper_id, "1", "10"))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<AllNewsResponse>() {
                    @Override
                    public void onNext(AllNewsResponse allNewsResponse) {
                        if (allNewsResponse.getResult().getStatus_info().getStatus_code() == 100) {
                            newspaperArticleListBeen.addAll(allNewsResponse.getResult().getMagazine_article_list());
                            List<NewspaperArticleListBean> all = allNewsResponse.getResult().getMagazine_article_list();

                            // All image counts are added up before any download starts, so the
                            // completion check in downloadArticleItemImages compares against the
                            // full total and not a running one.
                            for (int i = 0; i < all.size(); i++) {
                                NewspaperArticleListBean item = all.get(i);
                                if (item.getArticle_image_list() != null) {
                                    mAllSize += item.getArticle_image_list().size();
                                }
                            }
                            LogUtils.e("ccccccccc", "获取所有文章" + mAllSize + "张图片");
                            for (int i = 0; i < all.size(); i++) {
                                NewspaperArticleListBean item = all.get(i);
                                if (item.getArticle_image_list() != null) {
                                    downloadArticleItemImages(item);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 下载版面图片
     */
    private void downloadPageImages() {
        firstImageDownloaded = false;
        // Only the first page's cover is downloaded. An empty page list makes get(0) throw.
        PageListInfoBean item = pageListInfoBeen.get(0);
        String url = item.getCover_img();
        // File names are item id and page number, e.g. item "12" page 3 gives "12-3.jpg".
        String mTag = item.getItem_id() + "-" + item.getPage_number() + ".jpg";
        FileUtils.createOrExistsFile(mSavePath + File.separator + mTag);
        Mission mission = new Mission(url, mTag, mSavePath);
        RxDownload.INSTANCE.create(mission, true).subscribe(new AdoreSubscriber<Status>() {
            @Override
            public void onNext(Status status) {
                super.onNext(status);
                if (status.getDownloadSize() == status.getTotalSize()) {
                    // Several status events can report a finished size, and this flag starts the
                    // article list request only once.
                    if (!firstImageDownloaded) {
                        LogUtils.e("获取版面阅读成功");
                        getAllNewspaperListBean();
                        firstImageDownloaded = true;
                    }
                }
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
            String mTag = item.getItem_id() + "-" + item.getMagazine_article_id() + "-" + i + ".jpg";
            FileUtils.createOrExistsFile(mSavePath + File.separator + mTag);
            Mission mission = new Mission(url, mTag, mSavePath);
            RxDownload.INSTANCE.create(mission, true).subscribe(new AdoreSubscriber<Status>() {
                @Override
                public void onNext(Status status) {
                    super.onNext(status);
                    if (status.getDownloadSize() == status.getTotalSize()) {
                        // The image bean gets its article id before it is recorded.
                        articleImageListItem.setArticle_id(item.getMagazine_article_id());
                        // The contains guard stops repeated status events from counting the same
                        // image twice. The article detail fetch starts only when the count reaches
                        // mAllSize.
                        if (!mImageListItems.contains(articleImageListItem)) {
                            mImageListItems.add(articleImageListItem);
                            if (mImageListItems.size() == mAllSize) {
                                LogUtils.i("图片下载完成", mImageListItems.size() + "----" + mAllSize + item.getMagazine_article_id());
                                downloadAllArticleData();
                            }
                        }
                    }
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
                            // article list size, every detail has arrived, and this is only
                            // logged.
                            if (!newspaperArticleInfos.contains(newspaperArticleInfo)) {
                                newspaperArticleInfos.add(newspaperArticleInfo);
                                Log.e("cccccccccccccc", newspaperArticleInfos.size() + "---" + newspaperArticleListBeen.size());
                                if (newspaperArticleInfos.size() == newspaperArticleListBeen.size()) {
                                    Log.e("cccccccccccccc", "全部已下载完成" + newspaperArticleInfos.size());
                                }
                            }

                        }
                    }
                });
    }
}
