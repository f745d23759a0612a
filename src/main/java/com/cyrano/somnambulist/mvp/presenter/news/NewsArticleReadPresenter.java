/*
 * Backs the article screen by talking to the news and newspaper services. Each public method
 * builds its request parameters through ParamFactory, usually with the signed-in user's id, runs
 * the call through IoMainScheduler and hands the outcome to the attached view. A status code of
 * 100 inside the result is required for any success, and every callback first checks mRootView, so
 * replies that arrive after the view is gone are dropped. The one piece of shared state is
 * mArticleType: it is written when the details arrive and read when comments are requested, so the
 * details request has to succeed before the comment list is asked for.
 */
package com.cyrano.somnambulist.mvp.presenter.news;

import android.annotation.SuppressLint;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.NewsArticleDetailInfoResultBean;
import com.cyrano.somnambulist.function.newspaper.model.CommentResponse;
import com.cyrano.somnambulist.function.newspaper.model.DoCollectionResponse;
import com.cyrano.somnambulist.function.newspaper.model.DoCommentResponse;
import com.cyrano.somnambulist.function.newspaper.model.DoSupportResponse;
import com.cyrano.somnambulist.mvp.contract.news.NewsArticleReadContract;

import java.util.List;

/**
 * A news article: its details, its comments page by page, and the user's comment, like and
 * collect. The operation ("1" add, "2" remove) is handed back in commentSuccess and
 * collectSuccess.
 */
public class NewsArticleReadPresenter extends BasePresenter<NewsArticleReadContract.View>
        implements NewsArticleReadContract.Presenter {

    /** The article's class type once its details are in; the comment list is asked for by it. */
    private String mArticleType;

    /**
     * Requests the details with the user id and the article id. No onError is overridden here, so
     * on a failed request this presenter tells the view nothing and leaves any handling to
     * AdoreSubscriber.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getNewsItemArticleInfo(String articleId) {
        ApiManager.getNewsService().getNewsItemArticleInfo(ParamFactory.getNewsDetailsParamApi(AppInfoManager.getUserId(), articleId))
                .compose(new IoMainScheduler<NewsArticleDetailInfoResultBean>())
                .subscribe(new AdoreSubscriber<NewsArticleDetailInfoResultBean>() {
                    @Override
                    public void onNext(NewsArticleDetailInfoResultBean bean) {
                        // A reply with a non-100 status is dropped silently, leaving both the view
                        // and mArticleType as they were.
                        if (mRootView == null || bean.getResult().getStatus_info().getStatus_code() != 100) return;
                        NewsArticleDetailInfoResultBean.ResultBean.NewspaperNewsArticleInfoBean info =
                                bean.getResult().getNewspaper_news_article_info();
                        // A null info still reaches updateArticleInfo, but mArticleType is then
                        // left unchanged, which means null if no earlier details came in.
                        if (info != null) {
                            mArticleType = String.valueOf(info.getArticleclass_type());
                        }
                        mRootView.updateArticleInfo(info);
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getNewsArticleCommentList(String articleId, final int pageIndex) {
        // mArticleType holds whatever the last successful details reply set, and before that it is
        // null.
        ApiManager.getNewspaperService().getNewspaperArticleCommentList(
                ParamFactory.getNewspaperArticleCommentList(articleId, mArticleType, pageIndex))
                .compose(new IoMainScheduler<CommentResponse>())
                .subscribe(new AdoreSubscriber<CommentResponse>() {
                    @Override
                    public void onNext(CommentResponse response) {
                        if (mRootView == null) return;
                        CommentResponse.ResultBean result = response.getResult();
                        // A missing page_info counts as an error even with status 100. The false
                        // flag marks a failure reported by the server, against true for a thrown
                        // error in onError.
                        if (result.getStatus_info().getStatus_code() != 100 || result.getPage_info() == null) {
                            mRootView.getCommentListError(false, result.getStatus_info().getStatus_message());
                            return;
                        }
                        List<?> comments = result.getComment_list();
                        // An empty or null list past the first page means there is nothing more to
                        // load. For example, page 3 with no comments ends load-more, while page 1
                        // with no comments still goes to updateCommentList with that empty or null
                        // list.
                        if (pageIndex > 1 && (comments == null || comments.isEmpty())) {
                            mRootView.loadMoreComplete();
                        } else {
                            mRootView.updateCommentList(result.getComment_list(), result.getPage_info());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView != null) {
                            mRootView.getCommentListError(true, e.getMessage());
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void doUserComment(String articleId, String articleType, final String operateType, String content,
                              String commentId) {
        // operateType is final so that the callback can hand it back to the view on success.
        ApiManager.getNewspaperService().doUserComment(ParamFactory.doNewsArticleUserComment(AppInfoManager.getUserId(),
                articleId, articleType, operateType, content, commentId))
                .compose(new IoMainScheduler<DoCommentResponse>())
                .subscribe(new AdoreSubscriber<DoCommentResponse>() {
                    @Override
                    public void onNext(DoCommentResponse response) {
                        if (mRootView == null) return;
                        DoCommentResponse.Result result = response.getResult();
                        // Success needs three things: status 100, a comment_info object, and that
                        // object's status equal to 1. Anything else, including status 100 with no
                        // comment info, is reported as a failure with the server message.
                        if (result.getStatusInfo().getStatus_code() == 100
                                && result.getCommentInfo() != null && result.getCommentInfo().getStatus() == 1) {
                            mRootView.commentSuccess(operateType);
                        } else {
                            mRootView.commentFailed(result.getStatusInfo().getStatus_message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView != null) {
                            mRootView.commentFailed(e.getMessage());
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void doNewsArticleCollection(String articleId, String articleType, final String operateType) {
        ApiManager.getNewspaperService().doNewspaperArticleCollect(ParamFactory.getNewsArticleCollect(AppInfoManager.getUserId(),
                articleId, articleType, operateType))
                .compose(new IoMainScheduler<DoCollectionResponse>())
                .subscribe(new AdoreSubscriber<DoCollectionResponse>() {
                    @Override
                    public void onNext(DoCollectionResponse response) {
                        if (mRootView == null) return;
                        // Only the status code decides the outcome here; unlike commenting, there
                        // is no per-operation status to check, and failures carry no message.
                        if (response.getResult().getStatusInfo().getStatus_code() == 100) {
                            mRootView.collectSuccess(operateType);
                        } else {
                            mRootView.collectFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView != null) {
                            mRootView.collectFailed();
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void doNewsArticleSupport(String articleId, String articleType, String operateType) {
        // articleType is passed twice, filling both the type argument and the last argument of
        // getNewsReadSupport.
        ApiManager.getNewspaperService().doNewspaperArticleSupport(ParamFactory.getNewsReadSupport(AppInfoManager.getUserId(),
                articleId, articleType, operateType, articleType))
                .compose(new IoMainScheduler<DoSupportResponse>())
                .subscribe(new AdoreSubscriber<DoSupportResponse>() {
                    @Override
                    public void onNext(DoSupportResponse response) {
                        if (mRootView == null) return;
                        DoSupportResponse.ResultBean result = response.getResult();
                        // Both status 100 and operate_status 1 are needed. supportFailed's first
                        // argument is false for a server refusal and true for a thrown error, and
                        // the operation type is not handed back.
                        if (result.getStatus_info().getStatus_code() == 100 && result.getOperate_status() == 1) {
                            mRootView.supportSuccess();
                        } else {
                            mRootView.supportFailed(false, result.getStatus_info().getStatus_message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView != null) {
                            mRootView.supportFailed(true, e.getMessage());
                        }
                    }
                });
    }
}
