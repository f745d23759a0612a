/*
 * Drives a credits history screen: a balance request plus a paged list of credit changes, kept in
 * step by two counters. initData sends the balance request and page 1 side by side, so either may
 * answer first. loadMore asks for the next page only while the current page is below the last
 * known total; otherwise it tells the view the list has ended. A page that fails rolls the counter
 * back, so the next loadMore asks for that page again.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreObserver;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.UserCreditDetailsListResult;
import com.cyrano.somnambulist.function.bean.UserCreditsAccountInfoResult;
import com.cyrano.somnambulist.mvp.contract.prefecture.PerfectureIntegralRecordContract;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 积分记录: the user's credits balance and the credit changes, page by page. Attaching the view
 * loads both (the screen asks for nothing before a refresh).
 */
public class PerfectureIntegralRecordPresenter extends BasePresenter<PerfectureIntegralRecordContract.View>
        implements PerfectureIntegralRecordContract.Presenter {

    /**
     * Rows per page of credit details.
     */
    private static final int PAGE_LIMIT = 10;

    /**
     * The page last asked for; loadMore raises it before the request, and a failure on a later
     * page lowers it again.
     */
    private int mPage = 1;
    /**
     * Total page count from the latest page_info. It stays 1 until a response says otherwise, so
     * until then loadMore only reports the end.
     */
    private int mTotalPage = 1;

    @Override
    public void attachView(PerfectureIntegralRecordContract.View view) {
        super.attachView(view);
        initData();
    }

    @Override
    public void initData() {
        // The balance is shown only on status 100. Only onNext is overridden, so a rejected status
        // or a failed request leaves the balance untouched with no message.
        ApiManager.getPrefectService().getUserAccountInfo(new Gson().toJson(ParamFactory.getUserAccountInfo()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdoreObserver<BaseResponse<UserCreditsAccountInfoResult>>() {
                    @Override
                    public void onNext(BaseResponse<UserCreditsAccountInfoResult> value) {
                        UserCreditsAccountInfoResult result = value.getResult();
                        if (mRootView != null && result.getStatus_info().getStatus_code() == 100) {
                            mRootView.updateView(result.getUser_credits_account_info());
                        }
                    }
                });
        // A refresh resets to page 1 but keeps mTotalPage from the last response until new
        // page_info arrives.
        mPage = 1;
        loadPage(mPage);
    }

    @Override
    public void loadMore() {
        // With mPage 2 and mTotalPage 3, page 3 is requested and mPage becomes 3; with mPage 3 no
        // request goes out and the view gets loadEnd.
        if (mPage < mTotalPage) {
            loadPage(++mPage);
        } else if (mRootView != null) {
            mRootView.loadEnd();
        }
    }

    @Override
    public int getTotalPage() {
        return mTotalPage;
    }

    private void loadPage(final int page) {
        ApiManager.getPrefectService().doUserCreditDetailList(new Gson().toJson(ParamFactory.getUserCreditDetailList(page, PAGE_LIMIT)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdoreObserver<BaseResponse<UserCreditDetailsListResult>>() {
                    @Override
                    public void onNext(BaseResponse<UserCreditDetailsListResult> value) {
                        if (mRootView == null) return;
                        UserCreditDetailsListResult result = value.getResult();
                        if (result.getStatus_info().getStatus_code() != 100) {
                            // Page 1 is never rolled back, which keeps mPage at least 1; a later
                            // page steps back so loadMore retries it.
                            if (page > 1) {
                                mPage--;
                            }
                            mRootView.showMessage(result.getStatus_info().getStatus_message());
                            return;
                        }
                        // A missing page_info keeps the previous total.
                        if (result.getPage_info() != null) {
                            mTotalPage = result.getPage_info().getTotal_page_num();
                        }
                        mRootView.updateView(page, result.getCredits_detial_list());
                        // Checked after updateView so the last page is shown before the end is
                        // signalled; page 3 of 3, for example, sends both.
                        if (page >= mTotalPage) {
                            mRootView.loadEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, then the same rollback as for a rejected
                        // status, and a fixed string resource replaces the exception text.
                        super.onError(e);
                        if (page > 1) {
                            mPage--;
                        }
                        if (mRootView != null) {
                            mRootView.showMessage(App.getmContext().getString(R.string.warn_get_content_fail));
                        }
                    }
                });
    }
}
