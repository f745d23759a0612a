/*
 * Pairs a view and a presenter for submitting a suggestion. The presenter sends a title, content
 * and a list of files, and the view gets a progress toggle and then the outcome as a flag plus an
 * error message.
 */
package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;

import java.io.File;
import java.util.List;

public interface AddSuggestContract {
    interface View extends IBaseView {
        /*发送结果*/
        void sendResult(boolean result, String errorMsg);

        /**
         * 显示进度条
         *
         * @param isShow
         */
        void showProgress(Boolean isShow);
    }

    interface Presenter extends IPresenter<View> {
        /*发送建议到服务器*/
        void sendSuggest(String title, String content, List<File> files);
    }
}
