package com.cyrano.jcrb.listen.download;

import android.content.Context;
import android.content.Intent;

import com.cyrano.jcrb.download.info.DownloadAudioChapterInfo;
import com.cyrano.jcrb.download.info.DownloadAudioInfo;
import com.cyrano.jcrb.info.ListenChapterInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 听书章节下载：排队下载到本地文件，记录进度和状态，并以 DownloadAction 广播状态
 * （extras: state, item_id, listenChapterInfo_index, progress, file_size）
 */
public class DownloadManager {
	private final Context context;
	private final DbUtils db;
	private final List<DownloadAudioChapterInfo> downloadInfoList;

	DownloadManager(Context context) {
		this.context = context;
		db = DbUtils.create(context);
		List<DownloadAudioChapterInfo> saved = null;
		try {
			saved = db.findAll(Selector.from(DownloadAudioChapterInfo.class));
		} catch (DbException e) {
			e.printStackTrace();
		}
		downloadInfoList = saved != null ? saved : new ArrayList<DownloadAudioChapterInfo>();
		for (DownloadAudioChapterInfo info : downloadInfoList) {
			// 上次运行中断的下载记为已暂停
			HttpHandler.State state = info.getState();
			if (state != HttpHandler.State.SUCCESS && state != HttpHandler.State.FAILURE) {
				info.setState(HttpHandler.State.CANCELLED);
			}
		}
	}

	public List<DownloadAudioChapterInfo> getDownloadInfoList() {
		return downloadInfoList;
	}

	public void addNewDownload(String user_id, int index, ListenChapterInfo chapterInfo, DownloadAudioInfo audioInfo,
			String fileName, String target, boolean autoResume, boolean autoRename, RequestCallBack<File> callback)
			throws DbException {
		DownloadAudioChapterInfo info = new DownloadAudioChapterInfo();
		info.setUser_id(user_id);
		info.setItem_id(audioInfo != null ? audioInfo.getItem_id() : chapterInfo.getItem_id());
		info.setChapter_id(chapterInfo.getChapter_id());
		info.setChapter_name(chapterInfo.getChapter_name());
		info.setListenChapterInfo_index(index);
		info.setDownloadUrl(chapterInfo.getHttp_file_name());
		info.setFile_size(chapterInfo.getFile_size());
		info.setFileName(fileName);
		info.setFileSavePath(target);
		info.setAutoResume(autoResume);
		info.setAutoRename(autoRename);
		if (audioInfo != null && db.findFirst(Selector.from(DownloadAudioInfo.class).where("user_id", "=", user_id)
				.and("item_id", "=", audioInfo.getItem_id())) == null) {
			audioInfo.setUser_id(user_id);
			db.save(audioInfo);
		}
		new File(target).getParentFile().mkdirs();
		start(info, callback);
		downloadInfoList.add(info);
		db.saveBindingId(info);
	}

	public void stopDownload(DownloadAudioChapterInfo info) throws DbException {
		HttpHandler<File> handler = info.getHandler();
		if (handler != null) {
			handler.cancel();
		}
		info.setState(HttpHandler.State.CANCELLED);
		db.saveOrUpdate(info);
	}

	public void resumeDownload(DownloadAudioChapterInfo info, RequestCallBack<File> callback) throws DbException {
		start(info, callback);
		db.saveOrUpdate(info);
	}

	private void start(DownloadAudioChapterInfo info, RequestCallBack<File> callback) {
		ManagerCallBack managerCallBack = new ManagerCallBack(info);
		managerCallBack.setBaseCallBack(callback);
		HttpHandler<File> handler = new HttpUtils().download(info.getDownloadUrl(), info.getFileSavePath(),
				info.isAutoResume(), info.isAutoRename(), managerCallBack);
		info.setHandler(handler);
		info.setState(HttpHandler.State.WAITING);
		broadcast(info);
	}

	private void broadcast(DownloadAudioChapterInfo info) {
		Intent intent = new Intent(info.getState().name());
		intent.putExtra("state", info.getState().name());
		intent.putExtra("item_id", info.getItem_id());
		intent.putExtra("listenChapterInfo_index", info.getListenChapterInfo_index());
		intent.putExtra("progress", info.getProgress());
		intent.putExtra("file_size", String.valueOf(info.getFileLength() > 0 ? info.getFileLength() : 0));
		context.sendBroadcast(intent);
	}

	/** 更新下载记录、广播状态，再转给页面的回调 */
	public class ManagerCallBack extends RequestCallBack<File> {
		private final DownloadAudioChapterInfo info;
		private RequestCallBack<File> baseCallBack;

		ManagerCallBack(DownloadAudioChapterInfo info) {
			this.info = info;
		}

		public RequestCallBack<File> getBaseCallBack() {
			return baseCallBack;
		}

		public void setBaseCallBack(RequestCallBack<File> baseCallBack) {
			this.baseCallBack = baseCallBack;
		}

		@Override
		public void setUserTag(Object userTag) {
			super.setUserTag(userTag);
			if (baseCallBack != null) baseCallBack.setUserTag(userTag);
		}

		private void changed(HttpHandler.State state) {
			info.setState(state);
			try {
				db.saveOrUpdate(info);
			} catch (DbException e) {
				e.printStackTrace();
			}
			broadcast(info);
		}

		@Override
		public void onStart() {
			changed(HttpHandler.State.STARTED);
			if (baseCallBack != null) baseCallBack.onStart();
		}

		@Override
		public void onLoading(long total, long current, boolean isUploading) {
			info.setFileLength(total);
			info.setProgress(current);
			changed(HttpHandler.State.LOADING);
			if (baseCallBack != null) baseCallBack.onLoading(total, current, isUploading);
		}

		@Override
		public void onSuccess(ResponseInfo<File> responseInfo) {
			info.setProgress(info.getFileLength());
			changed(HttpHandler.State.SUCCESS);
			if (baseCallBack != null) baseCallBack.onSuccess(responseInfo);
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			changed(HttpHandler.State.FAILURE);
			if (baseCallBack != null) baseCallBack.onFailure(error, msg);
		}

		@Override
		public void onCancelled() {
			changed(HttpHandler.State.CANCELLED);
			if (baseCallBack != null) baseCallBack.onCancelled();
		}
	}
}
