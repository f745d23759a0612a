/*
 * Holds one audio chapter download: which user, item and chapter it is for, where the file comes
 * from and is saved, how far it has got, and its state. The state is kept as the name of an
 * HttpHandler.State so it can be stored as a plain string, while the live HttpHandler is marked
 * @Transient and is not stored with the record.
 */
package com.cyrano.jcrb.download.info;

import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;

/**
 * 一个听书章节的下载：地址、保存位置、进度和状态；也是下载记录表
 */
public class DownloadAudioChapterInfo {
	private long id;
	private String user_id;
	private String item_id;
	private String chapter_id;
	private String chapter_name;
	private int listenChapterInfo_index;
	private String downloadUrl;
	private String fileName;
	private String fileSavePath;
	private String file_size;
	private long progress;
	private long fileLength;
	private boolean autoResume;
	private boolean autoRename;
	/** HttpHandler.State 的名字（按字符串保存） */
	private String state = HttpHandler.State.WAITING.name();
	@Transient
	private HttpHandler<File> handler;

	public HttpHandler.State getState() {
		// A new record starts as WAITING; valueOf throws if the stored string is not a State name.
		return HttpHandler.State.valueOf(state);
	}

	public void setState(HttpHandler.State state) {
		// Only the name is kept, so a null state throws here.
		this.state = state.name();
	}

	public HttpHandler<File> getHandler() {
		return handler;
	}

	public void setHandler(HttpHandler<File> handler) {
		this.handler = handler;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getChapter_id() {
		return chapter_id;
	}

	public void setChapter_id(String chapter_id) {
		this.chapter_id = chapter_id;
	}

	public String getChapter_name() {
		return chapter_name;
	}

	public void setChapter_name(String chapter_name) {
		this.chapter_name = chapter_name;
	}

	public int getListenChapterInfo_index() {
		return listenChapterInfo_index;
	}

	public void setListenChapterInfo_index(int listenChapterInfo_index) {
		this.listenChapterInfo_index = listenChapterInfo_index;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileSavePath() {
		return fileSavePath;
	}

	public void setFileSavePath(String fileSavePath) {
		this.fileSavePath = fileSavePath;
	}

	public String getFile_size() {
		return file_size;
	}

	public void setFile_size(String file_size) {
		this.file_size = file_size;
	}

	public long getProgress() {
		return progress;
	}

	public void setProgress(long progress) {
		this.progress = progress;
	}

	public long getFileLength() {
		return fileLength;
	}

	public void setFileLength(long fileLength) {
		this.fileLength = fileLength;
	}

	public boolean isAutoResume() {
		return autoResume;
	}

	public void setAutoResume(boolean autoResume) {
		this.autoResume = autoResume;
	}

	public boolean isAutoRename() {
		return autoRename;
	}

	public void setAutoRename(boolean autoRename) {
		this.autoRename = autoRename;
	}
}
