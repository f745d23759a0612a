/*
 * Requests the set of dates available for history search and passes them to the entry screen's
 * view. A status code of 100 delivers the whole YearMonthDay response through updateSearchTime.
 * Any other code delivers the server's status message through getDateError, and a stream error
 * delivers the exception message through the same call.
 */
package com.cyrano.somnambulist.function.newspaper.presenter;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.datepicker.entity.YearMonthDay;

/**
 * 报纸总的入口
 */
public class NewspaperPresenter extends BasePresenter<NewspaperContract.View> {

    public NewspaperPresenter(NewspaperContract.View rootView) {
        // Attached before getHisItem can be called, because its callbacks use mRootView.
        attachView(rootView);
    }

    /**
     * 获取时间
     */
    public void getHisItem() {
        ApiManager.getNewspaperService()
                .getHisItemTime(ParamFactory.getSearchTimeParams("1", "100"))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<YearMonthDay>() {
                    @Override
                    public void onNext(YearMonthDay yearMonthDay) {
                        if (100 == yearMonthDay.getResult().getStatus_info().getStatus_code()){
                            mRootView.updateSearchTime(yearMonthDay);
                        }else {
                            mRootView.getDateError(yearMonthDay.getResult().getStatus_info().getStatus_message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.getDateError(e.getMessage());
                    }
                });
    }
}
