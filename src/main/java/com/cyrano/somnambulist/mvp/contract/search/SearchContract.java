/*
 * Defines the view and presenter pair for the search entry screen: the presenter loads, saves and
 * deletes search history keywords and fetches hot recommendations, and the view receives the
 * history list, the recommended keywords or an error.
 */
package com.cyrano.somnambulist.mvp.contract.search;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;

import java.util.List;

public interface SearchContract {
    //View
    interface View extends IBaseView {
        void updateSearchHistory(List<String> data);

        //获取搜索热推荐失败(服务器异常,网络错误)
        void getDataError(boolean isTimeout, String errorMsg);

        //成功获取搜索热推荐
        void showSearchHotRecommend(List<String> keywordList);

    }

    //Presenter
    interface Presenter extends IPresenter<View> {
        //获取搜索历史
        void getSearchHistory();

        //删除搜索关键字
        void deleteSearchKeyword(boolean isDeleteAll, String keyword);

        //获取搜索热推荐
        void getSearchHotRecommend();

        void saveSearchKeyword(String search_content);
    }
}
