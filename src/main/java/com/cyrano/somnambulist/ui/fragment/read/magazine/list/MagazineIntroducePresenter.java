/*
 * Loads a magazine issue's details and its page thumbnails when a view attaches, then answers the
 * screen's actions from the cached details. attachView starts two independent requests. The
 * details response fills mMagazineDetails, mMagazineId and mPdfUrl, and when its catalog is
 * non-empty it updates the view and saves a history record. The thumbnail response is stored and
 * reduced to a list of URLs. download, addBookshelf and saveHistoryRecord do nothing until the
 * details have arrived, and results reach the view only through a weak reference that detachView
 * clears.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.list;

import android.text.TextUtils;

import com.cyrano.downloadlibrary.bean.BookshelfMagazine;
import com.cyrano.downloadlibrary.bean.HistoryMagazine;
import com.cyrano.downloadlibrary.helper.BookshelfHelper;
import com.cyrano.downloadlibrary.helper.HistoryRecordHelper;
import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.provider.DataProvider;
import com.cyrano.somnambulist.api.scheduler.AdoreObserver;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.MagazineArticleListResult;
import com.cyrano.somnambulist.function.bean.MagazineDetailsResult;
import com.cyrano.somnambulist.function.bean.MagazineOrigionImageListResult;
import com.cyrano.somnambulist.function.bean.SecondLevelPosition;
import com.cyrano.somnambulist.function.datepicker.utils.DateUtils;
import com.cyrano.somnambulist.service.MagazineDownloadService;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscription;

public class MagazineIntroducePresenter implements MagazineIntroduceContract.Presenter {

    /**
     * Held weakly so the presenter does not keep the screen alive. Every callback checks both the
     * reference and the object it points to before calling the view.
     */
    private WeakReference<MagazineIntroduceContract.View> mView = null;
    private String mItemId = null;//杂志ID
    /**
     * The thumbnail page requested in attachView; nothing here changes it from 1.
     */
    private int mPage = 1;
    /**
     * Null until a details response carries data. download, addBookshelf, saveHistoryRecord and
     * getCurrentPlayPosition all check it before doing anything.
     */
    private MagazineDetailsResult.DataBean mMagazineDetails = null;
    /**
     * Set from the thumbnail response even when its status is not 100. It is passed to the
     * download service as it stands, so it may still be null there.
     */
    private MagazineOrigionImageListResult mMagazineOrigionDetails = null;
    private String mMagazineId = null;//杂志innerId
    private String mPdfUrl = null;//pdf导航路径
    /**
     * 构造函数
     *
     * @param itemId
     */
    public MagazineIntroducePresenter(String itemId) {
        this.mItemId = itemId;
    }

    @Override
    public void attachView(MagazineIntroduceContract.View view) {
        mView = new WeakReference<>(view);
        // Nothing here orders the details request against the thumbnail request, so either may
        // finish first.
        DataProvider.getMagazineDetails(mItemId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdoreObserver<BaseResponse<MagazineDetailsResult>>() {

                    @Override
                    public void onNext(BaseResponse<MagazineDetailsResult> result) {
                        super.onNext(result);
                        // The cached fields are updated whenever data is present, whatever the
                        // status code. The getters can therefore return values even when the view
                        // was shown an error message.
                        if (result != null && result.getResult() != null && result.getResult().getData() != null) {
                            mMagazineDetails = result.getResult().getData();
                            mMagazineId=mMagazineDetails.getMagazine_id();
                            mPdfUrl=mMagazineDetails.getPdf_path();
                        }
                        if (mView != null && mView.get() != null) {
                            // A missing result or status counts as failure. Only status code 100
                            // can lead to updateView; any other code shows the server's own status
                            // message.
                            if (result.getResult() == null || result.getResult().getStatus_info() == null) {
                                mView.get().showMessage(App.getmContext().getString(R.string.warn_get_content_fail));
                            } else {
                                int code = result.getResult().getStatus_info().getStatus_code();
                                if (100 == code) {
                                    // 目录为空时不更新界面
                                    if (result.getResult().getData() != null &&
                                            result.getResult().getData().getArticleCatalogBeans() != null &&
                                            result.getResult().getData().getArticleCatalogBeans().size() != 0) {
                                        mView.get().updateView(result.getResult().getData());
                                        // History is saved only after a successful, non-empty
                                        // load. By this point mMagazineDetails is already set, so
                                        // saveHistoryRecord's null check passes.
                                        saveHistoryRecord();
                                    }
                                } else {
                                    mView.get().showMessage(result.getResult().getStatus_info().getStatus_message());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing error shows the same failure text as a response
                        // with no status.
                        super.onError(e);
                        if (mView != null && mView.get() != null) {
                            mView.get().showMessage(App.getmContext().getString(R.string.warn_get_content_fail));
                        }
                    }
                });
        // Asks for page mPage with 20 items. The map turns the response into thumbnail URLs before
        // the switch to the main thread.
        DataProvider.getMagazineOrigionDetails(mItemId, mPage, 20, "s")
                .map(new Function<BaseResponse<MagazineOrigionImageListResult>, List<String>>() {
                    @Override
                    public List<String> apply(BaseResponse<MagazineOrigionImageListResult> result) throws Exception {
                        if (result != null && result.getResult() != null) {
                            mMagazineOrigionDetails = result.getResult();
                        }
                        List<String> list = new ArrayList<>();
                        // Gives an empty list unless the status is 100 and both the item info and
                        // a non-empty thumbnail list are present. The view still receives that
                        // empty list.
                        if (result != null && result.getResult() != null && result.getResult().getStatus_info() != null && 100 == result.getResult().getStatus_info().getStatus_code()) {
                            if (result.getResult().getItem_info() != null && result.getResult().getItem_thumb_list() != null && result.getResult().getItem_thumb_list().size() != 0) {
                                // URLs keep the thumbnail order of the response, one URL per bean.
                                for (MagazineOrigionImageListResult.ItemThumbListBean bean : result.getResult().getItem_thumb_list()) {
                                    list.add(bean.getThumb_path());
                                }
                            }
                        }
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdoreObserver<List<String>>() {
                    @Override
                    public void onNext(List<String> strings) {
                        super.onNext(strings);
                        if (mView != null && mView.get() != null) {
                            mView.get().updateView(strings);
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
    }

    @Override
    public void playMusic(final List<MagazineArticleListResult.ArticleCatalogBean> articleCatalogBeanList, final int position, final int subPosition) {
        // Returns without contacting the view if the list is missing, position is past the end,
        // the selected catalog has no article list or subPosition is past its end.
        if (articleCatalogBeanList == null || articleCatalogBeanList.size() <= position ||
                articleCatalogBeanList.get(position).getArticle_info() == null|| articleCatalogBeanList.get(position).getArticle_info().size()<=subPosition) {
            return;
        }
        // The flat index is worked out on the computation scheduler and handed to the view's
        // one-argument playMusic on the main thread.
        Flowable.just(articleCatalogBeanList)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .map(new Function<List<MagazineArticleListResult.ArticleCatalogBean>, Integer>() {
                    @Override
                    public Integer apply(List<MagazineArticleListResult.ArticleCatalogBean> list) throws Exception {
                        // The flat index counts articles that have an MP3 URL in every catalog
                        // before position, then adds such articles before subPosition in the
                        // selected catalog. For example, if catalogs 0 and 1 have 3 and 2 such
                        // articles, and article 0 of catalog 2 has one, position 2 and subPosition
                        // 1 give 3 + 2 + 1 = 6.
                        int playPosition=0;
                        // The same bounds are checked again inside the stream; if they fail, the
                        // index stays 0.
                        if (list != null && position < list.size()&&list.get(position)!=null &&list.get(position).getArticle_info() != null &&
                                subPosition < list.get(position).getArticle_info().size()) {
                            for (MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean articleInfoBean : list.get(position).getArticle_info().subList(0, subPosition)) {
                                if (!TextUtils.isEmpty(articleInfoBean.getMp3_http_file())) {
                                    playPosition++;
                                }
                            }
                            // With no earlier catalogs, only the selected catalog is counted.
                            if (position == 0) {
                                return playPosition;
                            }
                            List<MagazineArticleListResult.ArticleCatalogBean> articleCatalogBeanList = list.subList(0, position);
                            for (MagazineArticleListResult.ArticleCatalogBean catalogBean : articleCatalogBeanList) {
                                // A null catalog, or one with no article list, adds nothing
                                // instead of failing.
                                if (catalogBean == null || catalogBean.getArticle_info() == null) {
                                    continue;
                                }
                                for (MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean articleInfoBean : catalogBean.getArticle_info()) {
                                    if (!TextUtils.isEmpty(articleInfoBean.getMp3_http_file())) {
                                        playPosition++;
                                    }
                                }
                            }
                        }
                        return playPosition;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdoreSubscriber<Integer>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        super.onSubscribe(s);
                    }

                    @Override
                    public void onNext(Integer listPosition) {
                        super.onNext(listPosition);
                        // The view may have been detached while the count was running, so the
                        // check comes right before the call.
                        if (mView != null && mView.get() != null) {
                            mView.get().playMusic(listPosition);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    @Override
    public MagazineDetailsResult.DataBean getMagazineDetails() {
        return mMagazineDetails;
    }

    @Override
    public void download() {
        // Details are required; the thumbnail result is optional and is passed as it stands.
        if (mMagazineDetails == null) {
            return;
        }
        MagazineDownloadService.getInstance().download(mMagazineDetails,mMagazineOrigionDetails);
    }

    @Override
    public String getMagazineId() {
        return mMagazineId;
    }

    @Override
    public String getPdfUrl() {
        return mPdfUrl;
    }

    @Override
    public void addBookshelf() {
        if(mMagazineDetails==null){
            return;
        }
        // Builds the bookshelf entry and stores it on the computation thread, then reports success
        // on the main thread. An error in either step goes to onError, and addBookshelfSuccess is
        // not called.
        Observable.just(mMagazineDetails)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .map(new Function<MagazineDetailsResult.DataBean, BookshelfMagazine>() {
                    @Override
                    public BookshelfMagazine apply(MagazineDetailsResult.DataBean dataBean) throws Exception {
                        BookshelfMagazine bookshelfMagazine=new BookshelfMagazine();
                        bookshelfMagazine.setId(dataBean.getItem_id());
                        // createTime is the current time in epoch milliseconds, taken when the
                        // entry is built.
                        bookshelfMagazine.setCreateTime(System.currentTimeMillis());
                        bookshelfMagazine.setImage(dataBean.getImage());
                        bookshelfMagazine.setName(dataBean.getTitle());
                        bookshelfMagazine.setPageSize(dataBean.getPage_size());
                        bookshelfMagazine.setParentId(dataBean.getMagazine_id());
                        // pdfUrl comes from mPdfUrl, which attachView set from the same details
                        // object.
                        bookshelfMagazine.setPdfUrl(mPdfUrl);
                        bookshelfMagazine.setVolume(dataBean.getVolume());
                        return bookshelfMagazine;
                    }
                })
                .doOnNext(new Consumer<BookshelfMagazine>() {
                    @Override
                    public void accept(BookshelfMagazine bookshelfMagazine) throws Exception {
                        BookshelfHelper.addBookshelf(bookshelfMagazine);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdoreObserver<BookshelfMagazine>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(BookshelfMagazine bookshelfMagazine) {
                        super.onNext(bookshelfMagazine);
                        if (mView != null && mView.get() != null && bookshelfMagazine != null) {
                            mView.get().addBookshelfSuccess();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    @Override
    public void saveHistoryRecord() {
        if(mMagazineDetails==null){
            return;
        }
        // There is no observeOn here, so HistoryRecordHelper.saveHistoryRecord runs inside onNext
        // on the computation thread rather than the main thread.
        Observable.just(mMagazineDetails)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .map(new Function<MagazineDetailsResult.DataBean, HistoryMagazine>() {
                    @Override
                    public HistoryMagazine apply(MagazineDetailsResult.DataBean dataBean) throws Exception {
                        HistoryMagazine magazine=new HistoryMagazine();
                        magazine.setId(dataBean.getItem_id());
                        // The view time is a string formatted with the pattern yyyy-MM-dd
                        // HH:mm:ss, unlike the bookshelf's createTime in milliseconds.
                        magazine.setViewTime(DateUtils.formatDate("yyyy-MM-dd HH:mm:ss"));
                        magazine.setImage(dataBean.getImage());
                        magazine.setName(dataBean.getTitle());
                        magazine.setPageSize(dataBean.getPage_size());
                        magazine.setParentId(dataBean.getMagazine_id());
                        magazine.setPdfUrl(mPdfUrl);
                        magazine.setVolume(dataBean.getVolume());
                        // Unlike the bookshelf entry, the history record also keeps the
                        // introduction text.
                        magazine.setIntroduce(dataBean.getIntroduce());
                        return magazine;
                    }
                })
                .subscribe(new AdoreObserver<HistoryMagazine>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(HistoryMagazine magazine) {
                        super.onNext(magazine);
                        HistoryRecordHelper.saveHistoryRecord(magazine);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    @Override
    public Flowable<SecondLevelPosition> getCurrentPlayPosition(final String mp3Url) {
        // An empty URL, missing details or an empty catalog list give (-1, -1) at once, without a
        // scheduler hop.
        if(TextUtils.isEmpty(mp3Url)||mMagazineDetails==null||mMagazineDetails.getArticleCatalogBeans()==null||
                mMagazineDetails.getArticleCatalogBeans().isEmpty()){
            return Flowable.just(new SecondLevelPosition(-1,-1));
        }
        // The returned Flowable is cold: the search runs on the io scheduler only when the caller
        // subscribes. Results arrive on io unless the caller adds its own observeOn.
        return Flowable.just(mp3Url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<String, SecondLevelPosition>() {
                    @Override
                    public SecondLevelPosition apply(String url) throws Exception {
                        SecondLevelPosition position=new SecondLevelPosition(-1,-1);
                        // Scans catalogs and their articles in order and returns the first match
                        // as (catalog index, article index). These indices count every article,
                        // unlike the MP3-only flat index from playMusic. For example, a URL on the
                        // second article of catalog 1 gives (1, 1).
                        for(int i=0;i<mMagazineDetails.getArticleCatalogBeans().size();i++){
                            MagazineArticleListResult.ArticleCatalogBean articleCatalogBean=mMagazineDetails.getArticleCatalogBeans().get(i);
                            if(articleCatalogBean==null||articleCatalogBean.getArticle_info()==null||articleCatalogBean.getArticle_info().isEmpty()){
                                continue;
                            }

                            for(int j=0;j<articleCatalogBean.getArticle_info().size();j++){
                                // url is non-empty here, so an article with no MP3 URL never
                                // matches.
                                if(TextUtils.equals(articleCatalogBean.getArticle_info().get(j).getMp3_http_file(),url)){
                                    position.setPosition(i);
                                    position.setSubPosition(j);
                                    return position;
                                }
                            }
                        }
                        // Reached only when no article matches, so the result is still (-1, -1).
                        return position;
                    }
                });
    }
}
