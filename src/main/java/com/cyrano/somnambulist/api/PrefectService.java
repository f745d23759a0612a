/*
 * Declares the Retrofit HTTP contract for the meeting, group chat, newspaper, voting, value-added
 * module and credits-shop features: each abstract method maps to one server operation, and
 * Retrofit generates the code that builds and sends the request. Most methods target one PHP entry
 * point, naming the operation in the act query value and passing everything else as a single
 * caller-built string in the param query value. The upload methods instead post multipart forms to
 * an absolute URL. The credits-shop calls return Observable of BaseResponse and the rest return
 * Flowable; either way the request is sent only when the stream is subscribed.
 */
package com.cyrano.somnambulist.api;

import com.cyrano.somnambulist.function.bean.AdBusinessInfoResponse;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.BaseResult;
import com.cyrano.somnambulist.function.bean.BaseStatusResultBean;
import com.cyrano.somnambulist.function.bean.CPPCCArticleDetailResultBean;
import com.cyrano.somnambulist.function.bean.CPPCCDetailArticleLsitResultBean;
import com.cyrano.somnambulist.function.bean.ChoseTopicListResultBean;
import com.cyrano.somnambulist.function.bean.CommChatResponse;
import com.cyrano.somnambulist.function.bean.CommGroupResponse;
import com.cyrano.somnambulist.function.bean.CommUserInfoResponse;
import com.cyrano.somnambulist.function.bean.CommentPaperListResultBean;
import com.cyrano.somnambulist.function.bean.CommunicationResponse;
import com.cyrano.somnambulist.function.bean.CreditGoodsResult;
import com.cyrano.somnambulist.function.bean.CreditsGoodsListResult;
import com.cyrano.somnambulist.function.bean.EditShopUserAddressResult;
import com.cyrano.somnambulist.function.bean.GroupApplyResponse;
import com.cyrano.somnambulist.function.bean.IndustryClassResultBean;
import com.cyrano.somnambulist.function.bean.IndustryNewsListResultBean;
import com.cyrano.somnambulist.function.bean.MediaPlatformListResultBean;
import com.cyrano.somnambulist.function.bean.NewspaperOfficeStyleAdResultBean;
import com.cyrano.somnambulist.function.bean.NewspaperOfficeStyleResultBean;
import com.cyrano.somnambulist.function.bean.PrefectModuleResultBean;
import com.cyrano.somnambulist.function.bean.ScanCodeListResponse;
import com.cyrano.somnambulist.function.bean.ScanCodeReadListResponse;
import com.cyrano.somnambulist.function.bean.ShopUserCreditsOrderListResult;
import com.cyrano.somnambulist.function.bean.SolicitHistoryResultBean;
import com.cyrano.somnambulist.function.bean.StateResult;
import com.cyrano.somnambulist.function.bean.SubscribeGoodInfoResponse;
import com.cyrano.somnambulist.function.bean.SubscribeOrderCreateResponse;
import com.cyrano.somnambulist.function.bean.SubscribeOrderInfoResponse;
import com.cyrano.somnambulist.function.bean.SuggestDetailResultBean;
import com.cyrano.somnambulist.function.bean.SuggestListResultBean;
import com.cyrano.somnambulist.function.bean.UserCreditDetailsListResult;
import com.cyrano.somnambulist.function.bean.UserCreditsAccountInfoResult;
import com.cyrano.somnambulist.function.bean.UserCreditsTaskResult;
import com.cyrano.somnambulist.function.bean.UserGoodsOrderDetailsResult;
import com.cyrano.somnambulist.function.bean.VoteAboutListResultBean;
import com.cyrano.somnambulist.function.bean.VoteActionListResultBean;
import com.cyrano.somnambulist.function.bean.VoteCompanyInfoResultBean;
import com.cyrano.somnambulist.function.bean.VoteDetailDataResultBean;
import com.cyrano.somnambulist.function.bean.VoteDetailListResultBean;
import com.cyrano.somnambulist.function.meetings.bean.CommCommentResponse;
import com.cyrano.somnambulist.function.meetings.bean.CommSupportResponse;
import com.cyrano.somnambulist.function.meetings.bean.CommunicationInfoResponse;
import com.cyrano.somnambulist.function.meetings.bean.MeetingAdInfoResponse;
import com.cyrano.somnambulist.function.meetings.bean.MeetingAgendaResponse;
import com.cyrano.somnambulist.function.meetings.bean.MeetingDoSignResponse;
import com.cyrano.somnambulist.function.meetings.bean.MeetingFileInfoResponse;
import com.cyrano.somnambulist.function.meetings.bean.MeetingFunctionListResponse;
import com.cyrano.somnambulist.function.meetings.bean.MeetingHistoryResponse;
import com.cyrano.somnambulist.function.meetings.bean.MeetingListResponse;
import com.cyrano.somnambulist.function.meetings.bean.MeetingMemberResponse;
import com.cyrano.somnambulist.function.meetings.bean.MeetingNoticeListResponse;
import com.cyrano.somnambulist.function.meetings.bean.MeetingPostVoteResponse;
import com.cyrano.somnambulist.function.meetings.bean.MeetingSignUpResponse;
import com.cyrano.somnambulist.function.meetings.bean.MeetingSignUpSubmitResponse;
import com.cyrano.somnambulist.function.meetings.bean.MeetingVoteResponse;
import com.cyrano.somnambulist.function.meetings.bean.SketchHistoryResponse;
import com.cyrano.somnambulist.function.meetings.bean.SketchUserInfoResponse;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Every method carries exactly one HTTP method annotation, and several operations are reached
 * twice: doGetMessageList and getCommunicationHistory use the same act, one as a POST that also
 * forces a Keep-Alive Connection header and one as a GET. Methods that reuse an act with a
 * different response type decode the same kind of reply into different beans. Because param is the
 * only variable input, it alone shapes what the server returns; choosing the method only chooses
 * how the reply is parsed.
 */
public interface PrefectService {
    String BASEURL = "/open_api5/rest6.php?act=";

    /**
     * 获取圆桌会议活动详情
     */
    @GET(BASEURL + "meeting.activity.list.get")
    Flowable<MeetingListResponse> getMeetingMessageList(@Query("param") String param);

    /**
     * 获取圆桌会议交流信息列表
     */
    @GET(BASEURL + "meeting.message.list.get")
    Flowable<CommunicationInfoResponse> getCommunicationList(@Query("param") String param);

    /**
     * 发表评论
     */
    @POST(BASEURL + "meeting.communication.add")
    Flowable<CommCommentResponse> doCommunicationComment(@Query("param") String param);

    /**
     * 顶贴点赞
     */
    @POST(BASEURL + "meeting.support.record")
    Flowable<CommSupportResponse> doCommunicationSupport(@Query("param") String param);

    /**
     * 获取交流用户验证信息
     */
    @GET(BASEURL + "meeting.user.tencentim.info.get")
    Flowable<SketchUserInfoResponse> getSketchUserInfo(@Query("param") String param);

    /**
     * io群组申请状态
     */
    @GET(BASEURL + "group.info.get")
    Flowable<CommGroupResponse> doGetFolckIdentity(@Query("param") String param);

    /**
     * 群聊申请
     */
    @POST(BASEURL + "group.user.apply")
    Flowable<GroupApplyResponse> doGroupUserApply(@Query("param") String param);


    /**
     * 群组列表
     */
    @GET(BASEURL + "group.list.get")
    Flowable<CommunicationResponse> GetGroupList(@Query("param") String param);

    /**
     * 获取群聊的用户验证信息
     */
    @GET(BASEURL + "group.user.tencentim.info.get")
    Flowable<CommUserInfoResponse> getCommunicationUserInfo(@Query("param") String param);

    /**
     * 群聊消息列表
     */
    @Headers("Connection: Keep-Alive")
    @POST(BASEURL + "group.message.list.get")
    Flowable<CommChatResponse> doGetMessageList(@Query("param") String param);

    /**
     * 群聊历史消息
     */
    @GET(BASEURL + "group.message.list.get")
    Flowable<CommChatResponse> getCommunicationHistory(@Query("param") String param);

    //发送文章
    @Multipart
    @POST("https://pic1" + ".media-upload.example/uploadheadpic/toNewsArticle.php")
    Flowable<BaseStatusResultBean> sendArticle(
            @Part("app_key") RequestBody app_key, @Part("identify_key") RequestBody identify_key,
            @Part("token") RequestBody token, @Part("article_type") RequestBody article_type,
            @Part("title") RequestBody title, @Part("content") RequestBody mediaType);


    @Multipart
    @POST("https://pic1" + ".media-upload.example/uploadheadpic/toNewsArticle.php")
    Flowable<BaseStatusResultBean> sendSuggest(
            @Part("app_key") RequestBody app_key, @Part("identify_key") RequestBody identify_key,
            @Part("token") RequestBody token, @Part("article_type") RequestBody article_type,
            @Part("title") RequestBody title, @Part("content") RequestBody mediaType);

    /**
     * Overload of sendArticle that Java selects when the caller passes a map as a seventh
     * argument. Retrofit adds each map entry as an extra form-data part named by its key, placed
     * after the six fixed parts because parameters are applied in declaration order. This is how
     * files or extra fields travel with the article. Retrofit rejects a null map, and also a map
     * holding a null key or value, instead of sending a partial form. Both sendArticle variants
     * post to the same absolute URL.
     */
    @Multipart
    @POST("https://pic1" + ".media-upload.example/uploadheadpic/toNewsArticle.php")
    Flowable<BaseStatusResultBean> sendArticle(
            @Part("app_key") RequestBody app_key, @Part("identify_key") RequestBody identify_key,
            @Part("token") RequestBody token, @Part("article_type") RequestBody article_type,
            @Part("title") RequestBody title, @Part("content") RequestBody mediaType,
            @PartMap Map<String, RequestBody> maps);

    /**
     * Suggestion counterpart of the map-taking sendArticle, with identical parts, map handling and
     * target script. As with the shorter pair above, the request carries nothing that separates a
     * suggestion from an article beyond the values the caller puts in the parts.
     */
    @Multipart
    @POST("https://pic1" + ".media-upload.example/uploadheadpic/toNewsArticle.php")
    Flowable<BaseStatusResultBean> sendSuggest(
            @Part("app_key") RequestBody app_key, @Part("identify_key") RequestBody identify_key,
            @Part("token") RequestBody token, @Part("article_type") RequestBody article_type,
            @Part("title") RequestBody title, @Part("content") RequestBody mediaType,
            @PartMap Map<String, RequestBody> maps);


    //意见提交接口（不带图片）。
    @Multipart
    @POST("https://pic1" + ".media-upload.example/uploadheadpic/toModuleOpinion.php")
    Flowable<BaseStatusResultBean> sendAdvice(
            @Part("app_key") RequestBody app_key, @Part("identify_key") RequestBody identify_key,
            @Part("token") RequestBody token, @Part("content") RequestBody mediaType);

    //意见提交接口（带图片）。
    @Multipart
    @POST("https://pic1" + ".media-upload.example/uploadheadpic/toModuleOpinion.php")
    Flowable<BaseStatusResultBean> sendAdvice(
            @Part("app_key") RequestBody app_key, @Part("identify_key") RequestBody identify_key,
            @Part("token") RequestBody token, @Part("content") RequestBody mediaType,
            @PartMap Map<String, RequestBody> imgs);


    /**
     * 获取扫一扫阅读列表
     */
    @GET(BASEURL + "newspaper.scan.read.list")
    Flowable<ScanCodeListResponse> getScanCodeList(@Query("param") String param);

    /**
     * 获取扫一扫阅读二维码的识别列表
     */
    @GET(BASEURL + "newspaper.scan.qrcode.get.list")
    Flowable<ScanCodeReadListResponse> getScanCodeReadList(@Query("param") String param);

    /**
     * 获取文章的广告
     */
    @GET(BASEURL + "newspaper.get.adbusiness.info")
    Flowable<AdBusinessInfoResponse> getNewspaperAdBusinessInfo(@Query("param") String param);


    /**
     * 圆桌会议-轮播图
     */
    @GET(BASEURL + "meeting.ad.list")
    Flowable<MeetingAdInfoResponse> getMeetingBannerAdList(@Query("param") String param);


    /**
     * 圆桌会议-功能菜单列表
     */
    @GET(BASEURL + "meeting.function.detail.list")
    Flowable<MeetingFunctionListResponse> getMeetingFunctionList(@Query("param") String param);

    /**
     * 圆桌会议-二次认证信息
     */
    @GET(BASEURL + "meeting.user.second.auth.list")
    Flowable<MeetingSignUpResponse> getMeetingSecondAuthInfoParams(@Query("param") String param);


    /**
     * 圆桌会议-投票
     */
    @GET(BASEURL + "meeting.voting.show")
    Flowable<MeetingVoteResponse> getMeetingVoteParams(@Query("param") String param);


    /**
     * 圆桌会议-提交投票
     */
    @POST(BASEURL + "meeting.answer.update")
    Flowable<MeetingPostVoteResponse> postMeetingVoteList(@Query("param") String param);

    /**
     * 圆桌会议-资料库
     */
    @GET(BASEURL + "meeting.file.list.get")
    Flowable<MeetingFileInfoResponse> getMeetingFilesList(@Query("param") String param);


    /**
     * 圆桌会议-参与人员
     */
    @GET(BASEURL + "meeting.sign.user.list")
    Flowable<MeetingMemberResponse> getMeetingMembers(@Query("param") String param);


    /**
     * 圆桌会议-会议议题
     */
    @GET(BASEURL + "meeting.agenda.list.get")
    Flowable<MeetingAgendaResponse> getSchemaDatas(@Query("param") String param);

    /**
     * 圆桌会议-会议公告
     */
    @GET(BASEURL + "meeting.announcement.list.get")
    Flowable<MeetingNoticeListResponse> getMeetingNoticeList(@Query("param") String param);


    /**
     * 圆桌会议-添加认证用户信息
     */
    @POST(BASEURL + "meeting.user.submit.authinfo")
    Flowable<MeetingSignUpSubmitResponse> doMeetingAuthSubmit(@Query("param") String param);

    /**
     * 圆桌会议-会议活动添加用户签到
     */
    @POST(BASEURL + "meeting.user.sign")
    Flowable<MeetingDoSignResponse> doMeetingsSignUp(@Query("param") String param);

    /**
     * 圆桌会议-我的会议活动
     */
    @GET(BASEURL + "meeting.join.list.get")
    Flowable<MeetingHistoryResponse> getMeetingHistoryList(@Query("param") String param);

    /**
     * 圆桌会议-草图
     */
    @GET(BASEURL + "meeting.shot.tracker.message.list.get")
    Flowable<SketchHistoryResponse> getSketchHistory(@Query("param") String param);


    /**
     * 获取订阅免费订单创建信息
     */
    @GET(BASEURL + "newspaper.create.free.order.info")
    Flowable<SubscribeOrderCreateResponse> getSubscribeOrderCreateInfo(@Query("param") String param);

    /**
     * Reads the goods info of a free subscription order under its own act. The reply is decoded
     * directly into SubscribeGoodInfoResponse rather than through the BaseResponse wrapper that
     * the later newspaper list calls use, so callers read it without unwrapping.
     */
    @GET(BASEURL + "newspaper.get.order.free.goods.info")
    Flowable<SubscribeGoodInfoResponse> getSubscribeOrderGoodsInfo(@Query("param") String param);


    /**
     * Reads subscription order info, decoded directly into SubscribeOrderInfoResponse. Its act
     * lacks the free marker carried by the two subscription calls above it.
     */
    @GET(BASEURL + "newspaper.get.order.info")
    Flowable<SubscribeOrderInfoResponse> getSubscribeOrderInfo(@Query("param") String param);


    /**
     * 首页文章推荐
     */
    @GET(BASEURL + "newspaper.get.news.article.list")
    Flowable<BaseResponse<NewspaperOfficeStyleResultBean>> getNewspaperOfficeStyleListInfo(@Query("param") String param);

    /**
     * 首页轮播图
     */
    @GET(BASEURL + "module.app.ad.position.ad.list")
    Flowable<NewspaperOfficeStyleAdResultBean> getBannerAdList(@Query("param") String param);

    /**
     * 首页--投票公司
     */
    @GET(BASEURL + "newspaper.vote.company.info")
    Flowable<BaseResponse<VoteCompanyInfoResultBean>> getVoteCompanyInfo(@Query("param") String param);

    /**
     * 首页--投票公司活动列表
     */
    @GET(BASEURL + "newspaper.vote.activity.list")
    Flowable<BaseResponse<VoteActionListResultBean>> getVoteActionList(@Query("param") String param);

    /**
     * 投票公司--投票
     */
    @GET(BASEURL + "newspaper.vote.to.vote")
    Flowable<BaseStatusResultBean> voteForCompany(@Query("param") String param);

    /**
     * 投票公司--详情
     */
    @GET(BASEURL + "newspaper.vote.activity.vote.info")
    Flowable<VoteDetailDataResultBean> getVoteDetailInfo(@Query("param") String param);

    /**
     * 投票公司--投票列表类型
     */
    @GET(BASEURL + "newspaper.vote.child.activity.list")
    Flowable<BaseResponse<VoteAboutListResultBean>> getVoteAboutList(@Query("param") String param);

    /**
     * 投票公司--根据类型获取公司列表
     */
    @GET(BASEURL + "newspaper.vote.choose.rank")
    Flowable<BaseResponse<VoteDetailListResultBean>> getVoteDetailListData(@Query("param") String param);


    /**
     * 获取建议类型和投诉类型的文章列表
     */
    @GET(BASEURL + "newspaper.get.news.article.list")
    Flowable<BaseResponse<SuggestListResultBean>> getSuggestList(@Query("param") String param);

    /**
     * Shares the newspaper.get.news.article.list act with getNewspaperOfficeStyleListInfo,
     * getSuggestList and getChoseTopicList. The four calls differ only in the param string the
     * caller passes and in the bean type inside BaseResponse, here SolicitHistoryResultBean.
     * Switching between them changes how the reply is parsed, not which server operation runs.
     */
    @GET(BASEURL + "newspaper.get.news.article.list")
    Flowable<BaseResponse<SolicitHistoryResultBean>> getSendArticleHistoryList(@Query("param") String param);

    /**
     * 获取建议类型和投诉类型的文章详情规则
     */
    @GET(BASEURL + "newspaper.get.news.article.info")
    Flowable<SuggestDetailResultBean> getSuggestDetailInfo(@Query("param") String param);

    /**
     * 获取点评类型的文章列表
     */
    @GET(BASEURL + "newspaper.all.article.list")
    Flowable<BaseResponse<CommentPaperListResultBean>> getCommentPaperList(@Query("param") String param);

    /**
     * 城市动态 产业新闻列表
     */
    @GET(BASEURL + "newspaper.province.news.list")
    Flowable<BaseResponse<IndustryNewsListResultBean>> getIndustryNewsDataList(@Query("param") String param);

    /**
     * 城市动态 产业新闻分类列表
     */
    @GET(BASEURL + "module.get.app.province.list")
    Flowable<IndustryClassResultBean> getIndustryNewsTypeList(@Query("param") String param);

    /**
     * 增值模块 企业版块
     */
    @GET(BASEURL + "specialmodule.enterprise.zone.list")
    Flowable<BaseResponse<MediaPlatformListResultBean>> getMediaPlatformList(@Query("param") String cityNews);

    /**
     * 增值模块 app 列表
     */
    @GET(BASEURL + "specialmodule.app.get")
    Flowable<BaseResponse<PrefectModuleResultBean>> getPrefectModuleList(@Query("param") String param);

    /**
     * 增值模块 点击列表的item 之后的详情列表
     */
    @GET(BASEURL + "specialmodule.enterprise.zone.article.list")
    Flowable<BaseResponse<CPPCCDetailArticleLsitResultBean>> getCPPCCDetailInfo(@Query("param") String param);

    /**
     * 增值模块  点击进来就有的详情列表
     */
    @GET(BASEURL + "specialmodule.enterprise.zone.article.info.get")
    Flowable<CPPCCArticleDetailResultBean> getCPPCCArticleDetailInfo(@Query("param") String param);

    /**
     * 在线征集选择的文章列表
     */
    @GET(BASEURL + "newspaper.get.news.article.list")
    Flowable<BaseResponse<ChoseTopicListResultBean>> getChoseTopicList(@Query("param") String param);


    /**
     * 查询用户账户积分
     */
    @POST(BASEURL + "shop.user.credits.account.info")
    Observable<BaseResponse<UserCreditsAccountInfoResult>> getUserAccountInfo(@Query("param") String params);

    /**
     * 用户积分任务
     */
    @POST(BASEURL + "shop.user.credits.task.list")
    Observable<BaseResponse<UserCreditsTaskResult>> getUserCreditsTask(@Query("param") String params);

    /**
     * 用户积分详情列表
     */
    @POST(BASEURL + "shop.user.credits.detial.list")
    Observable<BaseResponse<UserCreditDetailsListResult>> doUserCreditDetailList(@Query("param") String params);

    /**
     * 用户积分信息榜
     */
    @POST(BASEURL + "shop.user.credits.ranking.list")
    Observable<BaseResponse<BaseResult>> getUserCreditsRanking(@Query("param") String params);

    /**
     * 兑换积分商品列表
     */
    @POST(BASEURL + "shop.credits.goods.list")
    Observable<BaseResponse<CreditsGoodsListResult>> getShopCreditsList(@Query("param") String params);

    /**
     * 兑换商品
     */
    @POST(BASEURL + "shop.goods.exchange")
    Observable<BaseResponse<StateResult>> doExchangeGoods(@Query("param") String params);

    /**
     * 地址设置
     */
    @POST(BASEURL + "shop.user.address.set")
    Observable<BaseResponse<EditShopUserAddressResult>> editShopUserAddress(@Query("param") String params);

    /**
     * Reads a credits-shop goods item. It shares BaseResponse of CreditGoodsResult with
     * getUserCreditsGoodsOrder below, so one result type serves both the goods info and the order
     * reply, and only the act tells them apart. Further down, getUserGoodsOrderList and
     * getShopUserCreditsOrderList also share one act, parsing its reply as BaseResult and
     * ShopUserCreditsOrderListResult respectively. Like every shop call, this is a POST whose only
     * input is the param query value, not a request body.
     */
    @POST(BASEURL + "shop.credits.goods.info.get")
    Observable<BaseResponse<CreditGoodsResult>> getCreditGoodsInfo(@Query("param") String param);

    /**
     * 兑换商品订单
     */
    @POST(BASEURL + "shop.user.credits.goods.order.get")
    Observable<BaseResponse<CreditGoodsResult>> getUserCreditsGoodsOrder(@Query("param") String param);

    /**
     * 兑换商品订单列表
     */
    @POST(BASEURL + "shop.user.credits.goods.order.list")
    Observable<BaseResponse<BaseResult>> getUserGoodsOrderList(@Query("param") String param);

    /**
     * 兑换商品订单详情
     */
    @POST(BASEURL + "shop.user.credits.goods.order.detial")
    Observable<BaseResponse<UserGoodsOrderDetailsResult>> getUserCreditGoodsInfo(@Query("param") String param);

    /**
     * 获取兑换商品订单列表
     */
    @POST(BASEURL + "shop.user.credits.goods.order.list")
    Observable<BaseResponse<ShopUserCreditsOrderListResult>> getShopUserCreditsOrderList(@Query("param") String param);
}
