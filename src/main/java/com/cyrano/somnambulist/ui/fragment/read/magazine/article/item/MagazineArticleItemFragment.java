/*
 * Shows one magazine article as a page inside a parent MagazineArticleFragment, in a WebView built
 * for each render. initData reads the article from the arguments, then creates and attaches the
 * presenter. updateView swaps in a new WebView that loads a local HTML asset, then after a delay
 * calls the page's loadData with the body HTML as JSON and the reading settings. A collect tap
 * disables the collect view until collectSuccess or collectFail runs. The play button, scroll
 * callbacks and touch handling drive the parent's music control and operation bar, and
 * mMusicViewState carries player visibility from scrolling to scroll stop.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.article.item;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.cyrano.downloadlibrary.utils.LogUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.SettingsSharedPreferences;
import com.cyrano.somnambulist.function.bean.MagazineArticleListResult;
import com.cyrano.somnambulist.function.newspaper.PictureScanActivity;
import com.cyrano.somnambulist.function.newspaper.model.ArticleLoadInfo;
import com.cyrano.somnambulist.service.AudioPlayService;
import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;
import com.cyrano.somnambulist.ui.activity.person.PersonLoginActivity;
import com.cyrano.somnambulist.ui.fragment.read.magazine.article.MagazineArticleFragment;
import com.cyrano.somnambulist.utils.StringUtils;
import com.cyrano.somnambulist.view.ObservableScrollView;

import io.reactivex.disposables.Disposable;

import org.jsoup.Jsoup;

public class MagazineArticleItemFragment extends BaseFragment implements MagazineArticleItemContract.View,
        View.OnTouchListener, NestedScrollView.OnScrollChangeListener, View.OnLongClickListener,
        ObservableScrollView.OnScrollStatusListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_webview)
    LinearLayout layoutWebView;
    @BindView(R.id.view_background)
    View viewBackground;
    @BindView(R.id.tv_magazine_info)
    TextView tvMagazineInfo;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.view_collect)
    View viewCollect;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.scroll_view)
    ObservableScrollView scrollView;

    private WebView webview = null;
    /**
     * Set in initData from the "data" argument. It stays null when that argument is missing or is
     * not an ArticleInfoBean.
     */
    public MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean mArticle = null;
    private Disposable mDisposable = null;
    /**
     * Created only in initData, and only when the article has an id. An early return leaves it
     * null, so every use checks for null first.
     */
    private MagazineArticleItemContract.Presenter mPresenter = null;
    /**
     * 播放器状态
     */
    private short mMusicViewState = 0;
    /**
     * WebView 触摸定位
     */
    private int mLastX = 0;
    /**
     * Raw screen coordinates from the last ACTION_DOWN. onTouch measures later moves against them.
     */
    private int mLastY = 0;

    /**
     * Argument keys written here must match the keys initData reads. editTime is stored under
     * "publishTime", which initData passes to the presenter.
     */
    public static MagazineArticleItemFragment newInstance(int position,String magazineName,String volume
            ,String editTime,MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean mArticle) {
        Bundle bundle = new Bundle();
        MagazineArticleItemFragment magazineArticleItemFragment = new MagazineArticleItemFragment();
        bundle.putParcelable("data", mArticle);
        bundle.putInt("position", position);
        bundle.putString("publishTime", editTime);
        bundle.putString("magazineName", magazineName);
        bundle.putString("volume", volume);
        magazineArticleItemFragment.setArguments(bundle);
        return magazineArticleItemFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_magazine_article_item;
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    protected void initView() {
        scrollView.setOnScrollChangeListener(this);
        scrollView.setOnScrollStatusListener(this);
        // Keeps the container at least one screen tall, even while no WebView or content is
        // present yet.
        layoutWebView.setMinimumHeight(ScreenUtils.getScreenHeight());
        updateTitleSize();
    }

    @Override
    public void onDestroyView() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            // onDestroyView detaches the presenter before the WebView is destroyed, so later
            // presenter callbacks stop reaching this view. It nulls webview so a pending delayed
            // loader from updateView sees null and returns.
            mDisposable.dispose();
        }
        if (mPresenter != null){
            mPresenter.detachView();
        }
        if (webview != null) {
            webview.destroy();
            webview.destroyDrawingCache();
            webview = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The instanceof check guards the assignment. If the article is missing or has an empty
        // id, the method returns before the presenter exists, and setPlayState is never reached.
        if (getArguments().getParcelable("data") != null && getArguments().getParcelable("data")
                instanceof MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean){
            mArticle = getArguments().getParcelable("data");
        }
        if (mArticle == null || TextUtils.isEmpty(mArticle.getMagazine_article_id())) {
            ToastUtils.showShort(R.string.warn_get_article_info_faliure);
            return;
        }
        mPresenter = new MagazineArticleItemPresenter(mArticle, getArguments().getString("magazineName"),
                getArguments().getString("publishTime"));
        if (mPresenter != null){
            mPresenter.attachView(this);
        }
        // Fills the magazine_name_volume format string with the name and volume arguments.
        tvMagazineInfo.setText(String.format(getString(R.string.magazine_name_volume),
                getArguments().getString("magazineName"), getArguments().getString("volume")));
        setPlayState();
    }

    @Override
    public void showMessage(String message) {
        // Empty or null messages are dropped, so callers may pass a missing error text without a
        // blank toast.
        if (TextUtils.isEmpty(message)){
            return;
        }
        ToastUtils.showShort(message);
    }

    @Override
    public void updateView(boolean isDelay, final MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean article) {
        if (article == null) {
            return;
        }
        try {
            initWebView();
            switchMode();
            tvTitle.setText(StringUtils.securityStr(article.getTitle()));
            int delay = isDelay ? 1500 : 500;
            webview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The runnable can run after onDestroyView has nulled webview, so it stops
                    // here instead of using a destroyed view.
                    if (webview == null || article == null) {
                        return;
                    }
                    SettingsSharedPreferences settingsSharedPreferences = AppInfoManager.getSettingsSharedPreferences();
                    int mode = settingsSharedPreferences.getBackgroundReadMode();
                    int textSize = settingsSharedPreferences.getTextSize();
                    int padding = settingsSharedPreferences.getIndentation();
                    // 当前为夜间模式 背景色设置为夜间模式色值
                    webview.setBackgroundColor(mode == 5 ? Color.parseColor("#363637") : Color.parseColor("#FEFFFF"));
                    // Settings are read again when the runnable runs, so a mode, size or
                    // indentation change made during the delay is still applied.
                    ArticleLoadInfo articleLoadInfo = getDataInfo(article);
                    Gson gson = new Gson();
                    // A javascript: URL is URL-decoded before it runs, so a literal % in the JSON
                    // would be read as an escape. Replacing % with %25 keeps it intact: "50%"
                    // becomes "50%25" and decodes back to "50%". The last three arguments are
                    // mode, textSize and padding, in that order.
                    webview.loadUrl(("javascript:loadData(" + gson.toJson(articleLoadInfo)
                            + "," + mode + "," + textSize + "," + padding + ")").replace("%", "%25"));
                }
            }, delay);
            // An is_collect of 1 shows the collected state, and any other value shows not
            // collected.
            judgeCollectView(1 == article.getIs_collect());
            saveHistoryArticle();
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }

    }

    @Override
    public void collectSuccess(boolean isCollect) {
        try {
            judgeCollectView(isCollect);
            viewCollect.setClickable(true);
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void collectFail(String message) {
        try {
            viewCollect.setClickable(true);
            showMessage(message);
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void saveHistoryArticle() {
        // The parent pager can hold several item pages at once. History is saved only for the page
        // the parent reports as current, not for pages built beside it.
        if (mPresenter != null && getParentFragment() instanceof MagazineArticleFragment){
            if (((MagazineArticleFragment)getParentFragment()).
                    getCurrentItemFragment() == this){
                mPresenter.saveHistoryArticle();
            }
        }
    }

    @Override
    public void updateCollectState(int state) {
        // A state of 1 means collected, and any other value means not collected.
        judgeCollectView(1 == state );
    }

    @OnClick({R.id.tv_title, R.id.view_collect, R.id.img_play, R.id.tv_magazine_info})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.tv_title:
                case R.id.tv_magazine_info:
                    // Passes null to the parent's showHideOperateView, while scrolling and image
                    // opening pass false.
                    showHideOperateView(null);
                    break;
                case R.id.view_collect:
                    // With no user id, the login screen opens and no request is sent. Otherwise
                    // the collect view is disabled until collectSuccess or collectFail runs, which
                    // blocks repeat taps while a request is pending.
                    if (TextUtils.isEmpty(AppInfoManager.getUserId())) {
                        startActivity(new Intent(getActivity(), PersonLoginActivity.class));
                    } else {
                        if (mPresenter != null){
                            mPresenter.collect();
                            viewCollect.setClickable(false);
                        }
                    }
                    break;
                case R.id.img_play:
                    if (getParentFragment() instanceof MagazineArticleFragment) {
                        MagazineArticleFragment articleFragment = (MagazineArticleFragment) getParentFragment();
                        if (mArticle == null || articleFragment == null || articleFragment.mMusicControl == null
                                || articleFragment.mMusicControl.getAudioControl() == null) {
                            return;
                        }
                        // If the parent's player already holds this article's mp3 URL, the tap
                        // pauses or resumes it. Otherwise it starts this article. Resume and a new
                        // start both need the mobile-data permission check, but pause does not.
                        if (TextUtils.equals(mArticle.getMp3_http_file(),
                                articleFragment.mMusicControl.getAudioControl().getPlayUrl())) {
                            if (articleFragment.mMusicControl.getAudioControl().audioIsPlaying()) {
                                articleFragment.playPause();
                            } else {
                                if (getFragmentManager() != null &&
                                        AppInfoManager.audioHasPermissionPlayInMobileData(getFragmentManager())) {
                                    articleFragment.playResume();
                                }
                            }
                        } else {
                            if (getFragmentManager() != null &&
                                    AppInfoManager.audioHasPermissionPlayInMobileData(getFragmentManager())) {
                                articleFragment.playMusic();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        try {
            // 获取背景颜色模式
            int mode = AppInfoManager.getSettingsSharedPreferences().getBackgroundReadMode();
            // A fresh WebView is built on every call. The old one at child index 0 is removed and
            // destroyed below, so only one WebView stays in the container.
            webview = new WebView(getActivity());
            layoutWebView.setOnTouchListener(this);
            webview.setOnTouchListener(this);
            LinearLayout.LayoutParams evaluateLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            webview.setLayoutParams(evaluateLayout);
            WebSettings webSettings = webview.getSettings();
            // JavaScript must be on for the javascript:loadData call in updateView and for the
            // "android" bridge.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webSettings.setBlockNetworkImage(false);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            //支持缩放
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            // 设置背景色模式
            webview.setBackgroundColor(mode == 5 ? Color.parseColor("#363637") :
                    Color.parseColor("#FEFFFF"));

            // Only the empty template loads here. The article content arrives later through
            // updateView's delayed loadData call.
            webview.loadUrl("file:///android_asset/article_magazine.html");
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
            webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (newProgress == 100) {
                        webview.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 500);
                    }
                }
            });
            webview.setOnLongClickListener(this);
            // Exposes JavaScriptIml to page scripts as the object "android", so the page can call
            // openImage.
            webview.addJavascriptInterface(new JavaScriptIml(), "android");
            if (layoutWebView.getChildCount() != 0) {
                View oldView = layoutWebView.getChildAt(0);
                layoutWebView.removeViewAt(0);
                // Only a WebView child is destroyed, but the child at index 0 is removed either
                // way.
                if (oldView instanceof WebView) {
                    ((WebView) oldView).destroy();
                }
            }
            layoutWebView.addView(webview, 0);
            // Re-applies the text size setting to the title and info text each time the page is
            // rebuilt.
            updateTitleSize();
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }

    }

    /**
     * 获取WebView 展示信息封装类
     */
    private ArticleLoadInfo getDataInfo(MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean article) {
        ArticleLoadInfo articleLoadInfo = new ArticleLoadInfo();
        articleLoadInfo.setContent(getContent(article.getContent()));
        return articleLoadInfo;
    }

    /**
     * 获取文章详情 body 的 HTML
     */
    protected String getContent(String content) {
        // Keeps only the body element as Jsoup outputs it, including the body tag itself. For
        // example, "<p>Hi</p>" becomes a string that starts with <body> and wraps the paragraph.
        // Null or empty content gives "".
        return TextUtils.isEmpty(content) ? "" : Jsoup.parse(content).body().toString();
    }


    @Override
    public boolean onLongClick(View v) {
        return true;
    }

    public class JavaScriptIml {
        @JavascriptInterface
        public void openImage(String imgUrl, String[] imgUrls) {
            showHideOperateView(false);
            Intent intent = new Intent(getActivity(), PictureScanActivity.class);
            intent.putExtra("images", imgUrls);
            int position = 0;
            for (int i = 0; i < imgUrls.length; i++) {
                if (imgUrls[i].equals(imgUrl)) {
                    position = i;
                }
            }
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }


    private void showHideOperateView(Boolean isShow) {
        if (getParentFragment() != null && getParentFragment() instanceof MagazineArticleFragment) {
            ((MagazineArticleFragment) getParentFragment()).showHideOperateView(isShow);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Only touches on the WebView are handled. Touches on the container fall through and
        // return false.
        if (v instanceof WebView) {
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mLastX = x;
                    mLastY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_CANCEL:
                    int dx = x - mLastX;
                    int dy = y - mLastY;
                    // Returning true consumes the event, so the WebView skips its own handling.
                    // With dx=30 and dy=10, the move is consumed. With dx=5 and dy=40, it returns
                    // false and the WebView scrolls vertically. Equal values count as horizontal.
                    return Math.abs(dx) >= Math.abs(dy);
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_BUTTON_RELEASE:
                    // A release toggles the parent's operation bar. It returns false, so the
                    // WebView still receives the release.
                    showHideOperateView(null);
                    break;
            }
        }
        return false;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Any scroll of the outer scroll view hides the parent's operation bar.
        showHideOperateView(false);
    }

    public void refreshView() {
        // If the presenter's article has no content yet, attaching the view again is the only
        // action taken. Otherwise the page re-renders at once, using the shorter 500 ms delay.
        if (mPresenter != null && mPresenter.getArticle() != null) {
            if (TextUtils.isEmpty(mPresenter.getArticle().getContent())) {
                mPresenter.attachView(this);
            } else {
                updateView(false, mPresenter.getArticle());
            }
        }
    }

    /**
     * 切换模式
     */
    private void switchMode() {
        int mode = AppInfoManager.getSettingsSharedPreferences().getBackgroundReadMode();
        // Only modes 1 and 5 restyle the background, title and info text. Any other mode keeps the
        // current styling.
        switch (mode) {
            case 1:
                viewBackground.setBackgroundResource(R.drawable.background_white_corner_8dp);
                tvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_333));
                tvMagazineInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey_light));
                break;
            case 5:
                viewBackground.setBackgroundResource(R.drawable.background_363636_corner_8dp);
                tvTitle.setTextColor(Color.WHITE);
                tvMagazineInfo.setTextColor(Color.WHITE);
                break;
            default:
                break;
        }
    }

    /**
     * @param isCollect 是否 被收藏
     *                  判断 收藏ViewColor的恢复
     */
    private void judgeCollectView(boolean isCollect) {
        // Updates the collect label and icon together, so the two always show the same state.
        if (isCollect) {
            tvCollect.setText(R.string.collected);
            imgCollect.setImageResource(R.drawable.article_bottom_collect_icon_press);
        } else {
            tvCollect.setText(R.string.collect);
            imgCollect.setImageResource(R.drawable.article_bottom_collect_icon_not);
        }
    }

    /**
     * 更改标题回退字体大小
     */
    private void updateTitleSize(){
        // 获取 标题 与回退文字大小
        int textSize = AppInfoManager.getSettingsSharedPreferences().getTextSize();
        // Levels 1 to 4 set title and info sizes in sp. For example, level 3 gives a 24 sp title
        // and 15 sp info text. Any other value leaves the sizes unchanged.
        switch (textSize) {
            case 1:
                tvTitle.setTextSize(16);
                tvMagazineInfo.setTextSize(10);
                break;
            case 2:
                tvTitle.setTextSize(20);
                tvMagazineInfo.setTextSize(13);
                break;
            case 3:
                tvTitle.setTextSize(24);
                tvMagazineInfo.setTextSize(15);
                break;
            case 4:
                tvTitle.setTextSize(28);
                tvMagazineInfo.setTextSize(18);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollStop() {
        //滚动停止后 恢复滚动时收起的播放器
        if (getParentFragment() != null && getParentFragment() instanceof MagazineArticleFragment) {
            MagazineArticleFragment articleFragment = (MagazineArticleFragment) getParentFragment();
            // The player reopens only if onScrolling recorded a state, the music control and its
            // audio control exist, and the player is hidden. State 2 passes true to
            // CustomViewControlStart and state 1 passes false. Resetting to 0 means each hide is
            // restored only once.
            if (mMusicViewState != 0 && articleFragment.mMusicControl != null
                    && articleFragment.mMusicControl.getAudioControl() != null
                    && !articleFragment.mMusicControl.isShow()) {
                if (2 == mMusicViewState) {
                    articleFragment.mMusicControl.CustomViewControlStart(true);
                } else {
                    articleFragment.mMusicControl.CustomViewControlStart(false);
                }
                mMusicViewState = 0;
            }
        }
    }

    @Override
    public void onScrolling() {
        if (getParentFragment() != null && getParentFragment() instanceof MagazineArticleFragment) {
            MagazineArticleFragment articleFragment = (MagazineArticleFragment) getParentFragment();
            // A state is recorded only when this callback actually closed a visible player. A
            // player the user had already hidden is therefore not reopened when scrolling stops.
            if (articleFragment.mMusicControl.isShow()) {
                articleFragment.mMusicControl.close();
                if (articleFragment.mMusicControl.getAudioControl().audioIsPlaying()) {
                    mMusicViewState = 2;
                } else {
                    mMusicViewState = 1;
                }
            }
        }
    }

    /**
     * @param type 播放类型 1:重置播放 2:播放 3:暂停
     * 刷新新闻信息中 自己的音频播放按钮样式
     */
    public void switchPlayState(short type) {
        // The icon reflects the type only when the global playing URL equals this article's mp3
        // URL. For any other article, the icon is always set to ic_play, whatever the type is.
        // Type 3 shows icon_play, type 2 shows icon_pause and also shows the audio name, and type
        // 1 or any other value shows ic_play.
        if (getParentFragment() instanceof MagazineArticleFragment) {
            MagazineArticleFragment parentFragment = (MagazineArticleFragment) getParentFragment();
            if (mArticle != null && TextUtils.equals(AudioPlayService.getPlayUrl(), mArticle.getMp3_http_file())) {
                switch (type) {
                    case 3:
                        //暂停
                        imgPlay.setImageResource(R.drawable.icon_play);
                        break;
                    case 2:
                        //播放中   显示音频名字
                        imgPlay.setImageResource(R.drawable.icon_pause);
                        parentFragment.mMusicControl.showAudioPlayName();
                        break;
                    case 1:
                        //重置
                    default:
                        imgPlay.setImageResource(R.drawable.ic_play);
                        break;
                }
                return;
            }
            imgPlay.setImageResource(R.drawable.ic_play);
        }
    }

    public void setPlayState() {
        // A playing URL that matches this article gives state 2 when playing. When paused, it
        // gives state 1 if the user closed the player and state 3 if not. A URL that does not
        // match gives state 1.
        if (TextUtils.equals(AudioPlayService.getPlayUrl(), mArticle.getMp3_http_file())) {
            if (AudioPlayService.isPlaying()) {
                switchPlayState((short) 2);
            } else {
                if (CustomMusicControl.isCloseFromUser()) {
                    switchPlayState((short) 1);
                } else {
                    switchPlayState((short) 3);
                }
            }
        } else {
            switchPlayState((short) 1);
        }
    }
}
