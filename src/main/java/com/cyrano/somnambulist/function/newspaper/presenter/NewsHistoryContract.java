/*
 * Contract for the history issue list: the view is refreshed with the whole accumulated list,
 * optionally with the first item's publication date. It is also told when no further page remains,
 * or given an error message.
 */
package com.cyrano.somnambulist.function.newspaper.presenter;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.function.newspaper.model.HistoryItemListBean;

import java.util.List;

public interface NewsHistoryContract{

    interface View extends IBaseView {

        /**
         * 更新历史报界面列表
         *  @param historyItemListBeen
         */
        void updateAdapter(List<HistoryItemListBean> historyItemListBeen);

        /**
         * 更新历史报界面列表
         *  @param historyItemListBeen
         */
        void updateAdapterWithLastedPubDate(List<HistoryItemListBean> historyItemListBeen,String pub_date);

        /**
         * 刷新和加载完成
         */
        void refreshAndLoadFinish();

        void getDateError(String message);
    }

}
