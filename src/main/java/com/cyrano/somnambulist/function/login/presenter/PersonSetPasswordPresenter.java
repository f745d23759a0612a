/*
 * Sets a password by sending the account, SMS code and new password through the same doSmsLogin
 * request and parameters used for SMS login, then treats a success reply as a login. On status
 * code 100 the returned member info is saved through AppInfoManager before the View is told;
 * otherwise the server's status message goes to loginFailed.
 */
package com.cyrano.somnambulist.function.login.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.cyrano.somnambulist.function.login.model.MemberInfo;
import com.cyrano.somnambulist.function.login.model.PersonLoginResponse;

public class PersonSetPasswordPresenter extends BasePresenter<PersonSetPasswordContract.View> {

    public PersonSetPasswordPresenter(PersonSetPasswordContract.View view) {
        attachView(view);
    }

    public void doPostPassword(String account, String smsCode, String password) {
        ApiManager.getPersonService().doSmsLogin(ParamFactory.doMsmLoginParam(account, smsCode, password))
                .compose(new IoMainScheduler<PersonLoginResponse>())
                .subscribe(new AdoreSubscriber<PersonLoginResponse>() {
                    @Override
                    public void onNext(PersonLoginResponse response) {
                        // Unlike the login presenter, no authentication or config requests follow
                        // the save, and the View is not checked for null before use.
                        StatusInfo status_info = response.getResult().getStatus_info();
                        //前面成功了，没必要再判断有值没值了
                        if (status_info.getStatus_code() == 100) {
                            MemberInfo memberInfo = response.getResult().getMember_info();
                            AppInfoManager.saveMemberInfo(memberInfo);
                            mRootView.doPostPasswordSuccess();
                            LogUtils.i("保存登录信息成功");
                        } else {
                            mRootView.loginFailed(status_info.getStatus_message());
                        }
                    }
                });
    }
}
