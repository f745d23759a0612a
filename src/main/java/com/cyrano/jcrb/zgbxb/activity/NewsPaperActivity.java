/*
 * Shows one newspaper issue as a swipeable pager of page images, lets the user like a page, and
 * downloads the issue's articles for offline reading. On start, when the network is available, one
 * request fetches the page list; the first page then fills the title bar and the download fields,
 * and a background database lookup decides which download icon to show. Network callbacks, the
 * lookup thread and the download broadcast all report back through one Handler, which changes the
 * views on the main thread. The download button only gets its click listener after that lookup has
 * answered.
 */
package com.cyrano.jcrb.zgbxb.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.cyrano.jcrb.BaseActivity;
import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.magazine.activity.PublicationActivity;
import com.cyrano.jcrb.magazine.bean.MagazineArticleListInfo;
import com.cyrano.jcrb.magazine.download.DownloadManagerMagazine;
import com.cyrano.jcrb.magazine.download.MagazineDownloadInfo;
import com.cyrano.jcrb.params.Param;
import com.cyrano.jcrb.params.ParamsFactory;
import com.cyrano.jcrb.utils.HttpClient;
import com.cyrano.jcrb.utils.MyImageLoader;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.jcrb.utils.Utils;
import com.cyrano.jcrb.view.CustomProgressDialog;
import com.cyrano.jcrb.zgbxb.bean.NewsPaperInfo;
import com.cyrano.jcrb.zgbxb.download.ExecutorServiceFactory;
import com.cyrano.jcrb.zgbxb.download.NewsPaperDownloadThread;
import com.cyrano.jcrb.zgbxb.download.NewsPaperDownloadThread.MagazineDownloadChangeListener;
import com.cyrano.zgjtb1.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the download progress listener so a finished download can switch the icon to the
 * downloaded state.
 */
public class NewsPaperActivity extends BaseActivity implements OnClickListener,MagazineDownloadChangeListener{
	
	/**
	 * Intent extra key holding the item id of a back issue; when absent the current issue is
	 * loaded.
	 */
	public static final String HISTORYITEMID = "historyitemid";
	/**
	 * Set while a like request is in flight and cleared in both of its callbacks, so repeated taps
	 * send at most one request.
	 */
	private boolean isSupportLoading = false;
	/**
	 * Page id of the page on screen; stays null until the page list arrives, and the like button
	 * does nothing while it is null.
	 */
	private String page_id_now = null;
	// --控件及变量
	private ViewPager news_baseViewPager = null;
	private ImageView news_download;

	private ImageView news_history = null;
	private TextView news_title = null;

	private ImageView gif_download = null;// 动态下载图片
	private NewsChangeAdapter newsChangeAdapter = null;// viewpager适配器
	private List<NewsPaperInfo> allNewsView = new ArrayList<NewsPaperInfo>();// 所有报纸的图片集合
	/**
	 * Download state as stored in the database: 0 not finished, 1 finished, 3 downloading; only 0
	 * lets the download button start a new download.
	 */
	private int magazineDownloadState = 0;// 判断是否下载的状态标志位
	private Gson gson = null;// gson解析数据类
	private StatusInfo statusInfo = null;// 返回值info实体

	/**
	 * Index into allNewsView of the page on screen, used when a like response updates that page's
	 * model.
	 */
	private int page_num = 0;// 报纸第几版集合

	/**
	 * Overwritten both by the first page of the response and by every page the adapter
	 * instantiates, so it holds the item id of the last page built.
	 */
	private String item_ID = null;// 报纸id,回看
	private SharedPreferences sp = null;// sharedPreferences数据类
	private String resource_ID = null;

	/**
	 * Null or empty means the current issue; any other value loads that back issue and hides the
	 * history button.
	 */
	private String historyItemID = null;

	private DownloadManagerMagazine downloadManager = null;// 下载管理

	private ExecutorService pool = null;// 线程池,下载
	private String imageUrl = null; // 下载专用--报纸图片的连接
	private String magazineDate = null;// 下载专用--报纸的日期
	private String magazineID = null;// 下载专用--报纸的id
	private String item_name = null;// 下载专用--报纸的名称
	private String user_id = null; // 用户id

	private DbUtils db = null;// 数据库，查看是否下载
	/**
	 * Message codes for the Handler: close the dialog, issue found in the database, issue not
	 * found, download finished.
	 */
	private final int CANCLE = 0;
	private final int FINDSUCCESS = 1;// 期刊已下载
	private final int FINDNULL = 2;// 期刊未下载

	private CustomProgressDialog progressDialog = null;

	private List<MagazineArticleListInfo> magazineArticleListInfo = null;// 报纸文章集合

	private final int ONDOWNLOADSUCCESS = 4;

	
	/**
	 * Row found for this issue and user by isDownloadSuccess; case 0 of the Handler compares its
	 * article counts.
	 */
	MagazineDownloadInfo magazineDownloadInfo = null;// 判断下载状态

	/**
	 * Created while the activity is constructed, so messages run on the main thread and may touch
	 * views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case CANCLE:
				cancelProgressDialog();
				break;
			case FINDSUCCESS:
				// For FINDSUCCESS, msg.obj carries the state read from the database.
				magazineDownloadState = (Integer) msg.obj;
				
				/**
				 * 说明：下载完成=1，下载未完成=0
				 */
				switch (magazineDownloadState) {
				case 0:
					// State 0 with fewer saved articles than the total, e.g. 12 of 20, means an
					// unfinished download, so the animated icon replaces the button.
					if (null!=magazineDownloadInfo&&magazineDownloadInfo.getArticle_number() < magazineDownloadInfo
							.getAll_article_number()) {
						// 文章下载的数量不等于总数
						// 说明下载还没完成
						news_download.setVisibility(View.GONE);
						gif_download.setVisibility(View.VISIBLE);
					}
					break;
				case 1:
					upDataUIAfter();
					break;
				case 3:
					upDataUIInDownload();
					break;
				default:
					break;
				}
				// The button only becomes clickable after the lookup answers; onClick then decides
				// between starting a download and the "已下载" toast.
				news_download.setOnClickListener(NewsPaperActivity.this);// 设置监听
				break;
			// No row for this issue: the button keeps its default image and just becomes
			// clickable.
			case FINDNULL:// 下载未成功
				news_download.setOnClickListener(NewsPaperActivity.this);// 设置监听
				break;
			case ONDOWNLOADSUCCESS:
				upDataUIAfter();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 注册广播下载此期刊后，修改状态
	 */
	private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 报纸下载进度
			if (intent.getAction().equals("com.wzzk.zyyd.magazinedownload")) {
				// Treats the issue as done when at most one article is left, e.g. all=20 and
				// progress=19 gives 1, but only for the issue shown here.
				int progress = intent
						.getIntExtra("magazineprogress", 0);
				int all = intent.getIntExtra("magazinedownlall", 0);
				String magazine_id = intent
						.getStringExtra("magazinedownloadingid");
				if (all - progress <= 1
						&& magazine_id.equals(magazineID)) {
					Toast.makeText(NewsPaperActivity.this, R.string.download_success, Toast.LENGTH_SHORT).show();
					sendMyMessage(ONDOWNLOADSUCCESS);
				}
			}
		}
	};

	/**
	 * Must run before initEvent, which attaches listeners to the views found here.
	 */
	protected void initView() {
		// -控件初始化
		db = DbUtils.create(this);
		pool = ExecutorServiceFactory.getInstance();
		sp = getSharedPreferences(PersonUtil.PERSONSHEARD, MODE_PRIVATE);
		// 接收前一个activity传过来的监听判断

		historyItemID = this.getIntent().getStringExtra(HISTORYITEMID);
		user_id = sp.getString(PersonUtil.USERID, "");
		
		news_baseViewPager = (ViewPager) findViewById(R.id.news_baseViewPager);

		news_download = (ImageView) findViewById(R.id.news_download);
		gif_download = (ImageView) findViewById(R.id.gif_download);
		news_history = (ImageView) findViewById(R.id.news_history);

		news_title = (TextView) findViewById(R.id.news_title);
		support_img = (ImageView) findViewById(R.id.support_img);
		layout_art_support_count = (LinearLayout) findViewById(R.id.layout_art_support_count);
		txt_art_support_count = (TextView) findViewById(R.id.txt_art_support_count);
		// Starts with the empty list; once the page list arrives, loadNewsPaperData replaces both
		// the list and the adapter.
		newsChangeAdapter = new NewsChangeAdapter(allNewsView, this);
		news_baseViewPager.setAdapter(newsChangeAdapter);
		downloadManager = new DownloadManagerMagazine(this);
		
		progressDialog = new CustomProgressDialog(this, null);
		progressDialog.setCanceledOnTouchOutside(false);
		gif_download.setImageResource(R.drawable.animation_download);
		// The animation runs for the whole life of the screen; only the visibility of gif_download
		// decides whether it is seen.
		animationDrawable = (AnimationDrawable) gif_download.getDrawable();
		animationDrawable.start();
	}
	

	private ImageView support_img;
	private LinearLayout layout_art_support_count;
	private TextView txt_art_support_count;
	private AnimationDrawable animationDrawable;

	
	/**
	 * Registers the history, like and page-change listeners; the download button listener is added
	 * later by the Handler.
	 */
	protected void initEvent() {
		news_history.setOnClickListener(this);
		layout_art_support_count.setOnClickListener(this);
		news_baseViewPager.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			
			}
		});
		news_baseViewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				
				// 当前页数
				page_num = position;
				// Title reads pub_date + " 第" + page number + "版 " + page name, e.g. a date D,
				// page 3 and name N give "D 第3版 N".
				news_title
						.setText(allNewsView.get(position).getPub_date()
								+ " 第"
								+ allNewsView.get(position).getPage_number()
								+ "版 "
								+ allNewsView.get(position).getPage_name());
				txt_art_support_count.setText( allNewsView.get(position).getSupport_count());
				setSupport_img(allNewsView.get(position).isSupport());
				// Keeps the like target in step with the visible page, so a like request goes to
				// the page being viewed.
				page_id_now = allNewsView.get(position).getPage_id();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newspaper);
		initView();
		initEvent();
		// Registered before any download can start so progress broadcasts are not missed;
		// onDestroy unregisters it.
		registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
		boolean haveNet = Utils.isNetworkAvailable(this);
		// Without a network nothing is requested, no progress dialog appears, and the download
		// button never gets a listener.
		if (haveNet) {
			showProgressDialog();
			// 显示第一页图片
			loadNewsPaperData();
		}
	}

	/**
	 * 请求网络数据，解析,获取报纸各版面
	 */
	private void loadNewsPaperData() {

		
		gson = new Gson();
		RequestParams params = new RequestParams();
		Param param = null;
		// A non-empty history id requests that back issue and hides the history button; otherwise
		// the fixed id is used for the current issue.
		if (!"".equals(historyItemID)&& historyItemID != null) {

			news_history.setVisibility(View.GONE);
			param = ParamsFactory.getNewsHistoryPaperParam(getUser_id(),
					historyItemID);
		} else {
			param = ParamsFactory.getNewsPaperParam(getUser_id(), "32328");
		}
		System.out.println(gson.toJson(param));
		params.put("act", "newspaper.all.page.img");
		params.put("param", gson.toJson(param));
		HttpClient.post("http://api.reader.example/open_api/rest2.php", params,
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseBody) {
						System.out.println("返回值" + responseBody);
						try {
							JSONObject jsonObject = new JSONObject(
									responseBody);

							statusInfo = gson.fromJson(jsonObject.getJSONObject(
									"result").getString("status_info"),
									StatusInfo.class);
							// Status code 100 means success; any other code only closes the
							// dialog.
							if (statusInfo.getStatus_code() == 100) {
								allNewsView = gson
										.fromJson(
												jsonObject
														.getJSONObject("result")
														.getString(
																"page_list_info"),
												new TypeToken<List<NewsPaperInfo>>() {
												}.getType());
								
								// With an empty page list nothing else is set, no lookup is
								// started and the download button stays without a listener.
								if (allNewsView.size() > 0) {
									news_title
											.setText(allNewsView.get(0).getPub_date()
													+ " 第"
													+ allNewsView.get(0).getPage_number()
													+ "版 "
													+ allNewsView.get(0).getPage_name());
									txt_art_support_count.setText(allNewsView.get(0).getSupport_count());
									page_id_now = allNewsView.get(0).getPage_id();
									resource_ID = allNewsView.get(0)
											.getResource_id();
									item_ID = allNewsView.get(0).getItem_id();
								
									// A null cover image is stored as an empty string, so the
									// download record always gets a non-null image URL.
									if (allNewsView.get(0).getCover_img() != null) {
										imageUrl = allNewsView.get(0).getCover_img();
									} else {
										imageUrl = "";
									}
									magazineDate = allNewsView
											.get(0).getVolume();// 下载专用--报纸的日期
									magazineID = allNewsView.get(0).getItem_id();// 下载专用--报纸的id
									item_name = allNewsView.get(0).getItem_name();// 下载专用--报纸的名称

									// A new adapter is needed because allNewsView now points to a
									// new list, while the old adapter still holds the earlier one.
									newsChangeAdapter = new NewsChangeAdapter(
											allNewsView, NewsPaperActivity.this);
									news_baseViewPager
											.setAdapter(newsChangeAdapter);
									System.out.println("historyItemID"
											+ historyItemID + "--" + magazineID);
									// Runs the database lookup only after magazineID has been set
									// from the first page.
									isDownloadSuccess(magazineID);
								}

								
								sendMyMessage(CANCLE);
							} else {
								sendMyMessage(CANCLE);

							}
						} catch (JSONException e) {
							e.printStackTrace();
							sendMyMessage(CANCLE);

						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						sendMyMessage(CANCLE);

					}
				});

	}

	/**
	 * 说明：点击事件
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// Downloading needs a non-empty login status; a logged-in user with state 0 starts the
		// article-list request and sees the animated icon at once, and a failed request restores
		// the plain button.
		case R.id.news_download:

			if (sp.getString(PersonUtil.LOGIN_STATUS, "").equals("")) {
				Toast.makeText(this, R.string.no_login, Toast.LENGTH_SHORT).show();
			} else {
				if (magazineDownloadState == 0) {
				loadNewsListInfo(magazineID);
				upDataUIInDownload();
				}else {
					Toast.makeText(this, "已下载", Toast.LENGTH_SHORT).show();
					
				}

			}
			break;
		case R.id.news_history:
			Intent intent = new Intent(NewsPaperActivity.this,
					PublicationActivity.class);
			intent.putExtra("magazinehistorymagazineid", item_ID);
			intent.putExtra("magazinehistoryresourceid", resource_ID);
			intent.putExtra("wherefrom", "newspaper");
			startActivity(intent);
			break;

			
		// All three conditions must hold: a page is known, that page is not liked yet, and no like
		// request is pending.
		case R.id.layout_art_support_count:
			System.out.println("page_id_now"+page_id_now);
			if (null!=page_id_now&&!allNewsView.get(page_num).isSupport()&&!isSupportLoading) {
				isSupportLoading = true;
				// Likes the whole page image: empty article id, the page id, is_pdf "1" and
				// is_article "0".
				newspaper_support("", page_id_now, "1", "0");
			}
			 
			break;
		}
	}
	/**
	 * 说明：页面点赞
	 */
	private void newspaper_support(String magazine_article_id, String page_id,
			String is_pdf, String is_article) {
		gson = new Gson();
		RequestParams params = new RequestParams();
		Param param = ParamsFactory.newspaper_support(magazine_article_id,
				page_id, is_pdf, is_article);
		params.put("act", "newspaper.support");
		params.put("param", gson.toJson(param));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
		HttpClient.post(
				"http://api.reader.example/open_api/rest2.php",
				params,
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseBody) {
						isSupportLoading = false;
							System.out.println("------responseBody-----"
									+ responseBody);
							try {
								JSONObject jsonObject = new JSONObject(responseBody);
								statusInfo = gson.fromJson(jsonObject.getJSONObject(
										"result").getString("status_info"),
										StatusInfo.class);
								gson = new GsonBuilder().disableHtmlEscaping()
										.create();
								if (statusInfo.getStatus_code() != 100) {
									Toast.makeText(NewsPaperActivity.this,
											statusInfo.getStatus_message(),
											Toast.LENGTH_SHORT).show();
								} else {
									
									String pdf_support_count = jsonObject.getJSONObject("result").getJSONObject("support_resource_info").getString("pdf_support_count");
									// Writes to the page at page_num when the response arrives, so
									// the model's liked flag blocks a second like of that page.
									allNewsView.get(page_num).setSupport_count(pdf_support_count);
									allNewsView.get(page_num).setSupport(true);
									setSupport_img(true);
									txt_art_support_count.setText(pdf_support_count);
									
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						isSupportLoading = false;
					}
				});
	}
	
	/**
	 * Switches the like icon background between the liked and not-liked drawables.
	 */
	private void setSupport_img(boolean isSupport){
		if(isSupport){
			support_img.setBackgroundResource(R.drawable.support_after);
		}else{
			support_img.setBackgroundResource(R.drawable.support_befor);
			
		}
	}
	
	/**
	 * 说明：点击获取报纸文章
	 */
	private void loadNewsListInfo(final String item_id) {
		gson = new Gson();
		RequestParams params = new RequestParams();
		Param param = ParamsFactory.getNewsHistoryPaperParam(getUser_id(),
				item_id);
		params.put("act", "newspaper.latest.all.article");
		params.put("param", gson.toJson(param));
		System.out.println(gson.toJson(param));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
		HttpClient.post(
				"http://api.reader.example/open_api/rest2.php",
				params,
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseBody) {
						
							System.out
									.println("zgbxb返回值ss" + responseBody);
							try {

								JSONObject jsonObject = new JSONObject(
										responseBody);
								statusInfo = gson.fromJson(jsonObject.getJSONObject(
										"result").getString("status_info"),
										StatusInfo.class);
								gson = new GsonBuilder().disableHtmlEscaping()
										.create();

								if (statusInfo.getStatus_code() != 100) {
									Toast.makeText(NewsPaperActivity.this,
											statusInfo.getStatus_message(),
											Toast.LENGTH_SHORT).show();
									upDataUINotDownload();
								} else {
									// 请求获得所有篇文章的列表
									magazineArticleListInfo = gson
											.fromJson(
													jsonObject
															.getJSONObject(
																	"result")
															.getString(
																	"magazine_article_list"),
													new TypeToken<List<MagazineArticleListInfo>>() {
													}.getType());
									// Marks every article as picked and maps style_type_id to a
									// display type: null, empty or "1" give 0 (缩略图), "2" gives 1
									// (无图), "3" gives 2 (大图); e.g. "2" becomes type 1.
									for (int i = 0; i < magazineArticleListInfo
											.size(); i++) {
										magazineArticleListInfo.get(i)
												.setPicked(true);
										if (null==magazineArticleListInfo
												.get(i).getStyle_type_id()||"".equals(magazineArticleListInfo.get(i)
												.getStyle_type_id())) {
											magazineArticleListInfo
											.get(i).setType(0);// 缩略图
										}else {
											// Other numeric values match no case and leave the
											// article's type unchanged.
											switch (Integer.parseInt(magazineArticleListInfo.get(i)
													.getStyle_type_id())) {
											case 1:
												magazineArticleListInfo
														.get(i).setType(0);// 缩略图
												break;
											case 2:
												magazineArticleListInfo
														.get(i).setType(1);// 无图
												break;
											case 3:
												magazineArticleListInfo
														.get(i).setType(2);// 大图
												break;
											}	
										}
										
									}
									// Runs only after every article has its type set, so the
									// download receives the complete list.
									newDownloadThread(); // 下载期刊文章
								}

							} catch (JSONException e) {
								e.printStackTrace();
								upDataUINotDownload();
							}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						upDataUINotDownload();
					}
				});
	}

	/**
	 * 说明：创建下载线程
	 */
	private void newDownloadThread() {
		// Preference "wifidown" defaults to true, so Wi-Fi-only is assumed until the user changes
		// it.
		boolean wifiState = sp.getBoolean("wifidown", true);
		boolean isWifi = PersonUtil.isWifi(this);

			if (wifiState) {// wifi设置为可下载
				if (isWifi) {// 网络环境为wifi

					try {
						// This local variable hides the field of the same name, so the field keeps
						// what the last lookup found.
						MagazineDownloadInfo magazineDownloadInfo = new MagazineDownloadInfo();
						magazineDownloadInfo.setMagazine_Date(magazineDate);
						magazineDownloadInfo.setMagazine_id(magazineID);
						magazineDownloadInfo.setImage_url(imageUrl);
						magazineDownloadInfo.setMagazine_name(item_name);
						magazineDownloadInfo.setAll_article_number(magazineArticleListInfo.size());
						// Saving state 3 before the thread starts means a later lookup of this
						// issue finds it as downloading and shows the animated icon.
						magazineDownloadInfo.setState(3);// 设置下载期刊状态位下载中
						magazineDownloadInfo.setType(2);
						 magazineDownloadInfo.setUser_id(user_id);
						System.out.println("下载进度11111111111111");
						// The record is saved before the thread is queued; if saving throws, no
						// download starts and only a toast is shown.
						db.save(magazineDownloadInfo);
						System.out.println("下载进度22222222222");
						
						System.out.println("点击下载");
						NewsPaperDownloadThread mdls = new NewsPaperDownloadThread(
								this, magazineArticleListInfo, magazineID,
								magazineDate, item_name, imageUrl,0,user_id);
						Thread t = new Thread(mdls);
						pool.execute(t);
					} catch (DbException e) {
						Toast.makeText(this,
								"下载失败，请重新下载", Toast.LENGTH_SHORT).show();
					}
				} else {
					// Wi-Fi-only is set but the phone is not on Wi-Fi: the download is refused and
					// the icon returns to the plain button.
					Toast.makeText(this, R.string.wifi_config,
							Toast.LENGTH_SHORT).show();
					upDataUINotDownload();
				}

			} else {
				// Wi-Fi-only is off, so the same record is saved and the same download queued on
				// any network.
				try {
					MagazineDownloadInfo magazineDownloadInfo = new MagazineDownloadInfo();
					magazineDownloadInfo.setMagazine_Date(magazineDate);
					magazineDownloadInfo.setMagazine_id(magazineID);
					magazineDownloadInfo.setImage_url(imageUrl);
					magazineDownloadInfo.setMagazine_name(item_name);
					magazineDownloadInfo.setAll_article_number(magazineArticleListInfo.size());
					magazineDownloadInfo.setState(3);// 设置下载期刊状态位下载中
					magazineDownloadInfo.setType(2);
					 magazineDownloadInfo.setUser_id(user_id);
					System.out.println("下载进度11111111111111");
					db.save(magazineDownloadInfo);
					System.out.println("下载进度22222222222");

				System.out.println("点击下载");
				NewsPaperDownloadThread mdls = new NewsPaperDownloadThread(this,
						magazineArticleListInfo, magazineID, magazineDate,
						item_name, imageUrl,0,user_id);
				Thread t = new Thread(mdls);
				pool.execute(t);
				} catch (DbException e) {
					Toast.makeText(this,
							"下载失败，请重新下载", Toast.LENGTH_SHORT).show();
				}

			}

	}

	/**
	 * viewpager适配器
	 * 
	 */

	class NewsChangeAdapter extends PagerAdapter {
		/**
		 * viewpager的图片集合
		 */
		private List<NewsPaperInfo> viewLists;
		/**
		 * Used only to load page images.
		 */
		private Context context = null;

		/** 构造方法,添加报纸图片集合 */
		public NewsChangeAdapter(List<NewsPaperInfo> lists, Context context) {

			this.viewLists = lists;
			this.context = context;

		}

		@Override
		public int getCount() {
			return viewLists.size();
		}

		/**
		 * 判断是否由对象生成界面
		 */

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {

			// Identity comparison works because instantiateItem returns the ImageView it adds as
			// the page object.
			return arg0 == arg1;
		}

		/** 删除page */
		@Override
		public void destroyItem(View view, int position, Object object) {
			((ViewPager) view).removeView((View) object);
		}

		/** 实例化page,给page添加点击事件 */
		@Override
		public Object instantiateItem(View view, final int position) {
			// Each page is a new full-size image; tapping it opens the article list for that
			// page's item id, page id and page name.
			ImageView image = new ImageView(NewsPaperActivity.this);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(NewsPaperActivity.this,
							NewsPaperListActivity.class);
					// Reads the activity's allNewsView rather than viewLists; both point to the
					// same list once the adapter is rebuilt in loadNewsPaperData.
					intent.putExtra("layoutitemid", allNewsView.get(position).getItem_id());
					intent.putExtra("layoutpageid", allNewsView.get(position).getPage_id());
					intent.putExtra("layoutpagename", allNewsView.get(position).getPage_name());

					startActivity(intent);

				}
			});
			// Side effect: item_ID, which the history button sends, follows the last page built,
			// including pages preloaded next to the visible one.
			item_ID = viewLists.get(position).getItem_id();
			MyImageLoader.loadBitmap(viewLists.get(position).getCover_img(),
					image, context);
			((ViewPager) view).addView(image, 0);
			return image;
		}
	}
	/**
	 * Lets callbacks on any thread pass a message code to the Handler on the main thread.
	 */
	private void sendMyMessage(int what) {
		Message msg = handler.obtainMessage();
		msg.what = what;
		handler.sendMessage(msg);

	}
	/**
	 * Both dialog helpers check isShowing, so repeated CANCLE messages or repeated show calls do
	 * nothing extra.
	 */
	private void cancelProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
	}
	private void showProgressDialog() {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}
	
	/**
	 * 说明：注销下载广播
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("unregisterReceiver");
		// mGattUpdateReceiver is a final field set at construction, so this check is always true
		// and the receiver registered in onCreate is always unregistered.
		if (null!=mGattUpdateReceiver) {
			unregisterReceiver(mGattUpdateReceiver);
		}
	}

	/**
	 * 说明：广播注册
	 */
	private static IntentFilter makeGattUpdateIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.wzzk.zyyd.magazinedownload");
		return intentFilter;
	}
	/**
	 * 说明：下载中界面
	 */
	private void upDataUIInDownload() {

		// Hides the button and shows the already running animation in its place.
		news_download.setVisibility(View.GONE);
		gif_download.setVisibility(View.VISIBLE);
	}

	/**
	 * 说明：下载完成
	 */
	private void upDataUIAfter() {

		gif_download.setVisibility(View.GONE);
		news_download.setVisibility(View.VISIBLE);
		news_download.setImageResource(R.drawable.downok);
		// Replaces the download listener with one that only shows "已下载", so a finished issue
		// cannot be downloaded again from this button.
		news_download.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(NewsPaperActivity.this, "已下载",
						Toast.LENGTH_SHORT).show();

			}
		});

	}

	/**
	 * 说明：没有下载
	 */
	private void upDataUINotDownload() {

		// Brings back the plain download button after a refused or failed download; the existing
		// listener stays in place, so the user can try again.
		gif_download.setVisibility(View.GONE);
		news_download.setVisibility(View.VISIBLE);
		news_download.setImageResource(R.drawable.download_xxdpi);
	}

	/**
	 * 判断报纸是否已下载
	 */
	private void isDownloadSuccess(final String magazineID) {
		// Queries the database off the main thread for this issue and the current user, then
		// reports through the Handler: FINDSUCCESS carries the stored state and FINDNULL the value
		// 3.
		new Thread() {

			@Override
			public void run() {
				try {
					magazineDownloadInfo = db.findFirst(Selector
							.from(MagazineDownloadInfo.class)
							.where("magazine_id", "=", magazineID).and("user_id", "=", user_id));

					Message msg = handler.obtainMessage();

					if (null != magazineDownloadInfo) {
						// 期刊已下载
						msg.what = FINDSUCCESS;// 期刊是否下载标志位
						msg.obj = magazineDownloadInfo.getState();// 期刊的下载状态值
						// Also sets magazineDownloadState on this worker thread, before the
						// Handler sets it again from msg.obj.
						magazineDownloadState = magazineDownloadInfo.getState();
					} else {
						// 期刊未下载
						msg.what = FINDNULL;// 期刊是否下载标志位
						// The Handler ignores obj for FINDNULL, so this value has no effect on the
						// view.
						msg.obj = 3;// 期刊的下载状态值

					}

					handler.sendMessage(msg);
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		}.start();

	}

	@Override
	public void onLoading(int progress, int all) {
		
	}

	/**
	 * Download finished: the Handler switches to the downloaded icon, the same result as the
	 * broadcast path.
	 */
	@Override
	public void onSuccess() {
		
		sendMyMessage(ONDOWNLOADSUCCESS);
		
	}

	@Override
	public void onCancelled() {
		
		
	}


}
