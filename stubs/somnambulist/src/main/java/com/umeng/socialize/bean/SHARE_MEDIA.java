// Stand-in for the Umeng share SDK (com.umeng.socialize), an outside service no registry serves:
// the platforms the program names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE
}
