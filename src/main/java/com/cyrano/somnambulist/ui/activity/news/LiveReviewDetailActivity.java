/*
 * Shows a news live review screen with two switchable message lists, the host's live messages and
 * the audience chat, plus like, share and comment actions. initData reads the list item passed in
 * the Intent and attaches a presenter. start asks that presenter for the article detail, the room
 * user info and the first page of both lists. Results return through the contract callbacks below.
 * History pages are put at the head of the lists, pulled in by pull-to-refresh with the oldest
 * message id as cursor. Live messages are added at the tail, and scroll flags decide whether to
 * follow them or show a "more" banner.
 */
package com.cyrano.somnambulist.ui.activity.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.classic.common.MultipleStatusView;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.LiveReviewHistoryResultBean;
import com.cyrano.somnambulist.function.bean.LiveTalkHistoryResultBean;
import com.cyrano.somnambulist.function.bean.NewsLiveReviewInfoResultBean;
import com.cyrano.somnambulist.function.bean.NewsLiveReviewListResultBean;
import com.cyrano.somnambulist.function.meetings.bean.ArticleInfo;
import com.cyrano.somnambulist.function.meetings.bean.MemberInfo;
import com.cyrano.somnambulist.mvp.contract.news.NewsLiveReviewDetailContract;
import com.cyrano.somnambulist.mvp.presenter.news.NewsLiveReviewDetailPresenter;
import com.cyrano.somnambulist.ui.adapter.news.LiveReviewMessageAdapter;
import com.cyrano.somnambulist.ui.adapter.news.TalkMessageAdapter;
import com.cyrano.somnambulist.ui.dialog.SharePlatformChoseDialogFragment;
import com.cyrano.somnambulist.utils.FhfxUtil;
import com.cyrano.somnambulist.utils.ToastStaticUtils;
import com.cyrano.somnambulist.utils.UmShareUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 新闻直播回听界面
 */
public class LiveReviewDetailActivity extends BaseActivity implements View.OnClickListener,
        NewsLiveReviewDetailContract.View, OnRefreshListener, SharePlatformChoseDialogFragment.PlatformChoseListener,
        PopupWindow.OnDismissListener {

    /**
     * 进入该页面需要传递的参数
     */
    public static final String EXTRA_BEAN = "liveReviewBean";

    /**
     * Unused in this class: the like request passes the same values as string literals.
     */
    private static final String CONTENT_TYPE = "2";
    private static final String ACTION_TYPE_ADD = "1";
    /**
     * Message-id cursor meaning "no cursor": it asks for the newest page, and a page loaded with
     * it scrolls its list to the end instead of the top.
     */
    private static final String FIRST_ID = "0";
    /**
     * 直播状态
     * 0为未开始，1为进行中，2为已结束
     */
    private static final int LIVE_WAIT = 0;
    private static final int LIVE_START = 1;
    private static final int LIVE_END = 2;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_cover)
    ImageView imgLiveCover;
    @BindView(R.id.tv_live_name)
    TextView tvLiveName;
    @BindView(R.id.tv_live_info)
    TextView tvLiveInfo;
    @BindView(R.id.tv_img_list)
    TextView tvImgList;
    @BindView(R.id.tv_text_list)
    TextView tvTextList;
    @BindView(R.id.lay_live_review)
    FrameLayout layLiveReview;
    @BindView(R.id.rcv_img_list)
    RecyclerView rcvImgList;
    @BindView(R.id.img_refreshLayout)
    SmartRefreshLayout imgRefreshLayout;
    @BindView(R.id.view_comment)
    View viewComment;
    @BindView(R.id.img_zan)
    ImageView imgSupport;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.img_to_bottom)
    ImageButton imgToBottom;
    @BindView(R.id.layout_live_list)
    ConstraintLayout layLiveList;
    @BindView(R.id.lay_user_talk)
    FrameLayout layUserTalk;
    @BindView(R.id.rcv_text_list)
    RecyclerView rcvTextList;
    @BindView(R.id.text_refreshLayout)
    SmartRefreshLayout textRefreshLayout;
    @BindView(R.id.live_have_more)
    TextView liveHaveMore;
    @BindView(R.id.img_status_view)
    MultipleStatusView imgStatusView;
    @BindView(R.id.text_status_view)
    MultipleStatusView textStatusView;
    @BindView(R.id.talk_have_more)
    TextView talkHaveMore;
    @BindView(R.id.tv_support_number)
    TextView tvSupportNum;

    /**
     * Starts true so the jump-to-bottom button and "more" banners stay hidden until a scroll ends
     * away from the bottom; the scroll listeners keep it current.
     */
    private boolean isLiveBottom = true;
    /**
     * Same as isLiveBottom but for the chat list, updated by the rcvTextList scroll listener.
     */
    private boolean isTalkBottom = true;

    private SharePlatformChoseDialogFragment shareDialog;

    private NewsLiveReviewListResultBean.NewspaperNewsTitleBean liveBean;
    private NewsLiveReviewInfoResultBean.ResultBean.NewspaperNewsArticleInfoBean liveDetailInfo;
    private LiveReviewMessageAdapter liveMessageAdapter;
    /**
     * Backing list handed to liveMessageAdapter in initView; the code edits this list and then
     * notifies that adapter.
     */
    private List<LiveReviewHistoryResultBean.MessageListBean> liveMessageList = new ArrayList<>();
    private TalkMessageAdapter talkMessageAdapter;
    /**
     * Backing list for talkMessageAdapter, edited the same way as liveMessageList.
     */
    private List<LiveTalkHistoryResultBean.MessageListBean> talkMessageList = new ArrayList<>();

    private NewsLiveReviewDetailPresenter presenter;
    /**
     * Set by getUserInformationSuccess and passed to the presenter for both sending chat messages
     * and registering the message receiver, so those calls depend on it having arrived first.
     */
    private ArticleInfo meetingInfo;
    /**
     * *********评论弹窗*
     */
    private PopupWindow mPopWindowComment;
    /**
     * *********评论输入框*
     */
    private EditText mComment_edit;

    /**
     * 是否成功加群
     */
    private boolean joinSuccess = false;
    /**
     * Copied from liveBean in initView and only moved forward by checkLiveStatus, never back.
     */
    private int liveStatus;

    @Override
    protected int getResId() {
        return R.layout.activity_live_review_detail;
    }

    @Override
    protected void initData() {
        // Keeps the extra only when it is the expected list bean; otherwise liveBean stays null
        // and initView skips all list setup.
        Intent intent = getIntent();
        Serializable extra = intent.getSerializableExtra(EXTRA_BEAN);
        if (extra != null) {
            if (extra instanceof NewsLiveReviewListResultBean.NewspaperNewsTitleBean) {
                liveBean = (NewsLiveReviewListResultBean.NewspaperNewsTitleBean) extra;
                LogUtils.e(">>>" + liveBean.toString());
            }
        }

        presenter = new NewsLiveReviewDetailPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucentForImageView(this, 10, imgBack);

        // Without a bean, both adapters stay null; moduleChange guards against that, but most
        // other handlers do not.
        if (liveBean == null) {
            return;
        }

        if (!TextUtils.isEmpty(liveBean.getVideo_cover())) {
            Glide.with(this).load(liveBean.getVideo_cover()).into(imgLiveCover);
        }
        liveStatus = liveBean.getLive_status();
        tvLiveName.setText(liveBean.getTitle());
        String beginTime = liveBean.getBegin_time();
        if (!TextUtils.isEmpty(beginTime)) {
            // Keeps only the part before the first space, so a "yyyy-MM-dd HH:mm:ss" time shows
            // just its date.
            String[] split = beginTime.split(" ");
            beginTime = split[0];
        }
        // The header text is the date and the participant count, separated by tabs, with the
        // participant suffix after the count.
        tvLiveInfo.setText(String.format("%1$s	|	%2$s人参与", beginTime, liveBean.getMeeting_user_number()));
        // 内容列表
        rcvImgList.setLayoutManager(new LinearLayoutManager(this));
        liveMessageAdapter = new LiveReviewMessageAdapter(liveMessageList);
        rcvImgList.setAdapter(liveMessageAdapter);
        // Pull-down refresh is used to fetch older history pages, so load-more at the bottom is
        // switched off.
        imgRefreshLayout.setEnableRefresh(true);
        imgRefreshLayout.setEnableLoadMore(false);
        imgStatusView.showContent();

        rcvTextList.setLayoutManager(new LinearLayoutManager(this));
        talkMessageAdapter = new TalkMessageAdapter(talkMessageList);
        rcvTextList.setAdapter(talkMessageAdapter);
        textRefreshLayout.setEnableRefresh(true);
        textRefreshLayout.setEnableLoadMore(false);
        textStatusView.showContent();
        // Neither tab is selected yet, so moduleChange passes its early-return checks and sets up
        // the live tab as the visible one.
        moduleChange(true);
    }

    /**
     * 检查直播状态
     */
    private int checkLiveStatus(String beginTime, String endTime) {
        // Advances the status at most one step per call: a waiting live whose begin time has
        // passed becomes started, but is not checked against the end time until the next call.
        switch (liveStatus) {
            case LIVE_WAIT:
                if (nowIsCheckTimeEnd(beginTime)) {
                    liveStatus = LIVE_START;
                }
                break;
            case LIVE_START:
                if (nowIsCheckTimeEnd(endTime)) {
                    liveStatus = LIVE_END;
                }
                break;
            default:
                break;
        }
        return liveStatus;
    }

    /**
     * Returns true only when the current time is strictly after the parsed time; a string that
     * fails to parse gives false, which leaves the status unchanged.
     */
    private boolean nowIsCheckTimeEnd(String timeStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            long currentTimeMillis = System.currentTimeMillis();
            //获取指定时间的毫秒数
            long endTime = sdf.parse(timeStr).getTime();
            if (currentTimeMillis > endTime) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void moduleChange(boolean isLiveFlog) {
        // Returns early when the requested tab is already the selected one, so repeated taps
        // neither refresh the adapter nor change sizes.
        if (isLiveFlog && tvImgList.isSelected() && !tvTextList.isSelected()) {
            return;
        }
        if (!isLiveFlog && !tvImgList.isSelected() && tvTextList.isSelected()) {
            return;
        }
        tvImgList.setSelected(isLiveFlog);
        tvTextList.setSelected(!isLiveFlog);
        // The selected tab label is drawn at 17 and the other at 14, the sizes swapping with the
        // flag.
        tvImgList.setTextSize(isLiveFlog ? 17 : 14);
        tvTextList.setTextSize(isLiveFlog ? 14 : 17);
        layLiveReview.setVisibility(isLiveFlog ? View.VISIBLE : View.GONE);
        layUserTalk.setVisibility(isLiveFlog ? View.GONE : View.VISIBLE);
        if (isLiveFlog) {
            if (liveMessageAdapter != null) {
                liveMessageAdapter.notifyDataSetChanged();
            }
        }
        if (!isLiveFlog) {
            if (talkMessageAdapter != null) {
                talkMessageAdapter.notifyDataSetChanged();
            }
        }
        // The jump button reflects the newly visible list, so it is re-evaluated after every tab
        // switch.
        checkBottomView();
    }

    private void checkBottomView() {
        if (isFinishing()) {
            return;
        }
        // Butter Knife fields can be null before binding or after teardown, so the method does
        // nothing then.
        if (layLiveReview == null || imgToBottom == null || liveHaveMore == null || talkHaveMore == null) {
            return;
        }
        // The visible container decides which list's bottom flag controls the shared
        // jump-to-bottom button.
        boolean isLiveFlog = layLiveReview.getVisibility() == View.VISIBLE;

        if (isLiveFlog ? isLiveBottom : isTalkBottom) {
            imgToBottom.setVisibility(View.GONE);
        } else {
            imgToBottom.setVisibility(View.VISIBLE);
        }
        // Banners are only hidden here; they are shown in haveNewLiveMessage and
        // haveNewTalkMessage when a message arrives while the list is scrolled up.
        if (isLiveBottom) {
            liveHaveMore.setVisibility(View.GONE);
        }
        if (isTalkBottom) {
            talkHaveMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void start() {
        // 获取直播详细信息
        presenter.getLiveReviewDetailInfo(liveBean.getArticle_id());
        // 获取直播间的相关信息
        presenter.getLiveReviewRoomUserInfo(liveBean.getArticle_id());
        // Both lists load their newest page with the "0" cursor; the boolean picks the live list
        // (true) or the chat list (false).
        presenter.getLiveAndTalkMessage(true, liveBean.getArticle_id(), FIRST_ID);
        presenter.getLiveAndTalkMessage(false, liveBean.getArticle_id(), FIRST_ID);
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        tvImgList.setOnClickListener(this);
        tvTextList.setOnClickListener(this);
        imgRefreshLayout.setOnRefreshListener(this);
        textRefreshLayout.setOnRefreshListener(this);
        viewComment.setOnClickListener(this);
        imgSupport.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        imgToBottom.setOnClickListener(this);
        liveHaveMore.setOnClickListener(this);
        talkHaveMore.setOnClickListener(this);

        rcvImgList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // At rest, the list is at the bottom when offset plus extent reaches the
                    // range, e.g. offset 1200 plus extent 800 against range 2000 gives 2000 >=
                    // 2000, so the flag becomes true.
                    int realTimeOffset = recyclerView.computeVerticalScrollOffset() +
                            recyclerView.computeVerticalScrollExtent();
                    int computeVerticalScrollRange = recyclerView.computeVerticalScrollRange();
                    isLiveBottom = realTimeOffset >= computeVerticalScrollRange;
                    checkBottomView();
                }
            }
        });
        rcvTextList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    boolean atBottom = recyclerView.computeVerticalScrollExtent() +
                            recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
                    isTalkBottom = atBottom;
                    checkBottomView();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Disables the tapped view for 500 ms so a double tap does not fire the action twice.
        preventQuickClicks(v, 500);
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_img_list:
                moduleChange(true);
                break;
            case R.id.tv_text_list:
                moduleChange(false);
                break;
            case R.id.img_share:
                clickShare();
                break;
            case R.id.img_to_bottom:
                clickToBottom();
                break;
            case R.id.img_zan:
                // 点赞
                clickSupport();
                break;
            case R.id.view_comment:
                // 点击评论框
                clickComment();
                break;
            // This id belongs to the send button inside the comment popup, which registers this
            // activity as its listener.
            case R.id.issue_Linear:
                // 点击发送聊天消息按钮
                clickSendComment();
                break;
            case R.id.live_have_more:
                // 点击看最新直播消息按钮
                if (rcvImgList != null) {
                    // Scrolls to the last item, the newest message, since new messages are added
                    // at the tail.
                    rcvImgList.smoothScrollToPosition(liveMessageAdapter.getData().size() - 1);
                }
                break;
            case R.id.talk_have_more:
                // 点击看最新聊天消息按钮
                if (rcvTextList != null) {
                    rcvTextList.smoothScrollToPosition(talkMessageAdapter.getData().size() - 1);
                }
                break;
            default:
                break;
        }
    }

    private void clickSendComment() {
        // Reached only through the popup's send button, which exists only after
        // showCommentPopupWindow has also created mComment_edit.
        String commentText = mComment_edit.getText().toString().trim();
        if (TextUtils.isEmpty(commentText)) {
            // 评论内容不能为空
            ToastStaticUtils.showShortMessage("评论内容不能为空");
            return;
        }
        // 收起评论框
        mPopWindowComment.dismiss();

        // The popup is closed before sending; on success sendMessageSuccess clears the text, while
        // on failure the text stays for another try.
        presenter.sendTalkMessage(meetingInfo, commentText);
    }

    private void clickToBottom() {
        // Hidden right away instead of waiting for the scroll listener, which sets the bottom flag
        // once the smooth scroll stops.
        imgToBottom.setVisibility(View.GONE);
        if (layLiveReview.getVisibility() == View.VISIBLE) {
            rcvImgList.smoothScrollToPosition(liveMessageAdapter.getData().size() - 1);
        } else if (layUserTalk.getVisibility() == View.VISIBLE) {
            rcvTextList.smoothScrollToPosition(talkMessageAdapter.getData().size() - 1);
        }
    }

    private void clickShare() {

        // Sharing reads its title, text, image and URL from liveDetailInfo in platformClick, so
        // the dialog is only opened once that info has arrived.
        if (liveDetailInfo == null) {
            ToastStaticUtils.showShortMessage("直播详细信息尚未获取，请稍后再试~");
            return;
        }

        // The dialog is created once and reused; this activity is its platform listener, so a
        // chosen platform comes back to platformClick.
        if (shareDialog == null) {
            shareDialog = SharePlatformChoseDialogFragment.newInstance().setPlatformChoseListener(this).setShowSet(false);
        }
        shareDialog.show(getSupportFragmentManager(), "shareDialog");
    }

    /**
     * 点击直播点赞
     */
    private void clickSupport() {

        if (liveDetailInfo == null) {
            ToastStaticUtils.showShortMessage("直播详细信息尚未获取，请稍后再试~");
            return;
        }

        // Any non-zero flag counts as already liked, and the tap is ignored without a message.
        if (liveDetailInfo.getIs_support() != 0) {
            //已点赞，无法再点赞
            return;
        }

        // An empty user id from AppInfoManager is treated as not logged in.
        if (TextUtils.isEmpty(AppInfoManager.getUserId())) {
            //还没有登录
            ToastStaticUtils.showShortMessage("登录后才可以点赞哦~");
            return;
        }

        // The result comes back through supportResult, which updates the like icon and count.
        presenter.newsLiveArticleSupport(liveDetailInfo.getArticle_id(), "2", "1");
    }

    private void clickComment() {
        if (liveBean == null) {
            return;
        }
        // The status is recomputed from the bean's begin and end times on each tap, e.g. a waiting
        // live whose begin time has passed becomes started and may open the comment box.
        int status = checkLiveStatus(liveBean.getBegin_time(), liveBean.getEnd_time());
        switch (status) {

            case LIVE_WAIT:
                //直播还没开始
                ToastStaticUtils.showShortMessage("直播还未开始~");
                break;
            case LIVE_START:
                //可以评论
                if (!joinSuccess) {
                    ToastStaticUtils.showShortMessage("加入直播未成功，请返回重试~");
                    return;
                }
                showCommentPopupWindow();
                break;
            case LIVE_END:
                //直播已结束
                ToastStaticUtils.showShortMessage("直播已结束~");
                break;
            default:
                break;
        }
    }

    /**
     * 防快速点击
     *
     * @param delayMillis 毫秒值
     */
    private void preventQuickClicks(final View v, long delayMillis) {
        // The Runnable holds the view, so it is re-enabled even if another tap happens in the
        // meantime.
        v.setEnabled(false);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (v != null) {
                    v.setEnabled(true);
                }
            }
        }, delayMillis);
    }

    private void showPopWindowBackground(boolean show) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Lowers the whole activity window's alpha to 0.4 while the popup shows; onDismiss calls
        // this with false to restore full opacity.
        attributes.alpha = show ? 0.4F : 1.0F;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(attributes);
    }

    @SuppressLint("WrongConstant")
    private void showCommentPopupWindow() {
        showPopWindowBackground(true);
        // The popup and its edit box are built once and reused, so the text field keeps its
        // content between openings.
        if (mPopWindowComment == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_article_details_bottom_comment_inputbox, null);
            mComment_edit = contentView.findViewById(R.id.comment_edit);
            LinearLayout mComment_Btn = contentView.findViewById(R.id.issue_Linear);
            mComment_Btn.setOnClickListener(this);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // The popup is one tenth of the screen height, e.g. 192 px on a 1920 px tall display,
            // and as wide as the screen.
            int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.1);

            mPopWindowComment = new PopupWindow(contentView, getResources().getDisplayMetrics().widthPixels, height, true);
            PaintDrawable cd = new PaintDrawable();
            mPopWindowComment.setBackgroundDrawable(cd);
            mPopWindowComment.setFocusable(true);
            // 设置弹出动画
            mPopWindowComment.setAnimationStyle(R.style.Popupwindow);
            //点击外部消失
            mPopWindowComment.setOutsideTouchable(true);
            mPopWindowComment.setContentView(contentView);
            mPopWindowComment.setBackgroundDrawable(null);
            mPopWindowComment.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            mPopWindowComment.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPopWindowComment.setOnDismissListener(this);
        }
        //设置popwindow显示位置
        mPopWindowComment.showAtLocation(mPopWindowComment.getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //获取焦点
        mComment_edit.requestFocus();
    }


    @Override
    public void getUserInformationSuccess(MemberInfo memberInfo, ArticleInfo meetingInfo) {
        if (isFinishing()) {
            return;
        }
        // A null meetingInfo keeps any value stored earlier rather than clearing it.
        if (meetingInfo != null) {
            this.meetingInfo = meetingInfo;
        }
        // 连接 IM 服务器
        presenter.initTIMSetting(memberInfo);
    }

    @Override
    public void getUserInfoError(boolean defaultMsg, String msg) {
        if (isFinishing()) {
            return;
        }
        if (defaultMsg) {
            ToastStaticUtils.showShortMessage("获取用户直播间信息失败~");
        } else {
            ToastStaticUtils.showShortMessage(msg);
        }

    }

    @Override
    public void joinLiveReviewSuccess() {
        // Opens commenting in clickComment and registers the receiver with the meetingInfo stored
        // by getUserInformationSuccess.
        joinSuccess = true;
        // 成功加入群聊，注册消息监听器
        presenter.receiveMessage(meetingInfo);
    }

    @Override
    public void updateLiveReviewMessageList(List<LiveReviewHistoryResultBean.MessageListBean> data, String firstId) {
        if (isFinishing()) {
            return;
        }
        // An empty page means no older history is left, so pull-to-refresh is turned off; the
        // empty view shows only when nothing was ever loaded.
        if (data == null || data.size() == 0) {
            //没有数据
            imgRefreshLayout.setEnableRefresh(false);
            if (liveMessageAdapter.getData().size() == 0) {
                if (imgStatusView != null) {
                    imgStatusView.showEmpty();
                }
            }
            return;
        }

        // A short page is taken as the last one, so no further pull can ask for older messages.
        if (data.size() < NewsLiveReviewDetailPresenter.pageLimit) {
            //数据不够分页数
            imgRefreshLayout.setEnableRefresh(false);
        }

        // Inserting from the last item to the first at index 0 keeps the page's order ahead of the
        // current items, e.g. page [a,b] on list [c,d] gives [b,c,d] then [a,b,c,d].
        for (int i = data.size() - 1; i >= 0; i--) {
            liveMessageList.add(0, data.get(i));
        }
        liveMessageAdapter.notifyDataSetChanged();
        // The first page jumps to the newest message at the end, while an older page shows its
        // items at the top where they were added.
        if (FIRST_ID.equals(firstId)) {
            rcvImgList.scrollToPosition(liveMessageAdapter.getData().size() - 1);
        } else {
            rcvImgList.scrollToPosition(0);
        }

        if (imgStatusView != null) {
            imgStatusView.showContent();
        }
    }

    @Override
    public void getLiveReviewListError(boolean defaultMsg, String msg) {
        if (isFinishing()) {
            return;
        }
        // The empty view shows only when the list has no messages; a failure on a later page keeps
        // what is shown.
        if (liveMessageAdapter.getData().size() == 0) {
            if (imgStatusView != null) {
                imgStatusView.showEmpty();
            }
        }
        // The error toast appears only while the live tab is visible, so a failure in the hidden
        // list stays silent.
        if (layLiveReview != null && layLiveReview.getVisibility() == View.VISIBLE) {
            if (defaultMsg) {
                ToastStaticUtils.showShortMessage("直播间历史消息获取失败~");
            } else {
                ToastStaticUtils.showShortMessage(msg);
            }
        }

    }

    @Override
    public void updateUserTalkMessageList(List<LiveTalkHistoryResultBean.MessageListBean> data, String firstId) {
        if (isFinishing()) {
            return;
        }
        if (data == null || data.size() == 0) {
            //没有数据
            textRefreshLayout.setEnableRefresh(false);
            if (talkMessageAdapter.getData().size() == 0) {
                if (textStatusView != null) {
                    textStatusView.showEmpty();
                }
            }
            return;
        }

        if (data.size() < NewsLiveReviewDetailPresenter.pageLimit) {
            //数据不够分页数
            textRefreshLayout.setEnableRefresh(false);
        }

        // Same ordered head insertion as the live list: the page is placed before older-loaded
        // items in its own order.
        for (int i = data.size() - 1; i >= 0; i--) {
            talkMessageList.add(0, data.get(i));
        }

        talkMessageAdapter.notifyDataSetChanged();
        // As with the live list, the "0" cursor marks the first page and scrolls to the newest
        // chat message.
        if (FIRST_ID.equals(firstId)) {
            rcvTextList.scrollToPosition(talkMessageAdapter.getData().size() - 1);
        } else {
            rcvTextList.scrollToPosition(0);
        }

        if (textStatusView != null) {
            textStatusView.showContent();
        }
    }

    @Override
    public void getUserTalkListError() {
        if (isFinishing()) {
            return;
        }
        if (talkMessageAdapter.getData().size() == 0) {
            if (textStatusView != null) {
                textStatusView.showEmpty();
            }
        }
        if (layUserTalk != null && layUserTalk.getVisibility() == View.VISIBLE) {
            ToastStaticUtils.showShortMessage("大家聊历史消息获取失败~");
        }
    }

    @Override
    public synchronized void closeAnimation(boolean isLiveReview) {
        //关闭刷新动画
        if (isFinishing()) {
            return;
        }
        // The flag picks which refresh layout to stop, matching the boolean given to
        // getLiveAndTalkMessage.
        if (isLiveReview) {
            if (imgRefreshLayout == null) {
                return;
            }
            if (imgRefreshLayout.isRefreshing()) {
                imgRefreshLayout.finishRefresh();
            }
        } else {
            if (textRefreshLayout == null) {
                return;
            }
            if (textRefreshLayout.isRefreshing()) {
                textRefreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void haveNewLiveMessage(LiveReviewHistoryResultBean.MessageListBean liveMessageBean) {
        if (isFinishing()) {
            return;
        }
        // Live messages are added at the tail; the list follows them only when the user was
        // already at the bottom, otherwise the banner offers a jump.
        liveMessageList.add(liveMessageBean);
        liveMessageAdapter.notifyDataSetChanged();
        if (isLiveBottom) {
            rcvImgList.scrollToPosition(liveMessageAdapter.getData().size() - 1);
            liveHaveMore.setVisibility(View.GONE);
        } else {
            liveHaveMore.setVisibility(View.VISIBLE);
        }

        if (imgStatusView != null) {
            imgStatusView.showContent();
        }
    }

    @Override
    public void sendMessageError(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        ToastStaticUtils.showShortMessage("消息发送失败~");
    }

    @Override
    public void sendMessageSuccess(LiveTalkHistoryResultBean.MessageListBean liveMessageBean) {
        if (isFinishing()) {
            return;
        }
        // Switches to the chat tab so the user sees the sent message, which is then added at the
        // tail and scrolled to.
        moduleChange(false);
        talkMessageList.add(liveMessageBean);
        talkMessageAdapter.notifyDataSetChanged();
        rcvTextList.scrollToPosition(talkMessageAdapter.getData().size() - 1);

        if (textStatusView != null) {
            textStatusView.showContent();
        }
        if (mComment_edit != null) {
            // Cleared only on success, so a failed send keeps the typed text for another attempt.
            mComment_edit.setText(null);
        }

    }

    @Override
    public void haveNewTalkMessage(LiveTalkHistoryResultBean.MessageListBean liveMessageBean) {
        if (isFinishing()) {
            return;
        }
        talkMessageList.add(liveMessageBean);
        talkMessageAdapter.notifyDataSetChanged();
        if (isTalkBottom) {
            rcvTextList.scrollToPosition(talkMessageAdapter.getData().size() - 1);
            talkHaveMore.setVisibility(View.GONE);
        } else {
            talkHaveMore.setVisibility(View.VISIBLE);
        }
        if (textStatusView != null) {
            textStatusView.showContent();
        }
    }

    @Override
    public void supportResult(boolean result, boolean defaultMsg, String msg) {
        if (isFinishing()) {
            return;
        }
        LogUtils.e(">>> 直播点赞返回：" + result + " msg：" + msg);
        if (result) {
            // 点赞成功
            ToastStaticUtils.showShortMessage("点赞成功~");
            // Both beans are marked liked so clickSupport stops further likes whichever bean is
            // read later.
            liveBean.setIs_support(1);
            if (liveDetailInfo != null) {
                liveDetailInfo.setIs_support(1);
            }
            imgSupport.setSelected(true);
            tvSupportNum.setSelected(true);
            // The new count is the detail info's support_count plus one, for example "12" becomes "13".
            // The string must parse as a decimal integer.
            String supportCount = liveDetailInfo != null ? liveDetailInfo.getSupport_count() : liveBean.getSupport_count();
            tvSupportNum.setText(String.valueOf(Integer.valueOf(supportCount) + 1));
        } else {
            // 点赞失败
            if (defaultMsg) {
                ToastStaticUtils.showShortMessage("点赞失败~");
            } else {
                ToastStaticUtils.showShortMessage(msg);
            }
        }
    }

    @Override
    public void updateLiveReviewDetailInfo(NewsLiveReviewInfoResultBean.ResultBean.NewspaperNewsArticleInfoBean infoBean) {
        if (isFinishing() || infoBean == null) {
            return;
        }
        this.liveDetailInfo = infoBean;
        // Also sets liveDetailInfo, which clickShare and clickSupport need before they act.
        tvSupportNum.setText(infoBean.getSupport_count());
        tvSupportNum.setSelected(infoBean.getIs_support() == 1);
        imgSupport.setSelected(infoBean.getIs_support() == 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The visible tab decides which list is paged; its first item's message id is the cursor
        // for the next older page, and an empty list falls back to the "0" cursor.
        if (layLiveReview.getVisibility() == View.VISIBLE) {
            String messageId = FIRST_ID;
            if (liveMessageAdapter.getData().size() != 0) {
                messageId = liveMessageAdapter.getData().get(0).getMessage_id();
            }
            presenter.getLiveAndTalkMessage(true, liveBean.getArticle_id(), messageId);
        } else if (layUserTalk.getVisibility() == View.VISIBLE) {
            String messageId = FIRST_ID;
            if (talkMessageAdapter.getData().size() != 0) {
                messageId = talkMessageAdapter.getData().get(0).getMessage_id();
            }
            presenter.getLiveAndTalkMessage(false, liveBean.getArticle_id(), messageId);
        }
    }

    @Override
    public void platformClick(String platform) {
        // HTML tags are removed from each share field before it goes to UmShareUtil;
        // liveDetailInfo is non-null here because clickShare opens the dialog only after it is
        // set.
        UmShareUtil.share(this,
                platform,
                FhfxUtil.getWithOutHtmlTag(liveDetailInfo.getShare_title()),
                FhfxUtil.getWithOutHtmlTag(liveDetailInfo.getShare_content()),
                FhfxUtil.getWithOutHtmlTag(liveDetailInfo.getShare_image()),
                FhfxUtil.getWithOutHtmlTag(liveDetailInfo.getShare_url()));
    }

    @Override
    public void onDismiss() {
        // Restores the window alpha lowered by showCommentPopupWindow, whether the popup was
        // closed by sending or by an outside touch.
        showPopWindowBackground(false);
    }

    @Override
    protected void onDestroy() {
        // Detaches the view before the superclass teardown, after which results arriving later are
        // also checked against isFinishing in the callbacks.
        presenter.detachView();
        super.onDestroy();
    }
}
