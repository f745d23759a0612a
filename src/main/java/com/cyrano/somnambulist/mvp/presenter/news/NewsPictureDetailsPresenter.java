/*
 * Fetches the detail of a picture article when a view attaches, and keeps the shared article bean
 * in step with it. When the detail loads successfully, its collect, comment, read and support
 * flags and its share fields are copied into mArticle. support and collect then read those flags
 * to choose the request type ("2" when the flag is 1, otherwise "1") and flip the flag locally
 * only after a successful reply. Their failure messages are chosen from the flag before it flips.
 * refresh and loadMore move a comment page counter and call getCommentList, and saveHistoryArticle
 * converts the bean and stores it through GreenDaoDatabaseHelper.
 */
package com.cyrano.somnambulist.mvp.presenter.news;

import android.text.TextUtils;

import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.provider.DataProvider;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.NewsArticleDetailInfoResultBean;
import com.cyrano.somnambulist.function.bean.NewsArticleListResultBean.NewspaperNewsTitleBean;
import com.cyrano.somnambulist.function.newspaper.model.CommentResponse;
import com.cyrano.somnambulist.function.newspaper.model.DoCollectionResponse;
import com.cyrano.somnambulist.function.newspaper.model.DoSupportResponse;
import com.cyrano.somnambulist.greendao.GreenDaoDatabaseHelper;
import com.cyrano.somnambulist.mvp.contract.news.NewsPictureDetailsContract;
import com.cyrano.somnambulist.utils.BeanConvertUtils;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import org.reactivestreams.Subscription;

public class NewsPictureDetailsPresenter implements NewsPictureDetailsContract.Presenter {

    private WeakReference<NewsPictureDetailsContract.View> mView = null;
    /**
     * The same object is returned by getArticle and changed in place by the detail, support and
     * collect callbacks, so anyone holding it sees those flag changes.
     */
    private NewspaperNewsTitleBean mArticle = null;
    /**
     * Unlike the comment presenter, this counter is only ever raised or reset to 1 and is never
     * rolled back on failure.
     */
    private int mPage = 1;

    public NewsPictureDetailsPresenter(final NewspaperNewsTitleBean article) {
        mArticle = article;
    }

    @Override
    public void attachView(final NewsPictureDetailsContract.View view) {
        mView = new WeakReference<>(view);
        // Attaching loads only the article detail, while comments are loaded through refresh or
        // loadMore.
        getNewsPictureDetails();
    }

    @Override
    public void detachView() {
        if (null != mView) {
            mView.clear();
            mView = null;
        }
    }

    @Override
    public void refresh() {
        mPage = 1;
        getCommentList();
    }

    @Override
    public void loadMore() {
        mPage++;
        getCommentList();
    }

    @Override
    public void getCommentList() {

        if (null == mArticle || TextUtils.isEmpty(mArticle.getArticle_id())) {
            return;
        }

        ApiManager.getNewspaperService().getNewspaperArticleCommentList(ParamFactory.getNewspaperArticleCommentList(mArticle.getArticle_id(),
                "" + mArticle.getArticleclass_type(), mPage)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new AdoreSubscriber<CommentResponse>() {

            @Override
            public void onSubscribe(final Subscription subscription) {
                super.onSubscribe(subscription);
            }

            @Override
            public void onNext(CommentResponse commentResponse) {
                super.onNext(commentResponse);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);

            }
        });

    }

    @Override
    public void getNewsPictureDetails() {

        // A missing article id is reported to the view here, whereas getCommentList returns
        // without a message in the same case.
        if (null == mArticle || TextUtils.isEmpty(mArticle.getArticle_id())) {
            if (null != mView && null != mView.get()) {
                mView.get().showMessage(App.getmContext().getString(R.string.warn_get_content_fail));
            }
            return;
        }

        // Only observeOn is applied here, so these callbacks run on the Android main thread.
        DataProvider.getNewsItemArticleInfo(mArticle).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new AdoreSubscriber<NewsArticleDetailInfoResultBean>() {

            @Override
            public void onSubscribe(final Subscription subscription) {
                super.onSubscribe(subscription);
            }

            @Override
            public void onNext(NewsArticleDetailInfoResultBean resultBean) {
                super.onNext(resultBean);

                if (null == mView || null == mView.get()) {
                    return;
                }

                // A response without a result or status info shows the generic content-failure
                // message.
                if (null == resultBean || null == resultBean.getResult() || null == resultBean.getResult().getStatus_info()) {
                    mView.get().showMessage(App.getmContext().getString(R.string.warn_get_content_fail));
                } else {

                    // The success code here is read from an integer resource rather than the
                    // literal 100 that the other callbacks compare against.
                    if (App.getmContext().getResources().getInteger(R.integer.success_code) ==
                            resultBean.getResult().getStatus_info().getStatus_code()) {

                        // A success status that carries no article info is still reported as a
                        // content failure.
                        if (null == resultBean.getResult().getNewspaper_news_article_info()) {
                            mView.get().showMessage(App.getmContext().getString(R.string.warn_get_content_fail));
                            return;
                        }

                        NewsArticleDetailInfoResultBean.ResultBean.NewspaperNewsArticleInfoBean bean = resultBean.getResult().getNewspaper_news_article_info();
                        // The view is updated before the flags are copied, so getArticle still
                        // returns the old flags while updateView runs.
                        mView.get().updateView(bean);

                        // Copying the server's flags ensures that support and collect send the
                        // right request type on the user's next tap.
                        mArticle.setIs_collect(bean.getIs_collect());
                        mArticle.setIs_comment(bean.getIs_comment());
                        mArticle.setIs_read(bean.getIs_read());
                        mArticle.setIs_support(bean.getIs_support());
                        mArticle.setShare_content(bean.getShare_content());
                        mArticle.setShare_image(bean.getShare_image());
                        mArticle.setShare_title(bean.getShare_title());
                        mArticle.setShare_url(bean.getShare_url());

                    } else {
                        mView.get().showMessage(resultBean.getResult().getStatus_info().getStatus_message());
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    @Override
    public void support() {

        if (null == mArticle || TextUtils.isEmpty(mArticle.getArticle_id())) {
            return;
        }

        String articleId = "" + mArticle.getArticle_id();
        String articleClassType = "" + mArticle.getArticleclass_type();
        String classId = "" + mArticle.getArticleclass_type();
        // The request type depends on the current flag: with is_support 0 the type is "1", and
        // after a successful reply the flag becomes 1, so the next tap sends "2".
        String type = 1 == mArticle.getIs_support() ? "2" : "1";

        ApiManager.getNewspaperService().doNewspaperArticleSupport(ParamFactory.
                getNewsReadSupport(AppInfoManager.getUserId(), articleId, articleClassType, type, classId))
                .compose(new IoMainScheduler<DoSupportResponse>()).
                subscribe(new AdoreSubscriber<DoSupportResponse>() {
                    @Override
                    public void onNext(DoSupportResponse doSupportResponse) {

                        if (null == mView || null == mView.get()) {
                            return;
                        }

                        if (null == doSupportResponse || null == doSupportResponse.getResult() ||
                                null == doSupportResponse.getResult().getStatus_info()) {
                            // The flag has not changed on failure, so it still shows which action
                            // the user attempted and picks the matching message.
                            mView.get().supportFailure(1 == mArticle.getIs_support() ? App.getmContext().getString(R.string.unsupport_failure) :
                                    App.getmContext().getString(R.string.support_failure));
                        } else {
                            DoSupportResponse.ResultBean resultBean = doSupportResponse.getResult();
                            if (100 == resultBean.getStatus_info().getStatus_code()) {
                                // The flag flips only when the status is 100 and operate_status is
                                // 1. A status of 100 with any other operate_status leaves the flag
                                // alone and tells the view nothing.
                                if (1 == resultBean.getOperate_status()) {
                                    mArticle.setIs_support(1 == mArticle.getIs_support() ? 0 : 1);

                                    if (1 == mArticle.getIs_support()) {
                                        // A toast is shown only when the article has just become
                                        // supported, so removing support gives no message.
                                        ToastStaticUtils.showLongMessage(App.getmContext().getString(R.string.support_ok));
                                    }
                                }
                            } else {
                                mView.get().supportFailure(resultBean.getStatus_info().getStatus_message());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        if (null == mView || null == mView.get()) {
                            return;
                        }

                        mView.get().supportFailure(1 == mArticle.getIs_support() ? App.getmContext().getString(R.string.unsupport_failure) :
                                App.getmContext().getString(R.string.support_failure));
                    }
                });
    }

    @Override
    public void collect() {
        // The type follows the same rule as support: "2" when is_collect is 1, otherwise "1".
        ApiManager.getNewspaperService().doNewspaperArticleCollect(ParamFactory.getNewsArticleCollect(AppInfoManager.getUserId(),
                mArticle.getArticle_id(), "" + mArticle.getArticleclass_type(), 1 == mArticle.getIs_collect() ? "2" : "1"))
                .compose(new IoMainScheduler<DoCollectionResponse>())
                .subscribe(new AdoreSubscriber<DoCollectionResponse>() {

                    @Override
                    public void onNext(final DoCollectionResponse doCollectionResponse) {

                        if (null == mView || null == mView.get()) {
                            return;
                        }

                        if (null == doCollectionResponse || null == doCollectionResponse.getResult() ||
                                null == doCollectionResponse.getResult().getStatusInfo()) {
                            // NewsPictureDetailsPresenter.this.mArticle names the same field that
                            // the other branches reach as mArticle.
                            mView.get().showMessage(1 == NewsPictureDetailsPresenter.this.mArticle.getIs_collect() ?
                                    App.getmContext().getString(R.string.uncollect_fail) :
                                    App.getmContext().getString(R.string.collect_fail));
                        } else {
                            DoCollectionResponse.Result resultBean = doCollectionResponse.getResult();
                            if (100 == resultBean.getStatusInfo().getStatus_code()) {
                                // Unlike support, collect flips its flag on status 100 alone,
                                // without checking an operate status.
                                mArticle.setIs_collect(1 == mArticle.getIs_collect() ? 0 : 1);

                                if (1 == mArticle.getIs_collect()) {
                                    ToastStaticUtils.showLongMessage(App.getmContext().getString(R.string.collect_ok));
                                }

                                // collectSuccess is called both after collecting and after
                                // uncollecting. The view can read the new flag through getArticle.
                                mView.get().collectSuccess();
                            } else {
                                mView.get().showMessage(resultBean.getStatusInfo().getStatus_message());
                            }
                        }
                    }

                    @Override
                    public void onError(final Throwable t) {

                        if (null == mView || null == mView.get()) {
                            return;
                        }

                        // As in the other failure paths, the message is chosen from the flag that
                        // has not yet changed.
                        mView.get().showMessage(1 == mArticle.getIs_collect() ? App.getmContext().getString(R.string.uncollect_fail) :
                                App.getmContext().getString(R.string.collect_fail));
                    }
                });
    }

    @Override
    public NewspaperNewsTitleBean getArticle() {
        return mArticle;
    }

    @Override
    public void saveHistoryArticle() {
        // With no article there is nothing to convert, so nothing is saved.
        if (null == mArticle) {
            return;
        }

        // The bean is converted by BeanConvertUtils.pictureNews2HistoryArticle and then passed to
        // the GreenDaoDatabaseHelper instance for saving.
        GreenDaoDatabaseHelper.getInstance().save(BeanConvertUtils.pictureNews2HistoryArticle(mArticle));
    }


}
