/*
 * Declares only a view for reading a scanned article. It gets the article info together with a
 * recommendation list, success or failure of a support action, and a signal that loading more has
 * finished.
 */
package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.function.bean.RecommendListInfo;
import com.cyrano.somnambulist.function.bean.ScanArticleDetailsInfoResponse;

import java.util.List;

public interface ScanArticleReadContract {
    /**
     * updateArticleInfo takes the article and its recommendation list in one call. Support results
     * are split into a success callback with no data and a failure callback with a flag and a
     * message.
     */
    interface View extends IBaseView {
        /*更新信息*/
        void updateArticleInfo(ScanArticleDetailsInfoResponse.Result.ScanArticleInfo info, List<RecommendListInfo> list);

        /*支持失败*/
        void supportFailed(boolean result, String errorMsg);

        /*支持成功*/
        void supportSuccess();

        /**
         * 加载更多结束
         */
        void loadMoreComplete();
    }
}
