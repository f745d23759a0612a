/*
 * Runs two requests through the person service and hands each result to the attached view. The
 * version check sends the app's version name and passes the whole response to getUpdateDialog; the
 * alert lookup sends the user id and passes only the alert info.
 */
package com.cyrano.somnambulist.mvp.presenter;

import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.AlertInfoBean;
import com.cyrano.somnambulist.function.bean.AlertInfoResponse;
import com.cyrano.somnambulist.function.bean.VersionResponse;
import com.cyrano.somnambulist.mvp.contract.MainContract;

public class MainPresenter extends BasePresenter<MainContract.View> {
    /**
     * Attaches the view at once, so mRootView is set before either request method can be called.
     */
    public MainPresenter(com.cyrano.somnambulist.mvp.contract.MainContract.View mainView) {
        attachView(mainView);
    }


    /**
     * 版本比较
     */
    public void getModuleAppVersion() {
        System.out.println("版本比较");
        // The response is forwarded without inspecting its status, so any handling of it rests
        // with getUpdateDialog.
        ApiManager.getPersonService()
                .getAppVersionNum(ParamFactory.getModuleAppVersion(AppUtils.getAppVersionName()))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<VersionResponse>() {
                               @Override
                               public void onNext(VersionResponse versionResponse) {
                                   mRootView.getUpdateDialog(versionResponse);
                               }
                           }
                );
    }

    /**
     * 获取提醒信息
     */
    public void AlertInfo() {
        // Logs the full request address with the parameters built by the same ParamFactory call as
        // the request below.
        Log.e("hjpAlertInfo","https://apis.reader.example/open_api/rest6.php?act=module.get.reminder.alert&param="
                        + ParamFactory.getAlertInfo(AppInfoManager.getUserId()));
        ApiManager.getPersonService()
                .getAlertInfo(ParamFactory.getAlertInfo(AppInfoManager.getUserId()))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<AlertInfoResponse>() {
                               @Override
                               public void onNext(AlertInfoResponse response) {
                                   // Only the alert_info part of the result reaches the view; the
                                   // rest of the response is dropped.
                                   AlertInfoBean status_info = response.getResult().getAlert_info();
                                   mRootView.AlertInfo(status_info);
                               }

                           }
                );
    }
}
