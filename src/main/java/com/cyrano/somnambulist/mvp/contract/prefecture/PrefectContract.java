/*
 * Declares a view and a presenter for the module list of a section. The presenter takes no
 * arguments, and the view gets a list of class entries or a failure flag with a message.
 */
package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.PrefectModuleResultBean;

import java.util.List;

public interface PrefectContract {
    interface View extends IBaseView {
        /**
         * 加载数据失败
         *
         * @param result
         * @param msg
         */
        void getDataError(boolean result, String msg);

        /**
         * 更新专区模块数据
         *
         * @param list
         */
        void updatePrefectList(List<PrefectModuleResultBean.ClassBean> list);
    }

    /**
     * This call has no paging parameter, so the whole module list comes back in one view callback.
     */
    interface Presenter extends IPresenter<View> {
        /*获取专区子模块*/
        void getPrefectItems();
    }
}
