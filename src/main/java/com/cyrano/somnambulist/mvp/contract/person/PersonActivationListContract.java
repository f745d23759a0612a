/*
 * The presenter fetches the activation list on request, and the view receives the resource list,
 * stops its loading animation, or gets an error.
 */
package com.cyrano.somnambulist.mvp.contract.person;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.PersonActivationListResultBean;

import java.util.List;

public interface PersonActivationListContract {
    interface View extends IBaseView{
        void updateActivationList(List<PersonActivationListResultBean.ResourceListBean> activationListBeans);
        void closeAnimation();
        /**
         * errorCode is a boolean here, not a numeric code, and is passed before the message.
         */
        void getDataError(boolean errorCode,String msg);
    }
    interface Presenter extends IPresenter<PersonActivationListContract.View>{
        void getActivationList();
    }
}
