/*
 * Shows a paged list of audiobook entries and drives a shared floating playback controller from
 * it. A presenter built from the host activity's intent loads pages into a list that the adapter
 * also holds. Row button taps arrive in onClick, and a tag picks start, pause or resume. Chapter
 * lists fetched by the presenter come back through playMusic and are fed into the controller. A
 * broadcast receiver and two EventBus subscribers keep row play state and controller visibility in
 * step with the playback side, while a scroll listener hides the controller during scrolling and
 * restores it when scrolling stops.
 */
package com.cyrano.somnambulist.ui.fragment.read.audio.list;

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
import com.cyrano.somnambulist.ui.activity.read.audio.list.AudioListContract;
import com.cyrano.somnambulist.ui.activity.read.audio.list.AudioListPresenter;
import com.cyrano.somnambulist.ui.adapter.read.audio.list.AudioListAdapter;
import com.cyrano.somnambulist.utils.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 听书接口回来后的音频列表
 */
public class AudioListFragment extends BaseFragment implements AudioListContract.View, BaseQuickAdapter.OnItemClickListener,
        View.OnClickListener, AudioPlayService.OnPlayPrevNextClickListener, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout refreshLayout;

    /**
     * The same list instance is handed to the adapter in initView, and updateView clears and
     * refills it in place before notifying, so the adapter always sees the current data.
     */
    private List<ReadListResult.DataBean.ListBean> mList = null;
    private AudioListAdapter mAdapter = null;

    //播放控制器
    private CustomMusicControl mMusicControl = null;

    /**
     * Created in initData, attached on every onResume, then detached and nulled in onDestroyView,
     * which is why several callbacks null-check it.
     */
    private AudioListContract.Presenter mPresenter = null;

    //音频控制状态0,打开，1弹开，2播放
    private short mMusicViewState = 0;

    /**
     * Created and registered in initView through registerReceiver and unregistered from the
     * activity in onDestroyView.
     */
    private AudioStatesReceiver mStatusReceiver = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_list;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so EventBus events reach this fragment only
        // in that window; sticky MusicControlMessageEvent posts made earlier are delivered on
        // registration.
        EventBusUtils.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.attachView(this);
    }

    @Override
    public void onStop() {
        EventBusUtils.unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The view is detached before the reference is dropped, so the presenter stops calling
        // updateView or playMusic on a view being torn down.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        if (mMusicControl != null) {
            // The next-chapter listener is cleared before closing, so the controller can no longer
            // call onPlayNext on this destroyed fragment.
            mMusicControl.clearOnPlayNextClickListener();
            mMusicControl.close();
        }
        unregisterReceiver();
        super.onDestroyView();
    }

    @Override
    protected void initData() {
        // Both values come from the host activity's intent; source falls back to 1 when the extra
        // is missing.
        mPresenter = new AudioListPresenter(getActivity().getIntent().getStringExtra("categoryId"),
                getActivity().getIntent().getIntExtra("source", 1));
    }

    @Override
    protected void lazyLoadData() {
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mMusicControl = CustomMusicControl.newInstance(getActivity());
        mList = new ArrayList<>();
        // The fragment is passed as the adapter's click listener, and row buttons carry tag_type
        // and position tags that onClick and startPlay read.
        mAdapter = new AudioListAdapter(mList, this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Scrolling to the end of the list triggers onLoadMoreRequested, which asks the presenter
        // for the next page.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.refresh_style_color));
        // Registered after mMusicControl is created, because the receiver callback reads it.
        registerReceiver();
    }

    @Override
    protected void initListener() {
        // Hides the controller while the list moves and brings it back at rest. For example, if it
        // is shown and playing when a drag starts, it is closed and the state becomes 2; at idle
        // it is restarted with true and the state returns to 0. The paused case uses state 1 and
        // restarts with false.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // A state of 0 means nothing was hidden. The !isShow check avoids reopening a
                    // controller that is already visible, and resetting to 0 stops later idle
                    // events from reopening it again.
                    if (mMusicViewState != 0 && mMusicControl != null && mMusicControl.getAudioControl() != null && !mMusicControl.isShow()) {
                        if (2 == mMusicViewState) {
                            mMusicControl.CustomViewControlStart(true);
                        } else {
                            mMusicControl.CustomViewControlStart(false);
                        }
                        mMusicViewState = 0;
                    }
                } else {
                    // State is recorded only when the controller was visible, so a controller that
                    // was already closed stays closed after scrolling.
                    if (mMusicControl.isShow()) {
                        mMusicControl.close();
                        if (mMusicControl.getAudioControl().audioIsPlaying()) {
                            mMusicViewState = 2;
                        } else {
                            mMusicViewState = 1;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AudioIntroduceFragment.newInstance(mAdapter.getData().get(position))
                .show(getChildFragmentManager(), "AudioIntroduceFragment");
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the user is not logged in or the fragment has lost its activity or
        // fragment manager.
        if (getFragmentManager() != null && getActivity() != null) {
            if (!AppInfoManager.judgeLogin(getFragmentManager(), getActivity())) {
                return;
            }
        } else {
            return;
        }

        // Tag type 1 starts a book, 2 pauses, and 3 resumes. Types 1 and 3 first pass the
        // mobile-data playback permission check.
        if (1 == (int) v.getTag(R.id.tag_type)) {
            //开始播放
            if (getFragmentManager() != null && AppInfoManager.audioHasPermissionPlayInMobileData(getFragmentManager())) {
                startPlay(v);
            }
        } else if (2 == (int) v.getTag(R.id.tag_type)) {
            //暂停播放
            mMusicControl.getAudioControl().audioPause();
        } else if (3 == (int) v.getTag(R.id.tag_type)) {
            //再次播放
            if (getFragmentManager() != null && AppInfoManager.audioHasPermissionPlayInMobileData(getFragmentManager())) {
                mMusicControl.getAudioControl().audioStart();
            }
        }
    }

    private void startPlay(View v) {
        int vPosition = (int) v.getTag(R.id.position);
        // Drops taps whose position tag is outside the adapter's current data, for example after
        // the list was refreshed.
        if (mMusicControl == null || mPresenter == null || vPosition < 0 || vPosition >= mAdapter.getData().size()) {
            return;
        }

        if (mMusicControl != null && mMusicControl.getAudioControl() != null) {
            ReadListResult.DataBean.ListBean listBean = mAdapter.getData().get(vPosition);
            // With no cached chapters, the first page is requested and the presenter later calls
            // playMusic. Otherwise the cached chapters go straight to the controller under the key
            // "id-title", such as "42-Foo", which playMusic later matches with startsWith("42-").
            if (listBean.getChapter_list() == null || (listBean.getChapter_list().size() == 0 && mPresenter != null)) {
                mPresenter.setPage(1);
                mPresenter.getChapterListById(listBean, vPosition, true);
            } else {
                mMusicControl.setUrl(listBean.getId() + "-" + listBean.getTitle(), listBean.getChapter_list(), null, true);
                // The presenter remembers the row so onPlayNext knows which entry to extend.
                mPresenter.setPosition(vPosition);
                mMusicControl.CustomViewControlStart(false);
                if (mMusicControl.getAudioControl().audioIsPlaying()) {
                    mMusicControl.getAudioControl().audioStart();
                } else {
                    mMusicControl.getAudioControl().audioStart(0);
                }
            }
            // The history record is saved on both paths, whether the chapters were cached or still
            // need fetching.
            mPresenter.saveHistoryRecord(listBean);
        }
    }

    @Override
    public void updateView(boolean isRefreshOrFirst, List<ReadListResult.DataBean.ListBean> list) {
        // Both the pull-to-refresh and load-more spinners are stopped before the data is applied.
        refreshLayout.setRefreshing(false);
        mAdapter.loadMoreComplete();
        // A refresh or first page replaces the list, and later pages are appended.
        if (isRefreshOrFirst) {
            mList.clear();
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();

        // After a reload, rows are marked as playing if the service is playing a book of type 3.
        if (AudioPlayService.isPlaying() && AudioPlayService.getBook() != null &&
                3 == AudioPlayService.getBook().getType()) {
            mAdapter.playStateChange(true);
        }
    }

    @Override
    public void playMusic(ReadListResult.DataBean.ListBean listBean, List<ReadListResult.DataBean.ListBean.Chapter> tempList, int play, boolean isAutoForNext) {
        // Returns without touching the controller when the entry has no chapters.
        if (mMusicControl == null || listBean == null || listBean.getChapter_list() == null || listBean.getChapter_list().size() == 0) {
            return;
        }

        //在第一次进入应用，播放栏展示，以前简版补充播放情况，播放下一首情况
        if (1 != play
                && (TextUtils.isEmpty(AudioPlayService.getBookId()) || (AudioPlayService.getBookId().startsWith(listBean.getId() + "-")))) {
            mMusicControl.CustomViewControlStart();
            mMusicControl.getAudioControl().getAudioInformation().addAll(tempList);
            if (isAutoForNext) {
                mMusicControl.getAudioControl().audioStart(0);
            } else {
                mMusicControl.getAudioControl().audioStart(mMusicControl.getAudioControl().getPlayPosition() + 1);
            }
        } else {
            //第一次进入应用，播放栏展示
            mMusicControl.setUrl(listBean.getId() + "-" + listBean.getTitle(), tempList, null, true);
            mMusicControl.CustomViewControlStart();
            try {
                // The shown name is "title-chapter name" for the chapter at the current play
                // position; if that index or any value is missing, the name is left unchanged.
                mMusicControl.audioPlayName(listBean.getTitle() + "-" + tempList.get(mMusicControl.getAudioControl().getPlayPosition()).getChapter_name());
            } catch (IndexOutOfBoundsException | NullPointerException ignored) {
            }
            //获取下一条播放
            mMusicControl.setOnPlayPrevNextClickListener(this);
        }
    }

    @Override
    public void loadEnd() {
        // Load-more stays off after the last page until onRefresh turns it back on.
        mAdapter.setEnableLoadMore(false);
        mAdapter.loadMoreEnd();
    }

    @Override
    public void showMessage(String msg) {
        // Null or empty messages are skipped, so the presenter can pass no text without showing an
        // empty toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.showShort(msg);
    }

    @Override
    public void onPlayPrev() {
        ToastUtils.showShort("已到当前听书第一章节");
    }

    @Override
    public void onPlayNext() {
        if (mMusicControl == null || mPresenter == null || mPresenter.getPosition() < 0 || mPresenter.getPosition() >= mAdapter.getData().size()) {
            return;
        }

        ReadListResult.DataBean.ListBean listBean = mAdapter.getData().get(mPresenter.getPosition());
        //听书播放完全体，不再加载数据，否则根据页数加载数据
        if (listBean.getChapter_list() != null && listBean.getChapter_list().size() >= listBean.getChapter_count()) {
            ToastUtils.showShort("当前听书章节播放完毕");
        } else {
            mPresenter.getChapterListById(listBean, mPresenter.getPosition(), false);
        }
    }

    @Override
    public void onRefresh() {
        if (mAdapter != null) {
            // Turns load-more back on, because loadEnd may have disabled it after an earlier last
            // page.
            mAdapter.setEnableLoadMore(true);
        }
        if (mPresenter != null) {
            mPresenter.refresh();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (mPresenter != null) {
            mPresenter.loadMore();
        }
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this exact action reach the receiver.
        filter.addAction("com.cyrano.rmzxb.receiverAudioStates");
        mStatusReceiver = new AudioStatesReceiver();
        mStatusReceiver.setAudioStatesChangeListener(new AudioStatesChangeListener() {
            @Override
            public void audioStatesChange(String params, String... args) {
                if (mAdapter == null) {
                    return;
                }
                // "playStart" marks rows as playing and applies the audio permission setting. Any
                // other state marks rows as not playing while the controller is visible, and
                // closes the adapter's play view when it is hidden.
                switch (params) {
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
                }
            }

            @Override
            public void audioTotalTimeChange(int totalTime) {
            }

            @Override
            public void audioPlayChapterPosition(int position) {
            }

            @Override
            public void audioPlayName(String playName) {
            }
        });
        // Registered on the activity, so unregisterReceiver must use the same activity.
        getActivity().registerReceiver(mStatusReceiver, filter);
    }

    private void unregisterReceiver() {
        if (mStatusReceiver != null) {
            getActivity().unregisterReceiver(mStatusReceiver);
        }
    }

    //EventBus 事件
    @Subscribe
    public void onMessageEvent(Event event) {
        // Only AUDIO_SERVICE_CONNECTED is handled. It reopens the controller and shows the current
        // name unless the user closed the controller.
        switch (event.getCode()) {
            case EventBusUtils.AUDIO_SERVICE_CONNECTED:
                if (mMusicControl == null || CustomMusicControl.isCloseFromUser()) {
                    return;
                }
                mMusicControl.CustomViewControlStart(false);
                mMusicControl.showAudioPlayName();
                break;
        }
    }

    /**
     * A sticky subscription, so the last command posted before onStart still applies. Code 1 opens
     * the controller, code 2 closes it, and other codes are ignored.
     */
    @Subscribe(sticky = true)
    public void onMessageEvent(MusicControlMessageEvent msg) {
        if (msg == null || mMusicControl == null || mMusicControl.getAudioControl() == null) {
            return;
        }
        switch (msg.getCode()) {
            //打开音频播放
            case 1:
                mMusicControl.CustomViewControlStart(false);
                break;
            //关闭播放
            case 2:
                mMusicControl.close();
                break;
            default:
                break;
        }
    }
}
