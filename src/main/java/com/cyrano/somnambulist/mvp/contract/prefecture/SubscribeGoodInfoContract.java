/*
 * Declares only a view callback that receives one subscription goods entry from a
 * SubscribeGoodInfoResponse result; there is no presenter.
 */
package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.function.bean.SubscribeGoodInfoResponse;

public interface SubscribeGoodInfoContract {
    interface View extends IBaseView {
        /**
         * 更新订购商品的信息
         * @param info
         */
        void updateInfo(SubscribeGoodInfoResponse.ResultBean.SubscribeGoodsList info);
    }
}
