/*
 * Uploads a user-submitted article, with optional JPEG images, as a multipart request and reports
 * the outcome to the attached view. sendArticleToService turns progress on, builds one form-data
 * body per text field, and collects the image files that exist into a part map. It then picks the
 * request overload with or without that map. Both callbacks of either branch hide progress first
 * and then call sendArticleResult, so the view sees the spinner end before the result.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.blankj.utilcode.util.LogUtils;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.BaseStatusResultBean;
import com.cyrano.somnambulist.mvp.contract.prefecture.SolicitArticleContract;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SolicitArticlePresenter extends BasePresenter<SolicitArticleContract.View> implements SolicitArticleContract.Presenter {

    /**
     * The view is attached here, before any request can be started.
     */
    public SolicitArticlePresenter(SolicitArticleContract.View view) {
        attachView(view);
    }

    /**
     * 发送稿件，有图片时一并上传。
     *
     * @param title   文章标题
     * @param content 文章内容
     * @param list    发布的图片文件
     */
    @Override
    public void sendArticleToService(String title, String content, List<File> list) {
        // Progress starts before the request is built; each of the four callbacks below turns it
        // off before reporting.
        mRootView.showProgress(true);
        // Every text field travels as its own form-data body, so credentials, user id and the
        // fixed type value go with each submission.
        RequestBody appId = RequestBody.create(MediaType.parse("multipart/form-data"), "YOUR_APP_KEY");
        RequestBody appSecret = RequestBody.create(MediaType.parse("multipart/form-data"), "YOUR_APP_SECRET");
        RequestBody userId = RequestBody.create(MediaType.parse("multipart/form-data"), AppInfoManager.getUserId());
        RequestBody requestBodyType = RequestBody.create(MediaType.parse("multipart/form-data"), "4");
        RequestBody bodyTitle = RequestBody.create(MediaType.parse("multipart/form-data"), title);
        RequestBody bodyContent = RequestBody.create(MediaType.parse("multipart/form-data"), content);
        // Stays null when list is null or empty, which selects the request without image parts
        // below.
        Map<String, RequestBody> requestBodyMap = null;
        if (list != null && list.size() > 0) {
            requestBodyMap = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                // Null entries and paths that do not exist on disk are skipped, so the map can end
                // up smaller than the list, or empty.
                if (list.get(i) != null && list.get(i).exists()) {
                    LogUtils.e(">>>> 图片" + list.get(i).getName() + "大小 ：" + list.get(i).length());
                    RequestBody requestBodyImg = RequestBody.create(MediaType.parse("image/jpeg"), list.get(i));
                    // The key closes the quoted part name and appends a filename attribute, so a
                    // header written as name="<key>" reads name="tupian[]"; filename="0_a.jpg".
                    // The index prefix keeps keys distinct: for [a.jpg, null, a.jpg] the keys end
                    // in 0_a.jpg and 2_a.jpg, and neither entry overwrites the other in the
                    // HashMap.
                    requestBodyMap.put("tupian[]\"; filename=\"" + i + "_" + list.get(i).getName(), requestBodyImg);
                }
            }
            LogUtils.e(">>>> 要上传的总图片数量：" + requestBodyMap.size());
        }

        // Falls back to the text-only overload both when no list was given and when every file was
        // skipped; for example, a list holding only a deleted file yields an empty map.
        if (requestBodyMap == null || requestBodyMap.size() == 0) {
            ApiManager.getPrefectService().sendArticle(appId, appSecret, userId, requestBodyType, bodyTitle, bodyContent)
                    .compose(new IoMainScheduler<BaseStatusResultBean>())
                    .subscribe(new AdoreSubscriber<BaseStatusResultBean>() {
                        @Override
                        public void onNext(BaseStatusResultBean baseStatusResultBean) {
                            mRootView.showProgress(false);
                            BaseStatusResultBean.ResultBean.StatusInfoBean statusInfoBean = baseStatusResultBean.getResult().getStatus_info();
                            // Success means status code 100. The false second argument marks a
                            // server reply, while onError passes true with the exception message.
                            mRootView.sendArticleResult((100 == statusInfoBean.getStatus_code()), false, statusInfoBean.getStatus_message());
                        }

                        @Override
                        public void onError(Throwable e) {
                            mRootView.showProgress(false);
                            mRootView.sendArticleResult(false, true, e.getMessage());
                        }
                    });
        } else {
            // Same callbacks as the text-only branch; only the extra image map differs.
            ApiManager.getPrefectService().sendArticle(appId, appSecret, userId, requestBodyType, bodyTitle, bodyContent, requestBodyMap)
                    .compose(new IoMainScheduler<BaseStatusResultBean>())
                    .subscribe(new AdoreSubscriber<BaseStatusResultBean>() {
                        @Override
                        public void onNext(BaseStatusResultBean baseStatusResultBean) {
                            mRootView.showProgress(false);
                            BaseStatusResultBean.ResultBean.StatusInfoBean statusInfoBean = baseStatusResultBean.getResult().getStatus_info();
                            mRootView.sendArticleResult((100 == statusInfoBean.getStatus_code()), false, statusInfoBean.getStatus_message());
                        }

                        @Override
                        public void onError(Throwable e) {
                            mRootView.showProgress(false);
                            mRootView.sendArticleResult(false, true, e.getMessage());
                        }
                    });
        }
    }
}
