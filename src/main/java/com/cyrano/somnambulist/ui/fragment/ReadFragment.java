/*
 * Hosts the reading tab: a three-page pager (selection, magazine, listen-book) under a
 * MagicIndicator tab strip, a pull-to-refresh layout, a play button that drives the audio control
 * held in MainActivity.cmc, and shortcuts to QR code, search and the bookshelf. Audio state
 * broadcasts arrive through an AudioStatesReceiver registered in initView and unregistered in
 * onDestroyView, and each state is relayed to the play icon animation and to every page. EventBus
 * registration spans onStart to onStop, so sticky MusicControlMessageEvents can open or close the
 * control. Toolbar mode switches and refreshes are sent to pages by fixed index, so the adapter
 * order select, magazine, audio must hold.
 */
package com.cyrano.somnambulist.ui.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.jaeger.library.StatusBarUtil;
import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.PersonSharedPreferences;
import com.cyrano.somnambulist.function.bean.MusicControlMessageEvent;
import com.cyrano.somnambulist.service.AudioStatesChangeListener;
import com.cyrano.somnambulist.service.AudioStatesReceiver;
import com.cyrano.somnambulist.ui.activity.MainActivity;
import com.cyrano.somnambulist.ui.activity.ReadBookRackActivity;
import com.cyrano.somnambulist.ui.activity.details.ArticlQrCodeActivity;
import com.cyrano.somnambulist.ui.activity.person.PersonLoginActivity;
import com.cyrano.somnambulist.ui.activity.search.SearchActivity;
import com.cyrano.somnambulist.ui.fragment.read.ReadContract;
import com.cyrano.somnambulist.ui.fragment.read.audio.ReadAudioFragment;
import com.cyrano.somnambulist.ui.fragment.read.magazine.ReadMagazineFragment;
import com.cyrano.somnambulist.ui.fragment.read.select.ReadSelectFragment;
import com.cyrano.somnambulist.utils.EventBusUtils;
import com.cyrano.somnambulist.utils.FhfxUtil;
import com.cyrano.somnambulist.utils.IndicatorUtil;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;

public class ReadFragment extends BaseFragment implements ReadContract.View, AudioStatesChangeListener,
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in initIndicator during initView and null before that, which is why
     * audioStatesChange checks it before walking the pages.
     */
    private ReadViewPagerAdapter mAdapter = null;

    @BindView(R.id.toolbar)
    View mToolbar;

    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout layoutRefresh;

    @BindView(R.id.indicator)
    MagicIndicator indicator;

    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    @BindView(R.id.tv_title)
    ImageView imgTitle;

    @BindView(R.id.view_bookshelf)
    View viewBookshelf;

    /**
     * Looked up in initView from the fragment's own view. Its background is cast to
     * AnimationDrawable and started or stopped by audioStatesChange and onDestroyView.
     */
    public static ImageView imgPlay;

    /**
     * Audio states broadcast receiver
     */
    private AudioStatesReceiver statesReceiver;

    /**
     * Created in initData, and again lazily in goBookShelf if that runs first; it is only read for
     * the login state.
     */
    private PersonSharedPreferences mPersonSharedPreferences = null;

    /**
     * Arguments are an empty Bundle; nothing in this class reads them back.
     */
    public static ReadFragment newInstance() {

        Bundle args = new Bundle();

        ReadFragment fragment = new ReadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_read;
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart delivers any pending sticky MusicControlMessageEvent right away,
        // so the control can react to events posted while this fragment was stopped.
        EventBusUtils.register(this);
    }


    @Override
    public void onStop() {
        // Unregistering before super.onStop keeps events from reaching onMessageEvent once the
        // fragment is no longer started.
        EventBusUtils.unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The animation is stopped so it does not keep running on the background of a view that is
        // being torn down.
        if (imgPlay != null && imgPlay.getBackground() != null) {
            if (imgPlay.getBackground() instanceof AnimationDrawable) {
                if (((AnimationDrawable) imgPlay.getBackground()).isRunning()) {
                    //停止动画
                    ((AnimationDrawable) imgPlay.getBackground()).stop();
                }
            }
        }

        // initReceiver runs once per view creation, so this unregister pairs with it per view. The
        // listener is cleared first so no late callback reaches this fragment after its views are
        // unbound.
        if (statesReceiver != null) {
            statesReceiver.setAudioStatesChangeListener(null);
            //注销广播
            getActivity().unregisterReceiver(statesReceiver);
        }
    }

    @Override
    protected void initData() {

        // The application context is used, so the preferences object does not hold on to the
        // hosting activity.
        mPersonSharedPreferences = new PersonSharedPreferences(App.getmContext());

    }

    @Override
    protected void initView() {
        // The status bar is made translucent first, and then the toolbar gets a top margin equal
        // to the status bar height so its content does not sit under the bar.
        StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), 0, null);
        BarUtils.addMarginTopEqualStatusBarHeight(mToolbar);
        // initIndicator creates mAdapter before initReceiver registers for broadcasts, so the
        // first audio callback can already find the pages.
        initIndicator();
        initReceiver();
        // getView is only non-null once the view exists, which holds here because initView runs on
        // the created layout.
        imgPlay = getView().findViewById(R.id.img_play);

        layoutRefresh.setColorSchemeColors(getResources().getIntArray(R.array.refresh_style_color));

    }

    @Override
    protected void initListener() {
        viewBookshelf.setOnClickListener(this);
        layoutRefresh.setOnRefreshListener(this);
    }

    private void initReceiver() {
        /**
         * Receiving broadcast on audio status
         */
        statesReceiver = new AudioStatesReceiver();
        statesReceiver.setAudioStatesChangeListener(this);
        getActivity().registerReceiver(statesReceiver, new IntentFilter("com.cyrano.rmzxb.receiverAudioStates"));
    }

    /**
     * The tab strip gets four titles while the adapter holds three pages. The fourth title,
     * bookshelf, has no page of its own; viewBookshelf is sized over it in showIndicatorToolbar
     * and opens the bookshelf activity instead.
     */
    private void initIndicator() {
        // With three pages, a limit of 3 keeps every page attached, so the index-based calls below
        // reach live fragments whichever tab is showing.
        viewPager.setOffscreenPageLimit(3);
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.carefully_select));
        list.add(getString(R.string.magazine));
        list.add(getString(R.string.listen_book));
        list.add(getString(R.string.bookshelf));

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.15f);
        // IndicatorUtil builds the title adapter from the same pager, so tapping a title can move
        // the pager.
        commonNavigator.setAdapter(IndicatorUtil.getNewsPaperCommonNavigatorAdapter(viewPager, list));

        indicator.setNavigator(commonNavigator);
        // Binding keeps the indicator's selection and scroll position in step with pager swipes.
        ViewPagerHelper.bind(indicator, viewPager);

        //适配
        mAdapter = new ReadViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
    }


    /**
     * Shows the tab strip in place of the title image, then tells every page except the current
     * one to switch to indicator mode as well. For example, with current item 1 (magazine), only
     * the select and audio pages are told; the magazine page is skipped.
     */
    public void showIndicatorToolbar() {

        indicator.setVisibility(View.VISIBLE);
        imgTitle.setVisibility(View.GONE);

        // The width is read in a posted runnable because getWidth returns 0 until the indicator
        // has been laid out. For example, an indicator 1080 px wide gives a bookshelf width of 270
        // px.
        indicator.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //书架按钮宽度设为指示器宽度的四分之一
                    ViewGroup.LayoutParams linearParams = viewBookshelf.getLayoutParams();
                    linearParams.width = indicator.getWidth() / 4;
                    viewBookshelf.setLayoutParams(linearParams);
                } catch (NullPointerException e) {
                    LogUtils.e(e.getMessage());
                } catch (IllegalStateException e) {
                    LogUtils.e(e.getMessage());
                } catch (OutOfMemoryError e) {
                    LogUtils.e(e.getMessage());
                }
            }
        });

        if (viewPager != null) {
            // Cases 0 to 2 match the adapter order; any other index changes no page.
            switch (viewPager.getCurrentItem()) {
                case 0:
                    readMagazineShowIndicatorToolbar();
                    readAudioShowIndicatorToolbar();
                    break;
                case 1:
                    readSelectShowIndicatorToolbar();
                    readAudioShowIndicatorToolbar();
                    break;
                case 2:
                    readSelectShowIndicatorToolbar();
                    readMagazineShowIndicatorToolbar();
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * Mirror of showIndicatorToolbar: shows the title image, hides the tab strip and switches the
     * two pages that are not current to text mode. Exceptions from any step are logged and end the
     * switch early.
     */
    public void showTextToolbar() {

        try {
            indicator.setVisibility(View.GONE);
            imgTitle.setVisibility(View.VISIBLE);

            switch (viewPager.getCurrentItem()) {
                case 0:
                    readMagazineShowTextToolbar();
                    readAudioShowTextToolbar();
                    break;
                case 1:
                    readSelectShowTextToolbar();
                    readAudioShowTextToolbar();
                    break;
                case 2:
                    readSelectShowTextToolbar();
                    readMagazineShowTextToolbar();
                    break;
                default:
                    break;
            }
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }


    /**
     * switch fragment
     */
    public void switchFragment(int item) {
        // viewPager is null before binding and after unbind, so a call made outside the view's
        // lifetime does nothing.
        if (viewPager == null) {
            return;
        }
        viewPager.setCurrentItem(item);
    }

    /**
     * Only the play icon needs login, checked by AppInfoManager.judgeLogin. If the control is
     * showing, it is closed. Otherwise a playing track reopens the control with the no-argument
     * start, FhfxUtil.isFromTheBeginning opens it with false, and if neither holds the current
     * page starts its own first item.
     */
    @OnClick({R.id.icon_play, R.id.icon_two_code, R.id.icon_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_play: {
                try {

                    if (AppInfoManager.judgeLogin(getChildFragmentManager(), getActivity())) {
                        if (MainActivity.cmc != null && MainActivity.cmc.getAudioControl() != null) {

                            if (viewPager != null && mAdapter != null) {
                                if (MainActivity.cmc.isShow()) {
                                    if (MainActivity.cmc.isShow()) {
                                        MainActivity.cmc.close();
                                    } else {
                                        MainActivity.cmc.CustomViewControlStart(false);
                                    }
                                } else {
                                    if (MainActivity.cmc.getAudioControl().audioIsPlaying()) {
                                        MainActivity.cmc.CustomViewControlStart();
                                    } else {
                                        if (FhfxUtil.isFromTheBeginning) {
                                            MainActivity.cmc.CustomViewControlStart(false);
                                        } else {
                                            // Index 0 plays the selection's first magazine, 1 the
                                            // magazine page's first magazine, and 2 the
                                            // listen-book page's first audio. Each call is guarded
                                            // by an instanceof check because getItem can return a
                                            // blank Fragment.
                                            switch (viewPager.getCurrentItem()) {
                                                case 0:
                                                    //精选播放
                                                    if (mAdapter.getItem(0) != null && mAdapter.getItem(0) instanceof ReadSelectFragment)
                                                        ((ReadSelectFragment) mAdapter.getItem(0)).playFirstMagazine();
                                                    break;
                                                case 1:
                                                    //杂志播放
                                                    if (mAdapter.getItem(1) != null
                                                            && mAdapter.getItem(1) instanceof ReadMagazineFragment)

                                                        ((ReadMagazineFragment) mAdapter.getItem(1)).playFirstMagazine();

                                                    break;
                                                case 2:
                                                    //听书播放
                                                    if (mAdapter.getItem(2) != null && mAdapter.getItem(2) instanceof ReadAudioFragment)
                                                        ((ReadAudioFragment) mAdapter.getItem(2)).playFirstAudio();
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                } catch (NullPointerException e) {
                    LogUtils.e(e.getMessage());
                } catch (IllegalStateException e) {
                    LogUtils.e(e.getMessage());
                } catch (OutOfMemoryError e) {
                    LogUtils.e(e.getMessage());
                }

                break;
            }
            case R.id.icon_two_code: {
                //open QR Code
                ActivityUtils.startActivity(ArticlQrCodeActivity.class);
                break;
            }
            case R.id.icon_search: {
                //search
                ActivityUtils.startActivity(SearchActivity.class);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Audio status change callback
     *
     * @param states   state
     */
    @Override
    public void audioStatesChange(String states, String... objects) {
        // The receiver can fire before initView has finished or after the views are gone, so the
        // call returns quietly until the icon, adapter and pager all exist.
        if (imgPlay == null || mAdapter == null || viewPager == null) {
            return;
        }
        try {
            AnimationDrawable drawable = (AnimationDrawable) imgPlay.getBackground();
            //音频播放时开始动画，其余状态停止动画
            if (states.equals("playStart")) {
                drawable.start();
            } else {
                drawable.stop();
            }

            for (int i = 0; i < mAdapter.getCount(); i++) {
                Fragment item = mAdapter.getItem(i);
                if (item instanceof ReadSelectFragment)
                    ((ReadSelectFragment) item).audioStatesChange(states);
                else if (item instanceof ReadMagazineFragment)
                    ((ReadMagazineFragment) item).audioStateChange(states);
                else if (item instanceof ReadAudioFragment)
                    ((ReadAudioFragment) item).audioStateChange(states);
            }
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IndexOutOfBoundsException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }

    }


    /**
     * The total length of the callback audio
     */
    @Override
    public void audioTotalTimeChange(int audioTotalTime) {

    }

    /**
     * Callback audio playback progressbar
     *
     * @param playPosition Audio playback location
     */
    @Override
    public void audioPlayChapterPosition(int playPosition) {

    }

    /**
     * Callback audio playback name
     */
    @Override
    public void audioPlayName(String audioName) {

    }


    @Override
    public void onClick(View v) {
        // Only the bookshelf view is registered with this listener, in initListener; the icon
        // clicks go through onViewClicked instead.
        switch (v.getId()) {
            case R.id.view_bookshelf: {
                goBookShelf();
                break;
            }
            default:
                break;
        }

    }

    @Subscribe(sticky = true)
    public void onMessageEvent(MusicControlMessageEvent messageEvent) {
        if (MainActivity.cmc != null && MainActivity.cmc.getAudioControl() != null) {
            switch (messageEvent.getCode()) {
                case 1: {
                    MainActivity.cmc.CustomViewControlStart(false);
                    break;
                }
                case 2: {
                    MainActivity.cmc.close();
                    break;
                }
                default:
                    break;
            }
        }
    }


    /**
     * Holds exactly three page instances in the order select, magazine, audio. Each entry is
     * replaced by the page the manager actually attaches. The index checks in the outer class rely
     * on this order.
     */
    private static class ReadViewPagerAdapter extends FragmentPagerAdapter {

        /**
         * Entries are indexed by page position and can be swapped by instantiateItem, so they may
         * not be the instances built in the constructor.
         */
        private List<Fragment> mFragments = null;

        public ReadViewPagerAdapter(FragmentManager fm) {
            super(fm);

            mFragments = new ArrayList<>();
            // Insertion order fixes page positions 0, 1 and 2, which the outer class uses in its
            // switch statements and instanceof checks.
            mFragments.add(ReadSelectFragment.newInstance());
            mFragments.add(ReadMagazineFragment.newInstance());
            mFragments.add(ReadAudioFragment.newInstance());
        }

        @Override
        public Fragment getItem(int position) {
            try {
                return mFragments.get(position);
            } catch (NullPointerException e) {
                LogUtils.e(e.getMessage());
            } catch (IndexOutOfBoundsException e) {
                LogUtils.e(e.getMessage());
            } catch (IllegalStateException e) {
                LogUtils.e(e.getMessage());
            } catch (OutOfMemoryError e) {
                LogUtils.e(e.getMessage());
            }

            return new Fragment();
        }

        @Override
        public int getCount() {
            // Returns 3 once the constructor has run; 0 only if the list is missing.
            return mFragments == null ? 0 : mFragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may reuse a fragment the manager already holds for this position
            // instead of calling getItem. Storing the result keeps later getItem calls pointing at
            // the attached page.
            Object item = super.instantiateItem(container, position);
            if (item instanceof Fragment && mFragments != null && position < mFragments.size()) {
                mFragments.set(position, (Fragment) item);
            }
            return item;
        }
    }

    //    精选控件控制
    private void readSelectShowIndicatorToolbar() {

        // Index 0 needs at least one page; with an empty adapter the call returns before getItem
        // can fall back to a blank Fragment.
        if (mAdapter.getCount() == 0) {
            return;
        }

        try {
            if (mAdapter.getItem(0) != null && mAdapter.getItem(0) instanceof ReadSelectFragment)
                ((ReadSelectFragment) mAdapter.getItem(0)).showIndicatorToolbar();
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IndexOutOfBoundsException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    //    杂志控件控制
    private void readMagazineShowIndicatorToolbar() {

        // Index 1 needs a count of at least 2. With a count of 0 or 1 the test 1 >= count is true
        // and the method returns.
        if (1 >= mAdapter.getCount()) {
            return;
        }

        try {
            if (mAdapter.getItem(1) != null && mAdapter.getItem(1) instanceof ReadMagazineFragment)
                ((ReadMagazineFragment) mAdapter.getItem(1)).showIndicatorToolbar();
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IndexOutOfBoundsException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }

    }

    //    听书控件控制
    private void readAudioShowIndicatorToolbar() {

        // Index 2 needs a count of at least 3; for counts 0, 1 or 2 the guard returns early.
        if (2 >= mAdapter.getCount()) {
            return;
        }
        try {
            if (mAdapter.getItem(2) != null && mAdapter.getItem(2) instanceof ReadAudioFragment)

                ((ReadAudioFragment) mAdapter.getItem(2)).showIndicatorToolbar();
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IndexOutOfBoundsException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }

    }

    //    精选控件控制
    private void readSelectShowTextToolbar() {

        // Same guard as readSelectShowIndicatorToolbar, for switching page 0 to text mode.
        if (mAdapter.getCount() == 0) {
            return;
        }

        try {
            if (mAdapter.getItem(0) != null && mAdapter.getItem(0) instanceof ReadSelectFragment)

                ((ReadSelectFragment) mAdapter.getItem(0)).showTextToolbar();
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IndexOutOfBoundsException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }

    }

    //    杂志控件控制
    private void readMagazineShowTextToolbar() {

        // As in readMagazineShowIndicatorToolbar, counts of 0 or 1 stop before index 1 is touched.
        if (1 >= mAdapter.getCount()) {
            return;
        }

        try {
            if (mAdapter.getItem(1) != null && mAdapter.getItem(1) instanceof ReadMagazineFragment)

                ((ReadMagazineFragment) mAdapter.getItem(1)).showTextToolbar();
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IndexOutOfBoundsException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }

    }

    //    听书控件控制
    private void readAudioShowTextToolbar() {

        // As in readAudioShowIndicatorToolbar, fewer than three pages stops before index 2 is
        // touched.
        if (2 >= mAdapter.getCount()) {
            return;
        }

        try {
            if (mAdapter.getItem(2) != null && mAdapter.getItem(2) instanceof ReadAudioFragment)

                ((ReadAudioFragment) mAdapter.getItem(2)).showTextToolbar();
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IndexOutOfBoundsException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }

    }

    public void refreshComplete() {
        // Stops the spinner only when it is showing; it also does nothing before binding or after
        // unbind, when layoutRefresh is null.
        if (layoutRefresh != null && layoutRefresh.isRefreshing()) {
            layoutRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // A pull refreshes all three pages, not just the visible one, and only when exactly three
        // pages are present. The spinner stays on until refreshComplete is called.
        if (3 == mAdapter.getCount()) {

            if (mAdapter.getItem(0) != null && mAdapter.getItem(0) instanceof ReadSelectFragment) {
                ((ReadSelectFragment) mAdapter.getItem(0)).onRefresh();
            }

            if (mAdapter.getItem(1) != null && mAdapter.getItem(1) instanceof ReadMagazineFragment) {
                ((ReadMagazineFragment) mAdapter.getItem(1)).onRefresh();
            }

            if (mAdapter.getItem(2) != null && mAdapter.getItem(2) instanceof ReadAudioFragment) {
                ((ReadAudioFragment) mAdapter.getItem(2)).onRefresh();
            }
        }
    }

    /**
     * 去书架
     */
    public void goBookShelf() {
        // Login state is read from the saved preferences. A logged-out user gets a short toast and
        // is sent to the login screen instead of the bookshelf.
        if (mPersonSharedPreferences == null) {
            mPersonSharedPreferences = new PersonSharedPreferences(App.getmContext());
        }
        if (!mPersonSharedPreferences.getLoginState()) {
            ToastStaticUtils.showShortMessage("请先登录~");
            login();
            return;
        }
        startActivity(new Intent(getActivity(), ReadBookRackActivity.class));
    }

    /**
     * 去登录
     */
    private void login() {
        // Starts the login screen directly, with no result expected back; goBookShelf returns
        // right after calling this.
        startActivity(new Intent(getActivity(), PersonLoginActivity.class));
    }
}
