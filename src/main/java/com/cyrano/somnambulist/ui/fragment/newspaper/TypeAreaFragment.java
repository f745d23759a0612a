/*
 * Shows a list of PageListInfoBean pages in a vertical pager under a pull-to-refresh layout, with
 * one ColumnsHasHotFragment per bean. ColumnsReadPresenter, created in lazyLoadData, fetches
 * either the newest list or the list for mCurrentItemId. It answers through
 * updateColumnsInfo(List) or showMessage. Each selected page posts its bean on EventBus, and
 * pull-to-refresh is allowed only on the first page. Pager scrolling closes MainActivity.cmc, and
 * CustomViewControlStart is called on it once the pager settles.
 */
package com.cyrano.somnambulist.ui.fragment.newspaper;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.base.Event;
import com.cyrano.somnambulist.function.newspaper.ColumnsHasHotFragment;
import com.cyrano.somnambulist.function.newspaper.adapter.ColumnsReadPagerAdapter;
import com.cyrano.somnambulist.function.newspaper.model.PageListInfoBean;
import com.cyrano.somnambulist.function.newspaper.presenter.ColumnsReadContract;
import com.cyrano.somnambulist.function.newspaper.presenter.ColumnsReadPresenter;
import com.cyrano.somnambulist.ui.activity.MainActivity;
import com.cyrano.somnambulist.utils.EventBusUtils;
import com.cyrano.somnambulist.view.VpSwipeRefreshLayout;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

public class TypeAreaFragment extends BaseFragment implements ColumnsReadContract.View {

    @BindView(R.id.typeAreaViewPager)
    VerticalViewPager mTypeAreaViewPager;

    @BindView(R.id.refreshLayout)
    VpSwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.multiple_status_view)
    MultipleStatusView mMultipleStatusView;

    // 版面栏目适配器
    private ColumnsReadPagerAdapter adapter;

    /**
     * Pages from the last non-empty response; null until then. The page-change events read their
     * beans from here.
     */
    private List<PageListInfoBean> mPageList;

    // 栏目的列表
    private ArrayList<String> titles;

    // 栏目的Fragment
    List<Fragment> fragments;

    private ColumnsReadPresenter mColumnsReadPresenter;

    /**
     * Holds the item_id of the first page of the last non-empty response, or the id asked for
     * through updateColumnsInfo(String). When empty, the newest list is fetched.
     */
    private String mCurrentItemId;

    //控制器执行状态  0:不执行 1:关闭 2:打开
    private short mMusicViewState = 0;

    /**
     * Set to true whenever a pager drag or settle starts; only setCurrentScroll clears it.
     */
    private boolean mIsCurrentScroll = false;

    public static TypeAreaFragment newInstance() {
        Bundle args = new Bundle();
        TypeAreaFragment fragment = new TypeAreaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_type_area;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Nothing is fetched while pages are held. The presenter is created in lazyLoadData, so
        // this needs lazyLoadData to have run first.
        if (mPageList == null || mPageList.size() == 0)
            if (TextUtils.isEmpty(mCurrentItemId))
                mColumnsReadPresenter.getNewColumnsInfo();
            else
                mColumnsReadPresenter.getColumnsInfo(mCurrentItemId);
    }

    @Override
    protected void initData() {
        titles = new ArrayList<>();
    }

    @Override
    protected void initView() {
        mMultipleStatusView.showEmpty();
        mRefreshLayout.setEnabled(true);
        mRefreshLayout.setColorSchemeColors(0xffff4444);
        mTypeAreaViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
                // Pull-to-refresh works only on the first page, so a downward swipe on any later
                // page moves the pager instead.
                mRefreshLayout.setEnabled(position == 0);
            }

            @Override
            public void onPageSelected(int position) {
                updateVolumeAndPageName(position);
                mRefreshLayout.setEnabled(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager.SCROLL_STATE_IDLE. Once the pager settles, a remembered 2
                // calls CustomViewControlStart(true) and a 1 calls it with false, but only while
                // cmc is hidden; the state then returns to 0.
                if (state == 0) {
                    if (mMusicViewState != 0) {
                        if (MainActivity.cmc != null) {
                            if (MainActivity.cmc.getAudioControl() != null) {
                                if (!MainActivity.cmc.isShow()) {
                                    if (2 == mMusicViewState) {
                                        MainActivity.cmc.CustomViewControlStart(true);
                                    } else {
                                        MainActivity.cmc.CustomViewControlStart(false);
                                    }
                                    mMusicViewState = 0;
                                }
                            }
                        }
                    }
                } else {
                    mIsCurrentScroll = true;
                    if (MainActivity.cmc != null) {
                        if (MainActivity.cmc.getAudioControl() != null) {
                            // A shown cmc is closed, and 2 or 1 is recorded depending on whether
                            // its audio is playing; a hidden one leaves the earlier state.
                            if (MainActivity.cmc.isShow()) {
                                MainActivity.cmc.close();
                                if (MainActivity.cmc.getAudioControl().audioIsPlaying()) {
                                    mMusicViewState = 2;
                                } else {
                                    mMusicViewState = 1;
                                }
                            }
                        }
                    }
                }

            }
        });

    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (TextUtils.isEmpty(mCurrentItemId))
                    mColumnsReadPresenter.getNewColumnsInfo();
                else
                    mColumnsReadPresenter.getColumnsInfo(mCurrentItemId);
                // The event carries the id used for this refresh, which is null or empty when the
                // newest list was requested.
                EventBusUtils.sendEvent(new Event<String>(EventBusUtils.NEWSPAPER_UPDATE_ITEM_ID, mCurrentItemId));
            }
        });
    }


    @Override
    protected void lazyLoadData() {
        // Builds the pages list and the presenter, then requests the newest list regardless of
        // mCurrentItemId.
        fragments = new ArrayList<>();
        mColumnsReadPresenter = new ColumnsReadPresenter(this);
        mColumnsReadPresenter.getNewColumnsInfo();
    }

    @Override
    public void updateColumnsInfo(List<PageListInfoBean> data) {
        mRefreshLayout.setRefreshing(false);
        // Null or empty data leaves the pages, mPageList and mCurrentItemId as they were.
        if (data == null || data.size() == 0) {
            return;
        }
        // The lists are cleared and refilled in place; when the adapter already exists, it is only
        // notified, not rebuilt.
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        if (titles == null) {
            titles = new ArrayList<>();
        } else {
            titles.clear();
        }
        mPageList = data;
        // The first page's item_id becomes current, so a later refresh or onSupportVisible asks
        // for this item_id instead of the newest list.
        mCurrentItemId = data.get(0).getItem_id();

        // For example, three beans give three titles and three fragments whose arguments carry
        // currentPosition 0, 1 and 2, along with their own item_id, page_id and cover image URL.
        for (int i = 0; i < data.size(); i++) {
            String title = data.get(i).getPage_name();
            titles.add(title);
            ColumnsHasHotFragment fragment = new ColumnsHasHotFragment();
            Bundle bundle = new Bundle();
            bundle.putString("item_id", data.get(i).getItem_id());
            bundle.putString("page_id", data.get(i).getPage_id());
            bundle.putString("img_url", data.get(i).getCover_img());
            bundle.putInt("currentPosition", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        if (adapter == null) {
            adapter = new ColumnsReadPagerAdapter(getChildFragmentManager(), fragments, titles);
            mTypeAreaViewPager.setAdapter(adapter);
            // The offscreen limit comes from the first response's page count and keeps that many
            // pages on each side. Later responses only notify the adapter and keep that limit.
            mTypeAreaViewPager.setOffscreenPageLimit(fragments.size());
        } else {
            adapter.notifyDataSetChanged();
        }
        mTypeAreaViewPager.setCurrentItem(0);
        // Called directly so that page 0's bean is posted even if the pager reports no page
        // change.
        updateVolumeAndPageName(0);
        mMultipleStatusView.showContent();
    }

    @Override
    public void showMessage() {
        // mRefreshLayout is null after the binding's unbind, so a late callback skips it.
        if (mRefreshLayout != null)
            mRefreshLayout.setRefreshing(false);
    }

    public boolean isCurrentScroll() {
        return mIsCurrentScroll;
    }

    public void setCurrentScroll(boolean currentScroll) {
        mIsCurrentScroll = currentScroll;
    }

    private void updateVolumeAndPageName(int position) {
        // position must index mPageList, which is filled from the same response as the pages.
        EventBusUtils.sendEvent(new Event<PageListInfoBean>(EventBusUtils.NEWSPAPER_UPDATE_VOLUME_DATE, mPageList.get(position)));
    }

    public void updateColumnsInfo(String item_id) {
        // Fetches when the id changes or no pages are held. For example, asking again for the
        // current id with pages loaded sends nothing. TextUtils.equals treats two nulls as equal.
        if (!TextUtils.equals(mCurrentItemId, item_id) || mPageList == null || mPageList.size() == 0) {
            this.mCurrentItemId = item_id;
            mColumnsReadPresenter.getColumnsInfo(mCurrentItemId);
        }
    }

    public VerticalViewPager getTypeAreaViewPager() {
        return mTypeAreaViewPager;
    }

    public List<PageListInfoBean> getPageList() {
        return mPageList;
    }
}
