package com.cyrano.jcrb.zgbxb.download;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.cyrano.jcrb.info.MagazineArticlesReadInfo;
import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.magazine.bean.MagazineArticleListInfo;
import com.cyrano.jcrb.magazine.download.DownloadManagerMagazine;
import com.cyrano.jcrb.magazine.download.DownloadUtils;
import com.cyrano.jcrb.magazine.download.ImageDownloadTableInfo;
import com.cyrano.jcrb.magazine.download.MagazineDownloadInfo;
import com.cyrano.jcrb.magazine.download.MagazineListDownloadInfo;
import com.cyrano.jcrb.params.Param;
import com.cyrano.jcrb.params.ParamsFactory;
import com.cyrano.jcrb.zgbxb.activity.NewsPaperActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *报纸下载线程
 *
 */
public class NewsPaperDownloadThread implements Runnable,DownloadManagerMagazine.ImageDownloadChangeListener{
	/**
	 * Created in the constructor, so it uses the Looper of the constructing thread;
	 * ONIMAGEDOWNSUCCESS messages carry an Integer position in obj.
	 */
	private Handler handler;
	private List<MagazineArticleListInfo> magazineArticleListInfo = null;
	private String magazineID;
	private Context mAppContext;
	private String magazineDate;
	private String magazineName;
	private Gson gson = null;
	private StatusInfo statusInfo;
	private MagazineArticlesReadInfo magazineArticlesReadInfo =  null;
	private DownloadManagerMagazine downloadManager;
	private String magazineImageurl;
	private int downLoadLoaction = 0;
	private int imageLoadLoaction = 0;
	private int state = 0;
	private DbUtils db = null;
	 private static final int ONIMAGEDOWNSUCCESS = 0; 
	public static final String MAGAZINEPROGRESS = "magazineprogress";
	public static final String MAGAZINDOWNLOADINGID = "magazinedownloadingid";
	public static final String MAGAZINDOWNLOADALL = "magazinedownlall";
	private List<ImageDownloadTableInfo> imageDownloadTableInfos = new ArrayList<ImageDownloadTableInfo>();
	private String user_id=null;
	private final String ONMAGAZINEDOWNLOAD = "com.cyrano.zyyd.magazinedownload";
	/**
	 * Progress broadcasts use this action, so receivers must filter on this exact string.
	 */
	public static final String MAGAZINEDOWNLOADPROGRESS = "com.wzzk.zyyd.magazinedownload";
	private NewsPaperActivity magazineArticlesListActivity = null;
	private Intent intent =  null;
	public interface MagazineDownloadChangeListener{
		
		void onLoading(int totalLength, int downloadLength);
		void onSuccess();
		void onCancelled();
	
	}
	/*
	 * 构造函数
	 */
	public NewsPaperDownloadThread(Context context, List<MagazineArticleListInfo> magazineArticleListInfo, String magazineID, String magazineDate, String magazineName,String magazineImageurl,int state,String user_id) {

	     mAppContext=context;
	     // For any state other than 1, context must be a NewsPaperActivity or the cast throws;
	     // with state 1 no activity is told about the finish.
	     if(state!=1){
	    	 magazineArticlesListActivity = (NewsPaperActivity) context; 
	     }
				handler = new Handler() {
		           public void handleMessage(Message msg) {
					switch (msg.what) {
					case ONIMAGEDOWNSUCCESS:
						 int currentPostion = (Integer) msg.obj;
						 sendDownloadProgress(currentPostion, NewsPaperDownloadThread.this.magazineID);
						
						break;

					default:
						break;
					}

				}

			};
		downloadManager =  new DownloadManagerMagazine(mAppContext);
		this.magazineArticleListInfo = magazineArticleListInfo;
		this.state = state;
		this.magazineID = magazineID;
		this.magazineDate = magazineDate;
		this.magazineName = magazineName;
		this.magazineImageurl = magazineImageurl;
		this.user_id = user_id;
		// Transactions are enabled on this DbUtils instance before any save runs.
		db = DbUtils.create(mAppContext);
		db.configAllowTransaction(true);
		// An empty or null user id becomes "0" before run() builds the request parameters.
		if("".equals(this.user_id) || this.user_id==null){
			this.user_id = "0";
		}
		
	}

	/**
	 * Every state value takes the default branch. Articles are handled in list order: fetch
	 * details, download images, save rows, then broadcast progress i.
	 */
	public void run() {
		switch (state) {
		default:
			for (int i = 0; i < magazineArticleListInfo.size(); i++) {
				// Set on every pass, so the stored state stays 0 until the whole list has been
				// processed.
				downloadManager.magazineDownloadStateChange(magazineID, 0);
				gson = new Gson();
				// The request is a form post with two fields: act, and param holding the JSON of
				// the Param object.
				Param param =  ParamsFactory.getNewsDetailsParam(user_id,magazineArticleListInfo.get(i).getMagazine_article_id());
				BasicNameValuePair act = new BasicNameValuePair("act",
						"newspaper.article.info.get");
				BasicNameValuePair paramList = new BasicNameValuePair("param",
						gson.toJson(param));
				System.out.println("下载返回"+gson.toJson(param)+","+magazineArticleListInfo.get(i).getMagazine_article_id());
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(act);
				params.add(paramList);
				
				// Errors here are only printed; an article whose details were not received in
				// this pass is skipped and stays pending.
				magazineArticlesReadInfo = null;
				// 声明客户端
				DefaultHttpClient httpClient = new DefaultHttpClient();
				try {
					HttpEntity require = new UrlEncodedFormEntity(params);
					HttpPost httpPost = new HttpPost(com.cyrano.jcrb.utils.HttpClient.url("https://api.newsreader.example/open_api/rest2.php"));
					httpPost.setEntity(require);

					HttpResponse respons = httpClient.execute(httpPost);
					showResponseResult(respons, magazineArticleListInfo, i);

				} catch (Exception e1) {

					e1.printStackTrace();

				} finally {
					httpClient.getConnectionManager().shutdown();
				}
				if (magazineArticlesReadInfo == null) {
					continue;
				}
				
				// Only articles with an image list download images and pass their table rows to
				// saveMagazineContent; otherwise null is passed.
				if (magazineArticleListInfo.get(i).getArticle_image_list() != null) {
					for (int j = 0; j < magazineArticleListInfo.get(i).getArticle_image_list().size(); j++) {
						
						String magazineImageurl = magazineArticleListInfo.get(i).getArticle_image_list().get(j)
								.getArticle_image_path();
						// Each image path ends in System.currentTimeMillis() under the folder for
						// this issue.
						String imageSDCardPath = "/sdcard/zgjtb/" + magazineID
								+ "/图片/" + System.currentTimeMillis();
						System.out.println("magazineID"+magazineID);
						ImageDownloadTableInfo info = new ImageDownloadTableInfo();
						// downloadImage returns the table row that is collected and later saved
						// with the article content.
						info = downloadManager.downloadImage(magazineImageurl, magazineImageurl,
								imageSDCardPath, magazineID,
								magazineArticleListInfo.get(i)
										.getMagazine_article_id());
						// The image is a file in the picture folder, which is made first.
						File file = new File(imageSDCardPath);
						if (!file.exists()) {
							file.getParentFile().mkdirs();
						}
						try {
							DownloadUtils.download(magazineImageurl, file, false,
									new onDownloadChanged());
						} catch (Exception e) {
							e.printStackTrace();
						}
						System.out.println("正在下载图片");
						imageDownloadTableInfos.add(info);
					}
					saveMagazineListInfo(magazineArticleListInfo.get(i), magazineArticleListInfo.get(i).getType(), i);
					downloadManager.saveMagazineContent(magazineArticlesReadInfo, magazineID, imageDownloadTableInfos,"downloadfromnews");
                    // Cleared after each save so that image rows from one article are not saved
                    // again with the next.
                    imageDownloadTableInfos.clear();
					downloadManager.deleteDownloadedMagazineInfo(magazineID, magazineArticleListInfo.get(i).getMagazine_article_id());
					System.out.println("图片下载完毕");
					imageLoadLoaction = 0;
					sendDownloadProgress(i, magazineID);
					System.out.println("Threadpool"+magazineID);
				}else{
					saveMagazineListInfo(magazineArticleListInfo.get(i), magazineArticleListInfo.get(i).getType(), i);
					System.out.println("图片下载完毕");
					imageLoadLoaction = 0;
					downloadManager.saveMagazineContent(magazineArticlesReadInfo, magazineID, null,"downloadfromnews");
					downloadManager.deleteDownloadedMagazineInfo(magazineID, magazineArticleListInfo.get(i).getMagazine_article_id());
					sendDownloadProgress(i, magazineID);
				}
			}
			System.out.println("下载完毕了----猴赛雷");
			if(magazineArticlesListActivity != null){
				magazineArticlesListActivity.onSuccess();
			}
			// The last broadcast sends size(), so with 5 articles receivers see positions 0 to 4
			// and then 5 of 5.
			sendDownloadProgress(magazineArticleListInfo.size(), magazineID);
			// State 1 is written only after every article has been processed.
			downloadManager.magazineDownloadStateChange(magazineID, 1);
			break;
		}
	}
	
	/**
	 * Reads the whole body and parses result.status_info. Only when status_code is 100 does it
	 * replace magazineArticlesReadInfo from result.newspaper_article_info; a null response,
	 * another code or a parse error leave the field unchanged.
	 */
	private void showResponseResult(HttpResponse resp, List<MagazineArticleListInfo> magazineArticleListInfo, int position) {
		if (null == resp) {
			return;
		}
		HttpEntity entity = resp.getEntity();
		JSONObject object;
		try {
			InputStream in = entity.getContent();

			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			String result = "";
			String line = null;

			// readLine drops line breaks, so the joined text contains none.
			while ((line = reader.readLine()) != null) {
				result += line;
			}
			System.out.println(result);
			try {
				object = new JSONObject(result);
				System.out.println("下载"+result);
				gson = new GsonBuilder().disableHtmlEscaping().create();
				statusInfo = gson.fromJson(object.getJSONObject("result")
						.getString("status_info"), StatusInfo.class);
				if (statusInfo.getStatus_code() == 100) {
					magazineArticlesReadInfo = gson
							.fromJson(
									object.getJSONObject("result").getString("newspaper_article_info"),
									new TypeToken<MagazineArticlesReadInfo>() {
									}.getType());

				}

			} catch (JSONException e) {
				
				e.printStackTrace();
			}

		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
	
	/**
	 * isCanceled always returns false, so this listener never stops DownloadUtils.download.
	 */
	class onDownloadChanged implements DownloadUtils.DownloadListener {

		@Override
		public void downloading(int totalLength) {

			System.out.println("downloading");
		}

		@Override
		public void downloaded() {

			 System.out.println("onSuccess图片下载完毕");
			
		}

		@Override
		public boolean isCanceled() {

			System.out.println("isCanceled");
			return false;
		}
	}
	
	/**
	 * Copies issue-level fields from this thread and article-level fields from articleInfo.
	 */
	private void saveMagazineListInfo(MagazineArticleListInfo articleInfo, int typeMode, int location) {
		
		MagazineListDownloadInfo downloadInfo = new MagazineListDownloadInfo();
		downloadInfo.setMagazine_id(magazineID);
		downloadInfo.setMagazine_article_id(articleInfo.getMagazine_article_id());
		downloadInfo.setMagazine_article_title(articleInfo.getTitle());
		downloadInfo.setMagazine_date(magazineDate);
		downloadInfo.setMagazine_name(magazineName);
		downloadInfo.setAuthor(articleInfo.getAuthor());
		downloadInfo.setType(typeMode);
		// The stored position is location+1, so list index 0 is saved as 1.
		downloadManager.saveMagazineListInfo(downloadInfo, magazineID, location+1);
	}
	
	/**
	 * Database errors are printed and swallowed, so the caller gets no signal that the save
	 * failed.
	 */
	public void saveMagazineInfo(MagazineDownloadInfo info) {
		try {
			System.out.println("向期刊表保存期刊基本信息1111");
			db.save(info);
			System.out.println("向期刊表保存期刊基本信息2222");
		} catch (Exception e) {
			System.out.println("数据库错误");
			e.printStackTrace();
		}

	}
	
	/**
	 * Broadcasts the position, the issue id and the total article count; the total is read from
	 * the list on every call.
	 */
	private void sendDownloadProgress(int position, String magazineid) {
		intent = new Intent();
		intent.setAction(MAGAZINEDOWNLOADPROGRESS);
		intent.putExtra(MAGAZINEPROGRESS, position);
		intent.putExtra(MAGAZINDOWNLOADINGID, magazineid);
		intent.putExtra(MAGAZINDOWNLOADALL, magazineArticleListInfo.size());
		mAppContext.sendBroadcast(intent);
		System.out.println("sendDownloadProgress");

	}



	/**
	 * The DownloadManagerMagazine image callbacks do nothing beyond logging; progress is reported
	 * only from run().
	 */
	@Override
	public void onStart() {
		
	}



	@Override
	public void onFailure(HttpException error, String msg) {
		
	}



	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		System.out.println("onSuccess图片下载完毕");
		
	}



	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		
	}



	@Override
	public void onCancelled() {
		
	}



	@Override
	public void onSuccess() {
		System.out.println("onSuccess图片下载完毕");
		
	}
}
