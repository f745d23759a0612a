/*
 * Requests one page of the comment newspaper list with type "2" and a page size of 15. It passes
 * the list to the view together with the page number and page info. The user id comes from a
 * PersonSharedPreferences created on the application context in the constructor. Each handler
 * first checks mRootView and closes the animation. It then delivers data on status 100, or calls
 * getDataError with true for thrown errors and false for other statuses.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.PersonSharedPreferences;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.CommentPaperListResultBean;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.cyrano.somnambulist.mvp.contract.prefecture.CommentNewspaperContract;

import java.util.List;

public class CommentNewspaperPresenter extends BasePresenter<CommentNewspaperContract.View> implements CommentNewspaperContract.Presenter {

    /**
     * Created once in the constructor, and read for the user id on every getCommentPaperList call.
     */
    private PersonSharedPreferences preferences;
    /**
     * Items per page, sent with every request; for example, pageNo 2 asks for the second block of
     * 15.
     */
    private int pageLimit = 15;

    public CommentNewspaperPresenter(CommentNewspaperContract.View mView) {
        attachView(mView);
        preferences = new PersonSharedPreferences(App.getmContext());
    }

    @Override
    public void getCommentPaperList(final int pageNo) {
        String paramString = ParamFactory.
                getCommentPaperListParams(preferences.getUserId(), "2", pageNo, pageLimit);
        ApiManager.getPrefectService().getCommentPaperList(paramString)
                .compose(new IoMainScheduler<BaseResponse<CommentPaperListResultBean>>())
                .subscribe(new AdoreSubscriber<BaseResponse<CommentPaperListResultBean>>() {
                    @Override
                    public void onNext(BaseResponse<CommentPaperListResultBean> response) {
                        // The whole body is skipped when no view is attached, so a late response
                        // has no effect, not even closing the animation.
                        if (mRootView != null) {
                            mRootView.closeAnimation();
                            StatusInfo statusInfo = response.getResult().getStatus_info();
                            if (100 == statusInfo.getStatus_code()) {
                                List<CommentPaperListResultBean.NewspaperListBean> newspaperList = response.getResult().getNewspaper_list();
                                PageInfo pageInfo = response.getResult().getPage_info();
                                mRootView.updateCommentPaperList(newspaperList, pageNo, pageInfo);
                            } else {
                                mRootView.getDataError(false, pageNo, statusInfo.getStatus_message());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView != null) {
                            mRootView.closeAnimation();
                            mRootView.getDataError(true, pageNo, e.getMessage());
                        }
                    }
                });
    }
}
