/*
 * Contract for the page-list screen: the view receives page info entries through
 * updateColumnsInfo, or showMessage on any failure.
 */
package com.cyrano.somnambulist.function.newspaper.presenter;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.newspaper.model.PageListInfoBean;

import java.util.List;

public interface ColumnsReadContract {
    interface View extends IBaseView{

        void updateColumnsInfo(List<PageListInfoBean> list);
        void showMessage();
    }

    interface Presenter extends IPresenter<View>{
    }
}
