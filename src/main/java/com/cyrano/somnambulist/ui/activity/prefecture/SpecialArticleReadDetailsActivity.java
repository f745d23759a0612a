/*
 * Shows an article fetched by its id and type, with a like button and a list of recommended
 * articles. start asks the presenter for the article. updateArticleInfo stores it, draws it
 * through CPPCCArticleDetailActivity.showArticle, shows the like count and state, and fills the
 * recommendation list. A like is sent only when an article has loaded, it is not already liked and
 * the login check passes; supportSuccess then marks it liked and adds one to the shown count.
 */
package com.cyrano.somnambulist.ui.activity.prefecture;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.RecommendListInfo;
import com.cyrano.somnambulist.function.bean.ScanArticleDetailsInfoResponse;
import com.cyrano.somnambulist.mvp.contract.prefecture.ScanArticleReadContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.ScanArticleReadPresenter;
import com.cyrano.somnambulist.ui.adapter.prefecture.RecommendListAdapter;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import java.util.List;

/**
 * An article read by its scan code (extras "articleId", "articleType"): the text, a like and the
 * recommended articles. It goes into the history when it loads.
 */
public class SpecialArticleReadDetailsActivity extends BaseActivity implements ScanArticleReadContract.View {

    private ScanArticleReadPresenter mPresenter;
    /**
     * Null until the article loads; the like button does nothing before that.
     */
    private ScanArticleDetailsInfoResponse.Result.ScanArticleInfo mInfo;
    private String articleId;
    private String articleType;
    private ImageView imgLike;
    private TextView tvLikeNum;
    /**
     * True when the server reports the reader already liked the article, or after a like succeeds;
     * it stops a second like request.
     */
    private boolean mSupported;

    @Override
    protected int getResId() {
        return R.layout.activity_article_web_screens;
    }

    @Override
    protected void initData() {
        articleId = getIntent().getStringExtra("articleId");
        articleType = getIntent().getStringExtra("articleType");
        mPresenter = new ScanArticleReadPresenter(this);
    }

    @Override
    protected void initView() {
        ((WebView) findViewById(R.id.wv_article)).getSettings().setJavaScriptEnabled(true);
        ((RecyclerView) findViewById(R.id.rcv_list)).setLayoutManager(new LinearLayoutManager(this));
        imgLike = findViewById(R.id.like_state);
        tvLikeNum = findViewById(R.id.like_num);
    }

    @Override
    public void start() {
        mPresenter.getScanItemArticleInfo(articleId, articleType);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        imgLike.setOnClickListener(v -> {
            // Checked in this order, so judgeLogin is called only for a loaded article that can
            // still be liked.
            if (mInfo != null && !mSupported && AppInfoManager.judgeLogin(getSupportFragmentManager(), this)) {
                mPresenter.doScanArticleSupport(articleId, articleType, articleId, "1");
            }
        });
    }

    @Override
    public void updateArticleInfo(ScanArticleDetailsInfoResponse.Result.ScanArticleInfo info, List<RecommendListInfo> list) {
        // An answer that arrives while the activity is closing is dropped.
        if (isFinishing()) {
            return;
        }
        mInfo = info;
        // Any non-zero is_support counts as liked, the same test that picks the icon below.
        mSupported = info.getIs_support() != 0;
        ((TextView) findViewById(R.id.tv_title)).setText(info.getPaper_name());
        CPPCCArticleDetailActivity.showArticle(this, info.getTitle(), info.getIntrotitle(), info.getVicetitle(),
                info.getAuthor(), info.getAdd_time(), info.getContent());
        findViewById(R.id.layout_like).setVisibility(View.VISIBLE);
        tvLikeNum.setText(info.getSupport_count());
        imgLike.setImageResource(info.getIs_support() == 0 ? R.drawable.ph_icon : R.mipmap.article_bottom_like_icon_pres);
        ((RecyclerView) findViewById(R.id.rcv_list)).setAdapter(new RecommendListAdapter(this, list));
    }

    @Override
    public void supportFailed(boolean result, String errorMsg) {
        ToastStaticUtils.showShortMessage(result ? "点赞失败，请稍后再试~" : errorMsg);
    }

    @Override
    public void supportSuccess() {
        mSupported = true;
        imgLike.setImageResource(R.mipmap.article_bottom_like_icon_pres);
        // The count is read back from the view; text that is not a number counts as 0, so the view
        // then shows 1. Example: "12" becomes "13".
        int count = 0;
        try {
            count = Integer.parseInt(String.valueOf(tvLikeNum.getText()));
        } catch (NumberFormatException e) {
            // no count shown yet
        }
        tvLikeNum.setText(String.valueOf(count + 1));
    }

    @Override
    public void loadMoreComplete() {
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
}
