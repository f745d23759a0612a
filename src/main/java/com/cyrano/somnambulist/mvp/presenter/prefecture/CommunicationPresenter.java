/*
 * Fetches the current user's group list and shows it in the view. getGroupList builds the request
 * from the user id. On status 100 it passes the list to loadGroupList only when the list is
 * non-null and non-empty. On any other status it shows the server's status message.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.CommunicationResponse;
import com.cyrano.somnambulist.function.bean.GroupListInfo;
import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.cyrano.somnambulist.mvp.contract.prefecture.CommunicationContract;

import java.util.List;

/**
 * 交流界面p
 */
public class CommunicationPresenter extends BasePresenter<CommunicationContract.View> {

    public CommunicationPresenter(CommunicationContract.View mView) {
        attachView(mView);
    }

    /*获取群列表信息*/
    public void getGroupList() {
        String groupList = ParamFactory.getGroupList(AppInfoManager.getUserId());
        ApiManager.getPrefectService().GetGroupList(groupList)
                .compose(new IoMainScheduler<CommunicationResponse>())
                .subscribe(new AdoreSubscriber<CommunicationResponse>() {
                    @Override
                    public void onNext(CommunicationResponse response) {
                        StatusInfo statusInfo = response.getResult().getStatus_info();
                        // The code is read once and compared only with 100; every other value
                        // takes the message branch.
                        int code = statusInfo.getStatus_code();
                        if (code == 100) {
                            //成功获取群列表
                            List<GroupListInfo> groupLists = response.getResult().getGroup_list();
                            // An empty or missing list on success makes no view call at all, so
                            // the view gets neither data nor a message.
                            if (groupLists != null && groupLists.size() > 0) {
                                mRootView.loadGroupList(groupLists);
                            }
                        } else {
                            //获取失败
                            mRootView.showMessage(statusInfo.getStatus_message());
                        }
                    }
                });
    }
}
