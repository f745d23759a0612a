// Stands in for xUtils 2's HttpUtils (com.lidroid.xutils; no registry serves xUtils 2), written from the
// calls in com.cyrano.jcrb: the cache expiry setting, and file downloads run by HttpHandler.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public class HttpUtils {
    /** How long (ms) a GET answer may be reused. Only downloads go through here, and they are never cached. */
    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        return this;
    }

    /**
     * Downloads url into the file target on a background thread. autoResume continues a partial file
     * (HTTP Range); autoRename names the file after the server's file name, in target's folder.
     * The callback hears of start, progress and the end on the main thread.
     */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
                                      RequestCallBack<File> callback) {
        return new HttpHandler<File>(url, new File(target), autoResume, autoRename, callback);
    }
}
