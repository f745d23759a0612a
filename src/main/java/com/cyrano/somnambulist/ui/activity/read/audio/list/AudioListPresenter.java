/*
 * Loads the audio list one page at a time and fetches chapter pages for a chosen item before
 * asking the view to play it. attachView stores the view and starts the first load, refresh and
 * loadMore move the page counter, and loadPage sends the request to the endpoint chosen by the
 * source. Results come back on the main thread and reach the view only while it is still attached.
 * The chapter requests add to the item's own chapter list, so repeated calls for the same item
 * move on page by page.
 */
package com.cyrano.somnambulist.ui.activity.read.audio.list;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.cyrano.downloadlibrary.helper.HistoryRecordHelper;
import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.provider.DataProvider;
import com.cyrano.somnambulist.api.scheduler.AdoreObserver;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.utils.BeanConvertUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

public class AudioListPresenter implements AudioListContract.Presenter {
    /**
     * The same size is used for list pages and chapter pages, and it also decides which chapter
     * page comes next.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * The view is held weakly so that a pending request does not keep the screen alive; each
     * callback checks both the reference and its referent before using the view.
     */
    private WeakReference<AudioListContract.View> mView = null;
    private String mCategoryId = null;
    private int mSource = AudioListContract.SOURCE_RECOMMEND;
    /**
     * One-based list page; refresh sets it to 1 and loadMore raises it before the request goes
     * out.
     */
    private int mPage = 1;
    private int mAudioId = 0;
    private int mPosition = 0;

    public AudioListPresenter(String categoryId, int source) {
        this.mCategoryId = categoryId;
        this.mSource = source;
    }

    @Override
    public void attachView(AudioListContract.View view) {
        mView = new WeakReference<>(view);
        // Attaching immediately starts loading the first page.
        refresh();
    }

    @Override
    public void detachView() {
        // Responses that arrive after this point are dropped, because the callbacks no longer find
        // a view.
        mView = null;
    }

    /**
     * The parameter shadows the field of the same name, so the field must be written through this.
     */
    @Override
    public void getChapterListById(final ReadListResult.DataBean.ListBean bean,int mPosition,final boolean isFirstPlay) {
        // A null bean, an empty id or a negative position ends the call before anything is stored.
        if (bean == null || TextUtils.isEmpty(bean.getId()) || mPosition < 0)
            return;

        this.mPosition = mPosition;

        try {
            // The id must be numeric; a parse failure leaves mAudioId at 0, and the check below
            // then stops the request.
            mAudioId = Integer.parseInt(bean.getId());
        } catch (NumberFormatException e) {
            LogUtils.e(e.getMessage());
            mAudioId = 0;
        }

        if (0 == mAudioId)
            return;
        // The next chapter page is worked out from the chapters already held: 45 chapters give 1 +
        // 45/20 = 3, 40 give 3, and none give 1.
        int nextPage =  bean.getChapter_list() != null ? (1 + bean.getChapter_list().size() / PAGE_SIZE) : 1;
        DataProvider.getAudioDetails(mAudioId, nextPage, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdoreObserver<BaseResponse<ReadListResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ReadListResult> response) {
                        super.onNext(response);

                        if (null != mView && null != mView.get()) {
                           // Playback goes ahead only with status code 100, a non-empty data list
                           // and page info; any other response is silently ignored.
                           if (null != response && null != response.getResult() && null != response.getResult().getStatus_info()
                                   && 100 == response.getResult().getStatus_info().getStatus_code() && null != response.getResult().getData()&& 0 != response.getResult().getData().size()
                                   && null != response.getResult().getPage_info() ){

                               PageInfo pageInfo = response.getResult().getPage_info();
                               List<ReadListResult.DataBean.ListBean.Chapter> chapterList;
                               if (null != response.getResult().getData().get(0) && null != response.getResult().getData().get(0).getList()&& 0 != response.getResult().getData().get(0).getList().size()){
                                  // Only the first list entry of the first data item supplies
                                  // chapters.
                                  chapterList =  response.getResult().getData().get(0).getList().get(0).getChapter_list();
                                   // The first fetch sets the bean's chapter list and later
                                   // fetches append to it, so the bean builds up every page it has
                                   // received.
                                   if (bean.getChapter_list() == null){
                                       bean.setChapter_list(chapterList);
                                   }else if (null != chapterList) {
                                       bean.getChapter_list().addAll(chapterList);
                                   }
                               }else {
                                   // With no list entry in the data, nothing is played and the
                                   // chapter count is left unchanged.
                                   return;
                               }
                               // The chapter count comes from the server's total item count, not
                               // from how many chapters have been loaded.
                               bean.setChapter_count(pageInfo.getTotal_item_num());

                               // The page number passed on is the one the server reports, not the
                               // nextPage that was requested.
                               mView.get().playMusic(bean, chapterList, pageInfo.getCurrent_page_num(),isFirstPlay);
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

    @Override
    public int getPosition() {
        return mPosition;
    }

    @Override
    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    @Override
    public void setPage(int page) {
        this.mPage = page;
    }

    @Override
    public void refresh() {
        // Refreshing always starts again from the first page.
        mPage = 1;
        loadPage();
    }

    @Override
    public void loadMore() {
        // The counter moves before the request is sent; if the request fails, loadPage's error
        // handler moves it back.
        mPage++;
        loadPage();
    }

    @Override
    public void saveHistoryRecord(ReadListResult.DataBean.ListBean bean) {
        HistoryRecordHelper.saveHistoryRecord(BeanConvertUtils.listBean2HistoryAudio(bean));
    }

    private void loadPage() {
        // Records which page this request is for, so the error handler can tell whether mPage has
        // changed since.
        final int page = mPage;
        // The recommend source uses one endpoint, and every other source value uses the category
        // list endpoint.
        Observable<BaseResponse<ReadListResult.DataBean>> observable =
                AudioListContract.SOURCE_RECOMMEND == mSource
                        ? DataProvider.getReadSelectMorePushList(mCategoryId, mPage, PAGE_SIZE)
                        : DataProvider.getAudioList(mCategoryId, mPage, PAGE_SIZE);

        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdoreObserver<BaseResponse<ReadListResult.DataBean>>() {

                    @Override
                    public void onNext(BaseResponse<ReadListResult.DataBean> response) {
                        super.onNext(response);
                        if (null != mView && null != mView.get()
                                && null != response && null != response.getResult() && null != response.getResult().getStatus_info() && null != response.getResult().getPage_info()) {
                            // Success is judged against the integer resource success_code.
                            if (App.getmContext().getResources().getInteger(R.integer.success_code) == response.getResult().getStatus_info().getStatus_code()) {
                                // Whether the list is new depends on the server's page number, not
                                // on mPage.
                                final boolean isNewList = 1 == response.getResult().getPage_info().getCurrent_page_num();
                                // For example, page 3 of 3 signals the end before that last page
                                // is handed to updateView.
                                if (response.getResult().getPage_info().getCurrent_page_num() >= response.getResult().getPage_info().getTotal_page_num()) {
                                    mView.get().loadEnd();
                                }
                                mView.get().updateView(isNewList, response.getResult().getList());
                            } else {
                                // A non-success status shows the server's own message and does not
                                // update the list.
                                mView.get().showMessage(response.getResult().getStatus_info().getStatus_message());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // For example, if loadMore moves the page from 2 to 3 and the request
                        // fails, mPage goes back to 2, so the next loadMore asks for 3 again. A
                        // failed first page is not rolled back, and neither is a page that a later
                        // refresh or loadMore has already changed.
                        if (page > 1 && mPage == page) {
                            mPage = page - 1;
                        }
                    }

                });
    }
}
