/*
 * Shows a bottom-anchored reader settings dialog with a font option, a read-mode toggle and a
 * cancel button. initView picks the mode label and icon from the stored background read mode.
 * onViewClicked routes each tap: font notifies the Callback and closes the dialog, while mode
 * flips the stored value through switchMode, then notifies the Callback and leaves the dialog
 * open.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrano.downloadlibrary.utils.LogUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseDialogFragment;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.SettingsSharedPreferences;

public class ArticleSettingsDialogFragment extends BaseDialogFragment {


    @BindView(R.id.img_mode)
    ImageView imgMode;
    @BindView(R.id.tv_mode)
    TextView tvMode;


    /**
     * Stays null until setCallback is called, and every use is null-checked, so the dialog still
     * works without a listener.
     */
    private Callback mCallback = null;

    public static ArticleSettingsDialogFragment newInstance() {
        ArticleSettingsDialogFragment fragment = new ArticleSettingsDialogFragment();
        // An empty Bundle is attached so getArguments() returns a non-null Bundle later.
        fragment.setArguments(new Bundle());

        return fragment;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The window exists by onStart, so the layout is set here: full screen width, with the
        // height following the content.
        if ((getDialog() != null) && (getDialog().getWindow() != null)) {
            getDialog().getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            //设置window背景
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.background_f7f7f7_corner);

        }
    }

    @Override
    protected void initView(View view) {
        final SettingsSharedPreferences settings = AppInfoManager
                .getSettingsSharedPreferences();
        // Only the stored value 1 selects mode_right and its icon; any other value, including the
        // 5 that switchMode writes, shows mode_day.
        if (1 == settings.getBackgroundReadMode()) {
            tvMode.setText(R.string.mode_right);
            imgMode.setImageResource(R.mipmap.article_settings_yjms_icon);
        } else {
            tvMode.setText(R.string.mode_day);
            imgMode.setImageResource(R.mipmap.article_settings_rjms_icon);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_article_settings_dialog;
    }

    @OnClick({R.id.tv_cancel, R.id.view_font, R.id.view_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                try {
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
                break;
            case R.id.view_font:
                if (mCallback != null) {
                    mCallback.clickFontSet();
                }
                // Unlike the mode button, the font button closes the dialog after notifying the
                // callback.
                dismissAllowingStateLoss();
                break;
            case R.id.view_mode:
                // The preference is saved before the callback runs, so clickModeSet sees the new
                // value.
                switchMode();
                if (mCallback != null) {
                    mCallback.clickModeSet();
                }
                break;
        }
    }

    private void switchMode() {
        try {
            final SettingsSharedPreferences settings = AppInfoManager
                    .getSettingsSharedPreferences();
            // A stored 1 becomes 5 and shows mode_day; anything else becomes 1 and shows
            // mode_right, so a value other than 1 or 5 turns into 1 on the first tap.
            if (1 == settings.getBackgroundReadMode()) {
                settings.setBackgroundReadMode(5);
                tvMode.setText(R.string.mode_day);
                imgMode.setImageResource(R.mipmap.article_settings_rjms_icon);
            } else {
                settings.setBackgroundReadMode(1);
                tvMode.setText(R.string.mode_right);
                imgMode.setImageResource(R.mipmap.article_settings_yjms_icon);
            }
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    protected boolean setBottom() {
        return true;
    }

    public interface Callback {
        void clickFontSet();

        void clickModeSet();
    }
}
