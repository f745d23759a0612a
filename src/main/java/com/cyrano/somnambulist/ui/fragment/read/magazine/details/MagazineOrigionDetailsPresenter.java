/*
 * Presenter for the magazine details screen, which reaches its view through a weak reference.
 * attachView builds one null slot per pager page off the main thread and hands the list to the
 * view on the main thread. getDownloadState reads a short download state on an io thread and
 * pushes it to the view. getChapterList(String) fetches the article catalog and caches it for the
 * no-argument getter. detachView clears the view reference, after which late results are dropped,
 * and cancels the chapter request, the only subscription this class keeps.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.details;

import com.cyrano.downloadlibrary.helper.DownloadHelper;
import com.cyrano.somnambulist.api.provider.DataProvider;
import com.cyrano.somnambulist.api.scheduler.AdoreObserver;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.MagazineArticleListResult;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MagazineOrigionDetailsPresenter implements MagazineOrigionDetailsContract.Presenter {
    /**
     * Held weakly so a late callback does not keep a destroyed view alive; each callback checks
     * both the reference and what it points to.
     */
    private WeakReference<MagazineOrigionDetailsContract.View> mView = null;
    /**
     * Number of pager pages, fixed at construction.
     */
    private int mViewPagerPage = 0;
    /**
     * Last non-empty article catalog received; it stays null until the first one arrives.
     */
    private ArrayList<MagazineArticleListResult.ArticleCatalogBean> mListChapter = null;
    /**
     * Holds only the chapter-list request.
     */
    private Disposable mDisposable = null;


    public MagazineOrigionDetailsPresenter(final int viewPagerpage) {
        mViewPagerPage = viewPagerpage;
    }

    @Override
    public void attachView(final MagazineOrigionDetailsContract.View view) {
        mView = new WeakReference<>(view);

        // 初始化视图
        // 创建长度为viewPagerPage的数组
        Single.just(mViewPagerPage)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .map(new Function<Integer, List<ArrayList<String>>>() {
                    @Override
                    public List<ArrayList<String>> apply(Integer integer) throws Exception {
                        List<ArrayList<String>> list = new ArrayList<>();
                        // With 3 pages this gives [null, null, null]; every slot starts out null.
                        for (int i = 0; i < integer.intValue(); i++) {
                            list.add(null);
                        }
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ArrayList<String>>>() {
                    @Override
                    public void accept(List<ArrayList<String>> arrayLists) throws Exception {
                        if (mView != null && mView.get() != null) {
                            // With zero pages the list is empty and the view is not updated.
                            if (arrayLists != null && !arrayLists.isEmpty()) {
                                mView.get().updateView(arrayLists);
                            }
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        if (mView != null) {
            mView.clear();
            mView = null;
        }

        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public int getViewPagerTotal() {
        return mViewPagerPage;
    }

    /**
     * 获取下载状态
     */
    @Override
    public void getDownloadState(final String itemId) {
        Single.just(itemId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<String, Short>() {
                    @Override
                    public Short apply(String s) throws Exception {
                        // The lookup runs on an io thread; the result is delivered on the main
                        // thread.
                        return DownloadHelper.getMagazineDownloadState(s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Short>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Short aShort) {
                        // Dropped if the view was detached or garbage-collected in the meantime.
                        if (mView != null && mView.get() != null) {
                            mView.get().updateView(aShort.shortValue());
                        }
                    }

                    // Failures are ignored, so the view keeps whatever download state it showed
                    // before.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 获取杂志对应的文章列表
     */
    @Override
    public void getChapterList(String magazineId) {
        DataProvider.getMagazineArticleList(magazineId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdoreObserver<BaseResponse<MagazineArticleListResult>>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // A new call cancels the previous request, so only the latest magazine's
                        // catalog can land in mListChapter.
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                        mDisposable = d;
                    }
                    @Override
                    public void onNext(BaseResponse<MagazineArticleListResult> articleResultBaseResponse) {
                        super.onNext(articleResultBaseResponse);
                        if (articleResultBaseResponse != null &&
                                articleResultBaseResponse.getResult() != null &&
                                articleResultBaseResponse.getResult().getArticle_catalog() != null &&
                                !articleResultBaseResponse.getResult().getArticle_catalog().isEmpty()) {
                            // A null or empty catalog leaves the previous value in place.
                            mListChapter = articleResultBaseResponse.getResult().getArticle_catalog();
                        }
                    }
                });
    }

    @Override
    public ArrayList<MagazineArticleListResult.ArticleCatalogBean> getChapterList() {
        // Returns null until a catalog has arrived, so callers must check for null.
        return mListChapter;
    }
}
