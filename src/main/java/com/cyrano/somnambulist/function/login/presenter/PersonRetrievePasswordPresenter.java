/*
 * Handles password recovery: it checks whether a phone number is registered, requests an SMS code
 * and resets the password with that code. Each outcome is reported to the View that BasePresenter
 * holds as mRootView. Each method sends one request through ApiManager's person service and runs
 * it with IoMainScheduler. A status code of 100 is needed first, then a second flag in the payload
 * decides the result. A failed request passes the throwable's message to showErrorMessage.
 */
package com.cyrano.somnambulist.function.login.presenter;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.login.model.PersonCheckPhoneResponse;
import com.cyrano.somnambulist.function.login.model.PersonSmsCodeResponse;
import com.cyrano.somnambulist.function.login.model.ResetPasswordResponse;
import com.cyrano.somnambulist.function.login.model.SendSmsResponse;

public class PersonRetrievePasswordPresenter extends BasePresenter<PersonRetrievePasswordContract.View> {

   public PersonRetrievePasswordPresenter(PersonRetrievePasswordContract.View view) {
        // The View is attached here through BasePresenter's attachView, so there is no separate
        // attach step before requests are made.
        attachView(view);
    }

    /**
     * 验证手机号码是否注册，如果注册则发送短信验证码
     *
     * @param phoneNum
     */
    public void checkAndGetSmsCode(String phoneNum) {
        //判断是否注册
        ApiManager.getPersonService().checkAndGetSmsCode(ParamFactory.checkAndGetSmsCode(phoneNum))
                .compose(new IoMainScheduler<SendSmsResponse>())
                .subscribe(new AdoreSubscriber<SendSmsResponse>() {
                    @Override
                    public void onNext(SendSmsResponse response) {
                        SendSmsResponse.ResultBean resultBean = response.getResult();
                        // With code 100, an is_register of 1 reports sendMSMCodeSuccess and any
                        // other value reports phoneNotRegister; with a non-100 code, the server's
                        // status message is shown.
                        if (resultBean.getStatus_info().getStatus_code() == 100) {
                            //该手机号已注册，则发送短信验证码
                            if (resultBean.getSms_send_info().getIs_register()==1) {
                                mRootView.sendMSMCodeSuccess();
                            } else {
                                mRootView.phoneNotRegister();
                            }
                        } else {
                            mRootView.showErrorMessage(response.getResult().getStatus_info().getStatus_message());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Shows the raw throwable message; Throwable.getMessage can return null.
                        mRootView.showErrorMessage(e.getMessage());
                    }
                });
    }
    /**
     * 验证是否注册
     *
     * @param phoneNum
     */
    public void checkPhoneNumRegister(String phoneNum) {
        // Calls the checkPhoneNumRegister endpoint with its own parameters from
        // getCheckPhoneNumParams, apart from the combined check-and-send call above.
        ApiManager.getPersonService().checkPhoneNumRegister(ParamFactory.getCheckPhoneNumParams(phoneNum))
                .compose(new IoMainScheduler<PersonCheckPhoneResponse>())
                .subscribe(new AdoreSubscriber<PersonCheckPhoneResponse>() {
                    @Override
                    public void onNext(PersonCheckPhoneResponse response) {
                        PersonCheckPhoneResponse.Result result = response.getResult();
                        if (result.getStatusInfo().getStatusCode() == 100) {
                            // With code 100, only a nonzero mobilenum status reaches the View, as
                            // phoneNotRegister; a status of 0 triggers no callback at all.
                            if (result.getMobilenumInfo().getMobilenumStatus() != 0) {
                                mRootView.phoneNotRegister();
                            }
                        } else {
                            // Any non-100 code shows a fixed failure text rather than the server's
                            // message.
                            mRootView.showErrorMessage("检查用户手机号是否注册失败");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        mRootView.showErrorMessage(e.getMessage());
                    }
                });
    }
    /**
     * 获取短信验证码
     *
     * @param phoneNum
     */
    public void getMSMCode(String phoneNum) {
        ApiManager.getPersonService().getSMSCode(ParamFactory.getSmsCodeParams(phoneNum))
                .compose(new IoMainScheduler<PersonSmsCodeResponse>())
                .subscribe(new AdoreSubscriber<PersonSmsCodeResponse>() {
                    @Override
                    public void onNext(PersonSmsCodeResponse response) {
                       PersonSmsCodeResponse.Result result = response.getResult();
                        if (result.getStatusInfo().getStatus_code() == 100) {
                            // Success needs both code 100 and an SMS send status of 1. A send
                            // status other than 1 and a non-100 code both show the status message,
                            // so the View gets the same call for either case.
                            if (result.getSmsSendInfo().getSmsSendStatus()==1) {
                                mRootView.sendMSMCodeSuccess();
                            } else {
                                mRootView.showErrorMessage(result.getStatusInfo().getStatus_message());
                            }
                        } else {
                            mRootView.showErrorMessage(result.getStatusInfo().getStatus_message());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        mRootView.showErrorMessage(e.getMessage());
                    }
                });
    }
    /**
     * 通过短信验证码重置密码
     *
     * @param phoneNum
     */
    public void doResetPassword(String phoneNum, String smsCode, String password) {
        ApiManager.getPersonService().doResetPassword(ParamFactory.getResetPasswordParams(phoneNum, smsCode, password))
                .compose(new IoMainScheduler<ResetPasswordResponse>())
                .subscribe(new AdoreSubscriber<ResetPasswordResponse>() {
                    @Override
                    public void onNext(ResetPasswordResponse response) {
                        ResetPasswordResponse.Result result = response.getResult();
                        if (result.getStatusInfo().getStatus_code() == 100) {
                            // The reset counts as done only when the code is 100 and the change
                            // status is 1; either failure shows the server's status message.
                            if (result.getFindPasswordStatus().getChangeStatus()==1) {
                                mRootView.updateSuccess();
                            } else {
                                mRootView.showErrorMessage(result.getStatusInfo().getStatus_message());
                            }
                        } else {
                            mRootView.showErrorMessage(response.getResult().getStatusInfo().getStatus_message());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        mRootView.showErrorMessage(e.getMessage());
                    }
                });
    }
}
