/*
 * Screen for a magazine's history list that sets a fixed title. When the fragment in R.id.fragment
 * implements MagazineHistoryContract.View, it builds a MagazineHistoryPresenter from the
 * "magazineId" extra and attaches that fragment, which starts the load. The presenter is detached
 * in onDestroy, and the back image and back press simply finish.
 */
package com.cyrano.somnambulist.ui.activity.read.magazine.history;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;

public class MagazineHistoryActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Stays null when no suitable view fragment was found, hence the null check in onDestroy.
     */
    private MagazineHistoryContract.Presenter mPresenter = null;

    @Override
    protected int getResId() {
        return R.layout.activity_magazine_history;
    }

    @Override
    protected void initData() {

        if (null != getSupportFragmentManager().findFragmentById(R.id.fragment) && getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof MagazineHistoryContract.View) {

            mPresenter = new MagazineHistoryPresenter(getIntent().getStringExtra("magazineId"));
            mPresenter.attachView((MagazineHistoryContract.View) getSupportFragmentManager().findFragmentById(R.id.fragment));
        }
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.history_list);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void start() {
    }

    @Override
    protected void onDestroy() {

        if (null != mPresenter) {
            // Detaching drops the presenter's view reference, so a reply arriving later is not
            // delivered to a destroyed screen.
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        finish();
    }

}
