/*
 * Drives the splash screen by sending separate network requests. Their results either go into
 * shared app storage or back to the attached view. Every request goes through the person service,
 * applies the IoMainScheduler transformer and treats status code 100 in the result as success.
 * getAppConfig caches four config blocks, getAd chooses between showing the first returned ad and
 * a delayed move to the main screen, and checkUserInfoByToken refreshes the stored member record
 * only when a login state is already saved. The methods share only the context and the attached
 * view, and none needs another to run first.
 */
package com.cyrano.somnambulist.function.loading.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.AppCompanyInfo;
import com.cyrano.somnambulist.function.loading.model.AdResponse;
import com.cyrano.somnambulist.function.loading.model.AppBaseInfo;
import com.cyrano.somnambulist.function.loading.model.AppConfigInfo;
import com.cyrano.somnambulist.function.loading.model.AppSelfResourceConfigInfo;
import com.cyrano.somnambulist.function.loading.model.ConfigResponse;
import com.cyrano.somnambulist.function.loading.model.OpenAppAdInfo;
import com.cyrano.somnambulist.function.login.model.PersonLoginResponse;
import com.cyrano.somnambulist.utils.FhfxUtil;

import java.util.List;

/**
 * Extends BasePresenter, which supplies mRootView once attachView has run. It does not declare
 * LoadingContract.Presenter, so only the methods written here are available to callers.
 */
public class LoadingPresenter extends BasePresenter<LoadingContract.View> {

    /**
     * Kept only so getAd can read the display standard. The Activity is held for as long as this
     * presenter lives.
     */
    private Activity mContext;

    public LoadingPresenter(Activity mContext, LoadingContract.View view){
        this.mContext = mContext;
        // The view is attached in the constructor, so mRootView is set before any request below
        // can answer.
        attachView(view);
    }

    /**
     * 获取用户配置信息
     */

    public void getAppConfig(){
       // This method adds no error handling of its own and tells the view nothing, so the splash
       // flow never waits on the config result.
       ApiManager.getPersonService()
               .getAppConfig(ParamFactory.getAppConfig())
               .compose(new IoMainScheduler<>())
               .subscribe(new AdoreSubscriber<ConfigResponse>() {
                   @Override
                   public void onNext(ConfigResponse response) {
                       // Only status code 100 counts as success. Any other code skips every save
                       // and leaves whatever AppInfoManager already holds untouched.
                       if (response.getResult().getStatusInfo().getStatus_code() == 100){
                           AppBaseInfo baseInfo = response.getResult().getAppBaseInfo();
                           AppConfigInfo configInfo = response.getResult().getAppConfigInfo();
                           AppSelfResourceConfigInfo resourceConfigInfo = response.getResult().getAppSelfResourceConfigInfo();
                           AppCompanyInfo companyInfo = response.getResult().getAppCompanyInfo();
                           // All four blocks are saved from the same response, so they stay
                           // consistent with one another.
                           AppInfoManager.saveAppBaseInfo(baseInfo);
                           AppInfoManager.saveAppConfigInfo(configInfo);
                           AppInfoManager.saveAppCompanyInfo(companyInfo);
                           AppInfoManager.saveAppSelfResourceConfigInfo(resourceConfigInfo);
                           LogUtils.i("保存配置信息成功");
                       }
                   }
               });

    }

    /**
     * 获取启屏广告
     */
    public void getAd(){
        // The display standard from FhfxUtil is passed into the ad request parameters.
        int width = FhfxUtil.getDisplayStandard(mContext);
        ApiManager.getPersonService()
                .getAd(ParamFactory.getOpenAppAd(width))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<AdResponse>() {
                    @Override
                    public void onNext(AdResponse response) {
                        // Every response ends in exactly one view call. A 100 status with a
                        // non-empty list calls showAd. An empty or null list, or any other status
                        // code, calls seekToMainActivityDelay.
                        if (response.getResult().getStatusInfo().getStatus_code() == 100){
                            List<OpenAppAdInfo> adLists = response.getResult().getAdList();
                            if (adLists != null && adLists.size() > 0){
                                // Only index 0 is used; any further ads in the list are ignored.
                                mRootView.showAd(adLists.get(0));
                            }else {
                                mRootView.seekToMainActivityDelay();
                            }

                        }else {
                            mRootView.seekToMainActivityDelay();
                        }
                        // This log line runs on every response, including the non-100 and
                        // empty-list cases.
                        LogUtils.i("请求开机广告成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request failure also falls back to the delayed move, so the splash
                        // screen is not left waiting on the ad.
                        mRootView.seekToMainActivityDelay();

                    }
                });


    }

    /**
     * Refreshes the saved member record from the server for a user already marked as logged in.
     * The view is never called.
     */
    @SuppressLint("MissingPermission")
    public void checkUserInfoByToken() {
        // Returns before any request when no login state is stored, so logged-out users cause no
        // network call.
        boolean isLogin = AppInfoManager.getPersonSharedPreferences().getLoginState();
        if (!isLogin) {
            return;
        }

        String userId = AppInfoManager.getUserId();
        // A fixed device string is sent instead of reading any hardware identifier.
        String device = "unknown";

        ApiManager.getPersonService()
                .checkUserInfoByToken(ParamFactory.getCheckUserInfoParams(userId, device))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<PersonLoginResponse>() {
                    @Override
                    public void onNext(PersonLoginResponse personLoginResponse) {
                        // Only a 100 status replaces the stored MemberInfo; other codes leave the
                        // cached record as it was.
                        if (100 == personLoginResponse.getResult().getStatus_info().getStatus_code()) {
                            //保存MemberInfo
                            AppInfoManager.saveMemberInfo(personLoginResponse.getResult().getMember_info());
                        }
                    }

                    // Errors are swallowed, so a failed check keeps the current cached member and
                    // login state.
                    @Override
                    public void onError(Throwable e) {
                    }

                });

    }

}
