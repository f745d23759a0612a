package com.cyrano.somnambulist.ui.activity.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.umeng.socialize.UMShareAPI;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.SettingsSharedPreferences;
import com.cyrano.somnambulist.function.bean.NewsArticleDetailInfoResultBean;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.function.newspaper.PictureScanActivity;
import com.cyrano.somnambulist.function.newspaper.model.ArticleLoadInfo;
import com.cyrano.somnambulist.function.newspaper.model.CommentListItem;
import com.cyrano.somnambulist.mvp.contract.news.NewsArticleReadContract;
import com.cyrano.somnambulist.mvp.presenter.news.NewsArticleReadPresenter;
import com.cyrano.somnambulist.service.AudioStatesChangeListener;
import com.cyrano.somnambulist.service.AudioStatesReceiver;
import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;
import com.cyrano.somnambulist.ui.adapter.newspaper.NewsArticleCommentListAdapter;
import com.cyrano.somnambulist.ui.dialog.FontSizeSettingDialogFragment;
import com.cyrano.somnambulist.ui.dialog.ReplyDialogFragment;
import com.cyrano.somnambulist.ui.dialog.SharePlatformChoseDialogFragment;
import com.cyrano.somnambulist.utils.CustomListView;
import com.cyrano.somnambulist.utils.ToastStaticUtils;
import com.cyrano.somnambulist.utils.UmShareUtil;
import com.cyrano.somnambulist.view.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * @Description: 报纸文章详情阅读
 */
public class NewsArticleReadDetailsActivity extends BaseActivity implements NewsArticleReadContract.View, View.OnClickListener, AppBarLayout.OnOffsetChangedListener, ObservableScrollView.OnScrollStatusListener,
        SharePlatformChoseDialogFragment.PlatformChoseListener, SharePlatformChoseDialogFragment.TextSizeClickListener,
        SharePlatformChoseDialogFragment.ReadModelClickListener, SharePlatformChoseDialogFragment.AlignWayClickListener, PopupWindow.OnDismissListener,
        View.OnTouchListener, NewsArticleCommentListAdapter.ReplyClickListener, ReplyDialogFragment.ReplySuccessListener, AudioStatesChangeListener,
        FontSizeSettingDialogFragment.TextViewBackClickListener, FontSizeSettingDialogFragment.FontSizeChangeListener {

    public static final String EXTRA_ID = "articleId";

    private static final String ACTION_TYPE_ADD = "1";  //添加
    private static final String CONTENT_TYPE = "2";     //资讯类型

    @BindView(R.id.appbarlay)
    AppBarLayout mAppbarlay;
    @BindView(R.id.headers)
    LinearLayout mHeaders;
    @BindView(R.id.img_share)
    ImageView mShareLinear;
    @BindView(R.id.article_back)
    ImageView mArticleBack;
    @BindView(R.id.article_setting)
    ImageView mArticleSetting;

    @BindView(R.id.redTitleTopText)
    TextView redTitleTopText;
    @BindView(R.id.textTitleStr)
    TextView textTitleStr;
    @BindView(R.id.synopsisTopText)
    TextView synopsisTopText;
    @BindView(R.id.bofangIcon)
    ImageView iconPlay;
    @BindView(R.id.tv_timeText)
    TextView tvTime;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.webView_layout)
    FrameLayout mWebViewLayout;
    @BindView(R.id.neScrollView)
    ObservableScrollView mNeScrollView;

    //WebView
    private WebView mContentView;
    private Gson mGson;
    private AudioStatesReceiver statesReceiver;

    @BindView(R.id.bottom_menu_relative) RelativeLayout layBottomMenu;
    @BindView(R.id.img_collect_state) ImageView mCollectState;
    @BindView(R.id.img_comment_state) ImageView mCommentState;
    @BindView(R.id.like_num) TextView mLikeNum;
    @BindView(R.id.like_state) ImageView mLikeState;
    @BindView(R.id.view_comment) View mCommentIssueFrame;
    @BindView(R.id.img_bg) View imgLikeBg;
    @BindView(R.id.lay_comment_list) LinearLayout layComment;
    @BindView(R.id.comment_listview) CustomListView mCommentList;
    private EditText mComment_edit;

    private NewsArticleDetailInfoResultBean.ResultBean.NewspaperNewsArticleInfoBean mCurrentArticleInfo;
    private ReadListResult.DataBean.ListBean.Chapter oneChapter;

    private NewsArticleReadPresenter mNewspaperReadPresenter;
    private String articleId;
    private CustomMusicControl mCmc;
    private short mMusicViewState = 0;

    private int mCurrentPageNum = 1; //评论列表当前页
    private int totalPage = 1;       //评论列表总页数
    private NewsArticleCommentListAdapter commentListAdapter;

    private SharePlatformChoseDialogFragment choseDialogFragment;
    private FontSizeSettingDialogFragment fontSizeDialogFragment;

    private int height_window;
    private int width_window;

    private PopupWindow mPopWindowComment;
    @BindView(R.id.tv_empty_comment) TextView emptyCommentView;

    private boolean isPlaying = false;

    boolean isAtComments = false;

    private static final int titleTopSize1 = 12;
    private static final int titleTopSize2 = 16;
    private static final int titleTopSize3 = 20;
    private static final int titleTopSize4 = 24;

    private static final int titleSize1 = 17;
    private static final int titleSize2 = 21;
    private static final int titleSize3 = 25;
    private static final int titleSize4 = 29;

    private static final int synopsisSize1 = 12;
    private static final int synopsisSize2 = 16;
    private static final int synopsisSize3 = 20;
    private static final int synopsisSize4 = 24;

    private static final int timeFromSize1 = 10;
    private static final int timeFromSize2 = 13;
    private static final int timeFromSize3 = 15;
    private static final int timeFromSize4 = 18;

    @Override
    public void audioPlayChapterPosition(int chapterPosition) {

    }

    @Override
    public void audioPlayName(String chapterName) {

    }


    @Override
    public void audioTotalTimeChange(int perSize) {

    }

    public class JavaScriptIml{
        @JavascriptInterface
        public void openImage(String currentUrl, String[] imgUrl) {
            Intent intent = new Intent(NewsArticleReadDetailsActivity.this, PictureScanActivity.class);
            intent.putExtra("images",imgUrl);
            int position = 0;
            for (int i = 0; i<imgUrl.length; i++) {
                if (imgUrl[i].equals(currentUrl)) {
                    position = i;
                }
            }
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        mGson = new GsonBuilder().serializeNulls().create();

        mCmc = CustomMusicControl.newInstance(this);
        height_window = getResources().getDisplayMetrics().heightPixels;
        width_window = getResources().getDisplayMetrics().widthPixels;
        mNewspaperReadPresenter = new NewsArticleReadPresenter();
        mNewspaperReadPresenter.attachView(this);
        if (getIntent().hasExtra(EXTRA_ID)) { articleId = getIntent().getStringExtra(EXTRA_ID); }
        commentListAdapter = new NewsArticleCommentListAdapter(null);
        mCommentList.setVerticalScrollBarEnabled(false);
        mCommentList.setFocusable(false);
        mCommentList.setAdapter(commentListAdapter);
        //注册广播
        initReceiver();
    }

    private void initReceiver() {
        //注册广播
        statesReceiver = new AudioStatesReceiver();
        //设置广播监听
        statesReceiver.setAudioStatesChangeListener(this);
        IntentFilter statesFilter = new IntentFilter("com.cyrano.rmzxb.receiverAudioStates");
        registerReceiver(statesReceiver, statesFilter);
    }

    @Override
    protected int getResId() {
        return R.layout.activity_news_article_read_detail;
    }

    @Override
    protected void initView() {
        mHeaders.setVisibility(View.INVISIBLE);
        mNeScrollView.setVisibility(View.INVISIBLE);
        layBottomMenu.setVisibility(View.INVISIBLE);
        emptyCommentView.setVisibility(View.GONE);
        int modelChoic = AppInfoManager.getSettingsSharedPreferences().getBackgroundReadMode();
        if (modelChoic == 1){
            ColorSelect(0);
        }else {
            ColorSelect(4);
        }
        //字号大小
        updateTitleSize();
    }

    @Override
    public void start() {
        LogUtils.e(">>>> NewsArticleReadDetailsActivity articleId : " + articleId);
        //获取报纸文章详情信息
        mNewspaperReadPresenter.getNewsItemArticleInfo(articleId);
        //评论列表
        mNewspaperReadPresenter.getNewsArticleCommentList(articleId, mCurrentPageNum);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initListener() {
        mArticleBack.setOnClickListener(this);
        mArticleSetting.setOnClickListener(this);
        iconPlay.setOnClickListener(this);
        imgLikeBg.setOnClickListener(this);
        mCommentState.setOnClickListener(this);
        mCollectState.setOnClickListener(this);
        mShareLinear.setOnClickListener(this);
        mCommentIssueFrame.setOnClickListener(this);
        commentListAdapter.setReplyClickListener(this);
        mAppbarlay.addOnOffsetChangedListener(this);
        mNeScrollView.setOnScrollStatusListener(this);
        mNeScrollView.setOnTouchListener(this);
        emptyCommentView.setOnClickListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (mCurrentArticleInfo == null || mContentView == null) { return; }
        mHeaders.setAlpha((float) (mHeaders.getMeasuredHeight() + verticalOffset) / mHeaders.getMeasuredHeight());
    }

    /**
     * ObservableScrollView 的监听
     * 滚动停止时，恢复滚动过程中隐藏的音乐控制栏
     */
    @Override
    public void onScrollStop() {
        if (mMusicViewState != 0 && mCmc != null && mCmc.getAudioControl() != null && !mCmc.isShow()) {
            if (2 == mMusicViewState) { mCmc.CustomViewControlStart(true); }
            else { mCmc.CustomViewControlStart(false); }
            mMusicViewState = 0;
        }
    }

    @Override
    public void onScrolling() {
        if (mCmc.isShow()) {
            mCmc.close();
            if (mCmc.getAudioControl().audioIsPlaying()) {
                mMusicViewState = 2;
            } else {
                mMusicViewState = 1;
            }
        }
    }

    @Override
    public void onClick(View v) {
        preventQuickClicks(v,500);
        switch (v.getId()) {
            case R.id.article_back:   // 回退
                finish();
                break;
            case R.id.article_setting: // 文章设置按钮
                showShareSetDialog(true);
                break;
            case R.id.img_share:  //分享
                showShareSetDialog(false);
                break;

            case R.id.bofangIcon:
                clickAudioPlay();  //点击播放音频
                break;

            case R.id.img_bg:
                clickSupport(); //点击点赞
                break;

            case R.id.img_comment_state:
                clickCommentStatus();  //评论状态
                break;

            case R.id.img_collect_state:
                clickCollected();  //点击收藏
                break;

            case R.id.view_comment:
            case R.id.tv_empty_comment:
                clickCommentPop();
                break;

            case R.id.issue_Linear:
                clickPushComment();  //点击发布评论
                break;

        }
    }

    private void preventQuickClicks(View view, long millis) {
        if (view == null) { return; }
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.setEnabled(true);
                }
            }
        }, millis);
    }

    private void clickPushComment() {
        String s = mComment_edit.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            ToastStaticUtils.showShortMessage("评论内容不能为空");
            return;
        }
        mPopWindowComment.dismiss();
        mNewspaperReadPresenter.doUserComment(articleId, String.valueOf(mCurrentArticleInfo.getArticleclass_type()),
                "1", s, null);
    }

    //显示分享弹框，bool 为 true 时同时显示阅读设置
    private void showShareSetDialog(boolean bool) {
        if (choseDialogFragment == null) {
            choseDialogFragment = SharePlatformChoseDialogFragment.newInstance()
                    .setPlatformChoseListener(this)
                    .setTextSizeClickListener(this)
                    .setReadModelClickListener(this)
                    .setAlignWayClickListener(this);
        }
        choseDialogFragment.setShowSet(bool).setShowShare(true)
                .show(getSupportFragmentManager(), choseDialogFragment.getClass().getName());
    }

    //设置字号大小
    public void updateTitleSize() {
        SettingsSharedPreferences settingsSharedPreferences = AppInfoManager.getSettingsSharedPreferences();
        int textsize = settingsSharedPreferences.getTextSize();
        setTextSizeBySizeMode(textsize);
    }

    private void setTextSizeBySizeMode(int sizeMode) {
        redTitleTopText.setTextSize(getTitleTopTextSize(sizeMode));
        textTitleStr.setTextSize(getTitleTextSize(sizeMode));
        synopsisTopText.setTextSize(getSynopsisTextSize(sizeMode));
        tvTime.setTextSize(getTimeFromTextSize(sizeMode));
        tvFrom.setTextSize(getTimeFromTextSize(sizeMode));
    }

    //评论按钮：在评论区与顶部之间切换
    private void clickCommentStatus() {
        if (isAtComments) { mCommentState.setImageResource(R.mipmap.article_bottom_comment_icon_not);
            mAppbarlay.setExpanded(true);
            if (mNeScrollView != null){
                mNeScrollView.scrollTo(0,mAppbarlay.getTop());
            }
            isAtComments = false;
        } else { mCommentState.setImageResource(R.mipmap.article_bottom_comment_icon_not);
            mAppbarlay.setExpanded(false);
            if (mNeScrollView != null){
                mNeScrollView.scrollTo(0,layComment.getTop());
            }
            isAtComments =true;
        }
    }

    private void clickCollected() {
        if (mCurrentArticleInfo == null) { return; }
        if (!AppInfoManager.judgeLogin(getSupportFragmentManager(), this)) { return; }
        mNewspaperReadPresenter.doNewsArticleCollection(articleId,
                String.valueOf(mCurrentArticleInfo.getArticleclass_type()), mCurrentArticleInfo.getIs_collect() == 1 ? "2" : "1");
    }

    private void clickSupport() {
        if (mCurrentArticleInfo == null) { return; }
        if (mCurrentArticleInfo.getIs_support() != 0) { return; }
        if (!AppInfoManager.judgeLogin(getSupportFragmentManager(), this)) { return; }
        mNewspaperReadPresenter.doNewsArticleSupport(articleId, String.valueOf(mCurrentArticleInfo.getArticleclass_type()), "1");
    }

    private void clickCommentPop() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mContentView = new WebView(this);
        ViewGroup.LayoutParams vp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContentView.setLayoutParams(vp);
        WebSettings settings = mContentView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setBlockNetworkImage(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);  // 适应屏幕大小
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        mContentView.loadUrl("file:///android_asset/article_news.html");
        mContentView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        mContentView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(final WebView view, int newProgress) {
            }
        });
        //设置 JavaScript 监听
        mContentView.addJavascriptInterface(new JavaScriptIml(), "android");
        //addView
        mWebViewLayout.removeAllViews();
        mWebViewLayout.addView(mContentView, 0);
        //字号大小
        updateTitleSize();
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放友盟分享资源
        UMShareAPI.get(this).release();
        //解绑监听
        unregisterReceiver(statesReceiver);
        if (mCmc != null) {
            mCmc.close();
        }
        if (mNewspaperReadPresenter != null) {
            mNewspaperReadPresenter.detachView();
        }
    }


    /**
     * 设置弹窗出现、消失时背景的变化
     */
    private void showPopWindowBackground(boolean backgroundAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = (backgroundAlpha) ? .4f : 1f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @SuppressLint("WrongConstant")
    private void showCommentPopupWindow() {
        showPopWindowBackground(true);
        if (mPopWindowComment == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_article_details_bottom_comment_inputbox, null);
            mComment_edit = (EditText) view.findViewById(R.id.comment_edit);
            mComment_edit.setLongClickable(false);
            LinearLayout mIssueLinear = (LinearLayout) view.findViewById(R.id.issue_Linear);
            mIssueLinear.setOnClickListener(this);
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            int popWidth = width_window;
            int popHeight = (int) (height_window * 0.1);
            mPopWindowComment = new PopupWindow(view, popWidth, popHeight, true);
            mPopWindowComment.setBackgroundDrawable(new PaintDrawable());
            mPopWindowComment.setFocusable(true);
            mPopWindowComment.setAnimationStyle(R.style.Popupwindow);
            mPopWindowComment.setOutsideTouchable(true);
            mPopWindowComment.setContentView(view);
            mPopWindowComment.setBackgroundDrawable(null);
            mPopWindowComment.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            mPopWindowComment.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPopWindowComment.setOnDismissListener(this);
        }
        mPopWindowComment.showAtLocation(mPopWindowComment.getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mComment_edit.requestFocus();

    }


    private void clickAudioPlay() {
        if (mCurrentArticleInfo == null) { return; }
        boolean isAudio = mCurrentArticleInfo.getHas_audio() == 1 && !TextUtils.isEmpty(mCurrentArticleInfo.getMp3_http_file());
        if (!isAudio) {
            ToastStaticUtils.showShortMessage("当前文章无可播放音频");
            return;
        }

        List<ReadListResult.DataBean.ListBean.Chapter> chapterList = mCmc.getAudioControl().getAudioInformation();
        if (isPlaying) {
            mCmc.getAudioControl().audioPause();  //如果在播放，暂停
            return;
        }
        if (chapterList != null) {
            for (int i = 0; i < chapterList.size(); i++) {
                if (chapterList.get(i).getHttp_file_name().equals(mCurrentArticleInfo.getMp3_http_file())) {
                    mCmc.CustomViewControlStart();
                    return;
                }
            }
        }
        //如果没有播放，设置内容，播放
        oneChapter = new ReadListResult.DataBean.ListBean.Chapter();
        oneChapter.setChapter_id(mCurrentArticleInfo.getArticle_id());
        oneChapter.setChapter_name(mCurrentArticleInfo.getTitle());
        oneChapter.setHttp_file_name(mCurrentArticleInfo.getMp3_http_file());
        oneChapter.setType((short) 4);
        mCmc.setUrl(null, null, oneChapter);
        mCmc.CustomViewControlStart();
    }

    public void ColorSelect(int textViewBackgroundType){
        switch (textViewBackgroundType){
            case 0:
                textTitleStr.setTextColor(Color.parseColor("#333333"));
                redTitleTopText.setTextColor(Color.parseColor("#333333"));
                mHeaders.setBackgroundResource(R.drawable.article_white_background_top);
                break;
            case 1:
                mHeaders.setBackgroundResource(R.drawable.article_yellow_background_top);
                break;
            case 2:
                mHeaders.setBackgroundResource(R.drawable.article_orange_background_top);
                break;
            case 3:
                mHeaders.setBackgroundResource(R.drawable.article_gray_background_top);
                break;
            case 4:
                mHeaders.setBackgroundResource(R.drawable.article_black_background_top);
                redTitleTopText.setTextColor(Color.parseColor("#ffffff"));
                textTitleStr.setTextColor(Color.parseColor("#ffffff"));
                break;
        }
    }


    /*--------------------------------------------WebView 设置获取参数----------------------------------------------------*/

    @Override
    public void updateArticleInfo(NewsArticleDetailInfoResultBean.ResultBean.NewspaperNewsArticleInfoBean resultBean) {
        if (isFinishing()) { return; }
        if (resultBean == null) { return; }
        mCurrentArticleInfo = resultBean;
        initWebView();
        //引题为空时隐藏 redTitleTopText
        redTitleTopText.setVisibility(TextUtils.isEmpty(resultBean.getIntrotitle()) ? View.GONE : View.VISIBLE);
        redTitleTopText.setText(Html.fromHtml(TextUtils.isEmpty(resultBean.getIntrotitle()) ? "" : resultBean.getIntrotitle()));

        textTitleStr.setText(Html.fromHtml(resultBean.getTitle()));

        synopsisTopText.setVisibility(TextUtils.isEmpty(resultBean.getVicetitle()) ? View.GONE : View.VISIBLE);
        synopsisTopText.setText(Html.fromHtml(TextUtils.isEmpty(resultBean.getVicetitle()) ? "" : resultBean.getVicetitle()));

        final boolean hasAudio = resultBean.getHas_audio() == 1 && !TextUtils.isEmpty(resultBean.getMp3_http_file());

        if (hasAudio) {
            iconPlay.setVisibility(View.VISIBLE);
        } else {
            iconPlay.setVisibility(View.GONE);
        }

        String addTime = resultBean.getAdd_time();
        if (!TextUtils.isEmpty(addTime)) {
            String[] strings = addTime.split(" ");
            String time = strings[0];
        }

        tvTime.setText(String.format("来源：%s     %s", getString(R.string.app_name), resultBean.getAdd_time()));
        tvFrom.setText(resultBean.getAuthor());

        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                SettingsSharedPreferences settingsSharedPreferences = AppInfoManager.getSettingsSharedPreferences();
                int modelChoic = settingsSharedPreferences.getBackgroundReadMode();  //天黑变色
                int fontsize = settingsSharedPreferences.getTextSize();
                int alignway = settingsSharedPreferences.getIndentation();
                mContentView.setBackgroundColor((modelChoic == 5) ? Color.parseColor("#363637") : Color.parseColor("#FEFFFF"));
                mContentView.loadUrl(("javascript:loadData(" + mGson.toJson(getDataInfo(resultBean)) + ","+ modelChoic +
                        "," + fontsize + "," + alignway + ")").replace("%", "%25"));
                if (mHeaders != null) {
                    mHeaders.setVisibility(View.VISIBLE);
                }
                if (mNeScrollView != null) {
                    mNeScrollView.setVisibility(View.VISIBLE);
                }
                if (layBottomMenu != null) {
                    layBottomMenu.setVisibility(View.VISIBLE);
                }
                if (mCmc.getAudioControl() != null && mCmc.getAudioControl().audioIsPlaying()) {
                    if (hasAudio) {
                        mCmc.CustomViewControlStart(false);
                        mCmc.audioPlayName(mCmc.getAudioControl().getCurrentPlayChapter().getChapter_name());
                        if (iconPlay != null && iconPlay.getVisibility() == View.VISIBLE) {
                            if (resultBean.getMp3_http_file().equals(mCmc.getAudioControl().getPlayUrl())) {
                                isPlaying = true;
                                iconPlay.setImageResource(R.drawable.icon_book_pause);
                            }
                        }
                    }
                }
                if (layComment != null) {
                    layComment.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (layComment != null) {
                                layComment.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 400);
                }
            }
        }, 400);
        mLikeNum.setText(mCurrentArticleInfo.getSupport_count());
        mLikeState.setSelected(mCurrentArticleInfo.getIs_support() != 0);
        mCollectState.setImageResource(mCurrentArticleInfo.getIs_collect() == 0 ?
                R.mipmap.article_bottom_collect_icon_not : R.mipmap.article_bottom_collect_icon_press);
    }

    @Override
    public void loadMoreComplete() {
        ToastStaticUtils.showShortMessage("没有更多数据了~");
        --mCurrentPageNum;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void updateCommentList(List<CommentListItem> result, final PageInfo pageInfo) {
        if (isFinishing()) { return; }
        mCurrentPageNum = pageInfo.getCurrent_page_num();
        totalPage = pageInfo.getTotal_page_num();
        if (mCurrentPageNum == 1) {
            commentListAdapter.setData(result);
        } else {
            commentListAdapter.addData(result);
        }
        if (commentListAdapter.getDataSize() != 0) {
            emptyCommentView.setVisibility(View.GONE);
        } else {
            emptyCommentView.setVisibility(View.VISIBLE);
        }
        if (mNeScrollView != null) {
            mNeScrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 滑动到底部时加载下一页评论
                    if (mNeScrollView != null
                            && mNeScrollView.getChildAt(0).getHeight() - mNeScrollView.getHeight() == mNeScrollView.getScrollY()
                            && mCurrentPageNum == pageInfo.getCurrent_page_num()
                            && mCurrentPageNum < pageInfo.getTotal_page_num()) {
                        ++mCurrentPageNum;
                        mNewspaperReadPresenter.getNewsArticleCommentList(articleId, mCurrentPageNum);
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void getCommentListError(boolean isNetError, String msg) {
        if (isFinishing()) { return; }
        if (commentListAdapter.getDataSize() != 0) {
            emptyCommentView.setVisibility(View.GONE);
        } else {
            emptyCommentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void commentSuccess(String isAdd) {
        if (isFinishing()) { return; }
        if ("1".equals(isAdd)) {
            ToastStaticUtils.showShortMessage("评论成功");
            if (mComment_edit != null) {
                mComment_edit.setText("");
            }
            mCurrentPageNum = 1;
            mNewspaperReadPresenter.getNewsArticleCommentList(articleId, mCurrentPageNum);
        } else {
            ToastStaticUtils.showShortMessage("删除评论成功");
        }
        mPopWindowComment.dismiss();
    }

    @Override
    public void commentFailed(String msg) {
        if (isFinishing()) { return; }
        mPopWindowComment.dismiss();
    }

    @Override
    public void supportSuccess() {
        if (isFinishing()) { return; }
        mLikeState.setImageResource(R.mipmap.article_bottom_like_icon_pres);
        mCurrentArticleInfo.setIs_support(1);
        mCurrentArticleInfo.setSupport_count(Integer.valueOf(mCurrentArticleInfo.getSupport_count()) + 1 + "");
        mLikeNum.setText(mCurrentArticleInfo.getSupport_count());
    }

    @Override
    public void supportFailed(boolean isNetError, String msg) {
        if (isFinishing()) { return; }
        LogUtils.e(">>> 点赞失败isNet：" + isNetError + " msg：" + msg);
        if (isNetError) {
            ToastStaticUtils.showShortMessage("点赞失败，请稍后再试~");
        } else {
            ToastStaticUtils.showShortMessage(msg);
        }
    }

    @Override
    public void collectSuccess(String isCollect) {
        if (isFinishing()) { return; }
        ToastStaticUtils.showShortMessage("1".equals(isCollect) ? "收藏成功" : "取消收藏成功");
        mCurrentArticleInfo.setIs_collect("1".equals(isCollect) ? 1 : 0);
        mCollectState.setImageResource("1".equals(isCollect) ? R.drawable.article_bottom_collect_icon_press : R.drawable.article_bottom_collect_icon_not);
    }

    @Override
    public void collectFailed() {
        if (isFinishing()) { return; }
        LogUtils.e(">>> 收藏/取消收藏失败");
        ToastStaticUtils.showShortMessage("操作失败，请稍后再试~");
    }



    private ArticleLoadInfo getDataInfo(NewsArticleDetailInfoResultBean.ResultBean.NewspaperNewsArticleInfoBean articleContentBean) {
        ArticleLoadInfo articleLoadInfo = new ArticleLoadInfo();
        articleLoadInfo.setContent(getContent(articleContentBean.getContent()));
        articleLoadInfo.setTitle(getContent(articleContentBean.getTitle()));
        articleLoadInfo.setAuthor(articleContentBean.getAuthor());
        articleLoadInfo.setArticle_id(articleContentBean.getArticle_id());
        articleLoadInfo.setIntrotitle(getContent(articleContentBean.getIntrotitle()));
        return articleLoadInfo;
    }

    //文章内容
    protected String getContent(String textdom) {
        if (TextUtils.isEmpty(textdom)) {
            return "";
        }
        Document doc = Jsoup.parse(textdom);
        Element element = doc.body();
        removeScriptContent(element);
        return element.toString();
    }

    private static void removeScriptContent(Element root) {
        root.select("script, iframe, frame, frameset, object, embed, base, meta, link").remove();
        for (Element el : root.getAllElements()) {
            List<String> keys = new ArrayList<>();
            for (Attribute attr : el.attributes()) {
                String key = attr.getKey().toLowerCase(Locale.ROOT);
                String value = attr.getValue().replaceAll("[\\s\\u0000-\\u001f]", "").toLowerCase(Locale.ROOT);
                if (key.startsWith("on") || value.startsWith("javascript:")) {
                    keys.add(attr.getKey());
                }
            }
            for (String key : keys) {
                el.removeAttr(key);
            }
        }
    }
    /*--------------------------------------------------分享----------------------------------------------------*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void platformClick(String platform) {
        //友盟分享
        UmShareUtil.share(this, platform, String.valueOf(Html.fromHtml(mCurrentArticleInfo.getShare_title().trim())),
                String.valueOf(Html.fromHtml(mCurrentArticleInfo.getShare_content().trim())), mCurrentArticleInfo.getShareimage(), mCurrentArticleInfo.getShare_url());

    }

    @Override
    public void textSizeSetClick() {
        if (fontSizeDialogFragment == null) {
            fontSizeDialogFragment = FontSizeSettingDialogFragment.newInstance()
                    .setTextViewBackClickListener(this).setFontSizeChangeListener(this);
        }
        fontSizeDialogFragment.show(getSupportFragmentManager(), fontSizeDialogFragment.getClass().getName());

    }

    @Override
    public void readModelClick(int modelChoic) {
        AppInfoManager.getSettingsSharedPreferences().setBackgroundReadMode(modelChoic);
        if (mCurrentArticleInfo == null || mContentView == null) { return; }
        if (1 == modelChoic) {      //日间
            ColorSelect(0);
            mContentView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else if (5 == modelChoic) { //夜间
            ColorSelect(4);
            mContentView.setBackgroundColor(Color.parseColor("#363637"));
        }
        mContentView.loadUrl("javascript:changeTheme" + "(" + modelChoic + ")");
    }

    @Override
    public void AlignWayClick(int alignway) {
        SettingsSharedPreferences settingsSharedPreferences = AppInfoManager.getSettingsSharedPreferences();
        if (alignway == 2){
            settingsSharedPreferences.saveIndentation(2);
            if (mCurrentArticleInfo != null) {
                mContentView.loadUrl("javascript:changeAlineWay" + "(" + alignway + ")");
            }
        }else if (alignway == 1){
            settingsSharedPreferences.saveIndentation(1);
            if (mCurrentArticleInfo != null) {
                mContentView.loadUrl("javascript:changeAlineWay" + "(" + alignway + ")");
            }
        }

    }

    @Override
    public void onDismiss() {
        showPopWindowBackground(false);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //增加判断，当scrollview滚动到最底端时，调用getNewsArticleCommentList方法，加载数据
        if (mNeScrollView != null && mNeScrollView.getChildAt(0).getHeight() - mNeScrollView.getHeight() == mNeScrollView.getScrollY() && mCurrentPageNum < totalPage) {
            mNewspaperReadPresenter.getNewsArticleCommentList(articleId, ++mCurrentPageNum);
        }
        return false;
    }

    @Override
    public void replyClick(CommentListItem commentItem) {
        if (TextUtils.isEmpty(AppInfoManager.getUserId())) {
            ToastStaticUtils.showShortMessage("登录后才可以回复哦~");
            return;
        }
        ReplyDialogFragment fragment = ReplyDialogFragment.newInstance(height_window - getStatusBarHeight()).setReplySuccessListener(this);
        fragment.setCommentItem(commentItem);
        fragment.show(getSupportFragmentManager(), fragment.getClass().getName());
    }

    private int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    @Override
    public void replySuccess() {
        mCurrentPageNum = 1;
        mNewspaperReadPresenter.getNewsArticleCommentList(articleId, mCurrentPageNum);
    }

    @Override
    public void audioStatesChange(String audioStates, String... args) {
        if (args == null || args.length == 0) { return; }
        if (mCurrentArticleInfo != null && TextUtils.equals(args[0], mCurrentArticleInfo.getMp3_http_file())) {
            switch (audioStates) {
                case "playStart":
                    isPlaying = true;
                    iconPlay.setImageResource(R.drawable.icon_book_pause);
                    break;
                case "playPause":
                case "playError":
                case "playStop":
                    isPlaying = false;
                    iconPlay.setImageResource(R.drawable.icon_book_paly);
                    break;
                case "playCompletion":
                    isPlaying = false;
                    iconPlay.setImageResource(R.mipmap.play_icon_zhengwen);
                    break;
            }
        }
    }

    @Override
    public void textViewBackClick() {
        showShareSetDialog(true);

    }

    @Override
    public void fontSizeChange(int sizeModel) {
        if (mCurrentArticleInfo == null) { return; }
        updateTitleSize();
        mContentView.loadUrl("javascript:changeFontSize"+"("+ sizeModel+")");
    }



    private int getTitleTopTextSize(int sizeModel) {
        switch (sizeModel) {
            case 1:
                return titleTopSize1;
            case 2:
                return titleTopSize2;
            case 3:
                return titleTopSize3;
            case 4:
                return titleTopSize4;
        }
        return titleTopSize1;
    }

    private int getTitleTextSize(int sizeModel) {
        switch (sizeModel) {
            case 1:
                return titleSize1;
            case 2:
                return titleSize2;
            case 3:
                return titleSize3;
            case 4:
                return titleSize4;
        }
        return titleSize1;

    }


    private int getSynopsisTextSize(int sizeModel) {
        switch (sizeModel) {
            case 1:
                return synopsisSize1;
            case 2:
                return synopsisSize2;
            case 3:
                return synopsisSize3;
            case 4:
                return synopsisSize4;
        }
        return synopsisSize1;
    }

    private int getTimeFromTextSize(int sizeModel) {
        switch (sizeModel) {
            case 1:
                return timeFromSize1;
            case 2:
                return timeFromSize2;
            case 3:
                return timeFromSize3;
            case 4:
                return timeFromSize4;
        }
        return timeFromSize1;
    }
}
