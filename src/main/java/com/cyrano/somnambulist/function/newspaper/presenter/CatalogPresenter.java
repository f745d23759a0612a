/*
 * Fetches a newspaper issue's catalog and its top banner ads from the newspaper service, and
 * reports each result to the attached catalog view. Each request is built by ParamFactory, passed
 * through IoMainScheduler and consumed by an AdoreSubscriber whose onNext checks the response
 * status code, with 100 taken as success. On success the data goes to updateData or updateAdList.
 * A different status code, an empty ad list or a stream error all end in showMessage, so the view
 * cannot tell these cases apart. The view must be attached before any request, since every
 * callback reaches it through mRootView.
 */
package com.cyrano.somnambulist.function.newspaper.presenter;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.AppAdListBean;
import com.cyrano.somnambulist.function.bean.CatalogInfoResult;
import com.cyrano.somnambulist.function.newspaper.model.AdResponse;
import com.cyrano.somnambulist.function.newspaper.model.CatalogInfoBean;
import com.cyrano.somnambulist.function.newspaper.model.ItemInfoBean;

import java.util.List;

/**
 * 报纸目录
 */
public class CatalogPresenter extends BasePresenter<CatalogContract.View> {

    public CatalogPresenter(CatalogContract.View rootView) {
        // Attached here so that mRootView is set before any request callback can fire.
        attachView(rootView);
    }

    /**
     * 获取目录列表
     * @param pub_date_id
     */
    public void getCatalogList(String pub_date_id){

        // Runs independently of getCatalogBannerInfo, so the two view updates may arrive in either
        // order.
        ApiManager.getNewspaperService()
                .getNewspaperCatalogList(ParamFactory.getCatalogList(pub_date_id))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<CatalogInfoResult>() {
                    @Override
                    public void onNext(CatalogInfoResult catalogInfos) {
                        // Only status 100 forwards data; item info and catalog list come from the
                        // same result object and are passed to the view unchanged.
                        if (catalogInfos.getResult().getStatus_info().getStatus_code() == 100){
                            List<CatalogInfoBean> catalogList = catalogInfos.getResult().getCatalog_info();
                            ItemInfoBean itemInfoBean = catalogInfos.getResult().getItem_info();
                            mRootView.updateData(itemInfoBean,catalogList);
                        }else {
                            mRootView.showMessage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.showMessage();
                    }

                });
    }

    /** 获取所有文章 */
    public void getAllArticle(){
        ApiManager.getNewspaperService()
                .getNewspaperAllArticle(ParamFactory.getNewspaperArticleList(AppInfoManager.getUserId()))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<String>() {
                    @Override
                    public void onNext(String s) {

                    }
                });
    }

    /**
     * 获取顶部广告
     * @param pub_date_id
     */
    public void getCatalogBannerInfo(String pub_date_id){
        ApiManager.getNewspaperService()
                .getCatalogBannerInfo(ParamFactory.getAd(pub_date_id))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<AdResponse>() {
                    @Override
                    public void onNext(AdResponse adResponse) {
                        if (adResponse.getResult().getStatus_info().getStatus_code() == 100 ) {
                            List<AppAdListBean> appAdList = adResponse.getResult().getApp_ad_list();
                            // A null or empty list is reported through showMessage, the same call
                            // used for a bad status or a stream error.
                            if (appAdList != null && appAdList.size() > 0) {
                                mRootView.updateAdList(appAdList);
                            } else {
                                mRootView.showMessage();
                            }
                        }
                        else {
                            mRootView.showMessage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.showMessage();
                    }
                });
    }
}
