/*
 * Reads and writes whole strings as UTF-8 in the app's private file storage, reporting any failure
 * as null or false rather than throwing.
 */
package com.cyrano.jcrb.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 应用私有文件的读写（下载的文章内容）
 */
public class FileUtil {
	/** 读出整个文件；没有该文件时返回 null */
	public static String readFile(Context context, String fileName) {
		try (InputStream in = context.openFileInput(fileName)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// read returns -1 at end of stream, which ends the loop.
			for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	public static boolean writeFile(Context context, String fileName, String content) {
		// MODE_PRIVATE replaces any existing content rather than appending to it.
		try (OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
			out.write(content.getBytes("UTF-8"));
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
