/*
 * Shows the entries found for a scanned code, with an ad banner as the list header,
 * pull-to-refresh, and a floating audio control that hides while the list scrolls. initData reads
 * the code from the intent and creates the presenter and the music control, and initView builds
 * the adapter and the banner header; initListener uses mBanner, so it relies on initView having
 * run first. start and each refresh ask the presenter for the list and the banner, which answer
 * through updateScanListInfo, updateAdList or showMessage. Entries with audio are kept in
 * mChapters and loaded into the music control when an EventBus event asks to play one.
 */
package com.cyrano.somnambulist.ui.activity.prefecture;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.base.BindEventBus;
import com.cyrano.somnambulist.base.Event;
import com.cyrano.somnambulist.function.bean.AppAdListBean;
import com.cyrano.somnambulist.function.bean.MainListInfo;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.function.bean.RecommendListInfo;
import com.cyrano.somnambulist.function.bean.ScanListInfo;
import com.cyrano.somnambulist.mvp.contract.prefecture.ScanCodeReadContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.ScanCodeReadPresenter;
import com.cyrano.somnambulist.service.AudioPlayService;
import com.cyrano.somnambulist.service.AudioStatesChangeListener;
import com.cyrano.somnambulist.service.AudioStatesReceiver;
import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;
import com.cyrano.somnambulist.ui.adapter.prefecture.ScanCodeReadListAdapter;
import com.cyrano.somnambulist.utils.EventBusUtils;
import com.cyrano.somnambulist.utils.GlideImageLoader;
import com.cyrano.somnambulist.utils.ViewUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the contract's View: the presenter reports results and errors back through the
 * overridden update and message methods below.
 */
@BindEventBus
public class ScanCodeReadNewspaperActivity extends BaseActivity implements ScanCodeReadContract.View {
    @BindView(R.id.class_title)
    TextView mTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;

    private ScanCodeReadListAdapter mScanCodeReadListAdapter;
    private ScanCodeReadPresenter mScanCodeReadPresenter;
    /**
     * May be null if the intent lacks the extra; it is passed unchanged to every list request.
     */
    private String mQrCode;
    private CustomMusicControl mCmc;
    /**
     * Playable entries from the latest list response; null until the first non-null response, then
     * cleared and refilled on each update.
     */
    private ArrayList<ReadListResult.DataBean.ListBean.Chapter> mChapters;
    public static final String EXTRA_QR_CODE = "qrCode";
    /**
     * Fixed book id given to the adapter, to each chapter built here and to the music control;
     * receiveEventBus compares it with the service's current book id to decide whether the
     * playlist must be reloaded.
     */
    public static final String ID_BOOK_SCAN_READ_SPECIAL = "1234567890";
    //音乐浮层状态：未隐藏 / 隐藏时暂停 / 隐藏时播放
    private static final short STATE_IDLE = 0;
    private static final short STATE_MUSIC_VIEW_HIDDEN = 1;
    private static final short STATE_MUSIC_VIEW_HIDDEN_PLAY = 2;
    /**
     * Records whether scrolling hid the overlay and whether audio was playing at that moment, so
     * the idle state can restore it the same way.
     */
    private short mMusicViewState = STATE_IDLE;
    private Banner mBanner;
    private LinearLayout laySmallIcon;
    private TextView tvBannerTitleView;
    /**
     * One-entry list, so the banner has one page and one indicator dot before the ad list arrives.
     */
    List<String> imgList;
    /**
     * Kept parallel with mBannerTitles: index i of both refers to ad i, which onPageSelected
     * relies on.
     */
    private ArrayList<String> mImages;
    private ArrayList<String> mBannerTitles;

    @Override
    protected int getResId() {
        return R.layout.activity_scan_code_read_newspaper;
    }

    @Override
    protected void initData() {
        // Created here because initView hands it to the adapter.
        mCmc = CustomMusicControl.newInstance(this);
        mQrCode = getIntent().getStringExtra(EXTRA_QR_CODE);
        mScanCodeReadPresenter = new ScanCodeReadPresenter(this);
    }

    @Override
    protected void initView() {
        //初始化控件
        mTitle.setText("扫码列表");
        imgList = new ArrayList<>();
        imgList.add("");
        // Only pull-to-refresh is enabled, since each response replaces the whole list at once.
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mScanCodeReadListAdapter = new ScanCodeReadListAdapter();
        mScanCodeReadListAdapter.setBookId(ID_BOOK_SCAN_READ_SPECIAL);
        mScanCodeReadListAdapter.setCmcAndManager(mCmc, getSupportFragmentManager());
        // Inflated without a parent; the adapter places it as the list header.
        View headerView = getLayoutInflater().inflate(R.layout.single_banner_scan,null);
        mBanner = headerView.findViewById(R.id.single_banner);
        laySmallIcon = headerView.findViewById(R.id.lay_small_icon);
        // The single dot added and selected here matches the one-page banner.
        laySmallIcon.setVisibility(View.VISIBLE);
        ImageView imageView = (ImageView) LayoutInflater.from(this).inflate(R.layout.item_imageview, laySmallIcon, false);
        laySmallIcon.addView(imageView);
        laySmallIcon.getChildAt(0).setSelected(true);
        tvBannerTitleView = headerView.findViewById(R.id.tv_banner_title);
        // The header is added before setAdapter so it is present on the first layout.
        mScanCodeReadListAdapter.addHeaderView(headerView);
        ImgBanner();
        mRecyclerView.setAdapter(mScanCodeReadListAdapter);
        mStatusView.showContent();
    }

    public void ImgBanner(){
        // Configures the banner with the one-entry list; start is called last, after images,
        // loader, animation and timing are set.
        mBanner.setBannerStyle(-1);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(imgList);
        mBanner.setBannerAnimation(Transformer.DepthPage);
        mBanner.isAutoPlay(true);
        // 3000 ms between automatic page changes.
        mBanner.setDelayTime(3000);
        mBanner.start();
    }
    @Override
    public void start() {
        //请求数据 发送参数
        mScanCodeReadPresenter.getScanCodeReadList(mQrCode);
        // The two requests are independent; their results come back separately through
        // updateScanListInfo and updateAdList.
        mScanCodeReadPresenter.getBannerInfo("301");
    }
    //更改图片的选中状态
    private void setSelectedIcon(int position) {
        // Exactly one dot ends up selected when position is within the child count; a position
        // outside it leaves none selected.
        for (int i = 0; i < laySmallIcon.getChildCount(); i++) {
            laySmallIcon.getChildAt(i).setSelected(i == position);
        }
    }
    @Override
    protected void initListener() {
        //注册播放音频广播
        registerReceiver();
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //请求接口
                mScanCodeReadPresenter.getScanCodeReadList(mQrCode);
                mScanCodeReadPresenter.getBannerInfo("301");
                // Shows the content view at once, so an earlier empty view does not hide the list
                // while it reloads.
                if (mStatusView != null && mStatusView.getViewStatus() != MultipleStatusView.STATUS_CONTENT) {
                    mStatusView.showContent();
                }
            }
        });
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                //设置标题文字
                if (tvBannerTitleView != null && mBannerTitles != null && mBannerTitles.size() > 0) {
                    tvBannerTitleView.setText(mBannerTitles.get(position));
                }
                if (laySmallIcon != null) {
                    ScanCodeReadNewspaperActivity.this.setSelectedIcon(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //recyclerView监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Restores the overlay only if a scroll hid it and it is not already
                        // showing again.
                        if (mMusicViewState != STATE_IDLE && mCmc != null && mCmc.getAudioControl() != null) {
                            if (!mCmc.isShow()) {
                                //暂停播放时，重新展示浮层则使控件保持暂停状态，若之前在播放，则直接播放
                                if (STATE_MUSIC_VIEW_HIDDEN_PLAY == mMusicViewState) {
                                    // Passes true when audio was playing at the moment the overlay
                                    // was hidden, false when it was paused.
                                    mCmc.CustomViewControlStart(true);
                                } else {
                                    mCmc.CustomViewControlStart(false);
                                }
                                // Reset so later idle states do not reopen the overlay.
                                mMusicViewState = STATE_IDLE;
                            }
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Dragging and settling both hide the overlay; because isShow is checked,
                        // a settle that follows a drag does not overwrite the play state already
                        // stored.
                        if (mCmc != null && mCmc.getAudioControl() != null && mCmc.isShow()) {
                            mCmc.close();
                            if (mCmc.getAudioControl().audioIsPlaying()) {
                                mMusicViewState = STATE_MUSIC_VIEW_HIDDEN_PLAY;
                            } else {
                                mMusicViewState = STATE_MUSIC_VIEW_HIDDEN;
                            }
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (mCmc != null && mCmc.getAudioControl() != null && mCmc.isShow()) {
                            mCmc.close();
                            if (mCmc.getAudioControl().audioIsPlaying()) {
                                mMusicViewState = STATE_MUSIC_VIEW_HIDDEN_PLAY;
                            } else {
                                mMusicViewState = STATE_MUSIC_VIEW_HIDDEN;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void updateScanListInfo(ScanListInfo scanListInfo) {
        //更新列表ui
        if (isFinishing()) return;
        // Stopped first so the refresh spinner ends even when the response is null.
        finishRefresh();
        if (scanListInfo != null) {
            // Chapters are rebuilt from scratch each time, so chapters from an older response
            // never stay in the list.
            if (mChapters == null) {
                mChapters = new ArrayList<>();
            } else {
                mChapters.clear();
            }

            List<MainListInfo> mainList = scanListInfo.getMain_list();
            if (mainList != null && mainList.size() > 0) {
                for (MainListInfo mainInfo : mainList) {
                    // Only entries flagged "1" with a non-empty mp3 URL become chapters; for
                    // example, three entries where one lacks a URL give two chapters, in list
                    // order.
                    if ("1".equals(mainInfo.getHas_audio()) && !TextUtils.isEmpty(mainInfo.getMp3_http_file())) {
                        //整理音频数据
                        ReadListResult.DataBean.ListBean.Chapter chapter = new ReadListResult.DataBean.ListBean.Chapter();
                        chapter.setChapter_id(mainInfo.getArticle_id());
                        chapter.setChapter_name(mainInfo.getTitle());
                        chapter.setHttp_file_name(mainInfo.getMp3_http_file());
                        chapter.setBookId(ID_BOOK_SCAN_READ_SPECIAL);
                        mChapters.add(chapter);
                    }
                }
            }

            List<ScanListInfo> data = new ArrayList<>();
            // The adapter receives the whole response as its only item.
            data.add(scanListInfo);

            mScanCodeReadListAdapter.setNewData(new ArrayList<>(data));

            //动态判断空视图
            List<RecommendListInfo> recommendList = scanListInfo.getRecommend_list();
            // Empty only when both the main and recommend lists are null or empty; either one with
            // items shows the content view.
            if ((mainList == null || mainList.size() == 0) && (recommendList == null || recommendList.size() == 0)) {
                if (mStatusView != null) {
                    mStatusView.showEmpty();
                }
            } else {
                if (mStatusView != null && mStatusView.getViewStatus() != MultipleStatusView.STATUS_CONTENT) {
                    mStatusView.showContent();
                }
            }
        } else {
            if (mStatusView != null) {
                mStatusView.showEmpty();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        //显示错误信息
        if (isFinishing()) return;
        finishRefresh();
        // The empty view appears only when the adapter holds no data, so an error during refresh
        // keeps the previously loaded list on screen.
        if (mScanCodeReadListAdapter != null && mScanCodeReadListAdapter.getData().size() == 0) {
            if (mStatusView != null) {
                mStatusView.showEmpty();
            }
        }
    }

    @Override
    public void updateAdList(List<AppAdListBean> list) {
        // Both lists are rebuilt together so that images and titles stay aligned by index; an
        // empty ad list leaves no dots and leaves the title text unchanged.
        mImages = new ArrayList<>();
        mBannerTitles = new ArrayList<>();
        //拿到地址数组集合
        for (int i = 0; i < list.size(); i++) {
            mImages.add(i, list.get(i).getAd_resource_path());
            mBannerTitles.add(list.get(i).getAd_name());
        }
        LogUtils.i("目录页广告标题：" + mBannerTitles.toString());
        if (mBanner != null) {
            //图片点击事件
            mBanner.setOnBannerListener(new BannerClickListener(this, list));
            //设置小点个数
            if (laySmallIcon != null) {
                // Drops the placeholder dot and adds one dot per image.
                laySmallIcon.removeAllViews();
                for (int i = 0; i < mImages.size(); i++) {
                    ImageView imageView = (ImageView) LayoutInflater.from(this).inflate(R.layout.item_imageview, laySmallIcon, false);
                    laySmallIcon.addView(imageView);
                }
                //初始化选中第一个
                if (laySmallIcon.getChildCount() > 0) {
                    laySmallIcon.getChildAt(0).setSelected(true);
                }
            }
            //设置标题文字
            if (tvBannerTitleView != null && mBannerTitles.size() > 0) {
                tvBannerTitleView.setText(mBannerTitles.get(0));
                tvBannerTitleView.setVisibility(View.VISIBLE);
            }
            // Titles are set before setImages and start so that the restarted banner uses them.
            mBanner.setBannerTitles(mBannerTitles);
            mBanner
                    //设置图片网址或地址的集合
                    .setImages(mImages)
                    //视图开始装载
                    .start();
        }
    }

    private void finishRefresh() {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
    }

    @OnClick({R.id.back})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Back is the only bound click.
                onBackPressed();
                break;
            default:
                break;
        }
    }

    //注册广播接受者
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this action reach the receiver.
        intentFilter.addAction("com.cyrano.rmzxb.receiverAudioStates");
        //在onDestroy中注销
        mBroadcastReceiver = new AudioStatesReceiver();
        mBroadcastReceiver.setAudioStatesChangeListener(new AudioStatesChangeListener() {
            @Override
            public void audioStatesChange(String action, String... strings) {
                if (mScanCodeReadListAdapter != null) {
                    // Any audio state change redraws all rows, so they pick up the new state.
                    mScanCodeReadListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void audioPlayChapterPosition(int position) {

            }

            @Override
            public void audioTotalTimeChange(int duration) {

            }

            @Override
            public void audioPlayName(String name) {

            }
        });
        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    /**
     * Assigned in registerReceiver and checked for null in onDestroy before unregistering.
     */
    private AudioStatesReceiver mBroadcastReceiver;

    //载入当前目录的播放集合音频对象
    public boolean loadCurrentChapters() {
        // Returns true only when the control exists and at least one chapter was collected;
        // playback starts at the first chapter, and both failure paths show the same toast.
        if (mCmc != null && mCmc.getAudioControl() != null) {
            if (mChapters != null && mChapters.size() > 0) {
                mCmc.setUrl(ID_BOOK_SCAN_READ_SPECIAL, mChapters, mChapters.get(0));
                return true;
            } else {
                ToastUtils.showShort("扫描列表暂无音频");
                return false;
            }
        } else {
            ToastUtils.showShort("扫描列表暂无音频");
            return false;
        }
    }

    //通知跳转
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(Event event) {
        if (event.getCode() == EventBusUtils.SCAN_READ_AUDIO_LIST_UPDATE) {
            // The playlist is loaded and a chapter started only when the service's book id is
            // empty or different; if this list is already loaded, the event does nothing.
            if (TextUtils.isEmpty(AudioPlayService.getBookId()) || !ID_BOOK_SCAN_READ_SPECIAL.equals(AudioPlayService.getBookId())) {
                if (loadCurrentChapters()) {
                    //跳转并直接播放该章节
                    String chapterId = (String) event.getData();
                    //设置播放停止和播放位置
                    if (mCmc != null && mCmc.getAudioControl() != null) {
                        List<ReadListResult.DataBean.ListBean.Chapter> chapters = mCmc.getAudioControl().getAudioInformation();
                        // Falls back to index 0 when no chapter id matches; if several match, the
                        // loop keeps the last one.
                        int playChapter = 0;
                        for (int i = 0; i < chapters.size(); i++) {
                            //找到对应章节的位置
                            if (chapterId.equals(chapters.get(i).getChapter_id())) {
                                playChapter = i;
                            }

                        }
                        // Shows the control, starts the chosen index, then calls
                        // closeJustPlayCurrentAudio, in that order.
                        mCmc.CustomViewControlStart();
                        mCmc.getAudioControl().audioStart(playChapter);
                        mCmc.getAudioControl().closeJustPlayCurrentAudio();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBroadcastReceiver != null) {
            // Matches the registration in initListener.
            unregisterReceiver(mBroadcastReceiver);
        }
        if (mCmc != null) {
            mCmc.close();
            // Cleared after closing so later callbacks see null and skip audio work.
            mCmc = null;
        }
    }

    /**
     * An inner class, so clicks can pass the activity itself to ViewUtil.
     */
    public class BannerClickListener implements OnBannerListener {
        private Context mContext;
        private List<AppAdListBean> mList;

        public BannerClickListener(Context context, List<AppAdListBean> list) {
            mContext = context;
            mList = list;
        }

        @Override
        public void OnBannerClick(int position) {
            // Position indexes the list captured when the ads were loaded.
            AppAdListBean bean = mList.get(position);
            ViewUtil.bannerAdItemClick(ScanCodeReadNewspaperActivity.this, bean);
        }
    }
}
