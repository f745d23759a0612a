/*
 * Displays one magazine article inside MagazineArticleSingleActivity, driven by a
 * MagazineArticleSinglePresenter that initData builds from the fragment arguments. The presenter
 * calls updateView, which fills the title, collect and play controls. updateView then loads a
 * bundled HTML page into a lazily created WebView and, once the page finishes, injects the article
 * text and the reading settings through a JavaScript call. Tapping collect needs a logged-in user
 * and stays disabled until the presenter reports back. Tapping play turns the article into a
 * chapter for the host's music control. Images in the page call back through JsBridge to open the
 * picture viewer.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.article;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.SettingsSharedPreferences;
import com.cyrano.somnambulist.function.bean.MagazineArticleListResult;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.function.newspaper.PictureScanActivity;
import com.cyrano.somnambulist.function.newspaper.model.ArticleLoadInfo;
import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;
import com.cyrano.somnambulist.ui.activity.person.PersonLoginActivity;
import com.cyrano.somnambulist.utils.StringUtils;
import com.cyrano.somnambulist.view.ObservableScrollView;
import com.google.gson.Gson;

/**
 * One magazine article on its own (from an ad, a collection or the history): title, magazine and
 * volume, the text, collect, and its audio in the host's player bar.
 */
public class MagazineArticleSingleFragment extends BaseFragment implements MagazineArticleSingleContract.View {

    ObservableScrollView scrollView;
    View viewBackground;
    TextView tvTitle;
    ImageView imgPlay;
    TextView tvMagazineInfo;
    LinearLayout layoutWebView;
    ImageView imgCollect;
    TextView tvCollect;
    View viewCollect;

    /**
     * Created on the first updateView and reused for later ones; it is removed and destroyed in
     * onDestroyView.
     */
    private WebView webView;
    /**
     * Stays null when the arguments hold no usable article, so every use outside updateView checks
     * it first.
     */
    private MagazineArticleSingleContract.Presenter mPresenter;

    public static MagazineArticleSingleFragment newInstance(MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean article,
                                                            String magazineName, String publishTime, String volume) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", article);
        bundle.putString("magazineName", magazineName);
        bundle.putString("publishTime", publishTime);
        bundle.putString("volume", volume);
        MagazineArticleSingleFragment fragment = new MagazineArticleSingleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_magazine_article_item;
    }

    @Override
    protected void initData() {
        // Without an article or its id the screen stops here: no presenter is created and
        // updateView is never driven.
        MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean article = getArguments().getParcelable("data");
        if (article == null || TextUtils.isEmpty(article.getMagazine_article_id())) {
            ToastUtils.showShort(R.string.warn_get_article_info_faliure);
            return;
        }
        String name = getArguments().getString("magazineName");
        // The magazine name and volume come from the arguments and are shown before the presenter
        // delivers the article.
        tvMagazineInfo.setText(String.format(getString(R.string.magazine_name_volume),
                StringUtils.securityStr(name), StringUtils.securityStr(getArguments().getString("volume"))));
        mPresenter = new MagazineArticleSinglePresenter(article, name, getArguments().getString("publishTime"));
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void lazyLoadData() {
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached first, so no late callback reaches views that are going away.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (webView != null) {
            // The WebView is removed from its parent before destroy() so a destroyed view is not
            // left in the hierarchy; clearing the field lets a new view be created on the next
            // updateView.
            if (layoutWebView != null) {
                layoutWebView.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void updateView(boolean isDelay, MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean article) {
        // A null title view means the views are not bound (for example after onDestroyView), so
        // the update is dropped.
        if (tvTitle == null || article == null) {
            return;
        }
        tvTitle.setText(StringUtils.securityStr(article.getTitle()));
        updateCollectState(article.getIs_collect());
        // The play icon is shown only when the article has an mp3 URL, which matches the guard in
        // play.
        imgPlay.setVisibility(TextUtils.isEmpty(article.getMp3_http_file()) ? View.GONE : View.VISIBLE);
        if (webView == null) {
            webView = new WebView(getActivity());
            webView.getSettings().setJavaScriptEnabled(true);
            // The bridge is exposed to the page's scripts under the name "android".
            webView.addJavascriptInterface(new JsBridge(), "android");
            layoutWebView.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        ArticleLoadInfo load = new ArticleLoadInfo();
        load.setContent(article.getContent());
        SettingsSharedPreferences settings = AppInfoManager.getSettingsSharedPreferences();
        // The call passes the content as JSON, followed by the read-mode background, text size and
        // indentation settings. Every "%" is escaped to "%25" because a javascript: URL is
        // percent-decoded before it runs. For example, content "50%" is sent as "50%25" and
        // decoded back to "50%".
        String call = ("javascript:loadData(" + new Gson().toJson(load) + "," + settings.getBackgroundReadMode() + ","
                + settings.getTextSize() + "," + settings.getIndentation() + ")").replace("%", "%25");
        // The client is replaced on every update, so only the latest call is injected; it runs in
        // onPageFinished because loadData exists only after the asset page has loaded.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.loadUrl(call);
            }
        });
        webView.loadUrl("file:///android_asset/article_magazine.html");
        // The article is saved to history each time it is displayed.
        mPresenter.saveHistoryArticle();
    }

    @Override
    public void collectSuccess(boolean isCollect) {
        if (viewCollect != null) {
            // This re-enables the collect view that onViewClicked disabled, so only one collect
            // request is in flight at a time.
            viewCollect.setClickable(true);
        }
    }

    @Override
    public void collectFail(String message) {
        if (viewCollect != null) {
            viewCollect.setClickable(true);
        }
        showMessage(message);
    }

    @Override
    public void updateCollectState(int state) {
        if (tvCollect == null) {
            return;
        }
        tvCollect.setText(state == 1 ? R.string.collected : R.string.collect);
        imgCollect.setImageResource(state == 1 ? R.drawable.article_bottom_collect_icon_press
                : R.drawable.article_bottom_collect_icon_not);
    }

    /**
     * Does nothing when there is no presenter, that is, when initData rejected the article.
     */
    public void onViewClicked(View view) {
        if (mPresenter == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.view_collect:
                // Without a user id the login screen opens instead, and the collect view stays
                // clickable.
                if (TextUtils.isEmpty(AppInfoManager.getUserId())) {
                    startActivity(new Intent(getActivity(), PersonLoginActivity.class));
                } else {
                    viewCollect.setClickable(false);
                    mPresenter.collect();
                }
                break;
            case R.id.img_play:
                play(mPresenter.getArticle());
                break;
            default:
                break;
        }
    }

    private void play(MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean article) {
        // Playback needs this specific host activity for its music control, an mp3 URL, and a true
        // result from the mobile-data permission check; otherwise play returns silently.
        if (!(getActivity() instanceof MagazineArticleSingleActivity) || TextUtils.isEmpty(article.getMp3_http_file())
                || !AppInfoManager.audioHasPermissionPlayInMobileData(getChildFragmentManager())) {
            return;
        }
        CustomMusicControl control = ((MagazineArticleSingleActivity) getActivity()).getMusicControl();
        // The article is repackaged as a chapter: its id, mp3 URL and title fill the chapter's id,
        // file and name.
        ReadListResult.DataBean.ListBean.Chapter chapter = new ReadListResult.DataBean.ListBean.Chapter();
        chapter.setChapter_id(article.getMagazine_article_id());
        chapter.setHttp_file_name(article.getMp3_http_file());
        chapter.setChapter_name(article.getTitle());
        // type 2: a magazine article
        chapter.setType((short) 2);
        control.setUrl(null, null, chapter);
        control.CustomViewControlStart();
    }

    /** The page's images open in the picture viewer. */
    public class JsBridge {
        @JavascriptInterface
        public void openImage(String imgUrl, String[] imgUrls) {
            // The position is the index of the last entry equal to imgUrl, or 0 if none matches.
            // For example, "b" in ["a","b","c"] gives 1.
            int position = 0;
            for (int i = 0; i < imgUrls.length; i++) {
                if (imgUrls[i].equals(imgUrl)) {
                    position = i;
                }
            }
            startActivity(new Intent(getActivity(), PictureScanActivity.class)
                    .putExtra("images", imgUrls).putExtra("position", position));
        }
    }
}
