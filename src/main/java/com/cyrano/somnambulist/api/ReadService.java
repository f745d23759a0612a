/*
 * Declares the read-side HTTP endpoints as a Retrofit interface. Retrofit builds the
 * implementation, and each method maps to one POST on the same PHP script, with the server action
 * chosen by the act value fixed in its path. Every method takes a single string, which Retrofit
 * URL-encodes and appends as a param query value after act, so nothing goes in the request body.
 * Replies come back as RxJava Observables of BaseResponse wrapping a result type for each
 * endpoint, filled in by the configured converter. No state is shared between the methods here,
 * and no call order is required.
 */
package com.cyrano.somnambulist.api;

import com.cyrano.somnambulist.function.bean.AdListResult;
import com.cyrano.somnambulist.function.bean.AudioInfoResult;
import com.cyrano.somnambulist.function.bean.AudioItemResult;
import com.cyrano.somnambulist.function.bean.AudioSelectListResult;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.BaseResult;
import com.cyrano.somnambulist.function.bean.ChapterListResult;
import com.cyrano.somnambulist.function.bean.HotListenResult;
import com.cyrano.somnambulist.function.bean.MagazineArticleAudioListResult;
import com.cyrano.somnambulist.function.bean.MagazineArticleCatelogResult;
import com.cyrano.somnambulist.function.bean.MagazineArticleInfo;
import com.cyrano.somnambulist.function.bean.MagazineArticleListResult;
import com.cyrano.somnambulist.function.bean.MagazineAudioClassResult;
import com.cyrano.somnambulist.function.bean.MagazineClassItemsResult;
import com.cyrano.somnambulist.function.bean.MagazineFragmentImageListResult;
import com.cyrano.somnambulist.function.bean.MagazineHistoryItemsResult;
import com.cyrano.somnambulist.function.bean.MagazineHistoryItemsYearResult;
import com.cyrano.somnambulist.function.bean.MagazineItemArticleListResult;
import com.cyrano.somnambulist.function.bean.MagazineItemInfoResult;
import com.cyrano.somnambulist.function.bean.MagazineOrigionImageListResult;
import com.cyrano.somnambulist.function.bean.ReadSelectMorePushListResult;
import com.cyrano.somnambulist.function.bean.ReadSelectPushListResult;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Nothing here runs on its own: a Retrofit instance must create the implementation, and a request
 * is only sent once the returned Observable is subscribed.
 */
public interface ReadService {
    /**
     * Interface fields are implicitly public static final. The annotation paths below spell the
     * prefix out in full instead of building on this constant, so editing it changes none of the
     * requests.
     */
    String BASEURL = "/open_api5/rest6.php?act=";

    /**
     * 获得audio类别下的item
     */
    @POST("/open_api5/rest6.php?act=audio.class.items.get")
    Observable<BaseResponse<AudioItemResult>> getAudioItemByClass(@Query("param") String param);

    /**
     * 获得audio的类别信息
     */
    @POST("/open_api5/rest6.php?act=audio.get.select.class")
    Observable<BaseResponse<AudioSelectListResult>> getAudioSelectList(@Query("param") String param);

    /**
     * 获得audio的item的信息
     */
    @POST("/open_api5/rest6.php?act=audio.item.info.get")
    Observable<BaseResponse<AudioInfoResult>> audioInfo(@Query("param") String param);

    /**
     * 获得广告位的列表
     */
    @POST("/open_api5/rest6.php?act=module.app.ad.position.ad.list")
    Observable<BaseResponse<AdListResult>> getAdListResult(@Query("param") String param);

    /**
     * 获取热播推荐项
     */
    @POST("/open_api5/rest6.php?act=module.app.push.list")
    Observable<BaseResponse<HotListenResult>> getHotListenApi(@Query("param") String param);

    /**
     * Posts the same act as getHotListenApi but has the converter decode the reply as
     * ReadSelectPushListResult, so one server action feeds two result shapes. Which fields get
     * filled depends on how each type matches the JSON.
     */
    @POST("/open_api5/rest6.php?act=module.app.push.list")
    Observable<BaseResponse<ReadSelectPushListResult>> getReadSelectPushList(@Query("param") String param);

    /**
     * Uses a separate action from module.app.push.list and is decoded as
     * ReadSelectMorePushListResult. The param string alone carries whatever selects the entries
     * returned.
     */
    @POST("/open_api5/rest6.php?act=module.app.get.more.push.list")
    Observable<BaseResponse<ReadSelectMorePushListResult>> getReadSelectMorePushList(@Query("param") String param);

    /**
     * Requests past magazine items, typed as MagazineHistoryItemsResult, which is distinct from
     * the per-year variant below.
     */
    @POST("/open_api5/rest6.php?act=magazine.history.items.get")
    Observable<BaseResponse<MagazineHistoryItemsResult>> getMagazineHistoryItems(@Query("param") String param);

    /**
     * Year-level history action, decoded into MagazineHistoryItemsYearResult. The two history
     * calls take the same single param string and differ only in act and result type.
     */
    @POST("/open_api5/rest6.php?act=magazine.history.items.year.get")
    Observable<BaseResponse<MagazineHistoryItemsYearResult>> getMagazineHistoryYearsItem(@Query("param") String param);

    /**
     * 获取期刊分类
     */
    @POST("/open_api5/rest6.php?act=magazine.class.get")
    Observable<BaseResponse<MagazineAudioClassResult>> getMagazineClass(@Query("param") String param);

    /**
     * 获取听书分类
     */
    @POST("/open_api5/rest6.php?act=audio.class.get")
    Observable<BaseResponse<MagazineAudioClassResult>> getAudioClass(@Query("param") String param);

    /**
     * 获取分类下的期刊条目
     */
    @POST("/open_api5/rest6.php?act=magazine.class.items.get")
    Observable<BaseResponse<MagazineClassItemsResult>> getMagazineClassItems(@Query("param") String param);

    /**
     * 获取文章列表
     */
    @POST("/open_api5/rest6.php?act=magazine.article.catalog.get")
    Observable<BaseResponse<MagazineArticleListResult>> getMagazineArticleList(@Query("param") String param);

    /**
     * 获取文章列表
     */
    @POST("/open_api5/rest6.php?act=screenmagazine.article.catalog.get")
    Observable<BaseResponse<MagazineArticleCatelogResult>> getMagazineArticleCatelog(@Query("param") String param);

    /**
     * 获取推送列表
     */
    @POST("/open_api5/rest6.php?act=magazine.push.list.get")
    Observable<BaseResponse<HotListenResult>> getMagazinePushList(@Query("param") String param);

    /**
     * 获取期刊信息
     */
    @POST("/open_api5/rest6.php?act=magazine.item.info.get")
    Observable<BaseResponse<MagazineItemInfoResult>> getMagazineItemInfo(@Query("param") String param);

    /**
     * 获取文章信息
     */
    @POST("/open_api5/rest6.php?act=magazine.item.article.info.get")
    Observable<BaseResponse<MagazineArticleInfo>> getMagazineArticleInfo(@Query("param") String param);

    /**
     * 获取文章音频列表
     */
    @POST("/open_api5/rest6.php?act=magazine.article.audio.list.get")
    Observable<BaseResponse<MagazineArticleAudioListResult>> getMagazineArticleAudioList(@Query("param") String param);

    /**
     * 获取期刊的文章列表
     */
    @POST("/open_api5/rest6.php?act=magazine.item.article.list")
    Observable<BaseResponse<MagazineItemArticleListResult>> getMagazineItemArticleList(@Query("param") String param);

    /**
     * 获得期刊的原始图片
     */
    @POST("/open_api5/rest6.php?act=magazine.original.image.list")
    Observable<BaseResponse<MagazineOrigionImageListResult>> getMagazineOrigionImageList(@Query("param") String param);

    /**
     * 获得期刊的缩略图片
     */
    @POST("/open_api5/rest6.php?act=magazine.thumb.img.list")
    Observable<BaseResponse<MagazineFragmentImageListResult>> getMagazineFragmentImageListResult(@Query("param") String param);

    /**
     * 获得音频的章节列表
     */
    @POST("/open_api5/rest6.php?act=audio.item.chapter.list")
    Observable<BaseResponse<ChapterListResult>> getAudioChapterList(@Query("param") String param);

    /**
     * Posts to the chapter play action and decodes the reply as the generic BaseResult, unlike the
     * other audio calls here, which each use a dedicated result type.
     */
    @POST("/open_api5/rest6.php?act=audio.item.chapter.play")
    Observable<BaseResponse<BaseResult>> chapterPlayCount(@Query("param") String param);
}
