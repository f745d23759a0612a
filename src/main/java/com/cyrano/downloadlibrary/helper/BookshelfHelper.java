/*
 * Manages the bookshelf: adding, removing, checking and listing bookshelf magazines, all stored
 * through the database helper from HelperFactory. The id-based add copies fields from the stored
 * MagazineSub into a new BookshelfMagazine on an IO thread, saves it, then posts a MessageEvent on
 * the main thread so listeners can refresh. The list query is wrapped in a Single so the database
 * read runs on an IO thread at subscribe time.
 */
package com.cyrano.downloadlibrary.helper;

import android.text.TextUtils;

import com.cyrano.downloadlibrary.bean.BookshelfMagazine;
import com.cyrano.downloadlibrary.bean.Magazine;
import com.cyrano.downloadlibrary.bean.MagazineSub;
import com.cyrano.downloadlibrary.callback.MessageEvent;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BookshelfHelper {

    /**
     * 添加到书架
     * @param magazine 杂志
     */
    public static void addBookshelf(BookshelfMagazine magazine) {
        // Runs on the calling thread, unlike the id-based overload, which moves the save to an IO
        // thread.
        HelperFactory.getDataBaseHelper().addBookshelf(magazine);
    }

    /**
     * 添加到书架
     * @param itemId magazine sub id
     */
    public static void addBookshelf(final String itemId) {
        // Lookup and save run on an IO thread, and the event is posted on the main thread. The
        // subscription is not kept, so the caller cannot cancel it.
        Observable.just(itemId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<String, BookshelfMagazine>() {
                    @Override
                    public BookshelfMagazine apply(String itemId) throws Exception {
                        BookshelfMagazine magazine = new BookshelfMagazine();
                        // A synchronous database read, which is why this map runs on the IO
                        // scheduler.
                        MagazineSub magazineSub = DownloadHelper.getMagazineSub(itemId);

                        magazine.setVolume(magazineSub.getVolume());
                        magazine.setPdfUrl(magazineSub.getPdfUrl());
                        magazine.setParentId(magazineSub.getParentId());
                        magazine.setPageSize(magazineSub.getPageSize());
                        magazine.setName(magazineSub.getName());
                        magazine.setImage(magazineSub.getImage());

                        // The creation time is taken when the entry is added, in epoch
                        // milliseconds.
                        magazine.setCreateTime(System.currentTimeMillis());
                        // The bookshelf entry reuses the sub-magazine's id.
                        magazine.setId(itemId);

                        return magazine;
                    }
                })
                .doOnNext(new Consumer<BookshelfMagazine>() {
                    @Override
                    public void accept(BookshelfMagazine magazine) throws Exception {
                        // An empty id skips the save only. The item still flows downstream, so the
                        // event below is posted anyway.
                        if (TextUtils.isEmpty(magazine.getId())) {
                            return;
                        }
                        // Calls the object overload above, still on the IO thread.
                        addBookshelf(magazine);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BookshelfMagazine>() {
                    @Override
                    public void accept(BookshelfMagazine magazine) throws Exception {
                        // The event carries the short type code given here and the original
                        // itemId, and is posted on the main thread.
                        MessageEvent event = new MessageEvent((short) 10);
                        event.setId(itemId);
                        EventBus.getDefault().post(event);
                    }
                });
    }

    /**
     * 从书架移除
     * @param magazine 杂志
     */
    public static void remove(BookshelfMagazine magazine) {
        HelperFactory.getDataBaseHelper().remove(magazine);
    }

    /**
     * 是否已经添加到书架
     * @param magazine 杂志
     * @return 是否存在
     */
    public static boolean exist(BookshelfMagazine magazine) {
        return HelperFactory.getDataBaseHelper().exist(magazine);
    }

    /**
     * 获取书架之中的杂志, 在IO线程查询
     *
     * @return 杂志列表
     */
    public static Single<List<Magazine>> getMagazineList() {
        // A one-shot trigger whose value is ignored by the map. The database read therefore
        // happens at subscribe time on the IO scheduler, not when getMagazineList is called.
        return new SingleCreate<>(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                emitter.onSuccess(true);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .map(new Function<Boolean, List<Magazine>>() {
            @Override
            public List<Magazine> apply(Boolean aBoolean) {
                // The list is returned exactly as the database helper produces it.
                return HelperFactory.getDataBaseHelper().getMagazineList();
            }
        });
    }

}
