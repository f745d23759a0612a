/*
 * Requests the user's orders one fixed-size page at a time and passes the result to the view
 * together with the page number asked for. The page number is kept by the caller, not here. Each
 * call is a separate request whose outcome goes to updateOrderList on status 100 or to
 * getDataError otherwise.
 */
package com.cyrano.somnambulist.mvp.presenter.person;

import android.annotation.SuppressLint;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.PersonOrderListResponse;
import com.cyrano.somnambulist.mvp.contract.person.PersonOrderContract;

/**
 * The user's orders, page by page (member.user.order.list).
 */
public class PersonOrderPresenter extends BasePresenter<PersonOrderContract.View> implements PersonOrderContract.Presenter {

    /**
     * Every order request asks for ten rows; pageNum picks the slice.
     */
    private static final int PAGE_LIMIT = 10;

    @SuppressLint("CheckResult")
    @Override
    public void getOrderList(final int pageNum) {
        ApiManager.getPersonService().getOrderList(ParamFactory.getOrderListParams(AppInfoManager.getUserId(), pageNum, PAGE_LIMIT))
                .compose(new IoMainScheduler<BaseResponse<PersonOrderListResponse>>())
                .subscribe(new AdoreSubscriber<BaseResponse<PersonOrderListResponse>>() {
                    @Override
                    public void onNext(BaseResponse<PersonOrderListResponse> response) {
                        // The view may be detached before the response arrives; a null view ends
                        // the callback.
                        if (mRootView == null) return;
                        mRootView.closeAnimation();
                        PersonOrderListResponse result = response.getResult();
                        if (result.getStatus_info().getStatus_code() == 100) {
                            // pageNum is passed back with the list and page_info so the view can
                            // place the rows for that page.
                            mRootView.updateOrderList(result.getOrder_list(), pageNum, result.getPage_info());
                        } else {
                            mRootView.getDataError(pageNum, false, result.getStatus_info().getStatus_message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView == null) return;
                        mRootView.closeAnimation();
                        // true marks a failed request, while onNext passes false for a status
                        // other than 100; both hand back the page that failed.
                        mRootView.getDataError(pageNum, true, e.getMessage());
                    }
                });
    }
}
