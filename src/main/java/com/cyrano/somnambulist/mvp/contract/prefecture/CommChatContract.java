/*
 * Declares an empty view and an empty presenter typed to that view; neither adds any method.
 */
package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;

public interface CommChatContract {
    interface View extends IBaseView {}
    interface Presenter extends IPresenter<View> {}
}
