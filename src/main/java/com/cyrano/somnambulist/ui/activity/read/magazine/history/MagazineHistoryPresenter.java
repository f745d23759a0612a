/*
 * Loads a magazine's history list once, when a view is attached. attachView stores the view weakly
 * and requests the list for the id given at construction. The reply is observed on the main thread
 * and passed to updateView only if it holds a non-empty item list. detachView clears the reference
 * so a late reply is dropped, though the request itself is not cancelled.
 */
package com.cyrano.somnambulist.ui.activity.read.magazine.history;

import com.cyrano.somnambulist.api.provider.DataProvider;
import com.cyrano.somnambulist.api.scheduler.AdoreObserver;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.MagazineHistoryItemsYearResult;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;

public class MagazineHistoryPresenter implements MagazineHistoryContract.Presenter {

    private WeakReference<MagazineHistoryContract.View> mView = null;

    private String magazineId = null;


    public MagazineHistoryPresenter(String magazineId) {
        this.magazineId = magazineId;
    }

    @Override
    public void attachView(MagazineHistoryContract.View view) {
        mView = new WeakReference<>(view);


        DataProvider.getMagazineHistoryList(magazineId).observeOn(AndroidSchedulers.mainThread()).subscribe(new AdoreObserver<BaseResponse<MagazineHistoryItemsYearResult>>() {

            @Override
            public void onNext(BaseResponse<MagazineHistoryItemsYearResult> result) {
                super.onNext(result);
                // A null or empty list produces no update, so the view keeps whatever it already
                // shows.
                if (null != mView && null != mView.get() && null != result && null != result.getResult() && null != result.getResult().getHistory_item_list() && !result.getResult().getHistory_item_list().isEmpty()) {

                    mView.get().updateView(result.getResult().getHistory_item_list());
                }
            }


        });

    }

    @Override
    public void detachView() {


        mView = null;
    }


}
