/*
 * Drives the login screen: it requests SMS codes, runs account/password and SMS-code logins,
 * checks a Tencent captcha ticket, and reports each outcome to the attached View. Every request
 * goes through an ApiManager service, runs with IoMainScheduler and is handled in an
 * AdoreSubscriber callback, where a status code of 100 counts as success. On a successful login
 * the member info is saved through AppInfoManager first. Authentication info and app config are
 * then requested, and the View is told of success without waiting for those two replies. The View
 * reference is shared state set by attachView and cleared by detachView, so callbacks that report
 * to it check it for null first.
 */
package com.cyrano.somnambulist.function.login.presenter;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.LogUtils;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.AppCompanyInfo;
import com.cyrano.somnambulist.function.bean.AuthenticationInfoBean;
import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.cyrano.somnambulist.function.loading.model.AppBaseInfo;
import com.cyrano.somnambulist.function.loading.model.AppConfigInfo;
import com.cyrano.somnambulist.function.loading.model.AppSelfResourceConfigInfo;
import com.cyrano.somnambulist.function.loading.model.ConfigResponse;
import com.cyrano.somnambulist.function.login.model.MemberInfo;
import com.cyrano.somnambulist.function.login.model.PersonLoginResponse;
import com.cyrano.somnambulist.function.login.model.SendSmsResponse;
import com.cyrano.somnambulist.tencentCheck.bean.TencentCheckResult;

/**
 * 描述：登录Presenter层
 */

public class PersonLoginPresenter implements PersonLoginContract.Presenter {

    /**
     * Null means no screen is listening, and each callback that reports to the View skips the
     * report in that case.
     */
    private PersonLoginContract.View mView = null;//登录View

    @Override
    public void attachView(PersonLoginContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Clearing the reference lets replies still in flight finish without reaching a detached
        // screen; requests already sent are not cancelled here.
        mView = null;
    }


    /**
     * 通知View验证码已获取，并告知该手机号是否已注册
     *
     * @param phone
     */
    public void notifyCodeSent(String phone,int isRegister)
    {
        // Guarded because the reply can arrive after detachView has cleared the View.
        if(mView != null)
            mView.getCodeSuccess(isRegister);
    }

    /**
     * 检查并发送短信验证码接口
     *
     * @param phoneNum
     */
    public void checkAndGetSmsCode(final String phoneNum) {
        // phoneNum is final so the anonymous callback can pass it on to notifyCodeSent.
        ApiManager.getPersonService().checkAndGetSmsCode(ParamFactory.checkAndGetSmsCode(phoneNum))
                .compose(new IoMainScheduler<SendSmsResponse>()).subscribe(
                new AdoreSubscriber<SendSmsResponse>() {
                    @Override
                    public void onNext(SendSmsResponse response) {
                        SendSmsResponse.ResultBean resultBean = response.getResult();
                        // On code 100 the is_register flag from sms_send_info goes to the View
                        // through notifyCodeSent; any other code shows the server's own status
                        // message through loginFailedForCode.
                        if (resultBean.getStatus_info().getStatus_code() == 100) {
                            int isRegister = resultBean.getSms_send_info().getIs_register();
                            notifyCodeSent(phoneNum, isRegister);
                        } else {
                            if (mView != null)
                                mView.loginFailedForCode(response.getResult().getStatus_info().getStatus_message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows a fixed network-error text rather than any server
                        // message.
                        if(mView != null)
                            mView.loginFailed("网络异常，请您稍候重试！");
                    }
                });
    }

    /**
     * 实现Presenter接口登录方法，可提供给View层调用
     *
     * @param account
     * @param password
     */
    @Override
    public void doAccountPasswordLogin(String account, String password) {
        // Account and password go through the same doSmsLogin service call as the SMS login, with
        // parameters from accountPasswordParam instead of doMsmLoginParam.
        ApiManager.getPersonService().doSmsLogin(ParamFactory.accountPasswordParam(account, password))
                .compose(new IoMainScheduler<PersonLoginResponse>())
                .subscribe(new AdoreSubscriber<PersonLoginResponse>() {
                    @Override
                    public void onNext(PersonLoginResponse response) {
                        // The status is read before the View check, but member info is saved only
                        // when a View is attached, so a reply that arrives after detachView stores
                        // nothing.
                        StatusInfo status_info = response.getResult().getStatus_info();
                        if (mView != null) {
                            //前面成功了，没必要再判断有值没值了
                            if (status_info.getStatus_code() == 100) {
                                // Saving comes first so that whatever saveMemberInfo stores is in
                                // place when getAuthenticationInfo reads the login state and user
                                // id back from the person shared preferences.
                                MemberInfo memberInfo = response.getResult().getMember_info();
                                AppInfoManager.saveMemberInfo(memberInfo);
                                getAuthenticationInfo();
                                getAppConfig();
                                mView.loginSuccess();
                                LogUtils.i("保存登录信息成功");
                            } else {
                                // Every non-100 code is shown as an account/password mismatch,
                                // whatever message the server sent.
                                mView.loginFailed("账号和密码不匹配，请重新输入");
                            }
                        }
                    }
                });
    }

    /**
     * 短信验证码登录方法，可提供给View层调用
     *
     * @param phone
     * @param code
     * @param password
     */
    public void doSmsLogin(final String phone, String code, String password) {
        // Uses the same endpoint and success steps as doAccountPasswordLogin; only the parameters
        // and the failure message differ.
        ApiManager.getPersonService().doSmsLogin(ParamFactory.doMsmLoginParam(phone, code, password))
                .compose(new IoMainScheduler<PersonLoginResponse>())
                .subscribe(new AdoreSubscriber<PersonLoginResponse>() {
                    @Override
                    public void onNext(PersonLoginResponse response) {
                        StatusInfo status_info = response.getResult().getStatus_info();
                        if (mView != null) {
                            MemberInfo memberInfo = response.getResult().getMember_info();
                            if (status_info.getStatus_code() == 100) {
                                AppInfoManager.saveMemberInfo(memberInfo);
                                getAuthenticationInfo();
                                getAppConfig();
                                mView.loginSuccess();
                                LogUtils.i("保存登录信息成功");
                            } else {
                                // A non-100 code goes to loginFailedForCode with a fixed
                                // wrong-code text, not the server's message.
                                mView.loginFailedForCode("您输入的验证码有误,请重新输入");
                            }
                        }
                    }
                });
    }

    /**
     * 获取认证信息
     */
    private void getAuthenticationInfo() {
        //登录成功才调用该接口
        if (!AppInfoManager.getPersonSharedPreferences().getLoginState()) {
            // Skips the request when the stored login state is false, so nothing is fetched before
            // a login has been recorded.
            return;
        }
        String userId = AppInfoManager.getPersonSharedPreferences().getUserId();
        ApiManager.getPersonService().getAuthenticationInfo(ParamFactory.getAuthenticationInfoParams(userId))
                .compose(new IoMainScheduler<AuthenticationInfoBean>())
                .subscribe(new AdoreSubscriber<AuthenticationInfoBean>() {
                    @Override
                    public void onNext(AuthenticationInfoBean authenticationInfoBean) {
                        if (authenticationInfoBean.getResult().getStatus_info().getStatus_code() == 100) {
                            // Only on code 100 is user_auth_info stored, under the key
                            // "AuthenticationInfoBean". Other codes leave any earlier stored value
                            // as it was and report nothing to the View.
                            AppInfoManager.getPersonSharedPreferences().putData("AuthenticationInfoBean", authenticationInfoBean.getResult().getUser_auth_info());
                        }
                    }
                });
    }

    /**
     * 腾讯验证码验证接口
     *
     * @param ticket
     * @param randStr
     */
    @Override
    public void tencentCheck(String ticket, String randStr) {
        // Sends the captcha ticket and random string for checking and reports a pass/fail flag
        // plus a message to the View.
        ApiManager.getTencentCheckService().checkToServices(ParamFactory.getTencentCheckParams(ticket, randStr))
                .compose(new IoMainScheduler<TencentCheckResult>())
                .subscribe(new AdoreSubscriber<TencentCheckResult>() {
                    @Override
                    public void onNext(TencentCheckResult obj) {
                        // The base AdoreSubscriber handling runs before the View null check, so it
                        // happens even with no screen attached.
                        super.onNext(obj);
                        if (mView == null) {
                            return;
                        }
                        // A missing response, result or status info counts as a failed check with
                        // a fixed retry message instead of throwing.
                        if (obj == null || obj.getResult() == null || obj.getResult().getStatusInfo() == null) {
                            mView.tencentCheckResult(false, "验证失败，请稍后再试~");
                            return;
                        }
                        TencentCheckResult.ResultBean.StatusInfoBean statusInfo = obj.getResult().getStatusInfo();
                        // Code 100 passes with the message "success"; any other code fails with
                        // the server's status message.
                        if (statusInfo.getStatusCode() == 100) {
                            mView.tencentCheckResult(true, "success");
                        } else {
                            mView.tencentCheckResult(false, statusInfo.getStatusMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        // A request error reports the same failed result and fixed message as a
                        // malformed reply.
                        mView.tencentCheckResult(false, "验证失败，请稍后再试~");
                    }
                });
    }

    /**
     * 获取APP配置信息接口
     */
    @SuppressLint("MissingPermission")
    public void getAppConfig() {
        // Never touches the View, so it behaves the same whether or not a screen is attached.
        ApiManager.getPersonService().getAppConfig(ParamFactory.getAppConfig())
                .compose(new IoMainScheduler<ConfigResponse>())
                .subscribe(new AdoreSubscriber<ConfigResponse>() {
                    @Override
                    public void onNext(ConfigResponse response) {
                        if (response.getResult().getStatusInfo().getStatus_code() == 100) {
                            AppBaseInfo appBaseInfo = response.getResult().getAppBaseInfo();
                            AppConfigInfo appConfigInfo = response.getResult().getAppConfigInfo();
                            AppSelfResourceConfigInfo appSelfResourceConfigInfo = response.getResult().getAppSelfResourceConfigInfo();
                            AppCompanyInfo appCompanyInfo = response.getResult().getAppCompanyInfo();
                            // The four config parts are saved one after another; a non-100 status
                            // skips all four saves, leaving earlier values untouched.
                            AppInfoManager.saveAppBaseInfo(appBaseInfo);
                            AppInfoManager.saveAppConfigInfo(appConfigInfo);
                            AppInfoManager.saveAppCompanyInfo(appCompanyInfo);
                            AppInfoManager.saveAppSelfResourceConfigInfo(appSelfResourceConfigInfo);
                        }
                    }
                });
    }
}
