package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.function.meetings.bean.MeessageContent;

import java.util.List;

/**
 * A group's messages and the reader's message to it. There is no Presenter interface here.
 */
public interface CommunicationChatContract {
    interface View extends IBaseView {
        /** A page of the group's messages. */
        void updateMessageList(List<MeessageContent> list, int page);

        /** The server's answer to a sent message. */
        void commentResult(boolean success, String message);
    }
}
