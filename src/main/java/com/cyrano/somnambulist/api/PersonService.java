/*
 * Maps member, address, activation, message, search and app-configuration requests onto Retrofit
 * methods. Nearly every method joins BASE_URL1 with a PersonApi action and passes the caller's
 * prepared string as the single query parameter param. The request shape is therefore fixed here,
 * and only param carries data. Every method returns an RxJava 2 Flowable, which needs a matching
 * call adapter registered on the Retrofit instance. The avatar upload breaks the query pattern: it
 * is a multipart POST of four RequestBody parts to an absolute address that bypasses the base URL.
 * Its last part name expands to a Content-Disposition carrying filename avatar.jpeg.
 */
package com.cyrano.somnambulist.api;

import com.cyrano.somnambulist.function.bean.AlertInfoResponse;
import com.cyrano.somnambulist.function.bean.AuthenticationInfoBean;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.BaseResult;
import com.cyrano.somnambulist.function.bean.BaseStatusResultBean;
import com.cyrano.somnambulist.function.bean.ChangeHeadImgResultBean;
import com.cyrano.somnambulist.function.bean.CollectArticleListBean;
import com.cyrano.somnambulist.function.bean.HotSearchKeywordResultbean;
import com.cyrano.somnambulist.function.bean.PersonActivationListResultBean;
import com.cyrano.somnambulist.function.bean.PersonAddressListBean;
import com.cyrano.somnambulist.function.bean.PersonAdviceListResultBean;
import com.cyrano.somnambulist.function.bean.PersonAgeGroupListBean;
import com.cyrano.somnambulist.function.bean.PersonChangAgeGroupBean;
import com.cyrano.somnambulist.function.bean.PersonChangJobBean;
import com.cyrano.somnambulist.function.bean.PersonChangNickNameBean;
import com.cyrano.somnambulist.function.bean.PersonChangSexBean;
import com.cyrano.somnambulist.function.bean.PersonCommentListResponse;
import com.cyrano.somnambulist.function.bean.PersonJobListBean;
import com.cyrano.somnambulist.function.bean.PersonMessageListBean;
import com.cyrano.somnambulist.function.bean.PersonOrderListResponse;
import com.cyrano.somnambulist.function.bean.QuestListResponse;
import com.cyrano.somnambulist.function.bean.SearchArticleResultBean;
import com.cyrano.somnambulist.function.bean.SearchAudioResultBean;
import com.cyrano.somnambulist.function.bean.SearchMagazineResultBean;
import com.cyrano.somnambulist.function.bean.UpdatePasswordResponse;
import com.cyrano.somnambulist.function.bean.VersionResponse;
import com.cyrano.somnambulist.function.loading.model.AdResponse;
import com.cyrano.somnambulist.function.loading.model.ConfigResponse;
import com.cyrano.somnambulist.function.login.model.PersonCheckPhoneResponse;
import com.cyrano.somnambulist.function.login.model.PersonLoginResponse;
import com.cyrano.somnambulist.function.login.model.PersonSmsCodeResponse;
import com.cyrano.somnambulist.function.login.model.ResetPasswordResponse;
import com.cyrano.somnambulist.function.login.model.SendSmsResponse;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation of this interface at runtime. Only the annotations and
 * parameter types decide each request, so method names can be changed freely.
 */
public interface PersonService {

    String BASE_URL1 = "/open_api5/rest6.php?act=";

    /**
     * Shares its action with getSMSCode, and the two differ only in the bean the reply is bound
     * to. A change to the server reply therefore has to suit both SendSmsResponse and
     * PersonSmsCodeResponse.
     */
    @GET(BASE_URL1 + PersonApi.SMS_API)
    Flowable<SendSmsResponse> checkAndGetSmsCode(@Query("param") String param);

    /**
     * Sent as a POST with no body, so the whole request, param included, travels in the URL, as
     * with the other POST methods here.
     */
    @POST(BASE_URL1 + PersonApi.PASSWORD_RECONVER_API)
    Flowable<ResetPasswordResponse> doResetPassword(@Query("param") String param);

    @GET(BASE_URL1 + PersonApi.CHECK_PHONE_NUM_API)
    Flowable<PersonCheckPhoneResponse> checkPhoneNumRegister(@Query("param") String param);

    /**
     * Parses into PersonLoginResponse, the same type doSmsLogin returns for the quick-login
     * action.
     */
    @GET(BASE_URL1 + PersonApi.CHECK_USER_INFO_BY_TOKEN)
    Flowable<PersonLoginResponse> checkUserInfoByToken(@Query("param") String param);

    @GET(BASE_URL1 + PersonApi.HOME_ALERT)
    Flowable<AlertInfoResponse> getAlertInfo(@Query("param") String param);

    /**
     * Methods typed BaseResponse<T> expect the reply wrapped in that generic envelope with T
     * inside, while the others bind the reply straight to one bean. The declared type must match
     * the reply's shape.
     */
    @POST(BASE_URL1 + PersonApi.ADVICE_LIST_GET)
    Flowable<BaseResponse<PersonAdviceListResultBean>> getAdviceList(@Query("param") String param);

    /**
     * Returns BaseStatusResultBean, the type shared by the activation, message-read, address and
     * authentication write calls in this interface.
     */
    @POST(BASE_URL1 + PersonApi.CD_KEY_API)
    Flowable<BaseStatusResultBean> activationByCode(@Query("param") String param);//激活的接口

    @GET(BASE_URL1 + PersonApi.PERSON_AGE_GROUP)
    Flowable<BaseResponse<PersonAgeGroupListBean>> getAgeGroupList(@Query("param") String param);

    @GET(BASE_URL1 + PersonApi.PERSON_JOB_LIST)
    Flowable<BaseResponse<PersonJobListBean>> getJobList(@Query("param") String param);

    @GET(BASE_URL1 + PersonApi.ACTIVATION_LIST_GET)
    Flowable<BaseResponse<PersonActivationListResultBean>> getActivationList(@Query("param") String param);//获取激活列表的接口

    @GET(BASE_URL1 + PersonApi.PERSON_MESSAGE_LIST)
    Flowable<BaseResponse<PersonMessageListBean>> getPersonMessageList(@Query("param") String param);

    @POST(BASE_URL1 + PersonApi.PERSON_READ_MESSAGE)
    Flowable<BaseStatusResultBean> readMessage(@Query("param") String param);//标记消息已读

    @POST(BASE_URL1 + PersonApi.ACTIVATION_BY_INFO)
    Flowable<BaseStatusResultBean> activationByInfo(@Query("param") String param);//更新用户信息激活的

    @POST(BASE_URL1 + PersonApi.ACTIVATION_CODE_INFO)
    Flowable<BaseStatusResultBean> activationByCodeAndInfo(@Query("param") String param);//更新用户信息并激活激活码

    @GET(BASE_URL1 + PersonApi.PERSON_ADDRESS_LIST)
    Flowable<BaseResponse<PersonAddressListBean>> getAddressList(@Query("param") String param);//获取个人地址列表

    /**
     * Posts to the same action as setDefaultAddress, so param alone has to say whether the address
     * is deleted or made default.
     */
    @POST(BASE_URL1 + PersonApi.PERSON_ADDRESS_INFO_CHANGE)
    Flowable<BaseStatusResultBean> deleteAddress(@Query("param") String param);//删除个人地址

    @POST(BASE_URL1 + PersonApi.PERSON_ADDRESS_CHANGE)
    Flowable<BaseStatusResultBean> saveUserAddress(@Query("param") String param);//添加个人地址

    @POST(BASE_URL1 + PersonApi.PERSON_ADDRESS_INFO_CHANGE)
    Flowable<BaseStatusResultBean> setDefaultAddress(@Query("param") String param);//设置为默认地址

    @GET(BASE_URL1 + PersonApi.PERSON_COLLECT_DATA)
    Flowable<BaseResponse<CollectArticleListBean>> getCollectDataList(@Query("param") String param);//个人收藏数据列表

    @GET(BASE_URL1 + PersonApi.PERSON_ORDER_LIST_GET)
    Flowable<BaseResponse<PersonOrderListResponse>> getOrderList(@Query("param") String param);

    /**
     * Sent as GET, so the new age group travels only inside the param query value. changeJob,
     * changeSex and changeNickName follow the same pattern, each with its own result bean.
     */
    @GET(BASE_URL1 + PersonApi.PERSON_CHANGE_AGE_GROUP)
    Flowable<PersonChangAgeGroupBean> changeAgeGroup(@Query("param") String param);

    @GET(BASE_URL1 + PersonApi.PERSON_CHANGE_JOB)
    Flowable<PersonChangJobBean> changeJob(@Query("param") String param);

    @GET(BASE_URL1 + PersonApi.PERSON_CHANGE_SEX)
    Flowable<PersonChangSexBean> changeSex(@Query("param") String param);

    @GET(BASE_URL1 + PersonApi.PERSON_CHANGE_NICK_NAME)
    Flowable<PersonChangNickNameBean> changeNickName(@Query("param") String param);

    @POST(BASE_URL1 + PersonApi.PERSON_AUTHENTICATION)
    Flowable<BaseStatusResultBean> submitAuthenticationInfo(@Query("param") String param);

    /**
     * Both this read and submitAuthenticationInfo are POSTs; the action equals
     * PersonApi.IDENTIFICATION_GET_API.
     */
    @POST(BASE_URL1 + PersonApi.PERSON_AUTHENTICATION_INFO)
    Flowable<AuthenticationInfoBean> getAuthenticationInfo(@Query("param") String param);

    /**
     * 更改头像
     */
    @Multipart
    @POST("https://upload.reader.example/uploadheadpic/toAvatar.php")
    Flowable<ChangeHeadImgResultBean> changeAvatar(
            @Part("app_key") RequestBody app_key,
            @Part("identify_key") RequestBody identify_key,
            @Part("token") RequestBody token,
            @Part("tupian\"; filename=\"avatar.jpeg") RequestBody avatar);


    /**
     * 获取APP版本信息
     */
    @GET(BASE_URL1 + PersonApi.MODULE_APP_VERSION_GET)
    Flowable<VersionResponse> getAppVersionNum(@Query("param") String param);

    /*修改手机号*/
    @POST(BASE_URL1 + PersonApi.MEMBER_BINDING_CHANGE_MOBILE_NUMBER)
    Flowable<BaseResponse<BaseResult>> doUpdateOrBindPhone(@Query("param") String param);

    /*修改密码*/
    @POST(BASE_URL1 + PersonApi.MEMBER_PASSWORD_CHANGE)
    Flowable<String> doUpdatePassword(@Query("param") String param);

    /*热搜关键词*/
    @GET(BASE_URL1 + PersonApi.MODULE_GET_HOT_KEYWORDS)
    Flowable<BaseResponse<HotSearchKeywordResultbean>> getHotRecommend(@Query("param") String param);

    /**
     * The three search calls hit separate actions for audio, magazine items and articles, and each
     * returns its own result bean inside BaseResponse.
     */
    @GET(BASE_URL1 + PersonApi.AUDIO_ITEM_SEARCH_LIST)
    Flowable<BaseResponse<SearchAudioResultBean>> searchListenBook(@Query("param") String param);

    @GET(BASE_URL1 + PersonApi.MAGAZINE_ITEM_SEARCH_LIST)
    Flowable<BaseResponse<SearchMagazineResultBean>> searchMagazine(@Query("param") String param);

    /**
     * SEARCH_ARTICLE holds the same action as PersonApi.MAGAZINE_ARTICLE_SEARCH_LIST, so either
     * name reaches this endpoint.
     */
    @GET(BASE_URL1 + PersonApi.SEARCH_ARTICLE)
    Flowable<BaseResponse<SearchArticleResultBean>> searchArticle(@Query("param") String param);

    @GET("")
    Flowable<String> getGank();

    /**
     * Posts to the same password-change action as doUpdatePassword but binds the reply to
     * UpdatePasswordResponse instead of returning a raw String. The String form needs a converter
     * on the Retrofit instance that can produce String.
     */
    @POST(BASE_URL1 + PersonApi.MEMBER_PASSWORD_CHANGE)
    Flowable<UpdatePasswordResponse> getUpdatePassword(@Query("param") String param);

    /**
     * Uses MEMBER_SMSCODE_SEND, which equals the SMS_API value behind checkAndGetSmsCode.
     */
    @GET(BASE_URL1 + PersonApi.MEMBER_SMSCODE_SEND)
    Flowable<PersonSmsCodeResponse> getSMSCode(@Query("param") String param);

    /**
     * Hits the quick-entry action and parses into the same PersonLoginResponse as
     * checkUserInfoByToken.
     */
    @POST(BASE_URL1 + PersonApi.MEMBER_USER_ENTER)
    Flowable<PersonLoginResponse> doSmsLogin(@Query("param") String param);//快速登录

    /**
     * Returns PersonCommentListResponse directly, not inside BaseResponse.
     */
    @GET(BASE_URL1 + PersonApi.MEMBER_USER_COMMENT_LIST)
    Flowable<PersonCommentListResponse> getPersonCommentList(@Query("param") String param);

    @GET(BASE_URL1 + PersonApi.MODULE_APP_CONFIG_GET)
    Flowable<ConfigResponse> getAppConfig(@Query("param") String param);

    /**
     * The action ends in list2, taken as it stands from PersonApi.MODULE_APP_AD_LIST.
     */
    @GET(BASE_URL1 + PersonApi.MODULE_APP_AD_LIST)
    Flowable<AdResponse> getAd(@Query("param") String param);

    @POST(BASE_URL1 + PersonApi.MODULE_GET_QUESTION_LIST)
    Flowable<QuestListResponse> getQuestionList(@Query("param") String param);

    @POST(BASE_URL1 + PersonApi.IDENTIFICATION_MODIFY_API)
    Flowable<BaseStatusResultBean> doModifyAuthenticationInfo(@Query("param") String param);

    /**
     * Posts to the share-info action and reads the reply as BaseResponse<BaseResult>, the same
     * envelope doUpdateOrBindPhone uses.
     */
    @POST(BASE_URL1 + PersonApi.SHOP_USER_SHARE_INFO_GET)
    Flowable<BaseResponse<BaseResult>> userShareInfoGet(@Query("param") String param);
}
