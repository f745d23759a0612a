/*
 * Downloads magazine issues in the background and tracks, per issue id, how many files are still
 * pending. bindService creates and binds the service, and onBind restores counts for unfinished
 * tasks, registers with EventBus and returns the binder that the static download methods call
 * through. The binder builds the issue, catalog, article and image records, stores the pending
 * count, hands the records to DownloadHelper and then fetches article details one at a time. Each
 * source 2 MessageEvent lowers its issue's count; at zero the event is reposted as source 3 and
 * the issue is marked finished and added to the bookshelf. unbindService clears the shared static
 * state.
 */
package com.cyrano.somnambulist.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.cyrano.downloadlibrary.bean.MagazineArticle;
import com.cyrano.downloadlibrary.bean.MagazineCatalog;
import com.cyrano.downloadlibrary.bean.MagazineDownloadingTask;
import com.cyrano.downloadlibrary.bean.MagazineGeneral;
import com.cyrano.downloadlibrary.bean.MagazineImage;
import com.cyrano.downloadlibrary.bean.MagazineSub;
import com.cyrano.downloadlibrary.callback.MessageEvent;
import com.cyrano.downloadlibrary.helper.BookshelfHelper;
import com.cyrano.downloadlibrary.helper.DownloadHelper;
import com.cyrano.downloadlibrary.utils.LogUtils;
import com.cyrano.somnambulist.api.provider.DataProvider;
import com.cyrano.somnambulist.api.scheduler.AdoreObserver;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.MagazineArticleInfo;
import com.cyrano.somnambulist.function.bean.MagazineArticleListResult;
import com.cyrano.somnambulist.function.bean.MagazineDetailsResult;
import com.cyrano.somnambulist.function.bean.MagazineOrigionImageListResult;
import com.cyrano.somnambulist.utils.BeanConvertUtils;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MagazineDownloadService extends Service {

	/**
	 * Key is the issue (sub) id and value is the number of files still pending. unbindService sets
	 * it to null, after which every counting path returns early until onCreate makes a new one.
	 */
	private static Map<String, Integer> mDownloadingCount = new ArrayMap<>();

	/**
	 * Connection made by bindService. It is static so the static download methods can reach the
	 * binder, and unbindService clears it.
	 */
	private static MagazineDownloadServiceConnect mDownloadService;

	/**
	 * Set in onCreate and cleared in unbindService; download(bean, details) does nothing while it
	 * is null.
	 */
	private static MagazineDownloadService instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// A previous unbindService leaves the map null, so a new service instance starts from an
		// empty one here.
		if (mDownloadingCount == null) {
			mDownloadingCount = new ArrayMap<>();
		}
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// Restores counts for downloads left unfinished in DownloadHelper, then registers so
		// per-file messages reach onMessageEvent.
		startDownloadingTask();
		EventBus.getDefault().register(this);
		return new MagazineDownloadBinder();
	}

	public static MagazineDownloadService getInstance() {
		return instance;
	}

	public static void bindService(Context context) {
		mDownloadService = new MagazineDownloadServiceConnect();
		// Binds through the application context with BIND_AUTO_CREATE. The binder becomes usable
		// only after onServiceConnected runs, so download(bean, details) calls made before that
		// are dropped by its null checks.
		context.getApplicationContext().bindService(new Intent(context, MagazineDownloadService.class), mDownloadService, BIND_AUTO_CREATE);
	}

	public void unbindService() {
		// The map is cleared first so counting code on other threads sees null and returns early.
		// The binder reference is dropped before unbinding.
		mDownloadingCount = null;
		instance = null;
		if (mDownloadService != null) {
			mDownloadService.destroy();
			getApplicationContext().unbindService(mDownloadService);
			mDownloadService = null;
		}
		EventBus.getDefault().unregister(this);
		stopSelf();
	}

	public static void download(MagazineDetailsResult.DataBean bean, MagazineOrigionImageListResult details) {
		// All three references are checked because the binder exists only after the connection
		// callback, and unbindService clears them.
		if (instance != null && mDownloadService != null && mDownloadService.getBinder() != null) {
			mDownloadService.getBinder().download(bean, details);
		}
	}

	public static void download(String parentId, String url) {
		if (TextUtils.isEmpty(parentId) || TextUtils.isEmpty(url)) {
			return;
		}
		// Unlike the other overload, this one reads the binder without checks, so bindService must
		// have connected before it is called.
		mDownloadService.getBinder().download(parentId, url);
	}

	@Subscribe
	public void onMessageEvent(MessageEvent event) {
		// Only source 2 events count down. sendCompleteMessage reposts with source 3, so this
		// subscriber does not handle its own completion message again.
		if (event.getSource() == 2) {
			if (mDownloadingCount == null) {
				return;
			}

			synchronized (mDownloadingCount) {
				LogUtils.e("------------>" + String.valueOf(mDownloadingCount.get(event.getParentId())));
				// Example: an issue stored with count 3 needs three source 2 events for its parent
				// id. The third brings it to 0, which posts completion, removes the entry, marks
				// the download finished and adds the issue to the bookshelf. The lock keeps the
				// read, decrement and zero check together.
				mDownloadingCount.put(event.getParentId(), mDownloadingCount.get(event.getParentId()) - 1);
				if ((mDownloadingCount.get(event.getParentId())) == 0) {
					sendCompleteMessage(event);
					mDownloadingCount.remove(event.getParentId());
					DownloadHelper.downloadFinish(event.getParentId());
					addBookshelf(event.getParentId());
				}
			}
		}
	}

	private void sendCompleteMessage(MessageEvent data) {
		// The same event object is reused, so subscribers receive the original parent id with
		// source 3.
		data.setSource((short) 3);
		EventBus.getDefault().post(data);
	}

	private void startDownloadingTask() {
		DownloadHelper.startDownloadingTask()
				.subscribe(new SingleObserver<MagazineDownloadingTask>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onSuccess(MagazineDownloadingTask task) {
						// Counts are rebuilt from the stored task's images and covers.
						if (task != null) {
							downloadImageList(task.getImages());
							downloadCoverList(task.getCovers());
						}
					}

					@Override
					public void onError(Throwable e) {

					}
				});
	}

	private void downloadArticleList(List<MagazineArticle> data) {
		if (mDownloadingCount == null) {
			return;
		}

		try {
			if (data == null || data.isEmpty()) {
				return;
			}

			for (MagazineArticle article : data) {
				if (TextUtils.isEmpty(article.getUrl())) {
					continue;
				}
				synchronized (mDownloadingCount) {
					if (!mDownloadingCount.containsKey(article.getSub_id())) {
						mDownloadingCount.put(article.getSub_id(), 0);
					}
					mDownloadingCount.put(article.getSub_id(), mDownloadingCount.get(article.getSub_id()) + 1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void downloadImageList(List<MagazineImage> data) {
		if (mDownloadingCount == null) {
			return;
		}

		try {
			if (data == null || data.isEmpty()) {
				return;
			}

			for (MagazineImage image : data) {
				// Only images with a thumbnail path are counted, the same rule the binder uses for
				// a new issue, so resumed and fresh counts agree. Example: two images of issue A
				// with paths and one without add 2 to A's entry.
				if (TextUtils.isEmpty(image.getThumb_path())) {
					continue;
				}
				synchronized (mDownloadingCount) {
					if (!mDownloadingCount.containsKey(image.getSub_id())) {
						mDownloadingCount.put(image.getSub_id(), 0);
					}
					mDownloadingCount.put(image.getSub_id(), mDownloadingCount.get(image.getSub_id()) + 1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void downloadCoverList(List<MagazineSub> data) {
		if (mDownloadingCount == null) {
			return;
		}

		try {
			if (data == null || data.isEmpty()) {
				return;
			}

			for (MagazineSub sub : data) {
				if (TextUtils.isEmpty(sub.getImage())) {
					continue;
				}
				synchronized (mDownloadingCount) {
					// Covers are keyed by the sub's own id, and each one with a non-empty image
					// adds one.
					if (!mDownloadingCount.containsKey(sub.getId())) {
						mDownloadingCount.put(sub.getId(), 0);
					}
					mDownloadingCount.put(sub.getId(), mDownloadingCount.get(sub.getId()) + 1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addBookshelf(String subId) {
		BookshelfHelper.addBookshelf(subId);
	}



	public static class MagazineDownloadServiceConnect implements ServiceConnection {

		private MagazineDownloadBinder mBinder = null;

		@Override
		public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
			// Only an in-process MagazineDownloadBinder is kept; any other binder leaves mBinder
			// null.
			if (iBinder != null && iBinder instanceof MagazineDownloadBinder) {
				mBinder = (MagazineDownloadBinder) iBinder;
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) {
			mBinder = null;
		}

		public MagazineDownloadBinder getBinder() {
			return mBinder;
		}

		/**
		 * Clears the binder directly, because onServiceDisconnected is not called on a normal
		 * unbind.
		 */
		public void destroy() {
			mBinder = null;
		}
	}

	public static class MagazineDownloadBinder extends Binder {

		public void download(MagazineDetailsResult.DataBean data, MagazineOrigionImageListResult magazineOrigionDetails) {
			// The magazine and item ids are required. The remaining work runs on the io scheduler,
			// off the caller's thread.
			if (data == null || TextUtils.isEmpty(data.getMagazine_id()) || TextUtils.isEmpty(data.getItem_id())) {
				return;
			}
			Observable.just(data)
					.subscribeOn(Schedulers.io())
					.observeOn(Schedulers.io())
					.subscribe(new AdoreObserver<MagazineDetailsResult.DataBean>() {
						@Override
						public void onSubscribe(Disposable d) {
							super.onSubscribe(d);
						}

						@Override
						public void onNext(MagazineDetailsResult.DataBean bean) {
							super.onNext(bean);
							if (bean == null) {
								return;
							}

							MagazineGeneral general = new MagazineGeneral(bean.getMagazine_id(), bean.getItem_name(), null, bean.getFrequency(), bean.getIntroduce());
							MagazineSub sub = new MagazineSub(bean.getItem_id(), bean.getMagazine_id(), bean.getItem_name(), bean.getVolume(), bean.getPage_size(), bean.getImage(), null, null, null, false, System.currentTimeMillis(), bean.getLast_update_date());
							// count is the number of files the issue waits for: one for a cover
							// image, one per article, and one per thumbnail with a path. Example:
							// a cover, catalogs holding 3 and 2 articles, and 10 thumbnails of
							// which 9 have paths give 1 + 5 + 9 = 15.
							int count = 0;
							List<MagazineCatalog> catalogs = new ArrayList<>();
							List<MagazineArticle> articles = new ArrayList<>();
							List<MagazineImage> images = new ArrayList<>();
							if (!TextUtils.isEmpty(bean.getImage())) {
								count++;
							}
							if (bean.getArticleCatalogBeans() != null && bean.getArticleCatalogBeans().size() != 0) {
								count += download(catalogs, articles, bean.getArticleCatalogBeans());
							}
							if (magazineOrigionDetails != null && magazineOrigionDetails.getItem_thumb_list() != null && magazineOrigionDetails.getItem_thumb_list().size() != 0) {
								count += download(bean, images, magazineOrigionDetails.getItem_thumb_list());
							}

							// The static field is read once into a local, so an unbindService
							// between the check and the lock cannot cause a null. If the field is
							// already null, nothing is saved or downloaded.
							Map<String, Integer> counts = mDownloadingCount;
							if (counts == null) {
								return;
							}
							synchronized (counts) {
								// put replaces any earlier count for the same issue, so
								// downloading an issue again restarts its countdown.
								counts.put(sub.getId(), count);
							}

							// Records are stored and file downloads start before the article
							// details are fetched one by one.
							DownloadHelper.download(general, sub, catalogs, articles, images);
							download(articles);
						}

						@Override
						public void onComplete() {
							super.onComplete();
						}

						@Override
						public void onError(Throwable e) {
							super.onError(e);

						}
					});
		}


		public void download(String parentId, String url) {
			if (TextUtils.isEmpty(parentId) || TextUtils.isEmpty(url)) {
				return;
			}
			DownloadHelper.download(parentId, url);
		}

		/**
		 * Fills the caller's catalog and article lists and returns how many articles were added. A
		 * catalog with no articles is still added.
		 */
		private int download(List<MagazineCatalog> catalogs, List<MagazineArticle> articles, List<MagazineArticleListResult.ArticleCatalogBean> articleCatalogBeans) {
			int count = 0;
			if (articleCatalogBeans == null || articleCatalogBeans.isEmpty()) {
				return count;
			}

			for (MagazineArticleListResult.ArticleCatalogBean catalogBean : articleCatalogBeans) {
				MagazineCatalog catalog = new MagazineCatalog();
				catalog.setParentId(catalogBean.getItem_id());
				catalog.setTitle(catalogBean.getClass_name());
				catalogs.add(catalog);
				if (catalogBean.getArticle_info() == null || catalogBean.getArticle_info().size() == 0) {
					continue;
				}

				for (MagazineArticleListResult.ArticleCatalogBean.ArticleInfoBean info : catalogBean.getArticle_info()) {
					MagazineArticle article = new MagazineArticle();
					article.setId(info.getMagazine_article_id());
					article.setIntrotitle(info.getIntrotitle());
					article.setTitle(info.getTitle());
					article.setVicetitle(info.getVicetitle());
					article.setAuthor(info.getAuthor());
					// The article's catalog id is the catalog's class name, the same value used as
					// the catalog title.
					article.setCatalogId(catalogBean.getClass_name());
					// The mp3 file address becomes the article's url.
					article.setUrl(info.getMp3_http_file());
					article.setSub_id(info.getItem_id());
					articles.add(article);
					count++;
				}
			}
			return count;
		}

		private int download(MagazineDetailsResult.DataBean data, List<MagazineImage> images, List<MagazineOrigionImageListResult.ItemThumbListBean> item_thumb_list) {
			int count = 0;
			if (data == null || images == null || item_thumb_list == null || item_thumb_list.isEmpty()) {
				return count;
			}
			for (MagazineOrigionImageListResult.ItemThumbListBean thumb : item_thumb_list) {
				MagazineImage image = new MagazineImage();
				image.setHas_article(thumb.getHas_article());
				image.setHas_catalog(thumb.getHas_catalog());
				image.setPage_article_type(thumb.getPage_article_type());
				image.setPage_number(thumb.getPage_number());
				image.setThumb_path(thumb.getThumb_path());
				// Every thumbnail gets an image record tagged with the issue's item id, but only
				// those with a path count toward the total.
				image.setSub_id(data.getItem_id());
				images.add(image);
				if (!TextUtils.isEmpty(thumb.getThumb_path())) {
					count++;
				}
			}
			return count;
		}

		/**
		 * Requests run in sequence: the first article is fetched and saved, then the call recurses
		 * on the rest from onNext or onError. Each call posts one message for its first article.
		 */
		private void download(List<MagazineArticle> articles) {
			if (articles == null || articles.size() == 0) {
				return;
			}
			DataProvider.getMagazineArticleInfo(articles.get(0).getId())
					.subscribe(new AdoreObserver<BaseResponse<MagazineArticleInfo>>() {
						@Override
						public void onSubscribe(Disposable d) {
							super.onSubscribe(d);
						}

						@Override
						public void onNext(BaseResponse<MagazineArticleInfo> response) {
							super.onNext(response);
							if (articles == null || articles.isEmpty()) {
								return;
							}
							// A response without article info skips the save, but the chain still
							// moves on to the next article.
							if (response != null && response.getResult() != null && response.getResult().getMagazine_article_info() != null) {
								DownloadHelper.save(BeanConvertUtils.info2MagazineArticle(response.getResult(), articles.get(0)));
							}
							if (1 < articles.size()) {
								// The next request starts from onNext, before this observer's
								// onComplete posts the message for the current article.
								download(articles.subList(1, articles.size()));
							}
						}

						@Override
						public void onComplete() {
							super.onComplete();
							EventBus.getDefault().post(com.cyrano.downloadlibrary.utils.BeanConvertUtils.bean2Message(articles.get(0)));
						}

						@Override
						public void onError(Throwable e) {
							super.onError(e);
							// A failed request still posts the message for its article and
							// continues with the rest, so one failure does not stop the chain.
							EventBus.getDefault().post(com.cyrano.downloadlibrary.utils.BeanConvertUtils.bean2Message(articles.get(0)));
							if (1 < articles.size()) {
								download(articles.subList(1, articles.size()));
							}
						}
					});
		}

	}

}
