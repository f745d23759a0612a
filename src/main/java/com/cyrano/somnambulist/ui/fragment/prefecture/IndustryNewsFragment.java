/*
 * Loads the industry news categories and shows the user's saved subset as tabs over a ViewPager,
 * with a MagicIndicator title bar and a dialog for changing categories. lazyLoadData asks the
 * presenter for categories. updateIndustryNewsType keeps the full list in mTypes and calls
 * changeTypeOrder. That method reads the saved subset from preferences, seeding it when empty,
 * rebuilds the indicator and selects a tab. An INDUSTRY_TYPE_ORDER_CHANGE event runs
 * changeTypeOrder again with a category name to select. mSaveClass mirrors the tabs shown, and
 * clickAllClass uses it to mark the current tab in the dialog.
 */
package com.cyrano.somnambulist.ui.fragment.prefecture;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.classic.common.MultipleStatusView;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.base.BindEventBus;
import com.cyrano.somnambulist.base.Event;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.NewsClassInfo;
import com.cyrano.somnambulist.mvp.contract.prefecture.IndustryNewsContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.IndustryNewsPresenter;
import com.cyrano.somnambulist.ui.adapter.prefecture.IndustryNewsPaperTabAdapter;
import com.cyrano.somnambulist.ui.dialog.IndustryClassChoseDialogFragment;
import com.cyrano.somnambulist.utils.EventBusUtils;
import com.cyrano.somnambulist.utils.IndicatorUtil;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class IndustryNewsFragment extends BaseFragment implements IndustryNewsContract.View, View.OnClickListener {

    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    @BindView(R.id.magicIndicator)
    MagicIndicator indicator;
    @BindView(R.id.all)
    ImageView imgAll;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private IndustryClassChoseDialogFragment classChoseDialogFragment;

    private IndustryNewsPresenter presenter;

    public static IndustryNewsFragment newInstance() {
        IndustryNewsFragment fragment = new IndustryNewsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_industry_news_list;
    }

    @Override
    protected void initData() {
        presenter = new IndustryNewsPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        imgAll.setOnClickListener(this);
    }

    @Override
    protected void lazyLoadData() {
        presenter.getIndustryNewsType();
    }


    private List<NewsClassInfo> mTypes;
    private IndustryNewsPaperTabAdapter tabAdapter;
    private List<NewsClassInfo> mSaveClass;

    @Override
    public void updateIndustryNewsType(List<NewsClassInfo> newsClassInfoList) {
        // A null pager means the views are gone, so the result is dropped.
        if (mViewPager == null) {
            return;
        }
        // A null or empty result returns here and keeps any tabs already shown.
        if (null == newsClassInfoList || newsClassInfoList.size() == 0) {
            return;
        }
        if (mTypes == null) {
            mTypes = new ArrayList<>();
        } else {
            mTypes.clear();
        }
        mTypes.addAll(newsClassInfoList);
        if (mTypes.size() == 0) {
            mStatusView.showEmpty();
            mStatusView.findViewById(R.id.empty_view).setOnClickListener(this);
        } else {
            // INDUSTRY_AUDIO_VIEW_CREATE is posted before the content and tabs are shown.
            EventBusUtils.sendEvent(new Event<>(EventBusUtils.INDUSTRY_AUDIO_VIEW_CREATE));
            mStatusView.showContent();
            changeTypeOrder(null);
        }
    }


    /**
     * Only INDUSTRY_TYPE_ORDER_CHANGE is handled. Its data is the name of the category to select.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void typeOrderReset(Event<String> event) {
        if (event.getCode() == EventBusUtils.INDUSTRY_TYPE_ORDER_CHANGE) {
            changeTypeOrder(event.getData());
        }
    }


    private void changeTypeOrder(String categoryName) {
        if (mTypes != null) {


            List<NewsClassInfo> saveClassList = getSaveClassList();
            // With nothing saved, the first five categories (or all of them if there are fewer)
            // are saved. For example, with 8 categories the tabs become entries 0 through 4.
            if (saveClassList.size() == 0) {
                if (mTypes.size() >= 5) {
                    for (int i = 0; i < 5; i++) {
                        saveClassList.add(mTypes.get(i));
                    }
                } else {
                    saveClassList.addAll(mTypes);
                }
                saveMyClassList(saveClassList);
            }

            int showPage = 0;

            // showPage ends as the index of the last saved entry whose name matches. It stays 0
            // when the name is null, empty or not found.
            if (!TextUtils.isEmpty(categoryName)) {
                for (NewsClassInfo info : saveClassList) {
                    if (TextUtils.equals(categoryName, info.getCategory_name())) {
                        showPage = saveClassList.indexOf(info);
                    }
                }
            }

            // The indicator is rebuilt on every call. tabAdapter is built only on the first call,
            // from that call's list, and later calls reuse it and notify it.
            initMagicIndicator(saveClassList);
            if (null == tabAdapter) {
                tabAdapter = new IndustryNewsPaperTabAdapter(getFragmentManager(), saveClassList);
            }
            // The adapter is set only when the pager does not already hold it.
            if (mViewPager.getAdapter() != tabAdapter) {
                mViewPager.setAdapter(tabAdapter);
            }
            tabAdapter.notifyDataSetChanged();
            mViewPager.setCurrentItem(showPage);

            // Clicking the indicator item for showPage keeps the title bar in step with the
            // selected page. A missing navigator or item raises NullPointerException, which is
            // only printed.
            try {
                CommonNavigator navigator = (CommonNavigator) indicator.getNavigator();
                IndicatorUtil.NewsCommonNavigatorAdapter adapter = (IndicatorUtil.NewsCommonNavigatorAdapter) navigator.getAdapter();
                adapter.getItem(showPage).performClick();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The scroll pivot is 0.25. On its first assignment mSaveClass takes this list itself; later
     * calls copy the entries into it.
     */
    private void initMagicIndicator(List<NewsClassInfo> newsClassInfos) {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.25f);
        List<String> nameList = new ArrayList<>();
        for (NewsClassInfo info : newsClassInfos) {
            nameList.add(info.getCategory_name());
        }
        commonNavigator.setAdapter(IndicatorUtil.getNewsPaperCommonNavigatorAdapter(mViewPager, nameList));
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, mViewPager);
        if (mSaveClass == null) {
            mSaveClass = newsClassInfos;
        } else {
            mSaveClass.clear();
            mSaveClass.addAll(newsClassInfos);
        }
    }


    private List<NewsClassInfo> getSaveClassList() {
        // The same "myIndustryClassData" key is used by saveMyClassList.
        return AppInfoManager.getPersonSharedPreferences().getListData("myIndustryClassData", NewsClassInfo.class);
    }

    private void saveMyClassList(List<NewsClassInfo> personList) {
        AppInfoManager.getPersonSharedPreferences().putListData("myIndustryClassData", personList);
    }

    @Override
    public void getDataError(boolean isFirst, String error) {
        LogUtils.e(">>> 地方资讯分类获取失败：" + error);
        if (!isFirst) {
            ToastStaticUtils.showShortMessage(error);
        }
        if (mStatusView == null) {
            return;
        }
        // The empty state with a retry tap appears only when no categories have ever loaded.
        if (mTypes == null || mTypes.size() == 0) {
            mStatusView.showEmpty();
            mStatusView.findViewById(R.id.empty_view).setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // A tap on the empty view requests the categories again.
            case R.id.empty_view:
                presenter.getIndustryNewsType();
                break;
            case R.id.all:
                clickAllClass();
                break;
        }
    }


    /*更换分类*/
    private void clickAllClass() {
        // The dialog is built once, with a height equal to the screen height minus the status bar.
        // For example, 1920 minus 63 gives 1857.
        if (classChoseDialogFragment == null) {
            classChoseDialogFragment = IndustryClassChoseDialogFragment
                    .newInstance(getContext().getResources().getDisplayMetrics().heightPixels - getStatusBarHeight());
        }
        classChoseDialogFragment.setAllClassList(mTypes);
        String choseItemName;
        // The selected name is null when there is no pager or tab list, when the current index is
        // past the list, or when the entry is null. For example, 5 tabs with current item 5 gives
        // 4 < 5, so the name is null.
        if (mViewPager == null || mSaveClass == null || mSaveClass.size() - 1 < mViewPager.getCurrentItem() || mSaveClass.get(mViewPager.getCurrentItem()) == null) {
            choseItemName = null;
        } else {
            choseItemName = mSaveClass.get(mViewPager.getCurrentItem()).getCategory_name();
        }
        classChoseDialogFragment.setChoseItemName(choseItemName).show(getFragmentManager(), classChoseDialogFragment.getClass().getName());
    }

    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        // The system status_bar_height dimension is used when it exists. Otherwise the height is
        // 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }


    @Override
    public void onDestroyView() {
        // This is paired with attachView in initData.
        presenter.detachView();
        super.onDestroyView();
    }
}
