package com.cyrano.somnambulist.ui.fragment.read.magazine.details;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.cyrano.somnambulist.function.bean.MagazineDetailsResult;
import com.cyrano.somnambulist.function.bean.MagazineOrigionImageListResult;
import com.cyrano.somnambulist.function.bean.MusicControlMessageEvent;
import com.cyrano.somnambulist.service.MagazineDownloadService;
import com.cyrano.somnambulist.ui.activity.read.magazine.history.MagazineHistoryActivity;
import com.cyrano.somnambulist.ui.adapter.read.magazine.details.MagazineImageContentAdapter;
import com.cyrano.somnambulist.utils.StringUtils;
import com.cyrano.somnambulist.utils.ToastStaticUtils;
import com.cyrano.somnambulist.view.CannotSlidingViewpager;
import com.cyrano.somnambulist.view.CannotSlidingZoomRecyclerViewPager;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Reader page for a magazine issue's original page images. Pages from index 0 up to the free
 * article number minus one open freely. Any later page first needs
 * AppInfoManager.judgeLoginAndPermission to return true. The same gate is applied in next(),
 * callback(), updateView() and onLeftSlide().
 */
public class MagazineOrigionDetailsFragment extends BaseFragment implements MagazineOrigionDialogFragment.SelectPageListener, MagazineOrigionDetailsContract.View, CannotSlidingViewpager.OnLeftSlideListener{
    private static final int REQUEST_CODE_HISTORY = 11;
    @BindView(R.id.view_pager)
    CannotSlidingZoomRecyclerViewPager viewPager;
    @BindView(R.id.tv_past)
    TextView tvPast;
    @BindView(R.id.tv_preview)
    TextView tvPreview;
    @BindView(R.id.tv_directory)
    TextView tvDirectory;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.img_download)
    ImageView imgDownload;
    @BindView(R.id.view_download)
    View viewDownload;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv_prev)
    TextView tvPrev;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.layout_operate)
    ConstraintLayout layoutOperate;

    private MagazineOrigionDetailsContract.Presenter mPresenter = null;
    private MagazineImageContentAdapter mAdapter = null;

    private ArrayList<String> mListSmart = null;

    public List<ArrayList<String>> mList = null;

    public boolean mDownloadStateModify = false;

    /**
     * Shared by all instances, so opening a new reader can finish the activity of the one opened
     * before it. It is weak so the old fragment can still be collected.
     */
    private static WeakReference<MagazineOrigionDetailsFragment> mLastVisibleFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_magazine_origion_details;
    }

    @Override
    protected void initData() {
        String itemId = getActivity().getIntent().getStringExtra("itemId");
        mListSmart = getActivity().getIntent().getStringArrayListExtra("data");

        mList = new ArrayList<>();
        mAdapter = new MagazineImageContentAdapter(getChildFragmentManager(), itemId, 0);

        viewPager.setAdapter(mAdapter);

        // The presenter exists only when the intent carries a non-empty "data" list. Otherwise
        // mPresenter stays null, and next(), showDirectory(), onResume() and history reloads do
        // nothing.
        if (null != mListSmart && !mListSmart.isEmpty()) {
            mPresenter = new MagazineOrigionDetailsPresenter(mListSmart.size());
        }

        if (null != mPresenter) {
            mPresenter.attachView(this);

            mPresenter.getChapterList(itemId);
        }
    }

    @Override
    protected void initView() {
        tvName.setText(StringUtils.securityStr(getActivity().getIntent().getStringExtra("volume")));

        // The pager's height is zero until it has been laid out, so it is read in a posted
        // runnable. The catches stop a view torn down before the runnable runs from crashing the
        // page.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (null != mAdapter) {
                        mAdapter.setVolumeBottom(viewPager.getHeight());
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

        viewPager.setOnLeftSlideListener(this);

        // Finishes the previous reader's activity before this instance takes its place as the last
        // visible one.
        removeLastFragment();
    }

    @OnClick({R.id.tv_past, R.id.tv_preview, R.id.tv_directory, R.id.view_download, R.id.tv_prev, R.id.tv_next, R.id.tv_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_past://历史
                goHistoryList();
                break;
            case R.id.tv_preview://预览
                showPreviewDialog();
                break;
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
            case R.id.tv_name:
                showHideOperateView();
                break;
        }
    }

    public void showHideOperateView() {
        if (layoutOperate.getVisibility() == View.VISIBLE) {
            layoutOperate.setVisibility(View.GONE);
        } else {
            layoutOperate.setVisibility(View.VISIBLE);
        }
    }

    private void prev() {
        if (viewPager.getCurrentItem() <= 0) {
            ToastStaticUtils.showShortMessage(R.string.error_current_item_first);
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    private void next() {
        if (null == mPresenter) {
            return;
        }
        // Example with 3 free pages: from index 1, 3 > 2 lets the move to index 2 through. From
        // index 2, 3 > 3 fails and the login/permission check decides. That check only runs when
        // the free test fails.
        if (AppInfoManager.getMagazineFreeArticleNumber() > viewPager.getCurrentItem() + 1 || AppInfoManager.judgeLoginAndPermission(getFragmentManager(), getActivity())) {
            // The last page is index total - 1; at or past it, a toast is shown instead of moving.
            if (mPresenter.getViewPagerTotal() - 1 <= viewPager.getCurrentItem()) {
                ToastStaticUtils.showShortMessage(R.string.error_current_item_last);
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        }
    }

    private void showDirectory() {
        if (null != mPresenter) {
            MagazineDirectoryDialogFragment.newInstance(getActivity().getIntent().getStringExtra("itemId"),
                    getActivity().getIntent().getStringExtra("magazineId"),
                    getActivity().getIntent().getStringExtra("title"),
                    getActivity().getIntent().getStringExtra("volume"),
                    getActivity().getIntent().getStringExtra("publishTime"),
                    mPresenter.getChapterList()).show(getChildFragmentManager(), MagazineDirectoryDialogFragment.class.getName());
        }
    }

    private void download() {
        if (!AppInfoManager.judgeLoginAndPermission(getFragmentManager(), getActivity())) {
            return;
        }

        if (!AppInfoManager.audioHasPermissionPlayInMobileData(getFragmentManager())) {
            return;
        }

        String itemId = getActivity().getIntent().getStringExtra("itemId");

        // zip waits for both the details and the first image list page before handing them to
        // MagazineDownloadService. If either request emits nothing, no download starts. If either
        // fails, the download button is restored on the main thread.
        Observable.zip(DataProvider.getMagazineDetails(itemId), DataProvider.getMagazineOrigionDetails(itemId, 1, 20, "s"),
                new BiFunction<BaseResponse<MagazineDetailsResult>, BaseResponse<MagazineOrigionImageListResult>, Boolean>() {

                    @Override
                    public Boolean apply(BaseResponse<MagazineDetailsResult> magazineDetailsResultBaseResponse, BaseResponse<MagazineOrigionImageListResult> magazineDetailsResultBaseResponse2) throws Exception {
                        MagazineDownloadService.getInstance();
                        MagazineDownloadService.download(magazineDetailsResultBaseResponse.getResult().getData(), magazineDetailsResultBaseResponse2.getResult());
                        return true;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable.getMessage());
                        if (null != imgDownload && null != imgDownload.getAnimation()) {
                            imgDownload.getAnimation().cancel();
                        }
                        updateView((short) 1);
                        ToastUtils.showShort(R.string.warn_get_magazine_info_faliure);
                    }
                });

        // The button shows "downloading" at once, before either request returns. It turns to state
        // 3 only when a matching MessageEvent arrives.
        updateView((short) 2);

        mDownloadStateModify = true;
    }

    private void showPreviewDialog() {
        MagazineOrigionDialogFragment.newInstance(mListSmart, this).show(getChildFragmentManager(), "MagazineOrigionDialog");
    }

    @Override
    public void callback(int position) {
        // Same free-page gate as next(), applied to the page picked in the preview dialog.
        if (AppInfoManager.getMagazineFreeArticleNumber() > position || AppInfoManager.judgeLoginAndPermission(getFragmentManager(), getActivity())) {
            viewPager.setCurrentItem(position);
        }
    }

    private void goHistoryList () {
        String magazineId = getActivity().getIntent().getStringExtra("magazineId");
        if (TextUtils.isEmpty(magazineId)) {
            ToastUtils.showShort(R.string.warn_get_magazine_info_faliure);
            return;
        }

        Intent intent = new Intent(getActivity(), MagazineHistoryActivity.class);
        intent.putExtra("magazineId", magazineId);
        startActivityForResult(intent, REQUEST_CODE_HISTORY);
    }

    public void showVolume(boolean isVisible) {
        // Returns quietly once the views have been unbound.
        if (null == tvName) {
            return;
        }

        if (isVisible && tvName.getVisibility() == View.GONE) {
            tvName.setVisibility(View.VISIBLE);
        }

        if (!isVisible && tvName.getVisibility() == View.VISIBLE) {
            tvName.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateView(List<ArrayList<String>> data) {
        // mList grows by each batch, while the adapter is told only the size of this batch.
        if (null == data || data.isEmpty() || null == mList || null == mAdapter) {
            return;
        }

        mList.addAll(data);
        mAdapter.setPageSize(data.size());
        mAdapter.notifyDataSetChanged();

        // Opens at the "position" extra, which defaults to 0. This happens only if the position is
        // within the loaded pages and passes the free-page gate.
        int position = getActivity().getIntent().getIntExtra("position", 0);

        if ((AppInfoManager.getMagazineFreeArticleNumber() > position || AppInfoManager.judgeLoginAndPermission(getFragmentManager(), getActivity())) && position < mList.size()) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * State 1 means downloadable, 2 means downloading with a spinning icon, and 3 means downloaded
     * with the spin stopped. Other values change nothing. The catches cover calls that arrive
     * after unbind has nulled the view fields.
     */
    @Override
    public void updateView(short state) {
        switch (state) {
            case 1:
                try {
                    imgDownload.setImageResource(R.drawable.ic_download_audio);
                    viewDownload.setClickable(true);
                    tvDownload.setText(R.string.download);
                } catch (NullPointerException e) {
                    LogUtils.e(e.getMessage());
                } catch (IllegalStateException e) {
                    LogUtils.e(e.getMessage());
                } catch (OutOfMemoryError e) {
                    LogUtils.e(e.getMessage());
                }

                break;
            case 2:
                try {
                    imgDownload.setImageResource(R.drawable.ic_downloading_audio);
                    viewDownload.setClickable(false);
                    tvDownload.setText(R.string.downloading_no_ellipsis);

                    if (imgDownload.getVisibility() == View.VISIBLE) {
                        // The animation starts on a later pass of the main thread; the null check
                        // covers the icon being unbound by then.
                        imgDownload.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != imgDownload) {
                                    imgDownload.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.rotate));
                                }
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

                break;
            case 3:
                try {
                    imgDownload.setImageResource(R.drawable.ic_downloaded_audio);
                    viewDownload.setClickable(false);
                    tvDownload.setText(R.string.downloaded);

                    if (null != imgDownload && imgDownload.getVisibility() == View.VISIBLE && null != imgDownload.getAnimation()) {
                        imgDownload.getAnimation().cancel();
                    }
                } catch (NullPointerException e) {
                    LogUtils.e(e.getMessage());
                } catch (IllegalStateException e) {
                    LogUtils.e(e.getMessage());
                } catch (OutOfMemoryError e) {
                    LogUtils.e(e.getMessage());
                }

                break;
         }
    }

    @Subscribe
    public void onMessageEvent(Event event) {
    }

    @Subscribe(sticky = true)
    public void onMessageEvent(MusicControlMessageEvent event) {
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Only source-3 events for this itemId mark the download finished, and only once
        // pages have loaded.
        if (3 == event.getSource()) {
            if (null != mList && !mList.isEmpty()) {
                if (TextUtils.equals(getActivity().getIntent().getStringExtra("itemId"), event.getParentId())) {
                    // EventBus delivers on the posting thread, so the view update is moved to the
                    // main thread.
                    Single.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Boolean>() {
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
            }
        }
    }

    @Override
    public boolean onLeftSlide() {
        // True exactly when the next() gate would block: the next page is outside the free range
        // and the login/permission check fails.
        return AppInfoManager.getMagazineFreeArticleNumber() <= viewPager.getCurrentItem() + 1 && !AppInfoManager.judgeLoginAndPermission(getFragmentManager(), getActivity());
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
        // Registered only while started, so events posted while stopped are missed. onResume
        // covers this by asking the presenter for the download state again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every link is checked because the activity, its intent or the itemId extra may be
        // absent.
        if (null != mPresenter && null != getActivity() && null != getActivity().getIntent() && !TextUtils.isEmpty(getActivity().getIntent().getStringExtra("itemId"))) {
            mPresenter.getDownloadState(getActivity().getIntent().getStringExtra("itemId"));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Stops the rotation before the views go away.
        if (null != imgDownload && null != imgDownload.getAnimation()) {
            imgDownload.getAnimation().cancel();
        }

        if (null != mPresenter) {
            mPresenter.detachView();
            mPresenter = null;
        }

        // Clears the shared reference only when it still points at this instance.
        if (null != mLastVisibleFragment && mLastVisibleFragment.get() == this) {
            mLastVisibleFragment.clear();
            mLastVisibleFragment = null;
        }

        super.onDestroyView();
    }

    /**
     * 移除上一个Fragment
     */
    private void removeLastFragment() {
        try {
            // Only finishes an activity that is not already finishing.
            if (null != mLastVisibleFragment && null != mLastVisibleFragment.get() && null != mLastVisibleFragment.get().getActivity() && !mLastVisibleFragment.get().getActivity().isFinishing()) {
                mLastVisibleFragment.get().getActivity().finish();
            }

            // Records this instance only if its own activity is still alive.
            if (null != getActivity() && !getActivity().isFinishing()) {
                mLastVisibleFragment = new WeakReference<>(MagazineOrigionDetailsFragment.this);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from history with RESULT_OK reloads the chapter list. Other results and
        // request codes are ignored.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_HISTORY:
                    try {
                        if (null != mPresenter) {
                            String itemId = getActivity().getIntent().getStringExtra("itemId");
                            mPresenter.getChapterList(itemId);
                        }
                    } catch (NullPointerException e) {
                        LogUtils.e(e.getMessage());
                    } catch (IllegalStateException e) {
                        LogUtils.e(e.getMessage());
                    } catch (OutOfMemoryError e) {
                        LogUtils.e(e.getMessage());
                    }
                    break;
            }
        }
    }
}
