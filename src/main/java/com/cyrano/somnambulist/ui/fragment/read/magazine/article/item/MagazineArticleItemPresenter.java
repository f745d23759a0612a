/*
 * Holds one magazine article for its page, fills it in from the server when it arrives without
 * content, and pushes it to the view. attachView stores the view weakly, then either shows the
 * article at once or fetches its details, merges them into the same article object and updates the
 * view. Some articles trigger a second fetch that refreshes only the collect flag. collect toggles
 * the server-side collect state; each reply or error that reaches an attached view then settles
 * the flag through updateCollectState, which writes the article, DownloadHelper and the view.
 * detachView drops the view so that late callbacks return early.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.article.item;

import android.text.TextUtils;

import com.cyrano.downloadlibrary.helper.DownloadHelper;
import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.provider.DataProvider;
import com.cyrano.somnambulist.api.scheduler.AdoreObserver;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.MagazineArticleInfo;
import com.cyrano.somnambulist.function.bean.MagazineArticleListResult;
import com.cyrano.somnambulist.function.newspaper.model.DoCollectionResponse;
import com.cyrano.somnambulist.greendao.GreenDaoDatabaseHelper;
import com.cyrano.somnambulist.utils.BeanConvertUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class MagazineArticleItemPresenter implements MagazineArticleItemContract.Presenter {

    /**
     * Weak, so a pending request does not keep a finished view alive; callbacks check both the
     * reference and its referent before using it.
     */
    private WeakReference<MagazineArticleItemContract.View> mView = null;

    /**
     * The single article instance shared by all methods; fetch results and collect changes are
     * written into it, and getArticle returns this same object.
     */
    private MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean mArticle = null;

    /**
     * The magazine name and time are set on the passed article itself, so the caller's object is
     * changed as well.
     */
    public MagazineArticleItemPresenter(MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean article, String magazineName, String magazineOrDownloadTime) {
        mArticle = article;
        mArticle.setMagazineName(magazineName);
        mArticle.setPublishTime(magazineOrDownloadTime);
    }

    @Override
    public void attachView(MagazineArticleItemContract.View view) {
        // The view is stored before the null check, so detachView still has something to clear
        // even when there is no article.
        mView = new WeakReference<>(view);
        if (mArticle == null) {
            return;
        }
        // Content decides the path: an article that has content is shown right away with true, and
        // one without is fetched first and shown with false after the merge.
        if (TextUtils.isEmpty(mArticle.getContent())) {
            DataProvider.getMagazineArticleInfo(mArticle.getMagazine_article_id())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AdoreObserver<BaseResponse<MagazineArticleInfo>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onNext(BaseResponse<MagazineArticleInfo> response) {
                            super.onNext(response);
                            // If the view was detached while the request ran, the response is
                            // dropped and the article stays unchanged.
                            if (mView == null || mView.get() == null) {
                                return;
                            }
                            if (response != null
                                    && response.getResult() != null
                                    && response.getResult().getStatus_info() != null) {
                                // The status code is compared with the success_code integer
                                // resource; any other code shows the server's own status message
                                // instead.
                                if (App.getmContext().getResources().getInteger(R.integer.success_code) == response.getResult().getStatus_info().getStatus_code()) {
                                    if (response.getResult().getMagazine_article_info() != null) {
                                        MagazineArticleInfo.MagazineArticleInfoBean articleInfoBean = response.getResult().getMagazine_article_info();
                                        // Text fields are merged only when non-empty, so a blank
                                        // server value keeps what the list item already had;
                                        // counts and the collect and support flags are always
                                        // overwritten.
                                        if (!TextUtils.isEmpty(articleInfoBean.getContent())) {
                                            mArticle.setContent(articleInfoBean.getContent());
                                        }
                                        mArticle.setArt_support_count(articleInfoBean.getArt_support_count());
                                        mArticle.setComment_count(articleInfoBean.getComment_count());
                                        mArticle.setView_count(articleInfoBean.getView_count());
                                        if (!TextUtils.isEmpty(articleInfoBean.getShare_content())) {
                                            mArticle.setShare_content(articleInfoBean.getShare_content());
                                        }
                                        if (!TextUtils.isEmpty(articleInfoBean.getShare_image())) {
                                            mArticle.setShare_image(articleInfoBean.getShare_image());
                                        }
                                        if (!TextUtils.isEmpty(articleInfoBean.getShare_title())) {
                                            mArticle.setShare_title(articleInfoBean.getShare_title());
                                        }
                                        if (!TextUtils.isEmpty(articleInfoBean.getShare_url())) {
                                            mArticle.setShare_url(articleInfoBean.getShare_url());
                                        }
                                        mArticle.setIs_collect(articleInfoBean.getIs_collect());
                                        mArticle.setIs_support(articleInfoBean.getIs_support());
                                        if (!TextUtils.isEmpty(articleInfoBean.getHas_audio())) {
                                            mArticle.setHas_audio(articleInfoBean.getHas_audio());
                                        }
                                        // The view is updated before the optional second request,
                                        // so the page shows the merged article even if that
                                        // request fails.
                                        mView.get().updateView(false, mArticle);
                                        // For source 2, a second request keyed by article_id, not
                                        // magazine_article_id, fetches the collect flag again and
                                        // applies it through updateCollectState, which does its
                                        // own view check.
                                        if (articleInfoBean.getSource() == 2) {
                                            DataProvider.getMagazineArticleInfoForServer(articleInfoBean.getArticle_id())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new AdoreObserver<BaseResponse<MagazineArticleInfo>>() {
                                                        @Override
                                                        public void onNext(BaseResponse<MagazineArticleInfo> response) {
                                                            super.onNext(response);
                                                            if (response != null
                                                                    && response.getResult() != null
                                                                    && response.getResult().getMagazine_article_info() != null) {
                                                                MagazineArticleItemPresenter.this.updateCollectState(response.getResult().getMagazine_article_info().getIs_collect());
                                                            }
                                                        }
                                                    });
                                        }
                                    }
                                } else {
                                    mView.get().showMessage(response.getResult().getStatus_info().getStatus_message());
                                }
                            } else {
                                // A missing response, result or status info gets a generic
                                // content-fail message.
                                mView.get().showMessage(App.getmContext().getString(R.string.warn_get_content_fail));
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors go only to AdoreObserver's handling; the view is not told.
                            super.onError(e);
                        }

                    });
        } else {
            mView.get().updateView(true, mArticle);
        }
    }

    @Override
    public void detachView() {
        if (mView != null) {
            mView.clear();
            mView = null;
        }
    }

    @Override
    public MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean getArticle() {
        return mArticle;
    }

    @Override
    public void saveHistoryArticle() {
        // Only an article with both an id and content is saved, so one whose detail fetch failed
        // is kept out of history.
        if (mArticle == null || TextUtils.isEmpty(mArticle.getMagazine_article_id())
                || TextUtils.isEmpty(mArticle.getContent())) {
            return;
        }
        GreenDaoDatabaseHelper.getInstance().save(BeanConvertUtils.article2HistoryArticle(mArticle));
    }

    //================杂志社新闻详情收藏=========================
    @Override
    public void collect() {
        if (mArticle == null) {
            return;
        }
        // Flag 1 means collected, so the request asks for the opposite: is_collect 1 sends "2" to
        // remove the article, and any other value sends "1" to add it.
        String collect = "1";
        if (mArticle.getIs_collect() == 1) {
            collect = "2";
        }
        // Copied to a final local because the callback compares against it.
        final String actionType = collect;
        ApiManager.getNewspaperService().doNewspaperArticleCollect(ParamFactory.getMagazineArticleCollect(AppInfoManager.getUserId(), mArticle.getMagazine_article_id(), collect))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<DoCollectionResponse>() {
                    @Override
                    public void onNext(DoCollectionResponse response) {
                        if (mView == null || mView.get() == null) {
                            return;
                        }
                        DoCollectionResponse.Result result = response.getResult();
                        // Success needs two checks: the status code must match success_code, and
                        // then the collect info status must be 1. For example, a successful add
                        // calls collectSuccess(true) and sets the flag to 1.
                        if (result.getStatusInfo().getStatus_code() == App.getmContext().getResources().getInteger(R.integer.success_code)) {
                            if (result.getCollectInfo().getStatus() == 1) {
                                mView.get().collectSuccess(TextUtils.equals("1", actionType));
                                updateCollectState(TextUtils.equals("1", actionType) ? 1 : 2);
                            } else {
                                // A failed toggle resets the flag to its state before the request:
                                // a failed add sets 2, and a failed remove sets 1.
                                if (TextUtils.equals("1", actionType)) {
                                    mView.get().collectFail(App.getmContext().getString(R.string.collect_fail));
                                    updateCollectState(2);
                                } else {
                                    mView.get().collectFail(App.getmContext().getString(R.string.uncollect_fail));
                                    updateCollectState(1);
                                }
                            }
                        } else {
                            mView.get().showMessage(result.getStatusInfo().getStatus_message());
                            // A non-success code also resets the flag, after showing the server's
                            // message.
                            if (TextUtils.equals("1", actionType)) {
                                updateCollectState(2);
                            } else {
                                updateCollectState(1);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null || mView.get() == null) {
                            return;
                        }
                        // Network or parse errors reset the flag the same way a rejected request
                        // does, after AdoreSubscriber's own handling.
                        if (TextUtils.equals("1", actionType)) {
                            mView.get().collectFail(App.getmContext().getString(R.string.collect_fail));
                            updateCollectState(2);
                        } else {
                            mView.get().collectFail(App.getmContext().getString(R.string.uncollect_fail));
                            updateCollectState(1);
                        }
                    }
                });
    }

    @Override
    public void updateCollectState(int status) {
        // Without an article id there is no key for the stored state, so the article, the store
        // and the view are all left unchanged.
        if (mArticle == null || TextUtils.isEmpty(mArticle.getMagazine_article_id())) {
            return;
        }
        mArticle.setIs_collect(status);
        // The flag is also written to DownloadHelper under the magazine article id, so its stored
        // copy matches the article.
        DownloadHelper.updateArticleCollectState(mArticle.getMagazine_article_id(), status);
        // The article and the store are updated even when no view is attached; only the view call
        // is skipped.
        if (mView != null && mView.get() != null) {
            mView.get().updateCollectState(status);
        }
    }

}
