/*
 * Loads one article's details for an article id and zone id, records the article in local history,
 * and shows it. The view is held only through a WeakReference that attachView sets and detachView
 * clears. Every callback checks viewNotNull first, so a response that arrives after the view is
 * gone is ignored. On status 100 the article is converted and saved through GreenDaoDatabaseHelper
 * before updateInformation is called. Other statuses and errors go to getDataError, with true
 * marking onError and false a non-100 status.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.CPPCCArticleDetailResultBean;
import com.cyrano.somnambulist.greendao.GreenDaoDatabaseHelper;
import com.cyrano.somnambulist.mvp.contract.prefecture.CPPCCArticleDetailContract;
import com.cyrano.somnambulist.utils.BeanConvertUtils;

import java.lang.ref.WeakReference;

public class CPPCCArticleDetailPresenter implements CPPCCArticleDetailContract.Presenter {
    /**
     * The reference is weak so a pending request does not keep the view alive, and it is null
     * until attachView runs.
     */
    private WeakReference<CPPCCArticleDetailContract.View> mView;

    @Override
    public void attachView(CPPCCArticleDetailContract.View view) {
        mView = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        // Guards a detachView call made before attachView. After clear, get() returns null, so
        // viewNotNull becomes false.
        if (mView != null) {
            mView.clear();
        }
    }

    /**
     * 获取详情信息
     *
     * @param articleId
     * @param zoneId
     */
    @Override
    public void getDetailInfo(final String articleId, String zoneId) {
        String articleDetailParams = ParamFactory.getCPPCCArticleDetailParams(AppInfoManager.getUserId(), articleId, zoneId);
        ApiManager.getPrefectService().getCPPCCArticleDetailInfo(articleDetailParams)
                .compose(new IoMainScheduler<CPPCCArticleDetailResultBean>())
                .subscribe(new AdoreSubscriber<CPPCCArticleDetailResultBean>() {
                    @Override
                    public void onNext(CPPCCArticleDetailResultBean resultBean) {
                        if (viewNotNull()) {
                            CPPCCArticleDetailResultBean.ResultBean.StatusInfoBean statusInfo =
                                    resultBean.getResult().getStatus_info();
                            if (100 == statusInfo.getStatus_code()) {
                                // The history save sits only on the 100 branch, so a failed load
                                // leaves no history entry.
                                CPPCCArticleDetailResultBean.ResultBean.ArticleInfoBean articleInfo =
                                        resultBean.getResult().getArticle_info();
                                //历史记录
                                GreenDaoDatabaseHelper.getInstance()
                                        .save(BeanConvertUtils.CPPCCArticle2HistoryArticle(articleInfo));
                                //到界面展示
                                mView.get().updateInformation(articleInfo);
                            } else {
                                // false marks a server-side status rather than a thrown error, and
                                // the message comes from the response.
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
        // Both checks are needed: mView is null before attachView, and get() returns null once the
        // reference is cleared or the view is collected.
        return null != mView && mView.get() != null;
    }

}
