/*
 * Shows a free-reading screen whose back button closes it and whose get-free button opens
 * OrderDetailActivity. Nothing is loaded; only the two click listeners are wired, in initListener.
 */
package com.cyrano.somnambulist.ui.activity.prefecture;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;

/**
 * description:免费阅读页面
 */
public class FreeReadActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.lay_top)
    RelativeLayout layTop;

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.tv_get_free)
    TextView tvGetFree;

    @Override
    protected int getResId() {
        return R.layout.activity_free_read;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void start() {

    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        tvGetFree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view fall through with no action.
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_get_free:
                clickGet();
                break;
        }
    }

    private void clickGet() {
        Intent intent = new Intent(this,OrderDetailActivity.class);
        // The "type" extra carries a fixed string, so OrderDetailActivity gets the same value on
        // every launch from here.
        intent.putExtra("type","thisIsFreeGetInformation");
        ActivityUtils.startActivity(intent);
    }
}
