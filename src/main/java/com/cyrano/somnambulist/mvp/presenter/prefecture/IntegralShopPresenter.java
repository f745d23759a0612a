/*
 * Drives the credits shop screen: the user's credits account, the paged goods list, and a check
 * for whether any exchangeable goods exist. attachView starts both the account request and the
 * first page at once, so attaching is what begins loading. Each request is serialized with Gson,
 * subscribed on the IO scheduler and observed on the main thread, and each onNext and onError
 * returns early once the view is gone. Paging state lives in mPage and mTotalPage, both written
 * only by a successful loadPage; refresh and loadMore only choose the page number. Problems are
 * reported through showMessage, either with a fixed resource string or with the server's status
 * message.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.google.gson.Gson;
import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreObserver;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.CreditsGoodsListResult;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.UserCreditsAccountInfoResult;
import com.cyrano.somnambulist.mvp.contract.prefecture.IntegralShopContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

/**
 * 积分商城
 */

public class IntegralShopPresenter implements IntegralShopContract.Presenter {

    /**
     * Held weakly so a pending request does not keep the screen alive; null before attachView and
     * after detachView.
     */
    private WeakReference<IntegralShopContract.View> mView = null;
    /**
     * Last page loaded successfully, counting from 1; loadMore asks for the one after it.
     */
    private int mPage = 1;
    /**
     * Stays 0 until the first successful page reply; getTotalPage returns it unchanged.
     */
    private int  mTotalPage = 0;    //  总页数

    public IntegralShopPresenter() {
    }

    @Override
    public void attachView(IntegralShopContract.View view) {
        this.mView = new WeakReference<>(view);

        // The account and first-page requests run independently, so their replies may reach the
        // view in either order.
        loadAccount();
        loadPage(1);
    }

    @Override
    public void detachView() {
        if (null != mView) {
            mView.clear();
            // Setting the field to null lets every late callback bail out at the mView == null
            // check.
            mView = null;
        }
    }

    /**
     * 加载用户的账户信息
     */
    @Override
    public void loadAccount() {
        ApiManager.getPrefectService().getUserAccountInfo(
                new Gson().toJson(ParamFactory.getUserAccountInfo())
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdoreObserver<BaseResponse<UserCreditsAccountInfoResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseResponse<UserCreditsAccountInfoResult> value) {
                        super.onNext(value);
                        if (mView == null || mView.get() == null) {
                            return;
                        }
                        if (value == null
                                || value.getResult() == null
                                || value.getResult().getStatus_info() == null
                                ) {
                            mView.get().showMessage(App.getmContext().getString(R.string.warn_get_content_fail));
                        } else {
                            // Success is judged against the success_code integer resource rather
                            // than a literal code.
                            if (App.getmContext().getResources().getInteger(R.integer.success_code)
                                    == value.getResult().getStatus_info().getStatus_code()) {
                                // A success status with no account object is still shown as a load
                                // failure.
                                if (value.getResult().getUser_credits_account_info() == null) {
                                    mView.get().showMessage(App.getmContext().getString(R.string.warn_get_content_fail));
                                } else {
                                    mView.get().updateView(value.getResult().getUser_credits_account_info());
                                }
                            } else {
                                mView.get().showMessage(value.getResult().getStatus_info().getStatus_message());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null || mView.get() == null) {
                            return;
                        }
                        // Transport errors show the generic load-failure text, not the exception's
                        // message.
                        mView.get().showMessage(App.getmContext().getString(R.string.warn_get_content_fail));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }


    /**
     * 加载指定的页面数据
     *
     * @param pageIndex
     */
    @Override
    public void loadPage(final int pageIndex) {
        // mPage is set only when the page loads successfully, e.g. loadPage(3) fails, then
        // loadMore asks for page 3 again.
        ApiManager.getPrefectService().getShopCreditsList(
                new Gson().toJson(ParamFactory.getShopCreditsList(
                        pageIndex,
                        App.getmContext().getResources().getInteger(R.integer.page_size),
                        "0"))
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdoreObserver<BaseResponse<CreditsGoodsListResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseResponse<CreditsGoodsListResult> value) {
                        super.onNext(value);
                        if (mView == null || mView.get() == null) {
                            return;
                        }
                        // Page info is required too because it drives paging; a reply without it
                        // is reported as a failure and leaves mPage and mTotalPage unchanged.
                        if (value == null
                                || value.getResult() == null
                                || value.getResult().getStatus_info() == null
                                || value.getResult().getPage_info() == null
                                ) {
                            mView.get().showMessage(App.getmContext().getString(R.string.warn_get_content_fail));
                        } else {
                            if (App.getmContext().getResources().getInteger(R.integer.success_code)
                                    == value.getResult().getStatus_info().getStatus_code()) {

                                // 更改当前页的页码
                                mPage = pageIndex;

                                // 获取页面信息
                                PageInfo pageInfo = value.getResult().getPage_info();

                                // 更新页面数据
                                mTotalPage = pageInfo.getTotal_page_num();  // 赋值总的页数
                                // Equal total and current page numbers mark the last page, e.g.
                                // total 3 and current 3 call loadEnd before the list is shown.
                                if (pageInfo.getTotal_page_num() == pageInfo.getCurrent_page_num()) {
                                    mView.get().loadEnd();
                                }


                                // The view receives the server's current page number, not the
                                // pageIndex that was requested.
                                mView.get().updateView(pageInfo.getCurrent_page_num(), value.getResult().getCredits_goods_list());
                            } else {
                                mView.get().showMessage(value.getResult().getStatus_info().getStatus_message());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null || mView.get() == null) {
                            return;
                        }
                        // A failed page shows the generic text and leaves mPage as it was.
                        mView.get().showMessage(App.getmContext().getString(R.string.warn_get_content_fail));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }


    /**
     * 下拉刷新
     */
    @Override
    public void refresh() {
        // Refresh always restarts at page 1, which also resets mPage once it loads.
        loadPage(1);
    }


    /**
     * 上拉加载更多
     */
    @Override
    public void loadMore() {
        // After page 2 has loaded, this requests page 3.
        loadPage(mPage + 1);
    }


    /**
     * 跳转到兑换商品列表页
     */
    @Override
    public void loadExchangeList() {
        // Asks for page 1 with a page size of 1 and filter "1" only to read the total item count;
        // the goods themselves are not used here.
        ApiManager.getPrefectService().getShopCreditsList(
                new Gson().toJson(ParamFactory.getShopCreditsList(
                        1,
                        1,
                        "1"
                ))
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdoreObserver<BaseResponse<CreditsGoodsListResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseResponse<CreditsGoodsListResult> value) {
                        super.onNext(value);
                        if (mView == null || mView.get() == null) {
                            return;
                        }
                        if (value == null
                                || value.getResult() == null
                                || value.getResult().getStatus_info() == null
                                || value.getResult().getPage_info() == null
                                ) {
                            // For this check, missing data and errors both show the "no exchange
                            // goods" text rather than a load failure.
                            mView.get().showMessage(App.getmContext().getString(R.string.tips_no_have_exchange_goods));
                        } else {
                            // Unlike loadAccount and loadPage, this compares against the literal
                            // 100 rather than the success_code resource.
                            if (100 == value.getResult().getStatus_info().getStatus_code()) {
                                // A total of zero items shows the message; any other count opens
                                // the goods list screen.
                                if (value.getResult().getPage_info().getTotal_item_num() == 0) {
                                    mView.get().showMessage(App.getmContext().getString(R.string.tips_no_have_exchange_goods));
                                } else {
                                    mView.get().goGoodsListActivity();
                                }
                            } else {
                                mView.get().showMessage(value.getResult().getStatus_info().getStatus_message());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null || mView.get() == null) {
                            return;
                        }
                        mView.get().showMessage(App.getmContext().getString(R.string.tips_no_have_exchange_goods));
                    }
                });
    }

    @Override
    public int getTotalPage() {
        return mTotalPage;
    }
}
