/*
 * Hosts a three-page newspaper reader (page layout, catalogue, past issues) with a title bar for
 * search, QR, music, resize and a download button whose state follows the current issue id. Issue
 * changes arrive as EventBus events, which set mItemId, refresh the child fragments and re-read
 * the GreenDao table to decide whether the issue is already downloaded. NewspaperPresenter loads
 * the available issue dates once in lazyLoadData; its result unlocks the date picker that narrows
 * the past-issues list through mRange. Two broadcast receivers, registered in initData and
 * unregistered in onDestroy, follow audio play state and network changes.
 */
package com.cyrano.somnambulist.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.qqtheme.framework.util.ConvertUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.base.BindEventBus;
import com.cyrano.somnambulist.base.Event;
import com.cyrano.somnambulist.base.NewspaperAudioEvent;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.function.datepicker.entity.YearMonthDay;
import com.cyrano.somnambulist.function.datepicker.picker.DatePicker;
import com.cyrano.somnambulist.function.newspaper.model.HistoryItemListBean;
import com.cyrano.somnambulist.function.newspaper.model.ItemInfoBean;
import com.cyrano.somnambulist.function.newspaper.model.PageListInfoBean;
import com.cyrano.somnambulist.function.newspaper.presenter.NewspaperContract;
import com.cyrano.somnambulist.function.newspaper.presenter.NewspaperPresenter;
import com.cyrano.somnambulist.function.newspaper.service.NewspaperDownloadService;
import com.cyrano.somnambulist.greendao.GreenDaoManager;
import com.cyrano.somnambulist.greendao.ItemInfoBeanDao;
import com.cyrano.somnambulist.service.AudioPlayService;
import com.cyrano.somnambulist.service.AudioStatesChangeListener;
import com.cyrano.somnambulist.service.AudioStatesReceiver;
import com.cyrano.somnambulist.ui.activity.MainActivity;
import com.cyrano.somnambulist.ui.activity.details.ArticlQrCodeActivity;
import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;
import com.cyrano.somnambulist.ui.activity.search.SearchActivity;
import com.cyrano.somnambulist.ui.adapter.newspaper.CatalogueItemViewFragmentAdapter;
import com.cyrano.somnambulist.ui.adapter.newspaper.ReadNewsPaperFragmentAdapter;
import com.cyrano.somnambulist.ui.fragment.newspaper.CatalogueFragment;
import com.cyrano.somnambulist.ui.fragment.newspaper.ColumnsReadLargeFragment;
import com.cyrano.somnambulist.ui.fragment.newspaper.PreviousFragment;
import com.cyrano.somnambulist.ui.fragment.newspaper.TypeAreaFragment;
import com.cyrano.somnambulist.utils.DownloadProgressButton;
import com.cyrano.somnambulist.utils.EventBusUtils;
import com.cyrano.somnambulist.utils.FhfxUtil;
import com.cyrano.somnambulist.utils.IndicatorUtil;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class NewspaperFragment extends BaseFragment implements NewspaperContract.View {

    List<Fragment> list;//viewpager的list
    ReadNewsPaperFragmentAdapter mRNPFragmentAdapter;//viewpager的adapter
    @BindView(R.id.ReadNewsPaperviewpager)
    ViewPager mReadNewsPaperviewpager;
    @BindView(R.id.TitleImgBtnQRcode)
    ImageView mTitleImgBtnQRcode;
    @BindView(R.id.TitleImgBtnSearch)
    ImageView mTitleImgBtnSearch;
    /**
     * Static and looked up by hand instead of bound, so it holds the view of the most recently
     * initialised instance of this fragment.
     */
    public static ImageView mTitleImgBtnMusic;
    @BindView(R.id.downloadBtn)
    DownloadProgressButton mDownloadProgressButton;
    @BindView(R.id.mNewsPaperData)
    TextView mNewsPaperData;
    @BindView(R.id.screenBtn)
    TextView mScreenBtn;
    /**
     * Issue-date tree from the presenter; null until updateSearchTime runs. showSearchDialog reads
     * it without a null check, which is why the picker opens only once hasGet is GET_SUCCESS, set
     * together with this field.
     */
    private YearMonthDay yearMonthDay;

    private ConnectionChangeReceiver myReceiver;

    private NewspaperPresenter presenter;//获取版面搜索框时间列表的接口
    private CatalogueFragment mCatalogueFragment;
    private TypeAreaFragment mTypeAreaFragment;
    private PopupWindow mPopWindow;
    private PreviousFragment mPreviousFragment;
    private DatePicker mDatePicker;
    private int hasGet = GET_ING;//是否已经获取了往期信息 0 正在获取 1 成功 2 失败;

    @BindView(R.id.mNewsPaperTitle)
    TextView mNewsPaperTitle;
    /**
     * Id of the issue on screen. It keys the downloaded-state lookup, the download service request
     * and the matching of progress and failure events. It stays null until an event sets it.
     */
    private String mItemId;
    /**
     * Last page info from a volume-date event; onPageSelected rebuilds the title text from it on
     * each page switch.
     */
    private PageListInfoBean mListInfoBean;
    @BindView(R.id.magicIndicator)
    MagicIndicator mIndicator;
    private List<String> mTitles;
    private static final String TAG = "NewspaperFragment";
    private static final int GET_ING = 0;
    private static final int GET_SUCCESS = 1;
    private static final int GET_ERROR = 2;
    @BindView(R.id.linearNewsPaper)
    LinearLayout linearNewsPaper;
    @BindView(R.id.download_topBtn)
    LinearLayout download_topBtn;
    @BindView(R.id.img_resize)
    ImageView imgResize;
    @BindView(R.id.downloadBtnLin)
    RelativeLayout downloadBtnLin;
    /**
     * Earliest selectable date as a dash-separated string. FhfxUtil.getFirstTime replaces it on
     * success, and getDateError resets it to this default.
     */
    private String mFirstPublishDay = "2013-10-25";

    private AudioStatesReceiver mBroadcastReceiver;
    /**
     * Selected past-issue range as dash-joined parts, for example "2020-5". It is empty when every
     * picker part is the 'all' string, and the picker preselects from it on each open.
     */
    private String mRange = "";
    /**
     * Both onPageScrolled and onPageSelected update it, so during a drag it holds the left page of
     * the swipe. The volume-date handler uses it to choose the long or short title.
     */
    private int mCurrentViewpagerPosition = 0;

    /**
     * Creates the fragment with an empty argument bundle; its state is filled in later by events
     * and the presenter.
     */
    public static NewspaperFragment newInstance() {

        Bundle args = new Bundle();

        NewspaperFragment fragment = new NewspaperFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newspaper;
    }

    @Override
    protected void initData() {
        // Must run before initView sets the click listener on this static view, otherwise that
        // call finds null.
        mTitleImgBtnMusic = getView().findViewById(R.id.TitleImgBtnMusic);
        initMagicIndicator();
        // Both receivers registered here are removed again in onDestroy.
        registerReceiver();
        registerNetworkReceiver();
    }

    public ViewPager getReadNewsPaperviewpager() {
        return mReadNewsPaperviewpager;
    }

    @Override
    protected void initView() {
        // With three pages, a limit of 2 keeps every child fragment alive, so any can be called
        // while another page is shown.
        mReadNewsPaperviewpager.setOffscreenPageLimit(2);//设置viewpager的预加载页数
        mRNPFragmentAdapter = new ReadNewsPaperFragmentAdapter(getChildFragmentManager());
        list = new ArrayList<>();
        mCatalogueFragment = CatalogueFragment.newInstance();//新建这个页面的碎片
        mTypeAreaFragment = TypeAreaFragment.newInstance();
        // The index order matters: position 0 is the page layout, position 1 the catalogue and
        // position 2 the past issues, as onPageSelected and event codes 0 and 1 assume.
        list.add(0, mTypeAreaFragment);
        list.add(1, mCatalogueFragment);//存入碎片队列
        mPreviousFragment = PreviousFragment.newInstance();
        list.add(2, mPreviousFragment);
        mRNPFragmentAdapter.setList(list);
        mReadNewsPaperviewpager.setAdapter(mRNPFragmentAdapter);
        //设置viewpager滑动事件监听
        mReadNewsPaperviewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrentViewpagerPosition = position;
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentViewpagerPosition = position;
                // The past-issues page swaps the title and download button for the range text and
                // the filter button; the other two pages do the reverse.
                if (position == 2) {
                    mNewsPaperTitle.setVisibility(View.INVISIBLE);
                    mNewsPaperData.setVisibility(View.VISIBLE);
                    mDownloadProgressButton.setVisibility(View.GONE);
                    mScreenBtn.setVisibility(View.VISIBLE);
                } else {
                    mNewsPaperTitle.setVisibility(View.VISIBLE);
                    mNewsPaperData.setVisibility(View.INVISIBLE);
                    mDownloadProgressButton.setTextSize(12);
                    mDownloadProgressButton.setVisibility(View.VISIBLE);
                    mScreenBtn.setVisibility(View.INVISIBLE);
                }

                // The title needs page info from a volume-date event, so before one arrives it is
                // left unchanged. Position 0 adds the page name; position 1 shows only date and
                // volume.
                if (mListInfoBean != null) {
                    if (position == 0) {
                        mNewsPaperTitle.setText(String.format("%s %s %s", mListInfoBean.getPub_date(), mListInfoBean.getVolume(), mListInfoBean.getPage_name()));
                        mNewsPaperTitle.setFocusable(true);
                        mNewsPaperTitle.requestFocus();
                    } else if (position == 1) {
                        mNewsPaperTitle.setText(String.format("%s %s", mListInfoBean.getPub_date(), mListInfoBean.getVolume()));
                    }
                }
                // The resize button and the download row belong to the page-layout page only.
                imgResize.setVisibility(mCurrentViewpagerPosition == 0 ? View.VISIBLE : View.GONE);
                downloadBtnLin.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTitleImgBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(view.getContext(), SearchActivity.class));
            }
        });
        mTitleImgBtnQRcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(view.getContext(), ArticlQrCodeActivity.class));
            }
        });
        imgResize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each guard keeps the get below in range. The type-area fragment must have loaded
                // pages, and its vertical pager's current index must be below the page count.
                // Otherwise a wait-and-retry toast is shown.
                if (mTypeAreaFragment == null || mTypeAreaFragment.getPageList() == null
                        || mTypeAreaFragment.getPageList().size() == 0
                        || mTypeAreaFragment.getTypeAreaViewPager() == null
                        || mTypeAreaFragment.getTypeAreaViewPager().getCurrentItem() >= mTypeAreaFragment.getPageList().size()) {
                    ToastUtils.showShort("请耐心等待数据加载成功后重试");
                    return;
                }
                // The page under the vertical pager opens in a ColumnsReadLargeFragment dialog
                // owned by the child fragment manager.
                PageListInfoBean pageListInfoBean = mTypeAreaFragment.getPageList().get(mTypeAreaFragment.getTypeAreaViewPager().getCurrentItem());
                ColumnsReadLargeFragment columnsReadLargeFragment = ColumnsReadLargeFragment.instance(pageListInfoBean);
                columnsReadLargeFragment.show(getChildFragmentManager(), columnsReadLargeFragment.getClass().getSimpleName());
            }
        });
        mTitleImgBtnMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login, mobile-data permission and an existing shared music control with its
                // audio control are checked in that order. Any failure ends the tap before a
                // playback action.
                if (!AppInfoManager.judgeLogin(getChildFragmentManager(), getActivity())) return;

                if (!AppInfoManager.audioHasPermissionPlayInMobileData(getChildFragmentManager()))
                    return;
                if (mCatalogueFragment == null || MainActivity.cmc == null
                        || MainActivity.cmc.getAudioControl() == null)
                    return;
                // When the control panel is showing, a tap closes it.
                if (MainActivity.cmc.isShow()) {
                    if (MainActivity.cmc.isShow()) {
                        MainActivity.cmc.close();
                    } else {
                        MainActivity.cmc.CustomViewControlStart(false);
                    }
                } else if (MainActivity.cmc.getAudioControl().audioIsPlaying()) {
                    // Audio already playing but panel hidden: show the panel and resume from the
                    // stored play position when it is nonzero, otherwise start from the beginning.
                    // Then show the current chapter name.
                    MainActivity.cmc.CustomViewControlStart();
                    if (MainActivity.cmc.getAudioControl().getPlayPosition() != 0) {
                        MainActivity.cmc.getAudioControl().audioStart(MainActivity.cmc.getAudioControl().getPlayPosition());
                    } else
                        MainActivity.cmc.getAudioControl().audioStart();
                    MainActivity.cmc.audioPlayName(MainActivity.cmc.getAudioControl().getCurrentPlayChapter().getChapter_name());

                } else {
                    // Nothing is playing: with FhfxUtil.isFromTheBeginning set, only the panel is
                    // shown and no audio starts.
                    if (FhfxUtil.isFromTheBeginning) {
                        MainActivity.cmc.CustomViewControlStart(false);
                    } else {
                        ItemInfoBean itemInfo = mCatalogueFragment.getItemInfo();
                        if (itemInfo == null)
                            return;
                        // The book key is item id and item name joined by a dash; id 12 and name X
                        // give "12-X". Comparing it with AudioPlayService.getBookId tells whether
                        // the loaded playlist belongs to this issue.
                        String bookId = itemInfo.getItem_id() + "-" + itemInfo.getItem_name();
                        // With no chapters loaded, the catalogue loads this issue's chapters, and
                        // playback starts at chapter 0 only if that load succeeds.
                        if (MainActivity.cmc.getAudioControl().getAudioInformation() == null
                                || MainActivity.cmc.getAudioControl().getAudioInformation().size() == 0) {
                            boolean state = mCatalogueFragment.loadCurrentChapters();
                            if (state) {
                                MainActivity.cmc.CustomViewControlStart();
                                MainActivity.cmc.getAudioControl().audioStart(0);
                                MainActivity.cmc.getAudioControl().closeJustPlayCurrentAudio();
                            }
                        } else {
                            // Same issue already loaded and the panel not closed by the user:
                            // reopen the panel without restarting playback. Any other case reloads
                            // this issue's chapters and starts at 0.
                            if (bookId.equals(AudioPlayService.getBookId()) && !CustomMusicControl.isCloseFromUser()) {
                                MainActivity.cmc.CustomViewControlStart(false);
                                MainActivity.cmc.audioPlayName(MainActivity.cmc.getAudioControl().getCurrentPlayChapter().getChapter_name());
                            } else {
                                boolean state = mCatalogueFragment.loadCurrentChapters();
                                if (state) {
                                    MainActivity.cmc.CustomViewControlStart();
                                    MainActivity.cmc.getAudioControl().audioStart(0);
                                    MainActivity.cmc.getAudioControl().closeJustPlayCurrentAudio();
                                }
                            }
                        }

                    }

                }
            }
        });

        //初始化已下载按钮状态
        if (!TextUtils.isEmpty(mItemId)) {
            // When an item id is already known as the view is built, any stored ItemInfoBean row
            // with that id marks the issue downloaded (state 3 at 100).
            List<ItemInfoBean> list = GreenDaoManager.getInstance().getItemInfoBeanDao().queryBuilder().where(ItemInfoBeanDao.Properties.Item_id.eq(mItemId)).build().list();
            if (list != null && list.size() > 0) {
                updateDownloadStatus(3, 100);
            }
        }
    }

    /**
     * Returns the same catalogue instance that sits at index 1 of the pager list.
     */
    public CatalogueFragment getCatalogueFragment() {
        return mCatalogueFragment;
    }

    /**
     * 初始化指示器，并与ViewPager绑定，使指示器与ViewPager的页面切换保持同步
     */
    private void initMagicIndicator() {
        // Tab titles are added in the pager's fragment order, so tab index and page index match.
        mTitles = new ArrayList<>();
        mTitles.add("版面");
        mTitles.add("目录");
        mTitles.add("往期");
        CommonNavigator navigator = new CommonNavigator(getActivity());
        navigator.setScrollPivotX(0.15f);//控制移动百分比
        navigator.setAdapter(IndicatorUtil.getNewsPaperCommonNavigatorAdapter(mReadNewsPaperviewpager, mTitles));
        mIndicator.setNavigator(navigator);
        // ViewPagerHelper.bind forwards the pager's scroll and selection callbacks to the
        // indicator, so the highlight follows swipes.
        ViewPagerHelper.bind(mIndicator, mReadNewsPaperviewpager);
    }

    @Override
    protected void initListener() {
        // Starts the button in state 0, so it is clickable before any issue status is known;
        // downloadClick still returns early while mItemId is empty.
        updateDownloadStatus(0, 0);
        mScreenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GET_SUCCESS opens the picker. GET_ERROR retries the date request when connected
                // and moves back to GET_ING. Taps while GET_ING do nothing, so repeated taps send
                // no second request. presenter is non-null here because only its callback sets
                // GET_ERROR.
                if (hasGet == GET_SUCCESS) {
                    showSearchDialog();
                } else if (hasGet == GET_ERROR) {
                    if (NetworkUtils.isConnected()) {
                        presenter.getHisItem();
                        hasGet = GET_ING;//将是否获取设置为正在获取
                        ToastUtils.showShort("正在获取往期信息...");
                    } else {
                        ToastUtils.showShort("请检查网络连接");
                    }
                }
            }
        });
    }

    /**
     * 显示搜索框
     */
    private void showSearchDialog() {
        // Builds a new DatePicker on each open. Its range runs from the first publish date to the
        // latest issue, and its selection comes from mRange.
        if (getActivity() == null) return;
        final Calendar c = Calendar.getInstance();
        mDatePicker = new DatePicker(getActivity());
        if (yearMonthDay != null) {
            mDatePicker.setYearMonthDay(yearMonthDay);
        }
        mDatePicker.setCancelText("取消");
        mDatePicker.setSubmitText("确定");
        mDatePicker.setResetWhileWheel(false);
        mDatePicker.setCanceledOnTouchOutside(true);
        mDatePicker.setUseWeight(true);
        mDatePicker.setDividerColor(Color.parseColor("#FC5555"));
        mDatePicker.setTextColor(Color.parseColor("#333333"));
        mDatePicker.setTopLineColor(Color.parseColor("#E6E6E6"));
        mDatePicker.setTextSize(15);
        View bottomScreenView = getLayoutInflater().inflate(R.layout.layout_previous_bottom_screen, null);
        bottomScreenView.findViewById(R.id.pireviousClosebtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDatePicker.dismiss();
            }
        });
        bottomScreenView.findViewById(R.id.pireviousOKbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateRange(mDatePicker.getSelectedYear(), mDatePicker.getSelectedMonth(), mDatePicker.getSelectedDay());
                mDatePicker.dismiss();
            }
        });

        mDatePicker.setHeaderView(bottomScreenView);
        mDatePicker.setTopPadding(ConvertUtils.toPx(App.getmContext(), 10));
        try {
            // The number of parts picks the start bound: one part sets the year with month 1, two
            // set year and month, three set the full date. Other counts, a non-numeric part or a
            // null string (NullPointerException from split) fall back to the default start. An
            // empty string splits into one empty part, parseInt throws, and the default is used.
            String[] ss = mFirstPublishDay.split("-");
            switch (ss.length) {//判断获取到的日期长度，如果 只有年，月，日，都有，都为空的情况
                case 1:
                    mDatePicker.setRangeStart(Integer.parseInt(ss[0]), 1);
                    break;
                case 2:
                    mDatePicker.setRangeStart(Integer.parseInt(ss[0]), Integer.parseInt(ss[1]));
                    break;
                case 3:
                    mDatePicker.setRangeStart(Integer.parseInt(ss[0]), Integer.parseInt(ss[1]), Integer.parseInt(ss[2]));
                    break;
                default:
                    mDatePicker.setRangeStart(2013, 10, 25);
                    break;
            }
        } catch (NumberFormatException | NullPointerException e) {
            Log.e(TAG, e.getMessage());
            mDatePicker.setRangeStart(2013, 10, 25);
        }
        // The end bound comes from yearMonthDay: the year entry at index 1 of the history list,
        // the month at index 1 of that year, and the day of the last entry in that month's date
        // list.
        List<YearMonthDay.ResultBean.HistoryItemListBean> history_item_list = yearMonthDay.getResult().getHistory_item_list();
        YearMonthDay.ResultBean.HistoryItemListBean yearBean = history_item_list.get(1);
        int year = Integer.parseInt(yearBean.getItem_year());
        YearMonthDay.ResultBean.HistoryItemListBean.MonthListBean monthBean = yearBean.getMonth_list().get(1);
        int month = Integer.parseInt(monthBean.getItem_month());
        List<YearMonthDay.ResultBean.HistoryItemListBean.MonthListBean.DateResultBean> date_result = monthBean.getDate_result();
        int day = Integer.parseInt(date_result.get(date_result.size() - 1).getDays());

        LogUtils.e("------------" + year + "," + month + "," + day);

        mDatePicker.setRangeEnd(year, month, day);//最大时间

        // mRange is turned back into a preselection. An empty range or the 'all' string gives -1
        // for every part, and a year-only range gives (year, -1, -1). Two or three parts fill
        // month and day as well. Parse failures are only logged and leave the picker's default
        // selection.
        String[] ss = mRange.split("-");
        switch (ss.length) {
            case 1:
                if (TextUtils.equals(getString(R.string.all), ss[0]) || TextUtils.isEmpty(ss[0])) {
                    mDatePicker.setSelectedItem(-1, -1, -1);
                } else {
                    try {
                        mDatePicker.setSelectedItem(Integer.parseInt(ss[0]), -1, -1);
                    } catch (NumberFormatException | IndexOutOfBoundsException e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
                break;
            case 2:
                try {
                    mDatePicker.setSelectedItem(Integer.parseInt(ss[0]), Integer.parseInt(ss[1]), -1);
                } catch (NumberFormatException | IndexOutOfBoundsException e) {
                    Log.e(TAG, e.getMessage());
                }
                break;
            case 3:
                try {
                    mDatePicker.setSelectedItem(Integer.parseInt(ss[0]), Integer.parseInt(ss[1]), Integer.parseInt(ss[2]));
                } catch (NumberFormatException | IndexOutOfBoundsException e) {
                    Log.e(TAG, e.getMessage());
                }
                break;
            default:
                mDatePicker.setSelectedItem(-1, -1, -1);
                break;
        }
        // The header OK button and the picker's own pick callback both go through updateRange, so
        // either way the range text and PreviousFragment stay in step.
        mDatePicker.setResetWhileWheel(false);
        mDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                updateRange(year, month, day);
            }
        });
        mDatePicker.show();
    }

    /**
     * Builds a display label and a dash-joined id from the parts that are not the 'all' string.
     * For year 2020, month 5 and day 'all' the id is "2020-5". If all three are 'all', the id is
     * empty and the label is the 'all' string. PreviousFragment is refreshed only when the id
     * differs from mRange, so confirming the same selection twice reloads nothing.
     */
    private void updateRange(String year, String month, String day) {
        //点击确定后，进行的操作
        StringBuffer namesb = new StringBuffer();
        StringBuffer idsb = new StringBuffer();
        if (!TextUtils.equals(year, getString(R.string.all))) {
            namesb.append(year).append(getString(R.string.unit_year));
            idsb.append(year);
        }
        if (!TextUtils.equals(month, getString(R.string.all))) {
            namesb.append(month).append(getString(R.string.unit_month));
            // A dash is added only after an earlier part, so the id never starts with a dash.
            if (TextUtils.isEmpty(idsb)) {
                idsb.append(month);
            } else {
                idsb.append("-").append(month);
            }
        }
        if (!TextUtils.equals(day, getString(R.string.all))) {
            namesb.append(day).append(getString(R.string.unit_day));
            if (TextUtils.isEmpty(idsb)) {
                idsb.append(day);
            } else {
                idsb.append("-").append(day);
            }
        }
        if (TextUtils.isEmpty(namesb)) {
            namesb.append(getString(R.string.all));
        }
        mNewsPaperData.setText(String.format(getString(R.string.select_range), namesb.toString()));
        if (!mRange.equals(idsb.toString())) {
            mRange = idsb.toString();
            if (mPreviousFragment != null) {
                mPreviousFragment.updateRange(mRange);
            }
        }
        Log.d(TAG, "updateRange: ---------- mRange : " + mRange);
    }


    /**
     * Clears the type area's scrolling flag. It is posted with a delay, so page-sync events are
     * honoured again only 1500 ms after the last one that arrived while scrolling.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mTypeAreaFragment.setCurrentScroll(false);
        }
    };

    //获取时间数据
    @Override
    protected void lazyLoadData() {
        // The presenter exists only from here on; the retry in initListener relies on it, and it
        // reports back through updateSearchTime or getDateError.
        presenter = new NewspaperPresenter(this);
        presenter.getHisItem();
    }

    //获取时间数据后对日期搜索框的赋值
    @Override
    public void updateSearchTime(YearMonthDay yearMonthDay) {
        // Results are kept unless the host activity is finishing; with no activity attached they
        // are kept as well.
        if (getActivity() == null || !getActivity().isFinishing()) {
            this.yearMonthDay = yearMonthDay;
            hasGet = GET_SUCCESS;
            String firstTime = FhfxUtil.getFirstTime(yearMonthDay);
            mFirstPublishDay = firstTime;
        }
    }

    //获取时间失败
    @Override
    public void getDateError(String msg) {
        if (getActivity() == null || !getActivity().isFinishing()) {
            hasGet = GET_ERROR;
            // Failure resets the start date to the default and leaves any earlier yearMonthDay
            // untouched.
            mFirstPublishDay = "2013-10-25";
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNewspaperEventBus(NewspaperAudioEvent event) {
        // Only CATALOG_UPDATE_AUDIO_LIST with type 0 is handled, and its data is a chapter id.
        if (event.getCode() != EventBusUtils.CATALOG_UPDATE_AUDIO_LIST || event.getType() != CatalogueItemViewFragmentAdapter.TYPE_NORMAL)
            return;
        // Playback switches only when AudioPlayService holds no book or a different book than the
        // catalogue's current issue. An event for the issue already loaded does nothing.
        if (mCatalogueFragment == null)
            return;
        ItemInfoBean itemInfo = mCatalogueFragment.getItemInfo();
        if (itemInfo == null)
            return;
        String bookId = itemInfo.getItem_id() + "-" + itemInfo.getItem_name();
        if (TextUtils.isEmpty(AudioPlayService.getBookId()) || !bookId.equals(AudioPlayService.getBookId())) {
            boolean state = mCatalogueFragment.loadCurrentChapters();
            if (state) {
                String data = event.getData();
                if (MainActivity.cmc == null || MainActivity.cmc.getAudioControl() == null)
                    return;
                List<ReadListResult.DataBean.ListBean.Chapter> audioInformation = MainActivity.cmc.getAudioControl().getAudioInformation();
                // The start index is the last chapter whose id equals the event's data, or 0 when
                // none matches. With chapter ids [a, b, c] and data b, playback starts at 1.
                int startPosition = 0;
                for (int i = 0; i < audioInformation.size(); i++) {
                    if (data.equals(audioInformation.get(i).getChapter_id())) {
                        startPosition = i;
                    }
                }
                MainActivity.cmc.CustomViewControlStart();
                MainActivity.cmc.getAudioControl().audioStart(startPosition);
                MainActivity.cmc.getAudioControl().closeJustPlayCurrentAudio();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(Event<Object> event) {
        switch (event.getCode()) {
            // This case and code 1 both switch the whole screen to the issue in the event: set
            // mItemId, refresh the download state, and reload layout and catalogue. This case then
            // shows page 0; code 1 shows page 1.
            case EventBusUtils.NEWSPAPER_FROM_HISTORY_TO_AREA:
                HistoryItemListBean historyItemListBean1 = (HistoryItemListBean) event.getData();
                mItemId = historyItemListBean1.getItem_id();
                accordingToItemIdUpdateStatus(mItemId);
                mTypeAreaFragment.updateColumnsInfo(historyItemListBean1.getItem_id());//更新版面数据
                mCatalogueFragment.updateCatalogList(historyItemListBean1.getItem_id());//更新目录数据
                mReadNewsPaperviewpager.setCurrentItem(0);
                break;
            case 1://更新目录
                HistoryItemListBean historyItemListBean = (HistoryItemListBean) event.getData();
                mItemId = historyItemListBean.getItem_id();
                accordingToItemIdUpdateStatus(mItemId);
                mTypeAreaFragment.updateColumnsInfo(historyItemListBean.getItem_id());//更新版面数据
                mCatalogueFragment.updateCatalogList(historyItemListBean.getItem_id());//更新目录数据
                mReadNewsPaperviewpager.setCurrentItem(1);//切换到目录位置
                break;
            case EventBusUtils.NEWSPAPER_UPDATE_VOLUME_DATE://更新版面
                // The top download row is hidden even when the payload is null. The id and title
                // are updated only for non-null page info and a bound title view.
                mListInfoBean = (PageListInfoBean) event.getData();
                download_topBtn.setVisibility(View.GONE);
                if (mListInfoBean == null)
                    return;
                if (mNewsPaperTitle == null) return;
                mItemId = mListInfoBean.getItem_id();
                // Page 0 gets date, volume and page name; any other page gets date and volume
                // only.
                if (mCurrentViewpagerPosition == 0) {
                    mNewsPaperTitle.setText(String.format("%s %s %s", mListInfoBean.getPub_date(), mListInfoBean.getVolume(), mListInfoBean.getPage_name()));
                    mNewsPaperTitle.setFocusable(true);
                    mNewsPaperTitle.requestFocus();

                } else {
                    mNewsPaperTitle.setText(String.format("%s %s", mListInfoBean.getPub_date(), mListInfoBean.getVolume()));
                }
                break;
            case EventBusUtils.NEWSPAPER_UPDATE_ITEM_ID://更新整个刊期的下载状态
                mItemId = (String) event.getData();
                accordingToItemIdUpdateStatus(mItemId);
                break;
            case EventBusUtils.NEWSPAPER_TYPEAREA_SCROLL_TO_CURRENT:
                // Sync request for the vertical layout pager. While the user is scrolling it, the
                // request is dropped and the flag-clearing runnable moves to 1500 ms from now;
                // removing it first keeps a single pending copy. Otherwise the pager jumps to the
                // page only when it is not already there.
                int page = (int) event.getData();
                VerticalViewPager typeAreaViewPager = mTypeAreaFragment.getTypeAreaViewPager();
                boolean currentScroll = mTypeAreaFragment.isCurrentScroll();
                if (typeAreaViewPager != null) {
                    if (currentScroll) {
                        typeAreaViewPager.removeCallbacks(mRunnable);
                        typeAreaViewPager.postDelayed(mRunnable, 1500);
                    } else {
                        if (typeAreaViewPager.getCurrentItem() != page) {
                            typeAreaViewPager.setCurrentItem(page);
                        }
                    }
                }
                break;

            case EventBusUtils.NEWSPAPER_DOWNLOAD_PROGRESS_UPDATE://下载过程中的更新
                // Progress events for other issues are ignored. Below 100 the button shows the
                // percentage in state 1, and exactly 100 switches it to state 3.
                String id = event.getItemId();
                int progress = event.getProgress();
                if (mItemId != null && mItemId.equals(id)) {
                    if (progress != 100) {
                        updateDownloadStatus(1, progress);
                    } else {
                        updateDownloadStatus(3, 100);//已经下载状态
                    }
                }
                break;
            // A download failure for the current issue moves the button to state 2 with the last
            // progress, which makes it clickable again to resume.
            case 8://下载失败
                String id1 = event.getItemId();
                int progress1 = event.getProgress();
                if (mItemId != null && mItemId.equals(id1)) {
                    updateDownloadStatus(2, progress1);
                }
                break;
        }
    }

    /**
     * The downloaded state is read from GreenDao. Any ItemInfoBean row with this item id means
     * state 3 at 100; no row, or an empty id, means state 0.
     */
    private void accordingToItemIdUpdateStatus(String id) {
        if (TextUtils.isEmpty(id)) {
            updateDownloadStatus(0, 0);
        } else {
            List<ItemInfoBean> list = GreenDaoManager.getInstance().getItemInfoBeanDao().queryBuilder().where(ItemInfoBeanDao.Properties.Item_id.eq((id))).build().list();
            if (list != null && list.size() > 0) {
                updateDownloadStatus(3, 100);//已经下载状态
            } else {
                updateDownloadStatus(0, 0);
            }
        }
    }

    /**
     * Starts NewspaperDownloadService for mItemId only after the network, login and mobile-data checks
     * pass. After that, either a free-article count equal to 999 or passing
     * judgeLoginAndPermission is also required.
     */
    private View.OnClickListener downloadClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without an attached activity or an issue id the tap is ignored. Each later failed
            // check returns before the service is started.
            if (getActivity() == null || TextUtils.isEmpty(mItemId)) return;

            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort("请检查网络连接");
                return;
            }

            if (!AppInfoManager.judgeLogin(getChildFragmentManager(), getContext()))
                return;
            if (getFragmentManager() != null &&
                    AppInfoManager.audioHasPermissionPlayInMobileData(getFragmentManager())) {
                if (AppInfoManager.getNewspaperFreeArticleNumber() == 999
                        || AppInfoManager.judgeLoginAndPermission(getFragmentManager(), getActivity()))
                    getActivity().startService(new Intent(getActivity(), NewspaperDownloadService.class).putExtra("newspaper_id", mItemId));
            }
        }
    };


    /**
     * Status codes: 0 ready to download, 1 in progress, 2 resumable after failure or network
     * change, 3 downloaded. The listener is cleared first and reattached only for 0 and 2, so taps
     * in 1 and 3 do nothing. Status 1 with progress 42 shows "42%"; status 2 keeps the given
     * progress under the resume label.
     */
    public void updateDownloadStatus(int status, int progress) {
        String tips = "下载";
        if (mDownloadProgressButton == null)
            return;
        mDownloadProgressButton.setShowBorder(false);
        // In Android, setting a click listener, even null, makes a View clickable. States 1 and 3
        // therefore turn clickability off again afterwards.
        mDownloadProgressButton.setOnClickListener(null);
        switch (status) {
            case 0:
                mDownloadProgressButton.setOnClickListener(downloadClick);
                mDownloadProgressButton.setClickable(true);
                tips = "下载";
                break;
            case 1:
                tips = progress + "%";
                mDownloadProgressButton.setClickable(false);
                break;
            case 2:
                tips = "继续";
                mDownloadProgressButton.setOnClickListener(downloadClick);
                mDownloadProgressButton.setClickable(true);
                break;
            case 3:
                tips = "已下载";
                mDownloadProgressButton.setClickable(false);
                break;
        }
        // The state is stored in the button itself; ConnectionChangeReceiver reads it back through
        // getState.
        mDownloadProgressButton.setState(status);
        if (status != 1) {
            mDownloadProgressButton.setProgressText(tips, progress);
        } else {
            mDownloadProgressButton.setProgressText(progress + "%", progress);
        }
    }

    /**
     * Listens for the connectivity-change broadcast on the host activity. Registration is skipped
     * when no activity is attached.
     */
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        myReceiver = new ConnectionChangeReceiver();
        if (getActivity() != null)
            getActivity().registerReceiver(myReceiver, filter);
    }

    private class ConnectionChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Any connectivity change moves a button that is not in state 0 to state 2 with
            // progress 0. onSupportVisible later re-reads the database and restores state 3 for a
            // downloaded issue.
            if (connectivityManager != null) {
                NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (mobNetInfo != null && !mobNetInfo.isConnected()) {
                    wifiNetInfo.isConnected();
                }
                //网络变化时，将非初始状态的下载按钮切换到继续按钮的状态
                if (mDownloadProgressButton != null && mDownloadProgressButton.getState() != 0)
                    updateDownloadStatus(2, 0);
            }

        }
    }

    /**
     * Audio-state broadcasts on this action drive the catalogue list refresh and the music icon
     * animation.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cyrano.rmzxb.receiverAudioStates");
        mBroadcastReceiver = new AudioStatesReceiver();
        mBroadcastReceiver.setAudioStatesChangeListener(new AudioStatesChangeListener() {
            @Override
            public void audioPlayChapterPosition(int position) {

            }

            @Override
            public void audioStatesChange(String states, String... data) {
                //播放状态改变,播放章节页面的状态必会改变
                if (mCatalogueFragment.getCatalogueFragmentAdapter() != null) {
                    mCatalogueFragment.getCatalogueFragmentAdapter().notifyDataSetChanged();
                }
                // The music icon's background must be an AnimationDrawable. 'playStart' runs the
                // animation and reapplies the newspaper audio permission with all catalogue
                // articles; any other state stops it.
                AnimationDrawable animationDrawable = (AnimationDrawable) mTitleImgBtnMusic.getBackground();
                switch (states) {
                    case "playStart":
                        animationDrawable.start();
                        AppInfoManager.setNewspaperAudioPermission(MainActivity.cmc, getActivity(), mCatalogueFragment.getAllArticleList());
                        break;
                    default:
                        animationDrawable.stop();
                        break;
                }
            }

            @Override
            public void audioPlayName(String name) {

            }

            @Override
            public void audioTotalTimeChange(int totalTime) {

            }
        });
        if (getActivity() != null)
            getActivity().registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Before the view is prepared there is no bound button to update. Afterwards, each return
        // to visibility refreshes the download state from the database, replacing any state the
        // network receiver set.
        if (isViewPrepare) {//视图准备好后才刷新下载状态
            accordingToItemIdUpdateStatus(mItemId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both activity-level receivers are removed here, matching their registration in initData.
        if (mBroadcastReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(mBroadcastReceiver);
        }
        if (getActivity() != null && myReceiver != null) {
            getActivity().unregisterReceiver(myReceiver);
        }
    }

}
