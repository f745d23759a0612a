/*
 * Declares the view and presenter roles for magazine details: the presenter loads chapters by
 * magazine id and download state by item id, and reports an audio status or lists of strings to
 * the view.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.details;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.MagazineArticleListResult;

import java.util.ArrayList;
import java.util.List;

public interface MagazineOrigionDetailsContract {

    interface View extends IBaseView {
        void updateView(short audioStatus);

        void updateView(List<ArrayList<String>> resultList);
    }

    interface Presenter extends IPresenter<View> {
        void getChapterList(String magazineId);

        void getDownloadState(String itemId);

        int getViewPagerTotal();

        ArrayList<MagazineArticleListResult.ArticleCatalogBean> getChapterList();
    }

}
