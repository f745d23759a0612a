/*
 * Contract for the magazine list. The view receives paged items, an end-of-list signal, messages
 * and chapter chunks to play. The presenter pages the list, fetches chapters, keeps a position and
 * saves history.
 */
package com.cyrano.somnambulist.ui.activity.read.magazine.list;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.ReadListResult;

import java.util.List;

public interface MagazineListContract {
    /**
     * Source codes given to the presenter: SOURCE_RECOMMEND selects the recommended-list endpoint,
     * and any other value selects the class endpoint.
     */
    int SOURCE_RECOMMEND = 1;

    int SOURCE_CLASS = 2;

    interface View extends IBaseView {

        /**
         * isFirstPage is true when the server reports page 1.
         */
        void updateView(boolean isFirstPage, List<ReadListResult.DataBean.ListBean> data);

        void loadEnd();

        void showMessage(String msg);

        void playMusic(ReadListResult.DataBean.ListBean mData, List<ReadListResult.DataBean.ListBean.Chapter> chapterList, int position, boolean isFirstPlay);
    }

    interface Presenter extends IPresenter<View> {

        void refresh();

        void loadNextPage();

        void getChapterListById(ReadListResult.DataBean.ListBean mData, int position, boolean isFirstPlay);

        int getPosition();

        void setPosition(int position);

        void saveHistoryRecord(String articleId);
    }
}
