/*
 * Serves a scan-code reading screen with two independent requests. One turns a scan number into
 * its single scan entry, and the other loads the ad banner list for a column. Each request passes
 * a status-100 result to its own view update and otherwise shows the server's status message. The
 * two may finish in either order, and neither depends on the other.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.AppAdListBean;
import com.cyrano.somnambulist.function.bean.ScanCodeReadListResponse;
import com.cyrano.somnambulist.function.bean.ScanListInfo;
import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.cyrano.somnambulist.function.newspaper.model.AdResponse;
import com.cyrano.somnambulist.mvp.contract.prefecture.ScanCodeReadContract;

import java.util.List;

public class ScanCodeReadPresenter extends BasePresenter<ScanCodeReadContract.View> {

    public ScanCodeReadPresenter(ScanCodeReadContract.View rootView) {
        attachView(rootView);
    }

    /**
     * The reply holds a single ScanListInfo rather than a page of them, and it reaches the view as
     * is, without a null check.
     */
    public void getScanCodeReadList(String scanNumber) {
        String route = ParamFactory.getScanCodeReadList(AppInfoManager.getUserId(), scanNumber);
        ApiManager.getPrefectService().getScanCodeReadList(route).compose(new IoMainScheduler<>()).subscribe(new AdoreSubscriber<ScanCodeReadListResponse>() {
            @Override
            public void onNext(ScanCodeReadListResponse response) {
                ScanCodeReadListResponse.Result result = response.getResult();
                StatusInfo statusInfo = result.getStatus_info();
                if (statusInfo.getStatus_code() == 100) {
                    ScanListInfo scanList = result.getScan_list();
                    mRootView.updateScanListInfo(scanList);
                } else {
                    mRootView.showMessage(statusInfo.getStatus_message());
                }
            }

            @Override
            public void onError(Throwable t) {
                // Network failures show a fixed connection message rather than the exception text.
                mRootView.showMessage("请检查网络连接");
            }
        });
    }

    /**
     * Only onNext is overridden here, so errors from the banner request are left to
     * AdoreSubscriber's own handling.
     */
    public void getBannerInfo(String columnId) {
        ApiManager.getNewspaperService().getCatalogBannerInfo(ParamFactory.getAd(columnId))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<AdResponse>() {
                    @Override
                    public void onNext(AdResponse appAdListResponse) {
                        if (appAdListResponse.getResult().getStatus_info().getStatus_code() == 100) {
                            List<AppAdListBean> app_ad_list = appAdListResponse.getResult().getApp_ad_list();
                            // An empty or missing ad list under a 100 status is treated like a
                            // failure and shows the status message, so the banner is never updated
                            // with an empty list.
                            if (app_ad_list == null || app_ad_list.size() <= 0) {
                                mRootView.showMessage(appAdListResponse.getResult().getStatus_info().getStatus_message());
                                return;
                            }
                            mRootView.updateAdList(app_ad_list);
                        } else {
                            mRootView.showMessage(appAdListResponse.getResult().getStatus_info().getStatus_message());
                        }
                    }

                });
    }
}
