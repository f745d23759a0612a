/*
 * Shows the about screen. start fills the name-and-version line, the contact texts and the icon
 * from AppInfoManager's company info. The close row finishes the activity, and the user agreement
 * text opens PersonUserAgreementActivity through a bound click handler.
 */
package com.cyrano.somnambulist.ui.activity.person_reserve;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.AppCompanyInfo;
import com.cyrano.somnambulist.ui.activity.person.PersonUserAgreementActivity;
import com.cyrano.somnambulist.utils.ImageLoadUtil;

/**
 * 关于我们
 */
public class PersonInRegardToActivity extends BaseActivity {

    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.appName_version)
    TextView mAppNameVersion;
    @BindView(R.id.mobile)
    TextView mMobile;
    @BindView(R.id.user_agreement)
    TextView mUserAgreement;
    @BindView(R.id.inregardtoClose)
    LinearLayout inregardtoClose;
    @BindView(R.id.website)
    TextView mWebsite;
    @BindView(R.id.weibo)
    TextView mWeibo;
    @BindView(R.id.wechat)
    TextView mWechat;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        //返回上一级
        inregardtoClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getResId() {
        return R.layout.activity_person_in_regard_to;
    }

    /**
     * The version line is built as name, a space, V, then the version. For example, app name
     * Reader with version 2.1 gives Reader V2.1. Every field comes from the single AppCompanyInfo
     * fetched here, which is used without a null check, so getAppCompanyInfo must return an object
     * at this point.
     */
    @Override
    public void start() {
        AppCompanyInfo appCompanyInfo = AppInfoManager.getAppCompanyInfo();
        mAppNameVersion.setText(String.format("%s V%s", appCompanyInfo.getApp_name(), appCompanyInfo.getVersion_num()));
        mMobile.setText(appCompanyInfo.getMobile());
        mWebsite.setText(appCompanyInfo.getWebsite());
        mWeibo.setText(appCompanyInfo.getWeibo());
        mWechat.setText(appCompanyInfo.getWeChat());
        ImageLoadUtil.loadJustUrl(appCompanyInfo.getIcon(),mIcon);
    }

    /**
     * Runs when the user agreement text is tapped. It is wired to that view through the binding,
     * not through a listener set in initListener.
     */
    @OnClick(R.id.user_agreement)
    public void onViewClicked() {
        startActivity(new Intent(this, PersonUserAgreementActivity.class));
    }
}
