/*
 * Sends a user suggestion as a multipart request, with or without images, and reports the outcome
 * to the view. sendSuggest turns each text field into a form-data RequestBody and collects the
 * image files that exist into a map of parts. It then picks one of two service overloads: without
 * the map when no image part was added, and with it otherwise. Both paths turn the progress
 * indicator off, then call sendResult. A response counts as a success only with status code 100;
 * an error gives false plus the exception message.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.blankj.utilcode.util.LogUtils;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.BaseStatusResultBean;
import com.cyrano.somnambulist.mvp.contract.prefecture.AddSuggestContract;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddSuggestPresenter extends BasePresenter<AddSuggestContract.View>
        implements AddSuggestContract.Presenter {

    public AddSuggestPresenter(AddSuggestContract.View view) {
        attachView(view);
    }

    @Override
    public void sendSuggest(String content, String phoneOrQQ, List<File> imgs) {
        // Progress is shown before any part is built, and every response handler in both branches
        // turns it off again.
        mRootView.showProgress(true);
        //=====以下为接口参数
        RequestBody app_key = RequestBody.create(MediaType.parse("multipart/form-data"), "YOUR_APP_KEY");
        RequestBody method = RequestBody.create(MediaType.parse("multipart/form-data"), "2cd0bd668360b164b67bd582e10b8807");
        RequestBody userId = RequestBody.create(MediaType.parse("multipart/form-data"), AppInfoManager.getUserId());
        // The feedback type is the fixed value "2" for every suggestion sent from this presenter.
        RequestBody feedbackType = RequestBody.create(MediaType.parse("multipart/form-data"), "2");
        RequestBody content1 = RequestBody.create(MediaType.parse("multipart/form-data"), content);
        RequestBody mobile = RequestBody.create(MediaType.parse("multipart/form-data"), phoneOrQQ);
        //======以下为图片
        Map<String, RequestBody> params = null;
        //======判断是否上传图片
        if (imgs != null && imgs.size() > 0) {
            params = new HashMap<>();
            for (int i = 0; i < imgs.size(); i++) {
                // Null entries and files that do not exist on disk are skipped, so a non-empty
                // list can still leave the map empty.
                if (imgs.get(i) != null && imgs.get(i).exists()) {
                    LogUtils.e(">>>> 图片" + imgs.get(i).getName() + "大小 ：" + imgs.get(i).length());
                    RequestBody file = RequestBody.create(MediaType.parse("image/jpeg"), imgs.get(i));
                    //添加到map集合
                    params.put("tupian[]\"; filename=\"" + i + "_" + imgs.get(i).getName(), file);
                }
            }

            LogUtils.e(">>>> 要上传的总图片数量：" + params.size());
        }
        // Falls back to the image-free overload whenever no part was added, so a list holding only
        // missing files sends a plain text suggestion.
        if (params == null || params.size() == 0) {//无图片上传
            ApiManager.getPrefectService().sendSuggest(app_key, method, userId,
                    feedbackType, content1, mobile)
                    .compose(new IoMainScheduler<BaseStatusResultBean>())
                    .subscribe(new AdoreSubscriber<BaseStatusResultBean>() {
                        @Override
                        public void onNext(BaseStatusResultBean baseStatusResultBean) {
                            mRootView.showProgress(false);
                            BaseStatusResultBean.ResultBean.StatusInfoBean statusInfo = baseStatusResultBean.getResult().getStatus_info();
                            // Only status code 100 counts as success, and the server's status
                            // message is passed along in both outcomes.
                            mRootView.sendResult(100 == statusInfo.getStatus_code(), statusInfo.getStatus_message());

                        }

                        @Override
                        public void onError(Throwable e) {
                            mRootView.showProgress(false);
                            // Failures report false with the throwable's message, which Java
                            // allows to be null.
                            mRootView.sendResult(false, e.getMessage());
                        }
                    });

        } else {//有图片上传
            // The handlers match the branch above; only the extra map of image parts differs.
            ApiManager.getPrefectService().sendSuggest(app_key, method, userId,
                    feedbackType, content1, mobile, params)
                    .compose(new IoMainScheduler<BaseStatusResultBean>())
                    .subscribe(new AdoreSubscriber<BaseStatusResultBean>() {
                        @Override
                        public void onNext(BaseStatusResultBean baseStatusResultBean) {
                            mRootView.showProgress(false);
                            BaseStatusResultBean.ResultBean.StatusInfoBean statusInfo = baseStatusResultBean.getResult().getStatus_info();
                            mRootView.sendResult(100 == statusInfo.getStatus_code(), statusInfo.getStatus_message());
                        }

                        @Override
                        public void onError(Throwable e) {
                            mRootView.showProgress(false);
                            mRootView.sendResult(false, e.getMessage());
                        }
                    });

        }


    }
}
