/*
 * Shows the user agreement by reusing WebViewActivity and supplying only its URL and title.
 */
package com.cyrano.somnambulist.ui.activity.person;

import android.widget.TextView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.ui.activity.details.WebViewActivity;

/**
 * 用户协议: the agreement page named by the app's config (about_userAgreement).
 */
public class PersonUserAgreementActivity extends WebViewActivity {

    @Override
    protected String getUrl() {
        // Comes from company info, so that object must already be loaded when the page is
        // requested.
        return AppInfoManager.getAppCompanyInfo().getUser_agreement();
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.user_agreement_screens);
    }
}
