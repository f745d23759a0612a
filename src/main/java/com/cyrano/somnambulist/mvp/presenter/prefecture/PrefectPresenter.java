/*
 * Requests the special-area module list for the current user and uses IoMainScheduler to get the
 * response back on the main thread. It then passes the result to the attached view: the class list
 * on status code 100. Otherwise it sends the server message or the thrown error's message through
 * getDataError, whose flag is true for a thrown error and false for a status failure.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.PrefectModuleResultBean;
import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.cyrano.somnambulist.mvp.contract.prefecture.PrefectContract;

/**
 * 专区模块列表 (specialmodule.app.get)
 */
public class PrefectPresenter extends BasePresenter<PrefectContract.View> implements PrefectContract.Presenter {

    @Override
    public void getPrefectItems() {
        // The only value this request takes is the user id read from AppInfoManager.
        ApiManager.getPrefectService().getPrefectModuleList(ParamFactory.getPrefectModuleListParams(AppInfoManager.getUserId()))
                .compose(new IoMainScheduler<BaseResponse<PrefectModuleResultBean>>())
                .subscribe(new AdoreSubscriber<BaseResponse<PrefectModuleResultBean>>() {
                    @Override
                    public void onNext(BaseResponse<PrefectModuleResultBean> value) {
                        // The view may have detached while the request was running, so with no
                        // view the response is dropped.
                        if (mRootView == null) {
                            return;
                        }
                        StatusInfo status = value.getResult().getStatus_info();
                        // Only status code 100 takes the success branch, and any other code sends
                        // the server message instead.
                        if (status.getStatus_code() == 100) {
                            mRootView.updatePrefectList(value.getResult().getClass_list());
                        } else {
                            mRootView.getDataError(false, status.getStatus_message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request arrives here instead of onNext, and the true flag
                        // separates it from a status failure.
                        if (mRootView != null) {
                            mRootView.getDataError(true, e.getMessage());
                        }
                    }
                });
    }
}
