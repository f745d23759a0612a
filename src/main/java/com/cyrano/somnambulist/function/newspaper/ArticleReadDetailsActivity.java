/*
 * Shows one newspaper article in a WebView inside the header of a comment ListView, with like,
 * collect, comment, reply and share actions. initData reads the article id and makes the presenter
 * and adapter. initView builds the header. start requests the article and the first comment page,
 * unless an offline saved copy is found. The presenter answers through the Contract.View methods.
 * mArticleInfo is null until updateArticleInfo runs, and share, collect and like do nothing before
 * then. Paging state is shared between the scroll listener and updateCommentList.
 */
package com.cyrano.somnambulist.function.newspaper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.SettingsSharedPreferences;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.newspaper.model.ArticleLoadInfo;
import com.cyrano.somnambulist.function.newspaper.model.CommentListItem;
import com.cyrano.somnambulist.function.newspaper.model.NewspaperArticleInfo;
import com.cyrano.somnambulist.function.newspaper.presenter.NewspaperReadContract;
import com.cyrano.somnambulist.function.newspaper.presenter.NewspaperReadPresenter;
import com.cyrano.somnambulist.greendao.GreenDaoManager;
import com.cyrano.somnambulist.greendao.NewspaperArticleInfoDao;
import com.cyrano.somnambulist.ui.adapter.newspaper.NewsArticleCommentListAdapter;
import com.cyrano.somnambulist.ui.dialog.ReplyDialogFragment;
import com.cyrano.somnambulist.ui.dialog.SharePlatformChoseDialogFragment;
import com.cyrano.somnambulist.utils.ToastStaticUtils;
import com.cyrano.somnambulist.utils.UmShareUtil;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

/**
 * 报纸文章详情: the article (extra "newspaper_id"; "bodyType" names where it came from), its
 * comments with replies, like, collect and share. The article goes into the history when it loads.
 * Offline, an article of a downloaded issue comes from the saved copy (NewspaperDownloadService).
 */
public class ArticleReadDetailsActivity extends BaseActivity implements NewspaperReadContract.View, View.OnClickListener,
        NewsArticleCommentListAdapter.ReplyClickListener, ReplyDialogFragment.ReplySuccessListener,
        SharePlatformChoseDialogFragment.PlatformChoseListener {

    /**
     * Operation codes sent to the presenter; collectSuccess compares the returned type with
     * ACTION_ADD to set the new state.
     */
    private static final String ACTION_ADD = "1";
    private static final String ACTION_REMOVE = "2";

    private ListView mListView;
    private TextView tvIntroTitle;
    private TextView tvTitle;
    private TextView tvViceTitle;
    private TextView tvAuthor;
    private TextView tvTime;
    private TextView tvEmptyComment;
    private WebView mWebView;
    private EditText etComment;
    private ImageView imgCollect;
    private ImageView imgLike;
    private TextView tvLikeNum;

    private NewspaperReadPresenter mPresenter;
    private NewsArticleCommentListAdapter mCommentAdapter;
    /**
     * Null until updateArticleInfo runs, from the network or the saved copy.
     */
    private NewspaperArticleInfo mArticleInfo;
    private String articleId;
    /**
     * Last page received, 1-based; it is taken from the server's PageInfo and never incremented
     * locally.
     */
    private int mCurrentPageNum = 1;
    /**
     * Starts at 1, so the condition 1 < 1 fails and no paging happens before the first page
     * reports its total.
     */
    private int mTotalPage = 1;
    /**
     * Blocks a second page request while one is pending; updateCommentList, loadMoreComplete and
     * loadMoreEnd clear it.
     */
    private boolean mLoading;

    @Override
    protected int getResId() {
        return R.layout.activity_article_read_details;
    }

    @Override
    protected void initData() {
        articleId = getIntent().getStringExtra("newspaper_id");
        mPresenter = new NewspaperReadPresenter(this);
        // Starts without data; updateCommentList appends each page.
        mCommentAdapter = new NewsArticleCommentListAdapter(null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void initView() {
        mListView = findViewById(R.id.lv_article);
        View header = LayoutInflater.from(this).inflate(R.layout.layout_article_read_header, mListView, false);
        tvIntroTitle = header.findViewById(R.id.tv_intro_title);
        tvTitle = header.findViewById(R.id.tv_article_title);
        tvViceTitle = header.findViewById(R.id.tv_vice_title);
        tvAuthor = header.findViewById(R.id.tv_article_author);
        tvTime = header.findViewById(R.id.tv_article_time);
        tvEmptyComment = header.findViewById(R.id.tv_empty_comment);
        mWebView = header.findViewById(R.id.wv_article);
        // The page template's loadData function runs through JavaScript, so scripts must be on
        // before the call is injected.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Exposes JsBridge to the page's script under the name android; openImage is its only
        // method callable from script.
        mWebView.addJavascriptInterface(new JsBridge(), "android");
        // Added as a non-selectable header, so the article scrolls with the comments and taps on
        // it are not item clicks.
        mListView.addHeaderView(header, null, false);
        mListView.setAdapter(mCommentAdapter);
        etComment = findViewById(R.id.comment_edit);
        imgCollect = findViewById(R.id.img_collect_state);
        imgLike = findViewById(R.id.like_state);
        tvLikeNum = findViewById(R.id.like_num);
    }

    @Override
    public void start() {
        // Without a network, an article of a downloaded issue is read from the saved copy.
        if (!NetworkUtils.isConnected()) {
            // The first matching saved row is used; with none, the code falls through to the
            // presenter even offline.
            List<NewspaperArticleInfo> saved = GreenDaoManager.getInstance().getNewspaperArticleInfoDao().queryBuilder()
                    .where(NewspaperArticleInfoDao.Properties.Article_id.eq(articleId)).list();
            if (!saved.isEmpty()) {
                updateArticleInfo(saved.get(0));
                return;
            }
        }
        // The article and the first comment page are requested together; the comments do not wait
        // for the article.
        mPresenter.getNewspaperItemArticleInfo(articleId);
        mPresenter.getNewspaperArticleCommentList(articleId, mCurrentPageNum);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.article_back).setOnClickListener(this);
        findViewById(R.id.img_share).setOnClickListener(this);
        findViewById(R.id.tv_send_comment).setOnClickListener(this);
        imgCollect.setOnClickListener(this);
        imgLike.setOnClickListener(this);
        mCommentAdapter.setReplyClickListener(this);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The last comment in sight asks for the next page, once per page.
                if (!mLoading && mCommentAdapter.getDataSize() > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && mCurrentPageNum < mTotalPage) {
                    // Set before the request so later scroll callbacks skip it. For example, with
                    // page 1 of 3 loaded, reaching the end asks for page 2; after page 2 arrives
                    // it asks for 3; at page 3 of 3 it stops.
                    mLoading = true;
                    mPresenter.getNewspaperArticleCommentList(articleId, mCurrentPageNum + 1);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.article_back:
                finish();
                break;
            case R.id.img_share:
                if (mArticleInfo != null) {
                    SharePlatformChoseDialogFragment dialog = SharePlatformChoseDialogFragment.newInstance()
                            .setPlatformChoseListener(this).setShowSet(false).setShowShare(true);
                    dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
                }
                break;
            case R.id.tv_send_comment:
                sendComment();
                break;
            case R.id.img_collect_state:
                if (mArticleInfo != null && AppInfoManager.judgeLogin(getSupportFragmentManager(), this)) {
                    // Toggles: an article already collected (1) sends remove, and any other value
                    // sends add. judgeLogin must pass first.
                    mPresenter.doNewspaperArticleCollection(articleId, mArticleInfo.getIs_collect() == 1 ? ACTION_REMOVE : ACTION_ADD);
                }
                break;
            case R.id.like_state:
                // Likes only add: once is_support is non-zero the tap does nothing.
                if (mArticleInfo != null && mArticleInfo.getIs_support() == 0
                        && AppInfoManager.judgeLogin(getSupportFragmentManager(), this)) {
                    mPresenter.doNewspaperArticleSupport(articleId, ACTION_ADD);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The trimmed text is checked before judgeLogin, so an empty comment stops at the toast. The
     * input is cleared only in commentSuccess, so a failed send keeps the text.
     */
    private void sendComment() {
        String content = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastStaticUtils.showShortMessage("评论内容不能为空");
            return;
        }
        if (AppInfoManager.judgeLogin(getSupportFragmentManager(), this)) {
            mPresenter.doUserComment(articleId, ACTION_ADD, content, null);
        }
    }

    @Override
    public void updateArticleInfo(NewspaperArticleInfo articleInfo) {
        if (isFinishing() || articleInfo == null) {
            return;
        }
        mArticleInfo = articleInfo;
        setText(tvIntroTitle, articleInfo.getIntrotitle());
        setText(tvTitle, articleInfo.getTitle());
        setText(tvViceTitle, articleInfo.getVicetitle());
        setText(tvAuthor, articleInfo.getAuthor());
        setText(tvTime, articleInfo.getCreate_time());
        tvLikeNum.setText(articleInfo.getArt_support_count());
        imgLike.setImageResource(articleInfo.getIs_support() == 0 ? R.drawable.ph_icon : R.mipmap.article_bottom_like_icon_pres);
        imgCollect.setImageResource(articleInfo.getIs_collect() == 1 ? R.drawable.article_bottom_collect_icon_press
                : R.drawable.article_bottom_collect_icon_not);
        ArticleLoadInfo load = new ArticleLoadInfo();
        load.setContent(articleInfo.getContent());
        load.setArticle_id(articleInfo.getArticle_id());
        SettingsSharedPreferences settings = AppInfoManager.getSettingsSharedPreferences();
        // Passes the content and id as JSON, plus the reading background, text size and
        // indentation settings, to the page's loadData. Every % becomes %25 because a javascript:
        // URL is percent-decoded before running, so "50%" arrives intact instead of being read as
        // an escape.
        String call = ("javascript:loadData(" + new Gson().toJson(load) + "," + settings.getBackgroundReadMode() + ","
                + settings.getTextSize() + "," + settings.getIndentation() + ")").replace("%", "%25");
        // The client is set before the asset loads, so onPageFinished injects the call after the
        // template is ready; each call here replaces the previous client.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.loadUrl(call);
            }
        });
        mWebView.loadUrl("file:///android_asset/article_news.html");
    }

    /**
     * Hides the view for null or empty text and renders any other text as HTML, so markup in
     * titles shows formatted.
     */
    private static void setText(TextView view, String text) {
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(TextUtils.isEmpty(text) ? "" : Html.fromHtml(text));
    }

    /**
     * Raises the count locally instead of reloading. For example, "12" becomes "13"; a null or
     * non-numeric count is read as 0 and becomes "1".
     */
    @Override
    public void supportSuccess() {
        if (isFinishing() || mArticleInfo == null) {
            return;
        }
        mArticleInfo.setIs_support(1);
        int count = 0;
        try {
            count = Integer.parseInt(mArticleInfo.getArt_support_count());
        } catch (NumberFormatException e) {
            // no count yet
        }
        mArticleInfo.setArt_support_count(String.valueOf(count + 1));
        tvLikeNum.setText(mArticleInfo.getArt_support_count());
        imgLike.setImageResource(R.mipmap.article_bottom_like_icon_pres);
    }

    @Override
    public void commentSuccess(String operateType) {
        if (isFinishing()) {
            return;
        }
        ToastStaticUtils.showShortMessage("评论成功");
        etComment.setText("");
        // Asks for page 1 again. updateCommentList only appends, so the old rows stay unless
        // clearList runs before the new page arrives.
        mPresenter.getNewspaperArticleCommentList(articleId, 1);
    }

    @Override
    public void commentFailed(String operateType) {
        ToastStaticUtils.showShortMessage("评论失败，请稍后再试~");
    }

    @Override
    public void collectSuccess(String operateType) {
        if (isFinishing() || mArticleInfo == null) {
            return;
        }
        // Any returned type other than ACTION_ADD is treated as a removal.
        boolean collected = ACTION_ADD.equals(operateType);
        mArticleInfo.setIs_collect(collected ? 1 : 0);
        ToastStaticUtils.showShortMessage(collected ? "收藏成功" : "取消收藏成功");
        imgCollect.setImageResource(collected ? R.drawable.article_bottom_collect_icon_press : R.drawable.article_bottom_collect_icon_not);
    }

    @Override
    public void collectFailed() {
        ToastStaticUtils.showShortMessage("操作失败，请稍后再试~");
    }

    @Override
    public void updateCommentList(List<CommentListItem> commentListItems, PageInfo pageInfo) {
        if (isFinishing()) {
            return;
        }
        mLoading = false;
        mCurrentPageNum = pageInfo.getCurrent_page_num();
        mTotalPage = pageInfo.getTotal_page_num();
        mCommentAdapter.addData(commentListItems);
        tvEmptyComment.setVisibility(mCommentAdapter.getDataSize() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadMoreComplete() {
        // Releases the paging guard only; the page counters stay as they are.
        mLoading = false;
    }

    @Override
    public void loadMoreEnd() {
        // Same as loadMoreComplete: only the guard is released.
        mLoading = false;
    }

    @Override
    public void clearList() {
        // Empties the adapter; the empty-comment hint is updated only when the next page arrives.
        mCommentAdapter.setData(null);
    }

    @Override
    public void replyClick(CommentListItem commentListItem) {
        // Checks the user id directly instead of going through judgeLogin as the other actions do,
        // so a user without an id gets this toast.
        if (TextUtils.isEmpty(AppInfoManager.getUserId())) {
            ToastStaticUtils.showShortMessage("登录后才可以回复哦~");
            return;
        }
        // Sized from the screen height in pixels; it reports back through replySuccess.
        ReplyDialogFragment fragment = ReplyDialogFragment.newInstance(getResources().getDisplayMetrics().heightPixels)
                .setReplySuccessListener(this);
        fragment.setCommentItem(commentListItem);
        fragment.show(getSupportFragmentManager(), fragment.getClass().getName());
    }

    @Override
    public void replySuccess() {
        // Reloads page 1, as after a new comment.
        mPresenter.getNewspaperArticleCommentList(articleId, 1);
    }

    @Override
    public void platformClick(String platform) {
        // Reached only from the share dialog, which the share button opens only when mArticleInfo
        // is set. String.valueOf keeps a null from reaching fromHtml, and the result is flattened
        // back to plain text.
        UmShareUtil.share(this, platform, String.valueOf(Html.fromHtml(String.valueOf(mArticleInfo.getShare_title()))),
                String.valueOf(Html.fromHtml(String.valueOf(mArticleInfo.getShare_content()))),
                mArticleInfo.getShare_image(), mArticleInfo.getShare_url());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI, which completes platform flows through them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's link to this view once the screen is destroyed.
        mPresenter.detachView();
    }

    /** The page's images open in the picture viewer. */
    public class JsBridge {
        @JavascriptInterface
        public void openImage(String currentUrl, String[] imgUrl) {
            // Position is the last index whose URL equals the tapped one, or 0 when none matches.
            // For example, ["a","b","a"] with "a" gives 2.
            int position = 0;
            for (int i = 0; i < imgUrl.length; i++) {
                if (imgUrl[i].equals(currentUrl)) {
                    position = i;
                }
            }
            startActivity(new Intent(ArticleReadDetailsActivity.this, PictureScanActivity.class)
                    .putExtra("images", imgUrl).putExtra("position", position));
        }
    }
}
