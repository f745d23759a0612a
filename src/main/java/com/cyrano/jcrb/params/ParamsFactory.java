/*
 * Builds the request parameter objects for the app's server calls. Each static method creates a
 * new Param, fills in the app and identify key pair, usually platform "1" and the user id, then
 * adds the fields that one request needs and returns it to the caller. The class has no fields, so
 * nothing is shared or cached between calls and they can be made in any order. Most builders copy
 * constant key strings into the Param, while the login, registration, SMS, card-activation and
 * password-change builders take both keys from the caller. Apart from getmemberuserlogin2, every
 * builder that takes a password stores it as PersonUtil.getMD5 output encoded with Android Base64,
 * with line breaks removed.
 */
package com.cyrano.jcrb.params;

import android.util.Base64;

import com.cyrano.jcrb.utils.PersonUtil;

/**
 * 接口参数统一封装类
 *
 */
public class ParamsFactory{

    /**
     * Takes only the user id, so the result carries just the key pair, platform and that id.
     * getMagazineClass, getDynamicClass, getNovelClass, getWBKPermissionsList and
     * getModuleAppConfig build the same field set.
     */
    public static Param getAudioClass(String user_id){
        Param params = new Param();
        // The key strings are literals written into each method, not a shared constant. Changing
        // them for the constant-key builders means editing every such method in this class.
        params.setApp_key("YOUR_APP_KEY");
        params.setIdentify_key("YOUR_IDENTIFY_KEY");
        // Every builder in this class that sets platform sets it to the literal "1"; none takes it
        // from the caller.
        params.setPlatform("1");
        params.setUser_id(user_id);
        return  params;

    }

    /**
     * 获取引导列表
     * @param user_id 用户id
     * @param version_num  引导页的版本号
     * @return
     */
    public static Param getGuideListParam (String user_id, String version_num){
        Param params = new Param();
        params.setApp_key("YOUR_APP_KEY");
        params.setIdentify_key("YOUR_IDENTIFY_KEY");
        // Adds the caller's guide-page version_num unchanged. getModuleAppVersion uses the same
        // setter for the app version.
        params.setVersion_num(version_num);
        params.setUser_id(user_id);
        params.setPlatform("1");
        return  params;
    }

    public static Param getAudioClassItems(String class_id, String page_limit, String page_num, String user_id){
        Param params = new Param();
        params.setApp_key("YOUR_APP_KEY");
        params.setIdentify_key("YOUR_IDENTIFY_KEY");
        params.setClass_id(class_id);
        // page_limit and page_num arrive as strings and are stored unchanged, so the caller must
        // format them, for example "20" and "1". Builders taking int paging convert with
        // concatenation instead.
        params.setPage_limit(page_limit);
        // cover_format and use_subitem_num are constants here ("1" and "0"), not caller choices.
        // Other builders take cover_format as an argument or use other literals.
        params.setCover_format("1");
        params.setPage_num(page_num);
        params.setUse_subitem_num("0");
        params.setPlatform("1");
        params.setUser_id(user_id);
        return   params;
    }

    /**
     * 获取广告
     * @param user_id
     * @return
     */
    public static Param getAdvertisingParam(String user_id) {
        Param params = new Param();
        params.setApp_key("YOUR_APP_KEY");
        params.setIdentify_key("YOUR_IDENTIFY_KEY");
        // The ad position id is the constant "3", not an argument, so every Param from this
        // builder names the same position.
        params.setAd_position_id("3");
        params.setPlatform("1");
        params.setUser_id(user_id);
        return params;
    }

    /**
     * 判断启动页
     * @param user_id
     * @return
     */
    public static Param getStatrAdvertising (String display_standard, String user_id){
        Param params = new Param();
        params.setApp_key("YOUR_APP_KEY");
        params.setIdentify_key("YOUR_IDENTIFY_KEY");
        // Sets both app_platform and platform to "1". getModuleAppVersion does the same, while
        // most builders set only platform.
        params.setApp_platform("1");
        params.setDisplay_standard(display_standard);
        params.setPlatform("1");
        params.setUser_id(user_id);
        return params;
    }

    /**
     * 获取报纸列表
     */
    public static Param getNewsPaperParam (String user_id,String resource_id){
        Param paper = new Param();
        paper.setApp_key("YOUR_APP_KEY");
        paper.setIdentify_key("YOUR_IDENTIFY_KEY");
        // resource_id comes from the caller and item_id is the constant "0".
        // getNewsHistoryPaperParam reverses this: resource_id is the constant and item_id varies.
        paper.setResource_id(resource_id);
        // use_magazine_info is the literal "1" here, as in the other newspaper and list builders
        // that set it. getMagazineCollectionList instead takes it from the caller.
        paper.setUse_magazine_info("1");
        paper.setItem_id("0");
        paper.setPlatform("1");
        paper.setUser_id(user_id);
        return paper;
    }

    /**
     * 获取往期列表
     */
    public static Param getNewsHistoryPaperParam (String user_id, String item_id){
        Param history = new Param();
        history.setApp_key("YOUR_APP_KEY");
        history.setIdentify_key("YOUR_IDENTIFY_KEY");
        // resource_id is pinned to "0" and the caller's item_id selects the entry.
        history.setResource_id("0");
        history.setUse_magazine_info("1");
        // no_page_limit "1" is sent together with page_limit and page_num of "0", so no paging
        // values from the caller reach this Param.
        history.setNo_page_limit("1");
        history.setPage_limit("0");
        history.setPage_num("0");
        history.setItem_id(item_id);
        history.setPlatform("1");
        history.setUser_id(user_id);
        return history;
    }

    public static Param getAudioItemInfo (String user_id , String item_id){
        Param history = new Param();
        history.setApp_key("YOUR_APP_KEY");
        history.setIdentify_key("YOUR_IDENTIFY_KEY");
        // Item lookup adds cover_format "1" and use_class_info "1" to the caller's item id. No
        // other builder here sets use_class_info.
        history.setItem_id(item_id);
        history.setCover_format("1");
        history.setUse_class_info("1");
        history.setPlatform("1");
        history.setUser_id(user_id);
        return history;

    }

    public static Param getAudioItemChapterList(String user_id ,String item_id, String page_limit, String page_num){
        Param history = new Param();
        history.setApp_key("YOUR_APP_KEY");
        history.setIdentify_key("YOUR_IDENTIFY_KEY");
        history.setItem_id(item_id);
        // Paging strings are stored as given. An empty or non-numeric string passes through this
        // method unchecked.
        history.setPage_limit(page_limit);
        history.setPage_num(page_num);
        history.setPlatform("1");
        history.setUser_id(user_id);
        return  history;
    }

    /**
     *杂志分类列表
     */

    public static Param getMagazineClass(String user_id){
        // Same field set as getAudioClass: keys, platform and user id only.
        Param params=new Param();
        params.setApp_key("YOUR_APP_KEY");
        params.setIdentify_key("YOUR_IDENTIFY_KEY");
        params.setPlatform("1");
        params.setUser_id(user_id);
        return params;
    }
    /**
     * 获取动漫列表
     */
    public static Param getDynamicClass(String user_id) {
        // Identical in content to getMagazineClass. Nothing in the Param tells the two requests
        // apart.
        Param params = new Param();
        params.setApp_key("YOUR_APP_KEY");
        params.setIdentify_key("YOUR_IDENTIFY_KEY");
        params.setPlatform("1");
        params.setUser_id(user_id);
        return params;
    }
    /**
     * 取消订阅
     *
     * @param user_id
     * @param resource_id
     */
    public static Param getCancleSubscribe(String user_id, String resource_id) {
        Param params = new Param();
        params.setApp_key("YOUR_APP_KEY");
        params.setIdentify_key("YOUR_IDENTIFY_KEY");
        params.setUser_id(user_id);
        // Only resource_id is added beyond the common fields. getMagazineSubscribeCheck sends the
        // same id plus category_id "2".
        params.setResource_id(resource_id);
        params.setPlatform("1");
        return params;
    }

    /**
     * 获取订阅信息
     *
     * @param user_id
     * @param item_id
     */
    public static Param getSubscribeInfo(String user_id, String item_id) {
        Param params = new Param();
        params.setApp_key("YOUR_APP_KEY");
        params.setIdentify_key("YOUR_IDENTIFY_KEY");
        // Subscription info is keyed by item_id, not by the resource_id used when cancelling.
        params.setItem_id(item_id);
        params.setPlatform("1");
        params.setUser_id(user_id);
        return params;
    }

    /**
     * 订阅列表
     *
     * @param user_id
     * @param category_id
     * @param page_limit
     * @param page_num
     * @param cover_format
     */
    public static Param getSubscribeList(String user_id, String category_id, int page_limit, int page_num, String cover_format) {
        Param params = new Param();
        params.setApp_key("YOUR_APP_KEY");
        params.setIdentify_key("YOUR_IDENTIFY_KEY");
        params.setUser_id(user_id);
        params.setCategory_id(category_id);
        // int paging is converted by string concatenation. For example, page_limit 20 becomes "20"
        // and page_num 0 becomes "0". A negative value such as -1 becomes "-1", since no range
        // check is made.
        params.setPage_limit(page_limit + "");
        params.setPage_num(page_num + "");
        // cover_format is taken from the caller here rather than pinned, unlike
        // getAudioClassItems.
        params.setCover_format(cover_format);
        params.setPlatform("1");
        return params;
    }


    public static  Param getNewsActivationParam(String user_id, String imei ,String code){
        Param params = new Param();
        params.setApp_key("YOUR_APP_KEY");
        params.setIdentify_key("YOUR_IDENTIFY_KEY");
        params.setUser_id(user_id);
        // The imei and activation code are stored exactly as passed; no encoding step is applied,
        // unlike the password builders.
        params.setImei(imei);
        params.setCode(code);
        params.setPlatform("1");
        return  params;
    }
    /**
     * 订阅
     *
     * @param user_id
     * @param category_id
     * @param resource_id
     * @param use_article（非必须）
     */
    public static Param getMagazineSubscribe(String user_id, String cover_format, String category_id, String resource_id, String use_article) {
        Param params = new Param();
        params.setApp_key("YOUR_APP_KEY");
        params.setIdentify_key("YOUR_IDENTIFY_KEY");
        params.setUser_id(user_id);
        params.setCover_format(cover_format);
        params.setCategory_id(category_id);
        params.setResource_id(resource_id);
        // use_article is documented as optional but is always passed to setUse_article as given.
        // This method applies no default of its own.
        params.setUse_article(use_article);
        params.setPlatform("1");
        return params;
    }


    /**
     * 获取动漫列表资源
     */

    public static Param getDynamicListParam(String user_id, String class_id, String page_limit, String page_num) {
        Param listitem = new Param();
        listitem.setApp_key("YOUR_APP_KEY");
        listitem.setIdentify_key("YOUR_IDENTIFY_KEY");
        // The class_id argument is written to category_id, not class_id. getAudioClassItems and
        // getMagazineClassResources put their class argument into class_id.
        listitem.setCategory_id(class_id);
        listitem.setPage_num(page_num);
        listitem.setPage_limit(page_limit);
        listitem.setPlatform("1");
        listitem.setUser_id(user_id);
        return listitem;
    }

    /*列表信息*/
    public static Param getHybListInfo(String user_id, String page_limit ,String page_num){
        Param h = new Param();
        h.setApp_key("YOUR_APP_KEY");
        h.setIdentify_key("YOUR_IDENTIFY_KEY");
        // resource_id is the literal "32328", shared with getSearchListInfo, so the list and the
        // search Params carry the same resource id.
        h.setResource_id("32328");
        h.setPage_num(page_num);
        h.setPage_limit(page_limit);
        h.setUse_magazine_info("1");
        // no_page_limit is "0" here and the caller's page_num and page_limit are sent.
        // getNewsHistoryPaperParam sends "1" with zero paging.
        h.setNo_page_limit("0");
        h.setItem_id("0");
        h.setPlatform("1");
        h.setUser_id(user_id);
        return h;
    }

    /*搜索列表*/
    public static Param getSearchListInfo(String user_id, String keyword ,String is_all_search , String page_num, String page_limit){
        Param h = new Param();
        h.setApp_key("YOUR_APP_KEY");
        h.setIdentify_key("YOUR_IDENTIFY_KEY");
        h.setResource_id("32328");
        h.setUser_id(user_id);
        // keyword and is_all_search are passed through unchanged. The remaining constant fields
        // copy those of getHybListInfo.
        h.setKeyword(keyword);
        h.setPage_num(page_num);
        h.setPage_limit(page_limit);
        h.setIs_all_search(is_all_search);
        h.setUse_magazine_info("1");
        h.setNo_page_limit("0");
        h.setItem_id("0");
        h.setPlatform("1");
        return h;
    }

    //中国报协层数列表
    public static Param getZgbxbLayoutListInfo(String user_id ,String item_id ,String page_id){
        Param h = new Param();
        h.setApp_key("YOUR_APP_KEY");
        h.setIdentify_key("YOUR_IDENTIFY_KEY");
        // The layout list is addressed by the caller's page_id and item_id, with no resource or
        // paging fields.
        h.setPage_id(page_id);
        h.setItem_id(item_id);
        h.setPlatform("1");
        h.setUser_id(user_id);
        return h;
    }


    /*中国报协ListInfo*/
    public static Param getZgbxbListInfo(String user_id, String item_id){
        Param h = new Param();
        h.setApp_key("YOUR_APP_KEY");
        h.setIdentify_key("YOUR_IDENTIFY_KEY");
        // Uses the same constant resource_id "0" and use_magazine_info "1" as
        // getNewsHistoryPaperParam, but sets no paging fields at all.
        h.setResource_id("0");
        h.setUse_magazine_info("1");
        h.setItem_id(item_id);
        h.setPlatform("1");
        h.setUser_id(user_id);
        return h;
    }

    /**
     * 获取往期资源
     */
    public static Param getNewsHistoryParam(String user_id, String resource_id, String page_limit, String page_num) {
        Param history = new Param();
        history.setApp_key("YOUR_APP_KEY");
        history.setIdentify_key("YOUR_IDENTIFY_KEY");
        // Caller-driven history query: resource_id plus page_num and page_limit strings, stored
        // unchanged.
        history.setResource_id(resource_id);
        history.setPage_num(page_num);
        history.setPage_limit(page_limit);
        history.setPlatform("1");
        history.setUser_id(user_id);
        return history;
    }

    /**
     * 获取微杂志
     */
    public static Param getMicroMagazineResources(String user_id,String cover_format){
        Param m = new Param();
        m.setApp_key("YOUR_APP_KEY");
        m.setIdentify_key("YOUR_IDENTIFY_KEY");
        m.setUser_id(user_id);
        // cover_format comes from the caller, so the same request can ask for different cover
        // formats.
        m.setCover_format(cover_format);
        m.setPlatform("1");
        return m;
    }

    /**
     * 获取新闻听阅过阅读码
     */
    public static Param getActivationCode(String user_id,String journal_code) {
        Param code = new Param();
        code.setApp_key("YOUR_APP_KEY");
        code.setIdentify_key("YOUR_IDENTIFY_KEY");
        code.setUser_id(user_id);
        // journal_code is stored verbatim beside the user id; no hashing is applied to it.
        code.setJournal_code(journal_code);
        code.setPlatform("1");
        return code;
    }
    /**
     * 获取视频权限
     */
    public static Param getWBKPermissionsList(String user_id) {
        // Same field set as getAudioClass; only the user id varies.
        Param vidoeListParams = new Param();
        vidoeListParams.setApp_key("YOUR_APP_KEY");
        vidoeListParams.setIdentify_key("YOUR_IDENTIFY_KEY");
        vidoeListParams.setUser_id(user_id);
        vidoeListParams.setPlatform("1");
        return vidoeListParams;
    }

    /*
    * magazine_subscribe/check页面判断是否已订阅该杂志
    */
    public static Param getMagazineSubscribeCheck(String user_id, String resource_id) {
        Param subscribe_check = new Param();
        subscribe_check.setApp_key("YOUR_APP_KEY");
        subscribe_check.setIdentify_key("YOUR_IDENTIFY_KEY");
        subscribe_check.setUser_id(user_id);
        // category_id is the constant "2", so this check always uses that category and the caller
        // chooses only the resource.
        subscribe_check.setCategory_id("2");
        subscribe_check.setResource_id(resource_id);
        subscribe_check.setPlatform("1");
        return subscribe_check;
    }

    /*
    * 判断文章是否已收藏
    */
    public static Param getArticleCollectsCheck(String user_id, String magazine_article_id) {
        Param collects_check = new Param();
        collects_check.setApp_key("YOUR_APP_KEY");
        collects_check.setIdentify_key("YOUR_IDENTIFY_KEY");
        collects_check.setUser_id(user_id);
        // Same fields as getMagazineCollection and getMagazinecancleCollection. The three Params
        // are identical for the same inputs.
        collects_check.setMagazine_article_id(magazine_article_id);
        collects_check.setPlatform("1");
        return collects_check;
    }

    /**
     * 获取新闻听阅详情
     */
    public static Param getNewsDetailsParam(String user_id,String article_id){
        Param d = new Param();
        d.setApp_key("YOUR_APP_KEY");
        d.setIdentify_key("YOUR_IDENTIFY_KEY");
        // The detail request is keyed by article_id, a different setter from the
        // magazine_article_id used by the article-read builders.
        d.setArticle_id(article_id);
        d.setPlatform("1");
        d.setUser_id(user_id);
        return  d;
    }

    /**
     * 获取某杂志的单买期权限
     */
    public static Param getMagazineSinglebuyPermissions( String user_id,String magazineID){
        Param permissions = new Param();
        permissions.setApp_key("YOUR_APP_KEY");
        permissions.setIdentify_key("YOUR_IDENTIFY_KEY");
        // The magazineID argument goes into item_id. This builder produces exactly the same fields
        // as getMagazinePackagePermissions.
        permissions.setItem_id(magazineID);
        permissions.setUser_id(user_id);
        permissions.setPlatform("1");
        return permissions;
    }

    /**
     * 获取某杂志的打包期权限
     */
    public static Param getMagazinePackagePermissions( String user_id,String magazineID){
        Param permissions = new Param();
        permissions.setApp_key("YOUR_APP_KEY");
        permissions.setIdentify_key("YOUR_IDENTIFY_KEY");
        // Same content as getMagazineSinglebuyPermissions for equal inputs.
        permissions.setItem_id(magazineID);
        permissions.setUser_id(user_id);
        permissions.setPlatform("1");
        return permissions;
    }


    /**
     * 杂志收藏
     */
    public static Param getMagazineCollection(String user_id,String magazine_article_id){
        Param collections = new Param();
        collections.setApp_key("YOUR_APP_KEY");
        collections.setIdentify_key("YOUR_IDENTIFY_KEY");
        collections.setUser_id(user_id);
        // The collection target is the caller's magazine_article_id.
        collections.setMagazine_article_id(magazine_article_id);
        collections.setPlatform("1");
        return collections;
    }

    /**
     * 杂志取消收藏
     */
    public static Param getMagazinecancleCollection(String user_id ,String magazine_article_id){
        Param cancle_collections = new Param();
        cancle_collections.setApp_key("YOUR_APP_KEY");
        cancle_collections.setIdentify_key("YOUR_IDENTIFY_KEY");
        cancle_collections.setUser_id(user_id);
        // Same fields as getMagazineCollection; only the method name distinguishes the two.
        cancle_collections.setMagazine_article_id(magazine_article_id);
        cancle_collections.setPlatform("1");
        return  cancle_collections;
    }

    /**
     * 杂志收藏列表
     */
    public static Param getMagazineCollectionList(String user_id,String use_magazine_info ,String page_num ,String page_limit){
        Param collections_list = new Param();
        collections_list.setApp_key("YOUR_APP_KEY");
        collections_list.setIdentify_key("YOUR_IDENTIFY_KEY");
        collections_list.setUser_id(user_id);
        // use_magazine_info is a caller argument here, not the "1" literal used by the newspaper
        // builders.
        collections_list.setUse_magazine_info(use_magazine_info);
        collections_list.setPage_num(page_num);
        collections_list.setPage_limit(page_limit);
        collections_list.setPlatform("1");
        return  collections_list;
    }

    /**
     * 杂志/晨报历史目录列表
     */
    public static Param getMagazineHistoryList(String user_id,String magazine_id,
                                               String use_article , String cover_format ,String page_limit,String page_num){
        Param magazine_history = new Param();
        magazine_history.setApp_key("YOUR_APP_KEY");
        magazine_history.setIdentify_key("YOUR_IDENTIFY_KEY");
        // Sets magazine_id, a separate field from the item_id used by most other magazine
        // builders.
        magazine_history.setMagazine_id(magazine_id);
        magazine_history.setUse_article(use_article);
        magazine_history.setCover_format(cover_format);
        magazine_history.setPage_limit(page_limit);
        magazine_history.setPage_num(page_num);
        magazine_history.setPlatform("1");
        magazine_history.setUser_id(user_id);
        return magazine_history;
    }

    /** 获取某一分类下的所有杂志资源包/单品期列表+杂志+期刊+文章
     *
     */
    public static Param getMagazineClassResources(String user_id,String class_id,int page_num,int page_limit){
        // Takes page_num before page_limit, the reverse of getNovelClassItems. Both are ints
        // converted with concatenation, for example 1 and 10 giving "1" and "10".
        Param classs = new Param();
        classs.setApp_key("YOUR_APP_KEY");
        classs.setIdentify_key("YOUR_IDENTIFY_KEY");
        classs.setClass_id(class_id);
        // use_article is pinned to "1" rather than taken from the caller as in
        // getMagazineSubscribe.
        classs.setUse_article("1");
        classs.setPage_num(page_num+"");
        classs.setPage_limit(page_limit+"");
        classs.setPlatform("1");
        classs.setUser_id(user_id);
        return  classs;
    }

    /*获取某一期或整本下的文章列表（分页）
     */
    public static Param getMagazineArticlesListparamInfo(String user_id,String item_id,String page_limit,String page_num,String no_page_limit){
        Param magazineArticlesList = new Param();
        magazineArticlesList.setApp_key("YOUR_APP_KEY");
        magazineArticlesList.setIdentify_key("YOUR_IDENTIFY_KEY");
        magazineArticlesList.setItem_id(item_id);
        // In this paged overload, no_page_limit comes from the caller and is sent together with
        // page_num and page_limit. The two-argument overload pins it to "1" and omits paging.
        magazineArticlesList.setNo_page_limit(no_page_limit);
        magazineArticlesList.setPlatform("1");
        magazineArticlesList.setUser_id(user_id);
        magazineArticlesList.setPage_num(page_num);
        magazineArticlesList.setPage_limit(page_limit);
        return magazineArticlesList;
    }


    public static Param getMagazineFirstParam(String user_id,String resource_id){
        Param first = new Param();
        first.setApp_key("YOUR_APP_KEY");
        first.setIdentify_key("YOUR_IDENTIFY_KEY");
        first.setResource_id(resource_id);
        first.setPlatform("1");
        first.setUser_id(user_id);
        // cover_format is the literal "h" here. The novel builders use "s" and others use "1"; the
        // value is sent as is.
        first.setCover_format("h");
        return first;
    }

    /*获取某一期或整本下的文章列表（不分页）
     */
    public static Param getMagazineArticlesListparamInfo(String user_id,String item_id){
        Param articlesLi = new Param();
        articlesLi.setApp_key("YOUR_APP_KEY");
        articlesLi.setIdentify_key("YOUR_IDENTIFY_KEY");
        articlesLi.setItem_id(item_id);
        // Java picks this overload by argument count. With two strings, no_page_limit is "1" and
        // no page_num or page_limit is set.
        articlesLi.setNo_page_limit("1");
        articlesLi.setPlatform("1");
        articlesLi.setUser_id(user_id);
        return articlesLi;
    }
    /*获取订阅报纸某一期下的文章列表（不分页）
     */
    public static Param getSubscribeNewsArticlesListparamInfo(String user_id,String item_id){
        // Produces the same fields as the two-argument getMagazineArticlesListparamInfo for the
        // same inputs.
        Param articlesLi = new Param();
        articlesLi.setApp_key("YOUR_APP_KEY");
        articlesLi.setIdentify_key("YOUR_IDENTIFY_KEY");
        articlesLi.setItem_id(item_id);
        articlesLi.setNo_page_limit("1");
        articlesLi.setPlatform("1");
        articlesLi.setUser_id(user_id);
        return articlesLi;
    }


    /*获取推荐文章列表，带page_limit和page_num等分页参数
    */
    public static Param getRecommendArticle(String user_id,String recommend_id ,String user_magazine_info , String page_limit ,String page_num,String no_page_limit) {
        Param recommendArticle = new Param();
        recommendArticle.setApp_key("YOUR_APP_KEY");
        recommendArticle.setIdentify_key("YOUR_IDENTIFY_KEY");
        recommendArticle.setRecommend_id(recommend_id);
        // Uses setUser_magazine_info, a different setter from setUse_magazine_info called by the
        // list builders, so the value lands in a separate field.
        recommendArticle.setUser_magazine_info(user_magazine_info);
        recommendArticle.setPage_limit(page_limit);
        recommendArticle.setPage_num(page_num);
        // no_page_limit is taken from the caller alongside the paging strings, as in the
        // five-argument article-list overload.
        recommendArticle.setNo_page_limit(no_page_limit);
        recommendArticle.setPlatform("1");
        recommendArticle.setUser_id(user_id);
        return recommendArticle;
    }

    /*获取文章详情
    */
    public static Param getMagazineArticlesReadParamInfo(String user_id,String magazine_article_id){
        Param articlesRead = new Param();
        articlesRead.setApp_key("YOUR_APP_KEY");
        articlesRead.setIdentify_key("YOUR_IDENTIFY_KEY");
        // The article is addressed by magazine_article_id plus the user id; nothing else is added.
        articlesRead.setMagazine_article_id(magazine_article_id);
        articlesRead.setPlatform("1");
        articlesRead.setUser_id(user_id);
        return  articlesRead;

    }

    /*获取订阅报纸的文章详情
    */
    public static Param getSubscribeNewsArticlesReadParamInfo(String user_id,String magazine_article_id){
        Param articlesRead = new Param();
        articlesRead.setApp_key("YOUR_APP_KEY");
        articlesRead.setIdentify_key("YOUR_IDENTIFY_KEY");
        // Same content as getMagazineArticlesReadParamInfo for equal inputs.
        articlesRead.setMagazine_article_id(magazine_article_id);
        articlesRead.setPlatform("1");
        articlesRead.setUser_id(user_id);
        return  articlesRead;

    }


    /**获取小说分类列表
     */
    public static Param getNovelClass(String user_id){
        // Only the common fields are set: keys, platform and user id.
        Param novel_class = new Param();
        novel_class.setApp_key("YOUR_APP_KEY");
        novel_class.setIdentify_key("YOUR_IDENTIFY_KEY");
        novel_class.setPlatform("1");
        novel_class.setUser_id(user_id);
        return  novel_class;
    }


    /** 获取某一分类下的所有小说资源列表
     */
    public static Param getNovelClassItems(String user_id,String class_id,int page_limit,int page_num){
        Param novel_c = new Param();
        novel_c.setApp_key("YOUR_APP_KEY");
        novel_c.setIdentify_key("YOUR_IDENTIFY_KEY");
        novel_c.setClass_id(class_id);
        // Novel covers use the literal "s" here and in getNovelItemInfo.
        novel_c.setCover_format("s");
        // page_limit comes first in this signature. Ints become decimal strings, for example 15
        // becomes "15".
        novel_c.setPage_limit(page_limit+"");
        novel_c.setPage_num(page_num+"");
        novel_c.setPlatform("1");
        novel_c.setUser_id(user_id);
        return  novel_c;
    }

    /** 获取小说详情
     *
     */
    public static Param getNovelItemInfo(String user_id,String item_id){
        Param novel_item = new Param();
        novel_item.setApp_key("YOUR_APP_KEY");
        novel_item.setIdentify_key("YOUR_IDENTIFY_KEY");
        novel_item.setItem_id(item_id);
        novel_item.setCover_format("s");
        // use_count_num "1" is set only in this builder.
        novel_item.setUse_count_num("1");
        novel_item.setPlatform("1");
        novel_item.setUser_id(user_id);
        return  novel_item;
    }

    /**
     * 获取小说某一本下的章节列表
     */
    public static Param getNovelItemChapterList(String user_id,String item_id ,int page_limit,int page_num,int no_page_limit){
        Param novel_chapter_list = new Param();
        novel_chapter_list.setApp_key("YOUR_APP_KEY");
        novel_chapter_list.setIdentify_key("YOUR_IDENTIFY_KEY");
        novel_chapter_list.setItem_id(item_id);
        novel_chapter_list.setPage_limit(page_limit+"");
        novel_chapter_list.setPage_num(page_num+"");
        // no_page_limit is an int here too, so 1 becomes "1" and 0 becomes "0". Both paging values
        // and the flag are sent together.
        novel_chapter_list.setNo_page_limit(no_page_limit+"");
        novel_chapter_list.setPlatform("1");
        novel_chapter_list.setUser_id(user_id);
        return  novel_chapter_list;
    }

    /**
     *获取小说某一本下的某一章内容
     */
    public static Param getNovelItemChapterInfo(String user_id,String chapter_id){
        Param novel_chapter_info = new Param();
        novel_chapter_info.setApp_key("YOUR_APP_KEY");
        novel_chapter_info.setIdentify_key("YOUR_IDENTIFY_KEY");
        // A chapter is addressed only by chapter_id; no item id is sent.
        novel_chapter_info.setChapter_id(chapter_id);
        novel_chapter_info.setPlatform("1");
        novel_chapter_info.setUser_id(user_id);
        return  novel_chapter_info;
    }

    /**
     * 登录接口
     *
     */

    public static Param getmemberuserlogin(String user_id,String app_key, String identify_key, String imei, String username, String password, String app_old_id) {
        Param login=new Param();
        // The key pair comes from the caller rather than the constant literals used by the content
        // builders.
        login.setApp_key(app_key);
        login.setIdentify_key(identify_key);
        // 密码先取MD5，再Base64编码
        String s = Base64.encodeToString(PersonUtil.getMD5(password), Base64.DEFAULT).replace("\n", "");
        login.setPassword(s);

        login.setUser_name(username);
        // The imei argument is stored as device_code, the same mapping used by
        // getmemberuserlogincheck.
        login.setDevice_code(imei);
        login.setApp_old_id(app_old_id);
        login.setPlatform("1");
        login.setUser_id(user_id);
        return  login;
    }


    public static Param getmemberuserlogin2(String user_id,String app_key, String identify_key, String imei, String username, String password, String app_old_id) {
        Param login2=new Param();
        login2.setApp_key(app_key);
        login2.setIdentify_key(identify_key);
        // The password is stored exactly as passed, with no MD5 or Base64 step. All other fields
        // match getmemberuserlogin.
        login2.setPassword(password);

        login2.setUser_name(username);
        login2.setDevice_code(imei);
        login2.setApp_old_id(app_old_id);
        login2.setPlatform("1");
        login2.setUser_id(user_id);
        return  login2;
    }
    /**
     * 免登录注册
     */

    public static Param getmemberuserlogincheck(String app_key, String identify_key, String imei,String user_id) {
        Param checkP=new Param();
        checkP.setApp_key(app_key);
        checkP.setIdentify_key(identify_key);
        // No user name or password is sent here. The request carries the caller's keys, the device
        // code from imei and the user id.
        checkP.setDevice_code(imei);
        checkP.setUser_id(user_id);
        checkP.setPlatform("1");
        return  checkP;
    }

    /**
     * 获取手机验证码————短信验证码发送
       */

    public static Param moduleappmembersmscodesend(String user_id,String appkey,String identifykey,String mobile_num,String app_type){
        Param sendcode=new Param();
        sendcode.setApp_key(appkey);
        sendcode.setIdentify_key(identifykey);
        // mobile_num and app_type are stored as given, with the caller-supplied key pair.
        sendcode.setMobile_num(mobile_num);
        sendcode.setApp_type(app_type);
        sendcode.setPlatform("1");
        sendcode.setUser_id(user_id);
        return  sendcode;
    }

    /**
     * 注册
     */
    public static Param memberuserregister (String user_id,String appkey,String identifykey,String username,String password,String email,String mobile_num,String sms_code) {

        Param r = new Param();
        // Uses the same MD5-then-Base64 expression as getmemberuserlogin, so the same plain
        // password yields the same stored string in both Params.
        String s = Base64.encodeToString(PersonUtil.getMD5(password), Base64.DEFAULT).replace("\n", "");
        r.setPassword(s);
        r.setApp_key(appkey);
        r.setIdentify_key(identifykey);
        r.setUser_name(username);
        r.setEmail(email);
        r.setPlatform("1");
        r.setMobile_num(mobile_num);
        // The SMS code is stored verbatim, unlike the password.
        r.setSms_code(sms_code);
        r.setUser_id(user_id);
        return r;
    }

    /*
       用户激活
    */
    public static Param getmemberuseractivecard (String appkey,String identify_key,String user_id,String card_num,String card_password){
        Param useractivecard=new Param();
        // Only the card password is encoded; card_num is stored as passed.
        String s = Base64.encodeToString(PersonUtil.getMD5(card_password), Base64.DEFAULT).replace("\n", "");
        useractivecard.setApp_key(appkey);
        useractivecard.setIdentify_key(identify_key);
        useractivecard.setCard_num(card_num);
        useractivecard.setCard_password(s);
        useractivecard.setUser_id(user_id);
        useractivecard.setPlatform("1");
        return  useractivecard;
    }
     //修改手机密码
    public static Param getmemberpasswordchange(String app_key,String identify_key,String userid, String password,String firstpassword,String secondpassword){
        Param passwordchange=new Param();
        passwordchange.setApp_key(app_key);
        passwordchange.setIdentify_key(identify_key);
        // Each of the three passwords is encoded separately with the same expression. The two new
        // passwords are not compared here, and identical inputs give identical strings.
        String passold = Base64.encodeToString(PersonUtil.getMD5(password), Base64.DEFAULT).replace("\n", "");
        String passnew = Base64.encodeToString(PersonUtil.getMD5(firstpassword), Base64.DEFAULT).replace("\n", "");
        passwordchange.setOld_password(passold);
        passwordchange.setFirst_new_password(passnew);
        // The second new password goes through the same encoding inline, without a local variable.
        passwordchange.setSecond_new_password(Base64.encodeToString(PersonUtil.getMD5(secondpassword), Base64.DEFAULT).replace("\n", ""));
        passwordchange.setUser_id(userid);
        passwordchange.setPlatform("1");
        return  passwordchange;
    }


    /**
     * 获取APP配置 moudule_app_config
     */
    public static Param getModuleAppConfig (String user_id){
        Param param = new Param();
        // Same field set as getAudioClass, using the constant key pair.
        param.setApp_key("YOUR_APP_KEY");
        param.setIdentify_key("YOUR_IDENTIFY_KEY");
        param.setPlatform("1");
        param.setUser_id(user_id);
        return param;

    }

    /**
     * 获取APP版本号 moudule_app_version
     */
    public static Param getModuleAppVersion(String user_id,String version_num){
        Param param = new Param();
        param.setApp_key("YOUR_APP_KEY");
        param.setIdentify_key("YOUR_IDENTIFY_KEY");
        // Sets app_platform "1" together with platform, as getStatrAdvertising does, plus the
        // caller's version_num.
        param.setApp_platform("1");
        param.setVersion_num(version_num);
        param.setPlatform("1");
        param.setUser_id(user_id);
        return param;
    }

    /**
     * 相关文章magazine_relevance_article_list
     */
    public static Param magazine_relevance_article_list(String magazine_article_id,String limit_num,String user_id){
        Param param = new Param();
        param.setApp_key("YOUR_APP_KEY");
        param.setIdentify_key("YOUR_IDENTIFY_KEY");
        // Sets app_platform only; platform is not set in this builder. limit_num is a caller
        // string passed through unchanged.
        param.setApp_platform("1");
        param.setUser_id(user_id);
        param.setLimit_num(limit_num);
        param.setMagazine_article_id(magazine_article_id);
        return param;
    }

    /*
       重置密码
   */
    public static Param getPasswordWordParam(String user_id,String mobile_num,String sms_code,String first_new_password,String second_new_password){
        Param wordParam = new Param();
        // Unlike getmemberpasswordchange, the key pair here is the constant literal pair. sms_code
        // takes the place of an old password.
        wordParam.setApp_key("YOUR_APP_KEY");
        wordParam.setIdentify_key("YOUR_IDENTIFY_KEY");
        wordParam.setPlatform("1");
        wordParam.setUser_id(user_id);
        wordParam.setMobile_num(mobile_num);
        wordParam.setSms_code(sms_code);
        // Both new passwords use the same MD5-then-Base64 encoding as registration and login, with
        // line breaks stripped.
        String nf = Base64.encodeToString(PersonUtil.getMD5(first_new_password), Base64.DEFAULT).replace("\n", "");
        String ns = Base64.encodeToString(PersonUtil.getMD5(second_new_password), Base64.DEFAULT).replace("\n", "");
        wordParam.setFirst_new_password(nf);
        wordParam.setSecond_new_password(ns);
        return wordParam;
    }

    /*点赞接口
     */
     public static Param newspaper_support(String magazine_article_id, String page_id ,String is_pdf,String is_article){
         // Sets only the key pair and the four caller values. No user id, platform or app_platform
         // is set in this builder.
         Param np = new Param();
         np.setApp_key("YOUR_APP_KEY");
         np.setIdentify_key("YOUR_IDENTIFY_KEY");
         np.setMagazine_article_id(magazine_article_id);
         np.setPage_id(page_id);
         // is_pdf and is_article are stored as the caller's strings; this builder does not check
         // or combine them.
         np.setIs_pdf(is_pdf);
         np.setIs_article(is_article);
         return  np;

     }


}
