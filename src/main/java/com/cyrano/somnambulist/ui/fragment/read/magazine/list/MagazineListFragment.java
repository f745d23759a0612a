/*
 * Shows a paged, pull-to-refresh list of magazine issues and plays their chapter audio through a
 * floating music control. The presenter is built from the host activity's intent extras and pushes
 * pages into updateView and fetched chapters into playMusic; the fragment sends refresh, load-more
 * and next-chapter requests back to it. Play state reaches the adapter through a broadcast
 * receiver, registered in initView and removed in onDestroyView, and through EventBus events
 * received between onStart and onStop. Scrolling hides the control and remembers whether audio was
 * playing, so the control can be reopened when scrolling stops.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.list;

import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrano.downloadlibrary.utils.LogUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.base.Event;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.MusicControlMessageEvent;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.service.AudioPlayService;
import com.cyrano.somnambulist.service.AudioStatesChangeListener;
import com.cyrano.somnambulist.service.AudioStatesReceiver;
import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;
import com.cyrano.somnambulist.ui.activity.read.magazine.list.MagazineListContract;
import com.cyrano.somnambulist.ui.activity.read.magazine.list.MagazineListPresenter;
import com.cyrano.somnambulist.ui.adapter.read.magazine.list.MagazineListAdapter;
import com.cyrano.somnambulist.utils.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 杂志列表
 */

public class MagazineListFragment extends BaseFragment implements MagazineListContract.View, BaseQuickAdapter.OnItemClickListener, View.OnClickListener, AudioPlayService.OnPlayPrevNextClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout layoutRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private MagazineListAdapter mAdapter = null;
    private CustomMusicControl mMusicControl = null;
    private MagazineListContract.Presenter mPresenter = null;
    private List<ReadListResult.DataBean.ListBean> mList = null;
    /**
     * Only the scroll listener writes this; a non-zero value means a scroll hid the control and it
     * should be restored at the next idle state.
     */
    private short mMusicViewState = 0;//滑动时播放View状态，0：无状态，1：关闭时未在播放，2：关闭时正在播放
    private AudioStatesReceiver mStatusReceiver = null;

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so events arrive only while the fragment is
        // started, and the sticky MusicControlMessageEvent is delivered again at each start.
        EventBusUtils.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            // The null check covers a resume before initData has built the presenter, or after
            // onDestroyView has cleared it.
            mPresenter.attachView(this);
        }
    }

    @Override
    public void onStop() {
        EventBusUtils.unregister(this);
        super.onStop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_magazine_list;
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    protected void initData() {
        // A missing "source" extra falls back to 1; a missing "categoryId" reaches the presenter
        // as null.
        this.mPresenter = new MagazineListPresenter(getActivity().getIntent().getStringExtra("categoryId"), getActivity().getIntent().getIntExtra("source", 1));
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mMusicControl = CustomMusicControl.newInstance(getActivity());
        mList = new ArrayList<>();
        // The adapter is handed this same list and this fragment as its click listener; updateView
        // edits the list in place and then notifies, so the reference must not be replaced.
        mAdapter = new MagazineListAdapter(mList, this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);//设置点击事件
        // Reaching the end of the list calls onLoadMoreRequested, which asks the presenter for the
        // next page.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        layoutRefresh.setOnRefreshListener(this);
        layoutRefresh.setColorSchemeColors(getResources().getIntArray(R.array.refresh_style_color));
        // The matching unregisterReceiver call is in onDestroyView.
        registerReceiver();

    }

    @Override
    protected void initListener() {
        try {
            // Clearing first keeps a repeated initListener call from stacking a second copy of the
            // listener.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    try {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停下
                            // The control is restored only if a scroll hid it and it is not
                            // already showing; true is passed when audio was playing at the moment
                            // it was hidden.
                            if (mMusicViewState != 0 && mMusicControl != null && mMusicControl.getAudioControl() != null && !mMusicControl.isShow()) {
                                if (2 == mMusicViewState) {
                                    mMusicControl.CustomViewControlStart(true);
                                } else {
                                    mMusicControl.CustomViewControlStart(false);
                                }
                                // Resetting keeps later idle states from reopening the control
                                // again.
                                mMusicViewState = 0;
                            }
                        } else {//滑动
                            // Any non-idle state, dragging or settling, hides a visible control.
                            // For example, dragging while audio plays stores 2, and the next idle
                            // state calls CustomViewControlStart(true).
                            if (mMusicControl.isShow()) {
                                mMusicControl.close();
                                if (mMusicControl.getAudioControl().audioIsPlaying()) {
                                    mMusicViewState = 2;
                                } else {
                                    mMusicViewState = 1;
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
                }
            });
        } catch (Throwable throwable) {
            LogUtils.e(throwable.getMessage());
        }
    }

    @Override
    public void updateView(boolean isAddAll, List<ReadListResult.DataBean.ListBean> list) {
        // A null or empty page returns here, after the refresh indicator and the load-more state
        // are reset.
        if (layoutRefresh == null || mAdapter == null || mList == null) {
            return;
        }
        layoutRefresh.setRefreshing(false);
        mAdapter.loadMoreComplete();
        if (list == null || list.isEmpty()) {
            return;
        }
        if (isAddAll) {//为true则先清空原数据
            mList.clear();
        }
            mList.addAll(list);

        mAdapter.notifyDataSetChanged();
        // After the rebind, the adapter's play state is set again when the service is playing and
        // its current book has type 2.
        if (AudioPlayService.isPlaying() && AudioPlayService.getBook() != null && 2 == AudioPlayService.getBook().getType()) {
            mAdapter.playStateChange(true);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The detail sheet is keyed by the tapped item's getLastest_id and is shown as a child
        // fragment.
        MagazineIntroduceFragment.newInstance((mAdapter.getData().get(position)).getLastest_id()).show(getChildFragmentManager(), "MagazineIntroduceFragment");//进入详情页
    }

    @Override
    public void onClick(View view) {
        if (getFragmentManager() == null || getActivity() == null) {
            return;
        }

        // Nothing happens unless the login check passes; the check is given the fragment manager
        // and activity it needs to respond.
        if (!AppInfoManager.judgeLogin(getFragmentManager(), getActivity())) {
            return;
        }

        // The mobile-data permission check guards starting and resuming playback, but pausing
        // needs no check.
        if (1 == (int) view.getTag(R.id.tag_type)) {//没在播放，启动播放
            if (getFragmentManager() != null && AppInfoManager.audioHasPermissionPlayInMobileData(getFragmentManager())) {
                startPlay(view);
            }
        } else if (2 == (int) view.getTag(R.id.tag_type)) {//正在播放，暂停
            mMusicControl.getAudioControl().audioPause();
        } else if (3 == (int) view.getTag(R.id.tag_type)) {//已暂停，继续播放
            if (getFragmentManager() != null && AppInfoManager.audioHasPermissionPlayInMobileData(getFragmentManager())) {
                mMusicControl.getAudioControl().audioStart();
            }
        }
    }

    @Override
    public void playMusic(ReadListResult.DataBean.ListBean item, List<ReadListResult.DataBean.ListBean.Chapter> chapterList, int playStatus, boolean addAndPlay) {
        if (mMusicControl == null || mMusicControl.getAudioControl() == null || item == null || item.getChapter_list() == null || item.getChapter_list().size() == 0) {
            return;
        }
        try {
            // A new playlist is set when playStatus is 1, or when the service's book id is
            // non-empty and lacks this item's "id-" prefix. For example, a book id of "42-Spring"
            // and an item id of "4" fail startsWith("4-"), so the list is replaced. An empty book
            // id with any other status takes the append branch.
            if (1 == playStatus || (!TextUtils.isEmpty(AudioPlayService.getBookId()) && !AudioPlayService.getBookId().startsWith(item.getLastest_id() + "-"))) {//新的设置播放
                mMusicControl.setUrl(item.getLastest_id() + "-" + item.getTitle(), chapterList, null);
                mMusicControl.CustomViewControlStart();
                mMusicControl.setOnPlayPrevNextClickListener(this);
            } else {//正在播放或暂停，追加文章
                mMusicControl.CustomViewControlStart();
                // The fetched chapters are appended to the current playlist. Without addAndPlay,
                // playback moves to the index after the current one; for example, if chapter 4 was
                // playing, it resumes at 5, which is the first appended chapter when 4 was last.
                mMusicControl.getAudioControl().getAudioInformation().addAll(chapterList);
                if (addAndPlay) {//从第一篇开始播放
                    mMusicControl.getAudioControl().audioStart(0);
                } else {
                    mMusicControl.getAudioControl().audioStart(mMusicControl.getAudioControl().getPlayPosition() + 1);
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

    @Override
    public void showMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.showShort(msg);
    }

    @Override
    public void loadEnd() {
        if (mAdapter == null) {
            return;
        }
        // This stays disabled until onRefresh enables it again.
        mAdapter.setEnableLoadMore(false);
        mAdapter.loadMoreEnd();
    }

    @Override
    public void onPlayPrev() {
        // Moving back never crosses into another issue; the press only shows this notice.
        ToastUtils.showShort("已到当前期刊第一篇文章");
    }

    @Override
    public void onPlayNext() {
        // The presenter's position holds the index of the issue whose chapters are playing, set in
        // startPlay, and is checked against the adapter's current data before use.
        if (mMusicControl == null || mPresenter == null || mPresenter.getPosition() < 0 || mPresenter.getPosition() >= mAdapter.getData().size()) {
            return;
        }
        ReadListResult.DataBean.ListBean item = mAdapter.getData().get(mPresenter.getPosition());
        // More chapters are fetched only while fewer are loaded than getChapter_count reports; for
        // example, 10 of 25 loaded triggers a fetch. addAndPlay is false, so playMusic appends the
        // chapters and continues at the next index.
        if (item.getChapter_list() == null || item.getChapter_list().size() < item.getChapter_count()) {
            mPresenter.getChapterListById(item, mPresenter.getPosition(), false);
        } else {
            ToastUtils.showShort("当前期刊文章音频播放完毕");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (mPresenter != null) {
            mPresenter.loadNextPage();
        }
    }

    @Override
    public void onRefresh() {
        if (mAdapter != null) {
            // Load-more must be enabled again because loadEnd turns it off once the last page is
            // reached.
            mAdapter.setEnableLoadMore(true);
        }
        if (mPresenter != null) {
            mPresenter.refresh();
        }
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
            // Clearing the presenter stops onResume and the other callbacks from using a detached
            // presenter.
            mPresenter = null;
        }
        if (mMusicControl != null) {
            // The next-chapter listener is cleared before the control is closed and destroyed.
            mMusicControl.clearOnPlayNextClickListener();
            mMusicControl.close();
            mMusicControl.destroy();
            mMusicControl = null;
        }
        unregisterReceiver();
        super.onDestroyView();
    }

    //每一项的播放事件
    private void startPlay(View view) {
        // The adapter stores the row index on the clicked view under this tag.
        int position = (int) view.getTag(R.id.position);
        if (mMusicControl == null || mPresenter == null || position < 0 || position > mAdapter.getData().size()) {
            return;
        }

        try {
            ReadListResult.DataBean.ListBean item = mAdapter.getData().get(position);
            if (item == null || TextUtils.isEmpty(item.getLastest_id())) {
                return;
            }

            // When the item's chapter list is missing or shorter than its chapter count, the
            // presenter fetches chapters with addAndPlay true and playback continues in playMusic.
            // Otherwise the loaded chapters are played right away.
            if (item.getChapter_list() == null || item.getChapter_list().size() < item.getChapter_count() && mPresenter != null) {
                mPresenter.getChapterListById(item, position, true);
            } else {
                // The "id-title" key built here is the one whose prefix playMusic compares against
                // the service's book id.
                mMusicControl.setUrl(item.getLastest_id() + "-" + item.getTitle(), item.getChapter_list(), null);
                mMusicControl.CustomViewControlStart(false);
                // If audio is already playing, audioStart is called without an index; otherwise
                // playback starts from the first chapter.
                if (mMusicControl.getAudioControl().audioIsPlaying()) {
                    mMusicControl.getAudioControl().audioStart();
                } else {
                    mMusicControl.getAudioControl().audioStart(0);
                }
                // This stores the row index that onPlayNext later uses to find the issue for
                // further chapters.
                mPresenter.setPosition(position);
            }
            // A history record is saved in both branches, including when the chapters still have
            // to be fetched.
            mPresenter.saveHistoryRecord(item.getLastest_id());
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    //注册广播
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this action reach the receiver.
        intentFilter.addAction("com.cyrano.rmzxb.receiverAudioStates");
        mStatusReceiver = new AudioStatesReceiver();
        mStatusReceiver.setAudioStatesChangeListener(new AudioStatesChangeListener() {
            @Override
            public void audioPlayName(String name) {

            }

            @Override
            public void audioPlayChapterPosition(int position) {

            }

            @Override
            public void audioTotalTimeChange(int second) {

            }

            @Override
            public void audioStatesChange(String states, String... params) {
                if (mAdapter == null) {
                    return;
                }

                try {
                    // "playStart" marks the adapter as playing and applies the audio permission
                    // setting. Any other state marks it as not playing while the control is
                    // visible, or closes the adapter's play view when the control is hidden.
                    switch (states) {
                        case "playStart":
                            mAdapter.playStateChange(true);
                            AppInfoManager.setAudioPermission(mMusicControl, getActivity());
                            break;
                        default:
                            if (mMusicControl.isShow()) {
                                mAdapter.playStateChange(false);
                            } else {
                                mAdapter.closePlayView();
                            }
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
        });
        // The matching unregister call is in unregisterReceiver, which runs from onDestroyView.
        getActivity().registerReceiver(mStatusReceiver, intentFilter);
    }

    //解注册广播
    private void unregisterReceiver() {
        if (mStatusReceiver != null) {
            getActivity().unregisterReceiver(mStatusReceiver);
        }
    }

    @Subscribe
    public void onMessageEvent(Event event) {
        switch (event.getCode()) {
            case EventBusUtils.AUDIO_SERVICE_CONNECTED:
                // When the audio service connects, the control is shown again with the current
                // name, unless the user closed it.
                if (mMusicControl != null && !CustomMusicControl.isCloseFromUser()) {
                    mMusicControl.CustomViewControlStart(false);
                    mMusicControl.showAudioPlayName();
                }
                break;
        }
    }

    /**
     * Because the event is sticky, one posted while the fragment was stopped is still delivered at
     * registration in onStart.
     */
    @Subscribe(sticky = true)
    public void onMessageEvent(MusicControlMessageEvent event) {
        if (event == null || mMusicControl == null || mMusicControl.getAudioControl() == null) {
            return;
        }

        // Code 1 shows the control, code 2 closes it, and any other code is ignored.
        switch (event.getCode()) {
            case 1:
                mMusicControl.CustomViewControlStart(false);
                break;
            case 2:
                mMusicControl.close();
                break;
        }
    }
}
