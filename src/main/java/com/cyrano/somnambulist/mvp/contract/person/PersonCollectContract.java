package com.cyrano.somnambulist.mvp.contract.person;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.CollectArticleListBean;

public interface PersonCollectContract {
    interface View extends IBaseView{
        void showCollectData(CollectArticleListBean bean);
        /**
         * The failed page is reported back; note that isNetworkError comes before page here.
         */
        void getCollectDataError(boolean isNetworkError, int page, String msg);
        void closeAnimation();
    }
    interface Presenter extends IPresenter<PersonCollectContract.View>{
        /**
         * The caller supplies the content category along with the page.
         */
        void getCollectData(int page, String category);
    }
}
