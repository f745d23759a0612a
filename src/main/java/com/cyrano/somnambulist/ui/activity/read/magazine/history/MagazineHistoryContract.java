/*
 * Contract for the history screen: the view receives either a list of year-grouped history items
 * or a magazine id with a short value, and the presenter adds nothing beyond the base attach and
 * detach pair.
 */
package com.cyrano.somnambulist.ui.activity.read.magazine.history;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.MagazineHistoryItemsYearResult;

import java.util.List;

public interface MagazineHistoryContract {

    interface View extends IBaseView {

        void updateView(List<MagazineHistoryItemsYearResult.HistoryItemListBean> dateList);

        void updateView(String magazineId,short isPlay);
    }

    interface Presenter extends IPresenter<View> {

    }
}
