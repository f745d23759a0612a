/*
 * Wraps one magazine's DataBean and answers the article screen's questions about it: chapter list,
 * item id, volume, page total and download state. The page total is the sum of article counts
 * across the catalog; it is computed once from the constructor on a computation thread. The
 * download state starts at 1 and changes through setMagazineDownloadState or getDownloadState.
 * getDownloadState queries DownloadHelper on an io thread and, on the main thread, stores the
 * result and pushes it to the view. The view is held weakly between attachView and detachView, so
 * results that arrive after detach are only stored.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.article;

import com.cyrano.downloadlibrary.helper.DownloadHelper;
import com.cyrano.somnambulist.function.bean.MagazineArticleListResult;
import com.cyrano.somnambulist.function.bean.MagazineDetailsResult;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MagazineArticlePresenter implements MagazineArticleContract.Presenter {

    /**
     * This is null before attachView and after detachView, and its referent may already be
     * cleared; callbacks check both before calling the view.
     */
    private WeakReference<MagazineArticleContract.View> mView = null;
    private MagazineDetailsResult.DataBean mMagazine = null;
    /**
     * This stays 0 until the background count finishes, and also when there is nothing to count.
     */
    private int mViewPagerTotal = 0;
    /**
     * Starts at 1 and is replaced by each successful getDownloadState or by
     * setMagazineDownloadState.
     */
    private short mMagazineDownloadState = 1;

    public MagazineArticlePresenter(MagazineDetailsResult.DataBean magazine) {
        mMagazine = magazine;
        // The count runs on a background thread, so getViewPagerTotal called right after
        // construction may still return 0.
        countViewPagerTotal();
    }

    @Override
    public int getViewPagerTotal() {
        return mViewPagerTotal;
    }

    @Override
    public void getDownloadState() {
        // A missing magazine or item id skips the lookup, so the stored state and the view are
        // left as they were.
        if (getItemId() == null) {
            return;
        }
        // The lookup in map runs on an io thread because of observeOn(Schedulers.io()); the result
        // is then switched to the main thread before the view is touched.
        Single.just(getItemId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<String, Short>() {
                    @Override
                    public Short apply(String s) {

                        return DownloadHelper.getMagazineDownloadState(s);

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Short>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Short state) {
                        // The state is stored before the view is notified, so it is kept even when
                        // no view is attached.
                        mMagazineDownloadState = state;
                        if (mView != null) {
                            if (mView.get() != null) {
                                mView.get().updateView(state);
                            }
                        }
                    }

                    // Errors are dropped: the earlier state stays and the view gets no update.
                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    @Override
    public ArrayList<MagazineArticleListResult.ArticleCatalogBean> getChapterList() {
        // This returns null rather than an empty list when there is no magazine, or when its
        // catalog is null or empty, so callers must check for null.
        if (mMagazine == null) {
            return null;
        }
        if (mMagazine.getArticleCatalogBeans() == null) {
            return null;
        }
        if (mMagazine.getArticleCatalogBeans().size() == 0) {
            return null;
        }
        // The result is a new list that holds the same catalog beans; changing the list does not
        // change the magazine's own list, but changing a bean does.
        ArrayList<MagazineArticleListResult.ArticleCatalogBean> chapterList = new ArrayList<>();
        chapterList.addAll(mMagazine.getArticleCatalogBeans());
        return chapterList;

    }

    @Override
    public String getItemId() {
        if (mMagazine == null) {
            return null;
        }
        return mMagazine.getItem_id();
    }

    @Override
    public MagazineDetailsResult.DataBean getMagazine() {
        return mMagazine;
    }

    @Override
    public String getVolume() {
        if (mMagazine == null) {
            return null;
        }
        return mMagazine.getVolume();
    }

    @Override
    public short getMagazineDownloadState() {
        return mMagazineDownloadState;
    }

    @Override
    public void setMagazineDownloadState(short magazineDownloadState) {
        mMagazineDownloadState = magazineDownloadState;
    }

    @Override
    public void attachView(MagazineArticleContract.View view) {
        // The new view replaces any view attached before.
        mView = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (mView != null) {
            // After detach, a download result still in flight is stored but not passed to any
            // view.
            mView.clear();
            mView = null;
        }
    }


    /**
     * 计算 viewPager 总数
     */
    private void countViewPagerTotal() {
        // These checks decide whether to count at all; onSuccess checks again because it reads the
        // mMagazine field, not the dataBean it receives.
        if (mMagazine != null) {
            if (mMagazine.getArticleCatalogBeans() != null) {
                if (!mMagazine.getArticleCatalogBeans().isEmpty()) {
                    Single.just(mMagazine)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(Schedulers.computation())
                            .subscribe(new SingleObserver<MagazineDetailsResult.DataBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(MagazineDetailsResult.DataBean dataBean) {
                                    if (mMagazine != null) {
                                        int total = 0;
                                        if (mMagazine.getArticleCatalogBeans() != null) {
                                            if (!mMagazine.getArticleCatalogBeans().isEmpty()) {
                                                // Example: three catalog entries whose article_info
                                                // holds 3 articles, is null, and holds 4 articles
                                                // give a total of 3 + 0 + 4 = 7. Null entries add
                                                // nothing.
                                                for (MagazineArticleListResult.ArticleCatalogBean articleCatalogBean : mMagazine.getArticleCatalogBeans()) {
                                                    if (articleCatalogBean != null) {
                                                        if (articleCatalogBean.getArticle_info() != null) {
                                                            if (!articleCatalogBean.getArticle_info().isEmpty()) {
                                                                total += articleCatalogBean.getArticle_info().size();
                                                            }
                                                        }
                                                    }
                                                }
                                                // The return skips the reset to 0 below, so a
                                                // counted total is kept.
                                                mViewPagerTotal = total;
                                                return;
                                            }
                                        }
                                    }
                                    // This line is reached only if mMagazine or its catalog is
                                    // null or empty by the time the callback runs.
                                    mViewPagerTotal = 0;
                                }

                                // A failed count is ignored, which leaves the total at 0.
                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                    return;
                }
            }
        }
        // With no magazine, a null catalog or an empty catalog, the total is set to 0 at once,
        // with no background work.
        mViewPagerTotal = 0;
    }
}
