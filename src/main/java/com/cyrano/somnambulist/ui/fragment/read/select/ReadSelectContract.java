/*
 * Defines the contract between the reading selection screen and its presenter. The presenter loads
 * the category list from the network or from cache, fetches chapter pages, and tracks the selected
 * row and item. The view receives list updates, messages, play requests and play errors.
 */
package com.cyrano.somnambulist.ui.fragment.read.select;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.ReadListResult;

import java.util.List;

public interface ReadSelectContract {

    interface View extends IBaseView {
        void updateView(List<ReadListResult.DataBean> list);

        void updateCacheView(List<ReadListResult.DataBean> list);

        void showMessage(String message);

        void playMusic(ReadListResult.DataBean.ListBean bean, List<ReadListResult.DataBean.ListBean.Chapter> list, int totalPage, boolean isStartPlay);

        //播放异常
        void getPlayError();
    }

    interface Presenter extends IPresenter<View> {
        void refresh();

        List<ReadListResult.DataBean> getList();

        void getAudioChapterList(ReadListResult.DataBean bean, boolean isStartPlay);

        void setPosition(int mPosition, ReadListResult.DataBean.ListBean bean);

        int getPosition();

        void setSubposition(int mSubposition);

        int getSubposition();

        /**
         * saveCache stores a successful network response, which loadLocalData reads back when the
         * network path fails.
         */
        void saveCache(BaseResponse<ReadListResult> result);

        void saveHistoryRecord(ReadListResult.DataBean.ListBean bean);

        void loadLocalData();
    }
}
