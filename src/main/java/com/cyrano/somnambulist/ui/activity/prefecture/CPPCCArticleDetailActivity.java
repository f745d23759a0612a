/*
 * Shows one article of a zone in a WebView page. start asks the presenter for the article by the
 * two ids read from the intent, and the answer comes back through updateInformation or
 * getDataError. showArticle fills the heading TextViews, then loads a local HTML page and, once
 * that page finishes, calls its loadData script with the article text and the reader's display
 * settings. It is static and takes the activity as a parameter, so another activity with the same
 * layout can reuse it.
 */
package com.cyrano.somnambulist.ui.activity.prefecture;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.SettingsSharedPreferences;
import com.cyrano.somnambulist.function.bean.CPPCCArticleDetailResultBean;
import com.cyrano.somnambulist.function.newspaper.model.ArticleLoadInfo;
import com.cyrano.somnambulist.mvp.contract.prefecture.CPPCCArticleDetailContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.CPPCCArticleDetailPresenter;
import com.cyrano.somnambulist.utils.ToastStaticUtils;
import com.google.gson.Gson;

/**
 * An article of a media platform zone (extras "CPPCCArticleId", "CPPCCId"); it goes into the
 * history when it loads.
 */
public class CPPCCArticleDetailActivity extends BaseActivity implements CPPCCArticleDetailContract.View {

    private CPPCCArticleDetailPresenter mPresenter;

    @Override
    protected int getResId() {
        return R.layout.activity_article_web_screens;
    }

    @Override
    protected void initData() {
        mPresenter = new CPPCCArticleDetailPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        ((WebView) findViewById(R.id.wv_article)).getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void start() {
        mPresenter.getDetailInfo(getIntent().getStringExtra("CPPCCArticleId"), getIntent().getStringExtra("CPPCCId"));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
    }

    @Override
    public void getDataError(boolean result, String msg) {
        // When result is true the server's message is ignored and a fixed failure text is shown;
        // when it is false, msg is shown as given.
        ToastStaticUtils.showShortMessage(result ? "获取详情信息失败" : msg);
    }

    @Override
    public void updateInformation(CPPCCArticleDetailResultBean.ResultBean.ArticleInfoBean articleInfo) {
        // The answer can arrive while the activity is already closing; drawing is skipped then,
        // and also when no article came back.
        if (articleInfo == null || isFinishing()) {
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(articleInfo.getZone_name());
        // The zone name is used both as the top title and as the author line; intro and vice heads
        // are passed as null, so setText hides those views.
        showArticle(this, articleInfo.getTitle(), null, null, articleInfo.getZone_name(), articleInfo.getAdd_time(),
                articleInfo.getContent());
    }

    /** Shows an article's heads and loads its text into the article page (shared with SpecialArticleReadDetailsActivity). */
    static void showArticle(BaseActivity activity, String title, String introTitle, String viceTitle, String author,
                            String time, String content) {
        setText(activity.findViewById(R.id.tv_article_title), title);
        setText(activity.findViewById(R.id.tv_intro_title), introTitle);
        setText(activity.findViewById(R.id.tv_vice_title), viceTitle);
        setText(activity.findViewById(R.id.tv_article_author), author);
        setText(activity.findViewById(R.id.tv_article_time), time);
        ArticleLoadInfo load = new ArticleLoadInfo();
        load.setContent(content);
        SettingsSharedPreferences settings = AppInfoManager.getSettingsSharedPreferences();
        // Gson turns the content into a JSON object literal, so quotes and line breaks in the
        // article stay inside the script argument. Every % is then written as %25 because loadUrl
        // decodes percent escapes in a javascript: URL; for example "50%" becomes "50%25" and
        // reaches the script as "50%".
        String call = ("javascript:loadData(" + new Gson().toJson(load) + "," + settings.getBackgroundReadMode() + ","
                + settings.getTextSize() + "," + settings.getIndentation() + ")").replace("%", "%25");
        WebView webView = activity.findViewById(R.id.wv_article);
        // The script can only run once the page has defined loadData, so the call waits for
        // onPageFinished; the client is set before loadUrl so that the first finish is caught.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.loadUrl(call);
            }
        });
        webView.loadUrl("file:///android_asset/article_news.html");
    }

    private static void setText(TextView view, String text) {
        // Null or empty text hides the view and clears it; any other text is parsed as HTML, so
        // tags inside titles are rendered rather than shown.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(TextUtils.isEmpty(text) ? "" : Html.fromHtml(text));
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
}
