/*
 * Screen shell for a magazine list that shows the "title" intent extra as its heading and finishes
 * on the back image or on a back press.
 */
package com.cyrano.somnambulist.ui.activity.read.magazine.list;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;

public class MagazineListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public MagazineListActivity() {
    }

    @Override
    protected int getResId() {
        return R.layout.activity_magazine_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        tvTitle.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void start() {
    }

    /**
     * The binding passes in the clicked view, but it is not used here.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        finish();
    }
}
