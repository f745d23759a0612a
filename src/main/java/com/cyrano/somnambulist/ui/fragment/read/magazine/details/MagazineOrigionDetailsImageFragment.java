/*
 * Shows the thumbnails for one pager position of a magazine in a three-column grid that can be
 * pinch-zoomed. initData first takes the list cached in the parent
 * MagazineOrigionDetailsFragment's mList at this position. If that entry is missing or empty, it
 * requests the images for this position, writes the result back into the parent's slot and appends
 * it to the list the adapter already holds. The adapter and this fragment share mList, so
 * notifyDataSetChanged is enough to show new items. Taps on the grid are passed to the parent so
 * it can toggle its controls.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.details;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.cyrano.downloadlibrary.utils.LogUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.provider.DataProvider;
import com.cyrano.somnambulist.api.scheduler.AdoreObserver;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.MagazineFragmentImageListResult;
import com.cyrano.somnambulist.ui.adapter.read.magazine.details.ImageListAdapter;
import com.cyrano.somnambulist.view.ZoomRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ScaleFactorListener so the zoom view can report scale changes and single taps back
 * here.
 */
public class MagazineOrigionDetailsImageFragment extends BaseFragment implements ZoomRecyclerView.ScaleFactorListener {
    @BindView(R.id.recycler_view)
    ZoomRecyclerView mRecyclerView;

    private String mItemId = null;
    /**
     * The same list object the adapter renders: either the parent's cached entry or a fresh list
     * filled by the request. It is only assigned in initData and afterwards only appended to.
     */
    private List<String> mList = null;
    /**
     * Zero-based pager index, used to index the parent's cache and, plus one, as the number sent
     * with the request.
     */
    private int mPosition = 0;

    /**
     * Subscription of the image request, kept so onDestroyView can cancel it if it is still
     * running.
     */
    private Disposable mDisposable = null;
    private ImageListAdapter mAdapter = null;

    /**
     * Puts the item id, pager position and volumeBottom into the arguments so they survive
     * re-creation; initData reads back the id and position.
     */
    public static MagazineOrigionDetailsImageFragment newInstance(final String itemId, int position, int volumeBottom) {
        Bundle bundle = new Bundle();
        MagazineOrigionDetailsImageFragment fragment = new MagazineOrigionDetailsImageFragment();
        bundle.putString("itemId", itemId);
        bundle.putInt("position", position);
        bundle.putInt("volumeBottom", volumeBottom);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_magazine_column_image;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Releases the zoom view, cancels a pending image request so its onNext no longer runs, and
     * releases the adapter, all before handing over to the superclass.
     */
    @Override
    public void onDestroyView() {
        if (mRecyclerView != null) {
            mRecyclerView.destroy();
        }

        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        if (mAdapter != null) {
            mAdapter.destroy();
        }

        super.onDestroyView();
    }

    @Override
    protected void lazyLoadData() {
    }

    @Override
    protected void initData() {
        // A missing position defaults to 0, the first slot.
        mPosition = getArguments().getInt("position", 0);
        mItemId = getArguments().getString("itemId");

        if (getParentFragment() != null) {
            if (getParentFragment() instanceof MagazineOrigionDetailsFragment) {
                MagazineOrigionDetailsFragment Fragment = (MagazineOrigionDetailsFragment) getParentFragment();
                // Guards against a position past the end of the parent's list; with 3 slots,
                // position 3 leaves mList null and falls through to a fresh list.
                if (Fragment.mList.size() > mPosition) {
                    mList = (Fragment.mList.get(mPosition));
                }
            }
        }

        // A null slot or an empty one is replaced by a new empty list, which also marks it for
        // loading below.
        if (mList == null || mList.isEmpty()) {
            mList = new ArrayList<>();
        }

        // Without an item id nothing can be requested, so only a toast is shown and the grid stays
        // empty.
        if (!TextUtils.isEmpty(mItemId) && mList != null) {
            // A non-empty list came from the parent's cache, so no request is made.
            if (mList.isEmpty()) {
                // Sends the position plus one, so pager position 0 asks for 1 and position 2 asks
                // for 3.
                DataProvider.getMagazineFragmentImageList(mItemId, mPosition+ 1)
                        .doOnNext(new Consumer<BaseResponse<MagazineFragmentImageListResult>>() {
                            @Override
                            public void accept(BaseResponse<MagazineFragmentImageListResult> magazineFragmentImageListResultBaseResponse) throws Exception {
                                // Runs before the switch to the main thread and stores a non-empty
                                // thumbnail list in the parent's slot at mPosition, so a later
                                // instance for this position reuses it instead of requesting
                                // again.
                                if (magazineFragmentImageListResultBaseResponse != null &&
                                        magazineFragmentImageListResultBaseResponse.getResult() != null &&
                                        getParentFragment() != null &&
                                        magazineFragmentImageListResultBaseResponse.getResult().getItem_thumb_list() != null &&
                                        !magazineFragmentImageListResultBaseResponse.getResult().getItem_thumb_list().isEmpty() &&
                                        getParentFragment() instanceof MagazineOrigionDetailsFragment) {
                                    ((MagazineOrigionDetailsFragment)getParentFragment()).mList.set(mPosition, magazineFragmentImageListResultBaseResponse.getResult().getItem_thumb_list());
                                }
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AdoreObserver<BaseResponse<MagazineFragmentImageListResult>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                // Kept so onDestroyView can cancel the request.
                                mDisposable = d;
                            }

                            @Override
                            public void onNext(BaseResponse<MagazineFragmentImageListResult> magazineFragmentImageListResultBaseResponse) {
                                super.onNext(magazineFragmentImageListResultBaseResponse);

                                // A response is used only when its status code equals the app's
                                // success_code resource; any other response leaves the grid as it
                                // is.
                                if (magazineFragmentImageListResultBaseResponse != null &&
                                        magazineFragmentImageListResultBaseResponse.getResult() != null &&
                                        magazineFragmentImageListResultBaseResponse.getResult().getStatus_info() != null &&
                                        getResources().getInteger(R.integer.success_code) == magazineFragmentImageListResultBaseResponse.getResult().getStatus_info().getStatus_code()) {
                                    if (magazineFragmentImageListResultBaseResponse.getResult().getItem_thumb_list() != null &&
                                            !magazineFragmentImageListResultBaseResponse.getResult().getItem_thumb_list().isEmpty()) {
                                        try {
                                            // Appends to the list the adapter already holds, then
                                            // redraws the grid.
                                            mList.addAll((magazineFragmentImageListResultBaseResponse.getResult().getItem_thumb_list()));
                                            mAdapter.notifyDataSetChanged();
                                        } catch (IndexOutOfBoundsException e) {
                                            // An IndexOutOfBoundsException here is logged and
                                            // swallowed, keeping whatever items were already
                                            // added.
                                            LogUtils.e(e.getMessage());
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });
            }
        } else {
            ToastUtils.showShort(R.string.warn_get_magazine_info_faliure);
        }
    }

    @Override
    protected void initView() {
        // Turns pinch zoom on and lays out three images per row; the listener receives the scale
        // and tap callbacks.
        mRecyclerView.setEnableScale(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // mList is passed by reference, so later additions in onNext appear after
        // notifyDataSetChanged.
        mAdapter = new ImageListAdapter(mRecyclerView, mList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setScaleFactorListener(this);
    }

    @Override
    public void scaleNow(float scaleFactory) {
    }

    @Override
    public void viewClick() {
        // Only a MagazineOrigionDetailsFragment parent is told; with any other parent, or none,
        // the tap is ignored.
        if (getParentFragment() instanceof MagazineOrigionDetailsFragment) {
            ((MagazineOrigionDetailsFragment)getParentFragment()).showHideOperateView();
        }
    }
}
