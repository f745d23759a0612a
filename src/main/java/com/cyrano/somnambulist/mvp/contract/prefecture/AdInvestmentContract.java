/*
 * Declares only a view callback that receives the ad info nested in an AdBusinessInfoResponse
 * result; no presenter is declared here.
 */
package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.function.bean.AdBusinessInfoResponse;

public interface AdInvestmentContract {
    interface View extends IBaseView {
        /*更新广告信息*/
        void updateInfo(AdBusinessInfoResponse.Result.AdInfo info);
    }
}
