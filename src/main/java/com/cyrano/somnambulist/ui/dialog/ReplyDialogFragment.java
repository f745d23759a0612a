/*
 * Shows one comment with its replies and posts new replies to it. setCommentItem must be called
 * before the view is built. initView fills the header from the comment and lists the comment's own
 * reply list through ArticleReplyAdapter. It also adds a hidden input box that the bottom text
 * opens. send posts the reply; on status code 100 it appends a locally built reply to that same
 * list, refreshes the list and both count titles, clears the box and calls the listener.
 */
package com.cyrano.somnambulist.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BaseDialogFragment;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.newspaper.model.CommentListItem;
import com.cyrano.somnambulist.function.newspaper.model.CommentReply;
import com.cyrano.somnambulist.function.newspaper.model.DoCommentResponse;
import com.cyrano.somnambulist.ui.adapter.newspaper.ArticleReplyAdapter;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.StringUtils;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The replies to one comment, as a bottom sheet of the given height: the comment, its replies and
 * a box to write one (operate type 1 with the comment's id). A posted reply is added to the list
 * and the listener is told.
 */
public class ReplyDialogFragment extends BaseDialogFragment {

    private ReplySuccessListener mReplySuccessListener;
    private CommentListItem mCommentItem;

    public static ReplyDialogFragment newInstance(int height) {
        ReplyDialogFragment fragment = new ReplyDialogFragment();
        Bundle args = new Bundle();
        args.putInt("height", height);
        fragment.setArguments(args);
        return fragment;
    }

    public ReplyDialogFragment setReplySuccessListener(ReplySuccessListener listener) {
        mReplySuccessListener = listener;
        return this;
    }

    public void setCommentItem(CommentListItem commentItem) {
        mCommentItem = commentItem;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_article_details_bottom_replylist;
    }

    @Override
    protected boolean setBottom() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. The width fills, and the height is the
            // given one or, without one, only as tall as the content.
            getDialog().getWindow().setLayout(-1, getArguments() == null ? -2 : getArguments().getInt("height", -2));
        }
    }

    @Override
    protected void initView(View view) {
        // Without a comment item nothing is bound or wired, the close button included.
        if (mCommentItem == null) return;
        if (mCommentItem.getReply() == null) {
            // A null reply list is replaced on the item itself. The adapter and later additions
            // then share one list, and the caller's item also holds it.
            mCommentItem.setReply(new ArrayList<CommentReply>());
        }
        final List<CommentReply> replies = mCommentItem.getReply();
        ImageLoadUtil.load(mCommentItem.getHeadpic(), (ImageView) view.findViewById(R.id.commentReply_headImg));
        ((TextView) view.findViewById(R.id.commentReply_userName)).setText(StringUtils.securityStr(mCommentItem.getNick_name()));
        ((TextView) view.findViewById(R.id.commentReply_Text)).setText(StringUtils.securityStr(mCommentItem.getContent()));
        ((TextView) view.findViewById(R.id.commentReply_Time)).setText(StringUtils.securityStr(mCommentItem.getComment_time()));
        final TextView title = view.findViewById(R.id.replyTitleText);
        final TextView listTitle = view.findViewById(R.id.replyListTopTitle);
        final ArticleReplyAdapter adapter = new ArticleReplyAdapter(mContext, replies);
        ((ListView) view.findViewById(R.id.replylistviwe)).setAdapter(adapter);
        showCount(title, listTitle, replies.size());
        view.findViewById(R.id.reply_closebtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // Inflated against the root so it gets that root's layout params, then attached by hand;
        // the root must be a ViewGroup for both casts.
        final View inputBox = getLayoutInflater().inflate(R.layout.layout_article_details_bottom_comment_inputbox,
                (ViewGroup) view, false);
        // Stays hidden until the bottom edit text is tapped, which shows it and focuses the field.
        inputBox.setVisibility(View.GONE);
        ((ViewGroup) view).addView(inputBox);
        final EditText edit = inputBox.findViewById(R.id.comment_edit);
        view.findViewById(R.id.bottonedit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputBox.setVisibility(View.VISIBLE);
                edit.requestFocus();
            }
        });
        inputBox.findViewById(R.id.issue_Linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = edit.getText().toString().trim();
                // The input is trimmed first, so text of only spaces counts as empty and is never
                // sent.
                if (TextUtils.isEmpty(content)) {
                    ToastStaticUtils.showShortMessage("回复内容不能为空");
                    return;
                }
                send(content, replies, adapter, title, listTitle, edit);
            }
        });
    }

    private static void showCount(TextView title, TextView listTitle, int count) {
        // The fixed locale formats the number the same way on every device: 3 replies give 3条回复,
        // set on both titles.
        String text = String.format(Locale.CHINA, "%d条回复", count);
        title.setText(text);
        listTitle.setText(text);
    }

    @SuppressLint("CheckResult")
    private void send(final String content, final List<CommentReply> replies, final ArticleReplyAdapter adapter,
                      final TextView title, final TextView listTitle, final EditText edit) {
        // Besides the comment id, the request carries the comment's article id and the current
        // user id.
        ApiManager.getNewspaperService().doUserComment(ParamFactory.doNewsArticleUserComment(AppInfoManager.getUserId(),
                mCommentItem.getArticle_id(), null, "1", content, mCommentItem.getComment_id()))
                .compose(new IoMainScheduler<DoCommentResponse>())
                .subscribe(new AdoreSubscriber<DoCommentResponse>() {
                    @Override
                    public void onNext(DoCommentResponse response) {
                        // Any other status code shows the server's message and leaves the list and
                        // the box untouched.
                        if (response.getResult().getStatusInfo().getStatus_code() != 100) {
                            ToastStaticUtils.showShortMessage(response.getResult().getStatusInfo().getStatus_message());
                            return;
                        }
                        ToastStaticUtils.showShortMessage("回复成功");
                        // The reply is built from the member info and the current time instead of
                        // being fetched, so the list shows it at once. Its time string uses
                        // TimeUtils' default format.
                        CommentReply reply = new CommentReply();
                        reply.setHeadpic(AppInfoManager.getMemberInfo().getAvatar());
                        reply.setNick_name(AppInfoManager.getMemberInfo().getNick_name());
                        reply.setContent(content);
                        reply.setComment_time(TimeUtils.getNowString());
                        replies.add(reply);
                        adapter.notifyDataSetChanged();
                        showCount(title, listTitle, replies.size());
                        // Cleared only after success, so after a failure the user's text stays in
                        // the box.
                        edit.setText("");
                        // Called after the list is updated, so the item's reply list already
                        // includes the new reply when the listener runs.
                        if (mReplySuccessListener != null) mReplySuccessListener.replySuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request leaves the text and the list as they were; only the
                        // toast tells the user.
                        ToastStaticUtils.showShortMessage("回复失败，请稍后再试~");
                    }
                });
    }

    public interface ReplySuccessListener {
        void replySuccess();
    }
}
