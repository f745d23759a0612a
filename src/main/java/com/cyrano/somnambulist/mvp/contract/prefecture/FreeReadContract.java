/*
 * Declares only a view callback that takes the activity list info nested in a
 * SubscribeOrderInfoResponse result; there is no presenter.
 */
package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.function.bean.SubscribeOrderInfoResponse;

public interface FreeReadContract {

    interface View extends IBaseView{

        /*更新订单信息*/
        void updateOrderInfo(SubscribeOrderInfoResponse.Result.ActivityListInfo info);
    }
}
