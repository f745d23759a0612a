/*
 * Builds RxJava streams that fetch reading, audio, magazine, news and credit data from the
 * ApiManager services or from the local download and cache helpers, then reshape the replies into
 * view-facing beans such as ReadListResult and MagazineDetailsResult. ParamFactory builds each
 * request body, and the shared Gson turns it into JSON before the call. Several public methods zip
 * two requests, or a local source with a remote one, and merge them in one BiFunction. When a part
 * is null or not successful, that merge returns a partly filled or empty response instead of
 * failing. Private converters and factory helpers do the field mapping and build default success
 * status objects for locally assembled responses.
 */
package com.cyrano.somnambulist.api.provider;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.SparseArray;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrano.downloadlibrary.bean.Audio;
import com.cyrano.downloadlibrary.bean.AudioChapter;
import com.cyrano.downloadlibrary.bean.BookshelfMagazine;
import com.cyrano.downloadlibrary.bean.HistoryMagazine;
import com.cyrano.downloadlibrary.bean.MagazineArticle;
import com.cyrano.downloadlibrary.bean.MagazineCatalog;
import com.cyrano.downloadlibrary.bean.MagazineGeneral;
import com.cyrano.downloadlibrary.bean.MagazineSub;
import com.cyrano.downloadlibrary.bean.ReadCache;
import com.cyrano.downloadlibrary.helper.BookshelfHelper;
import com.cyrano.downloadlibrary.helper.CacheHelper;
import com.cyrano.downloadlibrary.helper.DownloadHelper;
import com.cyrano.downloadlibrary.helper.HistoryRecordHelper;
import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreObserver;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.AdListResult;
import com.cyrano.somnambulist.function.bean.AudioItemResult;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.BaseResult;
import com.cyrano.somnambulist.function.bean.ChapterListResult;
import com.cyrano.somnambulist.function.bean.CreditGoodsResult;
import com.cyrano.somnambulist.function.bean.HotListenResult;
import com.cyrano.somnambulist.function.bean.MagazineArticleAudioListResult;
import com.cyrano.somnambulist.function.bean.MagazineArticleInfo;
import com.cyrano.somnambulist.function.bean.MagazineArticleListResult;
import com.cyrano.somnambulist.function.bean.MagazineAudioClassResult;
import com.cyrano.somnambulist.function.bean.MagazineClassItemsResult;
import com.cyrano.somnambulist.function.bean.MagazineDetailsResult;
import com.cyrano.somnambulist.function.bean.MagazineFragmentImageListResult;
import com.cyrano.somnambulist.function.bean.MagazineHistoryItemsYearResult;
import com.cyrano.somnambulist.function.bean.MagazineItemInfoResult;
import com.cyrano.somnambulist.function.bean.MagazineOrigionImageListResult;
import com.cyrano.somnambulist.function.bean.NewsArticleDetailInfoResultBean;
import com.cyrano.somnambulist.function.bean.NewsArticleListResultBean;
import com.cyrano.somnambulist.function.bean.NewspaperListResult;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.function.bean.ReadSelectMorePushListResult;
import com.cyrano.somnambulist.function.bean.ReadSelectPushListResult;
import com.cyrano.somnambulist.function.bean.ScanArticleDetailsInfoResponse;
import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.cyrano.somnambulist.function.bean.UserCreditsTaskResult;
import com.cyrano.somnambulist.function.datepicker.utils.DateUtils;
import com.cyrano.somnambulist.utils.BeanConvertUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataProvider {

    /**
     * One shared Gson turns ParamFactory parameter objects into request JSON, and
     * getServerMagazineDetails also uses it to parse its response template. Gson keeps no per-call
     * state, so this one instance serves the concurrent io threads.
     */
    private static Gson mGson = new Gson();

    /**
     * Fetches the ads for the read-select ad position and the read-select push list at the same
     * time, each on its own io thread, and zips the pair into one ReadListResult. Its data list
     * mixes an ad entry with the converted columns. retry(2) resubscribes the whole zip, so after
     * a failure in either request both requests are sent again, up to two more times.
     */
    public static Observable<BaseResponse<ReadListResult>> getReadSelectList() {
        return Observable.zip(
                ApiManager.getReadService().getAdListResult(mGson.toJson(ParamFactory.getAdListParam(App.getmContext().getString(R.string.read_select_ad_position_id))))
                        .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()),
                ApiManager.getReadService().getReadSelectPushList(mGson.toJson(ParamFactory.getReadSelectPushSelectParam()))
                        .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()),
                new BiFunction<BaseResponse<AdListResult>, BaseResponse<ReadSelectPushListResult>, BaseResponse<ReadListResult>>() {
                    @Override
                    public BaseResponse<ReadListResult> apply(BaseResponse<AdListResult> adListResultBaseResponse, BaseResponse<ReadSelectPushListResult> readSelectPushListResultBaseResponse) throws Exception {
                        // The result and its data list are created first, so the merge can return
                        // a non-null result with a list even when both replies are unusable.
                        BaseResponse<ReadListResult> responseResult = new BaseResponse<>();
                        responseResult.setResult(new ReadListResult());
                        responseResult.getResult().setData(new ArrayList<ReadListResult.DataBean>());
                        // 判断广告数据是否可用，如果不可用，则添加一条固定数据
                        ReadListResult.DataBean adDataBean = new ReadListResult.DataBean();
                        // A missing piece, a status code other than 100 or an empty ad list sends
                        // the ad slot to the fallback branch. Both branches add the slot, so data
                        // holds one category-2 entry before the column loop runs.
                        if (null == adListResultBaseResponse || null == adListResultBaseResponse.getResult()
                                || adListResultBaseResponse.getResult().getStatus_info() == null || 100 != adListResultBaseResponse.getResult().getStatus_info().getStatus_code()
                                || adListResultBaseResponse.getResult().getAd_position_info() == null
                                || null == adListResultBaseResponse.getResult().getApp_ad_list()
                                || 0 == adListResultBaseResponse.getResult().getApp_ad_list().size()) {
                            // The fallback keeps the slot with one blank ListBean, so the list
                            // still has a banner item when ads fail. No title or status is set
                            // here, which leaves the status for the push list to supply further
                            // down.
                            adDataBean.setCategory(2);
                            adDataBean.setList(new ArrayList<ReadListResult.DataBean.ListBean>());
                            ReadListResult.DataBean.ListBean bannerBean = new ReadListResult.DataBean.ListBean();
                            adDataBean.getList().add(bannerBean);
                            responseResult.getResult().getData().add(adDataBean);
                        } else {
                            // Only in this branch does the ad entry get a title, which is the ad
                            // position name. The status info is also taken from the ad reply only
                            // in this branch.
                            AdListResult.AdPositionInfoBean adPositionInfo = adListResultBaseResponse.getResult().getAd_position_info();
                            List<AdListResult.AppAdListBean> adListBean = adListResultBaseResponse.getResult().getApp_ad_list();
                            adDataBean.setCategory(2);
                            adDataBean.setTitle(adPositionInfo.getAd_position_name());
                            adDataBean.setList(new ArrayList<ReadListResult.DataBean.ListBean>());
                            // Each ad becomes one ListBean, in reply order. It copies the url, id,
                            // name, category type and type, and uses the resource path as the
                            // image.
                            for (AdListResult.AppAdListBean adBean : adListBean) {
                                ReadListResult.DataBean.ListBean listBean = new ReadListResult.DataBean.ListBean();
                                listBean.setUrl(adBean.getAd_url());
                                listBean.setId(adBean.getApp_ad_id());
                                listBean.setName(adBean.getAd_name());
                                listBean.setCategoryType(adBean.getAd_category_type());
                                listBean.setType(adBean.getAd_type());
                                listBean.setImage(adBean.getAd_resource_path());

                                adDataBean.getList().add(listBean);
                            }
                            responseResult.getResult().getData().add(adDataBean);

                            // 设置通用的状态
                            responseResult.getResult().setStatus_info(adListResultBaseResponse.getResult().getStatus_info());
                        }

                        // 判断数据的有效性
                        if ((null == readSelectPushListResultBaseResponse || null == readSelectPushListResultBaseResponse.getResult()
                                || readSelectPushListResultBaseResponse.getResult().getStatus_info() == null || 100 != readSelectPushListResultBaseResponse.getResult().getStatus_info().getStatus_code()
                                || readSelectPushListResultBaseResponse.getResult().getColumn_info() == null || 0 == readSelectPushListResultBaseResponse.getResult().getColumn_info().size())) {
                            // An unusable push list returns only the ad entry. If the ad reply
                            // also failed, the result then has no status info at all.
                            return responseResult;
                        }

                        // Columns are routed by category_id. A column with "2" goes through
                        // selectMagazine2Read and is inserted at index 0; any other column goes
                        // through selectAudio2Read and is appended. Because each "2" column goes
                        // to the front, two such columns X then Y end up as Y, X, the ad entry,
                        // then the other columns in reply order.
                        for (ReadSelectPushListResult.ColumnInfoBean columnInfoBean : readSelectPushListResultBaseResponse.getResult().getColumn_info()) {
                            // A null column is skipped, so it does not fail the whole merge.
                            if (null == columnInfoBean) {
                                continue;
                            }

                            // 判断是“名家导读”还是“刊有声听”（根据category_id）
                            if (TextUtils.equals("2", columnInfoBean.getCategory_id())) {
                                ReadListResult.DataBean readMagazineListBean = selectMagazine2Read(columnInfoBean);
                                if (readMagazineListBean != null) {
                                    responseResult.getResult().getData().add(0, readMagazineListBean);
                                }
                            } else {
                                // 其它类型按照“刊有声听”处理
                                ReadListResult.DataBean readAudioListBean = selectAudio2Read(columnInfoBean);
                                if (readAudioListBean != null) {
                                    responseResult.getResult().getData().add(readAudioListBean);
                                }
                            }
                        }

                        // 设置通用的状态
                        if (responseResult.getResult().getStatus_info() == null) {
                            // The status comes from the ad reply when that reply was valid. Only
                            // when the ad branch left it null does the push list's status fill it,
                            // and that status has already been checked to be 100.
                            responseResult.getResult().setStatus_info(readSelectPushListResultBaseResponse.getResult().getStatus_info());
                        }

                        return responseResult;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).retry(2);
    }

    /**
     * Zips the ads for the magazine ad position with the magazine class reply into one
     * ReadListResult. The result holds an ad entry, rows of up to four class tiles, a featured
     * block, then one block for each further class. Unlike getReadSelectList, the two sources have
     * no subscribeOn of their own. The zip as a whole runs on io and is retried up to two more
     * times.
     */
    public static Observable<BaseResponse<ReadListResult>> getReadMagazineList() {
        return Observable.zip(
                ApiManager.getReadService().getAdListResult(mGson.toJson(ParamFactory.getAdListParam(App.getmContext().getString(R.string.read_magazine_ad_position_id)))),
                ApiManager.getReadService().getMagazineClass(mGson.toJson(ParamFactory.getMagazineClassParam())),
                new BiFunction<BaseResponse<AdListResult>, BaseResponse<MagazineAudioClassResult>, BaseResponse<ReadListResult>>() {
                    @Override
                    public BaseResponse<ReadListResult> apply(BaseResponse<AdListResult> adListResultBaseResponse, BaseResponse<MagazineAudioClassResult> magazineAudioClassResultBaseResponse) throws Exception {
                        BaseResponse<ReadListResult> responseResult = new BaseResponse<>();
                        responseResult.setResult(new ReadListResult());
                        responseResult.getResult().setData(new ArrayList<ReadListResult.DataBean>());

                        // 广告数据。判断广告数据是否可用，如果不可用，则添加一条固定数据
                        ReadListResult.DataBean adDataBean = new ReadListResult.DataBean();
                        if (null == adListResultBaseResponse || null == adListResultBaseResponse.getResult()
                                || adListResultBaseResponse.getResult().getStatus_info() == null || 100 != adListResultBaseResponse.getResult().getStatus_info().getStatus_code()
                                || adListResultBaseResponse.getResult().getAd_position_info() == null
                                || null == adListResultBaseResponse.getResult().getApp_ad_list()
                                || 0 == adListResultBaseResponse.getResult().getApp_ad_list().size()) {
                            // Here the ad entry uses category 1. As in getReadSelectList, the
                            // fallback keeps one blank ListBean so the banner slot still exists.
                            adDataBean.setCategory(1);
                            adDataBean.setList(new ArrayList<ReadListResult.DataBean.ListBean>());
                            ReadListResult.DataBean.ListBean bannerBean = new ReadListResult.DataBean.ListBean();
                            adDataBean.getList().add(bannerBean);
                            responseResult.getResult().getData().add(adDataBean);
                        } else {
                            AdListResult.AdPositionInfoBean adPositionInfo = adListResultBaseResponse.getResult().getAd_position_info();
                            List<AdListResult.AppAdListBean> adListBean = adListResultBaseResponse.getResult().getApp_ad_list();
                            adDataBean.setCategory(1);
                            adDataBean.setTitle(adPositionInfo.getAd_position_name());
                            adDataBean.setList(new ArrayList<ReadListResult.DataBean.ListBean>());
                            for (AdListResult.AppAdListBean adBean : adListBean) {
                                ReadListResult.DataBean.ListBean listBean = new ReadListResult.DataBean.ListBean();
                                listBean.setUrl(adBean.getAd_url());
                                listBean.setId(adBean.getApp_ad_id());
                                listBean.setName(adBean.getAd_name());
                                listBean.setCategoryType(adBean.getAd_category_type());
                                listBean.setType(adBean.getAd_type());
                                listBean.setImage(adBean.getAd_resource_path());

                                adDataBean.getList().add(listBean);
                            }
                            responseResult.getResult().getData().add(adDataBean);

                            // 设置通用的状态信息
                            responseResult.getResult().setStatus_info(adListResultBaseResponse.getResult().getStatus_info());
                        }

                        // 判断数据的有效性
                        if (null == magazineAudioClassResultBaseResponse || null == magazineAudioClassResultBaseResponse.getResult()
                                || magazineAudioClassResultBaseResponse.getResult().getStatus_info() == null || 100 != magazineAudioClassResultBaseResponse.getResult().getStatus_info().getStatus_code()) {
                            // A failed class reply leaves only the ad entry. Its status is not
                            // copied, so if the ad reply also failed the caller gets a null
                            // status.
                            return responseResult;
                        }

                        // 设置通用的状态信息
                        if (responseResult.getResult().getStatus_info() == null) {
                            // The class reply's status is used only when the ad branch did not set
                            // one.
                            responseResult.getResult().setStatus_info(magazineAudioClassResultBaseResponse.getResult().getStatus_info());
                        }


                        // 判断resultBeanBaseResponse.getResult().getClassX()存在并一行放四个item
                        if (magazineAudioClassResultBaseResponse.getResult().getClassX() != null && 0 != magazineAudioClassResultBaseResponse.getResult().getClassX().size()) {
                            // readListBean holds the current row of tiles. It is assigned at index
                            // 0 before it is first used.
                            ReadListResult.DataBean readListBean = null;
                            for (int i = 0; i < magazineAudioClassResultBaseResponse.getResult().getClassX().size(); i++) {
                                // 需要换行
                                if (0 == i % 4) {
                                    // A new category-2 row starts at each index divisible by four.
                                    // For example, ten classes give rows holding indices 0-3, 4-7
                                    // and 8-9, which is 4, 4 and 2 tiles.
                                    readListBean = new ReadListResult.DataBean();
                                    readListBean.setCategory(2);
                                    readListBean.setList(new ArrayList<ReadListResult.DataBean.ListBean>());
                                    responseResult.getResult().getData().add(readListBean);
                                }

                                MagazineAudioClassResult.ClassBean classBean = magazineAudioClassResultBaseResponse.getResult().getClassX().get(i);
                                ReadListResult.DataBean.ListBean readListBeanItem = new ReadListResult.DataBean.ListBean();
                                readListBeanItem.setTitle(classBean.getClass_name());
                                readListBeanItem.setId(classBean.getClass_id());
                                // The border and font colours arrive as strings and are trimmed,
                                // then parsed by Color.parseColor. That call accepts forms like
                                // "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException for
                                // anything else. A throw here, or a null colour string, makes the
                                // zip fail and starts the retry.
                                readListBeanItem.setBackground(Color.parseColor(classBean.getClass_border_color().trim()));
                                readListBeanItem.setTextColor(Color.parseColor(classBean.getClass_font_color().trim()));

                                readListBean.getList().add(readListBeanItem);
                            }
                        }

                        // 精品推荐
                        if (null != magazineAudioClassResultBaseResponse.getResult().getOther_class() && 0 != magazineAudioClassResultBaseResponse.getResult().getOther_class().size()) {
                            List<MagazineAudioClassResult.OtherClassBean> resultBeans = magazineAudioClassResultBaseResponse.getResult().getOther_class();
                            if (null == resultBeans || 0 == resultBeans.size()) {
                                return responseResult;
                            }
                            // 特例
                            ReadListResult.DataBean readListBean = new ReadListResult.DataBean();
                            // 第一个按照“名字 + 横幅 + 最多四个item”解析，其它按照“名字 + 全部item”解析
                            readListBean.setCategory(3);
                            // The first other_class entry becomes a single category-3 block with
                            // its title, class id and cover image. The block is added to data
                            // before its list is filled. Later entries go through the loop below
                            // as category-4 blocks.
                            readListBean.setTitle(resultBeans.get(0).getClass_name());
                            readListBean.setCategoryId(resultBeans.get(0).getClass_id());
                            readListBean.setImage(resultBeans.get(0).getCover_image());
                            responseResult.getResult().getData().add(readListBean);
                            readListBean.setList(new ArrayList<ReadListResult.DataBean.ListBean>());
                            if (null != resultBeans.get(0).getMagazine_list() && 0 != resultBeans.get(0).getMagazine_list().size()) {
                                // Takes at most four magazines from the first class. A list of six
                                // gives indices 0 to 3; a list of two gives both.
                                for (int j = 0; j < (4 < resultBeans.get(0).getMagazine_list().size() ? 4 : resultBeans.get(0).getMagazine_list().size()); j++) {
                                    ReadListResult.DataBean.ListBean subListBean = new ReadListResult.DataBean.ListBean();
                                    MagazineAudioClassResult.OtherClassBean.MagazineListBean listBean = resultBeans.get(0).getMagazine_list().get(j);
                                    subListBean.setTitle(listBean.getMagazine_name());
                                    // The item's name holds the latest volume and its title the
                                    // magazine name. The category-4 blocks below and
                                    // getMagazineList use the same mapping.
                                    subListBean.setName(listBean.getLastest_volume());
                                    subListBean.setIntroduce(listBean.getDescription());
                                    subListBean.setLastest_id(listBean.getLastest_id());
                                    subListBean.setImage(listBean.getLastest_image());
                                    subListBean.setId(listBean.getMagazine_id());
                                    subListBean.setHas_audio(listBean.getHas_audio());
                                    readListBean.getList().add(subListBean);
                                }
                            }


                            // Each remaining class, from index 1 on, becomes a category-4 block
                            // with all of its magazines. A class with no magazines still appears
                            // with an empty list, because its block is added before the emptiness
                            // check.
                            for (int i = 1; i < resultBeans.size(); i++) {
                                ReadListResult.DataBean readSubListBean = new ReadListResult.DataBean();
                                readSubListBean.setCategory(4);
                                readSubListBean.setTitle(resultBeans.get(i).getClass_name());
                                readSubListBean.setCategoryId(resultBeans.get(i).getClass_id());
                                readSubListBean.setImage(resultBeans.get(i).getCover_image());
                                responseResult.getResult().getData().add(readSubListBean);
                                readSubListBean.setList(new ArrayList<ReadListResult.DataBean.ListBean>());
                                if (null == resultBeans.get(i).getMagazine_list() || 0 == resultBeans.get(i).getMagazine_list().size()) {
                                    continue;
                                }

                                for (MagazineAudioClassResult.OtherClassBean.MagazineListBean listBean : resultBeans.get(i).getMagazine_list()) {
                                    ReadListResult.DataBean.ListBean subListBean = new ReadListResult.DataBean.ListBean();
                                    subListBean.setTitle(listBean.getMagazine_name());
                                    subListBean.setName(listBean.getLastest_volume());
                                    subListBean.setIntroduce(listBean.getDescription());
                                    subListBean.setLastest_id(listBean.getLastest_id());
                                    subListBean.setImage(listBean.getLastest_image());
                                    subListBean.setId(listBean.getMagazine_id());
                                    subListBean.setHas_audio(listBean.getHas_audio());
                                    readSubListBean.getList().add(subListBean);
                                }
                            }
                        }

                        return responseResult;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).retry(2);
    }

    /**
     * Builds the same merge shape as getReadMagazineList, but for the audio ad position and the
     * audio classes. The result holds an ad entry (category 1), rows of four class tiles (category
     * 2), then one category-3 block for each select_class entry, built from that entry's audio
     * list. The zip is retried up to two more times.
     */
    public static Observable<BaseResponse<ReadListResult>> getReadAudioList() {
        return Observable.zip(
                ApiManager.getReadService().getAdListResult(mGson.toJson(ParamFactory.getAdListParam(App.getmContext().getString(R.string.read_audio_ad_position_id)))),
                ApiManager.getReadService().getAudioClass(mGson.toJson(ParamFactory.getAudioClassListParam())),
                new BiFunction<BaseResponse<AdListResult>, BaseResponse<MagazineAudioClassResult>, BaseResponse<ReadListResult>>() {
                    @Override
                    public BaseResponse<ReadListResult> apply(BaseResponse<AdListResult> adListResultBaseResponse, BaseResponse<MagazineAudioClassResult> magazineAudioClassResultBaseResponse) throws Exception {
                        BaseResponse<ReadListResult> responseResult = new BaseResponse<>();
                        responseResult.setResult(new ReadListResult());
                        responseResult.getResult().setData(new ArrayList<ReadListResult.DataBean>());

                        // 广告数据。判断广告数据是否可用，如果不可用，则添加一条固定数据
                        ReadListResult.DataBean adDataBean = new ReadListResult.DataBean();
                        if (null == adListResultBaseResponse || null == adListResultBaseResponse.getResult()
                                || adListResultBaseResponse.getResult().getStatus_info() == null || 100 != adListResultBaseResponse.getResult().getStatus_info().getStatus_code()
                                || adListResultBaseResponse.getResult().getAd_position_info() == null
                                || null == adListResultBaseResponse.getResult().getApp_ad_list()
                                || 0 == adListResultBaseResponse.getResult().getApp_ad_list().size()) {
                            // The fallback matches getReadMagazineList: category 1 with one blank
                            // banner item.
                            adDataBean.setCategory(1);

                            adDataBean.setList(new ArrayList<ReadListResult.DataBean.ListBean>());
                            ReadListResult.DataBean.ListBean bannerBean = new ReadListResult.DataBean.ListBean();
                            adDataBean.getList().add(bannerBean);
                            responseResult.getResult().getData().add(adDataBean);
                        } else {
                            AdListResult.AdPositionInfoBean adPositionInfo = adListResultBaseResponse.getResult().getAd_position_info();
                            List<AdListResult.AppAdListBean> adListBean = adListResultBaseResponse.getResult().getApp_ad_list();
                            adDataBean.setCategory(1);
                            adDataBean.setTitle(adPositionInfo.getAd_position_name());
                            adDataBean.setList(new ArrayList<ReadListResult.DataBean.ListBean>());
                            for (AdListResult.AppAdListBean adBean : adListBean) {
                                ReadListResult.DataBean.ListBean listBean = new ReadListResult.DataBean.ListBean();
                                listBean.setUrl(adBean.getAd_url());
                                listBean.setId(adBean.getApp_ad_id());
                                listBean.setName(adBean.getAd_name());
                                listBean.setCategoryType(adBean.getAd_category_type());
                                listBean.setType(adBean.getAd_type());
                                listBean.setImage(adBean.getAd_resource_path());

                                adDataBean.getList().add(listBean);
                            }
                            responseResult.getResult().getData().add(adDataBean);

                            // 设置通用的状态
                            responseResult.getResult().setStatus_info(adListResultBaseResponse.getResult().getStatus_info());
                        }

                        // 判断数据的有效性
                        if ((null == magazineAudioClassResultBaseResponse || null == magazineAudioClassResultBaseResponse.getResult()
                                || magazineAudioClassResultBaseResponse.getResult().getStatus_info() == null || 100 != magazineAudioClassResultBaseResponse.getResult().getStatus_info().getStatus_code())) {
                            // A failed class reply returns only the ad entry. In that case its
                            // status is not copied into the result.
                            return responseResult;
                        }

                        // 设置通用的状态
                        if (responseResult.getResult().getStatus_info() == null) {
                            responseResult.getResult().setStatus_info(magazineAudioClassResultBaseResponse.getResult().getStatus_info());
                        }

                        // 判断resultBeanBaseResponse.getResult().getClassX()存在并一行放四个item
                        if (magazineAudioClassResultBaseResponse.getResult().getClassX() != null && 0 != magazineAudioClassResultBaseResponse.getResult().getClassX().size()) {
                            ReadListResult.DataBean readListBean = null;
                            for (int i = 0; i < magazineAudioClassResultBaseResponse.getResult().getClassX().size(); i++) {
                                MagazineAudioClassResult.ClassBean classBean = magazineAudioClassResultBaseResponse.getResult().getClassX().get(i);

                                // 需要换行
                                if (0 == i % 4) {
                                    readListBean = new ReadListResult.DataBean();
                                    readListBean.setCategory(2);
                                    readListBean.setList(new ArrayList<ReadListResult.DataBean.ListBean>());
                                    responseResult.getResult().getData().add(readListBean);
                                }

                                ReadListResult.DataBean.ListBean readListBeanItem = new ReadListResult.DataBean.ListBean();
                                readListBeanItem.setId(classBean.getClass_id());
                                readListBeanItem.setTitle(classBean.getClass_name());
                                readListBeanItem.setBackground(Color.parseColor(classBean.getClass_border_color().trim()));
                                readListBeanItem.setTextColor(Color.parseColor(classBean.getClass_font_color().trim()));

                                readListBean.getList().add(readListBeanItem);
                            }
                        }

                        // 现刊有声听（分模块，逻辑一致）
                        if (magazineAudioClassResultBaseResponse.getResult().getSelect_class() != null && 0 != magazineAudioClassResultBaseResponse.getResult().getSelect_class().size()) {
                            // Each select class becomes its own category-3 block, in reply order.
                            // Its audio_list is iterated without a null check.
                            for (MagazineAudioClassResult.SelectClassBean selectClassBean : magazineAudioClassResultBaseResponse.getResult().getSelect_class()) {
                                ReadListResult.DataBean readListBean = new ReadListResult.DataBean();
                                readListBean.setCategory(3);
                                readListBean.setCategoryId(selectClassBean.getClass_id());
                                readListBean.setTitle(selectClassBean.getClass_name());

                                List<ReadListResult.DataBean.ListBean> readListBeans = new ArrayList<>();
                                for (MagazineAudioClassResult.SelectClassBean.AudioListBean audioListBean : selectClassBean.getAudio_list()) {
                                    ReadListResult.DataBean.ListBean listBean = new ReadListResult.DataBean.ListBean();
                                    listBean.setId(audioListBean.getItem_id());
                                    listBean.setAuthor(audioListBean.getBroadcaster());
                                    // Chapter and play counts are parsed inside one try. If
                                    // chapter_num is "12" and click_count is "n/a", the chapter
                                    // count 12 is set and the play count stays at its default. If
                                    // chapter_num itself fails to parse, the play count is skipped
                                    // as well.
                                    try {
                                        listBean.setChapter_count(Integer.parseInt(audioListBean.getChapter_num()));
                                        listBean.setPlay_count(Integer.parseInt(audioListBean.getClick_count()));
                                    } catch (NumberFormatException e) {
                                        // noting to do
                                    }
                                    listBean.setImage(audioListBean.getCover_image());
                                    // Introduce, name and title all take the item name here, while
                                    // getAudioList fills introduce from the description.
                                    listBean.setIntroduce(audioListBean.getItem_name());
                                    listBean.setName(audioListBean.getItem_name());
                                    listBean.setTime(audioListBean.getFile_length());
                                    listBean.setTitle(audioListBean.getItem_name());
                                    readListBeans.add(listBean);
                                }
                                readListBean.setList(readListBeans);
                                responseResult.getResult().getData().add(readListBean);
                            }
                        }

                        return responseResult;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).retry(2);
    }

    /**
     * 根据class id得到列表
     * @param classBean 查询的class对象
     * @param currentPage   current page
     * @param pageSize  page size
     * @return  observable对象
     */
    public static Observable<BaseResponse<ReadListResult.DataBean>> getMagazineList(MagazineAudioClassResult.ClassBean classBean, int currentPage, int pageSize) {
        // Requests one page of magazines for a class and wraps them in a single DataBean. That
        // bean carries the class name, id and colour strings plus the reply's status and page
        // info. Any gap, an empty list or a status other than the success_code resource gives a
        // BaseResponse with no result, so callers must null-check getResult(). The request is
        // retried up to three more times after an error.
        return ApiManager.getReadService().getMagazineClassItems(mGson.toJson(ParamFactory.getMagazineClassItemsParam(classBean.getClass_id(), currentPage, pageSize)))
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(new Function<BaseResponse<MagazineClassItemsResult>, BaseResponse<ReadListResult.DataBean>>() {
                    @Override
                    public BaseResponse<ReadListResult.DataBean> apply(BaseResponse<MagazineClassItemsResult> magazineClassItemsResultBaseResponse) throws Exception {
                        BaseResponse<ReadListResult.DataBean> resultBeanBaseResponse = new BaseResponse<>();
                        if (null == magazineClassItemsResultBaseResponse
                                || null == magazineClassItemsResultBaseResponse.getResult()
                                || null == magazineClassItemsResultBaseResponse.getResult().getMagazine_list()
                                || 0 == magazineClassItemsResultBaseResponse.getResult().getMagazine_list().size()
                                || null == magazineClassItemsResultBaseResponse.getResult().getPage_info()
                                || null == magazineClassItemsResultBaseResponse.getResult().getStatus_info()
                                || (App.getmContext().getResources().getInteger(R.integer.success_code) != magazineClassItemsResultBaseResponse.getResult().getStatus_info().getStatus_code())) {
                            return resultBeanBaseResponse;
                        }
                        ReadListResult.DataBean resultBean = new ReadListResult.DataBean();
                        resultBean.setTitle(classBean.getClass_name());
                        resultBean.setCategoryId(classBean.getClass_id());
                        resultBean.setClass_border_color(classBean.getClass_border_color());
                        resultBean.setClass_font_color(classBean.getClass_font_color());
                        resultBean.setStatus_info(magazineClassItemsResultBaseResponse.getResult().getStatus_info());
                        resultBean.setPage_info(magazineClassItemsResultBaseResponse.getResult().getPage_info());

                        resultBeanBaseResponse.setResult(resultBean);
                        List<ReadListResult.DataBean.ListBean> list = new ArrayList<>();
                        resultBean.setList(list);
                        // Each magazine maps its latest image, magazine id, latest issue id,
                        // latest volume (as name), magazine name (as title) and description (as
                        // introduce). has_audio is not copied here.
                        for (MagazineClassItemsResult.MagazineListBean bean : magazineClassItemsResultBaseResponse.getResult().getMagazine_list()) {
                            ReadListResult.DataBean.ListBean item = new ReadListResult.DataBean.ListBean();
                            item.setImage(bean.getLastest_image());
                            item.setId(bean.getMagazine_id());
                            item.setLastest_id(bean.getLastest_id());
                            item.setName(bean.getLastest_volume());
                            item.setTitle(bean.getMagazine_name());
                            item.setIntroduce(bean.getDescription());
                            list.add(item);
                        }

                        return resultBeanBaseResponse;
                    }
                }).retry(3);
    }

    /**
     * 根据class id按页加载audio
     * @param classId   分类id
     * @param currentPage   当前页
     * @param pageSize  页面大小
     * @return  observable对象
     */
    public static Observable<BaseResponse<ReadListResult.DataBean>> getAudioList(String classId, int currentPage, int pageSize) {
        // Fetches one page of audio items in a class and maps each one into a ListBean inside a
        // single DataBean, along with the reply's status and page info. A null part, an empty
        // audio list or a status other than 100 returns a response with no result. Errors are
        // retried up to three more times.
        return ApiManager.getReadService().getAudioItemByClass(mGson.toJson(ParamFactory.getListenClassItemListParam(classId, currentPage, pageSize)))
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(new Function<BaseResponse<AudioItemResult>, BaseResponse<ReadListResult.DataBean>>() {
                    @Override
                    public BaseResponse<ReadListResult.DataBean> apply(BaseResponse<AudioItemResult> audioItemResultBaseResponse) throws Exception {
                        BaseResponse<ReadListResult.DataBean> resultBeanBaseResponse = new BaseResponse<>();
                        if (null == audioItemResultBaseResponse
                                || null == audioItemResultBaseResponse.getResult()
                                || null == audioItemResultBaseResponse.getResult().getAudio_list()
                                || 0 == audioItemResultBaseResponse.getResult().getAudio_list().size()
                                || null == audioItemResultBaseResponse.getResult().getStatus_info()
                                || 100 != audioItemResultBaseResponse.getResult().getStatus_info().getStatus_code()) {
                            return resultBeanBaseResponse;
                        }

                        ReadListResult.DataBean dataBean = new ReadListResult.DataBean();
                        List<ReadListResult.DataBean.ListBean> listBeans = new ArrayList<>();
                        for (AudioItemResult.AudioListBean audioListBean : audioItemResultBaseResponse.getResult().getAudio_list()) {
                            ReadListResult.DataBean.ListBean listBean = new ReadListResult.DataBean.ListBean();
                            listBean.setId(audioListBean.getItem_id());
                            listBean.setAuthor(audioListBean.getBroadcaster());
                            // A parse failure is logged, and any count that had not been set yet
                            // keeps its default.
                            try {
                                listBean.setChapter_count(Integer.parseInt(audioListBean.getChapter_num()));
                                listBean.setPlay_count(Integer.parseInt(audioListBean.getClick_count()));
                            } catch (NumberFormatException e) {
                                LogUtils.e(e.getMessage());
                            }
                            listBean.setImage(audioListBean.getCover_image());
                            listBean.setIntroduce(audioListBean.getDescription());
                            listBean.setName(audioListBean.getItem_name());
                            listBean.setTime(audioListBean.getFile_length());
                            listBean.setTitle(audioListBean.getItem_name());
                            listBeans.add(listBean);
                        }
                        dataBean.setList(listBeans);

                        resultBeanBaseResponse.setResult(dataBean);
                        dataBean.setStatus_info(audioItemResultBaseResponse.getResult().getStatus_info());

                        dataBean.setPage_info(audioItemResultBaseResponse.getResult().getPage_info());
                        return resultBeanBaseResponse;
                    }
                }).retry(3);
    }

    /**
     * The source is chosen when this method is called, not when the stream is subscribed. A
     * download state of 3 from DownloadHelper reads the issue from local storage; any other state
     * queries the server. A caller that holds the Observable and subscribes later still gets the
     * source chosen at creation.
     */
    public static Observable<BaseResponse<MagazineDetailsResult>> getMagazineDetails(String magazineId) {
        short downloadState = DownloadHelper.getMagazineDownloadState(magazineId);
        if (3 == downloadState) {
            // 获取本地数据
            return getLocalMagazineDetails(magazineId);
        } else {
            return getServerMagazineDetails(magazineId);
        }
    }

    /**
     * Passes the server's page of issue images through unchanged, with the image type placed
     * straight into the request parameters. Only io scheduling and up to three retries are added.
     */
    public static Observable<BaseResponse<MagazineOrigionImageListResult>> getMagazineOrigionDetails(String magazineId, int currentPage, int pageSize, String imageType) {
        return ApiManager.getReadService().getMagazineOrigionImageList(mGson.toJson(ParamFactory.getMagazineOrigionImageListParam(magazineId, currentPage, pageSize, imageType)))
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).retry(3);
    }

    public static Observable<BaseResponse<MagazineFragmentImageListResult>> getMagazineFragmentImageList(String magazineId, int id) {
        // The numeric id becomes a string by concatenation, so 5 is sent as "5".
        return ApiManager.getReadService().getMagazineFragmentImageListResult(mGson.toJson(ParamFactory.getMagazineFragmentImageListParams(magazineId, id + "")))
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).retry(3);
    }

    /**
     * 获取历史期刊列表
     * @param magazineId    期刊id
     * @return  服务器返回的结果
     */
    public static Observable<BaseResponse<MagazineHistoryItemsYearResult>> getMagazineHistoryList(String magazineId) {
        // Fetches the issues grouped by year and marks each issue that appears in the local
        // download list. The work runs on the computation scheduler. retry(3) sits before map, so
        // it repeats only the request; an exception thrown while marking goes straight to the
        // subscriber.
        return ApiManager.getReadService().getMagazineHistoryYearsItem(mGson.toJson(ParamFactory.getMagazineHistoryItemsYearParam(magazineId)))
                .subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation())
                .retry(3)
                .map(new Function<BaseResponse<MagazineHistoryItemsYearResult>, BaseResponse<MagazineHistoryItemsYearResult>>() {
                    @Override
                    public BaseResponse<MagazineHistoryItemsYearResult> apply(BaseResponse<MagazineHistoryItemsYearResult> response) throws Exception {
                        // Replies that lack a result, status or items pass through unchanged. The
                        // status code itself is not compared, so any reply that has items gets
                        // marked.
                        if (null == response || null == response.getResult() || null == response.getResult().getStatus_info()
                                || null == response.getResult().getHistory_item_list() || response.getResult().getHistory_item_list().isEmpty()) {
                            return response;
                        }

                        List<MagazineSub> downloadMagazines = DownloadHelper.getDownloadMagazineList();
                        if (downloadMagazines == null || downloadMagazines.isEmpty()) {
                            return response;
                        }

                        // Maps each download's id to its position, so each history item needs one
                        // lookup instead of a scan. If two downloads share an id, the later index
                        // wins because put overwrites.
                        Map<String, Integer> downloadMagazinesMap = new ArrayMap<>();
                        for (int index = 0; index < downloadMagazines.size(); index++) {
                            downloadMagazinesMap.put(downloadMagazines.get(index).getId(), index);
                        }

                        List<MagazineHistoryItemsYearResult.HistoryItemListBean> yearList = response.getResult().getHistory_item_list();
                        for (MagazineHistoryItemsYearResult.HistoryItemListBean yearChild : yearList) {
                            List<MagazineHistoryItemsYearResult.HistoryItemListBean.ItemdetailBean> histories = yearChild.getItemdetail();

                            for (MagazineHistoryItemsYearResult.HistoryItemListBean.ItemdetailBean history : histories) {
                                if (downloadMagazinesMap.containsKey(history.getItem_id())) {
                                    int index = downloadMagazinesMap.get(history.getItem_id());
                                    // A matching issue gets downloaded state 3 when its
                                    // MagazineSub reports getDownloaded() true, and 2 otherwise.
                                    // Issues that are not in the download list keep the value the
                                    // server sent.
                                    history.setDownloaded(downloadMagazines.get(index).getDownloaded() ? (short) 3 : (short) 2);
                                }
                            }
                        }

                        return response;
                    }
                });
    }

    /**
     * 得到音频的各章节
     * @param audioId   audio id
     * @param currentPage   current page num
     * @param pageSize  page size
     *
     */
    public static Observable<BaseResponse<ReadListResult>> getAudioDetails(int audioId, int currentPage, int pageSize) {
        // The server page of chapters is retried up to three times on its own, then zipped with
        // the chapters stored locally for the same audio. The outer retry(3) resubscribes both
        // sources if the merge or either source still fails.
        Observable<BaseResponse<ChapterListResult>> serverResultObservable = ApiManager.getReadService().getAudioChapterList(mGson.toJson(ParamFactory.getListenChpaterList(audioId, currentPage, pageSize)))
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).retry(3);
        // The audio id is passed to Audio as a string, so 42 becomes "42".
        Observable<List<AudioChapter>> localAudioListObservable = DownloadHelper.loadChapterListByAudio(new Audio(audioId + ""));
        return Observable.zip(localAudioListObservable, serverResultObservable, new BiFunction<List<AudioChapter>, BaseResponse<ChapterListResult>, BaseResponse<ReadListResult>>() {
            @Override
            public BaseResponse<ReadListResult> apply(List<AudioChapter> audios, BaseResponse<ChapterListResult> serverResultBaseResponse) throws Exception {
                BaseResponse<ReadListResult> responseBeanBaseResponse = new BaseResponse<>();
                // A non-success or empty server page returns a response with no result, even when
                // chapters exist locally. This method shows no chapter that the server page lacks.
                if (null == serverResultBaseResponse || null == serverResultBaseResponse.getResult()
                        || null == serverResultBaseResponse.getResult().getStatus_info() || 100 != serverResultBaseResponse.getResult().getStatus_info().getStatus_code()
                        || null == serverResultBaseResponse.getResult().getAudio_chapter_list() || 0 == serverResultBaseResponse.getResult().getAudio_chapter_list().size()) {
                    return responseBeanBaseResponse;
                }
                // Page and status info come from the server reply, whatever the local data holds.
                ReadListResult readListResult = new ReadListResult();
                responseBeanBaseResponse.setResult(readListResult);

                readListResult.setPage_info(serverResultBaseResponse.getResult().getPage_info());
                readListResult.setStatus_info(serverResultBaseResponse.getResult().getStatus_info());
                readListResult.setData(new ArrayList<ReadListResult.DataBean>());
                // The chapters sit in a one-element chain: data holds one DataBean, whose list
                // holds one ListBean that carries the whole chapter list.
                ReadListResult.DataBean resultBean = new ReadListResult.DataBean();
                readListResult.getData().add(resultBean);
                resultBean.setList(new ArrayList<ReadListResult.DataBean.ListBean>());

                ReadListResult.DataBean.ListBean listBean = new ReadListResult.DataBean.ListBean();
                resultBean.getList().add(listBean);
                listBean.setChapter_list(serverResultBaseResponse.getResult().getAudio_chapter_list());
                // 先将所有章节的类型统一设置
                if (null != listBean.getChapter_list() && !listBean.getChapter_list().isEmpty()) {
                    // Every server chapter gets type 3 before the local check, so the type is set
                    // even when nothing is downloaded.
                    for (ReadListResult.DataBean.ListBean.Chapter chapter : listBean.getChapter_list()) {
                        chapter.setType((short) 3);
                    }
                }

                // 本地没有已下载的章节时直接返回
                if (null == audios || 0 == audios.size() || null == listBean.getChapter_list() || 0 == listBean.getChapter_list().size()) {
                    return responseBeanBaseResponse;
                }

                // 记录本地音频的id及其位置
                StringBuilder localIdList = new StringBuilder();
                // localIdList and sparseArray index the local chapters. The string lists their ids
                // for a membership test, and the SparseArray maps each numeric id to its position
                // in audios.
                SparseArray<Integer> sparseArray = new SparseArray<>();

                // 先把本地的所有音频id加进去
                for (int i = 0; i < audios.size(); i++) {
                    AudioChapter audio = audios.get(i);
                    localIdList.append("," + audio.getId());
                    try {
                        // An id that is not numeric is logged and left out of the SparseArray, but
                        // it stays in the string. It can therefore match below without resolving
                        // to a path.
                        sparseArray.put(Integer.parseInt(audio.getId()), i);
                    } catch (NumberFormatException e) {
                        LogUtils.e(e.getMessage());
                    }
                }
                // Commas on both sides make the contains check match whole ids. For example, local
                // ids "12" and "15" give ",12,15,", so chapter "15" matches ",15," while chapter
                // "1" does not match inside ",12,".
                localIdList.append(",");

                // Only the server chapters are iterated, so local chapters that are not on this
                // page are ignored.
                for (ReadListResult.DataBean.ListBean.Chapter chapterResult : listBean.getChapter_list()) {
                    if (localIdList.toString().contains("," + chapterResult.getChapter_id() + ",")) {
                        String http_path = null;
                        // Looking up the local path can fail in three ways: a chapter id that does
                        // not parse, a SparseArray miss that returns null and throws when unboxed,
                        // or an index outside audios. Each is logged and leaves http_path null.
                        try {
                            http_path = audios.get(sparseArray.get(Integer.parseInt(chapterResult.getChapter_id()))).getAudio();
                        } catch (NullPointerException e) {
                            LogUtils.e(e.getMessage());
                        } catch (IndexOutOfBoundsException e) {
                            LogUtils.e(e.getMessage());
                        } catch (NumberFormatException e) {
                            LogUtils.e(e.getMessage());
                        }
                        // A matched chapter with no local path is marked downloaded 1. One with a
                        // path gets that path as its file name and is marked 2. Chapters with no
                        // local match keep the server's values.
                        if (TextUtils.isEmpty(http_path)) {
                            chapterResult.setDownloaded(Integer.valueOf(1).shortValue());
                        } else {
                            chapterResult.setHttp_file_name(http_path);
                            chapterResult.setDownloaded(Integer.valueOf(2).shortValue());
                        }
                    }
                }

                return responseBeanBaseResponse;
            }
        }).retry(3);
    }

    /**
     * 获取期刊文章的音频列表
     * @param magazineId    期刊id
     * @param currentPage   当前页
     * @param pageSize  页面大小
     * @return  observable对象
     */
    public static Observable<BaseResponse<ReadListResult>> getMagazineArticleAudioList(int magazineId, int currentPage, int pageSize) {
        // Fetches a page of article audio for a magazine and turns each article into a Chapter of
        // type 2 with downloaded 0, its title, its article id and its mp3 url. As in
        // getAudioDetails, all chapters sit under one DataBean and one ListBean. Errors are
        // retried up to three more times.
        return ApiManager.getReadService().getMagazineArticleAudioList(mGson.toJson(ParamFactory.getMagazineAudioList(magazineId, currentPage, pageSize)))
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(new Function<BaseResponse<MagazineArticleAudioListResult>, BaseResponse<ReadListResult>>() {
                    @Override
                    public BaseResponse<ReadListResult> apply(BaseResponse<MagazineArticleAudioListResult> magazineArticleAudioListResultBaseResponse) throws Exception {
                        BaseResponse<ReadListResult> baseResponse = new BaseResponse<>();
                        if (null == magazineArticleAudioListResultBaseResponse
                                || null == magazineArticleAudioListResultBaseResponse.getResult()
                                || null == magazineArticleAudioListResultBaseResponse.getResult().getStatus_info()
                                ) {
                            return baseResponse;
                        }
                        // There are three outcomes. A missing result or status gives an empty
                        // response. A status other than 100 gives a result that carries only that
                        // status, with the server's code and message. A success with no articles
                        // again gives an empty response.
                        if (100 != magazineArticleAudioListResultBaseResponse.getResult().getStatus_info().getStatus_code()) {
                            baseResponse.setResult(new ReadListResult());
                            baseResponse.getResult().setStatus_info(magazineArticleAudioListResultBaseResponse.getResult().getStatus_info());
                            return baseResponse;
                        }
                        if (null == magazineArticleAudioListResultBaseResponse.getResult().getArticle_audio_list()
                                || 0 == magazineArticleAudioListResultBaseResponse.getResult().getArticle_audio_list().size()) {
                            return baseResponse;
                        }

                        ReadListResult readListResult = new ReadListResult();
                        baseResponse.setResult(readListResult);
                        readListResult.setStatus_info(magazineArticleAudioListResultBaseResponse.getResult().getStatus_info());
                        readListResult.setPage_info(magazineArticleAudioListResultBaseResponse.getResult().getPage_info());
                        readListResult.setData(new ArrayList<ReadListResult.DataBean>());
                        ReadListResult.DataBean dataBean = new ReadListResult.DataBean();
                        readListResult.getData().add(dataBean);
                        dataBean.setList(new ArrayList<ReadListResult.DataBean.ListBean>());
                        ReadListResult.DataBean.ListBean listBean = new ReadListResult.DataBean.ListBean();
                        dataBean.getList().add(listBean);
                        List<ReadListResult.DataBean.ListBean.Chapter> chapterList = new ArrayList<>();
                        for (MagazineArticleAudioListResult.ArticleAudioListBean audioListBean : magazineArticleAudioListResultBaseResponse.getResult().getArticle_audio_list()) {
                            ReadListResult.DataBean.ListBean.Chapter chapter = new ReadListResult.DataBean.ListBean.Chapter();
                            chapter.setDownloaded((short) 0);
                            chapter.setChapter_name(audioListBean.getTitle());
                            chapter.setChapter_id(audioListBean.getMagazine_article_id());
                            chapter.setHttp_file_name(audioListBean.getMp3_http_file());
                            chapter.setType((short) 2);
                            chapterList.add(chapter);
                        }
                        listBean.setChapter_list(chapterList);
                        return baseResponse;
                    }
                }).retry(3);
    }

    /**
     * 获取热听列表（动听刊）
     * @param currentPage   页面
     * @param pageSize  页面大小
     * @return  observable对象
     */
    public static Observable<BaseResponse<ReadListResult.DataBean>> getHotAudioList(int currentPage, int pageSize) {
        // Fetches a page of the hot-listen column, converts it with hotListen2Read using category
        // 0, then adds the reply's status and page info. An invalid or empty reply gives a
        // response with no result. Unlike most list methods here, this one has no retry.
        return ApiManager.getReadService().getHotListenApi(mGson.toJson(ParamFactory.getHotListenListParam(currentPage, pageSize)))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<BaseResponse<HotListenResult>, BaseResponse<ReadListResult.DataBean>>() {
                    @Override
                    public BaseResponse<ReadListResult.DataBean> apply(BaseResponse<HotListenResult> hotListenResultBaseResponse) throws Exception {
                        BaseResponse<ReadListResult.DataBean> responseBean = new BaseResponse<>();
                        if (null == hotListenResultBaseResponse
                                || null == hotListenResultBaseResponse.getResult()
                                || null == hotListenResultBaseResponse.getResult().getStatus_info()
                                || 100 != hotListenResultBaseResponse.getResult().getStatus_info().getStatus_code()
                                || null == hotListenResultBaseResponse.getResult().getPage_info()
                                || null == hotListenResultBaseResponse.getResult().getColumn_info()
                                || null == hotListenResultBaseResponse.getResult().getColumn_info().getColumndetail()
                                || 0 == hotListenResultBaseResponse.getResult().getColumn_info().getColumndetail().size()) {
                            return responseBean;
                        }

                        responseBean.setResult(hotListen2Read(hotListenResultBaseResponse.getResult().getColumn_info(), 0));
                        responseBean.getResult().setStatus_info(hotListenResultBaseResponse.getResult().getStatus_info());
                        responseBean.getResult().setPage_info(hotListenResultBaseResponse.getResult().getPage_info());

                        return responseBean;
                    }
                });

    }

    /**
     * 获取更多分类数据
     * @param classId   分类id
     * @param currentPage   当前页面
     * @param pageSize  页面大小
     * @return  observable对象
     */
    public static Observable<BaseResponse<ReadListResult.DataBean>> getReadSelectMorePushList(String classId, int currentPage, int pageSize) {
        // Fetches more items for one select column and converts it with the same helpers
        // getReadSelectList uses, then adds status and page info. Errors are retried up to three
        // more times.
        return ApiManager.getReadService().getReadSelectMorePushList(mGson.toJson(ParamFactory.getReadSelectMorePushListParam(classId, currentPage, pageSize)))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<BaseResponse<ReadSelectMorePushListResult>, BaseResponse<ReadListResult.DataBean>>() {
                    @Override
                    public BaseResponse<ReadListResult.DataBean> apply(BaseResponse<ReadSelectMorePushListResult> selectMorePushListResultBaseResponse) throws Exception {
                        BaseResponse<ReadListResult.DataBean> responseBean = new BaseResponse<>();
                        if (null == selectMorePushListResultBaseResponse
                                || null == selectMorePushListResultBaseResponse.getResult()
                                || null == selectMorePushListResultBaseResponse.getResult().getStatus_info()
                                || 100 != selectMorePushListResultBaseResponse.getResult().getStatus_info().getStatus_code()
                                || null == selectMorePushListResultBaseResponse.getResult().getColumn_info()) {
                            return responseBean;
                        }
                        // Here category_id "3" selects the audio converter and any other value the
                        // magazine converter. getReadSelectList instead sends "2" to the magazine
                        // converter and the rest to the audio one, so a change to category ids has
                        // to be made in both places.
                        if (TextUtils.equals("3", selectMorePushListResultBaseResponse.getResult().getColumn_info().getCategory_id())) {
                            // 判断是名家导读还是有声听
                            responseBean.setResult(selectAudio2Read(selectMorePushListResultBaseResponse.getResult().getColumn_info()));
                        } else {
                            responseBean.setResult(selectMagazine2Read(selectMorePushListResultBaseResponse.getResult().getColumn_info()));
                        }
                        // Both converters return non-null for a non-null column, and the check
                        // above ensures the column is non-null, so the result can be dereferenced
                        // here.
                        responseBean.getResult().setStatus_info(selectMorePushListResultBaseResponse.getResult().getStatus_info());
                        responseBean.getResult().setPage_info(selectMorePushListResultBaseResponse.getResult().getPage_info());
                        return responseBean;
                    }
                }).retry(3);
    }

    /**
     * Builds a chapter list only from the chapters downloaded for one audio, with no server call.
     * It uses the same one-DataBean, one-ListBean shape as getAudioDetails.
     */
    public static Observable<BaseResponse<ReadListResult>> getLocalChapterListById(String audioId) {
        return DownloadHelper.loadDownloadedChapterList(new Audio(audioId)).map(new Function<List<AudioChapter>, BaseResponse<ReadListResult>>() {
            @Override
            public BaseResponse<ReadListResult> apply(List<AudioChapter> audioChapters) throws Exception {
                // createT creates objects through reflection. Its checked exceptions propagate out
                // of apply and reach the subscriber as onError.
                BaseResponse<ReadListResult> response = createT(BaseResponse.class);
                ReadListResult result = createT(ReadListResult.class);
                StatusInfo statusInfo = createStatusInfo();
                // A null or empty chapter list returns a bare response with no result and no
                // status.
                if (null == response || null == result || null == statusInfo || null == audioChapters || 0 == audioChapters.size()) {
                    return response;
                }
                response.setResult(result);
                result.setStatus_info(statusInfo);
                ReadListResult.DataBean dataBean = new ReadListResult.DataBean();
                List<ReadListResult.DataBean> dataBeans = new ArrayList<>();
                dataBeans.add(dataBean);
                result.setData(dataBeans);
                dataBean.setList(new ArrayList<ReadListResult.DataBean.ListBean>());
                dataBean.getList().add(new ReadListResult.DataBean.ListBean());
                List<ReadListResult.DataBean.ListBean.Chapter> chapterList = new ArrayList<>();
                dataBean.getList().get(0).setChapter_list(chapterList);
                // The page info describes a single page holding everything. For example, seven
                // chapters give current page 1, page limit 7, total items 7 and total pages 1.
                result.setPage_info(new PageInfo());
                result.getPage_info().setCurrent_page_num(1);
                result.getPage_info().setPage_limit_num(audioChapters.size());
                result.getPage_info().setTotal_item_num(audioChapters.size());
                result.getPage_info().setTotal_page_num(1);

                for (AudioChapter audioChapter : audioChapters) {
                    ReadListResult.DataBean.ListBean.Chapter chapter = new ReadListResult.DataBean.ListBean.Chapter();
                    // Each local chapter is marked downloaded 2 and type 3, the same values
                    // getAudioDetails uses for a chapter with a local path. The time length fills
                    // both the file size and the file length.
                    chapter.setHttp_file_name(audioChapter.getAudio());
                    chapter.setDownloaded((short) 2);
                    chapter.setChapter_name(audioChapter.getTitle());
                    chapter.setChapter_id(audioChapter.getId());
                    chapter.setFile_size(audioChapter.getTimeLength());
                    chapter.setFile_length(audioChapter.getTimeLength());
                    chapter.setPlayCount(audioChapter.getPlayCount());
                    chapter.setType((short) 3);

                    chapterList.add(chapter);
                }

                return response;
            }
        });
    }

    /**
     * 获取缓存
     *
     * @param cacheId 缓存id
     * @return 缓存内容对应的结果
     */
    public static Single<BaseResponse<ReadListResult>> getReadCache(long cacheId) {
        // Reads a stored cache entry and parses its JSON content back into a
        // BaseResponse<ReadListResult>. The anonymous TypeToken subclass keeps the generic type,
        // so Gson fills ReadListResult instead of a map. A null entry gives an empty response.
        return CacheHelper.getCache(cacheId).map(new Function<ReadCache, BaseResponse<ReadListResult>>() {
            @Override
            public BaseResponse<ReadListResult> apply(ReadCache readCache) {
                if (null == readCache) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(readCache.getContent(), new TypeToken<BaseResponse<ReadListResult>>() {
                }.getType());
            }
        });
    }

    /**
     * 根据id拿到对应的文章信息
     *
     * @param articleId 文章id
     * @return 文章信息
     */
    public static Observable<BaseResponse<MagazineArticleInfo>> getMagazineArticleInfo(String articleId) {
        // Looks up the article locally when the method is called. A stored article with non-empty
        // content is converted by BeanConvertUtils; otherwise the server is queried.
        MagazineArticle magazineArticle = DownloadHelper.getArticle(articleId);
        if (null == magazineArticle || android.text.TextUtils.isEmpty(magazineArticle.getContent())) {
            return getMagazineArticleInfoForServer(articleId);
        } else {
            // Observable.just captures the article already loaded above, so only the conversion
            // runs on io.
            return Observable.just(magazineArticle).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .map(new Function<MagazineArticle, BaseResponse<MagazineArticleInfo>>() {
                        @Override
                        public BaseResponse<MagazineArticleInfo> apply(MagazineArticle magazineArticle) throws Exception {
                            return BeanConvertUtils.localMagazineArticle2ArticleResponse(magazineArticle);
                        }
                    });
        }
    }

    /**
     * 从服务器中获取文章
     *
     * @param articleId 文章id
     * @return 服务器返回的结果
     */
    public static Observable<BaseResponse<MagazineArticleInfo>> getMagazineArticleInfoForServer(String articleId) {
        // The server path tags the article info with source 1, which the local path through
        // BeanConvertUtils does not set here. Replies without article info pass through unchanged,
        // and errors are retried up to three times.
        return ApiManager.getReadService().getMagazineArticleInfo(ParamFactory.getMagazineArticleInfo(articleId))
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(new Function<BaseResponse<MagazineArticleInfo>, BaseResponse<MagazineArticleInfo>>() {
                    @Override
                    public BaseResponse<MagazineArticleInfo> apply(BaseResponse<MagazineArticleInfo> magazineArticleInfoBaseResponse) throws Exception {
                        if (null == magazineArticleInfoBaseResponse || null == magazineArticleInfoBaseResponse.getResult() ||
                                null == magazineArticleInfoBaseResponse.getResult().getMagazine_article_info()) {
                            return magazineArticleInfoBaseResponse;
                        }

                        magazineArticleInfoBaseResponse.getResult().getMagazine_article_info().setSource((short) 1);
                        return magazineArticleInfoBaseResponse;
                    }
                }).retry(3);
    }

    /**
     * 拿到文章列表
     */
    public static Observable<BaseResponse<MagazineArticleListResult>> getMagazineArticleList(String magazineId) {
        // Network availability is checked once, when the method is called. Online, it requests the
        // server list on io; offline, it rebuilds the catalog from local downloads through
        // getMagazineCatalog. The online path adds no observeOn and no retry.
        if (NetworkUtils.isConnected()) {
            Gson gson = new Gson();
            return ApiManager.getReadService().getMagazineArticleList(gson.toJson(ParamFactory.getMagazineArticleListParam(magazineId))).subscribeOn(Schedulers.io());
        } else {
            // 查询本地文章列表
            return getMagazineCatalog(magazineId);
        }
    }

    /**
     * 根据商品id获取订单列表
     *
     * @return 服务器返回的结果
     */
    public static Observable<BaseResponse<CreditGoodsResult>> getUserCreditsGoodsOrder(String goodsId) {
        // Sends the goods id to the credits service with no mapping or retry. Only subscribeOn is
        // set, so the caller decides which thread observes the result.
        return ApiManager.getPrefectService()
                .getUserCreditsGoodsOrder(mGson.toJson(ParamFactory.getUserCreditsGoodsOrder(goodsId))).subscribeOn(Schedulers.io());
    }

    /**
     * 获取积分任务
     *
     * @return 服务器返回的结果
     */
    public static Observable<BaseResponse<UserCreditsTaskResult>> getUserCreditsTask() {
        // Requests the credit tasks with no mapping or retry. Only subscribeOn is set, so the
        // caller decides which thread observes the result.
        return ApiManager.getPrefectService()
                .getUserCreditsTask(mGson.toJson(ParamFactory.getUserCreditsTask()))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Records a viewed issue in the history as a side effect, without returning the subscription,
     * so callers cannot cancel it. It loads the details through getMagazineDetails (local or
     * server), maps them to a HistoryMagazine stamped with the current time formatted as
     * yyyy-MM-dd HH:mm:ss, and saves that bean in onNext.
     */
    public static void saveHistoryMagazine(String magazineId) {
        getMagazineDetails(magazineId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(new Function<BaseResponse<MagazineDetailsResult>, HistoryMagazine>() {
                    @Override
                    public HistoryMagazine apply(BaseResponse<MagazineDetailsResult> magazineDetailsResultBaseResponse) throws Exception {
                        HistoryMagazine resultBean = new HistoryMagazine();
                        resultBean.setChecked(false);
                        resultBean.setViewTime(DateUtils.formatDate("yyyy-MM-dd HH:mm:ss"));
                        // On a failed or incomplete load, the map sets no id, name or other
                        // detail, only checked=false and the view time.
                        if (null == magazineDetailsResultBaseResponse || null == magazineDetailsResultBaseResponse.getResult()
                                || null == magazineDetailsResultBaseResponse.getResult().getStatus_info()
                                || App.getmContext().getResources().getInteger(R.integer.success_code) != magazineDetailsResultBaseResponse.getResult().getStatus_info().getStatus_code()
                                || null == magazineDetailsResultBaseResponse.getResult().getData()) {
                            return resultBean;
                        }
                        MagazineDetailsResult.DataBean dataBean = magazineDetailsResultBaseResponse.getResult().getData();
                        resultBean.setPageSize(dataBean.getPage_size());
                        // The title is used when present; the name is used only when the title is
                        // empty. id is the issue's item id and parentId is the magazine id.
                        if (!TextUtils.isEmpty(dataBean.getTitle())) {
                            resultBean.setName(dataBean.getTitle());
                        } else {
                            resultBean.setName(dataBean.getName());
                        }
                        resultBean.setIntroduce(dataBean.getIntroduce());
                        resultBean.setImage(dataBean.getImage());
                        resultBean.setId(dataBean.getItem_id());
                        resultBean.setParentId(dataBean.getMagazine_id());
                        resultBean.setPdfUrl(dataBean.getPdf_path());
                        resultBean.setVolume(dataBean.getVolume());
                        return resultBean;

                    }
                })
                .subscribe(new AdoreObserver<HistoryMagazine>() {
                    @Override
                    public void onNext(HistoryMagazine value) {
                        super.onNext(value);
                        // Only a value with a non-empty id is written to the history.
                        if (null != value && !TextUtils.isEmpty(value.getId())) {
                            HistoryRecordHelper.saveHistoryRecord(value);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors go to AdoreObserver's own handling, and nothing is saved.
                        super.onError(t);
                    }
                });
    }

    /**
     * 根据文章类型获取新闻文章详情，图集类型的文章转换为新闻文章详情
     *
     * @param articleListResultBean 文章列表中的条目
     * @return  文章详情
     */
    public static Flowable<NewsArticleDetailInfoResultBean> getNewsItemArticleInfo(NewsArticleListResultBean.NewspaperNewsTitleBean articleListResultBean) {
        // Articles whose articleclass_type is not 7 come from the news detail endpoint and are
        // returned as they are. Type 7 articles come from the scan detail endpoint and are
        // converted into the same NewsArticleDetailInfoResultBean shape. Both paths retry up to
        // three times.
        if (7 != articleListResultBean.getArticleclass_type()) {
            return ApiManager.getNewsService()
                    .getNewsItemArticleInfo(ParamFactory.getNewsDetailsParamApi(AppInfoManager.getUserId(), articleListResultBean.getArticle_id()))
                    .retry(3)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io());
        } else {
            return ApiManager.getNewsService()
                    .getScanItemArticleInfo(ParamFactory.getScanDetailsInfo(AppInfoManager.getUserId(),
                            articleListResultBean.getArticle_id(), articleListResultBean.getArticle_type() + ""))
                    .retry(3)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(new Function<ScanArticleDetailsInfoResponse, NewsArticleDetailInfoResultBean>() {
                        @Override
                        public NewsArticleDetailInfoResultBean apply(ScanArticleDetailsInfoResponse scanArticleDetailsInfoResponse) throws Exception {
                            NewsArticleDetailInfoResultBean response = new NewsArticleDetailInfoResultBean();
                            // A scan reply that fails these checks gives a bean with no result,
                            // not an error.
                            if (null == scanArticleDetailsInfoResponse || null == scanArticleDetailsInfoResponse.getResult()
                                    || null == scanArticleDetailsInfoResponse.getResult().getStatus_info()
                                    || App.getmContext().getResources().getInteger(R.integer.success_code) != scanArticleDetailsInfoResponse.getResult().getStatus_info().getStatus_code()
                                    || null == scanArticleDetailsInfoResponse.getResult().getScan_article_info()) {
                                return response;
                            }

                            // The two response types use different status classes, so only the
                            // status code and message are copied into a new status bean. The
                            // article itself goes through
                            // BeanConvertUtils.scanArticle2NewsArticle.
                            response.setResult(new NewsArticleDetailInfoResultBean.ResultBean());
                            response.getResult().setStatus_info(new NewsArticleDetailInfoResultBean.ResultBean.StatusInfoBean());
                            response.getResult().getStatus_info().setStatus_code(scanArticleDetailsInfoResponse.getResult().getStatus_info().getStatus_code());
                            response.getResult().getStatus_info().setStatus_message(scanArticleDetailsInfoResponse.getResult().getStatus_info().getStatus_message());

                            response.getResult().setNewspaper_news_article_info(BeanConvertUtils.scanArticle2NewsArticle(scanArticleDetailsInfoResponse.getResult().getScan_article_info()));
                            return response;
                        }
                    });
        }
    }

    /**
     * 从本地检索相对应的期刊
     *
     * @param magazineId 期刊id
     * @return 本地期刊
     */
    private static Observable<BaseResponse<MagazineDetailsResult>> getLocalMagazineDetails(String magazineId) {
        // Rebuilds issue details from the download store on io, in four lookups: the issue
        // (MagazineSub), its parent magazine (MagazineGeneral), its catalogs and its articles. An
        // empty id or a null issue or parent returns early with a success status but no data, so
        // callers must check getData().
        return Observable.just(magazineId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(new Function<String, BaseResponse<MagazineDetailsResult>>() {
            @Override
            public BaseResponse<MagazineDetailsResult> apply(String s) throws Exception {
                // The status is set before any lookup, so each early return carries the success
                // status from createStatusInfo.
                BaseResponse<MagazineDetailsResult> response = new BaseResponse<MagazineDetailsResult>();
                MagazineDetailsResult data = new MagazineDetailsResult();
                response.setResult(data);
                // 设置通用返回状态
                data.setStatus_info(createStatusInfo());
                if (TextUtils.isEmpty(s)) {
                    // 直接返回缺省对象
                    return response;
                }
                // 得到该期
                MagazineSub magazineSub = DownloadHelper.getMagazineSub(s);
                if (null == magazineSub) {
                    // 直接返回缺省对象
                    return response;
                }
                // 得到该期所属的期刊
                MagazineGeneral magazineGeneral = DownloadHelper.getMagazineGeneral(magazineSub.getParentId());
                // The parent magazine is looked up by the issue's parentId. A missing parent stops
                // the build even when the issue exists.
                if (null == magazineGeneral) {
                    // 直接返回缺省对象
                    return response;
                }
                // 得到该期对应的目录
                List<MagazineCatalog> magazineCatalogs = DownloadHelper.getMagazineCatalogBySub(s);
                // 得到该期对应的所有文章
                List<MagazineArticle> magazineArticles = DownloadHelper.getMagazineArticleBySub(s);

                // 组装结果
                data.setData(localMagazineBean2ShowBean(magazineGeneral, magazineSub, magazineCatalogs, magazineArticles));
                // 设置下载状态
                data.getData().setDownloadState((short) 3);
                // The download state is set to 3, the same value getMagazineDetails tests when it
                // chooses this local path.
                return response;
            }
        });
    }

    /**
     * 从服务器中获取某期期刊
     *
     * @param magazineId 期刊id
     * @return 服务器中期刊
     */
    private static Observable<BaseResponse<MagazineDetailsResult>> getServerMagazineDetails(String magazineId) {
        // Requests the issue info and its article list at the same time, each on io, and merges
        // them into one MagazineDetailsResult. The issue info decides success. The article list
        // only adds catalogs when present, so a failed article request leaves the details without
        // catalogs instead of failing them. The zip is retried up to three more times on error.
        return Observable.zip(
                ApiManager.getReadService().getMagazineItemInfo(mGson.toJson(ParamFactory.getMagaizneInfo(magazineId)))
                        .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()),
                ApiManager.getReadService().getMagazineArticleList(mGson.toJson(ParamFactory.getMagazineArticleListParam(magazineId)))
                        .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()),
                new BiFunction<BaseResponse<MagazineItemInfoResult>, BaseResponse<MagazineArticleListResult>, BaseResponse<MagazineDetailsResult>>() {
                    @Override
                    public BaseResponse<MagazineDetailsResult> apply(BaseResponse<MagazineItemInfoResult> magazineItemInfoResultBaseResponse, BaseResponse<MagazineArticleListResult> magazineArticleListResultBaseResponse) throws Exception {
                        // The response starts from a fixed JSON template parsed with the shared
                        // Gson, which gives a result with status code 100 and a fixed message. A
                        // missing item-info reply therefore returns this success status with no
                        // data.
                        BaseResponse<MagazineDetailsResult> responseResult = mGson.fromJson("{\"result\":{\"status_info\":{\"status_code\":100,\"status_message\":\"\u63a5\u53e3\u8bf7\u6c42\u6210\u529f!\"}}}",
                                new TypeToken<BaseResponse<MagazineDetailsResult>>() {
                                }.getType());
                        if (null == magazineItemInfoResultBaseResponse
                                || null == magazineItemInfoResultBaseResponse.getResult()
                                || null == magazineItemInfoResultBaseResponse.getResult().getStatus_info()) {
                            return responseResult;
                        }
                        // 判断接口返回是否成功
                        if (100 != magazineItemInfoResultBaseResponse.getResult().getStatus_info().getStatus_code()
                                || (null == magazineItemInfoResultBaseResponse.getResult().getMagazine_item_info())) {
                            // 如果返回状态不成功
                            responseResult.getResult().setStatus_info(magazineItemInfoResultBaseResponse.getResult().getStatus_info());
                            // A non-100 status, or a success without item info, copies the server
                            // status over the template and returns with no data.
                            return responseResult;
                        }

                        MagazineItemInfoResult.MagazineItemInfoBean magazineItemInfoBean = magazineItemInfoResultBaseResponse.getResult().getMagazine_item_info();
                        responseResult.getResult().setData(new MagazineDetailsResult.DataBean());
                        // Title and item_name both take the item name, while name and volume both
                        // take the volume.
                        responseResult.getResult().getData().setTitle(magazineItemInfoBean.getItem_name());
                        responseResult.getResult().getData().setName(magazineItemInfoBean.getVolume());
                        responseResult.getResult().getData().setFrequency(magazineItemInfoBean.getCycle_name());
                        responseResult.getResult().getData().setImage(magazineItemInfoBean.getImage());
                        responseResult.getResult().getData().setIntroduce(magazineItemInfoBean.getDescription());
                        responseResult.getResult().getData().setItem_id(magazineItemInfoBean.getItem_id());
                        responseResult.getResult().getData().setItem_name(magazineItemInfoBean.getItem_name());
                        responseResult.getResult().getData().setVolume(magazineItemInfoBean.getVolume());
                        responseResult.getResult().getData().setItem_rank(magazineItemInfoBean.getItem_rank());
                        responseResult.getResult().getData().setMagazine_id(magazineItemInfoBean.getMagazine_id());
                        responseResult.getResult().getData().setLast_update_date(magazineItemInfoBean.getLast_update_date());
                        responseResult.getResult().getData().setClass_id(magazineItemInfoBean.getClass_id());
                        responseResult.getResult().getData().setIs_subcribe(magazineItemInfoBean.getIs_subcribe());

                        // 设置新增内容和pdf路径
                        responseResult.getResult().getData().setContent(magazineItemInfoBean.getContent());
                        responseResult.getResult().getData().setPdf_path(magazineItemInfoBean.getPdf_path());

                        // 设置加入和添加书架的状态
                        responseResult.getResult().getData().setAddBookshelfState(BookshelfHelper.exist(new BookshelfMagazine(magazineItemInfoBean.getItem_id())));
                        // 检查下载队列，设置期刊的下载状态
                        responseResult.getResult().getData().setDownloadState(DownloadHelper.getMagazineDownloadState(magazineItemInfoBean.getItem_id()));

                        // 判断文章目录信息是否存在
                        if (null != magazineArticleListResultBaseResponse && null != magazineArticleListResultBaseResponse.getResult()
                                && null != magazineArticleListResultBaseResponse.getResult().getArticle_catalog() && 0 != magazineArticleListResultBaseResponse.getResult().getArticle_catalog().size()) {
                            // Catalogs are attached only when the article reply is non-null with a
                            // non-empty catalog list. That reply's status code is not checked.
                            responseResult.getResult().getData().setArticleCatalogBeans(magazineArticleListResultBaseResponse.getResult().getArticle_catalog());
                        }

                        try {
                            // page_num arrives as a string. A value like "48" sets page size 48; a
                            // non-numeric or null value is logged and leaves the page size at its
                            // default.
                            responseResult.getResult().getData().setPage_size(Integer.parseInt(magazineItemInfoBean.getPage_num()));
                        } catch (NumberFormatException e) {
                            LogUtils.e(e.getMessage());
                        }

                        return responseResult;
                    }
                }).retry(3);
    }

    /**
     * 将阅读中“名家导读”类型的数据转换为阅读阅读主界面的数据
     *
     * @param readSelectPush ReadSelectPushListResult中较小的一部分
     * @return 与总数据格式对其过的数据
     */
    private static ReadListResult.DataBean selectMagazine2Read(ReadSelectPushListResult.ColumnInfoBean readSelectPush) {
        // Converts one push column into a category-1 DataBean. The column id and name become the
        // category id and title. Each detail becomes an item with its description, audio flag,
        // item id, latest issue id, latest image and latest volume. Returns null only for a null
        // column.
        if (null == readSelectPush) {
            return null;
        }

        ReadListResult.DataBean readListBean = new ReadListResult.DataBean();
        readListBean.setCategory(1);
        readListBean.setCategoryId(readSelectPush.getColumn_id());
        readListBean.setTitle(readSelectPush.getColumn_name());
        readListBean.setList(new ArrayList<ReadListResult.DataBean.ListBean>());
        // A column without details still returns a titled block with an empty list, and
        // getReadSelectList adds that block to the page.
        if (null == readSelectPush.getColumndetail() || 0 == readSelectPush.getColumndetail().size()) {
            return readListBean;
        }


        for (ReadSelectPushListResult.ColumnInfoBean.ColumndetailBean selectPushListResultBean : readSelectPush.getColumndetail()) {
            ReadListResult.DataBean.ListBean subListBean = new ReadListResult.DataBean.ListBean();
            // 请使用接口中的字段
            // 简介
            subListBean.setIntroduce(selectPushListResultBean.getDescription());
            // 是否有声听
            subListBean.setHas_audio(selectPushListResultBean.getHas_audio());
            subListBean.setId(selectPushListResultBean.getItem_id());
            subListBean.setLastest_id(selectPushListResultBean.getLastest_id());
            subListBean.setImage(selectPushListResultBean.getLastest_image());
            subListBean.setName(selectPushListResultBean.getLastest_volume());
            subListBean.setTitle(selectPushListResultBean.getItem_name());

            readListBean.getList().add(subListBean);
        }

        return readListBean;
    }


    /**
     * 将阅读中“刊有声听”类型的数据转换为阅读阅读主界面的数据
     *
     * @param libRead Read数据模块中较小的一级
     * @return 与总数据格式对其过的数据
     */
    private static ReadListResult.DataBean selectAudio2Read(ReadSelectPushListResult.ColumnInfoBean libRead) {
        // Converts one push column into a category-3 DataBean of audio items. The item name fills
        // both title and name, the cover image fills the image and the broadcaster fills the
        // author. Chapter and play counts are parsed from strings, with failures logged. Returns
        // null only for a null column.
        if (null == libRead) {
            return null;
        }

        ReadListResult.DataBean readListBean = new ReadListResult.DataBean();
        readListBean.setCategory(3);
        readListBean.setCategoryId(libRead.getColumn_id());
        readListBean.setTitle(libRead.getColumn_name());
        readListBean.setList(new ArrayList<ReadListResult.DataBean.ListBean>());

        if (null == libRead.getColumndetail() || 0 == libRead.getColumndetail().size()) {
            return readListBean;
        }

        for (ReadSelectPushListResult.ColumnInfoBean.ColumndetailBean detailListResultBean : libRead.getColumndetail()) {
            ReadListResult.DataBean.ListBean subListBean = new ReadListResult.DataBean.ListBean();

            subListBean.setTitle(detailListResultBean.getItem_name());
            subListBean.setName(detailListResultBean.getItem_name());
            subListBean.setImage(detailListResultBean.getCover_image());
            subListBean.setId(detailListResultBean.getItem_id());
            subListBean.setAuthor(detailListResultBean.getBroadcaster());
            try {
                subListBean.setChapter_count(Integer.parseInt(detailListResultBean.getChapter_num()));
                subListBean.setPlay_count(Integer.parseInt(detailListResultBean.getClick_count()));
            } catch (NumberFormatException e) {
                LogUtils.e(e.getMessage());
            }
            subListBean.setTime(detailListResultBean.getFile_length());

            readListBean.getList().add(subListBean);
        }

        return readListBean;
    }


    /**
     * 将评论中的头像资源名转换为raw资源的uri
     *
     * @param newsCommentListBean comment评论列表
     */
    private static void commentAvatarListConvert(List<NewspaperListResult.NewspaperNewsTitleBean.CommentListBean> newsCommentListBean) {
        // Replaces each comment's avatar name with an android.resource URI for the raw resource of
        // that name, then converts the nested replies. getIdentifier returns 0 when no raw
        // resource has the name, so an unknown name becomes a URI ending in /raw/0.
        String mPackage = App.getmContext().getPackageName();
        for (NewspaperListResult.NewspaperNewsTitleBean.CommentListBean listBean : newsCommentListBean) {
            int resourceId = App.getmContext().getResources().getIdentifier(listBean.getAdd_user_avatar(), "raw", mPackage);
            String mUri = "android.resource://" + mPackage + "/raw/" + resourceId;
            listBean.setAdd_user_avatar(mUri);
            responseAvatarListConvert(listBean.getResponse_list());
        }
    }

    /**
     * 将回复中的头像资源名转换为raw资源的uri
     *
     * @param responseListBean 回复评论列表
     */
    private static void responseAvatarListConvert(List<NewspaperListResult.NewspaperNewsTitleBean.CommentListBean.ResponseListBean> responseListBean) {
        // The recursion stops at a null or empty reply list, so its depth equals how deeply the
        // replies nest in the data.
        if (null == responseListBean || 0 == responseListBean.size()) {
            return;
        }
        String mPackage = App.getmContext().getPackageName();

        for (NewspaperListResult.NewspaperNewsTitleBean.CommentListBean.ResponseListBean listBean : responseListBean) {

            int resourceId = App.getmContext().getResources().getIdentifier(listBean.getAdd_user_avatar(), "raw", mPackage);
            String mUri = "android.resource://" + mPackage + "/raw/" + resourceId;

            listBean.setAdd_user_avatar(mUri);

            // The parent avatar is converted only when present; an empty one is left as it is.
            if (!TextUtils.isEmpty(listBean.getParent_user_avatar())) {
                resourceId = App.getmContext().getResources().getIdentifier(listBean.getParent_user_avatar(), "raw", mPackage);
                String mUri2 = "android.resource://" + mPackage + "/raw/" + resourceId;

                listBean.setParent_user_avatar(mUri2);
            }

            // 递归
            responseAvatarListConvert(listBean.getResponse_list());
        }
    }


    /**
     * 将热听内的各数据转换为阅读主界面的数据
     *
     * @param columnInfoBean 原先接口数据
     * @param category       category 类型
     * @return 整理后的数据
     */
    private static ReadListResult.DataBean hotListen2Read(HotListenResult.ColumnInfoBean columnInfoBean, int category) {
        // Converts a hot-listen column into one DataBean with the given category. columndetail is
        // iterated directly; getHotAudioList has already checked that it is non-empty. The name
        // falls back to the item name when the latest volume is empty, and the image prefers the
        // cover image over the latest image.
        ReadListResult.DataBean readSelectBean = new ReadListResult.DataBean();
        readSelectBean.setTitle(columnInfoBean.getColumn_name());
        readSelectBean.setCategory(category);
        readSelectBean.setCategoryId(columnInfoBean.getCategory_id());

        List<ReadListResult.DataBean.ListBean> listBeans = new ArrayList<>();

        for (HotListenResult.ColumnInfoBean.ColumndetailBean hotItem : columnInfoBean.getColumndetail()) {
            ReadListResult.DataBean.ListBean listBean = new ReadListResult.DataBean.ListBean();

            listBean.setTitle(hotItem.getItem_name());
            listBean.setTime(hotItem.getFile_length());
            listBean.setName(TextUtils.isEmpty(hotItem.getLastest_volume()) ? hotItem.getItem_name() : hotItem.getLastest_volume());
            // The play count is parsed first here, so a bad click_count also leaves the chapter
            // count unset. Failures are ignored without logging.
            try {
                listBean.setPlay_count(Integer.parseInt(hotItem.getClick_count()));
                listBean.setChapter_count(Integer.parseInt(hotItem.getChapter_num()));
            } catch (NumberFormatException e) {
                // Noting to do
            }
            listBean.setImage(TextUtils.isEmpty(hotItem.getCover_image()) ? hotItem.getLastest_image() : hotItem.getCover_image());
            listBean.setAuthor(hotItem.getBroadcaster());
            listBean.setId(hotItem.getItem_id());
            listBean.setLastest_id(hotItem.getLastest_id());
            listBeans.add(listBean);
        }

        readSelectBean.setList(listBeans);

        return readSelectBean;
    }

    /**
     * Creates an instance through the no-argument constructor with Class.newInstance. Callers pass
     * the raw BaseResponse class, so the result is an unchecked generic type. Throws
     * InstantiationException or IllegalAccessException when the constructor is missing or not
     * accessible.
     */
    private static <T> T createT(Class<T> cls) throws IllegalAccessException, InstantiationException {
        T result = cls.newInstance();
        return result;
    }

    /**
     * 创建类型状态信息
     *
     * @return  对象
     * @throws InstantiationException   异常
     * @throws IllegalAccessException   异常
     */
    private static StatusInfo createStatusInfo() throws InstantiationException, IllegalAccessException {
        // Builds the success status used for locally assembled responses. The code comes from the
        // success_code integer resource, and the message is a fixed string.
        StatusInfo statusInfo = createT(StatusInfo.class);
        if (null == statusInfo) {
            return statusInfo;
        }

        statusInfo.setStatus_code(App.getmContext().getResources().getInteger(R.integer.success_code));
        statusInfo.setStatus_message("接口调用成功");

        return statusInfo;
    }

    /**
     * 将本地的对象转换为接口数据
     *
     * @param magazineSub 期刊
     * @return 整合后的数据
     */
    private static MagazineDetailsResult.DataBean localMagazineBean2ShowBean(MagazineGeneral magazineGeneral,
                                                                             MagazineSub magazineSub,
                                                                             List<MagazineCatalog> magazineCatalogs,
                                                                             List<MagazineArticle> magazineArticles) {
        // Maps local download records into the shape getServerMagazineDetails builds from the
        // server. The magazine id, name, introduction and frequency come from the general record.
        // The volume, page size, image, item id, pdf path and update date come from the issue.
        // Title and item_name both take the magazine name; name and volume both take the issue
        // volume.
        MagazineDetailsResult.DataBean dataBean = new MagazineDetailsResult.DataBean();
        // 期刊id在General中
        dataBean.setMagazine_id(magazineGeneral.getId());
        // 刊 子期刊
        dataBean.setVolume(magazineSub.getVolume());
        // 期刊名称
        dataBean.setItem_name(magazineGeneral.getName());
        dataBean.setPage_size(magazineSub.getPageSize());
        // 简介
        dataBean.setIntroduce(magazineGeneral.getIntroduce());
        // 类型（日报、周报、半月刊等）
        dataBean.setFrequency(magazineGeneral.getFrequency());
        dataBean.setName(magazineSub.getVolume());
        // 标题
        dataBean.setTitle(magazineGeneral.getName());
        // 图片
        dataBean.setImage(magazineSub.getImage());
        dataBean.setItem_id(magazineSub.getId());
        // pdf文件保存地址
        dataBean.setPdf_path(magazineSub.getPdfPath());
        dataBean.setLast_update_date(magazineSub.getLast_update_date());

        // 添加书架状态
        dataBean.setAddBookshelfState(BookshelfHelper.exist(new BookshelfMagazine(magazineSub.getId())));

        // Catalogs are attached only when both catalogs and articles exist; otherwise no catalog
        // list is set on the bean.
        if (null == magazineCatalogs || 0 == magazineCatalogs.size() || null == magazineArticles || 0 == magazineArticles.size()) {
            return dataBean;
        }

        dataBean.setArticleCatalogBeans(new ArrayList<MagazineArticleListResult.ArticleCatalogBean>());
        for (MagazineCatalog catalog : magazineCatalogs) {
            MagazineArticleListResult.ArticleCatalogBean catalogBean = new MagazineArticleListResult.ArticleCatalogBean();
            catalogBean.setClass_name(catalog.getTitle());
            catalogBean.setItem_id(catalog.getId() + "");
            // 设置文章信息
            catalogBean.setArticle_info(new ArrayList<MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean>());

            // 开始从所有的文章中找出目录对应的文章
            for (int j = magazineArticles.size() - 1; j >= 0; j--) {
                // An article belongs to a catalog when its catalogId equals the catalog's title.
                // Walking backwards and inserting at index 0 keeps the stored order: matching
                // articles A, B, C are visited as C, B, A and end up as A, B, C. An article that
                // matches no title is left out.
                if (TextUtils.equals(catalog.getTitle(), magazineArticles.get(j).getCatalogId())) {
                    MagazineArticle magazineArticle = magazineArticles.get(j);
                    MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean articleInfoBean = new MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean();
                    // 播放地址
                    articleInfoBean.setMp3_http_file(TextUtils.isEmpty(magazineArticle.getAudio()) ? magazineArticle.getUrl() : magazineArticle.getAudio());
                    articleInfoBean.setAuthor(magazineArticle.getAuthor());
                    articleInfoBean.setItem_id(magazineSub.getId());
                    articleInfoBean.setMagazine_article_id(magazineArticle.getId());
                    articleInfoBean.setTitle(magazineArticle.getTitle());
                    articleInfoBean.setVicetitle(magazineArticle.getVicetitle());
                    catalogBean.getArticle_info().add(0, articleInfoBean);
                }
            }

            dataBean.getArticleCatalogBeans().add(catalogBean);
        }

        return dataBean;
    }

    /**
     * 从本地检索相对应期刊的目录
     *
     * @param magazineId 期刊id
     * @return 本地期刊目录
     */
    private static Observable<BaseResponse<MagazineArticleListResult>> getMagazineCatalog(String magazineId) {
        // Rebuilds an article list from local data when offline. It runs on io and fills
        // article_catalog from the local catalogs and articles found under the given id, which the
        // DownloadHelper lookups query by issue.
        return Observable.just(magazineId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(new Function<String, BaseResponse<MagazineArticleListResult>>() {
            @Override
            public BaseResponse<MagazineArticleListResult> apply(String magazineResult) throws Exception {
                // Starts from the success response built by createSuccessResponse, so an empty
                // local store still gives a success status with an empty catalog list.
                BaseResponse<MagazineArticleListResult> response = createSuccessResponse(MagazineArticleListResult.class);
                // 得到该期对应的所有章节
                List<MagazineCatalog> magazineCatalogs = DownloadHelper.getMagazineCatalogBySub(magazineId);
                // 得到该期对应的所有文章
                List<MagazineArticle> magazineArticles = DownloadHelper.getMagazineArticleBySub(magazineId);
                // 装配
                response.getResult().setArticle_catalog(localMagazineCatalogList2ShowBean(magazineId, magazineCatalogs, magazineArticles));
                return response;
            }
        });
    }

    /**
     * 将本地的期和对应目录、文章关系映射给显示层
     * 如果内部有空，则返回一个空数据
     *
     * @param magazineCatalogs 期刊目录
     * @param magazineArticles 期刊文章
     * @return 包装好的数据
     */
    private static ArrayList<MagazineArticleListResult.ArticleCatalogBean> localMagazineCatalogList2ShowBean(String magazineId, List<MagazineCatalog> magazineCatalogs,
                                                                                                            List<MagazineArticle> magazineArticles) {
        // Uses the same matching as localMagazineBean2ShowBean, but returns a new list that can be
        // empty. It also sets each article's item id to the passed magazineId instead of the issue
        // record's id.
        ArrayList<MagazineArticleListResult.ArticleCatalogBean> catalogBeans = new ArrayList<>();
        if (null == magazineCatalogs || 0 == magazineCatalogs.size() || null == magazineArticles || 0 == magazineArticles.size()) {
            return catalogBeans;
        }

        for (MagazineCatalog catalog : magazineCatalogs) {
            MagazineArticleListResult.ArticleCatalogBean catalogBean = new MagazineArticleListResult.ArticleCatalogBean();
            catalogBean.setClass_name(catalog.getTitle());
            catalogBean.setItem_id(catalog.getId() + "");
            // 设置文章信息
            catalogBean.setArticle_info(new ArrayList<MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean>());

            // 开始从所有的文章中找出目录对应的文章
            for (int j = magazineArticles.size() - 1; j >= 0; j--) {
                if (TextUtils.equals(catalog.getTitle(), magazineArticles.get(j).getCatalogId())) {
                    MagazineArticle magazineArticle = magazineArticles.get(j);
                    MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean articleInfoBean = new MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean();
                    // 播放地址
                    articleInfoBean.setMp3_http_file(TextUtils.isEmpty(magazineArticle.getAudio()) ? magazineArticle.getUrl() : magazineArticle.getAudio());
                    articleInfoBean.setAuthor(magazineArticle.getAuthor());
                    articleInfoBean.setItem_id(magazineId);
                    articleInfoBean.setMagazine_article_id(magazineArticle.getId());
                    articleInfoBean.setTitle(magazineArticle.getTitle());
                    articleInfoBean.setVicetitle(magazineArticle.getVicetitle());
                    catalogBean.getArticle_info().add(0, articleInfoBean);
                }
            }

            catalogBeans.add(catalogBean);
        }
        return catalogBeans;
    }

    /**
     * 为创建成功的对象创建默认值
     *
     * @param clazz class
     * @param <T>   types
     * @return Response对象
     */
    private static <T extends BaseResult> BaseResponse<T> createSuccessResponse(Class<T> clazz) {
        // Creates a BaseResponse holding a new instance of the given BaseResult type with the
        // default success status. A reflection failure is printed, and the method then returns
        // null.
        try {
            BaseResponse<T> response = createT(BaseResponse.class);
            T bean = createT(clazz);
            bean.setStatus_info(createStatusInfo());
            response.setResult(bean);
            return response;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        // Reached only after one of the two reflection exceptions.
        return null;
    }
}
