/*
 * Declares only a view for showing one scan record. It receives that record, a message when a
 * request fails, and a separate list of ad entries.
 */
package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.function.bean.AppAdListBean;
import com.cyrano.somnambulist.function.bean.ScanListInfo;

import java.util.List;

public interface ScanCodeReadContract {
    interface View extends IBaseView {
        /*更新扫码详情*/
        void updateScanListInfo(ScanListInfo info);

        /*请求网络失败*/
        void showMessage(String message);

        /*更新广告数据*/
        void updateAdList(List<AppAdListBean> list);
    }
}
