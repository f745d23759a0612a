/*
 * Hosts a news video page: a video player sits above a RecyclerView whose adapter shows the
 * article, its recommendations and a comments section, and a bottom bar handles commenting,
 * favouriting and sharing. The presenter is built in initData from the launching Intent's "data"
 * extra and attached in each onResume; it calls back into updateView, clearAndUpdateView,
 * updateCommentList and the success or failure hooks. The activity and its adapter share mList,
 * whose third entry (index 2) is treated as the comment category. Comment input and reply threads
 * are shown in PopupWindows anchored to the content view, and the video area's height is switched
 * between cached sizes when the player reports a fullscreen change.
 */
package com.cyrano.somnambulist.ui.activity.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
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
import com.cyrano.somnambulist.function.bean.NewsVideoDetailsCategory;
import com.cyrano.somnambulist.function.bean.NewsVideoListInfo;
import com.cyrano.somnambulist.function.newspaper.model.CommentListItem;
import com.cyrano.somnambulist.function.newspaper.model.CommentReply;
import com.cyrano.somnambulist.function.newspaper.model.DoCommentResponse;
import com.cyrano.somnambulist.mvp.contract.news.NewsVideoDetailsContract;
import com.cyrano.somnambulist.mvp.presenter.news.NewsVideoDetailsPresenter;
import com.cyrano.somnambulist.ui.adapter.news.NewsVideoDetailsAdapter;
import com.cyrano.somnambulist.ui.adapter.newspaper.ArticleReplyAdapter;
import com.cyrano.somnambulist.ui.dialog.SharePlatformChoseDialogFragment;
import com.cyrano.somnambulist.utils.CustomListView;
import com.cyrano.somnambulist.utils.DimenUtils;
import com.cyrano.somnambulist.utils.FhfxUtil;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.StringUtils;
import com.cyrano.somnambulist.utils.UmShareUtil;
import com.cyrano.somnambulist.utils.UniversalMediaController;
import com.cyrano.somnambulist.utils.UniversalVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放
 */
public class NewsVideoDetailsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, NewsVideoDetailsContract.View, View.OnClickListener, SharePlatformChoseDialogFragment.PlatformChoseListener, BaseQuickAdapter.RequestLoadMoreListener, UniversalVideoView.VideoViewCallback {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.videoView)
    UniversalVideoView videoView;
    @BindView(R.id.video_layout)
    FrameLayout videoLayout;
    @BindView(R.id.media_controller)
    UniversalMediaController mediaController;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.comment_bt)
    CheckBox commentBt;
    @BindView(R.id.collect_bt)
    CheckBox collectBt;
    @BindView(R.id.share_bt)
    ImageView shareBt;
    @BindView(R.id.view2)
    View view2;
    /**
     * Bundle key for the playback position, written in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";
    /**
     * Set in initView to the window's content view; the comment popups are anchored to it at the
     * bottom centre.
     */
    private View mRootView = null;
    private EditText editText = null;
    private LinearLayout mCommentSubmit = null;
    /**
     * Created lazily on the first commentClick and then reused, so the same input box and editText
     * survive across openings.
     */
    private PopupWindow mPopWindow = null;
    /**
     * Stays null when the Intent lacks a valid "data" extra; every presenter-dependent method
     * checks for this and returns.
     */
    private NewsVideoDetailsContract.Presenter mPresenter = null;
    private NewsVideoDetailsAdapter mAdapter = null;
    private LinearLayoutManager mLayoutManager = null;
    /**
     * The same list instance is handed to the adapter, so it is always mutated in place and never
     * reassigned after initView.
     */
    private List<NewsVideoDetailsCategory> mList = null;
    /**
     * Held so onDestroy can clear its activity reference; the adapter uses it for clicks inside
     * list items.
     */
    private OnClickListenerImpl mOnClickListener = null;
    /**
     * Updated by onScaleChange and read by onKeyDown, so Back leaves fullscreen before it closes
     * the screen.
     */
    private boolean mIsFullscreen = false;
    /**
     * Playback position applied by updateVideoView through seekTo; it is 0 unless a saved state
     * restored a value.
     */
    private int mSeekPosition = 0;
    /**
     * Both sizes stay 0 until setVideoAreaSize runs; a non-zero value tells updateView(data) that
     * the player is already set up.
     */
    private int cachedWidth = 0;
    private int cachedHeight = 0;

    /**
     * Presenter attachment and video setup run on every resume, so a return from the background
     * re-opens the video at mSeekPosition.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (null != mPresenter) {
            mPresenter.attachView(this);
        }
        // This sets cachedWidth and cachedHeight, so a later updateView(data) call from the
        // presenter skips setting up the video a second time.
        resetVideoView();
    }

    /**
     * Detaches the presenter and releases the click listener and adapter before the superclass
     * tears the activity down.
     */
    @Override
    protected void onDestroy() {
        if (null != mPresenter) {
            mPresenter.detachView();
        }
        // 防止内存泄漏
        if (null != mOnClickListener) {
            mOnClickListener.destroy();
        }
        if (null != mAdapter) {
            mAdapter.destroy();
        }
        // Paired with the false written in initView; the flag stays true after this screen is
        // gone.
        FhfxUtil.isFinish = true;
        super.onDestroy();
    }

    @Override
    protected int getResId() {
        return R.layout.activity_video_play;
    }

    /**
     * Builds the list, its adapter and footer, and caches the screen size; initListener relies on
     * mAdapter existing, so this must run first.
     */
    @Override
    protected void initView() {
        // The content view is the anchor used to show the comment popup.
        mRootView = getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mList = new ArrayList<>();
        mAdapter = new NewsVideoDetailsAdapter(mList, this);
        recyclerView.setAdapter(mAdapter);
        ConstraintLayout layout = new ConstraintLayout(this);
        // With a non-null root, inflate attaches the layout to it and returns that root, so the
        // footer added below is the ConstraintLayout wrapper.
        View view = getLayoutInflater().inflate(R.layout.layout_video_play_footer, layout);
        // INVISIBLE keeps the footer's space at the end of the list while hiding its content.
        view.setVisibility(View.INVISIBLE);
        mAdapter.setFooterView(view);
        // The cached window size is used later as the width and height of the reply popups.
        DisplayMetrics size = DimenUtils.getScreenSize();
        width_window = size.widthPixels;
        height_window = size.heightPixels;
        // 加快滑动时的性能
        recyclerView.setHasFixedSize(true);
        FhfxUtil.isFinish = false;
    }

    @Override
    protected void initListener() {
        tvComment.setOnClickListener(this);
        commentBt.setOnClickListener(this);
        collectBt.setOnClickListener(this);
        view2.setOnClickListener(this);
        shareBt.setOnClickListener(this);
        mOnClickListener = new OnClickListenerImpl(this);
        mAdapter.setOnClickListener(mOnClickListener);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    /**
     * Only a Parcelable extra named "data" of the expected bean type creates a presenter; any
     * other Intent leaves the screen without data.
     */
    @Override
    protected void initData() {
        if (null == getIntent() || null == getIntent().getParcelableExtra("data")
                || !(getIntent().getParcelableExtra("data")
                instanceof NewsArticleListResultBean.NewspaperNewsTitleBean)) {
            return;
        }
        mPresenter = new NewsVideoDetailsPresenter((NewsArticleListResultBean.NewspaperNewsTitleBean)
                getIntent().getParcelableExtra("data"));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    public void start() {
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void updateView(List<NewsVideoDetailsCategory> list) {
        if (null == mList || null == list || list.isEmpty()) {
            return;
        }
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        // Runs after the notify so the adapter measures the rows that were just bound.
        mAdapter.countRecommendHeight();
    }

    @Override
    public void updateView(NewsArticleListResultBean.NewspaperNewsTitleBean data) {
        if (null == data) {
            return;
        }
        if (1 == data.getIs_collect()) {
            collectBt.setChecked(true);
        } else {
            collectBt.setChecked(false);
        }
        // Video setup only happens if no earlier call has sized the player, which keeps playback
        // from being restarted on each refresh.
        if (0 == cachedWidth || 0 == cachedHeight) {
            updateVideoView(data);
        }
        // A history record is saved every time article data arrives, not only on the first load.
        saveHistoryRecord();
    }

    @Override
    public void clearAndUpdateView(NewsVideoDetailsCategory category) {
        // Load-more is re-enabled on both the outer list and the nested comment list before the
        // result is checked.
        if (null != mAdapter && null != mAdapter.getCommentListAdapter()) {
            mAdapter.setEnableLoadMore(true);
            mAdapter.getCommentListAdapter().setEnableLoadMore(true);
        }
        if (null == mList) {
            return;
        }
        // 上拉加载时，如果当前的页数没有新增的评论了
        try {
            // Load-more is treated as finished when both the current last item and the new
            // category are type 3, both have comments, and both first comments have an empty
            // article_id.
            if (mList.size() != 0 && mList.get(mList.size() - 1) != null
                    && mList.get(mList.size() - 1).getCommentList() != null
                    && mList.get(mList.size() - 1).getCommentList().size() != 0
                    && 3 == mList.get(mList.size() - 1).getItemType()
                    && TextUtils.isEmpty(mList.get(mList.size() - 1).getCommentList().get(0).getArticle_id())
                    && category.getCommentList() != null
                    && category.getCommentList().size() != 0
                    && (3 == category.getItemType())
                    && TextUtils.isEmpty(category.getCommentList().get(0).getArticle_id())) {
                mAdapter.loadMoreComplete();
                // true 加载完毕了
                mAdapter.loadMoreEnd(true);
                mAdapter.removeAllFooterView();
                return;
            }
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            e.printStackTrace();
            return;
        }
        // Keeps only indices 0 and 1; for example a size of 5 removes indices 4, 3 and 2, and the
        // add below puts the category back at index 2.
        if (3 <= mList.size()) {
            // The loop removes from the end so that the lower indices do not shift while items are
            // removed.
            for (int i = mList.size() - 1; i > 1; i--) {
                mList.remove(i);
            }
        }
        mList.add(category);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateCommentList(List<CommentListItem> list) {
        // A list shorter than three items means there is no comment category yet, so the page is
        // dropped.
        if (null == mList || (3 > mList.size()) || null == mList.get(2)
                || null == mList.get(2).getCommentList() || null == list || list.isEmpty()) {
            return;
        }
        mList.get(2).getCommentList().addAll(list);
        if (null != mAdapter && null != mAdapter.getCommentListAdapter()) {
            mAdapter.getCommentListAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void loadEnd() {
        if (null != mAdapter) {
            mAdapter.loadMoreEnd();
            mAdapter.setEnableLoadMore(false);
        }
    }

    @SuppressLint("WrongConstant")
    public void initAndShowCommentPopupWindow() {
        View view = getLayoutInflater().inflate(R.layout.layout_article_details_bottom_comment_inputbox, null);
        editText = (EditText) view.findViewById(R.id.comment_edit);
        mCommentSubmit = (LinearLayout) view.findViewById(R.id.issue_Linear);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard here because it is currently hidden, and editText has
        // just taken focus.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        int width = ScreenUtils.getScreenWidth();
        // Example: a 2000-pixel-high screen gives a 200-pixel-high input popup.
        int height = (int) (ScreenUtils.getScreenHeight() * 0.1);
        mPopWindow = new PopupWindow(view, width, height, true);
        mPopWindow.setBackgroundDrawable(new PaintDrawable());
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setContentView(view);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Dismissing restores the window alpha that commentClick lowered and takes focus off the
        // input.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // popWindow消失时设置背景恢复
                showPopWindowBackground(false);
                editText.clearFocus();
            }
        });
        mPopWindow.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The submit button routes to this activity's onClick, which calls commitComment.
        mCommentSubmit.setOnClickListener(this);
    }

    /**
     * Requires a logged-in user; otherwise judgeLogin handles the prompt and nothing opens.
     */
    private void commentClick() {
        if (!AppInfoManager.judgeLogin(getSupportFragmentManager(), this)) {
            return;
        }
        // 设置背景
        showPopWindowBackground(true);
        // The first call builds and shows the popup; later calls reuse the existing one.
        if (null == mPopWindow) {
            initAndShowCommentPopupWindow();
        }
        if (null != editText) {
            editText.requestFocus();
        }
        mPopWindow.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Explicitly shows the keyboard again on reuse, when the popup was built earlier and is
        // only shown again.
        KeyboardUtils.showSoftInput(editText);
    }

    /**
     * When the comment button is checked, scrolls the list so the comments area comes into view;
     * when it is unchecked, scrolls back to the top.
     */
    private void toggleCommentScroll() {
        if (commentBt.isChecked()) {
            // Scrolls only when the comments start below the current scroll offset, so it never
            // scrolls upward.
            if (mAdapter.getCommentRecyclerViewLocation() > DimenUtils.getScrollYDistance(mLayoutManager)) {
                // Stops half a screen width short; for example a location of 2000, a scroll offset
                // of 500 and a width of 1080 scroll by 2000 - 500 - 540 = 960.
                recyclerView.smoothScrollBy(0, mAdapter.getCommentRecyclerViewLocation()
                        - DimenUtils.getScrollYDistance(mLayoutManager) - DimenUtils.getScreenSize().widthPixels / 2);
            }
        } else {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * 控制背景透明度
     */
    private void showPopWindowBackground(boolean showFlag) {
        try {
            // 设置背景颜色变暗
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = showFlag ? 0.4f : 1.0f;
            // FLAG_DIM_BEHIND is added on both calls; only the alpha differs between showing and
            // restoring.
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

    @Override
    public void commitComment() {
        if (null == mPresenter || null == editText) {
            return;
        }
        mPresenter.commitComment(editText.getText().toString().trim());
    }

    @Override
    public void collect() {
        if (null == mPresenter || !AppInfoManager.judgeLogin(getSupportFragmentManager(), this)) {
            collectBt.setChecked(false);
            return;
        }
        // The final state comes back through collectSuccess, which reads is_collect from the
        // presenter's article.
        mPresenter.collect();
    }

    @Override
    public void commentSuccess() {
        showMessage(getString(R.string.comment_success));
        if (null != mPopWindow) {
            mPopWindow.dismiss();
        }
        editText.setText("");
    }

    @Override
    public void supportFailure(String desc) {
        showMessage(desc);
        if (null == mAdapter || null == mAdapter.getBtSupport()) {
            return;
        }
        // The article at index 0 holds the support state, so without it nothing is reverted beyond
        // the message.
        if (null == mList || mList.isEmpty() || (null == mList.get(0)) || null == mList.get(0).getArticle()) {
            return;
        }
        CheckBox support = mAdapter.getBtSupport();
        boolean flag = support.isChecked();
        flag = !flag;
        support.setChecked(flag);
        support.setEnabled(true);
        try {
            // Example: support() had raised "10" to "11" and checked the box; here the box is
            // unchecked, so 11 becomes 10 and is_support becomes 0.
            int num = Integer.parseInt(support.getText().toString().trim());
            mList.get(0).getArticle().setIs_support(support.isChecked() ? 1 : 0);
            if (support.isChecked()) {
                num = num + 1;
            } else {
                // The count never goes below zero.
                num = num > 0 ? (num - 1) : 0;
            }
            mList.get(0).getArticle().setSupport_count((num) + "");
            support.setText(mList.get(0).getArticle().getSupport_count());
        } catch (NumberFormatException e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void collectSuccess() {
        if (null == mPresenter || null == mPresenter.getArticle()) {
            return;
        }
        collectBt.setChecked(1 == mPresenter.getArticle().getIs_collect());
    }

    @Override
    public void support() {
        if (null == mAdapter || null == mAdapter.getBtSupport()) {
            return;
        }
        if (null == mPresenter) {
            return;
        }
        mPresenter.support();
        CheckBox support = mAdapter.getBtSupport();
        int num;
        // The button stays disabled to block repeat taps; supportFailure re-enables it.
        support.setEnabled(false);
        try {
            // Example: text "7" with the box now checked shows 8; text "0" with the box now
            // unchecked stays 0.
            num = Integer.parseInt(support.getText().toString().trim());
            int count;
            if (support.isChecked()) {
                count = num + 1;
            } else {
                count = num > 0 ? (num - 1) : 0;
            }
            support.setText((count) + "");
            // The new state and count are also written to the article at index 0, so a rebind
            // shows the same values.
            mList.get(0).getArticle().setIs_support(support.isChecked() ? 1 : 0);
            mList.get(0).getArticle().setSupport_count(count + "");
        } catch (NumberFormatException e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment: // 评论
            // The view2 area behaves the same as the comment text and opens the input popup.
            case R.id.view2:
                commentClick();
                break;
            case R.id.comment_bt: // 评论
                toggleCommentScroll();
                break;
            case R.id.collect_bt: // 收藏
                collect();
                break;
            case R.id.share_bt: // 分享
                showShareDialog();
                break;
            case R.id.issue_Linear: // 发布评论
                commitComment();
                break;
        }
    }

    /**
     * Configures the player from the article: controller, completion handling, title, cover image
     * and the starting position.
     */
    private void updateVideoView(NewsArticleListResultBean.NewspaperNewsTitleBean data) {
        // An article without a video URL leaves the player untouched, and the cached sizes stay 0.
        if (null == data || TextUtils.isEmpty(data.getVideo_url())) {
            return;
        }
        videoLayout.setFocusable(true);
        videoLayout.setFocusableInTouchMode(true);
        videoView.setMediaController(mediaController);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Resetting the MediaPlayer on completion returns it to its idle state.
                mp.reset();
            }
        });
        NewsVideoListInfo info = new NewsVideoListInfo();
        info.setVideo_url(data.getVideo_url());
        info.setVideo_name(StringUtils.securityStr(data.getTitle()));
        mediaController.setTitle(StringUtils.securityStr(data.getTitle()));
        mediaController.setVideoInfo(info);
        setVideoAreaSize(info.getVideo_url());
        videoView.setVideoViewCallback(this);
        // Runs after setVideoAreaSize has set the path, so a restored mSeekPosition applies to
        // this video.
        videoView.seekTo(mSeekPosition);
        videoView.setAutoRotation(false);
        // The cover is loaded into the controller's own img_cover view.
        ImageLoadUtil.load(data.getVideo_cover(), (ImageView) mediaController.findViewById(R.id.img_cover));
    }

    /**
     * Caches a 2:1 size from the screen width (1080 gives 540), sets the source, and then starts
     * or pauses playback.
     */
    private void setVideoAreaSize(String url) {
        cachedWidth = DimenUtils.getScreenSize().widthPixels;
        // Only the numbers are cached here; onScaleChange later applies them to the video layout's
        // height.
        cachedHeight = cachedWidth * 1 / 2;
        videoView.setVideoPath(url);
        videoView.requestFocus();

        // Autoplay happens only when the saved Wi-Fi setting is on and the device is on Wi-Fi;
        // otherwise the video stays paused.
        if (AppInfoManager.getSettingsSharedPreferences().getWifiState() && NetworkUtils.isWifiConnected()) {
            videoView.start();
        } else {
            videoView.pause();
        }
    }


    /**
     * 查看回复
     */
    private void reply(View view) {
        if (null == view || view.getTag(R.id.tag_entity) == null
                || !(view.getTag(R.id.tag_entity) instanceof CommentListItem)) {
            return;
        }
        CommentListItem entity = (CommentListItem) view.getTag(R.id.tag_entity);
        showCommentPopupWindowReply(entity);
    }

    /**
     * Reply-thread popup and the reply input popup opened from it; each call that shows one builds
     * a new instance.
     */
    private PopupWindow mPopWindowReply;
    private PopupWindow mPopWindowReplyComment;
    /**
     * Screen size cached in initView and used to size the reply popups.
     */
    private int width_window;
    private int height_window;
    /**
     * The two reply-count labels, kept so a sent reply can update them without rebuilding the
     * popup.
     */
    private TextView mReplyListTopTitle;
    private TextView mReplyTitleText;

    private ArticleReplyAdapter mArticleReplyAdapter;

    /**
     * The reply list shown in the thread popup; a sent reply is appended here and the adapter is
     * notified.
     */
    private List<CommentReply> mReplys;

    /**
     * Number of replies shown in both count labels; it starts from the entity's reply list and
     * becomes the list size after each sent reply.
     */
    private int mNums;
    private EditText mComment_edit;
    @SuppressLint("WrongConstant")
    @SuppressWarnings("deprecation")
    private void showCommentPopupWindowReply(final CommentListItem entity) {
        // A null or empty reply list counts as 0 replies.
        mNums = 0;
        if (entity.getReply() != null && entity.getReply().size() > 0) {
            mNums = entity.getReply().size();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.layout_article_details_bottom_replylist, null);
        LinearLayout replyClose;
        TextView bottomEdit;
        // Height is the window height minus the status bar, so the popup covers the screen below
        // it.
        int height = height_window - DimenUtils.getStatusBarHeight();
        bottomEdit = (TextView) view.findViewById(R.id.bottonedit);
        bottomEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replying needs a logged-in user; judgeLogin handles the prompt otherwise.
                if (AppInfoManager.judgeLogin(getSupportFragmentManager(), NewsVideoDetailsActivity.this)) {
                    showCommentPopupWindow(entity);
                }
            }
        });
        ScrollView replyScroll = (ScrollView) view.findViewById(R.id.replyScroll);
        LinearLayout replyLinear = (LinearLayout) view.findViewById(R.id.replyLinear);
        replyClose = (LinearLayout) view.findViewById(R.id.reply_closebtn);
        replyClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindowReply.dismiss();
            }
        });
        ImageView head_img = (ImageView) view.findViewById(R.id.commentReply_headImg);
        Glide.with(this).load(entity.getHeadpic()).into(head_img);
        TextView commentReply_text = (TextView) view.findViewById(R.id.commentReply_Text);
        commentReply_text.setText(entity.getContent());
        TextView commentReply_userName = (TextView) view.findViewById(R.id.commentReply_userName);
        commentReply_userName.setText(entity.getNick_name());
        TextView commentReply_Time = (TextView) view.findViewById(R.id.commentReply_Time);
        commentReply_Time.setText(StringUtils.securityStr(entity.getComment_time()));
        mReplyTitleText = (TextView) view.findViewById(R.id.replyTitleText);
        mReplyTitleText.setText(String.format("%d条回复", mNums));
        mReplyListTopTitle = (TextView) view.findViewById(R.id.replyListTopTitle);
        mReplyListTopTitle.setText(String.format("%d条回复", mNums));
        LinearLayout like_Linear = (LinearLayout) view.findViewById(R.id.commentReply_like_Linear);
        TextView likeNum = (TextView) view.findViewById(R.id.commentReply_likeNum);
        ImageView like_state = (ImageView) view.findViewById(R.id.commentReply_likeState);
        TextView likebtn = (TextView) view.findViewById(R.id.like_bottom_btn);
        CustomListView mCustomListView = (CustomListView) view.findViewById(R.id.replylistviwe);
        // A null reply list is swapped for an empty one so the adapter and later additions always
        // have a list.
        mReplys = entity.getReply() != null ? entity.getReply() : new ArrayList<CommentReply>();
        mArticleReplyAdapter = new ArticleReplyAdapter(this, mReplys);
        mCustomListView.setAdapter(mArticleReplyAdapter);
        mArticleReplyAdapter.notifyDataSetChanged();

        mPopWindowReply = new PopupWindow(view, width_window, height, true);
        mPopWindowReply.setBackgroundDrawable(new PaintDrawable());
        mPopWindowReply.setFocusable(true);
        mPopWindowReply.setAnimationStyle(R.style.Popupwindow);
        mPopWindowReply.setOutsideTouchable(true);
        mPopWindowReply.setContentView(view);
        mPopWindowReply.setBackgroundDrawable(null);
        mPopWindowReply.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mPopWindowReply.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindowReply.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @SuppressLint("NewApi")
            @Override
            public void onDismiss() {
                LogUtils.e("onDismiss");
                showPopWindowBackground(false);
            }
        });
        // The window is dimmed while the thread is open and restored by the dismiss listener
        // above.
        showPopWindowBackground(true);
        mPopWindowReply.showAtLocation((View) getWindow().getDecorView().getRootView().findViewById(android.R.id.content),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    // 显示弹窗输入评论（回复列表）
    @SuppressLint("WrongConstant")
    @SuppressWarnings("deprecation")
    private void showCommentPopupWindow(final CommentListItem entity) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_article_details_bottom_comment_inputbox, null);
        mComment_edit = (EditText) view.findViewById(R.id.comment_edit);
        LinearLayout commentSubmit = (LinearLayout) view.findViewById(R.id.issue_Linear);

        commentSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The article id is needed for the request, and a finishing activity must not
                // start a request.
                if (mPresenter == null || null == mPresenter.getArticle() || TextUtils.isEmpty(mPresenter.getArticle().getArticle_id()) || isFinishing()) {
                    return;
                }
                String text = mComment_edit.getText().toString().trim();
                if (text.length() == 0) {
                    Toast.makeText(NewsVideoDetailsActivity.this, "评论内容不能为空", Toast.LENGTH_LONG).show();
                } else {
                    // The popup closes before the request; the typed text stays in mComment_edit
                    // until a reply succeeds.
                    mPopWindowReplyComment.dismiss();
                    // The request carries the user id, the article id, the comment's id and the
                    // text; IoMainScheduler makes onNext run on the main thread.
                    ApiManager.getNewspaperService().doUserComment(ParamFactory.doNewsArticleUserComment(AppInfoManager.getUserId(), mPresenter.getArticle().getArticle_id(), "2", "1", text, entity.getComment_id())).compose(new IoMainScheduler<>()).subscribe(new AdoreSubscriber<DoCommentResponse>() {
                        @Override
                        public void onNext(DoCommentResponse doCommentResponse) {
                            super.onNext(doCommentResponse);
                            // Only a status code of 100 is acted on; any other response leaves the
                            // input and the list unchanged.
                            if (100 == doCommentResponse.getResult().getStatusInfo().getStatus_code()) {
                                mComment_edit.setText("");
                                ToastUtils.showShort("回复成功");
                                if (mPresenter != null) {
                                    // The presenter reloads from the server, while the local reply
                                    // below updates the open thread at once.
                                    mPresenter.refresh();
                                }
                                CommentReply commentReply = new CommentReply();
                                // The reply is built from the logged-in member's profile and the
                                // current time, so it matches what the server will return.
                                commentReply.setHeadpic(AppInfoManager.getMemberInfo().getAvatar());
                                commentReply.setNick_name(AppInfoManager.getMemberInfo().getNick_name());
                                commentReply.setContent(text);
                                commentReply.setComment_time(TimeUtils.getNowString());
                                mReplys.add(commentReply);
                                mArticleReplyAdapter.notifyDataSetChanged();
                                // The count is taken from the list size after the add, so both
                                // labels stay equal to the shown rows.
                                mNums = mReplys.size();
                                mReplyTitleText.setText(String.format("%d条回复", mNums));
                                mReplyListTopTitle.setText(String.format("%d条回复", mNums));
                            }
                        }
                    });
                }
            }
        });
        // Tapping anywhere on the popup's root view closes it.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPopWindowReplyComment.isShowing()) {
                    mPopWindowReplyComment.dismiss();
                }
            }
        });

        mComment_edit.setFocusable(true);
        mComment_edit.setFocusableInTouchMode(true);
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard as the input popup opens.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        mComment_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
        // Example: a 2000-pixel window gives a 200-pixel-high input bar.
        int height = (int) (height_window * 0.1);
        mPopWindowReplyComment = new PopupWindow(view, width_window, height, true);
        mPopWindowReplyComment.setBackgroundDrawable(new PaintDrawable());
        mPopWindowReplyComment.setFocusable(true);
        mPopWindowReplyComment.setAnimationStyle(R.style.Popupwindow);
        mPopWindowReplyComment.setOutsideTouchable(true);
        mPopWindowReplyComment.setContentView(view);
        mPopWindowReplyComment.setBackgroundDrawable(null);
        mPopWindowReplyComment.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mPopWindowReplyComment.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindowReplyComment.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @SuppressLint("NewApi")
            @Override
            public void onDismiss() {
                LogUtils.e("onDismiss");

            }
        });
        mPopWindowReplyComment.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null == mAdapter) {
            return;
        }
        outState.putInt(SEEK_POSITION_KEY, videoView.getCurrentPosition());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (null == savedInstanceState || null == mAdapter) {
            return;
        }
        setSeekPosition(savedInstanceState.getInt(SEEK_POSITION_KEY));
    }

    public void setSeekPosition(int seekPosition) {
        mSeekPosition = seekPosition;
    }

    public int getSeekPosition() {
        return mSeekPosition;
    }

    /**
     * Repeats initData's check on the "data" extra and sets up the video from it; an invalid extra
     * leaves the player as it is.
     */
    private void resetVideoView() {
        if (null == getIntent() || null == getIntent().getParcelableExtra("data")
                || !(getIntent().getParcelableExtra("data")
                instanceof NewsArticleListResultBean.NewspaperNewsTitleBean)) {
            return;
        }
        updateVideoView((NewsArticleListResultBean.NewspaperNewsTitleBean) getIntent().getParcelableExtra("data"));
    }

    /**
     * Created on the first share tap and reused for every later share.
     */
    private SharePlatformChoseDialogFragment choseDialogFragment;

    private void showShareDialog() {
        if (null == choseDialogFragment) {
            choseDialogFragment = SharePlatformChoseDialogFragment.newInstance().setPlatformChoseListener(this);
        }
        // setShowSet(false) is applied before each show, not only when the dialog is created.
        choseDialogFragment.setShowSet(false);
        // The class name is the fragment tag the dialog is shown under.
        choseDialogFragment.show(getSupportFragmentManager(), choseDialogFragment.getClass().getName());
    }

    @Override
    public void platformClick(String platform) {
        if (null == mPresenter || null == mPresenter.getArticle()) {
            return;
        }
        if (TextUtils.isEmpty(mPresenter.getArticle().getShare_url())) {
            ToastUtils.showShort(getString(R.string.warn_get_content_fail));
            return;
        }
        UmShareUtil.share(this, platform,
                String.valueOf(Html.fromHtml(mPresenter.getArticle().getShare_title().trim())),
                String.valueOf(Html.fromHtml(mPresenter.getArticle().getShare_content().trim())),
                mPresenter.getArticle().getShare_image(), mPresenter.getArticle().getShare_url());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsFullscreen) {
                mediaController.exitFullScreen();
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadMoreRequested() {
        if (null == mPresenter) {
            return;
        }
        mPresenter.loadMore();
    }

    @Override
    public void onScaleChange(boolean isFullscreen) {
        mIsFullscreen = isFullscreen;
        if (isFullscreen) {
            // 全屏
            ViewGroup.LayoutParams lp = videoLayout.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Fullscreen uses the cached width as the height, a height that setVideoAreaSize
            // derived from the screen width.
            lp.height = cachedWidth;
            videoLayout.setLayoutParams(lp);
            Intent intent = new Intent();
            // The action names "hideAll" and "showAll" are sent as broadcasts for other components
            // when fullscreen changes.
            intent.setAction("hideAll");
            sendBroadcast(intent);
            // The bottom bar is hidden in fullscreen and shown again in normal size.
            showHideFooterLayout(false);
        } else {
            // 小屏
            ViewGroup.LayoutParams lp = videoLayout.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = cachedHeight;
            videoLayout.setLayoutParams(lp);
            Intent intent = new Intent();
            intent.setAction("showAll");
            sendBroadcast(intent);
            showHideFooterLayout(true);
        }
    }

    @Override
    public void onPause(MediaPlayer mediaPlayer) {
        LogUtils.e("onPause");
    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {
        if (AppInfoManager.audioHasPermissionPlayInMobileData(getSupportFragmentManager())) {
            LogUtils.e("onStart");
            mediaController.showCenter();
            mediaController.findViewById(R.id.start_layout).setVisibility(View.GONE);
        } else {
            videoView.pause();
        }
    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {
        LogUtils.e("onBufferingStart");
    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {
        LogUtils.e("onBufferingEnd");
    }

    /**
     * Shows or hides all five bottom-bar views together with GONE, so they free their space in
     * fullscreen.
     */
    private void showHideFooterLayout(boolean showFlag) {
        if (showFlag) {
            view2.setVisibility(View.VISIBLE);
            tvComment.setVisibility(View.VISIBLE);
            commentBt.setVisibility(View.VISIBLE);
            collectBt.setVisibility(View.VISIBLE);
            shareBt.setVisibility(View.VISIBLE);
        } else {
            view2.setVisibility(View.GONE);
            tvComment.setVisibility(View.GONE);
            commentBt.setVisibility(View.GONE);
            collectBt.setVisibility(View.GONE);
            shareBt.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the presenter to save the article to history; this does nothing before a presenter
     * exists.
     */
    private void saveHistoryRecord() {
        if (null == mPresenter) {
            return;
        }
        mPresenter.saveHistoryArticle();
    }

    /**
     * Static, so it holds the activity only through mActivity, which destroy() clears in
     * onDestroy.
     */
    private static class OnClickListenerImpl implements View.OnClickListener {

        private NewsVideoDetailsActivity mActivity = null;

        public OnClickListenerImpl(NewsVideoDetailsActivity activity) {
            mActivity = activity;
        }

        public void destroy() {
            mActivity = null;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The empty-comments placeholder opens the same input popup as the bottom bar.
                case R.id.tv_empty_comment: // 空评论
                    if (null != mActivity) {
                        mActivity.commentClick();
                    }
                    break;
                // A reply tap opens the thread for the comment stored in the view's tag.
                case R.id.tv_reply: // 条目楼中楼
                    mActivity.reply(v);
                    break;
                case R.id.support_bt: // 点赞
                    // When the user is not logged in, the support checkbox toggled by the tap is
                    // reset to unchecked and no request is sent.
                    if (null == mActivity || null == mActivity.getSupportFragmentManager()
                            || !AppInfoManager.judgeLogin(mActivity.getSupportFragmentManager(), mActivity)) {
                        ((CheckBox) v).setChecked(false);
                        return;
                    }
                    mActivity.support();
                    break;
            }
        }
    }
}
