/*
 * Drives a video news detail screen: it loads the article's detail, merges the server's flags and
 * share fields into the held article, and hands the view a list of sections. Item type 1 is the
 * article, 2 is its recommendations and 3 is its comments. Comments load page by page, handles
 * submitting a comment, toggles support and collection, and saves the article to reading history.
 * mArticle and mPage are shared by these flows, and each callback checks that the weakly held view
 * still exists before touching it.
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
import com.cyrano.somnambulist.function.bean.NewsArticleListResultBean;
import com.cyrano.somnambulist.function.bean.NewsVideoDetailsCategory;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.newspaper.model.CommentListItem;
import com.cyrano.somnambulist.function.newspaper.model.CommentResponse;
import com.cyrano.somnambulist.function.newspaper.model.DoCollectionResponse;
import com.cyrano.somnambulist.function.newspaper.model.DoCommentResponse;
import com.cyrano.somnambulist.function.newspaper.model.DoSupportResponse;
import com.cyrano.somnambulist.greendao.GreenDaoDatabaseHelper;
import com.cyrano.somnambulist.mvp.contract.news.NewsVideoDetailsContract;
import com.cyrano.somnambulist.utils.BeanConvertUtils;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscription;

public class NewsVideoDetailsPresenter implements NewsVideoDetailsContract.Presenter {
    /**
     * Null until attachView; after detachView the reference stays non-null but get() returns null,
     * which is why callbacks test both.
     */
    private WeakReference<NewsVideoDetailsContract.View> mView = null;
    /**
     * Single article instance that the detail load, support and collect all change in place and
     * getArticle hands out; it may be null, and most entry points guard against that.
     */
    private NewsArticleListResultBean.NewspaperNewsTitleBean mArticle = null;
    /**
     * Starts at 1; refresh resets it, loadMore raises it before a request, and rollBackPage lowers
     * it again when a later page fails.
     */
    private int mPage = 1;//评论加载页码
    /**
     * Holds only the comment-submission subscription, so a new submission cancels one still
     * pending.
     */
    private Subscription mSubscription = null;
    /**
     * Text of the last accepted submission, used to reject an identical resubmission; it is
     * cleared on every failure path and kept after success.
     */
    private String mLastComment = null;

    public NewsVideoDetailsPresenter(NewsArticleListResultBean.NewspaperNewsTitleBean article) {
        mArticle = article;
    }

    @Override
    public void attachView(NewsVideoDetailsContract.View view) {
        mView = new WeakReference<>(view);

        // Loading starts as soon as a view attaches, so the view must already be able to take
        // showMessage and updateView calls.
        getNewsVideoDetails();
    }

    @Override
    public void detachView() {
        if (mView != null) {
            mView.clear();
        }
    }

    @Override
    public void refresh() {
        // Only the comment list restarts from page 1; the article detail is not reloaded.
        mPage = 1;
        getCommentList();
    }

    /**
     * 获取视频新闻详情
     */
    @Override
    public void getNewsVideoDetails() {
        // Without an article id no request is made and the view gets the generic load-failure
        // message.
        if (mArticle == null || TextUtils.isEmpty(mArticle.getArticle_id())) {
            if (mView != null && mView.get() != null) {
                mView.get().showMessage(App.getmContext().getString(R.string.warn_get_content_fail));
            }
            return;
        }
        DataProvider.getNewsItemArticleInfo(mArticle).map(new Function<NewsArticleDetailInfoResultBean, List<NewsVideoDetailsCategory>>() {
            @Override
            public List<NewsVideoDetailsCategory> apply(NewsArticleDetailInfoResultBean bean) throws Exception {
                List<NewsVideoDetailsCategory> list = new ArrayList<>();
                // Success means a non-null chain down to the status info, a status code equal to
                // the integer resource success_code, and non-null article info; anything else
                // leaves the list empty.
                if (bean != null
                        && bean.getResult() != null
                        && bean.getResult().getStatus_info() != null
                        && App.getmContext().getResources().getInteger(R.integer.success_code) == bean.getResult().getStatus_info().getStatus_code()
                        && bean.getResult().getNewspaper_news_article_info() != null
                        ) {
                    NewsArticleDetailInfoResultBean.ResultBean.NewspaperNewsArticleInfoBean articleInfo = bean.getResult().getNewspaper_news_article_info();
                    //更新Article
                    mArticle.setIs_support(articleInfo.getIs_support());
                    mArticle.setIs_collect(articleInfo.getIs_collect());
                    mArticle.setIs_comment(articleInfo.getIs_comment());
                    mArticle.setIs_read(articleInfo.getIs_read());
                    mArticle.setSupport_count(articleInfo.getSupport_count());
                    mArticle.setShare_content(articleInfo.getShare_content());
                    mArticle.setShare_image(articleInfo.getShare_image());
                    mArticle.setShare_title(articleInfo.getShare_title());
                    mArticle.setShare_url(articleInfo.getShare_url());
                    // Cover, duration and URL are taken from the detail only when the list item
                    // lacked them, so values already on the article win.
                    if (TextUtils.isEmpty(mArticle.getVideo_cover()))
                        mArticle.setVideo_cover(articleInfo.getVideo_cover());
                    if (TextUtils.isEmpty(mArticle.getVideo_duration())) {
                        mArticle.setVideo_duration(articleInfo.getVideo_duration());
                    }
                    if (TextUtils.isEmpty(mArticle.getVideo_url())) {
                        mArticle.setVideo_url(articleInfo.getVideo_url());
                    }
                    NewsVideoDetailsCategory articleCategory = new NewsVideoDetailsCategory();
                    // For example, a detail with two recommendations yields [type 1, type 2]; a
                    // detail with none or an empty list yields only [type 1].
                    articleCategory.setItemType(1);
                    articleCategory.setArticle(articleInfo);
                    list.add(articleCategory);

                    if (articleInfo.getRecommend_list() != null && !articleInfo.getRecommend_list().isEmpty()) {
                        NewsVideoDetailsCategory category = new NewsVideoDetailsCategory();
                        category.setItemType(2);
                        category.setRecommendList(articleInfo.getRecommend_list());
                        list.add(category);
                    }
                }

                // Comment loading is started from inside the mapping step and outside the success
                // check, so comments are requested whether or not the detail succeeded, and their
                // results reach the view independently of this list.
                getCommentList();
                return list;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new AdoreSubscriber<List<NewsVideoDetailsCategory>>() {
            @Override
            public void onSubscribe(Subscription subscription) {
                super.onSubscribe(subscription);
            }

            @Override
            public void onNext(List<NewsVideoDetailsCategory> list) {
                super.onNext(list);
                if (mView != null && mView.get() != null) {
                    // An empty list is how a failed detail reaches the view, since the mapping
                    // never returns null.
                    if (list == null || list.isEmpty()) {
                        mView.get().showMessage(App.getmContext().getString(R.string.warn_get_content_fail));
                    } else {
                        // The merged article is passed before the section list.
                        mView.get().updateView(mArticle);
                        mView.get().updateView(list);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                // Errors go only to the base subscriber; the view is not told.
                super.onError(t);
            }
        });
    }

    /**
     * 获取评论列表
     */
    @Override
    public void getCommentList() {
        if (mArticle == null || TextUtils.isEmpty(mArticle.getArticle_id())) {
            return;
        }
        // Captured so the callbacks roll back the page this request asked for, even if refresh or
        // loadMore change mPage while it is in flight.
        final int page = mPage;
        ApiManager.getNewspaperService().getNewspaperArticleCommentList(ParamFactory.getNewspaperArticleCommentList(mArticle.getArticle_id(), "" + mArticle.getArticleclass_type(), page))
                .subscribeOn(Schedulers.io()).retry(5).observeOn(AndroidSchedulers.mainThread()).subscribe(new AdoreSubscriber<CommentResponse>() {
            @Override
            public void onSubscribe(Subscription subscription) {
                super.onSubscribe(subscription);
            }

            @Override
            public void onNext(CommentResponse response) {
                super.onNext(response);
                if (mView == null || mView.get() == null) {
                    return;
                }

                if (response != null && response.getResult() != null && response.getResult().getStatus_info() != null) {
                    if (App.getmContext().getResources().getInteger(R.integer.success_code) == response.getResult().getStatus_info().getStatus_code()) {

                        // A successful response with a null or empty list changes nothing: no view
                        // update, no loadEnd and no page rollback.
                        if (response.getResult().getComment_list() != null && !response.getResult().getComment_list().isEmpty()) {

                            PageInfo pageInfo = response.getResult().getPage_info();
                            if (pageInfo != null) {
                                // For example, current page 3 of 3 tells the view there is nothing
                                // more to load; this is checked before the page's comments are
                                // shown.
                                if (pageInfo.getCurrent_page_num() == pageInfo.getTotal_page_num()) {
                                    mView.get().loadEnd();
                                }
                                // Page 1 replaces the whole comment section with a fresh type 3
                                // section; any later page is appended through updateCommentList.
                                if (1 == pageInfo.getCurrent_page_num()) {
                                    NewsVideoDetailsCategory category = new NewsVideoDetailsCategory();
                                    category.setItemType(3);
                                    category.setCommentList(response.getResult().getComment_list());
                                    mView.get().clearAndUpdateView(category);
                                } else {
                                    mView.get().updateCommentList(response.getResult().getComment_list());
                                }
                            } else {
                                // Without page info the comments are appended and loadEnd is never
                                // signalled.
                                mView.get().updateCommentList(response.getResult().getComment_list());
                            }

                        }
                    } else if (!rollBackPage(page)) {
                        showEmptyCommentView();
                    }
                } else if (!rollBackPage(page)) {
                    showEmptyCommentView();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (mView != null && mView.get() != null) {
                    // A failed first-page load replaces the comment section with the empty
                    // placeholder. A failed later page keeps the shown comments.
                    if (!rollBackPage(page)) {
                        showEmptyCommentView();
                    }
                }
            }
        });
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        // For example, mPage 2 becomes 3; if page 3 fails, rollBackPage sets it back to 2, so the
        // next loadMore asks for page 3 again.
        mPage += 1;
        getCommentList();
    }

    @Override
    public void commitComment(String content) {
        // Checks run in order: empty text, missing article, then a repeat of the last submission;
        // each stops with its own message.
        if (TextUtils.isEmpty(content)) {
            if (mView != null && mView.get() != null) {
                mView.get().showMessage(App.getmContext().getString(R.string.warn_comment_content_empty));
            }
            return;
        }
        if (mArticle == null || TextUtils.isEmpty(mArticle.getArticle_id())) {
            if (mView != null && mView.get() != null) {
                mView.get().showMessage(App.getmContext().getString(R.string.warn_get_content_fail));
            }
            return;
        }
        // TextUtils.equals treats a null mLastComment as unequal to any non-empty text, so the
        // first submission always passes this check.
        if (TextUtils.equals(mLastComment, content)) {
            if (mView != null && mView.get() != null) {
                mView.get().showMessage(App.getmContext().getString(R.string.warn_repeat_submit_comment));
            }
            return;
        }
        // Recorded before the request is sent, so a second submit of the same text while the first
        // is pending is rejected as a repeat.
        mLastComment = content;
        ApiManager.getNewspaperService().doUserComment(
                ParamFactory.doNewsArticleUserComment(AppInfoManager.getUserId(),
                        mArticle.getArticle_id(),
                        "" + mArticle.getArticleclass_type(),
                        "1",
                        content,
                        null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdoreSubscriber<DoCommentResponse>() {
                    @Override
                    public void onSubscribe(Subscription subscription) {
                        super.onSubscribe(subscription);
                        // Cancelling the earlier subscription means only the newest submission's
                        // result reaches the view.
                        if (mSubscription != null) {
                            mSubscription.cancel();
                        }
                        mSubscription = subscription;
                    }

                    @Override
                    public void onNext(DoCommentResponse response) {
                        super.onNext(response);
                        if (mView == null || mView.get() == null) {
                            // With no view left, the text is forgotten so the same comment can be
                            // submitted again later.
                            mLastComment = null;
                            return;
                        }
                        if (response != null
                                && response.getResult() != null
                                && response.getResult().getStatusInfo() != null) {

                            if (App.getmContext().getResources().getInteger(R.integer.success_code) == response.getResult().getStatusInfo().getStatus_code()) {
                                // Only a comment status of 1 counts as accepted; the list then
                                // reloads from page 1 and the view is told.
                                if (1 == response.getResult().getCommentInfo().getStatus()) {
                                    refresh();
                                    mView.get().commentSuccess();
                                    // keep the last comment so the same text is not submitted twice
                                    return;
                                } else
                                    mView.get().showMessage(App.getmContext().getString(R.string.comment_failure));
                            } else {
                                // A non-success status shows the server's own message.
                                mView.get().showMessage(response.getResult().getStatusInfo().getStatus_message());
                            }
                        } else {
                            mView.get().showMessage(App.getmContext().getString(R.string.comment_failure));
                        }

                        // Reached after every rejected or malformed response, so the user may
                        // submit the same text again.
                        mLastComment = null;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView != null && mView.get() != null) {
                            mView.get().showMessage(App.getmContext().getString(R.string.comment_failure));
                        }

                        mLastComment = null;
                    }
                });
    }

    /**
     * 赞/取消赞
     */
    @Override
    public void support() {
        if (mArticle == null || TextUtils.isEmpty(mArticle.getArticle_id())) {
            return;
        }

        // Concatenating with an empty string turns the values into request strings.
        String articleId = "" + mArticle.getArticle_id();
        String classType = "" + mArticle.getArticleclass_type();
        String type = "" + mArticle.getArticleclass_type();
        String opType = "1";
        // A supported article (flag 1) sends "2" to withdraw support; any other flag value sends
        // "1".
        if (1 == mArticle.getIs_support()) {
            opType = "2";
        }
        ApiManager.getNewspaperService().doNewspaperArticleSupport(ParamFactory.getNewsReadSupport(AppInfoManager.getUserId(), articleId, classType, opType, type))
                .compose(new IoMainScheduler<DoSupportResponse>())
                .subscribe(new AdoreSubscriber<DoSupportResponse>() {


                    @Override
                    public void onNext(DoSupportResponse response) {
                        if (mView == null || mView.get() == null) {
                            return;
                        }

                        if (response == null
                                || response.getResult() == null
                                || response.getResult().getStatus_info() == null
                                ) {
                            // The local flag is unchanged at this point, so the message names the
                            // action that was attempted.
                            mView.get().supportFailure(1 == mArticle.getIs_support() ? App.getmContext().getString(R.string.unsupport_failure) : App.getmContext().getString(R.string.support_failure));
                            return;
                        }

                        DoSupportResponse.ResultBean resultBean = response.getResult();

                        // Success here is the literal status 100, not the success_code resource
                        // used by the loads.
                        if (resultBean.getStatus_info().getStatus_code() == 100) {

                            // The flag flips only when the server reports operate_status 1; for
                            // example 0 becomes 1 and the support toast is shown. Any other
                            // operate_status leaves the flag as is with no message.
                            if (resultBean.getOperate_status() == 1) {

                                mArticle.setIs_support(1 == mArticle.getIs_support() ? 0 : 1);
                                if (mArticle.getIs_support() == 1) {
                                    ToastStaticUtils.showLongMessage(App.getmContext().getString(R.string.support_ok));
                                }
                            }
                        } else {
                            mView.get().supportFailure(resultBean.getStatus_info().getStatus_message());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView == null || mView.get() == null) {
                            return;
                        }
                        mView.get().supportFailure(1 == mArticle.getIs_support() ? App.getmContext().getString(R.string.unsupport_failure) : App.getmContext().getString(R.string.support_failure));
                    }
                });
    }

    /**
     * 收藏/取消收藏
     */
    @Override
    public void collect() {
        // Same toggle rule as support: "2" when the article is collected, otherwise "1".
        ApiManager.getNewspaperService().doNewspaperArticleCollect(ParamFactory.getNewsArticleCollect(AppInfoManager.getUserId(), mArticle.getArticle_id(), "" + mArticle.getArticleclass_type(), 1 == mArticle.getIs_collect() ? "2" : "1"))
                .compose(new IoMainScheduler<DoCollectionResponse>()).subscribe(new AdoreSubscriber<DoCollectionResponse>() {
            @Override
            public void onNext(DoCollectionResponse response) {
                if (mView == null || mView.get() == null) {
                    return;
                }
                if (
                        response == null
                                || response.getResult() == null
                                || response.getResult().getStatusInfo() == null
                        ) {
                    mView.get().showMessage(1 == mArticle.getIs_collect() ? App.getmContext().getString(R.string.uncollect_fail) : App.getmContext().getString(R.string.collect_fail));
                    return;
                }

                DoCollectionResponse.Result resultBean = response.getResult();
                // Unlike support, a status of 100 flips the collect flag and notifies the view
                // without checking an operate status.
                if (resultBean.getStatusInfo().getStatus_code() == 100) {
                    mArticle.setIs_collect(1 == mArticle.getIs_collect() ? 0 : 1);
                    mView.get().collectSuccess();
                    if (mArticle.getIs_collect() == 1) {
                        ToastStaticUtils.showLongMessage(App.getmContext().getString(R.string.collect_ok));
                    }
                } else {
                    mView.get().showMessage(resultBean.getStatusInfo().getStatus_message());
                }

            }

            @Override
            public void onError(Throwable t) {
                if (mView != null && mView.get() != null) {
                    // The flag is still the pre-request value, so the message matches the
                    // attempted action.
                    mView.get().showMessage(1 == mArticle.getIs_collect() ? App.getmContext().getString(R.string.uncollect_fail) : App.getmContext().getString(R.string.collect_fail));
                }
            }
        });
    }

    @Override
    public NewsArticleListResultBean.NewspaperNewsTitleBean getArticle() {
        // Returns the live instance, including flags changed by the detail load and the toggles.
        return mArticle;
    }

    @Override
    public void saveHistoryArticle() {
        if (mArticle == null) {
            return;
        }
        // The article is converted to a history record and saved through the shared database
        // helper.
        GreenDaoDatabaseHelper.getInstance().save(BeanConvertUtils.videoNews2HistoryArticle(mArticle));
    }

    /**
     * Steps the page counter back after a failed later page. Returns false for page 1.
     */
    private boolean rollBackPage(int page) {
        // Page 1 has nothing to step back to, so false tells the caller to show the empty
        // placeholder instead.
        if (page <= 1) {
            return false;
        }
        // The counter moves only if no other call changed it meanwhile; for example, if page 3
        // fails after refresh has reset mPage to 1, mPage stays 1.
        if (mPage == page) {
            mPage = page - 1;
        }
        return true;
    }

    private void showEmptyCommentView() {
        if (mView != null && mView.get() != null) {
            NewsVideoDetailsCategory category = new NewsVideoDetailsCategory();
            category.setItemType(3);
            category.setCommentList(new ArrayList<CommentListItem>());
            // The placeholder section holds one blank CommentListItem rather than an empty list.
            category.getCommentList().add(new CommentListItem());
            mView.get().clearAndUpdateView(category);
        }
    }

    /**
     * Copies a subset of the held article's fields into a new detail bean, returning null when
     * there is no article.
     */
    private NewsArticleDetailInfoResultBean.ResultBean.NewspaperNewsArticleInfoBean convert() {
        if (mArticle == null) {
            return null;
        }
        NewsArticleDetailInfoResultBean.ResultBean.NewspaperNewsArticleInfoBean bean = new NewsArticleDetailInfoResultBean.ResultBean.NewspaperNewsArticleInfoBean();
        bean.setAdd_time(mArticle.getAdd_time());
        bean.setArticle_id(mArticle.getArticle_id());
        bean.setCategory_id(mArticle.getCategory_id());
        bean.setTitle(mArticle.getTitle());
        bean.setArticle_type(mArticle.getArticle_type());
        bean.setComment_count(mArticle.getComment_count());
        bean.setSupport_count(mArticle.getSupport_count());
        bean.setView_count(mArticle.getView_count());
        bean.setAuthor(mArticle.getAuthor());
        bean.setVideo_url(mArticle.getVideo_url());
        bean.setResource_type(mArticle.getResource_type());
        bean.setVideo_cover(mArticle.getVideo_cover());
        bean.setVideo_duration(mArticle.getVideo_duration());

        return bean;
    }
}
