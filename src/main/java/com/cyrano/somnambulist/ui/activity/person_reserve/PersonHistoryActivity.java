/*
 * Shows the browsing history screen: a ViewPager holds article, magazine and audio history
 * fragments under a tab indicator, and edit/complete buttons switch the current page's fragment
 * into or out of edit mode. Selecting a page records its position and asks that fragment to
 * refresh. A CustomMusicControl created in initView follows audio playback through two EventBus
 * subscribers, which are active only between onStart and onStop, and is closed in onDestroy.
 */
package com.cyrano.somnambulist.ui.activity.person_reserve;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.base.Event;
import com.cyrano.somnambulist.function.bean.MusicControlMessageEvent;
import com.cyrano.somnambulist.function.datepicker.utils.LogUtils;
import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;
import com.cyrano.somnambulist.ui.adapter.person.PersonHistoryFragmentPageAdapter;
import com.cyrano.somnambulist.ui.fragment.person.HistoryArticleFragment;
import com.cyrano.somnambulist.ui.fragment.person.HistoryAudioFragment;
import com.cyrano.somnambulist.ui.fragment.person.HistoryMagazineFragment;
import com.cyrano.somnambulist.utils.EventBusUtils;
import com.cyrano.somnambulist.utils.IndicatorUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 浏览历史
 */
public class PersonHistoryActivity extends BaseActivity implements View.OnClickListener {
    //ui组件
    @BindView(R.id.pHistoryVPager)
    ViewPager mPHistoryVPager;
    @BindView(R.id.pHistoryTopTab)
    MagicIndicator mPHistoryTopTab;
    @BindView(R.id.pHistoryClose)
    LinearLayout mHistoryClose;
    //Tab标签显示列表
    private List<String> mTitles;
    //fragment适配器
    private PersonHistoryFragmentPageAdapter mPersonHistoryFragmentPageAdapter;
    //fragment对象集合
    private List<Fragment> fragmentList;
    //viewpager的指定加载项目
    private int mPHistoryVPagerItmeNum = 0;
    @BindView(R.id.layout_edit)
    LinearLayout layoutEdit;
    @BindView(R.id.layout_complete)
    LinearLayout layoutComplete;

    /**
     * 歌曲播放的
     */
    public CustomMusicControl mMusicControl = null;

    /**
     * Registering here and unregistering in onStop limits both subscribers to the visible period.
     * Because the MusicControlMessageEvent subscriber is sticky, each registration immediately
     * redelivers the last such event, so the control catches up after the user returns to the
     * screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Detaches the play-next listener and closes the music control before the base teardown runs.
     * The null check covers the case where initView never created the control.
     */
    @Override
    protected void onDestroy() {
        if (mMusicControl != null) {
            mMusicControl.clearOnPlayNextClickListener();
            mMusicControl.close();
        }

        super.onDestroy();
    }

    /**
     * Builds the three tab titles in the same order as the fragments added in initView and passes
     * them, with the pager, to the shared navigator adapter. ViewPagerHelper.bind then makes the
     * indicator follow the pager's scrolling and selection.
     */
    @Override
    protected void initData() {
        //导航tab显示的文字内容
        mTitles = new ArrayList<>();
        mTitles.add("文章");
        mTitles.add("期刊");
        mTitles.add("听书");
        //navigator
        final CommonNavigator navigator = new CommonNavigator(this);
        navigator.setScrollPivotX(0.15F);
        navigator.setAdapter(IndicatorUtil.getNewsPaperCommonNavigatorAdapter(mPHistoryVPager, mTitles));
        mPHistoryTopTab.setNavigator(navigator);
        //viewpager加载指示器
        ViewPagerHelper.bind(mPHistoryTopTab, mPHistoryVPager);

    }

    /**
     * The fragments are added at fixed indexes 0 to 2. setEditMode looks them up in this same list
     * by the pager's current item, so the list order must match the adapter's pages and the tab
     * titles.
     */
    @Override
    protected void initView() {
        //定义适配器
        mPersonHistoryFragmentPageAdapter = new PersonHistoryFragmentPageAdapter(getSupportFragmentManager());
        fragmentList = new ArrayList<>();
        fragmentList.add(0, HistoryArticleFragment.newInstance());
        fragmentList.add(1, HistoryMagazineFragment.newInstance());
        fragmentList.add(2, HistoryAudioFragment.newInstance());
        mPersonHistoryFragmentPageAdapter.setList(fragmentList);
        mPHistoryVPager.setAdapter(mPersonHistoryFragmentPageAdapter);
        // There are only three pages, so a limit of 3 keeps all three fragments attached while the
        // user swipes between them.
        mPHistoryVPager.setOffscreenPageLimit(3);
        mPHistoryVPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Stores the selected index and calls onRefresh on that page's fragment, so its
            // history is refreshed each time its tab is selected.
            @Override
            public void onPageSelected(int position) {
                mPHistoryVPagerItmeNum = position;

                try {
                    // The check against getCount means the adapter is never asked for a page it
                    // lacks. Exceptions thrown while refreshing are logged and do not escape the
                    // pager callback.
                    if (mPersonHistoryFragmentPageAdapter != null && position < mPersonHistoryFragmentPageAdapter.getCount() &&
                            mPersonHistoryFragmentPageAdapter.getItem(position) != null) {
                        Fragment mfragment = mPersonHistoryFragmentPageAdapter.getItem(position);
                        if (mfragment instanceof HistoryArticleFragment) {
                            ((HistoryArticleFragment) mfragment).onRefresh();
                        } else if (mfragment instanceof HistoryMagazineFragment) {
                            ((HistoryMagazineFragment) mfragment).onRefresh();
                        } else if (mfragment instanceof HistoryAudioFragment) {
                            ((HistoryAudioFragment) mfragment).onRefresh();
                        }
                    }

                } catch (NullPointerException e) {
                    LogUtils.error(e.getMessage());
                } catch (IllegalStateException e) {
                    LogUtils.error(e.getMessage());
                } catch (OutOfMemoryError e) {
                    LogUtils.error(e.getMessage());
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //歌曲播放的
        mMusicControl = CustomMusicControl.newInstance(this);
    }

    @Override
    protected void initListener() {
        //返回上一级
        mHistoryClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        layoutEdit.setOnClickListener(this);
        layoutComplete.setOnClickListener(this);
    }

    @Override
    protected int getResId() {
        return R.layout.activity_person_history;
    }

    @Override
    public void start() {

    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.pHistoryClose:
                finish();
                break;
            case R.id.layout_edit:
                setEditMode(true);
                break;
            case R.id.layout_complete:
                setEditMode(false);
                break;
        }
    }

    /**
     * Switches the buttons first, then passes the same flag only to the fragment on the current
     * page. For example, on the magazine tab (index 1) only HistoryMagazineFragment changes mode,
     * and the other tabs keep the mode they had.
     */
    private void setEditMode(boolean b) {
        changeView(b);
        Fragment fragment = fragmentList.get(mPHistoryVPager.getCurrentItem());
        if (fragment instanceof HistoryArticleFragment) {
            ((HistoryArticleFragment) fragment).changeEditMode(b);
        }
        if (fragment instanceof HistoryMagazineFragment) {
            ((HistoryMagazineFragment) fragment).changeEditMode(b);
        }
        if (fragment instanceof HistoryAudioFragment) {
            ((HistoryAudioFragment) fragment).changeEditMode(b);
        }
    }

    /**
     * With b true the edit button hides and the complete button shows; with false the reverse.
     * Exactly one of the two is visible at a time.
     */
    public void changeView(boolean b) {
        layoutEdit.setVisibility(b ? View.GONE : View.VISIBLE);
        layoutComplete.setVisibility(b ? View.VISIBLE : View.GONE);
    }


    /**
     * 事件及消息传递
     *
     * @param mEvent
     */
    @Subscribe
    public void onMessageEvent(Event mEvent) {

        // When the audio service connects, the control is updated to the current play state and
        // track name, unless CustomMusicControl reports that the user closed it. Other codes are
        // ignored.
        switch (mEvent.getCode()) {
            case EventBusUtils.AUDIO_SERVICE_CONNECTED:
                if (mMusicControl != null && !CustomMusicControl.isCloseFromUser()) {
                    //控制状态更改情况,并且判断用户是否执行了关闭文件
                    mMusicControl.CustomViewControlStart(mMusicControl.isPlaying());
                    mMusicControl.showAudioPlayName();
                }
                break;
            default:
        }
    }

    /**
     * 音控组件的状态更改及控制
     *
     * @param mEvent
     */
    @Subscribe(sticky = true)
    public void onMessageEvent(MusicControlMessageEvent mEvent) {
        // Ignores null events, and any event that arrives while the music control or its audio
        // control does not yet exist, such as a sticky event delivered before the control is
        // ready.
        if (mEvent == null || mMusicControl == null || mMusicControl.getAudioControl() == null) {
            return;
        }

        // Code 1 refreshes both the play state and the displayed name, code 2 closes the control,
        // and any other code is ignored.
        switch (mEvent.getCode()) {
            //播放或暂停
            case 1:
                //控制状态更改情况
                mMusicControl.CustomViewControlStart(mMusicControl.isPlaying());
                mMusicControl.showAudioPlayName();
                break;
            //关闭音频
            case 2:
                mMusicControl.close();
                break;
            default:
        }
    }
}
