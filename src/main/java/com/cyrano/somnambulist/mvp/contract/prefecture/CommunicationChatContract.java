package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;

/**
 * Declares only an empty View. There is no Presenter interface here.
 */
public interface CommunicationChatContract {
    interface View extends IBaseView {}
}
