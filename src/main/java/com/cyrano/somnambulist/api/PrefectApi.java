/*
 * Holds action names for the same act= request scheme, covering special modules, newspaper
 * articles and votes, QR-code reading, groups, meetings, enterprise zones and the points shop.
 * Each constant carries only the action string. The HTTP method, param content and response type
 * come from whichever Retrofit method appends it to the base path. Some names share a value, so
 * the action reached depends on the string, not on the constant's name.
 */
package com.cyrano.somnambulist.api;

/**
 * Fields are implicitly public static final, which keeps them constant expressions usable inside
 * Retrofit annotations.
 */
public interface PrefectApi {
    String PREFECT_MODULE_GET = "specialmodule.app.get";

    /**
     * Same action as NEWSPAPER_OFFICE_STYLE_LIST_GET, SEND_ARTICLE_HIS_LIST_GET and
     * CHOSE_TOPIC_LIST_GET, so those four lists can differ only through the param sent with them.
     */
    String SUGGEST_LIST_GET = "newspaper.get.news.article.list";
    /**
     * Not the same action as PersonApi.NEWSPAPER_NEWS_ARTICLE_INFO, whose string lacks the get
     * segment.
     */
    String SUGGEST_DETAIL_GET = "newspaper.get.news.article.info";

    String VOTE_ACTION_LIST_GET = "newspaper.vote.activity.list";
    String VOTE_DETAIL_LIST_GET = "newspaper.vote.choose.rank";
    /**
     * 关于投票详情界面：获取关于投票页面
     */
    String VOTE_ABOUT_LIST_GET = "newspaper.vote.child.activity.list";
    String VOTE_DETAIL_INFO_GET = "newspaper.vote.activity.vote.info";
    String VOTE_FOR_COMPANY = "newspaper.vote.to.vote";

    String NEWSPAPER_SCAN_QRCODE_GET_LIST = "newspaper.scan.qrcode.get.list";
    String NEWSPAPER_SCAN_READ_LIST = "newspaper.scan.read.list";

    String VOTE_COMPANY_INFO_GET = "newspaper.vote.company.info";

    String COMMENT_PAPER_LIST_GET = "newspaper.all.article.list";

    String NEWSPAPER_GET_ORDER_INFO = "newspaper.get.order.info";
    String NEWSPAPER_GET_ADBUSINESS_INFO = "newspaper.get.adbusiness.info";
    String NEWSPAPER_GET_ORDER_FREE_GOODS_INFO = "newspaper.get.order.free.goods.info";
    String NEWSPAPER_CREAT_FREE_ORDER_INFO = "newspaper.create.free.order.info";

    String NEWSPAPER_OFFICE_STYLE_LIST_GET = "newspaper.get.news.article.list";
    String SEND_ARTICLE_HIS_LIST_GET = "newspaper.get.news.article.list";

    String GROUP_LIST_API = "group.list.get";

    String USER_ACCOUNT_INFO = "shop.user.credits.account.info";

    String GROUP_MESSAGE_LIST_GET = "group.message.list.get";

    String GROUP_INFO_GET = "group.info.get";

    String GROUP_COMMUNICATION_ADD = "group.communication.add";

    String GROUP_USER_APPLY = "group.user.apply";

    String MEETING_USER_SUBMIT_AUTHINFO = "meeting.user.submit.authinfo";

    String MEETING_SIGN_USER_LIST = "meeting.sign.user.list";

    String MEETING_USER_SIGN = "meeting.user.sign";
    /**
     * Meeting counterpart of COMMUNICATION_USER_TENCENTIM_INFO_GET, which uses the group prefix;
     * the two are separate actions.
     */
    String MEETING_USER_TENCENTIM_INFO_GET = "meeting.user.tencentim.info.get";
    String USER_INTEGRAL_TASK = "shop.user.credits.task.list";

    String MEETING_USER_SECOND_AUTH_LIST = "meeting.user.second.auth.list";
    String MEETING_FUNCTION_DETAIL_LIST = "meeting.function.detail.list";
    String MEETING_AD_LIST = "meeting.ad.list";
    String MEETING_ANNOUNCEMENT_LIST_GET = "meeting.announcement.list.get";
    String MEETING_COMMUNICATION_ADD = "meeting.communication.add";
    String MEETING_JOIN_LIST_GET = "meeting.join.list.get";
    String MEETING_MESSAGE_LIST_GET = "meeting.message.list.get";
    String MEETING_AGENDA_LIST_GET = "meeting.agenda.list.get";
    String MODULE_GET_APP_PROVINCE_LIST = "module.get.app.province.list";

    String MEETING_FILE_LIST_GET = "meeting.file.list.get";

    String MEETING_ANSWER_UPDATE = "meeting.answer.update";

    String MEDIA_PLATFORM_LIST_GET = "specialmodule.enterprise.zone.list";

    String MEDIA_PLATFORM_DETAIL_GET = "specialmodule.enterprise.zone.article.list";

    String MEDIA_PLATFORM_ARTICLE_DETAIL_GET = "specialmodule.enterprise.zone.article.info.get";

    String INDUSTRY_NEWS_LIST_GET = "newspaper.province.news.list";
    /**
     * Distinct from PersonApi.MODULE_APP_AD_LIST, so position ads and the list2 ads come from
     * different actions.
     */
    String BANNER_AD_LIST_GET = "module.app.ad.position.ad.list";
    String CHOSE_TOPIC_LIST_GET = "newspaper.get.news.article.list";
    String COMMUNICATION_USER_TENCENTIM_INFO_GET = "group.user.tencentim.info.get";
    String MEETING_SUPPORT_RECORD = "meeting.support.record";
    String SHOP_CREDITS_GOODS_INFO_GET = "shop.credits.goods.info.get";
    String SHOP_GOODS_EXCHANGE = "shop.goods.exchange";
    String MEETING_SHOT_TRACKER_MESSAGE_LIST_GET = "meeting.shot.tracker.message.list.get";
    String MEETING_VOTING_SHOW = "meeting.voting.show";
    String USER_INTEGRAL_RANKING = "shop.user.credits.ranking.list";

    String SHOP_CREDITS_LIST = "shop.credits.goods.list";
    /**
     * Same action as USER_GOODS_ORDER_LIST.
     */
    String SHOP_USER_CREDITS_ORDER_LIST = "shop.user.credits.goods.order.list";
    String SHOP_USER_CREDITS_DETIAL_LIST = "shop.user.credits.detial.list";
    /**
     * Ends in .get, while USER_GOODS_ORDER_DETAIL uses a separate action, so the two are not
     * interchangeable.
     */
    String GET_USER_CREDITS_GOODS_ORDER = "shop.user.credits.goods.order.get";
    String USER_GOODS_ORDER_DETAIL = "shop.user.credits.goods.order.detial";
    String USER_GOODS_ORDER_LIST = "shop.user.credits.goods.order.list";
    /**
     * Shop address action, separate from the member.user.address.set action that
     * PersonService.saveUserAddress posts to.
     */
    String SHOP_USER_EDIT_ADDRESS = "shop.user.address.set";

}
