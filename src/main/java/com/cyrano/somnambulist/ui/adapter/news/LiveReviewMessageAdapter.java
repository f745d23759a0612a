/*
 * Binds each live broadcast message into item_live_message: its send time and content, plus a
 * picture when the message has an image URL.
 */
package com.cyrano.somnambulist.ui.adapter.news;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.LiveReviewHistoryResultBean;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.StringUtils;

import java.util.List;

/**
 * 直播消息: the live broadcast's messages, oldest first, each with its time, text and picture.
 */
public class LiveReviewMessageAdapter extends BaseQuickAdapter<LiveReviewHistoryResultBean.MessageListBean, BaseViewHolder> {

    public LiveReviewMessageAdapter(@Nullable List<LiveReviewHistoryResultBean.MessageListBean> data) {
        super(R.layout.item_live_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveReviewHistoryResultBean.MessageListBean item) {
        helper.setText(R.id.tv_time, StringUtils.securityStr(item.getSend_time()));
        helper.setText(R.id.tv_content, StringUtils.securityStr(item.getContent()));
        ImageView image = helper.getView(R.id.img_content);
        // Visibility is set on every bind because rows are recycled. A row that once showed a
        // picture would otherwise keep it for a message with no image URL.
        image.setVisibility(TextUtils.isEmpty(item.getImage_url()) ? View.GONE : View.VISIBLE);
        // The image is loaded only when there is a URL, so no load is started for an empty or null
        // one.
        if (!TextUtils.isEmpty(item.getImage_url())) {
            ImageLoadUtil.load(item.getImage_url(), image);
        }
    }
}
