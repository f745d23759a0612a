/*
 * Shows the meeting events screen: a three-page pager of MeetingFragment lists for upcoming, live
 * and finished meetings, a tab strip above it, a banner fragment, and buttons that close the
 * screen or open a history dialog. initData builds the pages in a fixed order. The tab titles in
 * initView and the three indicator images must follow that same order, so index 0, 1 and 2 mean
 * the same list everywhere. Page changes reach showIndicator through the page-change listener,
 * which keeps one indicator image visible. Views come from the @BindView fields, and getResId
 * supplies the layout resource.
 */
package com.cyrano.somnambulist.function.meetings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.meetings.fragment.MeetingBannerFragment;
import com.cyrano.somnambulist.function.meetings.fragment.MeetingFragment;
import com.cyrano.somnambulist.function.meetings.fragment.MeetingsHistoryDialog;
import com.cyrano.somnambulist.ui.adapter.read.ReadBookRackFragmentPageAdapter;
import com.cyrano.somnambulist.utils.CustomViewPager;
import com.cyrano.somnambulist.utils.IndicatorUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 会议活动主页面
 */
public class PrefectureConferenceEventsActivity extends BaseActivity {
    /**
     * Type codes passed to MeetingFragment.getInstance; pages 0, 1 and 2 get 1, 2 and 3 in that
     * order.
     */
    public static final int LIST_TYPE_BEFORE = 1;//会议预告
    public static final int LIST_TYPE_LIVE = 2;//进行中
    public static final int LIST_TYPE_AFTER = 3;//已结束


    @BindView(R.id.Authenticationclose)
    LinearLayout Authenticationclose;
    @BindView(R.id.history)
    LinearLayout history;

    @BindView(R.id.prefecTopTab)
    MagicIndicator prefecTopTab;
    @BindView(R.id.Indicatorimg1)
    ImageView mIndicatorimg1;
    @BindView(R.id.Indicatorimg2)
    ImageView mIndicatorimg2;
    @BindView(R.id.Indicatorimg3)
    ImageView mIndicatorimg3;
    @BindView(R.id.prefectureVPager)
    CustomViewPager prefectureVPager;//viewpager
    ReadBookRackFragmentPageAdapter mReadBookRackFragmentPageAdapter;
    /**
     * Holds the pages in display order, so an index in this list equals both the pager page index
     * and the tab index.
     */
    List<Fragment> FragmentList;//viewpager中加载的Fragment

    @Override
    protected void initData() {
        // With three pages there are at most two other pages, so a limit of 3 keeps every page
        // alive while swiping.
        prefectureVPager.setOffscreenPageLimit(3);
        mReadBookRackFragmentPageAdapter = new ReadBookRackFragmentPageAdapter(getSupportFragmentManager());
        FragmentList = new ArrayList<>();
        // This order must match the titles list in initView, or a tab would open the wrong list.
        FragmentList.add(0, MeetingFragment.getInstance(LIST_TYPE_BEFORE));
        FragmentList.add(1,MeetingFragment.getInstance(LIST_TYPE_LIVE));
        FragmentList.add(2,MeetingFragment.getInstance(LIST_TYPE_AFTER));
        mReadBookRackFragmentPageAdapter.setList(FragmentList);
        prefectureVPager.setAdapter(mReadBookRackFragmentPageAdapter);
        // 默认加载的页数
        showIndicator(0);

    }

    /**
     * 选中时候的不同样式
     * @param i
     */
    private void showIndicator(int i) {
        // Hides all three images first so that at most one is visible afterwards; an index outside
        // 0 to 2 leaves all three hidden.
        mIndicatorimg3.setVisibility(View.INVISIBLE);
        mIndicatorimg2.setVisibility(View.INVISIBLE);
        mIndicatorimg1.setVisibility(View.INVISIBLE);
        switch (i) {
            case 0:
                mIndicatorimg1.setVisibility(View.VISIBLE);
                break;
            case 1:
                mIndicatorimg2.setVisibility(View.VISIBLE);
                break;
            case 2:
                mIndicatorimg3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Only onPageSelected does work here: it moves the visible indicator image to the selected
     * page. The listener is handed to IndicatorUtil.getEventNavigatorAdapter in initView.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            showIndicator(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };


    @Override
    public void initView() {
        // Titles must stay in the same order as FragmentList so each tab matches its page.
        List<String> titles = new ArrayList<>();
        titles.add("会议预告");
        titles.add("进行中");
        titles.add("已结束");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Sets the pivot, 0.15 of the navigator's width, that the navigator uses when scrolling
        // the selected tab into view.
        commonNavigator.setScrollPivotX(0.15f);
        commonNavigator.setAdapter(IndicatorUtil.getEventNavigatorAdapter(prefectureVPager, titles, mOnPageChangeListener));
        prefecTopTab.setNavigator(commonNavigator);

        // Ties the tab strip to the pager so the strip follows page scrolls and selection.
        ViewPagerHelper.bind(prefecTopTab, prefectureVPager);

        //往轮播图位置添加fragment
        MeetingBannerFragment meetingBannerFragment = new MeetingBannerFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in layout_fragment before adding the banner.
        transaction.replace(R.id.layout_fragment, meetingBannerFragment);
        transaction.commit();
    }

    @Override
    public void start() {

    }

    @Override
    protected void initListener() {
        Authenticationclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //历史记录按钮点击监听
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击查看历史
                MeetingsHistoryDialog meetingsHistoryDialog = new MeetingsHistoryDialog();
                // Each click creates a new dialog and shows it with its class name as the fragment
                // tag.
                meetingsHistoryDialog.show(getSupportFragmentManager(),meetingsHistoryDialog.getClass().getName());
            }
        });

    }

    @Override
    protected int getResId() {
        return R.layout.activity_prefecture_conference_events;
    }


}
