/*
 * Shows one detail article of the kind named in the launch intent, with its data fetched by
 * SuggestDetailPresenter. initData reads the id and kind and attaches the presenter, and start
 * asks it for data. The presenter answers through updateArticleDetailInfo, updateSuggestReplyInfo,
 * updateSolicitStatus or getDataError, and the three update methods can reveal the sections that
 * initView hid. The body goes into a local HTML template and is filled by calling the template's
 * JavaScript once the page has loaded. Later reading-mode, alignment and font-size choices from
 * the share and font dialogs are pushed to that page through more javascript: calls, each guarded
 * by the articleInfo field that is set when the body arrives.
 */
package com.cyrano.somnambulist.ui.activity.prefecture;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.SuggestDetailResultBean;
import com.cyrano.somnambulist.function.newspaper.PictureScanActivity;
import com.cyrano.somnambulist.function.newspaper.model.ArticleLoadInfo;
import com.cyrano.somnambulist.mvp.contract.prefecture.SuggestDetailContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.SuggestDetailPresenter;
import com.cyrano.somnambulist.ui.dialog.FontSizeSettingDialogFragment;
import com.cyrano.somnambulist.ui.dialog.SharePlatformChoseDialogFragment;
import com.cyrano.somnambulist.utils.FhfxUtil;
import com.cyrano.somnambulist.utils.ToastStaticUtils;
import com.cyrano.somnambulist.utils.UmShareUtil;

/**
 * description: 详情页面（建议详情、约稿、精选话题详情、办公风采）
 */

public class DetailContentActivity extends BaseActivity implements SuggestDetailContract.View,
        View.OnClickListener, SharePlatformChoseDialogFragment.PlatformChoseListener,
        SharePlatformChoseDialogFragment.ReadModelClickListener,
        SharePlatformChoseDialogFragment.AlignWayClickListener,
        SharePlatformChoseDialogFragment.TextSizeClickListener,
        FontSizeSettingDialogFragment.TextViewBackClickListener,
        FontSizeSettingDialogFragment.FontSizeChangeListener {

    /**
     * Intent extra key for the article id, read in initData and passed to the presenter in start.
     */
    public final static String EXTRA_ID = "thisArticleId";

    /**
     * Intent extra key for the article kind; its value is handed unchanged to the presenter
     * together with the id.
     */
    public final static String EXTRA_TYPE = "articleType";

    /**
     * Values meant for EXTRA_TYPE; this class never compares them itself, it only forwards
     * whatever string the caller put in the intent.
     */
    public final static String TYPE_OFFICE_STYLE = "thisIsOfficeStyleArticle";

    public final static String TYPE_SUGGEST = "thisIsSuggestArticle";

    public final static String TYPE_SOLICIT = "thisIsSolicitArticle";

    public final static String TYPE_CHOSE_TOPIC = "thisIsChoseTopicArticle";

    /**
     * Created and attached in initData, so start depends on initData having run first.
     */
    private SuggestDetailPresenter presenter;

    private String articleId;

    private String articleType;

    /**
     * Created on the first share tap and reused afterwards, so its four listeners are wired once.
     */
    private SharePlatformChoseDialogFragment shareDialogFragment;

    /**
     * Created on the first text-size request and reused; its back action reopens the share dialog
     * through clickShare.
     */
    private FontSizeSettingDialogFragment fontSizeDialogFragment;

    /**
     * Null until updateArticleDetailInfo receives a body; platformClick, readModelClick,
     * AlignWayClick and fontSizeChange treat null as not loaded yet.
     */
    private SuggestDetailResultBean.ResultBean.NewsArticleInfoBean articleInfo;

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.img_share)
    ImageView imgShare;

    @BindView(R.id.lay_content)
    ConstraintLayout layContent;

    @BindView(R.id.view_theme_bg)
    View webBg;

    @BindView(R.id.wb_detail)
    WebView wbDetail;

    @BindView(R.id.img_code)
    ImageView imgCode;

    @BindView(R.id.lay_look_history)
    ConstraintLayout layRequest;

    @BindView(R.id.wb_request)
    WebView wbRequest;

    @BindView(R.id.tv_request_author)
    TextView tvRequestAuthor;

    @BindView(R.id.tv_request_time)
    TextView tvRequestTime;

    @BindView(R.id.lay_adopt_status)
    ConstraintLayout layAdoptStatus;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.tv_reply_content)
    TextView tvReplyContent;

    @Override
    protected int getResId() {
        return R.layout.activity_suggest_detail;
    }

    @Override
    protected void initData() {
        presenter = new SuggestDetailPresenter();
        presenter.attachView(this);
        // Either extra is null if the caller left it out, and it is still passed to the presenter
        // as is.
        articleId = getIntent().getStringExtra(EXTRA_ID);
        articleType = getIntent().getStringExtra(EXTRA_TYPE);
    }

    @Override
    protected void initView() {
        // All three sections start hidden so nothing half-filled shows while the request runs;
        // only the update callbacks make them visible again.
        layAdoptStatus.setVisibility(View.GONE);
        layContent.setVisibility(View.GONE);
        layRequest.setVisibility(View.GONE);
    }

    /**
     * 初始化WebView的通用配置
     */
    private void initWebView(WebView webView) {
        // Applied to both WebViews; JavaScript must stay enabled because the template is driven by
        // javascript: URLs and calls back through JsClass.
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);        //支持js
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        // The SINGLE_COLUMN call further down replaces this setting, since the later setter wins.
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);             //不支持放大缩小
        webSetting.setBuiltInZoomControls(false);     //设置是否可缩放
        webSetting.setDisplayZoomControls(true);      //设置是否显示内置的缩放控件
        // A cached copy is used whenever one exists, with the network only as a fallback.
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSetting.setAllowFileAccess(true);          //设置允许访问文件数据
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLoadsImagesAutomatically(true); //设置支持图片自动加载
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 适应屏幕排布文字
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setBlockNetworkImage(false);

        // 通过 addJavaScriptInterface 将 Java 对象映射到 JavaScript 中
        webView.addJavascriptInterface(new JsClass(), "android");

        // 加载 JavaScript 页面
        webView.loadUrl("file:///android_asset/article_suggest.html");

        // Placeholder client; for wbDetail, updateArticleDetailInfo replaces it right after this
        // method returns.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
    }

    @Override
    public void start() {
        // Results arrive later through this class's View callbacks, and each of them first returns
        // if the activity is finishing.
        presenter.getSuggestDetailInfo(articleId, articleType);
    }


    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        imgShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_share:
                clickShare();
                break;
            default:
                break;
        }
    }

    private void clickShare() {
        // The dialog object is kept across taps, while its show flags are set again on each call,
        // including when textViewBackClick reopens it.
        if (shareDialogFragment == null) {
            shareDialogFragment = SharePlatformChoseDialogFragment.newInstance()
                    .setPlatformChoseListener(this)
                    .setTextSizeClickListener(this)
                    .setReadModelClickListener(this)
                    .setAlignWayClickListener(this);
        }
        shareDialogFragment.setShowSet(true)
                .setShowShare(true)
                .show(getSupportFragmentManager(), shareDialogFragment.getClass().getName());
    }

    @Override
    public void updateArticleDetailInfo(SuggestDetailResultBean.ResultBean.NewsArticleInfoBean articleInfo) {
        // A response arriving after finish is ignored, as is a null body, and then the content
        // section stays hidden.
        if (isFinishing()) {
            return;
        }

        if (articleInfo == null) {
            return;
        }
        // Stored before the page finishes loading, so from here on the dialog callbacks pass their
        // null check.
        this.articleInfo = articleInfo;
        // initWebView starts loading the template; its onPageFinished is delivered later on the UI
        // thread, by which time the client set below has replaced the placeholder.
        initWebView(wbDetail);

        // The QR image loads independently of the WebView and may appear before the body does.
        Glide.with(this)
                .load(articleInfo.getQr_img_url())
                .into(imgCode);

        // 模板页面加载完成后再向页面加载数据
        wbDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs once the template page has finished loading, so the page's loadData
                // function exists for the javascript: call in loadWebData. The content section
                // becomes visible only after the call.
                if (!"file:///android_asset/article_suggest.html".equals(url)) {
                    return;
                }
                loadWebData(articleInfo);
                layContent.setVisibility(View.VISIBLE);
            }
        });

    }


    /**
     * 加载网页数据
     */
    private void loadWebData(SuggestDetailResultBean.ResultBean.NewsArticleInfoBean dataInfo) {
        if (isFinishing()) {
            return;
        }
        if (dataInfo == null || wbDetail == null) {
            return;
        }
        Gson gson = new Gson();
        // The three saved reading settings are read again on every load, so the page opens with
        // the user's latest choices.
        int visualModel = AppInfoManager.getSettingsSharedPreferences().getBackgroundReadMode();
        int fontSize = AppInfoManager.getSettingsSharedPreferences().getTextSize();
        int alignWay = AppInfoManager.getSettingsSharedPreferences().getIndentation();
        LogUtils.e(">>> 正文： " + "阅读模式visualModel = " + visualModel + " 字体大小fontSize = " +
                fontSize + " 对齐方式index = " + alignWay);
        wbDetail.clearHistory();
        // A fully transparent background lets whatever is drawn behind the WebView show through.
        // The JSON and the three settings become the arguments of the page's loadData, e.g.
        // javascript:loadData({...},1,18,0) for mode 1, size 18 and alignment 0. Every % is turned
        // into %25 because a javascript: URL is percent-decoded before it runs: text holding 50%
        // is sent as 50%25 and reaches the script as 50%.
        wbDetail.setBackgroundColor(0x00000000);
        // 加载数据,并调取修改字体、阅读模式的接口
        wbDetail.loadUrl(("javascript:loadData(" + gson.toJson(getDataInfo(dataInfo))
                + "," + visualModel + "," + fontSize + "," + alignWay + ")").replace("%", "%25"));
    }

    @Override
    public void updateSuggestReplyInfo(SuggestDetailResultBean.ResultBean.ReplyListBean replyListBean) {
        // Leaves the reply section hidden when the activity is finishing, when the bindings are
        // cleared (wbRequest null) or when no reply arrived.
        if (isFinishing()) {
            return;
        }
        if (wbRequest == null) {
            return;
        }

        if (replyListBean == null) {
            return;
        }

        // This also starts loading the template asset into wbRequest; the loadData call below then
        // replaces that page with the reply HTML.
        initWebView(wbRequest);

        LogUtils.e(">>> " + replyListBean.toString());

        // An empty admin name clears the author line instead of showing the label with nothing
        // after it.
        if (TextUtils.isEmpty(replyListBean.getAdmin_name())) {
            tvRequestAuthor.setText(null);
        } else {
            tvRequestAuthor.setText(String.format("作者：%s", replyListBean.getAdmin_name()));
        }

        tvRequestTime.setText(replyListBean.getCreate_time());

        // Empty content makes the WebView INVISIBLE rather than GONE, so it keeps its space while
        // the author and time stay shown.
        if (TextUtils.isEmpty(replyListBean.getContent())) {
            wbRequest.setVisibility(View.INVISIBLE);
        } else {
            // The content passes through FhfxUtil.getWithOutHtmlTag and is then wrapped by
            // getHtmlData into a whole page before loading.
            wbRequest.loadData(getHtmlData(FhfxUtil.getWithOutHtmlTag(replyListBean.getContent())), "text/html; charset=UTF-8", null);
            wbRequest.setVisibility(View.VISIBLE);
        }

        // Shown whenever a reply object arrived, even one with empty content.
        layRequest.setVisibility(View.VISIBLE);
    }


    public class JsClass {

        @JavascriptInterface
        public void log(String funcName, String value) {
            Log.e("JavascriptInterface", ">>> " + funcName + " : " + value);
        }

        @JavascriptInterface
        public void openImage(String currentImgUrl, String[] imgUrls) {
            Intent intent = new Intent(DetailContentActivity.this, PictureScanActivity.class);
            intent.putExtra("images", imgUrls);
            // Start position for the viewer. With imgUrls [a, b, c] and currentImgUrl b, index
            // becomes 1; if the URL appears twice the last match wins, and if it is absent the
            // viewer opens at 0.
            int index = 0;
            for (int i = 0; i < imgUrls.length; i++) {
                if (imgUrls[i].equals(currentImgUrl)) {
                    index = i;
                }
            }
            intent.putExtra("position", index);
            startActivity(intent);
        }
    }


    /**
     * Builds the object passed as JSON to the template's loadData. The author line comes from the
     * suggest_author_info resource with author and add_time as its two arguments, so add_time
     * appears both there and as time.
     */
    private ArticleLoadInfo getDataInfo(SuggestDetailResultBean.ResultBean.NewsArticleInfoBean articleInfo) {
        ArticleLoadInfo dataInfo = new ArticleLoadInfo();
        dataInfo.setContent(articleInfo.getContent());
        String author = String.format(getString(R.string.suggest_author_info), articleInfo.getAuthor(),
                articleInfo.getAdd_time());
        dataInfo.setAuthor(author);
        dataInfo.setTitle(articleInfo.getTitle());
        dataInfo.setTime(articleInfo.getAdd_time());
        return dataInfo;
    }

    @Override
    public void updateSolicitStatus(SuggestDetailResultBean.ResultBean.ArticleReplyResultBean replyResultBean) {
        if (isFinishing()) {
            return;
        }

        if (layAdoptStatus == null) {
            return;
        }

        if (replyResultBean == null) {
            return;
        }


        // The reply text is set before the status check, so it is filled even when an unknown
        // status hides the section.
        tvReplyContent.setText(FhfxUtil.getWithOutHtmlTag(replyResultBean.getVerify_content()));
        // Status 0, 1 and 2 show the section labelled under review, adopted and not adopted; any
        // other value hides it.
        switch (replyResultBean.getStatus()) {
            case 0:
                tvStatus.setText("审核中");
                layAdoptStatus.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvStatus.setText("已采纳");
                layAdoptStatus.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvStatus.setText("未采纳");
                layAdoptStatus.setVisibility(View.VISIBLE);
                break;
            default:
                layAdoptStatus.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void getDataError(boolean isLog, String message) {
        if (isFinishing()) {
            return;
        }

        // isLog true writes the message only to the log; false shows it to the user as a short
        // toast.
        if (isLog) {
            LogUtils.e(">>> " + message);
        } else {
            ToastStaticUtils.showShortMessage(message);
        }
    }

    /**
     * Wraps a fragment in a small page whose viewport uses the device width with zoom off, and
     * whose style shrinks any img to at most the screen width; for <p>hi</p> the result is the
     * head string, then <p>hi</p>, then </body></html>.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        String end = "</body></html>";
        String html = head + bodyHTML + end;
        return html;
    }

    @Override
    public void platformClick(String platform) {
        LogUtils.e(">>> " + platform);
        // Sharing needs the share_ fields of the loaded body, so until it arrives the user gets a
        // toast instead.
        if (articleInfo == null) {
            ToastStaticUtils.showShortMessage("内容获取尚未成功~");
            return;
        }
        UmShareUtil.share(this, platform, articleInfo.getShare_title(), articleInfo.getShare_content(), articleInfo.getShare_image(),
                articleInfo.getShare_url());
    }

    @Override
    public void readModelClick(int model) {
        // The mode is saved first so the next loadWebData opens with it, then sent to the current
        // page's changeTheme once a body is loaded.
        AppInfoManager.getSettingsSharedPreferences().setBackgroundReadMode(model);
        if (articleInfo != null && wbDetail != null) {
            wbDetail.loadUrl("javascript:changeTheme(" + model + ")");
        }
    }

    @Override
    public void AlignWayClick(int way) {
        // Saved through saveIndentation, which loadWebData reads back through getIndentation, then
        // sent to the page's changeAlineWay function.
        AppInfoManager.getSettingsSharedPreferences().saveIndentation(way);
        if (articleInfo != null && wbDetail != null) {
            wbDetail.loadUrl("javascript:changeAlineWay(" + way + ")");
        }
    }

    @Override
    public void textSizeSetClick() {
        if (fontSizeDialogFragment == null) {
            fontSizeDialogFragment = FontSizeSettingDialogFragment.newInstance()
                    .setTextViewBackClickListener(this)
                    .setFontSizeChangeListener(this);
        }
        // The same instance is shown again on each request, with this activity as its back and
        // size listener.
        fontSizeDialogFragment.show(getSupportFragmentManager(), fontSizeDialogFragment.getClass().getName());
    }

    @Override
    public void textViewBackClick() {
        // Going back from the font dialog reopens the share dialog with both its settings and
        // share rows shown.
        clickShare();
    }

    @Override
    public void fontSizeChange(int size) {
        if (articleInfo != null && wbDetail != null) {
            // Each new size goes straight to the page's changeFontSize function, once the body has
            // been loaded.
            wbDetail.loadUrl("javascript:changeFontSize(" + size + ")");
        }
    }
}
