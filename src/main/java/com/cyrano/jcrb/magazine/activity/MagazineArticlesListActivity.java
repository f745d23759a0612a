/*
 * Shows the table of contents of one magazine issue and lets the reader open articles, subscribe
 * to the magazine and download the issue for offline reading. onCreate reads the issue ids from
 * the Intent, registers a receiver for download-progress broadcasts and builds the views.
 * permissions() then reads the user's access flags from SharedPreferences and calls loadData().
 * With a network, loadData() fetches the article list from the server and writes it to the local
 * database; without one, it reads that cached list on a background thread. HTTP callbacks and
 * background threads hand their results to the UI through the Handler, using the integer message
 * codes declared in the fields. The saved download record for the issue decides which download
 * icon is shown. permissions_num and item_number gate which rows open and whether the download and
 * subscribe buttons act.
 */
package com.cyrano.jcrb.magazine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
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
import com.cyrano.jcrb.utils.Utils;
import com.cyrano.jcrb.view.CustomProgressDialog;
import com.cyrano.zgjtb1.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity implements MagazineDownloadChangeListener so the download service can report
 * progress, completion and cancellation back to it. The onClick here serves the views that
 * register this activity as their listener, in initEvent and in the Handler.
 */
public class MagazineArticlesListActivity extends BaseActivity implements MagazineDownloadService.MagazineDownloadChangeListener, View.OnClickListener{
	public static final String FROMMAGAZINENAMEINFO="frommagazinenameinfo";
	public static final String FROMMAGAZINEINFO="frommagazineinfo";
	public static final String FROMMAGAZINELISTINFO="frommagazinelistinfo";
	/**
	 * This one key is used twice: as the SharedPreferences key for the number of free articles,
	 * and as the Intent extra that carries that number to the reading page.
	 */
	public static final String FROMMAGAZINEPERMISSIONS="free_magazine_article_num";
	public static final String FROMMAGAZINEIMAGEINFO="frommagazineimageinfo";
	public static final String FROMMAGAZINEDATEINFO="frommagazinedateinfo";
	/**
	 * Carries the id of the tapped article to MagazineArticlesReadActivity.
	 */
	public static final String FROMMAGAZINEARTICLESLISTID="FROMMAGAZINEARTICLESLISTID";//把期刊文章ID传给期刊文章阅读页面
	/**
	 * Carries the ids of all articles in list order, so the reading page can move between
	 * articles.
	 */
	public static final String FROMMAGAZINEARTICLESLISTNAME="FROMMAGAZINEARTICLESLIST";
	public static final String FROMMAGAZINENAME="frommagazinename";
	private ImageView download=null,subscribe=null,gif_download=null;//下载，收藏按钮
	private TextView textBack=null,text_headtitle=null,text_magazinearticlesdate=null;//返回
	private ImageView text_history=null;
	private AnimationDrawable animationDrawable;
	private PullToRefreshListView refresh_magazinearticlelist=null;//实例ListView
	private ListView listview=null;//实例ListView
	private ImageView image_magazinearticleshead=null;//期刊头图
	private TextView text_magazinearticlesname=null;//期刊名称
	private RelativeLayout rela_history,rela_collection,rela_download;
	private DownloadManagerMagazine downloadManager; 
	/**
	 * item_id is the issue id taken from the Intent. It is used as the list request id only when
	 * whereFrom is "subscribe".
	 */
	private String item_id=null,journal_status=null;
	/**
	 * Holds the database record found by isDownloadSuccess on a background thread, or null if
	 * there is none. The FINDSUCCESS case of the Handler reads it to compare how many articles
	 * have been downloaded against the total.
	 */
	MagazineDownloadInfo magazineDownloadInfo=null;
	private String magazineID=null,magazineName=null,magazineDate=null,imageUrl=null;//期刊ID,期刊名称,期刊时间，期刊图片地址
	/**
	 * This is the list currently shown. The server response or the cache query replaces the whole
	 * object. Position 1 in the list view is the issue header, and articles start at position 2,
	 * so a row position minus 2 gives the index into this list.
	 */
	private List<MagazineArticleListInfo> magazineArticleListInfo=new ArrayList<MagazineArticleListInfo>();//定义一个泛型为MagazineArticleListInfo的集合
	private MagazineArticlesListAdapter magazineArticlesListAdapter=null;//MagazineArticlesListAdapter
	private Gson gson=null;
	private StatusInfo statusInfo;
	private MagazineArticlesReadInfo magazineArticlesReadInfo=null;
	private int articleListLocation=0;
	private DbUtils db=null;
	/**
	 * The state of the saved download record, as labelled in the Handler: 3 means downloading, 1
	 * means finished. It stays 0 until a FINDSUCCESS message sets it, and onClick starts a
	 * download only while it is 0.
	 */
	private int magazineDownloadState=0;
	/**
	 * These are the message codes the Handler switches on, so each value must stay distinct.
	 */
	private final int UNSUBSCRIBESHIBAI=12,FINDSUCCESS=0,PULLSUCCESS=1,QUERYCACHESUCCESS=3,QUERYCACHEFAILURE=4,ONSUBSCRIBESUCCESS=7,ONSUBSCRIBESHIBAI=8,HAVESUBSCRIBEDTO=9,FINDNULL=2,ONLOADING=5,ONDOWNLOADSUCCESS=6;
	private List< MagazineArticleListCache>magazineArticleListCaches=null;
	private SharedPreferences sp=null;
	private String user_id=null,card_timestamp=null,psbc_status=null;
	/**
	 * When this is nonzero, loadMagazineArticlesListInfo marks only the first five articles as
	 * watchable. The value is also passed to the reading page.
	 */
	private int free_magazine_article_num=0;
	private String buy_item_id=null,buy_package_id=null;
	private MagazinePackageInfo magazinePackageInfo=null;
	private MagazineSinglebuyInfo magazineSinglebuyInfo=null;
	private CustomProgressDialog progressDialog=null;//加载缓冲样式
	private ExecutorService pool = null;
	private String whereFrom=null;
	private SubscribeInfo subscribeInfo=null;
	private LinearLayout linear_head=null;
	String issue_status;
	/**
	 * The number of free articles, read from the same preference key as free_magazine_article_num.
	 * Without full access, only rows up to position item_number+1 open.
	 */
	private int item_number=0;
	private int  resources_type=0, is_free=0;
	/**
	 * This is true only when the stored issue status is "1". It unlocks every row, the download
	 * button and the subscribe button.
	 */
	private boolean permissions_num=false;
	/**
	 * lastestID is the id used for subscription checks, the subscription toggle, the cache queries
	 * and the history page.
	 */
	private String lastestID=null;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_magazinearticleslist);//初始化布局
		magazineID=getIntent().getStringExtra("frommagazinefrist_magazineid");
		lastestID=getIntent().getStringExtra("frommagazinefrist_lastestid");
		item_id=getIntent().getStringExtra("frommagazinefristitemid");
		//注册广播，监听下载进度
		registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
		initView();//实例控件
		// permissions() calls loadData(), which needs db, downloadManager, whereFrom and the
		// progress dialog. initView creates all of these, so initView must run first.
		permissions(magazineID);
		initEvent();//控件事件初始化
	}
	
	/**
	 * Picks the network path or the cache path. In both cases, isDownloadSuccess then looks up the
	 * saved download state.
	 */
	private void loadData(){
		boolean haveNet=Utils.isNetworkAvailable(this);//验证是否有网络
		if(haveNet){//判断是否有网络连接
			//请求网络获取期刊目录数据
			loadMagazineArticlesListInfo();//加载期刊目录
			// This must come after loadMagazineArticlesListInfo, because that method assigns the
			// gson field that isSubscribe uses to serialize its request.
			isSubscribe(lastestID);
		}else{
			loadMagazineArticlesListForCache();//从缓存加载数据
		}
		isDownloadSuccess(magazineID);//验证该期刊是否已经下载过
	}

	/**
	 * Reads the user's access settings from preferences, shows the loading dialog and starts
	 * loading. The dialog is closed by the list callbacks or by the cache result.
	 */
	private void permissions(String magazineID) {
		sp=getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE);
		user_id = sp.getString(PersonUtil.USERID, "");//取得用户ID
		issue_status = sp.getString(PersonUtil.ISSUE_STATUS, "");//获取期刊权限状态
		is_free = sp.getInt("is_free_self_current_item" , 0);
		resources_type = sp.getInt("self_resource_type", 0);
		item_number=sp.getInt(FROMMAGAZINEPERMISSIONS, 0);
		free_magazine_article_num=sp.getInt(FROMMAGAZINEPERMISSIONS, 0);
		// The status maps as follows: "1" grants full access and sets the free count to 0. "0",
		// the empty string and any other value leave permissions_num false.
		if (issue_status.equals("0")) {
			permissions_num=false;
		}else if(issue_status.equals("1")){
			permissions_num=true;
			free_magazine_article_num=0;
		}else if(issue_status.equals("")){
			permissions_num=false;
		}
		showProgressDialog();
		loadData();//检查订阅状态并且请求期刊目录数据
		// These fields are reloaded after loadData has already started its work. The last line
		// reads the free-article key again, the same key read before the status check above.
		sp=getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE);
		card_timestamp=sp.getString(PersonUtil.CARD_TIMESTAMP, "");
		psbc_status=sp.getString(PersonUtil.PSBC_STATUS, "");
		user_id=sp.getString(PersonUtil.USERID, "");
		buy_item_id=sp.getString(PersonUtil.BUY_ITEM_ID, "");
		buy_package_id=sp.getString(PersonUtil.BUY_PACKAGE, "");
		journal_status=sp.getString(PersonUtil.JOURNAL_STATUS,	"");
		free_magazine_article_num=sp.getInt(FROMMAGAZINEPERMISSIONS, 0);
	}
	
	private void loadSinglebuyPermissions(final String user_id,
			final String magazineID) {
		gson=new Gson();
		RequestParams params=new RequestParams();
		Param param = ParamsFactory.getMagazineSinglebuyPermissions(user_id, magazineID);
		params.put("act", "magazine.item.singlebuy.purview.get");
		params.put("param", gson.toJson(param));
		HttpUtils httpUtils = new HttpUtils();
    	httpUtils.configCurrentHttpCacheExpiry(10000L);
    	System.out.println(gson.toJson(param));
    	HttpClient.post("http://api.reader-service.example/open_api/rest2.php", params, new TextHttpResponseHandler() {
			
			@Override
			public void onSuccess(int arg0, Header[] arg1, String responseBody) {
				System.out.println("期刊包权限"+responseBody);
				try {
					JSONObject  jsonObject=new JSONObject(responseBody);
					gson=new GsonBuilder().disableHtmlEscaping().create();
					statusInfo=gson.fromJson(jsonObject.getJSONObject("result").getString("status_info"), StatusInfo.class);
					if (statusInfo.getStatus_code()==100) {
						magazineSinglebuyInfo=gson.fromJson(jsonObject.getJSONObject("result").getString("item_purview_info"), new TypeToken<MagazineSinglebuyInfo>(){}.getType());
						if(magazineSinglebuyInfo.getItem_purview_status()==0){
							System.out.println("权限信息-无单本购买权限");
							loadPackagePermissions(user_id, magazineID);//验证套餐权限
						}else{
							System.out.println("权限信息-有单本购买权限");
							free_magazine_article_num=0;
							loadData();
						}
					}else {
						Toast.makeText(MagazineArticlesListActivity.this,statusInfo.getStatus_message(), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
				System.out.println("错误");
				cancelProgressDialog();
			}
		});
	}

	private void loadPackagePermissions(final String user_id,
			final String magazineID) {
		gson=new Gson();
		RequestParams params=new RequestParams();
		Param param = ParamsFactory.getMagazinePackagePermissions(user_id, magazineID);
		params.put("act", "magazine.item.package.purview.get");
		params.put("param", gson.toJson(param));
		HttpUtils httpUtils = new HttpUtils();
    	httpUtils.configCurrentHttpCacheExpiry(10000L);
    	System.out.println(gson.toJson(param));
    	HttpClient.post("http://api.reader-service.example/open_api/rest2.php", params, new TextHttpResponseHandler() {
			
			@Override
			public void onSuccess(int arg0, Header[] arg1, String responseBody) {
				System.out.println("期刊包权限"+responseBody);
				try {
					JSONObject  jsonObject=new JSONObject(responseBody);
					gson=new GsonBuilder().disableHtmlEscaping().create();
					statusInfo=gson.fromJson(jsonObject.getJSONObject("result").getString("status_info"), StatusInfo.class);
					if (statusInfo.getStatus_code()==100) {
						magazinePackageInfo=gson.fromJson(jsonObject.getJSONObject("result").getString("item_purview_info"), new TypeToken<MagazinePackageInfo>(){}.getType());
						if(magazinePackageInfo.getItem_purview_status()==0){
							System.out.println("权限信息-无任何权限");
							loadData();
						}else{
							System.out.println("权限信息-有套餐权限");
							free_magazine_article_num=0;
							loadData();
						}
					}else {
						Toast.makeText(MagazineArticlesListActivity.this,statusInfo.getStatus_message(), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
				System.out.println("错误");
				cancelProgressDialog();
			}
		});
		
	}

	private boolean  isOverdue(String card_timestamp) {
		if(card_timestamp.equals("0")||card_timestamp.equals("")){
			return true;
		}else {
			return false;
		}
	}

	/***
	 * 判断是否该用户为邮政用户
	 */
	private boolean  isPostOfficeUser(String psbc_status) {
		if(psbc_status.equals("1")){
			return true;//是邮政用户
		}else{
			return false;
		}
	}
	
	/***
	 * 实例控件
	 */
	protected void initView() {
		// Every database step in this class, on any thread, goes through this db instance.
		db=DbUtils.create(this);//初始化数据库
		// Download jobs from startDownloadThread are run on this shared executor.
		pool=ExecutorServiceFactory.getInstance();
		progressDialog=new CustomProgressDialog(this, null);
		progressDialog.setCanceledOnTouchOutside(false);
		magazineDate=getIntent().getStringExtra("frommagazinefrist_magazine_date");//获取传进来的期刊日期
		magazineName=getIntent().getStringExtra("frommagazinefrist_magazine_name");//获取传进来的期刊名
		imageUrl=getIntent().getStringExtra("frommagazinefrist_magazine_image");//获取传进来的期刊图片地址
		whereFrom=getIntent().getStringExtra("wherefrom");//获取从订阅页传进来的whereFrom
		gif_download=(ImageView) findViewById(R.id.gif_download);
		text_history=(ImageView) findViewById(R.id.text_history);
		download=(ImageView) findViewById(R.id.but_download);
		subscribe=(ImageView) findViewById(R.id.but_collection);
		rela_history=(RelativeLayout) findViewById(R.id.rela_history);
		rela_collection=(RelativeLayout) findViewById(R.id.rela_collection);
		rela_download=(RelativeLayout) findViewById(R.id.rela_download);
		linear_head=(LinearLayout) findViewById(R.id.linear_head);
		textBack=(TextView) findViewById(R.id.text_magazinearticlesback);
		refresh_magazinearticlelist=(PullToRefreshListView) findViewById(R.id.list_magazinearticle_listview);
		// Only pull-down is enabled, so onPullDownToRefresh is the refresh path in normal use.
		refresh_magazinearticlelist.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);//只有下拉刷新功能
		listview=refresh_magazinearticlelist.getRefreshableView();
		downloadManager=new DownloadManagerMagazine(this);
		listview.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider_color)));
		listview.setDividerHeight(1);
		// The header view shows the banner, the issue name and the issue date. It takes position 1
		// in the list view, which is why the click handler ignores that position.
		View headerView=getLayoutInflater().inflate(R.layout.layout_magazinearticleslisthead, null);//实例headerView
		image_magazinearticleshead=(ImageView) headerView.findViewById(R.id.image_magazinearticleshead);//找到头部image控件期刊头图
		text_magazinearticlesname=(TextView) headerView.findViewById(R.id.text_magazinearticlesname);//找到头部名字控件期刊名称
		text_magazinearticlesdate=(TextView) headerView.findViewById(R.id.text_magazinearticlesdate);//找到头部日期控件期刊日期
		// The header is added here, before any adapter is set. On older Android versions, ListView
		// rejects addHeaderView once an adapter is present.
		listview.addHeaderView(headerView);//添加listviewHead
		// A cache colour hint of 0 keeps the list background transparent while scrolling.
		listview.setCacheColorHint(0);
		image_magazinearticleshead.setImageResource(R.drawable.bannermagazine);
		gif_download.setImageResource(R.drawable.animation_download);
		// The cast works only because animation_download is an animation drawable. The animation
		// runs from the start, and visibility alone decides whether the user sees it.
		animationDrawable=(AnimationDrawable) gif_download.getDrawable();
		animationDrawable.start();
	}
	
	/***
	 * 控件事件初始化
	 */
	protected void initEvent() {
		// The download button is not wired here. The Handler attaches its listener once the
		// database lookup answers, so taps before that do nothing.
		subscribe.setOnClickListener(this);
		textBack.setOnClickListener(this);
		text_history.setOnClickListener(this);
		text_magazinearticlesname.setText(magazineName);
		text_magazinearticlesdate.setText(magazineDate);
		// Visibility depends on whereFrom: "subscribe" shows history and hides subscribe;
		// "history" hides both; null hides only history; any other value keeps the layout
		// defaults.
		if (whereFrom!=null) {
			System.out.println("whereFrom"+whereFrom);
			if (whereFrom.equals("subscribe")) {
				rela_history.setVisibility(View.VISIBLE);
				rela_collection.setVisibility(View.GONE);
			}else if (whereFrom.equals("history")) {
				System.out.println("这行这个");
				rela_history.setVisibility(View.GONE);
				rela_collection.setVisibility(View.GONE);
			}
		}else {
			rela_history.setVisibility(View.GONE);
		}
		refresh_magazinearticlelist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){//listview刷新监听

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {//下拉刷新
				// A pull-down refetches from the network without showing the dialog. The callback
				// ends the refresh animation.
				loadMagazineArticlesListInfo();				//加载期刊目录
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {//上拉刷新
				// The pull-up path only ends the refresh, going through the Handler.
				Message msg=handler.obtainMessage();
				msg.what=PULLSUCCESS;
				handler.sendMessage(msg);
			}
			
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				System.out.println("free_magazine_article_num-------"+free_magazine_article_num);
				// With full access, every article row opens and the header row does nothing.
				if(permissions_num){
					if(position==1){
					}else{
						Intent intent=new Intent(MagazineArticlesListActivity.this, MagazineArticlesReadActivity.class);//创建Intent对象，跳转MagazineArticlesReadActivity			
						// For example, tapping position 2 opens the article at index 0.
						intent.putExtra(FROMMAGAZINEARTICLESLISTID, magazineArticleListInfo.get(position-2).getMagazine_article_id());//把期刊文章ID传给期刊文章阅读页面
						intent.putExtra("fromdownloadlistmagazineid", magazineID);//把期刊ID传过去
						// getMagazineIDList builds an ArrayList, so this cast holds.
						intent.putStringArrayListExtra(FROMMAGAZINEARTICLESLISTNAME, (ArrayList<String>) getMagazineIDList( magazineArticleListInfo));//把期刊文章ID列表传给期刊文章阅读页面
						intent.putExtra("switchaction", "fromnetwork");
						intent.putExtra(FROMMAGAZINENAME, magazineName);
						intent.putExtra(FROMMAGAZINEPERMISSIONS, free_magazine_article_num);
						intent.putExtra("wherefrom", whereFrom);
						startActivity(intent);//跳转MagazineArticlesReadActivity
					}
					}else{
						// Without full access, only the first item_number articles open. For
						// example, with item_number 3, positions 2 to 4 (indexes 0 to 2) open and
						// position 5 shows a toast. An empty login status gives the not-logged-in
						// message; otherwise the user sees the no-permission message.
						if(position>(item_number+1)){
							if("".equals(sp.getString(PersonUtil.LOGIN_STATUS, ""))){
								Toast.makeText(MagazineArticlesListActivity.this, R.string.no_login, Toast.LENGTH_SHORT).show();
							}else{
								Toast.makeText(MagazineArticlesListActivity.this, R.string.no_permissions, Toast.LENGTH_SHORT).show();
							}
						}else{
							if(position==1){
							}else{
								Intent intent=new Intent(MagazineArticlesListActivity.this, MagazineArticlesReadActivity.class);//创建Intent对象，跳转MagazineArticlesReadActivity			
								intent.putExtra(FROMMAGAZINEARTICLESLISTID, magazineArticleListInfo.get(position-2).getMagazine_article_id());//把期刊文章ID传给期刊文章阅读页面
								intent.putExtra("fromdownloadlistmagazineid", magazineID);//把期刊ID传过去
								intent.putStringArrayListExtra(FROMMAGAZINEARTICLESLISTNAME, (ArrayList<String>) getMagazineIDList( magazineArticleListInfo));//把期刊文章ID列表传给期刊文章阅读页面
								intent.putExtra("switchaction", "fromnetwork");
								intent.putExtra(FROMMAGAZINENAME, magazineName);
								intent.putExtra(FROMMAGAZINEPERMISSIONS, free_magazine_article_num);
								intent.putExtra("wherefrom", whereFrom);
								startActivity(intent);//跳转MagazineArticlesReadActivity
							}
						}
					}
			}
			
		});
	}
	
	/**
	 * Collects the article ids in list order. An empty list gives an empty result.
	 */
	private List<String> getMagazineIDList(List<MagazineArticleListInfo> magazineArticleListInfo){
		List<String> list = new ArrayList<String>();
		for(int i = 0; i < magazineArticleListInfo.size(); i++){
			list.add(magazineArticleListInfo.get(i).getMagazine_article_id());
		}
		return list;
	}
	/**
	 * Rebuilds the list from the database on a background thread, using the rows saved for
	 * lastestID by saveMagazineArticlesListCache. The result is posted to the Handler, so the UI
	 * is touched only on its thread.
	 */
	private void loadMagazineArticlesListForCache() {
		gson=new Gson();
		new Thread(){
			public void run() {
				try {
					List<MagazineArticleListInfo> magazineArticleListInfos = db.findAll(Selector.from(MagazineArticleListInfo.class).where("magazine_id", "=", lastestID));
					// A null result from the query is treated as having no cache, and the Handler
					// is sent QUERYCACHEFAILURE.
					if (magazineArticleListInfos != null) {
						for (int i = 0; i < magazineArticleListInfos.size(); i++) {
							// The image rows are stored one per image, keyed by issue id and
							// article id. They are converted back into image info objects that
							// carry only the image path.
							List<MagazineArticleListImageCache> magazineArticleListImageCaches = db.findAll(Selector.from(MagazineArticleListImageCache.class).where("magazine_id", "=", lastestID).and("magazine_article_id", "=", magazineArticleListInfos.get(i).getMagazine_article_id()));
							List<MagazineArticleListImageInfo> magazineArticleListImageInfos = new ArrayList<MagazineArticleListImageInfo>();
							if (magazineArticleListImageCaches != null){
								for(int k = 0; k < magazineArticleListImageCaches.size(); k++){
									MagazineArticleListImageInfo magazineArticleListImageInfo = new MagazineArticleListImageInfo();
									magazineArticleListImageInfo.setArticle_image_path(magazineArticleListImageCaches.get(k).getImageurl());
									magazineArticleListImageInfos.add(magazineArticleListImageInfo);
								}
							}
							// Each article gets a list, which is empty when no image rows match.
							magazineArticleListInfos.get(i).setArticle_image_list(magazineArticleListImageInfos);
						}
						Message msg = handler.obtainMessage();
						if (magazineArticleListInfos != null) {
							msg.what = QUERYCACHESUCCESS;
							msg.obj = magazineArticleListInfos;
						}
						handler.sendMessage(msg);
					} else {
						Message msg=handler.obtainMessage();//发送数据更新Handler得UI界面
			    		msg.what=QUERYCACHEFAILURE;
			    		msg.obj=0;
			    		handler.sendMessage(msg);
					}

				} catch (DbException e) {
					e.printStackTrace();
				}
			};
		}.start();
	}
	/**
	 * 查询期刊是否已订阅
	 * @param resource_id
	 */
	private void isSubscribe(String resource_id) {
		RequestParams params=new RequestParams();
		Param param = ParamsFactory.getMagazineSubscribeCheck(user_id, resource_id);
		params.put("act", "member.user.check.subscribe");
		params.put("param", gson.toJson(param));
		HttpUtils httpUtils = new HttpUtils();
    	httpUtils.configCurrentHttpCacheExpiry(10000L);
    	HttpClient.post("http://api.reader-service.example/open_api/rest2.php", params, new TextHttpResponseHandler() {
			
			@Override
			public void onSuccess(int arg0, Header[] arg1, String responseBody) {
				System.out.println("期刊list返回值"+responseBody);
				// This response also ends any refresh animation in progress.
				refresh_magazinearticlelist.onRefreshComplete();//刷新完成
				try {
					JSONObject  jsonObject=new JSONObject(responseBody);
					statusInfo=gson.fromJson(jsonObject.getJSONObject("result").getString("status_info"), StatusInfo.class);
					if (statusInfo.getStatus_code()==100) {//验证状态码为“100”
						gson=new GsonBuilder().disableHtmlEscaping().create();
						SubscribeStatus subscribestatus=gson.fromJson(jsonObject.getJSONObject("result").getString("user_subscribe_resource_status"), new TypeToken<SubscribeStatus>(){}.getType());
						System.out.println("Resource_subscribe_status"+subscribestatus.getResource_subscribe_status());//期刊是否订阅
						// A status of "1" posts HAVESUBSCRIBEDTO to show the subscribed icon. A
						// status of "0", or any status code other than 100, leaves the icon
						// unchanged.
						if (subscribestatus.getResource_subscribe_status().equals("1")) {//验证是否订阅“1”
							Message msg = handler.obtainMessage();
				   			msg.what=HAVESUBSCRIBEDTO;
				   			handler.sendMessage(msg);
						}else if (subscribestatus.getResource_subscribe_status().equals("0")) {//验证是否订阅“0”
							
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
				System.out.println("错误");
			}
		});
	}
	
	/**
	 * Fetches the article list, prepares each item for display, shows it and replaces the cached
	 * copy in the database.
	 */
	private void loadMagazineArticlesListInfo(){
		gson=new Gson();
		RequestParams params=new RequestParams();
		Param param;
		
		// Only the "subscribe" entry asks with item_id. Every other case, including a null
		// whereFrom, asks with magazineID.
		if(whereFrom != null){
			if(whereFrom.equals("subscribe")){
				param = ParamsFactory.getMagazineArticlesListparamInfo(getUser_id(), item_id);
			}else if(whereFrom.equals("history")){
				param = ParamsFactory.getMagazineArticlesListparamInfo(getUser_id(), magazineID);
			}else{
				param = ParamsFactory.getMagazineArticlesListparamInfo(getUser_id(), magazineID);
			}
		}else{
				param=ParamsFactory.getMagazineArticlesListparamInfo(getUser_id(), magazineID);
		}
		params.put("act", "magazine.item.article.list");//在parems中添加act
		params.put("param", gson.toJson(param));//在parems中添加param
		HttpUtils httpUtils = new HttpUtils( );
    	httpUtils.configCurrentHttpCacheExpiry(10000L);
    	System.out.println(gson.toJson(param));
    	HttpClient.post("http://api.reader-service.example/open_api/rest2.php", params, new TextHttpResponseHandler() {
			
			@Override
			public void onSuccess(int arg0, Header[] arg1, String responseBody) {
				System.out.println("期刊list返回值"+responseBody);
				refresh_magazinearticlelist.onRefreshComplete();//刷新完成
				try {
					JSONObject  jsonObject=new JSONObject(responseBody);
					// The status is parsed, but the list is read from the response whatever the
					// status code.
					statusInfo=gson.fromJson(jsonObject.getJSONObject("result").getString("status_info"), StatusInfo.class);
						gson=new GsonBuilder().disableHtmlEscaping().create();
						magazineArticleListInfo=gson.fromJson(jsonObject.getJSONObject("result").getString("magazine_article_list"), new TypeToken<List<MagazineArticleListInfo>>(){}.getType());
						if (free_magazine_article_num==0) {
							
						}
						magazineArticlesListAdapter=new MagazineArticlesListAdapter(MagazineArticlesListActivity.this, magazineArticleListInfo,magazineName,magazineDate,item_number,permissions_num,false );
						for (int i = 0; i < magazineArticleListInfo.size(); i++) {
							// With a nonzero free count, articles at indexes 0 to 4 are marked
							// watchable and index 5 onward are not. With a zero count, the watch
							// flag is left as parsed.
							if (free_magazine_article_num!=0) {//判断是否免费
								if(i>=5){
									magazineArticleListInfo.get(i).setWatch(false);
								}else {
									magazineArticleListInfo.get(i).setWatch(true);
								}
							}
							// style_type_id must hold a number. Values 1, 2 and 3 become types 0,
							// 1 and 2, and other numbers keep the type they already had.
							switch (Integer.parseInt(magazineArticleListInfo.get(i).getStyle_type_id())) {//验证期刊版型
							case 1:
								magazineArticleListInfo.get(i).setType(0);//标记为版型1的期刊文章
								break;
							case 2:
								magazineArticleListInfo.get(i).setType(1);//标记为版型2的期刊文章
								break;
							case 3:
								magazineArticleListInfo.get(i).setType(2);//标记为版型3的期刊文章
								break;
							default:
								break;
							}
						}
						// The delete has to come first, because saveMagazineArticlesListCache
						// writes only when it finds no row for lastestID.
						deleteMagazineArticlesListCache();//删除缓存期刊目录数据
						listview.setAdapter(magazineArticlesListAdapter);//设置listView适配器
						saveMagazineArticlesListCache(magazineArticleListInfo);//把期刊目录信息存进数据库
						
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The dialog is closed here even when parsing fails.
				cancelProgressDialog();
			}
			
			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
				System.out.println("错误");
				refresh_magazinearticlelist.onRefreshComplete();//刷新完成
				cancelProgressDialog();
			}
		});
	}


	/**
	 * The Handler is created with the activity, so it belongs to the main thread's looper. Results
	 * from background threads and callbacks update views here.
	 */
	private Handler handler = new Handler(){
    	
    	public void handleMessage(android.os.Message msg) {
    		switch (msg.what) {//获取msg.what
	    		// One code carries both outcomes of cancelling a subscription: a null obj means
	    		// failure, and a non-null obj means success, which resets the icon to
	    		// unsubscribed.
	    		case UNSUBSCRIBESHIBAI://取消订阅结果
	    			String sub= (String) msg.obj;
	    			if (sub==null) {
	    				Toast.makeText(MagazineArticlesListActivity.this, "取消订阅失败", Toast.LENGTH_SHORT).show();
					
					} else {
						subscribe.setImageResource(R.drawable.subscribex_p);
						Toast.makeText(MagazineArticlesListActivity.this, "取消订阅成功", Toast.LENGTH_SHORT).show();
					}
	    			cancelProgressDialog();
	    			break;
                case PULLSUCCESS:
                	refresh_magazinearticlelist.onRefreshComplete();//刷新完成
                	break;
	    		// obj is the Integer state from the saved download record.
	    		case FINDSUCCESS:
	    			magazineDownloadState=(Integer) msg.obj;
	    			if(magazineDownloadState!=3){
	    				
	    			}
	    			switch (magazineDownloadState) {
					case 3://下载中
						download.setVisibility(View.INVISIBLE);
						gif_download.setVisibility(View.VISIBLE);
						break;
					case 1://已下载完成
						download.setVisibility(View.VISIBLE);
						download.setImageResource(R.drawable.downok);
						break;
					case 0:
						// A state of 0 with fewer downloaded articles than the total shows the
						// downloading animation. For example, 4 of 10 articles shows it.
						if(magazineDownloadInfo!=null&&(magazineDownloadInfo.getArticle_number()<magazineDownloadInfo.getAll_article_number())){
							download.setVisibility(View.INVISIBLE);
							gif_download.setVisibility(View.VISIBLE);
						}
						break;
					default:
						break;
					}
	    			// Only now does the download button respond to taps.
	    			download.setOnClickListener(MagazineArticlesListActivity.this);
	    			break;
		    	// With no saved record, the state stays 0, so a tap starts a download.
		    	case FINDNULL:
		    		download.setOnClickListener(MagazineArticlesListActivity.this);
		    		break;
		    	// obj is the list rebuilt from the cache. showData prepares and displays it.
		    	case QUERYCACHESUCCESS:
		    		magazineArticleListInfo=(List<MagazineArticleListInfo>) msg.obj;
		    		refresh_magazinearticlelist.onRefreshComplete();//刷新完成
		    		showData();
		    		break;
		    	case QUERYCACHEFAILURE:
		    		Toast.makeText(MagazineArticlesListActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
		    		cancelProgressDialog();
		    		break;
		    	case ONSUBSCRIBESUCCESS:
		    		Toast.makeText(MagazineArticlesListActivity.this, "订阅成功", Toast.LENGTH_SHORT).show();
		    		subscribe.setImageResource(R.drawable.subscribex_s);
		    		break;
		    	case ONSUBSCRIBESHIBAI:
		    		Toast.makeText(MagazineArticlesListActivity.this, "订阅失败", Toast.LENGTH_SHORT).show();
		    		break;
		    	// Sent by isSubscribe when the server reports the user as already subscribed.
		    	case HAVESUBSCRIBEDTO:
		    		subscribe.setImageResource(R.drawable.subscribex_s);
		    		break;
         }
    };
    };
    
    /**
     * Prepares and shows a list that came from the cache. It uses the same type mapping as the
     * network path, but it does not set watch flags or write to the cache.
     */
    private void showData() {
    	magazineArticlesListAdapter=new MagazineArticlesListAdapter(MagazineArticlesListActivity.this, magazineArticleListInfo,magazineName,magazineDate,item_number,permissions_num,false);
		 for (int i = 0; i < magazineArticleListInfo.size(); i++) {
				switch (Integer.parseInt(magazineArticleListInfo.get(i).getStyle_type_id())) {//验证期刊版型
				case 1:
					magazineArticleListInfo.get(i).setType(0);//标记为版型1的期刊文章
					break;
				case 2:
					magazineArticleListInfo.get(i).setType(1);//标记为版型2的期刊文章
					break;
				case 3:
					magazineArticleListInfo.get(i).setType(2);//标记为版型3的期刊文章
					break;
				default:
					break;
				}
			}
		 listview.setAdapter(magazineArticlesListAdapter);
		 cancelProgressDialog();
		
	}
    
	@Override
    public void onClick(View view) {
    	switch (view.getId()) {
    	case R.id.but_download://下载按钮执行事件
    		System.out.println("点击下载");
    		if(permissions_num){
	    		// States 1 and 3 both show the already-downloaded toast. Only state 0 starts a
	    		// download.
	    		if (magazineDownloadState==0) {//验证是否没有下载
	    			startDownloadThread(magazineID);//开始下载
	    		}else {
	    			Toast.makeText(MagazineArticlesListActivity.this, "已下载", Toast.LENGTH_SHORT).show();
				}
    		}else{
				if("".equals(sp.getString(PersonUtil.LOGIN_STATUS, ""))){
					Toast.makeText(MagazineArticlesListActivity.this, R.string.no_login, Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(MagazineArticlesListActivity.this, R.string.no_permissions, Toast.LENGTH_SHORT).show();
				}
    		}
    		break;
    	case R.id.but_collection://收藏按钮执行事件
    		if(permissions_num){
	    		// This acts as a toggle: magazineSubscribe falls through to cancleSubscribe when
	    		// the server answers 153.
	    		magazineSubscribe();//期刊订阅
    		}else{
				if("".equals(sp.getString(PersonUtil.LOGIN_STATUS, ""))){
					Toast.makeText(MagazineArticlesListActivity.this, R.string.no_login, Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(MagazineArticlesListActivity.this, R.string.no_permissions, Toast.LENGTH_SHORT).show();
				}
    		}
    		break;
    	case R.id.text_history:
    		Intent intent=new Intent(MagazineArticlesListActivity.this, PublicationActivity.class);//创建Intent对象，跳转PublicationActivity
    		System.out.println("lastestID------"+lastestID);
    		// The history page receives lastestID and an empty wherefrom.
    		intent.putExtra("magazinehistorymagazineid", lastestID);//lastestID传过去
    		intent.putExtra("wherefrom", "");
    		startActivity(intent);
    		break;
    	case R.id.gif_download:
    		Toast.makeText(this, "正在下载", Toast.LENGTH_SHORT).show();
    		break;
    	}
    }
	
	 /**
	 * 取消单条订阅记录
	 * @param resource_id
	 */
	private void cancleSubscribe(final String resource_id){
	    	gson=new Gson();
			RequestParams params=new RequestParams();
			Param param = ParamsFactory.getCancleSubscribe(user_id,resource_id);
			params.put("act", "member.user.subscribe.cancle");
			params.put("param", gson.toJson(param));
			HttpUtils httpUtils = new HttpUtils( );
	    	httpUtils.configCurrentHttpCacheExpiry(10000L);
	    	HttpClient.post("http://api.reader-service.example/open_api/rest2.php", params, new TextHttpResponseHandler() {
				
				
				@Override
				public void onSuccess(int arg0, Header[] arg1, String responseBody) {
					System.out.println("返回值"+responseBody);
					try {
						JSONObject  jsonObject=new JSONObject(responseBody);
						gson=new GsonBuilder().disableHtmlEscaping().create();
						statusInfo=gson.fromJson(jsonObject.getJSONObject("result").getString("status_info"), StatusInfo.class);
						// Only status 100 posts success, signalled by a non-null empty obj. Other
						// status codes post nothing.
						if (statusInfo.getStatus_code()==100) {
							Message msg = handler.obtainMessage();
				   			msg.what=UNSUBSCRIBESHIBAI;
				   			msg.obj = "";
				   			handler.sendMessage(msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// A response that cannot be parsed, like a failed request, posts a null
						// obj, which the Handler shows as failure.
						Message msg = handler.obtainMessage();
			   			msg.what=UNSUBSCRIBESHIBAI;
			   			msg.obj = null;
			   			handler.sendMessage(msg);
					}
				}
				
				@Override
				public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
					Message msg = handler.obtainMessage();
		   			msg.what=UNSUBSCRIBESHIBAI;
		   			msg.obj = null;
		   			handler.sendMessage(msg);
				}
			});
		}
	
	
	
	/**
	 * Subscribes the user to lastestID. On status 153, it cancels the subscription instead, so one
	 * button both adds and removes.
	 */
	private void magazineSubscribe(){
		gson=new Gson();
		RequestParams params=new RequestParams();
		Param param = ParamsFactory.getMagazineSubscribe(user_id, "s", "2", lastestID,"1");
		params.put("act", "member.user.subscribe.add");
		params.put("param", gson.toJson(param));
		HttpUtils httpUtils = new HttpUtils( );
    	httpUtils.configCurrentHttpCacheExpiry(10000L);
    	System.out.println(gson.toJson(param));
    	HttpClient.post("http://api.reader-service.example/open_api/rest2.php", params, new TextHttpResponseHandler() {
			
			@Override
			public void onSuccess(int arg0, Header[] arg1, String responseBody) {
				System.out.println("返回值"+responseBody);
				try {
					JSONObject  jsonObject=new JSONObject(responseBody);
					gson=new GsonBuilder().disableHtmlEscaping().create();
					statusInfo=gson.fromJson(jsonObject.getJSONObject("result").getString("status_info"), StatusInfo.class);
					// Status 100 posts ONSUBSCRIBESUCCESS, and status 153 starts cancleSubscribe.
					// Any other status shows the server's message directly, which works because
					// this callback already runs where a Toast can be shown.
					if (statusInfo.getStatus_code()==100) {
						Message msg = handler.obtainMessage();
			   			msg.what=ONSUBSCRIBESUCCESS;
			   			handler.sendMessage(msg);
					}else if(statusInfo.getStatus_code()==153){
						//取消订阅
						cancleSubscribe(lastestID);
					}else {
						Toast.makeText(MagazineArticlesListActivity.this, statusInfo.getStatus_message(), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
				Message msg = handler.obtainMessage();
	   			msg.what=ONSUBSCRIBESHIBAI;
	   			handler.sendMessage(msg);
			}
		});
	}
	/**
	 * 保存用户订阅信息
	 * @param magazineSubscribeInfo 
	 */
	private void saveMagazineSubscribeInfo(final MagazineSubscribeInfo magazineSubscribeInfo) {
		new Thread(){
			@Override
			public void run() {
				super.run();
				try {
					db.saveBindingId(magazineSubscribeInfo);
				} catch (DbException e) {
					e.printStackTrace();
				}
			};
		}.start();
	}
		//验证期刊是否下载过
	private void isDownloadSuccess(final String magazineID) {
    	 new Thread(){
    		 public void run() {
    			 try {
    				 magazineDownloadInfo=db.findFirst(Selector.from(MagazineDownloadInfo.class).where("magazine_id", "=", magazineID).and("user_id", "=", user_id));
    				 Message msg=handler.obtainMessage();
    				 if (magazineDownloadInfo!=null) {
    					 msg.what=FINDSUCCESS;
        	     		 msg.obj=magazineDownloadInfo.getState();
    				}else{
    					msg.what=FINDNULL;
       	     		 // The FINDNULL case does not read this obj.
       	     		 msg.obj=3;
    				}
    				handler.sendMessage(msg);
    				 
    			} catch (DbException e) {
    				e.printStackTrace();
    			}
    		 	}
    	 	}.start();
    }
	
	private void loadWBKPermissionsList(final String itemID) {
		gson=new Gson();
		RequestParams params=new RequestParams();
		Param param = ParamsFactory.getSubscribeInfo(getUser_id(), itemID);
		params.put("act", "journal.resource.item.info");
		params.put("param", gson.toJson(param));
    	System.out.println("权限"+gson.toJson(param));
    	HttpClient.post("http://api.reader-service.example/open_api/rest2.php", params, new TextHttpResponseHandler() {
			
			@Override
			public void onSuccess(int arg0, Header[] arg1, String responseBody) {
				System.out.println("返回值"+responseBody);
				try {
					JSONObject  jsonObject=new JSONObject(responseBody);
					gson=new GsonBuilder().disableHtmlEscaping().create();
					statusInfo=gson.fromJson(jsonObject.getJSONObject("result").getString("status_info"), StatusInfo.class);
					if (statusInfo.getStatus_code()==100) {
						subscribeInfo=gson.fromJson(jsonObject.getJSONObject("result").getString("journal_item_info"), new TypeToken<SubscribeInfo>(){}.getType());
						text_magazinearticlesdate.setText(subscribeInfo.getVolume());
						magazineDate=subscribeInfo.getVolume();
					}else {
						statusInfo.getStatus_code();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
			}
		});
	}
	/**
	 * 保存期刊目录数据 
	 * @param magazineArticleListInfo
	 */
	private void saveMagazineArticlesListCache(final List<MagazineArticleListInfo > magazineArticleListInfo ){
		new Thread(){
			MagazineArticleListInfo m = null;
			@Override
			public void run() {
				try {
					// A failed lookup leaves m null, so the write still happens.
					m = (MagazineArticleListInfo) db.findFirst(Selector.from(MagazineArticleListInfo.class).where("magazine_id", "=", lastestID));
				} catch (DbException e) {
					e.printStackTrace();
				}
				if(m == null){
					List<MagazineArticleListImageCache> magazineArticleListImageCaches = new ArrayList<MagazineArticleListImageCache>();
					for(int i = 0; i < magazineArticleListInfo.size(); i++){
						// Articles without an image list contribute no image rows. Each image
						// becomes one row keyed by lastestID and the article id, which is the key
						// loadMagazineArticlesListForCache queries by.
						if(magazineArticleListInfo.get(i).getArticle_image_list() != null)
						for(int k = 0; k < magazineArticleListInfo.get(i).getArticle_image_list().size(); k++){
							MagazineArticleListImageCache magazineArticleListImageCache = new MagazineArticleListImageCache();
							magazineArticleListImageCache.setMagazine_id(lastestID);
							magazineArticleListImageCache.setImageurl(magazineArticleListInfo.get(i).getArticle_image_list().get(k).getArticle_image_path());
							magazineArticleListImageCache.setMagazine_article_id(magazineArticleListInfo.get(i).getMagazine_article_id());
							magazineArticleListImageCaches.add(magazineArticleListImageCache);
						}
					}
					// The image rows are saved first, then the article rows.
					downloadManager.saveMagazineArticleListImageCache(magazineArticleListImageCaches);
					downloadManager.saveMagazineArticleListInfoCache(magazineArticleListInfo);
				}
			};
		}.start();
		
	}
	
	/**
	 * 删除数据库所有期刊目录数据
	 */
	private void deleteMagazineArticlesListCache() {
		downloadManager.deleteMagazineArticleListCache();
	}
	
	/**
	 * Saves a download record marked as downloading (state 3), swaps the button for the animation,
	 * and hands a MagazineDownloadService job to the shared pool.
	 */
	private void startDownloadThread(String magazineID) {
    	// The setting defaults to true, so unless the user changed it, downloads start only on
    	// Wi-Fi. Otherwise a toast explains the setting.
    	boolean wifiState= sp.getBoolean("wifidown", true);//获取是否仅在wifi下下载的设置
    	boolean isWifi = PersonUtil.isWifi(MagazineArticlesListActivity.this);
    	if(wifiState){
    		if(isWifi){
    			//保存下载信息
    			try {
					MagazineDownloadInfo magazineDownloadInfo = new MagazineDownloadInfo();
					magazineDownloadInfo.setMagazine_Date(magazineDate);
					magazineDownloadInfo.setMagazine_id(magazineID);
					magazineDownloadInfo.setImage_url(imageUrl);
					magazineDownloadInfo.setMagazine_name(magazineName);
					// The total stored here is what the Handler later compares against the
					// downloaded count.
					magazineDownloadInfo.setAll_article_number(magazineArticleListInfo.size());
					// The record is saved with state 3 before the job starts, so a later
					// isDownloadSuccess shows the issue as downloading.
					magazineDownloadInfo.setState(3);
					magazineDownloadInfo.setType(1);//标记为期刊
					magazineDownloadInfo.setUser_id(user_id);
					System.out.println("下载进度11111111111111");
					db.save(magazineDownloadInfo);
					System.out.println("下载进度22222222222");
					download.setVisibility(View.GONE);
					gif_download.setVisibility(View.VISIBLE);
					System.out.println("点击下载");
	    			MagazineDownloadService mdls=new MagazineDownloadService(MagazineArticlesListActivity.this, magazineArticleListInfo, magazineID, magazineDate, magazineName, imageUrl,0,user_id);
	    			// The Runnable is wrapped in a Thread but submitted to the pool, so it runs on
	    			// a pool thread rather than starting a thread of its own.
	    			Thread t=new Thread(mdls);
	    			pool.execute(t);
				} catch (DbException e) {
					Toast.makeText(MagazineArticlesListActivity.this, "下载失败，请重新下载", Toast.LENGTH_SHORT).show();
				}
    		}else{
    			Toast.makeText(MagazineArticlesListActivity.this, R.string.wifi_config, Toast.LENGTH_SHORT).show();
    		}
    	}else{
    		// This branch matches the Wi-Fi branch, except that it runs on any network and hides
    		// the button with INVISIBLE instead of GONE.
    		try {
				MagazineDownloadInfo magazineDownloadInfo = new MagazineDownloadInfo();
				magazineDownloadInfo.setMagazine_Date(magazineDate);
				magazineDownloadInfo.setMagazine_id(magazineID);
				magazineDownloadInfo.setImage_url(imageUrl);
				magazineDownloadInfo.setMagazine_name(magazineName);
				magazineDownloadInfo.setAll_article_number(magazineArticleListInfo.size());
				magazineDownloadInfo.setState(3);
				magazineDownloadInfo.setType(1);//标记为期刊
				magazineDownloadInfo.setUser_id(user_id);
				System.out.println("下载进度11111111111111");
				db.save(magazineDownloadInfo);
				System.out.println("下载进度22222222222");
				download.setVisibility(View.INVISIBLE);
				gif_download.setVisibility(View.VISIBLE);
				System.out.println("点击下载");
    			MagazineDownloadService mdls=new MagazineDownloadService(MagazineArticlesListActivity.this, magazineArticleListInfo, magazineID, magazineDate, magazineName, imageUrl,0,user_id);
    			Thread t=new Thread(mdls);
    			pool.execute(t);
			} catch (DbException e) {
				Toast.makeText(MagazineArticlesListActivity.this, "下载失败，请重新下载", Toast.LENGTH_SHORT).show();
			}
    	}
	}


	@Override
	public void onSuccess() {
		Message msg=handler.obtainMessage();//发送数据更新Handler得UI界面
		msg.what=ONDOWNLOADSUCCESS;
		handler.sendMessage(msg);
	}
	
	@Override
	public void onLoading(int progress,  int all) {
		Message msg=handler.obtainMessage();//发送数据更新Handler得UI界面
		msg.what=ONLOADING;
		DownloadProgress dp=new DownloadProgress();
		dp.setAll(all);
		dp.setProgress(progress);
		msg.obj=dp;
		handler.sendMessage(msg);
	}
	
	/**
	 * A holder for one progress report: the number of articles done and the total.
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
	
	/***
	 * 下载网络连接失败或者其他原因
	 */
	@Override
	public void onCancelled() {
		Toast.makeText(MagazineArticlesListActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onDestroy() {
		// Unregisters the receiver that onCreate registered, so it does not outlive the activity.
		super.onDestroy();
		System.out.println("unregisterReceiver");
		if(mGattUpdateReceiver!=null){
		   unregisterReceiver(mGattUpdateReceiver);
		}
	}
	
	/**
	 * Listens for download-progress broadcasts and switches the button to the finished icon once
	 * this issue's download reaches the end of the list.
	 */
	private  final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
	       @Override
	       public void onReceive(Context context, Intent intent) {
	           final String action = intent.getAction();
	           if (action.equals("com.wzzk.zyyd.magazinedownload")) {
	        	  int progress=intent.getIntExtra("magazineprogress", 0);
	        	  String magazine_id=intent.getStringExtra("magazinedownloadingid");
	        	  // While the list is empty, broadcasts are ignored.
	        	  if(magazineArticleListInfo.size()!=0){
		        	  // The download counts as finished when the progress is at most one short of
		        	  // the list size. For example, with 10 articles, a progress of 9 gives 10 - 9
		        	  // = 1, which counts as finished.
		        	  if(magazineArticleListInfo.size()-progress<=1){
		        		  // Every issue's progress arrives under the same action, so the issue id
		        		  // has to match this page's magazineID.
		        		  if(magazine_id.equals(magazineID)){
		        			download.setVisibility(View.VISIBLE);
							gif_download.setVisibility(View.GONE);
							download.setImageResource(R.drawable.downok);
							Toast.makeText(MagazineArticlesListActivity.this, R.string.download_success, Toast.LENGTH_SHORT).show();
							// This replaces the activity listener, so later taps only show a
							// toast.
							download.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									Toast.makeText(MagazineArticlesListActivity.this, "已下载", Toast.LENGTH_SHORT).show();
								}
							});
		        		  }
		        	  }
	        	  }
   	       }
	       }
	};
	 
	/**
	 * The filter matches only the action sent with download progress.
	 */
	private static IntentFilter makeGattUpdateIntentFilter() {
		        final IntentFilter intentFilter = new IntentFilter();
		        intentFilter.addAction("com.wzzk.zyyd.magazinedownload");
		        return intentFilter;
	}
	
	private void cancelProgressDialog() {
		// Does nothing when the dialog is missing or already closed, so every load path can call
		// it.
		if (progressDialog!=null&&progressDialog.isShowing()) {
			progressDialog.cancel();
		}
	}
	
	private void showProgressDialog() {
		// Avoids calling show again on a dialog that is already visible.
		if (progressDialog!=null&&!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}
}
