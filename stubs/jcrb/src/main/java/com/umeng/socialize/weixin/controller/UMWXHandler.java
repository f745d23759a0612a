// Stands in for the Umeng social SDK's WeChat handler (an outside share service no registry serves):
// adds WeChat, or WeChat Moments with setToCircle(true), to the platforms a share can go to.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
    private boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void showCompressToast(boolean show) {
    }

    /** The title of the message sent; nothing is sent here. */
    public void setTitle(String title) {
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    public void addToSocialSDK() {
        UMSocialService.addPlatform(toCircle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN);
    }
}
