/*
 * Works out the next page from how many chapters the issue bean already holds and fetches that
 * page through DataProvider, observing on the main thread. It edits the bean in place before
 * passing it and the new chapters to playMusic. Responses that fail the checks in onNext return
 * without calling the view. mPosition is written only by getChapterListById and setPosition, and
 * read only by getPosition. saveHistoryRecord has nothing to do with the paging.
 */
package com.cyrano.somnambulist.mvp.presenter.read;

import android.text.TextUtils;

import com.cyrano.somnambulist.api.provider.DataProvider;
import com.cyrano.somnambulist.api.scheduler.AdoreObserver;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.MagazineHistoryItemsYearResult;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.mvp.contract.read.MagazineHistoryItemContract;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * A past issue's article audio, a page at a time, as MagazineListPresenter does for the magazine
 * list: the next page after the chapters the issue already holds is fetched, appended to the
 * issue, and handed to the view with its page number (1 replaces the player's list). The
 * selected row is kept here.
 */
public class MagazineHistoryItemPresenter extends BasePresenter<MagazineHistoryItemContract.View>
        implements MagazineHistoryItemContract.Presenter {

    /**
     * One constant sets the requested page size and is also the divisor that turns the held
     * chapter count into a page number.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Stays -1 until a valid call or setPosition stores a row.
     */
    private int mPosition = -1;

    @Override
    public void getChapterListById(final MagazineHistoryItemsYearResult.HistoryItemListBean.ItemdetailBean item,
                                   int position, final boolean isPlay) {
        // On invalid input the method returns before mPosition changes.
        if (item == null || TextUtils.isEmpty(item.getItem_id()) || position < 0) {
            return;
        }
        mPosition = position;
        int itemId;
        try {
            itemId = Integer.parseInt(item.getItem_id());
        } catch (NumberFormatException e) {
            return;
        }
        // Integer division: with no chapters or 19 held the page is 1, so a partial page is
        // fetched again; 20 held gives 2 and 45 gives 3.
        final int page = 1 + (item.getChapter_list() == null ? 0 : item.getChapter_list().size() / PAGE_SIZE);
        DataProvider.getMagazineArticleAudioList(itemId, page, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdoreObserver<BaseResponse<ReadListResult>>() {
                    @Override
                    public void onNext(BaseResponse<ReadListResult> response) {
                        ReadListResult result = response.getResult();
                        if (mRootView == null || result == null || result.getStatus_info() == null
                                || result.getStatus_info().getStatus_code() != 100 || result.getPage_info() == null
                                || result.getData() == null || result.getData().isEmpty()
                                || result.getData().get(0).getList() == null || result.getData().get(0).getList().isEmpty()) {
                            return;
                        }
                        // Only the first list entry of the first data entry is used, and its
                        // chapter list may be null.
                        List<ReadListResult.DataBean.ListBean.Chapter> chapters =
                                result.getData().get(0).getList().get(0).getChapter_list();
                        PageInfo pageInfo = result.getPage_info();
                        if (item.getChapter_list() == null) {
                            item.setChapter_list(chapters);
                        } else if (chapters != null) {
                            // Clears held chapters from the page's start index onward before
                            // appending, so a refetched page replaces its old part. With 19 held
                            // and page 1, all 19 go and then the new page is added. Math.min keeps
                            // the start index inside the list.
                            item.getChapter_list().subList(Math.min((page - 1) * PAGE_SIZE, item.getChapter_list().size()),
                                    item.getChapter_list().size()).clear();
                            item.getChapter_list().addAll(chapters);
                        }
                        // The count comes from the server's total, not from the size of the list.
                        item.setChapter_count(pageInfo.getTotal_item_num());
                        mRootView.playMusic(item, chapters, pageInfo.getCurrent_page_num(), isPlay);
                    }
                });
    }

    @Override
    public void saveHistoryRecord(String id) {
        if (!TextUtils.isEmpty(id)) {
            DataProvider.saveHistoryMagazine(id);
        }
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    @Override
    public void setPosition(int position) {
        mPosition = position;
    }
}
