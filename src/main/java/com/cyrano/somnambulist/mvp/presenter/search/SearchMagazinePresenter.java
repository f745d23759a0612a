/*
 * Sends the current user's keyword and page, with a fixed limit, as a magazine search, and
 * receives the response on the main thread through IoMainScheduler. Each callback that finds a
 * view closes its animation first, whether data or an error follows. With status 100 the view gets
 * the keyword, then the magazine list and page info, in that order. Otherwise getDataError
 * receives false with the server message, or true with the thrown error's message, plus the
 * requested page.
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
import com.cyrano.somnambulist.function.bean.SearchMagazineResultBean;
import com.cyrano.somnambulist.mvp.contract.search.SearchMagazineContract;

/**
 * Magazines found by a keyword, page by page (magazine.item.search.list, with the article search's
 * param keys).
 */
public class SearchMagazinePresenter extends BasePresenter<SearchMagazineContract.View>
        implements SearchMagazineContract.Presenter {

    /**
     * Page size sent with every search; only the page number changes between calls.
     */
    private static final int PAGE_LIMIT = 10;

    @SuppressLint("CheckResult")
    @Override
    public void searchMagazineByKeyword(final String keyword, final int page) {
        ApiManager.getPersonService().searchMagazine(ParamFactory.searchArticleParams(AppInfoManager.getUserId(), keyword, page, PAGE_LIMIT))
                .compose(new IoMainScheduler<BaseResponse<SearchMagazineResultBean>>())
                .subscribe(new AdoreSubscriber<BaseResponse<SearchMagazineResultBean>>() {
                    @Override
                    public void onNext(BaseResponse<SearchMagazineResultBean> response) {
                        // Returning here also skips closeAnimation, since no view is left to
                        // animate.
                        if (mRootView == null) return;
                        mRootView.closeAnimation();
                        SearchMagazineResultBean result = response.getResult();
                        if (result.getStatus_info().getStatus_code() == 100) {
                            mRootView.updateKeyword(keyword);
                            mRootView.updateMagazines(result.getMagazine_list(), result.getPage_info());
                        } else {
                            mRootView.getDataError(false, result.getStatus_info().getStatus_message(), page);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView == null) return;
                        mRootView.closeAnimation();
                        // The page is the same value the request used, captured as a final
                        // parameter.
                        mRootView.getDataError(true, e.getMessage(), page);
                    }
                });
    }
}
