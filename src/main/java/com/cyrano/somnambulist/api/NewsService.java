/*
 * Declares GET endpoints that differ by the act in the URL and by the decoded type. Each takes the
 * request JSON as one string and returns a Flowable that emits the decoded reply once and
 * completes. Several methods share one act and differ only in the bean Gson fills, so the reply
 * for the param sent must fit the bean chosen. PersonApi.NEWSPAPER_NEWS_ARTICLE_INFO sits inside
 * an annotation and so must be a compile-time constant.
 */
package com.cyrano.somnambulist.api;

import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.LiveReviewHistoryResultBean;
import com.cyrano.somnambulist.function.bean.LiveTalkHistoryResultBean;
import com.cyrano.somnambulist.function.bean.NewsArticleDetailInfoResultBean;
import com.cyrano.somnambulist.function.bean.NewsArticleListResultBean;
import com.cyrano.somnambulist.function.bean.NewsHomeListResultBean;
import com.cyrano.somnambulist.function.bean.NewsLiveReviewInfoResultBean;
import com.cyrano.somnambulist.function.bean.NewsLiveReviewListResultBean;
import com.cyrano.somnambulist.function.bean.NewsTypeResultBean;
import com.cyrano.somnambulist.function.bean.ScanArticleDetailsInfoResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface for the news endpoints: news classes, news and picture lists, a news article
 * and an article reached by scanning the paper.
 */
public interface NewsService {

    String BASEURL = "/open_api5/rest6.php?act=";

    /** 新闻分类 */
    @GET(BASEURL + "newspaper.news.class.list")
    Flowable<BaseResponse<NewsTypeResultBean>> getNewsTypeList(@Query("param") String param);

    /** 新闻列表 */
    @GET(BASEURL + "newspaper.news.article.list")
    Flowable<BaseResponse<NewsArticleListResultBean>> getNewsDataList(@Query("param") String param);

    /** 图片新闻列表：同一接口，param 的类型为图片 */
    @GET(BASEURL + "newspaper.news.article.list")
    Flowable<BaseResponse<NewsArticleListResultBean>> getPictureNewsList(@Query("param") String param);

    /** 新闻首页列表（各类型混排）：同一接口 */
    @GET(BASEURL + "newspaper.news.article.list")
    Flowable<BaseResponse<NewsHomeListResultBean>> getNewsHomeList(@Query("param") String param);

    /** 直播列表：同一接口，param 的类型为直播 */
    @GET(BASEURL + "newspaper.news.article.list")
    Flowable<BaseResponse<NewsLiveReviewListResultBean>> getLiveReviewList(@Query("param") String param);

    /** 直播详情：同一接口 */
    @GET(BASEURL + PersonApi.NEWSPAPER_NEWS_ARTICLE_INFO)
    Flowable<NewsLiveReviewInfoResultBean> getLiveReviewInfo(@Query("param") String param);

    /** 直播间的直播消息，last_id 之前的一页 */
    @GET(BASEURL + "meeting.shot.tracker.message.list.get")
    Flowable<BaseResponse<LiveReviewHistoryResultBean>> getLiveReviewHistory(@Query("param") String param);

    /** 直播间的"大家聊"消息，last_id 之前的一页 */
    @GET(BASEURL + "meeting.message.list.get")
    Flowable<BaseResponse<LiveTalkHistoryResultBean>> getLiveTalkHistory(@Query("param") String param);

    /** 新闻详情 */
    @GET(BASEURL + PersonApi.NEWSPAPER_NEWS_ARTICLE_INFO)
    Flowable<NewsArticleDetailInfoResultBean> getNewsItemArticleInfo(@Query("param") String param);

    /** 扫码阅读的文章详情 */
    @GET(BASEURL + "newspaper.scan.article.info.get")
    Flowable<ScanArticleDetailsInfoResponse> getScanItemArticleInfo(@Query("param") String param);
}
