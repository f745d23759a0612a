/*
 * Each builder passes alternating keys and values to map. map starts a fresh insertion-ordered map
 * with three fixed app entries, then appends the pairs in the order given; json serializes that
 * map with one shared Gson. reader works on top of map for credit-shop calls and appends user_id
 * from AppInfoManager.getUserId(). The builders share no state except the Gson instance, so they
 * can be called in any order and from any thread.
 */
package com.cyrano.somnambulist.api.param;

import com.cyrano.somnambulist.function.AppInfoManager;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the "param" of every request: a JSON object with the app's keys and the values of the act.
 * Builders returning String give the finished JSON; those returning Map are turned into JSON by
 * their callers (Gson.toJson). A null value is left out.
 */
public class ParamFactory {

    /**
     * Shared by every json call; a Gson instance keeps no per-call state and may be used from
     * several threads at once.
     */
    private static final Gson GSON = new Gson();

    /**
     * keyValues must alternate key and value with an even length. An odd length throws
     * ArrayIndexOutOfBoundsException at keyValues[i + 1], and a non-String key throws
     * ClassCastException. Example: map("page_num", 2, "keyword", null) gives app_key,
     * identify_key, platform, page_num=2, and keyword is dropped.
     */
    private static Map<String, Object> map(Object... keyValues) {
        // LinkedHashMap keeps insertion order, so the JSON lists the app entries first and then
        // the pairs in argument order. A key given twice keeps its first position and takes the
        // later non-null value.
        Map<String, Object> param = new LinkedHashMap<>();
        param.put("app_key", "YOUR_APP_KEY");
        param.put("identify_key", "YOUR_IDENTIFY_KEY");
        // The string "1", not the number, so it is serialized in quotes.
        param.put("platform", "1");
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                // Values keep their Java type. An int becomes a JSON number (page_num: 2) and a
                // String a JSON string (page_num: "2"), so builders taking the page as String or
                // as int send different JSON for the same key.
                param.put((String) keyValues[i], keyValues[i + 1]);
            }
        }
        return param;
    }

    private static String json(Object... keyValues) {
        // Each call builds a new map, so the JSON holds only this call's pairs; json() with no
        // arguments yields just the three app entries.
        return GSON.toJson(map(keyValues));
    }

    // ---------------------------------------------------------------- app, login, account

    public static String getAppConfig() {
        // Sends only the three app entries.
        return json();
    }

    public static String getOpenAppAd(int width) {
        // width is an int, so 1080 is sent as "display_standard":1080 without quotes.
        return json("display_standard", width);
    }

    public static String getModuleAppVersion(String versionName) {
        // versionName goes under the key version_num.
        return json("version_num", versionName);
    }

    public static String getAlertInfo(String userId) {
        return json("user_id", userId);
    }

    public static String getCheckUserInfoParams(String userId, String device) {
        return json("user_id", userId, "device", device);
    }

    public static String checkAndGetSmsCode(String phone) {
        // checkAndGetSmsCode, getSmsCodeParams and getCheckPhoneNumParams differ only in name and
        // give identical JSON for the same phone.
        return json("mobile", phone);
    }

    public static String getSmsCodeParams(String phone) {
        return json("mobile", phone);
    }

    public static String getCheckPhoneNumParams(String phone) {
        return json("mobile", phone);
    }

    /** member.user.enter with account and password */
    public static String accountPasswordParam(String account, String password) {
        return json("account", account, "password", password);
    }

    /** member.user.enter with phone and SMS code (and a password to set, may be empty) */
    public static String doMsmLoginParam(String phone, String code, String password) {
        // A null password leaves the password key out, so a login that sets no password can pass
        // null.
        return json("mobile", phone, "sms_code", code, "password", password);
    }

    public static String getResetPasswordParams(String phone, String code, String password) {
        // Gives the same JSON as doMsmLoginParam for the same arguments.
        return json("mobile", phone, "sms_code", code, "password", password);
    }

    public static String getTencentCheckParams(String ticket, String randStr) {
        // randStr goes under the lower-case key randstr.
        return json("ticket", ticket, "randstr", randStr);
    }

    public static String getUpdateOrBindPhone(String userId, String phone, String code) {
        return json("user_id", userId, "mobile", phone, "sms_code", code);
    }

    public static String getUpdatePassword(String userId, String oldPassword, String newPassword) {
        // The two passwords go under old_password and new_password, in that order after user_id.
        return json("user_id", userId, "old_password", oldPassword, "new_password", newPassword);
    }

    public static String getAuthenticationInfoParams(String userId) {
        return json("user_id", userId);
    }

    /** The authentication form: name, phone, the region's province, city and county, street, company, department, job. */
    public static String getSubmitAuthenticationParams(String userId, String realName, String mobile, String province,
                                                       String city, String zone, String street, String corporation,
                                                       String department, String jobName) {
        // Parameter names differ from the keys: realName becomes real_name, and province, city,
        // zone and street become birthprovince, birthcity, birthzone and birthstreet. jobName
        // becomes job_name. A null field drops its key, so only the filled fields are sent.
        return json("user_id", userId, "real_name", realName, "mobile", mobile, "birthprovince", province,
                "birthcity", city, "birthzone", zone, "birthstreet", street, "corporation", corporation,
                "department", department, "job_name", jobName);
    }

    public static String doNewIdentificationAction(String userId, String userName, String description, String identityCard,
                                                   String front, String opposite, String license, String facade,
                                                   String inside, String executive) {
        return getSubmitAuthenticationParams(userId, userName, description, identityCard, front, opposite, license,
                facade, inside, executive);
    }

    public static String getAddressListParams(String userId) {
        return json("user_id", userId);
    }

    /** member.user.address.operate: operate_type 1 sets the default address, 2 deletes */
    public static String setDefaultAddressParams(String userId, String addressId) {
        // operate_type is set here as the string "1", as deleteAddressParams sets "2", rather than
        // taken from the caller.
        return json("user_id", userId, "address_id", addressId, "operate_type", "1");
    }

    public static String deleteAddressParams(String userId, String addressId) {
        return json("user_id", userId, "address_id", addressId, "operate_type", "2");
    }

    public static String getCollectDataParams(String userId, int page, int pageLimit, String type) {
        // type goes under collect_type, and page and pageLimit go as JSON numbers.
        return json("user_id", userId, "page_num", page, "page_limit", pageLimit, "collect_type", type);
    }

    public static String getPersonCommentListParam(String userId, int page, int pageLimit) {
        return json("user_id", userId, "page_num", page, "page_limit", pageLimit);
    }

    // ---------------------------------------------------------------- newspaper

    public static String getSearchTimeParams(String page, String pageLimit) {
        // page and pageLimit are Strings here, so page_num and page_limit go as JSON strings,
        // unlike the builders taking int.
        return json("page_num", page, "page_limit", pageLimit);
    }

    public static String getNewsHistoryParam(String userId, String pageLimit, String page) {
        // The argument order is userId, pageLimit, page, the reverse of most builders. ("u", "10",
        // "2") sends page_limit "10" and page_num "2", so swapped arguments silently trade page
        // size and page number.
        return json("user_id", userId, "page_limit", pageLimit, "page_num", page);
    }

    public static String getSearchHisItemParams(String keyword, String userId, String pageLimit, String page) {
        // Same reversed pageLimit, page order as getNewsHistoryParam, with keyword placed before
        // user_id.
        return json("keyword", keyword, "user_id", userId, "page_limit", pageLimit, "page_num", page);
    }

    public static String getNewsPaperNewParam(String userId) {
        // Differs from getNewsPaperParam only by sending no item_id; getNewsPaperParam(userId,
        // null) yields the same JSON.
        return json("user_id", userId);
    }

    public static String getNewsPaperParam(String userId, String itemId) {
        return json("user_id", userId, "item_id", itemId);
    }

    public static String getLayoutListInfo(String userId, String pageId, String itemId) {
        // The JSON order is user_id, page_id, item_id, following the arguments.
        return json("user_id", userId, "page_id", pageId, "item_id", itemId);
    }

    public static String getCatalogList(String itemId) {
        // Sends item_id with no user_id.
        return json("item_id", itemId);
    }

    public static String getNewspaperArticleList(String userId) {
        return json("user_id", userId);
    }

    public static String downloadAllNewspaperArticleParam(String userId, String itemId, String page, String pageLimit) {
        // page and pageLimit are Strings, so they go as JSON strings.
        return json("user_id", userId, "item_id", itemId, "page_num", page, "page_limit", pageLimit);
    }

    public static String getAd(String adPositionId) {
        // getBannerAdListParams gives the same JSON, and getAdListParam returns the same entries
        // as a map.
        return json("ad_position_id", adPositionId);
    }

    public static String getNewsDetailsParamApi(String userId, String articleId) {
        return json("user_id", userId, "article_id", articleId);
    }

    public static String getNewspaperArticleCommentList(String articleId, String articleType, int page) {
        // page goes as a JSON number, and no page_limit is sent.
        return json("article_id", articleId, "article_type", articleType, "page_num", page);
    }

    /** operate_type 1 comments (or replies to comment_id) */
    public static String doNewspaperArticleUserComment(String userId, String articleId, String operateType,
                                                       String content, String commentId) {
        // A null commentId leaves comment_id out of the JSON entirely.
        return json("user_id", userId, "article_id", articleId, "operate_type", operateType, "content", content,
                "comment_id", commentId);
    }

    public static String doNewsArticleUserComment(String userId, String articleId, String articleType,
                                                  String operateType, String content, String commentId) {
        // Same keys as doNewspaperArticleUserComment, plus article_type between article_id and
        // operate_type.
        return json("user_id", userId, "article_id", articleId, "article_type", articleType,
                "operate_type", operateType, "content", content, "comment_id", commentId);
    }

    public static String getNewspaperReadSupport(String userId, String articleId, String operateType) {
        return json("user_id", userId, "article_id", articleId, "operate_type", operateType);
    }

    public static String getNewsReadSupport(String userId, String articleId, String articleType, String operateType,
                                            String type) {
        // The last argument goes under type, a key separate from article_type.
        return json("user_id", userId, "article_id", articleId, "article_type", articleType,
                "operate_type", operateType, "type", type);
    }

    public static String geScanReadSupport(String userId, String paperId, String columnId, String articleId,
                                           String operateType) {
        // Sends paper_id and column_id besides article_id, and no article_type.
        return json("user_id", userId, "paper_id", paperId, "column_id", columnId, "article_id", articleId,
                "operate_type", operateType);
    }

    /** operate_type 1 collects, 2 cancels */
    public static String getNewspaperArticleCollect(String userId, String articleId, String operateType) {
        // article_type is set here to the string "1", and getMagazineArticleCollect sets it to
        // "magazine". getNewsArticleCollect takes it from the caller; all three send the same keys
        // in the same order.
        return json("user_id", userId, "article_id", articleId, "article_type", "1", "operate_type", operateType);
    }

    public static String getMagazineArticleCollect(String userId, String articleId, String operateType) {
        return json("user_id", userId, "article_id", articleId, "article_type", "magazine", "operate_type", operateType);
    }

    public static String getNewsArticleCollect(String userId, String articleId, String articleType, String operateType) {
        return json("user_id", userId, "article_id", articleId, "article_type", articleType, "operate_type", operateType);
    }

    // ---------------------------------------------------------------- news, scan

    public static String getNewsTypeParams(String userId) {
        return json("user_id", userId);
    }

    public static String getNewsDataParams(String classId, String type, int page, int pageLimit) {
        // page and pageLimit go as numbers; a null type drops the type key.
        return json("class_id", classId, "type", type, "page_num", page, "page_limit", pageLimit);
    }

    public static String getScanDetailsInfo(String userId, String articleId, String type) {
        return json("user_id", userId, "article_id", articleId, "type", type);
    }

    public static String getScanCodeList(String userId, String page) {
        // page is a String, so page_num goes as a JSON string.
        return json("user_id", userId, "page_num", page);
    }

    public static String getScanCodeReadList(String userId, String scanNumber) {
        // scanNumber goes under scan_number.
        return json("user_id", userId, "scan_number", scanNumber);
    }

    // ---------------------------------------------------------------- reading: magazines, audio

    public static Map<String, Object> getAdListParam(String adPositionId) {
        // Returns the map instead of JSON, so the caller can add entries before serializing. Each
        // call builds a new map, so such additions never reach other calls.
        return map("ad_position_id", adPositionId);
    }

    public static Map<String, Object> getReadSelectPushSelectParam() {
        // Holds only the three app entries, as a mutable map; getMagazineClassParam and
        // getAudioClassListParam return the same content.
        return map();
    }

    public static Map<String, Object> getReadSelectMorePushListParam(String pushId, int page, int pageLimit) {
        // pushId goes first, then page and pageLimit as JSON numbers.
        return map("push_id", pushId, "page_num", page, "page_limit", pageLimit);
    }

    public static Map<String, Object> getHotListenListParam(int page, int pageLimit) {
        return map("page_num", page, "page_limit", pageLimit);
    }

    public static Map<String, Object> getMagazineClassParam() {
        return map();
    }

    public static Map<String, Object> getAudioClassListParam() {
        return map();
    }

    public static Map<String, Object> getMagazineClassItemsParam(String classId, int page, int pageLimit) {
        return map("class_id", classId, "page_num", page, "page_limit", pageLimit);
    }

    public static Map<String, Object> getListenClassItemListParam(String classId, int page, int pageLimit) {
        return map("class_id", classId, "page_num", page, "page_limit", pageLimit);
    }

    public static Map<String, Object> getMagaizneInfo(String itemId) {
        // item_id is a String here. getMagazineAudioList and getListenChpaterList take an int, so
        // the same key goes as a JSON number there.
        return map("item_id", itemId);
    }

    public static Map<String, Object> getMagazineArticleListParam(String itemId) {
        return map("item_id", itemId);
    }

    public static String getMagazineArticleInfo(String articleId) {
        // Unlike its neighbours this returns JSON and takes the user id from
        // AppInfoManager.getUserId() instead of an argument. If that returns null, map leaves
        // user_id out.
        return json("user_id", AppInfoManager.getUserId(), "article_id", articleId);
    }

    public static Map<String, Object> getMagazineAudioList(int itemId, int page, int pageLimit) {
        // itemId is an int, so item_id 5 is sent as 5, not "5".
        return map("item_id", itemId, "page_num", page, "page_limit", pageLimit);
    }

    public static Map<String, Object> getMagazineOrigionImageListParam(String itemId, int page, int pageLimit, String imageType) {
        // imageType goes under image_type, after the paging entries.
        return map("item_id", itemId, "page_num", page, "page_limit", pageLimit, "image_type", imageType);
    }

    public static Map<String, Object> getMagazineFragmentImageListParams(String itemId, String imageId) {
        return map("item_id", itemId, "image_id", imageId);
    }

    public static Map<String, Object> getMagazineHistoryItemsYearParam(String itemId) {
        return map("item_id", itemId);
    }

    public static String getAudioInfoParam(String itemId) {
        // Returns JSON, although the audio list builders around it return maps.
        return json("item_id", itemId);
    }

    public static Map<String, Object> getListenChpaterList(int itemId, int page, int pageLimit) {
        return map("item_id", itemId, "page_num", page, "page_limit", pageLimit);
    }

    public static String chapterPlayCountParam(String itemId, String httpFileName) {
        // httpFileName goes under http_file_name.
        return json("item_id", itemId, "http_file_name", httpFileName);
    }

    // ---------------------------------------------------------------- prefecture

    public static String getBannerAdListParams(String adPositionId) {
        return json("ad_position_id", adPositionId);
    }

    public static String getNewspaperAdBusinessInfo(String userId) {
        return json("user_id", userId);
    }

    public static String getSuggestListParams(String userId, String articleType, int page, int pageLimit) {
        // getChoseTopicListParams, getOfficeStyleListParams and getCommentPaperListParams delegate
        // here. All four give identical JSON for identical arguments, so a key change here changes
        // all of them.
        return json("user_id", userId, "article_type", articleType, "page_num", page, "page_limit", pageLimit);
    }

    public static String getChoseTopicListParams(String userId, String articleType, int page, int pageLimit) {
        return getSuggestListParams(userId, articleType, page, pageLimit);
    }

    public static String getOfficeStyleListParams(String userId, String articleType, int page, int pageLimit) {
        return getSuggestListParams(userId, articleType, page, pageLimit);
    }

    public static String getCommentPaperListParams(String userId, String articleType, int page, int pageLimit) {
        return getSuggestListParams(userId, articleType, page, pageLimit);
    }

    public static String getSuggestDetailParams(String userId, String resourceId) {
        // resourceId goes under resource_id.
        return json("user_id", userId, "resource_id", resourceId);
    }

    public static String getCPPCCDetailParams(String userId, String zoneId) {
        return json("user_id", userId, "zone_id", zoneId);
    }

    public static String getCPPCCArticleDetailParams(String userId, String articleId, String zoneId) {
        // Arguments and JSON both run user_id, article_id, zone_id.
        return json("user_id", userId, "article_id", articleId, "zone_id", zoneId);
    }

    public static String getMediaPlatformParams(int page, int pageLimit) {
        // Sends no user_id, only paging numbers.
        return json("page_num", page, "page_limit", pageLimit);
    }

    public static String getPrefectModuleListParams(String userId) {
        return json("user_id", userId);
    }

    // ---------------------------------------------------------------- profile (PersonInformationPresenter)

    public static String getPersonTagListParams(String userId) {
        return json("user_id", userId);
    }

    public static String changeNickNameParams(String userId, String nickName) {
        return json("user_id", userId, "nick_name", nickName);
    }

    public static String changeSexParams(String userId, String sex) {
        return json("user_id", userId, "sex", sex);
    }

    public static String changeJobParams(String userId, String jobName, String jobId) {
        // jobName comes before jobId in both the arguments and the JSON; a null value drops only
        // its own key.
        return json("user_id", userId, "job_name", jobName, "job_id", jobId);
    }

    public static String changeAgeGroupParams(String userId, String tagId, String tagName) {
        // tagId and tagName go under tag_id and tag_name.
        return json("user_id", userId, "tag_id", tagId, "tag_name", tagName);
    }

    public static String getIndustryNewsTypeParams(String userId) {
        return json("user_id", userId);
    }

    public static String getIndustryNewsDataParams(String userId, String resourceId, String classId, int page, int pageLimit) {
        // Five keys after the app entries, with page and pageLimit as JSON numbers.
        return json("user_id", userId, "resource_id", resourceId, "class_id", classId, "page_num", page,
                "page_limit", pageLimit);
    }

    public static String getGroupList(String userId) {
        return json("user_id", userId);
    }

    public static String getCommunicationList(String groupId, String page, String pageLimit) {
        // page and pageLimit are Strings here, so they go as JSON strings.
        return json("group_id", groupId, "page_num", page, "page_limit", pageLimit);
    }

    public static String doCommunicationComment(String groupId, String userId, String content) {
        // group_id comes before user_id, following the argument order.
        return json("group_id", groupId, "user_id", userId, "content", content);
    }

    public static String getMeetingActivityList(String userId, int page, int type) {
        // type goes under list_type as a JSON number.
        return json("user_id", userId, "page_num", page, "list_type", type);
    }

    public static String getMeetingBannerParams(String userId, String categoryId) {
        return json("user_id", userId, "category_id", categoryId);
    }

    /** The acts of one meeting (functions, members, files, agenda, notices, sign-in, its sign-up form). */
    public static String getMeetingParams(String userId, String meetingId) {
        return json("user_id", userId, "meeting_id", meetingId);
    }

    /** The sign-up form's answers: auth_info is a list of {sp_id, value}. */
    public static String getMeetingAuthSubmitParams(String userId, String meetingId, Object authInfo) {
        // authInfo is an Object, so Gson serializes it by its runtime type. A list of objects
        // becomes a nested JSON array inside param, not a quoted string; a null authInfo drops
        // auth_info.
        return json("user_id", userId, "meeting_id", meetingId, "auth_info", authInfo);
    }

    /** A meeting's vote answered: answers holds, in the questions' order, the chosen option's a_id or the text. */
    public static String getMeetingVoteAnswerParams(String userId, String meetingId, Object answers) {
        // answers nests the same way, by runtime type, and a List keeps its order in the array.
        return json("user_id", userId, "meeting_id", meetingId, "answers", answers);
    }

    public static String getVoteActionListParams(String userId, int page, int pageLimit) {
        return json("user_id", userId, "page_num", page, "page_limit", pageLimit);
    }

    public static String getVoteAboutListParams(String userId, String activityId, int page, int pageLimit) {
        return json("user_id", userId, "activity_id", activityId, "page_num", page, "page_limit", pageLimit);
    }

    public static String getVoteDetailParams(String userId, String voteId, int page, int pageLimit) {
        return json("user_id", userId, "vote_id", voteId, "page_num", page, "page_limit", pageLimit);
    }

    public static String getVoteDetailListParams(String userId, String voteId, String flag, int page, int pageLimit) {
        // flag sits between vote_id and the paging numbers.
        return json("user_id", userId, "vote_id", voteId, "flag", flag, "page_num", page, "page_limit", pageLimit);
    }

    public static String voteForCompanyParams(String userId, String voteId, String companyId) {
        // companyId goes under vote_company_id.
        return json("user_id", userId, "vote_id", voteId, "vote_company_id", companyId);
    }

    public static String getSubscribeOrderInfo(String activityId, String type) {
        // Sends activity_id and type, with no user_id.
        return json("activity_id", activityId, "type", type);
    }

    public static String getSubscribeOrderGoodInfo(String userId, String goodsId) {
        return json("user_id", userId, "goods_id", goodsId);
    }

    public static String getSubscribeOrderCreateInfo(String orderId, String userId, String totalPrice, String majid,
                                                     String goodsAmount, String goodsType, String goodsReceiver,
                                                     String goodsPhone, String goodsAddress, String userName,
                                                     String buyingPrice) {
        // Eleven String arguments mapped by position. Because they share one type, the compiler
        // cannot catch two swapped arguments; each null argument drops its key.
        return json("order_id", orderId, "user_id", userId, "total_price", totalPrice, "majid", majid,
                "goods_amount", goodsAmount, "goods_type", goodsType, "goods_receiver", goodsReceiver,
                "goods_phone", goodsPhone, "goods_address", goodsAddress, "user_name", userName,
                "buying_price", buyingPrice);
    }

    // ---------------------------------------------------------------- credits shop

    /** The shop's acts of the reader's own account: their callers name no user, the reader's token goes along. */
    private static Map<String, Object> reader(Object... keyValues) {
        // A user_id already present in keyValues would be overwritten below but keep its earlier
        // position.
        Map<String, Object> param = map(keyValues);
        // Put without a null check, unlike map's pairs, so a null from getUserId() stays in the
        // map as a null entry. Placed last, it follows the caller's pairs: reader("page_num", 2)
        // orders the app entries, then page_num, then user_id.
        param.put("user_id", AppInfoManager.getUserId());
        return param;
    }

    public static Map<String, Object> getUserAccountInfo() {
        // Only the app entries and user_id; getUserCreditsTask builds the same map.
        return reader();
    }

    public static Map<String, Object> getUserCreditsTask() {
        return reader();
    }

    public static Map<String, Object> getShopCreditsList(int page, int pageLimit, String type) {
        // No user_id, unlike the reader-based shop builders; a null type drops the type key.
        return map("page_num", page, "page_limit", pageLimit, "type", type);
    }

    public static Map<String, Object> getGoodsDetail(String goodsId) {
        // Sends goods_id with no user_id.
        return map("goods_id", goodsId);
    }

    public static Map<String, Object> getUserCreditsGoodsOrder(String goodsId) {
        return reader("goods_id", goodsId);
    }

    public static Map<String, Object> getUserGoodsOrderList(int page) {
        // page goes as a JSON number under page_num, with no page_limit.
        return reader("page_num", page);
    }

    public static Map<String, Object> getUserGoodsDetail(String orderId) {
        return reader("order_id", orderId);
    }

    public static Map<String, Object> editShopUserAddress(String userId, String name, String phone, String province,
                                                          String city, String area, String address, String code,
                                                          String isDefault) {
        // Takes userId as an argument instead of going through reader. It uses the keys
        // people_name and is_default, where saveUserAddressParams uses user_name.
        return map("user_id", userId, "people_name", name, "phone", phone, "province", province, "city", city,
                "area", area, "address", address, "code", code, "is_default", isDefault);
    }

    // ---------------------------------------------------------------- person area

    public static String activationByCodeParams(String userId, String code) {
        // Sends code alongside user_id.
        return json("user_id", userId, "code", code);
    }

    /** module.upload.user.info, or member.user.upload.info when a code is given too */
    public static String activationByInfoParams(String userId, String code, String name, String phone, String office,
                                                String address, String deviceCode) {
        // Passing null for code leaves the code key out of the JSON entirely; deviceCode goes
        // under device_code.
        return json("user_id", userId, "code", code, "real_name", name, "mobile", phone, "office", office,
                "address", address, "device_code", deviceCode);
    }

    public static String getActivationListParams(String userId) {
        return json("user_id", userId);
    }

    public static String getAdviceListParams(String userId, int page, int pageLimit) {
        // getPersonMessageListParams and getOrderListParams build the same three keys in the same
        // order.
        return json("user_id", userId, "page_num", page, "page_limit", pageLimit);
    }

    public static String getQuestionListParams() {
        // Only the three app entries.
        return json();
    }

    public static String getPersonMessageListParams(String userId, int page, int pageLimit) {
        return json("user_id", userId, "page_num", page, "page_limit", pageLimit);
    }

    public static String readMessageParams(String userId, String messageId) {
        // messageId goes under message_id.
        return json("user_id", userId, "message_id", messageId);
    }

    public static String getOrderListParams(String userId, int page, int pageLimit) {
        return json("user_id", userId, "page_num", page, "page_limit", pageLimit);
    }

    /** member.user.address.set: an address id of "0" adds a new address */
    public static String saveUserAddressParams(String userId, String addressId, String name, String phone,
                                               String province, String city, String area, String address,
                                               String zipCode) {
        // zipCode goes under code and name under user_name; addressId is sent as the string given.
        return json("user_id", userId, "address_id", addressId, "user_name", name, "phone", phone,
                "province", province, "city", city, "area", area, "address", address, "code", zipCode);
    }

    public static String searchArticleParams(String userId, String keyword, int page, int pageLimit) {
        // keyword sits between user_id and the paging numbers.
        return json("user_id", userId, "keyword", keyword, "page_num", page, "page_limit", pageLimit);
    }

    public static String getLiveRoomUserParams(String userId, String articleId) {
        return json("user_id", userId, "article_id", articleId);
    }

    /** last_id "0" asks for the newest page */
    public static String getLiveMessageParams(String userId, String articleId, String lastId, int pageLimit) {
        // lastId is a String, so last_id is quoted, while pageLimit goes as a number.
        return json("user_id", userId, "article_id", articleId, "last_id", lastId, "page_limit", pageLimit);
    }

    public static String getMeetingHistoryParams(String userId) {
        return json("user_id", userId);
    }

    public static String getVoteCompanyInfoParams(String userId, String manageId) {
        // manageId goes under manage_id.
        return json("user_id", userId, "manage_id", manageId);
    }

    // ---------------------------------------------------------------- credits shop

    public static Map<String, Object> getUserCreditDetailList(int page, int pageLimit) {
        // Adds page_limit, while getUserGoodsOrderList sends page_num alone.
        return reader("page_num", page, "page_limit", pageLimit);
    }

    public static Map<String, Object> getExchangeGoodsParams(String goodsId, String addressId) {
        // A null addressId drops address_id, but reader still appends user_id.
        return reader("goods_id", goodsId, "address_id", addressId);
    }
}
