/*
 * Shows a paged, pull-to-refresh list of scanned articles and turns the ones with audio into a
 * playlist for a shared CustomMusicControl. lazyLoadData, onRefresh and onLoadMore ask
 * ScanCodePresenter for a page by number. Results come back through updateScanListInfo, and
 * failures through showMessage. The PageInfo in each result updates mCurrentPageNum and totalPage,
 * which in turn switch load-more on or off. Scrolling hides the music controller and idling brings
 * it back, with mMusicViewState carrying that state between the two. A SCAN_AUDIO_LIST_UPDATE
 * event loads the playlist and plays one article, and a receiver registered in initListener and
 * unregistered in onDestroy redraws the list on each playback change.
 */
package com.cyrano.somnambulist.ui.fragment.prefecture;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.base.BindEventBus;
import com.cyrano.somnambulist.base.Event;
import com.cyrano.somnambulist.function.bean.MainListInfo;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.function.bean.ScanListInfo;
import com.cyrano.somnambulist.mvp.contract.prefecture.ScanCodeContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.ScanCodePresenter;
import com.cyrano.somnambulist.service.AudioPlayService;
import com.cyrano.somnambulist.service.AudioStatesChangeListener;
import com.cyrano.somnambulist.service.AudioStatesReceiver;
import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;
import com.cyrano.somnambulist.ui.adapter.prefecture.ScanCodeArticleListAdapter;
import com.cyrano.somnambulist.utils.EventBusUtils;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class ScanListFragment extends BaseFragment implements ScanCodeContract.View, OnRefreshLoadMoreListener {

    /**
     * Every chapter built here gets this book id, and receiveEventBus compares it with
     * AudioPlayService.getBookId() to see whether the scan playlist is already loaded.
     */
    public static final String ID_BOOK_SCAN_SPECIAL = "123456789";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;

    private ScanCodePresenter mScanCodePresenter;
    /**
     * Page numbers are 1-based, and both fields are overwritten only by a response that carries
     * PageInfo.
     */
    private int totalPage = 1;
    private int mCurrentPageNum = 1;

    private ScanCodeArticleListAdapter mScanCodeAdapter;

    private CustomMusicControl mCmc;
    //扫描列表中带音频的文章组成的播放列表
    private ArrayList<ReadListResult.DataBean.ListBean.Chapter> mChapters;

    private short mMusicViewState = 0;//播放控制器状态：0未因滑动关闭 1滑动关闭时未播放 2滑动关闭时正在播放

    private AudioStatesReceiver mBroadcastReceiver;

    public static ScanListFragment newInstance() {
        ScanListFragment fragment = new ScanListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scan_list;
    }

    @Override
    protected void initData() {

        // The adapter made in initView receives this same controller, so list rows and the scroll
        // logic act on one player.
        mCmc = CustomMusicControl.newInstance(getContext());

        mScanCodePresenter = new ScanCodePresenter(this);

    }

    @Override
    protected void initView() {
        // Starts with no data; updateScanListInfo fills it.
        mScanCodeAdapter = new ScanCodeArticleListAdapter(null, getChildFragmentManager(),mCmc);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mScanCodeAdapter);

        mRefreshLayout.setEnableRefresh(true);
        // Load-more stays off until a response reports a later page.
        mRefreshLayout.setEnableLoadMore(false);

        mStatusView.showContent();
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // Only a visible controller is hidden, and whether audio was playing is
                        // recorded so the IDLE branch can reopen it the same way.
                        if (mCmc != null && mCmc.getAudioControl() != null && mCmc.isShow()) {
                            //滑动时关闭播放控制器
                            mCmc.close();
                            if (mCmc.getAudioControl().audioIsPlaying()) {
                                mMusicViewState = 2;
                            } else {
                                mMusicViewState = 1;
                            }
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // A non-zero state means scrolling hid the controller, and the !isShow()
                        // check keeps an already reopened controller from being started again.
                        if (mMusicViewState != 0 && mCmc != null && mCmc.getAudioControl() != null && !mCmc.isShow()) {
                            // State 2 reopens with true (it was playing) and state 1 with false,
                            // then the state goes back to 0 for the next scroll.
                            if (2 == mMusicViewState) {
                                mCmc.CustomViewControlStart(true);
                            } else {
                                mCmc.CustomViewControlStart(false);
                            }
                            mMusicViewState = 0;
                        }
                        break;
                }
            }
        });

        //广播注册接收播放状态
        registerReceiver();
    }

    @Override
    protected void lazyLoadData() {
        // On first load this is page 1, unless an earlier response has changed it.
        mScanCodePresenter.getScanCodeList(mCurrentPageNum);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Request the next page without advancing, so mCurrentPageNum keeps the last page
        // actually loaded. Example: totalPage 3 on page 3 gives 4 > 3, and load-more is
        // turned off.
        if (mCurrentPageNum + 1 > totalPage) {
            finishRefresh();
            mRefreshLayout.setEnableLoadMore(false);
            ToastStaticUtils.showShortMessage("没有更多数据~");
        } else {
            mScanCodePresenter.getScanCodeList(mCurrentPageNum + 1);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting first matters when the response has no PageInfo, because updateScanListInfo
        // then uses this value and replaces the list instead of appending.
        mCurrentPageNum = 1;
        mScanCodePresenter.getScanCodeList(mCurrentPageNum);
        // If an empty view was shown earlier, the list is shown again so the refreshed rows can
        // appear.
        if (mStatusView != null && mStatusView.getViewStatus() != MultipleStatusView.STATUS_CONTENT) {
            mStatusView.showContent();
        }
    }

    /**
     * 获取列表数据成功
     */
    @Override
    public void updateScanListInfo(List<ScanListInfo> list, PageInfo info) {
        // The playlist is rebuilt on the first page and extended on a load-more, so it holds the
        // audio articles of every loaded page.
        if (mChapters == null) {
            mChapters = new ArrayList<>();
        } else if ((info != null ? info.getCurrent_page_num() : mCurrentPageNum) == 1) {
            mChapters.clear();
        }
        for (ScanListInfo scanListInfo : list) {
            List<MainListInfo> main_list = scanListInfo.getMain_list();
            if (main_list != null && main_list.size() > 0) {
                for (MainListInfo mainListInfo : main_list) {
                    // Only articles flagged "1" that have a non-empty mp3 address become chapters,
                    // so the playlist can be shorter than the list.
                    if ("1".equals(mainListInfo.getHas_audio()) && !TextUtils.isEmpty(mainListInfo.getMp3_http_file())) {
                        ReadListResult.DataBean.ListBean.Chapter chapter = new ReadListResult.DataBean.ListBean.Chapter();
                        chapter.setChapter_id(mainListInfo.getArticle_id());
                        chapter.setChapter_name(mainListInfo.getTitle());
                        chapter.setHttp_file_name(mainListInfo.getMp3_http_file());
                        chapter.setBookId(ID_BOOK_SCAN_SPECIAL);
                        mChapters.add(chapter);
                    }
                }
            }
        }


        // Example: a response with page 2 of 3 enables load-more, and page 3 of 3 disables it.
        if (info != null && mRefreshLayout != null) {
            mCurrentPageNum = info.getCurrent_page_num();
            totalPage = info.getTotal_page_num();
            mRefreshLayout.setEnableLoadMore(mCurrentPageNum < totalPage);
        }
        if (mScanCodeAdapter == null) {
            return;
        } else if (mCurrentPageNum == 1) {
            mScanCodeAdapter.setNewData(list);
        } else {
            mScanCodeAdapter.addData(list);
        }

        //获取数据后判断是否全为空，
        List<ScanListInfo> data = mScanCodeAdapter.getData();
        // Checks everything the adapter holds, not only this response, so an empty later page does
        // not show the empty view.
        if (data == null || data.size() == 0) {
            if (mStatusView != null) {
                mStatusView.showEmpty();
                View emptyView = mStatusView.findViewById(R.id.empty_view);
                TextView message = emptyView.findViewById(R.id.message);
                message.setText("小编正加班制作，请耐心等待");
            }
        }
    }

    /**
     * 恢复默认audio添加
     */
    public boolean loadCurrentChapters() {
        // Returns true only when both the controller and a non-empty playlist exist. The whole
        // playlist is then loaded with its first chapter as current; otherwise a toast is shown
        // and false is returned.
        if (mCmc != null && mCmc.getAudioControl() != null) {
            if (mChapters != null && mChapters.size() > 0) {
                mCmc.setUrl(ID_BOOK_SCAN_SPECIAL, mChapters, mChapters.get(0));
                return true;
            }else {
                ToastUtils.showShort("扫描阅读暂无音频");
            }
        }else {
            ToastUtils.showShort("扫描阅读暂无音频");
        }
        return false;
    }

    @Override
    public void showMessage(String message) {
        if (mScanCodeAdapter != null && mStatusView != null) {
            // The empty view appears only when nothing has been loaded yet, so a failed load-more
            // keeps the rows already shown.
            if (mScanCodeAdapter.getData().size() == 0) {
                mStatusView.showEmpty();
                View emptyView = mStatusView.findViewById(R.id.empty_view);
                TextView messageView = emptyView.findViewById(R.id.message);
                messageView.setText("小编正加班制作，请耐心等待");
            }
        }
    }


    /**
     * 接收播放指定文章音频的事件
     *
     * @param event 事件，数据为文章id
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(Event event) {
        switch (event.getCode()) {
            case EventBusUtils.SCAN_AUDIO_LIST_UPDATE:
                // Acts only when the player is not already on the scan playlist. If it is, the
                // event falls through to break and nothing happens.
                if (TextUtils.isEmpty(AudioPlayService.getBookId()) || !ID_BOOK_SCAN_SPECIAL.equals(AudioPlayService.getBookId())) {
                    if (loadCurrentChapters()) {
                        String id = (String) event.getData();
                        int index = 0;
                        if (mCmc != null && mCmc.getAudioControl() != null) {
                            List<ReadListResult.DataBean.ListBean.Chapter> audioInformation = mCmc.getAudioControl().getAudioInformation();
                            // Searches the loaded list for the event's article id. The last match
                            // wins, and if there is no match, playback starts at index 0.
                            for (int i = 0; i < audioInformation.size(); i++) {
                                if (id.equals(audioInformation.get(i).getChapter_id())) {
                                    index = i;
                                }
                            }
                            mCmc.CustomViewControlStart();
                            mCmc.getAudioControl().audioStart(index);
                            mCmc.getAudioControl().closeJustPlayCurrentAudio();
                        }
                    }
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 注册监听音频播放状态，用于图文列表刷新 播放状态绘制成播放中 暂停还是停止播放
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this exact action reach the receiver.
        filter.addAction("com.cyrano.rmzxb.receiverAudioStates");
        mBroadcastReceiver = new AudioStatesReceiver();
        mBroadcastReceiver.setAudioStatesChangeListener(new AudioStatesChangeListener() {
            @Override
            public void audioStatesChange(String state, String... args) {
                //刷新列表的播放状态
                if (mScanCodeAdapter != null){
                    // Any state change redraws the whole list so each row's play indicator matches
                    // the player.
                    mScanCodeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void audioPlayChapterPosition(int position) {

            }

            @Override
            public void audioTotalTimeChange(int totalTime) {

            }

            @Override
            public void audioPlayName(String audioName) {

            }
        });
        if (getActivity() != null) {
            getActivity().registerReceiver(mBroadcastReceiver, filter);
        }
    }

    @Override
    public void finishRefresh() {
        // Returns early when the view bindings are not set.
        if (mRefreshLayout == null) return;

        // Both states are checked because the same callback ends whichever gesture, refresh or
        // load-more, is running.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadMore();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销广播   避免内存泄漏
        if (getActivity() != null && mBroadcastReceiver != null) {
            getActivity().unregisterReceiver(mBroadcastReceiver);
        }
    }
}
