/*
 * Shows one magazine issue in a full-screen, bottom-anchored dialog: the cover, titles and
 * introduction, plus a list that swaps between a chapter directory (linear layout) and a grid of
 * original pages (4 columns). A presenter built from the "itemId" argument loads the data and
 * calls back into updateView, playMusic, addBookshelfSuccess and showMessage. Articles that have
 * an mp3 file are flattened into a chapter queue for a floating CustomMusicControl. Audio state
 * reaches the fragment through a broadcast receiver and through EventBus events, which are
 * registered in onStart and unregistered in onStop. Download state is read from DownloadHelper on
 * every resume and is also updated by sticky events. A static weak reference to the last visible
 * instance lets a newly created instance call destroyMusicCotnrol on the previous one.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.list;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrano.downloadlibrary.callback.MessageEvent;
import com.cyrano.downloadlibrary.helper.DownloadHelper;
import com.cyrano.downloadlibrary.utils.LogUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.base.Event;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.MagazineArticleListResult;
import com.cyrano.somnambulist.function.bean.MagazineDetailsResult;
import com.cyrano.somnambulist.function.bean.MusicControlMessageEvent;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.function.bean.SecondLevelPosition;
import com.cyrano.somnambulist.service.AudioPlayService;
import com.cyrano.somnambulist.service.AudioStatesChangeListener;
import com.cyrano.somnambulist.service.AudioStatesReceiver;
import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;
import com.cyrano.somnambulist.ui.activity.read.magazine.details.MagazineOrigionDetailsActivity;
import com.cyrano.somnambulist.ui.activity.read.magazine.history.MagazineHistoryActivity;
import com.cyrano.somnambulist.ui.adapter.read.magazine.list.MagazineDirectoryListAdapter;
import com.cyrano.somnambulist.ui.adapter.read.magazine.list.MagazineOrigionListAdapter;
import com.cyrano.somnambulist.ui.fragment.read.magazine.article.MagazineArticleActivity;
import com.cyrano.somnambulist.utils.DimenUtils;
import com.cyrano.somnambulist.utils.EventBusUtils;
import com.cyrano.somnambulist.utils.FhfxUtil;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.LeakCanaryUtils;
import com.cyrano.somnambulist.utils.StringUtils;
import com.cyrano.somnambulist.utils.ToastStaticUtils;
import com.cyrano.somnambulist.view.ObservableScrollView;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Plays several roles at once: the view for the presenter, the item-click listener for the
 * original-page grid, the scroll listener that drives the toolbar, the listener for the audio
 * state receiver, the scroll-status listener that hides and restores the player, and the dismiss
 * listener for the player.
 */
public class MagazineIntroduceFragment extends DialogFragment implements MagazineIntroduceContract.View, BaseQuickAdapter
        .OnItemClickListener, NestedScrollView.OnScrollChangeListener, AudioStatesChangeListener, ObservableScrollView
        .OnScrollStatusListener, CustomMusicControl.OnCustomDismissListener {
    /**
     * Request code for the original-page details screen. onActivityResult acts only when a result
     * comes back with this code and RESULT_OK.
     */
    private static final int REQUEST_CODE_ORIGION_DETAILS = 11;
    public MagazineIntroduceContract.Presenter mPresenter = null;
    Unbinder unbinder;
    /**
     * Holds at most one instance. It is weak so that a dismissed fragment can still be collected,
     * and onDestroyView clears it only while it still points at that same instance.
     */
    private static WeakReference<MagazineIntroduceFragment> mLastVisibleFragment;
    private MagazineDirectoryListAdapter mAdapterDirectory = null;
    /**
     * The same list object is handed to mAdapterDirectory, so updateView clears and refills it in
     * place and never replaces it. The list is also passed to presenter.playMusic and packed into
     * the data for MagazineArticleActivity.
     */
    private List<MagazineArticleListResult.ArticleCatalogBean> mListDirectory = null;
    private MagazineOrigionListAdapter mAdapterOrigion = null;
    /**
     * Declared as ArrayList so that it can go into an Intent as a Serializable extra. It is shared
     * with mAdapterOrigion and is refilled in place by updateView(List).
     */
    private ArrayList<String> mListOrigion = null;
    /**
     * Scroll offset in pixels at which the toolbar appears. 100 is used only until the post in
     * initView measures the real value.
     */
    private int mShowToolbarDistance = 100;
    /**
     * Saved by setLastScrollY before another activity is opened, and restored in onStart.
     */
    private int mLastScrollY = 0;
    /**
     * Both layout managers are created once in initView and swapped by switchDirectoryOrigion,
     * together with the matching adapter.
     */
    private LinearLayoutManager mLinearLayoutManger = null;
    private GridLayoutManager mGridLayoutManager = null;
    /**
     * Flattened chapter queue for the player. It stays null until updateView finds a catalog while
     * mMusicControl exists. onResume and playMusic(int) act only when it is non-empty.
     */
    private List<ReadListResult.DataBean.ListBean.Chapter> mListChapter = null;
    /**
     * Subscription of the latest sticky download-complete event. Each new subscription disposes
     * the previous one, and onDestroyView disposes whatever is left.
     */
    private Disposable mDisposable = null;
    /**
     * Height of the toolbar in pixels (50dp). It is used for the scroll target in
     * switchDirectoryOrigion and for the minimum height of the RecyclerView.
     */
    private int mActionBarSize = 0;
    /**
     * 音频播放控件
     */
    public CustomMusicControl mMusicControl = null;
    /**
     * 广播
     */
    private AudioStatesReceiver statesReceiver;
    /**
     * 控件弹出消失监听
     */
    private OnDismissListener mOnDismissListener = null;
    /**
     * 播放控件显示状态
     * 0:不显示
     * 1:显示 不播放
     * 2:显示 播放
     */
    private short mMusicViewState = 0;
    /**
     * 是否销毁播放控件
     */
    private boolean isDestroyMusicControl = false;
    /**
     * Every view below is filled by ButterKnife.bind in onCreateView and released by unbind in
     * onDestroyView. Posted runnables can therefore run after these fields are cleared, which is
     * why several of them check for null or catch NullPointerException.
     */
    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.image_01)
    ImageView image01;
    @BindView(R.id.tv_name_01)
    public TextView tvName01;
    @BindView(R.id.tv_sub_info)
    TextView tvSubInfo;
    @BindView(R.id.tv_add_bookshelf)
    TextView tvAddBookshelf;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_dropdown)
    TextView tvDropdown;
    @BindView(R.id.tv_directory)
    TextView tvDirectory;
    @BindView(R.id.tv_original_appearance)
    TextView tvOriginalAppearance;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_container)
    View viewContainer;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.scroll_view)
    ObservableScrollView scrollView;
    @BindView(R.id.img_download)
    ImageView imgDownload;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.view_download)
    View viewDownload;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.view5)
    View view5;
    @BindView(R.id.view_bottom)
    View viewBottom;

    /**
     * The magazine id is stored under "itemId". Later code reads that key for the presenter, the
     * player's book id, download state and event matching.
     */
    public static MagazineIntroduceFragment newInstance(String magazineId) {
        MagazineIntroduceFragment fragment = new MagazineIntroduceFragment();
        Bundle args = new Bundle();
        args.putString("itemId", magazineId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the frame and applies a transparent, dimmed style. The window itself is set up
        // later, in onCreateView and onStart.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentStyle_Transparent_Dim);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any fragment already shown under the same tag is removed first, so a repeated show
        // replaces the old dialog instead of stacking a second one on top of it.
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(fragment).commit();
        }
        super.show(manager, tag);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // Before this instance takes the static slot, the previous instance, if it is still
        // attached to a fragment manager, is told to destroy its player. That either closes its
        // player now and dismisses it later, or dismisses it directly.
        if (mLastVisibleFragment != null && mLastVisibleFragment.get() != null && mLastVisibleFragment.get()
                .getFragmentManager() != null) {
            mLastVisibleFragment.get().destroyMusicCotnrol();
        }
        mLastVisibleFragment = new WeakReference<>(this);
        // If a NullPointerException, IllegalStateException or OutOfMemoryError happens while the
        // window is set up or the layout is inflated, it is logged and an empty View is returned.
        // In that case the bound fields stay null.
        try {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().setCanceledOnTouchOutside(true);
            // On Lollipop and later, the window draws the system bar background and the status bar
            // is made transparent. Older versions fall back to a translucent status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getDialog().getWindow().setStatusBarColor(getResources().getColor(android.R.color.transparent));
            } else {
                getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            View itemView = inflater.inflate(R.layout.fragment_magazine_introduce, container, false);
            // Binding must come before initView, because initView touches the bound views.
            // initData runs after initView, but the runnables that initView posts run later still,
            // so mAdapterDirectory already exists when switchDirectoryOrigion first sets it.
            unbinder = ButterKnife.bind(this, itemView);
            initView();
            initData();
            return itemView;
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
        return new View(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != getDialog() && null != getDialog().getWindow()) {
            // The dialog is stretched to full screen each time it starts. When the dark flag
            // equals "1", the whole window is turned gray.
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams
                    .MATCH_PARENT);
            if ("1".equals(AppInfoManager.getIsDark())) {
                changGray();
            }
        }
        if (null != scrollView) {
            // Restores the scroll position saved before another activity was opened.
            scrollView.scrollTo(0, mLastScrollY);
        }
        // Registration is paired with the unregister in onStop. Because of this, sticky events are
        // delivered again each time the fragment starts.
        EventBusUtils.register(this);
    }

    /**
     * 终端变灰
     */
    private void changGray() {
        if (null != getDialog() && null != getDialog().getWindow()) {
            FhfxUtil.changeWindowViewGray(getDialog().getWindow().getDecorView());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the user comes back while audio is playing and this issue has chapters, the
        // service's book id is set to the same "itemId-title" key that playMusic uses, and the
        // player's queue is replaced with this issue's chapters.
        if (mMusicControl != null && mMusicControl.getAudioControl() != null && mMusicControl.getAudioControl()
                .audioIsPlaying() && mMusicControl.getAudioControl().getAudioInformation() != null && mListChapter
                != null && mListChapter.size() != 0) {
            AudioPlayService.setBookId(getArguments().getString("itemId") + "-" +
                    tvTitle.getText().toString().trim());
            mMusicControl.getAudioControl().getAudioInformation().clear();
            mMusicControl.getAudioControl().getAudioInformation().addAll(mListChapter);
        }
        // Only when the directory is showing: the adapter's permission state is reset and the
        // adapter is set again, so that every row rebinds with the current permission.
        if (null != mAdapterDirectory && null != recyclerView && recyclerView.getAdapter() == mAdapterDirectory) {
            mAdapterDirectory.resetHasAppPermission();
            recyclerView.setAdapter(mAdapterDirectory);
        }
        // Download state is queried on every resume, so a download that changed while the user was
        // away is shown correctly.
        getDownloadState();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Teardown order: the presenter is detached first so that no callbacks reach views that
        // are about to be unbound. The receiver's listener is removed before the receiver is
        // unregistered. Then the player, the subscription and the animation are stopped. The
        // bindings are released last, just before super.
        if (null != mPresenter) {
            mPresenter.detachView();
            mPresenter = null;
        }
        if (null != mAdapterDirectory) {
            mAdapterDirectory.destroy();
        }
        if (null != statesReceiver) {
            statesReceiver.setAudioStatesChangeListener(null);
            getActivity().getApplicationContext().unregisterReceiver(statesReceiver);
        }
        if (null != mMusicControl) {
            mMusicControl.clearOnPlayNextClickListener();
            mMusicControl.close();
        }
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
        if (null != imgDownload && null != imgDownload.getAnimation()) {
            imgDownload.getAnimation().cancel();
        }
        if (mOnDismissListener != null) {
            mOnDismissListener = null;
        }
        // The static slot is cleared only if it still refers to this instance, so a newer
        // instance's registration is not wiped.
        if (mLastVisibleFragment != null && mLastVisibleFragment.get() != null && mLastVisibleFragment.get() == this) {
            mLastVisibleFragment.clear();
        }
        if (null != unbinder) {
            unbinder.unbind();
        }
        super.onDestroyView();
        // Watched for leaks only after super has released the view hierarchy.
        LeakCanaryUtils.watch(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The external listener is told about the dismissal before the base class handles it.
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CODE_ORIGION_DETAILS) {
                //让详情页重新加载刷新状态
                if (null != mPresenter) {
                    mPresenter.attachView(this);
                }
            }
        }
    }

    private void initView() {
        //加载悬浮播放控件
        mMusicControl = CustomMusicControl.newInstance(getActivity());
        //期刊封面
        image01.setImageResource(R.color.grey);
        //设置封面大小
        ViewGroup.LayoutParams layoutParams01 = image01.getLayoutParams();
        // The cover width is the screen width divided by 3.15, and the height is the width divided
        // by 0.73. For example, a 1080px screen gives a width of 342 and a height of 468.
        layoutParams01.width = (int) (DimenUtils.getScreenSize().widthPixels / 3.15);
        layoutParams01.height = (int) (layoutParams01.width / 0.73);
        //设置滚动回调
        scrollView.setOnScrollChangeListener(this);
        //隐藏工具栏
        setToolbarVisible(View.GONE);
        //RecyclerView
        recyclerView.setNestedScrollingEnabled(false);
        // The two managers built here are swapped later, but the RecyclerView gets no adapter
        // until the posted runnable below calls switchDirectoryOrigion(true).
        recyclerView.setHasFixedSize(true);
        mLinearLayoutManger = new LinearLayoutManager(getActivity());
        mLinearLayoutManger.setAutoMeasureEnabled(true);
        mGridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mGridLayoutManager.setAutoMeasureEnabled(true);
        //获得工具栏隐藏/显示分割容器距离顶部距离
        viewContainer.post(new Runnable() {
            @Override
            public void run() {
                // The view may already be unbound by the time this posted runnable runs.
                if (null == viewContainer) {
                    return;
                }
                try {
                    int[] i = new int[2];
                    viewContainer.getLocationOnScreen(i);
                    mShowToolbarDistance = i[1] - DimenUtils.getStatusBarHeight();
                    switchDirectoryOrigion(true);
                } catch (NullPointerException e) {
                    LogUtils.e(e.getMessage());
                } catch (IllegalStateException e) {
                    LogUtils.e(e.getMessage());
                } catch (OutOfMemoryError e) {
                    LogUtils.e(e.getMessage());
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    // Glide requests are paused while the list moves and resumed once it is idle,
                    // which keeps image loading from competing with scrolling.
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            Glide.with(getActivity()).resumeRequests();
                            break;
                        default:
                            Glide.with(getActivity()).pauseRequests();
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
        scrollView.setOnScrollStatusListener(this);
        // The runnable posted here reads mActionBarSize when it runs. setActionBarSize runs
        // synchronously on the next line, so the runnable sees the 50dp value.
        resetRecyclerViewHeight();
        setActionBarSize();
    }

    private void initData() {
        // The presenter is keyed by the same "itemId" argument that the rest of the fragment uses.
        mPresenter = new MagazineIntroducePresenter(getArguments().getString("itemId"));
        mPresenter.attachView(this);
        mListDirectory = new ArrayList<>();
        // The directory adapter shares mListDirectory and receives this fragment. The
        // original-page adapter shares mListOrigion and reports clicks to onItemClick.
        mAdapterDirectory = new MagazineDirectoryListAdapter(mListDirectory, this);
        mListOrigion = new ArrayList<>();
        mAdapterOrigion = new MagazineOrigionListAdapter(mListOrigion);
        mAdapterOrigion.setOnItemClickListener(this);
        // The receiver is registered once here and unregistered in onDestroyView.
        initReceiver();
    }

    @Override
    public void updateView(MagazineDetailsResult.DataBean magazineDetails) {
        if (null == magazineDetails) {
            return;
        }
        ImageLoadUtil.loadRound(magazineDetails.getImage(), image01);
        tvName.setText(StringUtils.securityStr(magazineDetails.getTitle()));
        tvTitle.setText(StringUtils.securityStr(magazineDetails.getTitle()));
        tvName01.setText(StringUtils.securityStr(magazineDetails.getName()));
        tvSubInfo.setText(String.format(getString(R.string.magazine_sub_info), magazineDetails.getFrequency(),
                magazineDetails.getPage_size()));
        tvIntroduce.setText(StringUtils.securityStr(magazineDetails.getIntroduce()));
        // If the player is missing or the catalog is empty, mListChapter keeps whatever value it
        // had before.
        if (null != mMusicControl && null != magazineDetails.getArticleCatalogBeans() && magazineDetails
                .getArticleCatalogBeans().size() != 0) {
            // The queue is replaced with a new list on each update rather than cleared.
            mListChapter = new ArrayList<>();
            for (int i = 0; i < magazineDetails.getArticleCatalogBeans().size(); i++) {
                MagazineArticleListResult.ArticleCatalogBean articleCatalogBean = magazineDetails
                        .getArticleCatalogBeans().get(i);
                if (null == articleCatalogBean || null == articleCatalogBean.getArticle_info() || articleCatalogBean
                        .getArticle_info().size() == 0) {
                    continue;
                }
                for (int j = 0; j < articleCatalogBean.getArticle_info().size(); j++) {
                    MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean articleInfoBean = articleCatalogBean
                            .getArticle_info().get(j);
                    if (!TextUtils.isEmpty(articleInfoBean.getMp3_http_file())) {
                        ReadListResult.DataBean.ListBean.Chapter chapter = new ReadListResult.DataBean.ListBean
                                .Chapter();
                        // Every chapter starts as not downloaded and carries type 2. Its id, name
                        // and file come from the article.
                        chapter.setDownloaded((short) 0);
                        chapter.setChapter_id(articleInfoBean.getMagazine_article_id());
                        chapter.setChapter_name(articleInfoBean.getTitle());
                        chapter.setHttp_file_name(articleInfoBean.getMp3_http_file());
                        chapter.setType((short) 2);
                        // Matching is done by comparing audio addresses, and only while the player
                        // reports that it is playing.
                        if (mMusicControl.getAudioControl() != null && mMusicControl.getAudioControl().audioIsPlaying
                                () && TextUtils.equals(articleInfoBean.getMp3_http_file(),
                                mMusicControl.getAudioControl().getPlayUrl())) {
                            articleInfoBean.setPlay(true);
                            mAdapterDirectory.setLastPlayPosition(i, j);
                        }
                        mListChapter.add(chapter);
                    }
                }
            }
        }
        // Cleared and refilled in place, because the adapter holds this exact list.
        mListDirectory.clear();
        if (null != magazineDetails.getArticleCatalogBeans()) {
            mListDirectory.addAll(magazineDetails.getArticleCatalogBeans());
        }
        mAdapterDirectory.notifyDataSetChanged();
        // A magazine that is already on the shelf gets the "added" style. A magazine that is not
        // keeps the default button.
        if (magazineDetails.isAddBookshelfState()) {
            addedBookshelf();
        }
    }

    @Override
    public void updateView(List<String> list) {
        mListOrigion.clear();
        mListOrigion.addAll(list);
        mAdapterOrigion.notifyDataSetChanged();
    }

    @Override
    public void playMusic(int groupPosition, int childPosition) {
        if (null != mPresenter && null != mListDirectory) {
            mPresenter.playMusic(mListDirectory, groupPosition, childPosition);
        }
    }

    @Override
    public void playMusic(int position) {
        if (null != mMusicControl) {
            if (null != mListChapter && mListChapter.size() != 0) {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mMusicControl.setUrl(getArguments().getString("itemId") + "-"
                                    + tvTitle.getText().toString().trim(), mListChapter, null);
                            mMusicControl.getAudioControl().audioStart(position);
                            mMusicControl.CustomViewControlStart(scrollView, true, MagazineIntroduceFragment.this);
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
        }
    }

    @Override
    public void addBookshelfSuccess() {
        ToastUtils.showShort(R.string.add_to_bookshelf_success);
        addedBookshelf();
    }

    @Override
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @OnClick({R.id.tv_play, R.id.tv_dropdown, R.id.tv_original_appearance, R.id.tv_add_bookshelf, R.id.view4, R.id
            .view3, R.id.view5, R.id.view_download, R.id.tv_past})
    public void onViewClicked(View view) {
        // Dispatches the clicks bound by @OnClick to the matching action.
        switch (view.getId()) {
            case R.id.tv_play: {
                // When the free article count is 0, playing requires login and permission, and a
                // failed check does nothing. Otherwise the directory mode opens the article reader
                // at its first article, and the original mode opens the page viewer at page 0.
                if (0 == AppInfoManager.getMagazineFreeArticleNumber() && !AppInfoManager.judgeLoginAndPermission
                        (getChildFragmentManager(), getActivity())) {
                    break;
                }
                if (recyclerView.getAdapter() == mAdapterDirectory) {
                    goArticleActivity();
                } else {
                    Intent intent = new Intent(getActivity(), MagazineOrigionDetailsActivity.class);
                    if (null != mPresenter) {
                        intent.putExtra("magazineId", mPresenter.getMagazineId());
                        intent.putExtra("pdfUrl", mPresenter.getPdfUrl());
                        if (null != mPresenter.getMagazineDetails()) {
                            intent.putExtra("publishTime", mPresenter.getMagazineDetails().getLast_update_date());
                        }
                    }
                    intent.putExtra("itemId", getArguments().getString("itemId"));
                    intent.putExtra("data", mListOrigion);
                    intent.putExtra("position", 0);
                    intent.putExtra("title", tvTitle.getText().toString().trim());
                    intent.putExtra("volume", tvName01.getText().toString().trim());
                    startActivityForResult(intent, REQUEST_CODE_ORIGION_DETAILS);
                    // Saves the scroll position so that onStart can restore it on return.
                    setLastScrollY();
                }
                break;
            }
            case R.id.tv_dropdown:
                // Shows the introduction when it is hidden and hides it when it is shown.
                showHiddenIntroduce(View.GONE == tvIntroduce.getVisibility());
                break;
            case R.id.tv_original_appearance:
                // Toggles to whichever mode is not currently showing, judged by the adapter the
                // list holds.
                if (recyclerView.getAdapter() == mAdapterOrigion) {
                    switchDirectoryOrigion(true);
                } else {
                    switchDirectoryOrigion(false);
                }
                break;
            case R.id.tv_add_bookshelf:
                addBookshelf();
                break;
            // view3, view4 and view5 all lead to destroyMusicCotnrol, which closes the player or
            // dismisses the dialog.
            case R.id.view3:
                destroyMusicCotnrol();
                break;
            case R.id.view4:
                destroyMusicCotnrol();
                break;
            case R.id.view5:
                destroyMusicCotnrol();
                break;
            case R.id.view_download: {
                download();
                break;
            }
            case R.id.tv_past: {
                goHistoryList();
                setLastScrollY();
                break;
            }
        }
    }

    /**
     * 切换目录/原貌阅读
     *
     * @param isDirectoryAdapter 是否时目录
     */
    private void switchDirectoryOrigion(boolean isDirectoryAdapter) {
        try {
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            if (isDirectoryAdapter) {
                tvDirectory.setText(R.string.current_directory);
                try {
                    Drawable drawable_01 = ContextCompat.getDrawable(getActivity(), R.drawable
                            .ic_original_appearance);
                    drawable_01.setBounds(tvOriginalAppearance.getCompoundDrawables()[1].getBounds());
                    tvOriginalAppearance.setCompoundDrawables(null, drawable_01, null, null);
                } catch (IndexOutOfBoundsException | NullPointerException e) {
                }
                tvOriginalAppearance.setText(R.string.original_appearance);
                recyclerView.setLayoutManager(mLinearLayoutManger);
                recyclerView.setAdapter(mAdapterDirectory);
            } else {
                tvDirectory.setText(R.string.original_appearance_read);
                try {
                    Drawable drawable_02 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_image_text);
                    drawable_02.setBounds(tvOriginalAppearance.getCompoundDrawables()[1].getBounds());
                    tvOriginalAppearance.setCompoundDrawables(null, drawable_02, null, null);
                } catch (IndexOutOfBoundsException | NullPointerException e) {
                }
                tvOriginalAppearance.setText(R.string.image_text);
                recyclerView.setLayoutManager(mGridLayoutManager);
                recyclerView.setAdapter(mAdapterOrigion);
            }
            // The final target is view2's top minus the toolbar height, so the list header lands
            // just below the toolbar. For example, a top of 900 and a toolbar of 150 scroll to
            // 750.
            scrollView.smoothScrollTo(0, 0);
            scrollView.smoothScrollTo(0, view2.getTop() - mActionBarSize);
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

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (null == getActivity()) {
            return;
        }
        if (AppInfoManager.getMagazineFreeArticleNumber() > position || AppInfoManager.judgeLoginAndPermission(getChildFragmentManager(), getActivity())) {
            Intent intent = new Intent(getActivity(), MagazineOrigionDetailsActivity.class);
            if (null != mPresenter) {
                intent.putExtra("magazineId", mPresenter.getMagazineId());
                intent.putExtra("pdfUrl", mPresenter.getPdfUrl());
                if (null != mPresenter.getMagazineDetails()) {
                    intent.putExtra("publishTime", mPresenter.getMagazineDetails()
                            .getLast_update_date());
                }
            }
            intent.putExtra("itemId", getArguments().getString("itemId"));
            intent.putExtra("data", mListOrigion);
            intent.putExtra("position", position);
            intent.putExtra("title", tvTitle.getText().toString().trim());
            intent.putExtra("volume", tvName01.getText().toString().trim());
            startActivityForResult(intent, REQUEST_CODE_ORIGION_DETAILS);
            setLastScrollY();
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Below the measured threshold the toolbar is hidden, and at or past it the toolbar is
        // shown.
        if (scrollY < mShowToolbarDistance) {
            setToolbarVisible(View.GONE);
        } else {
            setToolbarVisible(View.VISIBLE);
        }
    }

    /**
     * 隐藏/显示工具栏
     *
     * @param visibility visibility
     */
    private void setToolbarVisible(int visibility) {
        // Returns early if the toolbar is already in the requested state, so the animation does
        // not replay on every scroll event. Showing slides the three views down from -100% of
        // their own height to 0 over 600ms, and hiding slides them back up. The visibility itself
        // is set immediately.
        if (view3.getVisibility() == visibility) {
            return;
        }
        if (View.VISIBLE == visibility) {
            TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0);
            animation.setDuration(600);
            view3.startAnimation(animation);
            tvTitle.startAnimation(animation);
            imgBack.startAnimation(animation);
        } else if (View.GONE == visibility) {
            TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
            animation.setDuration(600);
            view3.startAnimation(animation);
            tvTitle.startAnimation(animation);
            imgBack.startAnimation(animation);
        }
        view3.setVisibility(visibility);
        tvTitle.setVisibility(visibility);
        imgBack.setVisibility(visibility);
    }

    /**
     * 初始化广播
     */
    private void initReceiver() {
        // Registered on the application context with an action filter. The receiver calls back
        // into audioStatesChange and the other listener methods. Any failure is logged and leaves
        // statesReceiver possibly unregistered.
        try {
            statesReceiver = new AudioStatesReceiver();
            statesReceiver.setAudioStatesChangeListener(this);
            getActivity().getApplicationContext().registerReceiver(statesReceiver, new IntentFilter(
                    "com.cyrano.rmzxb.receiverAudioStates"));
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 显示/隐藏简介
     *
     * @param isShow 是否显示
     */
    private void showHiddenIntroduce(boolean isShow) {
        // Switches the introduction's visibility, the button's text, and the arrow on the right of
        // the button (compound index 2), reusing the old arrow's bounds.
        try {
            if (isShow) {
                tvIntroduce.setVisibility(View.VISIBLE);
                tvDropdown.setText(R.string.hidden_introduce);
                try {
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_dropup);
                    drawable.setBounds(tvDropdown.getCompoundDrawables()[2].getBounds());
                    tvDropdown.setCompoundDrawables(null, null, drawable, null);
                } catch (IndexOutOfBoundsException | NullPointerException e) {
                }
            } else {
                tvIntroduce.setVisibility(View.GONE);
                tvDropdown.setText(R.string.view_introduce);
                try {
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_dropdown);
                    drawable.setBounds(tvDropdown.getCompoundDrawables()[2].getBounds());
                    tvDropdown.setCompoundDrawables(null, null, drawable, null);
                } catch (IndexOutOfBoundsException | NullPointerException e) {
                }
            }
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        } catch (IndexOutOfBoundsException e2) {
            LogUtils.e(e2.getMessage());
        }
    }

    /**
     * 保存滚动位置
     */
    private void setLastScrollY() {
        // Read from the ObservableScrollView and restored in onStart.
        mLastScrollY = scrollView.getScrollY();
    }

    @Override
    public void audioTotalTimeChange(int i) {

    }

    @Override
    public void audioStatesChange(String state, String... message) {
        if (null == mPresenter || null == mMusicControl || null == mMusicControl.getAudioControl() || TextUtils
                .isEmpty(mMusicControl.getAudioControl().getPlayUrl())) {
            return;
        }
        switch (state) {
            case "playStart": {
                // On start, the previous highlight is cleared and the new position is recorded and
                // flagged as playing. Only that group's row is refreshed, on the main thread.
                mPresenter.getCurrentPlayPosition(mMusicControl.getAudioControl().getPlayUrl())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AdoreSubscriber<SecondLevelPosition>() {
                            @Override
                            public void onNext(SecondLevelPosition postion) {
                                super.onNext(postion);
                                if (null != postion && -1 != postion.getPosition() && -1 != postion.getSubPosition()) {
                                    mAdapterDirectory.stopLastPlayPosition();
                                    mAdapterDirectory.setLastPlayPosition(postion.getPosition(), postion.getSubPosition());
                                    mListDirectory.get(postion.getPosition()).getArticle_info().get(postion
                                            .getSubPosition()).setPlay(true);
                                    mAdapterDirectory.notifyItemChanged(postion.getPosition());
                                }
                            }
                        });
                // Audio permission is applied after each start, whether or not the playing chapter
                // belongs to this issue.
                AppInfoManager.setAudioPermission(mMusicControl, getActivity());
                break;
            }
            case "playPause": {
                // On pause, only the playing flag of the matching article is cleared. The
                // adapter's recorded position stays as it was.
                mPresenter.getCurrentPlayPosition(mMusicControl.getAudioControl().getPlayUrl())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AdoreSubscriber<SecondLevelPosition>() {
                            @Override
                            public void onNext(SecondLevelPosition postion) {
                                super.onNext(postion);
                                if (null != postion && -1 != postion.getPosition() && -1 != postion.getSubPosition()) {
                                    mListDirectory.get(postion.getPosition()).getArticle_info().get(postion
                                            .getSubPosition()).setPlay(false);
                                    mAdapterDirectory.notifyItemChanged(postion.getPosition());
                                }
                            }
                        });
                break;
            }
        }
    }

    @Override
    public void audioPlayChapterPosition(int i) {

    }

    @Override
    public void audioPlayName(String s) {

    }

    /**
     * 下载整刊
     */
    private void download() {
        // The network is checked first. The download then also needs login, permission, and
        // permission to use mobile data. The button is disabled and shows the downloading state
        // straight away, and completion arrives later as a source-3 MessageEvent.
        if (!NetworkUtils.isConnected()) {
            ToastStaticUtils.showShortMessage("\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
            return;
        }
        if (AppInfoManager.judgeLoginAndPermission(getFragmentManager(), getActivity()) && AppInfoManager
                .audioHasPermissionPlayInMobileData(getFragmentManager())) {
            if (null != mPresenter) {
                mPresenter.download();
            }
            viewDownload.setClickable(false);
            downloadingState();
        }
    }

    @Subscribe
    public void onMessageEvent(Event event) {
        switch (event.getCode()) {
            case EventBusUtils.AUDIO_SERVICE_CONNECTED: {
                if (null != mMusicControl && !CustomMusicControl.isCloseFromUser()) {
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mMusicControl.CustomViewControlStart(scrollView, MagazineIntroduceFragment.this);
                                mMusicControl.showAudioPlayName();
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
                break;
            }
        }
    }

    @Subscribe(sticky = true)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (null == messageEvent) {
            return;
        }
        switch (messageEvent.getSource()) {
            case 3: {
                if (TextUtils.equals(getArguments().getString("itemId"), messageEvent
                        .getParentId())) {
                    Single.just(messageEvent).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<MessageEvent>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Only the latest subscription is kept, so that onDestroyView can
                            // dispose it.
                            if (null != mDisposable && !mDisposable.isDisposed()) {
                                mDisposable.dispose();
                            }
                            mDisposable = d;
                        }

                        @Override
                        public void onSuccess(MessageEvent messageEvent) {
                            downloadedState();
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
                }
                break;
            }
            case 10: {
                if (TextUtils.equals(getArguments().getString("itemId"), messageEvent
                        .getId())) {
                    addBookshelfSuccess();
                }
                break;
            }
        }
    }

    @Subscribe(sticky = true)
    public void onMessageEvent(MusicControlMessageEvent musicControlMessageEvent) {
        if (null == musicControlMessageEvent || null == mMusicControl || null == mMusicControl.getAudioControl()) {
            return;
        }
        try {
            switch (musicControlMessageEvent.getCode()) {
                case 1: {
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mMusicControl.CustomViewControlStart(scrollView, MagazineIntroduceFragment.this);
                                mMusicControl.showAudioPlayName();
                            } catch (NullPointerException e) {
                                LogUtils.e(e.getMessage());
                            } catch (IllegalStateException e) {
                                LogUtils.e(e.getMessage());
                            } catch (OutOfMemoryError e) {
                                LogUtils.e(e.getMessage());
                            }
                        }
                    });
                    break;
                }
                case 2: {
                    mMusicControl.close();
                    break;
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

    /**
     * The idle state: the button is clickable again and shows the plain download icon and label.
     */
    private void downloadState() {
        try {
            viewDownload.setClickable(true);
            imgDownload.setImageResource(R.drawable.ic_download_audio);
            tvDownload.setText(R.string.download);
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Disables the button and starts the rotate animation on the icon. onDestroyView and
     * downloadedState cancel this animation.
     */
    private void downloadingState() {
        try {
            viewDownload.setClickable(false);
            imgDownload.setImageResource(R.drawable.ic_downloading_audio);
            imgDownload.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.rotate));
            tvDownload.setText(R.string.downloading_no_ellipsis);
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Stops the spinner, locks the button, and also marks the issue as added to the shelf.
     */
    private void downloadedState() {
        try {
            if (imgDownload.getAnimation() != null) {
                imgDownload.getAnimation().cancel();
            }
            viewDownload.setClickable(false);
            imgDownload.setImageResource(R.drawable.ic_downloaded_audio);
            tvDownload.setText(R.string.downloaded);
            addedBookshelf();
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 跳转往期查看
     */
    private void goHistoryList() {
        // Without a magazine id from the presenter, the user gets a warning and nothing opens.
        if (null == mPresenter || TextUtils.isEmpty(mPresenter.getMagazineId())) {
            ToastUtils.showShort(R.string.warn_get_magazine_info_faliure);
            return;
        }
        Intent intent = new Intent(getActivity(), MagazineHistoryActivity.class);
        intent.putExtra("magazineId", mPresenter.getMagazineId());
        startActivity(intent);
    }

    /**
     * 添加进书架
     */
    private void addBookshelf() {
        if (null != mPresenter) {
            mPresenter.addBookshelf();
        }
    }

    /**
     * 设置工具栏高度
     */
    private void setActionBarSize() {
        // Converts the fixed 50dp toolbar height into pixels.
        mActionBarSize = DimenUtils.dp2px(50);
    }

    /**
     * 重新设置RecyclerView的即时高度
     */
    private void resetRecyclerViewHeight() {
        // After layout, the list's minimum height becomes the screen height minus the toolbar; for
        // example, 2340 minus 150 gives 2190. A short list then still leaves room to scroll view2
        // up under the toolbar.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    recyclerView.setMinimumHeight(DimenUtils.getScreenSize().heightPixels - mActionBarSize);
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
     * 跳转期刊阅读界面
     */
    private void goArticleActivity() {
        // Packs the whole directory and the header texts into a fresh DataBean. Both item_name and
        // title come from tvName. The reader opens at group 0, article 0.
        MagazineDetailsResult.DataBean data = new MagazineDetailsResult.DataBean();
        data.setArticleCatalogBeans(mListDirectory);
        data.setItem_id(getArguments().getString("itemId"));
        data.setItem_name(tvName.getText().toString().trim());
        data.setTitle(tvName.getText().toString().trim());
        data.setVolume(tvName01.getText().toString().trim());
        if (null != mPresenter) {
            data.setMagazine_id(mPresenter.getMagazineId());
            if (null != mPresenter.getMagazineDetails()) {
                data.setLast_update_date(mPresenter.getMagazineDetails().getLast_update_date());
            }
        }
        Intent intent = new Intent(getActivity(), MagazineArticleActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("position", 0);
        intent.putExtra("subposition", 0);
        startActivity(intent);
    }

    /**
     * 设置Dialog销毁监听
     *
     * @param onDismissListener OnDismissListener
     */
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }

    @Override
    public void onScrollStop() {
        try {
            if (mMusicViewState != 0 && null != mMusicControl && null != mMusicControl.getAudioControl() && !mMusicControl.isShow()) {
                if (2 == mMusicViewState) {
                    mMusicControl.CustomViewControlStart(scrollView, true, this);
                } else {
                    mMusicControl.CustomViewControlStart(scrollView, false, this);
                }
                mMusicViewState = 0;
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
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 显示播放控件
     */
    public void showMusicControl() {
        // Asks the player to show its control again.
        try {
            mMusicControl.CustomViewControlStart();
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 查询下载状态
     */
    private void getDownloadState() {
        // Does nothing without an item id. States 1, 2 and 3 map to idle, downloading and
        // downloaded, and any other value leaves the button unchanged.
        if (null == getArguments() || TextUtils.isEmpty(getArguments().getString("itemId")))
            return;
        switch (DownloadHelper.getMagazineDownloadState(getArguments().getString("itemId"))) {
            case 1:
                downloadState();
                break;
            case 2:
                downloadingState();
                break;
            case 3:
                downloadedState();
                break;
        }
    }

    /**
     * 已添加进书架的样式
     **/
    private void addedBookshelf() {
        // Locks the button and swaps its top icon (compound index 1) for the grey one, keeping the
        // old icon's bounds.
        tvAddBookshelf.setText(R.string.added);
        tvAddBookshelf.setClickable(false);
        try {
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_bookshelf_grey);
            drawable.setBounds(tvAddBookshelf.getCompoundDrawables()[1].getBounds());
            tvAddBookshelf.setCompoundDrawables(null, drawable, null, null);
        } catch (NullPointerException | IndexOutOfBoundsException e) {
        }
    }

    @Override
    public void onDismiss() {
        if (isDestroyMusicControl) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * 销毁音频控件
     */
    public void destroyMusicCotnrol() {
        // If the player is showing, it is torn down first and the dialog closes later, through
        // onDismiss. Otherwise the dialog is dismissed at once. After the first branch
        // mMusicControl is null, so every later use of it is guarded.
        if (null != mMusicControl && mMusicControl.isShow()) {
            isDestroyMusicControl = true;
            mMusicControl.clearOnPlayNextClickListener();
            mMusicControl.close();
            mMusicControl.destroy();
            mMusicControl = null;
        } else {
            dismissAllowingStateLoss();
        }
    }

    /**
     * 监听弹框消失
     */
    public interface OnDismissListener {
        void onDismiss();
    }
}
