package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.AppAdListBean;
import com.cyrano.somnambulist.function.bean.NewspaperOfficeStyleResultBean;
import com.cyrano.somnambulist.function.bean.PageInfo;

import java.util.List;

/**
 * Paged article list plus a separate banner ad list.
 */
public interface NewspaperOfficeStyleContract {
    /**
     * List and ad loads report failures separately. getDataError takes pager first and then
     * result, the reverse of most contracts here. getAdDataError has no pager, because the ad
     * request takes no page.
     */
    interface View extends IBaseView {
        /**
         * 加载数据失败
         *
         * @param result
         * @param pager
         * @param msg
         */
        void getDataError(int pager, boolean result, String msg);

        /**
         * 更新界面展示
         *
         * @param list
         * @param pager
         * @param pageInfo
         */
        void updateList(int pager, List<NewspaperOfficeStyleResultBean.NewsArticleListBean> list, PageInfo pageInfo);

        /**
         * 停止刷新动画
         */
        void closeAnimation();

        /**
         * 更新广告
         *
         * @param adList 广告数据
         */
        void updateAd(List<AppAdListBean> adList);
        /**
         * 加载广告数据失败
         *
         * @param result
         * @param msg
         */
        void getAdDataError(boolean result, String msg);
    }

    /**
     * The list request and the banner request are independent. The ad position id selects the ad
     * list, whose result returns through updateAd or getAdDataError.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * 获取报社风采列表
         *
         * @param pager
         */
        void getNewspaperOfficeStyleList(int pager);

        /**
         * 获取广告列表
         *
         * @param adPositionId
         */
        void getBannerImgs(String adPositionId);
    }
}
