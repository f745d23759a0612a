/*
 * Shows the app's name, icon and QR image, all read from AppInfoManager when start runs.
 */
package com.cyrano.somnambulist.ui.activity.person;

import android.widget.ImageView;
import android.widget.TextView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.AppCompanyInfo;
import com.cyrano.somnambulist.utils.ImageLoadUtil;

/**
 * 二维码名片: the app's QR code (qr_img_url of the config) with its name, to be scanned by others.
 */
public class PersonTwoCodeCardActivity extends BaseActivity {

    @Override
    protected int getResId() {
        return R.layout.activity_person_two_code_card;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.two_code_card_screens);
    }

    @Override
    public void start() {
        // Company info and base info are both used without null checks, so AppInfoManager must
        // already hold them when this screen starts.
        AppCompanyInfo company = AppInfoManager.getAppCompanyInfo();
        ((TextView) findViewById(R.id.tv_app_name)).setText(company.getApp_name());
        ImageLoadUtil.loadJustUrl(company.getIcon(), findViewById(R.id.img_app_icon));
        // The icon comes from company info, while the QR image comes from base info, a separate
        // config object.
        ImageLoadUtil.loadJustUrl(AppInfoManager.getAppBaseInfo().getQrImgUrl(), (ImageView) findViewById(R.id.img_qr_code));
    }

    @Override
    protected void initListener() {
        // Back only finishes; nothing is returned to the caller.
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
    }
}
