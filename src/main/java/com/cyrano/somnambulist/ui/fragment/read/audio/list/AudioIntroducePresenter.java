/*
 * Presenter for an audio book's introduction screen, holding the book it was built with and
 * changing that bean in place as server data arrives. attachView calls getAudioInfo, which shows
 * the handed-in book, asks the server for fresh details and loads the first page of chapters. The
 * two requests run side by side. The first valid page sets mPageInfo, which fixes the chapter
 * count and the region list; later pages only change the listed chapters. saveHistoryRecord stores
 * the bean as it stands, and getCurrentPlayPosition searches a play list off the main thread.
 */
package com.cyrano.somnambulist.ui.fragment.read.audio.list;

import android.text.TextUtils;

import com.cyrano.downloadlibrary.bean.HistoryAudio;
import com.cyrano.downloadlibrary.helper.HistoryRecordHelper;
import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.provider.DataProvider;
import com.cyrano.somnambulist.api.scheduler.AdoreObserver;
import com.cyrano.somnambulist.function.bean.AudioInfoResult;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.function.datepicker.utils.DateUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * An audio book's introduction: the book, and its chapters in regions of PAGE_SIZE ("1-50",
 * "51-100", ...). Attaching the view shows the book, asks the server for it and loads the first
 * region; the region list follows from the first page's paging.
 */
public class AudioIntroducePresenter implements AudioIntroduceContract.Presenter {

    /**
     * Chapters per page and per region; both the start number in loadPage and the labels in
     * regions() use it, so a region label always matches the page that index loads.
     */
    private static final int PAGE_SIZE = 50;

    /**
     * Held weakly so pending requests don't keep a view alive; view() yields null before attach,
     * after detach, or once the view is collected.
     */
    private WeakReference<AudioIntroduceContract.View> mView;
    /**
     * The reference is final, but getAudioInfo and loadPage overwrite fields on this bean, so
     * getAudio and saveHistoryRecord see server values once they have come.
     */
    private final ReadListResult.DataBean.ListBean mAudio;
    /**
     * Null until the first page with valid paging arrives; loadPage relies on that null to tell
     * the first page from later ones.
     */
    private PageInfo mPageInfo;

    public AudioIntroducePresenter(ReadListResult.DataBean.ListBean audio) {
        mAudio = audio;
    }

    @Override
    public void attachView(AudioIntroduceContract.View view) {
        mView = new WeakReference<>(view);
        getAudioInfo();
    }

    @Override
    public void detachView() {
        if (mView != null) {
            mView.clear();
        }
    }

    /**
     * Callbacks re-read the view through here each time, since it may be gone by the time a
     * response lands.
     */
    private AudioIntroduceContract.View view() {
        return mView == null ? null : mView.get();
    }

    /** Shows the book as it was handed in, then as the server tells it now (audio.item.info.get). */
    @Override
    public void getAudioInfo() {
        // The handed-in data goes up first, so the screen has content while the request is in
        // flight.
        if (view() != null) {
            view().updateView(mAudio);
        }
        ApiManager.getReadService().audioInfo(ParamFactory.getAudioInfoParam(mAudio.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdoreObserver<BaseResponse<AudioInfoResult>>() {
                    @Override
                    public void onNext(BaseResponse<AudioInfoResult> response) {
                        AudioInfoResult result = response.getResult();
                        // Anything but a full result whose status code equals the app's
                        // success_code resource is dropped, and the bean keeps its earlier values.
                        if (view() == null || result == null || result.getAudio_item_info() == null || result.getStatus_info() == null
                                || App.getmContext().getResources().getInteger(R.integer.success_code) != result.getStatus_info().getStatus_code()) {
                            return;
                        }
                        AudioInfoResult.AudioItemInfoBean info = result.getAudio_item_info();
                        mAudio.setTitle(info.getItem_name());
                        mAudio.setAuthor(info.getBroadcaster());
                        mAudio.setImage(info.getCover_image());
                        mAudio.setTime(info.getFile_length());
                        try {
                            // The click count comes as a string, e.g. "1200" becomes 1200; a null
                            // or non-numeric value makes parseInt throw, leaving the old play
                            // count.
                            mAudio.setPlay_count(Integer.parseInt(info.getClick_count()));
                        } catch (NumberFormatException e) {
                            // the count handed in stays
                        }
                        view().updateView(mAudio);
                    }
                });
        // Started at once rather than after the info reply, so the info and page-1 responses may
        // arrive in either order.
        loadPage(1);
    }

    @Override
    public void loadPage(final int index) {
        // 0 marks an unusable id: a null or non-numeric id keeps it at 0, and an id of "0" is
        // refused the same way.
        int audioId = 0;
        try {
            audioId = Integer.parseInt(mAudio.getId());
        } catch (NumberFormatException | NullPointerException e) {
            // reported below
        }
        if (audioId == 0) {
            if (view() != null) view().showMessage(App.getmContext().getString(R.string.warn_get_audio_fail));
            return;
        }
        DataProvider.getAudioDetails(audioId, index, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdoreObserver<BaseResponse<ReadListResult>>() {
                    @Override
                    public void onNext(BaseResponse<ReadListResult> response) {
                        AudioIntroduceContract.View view = view();
                        ReadListResult result = response.getResult();
                        if (view == null) return;
                        // A page counts only with paging info and a non-empty chapter-owning list
                        // in the first data entry; anything less shows the failure message.
                        if (result == null || result.getPage_info() == null || result.getData() == null || result.getData().isEmpty()
                                || result.getData().get(0).getList() == null || result.getData().get(0).getList().isEmpty()) {
                            view.showMessage(App.getmContext().getString(R.string.warn_get_audio_fail));
                            return;
                        }
                        // Must be read before mPageInfo is overwritten on the next line.
                        boolean first = mPageInfo == null;
                        mPageInfo = result.getPage_info();
                        if (first) {
                            mAudio.setChapter_count(mPageInfo.getTotal_item_num());
                            view.updateView(mAudio);
                            view.updateRegionList(regions(mPageInfo));
                        }
                        // Offset of this page's first chapter, e.g. index 3 gives (3 - 1) * 50 =
                        // 100, so the view can number its rows from 101.
                        view.updateStartNumber((index - 1) * PAGE_SIZE);
                        view.updateView(result.getData().get(0).getList().get(0).getChapter_list());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // AdoreObserver's own error handling runs before the message is shown.
                        super.onError(e);
                        if (view() != null) view().showMessage(App.getmContext().getString(R.string.warn_get_audio_fail));
                    }
                });
    }

    /** "1-50", "51-100", ... up to the last chapter. */
    private static List<String> regions(PageInfo pageInfo) {
        List<String> regions = new ArrayList<>();
        int total = pageInfo.getTotal_item_num();
        // Example: a total of 120 gives starts 1, 51, 101 and labels "1-50", "51-100", "101-120";
        // a total of 0 gives an empty list.
        for (int start = 1; start <= total; start += PAGE_SIZE) {
            regions.add(start + "-" + Math.min(start + PAGE_SIZE - 1, total));
        }
        return regions;
    }

    @Override
    public ReadListResult.DataBean.ListBean getAudio() {
        return mAudio;
    }

    @Override
    public PageInfo getPageInfo() {
        return mPageInfo;
    }

    @Override
    public void saveHistoryRecord() {
        HistoryAudio audio = new HistoryAudio();
        audio.setId(mAudio.getId());
        audio.setTitle(mAudio.getTitle());
        audio.setAuthor(mAudio.getAuthor());
        audio.setCover(mAudio.getImage());
        audio.setChapterNumber(mAudio.getChapter_count());
        // Concatenation turns the int play count into the string the history record takes.
        audio.setPlayCount("" + mAudio.getPlay_count());
        audio.setTimeLength(mAudio.getTime());
        audio.setViewTime(DateUtils.formatDate("yyyy-MM-dd HH:mm:ss"));
        HistoryRecordHelper.saveHistoryRecord(audio);
    }

    /** The index in playList of the chapter at url, or -1. */
    @Override
    public Flowable<Integer> getCurrentPlayPosition(final String url, final List<ReadListResult.DataBean.ListBean.Chapter> playList) {
        // Returns the index of the first chapter whose file name equals url; a null playList gives
        // -1, and TextUtils.equals counts two nulls as equal.
        return Flowable.fromCallable(() -> {
            for (int i = 0; playList != null && i < playList.size(); i++) {
                if (TextUtils.equals(url, playList.get(i).getHttp_file_name())) {
                    return i;
                }
            }
            return -1;
        }).subscribeOn(Schedulers.computation());
    }
}
