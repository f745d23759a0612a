/*
 * Loads pages of magazine list items for a view and fetches chapter lists for a chosen item.
 * attachView stores the view weakly and calls refresh, which resets mPage to 1, while loadNextPage
 * advances it. Both go through loadPage, which cancels any pending list request via mDisposable
 * before subscribing to the endpoint chosen by mSource. Replies arrive on the main thread and are
 * dropped once detachView has cleared the view. getChapterListById appends a further page of
 * chapters to the item, hands it to the view's playMusic, and restarts a pending list request.
 */
package com.cyrano.somnambulist.ui.activity.read.magazine.list;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.provider.DataProvider;
import com.cyrano.somnambulist.api.scheduler.AdoreObserver;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.MagazineAudioClassResult;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.ReadListResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

public class MagazineListPresenter implements MagazineListContract.Presenter {

    /**
     * Weak, so the presenter does not keep the view alive; null before attachView and after
     * detachView.
     */
    private WeakReference<MagazineListContract.View> mView = null;
    private String mCategoryId = null;
    private int mSource = MagazineListContract.SOURCE_RECOMMEND;
    /**
     * 1-based number of the list page last requested.
     */
    private int mPage = 1;
    /**
     * Used by both list and chapter requests, and also the divisor that turns a loaded chapter
     * count into the next chapter page.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Holds only the latest list request; chapter requests are not tracked here.
     */
    private Disposable mDisposable = null;
    /**
     * Parsed from the item's getLastest_id; 0 means no chapter request is made.
     */
    private int mAudioId = 0;
    /**
     * Position last given to getChapterListById or setPosition; the presenter only stores it.
     */
    private int mPosition = 0;


    public MagazineListPresenter(String categoryId, int source) {
        this.mCategoryId = categoryId;
        this.mSource = source;
    }

    @Override
    public void attachView(MagazineListContract.View view) {
        mView = new WeakReference<>(view);
        refresh();
    }

    @Override
    public void detachView() {
        if (null != mView) {
            mView.clear();
        }
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mView = null;
    }

    @Override
    public void getChapterListById(ReadListResult.DataBean.ListBean mData, int position, boolean isFirstPlay) {
        // A null item, an item without an id, or a negative position is ignored and leaves
        // mPosition unchanged.
        if (null == mData || TextUtils.isEmpty(mData.getId()) || position < 0) {
            return;
        }
        mPosition = position;
        try {
            // parseInt throws NumberFormatException on null or non-numeric text; mAudioId is then
            // reset to 0.
            mAudioId = Integer.parseInt(mData.getLastest_id());
        } catch (NumberFormatException e) {
            LogUtils.e(e.getMessage());
            mAudioId = 0;
        }
        // An id that parses to 0 also ends the call here, after mPosition has already been
        // updated.
        if (0 == mAudioId) {
            return;
        }

        // Next page to fetch, derived from the chapters already loaded
        int mCurrentPage = 1;

        if (null != mData.getChapter_list()) {
            // Integer division picks the page after the last full page: 45 loaded chapters give 1
            // + 45 / 20 = 3, 40 give 1 + 2 = 3, and 19 give page 1 again.
            mCurrentPage = mCurrentPage + mData.getChapter_list().size() / PAGE_SIZE;
        }
        DataProvider.getMagazineArticleAudioList(mAudioId, mCurrentPage, PAGE_SIZE).observeOn(AndroidSchedulers.mainThread()).subscribe(new AdoreObserver<BaseResponse<ReadListResult>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Starting a chapter request cancels and restarts any list request still pending;
                // the chapter subscription itself is not stored.
                if (null != mDisposable && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                    loadPage();
                }

            }

            @Override
            public void onNext(BaseResponse<ReadListResult> result) {
                super.onNext(result);

                // The reply counts only when the view is still attached, the status code is 100,
                // and page info plus at least one data entry with a non-empty list are present;
                // anything else is dropped silently.
                if (null != mView && null != mView.get() && null != result && null != result.getResult() && null != result.getResult().getStatus_info() && 100 == result.getResult().getStatus_info().getStatus_code() && null != result.getResult().getData() && 0 != result.getResult().getData().size() && null != result.getResult().getData().get(0) && null != result.getResult().getData().get(0).getList() && 0 != result.getResult().getData().get(0).getList().size() && result.getResult().getPage_info() != null) {
                    // Only the first list item of the first data entry is read, and its chapters
                    // form this page's chunk.
                    ReadListResult.DataBean.ListBean listBean = result.getResult().getData().get(0).getList().get(0);
                    List<ReadListResult.DataBean.ListBean.Chapter> audioList = listBean.getChapter_list();
                    PageInfo pageInfo = result.getResult().getPage_info();
                    if (null == mData.getChapter_list()) {
                        mData.setChapter_list(audioList);
                    } else {
                        // Chapters accumulate on the caller's item across calls, and that growing
                        // list is what the page computation above counts.
                        mData.getChapter_list().addAll(audioList);
                    }
                    // The chapter count becomes the server's total item count, not the size of the
                    // accumulated list.
                    mData.setChapter_count(pageInfo.getTotal_item_num());
                    // The view gets only the newly fetched chunk, with the server's current page
                    // number in the position argument.
                    mView.get().playMusic(mData, audioList, pageInfo.getCurrent_page_num(), isFirstPlay);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                // A failed chapter request changes nothing here beyond what the base observer
                // does.
                super.onError(e);
            }
        });

    }


    @Override
    public int getPosition() {
        return mPosition;
    }

    @Override
    public void setPosition(int position) {
        this.mPosition = position;
    }

    @Override
    public void refresh() {
        // Restarting at page 1; loadPage cancels any list request still pending.
        mPage = 1;
        loadPage();
    }

    @Override
    public void loadNextPage() {
        // The page advances before the request and is rolled back if the request fails; an
        // empty reply keeps it.
        mPage++;
        loadPage();
    }

    @Override
    public void saveHistoryRecord(String articleId) {

        if (TextUtils.isEmpty(articleId)) {
            return;
        }

        // The save is delegated without observing any result.
        DataProvider.saveHistoryMagazine(articleId);
    }

    private void loadPage() {
        // At most one list request is kept in flight, so a reply for a superseded page cannot
        // reach the view.
        if (null != mDisposable && !mDisposable.isDisposed()) {

            mDisposable.dispose();
            mDisposable = null;
        }
        // The class bean carries only the category id and is sent only on the class path.
        MagazineAudioClassResult.ClassBean classBean = new MagazineAudioClassResult.ClassBean();

        Observable<BaseResponse<ReadListResult.DataBean>> obs;

        classBean.setClass_id(mCategoryId);

        if (MagazineListContract.SOURCE_RECOMMEND == mSource) {

            obs = DataProvider.getReadSelectMorePushList(mCategoryId, mPage, PAGE_SIZE);
        } else {
            obs = DataProvider.getMagazineList(classBean, mPage, PAGE_SIZE);

        }

        obs.observeOn(AndroidSchedulers.mainThread()).subscribe(new AdoreObserver<BaseResponse<ReadListResult.DataBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Stored so that the next loadPage, a chapter request or detachView can cancel it.
                mDisposable = disposable;
            }

            @Override
            public void onNext(BaseResponse<ReadListResult.DataBean> result) {
                super.onNext(result);
                // Success is judged against the app's success_code integer resource, and the view,
                // result, status and page info must all be present.
                if (null != mView && null != mView.get() && null != result && null != result.getResult() && null != result.getResult().getStatus_info() && null != result.getResult().getPage_info() && App.getmContext().getResources().getInteger(R.integer.success_code) == result.getResult().getStatus_info().getStatus_code()) {
                    boolean isFirstPage = false;
                    if (1 == result.getResult().getPage_info().getCurrent_page_num()) {
                        isFirstPage = true;
                    }
                    // This is the last page when the server's total is at or below the current
                    // page, for example total 3 and current 3; loadEnd runs before this page's
                    // items are delivered.
                    if (result.getResult().getPage_info().getTotal_page_num() <= result.getResult().getPage_info().getCurrent_page_num()) {
                        mView.get().loadEnd();
                    }
                    mView.get().updateView(isFirstPage, result.getResult().getList());
                } else if (null != mView && null != mView.get() && null != result && null != result.getResult() && null != result.getResult().getStatus_info() && null != result.getResult().getPage_info()) {

                    mView.get().showMessage(result.getResult().getStatus_info().getStatus_message());

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // With mPage at 3 a failure leaves 2, but at page 1 it stays 1, so a failed
                // refresh never moves to page 0.
                if (mPage > 1) {
                    mPage--;
                }
            }
        });
    }
}
