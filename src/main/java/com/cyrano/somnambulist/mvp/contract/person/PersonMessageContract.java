/*
 * The presenter pages through messages and marks one as read, and the view receives the message
 * list, page info separately, animation stop and errors.
 */
package com.cyrano.somnambulist.mvp.contract.person;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.PersonMessageListBean;

import java.util.List;

public interface PersonMessageContract {
    interface View extends IBaseView {
        /**
         * Receives only the list; paging details arrive in a separate updatePageInfo call.
         */
        void updateMessage(List<PersonMessageListBean.UserSysmessageListBean> messageListBeans);
        void updatePageInfo(PageInfo pageInfo);
        void closeAnimation();
        void getDataError(boolean isNetworkError, String msg);
    }
    interface Presenter extends IPresenter<PersonMessageContract.View> {
        /**
         * Takes a count first and then a page index, both ints, so swapping them still compiles.
         */
        void getMessageList(int showNum, int pageIndex);

        void readMessage(String userSysMessageId);
    }
}
