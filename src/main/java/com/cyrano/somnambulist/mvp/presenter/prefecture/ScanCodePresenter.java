/*
 * Loads one page of the user's scan-code list and hands it to the view with its paging info. On
 * both success and error paths the view's refresh is finished before anything else, so the refresh
 * state ends whatever the outcome, unless the view reference is already null.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.ScanCodeListResponse;
import com.cyrano.somnambulist.function.bean.ScanListInfo;
import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.cyrano.somnambulist.mvp.contract.prefecture.ScanCodeContract;

import java.util.List;

public class ScanCodePresenter extends BasePresenter<ScanCodeContract.View> implements ScanCodeContract.Presenter {

    public ScanCodePresenter(ScanCodeContract.View rootView) {
        attachView(rootView);
    }

    @Override
    public void getScanCodeList(int pageNum) {
        // The page number is sent as its decimal string, e.g. page 3 becomes "3".
        String route = ParamFactory.getScanCodeList(AppInfoManager.getUserId(), String.valueOf(pageNum));
        ApiManager.getPrefectService().getScanCodeList(route).compose(new IoMainScheduler<>()).subscribe(new AdoreSubscriber<ScanCodeListResponse>() {
            @Override
            public void onNext(ScanCodeListResponse response) {
                // With no view there is nothing to update or finish, so the reply is dropped.
                if (mRootView == null) {
                    return;
                }
                mRootView.finishRefresh();

                ScanCodeListResponse.Result result = response.getResult();
                StatusInfo statusInfo = result.getStatus_info();
                if (statusInfo.getStatus_code() == 100) {
                    List<ScanListInfo> scanList = result.getScan_list();
                    PageInfo pageInfo = result.getPage_info();
                    // A 100 status with a missing list or page info ends silently once the refresh
                    // has finished; no message is shown.
                    if (scanList == null || pageInfo == null) {
                        return;
                    }
                    mRootView.updateScanListInfo(scanList, pageInfo);
                } else {
                    mRootView.showMessage(statusInfo.getStatus_message());
                }
            }

            @Override
            public void onError(Throwable t) {
                if (mRootView == null) {
                    return;
                }
                mRootView.finishRefresh();
                // Any error shows a fixed network-check message, not the exception text.
                mRootView.showMessage("请检查网络连接");
            }
        });
    }
}
