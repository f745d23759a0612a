/*
 * Feeds the person tab two things: a flag for the new-message icon, derived from the first page of
 * messages, and the user's authentication info. Each method checks the login state in the person
 * shared preferences first. Only successful responses reach the view. Neither subscriber overrides
 * onError, so failures stay with AdoreSubscriber's default handling.
 */
package com.cyrano.somnambulist.mvp.presenter.person;

import android.annotation.SuppressLint;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.AuthenticationInfoBean;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.PersonMessageListBean;
import com.cyrano.somnambulist.mvp.contract.person.PersonContract;

/**
 * The person tab: whether the first page of system messages holds an unread one, and the user's
 * authentication info. Nothing is asked while no user is logged in.
 */
public class PersonPresenter extends BasePresenter<PersonContract.View> implements PersonContract.Presenter {

    /**
     * Only the first 20 messages are examined, so an unread message further back does not show the
     * icon.
     */
    private static final int MESSAGE_PAGE_LIMIT = 20;

    @SuppressLint("CheckResult")
    @Override
    public void getMessageInfo() {
        if (!AppInfoManager.getPersonSharedPreferences().getLoginState()) {
            return;
        }
        ApiManager.getPersonService().getPersonMessageList(
                ParamFactory.getPersonMessageListParams(AppInfoManager.getUserId(), 1, MESSAGE_PAGE_LIMIT))
                .compose(new IoMainScheduler<BaseResponse<PersonMessageListBean>>())
                .subscribe(new AdoreSubscriber<BaseResponse<PersonMessageListBean>>() {
                    @Override
                    public void onNext(BaseResponse<PersonMessageListBean> response) {
                        PersonMessageListBean result = response.getResult();
                        // A status other than 100 leaves the icon as it was rather than hiding it.
                        if (mRootView == null || result.getStatus_info().getStatus_code() != 100) return;
                        boolean unread = false;
                        if (result.getUser_sysmessage_list() != null) {
                            for (PersonMessageListBean.UserSysmessageListBean message : result.getUser_sysmessage_list()) {
                                // A message counts as unread only when is_read is exactly "0"; any
                                // other value, null included, counts as read. With flags "1", "0",
                                // "1" the OR turns true at the second and stays true.
                                unread |= "0".equals(message.getIs_read());
                            }
                        }
                        // An empty or null list gives false, so the icon is hidden.
                        mRootView.showNewMessageIcon(unread);
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getAuthenticationInfo() {
        if (!AppInfoManager.getPersonSharedPreferences().getLoginState()) {
            return;
        }
        ApiManager.getPersonService().getAuthenticationInfo(ParamFactory.getAuthenticationInfoParams(AppInfoManager.getUserId()))
                .compose(new IoMainScheduler<AuthenticationInfoBean>())
                .subscribe(new AdoreSubscriber<AuthenticationInfoBean>() {
                    @Override
                    public void onNext(AuthenticationInfoBean bean) {
                        // The info is shown only when the view is attached, the status is 100 and
                        // the auth info is present; any other case does nothing.
                        if (mRootView != null && bean.getResult().getStatus_info().getStatus_code() == 100
                                && bean.getResult().getUser_auth_info() != null) {
                            mRootView.showAuthenticationInfo(bean.getResult().getUser_auth_info());
                        }
                    }
                });
    }
}
