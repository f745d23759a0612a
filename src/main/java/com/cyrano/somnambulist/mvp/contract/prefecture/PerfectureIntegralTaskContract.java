/*
 * Declares a view and a presenter for a points task list. initData takes no arguments, and the
 * view receives the task list or a message.
 */
package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.UserCreditsTaskResult;

import java.util.List;

public interface PerfectureIntegralTaskContract {

    interface View extends IBaseView {
        /**
         * 更新列表
         *
         * @param tasks
         */
        void updateView(List<UserCreditsTaskResult.Task> tasks);

        /**
         * 显示消息
         *
         * @param message
         */
        void showMessage(String message);
    }

    /**
     * Only initData is declared; there is no paging or refresh call in this contract.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * 初始化界面数据
         */
        void initData();

    }
}
