/*
 * Shows the comment list for the article passed in the launch intent and lets a logged-in user
 * post comments and replies. The BaseActivity hooks (getResId, initData, initView, start,
 * initListener) set the layout, build a presenter from the intent's "data" parcelable, wire the
 * RecyclerView adapter and attach the view. List changes then arrive through clearList,
 * updateView, clearAndUpdateView, loadEnd and showMessage, and loadComplete stops the spinners.
 * Pull-to-refresh and load-more forward to the presenter. Tapping a reply control opens a reply
 * popup for that comment. From there a second input popup posts a reply straight through the
 * newspaper API and adds it to the popup's list locally.
 */
package com.cyrano.somnambulist.ui.activity.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.NewsArticleListResultBean;
import com.cyrano.somnambulist.function.newspaper.model.CommentListItem;
import com.cyrano.somnambulist.function.newspaper.model.CommentReply;
import com.cyrano.somnambulist.function.newspaper.model.DoCommentResponse;
import com.cyrano.somnambulist.mvp.contract.news.NewsPictureCommentContract;
import com.cyrano.somnambulist.mvp.presenter.news.NewsPictureCommentPresenter;
import com.cyrano.somnambulist.ui.adapter.news.NewsPictureCommentAdapter;
import com.cyrano.somnambulist.ui.adapter.newspaper.ArticleReplyAdapter;
import com.cyrano.somnambulist.utils.CustomListView;
import com.cyrano.somnambulist.utils.DimenUtils;
import com.cyrano.somnambulist.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片评论界面.
 */

public class PictureCommentActivity extends BaseActivity implements NewsPictureCommentContract.View, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.rcv_comment)
    RecyclerView rcvComment;

    @BindView(R.id.et_input_comment)
    EditText etComment;

    @BindView(R.id.tv_send)
    TextView tvSend;



    /**
     * Backing list shared with mAdapter. The view callbacks change it in place and then notify the
     * adapter, so it must stay the same instance the adapter was built with.
     */
    private List<CommentListItem> mList = null;

    /**
     * Screen size in pixels, cached in initView and used to size both popups.
     */
    private int width_window;
    private int height_window;
    /**
     * Reply input popup. It is created again on each showCommentPopupWindow call and dismissed in
     * onDestroy if it is still showing.
     */
    private PopupWindow mPopWindow;
    private EditText mComment_edit;
    /**
     * Reply list popup for one comment. It is created again on each reply tap and dismissed in
     * onDestroy if it is still showing.
     */
    private PopupWindow mPopWindowReply;
    /**
     * Reply count shown in both reply headers. It is set from the comment's reply list when the
     * popup opens, and from mReplys after a successful reply.
     */
    private int mNums;

    /**
     * Replies shown by mArticleReplyAdapter in the open reply popup; a successful reply is
     * appended here.
     */
    private List<CommentReply> mReplys;
    private ArticleReplyAdapter mArticleReplyAdapter;
    private TextView mReplyTitleText;
    private TextView mReplyListTopTitle;
    private NewsPictureCommentAdapter mAdapter;

    /**
     * Stays null when the intent lacks a suitable "data" extra. Every use is null-checked, so the
     * screen then loads nothing and sends nothing.
     */
    private NewsPictureCommentContract.Presenter mPresenter;

    @Override
    protected int getResId() {
        return R.layout.activity_picture_comment;
    }

    /**
     * Focus is checked again on every resume, so a user who logs in and comes back gets an
     * editable box. When logged out, the box cannot take focus and a tap goes to onClick, which
     * runs the login check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //判断是否登录，若未登录，评论框是不可点击的
        if (!TextUtils.isEmpty(AppInfoManager.getUserId())) {
            etComment.setFocusableInTouchMode(true);
            etComment.setFocusable(true);
            etComment.requestFocus();
        } else {
            etComment.setFocusableInTouchMode(false);
            etComment.setFocusable(false);
            etComment.setOnClickListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached first so it stops holding this view. Open popups are dismissed
        // so their windows do not outlive the activity.
        if(mPresenter != null){
            mPresenter.detachView();
        }
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
        if (mPopWindowReply != null && mPopWindowReply.isShowing()) {
            mPopWindowReply.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // A presenter is created only when the extra is a NewspaperNewsTitleBean. Any other extra,
        // or none, leaves mPresenter null.
        if (getIntent() != null && getIntent().getParcelableExtra("data") != null && getIntent().getParcelableExtra("data") instanceof NewsArticleListResultBean.NewspaperNewsTitleBean) {
            mPresenter = new NewsPictureCommentPresenter((NewsArticleListResultBean.NewspaperNewsTitleBean) getIntent().getParcelableExtra("data"));
        }
    }

    @Override
    protected void initView() {
        rcvComment.setLayoutManager(new LinearLayoutManager(this));
        rcvComment.setItemAnimator(new DefaultItemAnimator());
        // mList must exist before the adapter that wraps it. clearList, updateView and
        // clearAndUpdateView return early while it is null.
        mList = new ArrayList<>();
        mAdapter = new NewsPictureCommentAdapter(mList,this);
        rcvComment.setAdapter(mAdapter);
        // Example: a 1080x1920 screen gives popups 1080 px wide, and the reply popup is 1920 px
        // minus the status bar height.
        DisplayMetrics outMetrics = DimenUtils.getScreenSize();
        width_window = outMetrics.widthPixels;
        height_window = outMetrics.heightPixels;

        mRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.refresh_style_color));
    }

    @Override
    public void start() {
        // Attaching lets the presenter deliver results to this view. Without a presenter, nothing
        // loads.
        if(mPresenter != null){
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        tvSend.setOnClickListener(this);
        // The adapter is bound to rcvComment so that reaching the end of the list triggers
        // onLoadMoreRequested.
        if (mAdapter != null) {
            mAdapter.setOnLoadMoreListener(this, rcvComment);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.tv_send:
                sendComment();
                break;

            // The comment box reaches here only while logged out (see onResume). judgeLogin's
            // result decides whether the box becomes editable and the keyboard opens.
            case R.id.et_input_comment:
            case R.id.tv_empty_comment:
                boolean isLogin = AppInfoManager.judgeLogin(getSupportFragmentManager(), this);
                if (isLogin) {
                    etComment.setFocusableInTouchMode(true);
                    etComment.setFocusable(true);
                    etComment.requestFocus();
                    showSoftKeyboard();
                } else {
                    etComment.setFocusableInTouchMode(false);
                    etComment.setFocusable(false);
                }
                break;
            // reply() reads the row position from the clicked view's R.id.position tag.
            case R.id.tv_reply:
                reply(v);
                break;
            default:
                break;

        }
    }

    @Override
    public void clearList() {
        // After clearing, the adapter is set on the RecyclerView again, which rebinds every row
        // from scratch.
        if (mList == null) {
            return;
        }
        mList.clear();
        mAdapter.notifyDataSetChanged();
        rcvComment.setAdapter(mAdapter);
    }

    @Override
    public void updateView(List<CommentListItem> list) {
        // Appends one page. loadComplete runs first, so the spinners stop even when the page is
        // null or empty.
        loadComplete();
        //当获取到的评论列表不为空的时候更新界面
        if (mList == null || list == null || list.isEmpty()) {
            return;
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void loadEnd() {
        // Marks the end of the data and also turns off load-more. onRefresh turns it back on.
        loadComplete();
        //直接隐藏上拉加载更多按钮
        if (mAdapter != null) {
            mAdapter.loadMoreEnd();
            mAdapter.setEnableLoadMore(false);
        }
    }

    @Override
    public void showMessage(String message) {
        // An empty message still stops the spinners but shows no toast.
        loadComplete();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ToastUtils.showShort(message);
    }

    /**
     * 发送评论.
     */
    @Override
    public void sendComment() {
        // Input that is only whitespace counts as empty, and the presenter receives the trimmed
        // text. The box is cleared only when sendCommentSuccess is called.
        String comment = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            ToastUtils.showShort(getString(R.string.warn_comment_content_empty));
            return;
        }
        if (mPresenter != null) {
            mPresenter.sendComment(etComment.getText().toString().trim());
        }

    }

    @Override
    public void sendCommentSuccess() {
        //清空评论内容
        etComment.setText("");
    }

    /**
     * 刷新完成.
     */
    @Override
    public void loadComplete() {
        // Both parts are guarded, so one call works whether the request was a refresh, a
        // load-more, or neither.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }

        if (mAdapter != null && mAdapter.isLoading()) {
            mAdapter.loadMoreComplete();
        }

    }

    @Override
    public void clearAndUpdateView(List<CommentListItem> list) {
        // Load-more is turned off even when the new list is null or empty. In that case the old
        // rows stay, because the method returns before clearing.
        if (mAdapter != null) {
            mAdapter.setEnableLoadMore(false);
        }
        if (mList == null || list == null || list.isEmpty()) {
            return;
        }
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    private void reply(View view) {
        // The tag must hold an Integer that is a valid index into mList; the cast unboxes it.
        int position = (int) view.getTag(R.id.position);
        CommentListItem item = mList.get(position);
        showCommentPopupWindowReply(item);
    }

    @SuppressLint({"WrongConstant", "DefaultLocale"})
    private void showCommentPopupWindowReply(final CommentListItem item) {
        // mNums falls back to 0 when the comment has no reply list or an empty one.
        if (item.getReply() != null && item.getReply().size() > 0) {
            mNums = item.getReply().size();
        } else {
            mNums = 0;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_article_details_bottom_replylist, null);
        // Full height minus the status bar. For example, 1920 - 72 gives a 1848 px popup.
        int rl_Height = height_window - DimenUtils.getStatusBarHeight();
        //底部评论提示框
        TextView bottonEdit = (TextView) contentView.findViewById(R.id.bottonedit);
        // The bottom prompt opens the input popup only after the login check passes. The captured
        // item makes the reply target this comment.
        bottonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isLogin = AppInfoManager.judgeLogin(getSupportFragmentManager(), PictureCommentActivity.this);
                if (isLogin) {
                    showCommentPopupWindow(item);
                }

            }
        });
        ScrollView replyScroll = (ScrollView) contentView.findViewById(R.id.replyScroll);
        LinearLayout replyLayout = (LinearLayout) contentView.findViewById(R.id.replyLinear);
        LinearLayout replyClose_LI = (LinearLayout) contentView.findViewById(R.id.reply_closebtn);
        replyClose_LI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindowReply.dismiss();
            }
        });

        ImageView headImg = (ImageView) contentView.findViewById(R.id.commentReply_headImg);
        Glide.with(this).load(item.getHeadpic()).into(headImg);

        TextView contentText = (TextView) contentView.findViewById(R.id.commentReply_Text);
        contentText.setText(item.getContent());

        TextView userNmae = (TextView) contentView.findViewById(R.id.commentReply_userName);
        userNmae.setText(item.getNick_name());

        TextView timeText = (TextView) contentView.findViewById(R.id.commentReply_Time);
        timeText.setText(StringUtils.securityStr(item.getComment_time()));

        mReplyTitleText = (TextView) contentView.findViewById(R.id.replyTitleText);
        // Both headers show the same count; for example, 3 replies formats as "3条回复".
        mReplyTitleText.setText(String.format("%d条回复", mNums));

        mReplyListTopTitle = (TextView) contentView.findViewById(R.id.replyListTopTitle);
        mReplyListTopTitle.setText(String.format("%d条回复", mNums));

        LinearLayout likeLayout = (LinearLayout) contentView.findViewById(R.id.commentReply_like_Linear);

        TextView likeNum = (TextView) contentView.findViewById(R.id.commentReply_likeNum);

        ImageView likeState = (ImageView) contentView.findViewById(R.id.commentReply_likeState);

        TextView likeBottomBtn = (TextView) contentView.findViewById(R.id.like_bottom_btn);

        CustomListView replyListview = (CustomListView) contentView.findViewById(R.id.replylistviwe);
        // A null reply list is replaced with an empty one, so the adapter and later appends always
        // have a list.
        mReplys = item.getReply();
        if (mReplys == null) {
            mReplys = new ArrayList<>();
        }
        mArticleReplyAdapter = new ArticleReplyAdapter(this, mReplys);
        replyListview.setAdapter(mArticleReplyAdapter);
        mArticleReplyAdapter.notifyDataSetChanged();


        // A focusable popup the width of the screen. Outside touches dismiss it.
        mPopWindowReply = new PopupWindow(contentView, width_window, rl_Height, true);
        mPopWindowReply.setBackgroundDrawable(new PaintDrawable());
        mPopWindowReply.setFocusable(true);
        mPopWindowReply.setAnimationStyle(R.style.Popupwindow);
        /*** 当点击popupWindow外边时，popupWindow消失*/
        mPopWindowReply.setOutsideTouchable(true);
        mPopWindowReply.setContentView(contentView);
        mPopWindowReply.setBackgroundDrawable(null);
        // 设置SoftInputMode
        mPopWindowReply.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mPopWindowReply.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Dismissing the reply popup restores full window opacity, undoing the dim applied just
        // before it is shown.
        mPopWindowReply.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @SuppressLint("NewApi")
            @Override
            public void onDismiss() {
                LogUtils.e("onDismiss");
                showPopWindowBackground(false);

            }
        });
        // Dims the activity window to 0.4 alpha, then shows the popup at the bottom centre of the
        // content view.
        showPopWindowBackground(true);
        mPopWindowReply.showAtLocation((View) getWindow().getDecorView().getRootView().findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    @SuppressLint("WrongConstant")
    private void showCommentPopupWindow(final CommentListItem item) {

        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_article_details_bottom_comment_inputbox, null);
        // mComment_edit and mPopWindow are replaced on each call. The send handler reads them
        // through the fields, so it works on the most recent popup.
        mComment_edit = (EditText) contentView.findViewById(R.id.comment_edit);
        LinearLayout sendComment_btn = (LinearLayout) contentView.findViewById(R.id.issue_Linear);
        sendComment_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing is sent without a presenter and an article with a non-empty id, or while
                // the activity is finishing.
                if (mPresenter == null || mPresenter.getArticle() == null || TextUtils.isEmpty(mPresenter.getArticle().getArticle_id()) || isFinishing()) {
                    return;
                }
                String commentStr = mComment_edit.getText().toString().trim();
                if (commentStr.length() == 0) {
                    Toast.makeText(PictureCommentActivity.this, "评论内容不能为空", Toast.LENGTH_LONG).show();

                } else {
                    // The input popup closes before the request is made; the text to post is
                    // already held in commentStr.
                    mPopWindow.dismiss();
                    // The reply is posted directly, not through the presenter. It carries the user
                    // id, the article id, two fixed string values and the parent comment_id, and
                    // is composed with IoMainScheduler before subscribing.
                    ApiManager.getNewspaperService().doUserComment(ParamFactory.doNewsArticleUserComment(AppInfoManager.getUserId(), mPresenter.getArticle().getArticle_id(), "2", "1", commentStr, item.getComment_id()))
                            .compose(new IoMainScheduler<>())
                            .subscribe(new AdoreSubscriber<DoCommentResponse>() {
                                @SuppressLint("DefaultLocale")
                                @Override
                                public void onNext(DoCommentResponse doCommentResponse) {
                                    super.onNext(doCommentResponse);
                                    // Only status_code 100 counts as success. Any other code
                                    // leaves the lists and headers as they were.
                                    if (doCommentResponse.getResult().getStatusInfo().getStatus_code() == 100) {
                                        mComment_edit.setText("");
                                        ToastUtils.showShort("回复成功");
                                        if (mPresenter != null) {
                                            mPresenter.refresh();
                                        }
                                        //本地回复数据处理
                                        CommentReply reply = new CommentReply();
                                        reply.setHeadpic(AppInfoManager.getMemberInfo().getAvatar());
                                        reply.setNick_name(AppInfoManager.getMemberInfo().getNick_name());
                                        reply.setContent(commentStr);
                                        reply.setComment_time(TimeUtils.getNowString());
                                        mReplys.add(reply);
                                        mArticleReplyAdapter.notifyDataSetChanged();
                                        //更新回复条数
                                        mNums = mReplys.size();
                                        mReplyTitleText.setText(String.format("%d条回复", mNums));
                                        mReplyListTopTitle.setText(String.format("%d条回复", mNums));

                                    }
                                }
                            });
                }


            }
        });

        // Tapping the popup's background area closes it.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                }
            }
        });

        mComment_edit.setFocusable(true);
        mComment_edit.setFocusableInTouchMode(true);
        // toggleSoftInput flips the keyboard's visibility, so the keyboard appears if it was
        // hidden and the user can type right away.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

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

        // The input popup is a tenth of the screen height. For example, 1920 px gives 192 px; the
        // int cast drops any fraction.
        int pop_Heigh = (int) (height_window * 0.10);


        mPopWindow = new PopupWindow(contentView, width_window, pop_Heigh, true);
        mPopWindow.setBackgroundDrawable(new PaintDrawable());
        mPopWindow.setFocusable(true);
        mPopWindow.setAnimationStyle(R.style.Popupwindow);
        /*** 当点击popupWindow外边时，popupWindow消失*/
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setContentView(contentView);
        mPopWindow.setBackgroundDrawable(null);
        // 设置SoftInputMode
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Unlike the reply popup, dismissing this one leaves the window alpha unchanged, because
        // the reply popup it was opened from is still showing.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @SuppressLint("NewApi")
            @Override
            public void onDismiss() {
                LogUtils.e("onDismiss");
            }
        });

        mPopWindow.showAtLocation((View) getWindow().getDecorView().getRootView().findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Load-more is turned back on here because loadEnd and clearAndUpdateView turn it off.
        mAdapter.setEnableLoadMore(true);
        if (mPresenter != null) {
            mPresenter.refresh();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The presenter fetches the next page; updateView or loadEnd then handles the result.
        if (mPresenter != null) {
            mPresenter.loadMore();
        }
    }

    /**
     * 显示软键盘.
     */
    private void showSoftKeyboard() {
        // SHOW_IMPLICIT requests the keyboard for etComment. The caller gives etComment focus just
        // before this call.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etComment, InputMethodManager.SHOW_IMPLICIT);
    }

    private void showPopWindowBackground(boolean bgFlag) {
        // Dimming lowers the whole activity window's alpha (0.4 when shown, 1 when hidden) and
        // adds FLAG_DIM_BEHIND. The listed errors are only logged, and the window keeps its
        // earlier look.
        try {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = bgFlag ? 0.4f : 1f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }
}
