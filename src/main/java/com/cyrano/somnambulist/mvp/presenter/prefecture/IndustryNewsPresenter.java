/*
 * Loads the list of industry news classes for the current user and passes it to a weakly held
 * view. getIndustryNewsType sends the user id through IoMainScheduler. On status 100 it calls
 * updateIndustryNewsType. Otherwise it calls getDataError, with false and the server's message for
 * a reported failure or true and the exception message for a transport failure. attachView must
 * come first for results to be shown.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.IndustryClassResultBean;
import com.cyrano.somnambulist.function.bean.NewsClassInfo;
import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.cyrano.somnambulist.mvp.contract.prefecture.IndustryNewsContract;

import java.lang.ref.WeakReference;
import java.util.List;

public class IndustryNewsPresenter implements IndustryNewsContract.presenter {
    private WeakReference<IndustryNewsContract.View> mView;

    @Override
    public void attachView(IndustryNewsContract.View view) {
        mView = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (mView != null) {
            // Clearing keeps the wrapper non-null, so viewNotNull detects detach through get()
            // returning null.
            mView.clear();
        }
    }

    @Override
    public void getIndustryNewsType() {
        ApiManager.getPrefectService().getIndustryNewsTypeList(ParamFactory.getIndustryNewsTypeParams(AppInfoManager.getUserId()))
                .compose(new IoMainScheduler<IndustryClassResultBean>())
                .subscribe(new AdoreSubscriber<IndustryClassResultBean>() {
                    @Override
                    public void onNext(IndustryClassResultBean value) {
                        if (!viewNotNull()) {
                            return;
                        }
                        StatusInfo status_info = value.getResult().getStatus_info();
                        // Status code 100 means success; any other code passes the server's status
                        // message to the view unchanged.
                        if (100 == status_info.getStatus_code()) {
                            List<NewsClassInfo> newspaper_news_class = value.getResult().getNewspaper_news_class();
                            mView.get().updateIndustryNewsType(newspaper_news_class);
                        } else {
                            mView.get().getDataError(false, status_info.getStatus_message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!viewNotNull()) {
                            return;
                        }
                        // True marks a transport or parse failure, as opposed to a failure the
                        // server reported.
                        mView.get().getDataError(true, e.getMessage());
                    }
                });
    }


    /**
     * True only while a view is attached and has not yet been collected.
     */
    private boolean viewNotNull() {
        return mView != null && mView.get() != null;
    }
}
