/*
 * Declares the contract for one audio's introduction page: the view takes the audio item, a
 * chapter list, a list of region strings, a start number and messages, while the presenter fetches
 * the audio's info, loads chapter pages by index, records history and exposes
 * getCurrentPlayPosition as a Flowable of Integer for an id and play list.
 */
package com.cyrano.somnambulist.ui.fragment.read.audio.list;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.ReadListResult;

import io.reactivex.Flowable;

import java.util.List;

public interface AudioIntroduceContract {

    interface View extends IBaseView{
        void updateView(ReadListResult.DataBean.ListBean listBean);

        void updateView(List<ReadListResult.DataBean.ListBean.Chapter> list);

        void showMessage(String msg);

        void updateRegionList(List<String> regionList);

        void updateStartNumber(int start);
    }

    interface Presenter extends IPresenter<View> {
        void getAudioInfo();

        void loadPage(int index);

        ReadListResult.DataBean.ListBean getAudio();

        PageInfo getPageInfo();

        void saveHistoryRecord();

        Flowable<Integer> getCurrentPlayPosition(String id, List<ReadListResult.DataBean.ListBean.Chapter> playList);
    }
}
