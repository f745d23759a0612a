/*
 * Shows a list of comments with an avatar, a nickname, collapsible text, a time and a reply
 * button, or a placeholder row when a comment has no content. One click listener passed to the
 * constructor is shared by the placeholder text and every reply button. Each reply button carries
 * its adapter position as a tag under R.id.position so the listener can find the comment.
 * onViewAttachedToWindow sets the content view's line limit, width and text again each time a row
 * comes on screen, reading the text back from the adapter data by position.
 */
package com.cyrano.somnambulist.ui.adapter.news;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.downloadlibrary.utils.LogUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.newspaper.model.CommentListItem;
import com.cyrano.somnambulist.utils.DimenUtils;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.StringUtils;
import com.cyrano.somnambulist.view.ExpandTextView;

import java.util.List;

public class NewsPictureCommentAdapter extends BaseQuickAdapter<CommentListItem, BaseViewHolder> {
    /**
     * Shared handler for placeholder and reply taps. When it is null, this adapter attaches no
     * listener to those views.
     */
    private View.OnClickListener mOnClickListener = null;

    public NewsPictureCommentAdapter(@Nullable List<CommentListItem> data, View.OnClickListener onClickListener) {
        super(R.layout.item_news_video_comment_list, data);
        mOnClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListItem item) {
        // Empty or null content marks a placeholder row, which hides the comment views and shows
        // tv_empty_comment.
        if (TextUtils.isEmpty(item.getContent())) {
            showEmptyView(helper, true);
            if (null != mOnClickListener) {
                helper.getView(R.id.tv_empty_comment).setOnClickListener(mOnClickListener);
            }
        } else {
            showEmptyView(helper, false);
            ImageLoadUtil.load(item.getHeadpic(), (ImageView) helper.getView(R.id.img_avatar));
            ((TextView) helper.getView(R.id.tv_name)).setText(StringUtils.securityStr(item.getNick_name()));
            ExpandTextView tvContent = helper.getView(R.id.tv_content);
            // The text width is the screen width minus 65dp and is set before the text, so
            // ExpandTextView has a width to lay the text out against.
            tvContent.initWidth(DimenUtils.getScreenSize().widthPixels - DimenUtils.dp2px(65));
            // The content goes through toDBC before it is shown.
            tvContent.setCloseText(StringUtils.toDBC(item.getContent()));
            ((TextView) helper.getView(R.id.tv_time)).setText(StringUtils.securityStr(item.getComment_time()) + "  ·  ");

            TextView tvReply = helper.getView(R.id.tv_reply);
            // With replies, the button shows the reply count (three replies fill reply_count with
            // 3) on the background_f2f2f2_corner drawable, padded 6dp horizontally and half that
            // vertically. Without replies it shows the plain reply label with no background or
            // padding, which undoes any earlier styling on a recycled row.
            if (item.getReply() != null && !item.getReply().isEmpty()) {
                tvReply.setText(String.format(mContext.getString(R.string.reply_count), item.getReply().size()));
                tvReply.setBackgroundResource(R.drawable.background_f2f2f2_corner);
                int padding = DimenUtils.dp2px(6);
                tvReply.setPadding(padding, padding / 2, padding, padding / 2);
            } else {
                tvReply.setText(R.string.reply);
                tvReply.setBackgroundResource(android.R.color.transparent);
                tvReply.setPadding(0, 0, 0, 0);
            }
            // The tag is refreshed on every bind so a recycled button reports its current
            // position.
            tvReply.setTag(R.id.position, helper.getAdapterPosition());
            if (null != mOnClickListener) {
                tvReply.setOnClickListener(mOnClickListener);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The listed exceptions and OutOfMemoryError are only logged, so a failure here leaves the
        // row as convert drew it.
        try {
            ExpandTextView tvMemo = (ExpandTextView) holder.getView(R.id.tv_content);
            // Caps the collapsed text at four lines.
            tvMemo.setMaxLines(4);//设置最大行数
            tvMemo.initWidth(DimenUtils.getScreenSize().widthPixels - DimenUtils.dp2px(65));//手动设置控件宽度
            // The content is read from the data by adapter position and passed through securityStr
            // before toDBC, whereas convert passes it straight to toDBC.
            tvMemo.setCloseText(StringUtils.toDBC(StringUtils.securityStr(getData().get(holder.getAdapterPosition()).getContent())));
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Switches between the comment layout and the placeholder layout. Both branches set the same
     * six views, so a recycled row never keeps the other layout's visibility.
     */
    private void showEmptyView(BaseViewHolder helper, boolean isShow) {
        if (isShow) {
            helper.getView(R.id.img_avatar).setVisibility(View.GONE);
            helper.getView(R.id.tv_name).setVisibility(View.GONE);
            helper.getView(R.id.tv_content).setVisibility(View.GONE);
            helper.getView(R.id.tv_time).setVisibility(View.GONE);
            helper.getView(R.id.tv_reply).setVisibility(View.GONE);
            helper.getView(R.id.tv_empty_comment).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.img_avatar).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_name).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_reply).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_empty_comment).setVisibility(View.GONE);
        }
    }
}
