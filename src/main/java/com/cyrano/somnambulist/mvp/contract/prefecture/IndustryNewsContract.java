/*
 * Declares a view and a presenter for loading the category titles of a news section in one call,
 * with no paging. The view gets the list of NewsClassInfo entries or a failure flag with a
 * message.
 */
package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.NewsClassInfo;

import java.util.List;

public interface IndustryNewsContract {
    interface View extends IBaseView {
        /**
         * 加载数据失败
         *
         * @param result
         * @param msg
         */
        void getDataError(boolean result, String msg);

        /**
         * 更新行业新闻分类标题
         *
         * @param list
         */
        void updateIndustryNewsType(List<NewsClassInfo> list);
    }

    /**
     * The nested type is named presenter in lowercase, so implementers must write
     * IndustryNewsContract.presenter.
     */
    interface presenter extends IPresenter<View> {
        /**
         * 获取行业新闻的分类
         */
        void getIndustryNewsType();
    }
}
