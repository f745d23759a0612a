/*
 * Shows magazine history one year per pager page. updateView(list) builds a
 * MagazineHistoryItemFragment page for each year and links a tab indicator labelled with the
 * years. The pager adapter records live page fragments by position, so updateView(itemId, status)
 * can push a status change to every page in that map. EventBus events arrive between onStart and
 * onStop: a sticky MessageEvent can trigger that status push, and the audio events drive the
 * CustomMusicControl that initView creates and onDestroyView tears down. A static weak reference
 * tracks the latest instance, so creating a new one finishes the older one's activity.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.history;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cyrano.downloadlibrary.callback.MessageEvent;
import com.cyrano.downloadlibrary.utils.LogUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.base.Event;
import com.cyrano.somnambulist.function.bean.MagazineHistoryItemsYearResult;
import com.cyrano.somnambulist.function.bean.MusicControlMessageEvent;
import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;
import com.cyrano.somnambulist.ui.activity.read.magazine.history.MagazineHistoryContract;
import com.cyrano.somnambulist.utils.EventBusUtils;
import com.cyrano.somnambulist.utils.IndicatorUtil;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;

public class MagazineHistoryFragment extends BaseFragment implements MagazineHistoryContract.View {

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private List<String> mTitles;


    private ReadBookRackFragmentPageAdapter mAdapter = null;

    /**
     * Public, and nulled in onDestroyView, so every handler null-checks it before use.
     */
    public CustomMusicControl mMusicControl = null;

    /**
     * It is static so it spans instances, and the weak reference does not keep an old fragment or
     * its activity from being collected.
     */
    private static WeakReference<MagazineHistoryFragment>
            mLastVisibleFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Finish the activity of the previously shown instance
        if (mLastVisibleFragment != null && mLastVisibleFragment.get() != null
                && mLastVisibleFragment.get().getActivity() != null) {
            mLastVisibleFragment.get().getActivity().finish();
        }
        // This is recorded after the check, so an instance never finishes its own activity.
        mLastVisibleFragment = new WeakReference<MagazineHistoryFragment>(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here delivers any pending sticky MessageEvent or MusicControlMessageEvent at
        // once, so those handlers can run as soon as the fragment starts.
        EventBusUtils.register(this);
    }


    @Override
    public void onStop() {
        EventBusUtils.unregister(this);
        super.onStop();
    }


    @Override
    public void onDestroyView() {
        // The control drops its next-click listener, closes and is destroyed, then the field is
        // nulled so later audio events skip it.
        if (mMusicControl != null) {
            mMusicControl.clearOnPlayNextClickListener();
            mMusicControl.close();
            mMusicControl.destroy();
            mMusicControl = null;
        }
        if (mLastVisibleFragment != null && mLastVisibleFragment.get() != null) {
            // The reference is cleared only while it still points to this instance, so tearing
            // down an older fragment does not erase a newer one's entry.
            if (mLastVisibleFragment.get() == this) {
                mLastVisibleFragment.clear();
            }
        }
        super.onDestroyView();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_magazine_history;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Up to three pages on each side of the current one stay attached, so up to seven year
        // pages can be in the adapter's map and receive status updates.
        viewPager.setOffscreenPageLimit(3);
        mMusicControl=CustomMusicControl.newInstance(getActivity());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void updateView(List<MagazineHistoryItemsYearResult.HistoryItemListBean> list) {
        // The rebuild is skipped when the activity is gone or finishing, and any earlier adapter
        // stays in place.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Each call builds a fresh adapter with an empty map. The child fragment manager is used
        // so the pages belong to this fragment.
        mAdapter = new ReadBookRackFragmentPageAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(mAdapter);

        //初始化indicator
        mTitles = new ArrayList<>();
        for(MagazineHistoryItemsYearResult.HistoryItemListBean item : list){
            // Each title is the year value followed by the character 年, and titles match the pages
            // by index.
            mTitles.add(item.getItem_year() + "年");
        }
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // A pivot of 0.15 keeps the selected tab about 15% of the navigator width from the left
        // edge when the tab strip scrolls.
        commonNavigator.setScrollPivotX(0.15F);
        commonNavigator.setAdapter(IndicatorUtil.getNewsPaperCommonNavigatorAdapter(viewPager,mTitles));
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }



    @Override
    public void updateView(String itemId, short status) {
        // Nothing happens before the first updateView(list) or while the map is empty. Otherwise
        // every recorded page gets the same itemId and status.
        if (mAdapter == null || mAdapter.getCacheFragments() == null || mAdapter.getCacheFragments().isEmpty()) {
            return;
        }
        for (MagazineHistoryItemFragment fragment : mAdapter.getCacheFragments().values()) {
            fragment.updateView(itemId, status);
        }
    }

    @Subscribe
    public void onMessageEvent(Event event) {
        try {


            // Only AUDIO_SERVICE_CONNECTED is handled: the control restarts and shows the playing
            // name unless the user closed it.
            if (event.getCode() == EventBusUtils.AUDIO_SERVICE_CONNECTED) {
                if (mMusicControl != null && (!CustomMusicControl.isCloseFromUser())) {
                    mMusicControl.CustomViewControlStart(false);
                    mMusicControl.showAudioPlayName();
                }
            }
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }

    }

    @Subscribe(sticky = true)
    public void onMessageEvent(MessageEvent event) {
        if (event == null) {
            return;
        }
        // Only events with source 3 are handled, and only when their parent id equals the itemId
        // extra of the hosting activity's intent. For example, itemId "a" with parentId "a" leads
        // to updateView("a", 3) on every recorded page.
        if (event.getSource() == 3 && TextUtils.equals(getActivity().getIntent().getStringExtra("itemId"), event.getParentId())) {
            // A Subscribe method without a thread mode runs on the posting thread, so the update
            // is moved to the main thread before it touches the pages.
            Single.just(event.getParentId()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(String parentId) {
                    updateView(parentId, (short) 3);
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }


    @Subscribe(sticky = true)
    public void onMessageEvent(MusicControlMessageEvent event) {
        if (event == null) {
            return;
        }
        if (mMusicControl == null) {
            return;
        }
        // Events are ignored until the control has an audio controller. Code 1 starts the control
        // view, code 2 closes it, and other codes do nothing.
        if (mMusicControl.getAudioControl() == null) {
            return;
        }
        switch (event.getCode()) {
            case 1:
                mMusicControl.CustomViewControlStart(false);
                break;
            case 2:
                mMusicControl.close();
                break;
            default:
                break;
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for that
     * position, so a page reattached or restored after recreation enters the map in instantiateItem.
     */
    private static class ReadBookRackFragmentPageAdapter extends FragmentPagerAdapter {
        private List<MagazineHistoryItemsYearResult.HistoryItemListBean> mList;
        /**
         * Maps position to each page fragment the adapter has handed out and not yet destroyed.
         * getCacheFragments exposes this map.
         */
        private Map<Integer, MagazineHistoryItemFragment> mPageReferenceMap = null;


        public ReadBookRackFragmentPageAdapter(FragmentManager fm, List<MagazineHistoryItemsYearResult.HistoryItemListBean> list) {
            super(fm);
            mList = list;
            mPageReferenceMap = new ArrayMap<>();
        }

        @Override
        public Fragment getItem(int position) {
            // The position indexes straight into the year list, so the page order matches the
            // titles built in updateView.
            MagazineHistoryItemFragment fragment = MagazineHistoryItemFragment.newInstance(mList.get(position));
            if (mPageReferenceMap != null) {
                mPageReferenceMap.put(position, fragment);
            }
            return fragment;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The super call returns either the fragment the FragmentManager already holds or one
            // made by getItem, and it is recorded in both cases.
            Object item = super.instantiateItem(container, position);
            if (mPageReferenceMap != null && item instanceof MagazineHistoryItemFragment) {
                mPageReferenceMap.put(position, (MagazineHistoryItemFragment) item);
            }
            return item;
        }

        /**
         * Remove a reference to the Fragment.
         *
         * @param container The containing View in which the page will be destroyed.
         * @param position  The page position to be removed.
         * @param object    The same object that was returned by
         *                  {@link #instantiateItem(android.view.View, int)}.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the position key that getItem or instantiateItem stored.
            if (mPageReferenceMap != null && !mPageReferenceMap.isEmpty()) {
                mPageReferenceMap.remove(position);
            }
            // FragmentPagerAdapter detaches the fragment instead of removing it, but once its key
            // is gone it gets no status updates until instantiateItem adds it back.
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager rather than an exception.
            return mList == null ? 0 : mList.size();
        }


        /**
         * Returns the live map itself, so callers see the current entries and can change them.
         */
        public Map<Integer, MagazineHistoryItemFragment> getCacheFragments() {
            return mPageReferenceMap;
        }
    }
}
