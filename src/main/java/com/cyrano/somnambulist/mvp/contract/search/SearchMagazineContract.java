/*
 * Defines the view and presenter pair for a paged magazine search: searchMagazineByKeyword takes a
 * keyword and page, and the view receives the magazines with page info, a failure with a timeout
 * flag and the page, or the keyword to display.
 */
package com.cyrano.somnambulist.mvp.contract.search;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.SearchMagazineResultBean;

import java.util.List;

public interface SearchMagazineContract {
    //View
    interface View extends IBaseView {

        //关闭动画(SwipeRefresh)
        void closeAnimation();

        //获取报刊列表失败(服务器异常,网络错误)
        void getDataError(boolean isTimeout, String errorMsg, int page);
        void updateMagazines(List<SearchMagazineResultBean.MagazineListBean> magazineList, PageInfo pageInfo);

        void updateKeyword(String search_content);
    }

    //Presenter
    interface Presenter extends IPresenter<View> {
        //按关键字搜索期刊
        void searchMagazineByKeyword(String search_content,int page);
    }
}
