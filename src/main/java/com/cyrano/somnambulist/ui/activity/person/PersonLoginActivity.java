/*
 * Title-bar screen whose only action is closing itself. initView colors the divider and the title
 * and shows the activity's title. The back image and the system back action both call finish.
 */
package com.cyrano.somnambulist.ui.activity.person;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;

public class PersonLoginActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view1)
    View view1;
    @Override
    protected int getResId() {
        return R.layout.activity_person_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void start() {

    }
    @Override
    public void onBackPressedSupport() {

        // finish runs after the base back handling, so this screen ends on back whatever that
        // handling does.
        super. onBackPressedSupport();
        finish();
    }
    @Override
    protected void initView() {
        // Colors are parsed from hex strings at runtime. Color.parseColor throws
        // IllegalArgumentException on a malformed string.
        view1.setBackgroundColor(Color.parseColor("#f5f5f5"));
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setText(getTitle());
    }

    @Override
    protected void initListener() {

    }


    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
