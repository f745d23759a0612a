/*
 * Contract for a column fragment: the presenter requests one layout's articles for an issue, and
 * the view receives them through showView.
 */
package com.cyrano.somnambulist.function.newspaper.presenter;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.newspaper.model.NewspaperArticleListBean;

import java.util.List;

public interface ColumnsFragmentContract {


    interface  View extends IBaseView{
        void showView(List<NewspaperArticleListBean> list);
    }

    interface  Presenter extends IPresenter<View>{
        void getColumnsNewsInfo(String layout_id,String pub_date_id);
    }

}
