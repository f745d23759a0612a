/*
 * Shows one year's magazine items as a grid and plays a magazine's chapters through a music
 * control borrowed from the parent MagazineHistoryFragment. initData reads the parcelable "data"
 * argument into mList and hands it to the adapter, and later updates change entries in mList by
 * index and then notify the adapter at that same index. Play taps go through onClickPlay and
 * startPlay, which either ask the presenter for chapters or start the shared control directly. The
 * presenter's stored position lets onPlayNext fetch further chapters. Download changes come from
 * EventBus (registered from onStart to onStop), from onResume and from updateView, while player
 * state comes from a broadcast receiver that lives from initView to onDestroyView.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.history;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrano.downloadlibrary.callback.MessageEvent;
import com.cyrano.downloadlibrary.helper.DownloadHelper;
import com.cyrano.downloadlibrary.utils.LogUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.MagazineHistoryItemsYearResult;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.mvp.contract.read.MagazineHistoryItemContract;
import com.cyrano.somnambulist.mvp.presenter.read.MagazineHistoryItemPresenter;
import com.cyrano.somnambulist.service.AudioPlayService;
import com.cyrano.somnambulist.service.AudioStatesChangeListener;
import com.cyrano.somnambulist.service.AudioStatesReceiver;
import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;
import com.cyrano.somnambulist.ui.adapter.read.magazine.history.MagazineHistoryListAdapter;
import com.cyrano.somnambulist.ui.fragment.read.magazine.list.MagazineIntroduceFragment;
import com.cyrano.somnambulist.utils.EventBusUtils;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view, the adapter's play-button listener and the player's prev/next
 * listener, and all three paths work on the same mList and mMusicControl.
 */
public class MagazineHistoryItemFragment extends BaseFragment implements MagazineHistoryItemContract.View,
        MagazineHistoryListAdapter.OnClickPlayListener, AudioPlayService.OnPlayPrevNextClickListener {

    /**
     * Null until initData runs; its indexes are used directly as adapter positions when redrawing
     * single cells.
     */
    private List<MagazineHistoryItemsYearResult.HistoryItemListBean.ItemdetailBean> mList = null;
    private MagazineHistoryListAdapter mAdapter = null;// adapter
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private MagazineHistoryItemContract.Presenter mPresenter = null;

    /**
     * Taken from the parent in initData and not created here, so it stays null under any other
     * parent and the play paths return early.
     */
    private CustomMusicControl mMusicControl = null;// 操作控件
    /**
     * Written only by the scroll listener: a scroll that hides a visible control stores 1 or 2,
     * and the next idle state reopens the control and resets this to 0.
     */
    private short mMusicViewState = 0;// 0 默认（无操作） 1 当前关闭 2当前播放中
    /**
     * Created in registerReceiver; while it is null, unregisterReceiver does nothing.
     */
    private AudioStatesReceiver mStatusReceiver = null;

    public MagazineHistoryItemFragment() { }

    /**
     * initData reads the "data" key back and calls getItemdetail() on it without a null check, so
     * instances need to be created through this factory.
     */
    public static MagazineHistoryItemFragment newInstance(MagazineHistoryItemsYearResult.HistoryItemListBean itemListBean) {
        MagazineHistoryItemFragment fragment = new MagazineHistoryItemFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", itemListBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Nothing is loaded lazily; the item list comes from the arguments in initData.
     */
    @Override
    protected void lazyLoadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_magazine_history_item;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so download events only arrive while the fragment
        // is started.
        EventBusUtils.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, re-reads each item's download state from DownloadHelper and redraws the
        // whole grid, so changes made while another screen was on top appear. An empty or not yet
        // loaded list skips the refresh.
        try {
            if (mList != null && !mList.isEmpty()) {
                MagazineHistoryItemsYearResult.HistoryItemListBean.ItemdetailBean itemdetailBean;
                for (int i = 0, size = mList.size(); i < size; i++) {
                    itemdetailBean = mList.get(i);
                    itemdetailBean.setDownloaded(DownloadHelper.getMagazineDownloadState(itemdetailBean.getItem_id()));
                }
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void onStop() {
        EventBusUtils.unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in initView before the adapter is torn down.
        unregisterReceiver();
        if (mAdapter != null) {
            mAdapter.destroy();
        }
        super.onDestroyView();
    }

    @Override
    protected void initData() {
        MagazineHistoryItemsYearResult.HistoryItemListBean itemListBean = getArguments().getParcelable("data");
        mList = itemListBean.getItemdetail();
        mAdapter = new MagazineHistoryListAdapter(this, mList, this);
        recyclerView.setAdapter(mAdapter);
        // Tapping a cell opens MagazineIntroduceFragment for that item's id in the child fragment
        // manager, separately from the play control.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 杂志介绍
                     MagazineIntroduceFragment.newInstance(mList.get(position).getItem_id()).
                    show(getChildFragmentManager(), MagazineIntroduceFragment.class.getSimpleName());
            }
        });
        // Attached before any play tap can arrive; startPlay returns early while mPresenter is
        // null.
        mPresenter = new MagazineHistoryItemPresenter();
        mPresenter.attachView(this);
        if (getParentFragment() != null && getParentFragment() instanceof MagazineHistoryFragment) {
            mMusicControl = ((MagazineHistoryFragment) getParentFragment()).mMusicControl;
        }
    }

    @Override
    protected void initView() {
        // Three columns, filled row by row, so adapter position 4 is the second cell of the second
        // row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Paired with unregisterReceiver in onDestroyView.
        registerReceiver();
    }

    @Override
    protected void initListener() {
        // 设置滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    // When scrolling stops after a scroll hid the control, the control is reopened
                    // with true if audio had been playing (state 2) and false otherwise. If the
                    // control is already showing again, the method returns and the state is left
                    // as it was.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停止状态
                        if (mMusicViewState != 0) {
                            if (mMusicControl != null && mMusicControl.getAudioControl() != null) {
                                if (mMusicControl.isShow()) {
                                    return;
                                }
                                if (2 == mMusicViewState) {
                                    mMusicControl.CustomViewControlStart(true);
                                } else {
                                    mMusicControl.CustomViewControlStart(false);
                                }
                                mMusicViewState = 0;
                            }
                        }
                    } else {
                        // Dragging or settling closes a visible control and records whether audio
                        // was playing. If the control is already hidden, nothing is recorded, so a
                        // later scroll event cannot overwrite state 2 with 1.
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
    }

    /**
     * 下载完成
     */
    @Subscribe
    public void onMessageEvent(final MessageEvent event) {
        // Only events whose source is 3 are handled. The first item whose id equals the event's
        // parent id gets download state 3, and an id that matches no item changes nothing.
        if (3 == event.getSource()) {
            if (mList == null || mList.isEmpty()) {
                return;
            }
            for (int i = 0, len = mList.size(); i < len; i++) {
                if (TextUtils.equals(mList.get(i).getItem_id(), event.getParentId())) {
                    // A plain @Subscribe method runs on the posting thread, so the cell update is
                    // moved to the main thread through a Single. The loop then breaks, so each
                    // event updates at most one item.
                    final int position = i;
                    Single.just(position).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(Integer pos) {
                            mList.get(pos).setDownloaded((short) 3);
                            mAdapter.notifyItemChanged(pos);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                    break;
                }
            }
        }
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Only the player's state broadcast is received; of the listener's callbacks, only
        // audioStatesChange does anything here.
        intentFilter.addAction("com.cyrano.rmzxb.receiverAudioStates");
        mStatusReceiver = new AudioStatesReceiver();
        mStatusReceiver.setAudioStatesChangeListener(new AudioStatesChangeListener() {
            @Override
            public void audioPlayName(String audioName) {
            }

            @Override
            public void audioTotalTimeChange(int duration) {
            }

            @Override
            public void audioStatesChange(String status, String... add) {
                // A broadcast can arrive before initData has created the adapter; in that case
                // there is nothing to redraw.
                if (mAdapter == null) {
                    return;
                }
                try {
                    switch (status) {
                        case "playStart"://播放开始
                            try {
                                // A chapter index at or beyond the free article count needs login
                                // and permission. For example, with 3 free articles, indices 0 to
                                // 2 play freely, and index 3 triggers the check and pauses
                                // playback if it fails.
                                if (mMusicControl.getAudioControl().getPlayPosition() >= AppInfoManager.getMagazineFreeArticleNumber()) {
                                    if (!AppInfoManager.judgeLoginAndPermission(getFragmentManager(), getActivity())) {
                                        mMusicControl.getAudioControl().audioPause();
                                        return;
                                    }
                                }
                                // After the free-count check passes, mobile-data permission
                                // decides whether the adapter shows the playing state or playback
                                // is paused.
                                if (AppInfoManager.audioHasPermissionPlayInMobileData(getFragmentManager())) {
                                    mAdapter.playStateChange(true);
                                    // 蜂窝网络状态下，设置播放权限
                                    AppInfoManager.setAudioPermission(mMusicControl, getActivity());
                                } else {
                                    mMusicControl.getAudioControl().audioPause();
                                }
                            } catch (NullPointerException e) {
                                LogUtils.e(e.getMessage());
                            } catch (IllegalStateException e) {
                                LogUtils.e(e.getMessage());
                            } catch (OutOfMemoryError e) {
                                LogUtils.e(e.getMessage());
                            } catch (IndexOutOfBoundsException e) {
                                LogUtils.e(e.getMessage());
                            }
                            break;
                        // Every status other than "playStart" counts as stopped. The adapter shows
                        // the stopped state while the control is visible and closes its play view
                        // when the control is hidden.
                        default://播放停止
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

            @Override
            public void audioPlayChapterPosition(int position) {
            }
        });
        // Registered on the host activity, so unregisterReceiver has to use the activity as well.
        getActivity().registerReceiver(mStatusReceiver, intentFilter);
    }

    /**
     * 注销广播
     */
    private void unregisterReceiver() {
        // Skips when nothing was registered or the fragment is detached; Android throws
        // IllegalArgumentException when unregistering a receiver that is not registered.
        if (mStatusReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(mStatusReceiver);
        }
    }

    /**
     * 播放控制栏事件
     * @param view view
     */
    @Override
    public void onClickPlay(View view) {
        // Login is checked before any of the three actions. The tag_type tag has to hold an
        // Integer, and a value other than 1, 2 or 3 does nothing.
        if (getFragmentManager() == null || getActivity() == null) {
            return;
        }
        if (!AppInfoManager.judgeLogin(getFragmentManager(), getActivity())) {
            return;
        }
        if (1 == (Integer) (view.getTag(R.id.tag_type))) {//开始播放
            startPlay(view);
        } else if (2 == (Integer) (view.getTag(R.id.tag_type))) {//暂停
            mMusicControl.getAudioControl().audioPause();
        } else if (3 == (Integer) (view.getTag(R.id.tag_type))) {//继续播放
            mMusicControl.getAudioControl().audioStart();
        }
    }

    /**
     * 点击开始播放
     * @param v 控件
     */
    private void startPlay(View v) {
        // The item's index comes from the view's position tag, which has to hold an Integer.
        int mFlagPosition = (int) (v.getTag(R.id.position)); // 播放/暂停  标记 item 位置
        if (mMusicControl == null || mMusicControl.getAudioControl() == null) {
            return;
        }
        if (mPresenter == null) {
            return;
        }
        if (mFlagPosition < 0 || mFlagPosition > mAdapter.getData().size()) {
            return;
        }
        MagazineHistoryItemsYearResult.HistoryItemListBean.ItemdetailBean freeMagazineItemBean = mAdapter.getData().get(mFlagPosition);
        if (freeMagazineItemBean == null || TextUtils.isEmpty(freeMagazineItemBean.getItem_id())) {
            return;
        }
        //判断当前的项目是否点过
        if (freeMagazineItemBean.getChapter_list() == null) {//未点过播放 从网络获取
            mPresenter.getChapterListById(freeMagazineItemBean, mFlagPosition, true);
            mPresenter.saveHistoryRecord(freeMagazineItemBean.getItem_id());
            return;
        }
        if (freeMagazineItemBean.getChapter_list() != null) {//已经点过这里需要判断文章数量是否需要刷新
            // A partly loaded list is fetched again too. For example, chapter_count 12 with 10
            // chapters loaded goes back to the presenter, while 12 of 12 falls through to
            // playback.
            if (freeMagazineItemBean.getChapter_count() > freeMagazineItemBean.getChapter_list().size() && mPresenter != null) {
                mPresenter.getChapterListById(freeMagazineItemBean, mFlagPosition, true);
                mPresenter.saveHistoryRecord(freeMagazineItemBean.getItem_id());
                return;
            }
        }
        //开始播放
        mMusicControl.setUrl(freeMagazineItemBean.getItem_id() + "-" + freeMagazineItemBean.getItem_name(), freeMagazineItemBean.getChapter_list(), null);
        mMusicControl.CustomViewControlStart(false);
        //判断是初始还是暂停
        if (mMusicControl.getAudioControl().audioIsPlaying()) {//正在播放 这里状态到播放器里面处理
            mMusicControl.getAudioControl().audioStart();
        } else {//从开始播放
            mMusicControl.getAudioControl().audioStart(0);
        }
        // The stored position is what onPlayNext later uses to find which item to extend.
        mPresenter.setPosition(mFlagPosition);
        mPresenter.saveHistoryRecord(freeMagazineItemBean.getItem_id());
    }

    /**
     * 播放音乐
     * @param freeMagazineItemBean 数据对象
     * @param list 数据集合
     * @param type 为 1 时重新设置播放数据
     * @param isContinue true 从第一篇开始播放
     */
    @Override
    public void playMusic(MagazineHistoryItemsYearResult.HistoryItemListBean.ItemdetailBean freeMagazineItemBean,
                          List<ReadListResult.DataBean.ListBean.Chapter> list, int type, boolean isContinue) {
        if (mMusicControl == null || mMusicControl.getAudioControl() == null) {//播放器未加载时不执行任何操作
            return;
        }
        if (freeMagazineItemBean == null || freeMagazineItemBean.getChapter_list() == null ||
                freeMagazineItemBean.getChapter_list().size() == 0) {
            return;
        }
        // A new chapter list is installed when type is 1 or when the player holds another
        // magazine. For example, book id "42-Spring" fails startsWith("7-") for item id "7". An
        // empty book id counts as the same magazine and goes to the append branch, and only the
        // replace branch registers this fragment for prev/next.
        if (type == 1 || (!TextUtils.isEmpty(AudioPlayService.getBookId()) && !AudioPlayService.getBookId().
                startsWith(freeMagazineItemBean.getItem_id() + "-"))) {//如果杂志ID不同 则需要重新设置路径
            mMusicControl.setUrl(freeMagazineItemBean.getItem_id() + "-" + freeMagazineItemBean.getItem_name(), list, null);
            mMusicControl.CustomViewControlStart();
            mMusicControl.setOnPlayPrevNextClickListener(this);
        } else {//向原有数据中添加数据
            mMusicControl.CustomViewControlStart();
            // Appends the fetched chapters to the player's existing list, then plays from chapter
            // 0 or from the chapter after the current one. For example, at position 9 play moves
            // to index 10.
            mMusicControl.getAudioControl().getAudioInformation().addAll(list);
            if (isContinue) {
                mMusicControl.getAudioControl().audioStart(0);
            } else {
                mMusicControl.getAudioControl().audioStart(mMusicControl.getAudioControl().getPlayPosition() + 1);
            }
        }
    }

    @Override
    public void updateView(String magazineId, short state) {
        // Sets the new download state on the first item with a matching id and redraws only that
        // cell; an unknown id, an empty list or a missing adapter changes nothing.
        if (mList == null || mList.isEmpty()) {
            return;
        }
        if (mAdapter == null) {
            return;
        }
        MagazineHistoryItemsYearResult.HistoryItemListBean.ItemdetailBean itemdetailBean;
        for (int i = 0, size = mList.size(); i < size; i++) {
            itemdetailBean = mList.get(i);
            if (TextUtils.equals(itemdetailBean.getItem_id(), magazineId)) {
                itemdetailBean.setDownloaded(state);
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onPlayPrev() {
        // Only shows a short toast; the play position is not moved.
        ToastUtils.showShort("\u5df2\u5230\u5f53\u524d\u671f\u520a\u7b2c\u4e00\u7bc7\u6587\u7ae0");
    }

    @Override
    public void onPlayNext() {
        if (mMusicControl == null) {
            return;
        }
        // Works on the item whose position the presenter stored in startPlay.
        if (mPresenter == null || mPresenter.getPosition() < 0 || mPresenter.getPosition() > mAdapter.getData().size()) {
            return;
        }
        //获取数据对象做相应的操作
        try {
            MagazineHistoryItemsYearResult.HistoryItemListBean.ItemdetailBean freeMagazineItemBean = mAdapter.getData().get(mPresenter.getPosition());
            // While fewer chapters are loaded than chapter_count, the chapters are fetched again
            // with false as the last argument, where startPlay passes true. Once every chapter is
            // loaded, a toast is shown instead.
            if (freeMagazineItemBean.getChapter_list() == null || freeMagazineItemBean.getChapter_list().size() < freeMagazineItemBean.getChapter_count()) {//未加载完 从网络获取
                mPresenter.getChapterListById(freeMagazineItemBean, mPresenter.getPosition(), false);
            } else {
                ToastUtils.showShort("\u5f53\u524d\u671f\u520a\u6587\u7ae0\u97f3\u9891\u64ad\u653e\u5b8c\u6bd5");
            }
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        } catch (IndexOutOfBoundsException e) {
            LogUtils.e(e.getMessage());
        }
    }
}
