/*
 * Keeps the search history as a string list under one key in the personal shared preferences. Each
 * change reads the stored list, edits it and writes it back through store, which also pushes the
 * new list to the view when one is attached. Saving a keyword removes it before inserting it at
 * index 0, which keeps each entry once with the newest first. Hot keywords go to the view on
 * status 100; any other status or a thrown error goes to getDataError, with the flag true only for
 * the error.
 */
package com.cyrano.somnambulist.mvp.presenter.search;

import android.annotation.SuppressLint;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.HotSearchKeywordResultbean;
import com.cyrano.somnambulist.mvp.contract.search.SearchContract;

import java.util.List;

/**
 * The search screen's keywords: the stored history (newest first, each once) and the server's hot
 * keywords (module.get.hot.keywords).
 */
public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {

    /**
     * Preference key used for both reading and writing the history list.
     */
    private static final String KEY_HISTORY = "searchHistory";

    /**
     * Reads the list from preferences on every call; the presenter keeps no copy.
     */
    private List<String> history() {
        return AppInfoManager.getPersonSharedPreferences().getListData(KEY_HISTORY, String.class);
    }

    /**
     * Saves first and then refreshes the view if one is attached, so the change persists even with
     * no view.
     */
    private void store(List<String> history) {
        AppInfoManager.getPersonSharedPreferences().putListData(KEY_HISTORY, history);
        if (mRootView != null) {
            mRootView.updateSearchHistory(history);
        }
    }

    @Override
    public void getSearchHistory() {
        if (mRootView != null) {
            mRootView.updateSearchHistory(history());
        }
    }

    @Override
    public void deleteSearchKeyword(boolean isDeleteAll, String keyword) {
        List<String> history = history();
        if (isDeleteAll) {
            history.clear();
        } else {
            // Removes only the first equal entry. A keyword that is not in the list leaves it
            // unchanged, but the list is still written back.
            history.remove(keyword);
        }
        store(history);
    }

    @Override
    public void saveSearchKeyword(String keyword) {
        List<String> history = history();
        // Removing first keeps duplicates out: saving "a" into [b, a] gives [a, b], not [a, b, a].
        history.remove(keyword);
        history.add(0, keyword);
        store(history);
    }

    @SuppressLint("CheckResult")
    @Override
    public void getSearchHotRecommend() {
        ApiManager.getPersonService().getHotRecommend(ParamFactory.getNewsPaperNewParam(AppInfoManager.getUserId()))
                .compose(new IoMainScheduler<BaseResponse<HotSearchKeywordResultbean>>())
                .subscribe(new AdoreSubscriber<BaseResponse<HotSearchKeywordResultbean>>() {
                    @Override
                    public void onNext(BaseResponse<HotSearchKeywordResultbean> response) {
                        if (mRootView == null) return;
                        HotSearchKeywordResultbean result = response.getResult();
                        if (result.getStatus_info().getStatus_code() == 100) {
                            mRootView.showSearchHotRecommend(result.getHot_keywords());
                        } else {
                            mRootView.getDataError(false, result.getStatus_info().getStatus_message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView != null) {
                            mRootView.getDataError(true, e.getMessage());
                        }
                    }
                });
    }
}
