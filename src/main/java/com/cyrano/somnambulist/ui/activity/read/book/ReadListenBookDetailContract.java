/*
 * Defines the presenter and view roles for the book player screen. The presenter loads chapter
 * pages, reports which pages are already loaded and saves history. The view receives chapter
 * lists, with or without a page number, along with messages.
 */
package com.cyrano.somnambulist.ui.activity.read.book;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.ReadListResult;

import java.util.List;

public interface ReadListenBookDetailContract {
    interface Presenter extends IPresenter<View> {
        /** 保存历史记录 */
        void saveHistoryRecord();

        void loadPage(int page);

        boolean loadedPage(int page);

        StringBuilder getLoadedPage();
    }

    interface View extends IBaseView {
        void updateView(List<ReadListResult.DataBean.ListBean.Chapter> chapterList);

        void updateView(int page, List<ReadListResult.DataBean.ListBean.Chapter> chapterList);

        void showMessage(String msg);
    }
}
