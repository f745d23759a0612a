/*
 * Loads the article list of one zone and shows it, reporting failures to the view. getDetailInfo
 * builds its request from the user id and zone id. Each callback runs only when viewNotNull finds
 * the view, which attachView holds through a WeakReference, still reachable. Status 100 passes the
 * zone article list to updateInformation. Other statuses call getDataError with false, and onError
 * calls it with true and the exception message.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.CPPCCDetailArticleLsitResultBean;
import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.cyrano.somnambulist.mvp.contract.prefecture.CPPCCDetailContract;

import java.lang.ref.WeakReference;
import java.util.List;

public class CPPCCDetailPresenter implements CPPCCDetailContract.Presenter {
    /**
     * The reference is weak so an unfinished request does not hold the view, and it stays null
     * until attachView.
     */
    private WeakReference<CPPCCDetailContract.View> mView;

    @Override
    public void attachView(CPPCCDetailContract.View view) {
        mView = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        // Guards a detachView call made without an earlier attachView.
        if (mView != null) {
            mView.clear();
        }
    }

    @Override
    public void getDetailInfo(String zoneId) {
        String cppccDetailParams = ParamFactory.getCPPCCDetailParams(AppInfoManager.getUserId(), zoneId);
        ApiManager.getPrefectService().getCPPCCDetailInfo(cppccDetailParams)
                .compose(new IoMainScheduler<BaseResponse<CPPCCDetailArticleLsitResultBean>>())
                .subscribe(new AdoreSubscriber<BaseResponse<CPPCCDetailArticleLsitResultBean>>() {
                    @Override
                    public void onNext(BaseResponse<CPPCCDetailArticleLsitResultBean> baseResponse) {
                        if (viewNotNull()) {
                            // The status is read from the result inside the generic BaseResponse
                            // wrapper, so both the status and the list come from the same result
                            // object.
                            StatusInfo statusInfo = baseResponse.getResult().getStatus_info();
                            if (100 == statusInfo.getStatus_code()) {
                                List<CPPCCDetailArticleLsitResultBean.ZoneArticleListBean> zoneArticleListBeans =
                                        baseResponse.getResult().getZone_article_list();
                                // The list goes to the view without filtering, so an empty list
                                // still counts as a success.
                                mView.get().updateInformation(zoneArticleListBeans);
                            } else {
                                mView.get().getDataError(false, statusInfo.getStatus_message());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (viewNotNull()) {
                            mView.get().getDataError(true, e.getMessage());
                        }
                    }
                });
    }

    /**
     * view是否为null
     */
    private boolean viewNotNull() {
        // Returns false before attachView, after detachView clears the reference, or once the view
        // has been garbage-collected.
        return null != mView && mView.get() != null;
    }

}
