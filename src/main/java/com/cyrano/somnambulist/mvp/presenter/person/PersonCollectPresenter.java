/*
 * Loads one page of the user's saved items for a category label and passes it to the view.
 * getCollectData checks login and the label, then maps the label to one of three request methods
 * that differ only in the type code sent ("1", "2" or "3"); all three parse into
 * CollectArticleListBean and report through showCollectData or getCollectDataError. The view is
 * held by BasePresenter as mRootView and attached in the constructor rather than through a
 * separate attach call. closeAnimation is called on the early return, on an unmatched label, on
 * errors and on completion.
 */
package com.cyrano.somnambulist.mvp.presenter.person;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.PersonSharedPreferences;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.CollectArticleListBean;
import com.cyrano.somnambulist.mvp.contract.person.PersonCollectContract;

/**
 * @Description 我的收藏相关业务 以及 数据获取
 */
public class PersonCollectPresenter extends BasePresenter<PersonCollectContract.View> implements PersonCollectContract.Presenter {

    /**
     * Fixed page size of 12 sent with every request; nothing here changes it.
     */
    private int pageLimit = 12;
    private PersonSharedPreferences preferences;

    /**
     * Attaches the view before creating preferences; getCollectData needs both, so the presenter
     * is usable as soon as it is constructed.
     */
    public PersonCollectPresenter(PersonCollectContract.View mRootView) {
        attachView(mRootView);
        preferences = new PersonSharedPreferences(App.getmContext());
    }

    @Override
    public void getCollectData(int page, String category) {

        // TextUtils.isEmpty treats null and "" alike, so either one lands here along with a
        // logged-out user, and all three cases report the same message with false and the
        // requested page.
        if (!preferences.getLoginState() || TextUtils.isEmpty(category)) {
            mRootView.closeAnimation();
            mRootView.getCollectDataError(false, page, "请先登录~");
            return;
        }

        // Labels are matched exactly; any other non-empty label only closes the animation, with no
        // request and no error sent to the view.
        switch (category) {
            case "文章":
                getCollectArticleData(page);
                break;
            case "视频":
                getCollectVideoData(page);
                break;
            case "图片":
                getCollectImageData(page);
                break;
            default:
                mRootView.closeAnimation();
        }
    }

    /**
     * 获取文章收藏
     */
    @SuppressLint("CheckResult")
    private void getCollectArticleData(final int page) {
        // Type code "1" for this label; the animation is closed in onError and onComplete, not in
        // onNext, so on success the data is shown first and the animation closes when the stream
        // completes.
        ApiManager.getPersonService().getCollectDataList(ParamFactory.getCollectDataParams(preferences.getUserId(), page, pageLimit, "1"))
                .compose(new IoMainScheduler<BaseResponse<CollectArticleListBean>>())
                .subscribe(new AdoreSubscriber<BaseResponse<CollectArticleListBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        mRootView.closeAnimation();
                        // true marks a thrown failure, as opposed to the false used for a bad
                        // status; page is passed back with the error.
                        mRootView.getCollectDataError(true, page, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mRootView.closeAnimation();
                    }

                    @Override
                    public void onNext(BaseResponse<CollectArticleListBean> bean) {
                        // Status 100 hands the whole result to the view, page data included; other
                        // codes forward the server message with false.
                        if (100 == bean.getResult().getStatus_info().getStatus_code()) {
                            CollectArticleListBean collectData = bean.getResult();
                            mRootView.showCollectData(collectData);
                        } else {
                            mRootView.getCollectDataError(false, page, bean.getResult().getStatus_info().getStatus_message());
                        }
                    }
                });
    }

    /**
     * 获取视频收藏
     */
    @SuppressLint("CheckResult")
    private void getCollectVideoData(final int page) {
        // Identical to the article request except for type code "2".
        ApiManager.getPersonService().getCollectDataList(ParamFactory.getCollectDataParams(preferences.getUserId(), page, pageLimit, "2"))
                .compose(new IoMainScheduler<BaseResponse<CollectArticleListBean>>())
                .subscribe(new AdoreSubscriber<BaseResponse<CollectArticleListBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        mRootView.closeAnimation();
                        mRootView.getCollectDataError(true, page, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mRootView.closeAnimation();
                    }

                    @Override
                    public void onNext(BaseResponse<CollectArticleListBean> bean) {
                        if (100 == bean.getResult().getStatus_info().getStatus_code()) {
                            CollectArticleListBean collectData = bean.getResult();
                            mRootView.showCollectData(collectData);
                        } else {
                            mRootView.getCollectDataError(false, page, bean.getResult().getStatus_info().getStatus_message());
                        }
                    }
                });
    }

    /**
     * 获取图片收藏
     */
    @SuppressLint("CheckResult")
    private void getCollectImageData(final int page) {
        // Identical again except for type code "3"; the response is still parsed as
        // CollectArticleListBean.
        ApiManager.getPersonService().getCollectDataList(ParamFactory.getCollectDataParams(preferences.getUserId(), page, pageLimit, "3"))
                .compose(new IoMainScheduler<BaseResponse<CollectArticleListBean>>())
                .subscribe(new AdoreSubscriber<BaseResponse<CollectArticleListBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        mRootView.closeAnimation();
                        mRootView.getCollectDataError(true, page, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mRootView.closeAnimation();
                    }

                    @Override
                    public void onNext(BaseResponse<CollectArticleListBean> bean) {
                        if (100 == bean.getResult().getStatus_info().getStatus_code()) {
                            CollectArticleListBean collectData = bean.getResult();
                            mRootView.showCollectData(collectData);
                        } else {
                            mRootView.getCollectDataError(false, page, bean.getResult().getStatus_info().getStatus_message());
                        }
                    }
                });
    }
}
