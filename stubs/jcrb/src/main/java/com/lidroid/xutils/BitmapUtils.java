// Stands in for xUtils 2's BitmapUtils (com.lidroid.xutils; no registry serves xUtils 2), written from
// the calls in com.cyrano.jcrb: shows an image from a URL or a file path in an ImageView. The picture is
// read and decoded (BitmapFactory) on a background thread and set on the main thread; the loading image
// shows meanwhile, the failure image when it can't be had.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
    /** The address each view was last asked to show: a late answer for an older address is dropped. */
    private static final Map<ImageView, String> WANTED = new WeakHashMap<ImageView, String>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private int loadingImage;
    private int failedImage;

    public BitmapUtils(Context context) {
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        loadingImage = resId;
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        failedImage = resId;
        return this;
    }

    /** uri: an http(s) URL, or a file path (with or without "file://"). */
    public void display(final ImageView view, final String uri) {
        synchronized (WANTED) {
            WANTED.put(view, uri);
        }
        if (loadingImage != 0) {
            view.setImageResource(loadingImage);
        }
        final int failed = failedImage;
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(uri);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (WANTED) {
                            if (WANTED.get(view) != uri) {
                                return;
                            }
                            WANTED.remove(view);
                        }
                        if (bitmap != null) {
                            view.setImageBitmap(bitmap);
                        } else if (failed != 0) {
                            view.setImageResource(failed);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap load(String uri) {
        if (uri == null || uri.isEmpty()) {
            return null;
        }
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(uri).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                InputStream in = conn.getInputStream();
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                return null;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        return BitmapFactory.decodeFile(uri.startsWith("file://") ? uri.substring(7) : uri);
    }
}
