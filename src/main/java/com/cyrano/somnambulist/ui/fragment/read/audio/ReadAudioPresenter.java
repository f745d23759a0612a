/*
 * Drives the audio reading list screen: refresh fetches the list from the network and falls back
 * to the locally cached copy when the response is missing, unsuccessful, empty or fails, while a
 * good response is shown and written back to that cache. Both loads scan the entries for the first
 * one whose category is ITEM_TYPE_LIST and keep that index for getContentStartIndex.
 * getNextChapter pages further chapters of one audio into its ListBean and asks the view to play
 * them. The view is held weakly and each callback returns early once it is gone or detached, so
 * late results are dropped.
 */
package com.cyrano.somnambulist.ui.fragment.read.audio;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.cyrano.downloadlibrary.bean.ReadCache;
import com.cyrano.downloadlibrary.helper.CacheHelper;
import com.cyrano.downloadlibrary.helper.HistoryRecordHelper;
import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.provider.DataProvider;
import com.cyrano.somnambulist.api.scheduler.AdoreObserver;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.utils.BeanConvertUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.List;

public class ReadAudioPresenter implements ReadAudioContract.Presenter {
    /**
     * Null until attachView and again after detachView; callbacks check both the reference and its
     * target before touching the view.
     */
    private WeakReference<ReadAudioContract.View> mView = null;
    /**
     * Chapters requested per page in getNextChapter, and also the divisor that turns the number of
     * chapters already held into the next page number.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Selection indexes kept only for the view to read back; nothing in this class acts on them.
     */
    private int mPosition = 0;
    private int mSubPosition = 0;
    /**
     * Index of the first ITEM_TYPE_LIST entry of the last loaded list, -1 until a load finds one;
     * a load with no such entry leaves the previous value in place.
     */
    private int mContentStartIndex = -1;

    @Override
    public void attachView(ReadAudioContract.View view) {
        mView = new WeakReference<>(view);
        // Loading starts as soon as a view attaches, so callers need not call refresh themselves.
        refresh();
    }

    @Override
    public void detachView() {
        // Dropping the reference makes pending callbacks return early instead of updating a
        // detached view.
        mView = null;
    }

    @Override
    public void refresh() {
        DataProvider.getReadAudioList()
                .map(new Function<BaseResponse<ReadListResult>, BaseResponse<ReadListResult>>() {
                    @Override
                    public BaseResponse<ReadListResult> apply(BaseResponse<ReadListResult> readListResultBaseResponse) {
                        // An empty or missing response is passed on unchanged for onNext to
                        // reject.
                        if (readListResultBaseResponse == null
                                || readListResultBaseResponse.getResult() == null
                                || readListResultBaseResponse.getResult().getData() == null
                                || readListResultBaseResponse.getResult().getData().size() == 0) {
                            return readListResultBaseResponse;
                        }

                        // Runs before the switch to the main thread, so the index is already
                        // recorded when onNext hands the data to the view; for example categories
                        // 1, 2, 3, 3 give index 2.
                        for (int i = 0; i < readListResultBaseResponse.getResult().getData().size(); i++) {
                            if (readListResultBaseResponse.getResult().getData().get(i) != null
                                    && ReadAudioContract.ITEM_TYPE_LIST == readListResultBaseResponse.getResult().getData().get(i).getCategory()) {
                                mContentStartIndex = i;
                                break;
                            }
                        }
                        return readListResultBaseResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdoreObserver<BaseResponse<ReadListResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ReadListResult> readListResultBaseResponse) {
                        super.onNext(readListResultBaseResponse);
                        // A detached view ends handling here, without the cache fallback.
                        if (mView == null || mView.get() == null) {
                            return;
                        }
                        if (readListResultBaseResponse == null
                                || readListResultBaseResponse.getResult() == null
                                || readListResultBaseResponse.getResult().getStatus_info() == null) {
                            // A response without status information is treated like a failure and
                            // the cached copy is loaded instead.
                            loadLocalData();
                            return;
                        }
                        // Success is judged against the success_code integer resource; any other
                        // status also falls back to the cache.
                        if (App.getmContext().getResources().getInteger(R.integer.success_code)
                                == readListResultBaseResponse.getResult().getStatus_info().getStatus_code()) {
                            if (readListResultBaseResponse.getResult().getData() == null
                                    || readListResultBaseResponse.getResult().getData().size() == 0) {
                                loadLocalData();
                            } else {
                                // Only a successful non-empty list is shown and then cached, so
                                // refresh caches only lists it has displayed.
                                mView.get().updateView(readListResultBaseResponse.getResult().getData());
                                saveCache(readListResultBaseResponse);
                            }
                        } else {
                            loadLocalData();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network errors fall back to the cached list too.
                        loadLocalData();
                    }
                });
    }

    @Override
    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    @Override
    public void setSubPosition(int position) {
        mSubPosition = position;
    }

    @Override
    public int getSubPosition() {
        return mSubPosition;
    }

    @Override
    public void getNextChapter(final ReadListResult.DataBean.ListBean listBean, final boolean isFirstPlay) {
        try {
            // Requests the page after the chapters already held: with no chapter list it asks for
            // page 1, with 40 chapters 40 / 20 + 1 = 3. The id must parse as an integer, otherwise
            // the NumberFormatException is logged below and no request is made.
            DataProvider.getAudioDetails(Integer.parseInt(listBean.getId()), listBean.getChapter_list() == null ? 1 : listBean.getChapter_list().size() / PAGE_SIZE + 1, PAGE_SIZE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AdoreObserver<BaseResponse<ReadListResult>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onNext(BaseResponse<ReadListResult> readListResultBaseResponse) {
                            super.onNext(readListResultBaseResponse);
                            if (mView == null || mView.get() == null) {
                                return;
                            }
                            if (readListResultBaseResponse == null
                                    || readListResultBaseResponse.getResult() == null
                                    || readListResultBaseResponse.getResult().getStatus_info() == null) {
                                return;
                            }
                            // Unlike refresh, the success check here uses the literal 100, and any
                            // other status is ignored without telling the view.
                            if (100 == readListResultBaseResponse.getResult().getStatus_info().getStatus_code()) {
                                if (readListResultBaseResponse.getResult().getData() == null
                                        || readListResultBaseResponse.getResult().getData().size() == 0
                                        || readListResultBaseResponse.getResult().getData().get(0) == null
                                        || readListResultBaseResponse.getResult().getData().get(0).getList() == null
                                        || readListResultBaseResponse.getResult().getData().get(0).getList().size() == 0) {
                                    return;
                                }

                                // Only the chapters of the first list item of the first data entry
                                // are used.
                                List<ReadListResult.DataBean.ListBean.Chapter> list = readListResultBaseResponse.getResult().getData().get(0).getList().get(0).getChapter_list();
                                PageInfo pageInfo = readListResultBaseResponse.getResult().getPage_info();

                                // The chapter list grows across calls on the same ListBean, which
                                // is what moves the page number computed above forward.
                                if (listBean.getChapter_list() == null) {
                                    listBean.setChapter_list(list);
                                } else {
                                    listBean.getChapter_list().addAll(list);
                                }
                                // chapter_count becomes the server's total item count, not the
                                // number of chapters held so far.
                                listBean.setChapter_count(pageInfo.getTotal_item_num());
                                // The view receives just the newly fetched page with its page
                                // number, while listBean already holds all pages loaded so far.
                                mView.get().playMusic(listBean, list, pageInfo.getCurrent_page_num(), isFirstPlay);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Request failures only reach the base observer; the view gets no
                            // message.
                            super.onError(e);
                        }
                    });
        } catch (NumberFormatException e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Same scan as the one in refresh, but over the given list and returning the index instead of
     * storing it: categories 2, 3 give 1, and a list with no ITEM_TYPE_LIST entry gives -1.
     */
    public int getFirstDataPosition(List<ReadListResult.DataBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (ReadAudioContract.ITEM_TYPE_LIST == list.get(i).getCategory()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void saveCache(BaseResponse<ReadListResult> readListResultBaseResponse) {
        // The whole response is stored as Gson JSON under key 3, the same key loadLocalData reads,
        // so the two must change together.
        CacheHelper.saveCache(new ReadCache(3L, new Gson().toJson(readListResultBaseResponse)));
    }

    @Override
    public void loadLocalData() {
        // Reads back the response that saveCache stored under key 3 and runs the same start-index
        // scan before the view sees it.
        DataProvider.getReadCache(3L)
                .map(new Function<BaseResponse<ReadListResult>, BaseResponse<ReadListResult>>() {
                    @Override
                    public BaseResponse<ReadListResult> apply(BaseResponse<ReadListResult> readListResultBaseResponse) {
                        if (readListResultBaseResponse == null
                                || readListResultBaseResponse.getResult() == null
                                || readListResultBaseResponse.getResult().getData() == null
                                || readListResultBaseResponse.getResult().getData().size() == 0) {
                            return readListResultBaseResponse;
                        }

                        for (int i = 0; i < readListResultBaseResponse.getResult().getData().size(); i++) {
                            if (readListResultBaseResponse.getResult().getData().get(i) != null
                                    && ReadAudioContract.ITEM_TYPE_LIST == readListResultBaseResponse.getResult().getData().get(i).getCategory()) {
                                mContentStartIndex = i;
                                break;
                            }
                        }
                        return readListResultBaseResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<ReadListResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<ReadListResult> response) {
                        if (mView == null || mView.get() == null) {
                            return;
                        }
                        if (response == null
                                || response.getResult() == null
                                || response.getResult().getStatus_info() == null) {
                            // A cached entry without status information is dropped without a
                            // message.
                            return;
                        }
                        // Shows the cached list only if its stored status was success and it has
                        // data; otherwise the view shows the stored status message.
                        if (App.getmContext().getResources().getInteger(R.integer.success_code)
                                == response.getResult().getStatus_info().getStatus_code()
                                && response.getResult().getData() != null
                                && !response.getResult().getData().isEmpty()) {
                            mView.get().updateCacheView(response.getResult().getData());
                        } else {
                            mView.get().showMessage(response.getResult().getStatus_info().getStatus_message());
                        }
                    }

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
    public void saveHistoryRecord(ReadListResult.DataBean.ListBean listBean) {
        // Converts the item with BeanConvertUtils before handing it to HistoryRecordHelper.
        HistoryRecordHelper.saveHistoryRecord(BeanConvertUtils.listBean2HistoryAudio(listBean));
    }
}
