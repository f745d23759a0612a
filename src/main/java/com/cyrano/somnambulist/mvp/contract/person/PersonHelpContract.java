/*
 * The view shows a question list and a paged advice list, with error, animation and message
 * callbacks, while the presenter exposes only advice paging.
 */
package com.cyrano.somnambulist.mvp.contract.person;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.PersonAdviceListResultBean;
import com.cyrano.somnambulist.function.bean.QuestListResponse;

import java.util.List;

public interface PersonHelpContract {
    interface View extends IBaseView {
        /**
         * Takes no page number, unlike updateAdviceList.
         */
        void updateQuestList(List<QuestListResponse.Result.ListBean> questBeans);

        /**
         * The requested page number and PageInfo come back with the items so the view can place
         * them.
         */
        void updateAdviceList(List<PersonAdviceListResultBean.OpinionListBean> adviceListBeans, int pageNum,PageInfo pageInfo);

        /**
         * pageNum comes before isNetworkError here, so implementers must not swap them.
         */
        void getAdviceError(int pageNum, boolean isNetworkError, String msg);

        void closeAnimation();

        void showMessage(String msg);
    }

    interface Presenter extends IPresenter<View> {
        void getAdviceList(int pageNum);
    }
}
