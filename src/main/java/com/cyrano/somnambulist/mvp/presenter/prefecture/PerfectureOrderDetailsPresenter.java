/*
 * Holds the state of one credits exchange and sends the exchange request. The goods are fixed at
 * construction, the address may be replaced by the screen, and the balance is kept once loaded.
 * The view reads this state back through the getters. saveAddress swaps the address, and submit
 * uses whatever address is current at the time of the call. loadUserAccount may be called again to
 * refresh the balance.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreObserver;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.CreditGoodsResult;
import com.cyrano.somnambulist.function.bean.Goods;
import com.cyrano.somnambulist.function.bean.StateResult;
import com.cyrano.somnambulist.function.bean.UserCreditsAccountInfoResult;
import com.cyrano.somnambulist.mvp.contract.prefecture.PerfectureOrderDetailsContract;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 订单详情: exchanging a credits item for the goods and address of the order the screen is given.
 * Attaching the view shows the goods, then the address, then loads the user's balance (the
 * screen's credit check needs the goods first). A successful exchange hands the server's message
 * to submitSuccess, which the screen shows.
 */
public class PerfectureOrderDetailsPresenter extends BasePresenter<PerfectureOrderDetailsContract.View>
        implements PerfectureOrderDetailsContract.Presenter {

    /**
     * Set once from the order; final, so the goods never change for this presenter.
     */
    private final Goods mGoods;
    /**
     * Starts as the order's address and is replaced by saveAddress; submit reads its address_id.
     */
    private CreditGoodsResult.AddressInfoBean mAddress;
    /**
     * Null until a balance request returns status 100, so getAccountInfo returns null before then.
     */
    private UserCreditsAccountInfoResult.UserCreditsAccountInfoBean mAccountInfo;

    public PerfectureOrderDetailsPresenter(CreditGoodsResult order) {
        mGoods = order.getGoods_detial_info();
        mAddress = order.getAddressInfo();
    }

    @Override
    public void attachView(PerfectureOrderDetailsContract.View view) {
        super.attachView(view);
        // Uses the view argument directly, before any response could arrive; the two updateView
        // calls are overloads chosen by argument type.
        view.updateView(mGoods);
        view.updateView(mAddress);
        loadUserAccount();
    }

    @Override
    public Goods getGoods() {
        return mGoods;
    }

    @Override
    public CreditGoodsResult.AddressInfoBean getAddress() {
        return mAddress;
    }

    @Override
    public UserCreditsAccountInfoResult.UserCreditsAccountInfoBean getAccountInfo() {
        return mAccountInfo;
    }

    @Override
    public void loadUserAccount() {
        // Only onNext is overridden, so a failed balance request leaves mAccountInfo as it was and
        // shows nothing.
        ApiManager.getPrefectService().getUserAccountInfo(new Gson().toJson(ParamFactory.getUserAccountInfo()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdoreObserver<BaseResponse<UserCreditsAccountInfoResult>>() {
                    @Override
                    public void onNext(BaseResponse<UserCreditsAccountInfoResult> value) {
                        UserCreditsAccountInfoResult result = value.getResult();
                        // A status other than 100 shows the server message and keeps any earlier
                        // mAccountInfo.
                        if (result.getStatus_info().getStatus_code() != 100) {
                            if (mRootView != null) mRootView.showMessage(result.getStatus_info().getStatus_message());
                            return;
                        }
                        // Stored even when the view has been detached, so getAccountInfo reflects
                        // the latest successful answer.
                        mAccountInfo = result.getUser_credits_account_info();
                        if (mRootView != null) mRootView.updateView(mAccountInfo);
                    }
                });
    }

    @Override
    public void saveAddress(CreditGoodsResult.AddressInfoBean address) {
        // Only stored here; nothing is sent until submit.
        mAddress = address;
    }

    @Override
    public void submit() {
        // The request carries only the goods id and the current address id, serialised to JSON by
        // Gson.
        ApiManager.getPrefectService().doExchangeGoods(new Gson().toJson(ParamFactory.getExchangeGoodsParams(
                mGoods.getGoods_id(), mAddress.getAddress_id())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdoreObserver<BaseResponse<StateResult>>() {
                    @Override
                    public void onNext(BaseResponse<StateResult> value) {
                        if (mRootView == null) return;
                        StateResult result = value.getResult();
                        if (result.getStatus_info().getStatus_code() == 100) {
                            mRootView.submitSuccess(result.getStatus_info().getStatus_message());
                        } else {
                            mRootView.showMessage(result.getStatus_info().getStatus_message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first; the view then gets a fixed submit-failure
                        // string instead of the exception text.
                        super.onError(e);
                        if (mRootView != null) {
                            mRootView.showMessage(App.getmContext().getString(R.string.warn_submit_fail));
                        }
                    }
                });
    }
}
