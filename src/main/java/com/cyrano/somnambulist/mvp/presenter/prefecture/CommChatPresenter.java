/*
 * Only attaches the given view at construction and issues no requests of its own.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.mvp.contract.prefecture.CommChatContract;

public class CommChatPresenter extends BasePresenter<CommChatContract.View> {

    public CommChatPresenter(CommChatContract.View mView) {
        attachView(mView);
    }
}
