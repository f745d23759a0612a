/*
 * Defines the view and presenter pair for a list of magazine items whose chapters can be played as
 * audio. getChapterListById takes the same item, position and is_play flag that playMusic later
 * receives next to a chapter list, and updateView reports a per-item status to the adapter.
 */
package com.cyrano.somnambulist.mvp.contract.read;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.MagazineHistoryItemsYearResult;
import com.cyrano.somnambulist.function.bean.ReadListResult;

import java.util.List;

public interface MagazineHistoryItemContract {
    //View
    interface View extends IBaseView {
        //通知adapter更新UI(是否正在播放或者加载等状态)
        void updateView(String item_name, short status);

        //播放语音
        void playMusic(MagazineHistoryItemsYearResult.HistoryItemListBean.ItemdetailBean itemdetailBean,
                       List<ReadListResult.DataBean.ListBean.Chapter> chapter_list,
                       int position, boolean is_play);

    }


    //Presenter
    interface Presenter extends IPresenter<View> {
        //请求数据
        void getChapterListById(MagazineHistoryItemsYearResult.HistoryItemListBean.ItemdetailBean itemDetailBean, int position, boolean is_play);

        //保存已经阅读过的书籍
        void saveHistoryRecord(String id);


        //列表已选中的位置
        int getPosition();

        /**
         * Pairs with getPosition so the presenter holds the selected list position.
         */
        void setPosition(int position);


    }
}
