/*
 * Binds a list of comment replies to rows for the reply popup that ArticleDetailsAdapter opens.
 * The list is held by reference, so that adapter can append a new reply to it and call
 * notifyDataSetChanged to show it without rebuilding this adapter.
 */
package com.cyrano.somnambulist.ui.adapter.newspaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.newspaper.model.CommentReply;

import java.util.List;

public class ArticleReplyAdapter extends BaseAdapter {

    /**
     * The context is used only to build the inflater; images load through the parent's context in
     * getView.
     */
    public ArticleReplyAdapter(Context context, List<CommentReply> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    List<CommentReply> list;
    LayoutInflater inflater;

    @Override
    public int getCount() {
        // A null list counts as empty.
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
        ViewHolder v = null;
        // Row views are inflated once and cached in the tag. Each bind sets the avatar and every
        // text again, so a recycled row shows nothing of the reply it held before.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_article_details_reply_list_item, parent, false);
            v = new ViewHolder();
            v.mByReplyFrameLinear = convertView.findViewById(R.id.byReplyFrameLinear);
            v.mReply_userName = convertView.findViewById(R.id.reply_userName);
            v.mByReply_userName = convertView.findViewById(R.id.byReply_userName);
            v.mComment_Time = convertView.findViewById(R.id.comment_Time);
            v.mReplyItem_like_Linear = convertView.findViewById(R.id.replyItem_like_Linear);
            v.mReplyItem_likeState = convertView.findViewById(R.id.replyItem_likeState);
            v.mReplyItem_likeNum = convertView.findViewById(R.id.replyItem_likeNum);
            v.mReplyItem_userName = convertView.findViewById(R.id.replyItem_userName);
            v.mReplyItem_Text = convertView.findViewById(R.id.replyItem_Text);
            v.mReplyItem_headImg = convertView.findViewById(R.id.replyItem_headImg);
            convertView.setTag(v);
        } else v = (ViewHolder) convertView.getTag();
        CommentReply item = list.get(position);
        Glide.with(parent.getContext()).load(item.getHeadpic()).into(v.mReplyItem_headImg);
        // The same nick name goes into all three name views.
        v.mReply_userName.setText(item.getNick_name());
        v.mByReply_userName.setText(item.getNick_name());
        v.mReplyItem_userName.setText(item.getNick_name());
        v.mReplyItem_Text.setText(item.getContent());
        v.mComment_Time.setText(item.getComment_time());
        return convertView;
    }

    public class ViewHolder {
        LinearLayout mByReplyFrameLinear;
        TextView mReply_userName;
        TextView mByReply_userName, mComment_Time, mReplyItem_likeNum, mReplyItem_userName, mReplyItem_Text;
        LinearLayout mReplyItem_like_Linear;
        ImageView mReplyItem_likeState;
        ImageView mReplyItem_headImg;
    }


}
