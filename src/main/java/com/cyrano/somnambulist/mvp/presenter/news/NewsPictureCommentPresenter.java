/*
 * Loads an article's comments page by page and posts new comments, sending every result to a view
 * held through a weak reference. attachView calls refresh, which resets the page to 1 and calls
 * getData. loadMore raises the page number before it requests. An incomplete response, a non-100
 * status or an error moves the page back by one, so the next loadMore asks for the same page
 * again. sendComment blocks empty text, a missing article id and text equal to the last comment
 * sent, and a successful post reloads the list from page 1.
 */
package com.cyrano.somnambulist.mvp.presenter.news;

import android.text.TextUtils;

import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.NewsArticleListResultBean.NewspaperNewsTitleBean;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.newspaper.model.CommentListItem;
import com.cyrano.somnambulist.function.newspaper.model.CommentResponse;
import com.cyrano.somnambulist.function.newspaper.model.DoCommentResponse;
import com.cyrano.somnambulist.mvp.contract.news.NewsPictureCommentContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscription;

public class NewsPictureCommentPresenter implements NewsPictureCommentContract.Presenter {

    /**
     * Both the reference and its referent are checked before each view call, because the view may
     * be detached or collected while a request is still running.
     */
    private WeakReference<NewsPictureCommentContract.View> mView = null;
    private NewspaperNewsTitleBean mArticle = null;
    /**
     * This is the 1-based page sent with the request, and it never drops below 1 on rollback:
     * after page 2 has loaded, loadMore sets 3, and if that request fails the value goes back to
     * 2.
     */
    private int mPage = 1;
    /**
     * Holds the text of the most recent submission so an identical one can be refused. It is kept
     * after a successful post and cleared on every other outcome.
     */
    private String mLastComment = null;
    /**
     * Holds the latest comment-post subscription, so each new post cancels the one stored before
     * it.
     */
    private Subscription mSubscription = null;

    public NewsPictureCommentPresenter(final NewspaperNewsTitleBean article) {
        mArticle = article;
    }

    @Override
    public void attachView(final NewsPictureCommentContract.View view) {
        // Attaching starts the first page load at once, so the view needs no separate call to fill
        // itself.
        mView = new WeakReference<>(view);
        refresh();
    }

    @Override
    public void detachView() {

        if (null != mView) {
            mView.clear();
            mView = null;
        }
    }

    @Override
    public void getData() {

        if (null == mArticle || TextUtils.isEmpty(mArticle.getArticle_id())) {
            return;
        }

        // The article class type is turned into a string by concatenating it with an empty string.
        ApiManager.getNewspaperService().getNewspaperArticleCommentList(ParamFactory.getNewspaperArticleCommentList(mArticle.getArticle_id(),
                "" + mArticle.getArticleclass_type(), mPage))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new AdoreSubscriber<CommentResponse>() {

            @Override
            public void onSubscribe(final Subscription subscription) {
                super.onSubscribe(subscription);
            }

            @Override
            public void onNext(CommentResponse commentResponse) {
                super.onNext(commentResponse);

                if (null == mView || null == mView.get()) {
                    return;
                }

                // A response that is missing its result or status info is handled exactly like a
                // failed status.
                if (null == commentResponse || null == commentResponse.getResult() ||
                        null == commentResponse.getResult().getStatus_info()) {
                    // Rolls back the increment made by loadMore so the failed page can be
                    // requested again. Page 1 is left as it is.
                    if (mPage > 1) {
                        mPage--;
                    }
                    mView.get().loadComplete();
                    showEmptyCommentView();
                } else if (100 == commentResponse.getResult().getStatus_info().getStatus_code()) {
                    PageInfo pageInfo = commentResponse.getResult().getPage_info();
                    if (null != pageInfo) {

                        // Page 1 means a fresh load, so the old items are cleared before the new
                        // ones are added.
                        if (1 == pageInfo.getCurrent_page_num()) {
                            mView.get().clearList();
                        }

                        // When the current page equals the total, for example page 3 of 3, the
                        // view is told there are no more pages.
                        if (pageInfo.getCurrent_page_num() == pageInfo.getTotal_page_num()) {
                            mView.get().loadEnd();
                        }

                    }
                    // The comment list is passed on even when page_info is absent, so in that case
                    // neither the clear nor the end-of-list signal happens.
                    mView.get().updateView(commentResponse.getResult().getComment_list());
                } else {
                    if (mPage > 1) {
                        mPage--;
                    }
                    mView.get().loadComplete();
                    showEmptyCommentView();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);

                // Here the rollback runs before the view check, so the page is restored even if
                // the view is already gone.
                if (mPage > 1) {
                    mPage--;
                }

                if (null != mView && null != mView.get()) {
                    mView.get().loadComplete();
                    showEmptyCommentView();
                }
            }
        });

    }

    @Override
    public void refresh() {
        mPage = 1;
        getData();
    }

    @Override
    public void loadMore() {
        mPage++;
        getData();
    }

    @Override
    public void sendComment(String content) {

        if (TextUtils.isEmpty(content)) {
            if (null != mView && null != mView.get()) {
                mView.get().showMessage(App.getmContext().getString(R.string.warn_comment_content_empty));
            }
            return;
        }

        if (null == mArticle || TextUtils.isEmpty(mArticle.getArticle_id())) {
            if (null != mView && null != mView.get()) {
                mView.get().showMessage(App.getmContext().getString(R.string.warn_get_content_fail));
            }
            return;
        }

        // TextUtils.equals treats two nulls as equal and a null against text as unequal, so the
        // first comment always passes. Sending "hi" twice in a row is refused until the first
        // attempt fails or errors.
        if (android.text.TextUtils.equals(mLastComment, content)) {
            if (null != mView && null != mView.get()) {
                mView.get().showMessage(App.getmContext().getString(R.string.warn_repeat_submit_comment));
            }
            return;
        } else {
            // The text is recorded before the request starts, so tapping send again with the same
            // text while the first post is in flight is also refused.
            mLastComment = content;
        }

        ApiManager.getNewspaperService().doUserComment(ParamFactory.
                doNewsArticleUserComment(AppInfoManager.getUserId(), mArticle.getArticle_id(), "" + mArticle.getArticleclass_type(),
                        "1", content, null)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new AdoreSubscriber<DoCommentResponse>() {

            @Override
            public void onSubscribe(final Subscription subscription) {
                super.onSubscribe(subscription);

                // Cancelling the stored subscription first means an earlier post still in flight
                // is dropped in favour of this one.
                if (null != mSubscription) {
                    mSubscription.cancel();
                }

                mSubscription = subscription;
            }

            @Override
            public void onNext(DoCommentResponse doCommentResponse) {
                super.onNext(doCommentResponse);

                if (null != mView && null != mView.get()) {
                    if (null == doCommentResponse || null == doCommentResponse.getResult() ||
                            null == doCommentResponse.getResult().getStatusInfo()) {
                        mView.get().showMessage(App.getmContext().getString(R.string.comment_failure));
                    } else if (100 == doCommentResponse.getResult().getStatusInfo().getStatus_code()) {
                        mView.get().sendCommentSuccess();
                        // Reloading from page 1 makes the new comment appear in the list.
                        refresh();
                        // keep the sent text so the same comment is not submitted twice
                        return;
                    } else {
                        mView.get().showMessage(doCommentResponse.getResult().getStatusInfo().getStatus_message());
                    }
                }

                // Reached on a failed or malformed response, and also when the view is gone.
                // Clearing the text lets the user retry the same comment.
                mLastComment = null;
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);

                if (null != mView && null != mView.get()) {
                    mView.get().showMessage(App.getmContext().getString(R.string.comment_failure));
                }

                mLastComment = null;
            }
        });
    }

    @Override
    public NewspaperNewsTitleBean getArticle() {
        return mArticle;
    }

    /**
     * Replaces the whole list with one default-constructed CommentListItem, and the view decides
     * how that single item is shown.
     */
    private void showEmptyCommentView() {
        if (null == mView || null == mView.get()) {
            return;
        }

        List<CommentListItem> tempList = new ArrayList<>();
        CommentListItem temp = new CommentListItem();
        tempList.add(temp);
        mView.get().clearAndUpdateView(tempList);
    }
}
