/*
 * Declares a points history screen. The presenter initialises the data, loads more and reports the
 * total page count. The view receives either the user's credit account info, or a page number with
 * its credit detail entries, plus messages and an end-of-loading signal.
 */
package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.UserCreditDetailsListResult;
import com.cyrano.somnambulist.function.bean.UserCreditsAccountInfoResult;

import java.util.List;

public interface PerfectureIntegralRecordContract {

    /**
     * The two updateView overloads are picked by argument type: the account info alone, or a page
     * number with a list of credit detail entries.
     */
    interface View extends IBaseView {
        /**
         * 更新当前用户积分信息
         *
         * @param accountInfo
         */
        void updateView(UserCreditsAccountInfoResult.UserCreditsAccountInfoBean accountInfo);

        /**
         * 更新列表
         *
         * @param page
         * @param results
         */
        void updateView(int page, List<UserCreditDetailsListResult.CreditsDetialListBean> results);

        /**
         * 显示消息
         *
         * @param message
         */
        void showMessage(String message);

        /**
         * 加载结束
         */
        void loadEnd();
    }

    /**
     * Unlike the goods list contracts, there is no refresh or loadPage here, only initData and
     * loadMore. Neither takes a page number.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * 初始化界面数据
         */
        void initData();

        /**
         * 加载更多
         */
        void loadMore();

        /**
         * 获取总页数
         *
         * @return
         */
        int getTotalPage();
    }
}
