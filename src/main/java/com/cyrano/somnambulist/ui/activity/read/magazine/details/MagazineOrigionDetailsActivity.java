/*
 * Screen that shows the "title" intent extra and hosts a MagazineOrigionDetailsFragment in
 * R.id.fragment, telling its caller whether that fragment changed download state. The hardware
 * back key, the support back press and the back image all go through back(). back() reads the
 * fragment's mDownloadStateModify flag, sets RESULT_OK when it is set and RESULT_CANCELED
 * otherwise, then finishes.
 */
package com.cyrano.somnambulist.ui.activity.read.magazine.details;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.ui.fragment.read.magazine.details.MagazineOrigionDetailsFragment;
import com.cyrano.somnambulist.utils.StringUtils;

public class MagazineOrigionDetailsActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;

    public MagazineOrigionDetailsActivity() {
    }

    @Override
    protected int getResId() {
        return R.layout.activity_magazine_origion_details;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        tvTitle.setText(StringUtils.securityStr(getIntent().getStringExtra("title")));
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void start() {
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so that back() sets the result instead of the default
        // handling; every other key goes to super.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        back();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        back();
    }

    // Reports whether the fragment changed any download state, then closes.
    private void back() {
        // The result is set and the screen finished only when R.id.fragment holds a
        // MagazineOrigionDetailsFragment; with any other fragment or none, back() does nothing.
        if (null != getSupportFragmentManager().findFragmentById(R.id.fragment) && getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof MagazineOrigionDetailsFragment) {

            if (((MagazineOrigionDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment)).mDownloadStateModify) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        }
    }
}
