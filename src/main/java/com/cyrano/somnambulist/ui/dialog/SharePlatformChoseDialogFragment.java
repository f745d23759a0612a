/*
 * Builds up to two grids: share targets from SHARE_TEXTS, and reading settings whose labels are
 * chosen from the stored read mode and indentation when initView runs. Each tap dismisses first,
 * then passes the matching value to the listener set for it; a listener left unset is skipped.
 * setShowShare and setShowSet only hide a grid, since both grids are filled either way. Both must
 * be called before the view is built.
 */
package com.cyrano.somnambulist.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseDialogFragment;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.ArticleBean;
import com.cyrano.somnambulist.ui.adapter.newspaper.ArticleSettingsAdapter;
import com.cyrano.somnambulist.ui.adapter.newspaper.ArticleShareAdapter;
import com.cyrano.somnambulist.utils.UmShareUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom sheet of an article's share targets (微信, 朋友圈, QQ, QQ空间, 微博) and, when setShowSet
 * is on, its reading settings: 字号设置, the read mode to switch to (日间模式 1 or 夜间模式 5) and the
 * paragraph style to switch to (首行对齐 1 or 首行缩进 2), from the stored settings. A tap tells the
 * listener and closes the sheet.
 */
public class SharePlatformChoseDialogFragment extends BaseDialogFragment {

    /**
     * A position in this array is the position passed to the share click, which indexes
     * SHARE_PLATFORMS. The two arrays must therefore keep the same order and length.
     */
    private static final String[] SHARE_TEXTS = {"微信", "朋友圈", "QQ", "QQ空间", "微博"};
    private static final String[] SHARE_PLATFORMS = {UmShareUtil.SHARE_WEIXIN, UmShareUtil.SHARE_WEIXIN_CIRCLE,
            UmShareUtil.SHARE_QQ, UmShareUtil.SHARE_QZONE, UmShareUtil.SHARE_WEIBO};

    private PlatformChoseListener mPlatformChoseListener;
    private TextSizeClickListener mTextSizeClickListener;
    private ReadModelClickListener mReadModelClickListener;
    private AlignWayClickListener mAlignWayClickListener;
    /**
     * Both default to true, so a caller that sets neither gets both grids.
     */
    private boolean mShowSet = true;
    private boolean mShowShare = true;

    public static SharePlatformChoseDialogFragment newInstance() {
        return new SharePlatformChoseDialogFragment();
    }

    public SharePlatformChoseDialogFragment setPlatformChoseListener(PlatformChoseListener listener) {
        mPlatformChoseListener = listener;
        return this;
    }

    public SharePlatformChoseDialogFragment setTextSizeClickListener(TextSizeClickListener listener) {
        mTextSizeClickListener = listener;
        return this;
    }

    public SharePlatformChoseDialogFragment setReadModelClickListener(ReadModelClickListener listener) {
        mReadModelClickListener = listener;
        return this;
    }

    public SharePlatformChoseDialogFragment setAlignWayClickListener(AlignWayClickListener listener) {
        mAlignWayClickListener = listener;
        return this;
    }

    public SharePlatformChoseDialogFragment setShowSet(boolean showSet) {
        mShowSet = showSet;
        return this;
    }

    public SharePlatformChoseDialogFragment setShowShare(boolean showShare) {
        mShowShare = showShare;
        return this;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_share_platform_chose;
    }

    @Override
    protected boolean setBottom() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The width fills, and the height is only as tall as the visible grids.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Wraps each label in an ArticleBean as its share text, in the given order; the adapters and
     * the settings switch read it back from there.
     */
    private static List<ArticleBean> beans(String... texts) {
        List<ArticleBean> list = new ArrayList<>();
        for (String text : texts) {
            ArticleBean bean = new ArticleBean();
            bean.setShareText(text);
            list.add(bean);
        }
        return list;
    }

    @Override
    protected void initView(View view) {
        GridView share = view.findViewById(R.id.grid_share);
        // GONE removes the grid from the layout, so hiding it also shrinks the WRAP_CONTENT
        // window.
        share.setVisibility(mShowShare ? View.VISIBLE : View.GONE);
        share.setAdapter(new ArticleShareAdapter(mContext, beans(SHARE_TEXTS)));
        share.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The sheet is dismissed before the listener is called, in both grids.
                dismissAllowingStateLoss();
                if (mPlatformChoseListener != null) mPlatformChoseListener.platformClick(SHARE_PLATFORMS[position]);
            }
        });

        GridView setting = view.findViewById(R.id.grid_setting);
        setting.setVisibility(mShowSet ? View.VISIBLE : View.GONE);
        // A stored read mode of 5 yields 日间模式 and any other value yields 夜间模式. A stored
        // indentation of 2 yields 首行对齐 and any other value yields 首行缩进. The labels are read once,
        // when the view is built.
        final List<ArticleBean> settings = beans("字号设置",
                AppInfoManager.getSettingsSharedPreferences().getBackgroundReadMode() == 5 ? "日间模式" : "夜间模式",
                AppInfoManager.getSettingsSharedPreferences().getIndentation() == 2 ? "首行对齐" : "首行缩进");
        setting.setAdapter(new ArticleSettingsAdapter(mContext, settings));
        setting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                dismissAllowingStateLoss();
                // The switch dispatches on the label, not the position, so the labels here must
                // match the strings passed to beans above exactly.
                switch (settings.get(position).getShareText()) {
                    case "字号设置":
                        if (mTextSizeClickListener != null) mTextSizeClickListener.textSizeSetClick();
                        break;
                    case "日间模式":
                        // 日间模式 only appears when the stored mode is 5, so this asks for mode 1;
                        // 夜间模式 asks for 5.
                        if (mReadModelClickListener != null) mReadModelClickListener.readModelClick(1);
                        break;
                    case "夜间模式":
                        if (mReadModelClickListener != null) mReadModelClickListener.readModelClick(5);
                        break;
                    case "首行对齐":
                        // 首行对齐 appears when the stored indentation is 2, and asks for way 1.
                        if (mAlignWayClickListener != null) mAlignWayClickListener.AlignWayClick(1);
                        break;
                    // Only 首行缩进 reaches the default, since the other three labels have their own
                    // cases; it asks for way 2.
                    default:
                        if (mAlignWayClickListener != null) mAlignWayClickListener.AlignWayClick(2);
                        break;
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    public interface PlatformChoseListener {
        void platformClick(String platform);
    }

    public interface TextSizeClickListener {
        void textSizeSetClick();
    }

    public interface ReadModelClickListener {
        void readModelClick(int model);
    }

    public interface AlignWayClickListener {
        void AlignWayClick(int way);
    }
}
