/*
 * Holds the action names that requests place after act= in the request URL, for member account,
 * address, activation, search and app-module calls. PersonService joins many of them to its base
 * path inside Retrofit annotations. That compiles because interface fields are implicitly public
 * static final and so count as constant expressions. Several names carry the same value, so
 * editing one constant leaves its twin still pointing at the old action.
 */
package com.cyrano.somnambulist.api;

public interface PersonApi {
    String LOGIN_API = "member.user.login";
    String REGISTER_API = "member.user.register";
    String HOME_ALERT = "module.get.reminder.alert";
    String CHECK_PHONE_NUM_API = "member.mobilenum.judge";
    String PASSWORD_RECONVER_API = "member.user.find.password";
    /**
     * Same action as MEMBER_SMSCODE_SEND; PersonService reaches it through checkAndGetSmsCode with
     * this name and through getSMSCode with the other, and each binds the reply to a different
     * response type.
     */
    String SMS_API = "member.smscode.send";
    /**
     * Same action as MODULE_APP_OPINION_GET.
     */
    String ADVICE_LIST_GET = "module.app.opinion.get";//模块反馈建议列表接口
    /**
     * Same action as PERSON_ACTIVATION_BY_CODE; activationByCode reaches it through this name.
     */
    String CD_KEY_API = "module.app.code.activate";
    String PERSON_JOB_LIST = "member.user.get.jobmap";
    String PERSON_AGE_GROUP = "member.user.get.tagmap";
    String ACTIVATION_LIST_GET = "module.app.active.resource.list";
    String PERSON_MESSAGE_LIST = "member.user.system.list";
    String AUTO_REGISTER_API = "member.special.user.register";
    String CHECK_USER_INFO_BY_TOKEN = "member.user.personal.auth";
    String PERSON_READ_MESSAGE = "member.user.system.operation";
    /**
     * Same action as MEMBER_USER_ADDRESS_LIST; getAddressList uses this name.
     */
    String PERSON_ADDRESS_LIST = "member.user.address.list";//地址列表
    /**
     * Same action as MEMBER_USER_ADDRESS_OPERATE. Both deleteAddress and setDefaultAddress post to
     * it, so only the content of param tells the server which operation is meant.
     */
    String PERSON_ADDRESS_INFO_CHANGE = "member.user.address.operate";
    /**
     * Same action as MEMBER_USER_ADDRESS_SET; saveUserAddress posts through this name.
     */
    String PERSON_ADDRESS_CHANGE = "member.user.address.set";
    /**
     * Same action as MEMBER_USER_COLLECT_LIST; getCollectDataList uses this name.
     */
    String PERSON_COLLECT_DATA = "member.user.collect.list";
    String PERSON_ORDER_LIST_GET = "member.user.order.list";
    String ACTIVATION_CODE_INFO = "member.user.upload.info";
    /**
     * Same action as MODULE_UPLOAD_USER_INFO; activationByInfo posts through this name.
     */
    String ACTIVATION_BY_INFO = "module.upload.user.info";
    String PERSON_AGE_GROUP_HAVE = "member.user.get.tag";
    String PERSON_CHANGE_JOB = "member.user.set.job";
    String PERSON_CHANGE_SEX = "member.sex.change";
    String PERSON_CHANGE_NICK_NAME = "member.nickname.change";
    String PERSON_CHANGE_AGE_GROUP = "member.user.set.tag";
    String PERSON_AUTHENTICATION = "specialmodule.rank.approve";
    /**
     * Same action as IDENTIFICATION_GET_API, and the capital A in Authentication is part of the
     * action string as sent.
     */
    String PERSON_AUTHENTICATION_INFO = "specialmodule.user.Authentication.get";

    String PERSON_CHANGE_AVATAR = "member.upload.headpic.get";
    //会员如在个人中心通过原密码即可不用短信验证码修改为新密码
    String MEMBER_PASSWORD_CHANGE = "member.password.change";
    //会员如需要更改和绑定手机号，需要校验验证码通过后才能通过此接口更改和绑定手机号
    String MEMBER_BINDING_CHANGE_MOBILE_NUMBER = "member.binding.change.mobile.number";
    //用作校验验证码的接口
    String MEMBER_CHECK_SMSCODE = "member.check.smscode";
    String MEMBER_SMSCODE_SEND = "member.smscode.send";
    //快速登录接口包括会员登录注册，权限和积分赠送
    String MEMBER_USER_ENTER = "member.user.enter";
    /**
     * 获取地址列表
     */
    String MEMBER_USER_ADDRESS_LIST = "member.user.address.list";
    /**
     * 新增地址
     */
    String MEMBER_USER_ADDRESS_SET = "member.user.address.set";
    /**
     * 设置默认，修改地址和删除地址
     */
    String MEMBER_USER_ADDRESS_OPERATE = "member.user.address.operate";
    /**
     * 获取建议列表
     */
    String MODULE_APP_OPINION_GET = "module.app.opinion.get";
    /**
     * 获取APP启动时的广告
     */
    String MODULE_APP_AD_LIST = "module.app.ad.list2";
    /**
     * 获取APP配置信息
     */
    String MODULE_APP_CONFIG_GET = "module.app.config.get";
    /**
     * 提交建议
     */
    String MODULE_APP_OPINION_ADD = "module.app.opinion.add";

    /**
     * 会员个人中心--我的订阅列表
     */
    String MEMBER_USER_SUBSCRIBE_LIST = "member.user.subscribe.list";
    /**
     * 删除会员收藏的文章
     */
    String MEMBER_USER_DELETE_COLLECT = "member.user.delete.collect";
    /**
     * 获取会员个人中心--我的收藏列表
     */
    String MEMBER_USER_COLLECT_LIST = "member.user.collect.list";
    /**
     * 获取用户实名认证的信息
     */
    String IDENTIFICATION_GET_API = "specialmodule.user.Authentication.get";

    /**
     * Same action as MODULE_GET_HOT_KEYWORDS, which is the name getHotRecommend uses.
     */
    String SEARCH_HOT_RECOMMEND = "module.get.hot.keywords";

    /**
     * Same action as MAGAZINE_ARTICLE_SEARCH_LIST despite that name's magazine prefix;
     * searchArticle uses this name.
     */
    String SEARCH_ARTICLE = "newspaper.article.search.list";

    /**
     * Same action as MAGAZINE_ITEM_SEARCH_LIST.
     */
    String SEARCH_MAGAZINE_LIST = "magazine.item.search.list";

    /**
     * Same action as AUDIO_ITEM_SEARCH_LIST.
     */
    String SEARCH_LISTEN_BOOK_LIST = "audio.item.search.list";
    /**
     * 修改实名认证信息接口
     */
    String IDENTIFICATION_MODIFY_API = "specialmodule.user.Authentication.modify";
    /**
     * 判断会员身份符合哪种功能版块要求
     */
    String CHECK_AUTHOR = "specialmodule.author.info.operate";

    /**
     * 关于问题获取列表
     **/
    String MODULE_GET_QUESTION_LIST = "module.get.question.list";
    String MODULE_GET_HOT_KEYWORDS = "module.get.hot.keywords";
    String AUDIO_ITEM_SEARCH_LIST = "audio.item.search.list";
    String MAGAZINE_ITEM_SEARCH_LIST = "magazine.item.search.list";
    /**
     * Not the same action as PrefectApi.SUGGEST_DETAIL_GET, whose string has an extra get segment.
     */
    String NEWSPAPER_NEWS_ARTICLE_INFO = "newspaper.news.article.info";
    String MEMBER_USER_COMMENT_LIST = "member.user.comment.list";
    String SHOP_USER_SHARE_INFO_GET = "shop.user.share.info.get";
    String MAGAZINE_ARTICLE_SEARCH_LIST = "newspaper.article.search.list";

    String PERSON_ACTIVATION_BY_CODE = "module.app.code.activate";

    String MODULE_APP_VERSION_GET = "module.app.version.get";//模块app版本获取接口

    String MODULE_UPLOAD_USER_INFO = "module.upload.user.info";

    String MEMBER_UPDATE_INFO = "member.user.update.info";

    String MEMBER_USER_LOGIN_LOG = "member.user.login.log";
}
