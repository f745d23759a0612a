/*
 * Connects the article reading view to the newspaper service. It loads an article's details, pages
 * through its comments, and sends comment, support (like) and collection actions. Each method
 * builds its request with ParamFactory, composes it with IoMainScheduler, and answers in an
 * AdoreSubscriber that reports to mRootView. A result counts only when its status code is 100. A
 * loaded article is also converted by article2HistoryArticle and saved through
 * GreenDaoDatabaseHelper.
 */
package com.cyrano.somnambulist.function.newspaper.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.newspaper.model.CommentListItem;
import com.cyrano.somnambulist.function.newspaper.model.CommentResponse;
import com.cyrano.somnambulist.function.newspaper.model.DoCollectionResponse;
import com.cyrano.somnambulist.function.newspaper.model.DoCommentResponse;
import com.cyrano.somnambulist.function.newspaper.model.DoSupportResponse;
import com.cyrano.somnambulist.function.newspaper.model.NewsPaperArticleResponse;
import com.cyrano.somnambulist.function.newspaper.model.NewspaperArticleInfo;
import com.cyrano.somnambulist.greendao.GreenDaoDatabaseHelper;
import com.cyrano.somnambulist.utils.BeanConvertUtils;

import java.util.List;

public class NewspaperReadPresenter extends BasePresenter<NewspaperReadContract.View> {

    /**
     * The view is attached before any request method can run, so every callback has a mRootView to
     * report to.
     */
    public NewspaperReadPresenter(NewspaperReadContract.View rootView) {
        attachView(rootView);
    }

    /**
     * 获取文章信息
     *
     * @param articleId
     */
    public void getNewspaperItemArticleInfo(String articleId) {
        // Most actions in this file send the user id from AppInfoManager with the article id, and
        // this one does too.
        ApiManager.getNewspaperService().getNewspaperItemArticleInfo(ParamFactory.getNewsDetailsParamApi(AppInfoManager.getUserId(), articleId))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<NewsPaperArticleResponse>() {
                    @Override
                    public void onNext(NewsPaperArticleResponse response) {
                        NewsPaperArticleResponse.ResultBean resultBean = response.getResult();
                        // Only status code 100 sends the article to the view and stores it. Any
                        // other code is only logged with its message, so the view gets no
                        // callback.
                        if (resultBean.getStatus_info().getStatus_code() == 100) {
                            NewspaperArticleInfo articleInfo = resultBean.getNewspaper_article_info();
                            mRootView.updateArticleInfo(articleInfo);
                            // The save comes after the view update, so the article is shown even
                            // if the history write fails.
                            GreenDaoDatabaseHelper.getInstance().save(BeanConvertUtils.article2HistoryArticle(articleInfo));
                        } else {
                            LogUtils.i(resultBean.getStatus_info().getStatus_code() + "--------------" + resultBean.getStatus_info().getStatus_message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged. The view is not told and keeps what it already
                        // showed.
                        LogUtils.i("--------------" + e.getMessage());
                    }
                });
    }

    /**
     * 文章评论列表
     *
     * @param articleId
     * @param newspaperPageNum
     */
    public void getNewspaperArticleCommentList(String articleId, int newspaperPageNum) {
        // Each call sends the fixed string "1" with the caller's page number. Unlike the other
        // requests, no user id is passed.
        ApiManager.getNewspaperService().getNewspaperArticleCommentList(ParamFactory.getNewspaperArticleCommentList(articleId, "1", newspaperPageNum))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<CommentResponse>() {
                    @Override
                    public void onNext(CommentResponse commentResponse) {
                        // If the view is detached or any level of the response is missing, the
                        // response is dropped without a callback, so a pending load-more stays
                        // open.
                        if (mRootView != null && commentResponse != null && commentResponse.getResult() != null && commentResponse.getResult().getPage_info() != null) {
                            // A page-1 result clears the list first, so a refresh starts from
                            // empty instead of mixing with old comments. Example: current 1 of
                            // total 3 clears the list and then shows page 1, while current 4 of
                            // total 3 only calls loadMoreEnd.
                            if (1 == commentResponse.getResult().getPage_info().getCurrent_page_num()) {
                                mRootView.clearList();
                            }
                            // When the current page is within the total, the items are shown and
                            // loadMoreComplete follows. A page number past the total only calls
                            // loadMoreEnd and leaves the list unchanged.
                            if (commentResponse.getResult().getPage_info().getCurrent_page_num() <= commentResponse.getResult().getPage_info().getTotal_page_num()) {
                                List<CommentListItem> comments = commentResponse.getResult().getComment_list();
                                PageInfo pageInfo = commentResponse.getResult().getPage_info();
                                mRootView.updateCommentList(comments, pageInfo);
                                mRootView.loadMoreComplete();
                            } else {
                                mRootView.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This override only passes the error to AdoreSubscriber. The view gets
                        // neither loadMoreComplete nor loadMoreEnd.
                        super.onError(e);
                    }
                });

    }

    /**
     * 评论文章
     * @param operateType
     */
    public void doUserComment(String contentId, final String operateType, String commentContent, String commentId) {
        // operateType is final because the anonymous subscriber hands it back to commentSuccess or
        // commentFailed, so the view can tell which action ended.
        ApiManager.getNewspaperService().doUserComment(ParamFactory.doNewspaperArticleUserComment(AppInfoManager.getUserId(), contentId, operateType, commentContent, commentId))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<DoCommentResponse>() {
                    @Override
                    public void onNext(DoCommentResponse doCommentResponse) {
                        DoCommentResponse.Result result = doCommentResponse.getResult();
                        // Success needs both status code 100 and a comment status of 1. A failure
                        // at either level reports commentFailed. There is no onError override, so
                        // a network error gives the view no comment callback.
                        if (result.getStatusInfo().getStatus_code() == 100) {
                            if (result.getCommentInfo().getStatus() == 1) {
                                mRootView.commentSuccess(operateType);
                            } else {
                                mRootView.commentFailed(operateType);
                            }
                        } else {
                            mRootView.commentFailed(operateType);
                        }
                    }
                });
    }

    /**
     * 点赞
     * @param articleId
     */
    public void doNewspaperArticleSupport(String articleId, String actionType) {
        // actionType is passed to the request unchanged. The view is not told which action it was.
        ApiManager.getNewspaperService().doNewspaperArticleSupport(
                ParamFactory.getNewspaperReadSupport(AppInfoManager.getUserId(), articleId, actionType))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<DoSupportResponse>() {
                    @Override
                    public void onNext(DoSupportResponse doSupportResponse) {
                        DoSupportResponse.ResultBean result = doSupportResponse.getResult();
                        // Only status code 100 with an operate status of 1 calls supportSuccess.
                        // Every other outcome, including errors, leaves the view without a
                        // callback.
                        if (result.getStatus_info().getStatus_code() == 100) {
                            int operateStatus = result.getOperate_status();
                            if (operateStatus == 1) {
                                mRootView.supportSuccess();
                            }
                        }
                    }
                });
    }

    /**
     * 收藏
     * @param articleId
     * @param operateType
     */
    public void doNewspaperArticleCollection(String articleId, final String operateType) {
        // operateType is final because the success callback passes it back to the view.
        ApiManager.getNewspaperService().doNewspaperArticleCollect(ParamFactory.getNewspaperArticleCollect(AppInfoManager.getUserId(), articleId, operateType))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<DoCollectionResponse>() {
                    @Override
                    public void onNext(DoCollectionResponse doCollectionResponse) {
                        DoCollectionResponse.Result result = doCollectionResponse.getResult();
                        // With status code 100, a collect status of 1 calls collectSuccess and any
                        // other status calls collectFailed. A code other than 100 reports nothing
                        // to the view.
                        if (result.getStatusInfo().getStatus_code() == 100) {
                            int operateStatus = result.getCollectInfo().getStatus();
                            if (operateStatus == 1) {
                                mRootView.collectSuccess(operateType);
                            } else {
                                mRootView.collectFailed();
                            }
                        }
                    }
                });
    }
}
