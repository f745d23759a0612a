/*
 * Declares the view and presenter contract for the listenable magazine screen, plus four item type
 * codes carried in the list data's category field. The presenter loads lists and chapter pages and
 * pushes them to the view through these View methods. ITEM_TYPE_LIST1 and ITEM_TYPE_LIST2 mark
 * where the content lists begin.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.ReadListResult;

import java.util.List;

/**
 * 可听期刊契约
 *
 */
public interface ReadMagazineContract {

    /**
     * The presenter treats category 3 or 4 as a content entry when it works out
     * getContentStartIndex and getFirstDataPosition.
     */
    int ITEM_TYPE_IMAGE        = 0X1;
    int ITEM_TYPE_CATEGORY     = 0X2;
    int ITEM_TYPE_LIST1        = 0X3;
    int ITEM_TYPE_LIST2        = 0X4;



    interface View extends IBaseView {

        void showMessage(String message);

        void updateView(List<ReadListResult.DataBean> data);

        void updateCacheView(List<ReadListResult.DataBean> data);

        void playMusic(ReadListResult.DataBean.ListBean singleBean, List<ReadListResult.DataBean.ListBean.Chapter> audios, int page, boolean startPlay);

    }

    interface Presenter extends IPresenter<ReadMagazineContract.View> {
        void refresh();

        void setPosition(int position, ReadListResult.DataBean.ListBean currentAlbum);

        int getPosition();

        int getSubPosition();

        void setSubPosition(int subPosition);

        void getNextChapter(ReadListResult.DataBean.ListBean currentAlbum, boolean startPlay);

        int getFirstDataPosition(List<ReadListResult.DataBean> mData);

        void saveCache(BaseResponse<ReadListResult> data);

        void loadLocalData();

        int getContentStartIndex();

        void saveHistoryRecord(String category_name);
    }
}
