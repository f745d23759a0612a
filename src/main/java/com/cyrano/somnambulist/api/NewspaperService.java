/*
 * Works like NewsService: each method puts its act after BASEURL and passes the request JSON as
 * the param query. getNewspaperAllArticle declares Flowable<String>, which the scalars converter
 * registered in ApiManager answers with the raw body text. Its twin on the same act,
 * getNewsReadAllResult, is decoded by Gson into AllNewsResponse. The three POST methods carry no
 * @Body, so Retrofit sends an empty body and the JSON still travels in the URL. A non-2xx reply
 * reaches the subscriber as an HttpException in onError, not as an item.
 */
package com.cyrano.somnambulist.api;

import com.cyrano.somnambulist.function.bean.CatalogInfoResult;
import com.cyrano.somnambulist.function.datepicker.entity.YearMonthDay;
import com.cyrano.somnambulist.function.newspaper.model.AdResponse;
import com.cyrano.somnambulist.function.newspaper.model.AllNewsResponse;
import com.cyrano.somnambulist.function.newspaper.model.ColumnsReadColumnsResponse;
import com.cyrano.somnambulist.function.newspaper.model.ColumnsReadNewsResponse;
import com.cyrano.somnambulist.function.newspaper.model.CommentResponse;
import com.cyrano.somnambulist.function.newspaper.model.DoCollectionResponse;
import com.cyrano.somnambulist.function.newspaper.model.DoCommentResponse;
import com.cyrano.somnambulist.function.newspaper.model.DoSupportResponse;
import com.cyrano.somnambulist.function.newspaper.model.HistoryNewsResponse;
import com.cyrano.somnambulist.function.newspaper.model.NewsPaperArticleResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit interface for the newspaper endpoints: issues, pages, catalogue, articles and what a
 * reader does with an article. Same protocol as the other services: act in the path, the request
 * as one "param" query string.
 */
public interface NewspaperService {

    /**
     * Same literal as NewsService.BASEURL but declared separately, so changing one leaves the
     * other as it is. The leading slash drops any path of the base URL. ReadApi.AD_LIST must be a
     * compile-time constant because it is used inside an annotation.
     */
    String BASEURL = "/open_api5/rest6.php?act=";

    /** 往期日期列表（按年月） */
    @GET(BASEURL + "newspaper.history.items.year.get")
    Flowable<YearMonthDay> getHisItemTime(@Query("param") String param);

    /** 往期列表 */
    @GET(BASEURL + "newspaper.history.items.get")
    Flowable<HistoryNewsResponse> getHistoryNewsResult(@Query("param") String param);

    /** 往期搜索：同一接口，param 带关键字 */
    @GET(BASEURL + "newspaper.history.items.get")
    Flowable<HistoryNewsResponse> getSearchHistoryNewsResult(@Query("param") String param);

    /** 最新一期的版面列表：param 不带期号 */
    @GET(BASEURL + "newspaper.all.page.img")
    Flowable<ColumnsReadColumnsResponse> getColumnsReadNewResult(@Query("param") String param);

    /** 某一期的版面列表 */
    @GET(BASEURL + "newspaper.all.page.img")
    Flowable<ColumnsReadColumnsResponse> getColumnsReadResult(@Query("param") String param);

    /** 版面上的文章（热区） */
    @GET(BASEURL + "newspaper.layout.article.list")
    Flowable<ColumnsReadNewsResponse> getColumnsNewsResult(@Query("param") String param);

    /** 某一期的目录 */
    @GET(BASEURL + "newspaper.item.catalog.get")
    Flowable<CatalogInfoResult> getNewspaperCatalogList(@Query("param") String param);

    /** 目录页的广告 */
    @GET(BASEURL + ReadApi.AD_LIST)
    Flowable<AdResponse> getCatalogBannerInfo(@Query("param") String param);

    /** 一期的全部文章 */
    @GET(BASEURL + "newspaper.latest.all.article")
    Flowable<String> getNewspaperAllArticle(@Query("param") String param);

    /** 一期的全部文章（分页，下载用） */
    @GET(BASEURL + "newspaper.latest.all.article")
    Flowable<AllNewsResponse> getNewsReadAllResult(@Query("param") String param);

    /** 文章详情 */
    @GET(BASEURL + "newspaper.article.info.get")
    Flowable<NewsPaperArticleResponse> getNewspaperItemArticleInfo(@Query("param") String param);

    /** 文章评论列表 */
    @GET(BASEURL + "newspaper.article.comment.list")
    Flowable<CommentResponse> getNewspaperArticleCommentList(@Query("param") String param);

    /** 评论、回复 */
    @POST(BASEURL + "newspaper.article.comment.operate")
    Flowable<DoCommentResponse> doUserComment(@Query("param") String param);

    /** 点赞 */
    @POST(BASEURL + "newspaper.support")
    Flowable<DoSupportResponse> doNewspaperArticleSupport(@Query("param") String param);

    /** 收藏、取消收藏 */
    @POST(BASEURL + "member.user.collect.operate")
    Flowable<DoCollectionResponse> doNewspaperArticleCollect(@Query("param") String param);
}
