/*
 * Shows a reading selection list: a header of shortcut icons, then rows of magazine pages, banner
 * ads and audio pages, whose buttons start, pause or resume audio through MainActivity.cmc. Data
 * reaches the fragment through the contract callbacks updateCacheView and updateView, which refill
 * mList in place. ReadSelectAdapter then binds each row and gives every magazine or audio row its
 * own ViewPager adapter that shows six items per page. Play taps go through playPause, which
 * records the chosen row and item on the presenter, and playMusic loads a chapter list into the
 * player. An item counts as the one playing when AudioPlayService.getBookId() starts with its key
 * plus "-". mHeaderView must be inflated before initView and initData run, since both dereference
 * it.
 */
package com.cyrano.somnambulist.ui.fragment.read.select;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.binaryfork.spanny.Spanny;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.viewpagerindicator.CirclePageIndicator;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.AppAdListBean;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.service.AudioPlayService;
import com.cyrano.somnambulist.ui.activity.MainActivity;
import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;
import com.cyrano.somnambulist.ui.activity.read.audio.list.AudioListActivity;
import com.cyrano.somnambulist.ui.activity.read.magazine.list.MagazineListActivity;
import com.cyrano.somnambulist.ui.fragment.ReadFragment;
import com.cyrano.somnambulist.ui.fragment.read.audio.list.AudioIntroduceFragment;
import com.cyrano.somnambulist.ui.fragment.read.magazine.list.MagazineIntroduceFragment;
import com.cyrano.somnambulist.utils.BeanConvertUtils;
import com.cyrano.somnambulist.utils.FakeBoldSpan;
import com.cyrano.somnambulist.utils.GlideImageLoader;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.StringUtils;
import com.cyrano.somnambulist.utils.ViewUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the contract view for the presenter, as the click listener for the header shortcuts,
 * and as the previous/next listener that the player bar calls back through
 * setOnPlayPrevNextClickListener.
 */
public class ReadSelectFragment extends BaseFragment implements ReadSelectContract.View, View.OnClickListener, AudioPlayService.OnPlayPrevNextClickListener {

    /**
     * Bound from the view_recyclerview layout; it holds the header at adapter position 0 and one
     * row per element of mList after it.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Header children, looked up from mHeaderView in initView; only imgSelect is animated,
     * tvSelect only serves as a readiness check in onScrolled, and the other six views get this
     * fragment as click listener.
     */
    private ImageView imgSelect = null;
    private ImageView imgMagazine = null;
    private ImageView imgAudio = null;
    private ImageView imgShelf = null;
    private TextView tvSelect = null;
    private TextView tvMagazine = null;
    private TextView tvAudio = null;
    private TextView tvShelf = null;

    /**
     * Added as the adapter header in initData, so data index i is shown at adapter position i + 1;
     * the bind methods subtract 1 for this reason.
     */
    private View mHeaderView = null;

    /**
     * Created and attached in initData, detached and nulled in onDestroyView; the same instance is
     * handed to the adapter and to every pager adapter, which read and set its position and
     * subposition.
     */
    private ReadSelectContract.Presenter mPresenter = null;

    private ReadSelectAdapter mAdapter = null;

    /**
     * The very list object given to the adapter; updates must mutate it (clear/addAll) rather than
     * replace it, or the adapter would keep showing the old list.
     */
    private List<ReadListResult.DataBean> mList = null;

    /**
     * Read by the scroll logic and the toolbar helpers to find which adapter position is first on
     * screen (0 means the header is visible).
     */
    private LinearLayoutManager mLayoutManager = null;

    /**
     * 回到本界面时音频播放器的状态：
     * 0没有变化，此时不可以对音频播放器进行任何操作；
     * 1音频播放任务已停止；
     * 2音频还在播放。
     */
    private short mMusicViewState = 0;

    /**
     * Returns a fragment with an empty arguments bundle; nothing is read from it in this class.
     */
    public static ReadSelectFragment newInstance() {
        ReadSelectFragment fragment = new ReadSelectFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the container only for layout parameters and not attached, because the
        // adapter adds it as a header view later.
        mHeaderView = inflater.inflate(R.layout.header_read, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Detaching the presenter stops it from calling back into a view that no longer exists, and
     * destroying the adapter drops its references to this fragment, the presenter and every pager
     * adapter.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(null != mPresenter) {
            mPresenter.detachView();
            mPresenter = null;
        }
        if(mAdapter != null){
            mAdapter.destroy();
        }
    }

    @Override
    protected int getLayoutId() {
        // The base layout only contains the RecyclerView; everything else comes from the header
        // and the row layouts.
        return R.layout.view_recyclerview;
    }

    /**
     * Nothing is loaded here; the list is filled only when the presenter calls updateCacheView or
     * updateView.
     */
    @Override
    protected void lazyLoadData() {

    }

    /**
     * The presenter must be attached before the adapter is built, because the adapter captures it
     * and passes it on to each pager adapter it creates; the header goes in after setAdapter.
     */
    @Override
    protected void initData() {
        mPresenter = new ReadSelectPresenter();
        mPresenter.attachView(this);
        mList = new ArrayList<>();
        mAdapter = new ReadSelectAdapter(this, mList, mPresenter);
        recyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(mHeaderView);
    }

    @Override
    protected void initView() {
        // Sets up the list and looks up the header children; showAnimation posts to the header, so
        // the first pulse runs once the header has been attached and laid out.
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        imgSelect = mHeaderView.findViewById(R.id.img_select);
        imgMagazine = mHeaderView.findViewById(R.id.img_magazine);
        imgAudio = mHeaderView.findViewById(R.id.img_audio);
        imgShelf = mHeaderView.findViewById(R.id.img_bookshelf);

        tvSelect = mHeaderView.findViewById(R.id.tv_select);
        tvMagazine = mHeaderView.findViewById(R.id.tv_magazine);
        tvAudio = mHeaderView.findViewById(R.id.tv_audio);
        tvShelf = mHeaderView.findViewById(R.id.tv_bookshelf);
        showAnimation();
    }

    /**
     * Only the magazine, audio and bookshelf entries are clickable; the "select" entry has no
     * listener.
     */
    @Override
    protected void initListener() {
        imgMagazine.setOnClickListener(this);
        tvMagazine.setOnClickListener(this);
        imgAudio.setOnClickListener(this);
        tvAudio.setOnClickListener(this);
        imgShelf.setOnClickListener(this);
        tvShelf.setOnClickListener(this);
        // Hides the player bar while the list moves and reopens it when scrolling stops, and keeps
        // the parent's toolbar style in step with whether the header is on screen.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Without a player control there is nothing to hide or restore, so the whole
                // callback is skipped.
                if(null == MainActivity.cmc || null == MainActivity.cmc.getAudioControl()){return;}
                try {
                    // A state of 0 is RecyclerView.SCROLL_STATE_IDLE. When scrolling stops, a bar
                    // that was hidden by scrolling is reopened, with true only if audio was
                    // playing when it was hidden; the state is then reset to 0 so later idle
                    // events leave the bar alone.
                    if (newState == 0) {
                        if (mMusicViewState != 0 && null != MainActivity.cmc && null != MainActivity.cmc.getAudioControl() && !MainActivity.cmc.isShow()) {
                            if (2 == mMusicViewState) {
                                MainActivity.cmc.CustomViewControlStart(true);
                            } else {
                                MainActivity.cmc.CustomViewControlStart(false);
                            }
                            mMusicViewState = 0;
                        }
                        showAnimation();
                    } else {
                        // Any non-idle state (dragging or settling) closes a visible bar and
                        // records 2 if audio was playing or 1 if not, so the idle branch knows how
                        // to bring it back.
                        if (MainActivity.cmc.isShow()) {
                            MainActivity.cmc.close();
                            if (MainActivity.cmc.getAudioControl().audioIsPlaying()) {
                                mMusicViewState = 2;
                            } else {
                                mMusicViewState = 1;
                            }
                        }
                    }
                }catch (NullPointerException e){
                    LogUtils.e(e.getMessage());
                } catch (IllegalStateException e) {
                    LogUtils.e(e.getMessage());
                } catch (OutOfMemoryError e) {
                    LogUtils.e(e.getMessage());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reacts only while hosted by a ReadFragment whose pager shows item 0. If the
                // header is the first visible item, the parent switches to its text toolbar;
                // otherwise it switches to its indicator toolbar and the header pulse is
                // retriggered.
                if(null == getParentFragment()){
                    return;
                }
                try {
                    if (getParentFragment() instanceof ReadFragment && null != mLayoutManager && null != tvSelect) {
                        ReadFragment readFragment = (ReadFragment) getParentFragment();
                        if (readFragment.viewPager.getCurrentItem() != 0) {
                            return;
                        }
                        if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
                            readFragment.showTextToolbar();
                        } else {
                            showAnimation();
                            readFragment.showIndicatorToolbar();
                        }
                    }
                }catch (NullPointerException e){
                    LogUtils.e(e.getMessage());
                } catch (IllegalStateException e) {
                    LogUtils.e(e.getMessage());
                } catch (OutOfMemoryError e) {
                    LogUtils.e(e.getMessage());
                }
            }
        });
    }

    @Override
    public void updateCacheView(List<ReadListResult.DataBean> list) {
        // Tells the parent its pull-to-refresh has finished, whether or not the cached data is
        // used.
        if(null != getParentFragment() && getParentFragment() instanceof ReadFragment) {
            ((ReadFragment)getParentFragment()).refreshComplete();
        }
        // Cached data is applied only to an empty list, so it never overwrites rows that
        // updateView has already filled.
        if(null != mList && mList.size() == 0) {
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
            showAnimation();
        }
    }

    @Override
    public void updateView(List<ReadListResult.DataBean> list) {
        // Fresh data always replaces the current rows, unlike updateCacheView; the parent's
        // refresh state is cleared first.
        if (null != getParentFragment() && getParentFragment() instanceof ReadFragment) {
            ((ReadFragment) getParentFragment()).refreshComplete();
        }
        try {
            mList.clear();
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
            showAnimation();
        }catch (NullPointerException e){
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Loads chapters into the player. An item's key is Lastest_id when set, otherwise id. If
     * source is not 1 and the player holds no book or a book whose id starts with key + "-", the
     * chapters are appended and playback starts at 0 (isStart) or after the current play position.
     * Otherwise a new book id of key + "-" + title is set and the bar is shown. With key "42",
     * book "42-A" counts as the same book, while "420-B" does not, thanks to the "-".
     */
    @Override
    public void playMusic(final ReadListResult.DataBean.ListBean listBean, List<ReadListResult.DataBean.ListBean.Chapter> list, int source, boolean isStart) {

        try {
            if (getActivity() instanceof MainActivity) {
                if (null != listBean && null != listBean.getChapter_list() && listBean.getChapter_list().size() != 0
                        && null != MainActivity.cmc) {
                    // This branch and the one after differ in the key used and in the extra true
                    // that the id-based setUrl call passes.
                    if(!TextUtils.isEmpty(listBean.getLastest_id())) {
                        if (1 != source
                                && (TextUtils.isEmpty(AudioPlayService.getBookId())
                                || AudioPlayService.getBookId().startsWith(listBean.getLastest_id() + "-"))) {

                            // Same book: the chapters are appended, so play positions already in
                            // the player stay valid.
                            MainActivity.cmc.CustomViewControlStart();
                            MainActivity.cmc.getAudioControl().getAudioInformation().addAll(list);
                            if (isStart) {
                                MainActivity.cmc.getAudioControl().audioStart(0);
                            } else {
                                MainActivity.cmc.getAudioControl().audioStart(MainActivity.cmc.getAudioControl().getPlayPosition() + 1);
                            }
                        } else {
                            // A different book (or source 1) replaces the book id and chapter
                            // list, and this fragment is registered again to receive previous/next
                            // presses.
                            MainActivity.cmc.setUrl(listBean.getLastest_id() + "-" + listBean.getTitle(), listBean.getChapter_list(), null);
                            MainActivity.cmc.CustomViewControlStart();
                            //给播放的下一首按钮设置监听器
                            MainActivity.cmc.setOnPlayPrevNextClickListener(this);
                        }
                    }else{
                        // Same decision as above, keyed on the item's id because it has no
                        // Lastest_id.
                        if (1 != source
                                && (TextUtils.isEmpty(AudioPlayService.getBookId())
                                || AudioPlayService.getBookId().startsWith(listBean.getId() + "-"))) {

                            MainActivity.cmc.CustomViewControlStart();
                            MainActivity.cmc.getAudioControl().getAudioInformation().addAll(list);
                            if (isStart) {
                                MainActivity.cmc.getAudioControl().audioStart(0);
                            } else {
                                MainActivity.cmc.getAudioControl().audioStart(MainActivity.cmc.getAudioControl().getPlayPosition() + 1);
                            }
                        } else {
                            MainActivity.cmc.setUrl(listBean.getId() + "-" + listBean.getTitle(), listBean.getChapter_list(), null, true);
                            MainActivity.cmc.CustomViewControlStart();
                            //给播放的下一首按钮设置监听器
                            MainActivity.cmc.setOnPlayPrevNextClickListener(this);
                        }
                    }
                }
            }
        }catch (NullPointerException e){
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Desc:音频播放
     * @param isPlay 为true时从第一章开始播放，否则继续播放
     */
    public void showMusicControl(boolean isPlay) {
        // Registers this fragment as the prev/next listener each time the bar is shown, so presses
        // reach this screen. false calls audioStart() with no index, where true restarts at index
        // 0.
        if (null != MainActivity.cmc && null != MainActivity.cmc.getAudioControl()) {
            MainActivity.cmc.CustomViewControlStart();
            //给播放的下一首按钮设置监听器
            MainActivity.cmc.setOnPlayPrevNextClickListener(this);
            if (isPlay) {
                MainActivity.cmc.getAudioControl().audioStart(0);
            }else{
                MainActivity.cmc.getAudioControl().audioStart();
            }

        }
    }

    /**
     * Desc:音频控制条消失
     */
    public void dismissMusicControl() {
        // The listener is cleared before closing, so this fragment stops getting prev/next
        // callbacks once the bar is gone.
        if (null != MainActivity.cmc) {
            MainActivity.cmc.clearOnPlayNextClickListener();
            MainActivity.cmc.close();
        }
    }

    @Override
    public void showMessage(String msg) {
        // The parent's refresh indicator is stopped even when the message is empty and no toast is
        // shown.
        if(null != getParentFragment() && getParentFragment() instanceof ReadFragment){
            ((ReadFragment)getParentFragment()).refreshComplete();
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.showShort(msg);
    }

    /**
     * Treated like a press on "next": either more chapters are requested or the "finished" toast
     * is shown.
     */
    @Override
    public void getPlayError() {
        //报错则播放下一首
        onPlayNext();
    }

    @Override
    public void onClick(View view) {
        // Header shortcuts only work inside a ReadFragment; magazine opens parent tab 1, audio
        // opens tab 2, and bookshelf calls goBookShelf.
        if(null == getParentFragment() || !(getParentFragment() instanceof ReadFragment))
            return;
        ReadFragment readFragment = (ReadFragment) getParentFragment();
        switch (view.getId()) {
            case R.id.img_magazine:
            case R.id.tv_magazine:
                readFragment.switchFragment(1);
                break;
            case R.id.img_audio:
            case R.id.tv_audio:
                readFragment.switchFragment(2);
                break;
            case R.id.img_bookshelf:
            case R.id.tv_bookshelf:
                if(null != getParentFragment() && getParentFragment() instanceof ReadFragment){
                    ((ReadFragment)getParentFragment()).goBookShelf();
                }
                break;
        }
    }

    /**
     * Never moves playback back; it only tells the user they are at the first entry, picking the
     * text by the category of the section at the presenter's current position.
     */
    @Override
    public void onPlayPrev() {
        if (null != mPresenter) {
            if (null == mList || mList.size() == 0) {
                return;
            }
            if (mPresenter.getPosition() < mList.size() && null != mList.get(mPresenter.getPosition())) {
                if (mList.get(mPresenter.getPosition()).getCategory() == ReadSelectAdapter.ITEM_TYPE_MAGAZINE) {
                    ToastUtils.showShort("已到当前期刊第一篇文章");
                } else {
                    ToastUtils.showShort("已到当前听书第一章节");
                }
            }
        }
    }

    /**
     * Looks up the item at the presenter's position and subposition. If its chapter list is null
     * or already holds chapter_count entries, everything is loaded and a "finished" toast is
     * shown; otherwise more chapters for that section are requested with false. Example:
     * chapter_count 30 and 20 loaded chapters means a request; 30 of 30 means the toast.
     */
    @Override
    public void onPlayNext() {
        if (null != mPresenter) {
            if (null == mList || mList.size() == 0) {
                return;
            }
            if (mPresenter.getPosition() < mList.size() && null != mList.get(mPresenter.getPosition())) {
                // Both indices come from the presenter and are bounds-checked against this
                // fragment's list before use.
                if (mPresenter.getSubposition() < mList.get(mPresenter.getPosition()).getList().size()) {
                    ReadListResult.DataBean.ListBean listBean = mList.get(mPresenter.getPosition()).getList().get(mPresenter.getSubposition());
                    if (null == listBean.getChapter_list() || listBean.getChapter_count() == listBean.getChapter_list().size()) {
                        if (mList.get(mPresenter.getPosition()).getCategory() == ReadSelectAdapter.ITEM_TYPE_MAGAZINE) {
                            ToastUtils.showShort("当前期刊文章音频播放完毕");
                        } else {
                            ToastUtils.showShort("当前听书章节播放完毕");
                        }
                    } else {
                        mPresenter.getAudioChapterList(mList.get(mPresenter.getPosition()), false);
                    }
                }
            }
        }
    }

    /**
     * Posted to the header so it runs on the UI thread after pending layout. A new pulse starts
     * only when none is attached or the last one has ended, so the frequent calls from scrolling
     * and updates do not restart a running pulse.
     */
    private void showAnimation() {
        if (mHeaderView != null) {
            mHeaderView.post(new Runnable() {
                @Override
                public void run() {
                    if (null != imgSelect && (imgSelect.getAnimation() == null || imgSelect.getAnimation().hasEnded())) {
                        Animation animation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.loopscale);
                        imgSelect.startAnimation(animation);
                    }
                }
            });
        }
    }

    /**
     * 手指滑动到头部标题选择栏时，如果头部标题选择栏没有完全显示就全部显示出来
     * */
    public void showIndicatorToolbar() {
        // Acts only while the header is still first on screen and row 1 is laid out; scrolling by
        // row 1's top offset brings that row to the top edge.
        if (null != mLayoutManager) {
            if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
                if (mLayoutManager.findViewByPosition(1) != null && null != recyclerView) {
                    recyclerView.smoothScrollToPosition(1);
                    recyclerView.smoothScrollBy(0, mLayoutManager.findViewByPosition(1).getTop());
                }
            }
        }
    }

    /**
     * 滚动回顶部并播放头部动画
     * */
    public void showTextToolbar() {
        // Scrolls back only when the header is not already first; the pulse is retriggered in both
        // cases.
        if (null != mLayoutManager && mLayoutManager.findFirstVisibleItemPosition() != 0) {
            if (null != recyclerView) {
                recyclerView.smoothScrollToPosition(0);
            }
        }
        showAnimation();
    }

    /**
     * Desc:播放列表第一项的音频，已在播放时只显示控制条
     */
    public void playFirstMagazine() {

        // Needs a presenter list whose first section has items, plus a player control; otherwise
        // nothing happens.
        if(null != mPresenter && null != mPresenter.getList() && mPresenter.getList().size() > 0
                && null != mPresenter.getList().get(0) && null != mPresenter.getList().get(0).getList()
                && mPresenter.getList().get(0).getList().size() != 0 && null != MainActivity.cmc
                && null != MainActivity.cmc.getAudioControl()) {
            // If audio is already playing, only the bar is shown, so the current playback is not
            // interrupted.
            if(MainActivity.cmc.getAudioControl().audioIsPlaying()) {
                MainActivity.cmc.CustomViewControlStart();
            }else {
                try {
                    // Selects section 0 and its first item; an index error is logged and the
                    // chapter request still goes ahead.
                    mPresenter.setPosition(0, mPresenter.getList().get(0).getList().get(0));
                }catch (IndexOutOfBoundsException e){LogUtils.e(e.getMessage());}
                //把精选中子条目的选中位置设置为0
                mPresenter.setSubposition(0);
                // true asks for playback from the start, as in playPause, unlike the false used by
                // onPlayNext.
                mPresenter.getAudioChapterList(mPresenter.getList().get(0), true);
            }
        }

    }

    /**
     * Desc:音频播放状态改变
     * @param audioState 音频播放状态值
     */
    public void audioStatesChange(String audioState) {
        // Only "playStart" turns the icons to a playing state and calls
        // AppInfoManager.setAudioPermission; any other non-empty state string turns them to not
        // playing.
        if(null == mAdapter || TextUtils.isEmpty(audioState))return;
        try {
            switch (audioState) {
                case "playStart":
                    mAdapter.playStateChange(true);
                    AppInfoManager.setAudioPermission(MainActivity.cmc, getActivity());
                    break;
                default:
                    mAdapter.playStateChange(false);
                    break;
            }
        }catch (NullPointerException e){LogUtils.e(e.getMessage());}
        catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Forwards to the presenter; after onDestroyView the presenter is null and the call does
     * nothing.
     */
    public void onRefresh() {
        if (null != mPresenter) {
            mPresenter.refresh();
        }
    }

    /**
     * Binds section rows: type 1 (magazine) and type 3 (audio) share item_read_view_pager but get
     * different pager adapters, and type 2 is an ad banner. The adapter also keeps every pager
     * adapter it creates, so play-state changes can be sent to each of them.
     */
    public static class ReadSelectAdapter extends BaseMultiItemQuickAdapter<ReadListResult.DataBean, BaseViewHolder> implements OnBannerListener {

        /**
         * Public because the fragment compares section categories against it to pick toast texts.
         */
        public static final int ITEM_TYPE_MAGAZINE = 1;
        private static final int ITEM_TYPE_IMAGE = 2;
        private static final int ITEM_TYPE_AUDIO = 3;

        /**
         * Weak so the adapter does not hold the fragment alive; the same reference object is
         * passed to every pager adapter.
         */
        private WeakReference<Fragment> mFragment = null;
        private ReadSelectContract.Presenter mPresenter = null;

        /**
         * Each call to convertMagazine or convertAudio appends the pager adapter it creates;
         * entries are removed only in destroy.
         */
        private List<ReadSelectMagazineViewPagerAdapter> mMagazineViewPagerAdapterList = null;
        private List<ReadSelectAudioViewPagerAdapter> mAudioViewPagerAdapterList = null;

        /**
         * 广告的位置
         */
        private int mAdPosition = 1;

        /**
         * Registers the layout for each of the three item types with the base multi-type adapter.
         */
        public ReadSelectAdapter(Fragment fragment, @Nullable List<ReadListResult.DataBean> data, ReadSelectContract.Presenter presenter) {
            super(data);
            mFragment = new WeakReference<>(fragment);
            mPresenter = presenter;
            mMagazineViewPagerAdapterList = new ArrayList<>();
            mAudioViewPagerAdapterList = new ArrayList<>();
            addItemType(ITEM_TYPE_MAGAZINE, R.layout.item_read_view_pager);
            addItemType(ITEM_TYPE_IMAGE, R.layout.layout_news_head);
            addItemType(ITEM_TYPE_AUDIO, R.layout.item_read_view_pager);
        }

        /**
         * Cuts the references to the fragment and the presenter and destroys every pager adapter
         * created so far, so their play-state updates return early from then on.
         */
        public void destroy() {
            mFragment = null;
            mPresenter = null;
            if(null != mMagazineViewPagerAdapterList && mMagazineViewPagerAdapterList.size() != 0){
                for (ReadSelectMagazineViewPagerAdapter adapter : mMagazineViewPagerAdapterList){
                    adapter.destroy();
                }
                mMagazineViewPagerAdapterList.clear();
            }
            if(null != mAudioViewPagerAdapterList && mAudioViewPagerAdapterList.size() != 0){
                for (ReadSelectAudioViewPagerAdapter adapter : mAudioViewPagerAdapterList){
                    adapter.destroy();
                }
                mAudioViewPagerAdapterList.clear();
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, ReadListResult.DataBean item) {
            // Dispatches on view type; a type other than the three registered ones binds nothing.
            switch (helper.getItemViewType()) {
                case ITEM_TYPE_MAGAZINE:
                    convertMagazine(helper, item);
                    break;
                case ITEM_TYPE_IMAGE:
                    convertImage(helper, item);
                    break;
                case ITEM_TYPE_AUDIO:
                    convertAudio(helper, item);
                    break;
            }
        }

        private void convertMagazine(BaseViewHolder helper, ReadListResult.DataBean item) {
            ((TextView) helper.getView(R.id.tv_title)).setText(StringUtils.securityStr(item.getTitle()));
            // Category id and title ride on the "more" view as tags, so the shared click listener
            // can read them from the clicked view.
            helper.getView(R.id.tv_view).setTag(R.id.tag_id, item.getCategoryId());
            helper.getView(R.id.tv_view).setTag(R.id.tag_name, item.getTitle());
            helper.getView(R.id.tv_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), MagazineListActivity.class);
                    // The title comes from the sibling tv_title's text, and tag values are turned
                    // into strings by concatenation; source 1 goes along with the request.
                    intent.putExtra("title", ((TextView)((ViewGroup)v.getParent()).findViewById(R.id.tv_title)).getText().toString().trim());
                    intent.putExtra("categoryId", v.getTag(R.id.tag_id) + "");
                    intent.putExtra("source", 1);
                    v.getContext().startActivity(intent);
                }
            });

            ViewPager viewPager = helper.getView(R.id.view_pager);
            // Subtracting 1 turns the holder's adapter position (header at 0) into the index of
            // this section in the data and presenter lists; for example, the first section is at
            // adapter position 1 and becomes 0.
            final ReadSelectMagazineViewPagerAdapter adapter = new ReadSelectMagazineViewPagerAdapter(mFragment, item.getList(), mPresenter, helper.getAdapterPosition() - 1);
            viewPager.setAdapter(adapter);
            CirclePageIndicator circlePageIndicator = helper.getView(R.id.indicator);
            circlePageIndicator.setViewPager(viewPager);
            mMagazineViewPagerAdapterList.add(adapter);
            // Holders are recycled, so listeners from an earlier bind are removed; otherwise a
            // stale listener would update the old pager adapter.
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The adapter learns the new page first, because playStateChange redraws only
                    // icons on the current page.
                    adapter.setPage(position);
                    adapter.playStateChange(AudioPlayService.isPlaying());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        private void convertImage(BaseViewHolder helper, final ReadListResult.DataBean item) {
            // Empty or null ad sections bind nothing, so the views keep whatever they showed
            // before.
            if (null == item || null == item.getList() || item.getList().size() == 0) {
                return;
            }
            Banner banner = helper.getView(R.id.news_banner);

            final TextView tvAdName = (TextView) helper.getView(R.id.tv_ad_name);
            final TextView tvAdNum = (TextView) helper.getView(R.id.tv_ad_num);
            banner.setFocusable(false);
            banner.setImageLoader(new GlideImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    Glide.with(context).load(path)
                            .apply(new RequestOptions().placeholder(R.drawable.ic_banner_default))
                            .into(imageView);
                }
            });
            final List<Object> imgUrls = new ArrayList<>();
            // The caption starts with the first ad's name, and the counter starts at "1/N"; with 4
            // ads it reads "1/4", and selecting page index 2 makes it "3/4".
            tvAdName.setText(item.getList().get(0).getName());
            if (null != item && null != item.getList()) {
                for (ReadListResult.DataBean.ListBean list : item.getList()) {
                    imgUrls.add(list.getImage());
                }
            }
            tvAdNum.setText(String.format("1/%s", imgUrls.size()));
            //空的时候先加一项空字符串
            if (imgUrls.size() == 0) {
                imgUrls.add("");
            }
            banner.setImages(imgUrls);
            //设置banner动画效果
            banner.setBannerAnimation(Transformer.Default);
            //设置轮播时间
            banner.setDelayTime(3000);
            banner.isAutoPlay(true);
            banner.setBannerStyle(-1);
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Banner page positions index straight into the section's ad list to update
                    // name and counter.
                    tvAdName.setText(item.getList().get(position).getName());
                    tvAdNum.setText(String.format("%s/%s", String.valueOf(position + 1), imgUrls.size()));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            banner.setVisibility(View.VISIBLE);
            banner.setOnBannerListener(this).start();
            // Holds the data index of the banner row bound most recently; OnBannerClick reads ads
            // from that row.
            mAdPosition = helper.getAdapterPosition() - 1;
        }

        private void convertAudio(BaseViewHolder helper, ReadListResult.DataBean item) {
            ((TextView) helper.getView(R.id.tv_title)).setText(StringUtils.securityStr(item.getTitle()));
            // As for magazines, except the title passed on comes from the tag_name tag rather than
            // from the title view's text.
            helper.getView(R.id.tv_view).setTag(R.id.tag_id, item.getCategoryId());
            helper.getView(R.id.tv_view).setTag(R.id.tag_name, item.getTitle());
            helper.getView(R.id.tv_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), AudioListActivity.class);
                    intent.putExtra("title", v.getTag(R.id.tag_name) + "");
                    intent.putExtra("source", 1);
                    intent.putExtra("categoryId", v.getTag(R.id.tag_id) + "");
                    v.getContext().startActivity(intent);
                }
            });
            ViewPager viewPager = helper.getView(R.id.view_pager);
            // Parent index is adapter position minus 1, as for magazine rows.
            final ReadSelectAudioViewPagerAdapter adapter = new ReadSelectAudioViewPagerAdapter(mFragment, item.getList(), mPresenter, helper.getAdapterPosition() - 1);
            viewPager.setAdapter(adapter);
            CirclePageIndicator circlePageIndicator = helper.getView(R.id.indicator);
            circlePageIndicator.setViewPager(viewPager);
            mAudioViewPagerAdapterList.add(adapter);
            // Cleared for the same recycling reason as in convertMagazine.
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    adapter.setPage(position);
                    adapter.playStateChange(AudioPlayService.isPlaying());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }

        /**
         * Desc:音频播放状态改变
         * @param isPlay 播放状态
         */
        protected void playStateChange(boolean isPlay) {
            // Sends the state to every magazine and audio pager adapter that still has pages;
            // adapters that were destroyed report 0 pages and are skipped.
            if(null != mMagazineViewPagerAdapterList && mMagazineViewPagerAdapterList.size() != 0) {
                for (int i = 0; i < mMagazineViewPagerAdapterList.size(); i++) {
                    ReadSelectMagazineViewPagerAdapter adapter = mMagazineViewPagerAdapterList.get(i);
                    if(null == adapter || adapter.getCount() == 0)continue;
                    adapter.playStateChange(isPlay);
                }
            }
            for (int i = 0; i < mAudioViewPagerAdapterList.size(); i++) {
                ReadSelectAudioViewPagerAdapter adapter = mAudioViewPagerAdapterList.get(i);
                if(null == adapter || adapter.getCount() == 0)continue;
                adapter.playStateChange(isPlay);
            }
        }

        @Override
        public void OnBannerClick(int position) {
            try {
                // Looks up the tapped ad as entry position of the row at mAdPosition, converts it
                // and hands it to ViewUtil; index and null errors are logged.
                AppAdListBean appAdListBean = BeanConvertUtils.listBean2AppAdListBean(getData().get(mAdPosition).getList().get(position));
                ViewUtil.bannerAdItemClick(mFragment.get().getActivity(), appAdListBean);
            }catch (NullPointerException e){LogUtils.e(e.getMessage());}
            catch (IndexOutOfBoundsException e){LogUtils.e(e.getMessage());}

        }
    }


    /**
     * Base pager for one section, showing items six per page. Each page's play icons carry a Short
     * tag_type: 1 means not the current book (tap starts it), 2 means the current book is playing
     * (tap pauses), 3 means it is paused (tap resumes). Pages are kept in mListView by page index,
     * so icons can be redrawn after binding.
     */
    private static abstract class ReadSelectViewPagerAdapter extends PagerAdapter {

        /**
         * Matches the six item slots in each page layout; all page and slot arithmetic depends on
         * it.
         */
        private static final int PAGE_SIZE = 6;

        protected WeakReference<Fragment> mFragment = null;
        protected LayoutInflater mInflater = null;
        protected List<ReadListResult.DataBean.ListBean> mList = null;
        protected ReadSelectContract.Presenter mPresenter = null;
        /**
         * Index of this section in the presenter's list, used by playPause to select the item
         * being played.
         */
        protected int mParentPosition = 0;
        //按页保存的View
        protected Map<Integer, View> mListView = null;
        //正在显示第几页
        protected int mPage = 0;

        /**
         * fragment.get() is dereferenced at once, so the fragment must still be alive when a pager
         * adapter is created.
         */
        public ReadSelectViewPagerAdapter(WeakReference<Fragment> fragment, List<ReadListResult.DataBean.ListBean> list, ReadSelectContract.Presenter presenter, int parentPosition) {
            mFragment = fragment;
            mInflater = LayoutInflater.from(fragment.get().getActivity());
            mList = list;
            mPresenter = presenter;
            mParentPosition = parentPosition;
            mListView = new ArrayMap<>();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as the key object.
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page from the pager; its mListView entry stays.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Rounds up: 12 items give 2 pages, 13 give 2 + 1 = 3, and 0 items or a null list give
            // 0.
            return null == mList ? 0 : 0 == (mList.size() % PAGE_SIZE) ? (mList.size() / PAGE_SIZE) : (mList.size() / PAGE_SIZE + 1);
        }

        /**
         * After this, getCount returns 0, playStateChange returns early and playPause stops at its
         * fragment check.
         */
        public void destroy() {
            mFragment = null;
            mPresenter = null;
            mList = null;
        }

        /**
         * Called from the row's page listener before playStateChange, which draws icons only for
         * this page.
         */
        public void setPage(int page) {
            mPage = page;
        }

        protected void playStateChange(boolean isPlay) {
            // With no items or no book loaded in the player, nothing changes, and icons keep their
            // last state.
            if (null == mList || mList.isEmpty())return;
            if(TextUtils.isEmpty(AudioPlayService.getBookId())){return;}
            try {
                // When playback stops and the user closed the bar, every icon on the page goes
                // back to state 1.
                if (!isPlay && CustomMusicControl.isCloseFromUser()) {
                    initImagePlay(null);
                } else {
                    //把所有播放控件初始化为和停止状态一样
                    initImagePlay(null);
                    //把当前页中正在播放的条目更改为播放或暂停状态
                    int position;
                    ReadListResult.DataBean.ListBean bean;
                    // Covers the items of the current page: for page 0 of 13 items i runs 0 to 5;
                    // the last page (page 2) ends at the list size, so i is just 12. Playing or
                    // paused is read from AudioPlayService.isPlaying(), not from the argument.
                    for (int i = mPage * PAGE_SIZE; i < (mPage >= (getCount() - 1) ? mList.size() : ((mPage + 1) * PAGE_SIZE)); i++) {
                        position = i;
                        bean = mList.get(position);
                        if (null == bean) {
                            continue;
                        }
                        // Matching prefers Lastest_id, falls back to id, and items that have
                        // neither stay at state 1.
                        if (!TextUtils.isEmpty(bean.getLastest_id())) {
                            if (AudioPlayService.getBookId().startsWith(bean.getLastest_id() + "-")) {
                                if(!AudioPlayService.isPlaying()){
                                    setImagePlay(position, (short) 3);
                                }else {
                                    setImagePlay(position, (short) 2);
                                }
                            } else {
                                setImagePlay(position, (short) 1);
                            }
                        } else {
                            if (!TextUtils.isEmpty(bean.getId())) {
                                if (AudioPlayService.getBookId().startsWith(bean.getId() + "-")) {
                                    if(!AudioPlayService.isPlaying()){
                                        setImagePlay(position, (short) 3);
                                    }else {
                                        setImagePlay(position, (short) 2);
                                    }
                                } else {
                                    setImagePlay(position, (short) 1);
                                }
                            }
                        }
                    }
                }
            }catch (NullPointerException e){LogUtils.e(e.getMessage());}
            catch (IndexOutOfBoundsException e){LogUtils.e(e.getMessage());}
            catch (OutOfMemoryError e) {
                LogUtils.e(e.getMessage());
            } catch (IllegalStateException e) {
                LogUtils.e(e.getMessage());
            }
        }

        /**
         * Page and slot tags let click handlers rebuild the list index as page * PAGE_SIZE + slot.
         */
        protected void setTag(View view, int position, int subposition) {
            view.setTag(R.id.position, position);
            view.setTag(R.id.subposition, subposition);
        }

        /**
         * The tag is stored as a boxed Short and read back with a Short cast in playPause, so it
         * has to stay a short. Values other than 1 to 3 change the tag without changing the image.
         */
        protected void setTagType(ImageView imageView, short playType) {
            imageView.setTag(R.id.tag_type, playType);
            switch (playType) {
                case 1:
                    imageView.setImageResource(R.drawable.ic_play);
                    break;
                case 2:
                    imageView.setImageResource(R.drawable.icon_pause);
                    break;
                case 3:
                    imageView.setImageResource(R.drawable.icon_play);
                    break;
            }
        }

        /**
         * Needs a live fragment with a fragment manager and an activity, and the user has to pass
         * AppInfoManager.judgeLogin; after that the icon's tag decides between start, pause and
         * resume.
         */
        protected void playPause(ImageView view) {
            if(null == mFragment || null == mFragment.get() || null == mFragment.get().getFragmentManager() || null == mFragment.get().getActivity()){
                return;
            }
            //判断是否登录
            if (AppInfoManager.judgeLogin(mFragment.get().getFragmentManager(), mFragment.get().getActivity())) {
                //播放
                if (1 == ((Short) view.getTag(R.id.tag_type))) {
                    // Starting or resuming also needs AppInfoManager's permission check for mobile
                    // data.
                    if(null == mFragment || null ==mFragment.get() || null == mFragment.get().getFragmentManager() || !AppInfoManager.audioHasPermissionPlayInMobileData(mFragment.get().getFragmentManager())){
                        return;
                    }
                    if(null == mPresenter || null == mPresenter.getList()
                            || mPresenter.getPosition() >= mPresenter.getList().size() || null == mList || null == MainActivity.cmc || null == MainActivity.cmc.getAudioControl()){
                        return;
                    }

                    //设置播放位置
                    int position = ((int)view.getTag(R.id.position)) * PAGE_SIZE + ((int) view.getTag(R.id.subposition));
                    mPresenter.setSubposition(position);
                    //设置播放的位置
                    try {
                        ReadListResult.DataBean.ListBean listBean = mPresenter.getList().get(mParentPosition).getList().get(position);
                        mPresenter.setPosition(mParentPosition, listBean);
                        if(null != mPresenter){
                            mPresenter.saveHistoryRecord(listBean);
                        }
                    }catch (IndexOutOfBoundsException e){LogUtils.e(e.getMessage());}

                    if (position >= mList.size() || null == mList.get(position)) {
                        return;
                    }
                    // If the item has no chapters yet, the presenter is asked for this section's
                    // chapter list with true; otherwise playback is set up here.
                    if (null == mList.get(position).getChapter_list() || mList.get(position).getChapter_list().size() == 0) {
                        mPresenter.getAudioChapterList(mPresenter.getList().get(mParentPosition), true);
                    } else {
                        //播放音频
                        if (null != mFragment && null != mFragment.get() && mFragment.get() instanceof ReadSelectFragment) {
                            if (null == mList || mList.size() <= position) {
                                return;
                            }

                            //设置播放的内容
                            ReadListResult.DataBean.ListBean listBean = mList.get(position);
                            // Key is Lastest_id when set, else id. If the player holds another
                            // book, the book id becomes key + "-" + title and this fragment is
                            // registered for prev/next. Otherwise (same book, empty key or no
                            // book) the bar is shown and playback continues if audio is playing,
                            // or restarts at index 0 if not.
                            String key = TextUtils.isEmpty(listBean.getLastest_id()) ? listBean.getId() : listBean.getLastest_id();
                            if (!TextUtils.isEmpty(AudioPlayService.getBookId())
                                    && !TextUtils.isEmpty(key) && !AudioPlayService.getBookId().startsWith(key + "-")) {
                                MainActivity.cmc.setUrl(key + "-" + listBean.getTitle(), listBean.getChapter_list(), null);
                                MainActivity.cmc.CustomViewControlStart();
                                //给播放的下一首按钮设置监听器
                                MainActivity.cmc.setOnPlayPrevNextClickListener(((ReadSelectFragment) mFragment.get()));
                            } else {
                                if (MainActivity.cmc.getAudioControl().audioIsPlaying()) {
                                    ((ReadSelectFragment) mFragment.get()).showMusicControl(false);
                                } else {
                                    ((ReadSelectFragment) mFragment.get()).showMusicControl(true);
                                }
                            }
                        }
                    }
                } else if (2 == ((Short) view.getTag(R.id.tag_type))) {//如果正在播放，切换成暂停
                    // State 2 icons pause the player; the icon itself is redrawn later through the
                    // play-state callback.
                    MainActivity.cmc.getAudioControl().audioPause();
                } else if (3 == ((Short) view.getTag(R.id.tag_type))) {//暂停切换回播放，继续播放
                    if(null == mFragment || null ==mFragment.get() || null == mFragment.get().getFragmentManager() || !AppInfoManager.audioHasPermissionPlayInMobileData(mFragment.get().getFragmentManager())){
                        return;
                    }
                    // State 3 resumes without selecting an item, since the paused book is already
                    // this one.
                    MainActivity.cmc.getAudioControl().audioStart();
                }
            }
        }

        /**
         * With a view, resets the six icons of that freshly inflated page; with null, resets those
         * of the current page found in mListView. Every icon found is set to state 1.
         */
        protected void initImagePlay(View view) {
            ImageView img1 = null;
            ImageView img2 = null;
            ImageView img3 = null;
            ImageView img4 = null;
            ImageView img5 = null;
            ImageView img6 = null;
            if (null != view) {
                img1 = view.findViewById(R.id.img_play_01);
                img2 = view.findViewById(R.id.img_play_02);
                img3 = view.findViewById(R.id.img_play_03);
                img4 = view.findViewById(R.id.img_play_04);
                img5 = view.findViewById(R.id.img_play_05);
                img6 = view.findViewById(R.id.img_play_06);
            } else if (null != mListView && mPage < mListView.size() && null != mListView.get(mPage)) {
                img1 = mListView.get(mPage).findViewById(R.id.img_play_01);
                img2 = mListView.get(mPage).findViewById(R.id.img_play_02);
                img3 = mListView.get(mPage).findViewById(R.id.img_play_03);
                img4 = mListView.get(mPage).findViewById(R.id.img_play_04);
                img5 = mListView.get(mPage).findViewById(R.id.img_play_05);
                img6 = mListView.get(mPage).findViewById(R.id.img_play_06);
            }
            if (null != img1) {
                setTagType(img1, (short) 1);
            }
            if (null != img2) {
                setTagType(img2, (short) 1);
            }
            if (null != img3) {
                setTagType(img3, (short) 1);
            }
            if (null != img4) {
                setTagType(img4, (short) 1);
            }
            if (null != img5) {
                setTagType(img5, (short) 1);
            }
            if (null != img6) {
                setTagType(img6, (short) 1);
            }
        }

        /**
         * The slot is position % PAGE_SIZE; item 8 gives slot 2, which is img_play_03. Only icons
         * on the current page can be changed.
         */
        private void setImagePlay(int position, short music) {
            if (null != mListView && mPage < mListView.size() && null != mListView.get(mPage)) {
                ImageView img1 = mListView.get(mPage).findViewById(R.id.img_play_01);
                ImageView img2 = mListView.get(mPage).findViewById(R.id.img_play_02);
                ImageView img3 = mListView.get(mPage).findViewById(R.id.img_play_03);
                ImageView img4 = mListView.get(mPage).findViewById(R.id.img_play_04);
                ImageView img5 = mListView.get(mPage).findViewById(R.id.img_play_05);
                ImageView img6 = mListView.get(mPage).findViewById(R.id.img_play_06);
                switch (position % PAGE_SIZE) {
                    case 0:
                        if (null != img1) {
                            setTagType(img1, music);
                        }
                        break;
                    case 1:
                        if (null != img2) {
                            setTagType(img2, music);
                        }
                        break;
                    case 2:
                        if (null != img3) {
                            setTagType(img3, music);
                        }
                        break;
                    case 3:
                        if (null != img4) {
                            setTagType(img4, music);
                        }
                        break;
                    case 4:
                        if (null != img5) {
                            setTagType(img5, music);
                        }
                        break;
                    case 5:
                        if (null != img6) {
                            setTagType(img6, music);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Magazine pages: tapping a play icon goes to playPause, and tapping a cover, title or name
     * opens MagazineIntroduceFragment for that item.
     */
    private static class ReadSelectMagazineViewPagerAdapter extends ReadSelectViewPagerAdapter implements View.OnClickListener {

        public ReadSelectMagazineViewPagerAdapter(WeakReference<Fragment> fragment, List<ReadListResult.DataBean.ListBean> list, ReadSelectContract.Presenter presenter, int parentPosition) {
            super(fragment, list, presenter, parentPosition);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = mInflater.inflate(R.layout.item_read_select_magazine_view_pager, container, false);
            // Registered by page index so setImagePlay and initImagePlay can find this page later.
            mListView.put(position, view);
            // Picks the highest count k with size > page * 6 + k - 1; for 13 items, page 0 gets 6
            // slots and page 2 (start index 12) gets 1.
            if (mList.size() > position * ReadSelectViewPagerAdapter.PAGE_SIZE + 5) {
                showItem(6, position, view);
            } else if (mList.size() > position * ReadSelectViewPagerAdapter.PAGE_SIZE + 4) {
                showItem(5, position, view);
            } else if (mList.size() > position * ReadSelectViewPagerAdapter.PAGE_SIZE + 3) {
                showItem(4, position, view);
            } else if (mList.size() > position * ReadSelectViewPagerAdapter.PAGE_SIZE + 2) {
                showItem(3, position, view);
            } else if (mList.size() > position * ReadSelectViewPagerAdapter.PAGE_SIZE + 1) {
                showItem(2, position, view);
            } else if (mList.size() > position * ReadSelectViewPagerAdapter.PAGE_SIZE + 0) {
                showItem(1, position, view);
            }
            // Icons are reset before tagging, and the real play state is applied after the page is
            // added to the container.
            initImagePlay(view);
            setTag(view.findViewById(R.id.image_01), position, 0);
            setTag(view.findViewById(R.id.image_02), position, 1);
            setTag(view.findViewById(R.id.image_03), position, 2);
            setTag(view.findViewById(R.id.image_04), position, 3);
            setTag(view.findViewById(R.id.image_05), position, 4);
            setTag(view.findViewById(R.id.image_06), position, 5);
            setTag(view.findViewById(R.id.img_play_01), position, 0);
            setTag(view.findViewById(R.id.img_play_02), position, 1);
            setTag(view.findViewById(R.id.img_play_03), position, 2);
            setTag(view.findViewById(R.id.img_play_04), position, 3);
            setTag(view.findViewById(R.id.img_play_05), position, 4);
            setTag(view.findViewById(R.id.img_play_06), position, 5);
            setTag(view.findViewById(R.id.tv_title_01), position, 0);
            setTag(view.findViewById(R.id.tv_title_02), position, 1);
            setTag(view.findViewById(R.id.tv_title_03), position, 2);
            setTag(view.findViewById(R.id.tv_title_04), position, 3);
            setTag(view.findViewById(R.id.tv_title_05), position, 4);
            setTag(view.findViewById(R.id.tv_title_06), position, 5);
            // Slot 1's name view is tv_name_07; slots 2 to 6 use tv_name_02 to tv_name_06.
            setTag(view.findViewById(R.id.tv_name_07), position, 0);
            setTag(view.findViewById(R.id.tv_name_02), position, 1);
            setTag(view.findViewById(R.id.tv_name_03), position, 2);
            setTag(view.findViewById(R.id.tv_name_04), position, 3);
            setTag(view.findViewById(R.id.tv_name_05), position, 4);
            setTag(view.findViewById(R.id.tv_name_06), position, 5);
            view.findViewById(R.id.image_01).setOnClickListener(this);
            view.findViewById(R.id.image_02).setOnClickListener(this);
            view.findViewById(R.id.image_03).setOnClickListener(this);
            view.findViewById(R.id.image_04).setOnClickListener(this);
            view.findViewById(R.id.image_05).setOnClickListener(this);
            view.findViewById(R.id.image_06).setOnClickListener(this);
            view.findViewById(R.id.img_play_01).setOnClickListener(this);
            view.findViewById(R.id.img_play_02).setOnClickListener(this);
            view.findViewById(R.id.img_play_03).setOnClickListener(this);
            view.findViewById(R.id.img_play_04).setOnClickListener(this);
            view.findViewById(R.id.img_play_05).setOnClickListener(this);
            view.findViewById(R.id.img_play_06).setOnClickListener(this);
            view.findViewById(R.id.tv_title_01).setOnClickListener(this);
            view.findViewById(R.id.tv_title_02).setOnClickListener(this);
            view.findViewById(R.id.tv_title_03).setOnClickListener(this);
            view.findViewById(R.id.tv_title_04).setOnClickListener(this);
            view.findViewById(R.id.tv_title_05).setOnClickListener(this);
            view.findViewById(R.id.tv_title_06).setOnClickListener(this);
            view.findViewById(R.id.tv_name_07).setOnClickListener(this);
            view.findViewById(R.id.tv_name_02).setOnClickListener(this);
            view.findViewById(R.id.tv_name_03).setOnClickListener(this);
            view.findViewById(R.id.tv_name_04).setOnClickListener(this);
            view.findViewById(R.id.tv_name_05).setOnClickListener(this);
            view.findViewById(R.id.tv_name_06).setOnClickListener(this);
            container.addView(view);
            //同步一下播放状态
            playStateChange(AudioPlayService.isPlaying());
            return view;
        }

        @Override
        public void onClick(View v) {
            // Clicks after destroy, or after the fragment is collected, are ignored.
            if(null == mFragment || null == mFragment.get()){return;}
            switch (v.getId()) {
                case R.id.img_play_01:
                case R.id.img_play_02:
                case R.id.img_play_03:
                case R.id.img_play_04:
                case R.id.img_play_05:
                case R.id.img_play_06:
                    //播放点击事件
                    playPause((ImageView) v);
                    break;
                default:
                    // Rebuilds the list index from the tags: page 1, slot 3 gives 9; that item's
                    // Lastest_id opens the introduction dialog in the child fragment manager.
                    int position = (int)v.getTag(R.id.position);
                    int subPosition = (int) v.getTag(R.id.subposition);
                    int index = subPosition + position * ReadSelectViewPagerAdapter.PAGE_SIZE;
                    MagazineIntroduceFragment.newInstance(mList.get(index).getLastest_id()).show(mFragment.get().getChildFragmentManager(), "MagazineIntroduce");
                    break;
            }
        }

        /**
         * Hides every slot first: slots 1 to 3 become INVISIBLE, so they keep their layout space,
         * while slots 4 to 6 become GONE. The switch then falls through from number down to 1, so
         * slots 1 to number are filled and shown; number 4 runs cases 4, 3, 2 and 1.
         */
        private void showItem(int number, int position, View view) {
            //初始化
            view.findViewById(R.id.image_01).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.image_02).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.image_03).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.image_04).setVisibility(View.GONE);
            view.findViewById(R.id.image_05).setVisibility(View.GONE);
            view.findViewById(R.id.image_06).setVisibility(View.GONE);
            view.findViewById(R.id.img_play_01).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.img_play_02).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.img_play_03).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.img_play_04).setVisibility(View.GONE);
            view.findViewById(R.id.img_play_05).setVisibility(View.GONE);
            view.findViewById(R.id.img_play_06).setVisibility(View.GONE);
            view.findViewById(R.id.tv_title_01).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.tv_title_02).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.tv_title_03).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.tv_title_04).setVisibility(View.GONE);
            view.findViewById(R.id.tv_title_05).setVisibility(View.GONE);
            view.findViewById(R.id.tv_title_06).setVisibility(View.GONE);
            view.findViewById(R.id.tv_name_07).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.tv_name_02).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.tv_name_03).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.tv_name_04).setVisibility(View.GONE);
            view.findViewById(R.id.tv_name_05).setVisibility(View.GONE);
            view.findViewById(R.id.tv_name_06).setVisibility(View.GONE);
            view.findViewById(R.id.view8).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.view9).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.view10).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.view11).setVisibility(View.GONE);
            view.findViewById(R.id.view12).setVisibility(View.GONE);
            view.findViewById(R.id.view13).setVisibility(View.GONE);
            switch (number) {
                case 6:
                    // Slot 6's name is set without going through StringUtils.securityStr, unlike
                    // the other slots.
                    ImageLoadUtil.loadRound(mList.get(position * ReadSelectViewPagerAdapter.PAGE_SIZE + 5).getImage(), (ImageView) view.findViewById(R.id.image_06));
                    ((TextView)view.findViewById(R.id.tv_title_06)).setText(new Spanny().append(StringUtils.securityStr(mList.get(position * ReadSelectViewPagerAdapter.PAGE_SIZE + 5).getTitle()), new FakeBoldSpan()));
                    ((TextView)view.findViewById(R.id.tv_name_06)).setText(mList.get(position * ReadSelectViewPagerAdapter.PAGE_SIZE + 5).getName());
                    view.findViewById(R.id.image_06).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.img_play_06).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_title_06).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_name_06).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.view13).setVisibility(View.VISIBLE);
                case 5:
                    view.findViewById(R.id.image_05).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.img_play_05).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_title_05).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_name_05).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.view12).setVisibility(View.VISIBLE);
                    ImageLoadUtil.loadRound(mList.get(position * ReadSelectViewPagerAdapter.PAGE_SIZE + 4).getImage(), (ImageView) view.findViewById(R.id.image_05));
                    ((TextView)view.findViewById(R.id.tv_title_05)).setText(new Spanny().append(StringUtils.securityStr(mList.get(position * ReadSelectViewPagerAdapter.PAGE_SIZE + 4).getTitle()), new FakeBoldSpan()));
                    ((TextView)view.findViewById(R.id.tv_name_05)).setText(StringUtils.securityStr(mList.get(position * ReadSelectViewPagerAdapter.PAGE_SIZE + 4).getName()));
                case 4:
                    view.findViewById(R.id.image_04).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.img_play_04).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_title_04).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_name_04).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.view11).setVisibility(View.VISIBLE);
                    ImageLoadUtil.loadRound(mList.get(position * ReadSelectViewPagerAdapter.PAGE_SIZE + 3).getImage(), (ImageView) view.findViewById(R.id.image_04));
                    ((TextView)view.findViewById(R.id.tv_title_04)).setText(new Spanny().append(StringUtils.securityStr(mList.get(position * ReadSelectViewPagerAdapter.PAGE_SIZE + 3).getTitle()), new FakeBoldSpan()));
                    ((TextView)view.findViewById(R.id.tv_name_04)).setText(StringUtils.securityStr(mList.get(position * ReadSelectViewPagerAdapter.PAGE_SIZE + 3).getName()));
                case 3:
                    view.findViewById(R.id.image_03).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.img_play_03).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_title_03).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_name_03).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.view10).setVisibility(View.VISIBLE);
                    ImageLoadUtil.loadRound(mList.get(position * ReadSelectViewPagerAdapter.PAGE_SIZE + 2).getImage(), (ImageView) view.findViewById(R.id.image_03));
                    ((TextView)view.findViewById(R.id.tv_title_03)).setText(new Spanny().append(StringUtils.securityStr(mList.get(position * ReadSelectViewPagerAdapter.PAGE_SIZE + 2).getTitle()), new FakeBoldSpan()));
                    ((TextView)view.findViewById(R.id.tv_name_03)).setText(StringUtils.securityStr(mList.get(position * ReadSelectViewPagerAdapter.PAGE_SIZE + 2).getName()));
                case 2:
                    ImageLoadUtil.loadRound(mList.get(position * ReadSelectViewPagerAdapter.PAGE_SIZE + 1).getImage(), (ImageView) view.findViewById(R.id.image_02));
                    ((TextView)view.findViewById(R.id.tv_title_02)).setText(new Spanny().append(StringUtils.securityStr(mList.get(position * ReadSelectViewPagerAdapter.PAGE_SIZE + 1).getTitle()), new FakeBoldSpan()));
                    ((TextView)view.findViewById(R.id.tv_name_02)).setText(StringUtils.securityStr(mList.get(position * ReadSelectViewPagerAdapter.PAGE_SIZE + 1).getName()));
                    view.findViewById(R.id.image_02).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.img_play_02).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_title_02).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_name_02).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.view9).setVisibility(View.VISIBLE);
                // Case 1 is always reached and ends the fall-through, so every call with a count
                // from 1 to 6 shows the first slot.
                case 1:
                    ImageLoadUtil.loadRound(mList.get(position * ReadSelectViewPagerAdapter.PAGE_SIZE).getImage(), (ImageView) view.findViewById(R.id.image_01));
                    ((TextView)view.findViewById(R.id.tv_title_01)).setText(new Spanny().append(StringUtils.securityStr(mList.get(position * ReadSelectViewPagerAdapter.PAGE_SIZE).getTitle()), new FakeBoldSpan()));
                    ((TextView)view.findViewById(R.id.tv_name_07)).setText(StringUtils.securityStr(mList.get(position * ReadSelectViewPagerAdapter.PAGE_SIZE).getName()));
                    view.findViewById(R.id.image_01).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.img_play_01).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_title_01).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_name_07).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.view8).setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    /**
     * Audio pages: same paging and play handling as magazines, but the slots use image_13 to
     * image_18 and tv_title_16 to tv_title_21, have no name line, and other taps open
     * AudioIntroduceFragment with the whole item.
     */
    private static class ReadSelectAudioViewPagerAdapter extends ReadSelectViewPagerAdapter implements View.OnClickListener {

        public ReadSelectAudioViewPagerAdapter(WeakReference<Fragment> fragment, List<ReadListResult.DataBean.ListBean> list, ReadSelectContract.Presenter presenter, int parentPosition) {
            super(fragment, list, presenter, parentPosition);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = mInflater.inflate(R.layout.item_read_select_audio_view_pager, container, false);
            // Registered by page index so the icon helpers can reach this page later.
            mListView.put(position, view);
            // Same slot count choice as the magazine pager: the highest k with size > page * 6 + k
            // - 1.
            if (mList.size() > position * ReadSelectViewPagerAdapter.PAGE_SIZE + 5) {
                showItem(6, position, view);
            } else if (mList.size() > position * ReadSelectViewPagerAdapter.PAGE_SIZE + 4) {
                showItem(5, position, view);
            } else if (mList.size() > position * ReadSelectViewPagerAdapter.PAGE_SIZE + 3) {
                showItem(4, position, view);
            } else if (mList.size() > position * ReadSelectViewPagerAdapter.PAGE_SIZE + 2) {
                showItem(3, position, view);
            } else if (mList.size() > position * ReadSelectViewPagerAdapter.PAGE_SIZE + 1) {
                showItem(2, position, view);
            } else if (mList.size() > position * ReadSelectViewPagerAdapter.PAGE_SIZE + 0) {
                showItem(1, position, view);
            }
            // Icons are reset before tagging, and the actual play state is synced after addView.
            initImagePlay(view);
            setTag(view.findViewById(R.id.image_13), position, 0);
            setTag(view.findViewById(R.id.image_14), position, 1);
            setTag(view.findViewById(R.id.image_15), position, 2);
            setTag(view.findViewById(R.id.image_16), position, 3);
            setTag(view.findViewById(R.id.image_17), position, 4);
            setTag(view.findViewById(R.id.image_18), position, 5);
            setTag(view.findViewById(R.id.tv_title_16), position, 0);
            setTag(view.findViewById(R.id.tv_title_17), position, 1);
            setTag(view.findViewById(R.id.tv_title_18), position, 2);
            setTag(view.findViewById(R.id.tv_title_19), position, 3);
            setTag(view.findViewById(R.id.tv_title_20), position, 4);
            setTag(view.findViewById(R.id.tv_title_21), position, 5);
            setTag(view.findViewById(R.id.tv_title_18), position, 0);
            setTag(view.findViewById(R.id.tv_title_17), position, 1);
            setTag(view.findViewById(R.id.tv_title_18), position, 2);
            setTag(view.findViewById(R.id.tv_title_19), position, 3);
            setTag(view.findViewById(R.id.tv_title_20), position, 4);
            setTag(view.findViewById(R.id.tv_title_21), position, 5);
            setTag(view.findViewById(R.id.img_play_01), position, 0);
            setTag(view.findViewById(R.id.img_play_02), position, 1);
            setTag(view.findViewById(R.id.img_play_03), position, 2);
            setTag(view.findViewById(R.id.img_play_04), position, 3);
            setTag(view.findViewById(R.id.img_play_05), position, 4);
            setTag(view.findViewById(R.id.img_play_06), position, 5);
            view.findViewById(R.id.image_13).setOnClickListener(this);
            view.findViewById(R.id.image_14).setOnClickListener(this);
            view.findViewById(R.id.image_15).setOnClickListener(this);
            view.findViewById(R.id.image_16).setOnClickListener(this);
            view.findViewById(R.id.image_17).setOnClickListener(this);
            view.findViewById(R.id.image_18).setOnClickListener(this);
            view.findViewById(R.id.img_play_01).setOnClickListener(this);
            view.findViewById(R.id.img_play_02).setOnClickListener(this);
            view.findViewById(R.id.img_play_03).setOnClickListener(this);
            view.findViewById(R.id.img_play_04).setOnClickListener(this);
            view.findViewById(R.id.img_play_05).setOnClickListener(this);
            view.findViewById(R.id.img_play_06).setOnClickListener(this);
            view.findViewById(R.id.tv_title_16).setOnClickListener(this);
            view.findViewById(R.id.tv_title_17).setOnClickListener(this);
            view.findViewById(R.id.tv_title_18).setOnClickListener(this);
            view.findViewById(R.id.tv_title_19).setOnClickListener(this);
            view.findViewById(R.id.tv_title_20).setOnClickListener(this);
            view.findViewById(R.id.tv_title_21).setOnClickListener(this);
            container.addView(view);
            //同步一下播放状态
            playStateChange(AudioPlayService.isPlaying());
            return view;
        }

        @Override
        public void onClick(View v) {
            // Ignores clicks once the fragment reference is gone.
            if(null == mFragment || null == mFragment.get()){return;}
            switch (v.getId()) {
                case R.id.img_play_01:
                case R.id.img_play_02:
                case R.id.img_play_03:
                case R.id.img_play_04:
                case R.id.img_play_05:
                case R.id.img_play_06:
                    //播放点击事件
                    playPause((ImageView) v);
                    break;
                default:
                    // Index = slot + page * 6, so page 2, slot 0 gives item 12; the whole ListBean
                    // goes to the introduction dialog.
                    int position = (int) v.getTag(R.id.position);
                    int subPosition = (int) v.getTag(R.id.subposition);
                    int index = subPosition + position * ReadSelectViewPagerAdapter.PAGE_SIZE;
                    AudioIntroduceFragment.newInstance(mList.get(index)).show(mFragment.get().getChildFragmentManager(), AudioIntroduceFragment.class.getName());
                    break;
            }
        }

        /**
         * Same layout as the magazine showItem: slots 1 to 3 are hidden but keep their space and
         * slots 4 to 6 collapse, then the switch falls through from number down to 1 to fill slots
         * 1 to number. view3, view6, view7 and view10 to view12 follow their slots' visibility.
         */
        private void showItem(int number, int position, View view) {
            //初始化
            view.findViewById(R.id.image_13).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.image_14).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.image_15).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.image_16).setVisibility(View.GONE);
            view.findViewById(R.id.image_17).setVisibility(View.GONE);
            view.findViewById(R.id.image_18).setVisibility(View.GONE);
            view.findViewById(R.id.img_play_01).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.img_play_02).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.img_play_03).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.img_play_04).setVisibility(View.GONE);
            view.findViewById(R.id.img_play_05).setVisibility(View.GONE);
            view.findViewById(R.id.img_play_06).setVisibility(View.GONE);
            view.findViewById(R.id.tv_title_16).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.tv_title_17).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.tv_title_18).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.tv_title_19).setVisibility(View.GONE);
            view.findViewById(R.id.tv_title_20).setVisibility(View.GONE);
            view.findViewById(R.id.tv_title_21).setVisibility(View.GONE);
            view.findViewById(R.id.view3).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.view6).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.view7).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.view10).setVisibility(View.GONE);
            view.findViewById(R.id.view11).setVisibility(View.GONE);
            view.findViewById(R.id.view12).setVisibility(View.GONE);
            switch (number) {
                case 6:
                    ImageLoadUtil.loadRound(mList.get(position * ReadSelectViewPagerAdapter.PAGE_SIZE + 5).getImage(), (ImageView) view.findViewById(R.id.image_18));
                    ((TextView)view.findViewById(R.id.tv_title_21)).setText(new Spanny().append(StringUtils.securityStr(mList.get(position * ReadSelectViewPagerAdapter.PAGE_SIZE + 5).getTitle()), new FakeBoldSpan()));
                    view.findViewById(R.id.image_18).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.img_play_06).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_title_21).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.view12).setVisibility(View.VISIBLE);
                case 5:
                    ImageLoadUtil.loadRound(mList.get(position * ReadSelectViewPagerAdapter.PAGE_SIZE + 4).getImage(), (ImageView) view.findViewById(R.id.image_17));
                    ((TextView)view.findViewById(R.id.tv_title_20)).setText(new Spanny().append(StringUtils.securityStr(mList.get(position * ReadSelectViewPagerAdapter.PAGE_SIZE + 4).getTitle()), new FakeBoldSpan()));
                    view.findViewById(R.id.image_17).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.img_play_05).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_title_20).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.view11).setVisibility(View.VISIBLE);
                case 4:
                    ImageLoadUtil.loadRound(mList.get(position * ReadSelectViewPagerAdapter.PAGE_SIZE + 3).getImage(), (ImageView) view.findViewById(R.id.image_16));
                    ((TextView)view.findViewById(R.id.tv_title_19)).setText(new Spanny().append(StringUtils.securityStr(mList.get(position * ReadSelectViewPagerAdapter.PAGE_SIZE + 3).getTitle()), new FakeBoldSpan()));
                    view.findViewById(R.id.image_16).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.img_play_04).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_title_19).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.view10).setVisibility(View.VISIBLE);
                case 3:
                    ImageLoadUtil.loadRound(mList.get(position * ReadSelectViewPagerAdapter.PAGE_SIZE + 2).getImage(), (ImageView) view.findViewById(R.id.image_15));
                    ((TextView)view.findViewById(R.id.tv_title_18)).setText(new Spanny().append(StringUtils.securityStr(mList.get(position * ReadSelectViewPagerAdapter.PAGE_SIZE + 2).getTitle()), new FakeBoldSpan()));
                    view.findViewById(R.id.image_15).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.img_play_03).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_title_18).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.view7).setVisibility(View.VISIBLE);
                case 2:
                    ImageLoadUtil.loadRound(mList.get(position * ReadSelectViewPagerAdapter.PAGE_SIZE + 1).getImage(), (ImageView) view.findViewById(R.id.image_14));
                    ((TextView)view.findViewById(R.id.tv_title_17)).setText(new Spanny().append(StringUtils.securityStr(mList.get(position * ReadSelectViewPagerAdapter.PAGE_SIZE + 1).getTitle()), new FakeBoldSpan()));
                    view.findViewById(R.id.image_14).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.img_play_02).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_title_17).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.view6).setVisibility(View.VISIBLE);
                // Case 1 always runs last and stops the fall-through, so the first slot is filled
                // whenever there is at least one item.
                case 1:
                    ImageLoadUtil.loadRound(mList.get(position * ReadSelectViewPagerAdapter.PAGE_SIZE).getImage(), (ImageView) view.findViewById(R.id.image_13));
                    ((TextView)view.findViewById(R.id.tv_title_16)).setText(new Spanny().append(StringUtils.securityStr(mList.get(position * ReadSelectViewPagerAdapter.PAGE_SIZE).getTitle()), new FakeBoldSpan()));
                    view.findViewById(R.id.image_13).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.img_play_01).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_title_16).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.view3).setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

}
