/*
 * Defines the catalog screen's contract: the presenter pushes an issue's item info with its
 * catalog entries, or a non-empty banner ad list, to the view, and calls showMessage whenever a
 * request fails.
 */
package com.cyrano.somnambulist.function.newspaper.presenter;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.AppAdListBean;
import com.cyrano.somnambulist.function.newspaper.model.CatalogInfoBean;
import com.cyrano.somnambulist.function.newspaper.model.ItemInfoBean;

import java.util.List;

public interface CatalogContract {

    interface View extends IBaseView {

        /**
         * 更新数据
         *  @param itemInfoBean
         * @param catalogInfoList
         */
        void updateData(ItemInfoBean itemInfoBean,List<CatalogInfoBean> catalogInfoList);
        /**
         * Called only with a non-null, non-empty ad list.
         */
        void updateAdList(List<AppAdListBean> appAdList);
        /**
         * 加载失败显示
         */
        void showMessage();
    }
    interface  Presenter extends IPresenter<View>{

    }
}
