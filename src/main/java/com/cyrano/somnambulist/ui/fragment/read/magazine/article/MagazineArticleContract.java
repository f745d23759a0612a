/*
 * Pairs a presenter that holds one magazine's details, page count and download state with a view
 * that receives download state updates and exposes its current item fragment.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.article;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.MagazineArticleListResult;
import com.cyrano.somnambulist.function.bean.MagazineDetailsResult;
import com.cyrano.somnambulist.ui.fragment.read.magazine.article.item.MagazineArticleItemFragment;

import java.util.ArrayList;

public interface MagazineArticleContract {

    interface Presenter extends IPresenter<View> {
        int getViewPagerTotal();

        void getDownloadState();

        ArrayList<MagazineArticleListResult.ArticleCatalogBean> getChapterList();

        String getItemId();

        /**
         * 获取期刊详情
         */
        MagazineDetailsResult.DataBean getMagazine();

        String getVolume();

        short getMagazineDownloadState();

        void setMagazineDownloadState(short magazineDownloadState);
    }

    interface View extends IBaseView {

        /**
         * This method receives the state that the presenter's getDownloadState looks up; the
         * presenter stores the same value before it calls here.
         */
        void updateView(short state);

        MagazineArticleItemFragment getCurrentItemFragment();
    }
}
