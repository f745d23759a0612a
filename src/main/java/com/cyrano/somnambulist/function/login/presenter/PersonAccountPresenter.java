/*
 * Runs the account-management requests for one attached view: sending an SMS code, binding a
 * phone, changing the password, reloading app config and checking a Tencent captcha ticket. Each
 * method builds its parameters with ParamFactory, sends them through ApiManager and applies
 * IoMainScheduler. It then reads a status code in which 100 means success. Results reach the view
 * as a success callback or as showErrorMessage with the server's message, except in getAppConfig,
 * which only writes to AppInfoManager. doBindPhone and doUpdatePassword take the current user id
 * from AppInfoManager.
 */
package com.cyrano.somnambulist.function.login.presenter;

import android.annotation.SuppressLint;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.AppCompanyInfo;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.BaseResult;
import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.cyrano.somnambulist.function.bean.UpdatePasswordResponse;
import com.cyrano.somnambulist.function.loading.model.AppBaseInfo;
import com.cyrano.somnambulist.function.loading.model.AppConfigInfo;
import com.cyrano.somnambulist.function.loading.model.AppSelfResourceConfigInfo;
import com.cyrano.somnambulist.function.loading.model.ConfigResponse;
import com.cyrano.somnambulist.function.login.model.MemberInfo;
import com.cyrano.somnambulist.function.login.model.SendSmsResponse;
import com.cyrano.somnambulist.tencentCheck.bean.TencentCheckResult;

/**
 * Holds no fields of its own; state lives in mRootView from BasePresenter and in AppInfoManager.
 */
public class PersonAccountPresenter extends BasePresenter<PersonAccountContract.View> {

    public PersonAccountPresenter(PersonAccountContract.View view) {
        // The view is attached at construction, before any request can answer.
        attachView(view);
    }

    /**
     * 检查并获取手机验证码
     *
     * @param phone 手机号码
     */
    public void checkAndGetSmsCode(String phone) {
        // Only the status is read from the response. Success goes to sendMSMCodeSuccess with no
        // data from the body.
        ApiManager.getPersonService()
                .checkAndGetSmsCode(ParamFactory.checkAndGetSmsCode(phone))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<SendSmsResponse>() {
                    @Override
                    public void onNext(SendSmsResponse response) {
                        // For example, status 100 calls sendMSMCodeSuccess, while any other code
                        // passes its status_message to showErrorMessage.
                        boolean isSuccess = response.getResult().getStatus_info().getStatus_code() == 100;
                        if (isSuccess) {
                            mRootView.sendMSMCodeSuccess();
                        } else {
                            mRootView.showErrorMessage(response.getResult().getStatus_info().getStatus_message());
                        }
                    }
                });
    }

    /***
     * 绑定手机号
     * @param phone 手机号
     * @param code 验证码
     */
    public void doBindPhone(final String phone, String code) {
        // The user id comes from the stored login, so the bind applies to the current account.
        String userId = AppInfoManager.getUserId();

        String updateOrBindPhone = ParamFactory.getUpdateOrBindPhone(userId, phone, code);
        ApiManager.getPersonService()
                .doUpdateOrBindPhone(updateOrBindPhone)
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<BaseResponse<BaseResult>>() {
                    @Override
                    public void onNext(BaseResponse<BaseResult> baseResponse) {
                        BaseResult result = baseResponse.getResult();
                        StatusInfo statusInfo = result.getStatus_info();
                        // On 100 the cached member is updated before the view is told, so code
                        // reading AppInfoManager after bindPhoneSuccess sees the new number.
                        if (statusInfo.getStatus_code() == 100) {

                            //更新缓存的手机号
                            MemberInfo memberInfo = AppInfoManager.getMemberInfo();
                            // phone is captured by this callback, which is why the parameter is
                            // final. The cached record is read, changed and written back as a
                            // whole.
                            memberInfo.setMobile(phone);
                            AppInfoManager.saveMemberInfo(memberInfo);
                            mRootView.bindPhoneSuccess();

                        } else {
                            mRootView.showErrorMessage(statusInfo.getStatus_message());
                        }
                    }
                });
    }

    /**
     * 修改密码
     * @param originalPassword 旧密码
     * @param password 新密码
     */
    public void doUpdatePassword(String originalPassword, String password) {
        // Both passwords are passed to ParamFactory as given; nothing here checks them before
        // sending.
        String userId = AppInfoManager.getUserId();
        String params = ParamFactory.getUpdatePassword(userId, originalPassword, password);
        ApiManager.getPersonService()
                .getUpdatePassword(params)
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<UpdatePasswordResponse>() {
                    @Override
                    public void onNext(UpdatePasswordResponse response) {
                        UpdatePasswordResponse.Result result = response.getResult();
                        StatusInfo statusInfo = result.getStatus_info();
                        // Success needs two checks: status 100 and a change_status of 1. A 100
                        // response with change_status 0 still reaches showErrorMessage with the
                        // status message.
                        if (statusInfo.getStatus_code() == 100){
                            UpdatePasswordResponse.Result.ChangePasswordStatus changePasswordStatus = result.getChange_password_status();
                            if (changePasswordStatus.getChange_status() == 1){ // 表示已经成功修改了密码
                                mRootView.doUpdatePasswordSuccess();
                            } else { // 未修改密码
                                mRootView.showErrorMessage(statusInfo.getStatus_message());
                            }
                        } else {
                            mRootView.showErrorMessage(statusInfo.getStatus_message());
                        }
                    }
                });
    }

    /**
     * Same config fetch and save as in LoadingPresenter, without the log line. Nothing is reported
     * to the view.
     */
    @SuppressLint("MissingPermission")
    public void getAppConfig(){
        ApiManager.getPersonService()
                .getAppConfig(ParamFactory.getAppConfig())
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<ConfigResponse>() {
                    @Override
                    public void onNext(ConfigResponse response) {
                        // A code other than 100 leaves the saved config untouched.
                        if (response.getResult().getStatusInfo().getStatus_code() == 100){
                            AppBaseInfo baseInfo = response.getResult().getAppBaseInfo();
                            AppConfigInfo configInfo = response.getResult().getAppConfigInfo();
                            AppSelfResourceConfigInfo resourceConfigInfo = response.getResult().getAppSelfResourceConfigInfo();
                            AppCompanyInfo companyInfo = response.getResult().getAppCompanyInfo();
                            AppInfoManager.saveAppBaseInfo(baseInfo);
                            AppInfoManager.saveAppConfigInfo(configInfo);
                            AppInfoManager.saveAppCompanyInfo(companyInfo);
                            AppInfoManager.saveAppSelfResourceConfigInfo(resourceConfigInfo);
                        }
                    }
                });

    }

    /**
     * 腾讯图片验证码
     */
    public void tencentCheck(String ticket, String randStr) {
        // Sends through the separate Tencent check service rather than the person service.
        ApiManager.getTencentCheckService().checkToServices(ParamFactory.getTencentCheckParams(ticket, randStr))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<TencentCheckResult>() {
                    @Override
                    public void onNext(TencentCheckResult result) {
                        // The superclass handler runs before the view check, so AdoreSubscriber's
                        // own handling still happens when the view is gone.
                        super.onNext(result);
                        // Returns early when no view is attached, so no callback is made on a null
                        // view.
                        if (mRootView == null) {
                            return;
                        }
                        // Each level is null-checked. A missing result or status object is
                        // reported as a failure with the generic retry text, the same as a request
                        // error.
                        if (result != null && result.getResult() != null && result.getResult().getStatusInfo() != null) {
                            TencentCheckResult.ResultBean.StatusInfoBean statusInfo = result.getResult().getStatusInfo();
                            if (statusInfo.getStatusCode() == 100) {
                                mRootView.tencentCheckResult(true, "success");
                            } else {
                                mRootView.tencentCheckResult(false, statusInfo.getStatusMessage());
                            }
                        } else {
                            mRootView.tencentCheckResult(false, "验证失败，请稍后再试~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mRootView == null) {
                            return;
                        }
                        // Any request error maps to the same failure text used for a malformed
                        // response.
                        mRootView.tencentCheckResult(false, "验证失败，请稍后再试~");
                    }
                });
    }

}
