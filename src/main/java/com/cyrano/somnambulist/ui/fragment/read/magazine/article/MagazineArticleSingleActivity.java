/*
 * Shows one magazine article by hosting a MagazineArticleSingleFragment built from the launching
 * intent's extras, and owns the CustomMusicControl that plays the fragment's audio. The control is
 * created in initData, handed to the fragment through getMusicControl, and closed in onDestroy.
 * The back image finishes the activity.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.article;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.bean.MagazineArticleListResult;
import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;

/**
 * Hosts MagazineArticleSingleFragment for the article of extra "data" (with "magazineName",
 * "publishTime", "volume"), and the player bar its audio plays in.
 */
public class MagazineArticleSingleActivity extends BaseActivity {

    /**
     * Player bar shared with the hosted fragment; it stays null until initData runs, which is why
     * onDestroy checks it.
     */
    private CustomMusicControl mMusicControl;

    @Override
    protected int getResId() {
        return R.layout.activity_fragment_host_screens;
    }

    @Override
    protected void initData() {
        mMusicControl = CustomMusicControl.newInstance(this);
    }

    @Override
    protected void initView() {
        // May be null if the extra is missing; the fragment then shows a warning toast and creates
        // no presenter.
        MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean article = getIntent().getParcelableExtra("data");
        // The fragment is added only when the container is empty, so a re-created activity whose
        // fragment manager restored the fragment does not stack a second copy. commitNow adds it
        // synchronously.
        if (getSupportFragmentManager().findFragmentById(R.id.layout_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_container, MagazineArticleSingleFragment.newInstance(article,
                            getIntent().getStringExtra("magazineName"), getIntent().getStringExtra("publishTime"),
                            getIntent().getStringExtra("volume")))
                    .commitNow();
        }
    }

    @Override
    public void start() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
    }

    /**
     * Used by the fragment's play button, which casts its host activity to this class to reach the
     * bar.
     */
    public CustomMusicControl getMusicControl() {
        return mMusicControl;
    }

    @Override
    protected void onDestroy() {
        // The control is released before the superclass tears the activity down.
        if (mMusicControl != null) {
            mMusicControl.close();
        }
        super.onDestroy();
    }
}
