/*
 * Binds article comments to ListView rows and reuses inflated rows through a ViewHolder kept in
 * each row's tag. Each row shows the avatar, name, time, a collapsible comment body and a reply
 * count. The expanded or collapsed state of the body is stored on the CommentListItem itself, so
 * it survives row recycling. Tapping the body flips that flag and redraws the list, and tapping
 * the reply count hands the comment to the registered ReplyClickListener. setData replaces the
 * contents and addData appends to them, and both trigger a redraw.
 */
package com.cyrano.somnambulist.ui.adapter.newspaper;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.newspaper.model.CommentListItem;
import com.cyrano.somnambulist.view.ExpandTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NewsArticleCommentListAdapter extends BaseAdapter {

    /**
     * Backing list. It may be null, and then getCount and getDataSize report 0. setData and
     * addData adopt the caller's list object directly while this is null.
     */
    private List<CommentListItem> list;

    /**
     * Optional listener. Reply taps are ignored while it is null.
     */
    private ReplyClickListener replyClickListener;

    public void setReplyClickListener(ReplyClickListener replyClickListener) {
        this.replyClickListener = replyClickListener;
    }

    public int getDataSize(){
        if(list == null || list.isEmpty())return 0;
        return list.size();
    }

    public NewsArticleCommentListAdapter(List<CommentListItem> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is available for reuse. A new row is inflated, and its
        // child views are looked up once and cached in the holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_news_article_comment_list_item, parent, false);
            holder = new ViewHolder();
            holder.mCommentHeadImg = convertView.findViewById(R.id.comment_headImg);
            holder.mCommentUserName = convertView.findViewById(R.id.comment_userName);
            holder.mCommentText = convertView.findViewById(R.id.comment_Text);
            holder.mCommentTime = convertView.findViewById(R.id.comment_Time);
            holder.mCommentReplyNum = convertView.findViewById(R.id.comment_replyNum);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CommentListItem comment = list.get(position);

        // Falls back to the bundled default avatar when the head picture URL is null or empty.
        Glide.with(parent.getContext())
                .load(TextUtils.isEmpty(comment.getHeadpic()) ? R.drawable.ic_default_avatar
                        : comment.getHeadpic())
                .into(holder.mCommentHeadImg);

        // The reply count is the size of the reply list, or 0 when that list is null or empty.
        int num = 0;
        if (comment.getReply() != null && comment.getReply().size() > 0) {
            num = comment.getReply().size();
        }

        // Both branches set the text and the background, because a recycled row may still carry
        // the other state. With 3 replies the label shows 3 followed by a suffix on a shaded
        // background. With 0 it shows the string resource, and background resource 0 removes the
        // background.
        if (num == 0) {
            holder.mCommentReplyNum.setText(parent.getContext().getString(R.string.comment_reply_str));
            holder.mCommentReplyNum.setBackgroundResource(0);
        } else {
            holder.mCommentReplyNum.setText(String.format("%s回复", num));
            holder.mCommentReplyNum.setBackgroundResource(R.drawable.article_comment_ashen_background);
        }

        // The body width is the screen width minus 90dp, and the body is limited to 5 lines.
        holder.mCommentText.initWidth(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(90));
        holder.mCommentText.setMaxLines(5);
        holder.mCommentText.setCloseText(comment.getContent());
        //根据集合中的isExpanded 设置当前TextViewExpand 的状态
        if (comment.isExpanded()) {
            holder.mCommentText.expand();
        } else {
            holder.mCommentText.retract();
        }
        //标记位置
        holder.mCommentText.setTag(R.id.position, position);

        // The else branch clears the listener so that a recycled row does not keep a handler from
        // an earlier bind.
        if (holder.mCommentText.isClickable()) {
            holder.mCommentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        //根据标记的position获取实体类，多级列表注意
                        CommentListItem commentListItem = list.get((int) v.getTag(R.id.position));
                        // Flipping the model flag and calling notifyDataSetChanged rebinds every
                        // visible row, and the branch above then expands or retracts this body. A
                        // missing tag or an out-of-range position is logged instead of crashing.
                        commentListItem.setExpanded(!commentListItem.isExpanded());
                        notifyDataSetChanged();
                    } catch (NullPointerException | IndexOutOfBoundsException exception) {
                        LogUtils.e(exception.getMessage());
                    }
                }
            });
        } else {
            holder.mCommentText.setOnClickListener(null);
        }

        holder.mCommentUserName.setText(comment.getNick_name());
        holder.mCommentTime.setText(comment.getComment_time());
        // Captures this bind's comment, so a tap reports the comment currently shown in the row.
        holder.mCommentReplyNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyClickListener != null)
                    replyClickListener.replyClick(comment);
            }
        });

        return convertView;
    }

    /**
     * When no list is held yet, the given list object is adopted as is. Otherwise the held list is
     * cleared and refilled from the argument, and a null argument just empties it.
     */
    public void setData(List<CommentListItem> list) {
        if (this.list == null) {
            this.list = list;
        } else {
            this.list.clear();
            if (list != null) {
                this.list.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored and causes no redraw.
     */
    public void addData(List<CommentListItem> list) {
        if (list != null) {
            if (this.list == null) {
                this.list = list;
            } else {
                this.list.addAll(list);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Caches a row's child views so findViewById runs only when the row is first inflated.
     */
    private class ViewHolder {
        CircleImageView mCommentHeadImg;

        TextView mCommentUserName;

        ExpandTextView mCommentText;

        TextView mCommentTime;

        TextView mCommentReplyNum;
    }

    public interface ReplyClickListener {
        void replyClick(CommentListItem commentListItem);
    }

}
