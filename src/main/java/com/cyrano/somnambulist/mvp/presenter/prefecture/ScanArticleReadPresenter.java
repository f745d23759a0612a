/*
 * Fetches a scanned article's details and sends like or unlike requests for it, reporting to the
 * view given at construction. A detail request saves the article into the local history database
 * before the view is asked to show it. Only a status code of 100 leads to either of those steps.
 * Like requests report success, or report failure with a flag that separates transport errors from
 * refusals by the server.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.blankj.utilcode.util.LogUtils;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.RecommendListInfo;
import com.cyrano.somnambulist.function.bean.ScanArticleDetailsInfoResponse;
import com.cyrano.somnambulist.function.newspaper.model.DoSupportResponse;
import com.cyrano.somnambulist.greendao.GreenDaoDatabaseHelper;
import com.cyrano.somnambulist.mvp.contract.prefecture.ScanArticleReadContract;
import com.cyrano.somnambulist.utils.BeanConvertUtils;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import java.util.List;

public class ScanArticleReadPresenter extends BasePresenter<ScanArticleReadContract.View> {

    /**
     * The view is attached in the constructor, so the presenter can make requests as soon as it is
     * built.
     */
    public ScanArticleReadPresenter(ScanArticleReadContract.View rootView) {
        attachView(rootView);
    }

    /**
     * 扫一扫：获取扫描文章详情
     */
    public void getScanItemArticleInfo(String paperId, String columnId) {
        ApiManager.getNewsService()
                .getScanItemArticleInfo(ParamFactory.getScanDetailsInfo(AppInfoManager.getUserId(), paperId, columnId))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<ScanArticleDetailsInfoResponse>() {
                    @Override
                    public void onNext(ScanArticleDetailsInfoResponse response) {
                        ScanArticleDetailsInfoResponse.Result.StatusInfo statusInfo = response.getResult().getStatus_info();
                        // Only status code 100 leads to saving and showing the article. Any other
                        // code is logged with its code and message and a short toast is shown,
                        // leaving the view untouched.
                        if (statusInfo.getStatus_code() == 100) {
                            ScanArticleDetailsInfoResponse.Result.ScanArticleInfo scanArticleInfo = response.getResult().getScan_article_info();
                            // A 100 status with no article info ends here with no save, no view
                            // update and no message.
                            if (scanArticleInfo != null) {
                                // The recommend list is read before the save and passed to the
                                // view alongside the article.
                                List<RecommendListInfo> recommendListInfos = scanArticleInfo.getRecommend_list();
                                //插入文章到数据库
                                GreenDaoDatabaseHelper.getInstance().save(BeanConvertUtils.scanArticle2HistoryArticle(scanArticleInfo));
                                //展示文章信息
                                mRootView.updateArticleInfo(scanArticleInfo, recommendListInfos);
                            }
                        } else {
                            LogUtils.e(">>> 获取详情信息失败：" + statusInfo.getStatus_code() + " " + statusInfo.getStatus_message());
                            ToastStaticUtils.showShortMessage("获取详情信息失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A transport error gets the same toast as a non-100 status; only the log
                        // line differs, carrying the exception message instead.
                        LogUtils.e(">>> 获取详情信息失败：" + t.getMessage());
                        ToastStaticUtils.showShortMessage("获取详情信息失败");
                    }
                });

    }

    //扫描内容点赞
    public void doScanArticleSupport(String paperId, String columnId, String articleId, String status) {
       // The status string is handed unchanged to the parameter factory, so the caller decides
       // whether this request likes or unlikes.
       ApiManager.getNewspaperService()
                .doNewspaperArticleSupport(ParamFactory.geScanReadSupport(AppInfoManager.getUserId(), paperId, columnId, articleId, status))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<DoSupportResponse>() {
                               @Override
                               public void onNext(DoSupportResponse doSupportResponse) {
                                   DoSupportResponse.ResultBean result = doSupportResponse.getResult();
                                   if (result.getStatus_info().getStatus_code() == 100) {
                                       // With a 100 status, only operate_status 1 calls
                                       // supportSuccess. Any other value is ignored, and the view
                                       // gets neither callback.
                                       if (result.getOperate_status() == 1) {
                                           mRootView.supportSuccess();
                                       }
                                   } else {
                                       // false marks a refusal by the server and carries its
                                       // message. onError passes true with the exception text,
                                       // letting the view tell the two cases apart.
                                       mRootView.supportFailed(false, result.getStatus_info().getStatus_message());
                                   }
                               }

                               @Override
                               public void onError(Throwable t) {
                                   mRootView.supportFailed(true, t.getMessage());
                               }
                           }
                );
    }
}
