/*
 * Loads images into ImageViews from file paths or URLs on a three-thread pool, keeps decoded
 * bitmaps in a byte-sized LruCache keyed by the address as given, and posts results to the main
 * thread. The wanted map ties each view to its latest request, so a slow load for a reused list
 * row never overwrites a newer image.
 */
package com.cyrano.jcrb.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载：网络地址或本地文件路径，先显示默认图，加载完成后在主线程显示；内存缓存。
 */
public class MyImageLoader {
	/**
	 * Sized by getByteCount, so the limit is 8 MiB of pixel data; least recently used bitmaps are
	 * evicted first.
	 */
	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	private static final ExecutorService pool = Executors.newFixedThreadPool(3);
	private static final Handler main = new Handler(Looper.getMainLooper());
	/** 每个 ImageView 最后一次要显示的地址，列表复用行时旧的结果不再显示 */
	private static final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();

	/**
	 * A default of 0 leaves the view's current image until the load finishes.
	 */
	public static void loadBitmap(String url, ImageView imageView, Context context) {
		loadBitmap(url, imageView, context, 0);
	}

	/**
	 * Must be called on the main thread, since it touches the view directly.
	 */
	public static void loadBitmap(final String url, final ImageView imageView, Context context, int defaultImage) {
		if (defaultImage != 0) imageView.setImageResource(defaultImage);
		synchronized (wanted) {
			// Recorded before the blank check, so even an empty address stops any earlier pending
			// load from showing in this view.
			wanted.put(imageView, url);
		}
		if (url == null || url.trim().isEmpty()) return;
		// A cache hit is shown at once and nothing is queued.
		Bitmap cached = cache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		pool.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = decode(url);
				// Failed loads are not cached, so the next request retries, and the view keeps its
				// default.
				if (bitmap == null) return;
				cache.put(url, bitmap);
				main.post(new Runnable() {
					@Override
					public void run() {
						synchronized (wanted) {
							// Checked on the main thread at delivery; if the view has since been
							// given another address, the bitmap stays only in the cache.
							if (url.equals(wanted.get(imageView))) imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private static Bitmap decode(String url) {
		if (!url.contains("://")) return BitmapFactory.decodeFile(url);
		if (url.startsWith("file://")) return BitmapFactory.decodeFile(url.substring("file://".length()));
		HttpURLConnection connection = null;
		try {
			// Network addresses go through HttpClient.url so the cyrano.server override applies,
			// while the cache key stays the address as passed.
			connection = (HttpURLConnection) new URL(HttpClient.url(url)).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			InputStream in = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// Any exception, including a 10-second connect or read timeout, yields null.
			return null;
		} finally {
			if (connection != null) connection.disconnect();
		}
	}
}
