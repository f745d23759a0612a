/*
 * Loads a credits-redeemable item together with the user's usable credits, then places an order
 * for that item. attachView keeps the view weakly and, if an item was given, sends the
 * account-info and item-detail requests together. zip merges the two replies so the view gets one
 * update with both the balance and the item details. The merge also copies the server's usable
 * stock onto the held item, and submit later copies that stock onto the order result. The stock
 * shown after an order therefore comes from attachView's last merge. Every callback checks that
 * the weak view is still alive, so replies that arrive after detachView are dropped.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.provider.DataProvider;
import com.cyrano.somnambulist.api.scheduler.AdoreObserver;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.CreditGoodsResult;
import com.cyrano.somnambulist.function.bean.Goods;
import com.cyrano.somnambulist.function.bean.UserCreditsAccountInfoResult;
import com.cyrano.somnambulist.mvp.contract.prefecture.PrefectureCommodityDetailsContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class PrefectureCommodityDetailsPresenter implements PrefectureCommodityDetailsContract.Presenter {

    /**
     * Held weakly so the presenter does not keep a finished view reachable; it is null before
     * attachView and after detachView, and every callback checks both the reference and its
     * target.
     */
    private WeakReference<PrefectureCommodityDetailsContract.View> mView = null;
    /**
     * The item passed in by the caller: both request flows read its id, and the zip function
     * writes the server's usable stock into it.
     */
    private Goods mGoods = null;

    public PrefectureCommodityDetailsPresenter(Goods mGoods) {
        this.mGoods = mGoods;
    }

    @Override
    public void attachView(PrefectureCommodityDetailsContract.View view) {
        mView = new WeakReference<>(view);

        // With no item there is nothing to request, so the view is stored but never updated by
        // this call.
        if (mGoods == null) {
            return;
        }

        Gson gson1 = new Gson();
        Observable<BaseResponse<UserCreditsAccountInfoResult>> accountInfoObservable = ApiManager.getPrefectService().getUserAccountInfo(gson1.toJson(ParamFactory.getUserAccountInfo()));

        Gson gson2 = new Gson();
        Observable<BaseResponse<CreditGoodsResult>> goodsInfoObservable = ApiManager.getPrefectService().getCreditGoodsInfo(gson2.toJson(ParamFactory.getGoodsDetail(mGoods.getGoods_id())));

        // zip waits for one reply from each request and pairs them. If either request errors, the
        // combined stream errors and onError shows the load-failure message instead of a
        // half-filled screen.
        Observable.zip(accountInfoObservable, goodsInfoObservable, new BiFunction<BaseResponse<UserCreditsAccountInfoResult>, BaseResponse<CreditGoodsResult>, BaseResponse<UserCreditsAccountInfoResult>>() {
            @Override
            public BaseResponse<UserCreditsAccountInfoResult> apply(BaseResponse<UserCreditsAccountInfoResult> userCreditsAccountInfoResultBaseResponse, BaseResponse<CreditGoodsResult> CreditGoodsInfoResultBaseResponse) throws Exception {
                // The item details are attached only when every level of both replies is non-null.
                // Otherwise the account reply passes through unchanged, its goods stays unset, and
                // onNext reports the load failure.
                if (userCreditsAccountInfoResultBaseResponse != null && userCreditsAccountInfoResultBaseResponse.getResult() != null && userCreditsAccountInfoResultBaseResponse.getResult().getUser_credits_account_info() != null
                        && CreditGoodsInfoResultBaseResponse != null && CreditGoodsInfoResultBaseResponse.getResult() != null && CreditGoodsInfoResultBaseResponse.getResult().getGoods_detial_info() != null) {
                    if (mGoods != null) {
                        // Attaching the item details to the account info lets a single response
                        // object carry both results to onNext.
                        userCreditsAccountInfoResultBaseResponse.getResult().getUser_credits_account_info().setGoods(CreditGoodsInfoResultBaseResponse.getResult().getGoods_detial_info());
                        mGoods.setGoods_usable_stock(CreditGoodsInfoResultBaseResponse.getResult().getGoods_detial_info().getGoods_usable_stock());
                    }
                }

                return userCreditsAccountInfoResultBaseResponse;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AdoreObserver<BaseResponse<UserCreditsAccountInfoResult>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(BaseResponse<UserCreditsAccountInfoResult> result) {
                super.onNext(result);
                if (mView != null && mView.get() != null) {
                    if (result == null || result.getResult() == null || result.getResult().getStatus_info() == null) {
                        mView.get().showMessage(App.getmContext().getString(R.string.warn_get_content_fail));
                        return;
                    }

                    // Compares against the app's success_code integer resource; any other status
                    // shows the server's own status message.
                    if (App.getmContext().getResources().getInteger(R.integer.success_code) == result.getResult().getStatus_info().getStatus_code()) {
                        if (result.getResult().getUser_credits_account_info() == null || result.getResult().getUser_credits_account_info().getGoods() == null) {
                            mView.get().showMessage(App.getmContext().getString(R.string.warn_get_content_fail));
                            return;
                        }
                        // The usable-credits string is parsed as a double, e.g. "120.5" gives
                        // 120.5. Non-numeric text makes parseDouble throw NumberFormatException at
                        // this point.
                        mView.get().updateView(Double.parseDouble(result.getResult().getUser_credits_account_info().getUsable_credits()), result.getResult().getUser_credits_account_info().getGoods());

                    } else {
                        mView.get().showMessage(result.getResult().getStatus_info().getStatus_message());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null && mView.get() != null) {
                    mView.get().showMessage(App.getmContext().getString(R.string.warn_get_content_fail));
                }
            }
        });
    }

    @Override
    public void detachView() {
        // Clearing and nulling the reference makes the liveness checks in pending callbacks fail,
        // so late replies are ignored.
        if (mView != null) {
            mView.clear();
            mView = null;
        }
    }

    @Override
    public void submit() {
        // An order needs an item with a non-empty id; without one, the view only gets the generic
        // load-failure message and no request is sent.
        if (mGoods != null && !TextUtils.isEmpty(mGoods.getGoods_id())) {
            DataProvider.getUserCreditsGoodsOrder(mGoods.getGoods_id()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AdoreObserver<BaseResponse<CreditGoodsResult>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                }

                @Override
                public void onNext(BaseResponse<CreditGoodsResult> result) {
                    super.onNext(result);
                    if (mView != null && mView.get() != null) {
                        if (result == null || result.getResult() == null || result.getResult().getStatus_info() == null) {
                            mView.get().showMessage(App.getmContext().getString(R.string.warn_submit_fail));
                            return;
                        }
                        if (App.getmContext().getResources().getInteger(R.integer.success_code) == result.getResult().getStatus_info().getStatus_code()) {

                            // The order reply's item takes the stock value saved on mGoods during
                            // attachView's merge, so the order screen shows that figure rather
                            // than the one in the order reply.
                            if (result.getResult().getGoods_detial_info() != null && mGoods != null) {
                                result.getResult().getGoods_detial_info().setGoods_usable_stock(mGoods.getGoods_usable_stock());
                            }
                            mView.get().goOrderDetailsActivity(result.getResult());
                        } else {
                            mView.get().showMessage(result.getResult().getStatus_info().getStatus_message());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (mView != null && mView.get() != null) {
                        mView.get().showMessage(App.getmContext().getString(R.string.warn_submit_fail));
                    }
                }
            });
        } else {
            if (mView != null && mView.get() != null) {
                mView.get().showMessage(App.getmContext().getString(R.string.warn_get_content_fail));
            }
        }
    }
}
