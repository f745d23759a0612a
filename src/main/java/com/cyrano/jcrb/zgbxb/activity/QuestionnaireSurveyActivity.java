/*
 * Shows a survey web page for an article. The article id comes from the launching Intent, the
 * article details are requested from the API, and the survey URL from the reply is loaded into a
 * WebView with the device IMEI appended. The network callback never touches views; it posts
 * SUCCESS with the URL, or CANCLE, to the handler, which loads the page or shows a network-error
 * toast. JavaScript alerts from the page are shown as native dialogs. Without an article id or
 * network, nothing is requested and the page stays blank.
 */
package com.cyrano.jcrb.zgbxb.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.cyrano.jcrb.BaseActivity;
import com.cyrano.jcrb.info.MagazineArticlesReadInfo;
import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.params.Param;
import com.cyrano.jcrb.params.ParamsFactory;
import com.cyrano.jcrb.utils.HttpClient;
import com.cyrano.jcrb.utils.Utils;
import com.cyrano.jcrb.view.CustomProgressDialog;
import com.cyrano.zgjtb1.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionnaireSurveyActivity extends BaseActivity {

	private WebView webview_read_magazinedetails = null;
	/**
	 * Default survey address; the URL from the server replaces it before any page load.
	 */
	private String URL = "http://m.newsapp.example/topic/survey/vote_id/5/imei/";

	private Gson gson = null;
	private CustomProgressDialog progressDialog = null;
	/**
	 * Handler codes: CANCLE for any failure, and SUCCESS carrying the survey URL in msg.obj.
	 */
	private final int CANCLE = 0;
	private final int SUCCESS = 1;
	private StatusInfo statusInfo = null;
	private MagazineArticlesReadInfo magazineArticlesReadInfo = null;
	private String magazineArticleId = null;
	public static final String QUESTION_KEY = "question_key";

	private TelephonyManager telephonyManager;
	private String IMEI;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_questionsurvey);
		initView();
		initEvent();
		boolean haveNet = Utils.isNetworkAvailable(QuestionnaireSurveyActivity.this);
		System.out.println("magazineArticleId" + magazineArticleId);
		// Both an id and network are required; otherwise no request is made.
		if (magazineArticleId != null) {
			if (haveNet) {
				loadMagazineReadInfo(magazineArticleId);
			}
		}

	}

	protected void initView() {
		progressDialog = new CustomProgressDialog(this, null);
		progressDialog.setCanceledOnTouchOutside(false);
		magazineArticleId = getIntent().getStringExtra("FROMMAGAZINEARTICLESLISTID");
		webview_read_magazinedetails = (WebView) findViewById(R.id.webview_read_magazinedetails);
		 // Reading the device id needs the phone-state permission; the value is appended to the
		 // survey URL.
		 telephonyManager = (TelephonyManager)this.getSystemService
		    (Context.TELEPHONY_SERVICE);
		 IMEI = telephonyManager.getDeviceId();
		 System.out.println("IMEI"+IMEI);
		 // Plain Gson used to build the request; the response callback swaps in one with HTML
		 // escaping disabled.
		 gson = new Gson();
	}

	/***
	 * 初始化事件
	 */
	protected void initEvent() {
		webview_read_magazinedetails.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
						view.getContext());
				builder.setTitle("提示").setMessage(message)
						.setIcon(android.R.drawable.ic_dialog_info)
						.setPositiveButton("确定", null);
				// The key listener consumes every key, and with setCancelable(false) the back key
				// cannot close the dialog, leaving the OK button as the way out.
				builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						Log.v("onJsAlert", "keyCode==" + keyCode + "event="
								+ event);
						return true;
					}
				});
				builder.setCancelable(false);
				AlertDialog dialog = builder.create();
				dialog.show();
				// The alert is confirmed at once, so the page's script continues without waiting
				// for the user to press OK.
				result.confirm();
				return true;
			}

		});
	}

	/***
	 * 加载阅读报纸内容
	 */
	private void loadMagazineReadInfo(String magazinedID) {
		RequestParams params = new RequestParams();
		Param param = ParamsFactory.getNewsDetailsParam(getUser_id(),
				magazinedID);
		// Requests the article info operation, with the user id and article id as JSON in "param".
		params.put("act", "newspaper.news.article.info");
		params.put("param", gson.toJson(param));
		System.out.println("文章流量" + gson.toJson(param));
		HttpUtils httpUtils = new HttpUtils();
		/*
		 * 添加网络缓存方法配置缓存时间 10秒
		 */
		httpUtils.configCurrentHttpCacheExpiry(10 * 1000);
		HttpClient.post("http://api.newsapp.example/open_api/rest2.php", params,
				new TextHttpResponseHandler() {
					@Override
					public void onSuccess(int arg0, Header[] arg1,
							String responseBody) {
						JSONObject jsonObject = null;
						try {
							jsonObject = new JSONObject(responseBody);
							System.out.println("文章" + jsonObject);
							gson = new GsonBuilder().disableHtmlEscaping()
									.create();
							statusInfo = gson.fromJson(jsonObject.getJSONObject(
									"result").getString("status_info"),
									StatusInfo.class);
							// Only status 100 counts as success; any other code is reported as a
							// network error.
							if (statusInfo.getStatus_code() == 100) {
								magazineArticlesReadInfo = gson.fromJson(
										jsonObject.getJSONObject("result")
												.getString(
														"newspaper_news_article_info"),
										new TypeToken<MagazineArticlesReadInfo>() {
										}.getType());
								// The survey URL is handed to the handler, which loads it on the
								// UI thread.
								sendMyMessage(SUCCESS,magazineArticlesReadInfo.getSurvey_url());
							} else {
								sendMyMessage(CANCLE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							sendMyMessage(CANCLE);
						} catch (RuntimeException e) {
							e.printStackTrace();
							sendMyMessage(CANCLE);
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1,
							String arg2, Throwable arg3) {
						System.out.println("错误");
						sendMyMessage(CANCLE);
					}
				});
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CANCLE:
				Toast.makeText(QuestionnaireSurveyActivity.this, R.string.network_error,
						Toast.LENGTH_SHORT).show();
				break;
			case SUCCESS:
				URL = (String) msg.obj;
				// A default WebViewClient keeps link navigation inside the WebView, and JavaScript
				// is enabled for the survey page.
				webview_read_magazinedetails
						.setWebViewClient(new WebViewClient());
				webview_read_magazinedetails.getSettings().setJavaScriptEnabled(
						true);
				// Appends "imei/" and the device id. Example: a survey URL ending ".../survey/"
				// becomes ".../survey/imei/" followed by the device id.
				webview_read_magazinedetails.loadUrl(URL+"imei/"+IMEI);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 取消加载进度条
	 */
	private void cancelProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
	}

	/**
	 * 显示加载进度条
	 */
	private void showProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing() == false) {
			progressDialog.show();
		}
	}

	/**
	 * 发送消息
	 * 
	 * @param what
	 */
	private void sendMyMessage(int what) {
		Message msg = handler.obtainMessage();
		msg.what = what;
		handler.sendMessage(msg);
	}
	
	/**
	 * Like the one-argument form, but attaches obj for the handler; SUCCESS relies on it carrying
	 * the URL string.
	 */
	private void sendMyMessage(int what , Object obj) {
		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.obj = obj;
		handler.sendMessage(msg);
	}
}
