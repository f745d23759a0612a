/*
 * Runs one task-list request per initData call and keeps nothing between calls. The view gets
 * either the whole task list or a message.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.provider.DataProvider;
import com.cyrano.somnambulist.api.scheduler.AdoreObserver;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.UserCreditsTaskResult;
import com.cyrano.somnambulist.mvp.contract.prefecture.PerfectureIntegralTaskContract;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 积分任务: the list of credit tasks, loaded when the view is attached and on each refresh.
 */
public class PerfectureIntegralTaskPresenter extends BasePresenter<PerfectureIntegralTaskContract.View>
        implements PerfectureIntegralTaskContract.Presenter {

    @Override
    public void attachView(PerfectureIntegralTaskContract.View view) {
        super.attachView(view);
        initData();
    }

    @Override
    public void initData() {
        // Only observeOn is applied here, so results reach the view on the Android main thread;
        // where the request itself runs is left to DataProvider.
        DataProvider.getUserCreditsTask()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdoreObserver<BaseResponse<UserCreditsTaskResult>>() {
                    @Override
                    public void onNext(BaseResponse<UserCreditsTaskResult> value) {
                        if (mRootView == null) return;
                        UserCreditsTaskResult result = value.getResult();
                        // Both status 100 and a non-null list are needed; a 100 with no list falls
                        // to the else branch and shows the server's message.
                        if (result.getStatus_info().getStatus_code() == 100 && result.getTask_list() != null) {
                            mRootView.updateView(result.getTask_list());
                        } else {
                            mRootView.showMessage(result.getStatus_info().getStatus_message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs before the fixed failure string is shown.
                        super.onError(e);
                        if (mRootView != null) {
                            mRootView.showMessage(App.getmContext().getString(R.string.warn_get_content_fail));
                        }
                    }
                });
    }
}
