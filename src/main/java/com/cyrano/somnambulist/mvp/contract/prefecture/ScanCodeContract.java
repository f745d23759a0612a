/*
 * Declares a view and a presenter for a paged list of scan records, fetched by page number. The
 * view gets the records with PageInfo, a message, or a signal that refreshing has finished.
 */
package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.ScanListInfo;

import java.util.List;

public interface ScanCodeContract {
    interface View extends IBaseView {
        /*更新扫码列表*/
        void updateScanListInfo(List<ScanListInfo> list, PageInfo pageInfo);

        /*请求接口失败*/
        void showMessage(String msg);

        /*刷新结束*/
        void finishRefresh();
    }

    /**
     * Takes pageNum, but the view's update callback carries only the list and PageInfo, not the
     * page number.
     */
    interface Presenter extends IPresenter<View> {
        void getScanCodeList(int pageNum);
    }
}
