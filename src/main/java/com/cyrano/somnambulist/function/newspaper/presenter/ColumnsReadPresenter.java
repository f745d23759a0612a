/*
 * Loads the list of newspaper pages for the current user, either for the latest issue or for a
 * given past issue, and reports it to the attached view. Both methods build their parameters with
 * the user id from AppInfoManager and pass the stream through IoMainScheduler. They share the same
 * response handling: status code 100 sends the page list to updateColumnsInfo, while any other
 * code or a stream error calls showMessage. The methods differ only in the service call and the
 * parameter factory they use, so any change to the response handling has to be made in both.
 */
package com.cyrano.somnambulist.function.newspaper.presenter;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.newspaper.model.ColumnsReadColumnsResponse;

public class ColumnsReadPresenter extends BasePresenter<ColumnsReadContract.View> {

    public ColumnsReadPresenter(ColumnsReadContract.View rootView) {
        attachView(rootView);
    }

    /**
     * 获取最新版面列表
     */
    public void getNewColumnsInfo(){
        // Takes no issue id; only the user id goes into the parameters.
        ApiManager.getNewspaperService()
                .getColumnsReadNewResult(ParamFactory
                        .getNewsPaperNewParam(AppInfoManager.getUserId()))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<ColumnsReadColumnsResponse>() {
                    @Override
                    public void onNext(ColumnsReadColumnsResponse columnsReadColumnsResponse) {
                        if (columnsReadColumnsResponse.getResult().getStatus_info().getStatus_code() == 100) {
                            mRootView.updateColumnsInfo(columnsReadColumnsResponse.getResult().getPage_list_info());
                        } else {
                            mRootView.showMessage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.showMessage();
                    }
                });
    }

    /**
     * 获取历史版面列表
     */
    public void getColumnsInfo(String pub_date_id){
        // pub_date_id selects the past issue and is passed to the parameter factory together with
        // the user id.
        ApiManager.getNewspaperService()
                .getColumnsReadResult(ParamFactory
                        .getNewsPaperParam(AppInfoManager.getUserId(),pub_date_id))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<ColumnsReadColumnsResponse>() {
                    @Override
                    public void onNext(ColumnsReadColumnsResponse columnsReadColumnsResponse) {
                        if (columnsReadColumnsResponse.getResult().getStatus_info().getStatus_code() == 100) {
                            mRootView.updateColumnsInfo(columnsReadColumnsResponse.getResult().getPage_list_info());
                        } else {
                            mRootView.showMessage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.showMessage();
                    }
                });
    }
}
