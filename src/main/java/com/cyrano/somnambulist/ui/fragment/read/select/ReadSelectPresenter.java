/*
 * Loads the reading selection list and the audio chapters of a chosen item, and feeds results to a
 * view held by weak reference. attachView starts refresh, which tries the network first and falls
 * back to loadLocalData on each failure path. A good network result is kept in mList and
 * serialized by saveCache. getAudioChapterList reads the item at mSubposition, fetches more
 * chapter pages in blocks of PAGE_SIZE when not all chapters are held, and appends them to the
 * item's own list before asking the view to play. Only the chapter request is tracked in
 * mDisposable, so detachView cancels just that one.
 */
package com.cyrano.somnambulist.ui.fragment.read.select;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.cyrano.downloadlibrary.bean.ReadCache;
import com.cyrano.downloadlibrary.helper.CacheHelper;
import com.cyrano.downloadlibrary.helper.HistoryRecordHelper;
import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.provider.DataProvider;
import com.cyrano.somnambulist.api.scheduler.AdoreObserver;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.utils.BeanConvertUtils;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 读书页面选择
 */
public class ReadSelectPresenter implements ReadSelectContract.Presenter {
    /**
     * Chapter page size for both the request and the page arithmetic; changing it alters which
     * page is asked for and how much of the held list is trimmed.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Weak so a destroyed view can be collected; the network and cache callbacks check both the
     * reference and its referent before updating the view.
     */
    private WeakReference<ReadSelectContract.View> mView = null;
    /**
     * Last list shown, from network or cache; null until one of them succeeds.
     */
    private List<ReadListResult.DataBean> mList = null;
    private Disposable mDisposable = null;
    private int mPosition = 0;
    /**
     * Index into the selected DataBean's list; getAudioChapterList reads the item at this index,
     * so it must be set before that call.
     */
    private int mSubposition = 0;


    @Override
    public void attachView(ReadSelectContract.View view) {
        mView = new WeakReference<>(view);

        // Loading starts as soon as the view is attached, so the view must already be able to
        // receive updateView or updateCacheView.
        refresh();
    }

    @Override
    public void detachView() {
        if (mView != null) {
            mView.clear();
            mView = null;
        }

        // Cancels a pending chapter fetch so its result is not delivered after detaching; the list
        // and cache requests are not held here.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * 刷新
     */
    @Override
    public void refresh() {
        // Moves the network check onto an io thread; the list request then switches back to the
        // main thread before touching the view.
        Single.just(true).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (NetworkUtils.isConnected()) {
                            DataProvider.getReadSelectList().observeOn(AndroidSchedulers.mainThread()).subscribe(new AdoreObserver<BaseResponse<ReadListResult>>() {
                                @Override
                                public void onNext(BaseResponse<ReadListResult> response) {
                                    super.onNext(response);

                                    // If the view is gone when the response arrives, nothing is
                                    // shown or cached and no fallback runs.
                                    if (mView != null && mView.get() != null) {

                                        if (response != null && response.getResult() != null && response.getResult().getStatus_info() != null) {
                                            if (response.getResult().getStatus_info().getStatus_code() == App.getmContext().getResources().getInteger(R.integer.success_code)) {

                                                // Only a success code with at least one entry
                                                // replaces the list and is cached; an empty list
                                                // counts as a failure and the cached copy is shown
                                                // instead.
                                                if (response.getResult().getData() != null && response.getResult().getData().size() != 0) {
                                                    mView.get().updateView(response.getResult().getData());
                                                    mList = response.getResult().getData();
                                                    saveCache(response);
                                                } else {
                                                    loadLocalData();
                                                }

                                            } else {

                                                loadLocalData();

                                            }
                                        } else {

                                            loadLocalData();

                                        }

                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);

                                    loadLocalData();

                                }
                            });

                        } else {
                            loadLocalData();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public List<ReadListResult.DataBean> getList() {
        return mList;
    }

    /**
     * 获取播放音频
     *
     * @param bean
     */
    @Override
    public void getAudioChapterList(ReadListResult.DataBean bean, boolean isStartPlay) {
        // Returns silently when the item list is missing, empty or too short for mSubposition,
        // e.g. three items with mSubposition 3.
        if (bean == null || bean.getList() == null || bean.getList().size() == 0 || mSubposition >= bean.getList().size())
            return;
        if (bean.getList().get(mSubposition) == null) return;

        ReadListResult.DataBean.ListBean listBean = bean.getList().get(mSubposition);

        int id = 0;
        int defaultPage = 1;

        try {
            // Magazine rows are requested by their lastest_id, others by id; an unparsable value
            // is logged and leaves id at 0.
            if (ReadSelectFragment.ReadSelectAdapter.ITEM_TYPE_MAGAZINE == bean.getCategory()) {
                id = Integer.parseInt(listBean.getLastest_id());
            } else {
                id = Integer.parseInt(listBean.getId());
            }
        } catch (NumberFormatException e) {
            LogUtils.e(e.getMessage());
        }

        // A fetch is needed when no chapters are held or chapter_count exceeds the held count; an
        // id of 0 then ends the call. The page asked for follows the held size: with 45 chapters
        // held, 1 + 45 / 20 gives page 3; with none, page 1.
        if (listBean.getChapter_list() == null || listBean.getChapter_list().size() == 0 || listBean.getChapter_count() > listBean.getChapter_list().size()) {
            if (id == 0) return;
            (ReadSelectFragment.ReadSelectAdapter.ITEM_TYPE_MAGAZINE == bean.getCategory() ?
                    DataProvider.getMagazineArticleAudioList(id, listBean.getChapter_list() != null ? (defaultPage + listBean.getChapter_list().size() / PAGE_SIZE) : defaultPage, PAGE_SIZE) :
                    DataProvider.getAudioDetails(id, listBean.getChapter_list() != null ? (defaultPage + listBean.getChapter_list().size() / PAGE_SIZE) : defaultPage, PAGE_SIZE))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AdoreObserver<BaseResponse<ReadListResult>>() {


                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            // Replaces any earlier chapter request so only the newest result
                            // reaches the view.
                            if (mDisposable != null && !mDisposable.isDisposed())
                                mDisposable.dispose();
                            mDisposable = d;
                        }

                        @Override
                        public void onNext(BaseResponse<ReadListResult> result) {
                            super.onNext(result);
                            if (mView == null || mView.get() == null)
                                return;
                            if (result == null || result.getResult() == null || result.getResult().getStatus_info() == null)
                                return;
                            if (100 != result.getResult().getStatus_info().getStatus_code()) {
                                mView.get().showMessage("此项目无音频数据");
                                mView.get().getPlayError();
                                return;
                            }
                            if (result.getResult().getData() == null || result.getResult().getData().size() == 0)
                                return;

                            // Appends the fetched page to the chapters already held, so listBean
                            // grows across calls; a partial last page, which this page brings
                            // again, is dropped first. Only the first list entry of the first data
                            // item is read.
                            if (listBean.getChapter_list() == null) {
                                listBean.setChapter_list(result.getResult().getData().get(0).getList().get(0).getChapter_list());
                            } else {
                                // With 45 chapters held, indexes 40 to 44 are removed before page
                                // 3 is appended, so those five are not duplicated.
                                listBean.getChapter_list().subList(listBean.getChapter_list().size() / PAGE_SIZE * PAGE_SIZE,
                                        listBean.getChapter_list().size()).clear();
                                listBean.getChapter_list().addAll(result.getResult().getData().get(0).getList().get(0).getChapter_list());
                            }
                            // chapter_count is taken from the fetched item first, then overwritten
                            // by total_item_num when page info is present.
                            listBean.setChapter_count(result.getResult().getData().get(0).getList().get(0).getChapter_count());

                            int currentPage = 1;
                            if (result.getResult().getPage_info() != null) {
                                currentPage = result.getResult().getPage_info().getCurrent_page_num();
                                listBean.setChapter_count(result.getResult().getPage_info().getTotal_item_num());
                            }

                            // The view receives only the newly fetched page as its list, plus the
                            // current page number, while listBean carries every chapter gathered
                            // so far.
                            mView.get().playMusic(listBean, result.getResult().getData().get(0).getList().get(0).getChapter_list(), currentPage, isStartPlay);

                        }


                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
        } else {
            // With all chapters already held, the page count is rounded up: 45 chapters give 3
            // pages, 40 give 2.
            int pageCount;
            if (listBean.getChapter_count() % PAGE_SIZE == 0) {
                pageCount = listBean.getChapter_count() / PAGE_SIZE;
            } else {
                pageCount = (listBean.getChapter_count() / PAGE_SIZE) + 1;
            }

            mView.get().playMusic(listBean, listBean.getChapter_list(), pageCount, isStartPlay);
        }

    }

    @Override
    public void setPosition(int position, ReadListResult.DataBean.ListBean bean) {
        mPosition = position;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    @Override
    public void setSubposition(int position) {
        mSubposition = position;
    }

    @Override
    public int getSubposition() {
        return mSubposition;
    }

    @Override
    public void saveCache(BaseResponse<ReadListResult> bean) {

        //保存至本地
        ReadCache readCache = new ReadCache(1L, new Gson().toJson(bean));

        // The whole response is stored as JSON under the fixed id 1L, the same id loadLocalData
        // requests.
        CacheHelper.saveCache(readCache);

    }

    @Override
    public void saveHistoryRecord(ReadListResult.DataBean.ListBean listBean) {
        if (listBean == null) return;
        // An item without lastest_id is recorded locally as audio history; one with it is sent as
        // a magazine history entry through DataProvider.
        if (TextUtils.isEmpty(listBean.getLastest_id())) {
            HistoryRecordHelper.saveHistoryRecord(BeanConvertUtils.listBean2HistoryAudio(listBean));
        } else {
            DataProvider.saveHistoryMagazine(listBean.getLastest_id());
        }
    }

    /**
     * 读取本地数据
     */
    @Override
    public void loadLocalData() {
        DataProvider.getReadCache(1L).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<ReadListResult>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<ReadListResult> result) {

                if (mView == null || mView.get() == null || result == null || result.getResult() == null || result.getResult().getStatus_info() == null)
                    return;

                // A cached response passes the same success check as a network one; an empty list
                // or any other code shows the stored status message instead.
                if (App.getmContext().getResources().getInteger(R.integer.success_code) == result.getResult().getStatus_info().getStatus_code()) {
                    if (result.getResult().getData() != null && !result.getResult().getData().isEmpty()) {
                        mView.get().updateCacheView(result.getResult().getData());
                        mList = result.getResult().getData();
                    } else {
                        mView.get().showMessage(result.getResult().getStatus_info().getStatus_message());
                    }
                } else {
                    mView.get().showMessage(result.getResult().getStatus_info().getStatus_message());

                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
