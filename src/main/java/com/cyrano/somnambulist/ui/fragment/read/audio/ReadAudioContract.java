/*
 * Declares the contract between the audio reading list screen and its presenter: the view shows
 * fresh or cached lists of data entries, plays a page of chapters for one item and shows messages,
 * while the presenter loads, caches and pages that data and keeps selection indexes.
 */
package com.cyrano.somnambulist.ui.fragment.read.audio;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.ReadListResult;

import java.util.List;

/**
 * 读书听语音列表分类
 */
public interface ReadAudioContract {

    interface View extends IBaseView{
        void updateView(List<ReadListResult.DataBean> list);

        /**
         * Receives the item, the page of chapters just loaded and that page's number; the item
         * itself may already hold earlier pages.
         */
        void playMusic(ReadListResult.DataBean.ListBean listBean, List<ReadListResult.DataBean.ListBean.Chapter> list, int pageNum, boolean isFirstPlay);

        void showMessage(String msg);

        void updateCacheView(List<ReadListResult.DataBean> list);
    }

    interface Presenter extends IPresenter<View> {
        void refresh();

        void setPosition(int position);

        int getPosition();

        void setSubPosition(int position);

        int getSubPosition();

        void getNextChapter(final ReadListResult.DataBean.ListBean listBean, final boolean isFirstPlay);

        int getFirstDataPosition(List<ReadListResult.DataBean> list);

        void saveCache(BaseResponse<ReadListResult> response);

        void loadLocalData();

        int getContentStartIndex();

        void saveHistoryRecord(ReadListResult.DataBean.ListBean listBean);
    }

    /**
     * Values of a data entry's category; the presenter finds where list content starts by matching
     * ITEM_TYPE_LIST.
     */
    int ITEM_TYPE_IMAGE = 1;
    int ITEM_TYPE_CATEGORY = 2;
    int ITEM_TYPE_LIST = 3;
}
