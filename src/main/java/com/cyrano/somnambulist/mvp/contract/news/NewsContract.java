/*
 * Pairs a View with a Presenter that is typed on it through IPresenter<View>. The Presenter's one
 * request, getNewsType, pairs with the View's updateTypes and getNewsTypeError. The View also
 * declares four click handlers, each taking an android.view.View.
 */
package com.cyrano.somnambulist.mvp.contract.news;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.NewsClassInfo;

import java.util.List;

public interface NewsContract {

    interface View extends IBaseView {
        void updateTypes(List<NewsClassInfo> classInfos);

        void clickSearch(android.view.View view);

        void clickAudio(android.view.View view);

        void clickTypeMore(android.view.View view);

        void clickTwoCode(android.view.View view);

        void getNewsTypeError(boolean isRefresh,String errorMsg);
    }

    interface Presenter extends com.cyrano.somnambulist.base.IPresenter<View> {
        void getNewsType();
    }
}
