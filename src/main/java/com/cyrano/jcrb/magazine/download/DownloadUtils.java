/*
 * Downloads one URL into a file on the calling thread, reporting bytes written after every buffer.
 * With append set and the file present, it asks for the rest with a Range header. For example, a
 * 1000-byte file sends bytes=1000-. A 206 reply appends and counts from 1000; any other success
 * restarts at 0 and overwrites the file. A response code of 400 or more throws IOException. A
 * cancel stops the copy without calling downloaded.
 */
package com.cyrano.jcrb.magazine.download;

import com.cyrano.jcrb.utils.HttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载一个文件（文章图片）到指定位置，在调用线程上进行
 */
public class DownloadUtils {

	public interface DownloadListener {
		/** 已下载的字节数 */
		void downloading(int progress);

		void downloaded();

		/**
		 * Checked before each buffer is written, so a cancel takes effect within one 8 KB read.
		 */
		boolean isCanceled();
	}

	/**
	 * @param append 目标已存在时接着下载
	 */
	public static void download(String url, File target, boolean append, DownloadListener listener) throws Exception {
		long done = append && target.exists() ? target.length() : 0;
		// The address used for the request is the one returned by HttpClient.url, not the raw
		// argument.
		HttpURLConnection connection = (HttpURLConnection) new URL(HttpClient.url(url)).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(20000);
		if (done > 0) connection.setRequestProperty("Range", "bytes=" + done + "-");
		try {
			int code = connection.getResponseCode();
			if (code >= 400) throw new IOException("HTTP " + code + " " + url);
			boolean resumed = done > 0 && code == HttpURLConnection.HTTP_PARTIAL;
			if (!resumed) done = 0;
			InputStream in = connection.getInputStream();
			// The second argument opens the file in append mode only for a confirmed partial
			// response; otherwise the existing file is truncated.
			OutputStream out = new FileOutputStream(target, resumed);
			try {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; ) {
					if (listener != null && listener.isCanceled()) return;
					out.write(buffer, 0, n);
					done += n;
					// Progress is the total byte count in the file, including any resumed part.
					if (listener != null) listener.downloading((int) done);
				}
			} finally {
				// Returning on a cancel still runs these finally blocks, so the streams are closed
				// and the connection is released.
				out.close();
				in.close();
			}
			if (listener != null) listener.downloaded();
		} finally {
			connection.disconnect();
		}
	}
}
