/*
 * Shows the article list of one magazine issue and lets the user open articles, subscribe to the
 * issue and download it. onCreate reads the issue IDs from the intent, initView binds the views,
 * and permissions reads the access flags from SharedPreferences before calling loadData. Online,
 * loadData fetches the list over HTTP and rewrites the local cache; offline, it reads that cache
 * on a worker thread. Worker threads, HTTP callbacks and the download service callbacks report
 * back through the handler's message codes. The article list, permissions_num, item_number and
 * free_magazine_article_num are shared state that the adapter, the row click rule and the download
 * button all depend on.
 */
package com.cyrano.jcrb.push;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.liao.GifView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.cyrano.jcrb.BaseActivity;
import com.cyrano.jcrb.adapter.MagazineArticlesListAdapter;
import com.cyrano.jcrb.info.MagazineArticlesReadInfo;
import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.magazine.activity.MagazineArticlesReadActivity;
import com.cyrano.jcrb.magazine.activity.PublicationActivity;
import com.cyrano.jcrb.magazine.bean.MagazineArticleListCache;
import com.cyrano.jcrb.magazine.bean.MagazineArticleListImageCache;
import com.cyrano.jcrb.magazine.bean.MagazineArticleListImageInfo;
import com.cyrano.jcrb.magazine.bean.MagazineArticleListInfo;
import com.cyrano.jcrb.magazine.bean.MagazinePackageInfo;
import com.cyrano.jcrb.magazine.bean.MagazineSinglebuyInfo;
import com.cyrano.jcrb.magazine.bean.MagazineSubscribeInfo;
import com.cyrano.jcrb.magazine.bean.SubscribeInfo;
import com.cyrano.jcrb.magazine.download.DownloadManagerMagazine;
import com.cyrano.jcrb.magazine.download.ExecutorServiceFactory;
import com.cyrano.jcrb.magazine.download.MagazineDownloadInfo;
import com.cyrano.jcrb.magazine.download.MagazineDownloadService;
import com.cyrano.jcrb.params.Param;
import com.cyrano.jcrb.params.ParamsFactory;
import com.cyrano.jcrb.person.bean.SubscribeStatus;
import com.cyrano.jcrb.utils.HttpClient;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.jcrb.view.CustomProgressDialog;
import com.cyrano.zgjtb1.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 期刊文章列表
 */
public class PushArticlesListActivity extends BaseActivity implements MagazineDownloadService.MagazineDownloadChangeListener,View.OnClickListener{
	/**
	 * Intent extra keys; FROMMAGAZINEARTICLESLISTID, FROMMAGAZINEARTICLESLISTNAME,
	 * FROMMAGAZINENAME and FROMMAGAZINEPERMISSIONS are the ones this class puts on the intent for
	 * the reading screen.
	 */
	public final static String FROMMAGAZINEINFO = "frommagazineinfo";//文章传参
	public final static String FROMMAGAZINENAMEINFO = "frommagazinenameinfo";//文章传参
	public final static String FROMMAGAZINEDATEINFO = "frommagazinedateinfo";//文章传参
	public final static String FROMMAGAZINEIMAGEINFO = "frommagazineimageinfo";//文章传参
	public final static String FROMMAGAZINELISTINFO = "frommagazinelistinfo";//文章传参
	public final static String FROMMAGAZINEARTICLESLISTID = "FROMMAGAZINEARTICLESLISTID";//文章传参
	public final static String FROMMAGAZINEARTICLESLISTNAME = "FROMMAGAZINEARTICLESLIST";//文章传参
	public final static String FROMMAGAZINENAME = "frommagazinename";//杂志名称
	/**
	 * Also used as a SharedPreferences key in permissions; it holds the same text as the literal
	 * key read into item_number, so both fields start from one stored value.
	 */
	public final static String FROMMAGAZINEPERMISSIONS = "free_magazine_article_num";//免费文章数量
	private ImageView download = null;//下载按钮
	private ImageView subscribe = null;//收藏按钮
	private GifView gif_download = null;//下载
	private TextView textBack = null;//返回
	private TextView text_headtitle = null;
	private TextView text_history = null;
	private RelativeLayout rela_history = null;
	private RelativeLayout rela_collection = null;
	private RelativeLayout rela_download = null;
	private TextView text_magazinearticlesdate;//时间
	private TextView text_magazinearticlesname;//名称
	private PullToRefreshListView refresh_magazinearticlelist = null;//刷新
	private ListView listview = null;//列表
	private String item_id = null;
	private String journal_status = null;
	/**
	 * Filled by the worker thread in isDownloadSuccess and read by the handler's FINDSUCCESS case
	 * to decide whether a partly finished download shows the spinner.
	 */
	MagazineDownloadInfo magazineDownloadInfo = null;
	private String magazineID = null;//期刊id
	private String magazineName = null;//期刊名称
	private String magazineDate = null;//期刊日期
	private String imageUrl = null;//图片路径
	private List<MagazineArticleListInfo> magazineArticleListInfo = new ArrayList<MagazineArticleListInfo>();//期刊文章列表信息
	private MagazineArticlesListAdapter magazineArticlesListAdapter = null;// 期刊列表adapter
	private Gson gson = null;// 转换工具
	private MagazineArticlesReadInfo magazineArticlesReadInfo = null;
	private int articleListLocation = 0;//阅读记录
	private DbUtils db = null;
	/**
	 * Download state taken from the local record; the download button starts a download only while
	 * it is 0. It stays 0 when no record exists, because FINDNULL does not set it.
	 */
	private int magazineDownloadState = 0;
	/**
	 * Message codes the handler switches on; each value must stay distinct or two cases would
	 * collide.
	 */
	private final int FINDSUCCESS = 0;//有下载记录
	private final int PULLSUCCESS = 1;//完成刷新
	private final int QUERYCACHESUCCESS = 3;//查询完成
	private final int QUERYCACHEFAILURE = 4;//查询失败
	private final int ONSUBSCRIBESUCCESS = 7;//订阅成功
	private final int ONSUBSCRIBESHIBAI = 8;//订阅失败
	private final int HAVESUBSCRIBEDTO = 9;//已订阅
	private final int FINDNULL = 2;//无下载记录

	private final int ONLOADING = 5;//下载进行中
	private final int ONDOWNLOADSUCCESS = 6;//下载完成

	private List<MagazineArticleListCache> magazineArticleListCaches = null;
	/**
	 * Overwritten by each HTTP response; it holds only the status of the last reply parsed.
	 */
	private StatusInfo statusInfo;
	private SharedPreferences sp = null;
	private String user_id = null,//用户id
			card_timestamp = null,//邮政卡到期时间
			psbc_status = null;//是否邮政用户
	/**
	 * When non-zero, the download button is hidden and only the first five articles are flagged as
	 * watchable; it is cleared to 0 once a permission grant is found.
	 */
	private int free_magazine_article_num = 0;//前五本权限

	private String buy_item_id = null; //期刊id
	private String buy_package_id = null;//套餐id
	private MagazinePackageInfo magazinePackageInfo = null;
	private MagazineSinglebuyInfo magazineSinglebuyInfo = null;
	private CustomProgressDialog progressDialog = null;
	private ExecutorService pool = null;
	private String whereFrom = null;//从哪进入
	private SubscribeInfo subscribeInfo = null;//期刊详情内容
	private DownloadManagerMagazine downloadManager;
	private LinearLayout linear_head = null;
	String issue_status = null;//期刊权限状态
	/**
	 * Number of free articles. Without full permission, only rows up to position item_number + 1
	 * can be opened.
	 */
	private int	 item_number = 0;//免费文章数量
	private int resources_type= 0;//文章类型
	private int is_free= 0;//状态
	/**
	 * Set to true only when the stored issue status is "1"; it gates both opening every article
	 * and downloading.
	 */
	private boolean permissions_num = false;//是否有权限
	/**
	 * Issue ID used for the subscription check, the subscribe request, the cache rows and the
	 * history screen, apart from magazineID.
	 */
	private String lastestID = null;
	@Override
	protected void onCreate(Bundle arg0) {
		// initView must run before permissions, because loadData touches rela_download.
		// permissions must run before initEvent, because initEvent calls equals on user_id, which
		// permissions sets.
		super.onCreate(arg0);
		setContentView(R.layout.activity_pusharticleslist);
		magazineID = getIntent().getStringExtra("frommagazinefrist_magazineid");
		lastestID = getIntent().getStringExtra("frommagazinefrist_lastestid");

		item_id = getIntent().getStringExtra("frommagazinefristitemid");
		initView();
		permissions(magazineID);
		initEvent();
	}
	/**
	 * @Title: showData
	 * @throws
	 */
	private void showData() {

		// The adapter receives the list before the type loop, but the loop changes the same
		// objects before setAdapter. style_type_id 1, 2 and 3 map to types 0, 1 and 2; any other
		// number keeps its type, and text that is not a decimal integer makes parseInt throw
		// NumberFormatException.
		magazineArticlesListAdapter = new MagazineArticlesListAdapter(this, magazineArticleListInfo, magazineName, magazineDate,item_number,permissions_num,true);
		for (int i = 0; i < magazineArticleListInfo.size(); i++) {
			switch(Integer.parseInt(magazineArticleListInfo.get(i).getStyle_type_id())){
				case 1: magazineArticleListInfo.get(i).setType(0);break;
				case 2: magazineArticleListInfo.get(i).setType(1);break;
				case 3: magazineArticleListInfo.get(i).setType(2);break;
				default:break;
			}
		}
		listview.setAdapter(magazineArticlesListAdapter);
		// Closes the dialog opened in permissions when the list comes from the offline cache.
		cancelProgressDialog();
	}

	/**
	 * @Title: loadData
	 * @throws
	 */
	private void loadData() {
		// The download record is looked up on every call, online or offline, so the download
		// button gets its state and click listener either way.
		boolean haveNet = com.cyrano.jcrb.utils.Utils.isNetworkAvailable(this);
		if(free_magazine_article_num != 0)//有免费文章数量限制则隐藏下载按钮
			rela_download.setVisibility(View.GONE);
		if (haveNet) {
			// Must come before isSubscribe: this call assigns gson, and isSubscribe uses the field
			// without creating one.
			loadMagazineArticlesListInfo();
			isSubscribe(lastestID);
		} else {
			loadMagazineArticlesListForCache();
		}
		isDownloadSuccess(magazineID);
	}
	/**
	 *
	 *从本地保存的用户信息读取权限，然后加载数据
	 * @Title: permissions
	 * @param magazineID
	 * @throws
	 */
	private void permissions(String magazineID) {
		// Reads the user and access flags, then starts loading. Issue status "1" grants full
		// access and clears the free article limit; "0" and "" deny it; any other value leaves
		// permissions_num as it was, which is false on first entry. The progress dialog shown here
		// is closed by showData or by the HTTP callbacks.
		sp = getSharedPreferences(PersonUtil.PERSONSHEARD, MODE_PRIVATE);
		user_id = sp.getString(PersonUtil.USERID, "");// 用户id
		issue_status = sp.getString(PersonUtil.ISSUE_STATUS, "");// 期刊权限状态
		is_free = sp.getInt("is_free_self_current_item", 0);//状态
		resources_type = sp.getInt("self_resource_type", 0);//文章类型
		item_number = sp.getInt("free_magazine_article_num", 0);//文章数量・
		free_magazine_article_num = sp.getInt(FROMMAGAZINEPERMISSIONS, 0);//文章数量・
		if(issue_status.equals("0"))
			permissions_num  =false;
		else if(issue_status.equals("1")){
			permissions_num  =true;
			// Only the limit field is cleared; item_number keeps the stored count.
			free_magazine_article_num = 0;
		}else if(issue_status.equals("")){
			permissions_num  =false;
		}
		showProgressDialog();
		loadData();
	}

	/**
	 * @Title: loadSinglebuyPermissions
	 * @Description: 判断有无单本购买
	 * @param: user_id
	 * @return: void
	 */
	private void loadSinglebuyPermissions(final String user_id,final String magazineID) {
		// First step of a permission check. On status 100, an item_purview_status of 0 moves on to
		// loadPackagePermissions; any other value clears the free limit and reloads through
		// loadData. A non-100 status shows the server's message, and an HTTP failure closes the
		// progress dialog.
		gson = new Gson();
		RequestParams params = new RequestParams();
		Param param = ParamsFactory.getMagazineSinglebuyPermissions(user_id, magazineID);
		params.put("act", "magazine.item.singlebuy.purview.get");
		params.put("param", gson.toJson(param));
		new HttpUtils().configCurrentHttpCacheExpiry(10*1000);
		System.out.println(gson.toJson(param));
		HttpClient.post("http://api.reader-service.example/open_api/rest2.php", params,
				new TextHttpResponseHandler() {
					@Override
					public void onSuccess(int arg0, Header[] arg1, String arg2) {
						System.out.println("期刊包权限" + arg2);
						try {
							JSONObject jsonObject = new JSONObject(arg2);
							gson = new GsonBuilder().disableHtmlEscaping().create();
							statusInfo = gson.fromJson(jsonObject.getJSONObject("result")
									.getString("status_info"), StatusInfo.class);
							if (statusInfo.getStatus_code() == 100) {
								// 检查单本购买权限
								magazineSinglebuyInfo = gson.fromJson(jsonObject.getJSONObject("result").getString
										("item_purview_info"), new TypeToken<MagazineSinglebuyInfo>() {
								}.getType());
								if(magazineSinglebuyInfo.getItem_purview_status() == 0){
									System.out.println("权限信息-无单本购买权限");
									loadPackagePermissions(user_id,magazineID);
								} else {
									System.out.println("权限信息-有单本购买权限");
									free_magazine_article_num = 0;
									loadData();
								}
							} else {
								Toast.makeText(
										PushArticlesListActivity.this,
										statusInfo.getStatus_message(),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFailure(int arg0, Header[] arg1, String arg2,
										   Throwable arg3) {
						System.out.println("错误");
						cancelProgressDialog();
					}

				});
	}


	/**
	 * @Title: loadPackagePermissions
	 * @Description: 判断有无套餐权限
	 * @param: user_id
	 * @return: void
	 */
	private void loadPackagePermissions(String user_id,final String magazineID) {
		// Second step after no single-issue purchase was found. Both outcomes reload through
		// loadData; a package grant also clears the free article limit first, so the reload shows
		// the download button.
		gson = new Gson();
		RequestParams params = new RequestParams();
		Param param = ParamsFactory.getMagazinePackagePermissions(user_id, magazineID);
		params.put("act", "magazine.item.package.purview.get");
		params.put("param", gson.toJson(param));
		new HttpUtils().configCurrentHttpCacheExpiry(10*1000);
		System.out.println(gson.toJson(param));
		HttpClient.post("http://api.reader-service.example/open_api/rest2.php", params,
				new TextHttpResponseHandler() {
					@Override
					public void onSuccess(int arg0, Header[] arg1, String arg2) {
						System.out.println("期刊包权限" + arg2);
						try {
							JSONObject jsonObject = new JSONObject(arg2);
							gson = new GsonBuilder().disableHtmlEscaping().create();
							statusInfo = gson.fromJson(jsonObject.getJSONObject("result")
									.getString("status_info"), StatusInfo.class);
							if (statusInfo.getStatus_code() == 100) {
								// 检查套餐权限
								magazinePackageInfo = gson.fromJson(jsonObject.getJSONObject("result").getString
										("item_purview_info"), new TypeToken<MagazinePackageInfo>() {
								}.getType());
								if(magazinePackageInfo.getItem_purview_status() == 0){
									System.out.println("权限信息-无任何权限");
									loadData();
								} else {
									System.out.println("权限信息-有套餐权限");
									free_magazine_article_num = 0;
									loadData();
								}
							} else {
								Toast.makeText(
										PushArticlesListActivity.this,
										statusInfo.getStatus_message(),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFailure(int arg0, Header[] arg1, String arg2,
										   Throwable arg3) {
						System.out.println("错误");
						cancelProgressDialog();
					}

				});
	}


	/**
	 *
	 * @Title: isOverdue
	 * @Description: 判断邮政卡是否过期
	 * @param card_timestamp
	 * @return
	 * @throws
	 */
	private boolean isOverdue(String card_timestamp) {
		// Treats "0" and the empty string as expired and every other value as valid; a null
		// argument throws NullPointerException at equals.
		if(card_timestamp.equals("0") || card_timestamp.equals("")){
			return true;
		}
		return false;
	}
	/**
	 *
	 * @Title: isPostOfficeUser
	 * @Description: 判断是不是邮政包月用户
	 * @param
	 * @return
	 * @throws
	 */
	private boolean isPostOfficeUser(String psbc_status) {
		// Only the exact string "1" counts; any other value, including the empty string, returns
		// false.
		if(psbc_status.equals("1")){
			return true;
		}
		return false;
	}
	protected void initView() {
		// Creates the database helper, the shared executor and the progress dialog, reads the rest
		// of the intent extras, and binds the views.
		db = DbUtils.create(PushArticlesListActivity.this);
		pool = ExecutorServiceFactory.getInstance();
		progressDialog = new CustomProgressDialog(this, null);
		progressDialog.setCanceledOnTouchOutside(false);
		magazineDate = getIntent().getStringExtra("frommagazinefrist_magazine_date");
		magazineName = getIntent().getStringExtra("frommagazinefrist_magazine_name");
		imageUrl = getIntent().getStringExtra("frommagazinefrist_magazine_image");
		whereFrom = getIntent().getStringExtra("wherefrom");
		gif_download = (GifView) findViewById(R.id.gif_download);
		text_history = (TextView) findViewById(R.id.text_history);
		download = (ImageView) findViewById(R.id.but_download);
		subscribe = (ImageView) findViewById(R.id.but_collection);
		rela_history = (RelativeLayout) findViewById(R.id.rela_history);
		rela_collection = (RelativeLayout) findViewById(R.id.rela_collection);
		rela_download = (RelativeLayout) findViewById(R.id.rela_download);
		linear_head = (LinearLayout) findViewById(R.id.linear_head);
		textBack = (TextView) findViewById(R.id.text_magazinearticlesback);
		refresh_magazinearticlelist = (PullToRefreshListView) findViewById(R.id.list_magazinearticle_listview);
		// Only the pull-down gesture is enabled, so refresh always means reloading from the
		// network.
		refresh_magazinearticlelist.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		listview = refresh_magazinearticlelist.getRefreshableView();
		downloadManager = new DownloadManagerMagazine(PushArticlesListActivity.this);
		listview.setDivider(new ColorDrawable(
				getResources().getColor(R.color.list_divider_color)));
		listview.setDividerHeight(1);

		// The header carries the issue name and date. In the click handler it is position 1, and
		// article i sits at position i + 2.
		View headerView = getLayoutInflater().inflate(R.layout.layout_magazinearticleslisthead,null);
		text_magazinearticlesname = (TextView) headerView.findViewById(R.id.text_magazinearticlesname);// 名称
		text_magazinearticlesdate = (TextView) headerView.findViewById(R.id.text_magazinearticlesdate);// 时间
		// Added before any adapter is set, which older ListView versions require for header views.
		listview.addHeaderView(headerView);
		// A cache color hint of 0 keeps the list background transparent while scrolling.
		listview.setCacheColorHint(0);
		gif_download.setGifImage(R.drawable.downprogress);
	}

	/**
	 * Sets visibility from login and entry point. A logged-in user sees the subscribe button.
	 * whereFrom "subscribe" shows history and hides subscribe, "history" hides both, any other
	 * non-null value leaves history as laid out, and null hides history.
	 */
	protected void initEvent() {
		subscribe.setOnClickListener(this);
		textBack.setOnClickListener(this);
		text_history.setOnClickListener(this);
		text_magazinearticlesname.setText(magazineName);
		text_magazinearticlesdate.setText(magazineDate);
		if(!user_id.equals("")){
			rela_collection.setVisibility(View.VISIBLE);
		}else{
			rela_collection.setVisibility(View.GONE);
		}
		if(whereFrom != null) {
			System.out.println("whereFrom" + whereFrom);
			if (whereFrom.equals("subscribe")) {
				rela_history.setVisibility(View.VISIBLE);
				rela_collection.setVisibility(View.GONE);
			} else if (whereFrom.equals("history")) {
				System.out.println("这行这个");
				rela_history.setVisibility(View.GONE);
				rela_collection.setVisibility(View.GONE);
			}
		}
		else {
			rela_history.setVisibility(View.GONE);
		}
		// Pull down reloads the list over the network; the pull-up callback only posts PULLSUCCESS
		// so the refresh indicator is released.
		refresh_magazinearticlelist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadMagazineArticlesListInfo();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				Message msg = handler.obtainMessage();
				msg.what = PULLSUCCESS;
				handler.sendMessage(msg);
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				System.out.println("free_magazine_article_num-------"+free_magazine_article_num);
				if(permissions_num) {
					if (position != 1) {
						Intent intent = new Intent(PushArticlesListActivity.this,
								MagazineArticlesReadActivity.class);
						// position - 2 turns a list position into a list index: position 2 is
						// article 0.
						intent.putExtra(FROMMAGAZINEARTICLESLISTID, magazineArticleListInfo.get(position - 2).getMagazine_article_id());
						intent.putExtra("fromdownloadlistmagazineid", magazineID);
						// The cast holds because getMagazineIDList always builds an ArrayList; the
						// IDs keep list order so the reading screen can page through them.
						intent.putStringArrayListExtra(FROMMAGAZINEARTICLESLISTNAME, (ArrayList<String>) getMagazineIDList(magazineArticleListInfo));
						intent.putExtra("switchaction", "fromnetwork");
						intent.putExtra(FROMMAGAZINENAME, magazineName);
						// Passes the current free limit, which is 0 for users whose access was
						// granted.
						intent.putExtra(FROMMAGAZINEPERMISSIONS, free_magazine_article_num);
						intent.putExtra("wherefrom", whereFrom);
						startActivity(intent);
					}
				}
				else if(position <= item_number + 1) {
					if (position != 1) {
						Intent intent = new Intent(PushArticlesListActivity.this,
								MagazineArticlesReadActivity.class);
						intent.putExtra(FROMMAGAZINEARTICLESLISTID, magazineArticleListInfo.get(position - 2).getMagazine_article_id());
						intent.putExtra("fromdownloadlistmagazineid", magazineID);
						intent.putStringArrayListExtra(FROMMAGAZINEARTICLESLISTNAME, (ArrayList<String>) getMagazineIDList(magazineArticleListInfo));
						intent.putExtra("switchaction", "fromnetwork");
						intent.putExtra(FROMMAGAZINENAME, magazineName);
						intent.putExtra(FROMMAGAZINEPERMISSIONS, free_magazine_article_num);
						intent.putExtra("wherefrom", whereFrom);
						startActivity(intent);
					}
				}else{
					if("".equals(sp.getString(PersonUtil.LOGIN_STATUS, ""))){
						Toast.makeText(
								PushArticlesListActivity.this,
								R.string.no_login,
								Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(
								PushArticlesListActivity.this,
								R.string.no_permissions,
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}

	/**
	 * @Description获取期刊文章ID列表
	 */
	private List<String> getMagazineIDList(List<MagazineArticleListInfo> magazineArticleListInfo) {
		// Copies the article IDs in list order; an empty list gives an empty result.
		List<String> list = new ArrayList<String>();
		for(int i = 0;i<magazineArticleListInfo.size();i++){
			list.add(magazineArticleListInfo.get(i).getMagazine_article_id());
		}
		return list;
	}
	/**
	 * Rebuilds the list from the local cache on a worker thread. Article rows are matched by
	 * magazine_id equal to lastestID, the same key saveMagazineArticlesListCache writes. Each
	 * article's image list is rebuilt from its image cache rows, with only the image path set. A
	 * null result posts QUERYCACHEFAILURE; an empty list still posts QUERYCACHESUCCESS. A
	 * DbException only prints the trace and posts nothing, so the dialog stays open.
	 */
	private void loadMagazineArticlesListForCache() {
		gson = new Gson();
		new Thread() {
			public void run() {
				List<MagazineArticleListInfo> magazineArticleListInfos;
				try {
					magazineArticleListInfos = db.findAll(Selector.from(MagazineArticleListInfo.class).where("magazine_id","=",lastestID));
					if(magazineArticleListInfos!=null){
						for(int i = 0;i<magazineArticleListInfos.size();i++){
							List<MagazineArticleListImageCache> magazineArticleListImageCaches = db.findAll(Selector.from(MagazineArticleListImageCache.class).where("magazine_id","=",lastestID).and("magazine_article_id","=",magazineArticleListInfos.get(i).getMagazine_article_id()));
							List<MagazineArticleListImageInfo> magazineArticleListImageInfos = new ArrayList<MagazineArticleListImageInfo>();
							if(magazineArticleListImageCaches != null){
								for(int k = 0;k<magazineArticleListImageCaches.size();k++){
									MagazineArticleListImageInfo magazineArticleListImageInfo = new MagazineArticleListImageInfo();
									magazineArticleListImageInfo.setArticle_image_path(magazineArticleListImageCaches.get(k).getImageurl());
									magazineArticleListImageInfos.add(magazineArticleListImageInfo);
								}
							}
							// Every article gets a list, empty when no image rows match, so later
							// code never sees a null image list from this path.
							magazineArticleListInfos.get(i).setArticle_image_list(magazineArticleListImageInfos);
						}
					}
					else {
						Message msg = handler.obtainMessage();
						msg.what = QUERYCACHEFAILURE;
						msg.obj = 0;
						handler.sendMessage(msg);
						return;
					}
					Message msg = handler.obtainMessage();
					if(magazineArticleListInfos!=null){
						msg.what = QUERYCACHESUCCESS;
						msg.obj = magazineArticleListInfos;
					}
					handler.sendMessage(msg);

				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	/*
	 * 查询订阅状态
	 */
	private void isSubscribe(String resource_id) {
		// Asks the server whether the user subscribes to the issue. A resource status of "1" posts
		// HAVESUBSCRIBEDTO, which hides the subscribe button; "0" changes nothing. It relies on
		// gson having been assigned by an earlier call.
		RequestParams params = new RequestParams();
		Param param = ParamsFactory.getMagazineSubscribeCheck(user_id,resource_id);
		params.put("act", "member.user.check.subscribe");
		params.put("param", gson.toJson(param));
		new HttpUtils().configCurrentHttpCacheExpiry(10 * 1000);
		HttpClient.post("http://api.reader-service.example/open_api/rest2.php", params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, String arg2) {
				System.out.println("期刊list返回值" + arg2);
				// Also ends any pull-to-refresh, since this reply can arrive after the list reply.
				refresh_magazinearticlelist.onRefreshComplete();// 停止刷新
				try {
					JSONObject jsonObject = new JSONObject(arg2);
					statusInfo = gson.fromJson(jsonObject.getJSONObject("result")
							.getString("status_info"), StatusInfo.class);
					if (statusInfo.getStatus_code() == 100) {
						gson = new GsonBuilder().disableHtmlEscaping().create();
						SubscribeStatus subscribestatus = gson.fromJson(jsonObject.getJSONObject("result")
								.getString("user_subscribe_resource_status"), new TypeToken<SubscribeStatus>() {
						}.getType());
						System.out.println("Resource_subscribe_status" + subscribestatus.getResource_subscribe_status());
						if(subscribestatus.getResource_subscribe_status().equals("1")){
							Message msg = handler.obtainMessage();
							msg.what = HAVESUBSCRIBEDTO;
							handler.sendMessage(msg);
						}else if(subscribestatus.getResource_subscribe_status().equals("0")){

						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2,
								  Throwable arg3) {
				System.out.println("错误");
			}
		});
	}
	/**
	 * @Title: loadMagazineArticlesListInfo
	 * @throws
	 */
	private void loadMagazineArticlesListInfo() {
		// Fetches the article list. The request uses item_id only when the screen was entered from
		// "subscribe"; every other case, including null, uses magazineID.
		gson = new Gson();
		RequestParams params = new RequestParams();
		Param param;
		if(whereFrom != null){
			if (whereFrom.equals("subscribe")) {
				param = ParamsFactory.getMagazineArticlesListparamInfo(getUser_id(),
						item_id);
			} else if (whereFrom.equals("history")) {
				param = ParamsFactory.getMagazineArticlesListparamInfo(getUser_id(),
						magazineID);
			} else {
				param = ParamsFactory.getMagazineArticlesListparamInfo(getUser_id(),
						magazineID);
			}
		}else{
			param = ParamsFactory.getMagazineArticlesListparamInfo(getUser_id(),
					magazineID);
		}
		params.put("act", "magazine.item.article.list");
		params.put("param", gson.toJson(param));
		new HttpUtils().configCurrentHttpCacheExpiry(10 * 1000);
		System.out.println(gson.toJson(param));
		HttpClient.post("http://api.reader-service.example/open_api/rest2.php", params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, String arg2) {
				System.out.println("期刊list返回值" + arg2);
				refresh_magazinearticlelist.onRefreshComplete();// 停止刷新
				try {
					JSONObject jsonObject = new JSONObject(arg2);
					// status_info is parsed, but the article list below is read whatever
					// status_code holds.
					statusInfo = gson.fromJson(jsonObject.getJSONObject("result")
							.getString("status_info"), StatusInfo.class);
						gson = new GsonBuilder().disableHtmlEscaping().create();
						magazineArticleListInfo = gson.fromJson(jsonObject.getJSONObject("result")
								.getString("magazine_article_list"),
								new TypeToken<List<MagazineArticleListInfo>>() {
								}.getType());
						if(free_magazine_article_num == 0){

						}
						magazineArticlesListAdapter = new MagazineArticlesListAdapter(
								PushArticlesListActivity.this, magazineArticleListInfo,
								magazineName, magazineDate,item_number,permissions_num,true);
						// With a free limit in force, indexes 0 to 4 get watch set to true and the
						// rest false: ten articles give five true and five false. With no limit,
						// the watch flags are left as parsed. The style type mapping matches
						// showData.
						for (int i = 0; i < magazineArticleListInfo.size(); i++) {
							if(free_magazine_article_num != 0){
								if(i >= 5){
									magazineArticleListInfo.get(i).setWatch(false);
								}else{
									magazineArticleListInfo.get(i).setWatch(true);
								}
							}
							switch(Integer.parseInt(magazineArticleListInfo.get(i).getStyle_type_id())){
								case 1: magazineArticleListInfo.get(i).setType(0);break;
								case 2: magazineArticleListInfo.get(i).setType(1);break;
								case 3: magazineArticleListInfo.get(i).setType(2);break;
								default:break;
							}
						}
						// The old cache is cleared on this thread before the new list is shown and
						// saved on a worker thread.
						deleteMagazineArticlesListCache();// 先删除老数据
						listview.setAdapter(magazineArticlesListAdapter);
						saveMagazineArticlesListCache(magazineArticleListInfo);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Runs after both a parsed reply and a JSON error, so the dialog opened in
				// permissions always closes on a response.
				cancelProgressDialog();
			}
			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2,
								  Throwable arg3) {
				System.out.println("错误");
				cancelProgressDialog();
			}
		});
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Runs on the thread that built the activity, because a Handler made without a Looper
			// binds to the current thread's looper. Worker threads and download callbacks use it
			// to update views.
			switch (msg.what) {
				case FINDSUCCESS://查找期刊下载状态
					magazineDownloadState = (Integer) msg.obj;
					if(magazineDownloadState !=3){

					}
					// State 0 shows the spinner only when a record exists with fewer downloaded
					// articles than the total. State 1 shows the finished icon, and state 3, set
					// when a download starts, shows the spinner.
					switch (magazineDownloadState) {
						case 0:
							if(magazineDownloadInfo != null && magazineDownloadInfo.getArticle_number() < magazineDownloadInfo.getAll_article_number()) {//有下载记录
								download.setVisibility(View.INVISIBLE);
								gif_download.setVisibility(View.VISIBLE);
							}
							break;
						case 1://下载成功
							download.setVisibility(View.VISIBLE);
							download.setImageResource(R.drawable.downok);
							break;
						case 3://下载中
							download.setVisibility(View.INVISIBLE);
							gif_download.setVisibility(View.VISIBLE);
							break;
					}
					// The download button gets its listener only here or in FINDNULL, so clicks
					// made before the record lookup finishes do nothing.
					download.setOnClickListener(PushArticlesListActivity.this);
					break;
				case ONDOWNLOADSUCCESS:
					Toast.makeText(PushArticlesListActivity.this, R.string.download_success, Toast.LENGTH_SHORT).show();
					download.setVisibility(View.VISIBLE);
					gif_download.setVisibility(View.INVISIBLE);
					download.setImageResource(R.drawable.downok);
					break;
				case QUERYCACHESUCCESS:
					// The list is replaced before showData, which builds the adapter from this
					// field.
					magazineArticleListInfo = (List<MagazineArticleListInfo>) msg.obj;
					refresh_magazinearticlelist.onRefreshComplete();// 停止刷新
					showData();//显示数据
					break;
				case PULLSUCCESS:
					refresh_magazinearticlelist.onRefreshComplete();// 停止刷新
					break;
				case QUERYCACHEFAILURE:
					cancelProgressDialog();
					Toast.makeText(PushArticlesListActivity.this,
							R.string.network_error, Toast.LENGTH_SHORT).show();
					break;
				case FINDNULL://没有下载
					download.setOnClickListener(PushArticlesListActivity.this);
					break;
				case ONSUBSCRIBESUCCESS://订阅成功
					Toast.makeText(PushArticlesListActivity.this, "订阅成功", Toast.LENGTH_SHORT).show();
					break;
				case ONSUBSCRIBESHIBAI://订阅失败
					Toast.makeText(PushArticlesListActivity.this, "订阅失败", Toast.LENGTH_SHORT).show();
					break;
				case HAVESUBSCRIBEDTO://已订阅
					rela_collection.setVisibility(View.GONE);
					break;
				case ONLOADING://下载进行
					DownloadProgress downloadProgress = (DownloadProgress) msg.obj;
					System.out.println("进度"+downloadProgress.getProgress()+","+downloadProgress.getAll());
					// Integer division reaches 1 only once progress reaches all: 7 of 10 gives 0,
					// and 10 of 10 gives 1, which switches to the finished icon.
					int sta = downloadProgress.getProgress()/downloadProgress.getAll();
					if(sta == 1){
						download.setVisibility(View.VISIBLE);
						download.setImageResource(R.drawable.downok);
					}
					break;
			}
		}
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.text_history:
				Intent intent2 = new Intent(PushArticlesListActivity.this, PublicationActivity.class);
				System.out.println("lastestID------"+lastestID);
				intent2.putExtra("magazinehistorymagazineid", lastestID);
				intent2.putExtra("wherefrom", "");
				startActivity(intent2);
				break;
			case R.id.gif_download://正在下载
				Toast.makeText(PushArticlesListActivity.this,
						"正在下载", Toast.LENGTH_SHORT).show();
				break;
			case R.id.but_download://下载按钮
				System.out.println("点击下载");
				if(permissions_num){
					if(magazineDownloadState == 0){
						startDownloadThread(magazineID);
					}else{
						Toast.makeText(PushArticlesListActivity.this,
								"已下载", Toast.LENGTH_SHORT).show();
					}
				}else{
					if("".equals(sp.getString(PersonUtil.LOGIN_STATUS, ""))){
						Toast.makeText(PushArticlesListActivity.this,
								R.string.no_login, Toast.LENGTH_SHORT).show();
					}else
						Toast.makeText(PushArticlesListActivity.this,
								R.string.no_permissions, Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.but_collection:// 收藏
				magazineSubscribe();
				break;
			default:
				break;
		}
	}
	/**
	 * @Title: magazineSubscribe
	 * @Description: 单本订阅
	 * @param:
	 * @return: void
	 * @throws
	 */
	private void magazineSubscribe() {
		// Subscribes the user to the issue identified by lastestID. Status 100 posts
		// ONSUBSCRIBESUCCESS, any other status shows the server's message, and an HTTP failure
		// posts ONSUBSCRIBESHIBAI. The button stays visible afterwards, since only
		// HAVESUBSCRIBEDTO hides it.
		gson = new Gson();
		RequestParams params = new RequestParams();
		Param param = ParamsFactory.getMagazineSubscribe(user_id, "s","2",lastestID,"1");
		params.put("act", "member.user.subscribe.add");
		params.put("param", gson.toJson(param));
		new HttpUtils().configCurrentHttpCacheExpiry(10 * 1000);
		System.out.println(gson.toJson(param));
		HttpClient.post("http://api.reader-service.example/open_api/rest2.php", params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, String arg2) {
				System.out.println("返回值" + arg2);
				try {
					JSONObject jsonObject = new JSONObject(arg2);
					gson = new GsonBuilder().disableHtmlEscaping().create();
					statusInfo = gson.fromJson(jsonObject.getJSONObject("result")
							.getString("status_info"), StatusInfo.class);
					if (statusInfo.getStatus_code() == 100) {
						Message msg = handler.obtainMessage();
						msg.what = ONSUBSCRIBESUCCESS;
						handler.sendMessage(msg);
					} else {
						Toast.makeText(PushArticlesListActivity.this,
								statusInfo.getStatus_message(),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2,
								  Throwable arg3) {
				Message msg = handler.obtainMessage();
				msg.what = ONSUBSCRIBESHIBAI;
				handler.sendMessage(msg);
			}
		});
	}
	/**
	 * @Title: saveMagazineSubscribeInfo
	 * @Description: 保存订阅信息
	 * @param:
	 * @return: void
	 */
	private void saveMagazineSubscribeInfo(final MagazineSubscribeInfo magazineSubscribeInfo) {
		// Saves on a worker thread so the database write stays off the caller's thread; a
		// DbException is only printed.
		new Thread(){
			@Override
			public void run() {
				super.run();
				try {
					db.saveBindingId(magazineSubscribeInfo);
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	/**
	 * @Title: isDownloadSuccess
	 * @Description: 查找本地下载记录
	 * @param: magazineID
	 * @return: void
	 */
	private void isDownloadSuccess(final String magazineID) {
		// Looks up the download record for this issue and the current user off the main thread.
		// Found, it posts FINDSUCCESS with the record's state; not found, it posts FINDNULL, which
		// only attaches the click listener.
		new Thread() {
			public void run() {
				try {
					magazineDownloadInfo = db.findFirst(Selector.from(MagazineDownloadInfo.class).where("magazine_id","=",magazineID).and("user_id","=",user_id));
					Message msg = handler.obtainMessage();
					if (magazineDownloadInfo != null) {
						msg.what = FINDSUCCESS;
						msg.obj = magazineDownloadInfo.getState();
					} else {
						msg.what = FINDNULL;
						msg.obj = 3;
						download.setOnClickListener(PushArticlesListActivity.this);
					}
					handler.sendMessage(msg);
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Loads the issue details and puts their volume into the header date and magazineDate; a
	 * non-100 status and an HTTP failure change nothing.
	 */
	private void loadWBKPermissionsList(String itemID) {
		gson = new Gson();
		RequestParams params = new RequestParams();
		Param param = ParamsFactory.getSubscribeInfo(getUser_id(),itemID);
		params.put("act", "journal.resource.item.info");
		params.put("param", gson.toJson(param));
		System.out.println("权限"+gson.toJson(param));
		HttpClient.post("http://api.reader-service.example/open_api/rest2.php", params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, String responseBody) {
				System.out.println("返回值" + responseBody);
				try {
					JSONObject jsonObject = new JSONObject(responseBody);
					gson = new GsonBuilder().disableHtmlEscaping().create();
					statusInfo = gson.fromJson(jsonObject.getJSONObject("result")
							.getString("status_info"), StatusInfo.class);
					if (statusInfo.getStatus_code() == 100) {
						subscribeInfo = gson.fromJson(jsonObject.getJSONObject("result").getString
								("journal_item_info"), new TypeToken<SubscribeInfo>() {
						}.getType());
						text_magazinearticlesdate.setText(subscribeInfo.getVolume());
						magazineDate = subscribeInfo.getVolume();
					} else {
						statusInfo.getStatus_code();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2,
								  Throwable arg3) {
			}
		});
	}

	/**
	 *
	 * @Title: saveMagazineArticlesListCache
	 * @Description: 保存期刊内容缓存
	 * @param @param magazineArticleListInfo
	 * @throws
	 */
	private void saveMagazineArticlesListCache(final List<MagazineArticleListInfo> magazineArticleListInfo){
		// Writes the list to the cache on a worker thread, but only when no article row for
		// lastestID exists yet. Each image becomes one cache row keyed by lastestID and the
		// article ID: two articles with three and zero images give three image rows. Image rows
		// are saved before the article rows.
		new Thread() {
			public void run() {
				MagazineArticleListInfo m = null;
				try {
					m = db.findFirst(Selector.from(MagazineArticleListInfo.class).where("magazine_id","=",lastestID));
				} catch (DbException e) {
					e.printStackTrace();
				}
				if(m != null){

				}else{
					List<MagazineArticleListImageCache> magazineArticleListImageCaches = new ArrayList<MagazineArticleListImageCache>();
					for(int i = 0;i<magazineArticleListInfo.size();i++){
						if(magazineArticleListInfo.get(i).getArticle_image_list()!=null){
							for(int k = 0;k<magazineArticleListInfo.get(i).getArticle_image_list().size();k++){
								MagazineArticleListImageCache magazineArticleListImageCache = new MagazineArticleListImageCache();
								magazineArticleListImageCache.setMagazine_id(lastestID);
								magazineArticleListImageCache.setImageurl(magazineArticleListInfo.get(i).getArticle_image_list().get(k).getArticle_image_path());
								magazineArticleListImageCache.setMagazine_article_id(magazineArticleListInfo.get(i).getMagazine_article_id());
								magazineArticleListImageCaches.add(magazineArticleListImageCache);
							}
						}
					}
					downloadManager.saveMagazineArticleListImageCache(magazineArticleListImageCaches);
					downloadManager.saveMagazineArticleListInfoCache(magazineArticleListInfo);
				}
			};
		}.start();
	}

	/**
	 *
	 * @Title: deleteMagazineArticlesListCache
	 * @Description: 删除期刊内容缓存
	 * @param
	 * @throws
	 */
	private void deleteMagazineArticlesListCache(){
		// Delegates to the download manager and runs on the calling thread, unlike the save, which
		// runs on a worker thread.
		downloadManager.deleteMagazineArticleListCache();
	}

	/**
	 * When the "wifidown" preference is on (the default) and the device is not on Wi-Fi, only a
	 * toast is shown. Otherwise a download record is built and saved, the button is swapped for
	 * the spinner, and the download service runs on the shared executor. If the save throws, a
	 * failure toast appears and the service is not started. The two branches differ only in hiding
	 * the button with GONE or INVISIBLE.
	 */
	private void startDownloadThread(String magazineID){
		boolean wifiState = sp.getBoolean("wifidown",true);
		boolean isWifi = PersonUtil.isWifi(PushArticlesListActivity.this);
		if (wifiState) {
			if (isWifi) {
				try{
					MagazineDownloadInfo magazineDownloadInfo = new MagazineDownloadInfo();
					magazineDownloadInfo.setMagazine_Date(magazineDate);
					magazineDownloadInfo.setMagazine_id(magazineID);
					magazineDownloadInfo.setImage_url(imageUrl);
					magazineDownloadInfo.setMagazine_name(magazineName);
					// The total is the current list size, which the FINDSUCCESS case later
					// compares with the downloaded count.
					magazineDownloadInfo.setAll_article_number(magazineArticleListInfo.size());
					// State 3 is the value the handler treats as in progress, so reopening the
					// screen during a download shows the spinner.
					magazineDownloadInfo.setState(3);
					magazineDownloadInfo.setType(1);
					magazineDownloadInfo.setUser_id(user_id);
					System.out.println("下载进度11111111111111");
					db.save(magazineDownloadInfo);
					System.out.println("下载进度22222222222");
					download.setVisibility(View.GONE);
					gif_download.setVisibility(View.VISIBLE);
					System.out.println("点击下载");
					MagazineDownloadService mdls = new MagazineDownloadService(PushArticlesListActivity.this,magazineArticleListInfo,magazineID,magazineDate,magazineName,imageUrl,0,user_id);
					// The Thread is only a Runnable here: the executor calls its run method, and
					// the thread itself is never started.
					Thread t=new Thread(mdls);
					pool.execute(t);
				}catch(DbException e){
					Toast.makeText(this, "下载失败，请重新下载", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this,
						R.string.wifi_config,
						Toast.LENGTH_SHORT).show();
			}
		}else{
			try{
				MagazineDownloadInfo magazineDownloadInfo = new MagazineDownloadInfo();
				magazineDownloadInfo.setMagazine_Date(magazineDate);
				magazineDownloadInfo.setMagazine_id(magazineID);
				magazineDownloadInfo.setImage_url(imageUrl);
				magazineDownloadInfo.setMagazine_name(magazineName);
				magazineDownloadInfo.setAll_article_number(magazineArticleListInfo.size());
				magazineDownloadInfo.setState(3);
				magazineDownloadInfo.setType(1);
				magazineDownloadInfo.setUser_id(user_id);
				System.out.println("下载进度11111111111111");
				db.save(magazineDownloadInfo);
				System.out.println("下载进度22222222222");
				download.setVisibility(View.INVISIBLE);
				gif_download.setVisibility(View.VISIBLE);
				System.out.println("点击下载");
				MagazineDownloadService mdls = new MagazineDownloadService(PushArticlesListActivity.this,magazineArticleListInfo,magazineID,magazineDate,magazineName,imageUrl,0,user_id);
				Thread t=new Thread(mdls);
				pool.execute(t);
			}catch(DbException e){
				Toast.makeText(this, "下载失败，请重新下载", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onSuccess() {
		// Posted through the handler so the toast and icon change run on the main thread.
		Message msg = handler.obtainMessage();
		msg.what = ONDOWNLOADSUCCESS;
		handler.sendMessage(msg);
	}
	/**
	 * Carries the two counts from onLoading to the handler's ONLOADING case in one message.
	 */
	class DownloadProgress{
		private int progress;
		private int all;

		public int getProgress() {
			return progress;
		}

		public void setProgress(int progress) {
			this.progress = progress;
		}

		public int getAll() {
			return all;
		}

		public void setAll(int all) {
			this.all = all;
		}

	}
	@Override
	public void onLoading(int progress,int all) {
		Message msg = handler.obtainMessage();
		msg.what = ONLOADING;
		DownloadProgress dp = new DownloadProgress();
		dp.setAll(all);
		dp.setProgress(progress);
		msg.obj = dp;
		handler.sendMessage(msg);
	}

	@Override
	public void onCancelled() {
		// Unlike the other callbacks, this shows its toast directly rather than through the
		// handler.
		Toast.makeText(PushArticlesListActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
	}
	/**
	 * @Title: cancelProgressDialog
	 * @Description: 关闭进度条
	 * @param:
	 * @return: void
	 * @throws
	 */
	private void cancelProgressDialog() {
		// Safe to call from any load path: it does nothing when the dialog is missing or already
		// hidden.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
	}
	/**
	 * @Title: showProgressDialog
	 * @Description: 显示进度条
	 * @param:
	 * @return: void
	 * @throws
	 */
	private void showProgressDialog() {
		// Shows the dialog only when it is not already showing, so repeated loads do not stack it.
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}
}
