package com.cyrano.stub.server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Tencent captcha: the page at /captcha (the captcha URL the config hands out) has a
 * verify button that fetches a ticket from /captcha/ticket and hands the JSON {"ret":0,"ticket","randstr"}
 * to the app's JS bridge "android" (getData; closeAndroidUrl closes). The act module.app.tencent.captcha
 * accepts a ticket once, with its randstr, only if this server issued it.
 */
public final class Captcha {
    private static final Map<String, String> ISSUED = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    static final String PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>验证</title></head><body>"
            + "<p>安全验证（替身）</p><button id=\"verify\">验证</button> <button id=\"close\">关闭</button><script>"
            + "document.getElementById('verify').onclick=function(){var x=new XMLHttpRequest();"
            + "x.open('GET','/captcha/ticket');x.onload=function(){window.android.getData(x.responseText);};x.send();};"
            + "document.getElementById('close').onclick=function(){window.android.closeAndroidUrl();};"
            + "</script></body></html>";

    private Captcha() {
    }

    /** A new ticket, as the page hands it to the app. */
    static synchronized String issue() {
        String ticket = "t" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
        String randstr = "r" + Integer.toHexString(RANDOM.nextInt() & Integer.MAX_VALUE);
        ISSUED.put(ticket, randstr);
        return "{\"ret\":0,\"ticket\":\"" + ticket + "\",\"randstr\":\"" + randstr + "\"}";
    }

    /** True once for a ticket this server issued, with its randstr. */
    public static synchronized boolean check(String ticket, String randstr) {
        if (ticket == null || randstr == null || !randstr.equals(ISSUED.get(ticket))) return false;
        ISSUED.remove(ticket);
        return true;
    }
}
