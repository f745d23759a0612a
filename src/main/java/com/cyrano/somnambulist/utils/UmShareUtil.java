/*
 * Shares content through the Umeng social SDK to WeChat friends, WeChat Moments, Weibo, QQ or QQ
 * Zone, picked by a shareType string. share sends a link card with title, description and
 * thumbnail, while shareImage sends only a picture. Both methods follow the same path: build the
 * UMImage, create a listener that only logs, then switch on shareType. Each branch checks through
 * App.getUmShareAPI() that the target app is installed, and either starts a ShareAction or shows a
 * toast through App.getmContext().
 */
package com.cyrano.somnambulist.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;

/**
 * Describe: 调用友盟分享
 * 1.判断分享方式是否安装
 * 2.设置分享参数
 */
public class UmShareUtil {

    /**
     * Log tag used by every callback in both listeners.
     */
    private static final String TAG = "UmShareUtil";

    /**
     * These five values are the only shareType keys the switches match; any other string reaches
     * default and shares nothing.
     */
    public static final String SHARE_WEIXIN = "shareToWeiXin";//分享到微信朋友
    public static final String SHARE_WEIXIN_CIRCLE = "shareToWeiXinCircle";//分享到微信朋友圈
    public static final String SHARE_QZONE = "shareToQQZone";//分享到QQ空间
    public static final String SHARE_WEIBO = "shareToWeiBo";//分享到微博
    public static final String SHARE_QQ = "shareToQQ";//分享到QQ

    /**
     * 调用友盟分享，分享带标题、描述和图片的链接
     */
    public static void share(final Context context, String shareType, String title, String describe, String picUrl,
                             String targetUrl) {
        UMImage image;
        // A null or empty picUrl falls back to the launcher icon resource, so the card always
        // carries a thumbnail; otherwise the URL string is handed to UMImage as is.
        if (TextUtils.isEmpty(picUrl)) {
            image = new UMImage(context, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(context, picUrl);
        }

        // The listener only writes each callback to the log under TAG, so the caller never hears
        // of start, success, error or cancel.
        UMShareListener shareListener = new UMShareListener() {
            /**
             * @descrption 分享开始的回调
             * @param platform 平台类型
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.d(TAG, "onStart: -------------------" + platform.name());
            }

            /**
             * @descrption 分享成功的回调
             * @param platform 平台类型
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {
                Log.d(TAG, "onResult: ----------------" + platform.name());
            }

            /**
             * @descrption 分享失败的回调
             * @param platform 平台类型
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // t.toString() gives the throwable's class name and its message.
                Log.d(TAG, "onError: ---------------------" + platform.name() + "  " + t.toString());
            }

            /**
             * @descrption 分享取消的回调
             * @param platform 平台类型
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Log.d(TAG, "onCancel: -----------------------------" + platform.name());
            }
        };

        // A switch on a String throws NullPointerException for a null shareType; an unmatched
        // value goes to default and shows no toast.
        switch (shareType) {
            case SHARE_WEIXIN:
                // The context is cast to Activity, so a non-Activity context throws
                // ClassCastException here. The install check runs first, so a share only starts
                // when the app is present.
                if (App.getUmShareAPI().isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(new UMWeb(targetUrl,
                            FhfxUtil.getWithOutHtmlTag(title), describe, image)).setCallback(shareListener).share();
                } else {
                    Toast.makeText(App.getmContext(), "您未安装微信应用", Toast.LENGTH_SHORT).show();
                }
                break;

            case SHARE_WEIXIN_CIRCLE:
                // Moments is gated by the WEIXIN install check, so the presence of the same WeChat
                // app governs both friend and Moments sharing.
                if (App.getUmShareAPI().isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
                    // Every branch builds the same UMWeb card: targetUrl, the title passed through
                    // FhfxUtil.getWithOutHtmlTag, describe as given, and the image chosen above;
                    // only the platform differs.
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(new UMWeb
                            (targetUrl, FhfxUtil.getWithOutHtmlTag(title), describe, image)).setCallback(shareListener)
                            .share();
                } else {
                    Toast.makeText(App.getmContext(), "您未安装微信应用", Toast.LENGTH_SHORT).show();
                }
                break;

            case SHARE_WEIBO:
                // Weibo is reached through SHARE_MEDIA.SINA, for both the install check and the
                // share.
                if (App.getUmShareAPI().isInstall((Activity) context, SHARE_MEDIA.SINA)) {
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA).withMedia(new UMWeb(targetUrl,
                            FhfxUtil.getWithOutHtmlTag(title), describe, image)).setCallback(shareListener).share();
                } else {
                    Toast.makeText(App.getmContext(), "您未安装微博应用", Toast.LENGTH_SHORT).show();
                }
                break;

            case SHARE_QQ:
                if (App.getUmShareAPI().isInstall((Activity) context, SHARE_MEDIA.QQ)) {
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ).withMedia(new UMWeb(targetUrl,
                            FhfxUtil.getWithOutHtmlTag(title), describe, image)).setCallback(shareListener).share();
                } else {
                    Toast.makeText(App.getmContext(), "您未安装QQ应用", Toast.LENGTH_SHORT).show();
                }
                break;

            case SHARE_QZONE:
                // QQ Zone checks its own SHARE_MEDIA.QZONE install state but shows the same
                // missing-QQ toast as the QQ branch.
                if (App.getUmShareAPI().isInstall((Activity) context, SHARE_MEDIA.QZONE)) {
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE).withMedia(new UMWeb(targetUrl,
                            FhfxUtil.getWithOutHtmlTag(title), describe, image)).setCallback(shareListener).share();
                } else {
                    Toast.makeText(App.getmContext(), "您未安装QQ应用", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * @method 调用友盟只分享图片
     */
    public static void shareImage(final Context context, final String shareType, String filePath) {

        // filePath goes to UMImage without the empty check that share uses, so there is no
        // launcher-icon fallback here.
        UMImage image = new UMImage(context, filePath);

        // Same logging-only listener as in share; results stay in the log.
        UMShareListener shareListener = new UMShareListener() {
            /**
             * @descrption 分享开始的回调
             * @param platform 平台类型
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.d(TAG, "onStart: -------------------" + platform.name());
            }

            /**
             * @descrption 分享成功的回调
             * @param platform 平台类型
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {
                Log.d(TAG, "onResult: ----------------" + platform.name());
            }

            /**
             * @descrption 分享失败的回调
             * @param platform 平台类型
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Log.d(TAG, "onError: ---------------------" + platform.name() + "  " + t.toString());
            }

            /**
             * @descrption 分享取消的回调
             * @param platform 平台类型
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Log.d(TAG, "onCancel: -----------------------------" + platform.name());
            }
        };

        // Only the WeChat, Moments and Weibo keys are handled here; SHARE_QQ and SHARE_QZONE fall
        // to default, so nothing is shared and no toast appears.
        switch (shareType) {
            case SHARE_WEIXIN:
                if (App.getUmShareAPI().isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
                    // The media is the bare image, so no title, description or link is attached.
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback
                            (shareListener).share();
                } else {
                    Toast.makeText(App.getmContext(), "您未安装微信应用", Toast.LENGTH_SHORT).show();
                }
                break;

            case SHARE_WEIXIN_CIRCLE:
                if (App.getUmShareAPI().isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image)
                            .setCallback(shareListener).share();
                } else {
                    Toast.makeText(App.getmContext(), "您未安装微信应用", Toast.LENGTH_SHORT).show();
                }
                break;

            case SHARE_WEIBO:
                if (App.getUmShareAPI().isInstall((Activity) context, SHARE_MEDIA.SINA)) {
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA).withMedia(image).setCallback
                            (shareListener).share();
                } else {
                    Toast.makeText(App.getmContext(), "您未安装微博应用", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }
}
