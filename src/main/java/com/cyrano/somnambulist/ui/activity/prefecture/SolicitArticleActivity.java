/*
 * Fills in the two hooks of PostFormActivity for a contribution: the form's title resource and the
 * send step, which hands the title, text and picture files to the presenter. The presenter's
 * answers are passed on to the form's onSent and showSending.
 */
package com.cyrano.somnambulist.ui.activity.prefecture;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.mvp.contract.prefecture.SolicitArticleContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.SolicitArticlePresenter;

import java.io.File;
import java.util.List;

/**
 * 我要投稿: a contribution with its pictures, sent through SolicitArticlePresenter.
 */
public class SolicitArticleActivity extends PostFormActivity implements SolicitArticleContract.View {

    private SolicitArticlePresenter mPresenter;

    @Override
    protected void initData() {
        mPresenter = new SolicitArticlePresenter(this);
    }

    @Override
    protected int getTitleRes() {
        return R.string.solicit_add;
    }

    @Override
    protected void send(String title, String content, List<File> pictures) {
        mPresenter.sendArticleToService(title, content, pictures);
    }

    @Override
    public void sendArticleResult(boolean result, boolean isDraft, String errorMsg) {
        // A true result closes the form; otherwise errorMsg is shown and the form stays open.
        onSent(result, errorMsg);
    }

    @Override
    public void showProgress(Boolean isShow) {
        showSending(isShow);
    }
}
