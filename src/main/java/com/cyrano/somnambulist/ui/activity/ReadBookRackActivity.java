/*
 * Shows a bookshelf of three pages (newspapers, periodicals and audiobooks) in a pager with a tab
 * indicator, plus an edit mode for selecting and deleting items on the current page. Entering and
 * leaving edit mode is signalled to the current page's fragment by local broadcasts whose actions
 * end in 1 (sent by openEdit) or 2 (sent by finishEdit and on page change). Select-all and delete
 * are forwarded by direct calls on the same fragment. A bottom popup, built once and then reused,
 * holds the delete button whose label shows mDeleteNumber, and setDeleteNumber updates that count
 * from outside.
 */
package com.cyrano.somnambulist.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.ui.adapter.read.ReadBookRackFragmentPageAdapter;
import com.cyrano.somnambulist.ui.fragment.read.BookRackNewsPaperFragment;
import com.cyrano.somnambulist.ui.fragment.read.BookRackPeriodIcalFragment;
import com.cyrano.somnambulist.ui.fragment.read.BookRackVoiceBookFragment;
import com.cyrano.somnambulist.utils.IndicatorUtil;
import com.cyrano.somnambulist.utils.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 我的书架  显示报纸、期刊、听书
 */
public class ReadBookRackActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    //topTab
    @BindView(R.id.readBookTopTab)
    MagicIndicator mReadBookTopTab;
    //vPager
    @BindView(R.id.rBookRackVPager)
    ViewPagerSlide mRBookRackVPager;
    //编辑
    @BindView(R.id.readRedactLinear)
    LinearLayout mReadRedactLinear;
    //完成
    @BindView(R.id.readAccomplishLinear)
    LinearLayout mReadAccomplishLinear;
    //关闭
    @BindView(R.id.readBookRackclose)
    LinearLayout mReadBookRackClose;
    //fragment集
    private List<Fragment> mFragmentList;
    //titles集
    private List<String> mTitles;
    //adapter
    private ReadBookRackFragmentPageAdapter mReadBookRackFragmentPageAdapter;
    //当前选中的选项卡位置
    private int mViewPagerItemNum = 0;

    /**
     * Obtained lazily by the first broadcast and reused after that; cleared in onDestroy.
     */
    private LocalBroadcastManager localBroadcastManager;

    //弹窗
    private PopupWindow mPopWindow;
    /**
     * Count shown on the delete button. It is reset to 0 on page change, on finishing edit and
     * after each delete, and is clamped to 0 if set negative.
     */
    public int mDeleteNumber = 0;//底部选中需要删除的数量
    private TextView mTvOneKey;//全选
    private TextView mDeleteTextBtn;//删除按钮

    /**
     * Titles and fragments are added in the same order, so indexes 0, 1 and 2 mean the same page
     * in the tabs, the pager and mViewPagerItemNum.
     */
    @Override
    protected void initData() {
        mTitles = new ArrayList<>();
        mTitles.add("报纸");
        mTitles.add("期刊");
        mTitles.add("听书");
        mFragmentList = new ArrayList<>();
        //添加fragment
        mFragmentList.add(0, BookRackNewsPaperFragment.newInstance());
        mFragmentList.add(1, BookRackPeriodIcalFragment.newInstance());
        mFragmentList.add(2, BookRackVoiceBookFragment.newInstance());
    }

    @Override
    protected void initView() {
        mReadBookRackFragmentPageAdapter = new ReadBookRackFragmentPageAdapter(getSupportFragmentManager());
        mReadBookRackFragmentPageAdapter.setList(mFragmentList);
        // Swiping starts enabled. openEdit turns it off so the page cannot change during edit
        // mode, and finishEdit and onPageSelected turn it back on.
        mRBookRackVPager.setSlide(true);
        mRBookRackVPager.setAdapter(mReadBookRackFragmentPageAdapter);
        // A limit of 3 covers every other page from any of the three positions, so all three
        // fragments stay alive while the user switches tabs.
        mRBookRackVPager.setOffscreenPageLimit(3);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.15F);
        commonNavigator.setAdapter(IndicatorUtil.getNewsPaperCommonNavigatorAdapter(mRBookRackVPager, mTitles));
        mReadBookTopTab.setNavigator(commonNavigator);
        // Links the indicator and the pager so that tab taps and swipes stay in step.
        ViewPagerHelper.bind(mReadBookTopTab, mRBookRackVPager);
    }

    @Override
    protected void initListener() {
        mRBookRackVPager.addOnPageChangeListener(this);//页面切换
        mReadBookRackClose.setOnClickListener(this);
        mReadRedactLinear.setOnClickListener(this);
        mReadAccomplishLinear.setOnClickListener(this);
    }

    /**
     * 弹出窗体
     */
    @SuppressLint("WrongConstant")
    private void showDeleteBar() {
        // The popup is built only on the first call and reused afterwards; later calls just
        // refresh the count and show it again.
        if (this.mPopWindow == null) {
            View popView = LayoutInflater.from(this).inflate(R.layout.layout_book_rack_bottom_select, null);
            mTvOneKey = popView.findViewById(R.id.tv_onekey);
            mTvOneKey.setOnClickListener(this);
            mDeleteTextBtn = popView.findViewById(R.id.tv_delete);
            mDeleteTextBtn.setOnClickListener(this);
            // Must run after mDeleteTextBtn is assigned above, because showDeleteNumber writes
            // into that view.
            showDeleteNumber();
            // Later setters override earlier ones. The window ends up not focusable despite the
            // constructor's true, with a null background and with SOFT_INPUT_ADJUST_RESIZE as its
            // input mode.
            this.mPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            this.mPopWindow.setBackgroundDrawable(new PaintDrawable());
            this.mPopWindow.setFocusable(false);
            this.mPopWindow.setAnimationStyle(R.style.Popupwindow);
            this.mPopWindow.setOutsideTouchable(false);
            this.mPopWindow.setContentView(popView);
            this.mPopWindow.setBackgroundDrawable(null);
            this.mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            this.mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            this.mPopWindow.showAtLocation(mRBookRackVPager, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            showDeleteNumber();
            this.mPopWindow.showAtLocation(mRBookRackVPager, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        // The listener is set again on each show, replacing the previous one. Whenever the popup
        // hides, for any reason, the select-all button goes back to its unselected label.
        if (this.mPopWindow != null) {
            this.mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {//隐藏之后
                    if (mTvOneKey != null) {
                        mTvOneKey.setText(R.string.all_choose);
                        mTvOneKey.setSelected(false);
                    }
                }
            });
        }
    }

    /**
     * 删除的个数
     */
    public void showDeleteNumber() {
        // Needs mDeleteTextBtn, which exists only after showDeleteBar has built the popup. A
        // negative count is reset to 0 before display, so setDeleteNumber(-2) shows 0.
        if (mDeleteNumber >= 0) {
            mDeleteTextBtn.setText(String.format(getString(R.string.delete_total), mDeleteNumber));
        } else {
            mDeleteNumber = 0;
            mDeleteTextBtn.setText(String.format(getString(R.string.delete_total), mDeleteNumber));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any page change leaves edit mode: swiping is turned back on, the Edit button is shown
        // and Done is hidden.
        mRBookRackVPager.setSlide(true);
        mReadRedactLinear.setVisibility(View.VISIBLE);
        mReadAccomplishLinear.setVisibility(View.GONE);
        //广播
        Fragment fragment = mReadBookRackFragmentPageAdapter.getItem(mViewPagerItemNum);
        if (fragment != null) {
            Intent intent = new Intent();
            if (fragment instanceof BookRackNewsPaperFragment) {
                intent.setAction("com.cyrano.bookRack.newspaper2");
            }
            if (fragment instanceof BookRackPeriodIcalFragment) {
                intent.setAction("com.cyrano.bookRack.PeriodIcal2");
            }
            if (fragment instanceof BookRackVoiceBookFragment) {
                intent.setAction("com.cyrano.bookRack.VoiceBook2");
            }
            if (localBroadcastManager == null) {
                localBroadcastManager = LocalBroadcastManager.getInstance(this);
            }
            localBroadcastManager.sendBroadcast(intent);
        }
        // Updating the index and zeroing the count must come after the broadcast above. The popup
        // is then hidden, which also resets select-all through its dismiss listener.
        mViewPagerItemNum = position;
        mDeleteNumber = 0;

        //隐藏弹窗
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void start() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.readBookRackclose:
                finish();
                break;
            case R.id.readRedactLinear://编辑
                openEdit();
                break;
            case R.id.readAccomplishLinear://完成
                finishEdit();
                break;
            // Toggles select-all, using the button's own selected state as the current value.
            case R.id.tv_onekey:
                if (mTvOneKey != null) {
                    chooseAll(!mTvOneKey.isSelected());
                }
                break;
            case R.id.tv_delete://删除
                doDelete(false);
                break;
        }
    }

    /**
     * 打开编辑
     */
    private void openEdit() {
        // Entering edit mode swaps the buttons and disables swiping before the fragment is
        // signalled.
        mReadRedactLinear.setVisibility(View.GONE);
        mReadAccomplishLinear.setVisibility(View.VISIBLE);
        //禁用viewpager滚动效果
        mRBookRackVPager.setSlide(false);
        //判断item是否存在
        Fragment fragment = mReadBookRackFragmentPageAdapter.getItem(mViewPagerItemNum);
        if (fragment != null) {
            Intent intent = new Intent();
            if (fragment instanceof BookRackNewsPaperFragment) {
                intent.setAction("com.cyrano.bookRack.newspaper1");
            }
            if (fragment instanceof BookRackPeriodIcalFragment) {
                intent.setAction("com.cyrano.bookRack.PeriodIcal1");
            }
            if (fragment instanceof BookRackVoiceBookFragment) {
                intent.setAction("com.cyrano.bookRack.VoiceBook1");
            }
            if (localBroadcastManager == null) {
                localBroadcastManager = LocalBroadcastManager.getInstance(this);
            }
            localBroadcastManager.sendBroadcast(intent);
            // The enter-edit broadcast is already sent before this check. An empty page (count 0)
            // leaves edit mode again and skips the popup.
            switch (intent.getAction()) {
                case "com.cyrano.bookRack.newspaper1":
                    if (((BookRackNewsPaperFragment) fragment).getCount() == 0) {
                        finishEdit();
                        return;
                    }
                    break;
                case "com.cyrano.bookRack.PeriodIcal1":
                    if (((BookRackPeriodIcalFragment) fragment).getCount() == 0) {
                        finishEdit();
                        return;
                    }
                    break;
                case "com.cyrano.bookRack.VoiceBook1":
                    if (((BookRackVoiceBookFragment) fragment).getCount() == 0) {
                        finishEdit();
                        return;
                    }
                    break;
            }
        }
        // Reached when the page has items. It is also reached when the adapter returns no
        // fragment, in which case no broadcast was sent.
        showDeleteBar();
    }

    /**
     * 完成编辑
     */
    public void finishEdit() {
        // Restores the non-edit state, then signals the current page with its ...2 action.
        // openEdit also calls this when the page is empty.
        mReadRedactLinear.setVisibility(View.VISIBLE);
        mReadAccomplishLinear.setVisibility(View.GONE);
        //恢复viewpager滚动效果
        mRBookRackVPager.setSlide(true);
        mDeleteNumber = 0;
        //隐藏弹窗
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
        //判断item是否存在
        Fragment fragment = mReadBookRackFragmentPageAdapter.getItem(mViewPagerItemNum);
        if (fragment != null) {
            Intent intent = new Intent();
            if (fragment instanceof BookRackNewsPaperFragment) {
                intent.setAction("com.cyrano.bookRack.newspaper2");
            }
            if (fragment instanceof BookRackPeriodIcalFragment) {
                intent.setAction("com.cyrano.bookRack.PeriodIcal2");
            }
            if (fragment instanceof BookRackVoiceBookFragment) {
                intent.setAction("com.cyrano.bookRack.VoiceBook2");
            }
            if (localBroadcastManager == null) {
                localBroadcastManager = LocalBroadcastManager.getInstance(this);
            }
            localBroadcastManager.sendBroadcast(intent);
        }
        // Repeats the select-all reset for the case where the popup was not showing, so its
        // dismiss listener did not run.
        if (mTvOneKey != null) {
            mTvOneKey.setSelected(false);
            mTvOneKey.setText(R.string.all_choose);
        }
    }

    /**
     * 删除
     */
    private void doDelete(boolean isAll) {
        // A plain delete with nothing selected does nothing; with isAll true it goes ahead even
        // when the count is 0.
        if (!isAll) { //非全选删除
            if (mDeleteNumber == 0) {//为0 不发送删除
                return;
            }
        }
        // The count and its label are reset before the fragment deletes, so the button reads 0
        // afterwards.
        mDeleteNumber = 0;
        showDeleteNumber();
        //判断item是否存在
        if (mReadBookRackFragmentPageAdapter != null && mReadBookRackFragmentPageAdapter.getItem(mViewPagerItemNum) != null) {
            Fragment fragment = mReadBookRackFragmentPageAdapter.getItem(mViewPagerItemNum);
            if (fragment instanceof BookRackNewsPaperFragment) {
                ((BookRackNewsPaperFragment) fragment).doDelete(isAll);
            }
            if (fragment instanceof BookRackPeriodIcalFragment) {
                ((BookRackPeriodIcalFragment) fragment).doDelete(isAll);
            }
            if (fragment instanceof BookRackVoiceBookFragment) {
                ((BookRackVoiceBookFragment) fragment).doDelete(isAll);
            }
        }
        //重置全选按钮
        if (mTvOneKey != null) {
            mTvOneKey.setSelected(false);
            mTvOneKey.setText(R.string.all_choose);
        }
    }

    /**
     * 全选
     */
    private void chooseAll(boolean flag) {
        //判断item是否存在
        if (mReadBookRackFragmentPageAdapter != null && mReadBookRackFragmentPageAdapter.getItem(mViewPagerItemNum) != null) {
            // Forwards the flag to whichever of the three fragment types is current.
            Fragment fragment = mReadBookRackFragmentPageAdapter.getItem(mViewPagerItemNum);
            if (fragment instanceof BookRackNewsPaperFragment) {
                ((BookRackNewsPaperFragment) fragment).chooseAll(flag);
            }
            if (fragment instanceof BookRackPeriodIcalFragment) {
                ((BookRackPeriodIcalFragment) fragment).chooseAll(flag);
            }
            if (fragment instanceof BookRackVoiceBookFragment) {
                ((BookRackVoiceBookFragment) fragment).chooseAll(flag);
            }
        }
        // The button's selected state records the new flag so that the next tap inverts it, and
        // its label switches between select-all and cancel.
        if (mTvOneKey != null) {
            mTvOneKey.setSelected(flag);
            mTvOneKey.setText(flag ? R.string.cancel_all_choose : R.string.all_choose);
        }
    }

    /**
     * 设置删除的个数
     */
    public void setDeleteNumber(int deleteNumber) {
        // Public entry point for updating the count; showDeleteNumber needs the popup to be built
        // already.
        this.mDeleteNumber = deleteNumber;
        showDeleteNumber();
    }

    @Override
    protected void onDestroy() {
        // Dismissing a popup that is still showing detaches its window before the activity goes
        // away.
        super.onDestroy();
        if (localBroadcastManager != null) {
            localBroadcastManager = null;
        }
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
    }

    @Override
    protected int getResId() {
        return R.layout.activity_read_book_rack;
    }
}
