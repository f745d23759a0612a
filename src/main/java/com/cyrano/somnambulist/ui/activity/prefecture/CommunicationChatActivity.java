/*
 * Shows a group's messages and sends new ones. The group id and name come from the intent; start
 * loads page 1 through the presenter, and updateMessageList either replaces the rows for page 1 or
 * appends a later page. Sending trims the typed text and refuses an empty message; on success it
 * clears the box and reloads page 1 so the new message appears.
 */
package com.cyrano.somnambulist.ui.activity.prefecture;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.meetings.bean.MeessageContent;
import com.cyrano.somnambulist.mvp.contract.prefecture.CommunicationChatContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.CommunicationChatPresenter;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import java.util.List;

/**
 * 群聊: a group's messages, newest first, and the reader's message to the group.
 */
public class CommunicationChatActivity extends BaseActivity implements CommunicationChatContract.View {

    /**
     * Intent keys a caller must set: the id is sent with every request, while the name is only
     * shown as the title.
     */
    public static final String EXTRA_GROUP_ID = "groupId";
    public static final String EXTRA_GROUP_NAME = "groupName";

    private CommunicationChatPresenter mPresenter;
    private String mGroupId;
    private EditText etChat;
    private MessageAdapter mAdapter;

    @Override
    protected int getResId() {
        return R.layout.activity_communication_chat;
    }

    @Override
    protected void initData() {
        mGroupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        mPresenter = new CommunicationChatPresenter(this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(EXTRA_GROUP_NAME));
        etChat = findViewById(R.id.et_chat);
        RecyclerView rcvList = findViewById(R.id.rcv_list);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MessageAdapter();
        rcvList.setAdapter(mAdapter);
    }

    @Override
    public void start() {
        // This activity only ever asks for page 1; a later page would be appended by
        // updateMessageList.
        mPresenter.getMessageList(mGroupId, 1);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            // The text is trimmed first, so a message made only of spaces counts as empty and is
            // not sent.
            String content = etChat.getText().toString().trim();
            if (content.isEmpty()) {
                ToastStaticUtils.showShortMessage(getString(R.string.chat_empty));
            } else {
                mPresenter.doComment(mGroupId, content);
            }
        });
    }

    @Override
    public void updateMessageList(List<MeessageContent> list, int page) {
        // Page 1 replaces the rows, even when the list is null; a later page with a null list
        // leaves the rows as they are.
        if (page == 1) {
            mAdapter.setNewData(list);
        } else if (list != null) {
            mAdapter.addData(list);
        }
    }

    @Override
    public void commentResult(boolean success, String message) {
        if (success) {
            etChat.setText(null);
            // Page 1 is reloaded instead of adding the message locally, so the list shows the
            // message as the server returns it.
            mPresenter.getMessageList(mGroupId, 1);
        } else {
            ToastStaticUtils.showShortMessage(message);
        }
    }

    /**
     * Each message is drawn in the platform's single-line list row, showing only its text.
     */
    private static class MessageAdapter extends BaseQuickAdapter<MeessageContent, BaseViewHolder> {
        MessageAdapter() {
            super(android.R.layout.simple_list_item_1, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, MeessageContent item) {
            helper.setText(android.R.id.text1, item.getContent());
        }
    }
}
