/*
 * Gives an audio chapter list to its view and fetches more chapter pages when asked. attachView
 * shows the list passed to the constructor, or a failure message if the audio or list is missing.
 * loadPage asks for 50 chapters of one page by the audio's numeric id and passes results to the
 * view. Each requested page is kept in a comma-separated string that loadedPage checks; failed or
 * unanswered requests delete their entry so the page can be asked for again. The view is held
 * weakly and cleared by detachView, and callbacks check it before use.
 */
package com.cyrano.somnambulist.ui.fragment.read.dialog.list;

import com.blankj.utilcode.util.LogUtils;
import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.provider.DataProvider;
import com.cyrano.somnambulist.api.scheduler.AdoreObserver;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.ReadListResult;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

public class AudioChapterListPresenter implements AudioChapterListContract.Presenter{

    /**
     * 声明View
     */
    private WeakReference<AudioChapterListContract.View> mView = null;

    /**
     * 音频列表数据
     */
    private ReadListResult.DataBean.ListBean mAudio = null;
    private int mPosition = 0;
    /**
     * Requested page numbers, each with a leading comma: after pages 1 and 3 it holds ",1,3".
     */
    private StringBuilder mLoadedPage = null;
    /** 音频列表章节数据 */
    private List<ReadListResult.DataBean.ListBean.Chapter> mChapterList = null;


    public AudioChapterListPresenter(ReadListResult.DataBean.ListBean audio, int position, List<ReadListResult.DataBean.ListBean.Chapter> chapterList) {
        mAudio = audio;
        mPosition = position;
        mLoadedPage = new StringBuilder();
        mChapterList = chapterList;
    }


    @Override
    public void attachView(AudioChapterListContract.View view) {
        mView = new WeakReference<>(view);

        // A new WeakReference is never null, so this only stops on a null view.
        if (mView == null || mView.get() == null) {
            return;
        }

        if (mAudio == null || mChapterList == null || mChapterList.isEmpty()) {
            mView.get().showMessage(App.getmContext().getString(R.string.warn_get_audio_fail));
            return;
        }

        if (mChapterList != null && !mChapterList.isEmpty()) {
            mView.get().updateView(mChapterList);
        }
    }

    @Override
    public void detachView() {
        if (mView != null) {
            mView.clear();
            mView = null;
        }
    }

    @Override
    public void loadPage(final int page) {
        if (mAudio == null) {
            if (mView == null || mView.get() == null) {
                return;
            }

            mView.get().showMessage(App.getmContext().getString(R.string.warn_get_audio_fail));
            return;
        }

        // An id that does not parse stays 0 and is then handled like missing audio.
        int audioId = 0;
        try {
            audioId = Integer.parseInt(mAudio.getId());
        } catch(NumberFormatException e) {
            // no-op
        }

        if (audioId == 0) {
            if (mView == null || mView.get() == null) {
                return;
            }

            mView.get().showMessage(App.getmContext().getString(R.string.warn_get_audio_fail));
            return;
        }

        // Recorded before the reply arrives, so loadedPage reports a page as loaded while its
        // request is still in flight.
        mLoadedPage.append("," + page);

        DataProvider.getAudioDetails(audioId, page, 50).subscribe(new AdoreObserver<BaseResponse<ReadListResult>>() {

            @Override
            public void onNext(BaseResponse<ReadListResult> response) {
                super.onNext(response);

                // With no view to update, the entry is dropped so the page can be requested again
                // later.
                if (mView == null || mView.get() == null) {
                    deleteFromLoadedPage(page);
                    return;
                }

                if (response == null || response.getResult() == null || response.getResult().getStatus_info() == null) {
                    deleteFromLoadedPage(page);
                    return;
                }

                if (App.getmContext().getResources().getInteger(R.integer.success_code) == response.getResult().getStatus_info().getStatus_code()) {
                    // A successful reply changes the view only when the first data entry's first
                    // list has chapters; otherwise the page stays recorded and nothing is shown.
                    if (response.getResult().getData() != null && response.getResult().getData().size() != 0
                            && response.getResult().getData().get(0).getList() != null && response.getResult().getData().get(0).getList().size() != 0
                            && response.getResult().getData().get(0).getList().get(0).getChapter_list() != null && response.getResult().getData().get(0).getList().get(0).getChapter_list().size() != 0) {
                        mView.get().updateView(response.getResult().getPage_info().getCurrent_page_num(), response.getResult().getData().get(0).getList().get(0).getChapter_list());
                    }
                } else {
                    // A non-success status shows the server's message and forgets the page for a
                    // retry.
                    mView.get().showMessage(response.getResult().getStatus_info().getStatus_message());
                    deleteFromLoadedPage(page);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
                deleteFromLoadedPage(page);
            }

            @Override
            public void onComplete() {
                LogUtils.e("onComplete");
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    @Override
    public boolean loadedPage(int page) {
        // Matching ",page," keeps page 1 from matching an entry such as ",12"; the extra comma lets
        // the last entry match too.
        return -1 != (mLoadedPage + ",").indexOf("," + page + ",");
    }

    /**
     * Returns the live builder, so changes by a caller affect loadedPage.
     */
    @Override
    public StringBuilder getLoadedPage() {
        return mLoadedPage;
    }

    /**
     * Removes the first match only. With ",1,12", page 1 matches ",1," at 0 and delete(0, 2)
     * leaves ",12"; page 12 matches at 2 and delete(2, 5) leaves ",1".
     */
    private void deleteFromLoadedPage(int page) {
        String removePage = "," + page + ",";
        if (-1 != (mLoadedPage + ",").indexOf(removePage)) {
            // Remove only ",page", leaving the following separator in place
            int start = (mLoadedPage + ",").indexOf(removePage);
            mLoadedPage.delete(start, start + removePage.length() - 1);
        }
    }
}
