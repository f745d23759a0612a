/*
 * Binds each chat message of the live talk list: the sender's avatar is loaded as a round image,
 * the sender's name and send time share one text line, and the content fills its own view.
 */
package com.cyrano.somnambulist.ui.adapter.news;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.LiveTalkHistoryResultBean;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.StringUtils;

import java.util.List;

/**
 * 大家聊: the viewers' messages of a live broadcast, oldest first, each with its sender.
 */
public class TalkMessageAdapter extends BaseQuickAdapter<LiveTalkHistoryResultBean.MessageListBean, BaseViewHolder> {

    public TalkMessageAdapter(@Nullable List<LiveTalkHistoryResultBean.MessageListBean> data) {
        super(R.layout.item_talk_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveTalkHistoryResultBean.MessageListBean item) {
        ImageLoadUtil.loadRound(item.getAvatar(), (ImageView) helper.getView(R.id.img_avatar));
        // Name and time are joined with two spaces, giving "name  time".
        helper.setText(R.id.tv_name, StringUtils.securityStr(item.getUser_name()) + "  " + StringUtils.securityStr(item.getSend_time()));
        helper.setText(R.id.tv_content, StringUtils.securityStr(item.getContent()));
    }
}
