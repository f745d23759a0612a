package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.CPPCCArticleDetailResultBean;

/**
 * Detail screen for one article, loaded by article id and zone id.
 */
public interface CPPCCArticleDetailContract {
    /**
     * Failures arrive through getDataError with a flag and message. Successful loads arrive
     * through updateInformation.
     */
    interface View extends IBaseView {
        /**
         * 加载数据失败
         *
         * @param result
         * @param msg
         */
        void getDataError(boolean result, String msg);

        /**
         * 更新界面
         *
         * @param articleInfo
         */
        void updateInformation(CPPCCArticleDetailResultBean.ResultBean.ArticleInfoBean articleInfo);
    }

    /**
     * Takes both an article id and a zone id, unlike CPPCCDetailContract, which takes only an
     * id.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * 加载详情数据
         */
        void getDetailInfo(String articleId, String zoneId);
    }
}
