package com.cyrano.somnambulist.utils;

import android.text.TextUtils;

import com.cyrano.downloadlibrary.bean.Audio;
import com.cyrano.downloadlibrary.bean.AudioChapter;
import com.cyrano.downloadlibrary.bean.HistoryAudio;
import com.cyrano.downloadlibrary.bean.HistoryItemListByDay;
import com.cyrano.downloadlibrary.bean.MagazineArticle;
import com.cyrano.somnambulist.function.bean.AppAdListBean;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.CPPCCArticleDetailResultBean;
import com.cyrano.somnambulist.function.bean.HistoryArticle;
import com.cyrano.somnambulist.function.bean.MagazineArticleInfo;
import com.cyrano.somnambulist.function.bean.MagazineArticleListResult;
import com.cyrano.somnambulist.function.bean.NewsArticleDetailInfoResultBean;
import com.cyrano.somnambulist.function.bean.NewsArticleListResultBean;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.function.bean.ScanArticleDetailsInfoResponse;
import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.cyrano.somnambulist.function.bean.SuggestDetailResultBean;
import com.cyrano.somnambulist.function.datepicker.utils.DateUtils;
import com.cyrano.somnambulist.function.newspaper.model.NewspaperArticleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the server's beans into the stored ones (reading history, downloads) and back.
 * History categories, as the history list opens them: 1 news brief, 2 newspaper article,
 * 3 magazine article, 4 prefecture article, 5 CPPCC article (volume holds the zone id),
 * 6 video news, 7 picture news.
 */
public class BeanConvertUtils {

    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static HistoryArticle history(short category, String articleId, String title, String parentName,
                                          String publishTime, String volume, String url, String cover,
                                          int articleClassType) {
        return new HistoryArticle(null, articleId, category, title, DateUtils.formatDate(TIME_PATTERN), publishTime,
                parentName, volume, false, url, cover, articleClassType);
    }

    public static HistoryArticle article2HistoryArticle(NewspaperArticleInfo article) {
        return history((short) 2, article.getArticle_id(), article.getTitle(), article.getPage_name(),
                article.getCreate_time(), article.getPage_number(), null, null, article.getArticleclass_type());
    }

    public static HistoryArticle article2HistoryArticle(MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean article) {
        return history((short) 3, article.getMagazine_article_id(), article.getTitle(), article.getMagazineName(),
                article.getPublishTime(), article.getVolume(), null, null, 0);
    }

    public static HistoryArticle videoNews2HistoryArticle(NewsArticleListResultBean.NewspaperNewsTitleBean news) {
        return history((short) 6, news.getArticle_id(), news.getTitle(), news.getAuthor(), news.getAdd_time(),
                null, news.getVideo_url(), news.getVideo_cover(), news.getArticleclass_type());
    }

    public static HistoryArticle pictureNews2HistoryArticle(NewsArticleListResultBean.NewspaperNewsTitleBean news) {
        String cover = null == news.getArticle_image_list() || news.getArticle_image_list().isEmpty()
                ? null : news.getArticle_image_list().get(0).getArticle_image_path();
        return history((short) 7, news.getArticle_id(), news.getTitle(), news.getAuthor(), news.getAdd_time(),
                null, null, cover, news.getArticleclass_type());
    }

    public static HistoryArticle prefectArticle2HistoryArticle(SuggestDetailResultBean.ResultBean.NewsArticleInfoBean article) {
        return history((short) 4, article.getArticle_id(), article.getTitle(), article.getAuthor(),
                article.getAdd_time(), null, null, null, 0);
    }

    public static HistoryArticle CPPCCArticle2HistoryArticle(CPPCCArticleDetailResultBean.ResultBean.ArticleInfoBean article) {
        return history((short) 5, article.getArticle_id(), article.getTitle(), article.getZone_name(),
                article.getAdd_time(), article.getZone_id(), null, null, 0);
    }

    /** A scanned article is read as a news brief of class 7. */
    public static HistoryArticle scanArticle2HistoryArticle(ScanArticleDetailsInfoResponse.Result.ScanArticleInfo article) {
        return history((short) 1, article.getArticle_id(), article.getTitle(), article.getPaper_name(),
                article.getAdd_time(), null, null, null, 7);
    }

    /** The history entry of a video or picture news as the news bean its screens take. */
    public static NewsArticleListResultBean.NewspaperNewsTitleBean historyArticle2VideoNews(HistoryArticle history) {
        NewsArticleListResultBean.NewspaperNewsTitleBean news = new NewsArticleListResultBean.NewspaperNewsTitleBean();
        news.setArticle_id(history.getArticle_id());
        news.setTitle(history.getTitle());
        news.setAuthor(history.getParentName());
        news.setAdd_time(history.getPublishTime());
        news.setArticleclass_type(history.getArticleClassType());
        news.setVideo_url(history.getUrl());
        news.setVideo_cover(history.getCover());
        return news;
    }

    public static NewsArticleDetailInfoResultBean.ResultBean.NewspaperNewsArticleInfoBean scanArticle2NewsArticle(
            ScanArticleDetailsInfoResponse.Result.ScanArticleInfo scan) {
        NewsArticleDetailInfoResultBean.ResultBean.NewspaperNewsArticleInfoBean news =
                new NewsArticleDetailInfoResultBean.ResultBean.NewspaperNewsArticleInfoBean();
        news.setArticle_id(scan.getArticle_id());
        news.setArticleclass_type(scan.getArticleclass_type());
        news.setTitle(scan.getTitle());
        news.setIntrotitle(scan.getIntrotitle());
        news.setVicetitle(scan.getVicetitle());
        news.setAuthor(scan.getAuthor());
        news.setAdd_time(scan.getAdd_time());
        news.setContent(scan.getContent());
        news.setMp3_http_file(scan.getMp3_http_file());
        news.setHas_audio(scan.getHas_audio());
        news.setIs_collect(scan.getIs_collect());
        news.setIs_support(scan.getIs_support());
        news.setSupport_count(scan.getSupport_count());
        news.setShare_title(scan.getShare_title());
        news.setShare_content(scan.getShare_content());
        news.setShare_image(scan.getShare_image());
        news.setShare_url(scan.getShare_url());
        return news;
    }

    /** Groups the history, newest first as stored, by the day it was read (今天, 昨天, date). */
    public static List<HistoryItemListByDay<HistoryArticle>> historyArticleList2ListByDay(List<HistoryArticle> list) {
        List<HistoryItemListByDay<HistoryArticle>> result = new ArrayList<>();
        HistoryItemListByDay<HistoryArticle> day = null;
        if (list != null) {
            for (HistoryArticle article : list) {
                article.setChecked(false);
                String d = com.cyrano.downloadlibrary.utils.StringUtils.getFriendlyDay(article.getViewTime());
                if (day == null || !TextUtils.equals(day.getDay(), d)) {
                    day = new HistoryItemListByDay<>();
                    day.setDay(d);
                    day.setList(new ArrayList<HistoryArticle>());
                    result.add(day);
                }
                day.getList().add(article);
            }
        }
        return result;
    }

    /** The server's text of a downloaded article, stored with it. */
    public static MagazineArticle info2MagazineArticle(MagazineArticleInfo info, MagazineArticle article) {
        MagazineArticleInfo.MagazineArticleInfoBean bean = info.getMagazine_article_info();
        article.setTitle(bean.getTitle());
        article.setContent(bean.getContent());
        article.setAudio(bean.getMp3_http_file());
        article.setIs_collect(bean.getIs_collect());
        return article;
    }

    /** A downloaded article as the server's reply, source 2 (local). */
    public static BaseResponse<MagazineArticleInfo> localMagazineArticle2ArticleResponse(MagazineArticle article) {
        MagazineArticleInfo.MagazineArticleInfoBean bean = new MagazineArticleInfo.MagazineArticleInfoBean();
        bean.setArticle_id(article.getId());
        bean.setTitle(article.getTitle());
        bean.setContent(article.getContent());
        bean.setMp3_http_file(article.getAudio());
        bean.setHas_audio(TextUtils.isEmpty(article.getAudio()) ? "0" : "1");
        bean.setSource((short) 2);
        MagazineArticleInfo info = new MagazineArticleInfo();
        info.setMagazine_article_info(bean);
        StatusInfo statusInfo = new StatusInfo();
        statusInfo.setStatus_code(100);
        statusInfo.setStatus_message("接口调用成功");
        info.setStatus_info(statusInfo);
        BaseResponse<MagazineArticleInfo> response = new BaseResponse<>();
        response.setResult(info);
        return response;
    }

    public static Audio listBean2Audio(ReadListResult.DataBean.ListBean bean) {
        return new Audio(bean.getId(), bean.getImage(), bean.getTitle(), bean.getTime(), bean.getAuthor(),
                String.valueOf(bean.getPlay_count()), bean.getChapter_count(), System.currentTimeMillis(), false);
    }

    public static HistoryAudio listBean2HistoryAudio(ReadListResult.DataBean.ListBean bean) {
        return new HistoryAudio(bean.getId(), bean.getImage(), bean.getTitle(), bean.getTime(), bean.getAuthor(),
                String.valueOf(bean.getPlay_count()), bean.getChapter_count(), DateUtils.formatDate(TIME_PATTERN), 0, false);
    }

    public static AudioChapter chapter2AudioChapter(String audioId, ReadListResult.DataBean.ListBean.Chapter chapter) {
        return new AudioChapter(chapter.getChapter_id(), audioId, chapter.getChapter_name(), chapter.getHttp_file_name(),
                null, chapter.getFile_length(), chapter.getPlayCount());
    }

    /** An ad row's item as the ad it was made from (see DataProvider.getReadSelectList). */
    public static AppAdListBean listBean2AppAdListBean(ReadListResult.DataBean.ListBean bean) {
        AppAdListBean ad = new AppAdListBean();
        ad.setApp_ad_id(bean.getId());
        ad.setAd_name(bean.getName());
        ad.setAd_url(bean.getUrl());
        ad.setAd_category_type(bean.getCategoryType());
        ad.setAd_type(bean.getType());
        ad.setAd_resource_path(bean.getImage());
        return ad;
    }
}
