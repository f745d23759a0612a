package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;

import java.io.File;
import java.util.List;

/**
 * Submits an article with files.
 */
public interface SolicitArticleContract {
    /**
     * sendArticleResult carries isDraft next to result, so the view can tell the two outcomes
     * apart. showProgress takes a boxed Boolean that may be null.
     */
    interface View extends IBaseView {
        /*发送结果*/
        void sendArticleResult(boolean result,boolean isDraft, String errorMsg);

        /**
         * 显示进度条
         *
         * @param isShow
         */
        void showProgress(Boolean isShow);
    }

    /**
     * The article's title and content are sent as text, together with the picture files.
     */
    interface Presenter extends IPresenter<View> {
        /*发送稿件到服务器*/
        void sendArticleToService(String title, String content, List<File> files);
    }
}
