package com.cyrano.jcrb.magazine.download;

import android.annotation.SuppressLint;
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
import com.cyrano.jcrb.magazine.activity.MagazineArticlesListActivity;
import com.cyrano.jcrb.magazine.bean.MagazineArticleListImageInfo;
import com.cyrano.jcrb.magazine.bean.MagazineArticleListInfo;
import com.cyrano.jcrb.params.Param;
import com.cyrano.jcrb.params.ParamsFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

//这个类是用来实现本地下载杂志的业务逻辑
public class MagazineDownloadService implements Runnable,DownloadManagerMagazine.ImageDownloadChangeListener {
	private static final int ONIMAGEDOWNSUCCESS = 0;
	private Gson gson = null;
	private List<MagazineArticleListInfo>magazineArticleListInfo=null;
	private MagazineArticlesReadInfo magazineArticlesReadInfo =null;
	private StatusInfo statusInfo;
	private final String ONMAGAZINEDOWNLOAD = "com.cyrano.zyyd.magazinedownload";
	public static final String MAGAZINEDOWNLOADPROGRESS="com.wzzk.zyyd.magazinedownload";
	public static final String MAGAZINEPROGRESS="magazineprogress";
	public static final String MAGAZINDOWNLOADINGID="magazinedownloadingid";
	private DownloadManagerMagazine downloadManager;
	private int downLoadLoaction = 0;
	private int imageLoadLoaction = 0;
	private int state = 0;
	private String magazineID="";
	private String magazineDate="";
	private String magazineName="";
	private String magazineImageurl="";
	private Context mAppContext;
	private DbUtils db = null;
	private List<ImageDownloadTableInfo> imageDownloadTableInfos = new ArrayList<ImageDownloadTableInfo>();
	private String user_id = null;
	private Intent intent = null;
	/** 在这里当有下载进度的改变的时候发送消息要放在handler中执行 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// Handler() binds to the Looper of the thread that builds this service, so construction
		// must happen on a thread that has one. msg.obj must be an Integer.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ONIMAGEDOWNSUCCESS:
				int progress = (Integer) msg.obj;
				sendDownloadProgress(progress,magazineID);
				break;
			}
		};
	};
	/** 为杂志下载列表设置监听器 */
	private MagazineArticlesListActivity magazineArticlesListActivity =null;
	public interface MagazineDownloadChangeListener {
		void onLoading(int completed, int total);
		void onSuccess();
		void onCancelled();
	}
	/**
	 * state 不为1时, context 是文章列表页面
	 */
	public MagazineDownloadService(Context context,List<MagazineArticleListInfo>magazineArticleListInfo, String magazineID,String magazineDate,String magazineName,String magazineImageurl, int state, String user_id) {
		mAppContext = context;

		// When state is not 1 the context must be a MagazineArticlesListActivity, or this cast
		// throws ClassCastException; for state 1 no activity callbacks are made.
		if (state !=1) {
			magazineArticlesListActivity = (MagazineArticlesListActivity) context;
		}

		downloadManager = new DownloadManagerMagazine(mAppContext);
		this.magazineArticleListInfo=magazineArticleListInfo;
		this.state = state;
		this.magazineID=magazineID;
		this.magazineDate=magazineDate;
		this.magazineName=magazineName;
		this.magazineImageurl=magazineImageurl;
		this.user_id = user_id;
		db = DbUtils.create(mAppContext);
		db.configAllowTransaction(true);

		// A missing or empty user id is sent to the server as "0".
		if ("".equals(this.user_id )|| this.user_id == null) {

			this.user_id   = "0";
		}

	}

	@Override
	public void run() {
		// State 1 and every other value run the same body; state only decides whether the list
		// activity receives onLoading/onSuccess.
		switch (state) {
		case 1:
		default:
			for (int i = 0; i < magazineArticleListInfo.size(); i++) {
				
				
				// Marks the magazine with state 0 before each article; only after the loop is it
				// set to 1.
				downloadManager.magazineDownloadStateChange(magazineID, 0);
				
				gson = new Gson();
				Param param = ParamsFactory.getMagazineArticlesReadParamInfo(user_id,magazineArticleListInfo.get(i).getMagazine_article_id());
				BasicNameValuePair basicNameValuePair1 = new BasicNameValuePair("act", "magazine.item.article.info.get");
				BasicNameValuePair basicNameValuePair2 = new BasicNameValuePair("param", gson.toJson(param));
				List<NameValuePair> list = new ArrayList<NameValuePair>();
				list.add(basicNameValuePair1);
				list.add(basicNameValuePair2);
				
				magazineArticlesReadInfo = null;
				HttpClient httpClient = new DefaultHttpClient();
				try {
					UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(list);
					HttpPost httpPost = new HttpPost(com.cyrano.jcrb.utils.HttpClient.url("https://api.magazine.example/open_api/rest2.php"));
					httpPost.setEntity(urlEncodedFormEntity);
					HttpResponse httpResponse = httpClient.execute(httpPost);
					// Fills magazineArticlesReadInfo and may replace this article's image list. If
					// the request or parsing fails, the field stays null and the article is skipped.
					showResponseResult(httpResponse,magazineArticleListInfo,i);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					httpClient.getConnectionManager().shutdown();
				}
				if (magazineArticlesReadInfo == null) {
					continue;
				}
				
				// The image list here may come from the img tags in the fetched content, since
				// setImageUrl runs before this check.
				if (magazineArticleListInfo.get(i).getArticle_image_list()!=null) {
					for (int k= 0; k<magazineArticleListInfo.get(i).getArticle_image_list().size(); k++) {
						String imageUrl = magazineArticleListInfo.get(i).getArticle_image_list().get(k).getArticle_image_path();
						String target = "/sdcard/zgjtb/" + magazineID+"/"+"图片" + "/" + System.currentTimeMillis();
						
						System.out.println("magazineID"+magazineID);
						ImageDownloadTableInfo imageDownloadTableInfo = new ImageDownloadTableInfo();
						imageDownloadTableInfo = downloadManager.downloadImage(imageUrl, imageUrl,target,magazineID, magazineArticleListInfo.get(i).getMagazine_article_id());
						// The image is a file in the picture folder, which is made first.
						File file = new File(target);
						if (!file.exists()) {
							file.getParentFile().mkdirs();
						}
						try {
							DownloadUtils.download(imageUrl, file, false,
									new onDownloadChanged());	
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						System.out.println("正在下载图片");
						imageDownloadTableInfos.add(imageDownloadTableInfo);
					}
					saveMagazineListInfo(magazineArticleListInfo.get(i), magazineArticleListInfo.get(i).getType(),i);
					downloadManager.saveMagazineContent(magazineArticlesReadInfo,magazineID,imageDownloadTableInfos,"downloadfrommagazine");
					// The image records collect per article; clearing after the save keeps the
					// next article from inheriting them.
					imageDownloadTableInfos.clear();
					downloadManager.deleteDownloadedMagazineInfo(magazineID,magazineArticleListInfo.get(i).getMagazine_article_id());
					System.out.println("图片下载完毕");
					imageLoadLoaction = 0;
					// Progress is the zero-based index of the article just saved, so five articles
					// broadcast 0, 1, 2, 3, 4 and then 5 after the loop.
					sendDownloadProgress(i, magazineID);
					if (magazineArticlesListActivity != null) {
						magazineArticlesListActivity.onLoading(i,magazineArticleListInfo.size());
					}
					System.out.println("Threadpool"+magazineID);
					
				}else {
					saveMagazineListInfo(magazineArticleListInfo.get(i), magazineArticleListInfo.get(i).getType(),i);
					System.out.println("图片下载完毕");
					imageLoadLoaction = 0;
					downloadManager.saveMagazineContent(magazineArticlesReadInfo,magazineID,null,"downloadfrommagazine");
					downloadManager.deleteDownloadedMagazineInfo(magazineID,magazineArticleListInfo.get(i).getMagazine_article_id());
					sendDownloadProgress(i, magazineID);
					if (magazineArticlesListActivity != null) {
						magazineArticlesListActivity.onLoading(i,magazineArticleListInfo.size());
					}
				}
			}
			System.out.println("下载完毕了----猴赛雷");
			if (magazineArticlesListActivity != null) {
				magazineArticlesListActivity.onSuccess();
			}
			// The final broadcast sends the list size, the only value that marks completion.
			sendDownloadProgress(magazineArticleListInfo.size(), magazineID);
			downloadManager.magazineDownloadStateChange(magazineID, 1);
			
			

		}

		
	}
	
	/**
	 * A null response is ignored. Every exception is printed and swallowed, so run() moves on to
	 * the next article.
	 */
	private void showResponseResult(HttpResponse httpResponse,List<MagazineArticleListInfo> magazineArticleListInfo, int i) {
		if (null != httpResponse) {
			StringBuffer response = null;
			HttpEntity httpEntity = httpResponse.getEntity();
			try {
				InputStream inputStream = httpEntity.getContent();
				BufferedReader bufferReader = new BufferedReader(new InputStreamReader(inputStream));
				response = new StringBuffer();
				String line = "";
				// readLine drops line breaks, so the body is joined into one line before JSON
				// parsing.
				while (null != (line = (bufferReader.readLine()))) {
					response.append(line);
				}
				bufferReader.close();
				String result = response.toString();
				JSONObject jsonObject;
				System.out.println(result);
				try {
					jsonObject = new JSONObject(result);
					System.out.println("下载"+jsonObject);
					// HTML escaping is disabled so the article content keeps its markup characters
					// as sent.
					gson = new GsonBuilder().disableHtmlEscaping().create();
					statusInfo = gson.fromJson(jsonObject.getJSONObject("result").getString("status_info"),
							 StatusInfo.class);
					// Article info is parsed only when status_code is 100; any other code leaves
					// magazineArticlesReadInfo unchanged.
					if (statusInfo.getStatus_code() == 100) {
						
						magazineArticlesReadInfo = gson.fromJson(jsonObject.getJSONObject("result").getString("magazine_article_info"),
								new TypeToken<MagazineArticlesReadInfo>() {
						}.getType());
						
						setImageUrl(magazineArticlesReadInfo.getContent(),i);
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void setImageUrl(String contents,int i){
		org.jsoup.nodes.Document doc = Jsoup.parse(contents);
        Elements links = doc.select("[src]");
        List<MagazineArticleListImageInfo>magazineArticleListImageInfos =new ArrayList<MagazineArticleListImageInfo>();
        for (Element link : links) {
        	// Only img tags are kept among elements carrying a src attribute.
        	if (link.tagName().equals("img")) {
        		MagazineArticleListImageInfo magazineArticlesReadImageInfo =new  MagazineArticleListImageInfo();
            	magazineArticlesReadImageInfo.setArticle_image_path(link.attr("src"));
            	magazineArticleListImageInfos.add(magazineArticlesReadImageInfo);
			}
        }
        // An article with no img tags keeps its existing image list, which may stay null.
        if (magazineArticleListImageInfos.size() > 0) {
        	magazineArticleListInfo.get(i).setArticle_image_list(magazineArticleListImageInfos);
		}
	}
	
	private void saveMagazineListInfo(MagazineArticleListInfo magazineArticleListInfo, int type,int i){
		MagazineListDownloadInfo magazineListDownloadInfo = new MagazineListDownloadInfo();
		magazineListDownloadInfo.setMagazine_id(magazineID);
		magazineListDownloadInfo.setMagazine_article_id(magazineArticleListInfo.getMagazine_article_id());
		magazineListDownloadInfo.setMagazine_article_title(magazineArticleListInfo.getTitle());
		magazineListDownloadInfo.setMagazine_date(magazineDate);
		magazineListDownloadInfo.setMagazine_name(magazineName);
		magazineListDownloadInfo.setAuthor(magazineArticleListInfo.getAuthor());
		magazineListDownloadInfo.setType(type);
		// The stored position is one-based: the first article is saved as 1.
		downloadManager.saveMagazineListInfo(magazineListDownloadInfo, magazineID,i+1);
	}
	

	@Override
	public void onStart() {
		
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		System.out.println("onSuccess图片下载完毕");
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		
	}

	@Override
	public void onCancelled() {
		
	}
	
	class onDownloadChanged implements DownloadUtils.DownloadListener{

		@Override
		public void downloading(int downloadSize) {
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

	@Override
	public void onSuccess() {
		System.out.println("onSuccess图片下载完毕");
	}
	
	/**
	 * Receivers filter on MAGAZINEDOWNLOADPROGRESS and read the MAGAZINEPROGRESS and
	 * MAGAZINDOWNLOADINGID extras.
	 */
	private void sendDownloadProgress(int location,String magazine_id) {
		intent = new Intent();
		intent.setAction(MAGAZINEDOWNLOADPROGRESS);
		intent.putExtra(MAGAZINEPROGRESS, location);
		intent.putExtra(MAGAZINDOWNLOADINGID, magazine_id);
		mAppContext.sendBroadcast(intent);
		System.out.println("sendDownloadProgress");
	}
	
}
