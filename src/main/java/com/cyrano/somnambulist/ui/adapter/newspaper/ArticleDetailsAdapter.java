/*
 * Backs a list of article comments and drives two popups layered over it. Each row shows a comment
 * with a collapsible body and a reply count. Tapping the count, after a login and permission
 * check, opens a near-full-screen popup that lists that comment's replies through an
 * ArticleReplyAdapter and dims the top activity's window. From that popup, an input box popup
 * posts a reply over the network. On a success status the new reply is appended to the shared
 * reply list and both counts in the reply popup are refreshed. The reply list, its adapter and the
 * two title views are instance fields, so a posted reply lands in the reply popup opened last.
 */
package com.cyrano.somnambulist.ui.adapter.newspaper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.newspaper.model.CommentListItem;
import com.cyrano.somnambulist.function.newspaper.model.CommentReply;
import com.cyrano.somnambulist.function.newspaper.model.DoCommentResponse;
import com.cyrano.somnambulist.utils.CustomListView;
import com.cyrano.somnambulist.view.ExpandTextView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ArticleDetailsAdapter extends BaseAdapter {

    /**
     * Input box popup. It is rebuilt on each call to showCommentPopupWindow and closed by its send
     * button or by a tap on its content view.
     */
    private PopupWindow mPopWindow;
    /**
     * Reply list popup. It is rebuilt each time a reply count is tapped, closed by its close
     * button, and restores the window alpha when it goes away.
     */
    private PopupWindow mPopWindowReply;
    /**
     * Caller-supplied size: this is the width of both popups, and height_window is the base for
     * the input box height.
     */
    private int width_window;
    private int height_window;
    /**
     * Text box of the input popup built last; the reply success callback clears whichever box this
     * points to.
     */
    private EditText mComment_edit;

    /**
     * The list is stored by reference, not copied. The fragment manager is only handed to the
     * login and permission check that runs before either popup opens.
     */
    public ArticleDetailsAdapter(Context context, List<CommentListItem> list, @NotNull FragmentManager fragmentManager, int width, int height) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
        width_window = width;
        height_window = height;
        this.fragmentManager = fragmentManager;
    }

    private List<CommentListItem> list;
    private LayoutInflater inflater;
    private Context context;
    private final FragmentManager fragmentManager;

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can exist before data arrives.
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
        // Row views are inflated once and their lookups cached in the tag. A recycled row reuses
        // them, so every value below is set again for each position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_article_details_list_item, parent, false);
            v = new ViewHolder();
            v.mCommentHeadImg = convertView.findViewById(R.id.comment_headImg);
            v.mCommentUserName = convertView.findViewById(R.id.comment_userName);
            v.mCommentLikeState = convertView.findViewById(R.id.comment_likeState);
            v.mCommentLikeNum = convertView.findViewById(R.id.comment_likeNum);
            v.mCommentText = convertView.findViewById(R.id.comment_Text);
            v.mCommentTime = convertView.findViewById(R.id.comment_Time);
            v.mCommentReplyNum = convertView.findViewById(R.id.comment_replyNum);
            v.mComment_like_Linear = convertView.findViewById(R.id.comment_like_Linear);
            convertView.setTag(v);
        } else v = (ViewHolder) convertView.getTag();
        CommentListItem comment = list.get(position);
        Glide.with(context).load(comment.getHeadpic()).into(v.mCommentHeadImg);
        // A null or empty reply list both give 0. With 0 the label is the plain reply text and no
        // background; otherwise the count is prefixed, e.g. 3 replies give "3" followed by the
        // reply text on the ashen background.
        int replyNum = 0;
        if (null != comment.getReply() && comment.getReply().size() > 0) {
            replyNum = comment.getReply().size();
        }
        if (replyNum == 0) {
            v.mCommentReplyNum.setText(context.getString(R.string.comment_reply_str));
            v.mCommentReplyNum.setBackgroundResource(0);
        } else {
            v.mCommentReplyNum.setText(String.format("%s%s", replyNum, context.getString(R.string.comment_reply_str)));
            v.mCommentReplyNum.setBackgroundResource(R.drawable.article_comment_ashen_background);
        }
        // The listener is set on every bind so it captures this position's comment, not the one a
        // recycled row showed before.
        v.mCommentReplyNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppInfoManager.judgeLoginAndPermission(fragmentManager, context)) {
                    showCommentPopupWindowReply(comment);
                }
            }
        });
        // The body is laid out for the screen width less 100dp and folded at five lines. Whether
        // it is expanded comes from the model, so the state survives row recycling.
        v.mCommentText.initWidth(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(100));
        v.mCommentText.setMaxLines(5);
        v.mCommentText.setCloseText(comment.getContent());
        if (comment.isExpanded()) {
            v.mCommentText.expand();
        } else {
            v.mCommentText.retract();
        }
        v.mCommentUserName.setText(comment.getNick_name());
        v.mCommentTime.setText(String.format("%s  · ", comment.getComment_time()));
        // The position is stored on the view because the click handler below reads it from there
        // at click time.
        v.mCommentText.setTag(R.id.position,position);
        //过滤item的点击事件，让textView处于没有点击的状态。
        if (v.mCommentText.isClickable()) {
            v.mCommentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Flips the stored flag and rebinds all rows, which runs expand or retract
                        // above. A missing tag or a position no longer in the list is caught and
                        // only logged.
                        CommentListItem bean = list.get((Integer) v.getTag(R.id.position));
                        bean.setExpanded(!bean.isExpanded());
                        notifyDataSetChanged();
                    } catch (NullPointerException | IndexOutOfBoundsException e) {
                        LogUtils.e(e.getMessage());
                    }
                }
            });
        } else {
            v.mCommentText.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Replaces the list reference (null is allowed and shows nothing) and redraws.
     */
    public void setData(List<CommentListItem> dataList) {
        this.list = dataList;
        notifyDataSetChanged();
    }

    /**
     * Null input is ignored. A null list is created first, so appending works even before setData
     * was ever called.
     */
    public void addData(List<CommentListItem> dataList) {
        if (dataList != null) {
            if (list == null) list = new ArrayList<>();
            list.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    @SuppressLint({"WrongConstant", "DefaultLocale"})
    private void showCommentPopupWindowReply(CommentListItem comment) {
        // Counts the replies for both title views; a null reply list gives 0.
        mNums = 0;
        if (null != comment.getReply() && comment.getReply().size() > 0) {
            mNums = comment.getReply().size();
        }

        View view = LayoutInflater.from(context).inflate(R.layout.layout_article_details_bottom_replylist, null);
        // The popup is the screen height minus the status bar, e.g. 2340 - 80 = 2260 px, and
        // width_window wide.
        int heightReply = (ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight());
        TextView mBottonedit = view.findViewById(R.id.bottonedit);
        // Tapping the reply field opens the input box popup for this same comment, but only once
        // the login and permission check passes.
        mBottonedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppInfoManager.judgeLoginAndPermission(fragmentManager, context)) {
                    //弹出输入框进行回复
                    showCommentPopupWindow(comment);
                }
            }
        });
        LinearLayout mReply_closebtn = view.findViewById(R.id.reply_closebtn);
        mReply_closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindowReply.dismiss();
            }
        });
        ImageView mCommentReply_headImg = view.findViewById(R.id.commentReply_headImg);
        Glide.with(context).load(comment.getHeadpic()).into(mCommentReply_headImg);
        TextView mCommentReply_Text = view.findViewById(R.id.commentReply_Text);
        mCommentReply_Text.setText(comment.getContent());
        TextView mCommentReply_userName = view.findViewById(R.id.commentReply_userName);
        mCommentReply_userName.setText(comment.getNick_name());
        TextView mCommentReply_Time = view.findViewById(R.id.commentReply_Time);
        mCommentReply_Time.setText(comment.getComment_time());
        // These title views, mReplys and mArticleReplyAdapter are kept in fields because the
        // success callback in showCommentPopupWindow updates them later.
        mReplyTitleText = view.findViewById(R.id.replyTitleText);
        mReplyTitleText.setText(String.format("%d条回复", mNums));
        mReplyListTopTitle = view.findViewById(R.id.replyListTopTitle);
        mReplyListTopTitle.setText(String.format("%d条回复", mNums));
        CustomListView mListViewReply = view.findViewById(R.id.replylistviwe);
        // A null reply list is replaced by an empty one on the comment. A posted reply is appended
        // to this same list.
        if (comment.getReply() == null) comment.setReply(new ArrayList<>());
        mReplys = comment.getReply();
        // The reply adapter gets the comment's own list, so a reply appended to mReplys shows up
        // in this popup after notifyDataSetChanged.
        mArticleReplyAdapter = new ArticleReplyAdapter(context, mReplys);
        mListViewReply.setAdapter(mArticleReplyAdapter);
        mArticleReplyAdapter.notifyDataSetChanged();
        // The popup takes focus and closes on a touch outside it.
        mPopWindowReply = new PopupWindow(view, width_window, heightReply, true);
        mPopWindowReply.setBackgroundDrawable(null);
        // 设置popWindow的显示和消失动画
        mPopWindowReply.setFocusable(true);    //获得焦点
        mPopWindowReply.setAnimationStyle(R.style.Popupwindow);
        mPopWindowReply.setOutsideTouchable(true);
        mPopWindowReply.setContentView(view);
        mPopWindowReply.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopWindowReply.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindowReply.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @SuppressLint("NewApi")
            @Override
            public void onDismiss() {
                // Closing the popup brings the window alpha back to 1.
                dismissBackground(false);
            }
        });
        // The activity window is dimmed before the popup is shown.
        dismissBackground(true);
        // 显示PopupWindow
        mPopWindowReply.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Sets the top activity's window alpha: true gives 0.4 and false gives 1. It returns without
     * change when there is no top activity or window. FLAG_DIM_BEHIND is added on both paths and
     * is not cleared here.
     */
    private void dismissBackground(boolean isDismiss) {
        if (ActivityUtils.getTopActivity() == null || ActivityUtils.getTopActivity().getWindow() == null) {
            return;
        }
        Window window = ActivityUtils.getTopActivity().getWindow();
        WindowManager.LayoutParams lp = ActivityUtils.getTopActivity().getWindow().getAttributes();
        lp.alpha = isDismiss ? 0.4f : 1f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
    }

    @SuppressLint("WrongConstant")
    private void showCommentPopupWindow(CommentListItem comment) {
        // Builds a new input popup on each call, replacing the field references left by the
        // previous one.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_article_details_bottom_comment_inputbox, null);
        mComment_edit = view.findViewById(R.id.comment_edit);
        LinearLayout mIssue_Linear = view.findViewById(R.id.issue_Linear);
        mIssue_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, so text made only of spaces counts as empty and just shows
                // the toast.
                String mComment_Text = mComment_edit.getText().toString().trim();
                if (mComment_Text.length() == 0) {
                    Toast.makeText(context, "评论内容不能为空", Toast.LENGTH_LONG).show();
                } else {
                    // The input popup closes before the request is sent. The request carries the
                    // article id of the first row in list, so list must hold at least one comment,
                    // plus this comment's id as the one being replied to.
                    mPopWindow.dismiss();
                    //开始发布评论；
                    ApiManager.getNewspaperService().doUserComment(ParamFactory.doNewspaperArticleUserComment(
                            AppInfoManager.getUserId(), list.get(0).getArticle_id(), "1", mComment_Text,
                            comment.getComment_id())).compose(new IoMainScheduler<>()).subscribe(new AdoreSubscriber<DoCommentResponse>() {

                        @SuppressLint("DefaultLocale")
                        @Override
                        public void onNext(DoCommentResponse doCommentResponse) {
                            super.onNext(doCommentResponse);
                            // Only status code 100 is acted on; any other code leaves the text,
                            // list and counts as they were. On success the box is cleared, the
                            // listener is told, and a local reply is appended so it shows without
                            // reloading. That reply is built from the current member's avatar and
                            // nick name, the typed text and the current time.
                            if (doCommentResponse.getResult().getStatusInfo().getStatus_code() == 100) {
                                mComment_edit.setText("");
                                ToastUtils.showShort("回复成功");
                                if (null != mOnCommentSuccessListener) mOnCommentSuccessListener.commentSuccess();
                                CommentReply mCommentReply = new CommentReply();
                                mCommentReply.setHeadpic(AppInfoManager.getMemberInfo().getAvatar());
                                mCommentReply.setNick_name(AppInfoManager.getMemberInfo().getNick_name());
                                mCommentReply.setContent(mComment_Text);
                                mCommentReply.setComment_time(TimeUtils.getNowString());
                                mReplys.add(mCommentReply);
                                mArticleReplyAdapter.notifyDataSetChanged();
                                // Counts are recomputed from the list size, e.g. 2 existing
                                // replies plus this one give 3 in both titles.
                                mNums = mReplys.size();
                                mReplyTitleText.setText(String.format("%d条回复", mNums));
                                mReplyListTopTitle.setText(String.format("%d条回复", mNums));
                            }
                        }
                    });
                }
            }
        });
        // A tap on the popup's own content area, outside any child view that takes the click,
        // closes it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                }
            }
        });
        mComment_edit.setFocusable(true);
        mComment_edit.setFocusableInTouchMode(true);
        // Toggles the soft keyboard so it comes up together with the box.
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        mComment_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        int xPos = 0;
        // The box is a tenth of the caller's height, truncated (e.g. 1925 gives 192 px), and is
        // shown at the bottom centre with no x offset.
        int heightPop = (int) (height_window * 0.1);
        mPopWindow = new PopupWindow(view, width_window, heightPop, true);
        mPopWindow.setBackgroundDrawable(null);
        // 设置popWindow的显示和消失动画
        mPopWindow.setFocusable(true);    //获得焦点
        mPopWindow.setAnimationStyle(R.style.Popupwindow);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setContentView(view);
        mPopWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @SuppressLint("NewApi")
            @Override
            public void onDismiss() {
            }
        });
        // 显示PopupWindow
        mPopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, xPos, 0);
    }

    /**
     * Optional listener; it is called after each successful reply.
     */
    private OnCommentSuccessListener mOnCommentSuccessListener;
    private List<CommentReply> mReplys;
    private ArticleReplyAdapter mArticleReplyAdapter;
    /**
     * Reply count shown in both title views of the reply popup.
     */
    private int mNums;
    private TextView mReplyTitleText;
    private TextView mReplyListTopTitle;

    public interface OnCommentSuccessListener {
        /**
         * 回复评论成功
         */
        void commentSuccess();
    }

    public void setOnCommentSuccessListener(OnCommentSuccessListener mOnCommentSuccessListener) {
        this.mOnCommentSuccessListener = mOnCommentSuccessListener;
    }

    /**
     * Row views looked up once per inflated row and reused when the row is recycled.
     */
    public class ViewHolder {
        ImageView mCommentHeadImg;
        TextView mCommentUserName, mCommentLikeNum, mCommentTime, mCommentReplyNum;
        ImageView mCommentLikeState;
        ExpandTextView mCommentText;
        LinearLayout mComment_like_Linear;
    }

}
