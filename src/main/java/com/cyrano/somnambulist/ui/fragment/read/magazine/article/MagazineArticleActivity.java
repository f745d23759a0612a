/*
 * Runs the magazine article screen: it shows the title taken from the launching intent's "data"
 * extra and hosts a MagazineArticleFragment in the R.id.fragment container. The settings icon
 * hides the fragment's operate bar and opens ArticleSettingsDialogFragment, with this activity as
 * its callback. Choosing fonts in that dialog opens a bottom popup with four text sizes; each
 * choice is saved through SettingsSharedPreferences and the fragment is told to updateView.
 * Leaving the screen, by the back icon or system back, sets RESULT_OK or RESULT_CANCELED from the
 * fragment's mDownloadStateModify flag before finishing.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.article;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrano.downloadlibrary.utils.LogUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.SettingsSharedPreferences;
import com.cyrano.somnambulist.function.bean.MagazineDetailsResult;
import com.cyrano.somnambulist.ui.fragment.read.magazine.dialog.ArticleSettingsDialogFragment;
import com.cyrano.somnambulist.utils.StringUtils;

/**
 * 期刊文章详情
 */

public class MagazineArticleActivity extends BaseActivity
        implements ArticleSettingsDialogFragment.Callback {

    /**
     * Filled in by MagazineArticleActivity_ViewBinding from R.id.tv_title; initView still checks
     * it for null before writing the title.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Holds the font popup most recently built by showTextPopupWindowSetting; each call replaces
     * it, and the close button dismisses whichever popup this field holds when it is clicked.
     */
    private PopupWindow mPopWindow;

    /**
     * These eight fields point into the font popup's layout and are null until
     * showTextPopupWindowSetting has inflated it; selectBtnSettingView and selectTextSetting
     * dereference them, so they may run only after that point.
     */
    private ImageView text_setting_btn_1;
    private ImageView text_setting_btn_2;
    private ImageView text_setting_btn_3;
    private ImageView text_setting_btn_4;
    private TextView textText_btn_1;
    private TextView textText_btn_2;
    private TextView textText_btn_3;
    private TextView textText_btn_4;

    @Override
    protected int getResId() {
        // Besides the ids bound here, the code looks up R.id.fragment in this layout; when that
        // container holds no fragment, back(), selectTextSetting and clickModeSet skip their
        // fragment work.
        return R.layout.activity_magazine_article;
    }

    @Override
    public void start() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {

        // A missing "data" extra leaves the title view unchanged.
        if (getIntent().getParcelableExtra("data") == null) {
            return;
        }
        // Only a MagazineDetailsResult.DataBean is used; any other parcelable under "data" is
        // ignored, so the title stays empty.
        if (getIntent().getParcelableExtra("data") instanceof MagazineDetailsResult.DataBean) {
            if (tvTitle != null) {
                MagazineDetailsResult.DataBean dataBean = getIntent().getParcelableExtra("data");
                tvTitle.setText(StringUtils.securityStr(dataBean.getItem_name()));
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        // The super call runs first, then back() may set a result and finish; if the container
        // holds no MagazineArticleFragment, back() does nothing and only the default back handling
        // applies.
        super.onBackPressedSupport();
        back();
    }

    @OnClick({R.id.img_back, R.id.img_settings})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // The back icon does not call super.onBackPressedSupport, so the result and finish
            // come from back() alone.
            case R.id.img_back://返回
                back();
                break;
            case R.id.img_settings://设置
                showPopupWindowSetting();
                break;
            default:
                break;
        }
    }

    /**
     * 返回
     */
    private void back() {
        // With no fragment in the container, no result is set and this path does not finish the
        // activity.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment) == null) {
            return;
        }
        if (getSupportFragmentManager().findFragmentById(R.id.fragment)
                instanceof MagazineArticleFragment) {
            // A true flag finishes with RESULT_OK and a false flag with RESULT_CANCELED. If the
            // container holds some other fragment type, no result is set and the activity stays
            // open.
            if (((MagazineArticleFragment) getSupportFragmentManager().
                    findFragmentById(R.id.fragment)).mDownloadStateModify) {
                setResult(RESULT_OK);
                finish();
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    /**
     * 显示文章详情设置
     */
    @SuppressLint("WrongConstant")
    private void showPopupWindowSetting() {
        try {
            // The article fragment's operate bar is hidden, via showHideOperateView(false), before
            // the settings dialog appears.
            if (getSupportFragmentManager().findFragmentById(R.id.fragment) != null) {
                if (getSupportFragmentManager().findFragmentById(R.id.fragment)
                        instanceof MagazineArticleFragment) {
                    ((MagazineArticleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment)).showHideOperateView(false);
                }
            }
            ArticleSettingsDialogFragment fragment = ArticleSettingsDialogFragment.newInstance();
            // This activity implements the dialog's Callback, and its clickFontSet and
            // clickModeSet methods carry the user's choice back here.
            fragment.setCallback(this);
            fragment.show(getSupportFragmentManager(), ArticleSettingsDialogFragment.class.getSimpleName());
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 显示字体设置弹窗
     */
    @SuppressLint("WrongConstant")
    private void showTextPopupWindowSetting() {
        try {

            // The window is dimmed before the popup appears, and the OnDismissListener set below
            // undoes this, so every way of closing the popup restores full brightness.
            showPopWindowBackground(true);
            // The view is inflated with a null parent because its only host is the PopupWindow
            // built below.
            View view = LayoutInflater.from(MagazineArticleActivity.this)
                    .inflate(R.layout.layout_article_details_bottom_text_setting, null);
            //关闭按钮
            LinearLayout share_closebtn = view.findViewById(R.id.share_closebtn);
            share_closebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dismiss call fires the OnDismissListener, which returns the window alpha
                    // to 1.
                    mPopWindow.dismiss();
                }
            });

            RelativeLayout text_setting_layout_1 = view.findViewById(R.id.text_setting_layout_1);
            RelativeLayout text_setting_layout_2 = view.findViewById(R.id.text_setting_layout_2);
            RelativeLayout text_setting_layout_3 = view.findViewById(R.id.text_setting_layout_3);
            RelativeLayout text_setting_layout_4 = view.findViewById(R.id.text_setting_layout_4);

            // These fields must be assigned before selectTextSetting runs on the line below,
            // because it changes their visibility.
            text_setting_btn_1 = view.findViewById(R.id.text_setting_btn_1);
            text_setting_btn_2 = view.findViewById(R.id.text_setting_btn_2);
            text_setting_btn_3 = view.findViewById(R.id.text_setting_btn_3);
            text_setting_btn_4 = view.findViewById(R.id.text_setting_btn_4);
            textText_btn_1 = view.findViewById(R.id.textText_btn_1);
            textText_btn_2 = view.findViewById(R.id.textText_btn_2);
            textText_btn_3 = view.findViewById(R.id.textText_btn_3);
            textText_btn_4 = view.findViewById(R.id.textText_btn_4);
            // Preselects the stored size. selectTextSetting also saves that value again and
            // refreshes the fragment: a stored 3 shows only the third icon and label, saves 3 and
            // calls updateView. A stored value outside 1–4 leaves every marker hidden.
            selectTextSetting(AppInfoManager.getSettingsSharedPreferences().getTextSize());
            // Each of the four rows maps to a fixed size from 1 to 4; tapping a row saves it at
            // once, while the popup stays open.
            text_setting_layout_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectTextSetting(1);
                }
            });

            text_setting_layout_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectTextSetting(2);
                }
            });
            text_setting_layout_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectTextSetting(3);
                }
            });
            text_setting_layout_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectTextSetting(4);
                }
            });

            // The popup spans the full width, and its height wraps the content. With focusable set
            // to true and outside touch enabled, a touch outside the popup dismisses it.
            mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);//参数为1.View 2.宽 3.高
            mPopWindow.setBackgroundDrawable(new PaintDrawable());
            //其他的一些属性或者监听事件
            mPopWindow.setFocusable(true);
            mPopWindow.setAnimationStyle(R.style.Popupwindow);//设置PopupWindow弹出窗体的动画效果
            mPopWindow.setOutsideTouchable(true);
            mPopWindow.setContentView(view);//设置PopupWindow显示的内容
            // This transparent ColorDrawable replaces the PaintDrawable set a few lines above;
            // only the last background set is used.
            mPopWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(MagazineArticleActivity.this, android.R.color.transparent)));
            mPopWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
            // Each setSoftInputMode call replaces the one before it, so SOFT_INPUT_ADJUST_RESIZE
            // is the mode in effect.
            mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                @SuppressLint("NewApi")
                public void onDismiss() {
                    // This listener restores the window alpha however the popup closes: by the
                    // close button, by a touch outside it, or by system back.
                    showPopWindowBackground(false);
                }
            });
            // The popup is placed at the bottom of the screen, centred horizontally, with no x or
            // y offset.
            mPopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//第一个参数为PopupWindow的父控件 2,3属性设置PopupWindow的弹出位置
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }

    }

    /**
     * An alpha of 0.4 dims the whole activity window while the font popup is open; an alpha of 1
     * restores it. FLAG_DIM_BEHIND is added in both cases, and the attributes are written back
     * with setAttributes so the change takes effect.
     */
    private void showPopWindowBackground(boolean isShowDarkBg) {
        try {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = (isShowDarkBg ? 0.4f : 1f); //0.0-1.0
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Resets all four size markers, the icons and the labels, before one is shown again. INVISIBLE
     * keeps their layout space, so the rows do not shift when the selection changes.
     */
    private void selectBtnSettingView() {
        text_setting_btn_1.setVisibility(View.INVISIBLE);
        text_setting_btn_2.setVisibility(View.INVISIBLE);
        text_setting_btn_3.setVisibility(View.INVISIBLE);
        text_setting_btn_4.setVisibility(View.INVISIBLE);

        textText_btn_1.setVisibility(View.INVISIBLE);
        textText_btn_2.setVisibility(View.INVISIBLE);
        textText_btn_3.setVisibility(View.INVISIBLE);
        textText_btn_4.setVisibility(View.INVISIBLE);
    }

    /**
     * A size of 1 to 4 shows that row's icon and label and saves the value. Any other value leaves
     * every marker hidden and saves nothing, yet the fragment is still refreshed below.
     */
    private void selectTextSetting(int textSize) {
        selectBtnSettingView();
        SettingsSharedPreferences settingsSharedPreferences = AppInfoManager.getSettingsSharedPreferences();
        switch (textSize) {
            case 1:
                text_setting_btn_1.setVisibility(View.VISIBLE);
                textText_btn_1.setVisibility(View.VISIBLE);
                settingsSharedPreferences.saveTextSize(1);
                break;
            case 2:
                text_setting_btn_2.setVisibility(View.VISIBLE);
                textText_btn_2.setVisibility(View.VISIBLE);
                settingsSharedPreferences.saveTextSize(2);
                break;
            case 3:
                text_setting_btn_3.setVisibility(View.VISIBLE);
                textText_btn_3.setVisibility(View.VISIBLE);
                settingsSharedPreferences.saveTextSize(3);
                break;
            case 4:
                text_setting_btn_4.setVisibility(View.VISIBLE);
                textText_btn_4.setVisibility(View.VISIBLE);
                settingsSharedPreferences.saveTextSize(4);
                break;
            default:
                break;
        }

        // The article fragment re-renders through updateView, so the new size applies while the
        // popup is still open.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment) == null) {
            return;
        }
        if (getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof MagazineArticleFragment) {
            ((MagazineArticleFragment) getSupportFragmentManager().
                    findFragmentById(R.id.fragment)).
                    updateView();
        }

    }

    /**
     * The dialog's font choice leads straight to the bottom text-size popup.
     */
    @Override
    public void clickFontSet() {
        showTextPopupWindowSetting();
    }

    /**
     * This callback only refreshes the article fragment through updateView; it stores nothing, and
     * it does nothing if the container holds no MagazineArticleFragment.
     */
    @Override
    public void clickModeSet() {
        if (getSupportFragmentManager().findFragmentById(R.id.fragment) == null) {
            return;
        }
        if (getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof MagazineArticleFragment) {
            ((MagazineArticleFragment) getSupportFragmentManager().
                    findFragmentById(R.id.fragment)).
                    updateView();
        }
    }
}
