/*
 * Fills in the two hooks of PostFormActivity for a suggestion: the form's title resource and the
 * send step, which hands the title, text and picture files to the presenter. The presenter answers
 * through sendResult and showProgress, and both are passed straight on to the form's onSent and
 * showSending.
 */
package com.cyrano.somnambulist.ui.activity.prefecture;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.mvp.contract.prefecture.AddSuggestContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.AddSuggestPresenter;

import java.io.File;
import java.util.List;

/**
 * 我要建议: a suggestion with its pictures, sent through AddSuggestPresenter.
 */
public class AddSuggestActivity extends PostFormActivity implements AddSuggestContract.View {

    private AddSuggestPresenter mPresenter;

    @Override
    protected void initData() {
        mPresenter = new AddSuggestPresenter(this);
    }

    @Override
    protected int getTitleRes() {
        return R.string.suggest_add;
    }

    @Override
    protected void send(String title, String content, List<File> pictures) {
        mPresenter.sendSuggest(title, content, pictures);
    }

    @Override
    public void sendResult(boolean result, String errorMsg) {
        // A true result closes the form; a false one shows errorMsg and keeps the form open.
        onSent(result, errorMsg);
    }

    @Override
    public void showProgress(Boolean isShow) {
        showSending(isShow);
    }
}
