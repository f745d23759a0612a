/*
 * Wraps the default greenrobot EventBus instance in static calls, so components register and
 * unregister subscribers and post ordinary or sticky events without touching the bus directly. It
 * also holds integer codes for event kinds such as newspaper navigation, downloads, audio service,
 * payment and activation results; the methods here never read them.
 */
package com.cyrano.somnambulist.utils;

import com.cyrano.somnambulist.base.Event;
import com.cyrano.somnambulist.base.NewspaperAudioEvent;
import com.cyrano.somnambulist.function.bean.MusicControlMessageEvent;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {
    //报刊的收藏列表和下载列表跳转到版次
    public static final int NEWSPAPER_FROM_HISTORY_TO_AREA      = 0;
    //资讯的栏目列表跳转到版次  跳转到之前,更新资讯的版次首篇文章id
    public static final int NEWSPAPER_FROM_CATALOG_TO_AREA      = 1;
    //报刊版次更新,下载列表中对应的版次也更新
    public static final int NEWSPAPER_UPDATE_VOLUME_DATE        = 2;
    //报刊下载成功
    public static final int NEWSPAPER_DOWNLOAD_SUCCESS          = 3;
    //资讯列表跳转到版次,更新版次首篇文章图文播放的id
    public static final int NEWSPAPER_UPDATE_ITEM_ID            = 4;
    //栏目中的相关资讯列表更新
    public static final int CATALOG_UPDATE_AUDIO_LIST                = 5;
    //栏目列表滚动到当前版次
    public static final int NEWSPAPER_TYPEAREA_SCROLL_TO_CURRENT     = 6;
    //报刊下载进度更新
    public static final int NEWSPAPER_DOWNLOAD_PROGRESS_UPDATE       = 7;
    //报刊下载暂停
    public static final int NEWSPAPER_DOWNLOAD_PAUSE                 = 8;

    //新闻频道调整,通知图文播放
    public static final int NEWS_TYPE_ORDER_CHANGE              = 9;
    //音频播放服务连接成功
    public static final int AUDIO_SERVICE_CONNECTED             = 10;
    //行业音频类型调整
    public static final int INDUSTRY_TYPE_ORDER_CHANGE          = 11;
    //行业音频类型的VIEWPAgER 创建完成
    public static final int INDUSTRY_AUDIO_VIEW_CREATE          = 12;
    //支付成功回调
    public static final int PAY_SUCCESS                         = 13;
    /**
     * Payment failure code, the counterpart of PAY_SUCCESS.
     */
    public static final int PAY_FAIL                            = 14;
    //图文播放章节切换
    public static final int NEWS_CHAPTER_CHANGE                 = 15;
    //音频扫描列表更新
    public static final int SCAN_AUDIO_LIST_UPDATE              = 16;
    //阅读页面播放列表更新
    public static final int SCAN_READ_AUDIO_LIST_UPDATE         = 17;
    //意见建议发送成功
    public static final int SUGGEST_SEND_SUCCESS = 18;

    public static final int ACTIVATION_SUCCESS = 19;//激活码激活成功

    public static void register(Object subscriber){
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber){
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(Event event){
        EventBus.getDefault().post(event);
    }

    /**
     * Posts the same way as sendEvent, but for NewspaperAudioEvent.
     */
    public static void sendNewsAudioEvent(NewspaperAudioEvent newspaperAudioEvent){
        EventBus.getDefault().post(newspaperAudioEvent);
    }

    /*************************** 音乐服务通知 *****************************/
    public static void sendStickyEvent(Event event){
        EventBus.getDefault().postSticky(event);
    }

    /**
     * Overload picked by the argument's static type; the stored sticky event is per class.
     */
    public static void sendStickyEvent(MusicControlMessageEvent messageEvent){
        EventBus.getDefault().postSticky(messageEvent);
    }
}
