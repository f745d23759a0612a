/*
 * Loads the articles of a single layout within a published issue for the current user and hands
 * them to the fragment's view. The request combines the user id from AppInfoManager with the
 * layout and issue ids. The view is updated only when the response status code is 100.
 */
package com.cyrano.somnambulist.function.newspaper.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.newspaper.model.ColumnsReadNewsResponse;

public class ColumnsFragmentPresenter extends BasePresenter<ColumnsFragmentContract.View> {

    public ColumnsFragmentPresenter(ColumnsFragmentContract.View rootView) {
        attachView(rootView);
    }


    /**
     * 获取分栏内的所有文章
     * @param layout_id
     * @param pub_date_id
     */
    public void getColumnsNewsInfo(String layout_id,String pub_date_id){
        LogUtils.i("aaaaaaaaa",""+pub_date_id);
        // Any other status code leaves the view untouched, and errors are left to
        // AdoreSubscriber's onError, which is not overridden here.
        ApiManager.getNewspaperService()
                .getColumnsNewsResult(ParamFactory.getLayoutListInfo(AppInfoManager.getUserId(),layout_id,pub_date_id))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<ColumnsReadNewsResponse>() {
                    @Override
                    public void onNext(ColumnsReadNewsResponse columnsReadNewsResponse) {
                        if (columnsReadNewsResponse.getResult().getStatus_info().getStatus_code() == 100){
                            mRootView.showView(columnsReadNewsResponse.getResult().getNewspaper_article_list());
                        }

                    }
                });
    }

}
