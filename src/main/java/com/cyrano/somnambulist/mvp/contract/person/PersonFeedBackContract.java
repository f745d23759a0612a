/*
 * The presenter sends feedback text with image files, and the view toggles progress and receives
 * the send outcome.
 */
package com.cyrano.somnambulist.mvp.contract.person;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;

import java.io.File;
import java.util.List;

public interface PersonFeedBackContract {
    interface View extends IBaseView {
        /**
         * Takes a boxed Boolean, so the type itself admits null.
         */
        void showProgress(Boolean b);
        /**
         * needReSend is reported separately from success.
         */
        void sendAdviceResult(boolean success, boolean needReSend, String msg);
    }

    interface Presenter extends IPresenter<View> {
        void sendAdvice(String content, List<File> images);
    }
}
