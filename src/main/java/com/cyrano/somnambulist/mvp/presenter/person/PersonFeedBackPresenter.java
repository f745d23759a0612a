/*
 * Builds a multipart feedback request and reports the outcome to the view. Each text field is a
 * RequestBody of type multipart/form-data. With no pictures the four-part service call is used;
 * otherwise a fifth argument maps one part key to each picture. Progress is shown before sending
 * and hidden in both callbacks, then sendAdviceResult reports success, whether the request itself
 * failed, and a message.
 */
package com.cyrano.somnambulist.mvp.presenter.person;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.BaseStatusResultBean;
import com.cyrano.somnambulist.mvp.contract.person.PersonFeedBackContract;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 意见反馈: sends the text, with its pictures if any, to the opinion upload.
 */
public class PersonFeedBackPresenter extends BasePresenter<PersonFeedBackContract.View> implements PersonFeedBackContract.Presenter {

    /**
     * Media type of the four text parts.
     */
    private static final MediaType TEXT = MediaType.parse("multipart/form-data");

    @Override
    public void sendAdvice(String content, List<File> images) {
        RequestBody appKey = RequestBody.create(TEXT, "YOUR_APP_KEY");
        RequestBody identifyKey = RequestBody.create(TEXT, "YOUR_IDENTIFY_KEY");
        // The token part carries the user id.
        RequestBody token = RequestBody.create(TEXT, AppInfoManager.getUserId());
        RequestBody text = RequestBody.create(TEXT, content);
        Flowable<BaseStatusResultBean> request;
        // A null list and an empty list both take the text-only call.
        if (images == null || images.isEmpty()) {
            request = ApiManager.getPrefectService().sendAdvice(appKey, identifyKey, token, text);
        } else {
            // Keys must differ, since a HashMap keeps only one value per key.
            Map<String, RequestBody> parts = new HashMap<>();
            for (int i = 0; i < images.size(); i++) {
                // The index prefix keeps keys distinct when two files share a name, e.g. two files
                // named a.jpg give keys ending in 0_a.jpg and 1_a.jpg; each file is sent as
                // image/jpeg.
                parts.put("tupian[]\"; filename=\"" + i + "_" + images.get(i).getName(),
                        RequestBody.create(MediaType.parse("image/jpeg"), images.get(i)));
            }
            request = ApiManager.getPrefectService().sendAdvice(appKey, identifyKey, token, text, parts);
        }
        // Shown before subscribing so it covers the whole request; both callbacks hide it.
        mRootView.showProgress(true);
        request.compose(new IoMainScheduler<BaseStatusResultBean>())
                .subscribe(new AdoreSubscriber<BaseStatusResultBean>() {
                    @Override
                    public void onNext(BaseStatusResultBean bean) {
                        // Once the view is gone the reply is dropped, and the progress is not
                        // hidden.
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.showProgress(false);
                        BaseStatusResultBean.ResultBean.StatusInfoBean status = bean.getResult().getStatus_info();
                        // networkError is false for any server reply; only code 100 counts as
                        // success.
                        mRootView.sendAdviceResult(status.getStatus_code() == 100, false, status.getStatus_message());
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView != null) {
                            mRootView.showProgress(false);
                            // true marks that the request failed rather than being refused; the
                            // throwable's message may be null.
                            mRootView.sendAdviceResult(false, true, e.getMessage());
                        }
                    }
                });
    }
}
