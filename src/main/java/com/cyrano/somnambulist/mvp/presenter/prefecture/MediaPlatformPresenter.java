/*
 * Loads one page of media platform zones and passes the list and paging info to a weakly held
 * view. The request carries only the page index and a fixed page size of 15. Both outcomes first
 * call closeAnimation, then either updateMediaPlatformList or getDataError, each echoing
 * pageIndex. The getDataError flag is true for a transport error and false for a non-100 status.
 * No page state is kept; the caller chooses which page to ask for.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.MediaPlatformListResultBean;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.cyrano.somnambulist.mvp.contract.prefecture.MediaPlatformContract;

import java.lang.ref.WeakReference;
import java.util.List;

public class MediaPlatformPresenter implements MediaPlatformContract.Presenter {
    private WeakReference<MediaPlatformContract.View> mView;
    /**
     * Page size sent with every request; nothing here changes it.
     */
    private int pageLimit = 15;

    @Override
    public void attachView(MediaPlatformContract.View view) {
        mView = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (mView != null) {
            // Only the referent is cleared and the field stays non-null, so viewNotNull relies on
            // get() returning null after detach.
            mView.clear();
        }
    }

    @Override
    public void getMediaPlatformData(final int pageIndex) {
        ApiManager.getPrefectService().getMediaPlatformList(ParamFactory.getMediaPlatformParams(pageIndex, pageLimit))
                .compose(new IoMainScheduler<BaseResponse<MediaPlatformListResultBean>>())
                .subscribe(new AdoreSubscriber<BaseResponse<MediaPlatformListResultBean>>() {
                    @Override
                    public void onNext(BaseResponse<MediaPlatformListResultBean> value) {
                        // A reply after detach is dropped, and the animation is left to the view.
                        if (!viewNotNull()) {
                            return;
                        }
                        mView.get().closeAnimation();
                        StatusInfo status_info = value.getResult().getStatus_info();
                        if (100 == status_info.getStatus_code()) {
                            List<MediaPlatformListResultBean.ZoneListBean> zone_list = value.getResult().getZone_list();
                            PageInfo page_info = value.getResult().getPage_info();
                            mView.get().updateMediaPlatformList(pageIndex, zone_list, page_info);
                        } else {
                            // The server's status message is passed through with false, marking a
                            // failure the server reported rather than a transport error.
                            mView.get().getDataError(false, pageIndex, status_info.getStatus_message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!viewNotNull()) {
                            return;
                        }
                        mView.get().closeAnimation();
                        // True marks a transport or parse failure; the message is the throwable's
                        // own, possibly null.
                        mView.get().getDataError(true, pageIndex, e.getMessage());
                    }
                });
    }


    /**
     * True only while a view is attached and has not been collected; both callbacks check it
     * before touching the view.
     */
    private boolean viewNotNull() {
        return mView != null && mView.get() != null;
    }
}
