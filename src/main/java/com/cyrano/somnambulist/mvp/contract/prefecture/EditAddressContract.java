package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.CreditGoodsResult;

/**
 * Saves an address and reports the saved bean or an error.
 */
public interface EditAddressContract {
    /**
     * saveSuccess hands back an address bean rather than a flag. saveError carries a flag and a
     * message.
     */
    interface View extends IBaseView{
        /**
         * 保存成功
         * @param address
         */
        void saveSuccess(CreditGoodsResult.AddressInfoBean address);

        /**
         * 保存失败
         *
         * @param result
         * @param msg
         */
        void saveError(boolean result,String msg);
    }

    /**
     * isDefault is passed as a String alongside the address. Its accepted values are not fixed by
     * this contract.
     */
    interface Presenter extends IPresenter<View>{
        /**
         * 保存地址
         * @param address
         * @param isDefault
         */
        void saveAddress(CreditGoodsResult.AddressInfoBean address,String isDefault);
    }
}
