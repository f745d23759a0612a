/*
 * Loads pages of the user's own comments and sends delete requests for a comment through the
 * newspaper service. getCommentData reads the user id from preferences created in attachView, asks
 * for pageLimit items per page, and sends the article list and page info, or an error, to a weakly
 * held view together with the requested page number. deleteComment instead takes the user id from
 * AppInfoManager and sends the fixed action code "2" with the caller's operation flag; neither its
 * success nor its failure is reported to the view.
 */
package com.cyrano.somnambulist.mvp.presenter.person;

import android.annotation.SuppressLint;

import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.PersonSharedPreferences;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.PersonCommentListResponse;
import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.cyrano.somnambulist.function.newspaper.model.DoCommentResponse;
import com.cyrano.somnambulist.mvp.contract.person.PersonCommentContract;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * @Description 我的评论
 */
public class PersonCommentPresenter implements PersonCommentContract.Presenter {

    /**
     * Nulled by detachView; viewNotNull guards every use in the callbacks.
     */
    private WeakReference<PersonCommentContract.View> mView;
    private PersonSharedPreferences preferences;
    /**
     * Ten comments are requested per page.
     */
    private int pageLimit = 10;

    @Override
    public void attachView(PersonCommentContract.View view) {
        mView = new WeakReference<>(view);
        preferences = new PersonSharedPreferences(App.getmContext());
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @SuppressLint("CheckResult")
    @Override
    public void getCommentData(final int page) {
        ApiManager.getPersonService().getPersonCommentList(ParamFactory.getPersonCommentListParam(preferences.getUserId(), page, pageLimit))
                .compose(new IoMainScheduler<PersonCommentListResponse>())
                .subscribe(new AdoreSubscriber<PersonCommentListResponse>() {
                    @Override
                    public void onNext(PersonCommentListResponse bean) {

                        // Closed before the status is read, so the animation stops on both the
                        // success and the status-error branches.
                        if (viewNotNull()) {
                            mView.get().closeAnimation();
                        }

                        StatusInfo info = bean.getResult().getStatusInfo();

                        // Code 100 passes the list and page info with the requested page; other
                        // codes pass the server message with false.
                        if (100 == info.getStatus_code()) {

                            List<PersonCommentListResponse.Result.ArticleListItem> articleList = bean.getResult().getArticleList();
                            PageInfo pageInfo = bean.getResult().getPageInfo();

                            if (viewNotNull()) {
                                mView.get().showCommentData(page, articleList, pageInfo);
                            }
                        } else {
                            if (viewNotNull()) {
                                mView.get().getCommentDataError(false, page, info.getStatus_message());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hands the error to AdoreSubscriber's own handling first, then closes the
                        // animation and reports it with true.
                        super.onError(e);
                        if (viewNotNull()) {
                            mView.get().closeAnimation();
                            mView.get().getCommentDataError(true, page, e.getMessage());
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void deleteComment(String articleId, String commentId, String operationFlag) {
        // Takes the user id from AppInfoManager, not the preferences field, so this request does
        // not depend on attachView having run.
        ApiManager.getNewspaperService().doUserComment(ParamFactory.doNewspaperArticleUserComment(AppInfoManager.getUserId(), articleId, "2", operationFlag, commentId))
                .compose(new IoMainScheduler<DoCommentResponse>())
                .subscribe(new AdoreSubscriber<DoCommentResponse>() {
                    @Override
                    public void onNext(DoCommentResponse bean) {
                        if (100 == bean.getResult().getStatusInfo().getStatus_code()) {
                            viewNotNull();
                        }
                    }
                });
    }


    /**
     * True only while a view is attached and not yet collected.
     */
    private boolean viewNotNull() {
        return null != mView && null != mView.get();
    }
}
