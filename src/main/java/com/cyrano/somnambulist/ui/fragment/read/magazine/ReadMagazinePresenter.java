/*
 * Loads the magazine list for the view, with a local cache as fallback. refresh requests the list,
 * then shows and caches a successful non-empty result; on a failed status, empty data or an error
 * it calls loadLocalData, which reads the same cache entry. Both loads record the index of the
 * first entry whose category is 3 or 4 as the content start. getNextChapter fills an album's
 * chapter list page by page, 20 chapters per page, and hands chapters to the view's playMusic.
 * attachView must be called first, because it creates the weak view reference and starts the first
 * refresh.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.cyrano.downloadlibrary.bean.ReadCache;
import com.cyrano.downloadlibrary.helper.CacheHelper;
import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.provider.DataProvider;
import com.cyrano.somnambulist.api.scheduler.AdoreObserver;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.ReadListResult;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.List;

public class ReadMagazinePresenter implements ReadMagazineContract.Presenter {

    /**
     * The weak reference lets the presenter hold the view without keeping it alive. It is null
     * until attachView runs, and detachView relies on attachView having run.
     */
    private WeakReference<ReadMagazineContract.View> mView           = null;
    private static final int PAGE_SIZE = 20;
    private int mPosition = 0;
    private int mSubPosition = 0;
    /**
     * Stays -1 until a load finds an entry with category 3 or 4, and keeps its last value when a
     * later load finds none; for example, categories 1, 2, 4, 3 give 2.
     */
    private int mContentStartIndex = -1;  //第一个分类为3或4的数据下标

    @Override
    public void attachView(ReadMagazineContract.View view) {
        this.mView = new WeakReference<>(view);
        //加载网络资源
        refresh();
    }





    @Override
    public void detachView() {
        mView.clear();
    }

    @Override
    public void refresh() {
        DataProvider.getReadMagazineList()
                .map(new Function<BaseResponse<ReadListResult>, BaseResponse<ReadListResult>>() {
                    @Override
                    public BaseResponse<ReadListResult> apply(BaseResponse<ReadListResult> result) throws Exception {
                        if (result == null || result.getResult() == null || result.getResult().getData() == null || result.getResult().getData().size() == 0) {
                            return result;
                        }
                        // This runs before observeOn, so it runs on the source's thread; it scans
                        // in order, skips null entries and stops at the first list-type entry.
                        for (int i = 0; i < result.getResult().getData().size(); i++) {
                            if (result.getResult().getData().get(i) != null && (result.getResult().getData().get(i).getCategory() == ReadMagazineContract.ITEM_TYPE_LIST1 || result.getResult().getData().get(i).getCategory() == ReadMagazineContract.ITEM_TYPE_LIST2)) {
                                mContentStartIndex = i;
                                break;
                            }
                        }
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdoreObserver<BaseResponse<ReadListResult>>() {
                    @Override
                    public void onNext(BaseResponse<ReadListResult> data) {
                        super.onNext(data);
                        // If the view is detached or collected, handling ends here, so nothing is
                        // shown or cached.
                        if (mView == null || mView.get() == null) {
                            return;
                        }
                        if (data != null && data.getResult() != null && data.getResult().getStatus_info() != null) {
                            // Success is judged against the success_code integer resource; a
                            // non-success status, empty data or a missing result all fall back to
                            // the cache.
                            if (App.getmContext().getResources().getInteger(R.integer.success_code) == data.getResult().getStatus_info().getStatus_code()) {
                                if (data.getResult().getData() == null || data.getResult().getData().size() == 0) {
                                    loadLocalData();
                                } else {
                                    mView.get().updateView(data.getResult().getData());
                                    // Only successful, non-empty data is cached, and only after
                                    // the view has been updated.
                                    saveCache(data);
                                }
                            } else {
                                //状态码不是成功码时，加载缓存数据
                                loadLocalData();
                            }
                        } else {
                            //返回数据无效时，加载缓存数据
                            loadLocalData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        //无网络数据时，加载缓存数据
                        loadLocalData();
                    }
                });
    }

    @Override
    public void setPosition(int position, ReadListResult.DataBean.ListBean currentAlbum) {
        // Only the position is stored; currentAlbum is not used.
        this.mPosition = position;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    @Override
    public void setSubPosition(int subPosition) {
        this.mSubPosition = subPosition;
    }

    @Override
    public int getSubPosition() {
        return mSubPosition;
    }

    /**
     * Plays from the local list when it already holds chapter_count chapters and fetches the next
     * page otherwise; a null album does nothing. The local branch calls mView.get() without the
     * checks the network branch makes, so it needs an attached view.
     */
    @Override
    public void getNextChapter(ReadListResult.DataBean.ListBean singleBean, final boolean startPlay) {
        if (singleBean == null) {
            return;
        }
        // When every chapter is already loaded, playback starts locally. The page is
        // count/PAGE_SIZE rounded up, e.g. 25 chapters give page 2 and 20 give page 1.
        if (singleBean.getChapter_list() != null && singleBean.getChapter_list().size() != 0 && singleBean.getChapter_count() <= singleBean.getChapter_list().size()) {
            mView.get().playMusic(singleBean, singleBean.getChapter_list(), singleBean.getChapter_count() % PAGE_SIZE == 0 ? singleBean.getChapter_count() / PAGE_SIZE : singleBean.getChapter_count() / PAGE_SIZE + 1, startPlay);
        } else {
            try {
                // The page requested is the loaded count / 20 + 1, or page 1 when there is no
                // list; for example, 25 loaded chapters ask for page 2 and 40 ask for page 3. A
                // non-numeric lastest_id makes parseInt throw before any request is made, and the
                // catch below only logs it.
                DataProvider.getMagazineArticleAudioList(Integer.parseInt(singleBean.getLastest_id()), singleBean.getChapter_list() == null ? 1 : singleBean.getChapter_list().size() / PAGE_SIZE + 1, PAGE_SIZE)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AdoreObserver<BaseResponse<ReadListResult>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                            }

                            @Override
                            public void onNext(BaseResponse<ReadListResult> data) {
                                super.onNext(data);
                                // Unlike refresh, this compares the status with the literal 100
                                // instead of the resource, and it also requires the view to still
                                // be attached.
                                if (mView != null && mView.get() != null && data != null && data.getResult() != null && data.getResult().getStatus_info() != null && 100 == data.getResult().getStatus_info().getStatus_code()) {
                                    // An empty page, a null first entry or list, or a missing
                                    // page_info ends handling without calling playMusic or
                                    // changing the album.
                                    if (data.getResult().getData() == null || data.getResult().getData().size() == 0 || data.getResult().getData().get(0) == null || data.getResult().getData().get(0).getList() == null || data.getResult().getData().get(0).getList().size() == 0 || data.getResult().getPage_info() == null) {
                                        return;
                                    }
                                    if (singleBean.getChapter_list() == null) {
                                        // A first page becomes the album's list exactly as
                                        // returned.
                                        singleBean.setChapter_list(data.getResult().getData().get(0).getList().get(0).getChapter_list());
                                    } else {
                                        // The chapters of the first list entry are appended, after
                                        // those of a partial last page, which this page brings
                                        // again, are dropped. chapter_count becomes the server
                                        // total, so once the list reaches that total, the next call
                                        // takes the local branch.
                                        singleBean.getChapter_list().subList(singleBean.getChapter_list().size() / PAGE_SIZE * PAGE_SIZE,
                                                singleBean.getChapter_list().size()).clear();
                                        // For example, with 25 loaded and page 2 holding chapters
                                        // 21 to 40, the sublist from 20 to 25 is cleared, which
                                        // leaves 20, and the 20 new chapters bring the list to 40.
                                        singleBean.getChapter_list().addAll(data.getResult().getData().get(0).getList().get(0).getChapter_list());
                                    }
                                    singleBean.setChapter_count(data.getResult().getPage_info().getTotal_item_num());
                                    // Unlike the local branch, playMusic here gets only this
                                    // page's chapters, together with the server's page number.
                                    mView.get().playMusic(singleBean, data.getResult().getData().get(0).getList().get(0).getChapter_list(), data.getResult().getPage_info().getCurrent_page_num(), startPlay);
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
            } catch (NumberFormatException e) {
                LogUtils.e(e.getMessage());
            }
        }
    }

    @Override
    public int getFirstDataPosition(List<ReadListResult.DataBean> dataList) {
        ReadListResult.DataBean dataBean = null;
        for (int i = 0; i < dataList.size(); i++) {
            dataBean = dataList.get(i);
            if (ReadMagazineContract.ITEM_TYPE_LIST1 == dataBean.getCategory() || ReadMagazineContract.ITEM_TYPE_LIST2 == dataBean.getCategory()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void saveCache(BaseResponse<ReadListResult> data) {
        // The whole response is stored as Gson JSON under id 2L, the same id loadLocalData reads
        // back.
        CacheHelper.saveCache(new ReadCache(2L, new Gson().toJson(data)));
    }

    @Override
    public void loadLocalData() {
        // The result arrives as a Single, so onSuccess or onError runs once; the map again updates
        // mContentStartIndex before the switch to the main thread.
        DataProvider.getReadCache(2L)
                .map(new Function<BaseResponse<ReadListResult>, BaseResponse<ReadListResult>>() {
                    @Override
                    public BaseResponse<ReadListResult> apply(BaseResponse<ReadListResult> result) throws Exception {

                        if (result == null || result.getResult() == null || result.getResult().getData() == null || result.getResult().getData().size() == 0) {
                            return result;
                        }
                        for (int i = 0; i < result.getResult().getData().size(); i++) {
                            if (result.getResult().getData().get(i) != null && (result.getResult().getData().get(i).getCategory() == ReadMagazineContract.ITEM_TYPE_LIST1 || result.getResult().getData().get(i).getCategory() == ReadMagazineContract.ITEM_TYPE_LIST2)) {
                                mContentStartIndex = i;
                                break;
                            }
                        }
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()) //回调到主线程
                .subscribe(new SingleObserver<BaseResponse<ReadListResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<ReadListResult> data) {
                        if (mView != null && mView.get() != null && data != null && data.getResult() != null && data.getResult().getStatus_info() != null) {
                            // Cached data is used only when its stored status equals the success
                            // code and its list is non-empty; otherwise the view shows the stored
                            // status message.
                            if (App.getmContext().getResources().getInteger(R.integer.success_code) == data.getResult().getStatus_info().getStatus_code() && data.getResult().getData() != null && !data.getResult().getData().isEmpty()) {
                                mView.get().updateCacheView(data.getResult().getData());
                            } else {
                                mView.get().showMessage(data.getResult().getStatus_info().getStatus_message());
                            }
                        }
                    }

                    // A failed cache read leaves the view unchanged and shows no message.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public int getContentStartIndex() {
        return mContentStartIndex;
    }

    @Override
    public void saveHistoryRecord(String record) {
        // TextUtils.isEmpty covers both null and empty, so neither reaches DataProvider.
        if (TextUtils.isEmpty(record)) {
            return;
        }
        DataProvider.saveHistoryMagazine(record);
    }
}
