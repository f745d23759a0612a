package com.cyrano.somnambulist.ui.activity.prefecture.shop;

import android.widget.TextView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.ui.fragment.person.PersonEditAddressFragment;
import com.cyrano.somnambulist.ui.fragment.prefecture.shop.EditAddressFragment;

/**
 * 收货地址: hosts EditAddressFragment, which reads the address to change from extra "data" and
 * returns the saved one with RESULT_OK; with extra PERSON true, the profile's PersonEditAddressFragment
 * (extra "address", RESULT_OK when saved).
 */
public class EditAddressActivity extends BaseActivity {

    public static final String PERSON = "person";

    @Override
    protected int getResId() {
        return R.layout.activity_fragment_host_screens;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.edit_address_screens);
        if (getSupportFragmentManager().findFragmentById(R.id.layout_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.layout_container, getIntent().getBooleanExtra(PERSON, false)
                    ? new PersonEditAddressFragment() : new EditAddressFragment()).commitNow();
        }
    }

    @Override
    public void start() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
    }
}
