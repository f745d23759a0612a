/*
 * Shows a screen whose title comes from the launching intent and whose back button closes it; it
 * hands its layout to the base activity and leaves the data, listener and start hooks empty.
 */
package com.cyrano.somnambulist.ui.activity.read.audio.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;

public class AudioListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getResId() {
        return R.layout.activity_audio_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // 设置标题
        tvTitle.setText(TextUtils.isEmpty(getIntent().getStringExtra("title"))
                ? "重磅推荐" : getIntent().getStringExtra("title"));
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void start() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        finish();
    }

}
