package com.cyrano.somnambulist.ui.fragment.read.magazine.article;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.cyrano.downloadlibrary.callback.MessageEvent;
import com.cyrano.downloadlibrary.utils.LogUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.provider.DataProvider;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.base.Event;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.MagazineArticleListResult;
import com.cyrano.somnambulist.function.bean.MagazineDetailsResult;
import com.cyrano.somnambulist.function.bean.MagazineOrigionImageListResult;
import com.cyrano.somnambulist.function.bean.MusicControlMessageEvent;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.function.bean.SecondLevelPosition;
import com.cyrano.somnambulist.function.meetings.fragment.MeetingsDialog;
import com.cyrano.somnambulist.service.AudioPlayService;
import com.cyrano.somnambulist.service.AudioStatesChangeListener;
import com.cyrano.somnambulist.service.AudioStatesReceiver;
import com.cyrano.somnambulist.service.MagazineDownloadService;
import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;
import com.cyrano.somnambulist.ui.activity.read.magazine.history.MagazineHistoryActivity;
import com.cyrano.somnambulist.ui.adapter.read.magazine.article.MagazineArticleViewPagerAdapter;
import com.cyrano.somnambulist.ui.fragment.read.magazine.article.item.MagazineArticleItemFragment;
import com.cyrano.somnambulist.ui.fragment.read.magazine.details.MagazineDirectoryDialogFragment;
import com.cyrano.somnambulist.utils.EventBusUtils;
import com.cyrano.somnambulist.utils.ToastStaticUtils;
import com.cyrano.somnambulist.view.CannotSlidingViewpager;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Pages through the articles of one magazine issue, with an operate bar for the directory,
 * download, previous/next and past issues, and a player for article audio.
 */
public class MagazineArticleFragment extends BaseFragment
        implements MagazineArticleContract.View, Animation.AnimationListener, CannotSlidingViewpager.OnLeftSlideListener,
        ViewPager.OnPageChangeListener {

    @BindView(R.id.view_pager)
    CannotSlidingViewpager viewPager;
    @BindView(R.id.img_download)
    ImageView imgDownload;
    @BindView(R.id.view_download)
    View viewDownload;
    @BindView(R.id.layout_operate)
    ConstraintLayout layoutOperate;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.tv_directory)
    TextView tvDirectory;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.tv_prev)
    TextView tvPrev;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_past)
    TextView tvPast;

    private MagazineArticleContract.Presenter mPresenter;
    /**
     * Set to true only in download(), once a download has been started from here.
     */
    public boolean mDownloadStateModify;
    private static final int REQUEST_CODE_HISTORY = 11;

    private MagazineArticleViewPagerAdapter mAdapter;
    private List<MagazineArticleListResult.ArticleCatalogBean> mCatalogs;

    public CustomMusicControl mMusicControl;
    private AudioStatesReceiver mStatusReceiver;

    private static WeakReference<MagazineArticleFragment> mLastVisibleFragment;

    public MagazineArticleFragment() {
        mPresenter = null;
        mDownloadStateModify = false;
        mAdapter = null;
        mCatalogs = null;
        mMusicControl = null;
        mStatusReceiver = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Only one reader stays open: building a new view finishes the activity of the previously
        // shown instance. The reference is weak so the static field never keeps an old fragment or
        // its activity alive.
        if (null != mLastVisibleFragment && mLastVisibleFragment.get() != null
                && mLastVisibleFragment.get().getActivity() != null) {
            mLastVisibleFragment.get().getActivity().finish();
        }
        mLastVisibleFragment = new WeakReference<>(this);

        registerReceiver();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_magazine_article;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so bus events reach the fragment only while
        // it is started; sticky events are replayed on each registration.
        EventBusUtils.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read the download state each time the fragment resumes, since downloads progress
        // while other screens are shown.
        if (mPresenter != null) {
            mPresenter.getDownloadState();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Stop the spinning download icon before the views go away.
        clearAnimation();

        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        if (mMusicControl != null) {
            mMusicControl.clearOnPlayNextClickListener();
            // close() may throw IllegalArgumentException; it is caught so destroy() and the
            // receiver unregistration below still run.
            try {
                mMusicControl.close();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            mMusicControl.destroy();
            mMusicControl = null;
        }

        unregisterReceiver();

        // Clear only when the reference still points at this instance; a newer instance may
        // already have replaced it and must keep its slot.
        if (mLastVisibleFragment != null && mLastVisibleFragment.get() != null && mLastVisibleFragment.get() == this) {
            mLastVisibleFragment.clear();
        }

        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the past-issue list reloads the chapter list.
        if (Activity.RESULT_OK == resultCode && REQUEST_CODE_HISTORY == requestCode) {
            if (mPresenter != null) {
                mPresenter.getChapterList();
            }
        }
    }

    @Override
    protected void initView() {
        // Without a DataBean in the "data" extra, presenter, adapter, catalogs and player stay
        // null; the other methods check for that or catch the NullPointerException.
        if (null != getActivity().getIntent().getParcelableExtra("data") &&
                getActivity().getIntent().getParcelableExtra("data") instanceof
                        MagazineDetailsResult.DataBean) {
            MagazineDetailsResult.DataBean dataBean =
                    getActivity().getIntent().getParcelableExtra("data");
            mPresenter = new MagazineArticlePresenter(dataBean);
            mCatalogs = dataBean.getArticleCatalogBeans();
            mAdapter = new MagazineArticleViewPagerAdapter(getChildFragmentManager(), dataBean.getTitle(),
                    dataBean.getVolume(), dataBean.getLast_update_date(), mCatalogs);
            viewPager.setAdapter(mAdapter);
            mPresenter.attachView(this);
            mPresenter.getChapterList();
            if (mAdapter != null) {
                // Open at the article given by the "position" and "subposition" extras, both
                // defaulting to 0; the free-count and permission rules of switchFragment apply.
                switchFragment(getActivity().getIntent().getIntExtra("position", 0),
                        getActivity().getIntent().getIntExtra("subposition", 0));
            }

            mMusicControl = CustomMusicControl.newInstance(getActivity());
        }

        viewPager.setOnLeftSlideListener(this);
        // Clearing first keeps this fragment registered only once even if the view is built again.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(this);
    }

    @OnClick({R.id.tv_directory, R.id.view_download, R.id.tv_prev, R.id.tv_next, R.id.tv_past})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_directory:
                showDirectory();
                break;
            case R.id.view_download:
                download();
                break;
            case R.id.tv_prev:
                prev();
                break;
            case R.id.tv_next:
                next();
                break;
            case R.id.tv_past:
                goHistoryList();
                break;
            default:
                break;
        }
    }

    /**
     * 显示或隐藏操作栏
     *
     * @param visible 是否显示，null表示取反
     */
    public void showHideOperateView(Boolean visible) {
        // The bar is left untouched while the meetings dialog is shown.
        if (MeetingsDialog.isShow()) {
            return;
        }

        // null toggles the current visibility. Hiding stops the download spinner; the visibility
        // tag is written for onAnimationEnd to read.
        if (visible == null) {
            if (layoutOperate.getVisibility() == View.VISIBLE) {
                clearAnimation();
                imgDownload.setTag(R.id.tag_visible, (short) 0);
                layoutOperate.setVisibility(View.GONE);
            } else {
                imgDownload.setTag(R.id.tag_visible, (short) 1);
                layoutOperate.setVisibility(View.VISIBLE);
            }
        } else {
            if (visible) {
                imgDownload.setTag(R.id.tag_visible, (short) 1);
                layoutOperate.setVisibility(View.VISIBLE);
            } else {
                clearAnimation();

                imgDownload.setTag(R.id.tag_visible, (short) 0);
                layoutOperate.setVisibility(View.GONE);
            }
        }
        // Re-applying the stored state restarts the spinner for state 2 after the bar is shown.
        if (mPresenter != null) {
            updateView(mPresenter.getMagazineDownloadState());
        }
    }

    /**
     * 上一篇
     */
    private void prev() {
        if (viewPager.getCurrentItem() <= 0) {
            ToastStaticUtils.showShortMessage(R.string.error_current_item_first);
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    /**
     * 下一篇
     */
    private void next() {
        if (mPresenter == null) {
            return;
        }
        // Page indexes start at 0, so the next page is free while the free count exceeds current +
        // 1. With a free count of 3, moving from page 1 to 2 needs no check, while moving from 2
        // to 3 goes through the login/permission check. The check is skipped entirely for free
        // pages.
        if (AppInfoManager.getMagazineFreeArticleNumber() > (viewPager.getCurrentItem() + 1)
                || AppInfoManager.judgeLoginAndPermission(getFragmentManager(), getActivity())) {

            // The last page is total - 1; at or past it a toast is shown instead of moving.
            if ((mPresenter.getViewPagerTotal() - 1) <= viewPager.getCurrentItem()) {
                ToastStaticUtils.showShortMessage(R.string.error_current_item_last);
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        }
    }

    /**
     * 显示目录
     */
    private void showDirectory() {
        if (mPresenter == null || mPresenter.getMagazine() == null) {
            return;
        }
        MagazineDirectoryDialogFragment dialogFragment =
                MagazineDirectoryDialogFragment.newInstance(mPresenter.getMagazine().getItem_id(),
                        mPresenter.getMagazine().getMagazine_id(),
                        mPresenter.getMagazine().getTitle(), mPresenter.getMagazine().getVolume(),
                        mPresenter.getMagazine().getLast_update_date(),
                        mPresenter.getChapterList());
        dialogFragment.show(getChildFragmentManager(), MagazineDirectoryDialogFragment.class.getName());
    }

    /**
     * 下载当前期刊
     */
    private void download() {
        if (AppInfoManager.judgeLoginAndPermission(getFragmentManager(), getActivity()) &&
                AppInfoManager.audioHasPermissionPlayInMobileData(getFragmentManager())) {

            if (null == mPresenter || mPresenter.getMagazine() == null ||
                    TextUtils.isEmpty(mPresenter.getMagazine().getItem_id())) {
                ToastUtils.showShort(R.string.warn_get_magazine_info_faliure);
                return;
            }

            String itemId = mPresenter.getMagazine().getItem_id();

            // Both requests must succeed before the download service is started with the issue
            // details and the first page of 20 original images. If either request fails, the
            // download button is restored on the main thread.
            Observable.zip(DataProvider.getMagazineDetails(itemId),
                    DataProvider.getMagazineOrigionDetails(itemId, 1, 20, "s"),
                    new BiFunction<BaseResponse<MagazineDetailsResult>,
                            BaseResponse<MagazineOrigionImageListResult>, Boolean>() {
                        @Override
                        public Boolean apply(BaseResponse<MagazineDetailsResult> magazineDetailsResultBaseResponse, BaseResponse<MagazineOrigionImageListResult> result) throws Exception {
                            MagazineDownloadService.getInstance().download(magazineDetailsResultBaseResponse.getResult().getData(),
                                    result.getResult());
                            return true;
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LogUtils.e(throwable.getMessage());
                            if (imgDownload != null) {
                                clearAnimation();
                                updateView((short) 1);
                                ToastUtils.showShort(R.string.warn_get_magazine_info_faliure);
                            }
                        }
                    });

            // The downloading state is shown right away, before either request finishes; state 3
            // is only set when the completion event arrives.
            updateView((short) 2);
            mDownloadStateModify = true;
        }
    }

    /**
     * 跳转到历刊列表
     */
    private void goHistoryList() {
        if (mPresenter == null || mPresenter.getMagazine() == null ||
                TextUtils.isEmpty(mPresenter.getMagazine().getMagazine_id())) {
            ToastUtils.showShort(R.string.warn_get_magazine_info_faliure);
            return;
        }
        Intent intent = new Intent(getActivity(), MagazineHistoryActivity.class);
        intent.putExtra("magazineId", mPresenter.getMagazine().getMagazine_id());
        startActivityForResult(intent, REQUEST_CODE_HISTORY);
    }

    /**
     * State 1 shows the download button, 2 shows the spinning downloading icon and disables the
     * button, 3 shows the downloaded icon and keeps it disabled. Other values change no view but
     * are still stored in the presenter, which showHideOperateView reads back to re-apply.
     */
    @Override
    public void updateView(short state) {
        switch (state) {
            case 1:
                imgDownload.setImageResource(R.drawable.ic_download_audio);
                viewDownload.setClickable(true);
                tvDownload.setText(R.string.download);
                break;
            case 2:
                imgDownload.setImageResource(R.drawable.ic_downloading_audio);
                viewDownload.setClickable(false);
                tvDownload.setText(R.string.downloading_no_ellipsis);
                imgDownload.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.rotate));
                break;
            case 3:
                clearAnimation();

                imgDownload.setImageResource(R.drawable.ic_downloaded_audio);
                viewDownload.setClickable(false);
                tvDownload.setText(R.string.downloaded);
                break;
            default:
                break;
        }
        if (mPresenter != null) {
            mPresenter.setMagazineDownloadState(state);
        }
    }

    @Override
    public MagazineArticleItemFragment getCurrentItemFragment() {
        // The cached-fragment map is keyed by page index; a page that is not cached yields null.
        return mAdapter.getCacheFragments().get(viewPager.getCurrentItem());
    }

    /**
     * 文件下载状态改变
     *
     * @param event 状态值
     */
    @SuppressLint("CheckResult")
    @Subscribe(sticky = true)
    public void onMessageEvent(MessageEvent event) {
        // Only events with source 3 whose parent id is this id mark it downloaded. The
        // subscription is sticky, so a completion posted while the fragment was stopped is still
        // delivered at the next onStart.
        if (event == null) {
            return;
        }
        try {
            if (event.getSource() == 3 &&
                    TextUtils.equals(mPresenter.getMagazine().getItem_id(), event.getParentId())) {
                // The event may arrive on a background thread, so the view update is moved to the
                // main thread.
                Single.just(true).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                updateView((short) 3);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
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
     * 显示播放器
     *
     * @param event 对象
     */
    @Subscribe
    public void onMessageEvent(Event event) {
        // Code 10 shows the player, unless the user closed it.
        if (event.getCode() == EventBusUtils.AUDIO_SERVICE_CONNECTED) {
            if (mMusicControl != null && !CustomMusicControl.isCloseFromUser()) {
                mMusicControl.CustomViewControlStart(false);
                mMusicControl.showAudioPlayName();
            }
        }
    }

    /**
     * 播放器更新事件
     *
     * @param event 对象
     */
    @Subscribe(sticky = true)
    public void onMessageEvent(MusicControlMessageEvent event) {
        if (event != null && mMusicControl != null && mMusicControl.getAudioControl() != null) {
            // Code 1 shows the player; code 2 closes it and clears the play flag on every article
            // so no item still shows as playing.
            switch (event.getCode()) {
                case 1:
                    mMusicControl.CustomViewControlStart(false);
                    break;
                case 2:
                    mMusicControl.close();
                    if (mCatalogs != null && !mCatalogs.isEmpty()) {
                        for (MagazineArticleListResult.ArticleCatalogBean catalog : mCatalogs) {
                            if (catalog != null &&
                                    catalog.getArticle_info() != null && !catalog.getArticle_info().isEmpty()) {
                                for (MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean articleInfo :
                                        catalog.getArticle_info()) {
                                    articleInfo.setPlay(false);
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 切换到指定文章
     */
    public void switchFragment(int position, int subPosition) {
        try {
            int currentItem = mAdapter.getPageByPosition(position, subPosition);
            // The target page is free when its index is below the free count; otherwise the jump
            // happens only if the login/permission check passes. The operate bar is hidden only
            // after a jump.
            if ((AppInfoManager.getMagazineFreeArticleNumber() > currentItem) ||
                    AppInfoManager.judgeLoginAndPermission(getFragmentManager(), getActivity())) {
                viewPager.setCurrentItem(currentItem);
                showHideOperateView(false);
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
     * 播放当前文章音频
     */
    public void playMusic() {
        if (mPresenter == null || mPresenter.getMagazine() == null ||
                TextUtils.isEmpty(mPresenter.getMagazine().getItem_id()) ||
                mPresenter.getMagazine().getArticleCatalogBeans() == null ||
                mPresenter.getMagazine().getArticleCatalogBeans().size() == 0 ||
                mAdapter == null || mAdapter.mPositionMap == null) {
            ToastUtils.showShort(R.string.warn_get_magazine_info_faliure);
            return;
        }

        try {
            // The position map turns the page index into a catalog index and an article index;
            // both are bounds-checked before the article is read.
            SecondLevelPosition position = mAdapter.mPositionMap.get(viewPager.getCurrentItem());
            MagazineDetailsResult.DataBean magazine = mPresenter.getMagazine();
            if (position.getPosition() >= magazine.getArticleCatalogBeans().size() ||
                    magazine.getArticleCatalogBeans().get(position.getPosition()) == null ||
                    magazine.getArticleCatalogBeans().get(position.getPosition()).getArticle_info() == null ||
                    position.getSubPosition() >= magazine.getArticleCatalogBeans().get(position.getPosition()).getArticle_info().size()) {
                ToastUtils.showShort(R.string.warn_get_magazine_info_faliure);
                return;
            }
            MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean bean =
                    mPresenter.getMagazine().getArticleCatalogBeans()
                            .get(position.getPosition()).getArticle_info().get(position.getSubPosition());
            ReadListResult.DataBean.ListBean.Chapter chapter = new ReadListResult.DataBean.ListBean.Chapter();
            chapter.setChapter_id(bean.getMagazine_article_id());
            chapter.setHttp_file_name(bean.getMp3_http_file());
            chapter.setChapter_name(bean.getTitle());
            // Type 2 marks the chapter as a magazine article; the audio-state listener only
            // matches books of this type.
            chapter.setType((short) 2);

            mMusicControl.setUrl(null, null, chapter);
            mMusicControl.CustomViewControlStart();

            showHideOperateView(false);
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 暂停播放
     */
    public void playPause() {
        try {
            // Shows the player first if it is hidden. A missing player ends in the
            // NullPointerException catch and is only logged.
            if (!mMusicControl.isShow()) {
                mMusicControl.CustomViewControlStart();
            }

            mMusicControl.getAudioControl().audioPause();
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 继续播放
     */
    public void playResume() {
        try {
            if (!mMusicControl.isShow()) {
                mMusicControl.CustomViewControlStart();
            }
            mMusicControl.getAudioControl().audioStart();
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    public void updateView() {
        // Nothing is refreshed when the current page lies beyond the adapter count or no item
        // fragment is cached.
        if (null == viewPager || null == mAdapter
                || mAdapter.getCount() <= viewPager.getCurrentItem()
                || null == mAdapter.getCacheFragments()
                || mAdapter.getCacheFragments().size() == 0) {
            return;
        }

        for (MagazineArticleItemFragment f : mAdapter.getCacheFragments().values()) {
            if (f == null) {
                continue;
            }
            f.refreshView();
        }
    }

    /**
     * A missing icon view ends in the NullPointerException catch, so callers need no null check.
     */
    private void clearAnimation() {
        try {
            imgDownload.clearAnimation();
        } catch (NullPointerException e) {
            LogUtils.e(e.getMessage());
        } catch (IllegalStateException e) {
            LogUtils.e(e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting with no delay runs the visibility change after the current animation callback
        // returns rather than inside it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != imgDownload && null != imgDownload.getTag(R.id.tag_visible)) {
                    // The tag must hold a Short, because the cast unboxes it; storing any other
                    // type would throw ClassCastException. 0 hides the icon, any other value shows
                    // it.
                    if ((short) imgDownload.getTag(R.id.tag_visible) == 0) {
                        imgDownload.setVisibility(View.GONE);
                    } else {
                        imgDownload.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, 0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    private void registerReceiver() {
        // 注册ACTION
        IntentFilter filter = new IntentFilter();
        // Must match the action used when audio state changes are broadcast.
        filter.addAction("com.cyrano.rmzxb.receiverAudioStates");
        // 实例化广播
        mStatusReceiver = new AudioStatesReceiver();
        mStatusReceiver.setAudioStatesChangeListener(new AudioStatesChangeListener() {
            @Override
            public void audioStatesChange(String action, String... params) {
                // The receiver is registered in onCreateView, so broadcasts can arrive while the
                // adapter is still null.
                if (mAdapter == null) {
                    return;
                }
                // First every cached item refreshes its play state, then each article's play flag
                // is set from the service when its id equals the current chapter id of a type 2
                // book.
                if (mAdapter.getCacheFragments() != null &&
                        !mAdapter.getCacheFragments().isEmpty()) {
                    for (MagazineArticleItemFragment item : mAdapter.getCacheFragments().values()) {
                        item.setPlayState();
                    }
                }

                try {
                    if (mPresenter != null && mPresenter.getChapterList() != null &&
                            !mPresenter.getChapterList().isEmpty()) {
                        for (MagazineArticleListResult.ArticleCatalogBean catalog : mPresenter.getChapterList()) {
                            if (catalog != null &&
                                    catalog.getArticle_info() != null && !catalog.getArticle_info().isEmpty() &&
                                    AudioPlayService.getBook() != null && !TextUtils.isEmpty(AudioPlayService.getBook()
                                    .getChapter_id()) && AudioPlayService.getBook().getType() == 2) {

                                for (MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean articleInfo :
                                        catalog.getArticle_info()) {

                                    if (AudioPlayService.getBook().getChapter_id()
                                            .equals(articleInfo.getMagazine_article_id())) {
                                        articleInfo.setPlay(AudioPlayService.isPlaying());
                                    }
                                }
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

            @Override
            public void audioTotalTimeChange(int time) {

            }

            @Override
            public void audioPlayName(String name) {

            }

            @Override
            public void audioPlayChapterPosition(int Position) {

            }
        });
        getActivity().registerReceiver(mStatusReceiver, filter);
    }

    private void unregisterReceiver() {
        // 注销广播
        if (null != mStatusReceiver) {
            // Unregistered from the activity, the same context used in registerReceiver.
            getActivity().unregisterReceiver(mStatusReceiver);
        }
    }

    @Override
    public boolean onLeftSlide() {
        // Returning true blocks the left swipe. Example with a free count of 3: on page 1 the next
        // page (index 2) is free, 3 <= 2 is false, and the permission check never runs; on page 2,
        // 3 <= 3 is true, so the swipe is blocked unless the login/permission check passes.
        return ((AppInfoManager.getMagazineFreeArticleNumber() <= (viewPager.getCurrentItem() + 1)) &&
                !AppInfoManager.judgeLoginAndPermission(getFragmentManager(), getActivity()));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        // Play state and reading history are updated only when a player exists and the selected
        // page's item fragment is cached with an article.
        if (mMusicControl != null && mMusicControl.getAudioControl() != null &&
                mAdapter != null && mAdapter.getCacheFragments() != null && !mAdapter.getCacheFragments().isEmpty()) {
            MagazineArticleItemFragment item = mAdapter.getCacheFragments().get(i);
            if (item == null || item.mArticle == null) {
                return;
            }
            //这里进行播放状态设置
            item.setPlayState();
            item.saveHistoryArticle();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
