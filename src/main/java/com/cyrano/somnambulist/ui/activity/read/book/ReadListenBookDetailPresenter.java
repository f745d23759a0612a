/*
 * Presents one audio book's chapter list and play history to a detail view. attachView runs on a
 * single background thread: it uses the chapters handed in, or fetches the page that holds the
 * saved position (from the server when online, from local storage when not). loadChapter then
 * builds a full-length list with empty placeholders around the known chapters and pushes it to the
 * view, and saveHistoryRecord stores a history entry. Further pages of 50 chapters come through
 * loadPage, which records requested page numbers in a shared comma string that loadedPage checks
 * and that failures roll back. View results are delivered on the Android main thread and dropped
 * once the view is gone.
 */
package com.cyrano.somnambulist.ui.activity.read.book;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.cyrano.downloadlibrary.bean.Audio;
import com.cyrano.downloadlibrary.bean.AudioChapter;
import com.cyrano.downloadlibrary.bean.HistoryAudio;
import com.cyrano.downloadlibrary.helper.DownloadHelper;
import com.cyrano.downloadlibrary.helper.HistoryRecordHelper;
import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.provider.DataProvider;
import com.cyrano.somnambulist.api.scheduler.AdoreObserver;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.function.datepicker.utils.DateUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds one book per instance; the constructor's values feed every later call, and attachView must
 * run before any result can reach a view.
 */
public class ReadListenBookDetailPresenter implements ReadListenBookDetailContract.Presenter {
    /**
     * Held weakly so the presenter does not keep the view reachable; each callback checks both the
     * reference and get() before using it, and detachView clears it to null.
     */
    private WeakReference<ReadListenBookDetailContract.View> mView = null;
    private ReadListResult.DataBean.ListBean mAudio = null;//音频
    /**
     * Index of the last played chapter; with 50 chapters per page, position 123 maps to page
     * 123/50+1 = 3 and to 100 leading placeholders in loadChapter. It is also saved as the
     * history's last chapter.
     */
    private int mPosition = 0;//历史播放位置
    /**
     * May arrive from the constructor; when null or empty, attachView fetches the page around
     * mPosition and assigns the result on the main thread before loadChapter runs.
     */
    private List<ReadListResult.DataBean.ListBean.Chapter> mChapters = null;//章节列表
    /**
     * 已加载的页码，以逗号分隔，第一页从1开始
     */
    private StringBuilder mLoadedPage = null;
    /**
     * Created lazily by attachView and shut down by detachView, so attachView's setup runs off the
     * caller's thread.
     */
    private ExecutorService executorService;

    /**
     * Stores the book, saved position and any preloaded chapters as given; a null audio makes
     * attachView and loadPage only show a warning. The loaded-page string starts empty.
     */
    public ReadListenBookDetailPresenter(ReadListResult.DataBean.ListBean audio, int position, List<ReadListResult.DataBean.ListBean.Chapter> lists) {
        this.mAudio = audio;
        this.mPosition = position;
        this.mChapters = lists;
        this.mLoadedPage = new StringBuilder();
    }

    @Override
    public void attachView(ReadListenBookDetailContract.View view) {
        // The view is stored before the null-audio check so the warning can be shown through it.
        this.mView = new WeakReference<>(view);
        if (this.mAudio == null) {
            if (mView != null && mView.get() != null) {
                mView.get().showMessage(App.getmContext().getString(R.string.warn_get_audio_fail));
            }
            return;
        }
        // A later attachView after detachView gets a fresh executor, since detachView nulls the
        // old one.
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // Only fetch when no chapters were handed in; otherwise the given list goes
                // straight to loadChapter.
                if (mChapters == null || mChapters.isEmpty()) {
                    Observable<BaseResponse<ReadListResult>> ob = null;
                    if (NetworkUtils.isConnected()) {
                        try {
                            // Requests the 50-chapter page containing mPosition, e.g. position 49
                            // gives page 1 and 50 gives page 2. A non-numeric id throws here and
                            // leaves ob null, so no request is made and nothing is shown.
                            ob = DataProvider.getAudioDetails(Integer.parseInt(mAudio.getId()), mPosition / 50 + 1, 50);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Offline, the chapter list comes from local storage by the raw string id.
                        ob = DataProvider.getLocalChapterListById(mAudio.getId());
                    }
                    if (ob != null) {
                        ob.observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new AdoreObserver<BaseResponse<ReadListResult>>() {
                                    @Override
                                    public void onNext(BaseResponse<ReadListResult> value) {
                                        super.onNext(value);
                                        if (mView != null && mView.get() != null) {
                                            // A null response or missing status gives the fixed
                                            // retry message; a status code other than the app's
                                            // success code shows the server's message instead.
                                            if (value != null && value.getResult() != null && value.getResult().getStatus_info() != null) {
                                                if (App.getmContext().getResources().getInteger(R.integer.success_code)
                                                        == value.getResult().getStatus_info().getStatus_code()) {
                                                    // Only a response whose first data entry's first
                                                    // list has a non-empty chapter list is used;
                                                    // anything else is dropped without a message.
                                                    if (value.getResult().getData() != null && value.getResult().getData().size() != 0
                                                            && value.getResult().getData().get(0).getList() != null
                                                            && value.getResult().getData().get(0).getList().size() != 0
                                                            && value.getResult().getData().get(0).getList().get(0).getChapter_list() != null
                                                            && value.getResult().getData().get(0).getList().get(0).getChapter_list().size() != 0) {
                                                        // Assigned on the main thread; loadChapter then
                                                        // reads it on a computation thread to build the
                                                        // padded list.
                                                        mChapters = value.getResult().getData().get(0).getList().get(0).getChapter_list();
                                                        loadChapter();
                                                    }
                                                } else {
                                                    mView.get().showMessage(value.getResult().getStatus_info().getStatus_message());
                                                }
                                            } else {
                                                mView.get().showMessage("目录信息获取失败，请返回重试~");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Failures are only logged; the view gets no message and
                                        // the chapter list stays unset.
                                        LogUtils.e(e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {

                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }
                                });
                    }
                } else {
                    loadChapter();
                }
                // Runs after the fetch is started or the given chapters are handed on, whether or
                // not any request was made.
                saveHistoryRecord();
            }
        });
    }

    @Override
    public void detachView() {
        // The executor is shut down only when a view was attached; shutdownNow attempts to
        // interrupt the setup task if it is still running.
        if (mView != null) {
            this.mView.clear();
            this.mView = null;
            if (executorService != null) {
                executorService.shutdownNow();
                executorService = null;
            }
        }
    }

    @Override
    public void loadPage(final int page) {
        // Same guard as attachView: a missing book shows the audio warning and requests nothing.
        if (this.mAudio == null) {
            if (mView != null && mView.get() != null) {
                mView.get().showMessage(App.getmContext().getString(R.string.warn_get_audio_fail));
            }
            return;
        }
        // id stays 0 when parsing fails, so an unparseable id and an id of 0 are both rejected by
        // the check below.
        int id = 0;
        try {
            id = Integer.parseInt(mAudio.getId());
        } catch (NumberFormatException e) {
        }
        if (id == 0) {
            if (mView != null && mView.get() != null) {
                mView.get().showMessage(App.getmContext().getString(R.string.warn_get_audio_fail));
            }
            return;
        }
        // The page is marked before the request so loadedPage reports it while it is in flight;
        // the failure paths below remove the mark so the page can be requested again. After pages
        // 3 and 4 the string reads ",3,4".
        synchronized (mLoadedPage) {
            mLoadedPage.append("," + page);//标记为已加载过
        }
        DataProvider.getAudioDetails(id, page, 50)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdoreObserver<BaseResponse<com.cyrano.somnambulist.function.bean.ReadListResult>>() {
                    @Override
                    public void onNext(BaseResponse<ReadListResult> value) {
                        super.onNext(value);
                        if (mView != null && mView.get() != null) {
                            if (value != null && value.getResult() != null && value.getResult().getStatus_info() != null) {
                                if (App.getmContext().getResources().getInteger(R.integer.success_code)
                                        == value.getResult().getStatus_info().getStatus_code()) {
                                    if (value.getResult().getData() != null && value.getResult().getData().size() != 0
                                            && value.getResult().getData().get(0).getList() != null
                                            && value.getResult().getData().get(0).getList().size() != 0
                                            && value.getResult().getData().get(0).getList().get(0).getChapter_list() != null
                                            && value.getResult().getData().get(0).getList().get(0).getChapter_list().size() != 0) {
                                        // Passes the server's current page number together with
                                        // that page's chapters so the view can place them in the
                                        // padded list.
                                        mView.get().updateView(value.getResult().getPage_info().getCurrent_page_num(),
                                                value.getResult().getData().get(0).getList().get(0).getChapter_list());
                                    }
                                } else {
                                    // A non-success status shows the server's message and unmarks
                                    // the page.
                                    mView.get().showMessage(value.getResult().getStatus_info().getStatus_message());
                                    deleteFromLoadedPage(page);
                                }
                            } else {
                                // A null response or status unmarks the page without a message.
                                deleteFromLoadedPage(page);
                            }
                        } else {
                            // With the view gone the result is discarded and the page unmarked, so
                            // a later view can request it again.
                            deleteFromLoadedPage(page);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.getMessage());
                        // Network or parse errors are logged and unmark the page.
                        deleteFromLoadedPage(page);
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.e("onComplete");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    public boolean loadedPage(int page) {
        // The number must have a comma on both sides, so ",12," never counts as page 1. The copy
        // gets a trailing comma so that the last entry also matches.
        synchronized (mLoadedPage) {
            return -1 != (mLoadedPage + ",").indexOf("," + page + ",");
        }
    }

    @Override
    public StringBuilder getLoadedPage() {
        // Returns the live builder itself, not a copy; changes made through it affect loadedPage
        // and deleteFromLoadedPage, which lock on this same object.
        return mLoadedPage;
    }

    @Override
    public void saveHistoryRecord() {
        if (mAudio == null) {
            return;
        }
        // Builds the history entry on a computation thread so the caller is not blocked, copying
        // the book's author, cover, counts, length and title.
        Single.just(mAudio).subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation())
                .map(new Function<ReadListResult.DataBean.ListBean, HistoryAudio>() {
                    @Override
                    public HistoryAudio apply(ReadListResult.DataBean.ListBean bean) throws Exception {
                        if (bean == null) {
                            return new HistoryAudio();
                        }
                        HistoryAudio audio = new HistoryAudio();
                        audio.setAuthor(bean.getAuthor());
                        audio.setChapterNumber(bean.getChapter_count());
                        audio.setCover(bean.getImage());
                        // View time is a string from DateUtils in yyyy-MM-dd HH:mm:ss form.
                        audio.setViewTime(DateUtils.formatDate("yyyy-MM-dd HH:mm:ss"));
                        audio.setId(bean.getId());
                        // The last chapter is the position given to the constructor; this class
                        // never changes mPosition afterwards.
                        audio.setLastChapter(mPosition);
                        // The play count is stored as text through string concatenation.
                        audio.setPlayCount("" + bean.getPlay_count());
                        audio.setTimeLength(bean.getTime());
                        audio.setTitle(bean.getTitle());
                        return audio;
                    }
                }).subscribe(new SingleObserver<HistoryAudio>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(HistoryAudio historyAudio) {
                if (historyAudio == null) {
                    return;
                }
                // Saved on the computation thread where the mapping ran; errors from either step
                // are ignored.
                HistoryRecordHelper.saveHistoryRecord(historyAudio);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 当出错了的时候，删除这个page的标记，以便用户点击时可以重新加载
     */
    private void deleteFromLoadedPage(int page) {
        try {
            synchronized (mLoadedPage) {
            // Commas on both sides of the page number keep page 1 from matching inside ",12,", and
            // the trailing comma on the copy lets the last entry match.
            String aim = "," + page + ",";
            String str = mLoadedPage + ",";
            int index = str.indexOf(aim);
            // Example: with ",1,3,5" and page 3, the copy ",1,3,5," has ",3," at index 2, and
            // delete(2, 4) removes ",3", leaving ",1,5". Only the first match is removed.
            if (-1 != index) {
                //只删除",page"，保留后一页的分隔逗号
                mLoadedPage.delete(index, index + aim.length() - 1);
            }
            }
        } catch (Throwable e) {
            // Errors are logged here so an unmarking failure does not propagate into the observer
            // that called this.
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 按历史播放位置先在列表前填充空章节，再接上已加载的章节，最后补齐到总章节数
     */
    private void loadChapter() {
        // Online, the list is padded to full length so chapters sit at their real indices;
        // offline, only downloaded chapters are shown.
        if (NetworkUtils.isConnected()) {
            Single.just(mPosition).subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation())
                    .map(new Function<Integer, List<ReadListResult.DataBean.ListBean.Chapter>>() {
                        @Override
                        public List<ReadListResult.DataBean.ListBean.Chapter> apply(Integer value) {
                            List<ReadListResult.DataBean.ListBean.Chapter> chapters = new ArrayList<>();
                            // Leading placeholders cover every whole page before the saved
                            // position: position 123 gives 123/50*50 = 100 empty chapters, so the
                            // fetched page 3 starts at index 100.
                            for (int x = 0; x < value / 50 * 50; x++) {
                                chapters.add(new ReadListResult.DataBean.ListBean.Chapter());
                            }
                            if (mChapters == null || mChapters.isEmpty()) {
                                //第一次加载未完成，啥都不做
                            } else {
                                //修正loadedPage，第一个page从1开始
                                synchronized (mLoadedPage) {
                                    // Marks the page that mChapters represents, the same page
                                    // attachView requested, so loadedPage reports it as present;
                                    // position 123 appends ",3".
                                    mLoadedPage.append("," + (value / 50 + 1));
                                }
                                chapters.addAll(mChapters);
                            }
                            // Trailing placeholders bring the list up to the book's chapter count;
                            // e.g. 100 leading plus 50 loaded with a count of 300 adds 150 more. A
                            // smaller count trims nothing.
                            if (mAudio.getChapter_count() > chapters.size()) {
                                for (int x = chapters.size(); x < mAudio.getChapter_count(); x++) {
                                    chapters.add(new ReadListResult.DataBean.ListBean.Chapter());
                                }
                            }
                            return chapters;
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<ReadListResult.DataBean.ListBean.Chapter>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(List<ReadListResult.DataBean.ListBean.Chapter> datas) {
                            // An empty result, such as a chapter count of 0 with no chapters and a
                            // position below 50, is not sent to the view.
                            if (mView != null && mView.get() != null && datas != null && !datas.isEmpty()) {
                                mView.get().updateView(datas);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        } else {
            // The try only catches failures while building the stream; errors emitted later go to
            // the observer's empty onError.
            try {
                Audio audio = new Audio();
                audio.setId(mAudio.getId());
                //加载已下载列表
                DownloadHelper.loadDownloadedChapterList(audio)
                        .map(new Function<List<AudioChapter>, List<ReadListResult.DataBean.ListBean.Chapter>>() {
                            @Override
                            public List<ReadListResult.DataBean.ListBean.Chapter> apply(List<AudioChapter> list) throws Exception {
                                // A null or empty download list maps to an empty list, which the
                                // view never receives.
                                List<ReadListResult.DataBean.ListBean.Chapter> arrayList = new ArrayList<>();
                                if (list == null || list.isEmpty()) {
                                    return arrayList;
                                }
                                ReadListResult.DataBean.ListBean.Chapter chapter = null;
                                for (AudioChapter item : list) {
                                    chapter = new ReadListResult.DataBean.ListBean.Chapter();
                                    chapter.setChapter_id(item.getId());
                                    chapter.setType((short) 3);//固定为音频
                                    chapter.setPlaying(false);
                                    chapter.setBookId(item.getParentId());
                                    // Converted entries are set as not playing with download state
                                    // 2, and their size and view count are set to "0".
                                    chapter.setDownloaded((short) 2);
                                    chapter.setHttp_file_name(item.getAudio());
                                    chapter.setChapter_name(item.getTitle());
                                    chapter.setFile_length(item.getTimeLength());
                                    chapter.setPlayCount(item.getPlayCount());
                                    chapter.setFile_size("0");
                                    chapter.setView_cout("0");
                                    arrayList.add(chapter);
                                }
                                return arrayList;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<ReadListResult.DataBean.ListBean.Chapter>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(List<ReadListResult.DataBean.ListBean.Chapter> datas) {
                                // Each non-empty emission goes to the view's single-argument
                                // updateView, the same call the online path uses.
                                if (mView != null && mView.get() != null && datas != null && !datas.isEmpty()) {
                                    mView.get().updateView(datas);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } catch (Throwable e) {
                LogUtils.e(e.getMessage());
            }
        }
    }
}
