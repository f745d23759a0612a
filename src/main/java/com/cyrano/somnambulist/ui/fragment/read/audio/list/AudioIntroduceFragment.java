/*
 * Shows one audio book as a full-screen dialog anchored to the bottom of the screen. It has a
 * header with the book's details, a chapter list paged in blocks of 50, a region picker that
 * switches pages, and a floating music control kept in step with playback. AudioIntroducePresenter
 * is built from the "audio" argument and pushes the book, chapter pages, region labels and start
 * number back through the contract's update methods. Playback changes arrive in three ways:
 * broadcasts to AudioStatesReceiver, EventBus events (service connected, sticky control commands,
 * finished downloads) and the result of ReadListenBookDetailActivity. The calls run in this order:
 * onCreateView binds views, runs initView, then runs initData, which creates the presenter,
 * adapters and receiver. onStart registers with EventBus and onStop unregisters, and onDestroyView
 * releases everything.
 */
package com.cyrano.somnambulist.ui.fragment.read.audio.list;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrano.downloadlibrary.callback.MessageEvent;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.base.Event;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.MusicControlMessageEvent;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.service.AudioPlayService;
import com.cyrano.somnambulist.service.AudioStatesChangeListener;
import com.cyrano.somnambulist.service.AudioStatesReceiver;
import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;
import com.cyrano.somnambulist.ui.activity.read.book.ReadListenBookDetailActivity;
import com.cyrano.somnambulist.ui.adapter.read.audio.list.AudioChapterListAdapter;
import com.cyrano.somnambulist.ui.adapter.read.audio.list.AudioSelectRegionListAdapter;
import com.cyrano.somnambulist.ui.fragment.read.audio.ReadAudioFragment;
import com.cyrano.somnambulist.ui.fragment.read.dialog.selectRegion.SelectRegionDialog;
import com.cyrano.somnambulist.ui.fragment.read.select.ReadSelectFragment;
import com.cyrano.somnambulist.utils.DimenUtils;
import com.cyrano.somnambulist.utils.EventBusUtils;
import com.cyrano.somnambulist.utils.FhfxUtil;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.LeakCanaryUtils;
import com.cyrano.somnambulist.utils.StringUtils;
import com.cyrano.somnambulist.view.ObservableScrollView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One listener method, onItemClick, serves both the chapter list and the region grid, and it tells
 * them apart by adapter type. The scroll callbacks drive the collapsing toolbar and hide the music
 * control while the page moves.
 */
public class AudioIntroduceFragment extends DialogFragment implements AudioIntroduceContract.View, BaseQuickAdapter.OnItemClickListener
        , NestedScrollView.OnScrollChangeListener, AudioStatesChangeListener, SelectRegionDialog.SelectRegionCallback,
        ObservableScrollView.OnScrollStatusListener, CustomMusicControl.OnCustomDismissListener {

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult, where a grant
     * resumes the adapter's pending download.
     */
    private static final int REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE = 11;
    /**
     * Request code for ReadListenBookDetailActivity; onActivityResult only acts on this code with
     * RESULT_OK.
     */
    private static final int REQUEST_CODE_PLAY = 12;
    /**
     * Stays null when the "audio" argument is missing or of another type; onDestroyView detaches
     * it and sets it back to null.
     */
    private AudioIntroduceContract.Presenter mPresenter = null;
    /**
     * Holds the ButterKnife binding; it is released at the end of onDestroyView so no later
     * callback reads an unbound view.
     */
    Unbinder unbinder;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Toolbar background; setToolbarVisible uses its visibility as the current toolbar state, and
     * tvTitle and imgBack follow it.
     */
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.image_01)
    ImageView image01;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name_01)
    TextView tvName01;
    @BindView(R.id.tv_sub_info)
    TextView tvSubInfo;
    @BindView(R.id.tv_total_play_count)
    TextView tvTotalPlayCount;
    @BindView(R.id.tv_chapter_total)
    TextView tvChapterTotal;
    /**
     * Its top edge on screen, measured in initView, sets the scroll offset at which the toolbar
     * appears.
     */
    @BindView(R.id.view_container)
    View viewContainer;
    @BindView(R.id.scroll_view)
    ObservableScrollView scrollView;
    private AudioChapterListAdapter mAdapter = null;
    /**
     * The same list instance is shared with mAdapter, so every update changes it in place and then
     * notifies the adapter. It holds only the current page of up to 50 chapters and is sent whole
     * as "chapterList" to the player.
     */
    private ArrayList<ReadListResult.DataBean.ListBean.Chapter> mList = null;
    private AudioSelectRegionListAdapter mAdapterSelectRegion = null;
    /**
     * Region labels shown in the picker grid, shared in the same way with mAdapterSelectRegion.
     */
    private List<String> mListSelectRegion = null;
    /**
     * Scroll offset, in pixels, at which the toolbar slides in. It stays 100 until the post in
     * initView replaces it with the measured value.
     */
    private int mShowToolbarDistance = 100;
    /**
     * Saved each time the player activity is launched and restored in onStart, so returning from
     * the player keeps the reader's place.
     */
    private int mLastScrollY = 0;

    /**
     * Static so that a new instance can find the one shown before it. It is weak so this field
     * never keeps a dismissed dialog in memory.
     */
    private static WeakReference<AudioIntroduceFragment> mLastVisibleFragment = null;

    /**
     * Every later read of the book uses the "audio" key set here: the presenter, the player
     * intents and the download event filter.
     */
    public static AudioIntroduceFragment newInstance(ReadListResult.DataBean.ListBean audio) {
        AudioIntroduceFragment fragment = new AudioIntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("audio", audio);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the transparent dimmed dialog theme before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragmentStyle_Transparent_Dim);
    }

    /**
     * Created in initView; it is closed and, when dismissed by the user, destroyed together with
     * this dialog.
     */
    public CustomMusicControl mMusicControl = null;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If an earlier instance is still attached to a fragment manager, it is dismissed through
        // destroyMusicCotnrol first, so that only one of these dialogs and its music control is
        // live at a time.
        if (null != mLastVisibleFragment && null != mLastVisibleFragment.get() && null != mLastVisibleFragment.get().getFragmentManager()) {
            mLastVisibleFragment.get().destroyMusicCotnrol();
        }
        mLastVisibleFragment = new WeakReference<>(this);
        // Dialog初始化
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().setCanceledOnTouchOutside(true);
        // 设置状态栏颜色
        if (Build.VERSION.SDK_INT >= 21) {
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(getResources().getColor(android.R.color.transparent));
        } else {
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        View view = inflater.inflate(R.layout.fragment_audio_introduce, container, false);
        // Binding has to come first because initView and initData both touch bound views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置窗口
        if (null != getDialog() && null != getDialog().getWindow()) {
            // DialogFragment.onStart shows the dialog, so setting the size after super.onStart
            // overrides the theme's size and makes the window fill the screen.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setLayout(layoutParams.width, layoutParams.height);
            // When the stored dark flag is "1", the whole decor view is turned gray.
            if ("1".equals(AppInfoManager.getIsDark())) {
                changGray();
            }
        }
        scrollView.scrollTo(0, mLastScrollY);
        // Registration is paired with unregister in onStop. A sticky MusicControlMessageEvent
        // posted earlier is delivered here on registration.
        EventBus.getDefault().register(this);
    }

    /**
     * Grays the dialog's decor view; nothing happens when the dialog or its window is absent.
     */
    private void changGray() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            FhfxUtil.changeWindowViewGray(getDialog().getWindow().getDecorView());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the adapter's permission state and reattaches it, so every row is bound again
        // after the user comes back to this screen.
        if (null != mAdapter) {
            mAdapter.resetHasPermission();
            recyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Teardown order: detach the presenter, close the control, clear the static reference only
        // if it still points here (a newer instance may own it), unregister the receiver from the
        // same application context it was registered on, then unbind the views.
        if (null != mPresenter) {
            mPresenter.detachView();
            mPresenter = null;
        }
        if (null != mMusicControl) {
            mMusicControl.clearOnPlayNextClickListener();
            mMusicControl.close();
        }
        if (null != mLastVisibleFragment && null != mLastVisibleFragment.get() && mLastVisibleFragment.get() == this) {
            mLastVisibleFragment.clear();
        }
        if (null != statesReceiver) {
            statesReceiver.setAudioStatesChangeListener(null);
            getActivity().getApplicationContext().unregisterReceiver(statesReceiver);
        }
        unbinder.unbind();
        super.onDestroyView();
        LeakCanaryUtils.watch(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grant array means the request was cancelled; the download resumes only when the
        // first permission was granted.
        switch (requestCode) {
            case REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults != null && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (null != mAdapter) {
                        mAdapter.download();
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the player is handled. The returned "chapter" list replaces the
        // page. Whichever parent fragment hosts this dialog then shows or hides its own control
        // according to the "playing" extra, and this dialog shows its control if the service is
        // still playing.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_PLAY: {
                    updateChapterList(data);
                    if (null != getParentFragment() && null != data) {
                        if (getParentFragment() instanceof ReadAudioFragment) {
                            ReadAudioFragment parentFragment = (ReadAudioFragment) getParentFragment();
                            if (data.getBooleanExtra("playing", false)) {
                                parentFragment.showMusicControl(false);
                            } else {
                                parentFragment.dismissMusicControl();
                            }
                        } else if (getParentFragment() instanceof ReadSelectFragment) {
                            ReadSelectFragment parentFragment = (ReadSelectFragment) getParentFragment();
                            if (data.getBooleanExtra("playing", false)) {
                                parentFragment.showMusicControl(false);
                            } else {
                                parentFragment.dismissMusicControl();
                            }
                        }
                    }
                    // Reshows the floating control anchored to the scroll view along with the
                    // current chapter name.
                    if (AudioPlayService.isPlaying() && null != mMusicControl) {
                        mMusicControl.CustomViewControlStart(scrollView,this);
                        mMusicControl.showAudioPlayName();
                    }
                }
                default:
                    break;
            }
        }
    }

    /**
     * Cover size comes from the screen width. For example, a 1080 px screen gives 1080 / 3.35 =
     * 322 px wide and 322 / 0.73 = 441 px tall.
     */
    private void initView() {
        mMusicControl = CustomMusicControl.newInstance(getActivity());
        image01.setImageResource(R.color.grey);
        ViewGroup.LayoutParams layoutParams = image01.getLayoutParams();
        layoutParams.width = (int) (DimenUtils.getScreenSize().widthPixels / 3.35);
        layoutParams.height = (int) (layoutParams.width / 0.73);
        scrollView.setOnScrollChangeListener(this);
        // The toolbar starts hidden, and onScrollChange brings it back once the header has
        // scrolled past.
        setToolbarVisible(View.GONE);
        // Disabling nested scrolling lets the list scroll as part of the outer scroll view, so
        // onScrollChange sees all movement.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .marginResId(R.dimen.dp_16, R.dimen.dp_16)
                        .color(Color.parseColor("#e6e6e6"))
                        .size(1)
                        .build());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Posted so that it runs after layout, when screen coordinates exist. For example, a
        // container top at 620 px with a 60 px status bar gives a distance of 560. The null checks
        // cover the case where the view was unbound before the post ran.
        viewContainer.post(new Runnable() {
            @Override
            public void run() {
                if (null == viewContainer || null == recyclerView || null == mAdapter) {
                    return;
                }
                int[] location = new int[2];
                viewContainer.getLocationOnScreen(location);
                mShowToolbarDistance = location[1] - DimenUtils.getStatusBarHeight();
                // The chapter adapter is attached only here, after measuring, and again in
                // onResume.
                recyclerView.setAdapter(mAdapter);
            }
        });
        // The region picker is a four-column grid.
        recyclerSelect.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerSelect.setItemAnimator(new DefaultItemAnimator());
        scrollView.setOnScrollStatusListener(this);
    }

    /**
     * The presenter is created only when the argument really is a ListBean. Both adapters use this
     * fragment as their click listener. The receiver is registered last, so that it can reach the
     * ready presenter and adapters.
     */
    private void initData() {
        if (null != getArguments() && null != getArguments().getParcelable("audio") && getArguments().getParcelable("audio") instanceof ReadListResult.DataBean.ListBean) {
            mPresenter = new AudioIntroducePresenter((ReadListResult.DataBean.ListBean) getArguments().getParcelable("audio"));
            mPresenter.attachView(this);
        }
        mList = new ArrayList<>();
        mAdapter = new AudioChapterListAdapter(AudioIntroduceFragment.this, mPresenter.getAudio(), mList);
        mAdapter.setOnItemClickListener(this);
        mListSelectRegion = new ArrayList<>();
        mAdapterSelectRegion = new AudioSelectRegionListAdapter(mListSelectRegion);
        recyclerSelect.setAdapter(mAdapterSelectRegion);
        mAdapterSelectRegion.setOnItemClickListener(this);
        initReceiver();
    }

    @Override
    public void updateView(ReadListResult.DataBean.ListBean audio) {
        if (null == audio || null == tvTitle || null == image01 || null == tvName || null == tvName01 || null == tvSubInfo || null == tvChapterTotal || null == tvTotalPlayCount) {
            return;
        }
        tvTitle.setText(StringUtils.securityStr(audio.getTitle()));
        ImageLoadUtil.loadRound(audio.getImage(), image01);
        tvName.setText(StringUtils.securityStr(audio.getTitle()));
        tvName01.setText(String.format(getString(R.string.artist), StringUtils.securityStr(audio.getAuthor())));
        tvSubInfo.setText(String.format(getString(R.string.time_length), StringUtils.formatTime(audio.getTime())));
        tvChapterTotal.setText(String.format(getString(R.string.total_chapter), audio.getChapter_count()));
        tvTotalPlayCount.setText(String.format(getString(R.string.play_count), StringUtils.formatCount(audio.getPlay_count())));
    }

    @Override
    public void updateView(List<ReadListResult.DataBean.ListBean.Chapter> list) {
        if (null == mList || null == mAdapter || null == list || list.isEmpty()) {
            return;
        }
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        updateChapterList();
    }

    @Override
    public void updateRegionList(List<String> list) {
        if (null == mListSelectRegion || null == mAdapterSelectRegion || null == list || list.isEmpty()) {
            return;
        }
        mListSelectRegion.clear();
        mListSelectRegion.addAll(list);
        mAdapterSelectRegion.notifyDataSetChanged();
    }

    @Override
    public void updateStartNumber(int start) {
        if (null != mAdapter) {
            mAdapter.setStartNumber(start);
        }
    }

    /**
     * Playback name, duration and position callbacks from the contract have no effect on this
     * screen.
     */
    @Override
    public void audioPlayName(String audioName) {

    }

    @Override
    public void audioTotalTimeChange(int totalTime) {

    }

    @Override
    public void audioPlayChapterPosition(int position) {

    }

    @Override
    public void showMessage(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ToastUtils.showShort(text);
    }

    @OnClick({R.id.img_back, R.id.tv_play, R.id.tv_select, R.id.view3, R.id.view4, R.id.view5, R.id.tv_cancel, R.id.view_mask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                destroyMusicCotnrol();
                break;
            case R.id.tv_play:
                play();
                break;
            case R.id.tv_select:
                showSelectRegionDialog();
                break;
            case R.id.view3:
            case R.id.view4:
            case R.id.view5:
                destroyMusicCotnrol();
                break;
            case R.id.tv_cancel:
                setSelectDialogVisible(View.GONE);
                break;
            case R.id.view_mask:
                setSelectDialogVisible(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (null == getActivity()) {
            return;
        }
        // A row plays without permission only when its chapter number in the whole book is below
        // the free chapter count. Otherwise judgeLoginAndPermission decides.
        if (AppInfoManager.getAudioFreeChapterNumber() > mSelectRegionPosition * 50 + position || AppInfoManager.judgeLoginAndPermission(getChildFragmentManager(), getActivity())) {
            if (adapter instanceof AudioChapterListAdapter) {
                int realPosition = mSelectRegionPosition * 50 + position;
                // Guards against a tap on a row whose page was just replaced by a shorter one.
                if (null == mList || mList.size() <= position) {
                    return;
                }
                // Chapters whose file name is an http or https URL stream over the network, so
                // they need the mobile-data playback check. Local file paths skip it. When the
                // check fails, the tap is ignored.
                if ((mList.get(position).getHttp_file_name().startsWith("http://") || mList.get(position).getHttp_file_name().startsWith("https://")) && !(null != getFragmentManager() && AppInfoManager.audioHasPermissionPlayInMobileData(getFragmentManager()))) {
                    return;
                }
                Intent intent = new Intent(getActivity(), ReadListenBookDetailActivity.class);
                // The player gets the whole current page plus the book-wide index, not the index
                // within the page.
                intent.putExtra("chapterList", mList);
                intent.putExtra("position", realPosition);
                if (null != getArguments() && null != getArguments().getParcelable("audio")) {
                    intent.putExtra("audio", (Parcelable) getArguments().getParcelable("audio"));
                }
                startActivityForResult(intent, REQUEST_CODE_PLAY);
                setLastScrollY();
            } else if (adapter instanceof AudioSelectRegionListAdapter) {
                // Region pages are numbered from 1 for the presenter and from 0 here. The grid
                // highlights the tapped cell even when there is no presenter.
                if (null != mPresenter) {
                    mPresenter.loadPage(position + 1);
                    mSelectRegionPosition = position;
                }
                ((AudioSelectRegionListAdapter) adapter).setSelect(position);
            }
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY < mShowToolbarDistance) {
            setToolbarVisible(View.GONE);
        } else {
            setToolbarVisible(View.VISIBLE);
        }
    }

    /**
     * Returns early when view3 already has the requested visibility, so repeated scroll events do
     * not restart the animation. One 600 ms animation is shared by the three views: showing slides
     * them down from one own height above, and hiding slides them back up.
     */
    private void setToolbarVisible(int visibility) {
        if (view3.getVisibility() == visibility) {
            return;
        }
        if (View.VISIBLE == visibility) {
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0);
            translateAnimation.setDuration(600);
            view3.startAnimation(translateAnimation);
            tvTitle.startAnimation(translateAnimation);
            imgBack.startAnimation(translateAnimation);
        } else if (View.GONE == visibility) {
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1.0f);
            translateAnimation.setDuration(600);
            view3.startAnimation(translateAnimation);
            tvTitle.startAnimation(translateAnimation);
            imgBack.startAnimation(translateAnimation);
        }
        view3.setVisibility(visibility);
        tvTitle.setVisibility(visibility);
        imgBack.setVisibility(visibility);
    }

    /**
     * Starts playback at the first chapter of the selected region; for example, select 1 gives
     * position 50. Unlike a row tap, this always runs the mobile-data check, and it requires
     * either free chapters or a passing login check.
     */
    private void play() {
        if ((AppInfoManager.getAudioFreeChapterNumber() != 0 || AppInfoManager.judgeLoginAndPermission(getChildFragmentManager(), getActivity())) && null != getFragmentManager() && AppInfoManager.audioHasPermissionPlayInMobileData(getFragmentManager())) {
            Intent intent = new Intent(getActivity(), ReadListenBookDetailActivity.class);
            intent.putExtra("chapterList", mList);
            if (null != getArguments() && null != getArguments().getParcelable("audio")) {
                intent.putExtra("audio", (Parcelable) getArguments().getParcelable("audio"));
            }
            if (null != mAdapterSelectRegion) {
                intent.putExtra("position", mAdapterSelectRegion.getSelect() * 50);
            }
            startActivityForResult(intent, REQUEST_CODE_PLAY);
            setLastScrollY();
        }
    }

    @BindView(R.id.recycler_select)
    RecyclerView recyclerSelect;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.view_mask)
    View viewMask;
    /**
     * Zero-based index of the current region page; it maps list rows to book-wide chapter numbers.
     */
    private int mSelectRegionPosition = 0;

    /**
     * Returns early when the mask already has the requested visibility. When shown, the mask
     * appears at once and the grid and cancel button slide up from the bottom in 150 ms. When
     * hidden, they slide down in 145 and 150 ms, and the mask is hidden on the main thread after a
     * 150 ms delay, so it covers the screen until the slide ends.
     */
    public void setSelectDialogVisible(int visibility) {
        if (viewMask.getVisibility() == visibility) {
            return;
        }
        if (View.VISIBLE == visibility) {
            viewMask.setVisibility(visibility);
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0);
            translateAnimation.setDuration(150);
            recyclerSelect.startAnimation(translateAnimation);
            tvCancel.startAnimation(translateAnimation);
            // Rebinding here lets the grid reflect the current selection each time the panel
            // opens.
            mAdapterSelectRegion.notifyDataSetChanged();
        } else if (View.GONE == visibility) {
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f);
            TranslateAnimation translateAnimation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f);
            translateAnimation.setDuration(145);
            recyclerSelect.startAnimation(translateAnimation);
            translateAnimation1.setDuration(150);
            tvCancel.startAnimation(translateAnimation1);
            Flowable.just(true)
                    .delay(150, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AdoreSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean bool) {
                            super.onNext(bool);
                            viewMask.setVisibility(View.GONE);
                        }
                    });
        }
        recyclerSelect.setVisibility(visibility);
        tvCancel.setVisibility(visibility);
    }

    /**
     * Called right after each player launch, so onStart can scroll back to this offset.
     */
    private void setLastScrollY() {
        mLastScrollY = scrollView.getScrollY();
    }

    /**
     * Public so other code can request it; the answer arrives in onRequestPermissionsResult under
     * request code 11.
     */
    public void requestStoragePermission() {
        requestPermissions(
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Replaces the page with the "chapter" list returned by the player. A missing or empty list
     * leaves the page unchanged.
     */
    private void updateChapterList(Intent data) {
        if (null == data || null == data.getParcelableArrayListExtra("chapter") || 0 == data.getParcelableArrayListExtra("chapter").size() || null == mList || null == mAdapter) {
            return;
        }
        mList.clear();
        mList.addAll(data.getParcelableArrayListExtra("chapter"));
        mAdapter.notifyDataSetChanged();
        updateChapterList();
    }

    /**
     * Every chapter with a non-empty file name gets type 3. The chapter whose file name equals the
     * control's play URL, while audio is playing, is flagged as playing, and its index is stored
     * as the adapter's last play position.
     */
    private void updateChapterList() {
        if (null == mMusicControl || null == mList || mList.isEmpty()) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            ReadListResult.DataBean.ListBean.Chapter chapter = mList.get(i);
            if (TextUtils.isEmpty(chapter.getHttp_file_name())) {
                continue;
            }
            chapter.setType((short) 3);
            if (null != mMusicControl.getAudioControl() && mMusicControl.getAudioControl().audioIsPlaying() && TextUtils.equals(chapter.getHttp_file_name(), mMusicControl.getAudioControl().getPlayUrl())) {
                chapter.setPlaying(true);
                mAdapter.setLastPlayPosition(i);
            }
        }
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        if (null == getArguments() || null == getArguments().getParcelable("audio") || !(getArguments().getParcelable("audio") instanceof ReadListResult.DataBean.ListBean) || null == mList || 0 == mList.size()) {
            return;
        }
        if (1 != event.getSource()) {
            return;
        }
        // The event must belong to this audio. The matching chapter gets the event's URL and
        // downloaded state 2 on the main thread, where the page list is also replaced. Only its
        // row is refreshed, and -1 means no chapter matched.
        if (TextUtils.equals(((ReadListResult.DataBean.ListBean) getArguments().getParcelable("audio")).getId(), event.getParentId())) {
            Observable.just(mList)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<ArrayList<ReadListResult.DataBean.ListBean.Chapter>, Integer>() {
                        @Override
                        public Integer apply(ArrayList<ReadListResult.DataBean.ListBean.Chapter> list) throws Exception {
                            if (null == list || 0 == list.size()) {
                                return -1;
                            }
                            for (int i = 0; i < mList.size(); i++) {
                                ReadListResult.DataBean.ListBean.Chapter chapter = mList.get(i);
                                if (TextUtils.equals(chapter.getChapter_id(), event.getId())) {
                                    chapter.setHttp_file_name(event.getUrl());
                                    chapter.setDownloaded((short) 2);
                                    return i;
                                }
                            }
                            return -1;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer position) throws Exception {
                            // The position is checked against the current list size because the
                            // page may have been replaced before this callback runs.
                            if (-1 != position && null != mAdapter && position < mList.size()) {
                                mAdapter.notifyItemChanged(position);
                            }
                        }
                    });
        }
    }

    @Subscribe
    public void onMessageEvent(Event event) {
        switch (event.getCode()) {
            case EventBusUtils.AUDIO_SERVICE_CONNECTED:
                if (null != mMusicControl && !CustomMusicControl.isCloseFromUser() && null != scrollView) {
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null == scrollView || null == mMusicControl) {
                                return;
                            }
                            mMusicControl.CustomViewControlStart(scrollView,AudioIntroduceFragment.this);
                            mMusicControl.showAudioPlayName();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(sticky = true)
    public void onMessageEvent(final MusicControlMessageEvent event) {
        if (null == event || null == mMusicControl || null == mMusicControl.getAudioControl() || null == scrollView) {
            return;
        }
        switch (event.getCode()) {
            case 1:
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null == scrollView || null == mMusicControl) {
                            return;
                        }
                        mMusicControl.CustomViewControlStart(scrollView,AudioIntroduceFragment.this);
                        mMusicControl.showAudioPlayName();
                    }
                });
                break;
            case 2:
                mMusicControl.close();
                break;
            default:
                break;
        }
    }

    /**
     * Created in initData and unregistered in onDestroyView.
     */
    private AudioStatesReceiver statesReceiver = null;

    /**
     * Registered on the application context with the audio-states action; onDestroyView
     * unregisters it from the same context.
     */
    private void initReceiver() {
        statesReceiver = new AudioStatesReceiver();
        statesReceiver.setAudioStatesChangeListener(AudioIntroduceFragment.this);
        getActivity().getApplicationContext().registerReceiver(statesReceiver, new IntentFilter("com.cyrano.rmzxb.receiverAudioStates"));
    }

    @Override
    public void audioStatesChange(String action, String... values) {
        if (null == mPresenter || null == mMusicControl || null == mMusicControl.getAudioControl() || TextUtils.isEmpty(mMusicControl.getAudioControl().getPlayUrl())) {
            return;
        }
        switch (action) {
            case "playStart":
                mPresenter.getCurrentPlayPosition(mMusicControl.getAudioControl().getPlayUrl(), mList)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AdoreSubscriber<Integer>() {
                            @Override
                            public void onNext(Integer integer) {
                                super.onNext(integer);
                                if (null == integer || -1 == integer || integer >= mList.size()) {
                                    return;
                                }
                                try {
                                    // The previous playing row is cleared before the new one is
                                    // flagged, so that at most one row on this page shows as
                                    // playing.
                                    mAdapter.stopLastPlayPosition();
                                    mAdapter.setLastPlayPosition(integer);
                                    mList.get(integer).setPlaying(true);
                                    mAdapter.notifyItemChanged(integer);
                                } catch (IndexOutOfBoundsException e) {
                                    LogUtils.e(e.getMessage());
                                }
                            }
                        });
                // Runs right after the lookup is subscribed and does not wait for its result.
                AppInfoManager.setAudioPermission(mMusicControl, getActivity());
                break;
            case "playPause":
                mPresenter.getCurrentPlayPosition(mMusicControl.getAudioControl().getPlayUrl(), mList)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AdoreSubscriber<Integer>() {
                            @Override
                            public void onNext(Integer integer) {
                                super.onNext(integer);
                                if (null == integer || -1 == integer || integer >= mList.size()) {
                                    return;
                                }
                                try {
                                    // A pause only clears the flag on the matching row; the
                                    // adapter's last play position is left as it was.
                                    mList.get(integer).setPlaying(false);
                                    mAdapter.notifyItemChanged(integer);
                                } catch (IndexOutOfBoundsException e) {
                                    LogUtils.e(e.getMessage());
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    private void showSelectRegionDialog() {
        // Needs page info from the presenter and a live activity; otherwise the picker does not
        // open.
        if (null == mPresenter || null == mPresenter.getPageInfo() || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        // The picker opens on the current region. Its callback is set just after show, before any
        // selection can be made.
        SelectRegionDialog fragment = SelectRegionDialog.newInstance(mPresenter.getPageInfo(), mSelectRegionPosition);
        fragment.show(getFragmentManager(), SelectRegionDialog.class.getSimpleName());
        fragment.setOnSelectRegionCallback(this);
    }

    @Override
    public void callback(int position) {
        if (null != mPresenter) {
            mPresenter.loadPage(position + 1);
            // The chosen region is kept so the picker opens on it next time and row clicks and
            // play map to the right chapters.
            mSelectRegionPosition = position;
            mAdapterSelectRegion.setSelect(position);
        }
    }

    @Override
    public void onScrollStop() {
        try {
            if (0 == mMusicViewState || null == mMusicControl || null == mMusicControl.getAudioControl() || mMusicControl.isShow()) {
                return;
            }
            if (2 == mMusicViewState) {
                mMusicControl.CustomViewControlStart(scrollView, true,this);
            } else {
                mMusicControl.CustomViewControlStart(scrollView, false,this);
            }
            mMusicViewState = 0;
        } catch (NullPointerException e) {
            com.cyrano.downloadlibrary.utils.LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            com.cyrano.downloadlibrary.utils.LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            com.cyrano.downloadlibrary.utils.LogUtils.e(e.getMessage());
        }
    }

    /**
     * Set only by onScrolling and reset to 0 by onScrollStop.
     */
    private short mMusicViewState = 0;

    @Override
    public void onScrolling() {
        try {
            if (mMusicControl.isShow()) {
                mMusicControl.close();
                if (mMusicControl.getAudioControl().audioIsPlaying()) {
                    mMusicViewState = 2;
                } else {
                    mMusicViewState = 1;
                }
            }
        } catch (NullPointerException e) {
            com.cyrano.downloadlibrary.utils.LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            com.cyrano.downloadlibrary.utils.LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            com.cyrano.downloadlibrary.utils.LogUtils.e(e.getMessage());
        }
    }

    /**
     * Set only when destroyMusicCotnrol closes a visible control. The control's dismiss callback
     * then also dismisses this dialog.
     */
    private boolean isDestroyMusicControl = false;

    @Override
    public void onDismiss() {
        if (isDestroyMusicControl) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * With no visible control the dialog is simply dismissed. Otherwise the control's next-chapter
     * listener is cleared, and the control is closed and destroyed before the dialog goes. A newer
     * instance of this dialog also calls this on the previous one.
     */
    public void destroyMusicCotnrol() {
        if (null == mMusicControl || !mMusicControl.isShow()) {
            dismissAllowingStateLoss();
            return;
        }
        isDestroyMusicControl = true;
        mMusicControl.clearOnPlayNextClickListener();
        mMusicControl.close();
        mMusicControl.destroy();
        dismissAllowingStateLoss();
    }

}
