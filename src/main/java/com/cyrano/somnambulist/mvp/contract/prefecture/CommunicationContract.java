/*
 * Declares only view callbacks: one receives a list of group info entries and one shows a text
 * message.
 */
package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.function.bean.GroupListInfo;

import java.util.List;

public interface CommunicationContract {

    interface View extends IBaseView {
        void loadGroupList(List<GroupListInfo> infoList);

        void showMessage(String message);
    }
}
