/*
 * Holds one magazine article for a view, fills in its details from the server when needed, and
 * manages its collected state. The constructor stamps the magazine name and publish time onto the
 * article. attachView either renders at once when content is present or fetches details, merges
 * them in and renders. When the article's source is 2 it then makes a second request just for the
 * collect state. collect sends a toggle request, and its outcomes end in updateCollectState, which
 * writes the article, the download store and the view together. The view is held weakly and is
 * checked in each callback before use; detachView drops it.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.article;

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

public class MagazineArticleSinglePresenter implements MagazineArticleSingleContract.Presenter {

    /**
     * Weak so a pending request does not keep the view alive; null before attachView and after
     * detachView.
     */
    private WeakReference<MagazineArticleSingleContract.View> mView = null;
    /**
     * The same object the caller passed in, so every setter called here also changes the caller's
     * article.
     */
    private MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean mArticle = null;

    /**
     * article must not be null, since its setters are called directly.
     */
    public MagazineArticleSinglePresenter(MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean article, String magazineName, String publishTime) {
        mArticle = article;
        mArticle.setMagazineName(magazineName);
        mArticle.setPublishTime(publishTime);
    }

    @Override
    public void attachView(MagazineArticleSingleContract.View view) {
        mView = new WeakReference<>(view);
        if (mArticle == null) {
            return;
        }

        // Content already present means no fetch: the view gets true here, while the fetched path
        // passes false.
        if (TextUtils.isEmpty(mArticle.getContent())) {
            // Results are observed on the main thread because the callbacks call into the view.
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
                            // The view may have been detached or collected while the request was
                            // running, so the response is dropped.
                            if (mView == null || mView.get() == null) {
                                return;
                            }
                            // A missing result or status block gets a generic failure message
                            // instead of the server's text.
                            if (response == null || response.getResult() == null || response.getResult().getStatus_info() == null) {
                                mView.get().showMessage(App.getmContext().getString(R.string.warn_get_content_fail));
                                return;
                            }

                            // Success is decided by comparing the status code with the app's
                            // success_code integer resource.
                            if (App.getmContext().getResources().getInteger(R.integer.success_code) ==
                                    response.getResult().getStatus_info().getStatus_code()) {
                                if (response.getResult().getMagazine_article_info() != null) {
                                    MagazineArticleInfo.MagazineArticleInfoBean art = response.getResult().getMagazine_article_info();

                                    // Text fields are copied only when non-empty, so a blank
                                    // server value keeps whatever the article already had. Counts
                                    // and the collect and support flags are always overwritten.
                                    if (!TextUtils.isEmpty(art.getContent())) {
                                        mArticle.setContent(art.getContent());
                                    }
                                    mArticle.setArt_support_count(art.getArt_support_count());
                                    mArticle.setComment_count(art.getComment_count());
                                    mArticle.setView_count(art.getView_count());
                                    if (!TextUtils.isEmpty(art.getShare_content())) {
                                        mArticle.setShare_content(art.getShare_content());
                                    }
                                    if (!TextUtils.isEmpty(art.getShare_image())) {
                                        mArticle.setShare_image(art.getShare_image());
                                    }
                                    if (!TextUtils.isEmpty(art.getShare_title())) {
                                        mArticle.setShare_title(art.getShare_title());
                                    }
                                    if (!TextUtils.isEmpty(art.getShare_url())) {
                                        mArticle.setShare_url(art.getShare_url());
                                    }
                                    mArticle.setIs_collect(art.getIs_collect());
                                    mArticle.setIs_support(art.getIs_support());
                                    if (!TextUtils.isEmpty(art.getMp3_http_file())) {
                                        mArticle.setMp3_http_file(art.getMp3_http_file());
                                    }
                                    if (!TextUtils.isEmpty(art.getItem_volume())) {
                                        mArticle.setVolume(art.getItem_volume());
                                    }
                                    if (!TextUtils.isEmpty(art.getItem_name())) {
                                        mArticle.setMagazineName(art.getItem_name());
                                    }
                                    if (!TextUtils.isEmpty(art.getCreate_time())) {
                                        mArticle.setPublishTime(art.getCreate_time());
                                    }

                                    if (!TextUtils.isEmpty(art.getTitle())) {
                                        mArticle.setTitle(art.getTitle());
                                    }
                                    if (!TextUtils.isEmpty(art.getHas_audio())) {
                                        mArticle.setHas_audio(art.getHas_audio());
                                    }
                                    // The view is updated with the merged article before any
                                    // second request, so the content shows without waiting for it.
                                    mView.get().updateView(false, mArticle);

                                    // For source 2 a second request uses article_id rather than
                                    // magazine_article_id. Its reply only updates the collect
                                    // state, and only when the info block is present; its status
                                    // code is not checked.
                                    if (art.getSource() == 2) {
                                        DataProvider.getMagazineArticleInfoForServer(art.getArticle_id())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new AdoreObserver<BaseResponse<MagazineArticleInfo>>() {
                                                    @Override
                                                    public void onNext(BaseResponse<MagazineArticleInfo> response) {
                                                        super.onNext(response);
                                                        if (response != null
                                                                && response.getResult() != null
                                                                && response.getResult().getMagazine_article_info() != null) {
                                                            updateCollectState(
                                                                    response.getResult().getMagazine_article_info().getIs_collect());
                                                        }
                                                    }
                                                });
                                    }
                                }
                            } else {
                                // A non-success code shows the server's own status message.
                                mView.get().showMessage(response.getResult().getStatus_info().getStatus_message());
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are left to the base observer; the view gets no update or
                            // message.
                            super.onError(e);

                        }
                    });
        } else {
            // mView was just set above, so get returns the view passed to attachView.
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
        // Articles without an id or loaded content are not written to history.
        if (mArticle == null || (TextUtils.isEmpty(mArticle.getMagazine_article_id())) || TextUtils.isEmpty(mArticle.getContent())) {
            return;
        }
        // The article is converted to a history record before being saved through the GreenDao
        // helper.
        GreenDaoDatabaseHelper.getInstance().save(BeanConvertUtils.article2HistoryArticle(mArticle));
    }

    @Override
    public void collect() {
        if (mArticle == null) {
            return;
        }
        // "1" collects, "2" removes the collection
        String actionType;
        // is_collect 1 means collected, so the request removes it with "2". Any other value, such
        // as 0 or 2, sends "1" to collect.
        if (mArticle.getIs_collect() == 1) {
            actionType = "2";
        } else {
            actionType = "1";
        }
        ApiManager.getNewspaperService()
                .doNewspaperArticleCollect(ParamFactory.getMagazineArticleCollect(AppInfoManager.getUserId(), mArticle.getMagazine_article_id(), actionType))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<DoCollectionResponse>() {
                    @Override
                    public void onNext(DoCollectionResponse response) {
                        // If the view is gone the response is ignored entirely, so the article's
                        // collect state is not updated either.
                        if (mView == null || mView.get() == null) return;

                        DoCollectionResponse.Result result = response.getResult();

                        // A success code with collect status 1 means the action took effect.
                        // Collecting sets state 1 and uncollecting sets state 2.
                        if (result.getStatusInfo().getStatus_code() == App.getmContext().getResources().getInteger(R.integer.success_code)) {
                            if (result.getCollectInfo().getStatus() == 1) {
                                mView.get().collectSuccess(TextUtils.equals("1", actionType));
                                updateCollectState(TextUtils.equals("1", actionType) ?
                                        1 :
                                        2);
                            } else {
                                // The request was answered but not applied, so the state is set
                                // back to what it was before. A failed collect gives 2 and a
                                // failed uncollect gives 1.
                                if (TextUtils.equals("1", actionType)) {
                                    mView.get().collectFail(App.getmContext().getString(R.string.collect_fail));
                                    updateCollectState(2);
                                } else {
                                    mView.get().collectFail(App.getmContext().getString(R.string.uncollect_fail));
                                    updateCollectState(1);
                                }
                            }
                        } else {
                            // A non-success code shows the server message and reverts the state
                            // the same way as a failed action.
                            mView.get().showMessage(result.getStatusInfo().getStatus_message());
                            if (TextUtils.equals("1", actionType)) {
                                updateCollectState(2);
                            } else {
                                updateCollectState(1);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber handles the error first; the view-specific handling
                        // below runs only if the view is still attached.
                        super.onError(e);

                        if (mView == null || mView.get() == null) return;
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
        if (mArticle == null || TextUtils.isEmpty(mArticle.getMagazine_article_id())) {
            return;
        }
        mArticle.setIs_collect(status);
        DownloadHelper.updateArticleCollectState(mArticle.getMagazine_article_id(), status);
        // The article and the store are updated even when no view is attached, so the state is
        // kept for a later attach.
        if (mView != null && mView.get() != null) {
            mView.get().updateCollectState(status);
        }
    }
}
