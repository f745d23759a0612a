/*
 * Lets the reader pick one of four text sizes. ROWS and MARKS are parallel arrays in which index i
 * stands for size i + 1. initView marks the stored size. Each row click then saves its size, moves
 * the mark and reports the size, in that order. The close button dismisses first and only then
 * calls the back listener.
 */
package com.cyrano.somnambulist.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseDialogFragment;
import com.cyrano.somnambulist.function.AppInfoManager;

/**
 * The bottom sheet of the article text size (1 小 to 4 特大), the stored one marked 当前. A pick is
 * stored, then the listener is told; closing goes back through the back listener.
 */
public class FontSizeSettingDialogFragment extends BaseDialogFragment {

    /**
     * Row ids must stay in the same order as MARKS, so that one index means the same size in
     * initView and in markSize.
     */
    private static final int[] ROWS = {R.id.text_setting_layout_1, R.id.text_setting_layout_2,
            R.id.text_setting_layout_3, R.id.text_setting_layout_4};
    private static final int[] MARKS = {R.id.textText_btn_1, R.id.textText_btn_2, R.id.textText_btn_3, R.id.textText_btn_4};

    private TextViewBackClickListener mTextViewBackClickListener;
    private FontSizeChangeListener mFontSizeChangeListener;
    private View mView;

    public static FontSizeSettingDialogFragment newInstance() {
        return new FontSizeSettingDialogFragment();
    }

    public FontSizeSettingDialogFragment setTextViewBackClickListener(TextViewBackClickListener listener) {
        mTextViewBackClickListener = listener;
        return this;
    }

    public FontSizeSettingDialogFragment setFontSizeChangeListener(FontSizeChangeListener listener) {
        mFontSizeChangeListener = listener;
        return this;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_article_details_bottom_text_setting;
    }

    @Override
    protected boolean setBottom() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void initView(View view) {
        // Kept because markSize, called here and from the row clicks, looks up the mark views
        // through it; it must be set before the first markSize call.
        mView = view;
        markSize(AppInfoManager.getSettingsSharedPreferences().getTextSize());
        for (int i = 0; i < ROWS.length; i++) {
            // Copied into a final local so each listener keeps its own size: row 0 gives 1 and row
            // 3 gives 4.
            final int size = i + 1;
            view.findViewById(ROWS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppInfoManager.getSettingsSharedPreferences().saveTextSize(size);
                    markSize(size);
                    if (mFontSizeChangeListener != null) mFontSizeChangeListener.fontSizeChange(size);
                }
            });
        }
        view.findViewById(R.id.share_closebtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (mTextViewBackClickListener != null) mTextViewBackClickListener.textViewBackClick();
            }
        });
    }

    private void markSize(int size) {
        for (int i = 0; i < MARKS.length; i++) {
            // Only the mark whose index plus one equals size is shown; for size 3 that is
            // MARKS[2]. A size outside 1 to 4 hides all four. INVISIBLE rather than GONE keeps
            // each row's space in the layout.
            mView.findViewById(MARKS[i]).setVisibility(i + 1 == size ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public interface TextViewBackClickListener {
        void textViewBackClick();
    }

    public interface FontSizeChangeListener {
        void fontSizeChange(int sizeModel);
    }
}
