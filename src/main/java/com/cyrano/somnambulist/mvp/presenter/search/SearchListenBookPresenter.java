/*
 * Runs an audio-book search for the current user's keyword and page with a fixed limit, and the
 * response comes back on the main thread. Each callback that finds a view calls closeAnimation
 * first, whichever outcome follows. Status code 100 delivers the keyword and then the audio list
 * with its page info. Any other status, or an error, reaches getDataError with the message, a flag
 * that is true only on the error path, and the page that was asked for.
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
import com.cyrano.somnambulist.function.bean.SearchAudioResultBean;
import com.cyrano.somnambulist.mvp.contract.search.SearchListenBookContract;

/**
 * Audio books found by a keyword, page by page (audio.item.search.list, with the article search's
 * param keys).
 */
public class SearchListenBookPresenter extends BasePresenter<SearchListenBookContract.View>
        implements SearchListenBookContract.Presenter {

    /**
     * Ten items per page; only the page number comes from the caller.
     */
    private static final int PAGE_LIMIT = 10;

    @SuppressLint("CheckResult")
    @Override
    public void searchListenBookByKeyword(final String keyword, final int page) {
        ApiManager.getPersonService().searchListenBook(ParamFactory.searchArticleParams(AppInfoManager.getUserId(), keyword, page, PAGE_LIMIT))
                .compose(new IoMainScheduler<BaseResponse<SearchAudioResultBean>>())
                .subscribe(new AdoreSubscriber<BaseResponse<SearchAudioResultBean>>() {
                    @Override
                    public void onNext(BaseResponse<SearchAudioResultBean> response) {
                        // With no view attached the response is discarded before the animation
                        // call.
                        if (mRootView == null) return;
                        mRootView.closeAnimation();
                        SearchAudioResultBean result = response.getResult();
                        // Any status other than 100 goes to the false-flag branch below.
                        if (result.getStatus_info().getStatus_code() == 100) {
                            mRootView.updateKeyword(keyword);
                            mRootView.updateListenBooks(result.getAudio_list(), result.getPage_info());
                        } else {
                            mRootView.getDataError(false, result.getStatus_info().getStatus_message(), page);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView == null) return;
                        mRootView.closeAnimation();
                        // The page value is the one the request used, kept as a final parameter.
                        mRootView.getDataError(true, e.getMessage(), page);
                    }
                });
    }
}
