/*
 * Holds the server operation names for the reading, audiobook and magazine screens as string
 * constants, which are implicitly public static final as interface fields; the interface declares
 * no methods. READ_SELECT_PUSH_LIST and HOT_LISTEN_API hold the same value, and AD_LIST equals the
 * act used by PrefectService.getBannerAdList.
 */
package com.cyrano.somnambulist.api;

public interface ReadApi {
    //阅读推荐
    String READ_SELECT_PUSH_LIST = "module.app.push.list";
    //阅读更多
    String READ_SELECT_MORE_PUSH_LIST = "module.app.get.more.push.list";
    //轮播图
    String AD_LIST = "module.app.ad.position.ad.list";
    //听书分类
    String LISTEN_CLASS_API = "audio.class.get";
    //听书分类item
    String LISTEN_ITEM_API = "audio.class.items.get";
    //听书详情
    String AUDIO_INFO = "audio.item.info.get";
    //历史课程item列表
    String MAGAZINE_HISTORY_ITEMS_GET = "magazine.history.items.get";
    //历史年份
    String MAGAZINE_HISTORY_ITEMS_GET_YEARS = "magazine.history.items.year.get";
    //期刊详情
    String MAGAZINE_ITEM_INFO_GET = "magazine.item.info.get";
    //听书章节
    String LISTEN_CHAPTER_API = "audio.item.chapter.list";
    //听书播放地址
    String LISTEN_CHAPTER_PLAY_API = "audio.item.chapter.play";
    //获取各种推送列表
    String HOT_LISTEN_API = "module.app.push.list";
    //文章详情| 听书章节文字页面
    String MAGAZINE_ITEM_ARTICLE_LIST = "magazine.item.article.list";

    //期刊 和 听书章节  都是这个地址
    String MAGAZINE_ARTICLE_LIST = "magazine.article.catalog.get";


    //得到分类列表
    String AUDIO_CLASS_SELECT_LIST = "audio.get.select.class";
    //书籍的详情
    String MAGAZINE_ARTICLE_INFO = "magazine.item.article.info.get";

    //期刊缩略图列表
    String MAGAZINE_FRAGMENT_IMAGE_LIST_API = "magazine.thumb.img.list";
    //原图
    String MAGAZINE_ORIGINAL_IMAGE_LIST = "magazine.original.image.list";

    //文章音频列表
    String MAGAZINE_ARTICLE_AUDIO_LIST = "magazine.article.audio.list.get";
    //目录列表-阅读
    String MAGAZINE_ARTICLE_CATALOG_GET_API = "screenmagazine.article.catalog.get";
    //期刊推送列表
    String MAGAZINE_PUSH_LIST_GET = "magazine.push.list.get";

    /**
     * The magazine class list and the items of one class, following the same class-then-items
     * pairing that LISTEN_CLASS_API and LISTEN_ITEM_API use for audio.
     */
    String MAGAZINE_CLASS_GET = "magazine.class.get";
    String MAGAZINE_CLASS_ITEMS_GET = "magazine.class.items.get";

}
