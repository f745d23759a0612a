/*
 * Loads the detail of one article by resource id and, depending on the caller-supplied article
 * type string, also stores it in local history or forwards reply data to the view. The view is
 * held in this class's own WeakReference rather than through BasePresenter. attachView must
 * therefore run before getSuggestDetailInfo, and after detachView or collection of the view every
 * later result is dropped. Each view call is guarded by viewNotNull, both for the immediate
 * empty-id error and for the asynchronous callbacks.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import android.text.TextUtils;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.cyrano.somnambulist.function.bean.SuggestDetailResultBean;
import com.cyrano.somnambulist.greendao.GreenDaoDatabaseHelper;
import com.cyrano.somnambulist.mvp.contract.prefecture.SuggestDetailContract;
import com.cyrano.somnambulist.utils.BeanConvertUtils;

import java.lang.ref.WeakReference;

public class SuggestDetailPresenter implements SuggestDetailContract.Presenter {
    /**
     * Weak so a pending request does not keep the view alive; null until attachView runs.
     */
    private WeakReference<SuggestDetailContract.View> mView;

    @Override
    public void attachView(SuggestDetailContract.View view) {
        mView = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        // Guards against detachView before attachView; clearing makes viewNotNull false for
        // responses still in flight.
        if (mView != null) {
            mView.clear();
        }
    }

    @Override
    public void getSuggestDetailInfo(String resourceId, final String articleType) {
        // A null or empty id fails at once, with false as for a server-side failure, and no
        // request is sent.
        if (TextUtils.isEmpty(resourceId)) {
            if (viewNotNull()) {
                mView.get().getDataError(false, "资源ID为空");
            }
        } else {
            String params = ParamFactory.getSuggestDetailParams(AppInfoManager.getUserId(), resourceId);
            ApiManager.getPrefectService().getSuggestDetailInfo(params)
                    .compose(new IoMainScheduler<SuggestDetailResultBean>())
                    .subscribe(new AdoreSubscriber<SuggestDetailResultBean>() {
                        @Override
                        public void onNext(SuggestDetailResultBean suggestDetailResultBean) {
                            if (viewNotNull()) {
                                StatusInfo statusInfo = suggestDetailResultBean.getResult().getStatus_info();
                                if (100 == statusInfo.getStatus_code()) {
                                    //获取文章详情信息
                                    SuggestDetailResultBean.ResultBean.NewsArticleInfoBean newsArticleInfoBean = suggestDetailResultBean.getResult().getNews_article_info();
                                    // The detail is pushed for every successful response, even
                                    // when newsArticleInfoBean is null. The switch only adds
                                    // per-type work, and an unmatched type string adds nothing.
                                    mView.get().updateArticleDetailInfo(newsArticleInfoBean);
                                    switch (articleType) {
                                        //主题文章
                                        case "thisIsChoseTopicArticle":
                                            break;
                                        //官媒文章
                                        case "thisIsOfficeStyleArticle":
                                            if (newsArticleInfoBean != null) {
                                                // Only this type is written to the local history
                                                // store, after conversion to the history bean; the
                                                // topic type does nothing beyond the detail update.
                                                GreenDaoDatabaseHelper.getInstance().save(BeanConvertUtils.prefectArticle2HistoryArticle(newsArticleInfoBean));
                                            }
                                            break;
                                        //投稿文章
                                        case "thisIsSolicitArticle":
                                            SuggestDetailResultBean.ResultBean.ArticleReplyResultBean articleReplyResultBean = suggestDetailResultBean.getResult().getNewspaper_news_article_info();
                                            if (articleReplyResultBean != null) {
                                                // Reply status for a submission is forwarded only
                                                // when the server included it.
                                                mView.get().updateSolicitStatus(articleReplyResultBean);
                                            }
                                            break;
                                        //意见反馈文章
                                        case "thisIsSuggestArticle":
                                            SuggestDetailResultBean.ResultBean.ReplyListBean replyListBean = suggestDetailResultBean.getResult().getReply_list();
                                            if (replyListBean != null) {
                                                mView.get().updateSuggestReplyInfo(replyListBean);
                                            }
                                            break;
                                    }
                                } else {
                                    mView.get().getDataError(false, statusInfo.getStatus_message());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (viewNotNull()) {
                                // true here separates a thrown error from the server-status
                                // failure above, which passes false.
                                mView.get().getDataError(true, e.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * True only after attachView has run and while the view has not been cleared or collected.
     */
    private boolean viewNotNull() {
        return (mView != null && mView.get() != null);
    }
}
