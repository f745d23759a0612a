/*
 * Defines the presenter and view roles for the audio list screen. The presenter pages through
 * audio items and fetches chapters for a chosen item. The view receives list pages, an end-of-list
 * signal, playback requests and messages.
 */
package com.cyrano.somnambulist.ui.activity.read.audio.list;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.ReadListResult;

import java.util.List;

public interface AudioListContract {
    /**
     * 来源：重磅推荐列表（加载列表）
     */
    int SOURCE_RECOMMEND = 1;

    /**
     * 来源：分类列表（加载分类）
     */
    int SOURCE_CLASS = 2;

    interface Presenter extends IPresenter<View> {
        /**
         * The position is stored and returned later by getPosition, and isFirstPlay is passed on
         * unchanged to playMusic.
         */
        void getChapterListById(ReadListResult.DataBean.ListBean bean, int position,boolean isFirstPlay);

        int getPosition();

        void setPosition(int Position);

        void setPage(int page);

        void refresh();

        void loadMore();

        /** 保存历史记录 */
        void saveHistoryRecord(ReadListResult.DataBean.ListBean bean);
    }

    interface View extends IBaseView {
        /**
         * isNewList is true when the server reports page 1 for the delivered list.
         */
        void updateView(boolean isNewList, List<ReadListResult.DataBean.ListBean> list);

        void loadEnd();

        /**
         * 播放音频
         *
         * @param chapterList 音频章节章节列表
         * @param page        当前页码
         */
        void playMusic(ReadListResult.DataBean.ListBean bean, List<ReadListResult.DataBean.ListBean.Chapter> chapterList, int page,boolean isFirstPlay);

        void showMessage(String msg);
    }
}
