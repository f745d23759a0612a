/*
 * Shows a paged list of back issues, of a magazine or of a newspaper depending on the "wherefrom"
 * extra, and opens the tapped issue in the matching screen. On create it loads page 1 from the
 * REST endpoint when a network is available, and otherwise reads rows from the local database
 * cache. Pull-down reloads page 1 and replaces both the list and the cache. Pull-up appends the
 * next page, using the page info from the last response to stop once every item is shown. Network
 * callbacks and the cache reader post their outcome to a Handler, which refreshes the adapter,
 * hides the progress dialog and ends the pull gesture.
 */
package com.cyrano.jcrb.magazine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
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
import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.magazine.adapter.MagazineHistoryAdapter;
import com.cyrano.jcrb.magazine.bean.MagazineHistoryInfo;
import com.cyrano.jcrb.magazine.bean.MagazineListPageInfo;
import com.cyrano.jcrb.magazine.download.DownloadManagerMagazine;
import com.cyrano.jcrb.params.Param;
import com.cyrano.jcrb.params.ParamsFactory;
import com.cyrano.jcrb.utils.HttpClient;
import com.cyrano.jcrb.utils.Utils;
import com.cyrano.jcrb.view.CustomProgressDialog;
import com.cyrano.jcrb.zgbxb.activity.NewsPaperActivity;
import com.cyrano.zgjtb1.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Clsss name:PublicationActivity.java
 * @Description:过刊
 */
public class PublicationActivity extends BaseActivity implements View.OnClickListener {
	// 下拉控件
	private PullToRefreshListView listview_publication = null;
	// 列表对象
	private ListView listview = null;
	//列表页码
	private MagazineListPageInfo  magazineListPageInfo =null;
	// 每页显示的条数
	private final int PAGELIMITNUM = 10;
	// 下拉刷新
	private final int DOWNREFRESH = 0;
	// 上拉刷新
	private final int UPREFRESH = 1;
	//标题
	private TextView text_title_publication = null;
	//过刊列表
	private List<MagazineHistoryInfo> magazineHistoryInfos = new ArrayList<MagazineHistoryInfo>();
	//gson对象
	private Gson gson = null;
	//杂志id		
	private String magazine_id = null;
	//返回值信息
	private StatusInfo statusInfo = null;
	//加载数据成功
	private final int ONLOADDATASUCCESS = 0;
	//没有更多数据
	private final int NOMORE = 1;
	//适配器
	private MagazineHistoryAdapter magazineHistoryAdapter = null;
	//下载管理对象
	private DownloadManagerMagazine downloadManager = null;
	//数据库
	private DbUtils db = null;
	//从那里跳进来
	private String whereFrom = null;
	//item_id
	private String item_ID = null;
	
	//菊花
	private CustomProgressDialog progressDialog = null;
	//加载失败
	private final int LOADSHIBAI = 3;
	//传递过来的
	public static final String MAGAZINEHISTORYRESOURCEID = "magazinehistoryresourceid";
	
	//传递过来的
	public static final String MAGAZINEHISTORYMAGAZINEID = "magazinehistorymagazineid";

	// 报纸
	public static final String FROMNEWSPAPER = "newspaper";
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publication);
		initView();
		initEvent();
		// Without a network the first screen comes from cached rows, and no progress dialog is
		// shown.
		boolean isHasNet = Utils.isNetworkAvailable(this);
		if(isHasNet){
			showProgressDialog();
			loadMagaizneHistoryInfo(DOWNREFRESH);
		}else{
			loadMagazineHistoryForCache();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cyrano.jcrb.BaseActivity#initView()
	 */
	@Override
	protected void initView() {
		Intent intent = getIntent();
		// The MAGAZINEHISTORYMAGAZINEID extra goes into item_ID, which the magazine request uses,
		// and MAGAZINEHISTORYRESOURCEID goes into magazine_id, which the newspaper request uses.
		item_ID = intent.getStringExtra(MAGAZINEHISTORYMAGAZINEID);
		magazine_id = intent.getStringExtra(MAGAZINEHISTORYRESOURCEID);
		whereFrom = intent.getStringExtra("wherefrom");
		System.out.println("magazine_id---"+magazine_id+"---"+item_ID);
		downloadManager = new DownloadManagerMagazine(this);
		listview_publication = (PullToRefreshListView) findViewById(R.id.listview_publication);
		text_title_publication = (TextView) findViewById(R.id.text_title_publication);
		listview = listview_publication.getRefreshableView();
		progressDialog = new CustomProgressDialog(this, null);
		// The same "wherefrom" value also picks the request type, the adapter mode and the screen
		// opened on tap.
		if(FROMNEWSPAPER.equals(whereFrom)){
			text_title_publication.setText("往期报纸列表");
		}else{
			text_title_publication.setText("过刊");
		}
		progressDialog.setCanceledOnTouchOutside(false);
		db = DbUtils.create(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(FROMNEWSPAPER.equals(whereFrom)){
						Intent intent = new Intent(PublicationActivity.this,NewsPaperActivity.class);
						// List positions are one ahead of the data list, so position 1 maps to
						// index 0. This relies on the list showing exactly one header row above
						// the items.
						intent.putExtra("historyitemid", magazineHistoryInfos.get(position-1).getItem_id());
						startActivity(intent);
				}else{
						Intent intent = new Intent(PublicationActivity.this,MagazineArticlesListActivity.class);
						intent.putExtra("frommagazinefrist_magazineid",magazineHistoryInfos.get(position-1).getItem_id());
						intent.putExtra("frommagazinefrist_magazine_name",magazineHistoryInfos.get(position-1).getItem_name());
						intent.putExtra("frommagazinefrist_magazine_date", magazineHistoryInfos.get(position-1).getVolume());
						intent.putExtra("frommagazinefrist_magazine_image", magazineHistoryInfos.get(position-1).getCover_image());
						intent.putExtra("wherefrom","history");
						startActivity(intent);
				}

			}
		});
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cyrano.jcrb.BaseActivity#initEvent()
	 */
	@Override
	protected void initEvent() {
		// This adapter is bound to the current list object. A successful pull-down later builds a
		// new list and a new adapter, so code must use the fields and never keep its own
		// references.
		magazineHistoryAdapter = new MagazineHistoryAdapter(this, magazineHistoryInfos,whereFrom);
		listview.setAdapter(magazineHistoryAdapter);
		listview_publication.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadMagaizneHistoryInfo(DOWNREFRESH);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				boolean isHasNet = Utils.isNetworkAvailable(PublicationActivity.this);
				if(isHasNet){
					// With page info from an earlier response, a remaining count of zero or less
					// posts NOMORE instead of sending a request. For example, 23 items in total
					// with 20 shown gives 3, so one more page is requested.
					if(magazineListPageInfo!=null){
						System.out.println("getPageLimit"+getPageLimit(magazineHistoryInfos.size())+"---"+magazineHistoryInfos.size());
						if(getPageLimit(magazineHistoryInfos.size())<=0){
							Message msg = handler.obtainMessage();
							msg.what = NOMORE;
							handler.sendMessage(msg);
						}else{
							loadMagaizneHistoryInfo(UPREFRESH);
						}
					}else{
						// With no page info yet, the first page is requested. The gesture is ended
						// at once, before the reply arrives.
						loadMagaizneHistoryInfo(DOWNREFRESH);
						listview_publication.onRefreshComplete();
					}
				}else{
					// Offline, both branches read the next cached chunk, offset by the number of
					// rows already shown.
					if(magazineListPageInfo!=null){
						loadMagazineHistoryForCache();
						listview_publication.onRefreshComplete();
					}else{
						loadMagazineHistoryForCache();
						listview_publication.onRefreshComplete();
					}
				}
			}
		});
	}
	
	/**
	 * 下一页页码，已是最后一页时返回0
	 **/
	private int getPageNum(){
		// Returns 0 when the current page has reached the total: page 3 of 3 gives 0, and page 2
		// of 3 gives 3. Non-numeric page values from the server throw NumberFormatException.
		int cpn = Integer.parseInt(magazineListPageInfo.getCurrent_page_num());
		int tpn = Integer.parseInt(magazineListPageInfo.getTotal_page_num());
		return (cpn>=tpn)?0:cpn+1;
	}
	
	/**
	 * 剩余可加载的条数，最多一页
	 **/
	private int getPageLimit(int thisSize){
		// Caps the remaining count at PAGELIMITNUM: 23 in total with 20 shown gives 3, and 40 in
		// total with 20 shown gives 10.
		int all = Integer.parseInt(magazineListPageInfo.getTotal_item_num());
		return (all-thisSize)<PAGELIMITNUM?(all-thisSize):PAGELIMITNUM;
	}
		
	
	/**
	 * 获取过刊列表数据
	 */
	private void loadMagaizneHistoryInfo(final int action) {
		gson = new Gson();
		RequestParams params = new RequestParams();
		Param param = null;
		// Both kinds ask for PAGELIMITNUM items per page. Pull-down always asks for page 1.
		// Pull-up asks for the page after the last reported one, or for page 1 if no page info
		// exists yet.
		if(FROMNEWSPAPER.equals(whereFrom)){
			switch (action) {
			case DOWNREFRESH:
				param = ParamsFactory.getNewsHistoryParam(getUser_id(), magazine_id,PAGELIMITNUM+"", "1");
				break;
			case UPREFRESH:
				if(magazineListPageInfo!=null){
					param = ParamsFactory.getNewsHistoryParam(getUser_id(), magazine_id,PAGELIMITNUM+"", getPageNum()+"");
				}else{
					param = ParamsFactory.getNewsHistoryParam(getUser_id(), magazine_id,PAGELIMITNUM+"", "1");
				}
				break;
			default:
				break;
			}
			// The "act" value selects the server method, so it must match the parameter object
			// built above.
			params.put("act","newspaper.history.items.get");
		}else{
			switch (action) {
			case DOWNREFRESH:
				param = ParamsFactory.getMagazineHistoryList(getUser_id(), item_ID,"1","s", PAGELIMITNUM+"", "1");
				break;
			case UPREFRESH:
				if(magazineListPageInfo!=null){
					param = ParamsFactory.getMagazineHistoryList(getUser_id(), item_ID,"1","s", PAGELIMITNUM+"", getPageNum()+"");
				}else{
					param = ParamsFactory.getMagazineHistoryList(getUser_id(), item_ID,"1","s",PAGELIMITNUM+"", "1");
				}
				break;
			default:
				break;
			}
			params.put("act","magazine.history.items.get");
		}


		// The parameter object travels as one JSON string in the "param" field.
		params.put("param", gson.toJson(param));
		System.out.println("gson.toJson" + gson.toJson(param));
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(1000 * 10);
		HttpClient.post("http://api.reader.example/open_api/rest2.php", params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				System.out.println("返回值" + responseString);
				try {
					JSONObject jsonObject = new JSONObject(responseString);
					gson = new GsonBuilder().disableHtmlEscaping().create();
					statusInfo = gson.fromJson(jsonObject.getJSONObject(
							"result").getString(
							"status_info"), StatusInfo.class);
					// Any status code other than 100 counts as a failure: the server message is
					// shown in a toast, and LOADSHIBAI hides the dialog and ends the gesture.
					if (statusInfo.getStatus_code() != 100) {
						Toast.makeText(PublicationActivity.this,
								statusInfo.getStatus_message(), Toast.LENGTH_SHORT).show();
						Message msg = handler.obtainMessage();
						msg.what = LOADSHIBAI;
						handler.sendMessage(msg);
					} else {
						Message msg = handler.obtainMessage();
						switch (action) {
						case DOWNREFRESH:
							// Pull-down replaces the page info, the list field and the adapter. It
							// then clears the cache and stores this first page, so the cache
							// restarts from page 1.
							magazineListPageInfo = gson.fromJson(jsonObject.getJSONObject("result").getString("page_info"), new TypeToken<MagazineListPageInfo>(){}.getType());
							magazineHistoryInfos = gson.fromJson(jsonObject.getJSONObject("result").getString("history_item_list"), new TypeToken<List<MagazineHistoryInfo>>(){}.getType());
							magazineHistoryAdapter = new MagazineHistoryAdapter(PublicationActivity.this,magazineHistoryInfos,whereFrom);
							listview.setAdapter(magazineHistoryAdapter);
							delelteMagazineHistoryCache();
							saveMagazineHistoryCache(magazineHistoryInfos);
							msg.what = ONLOADDATASUCCESS;
							handler.sendMessage(msg);
							break;
						case UPREFRESH:
							// Pull-up appends the new items to the shared list and caches only
							// those new items, extending what the last pull-down saved.
							magazineListPageInfo = gson.fromJson(jsonObject.getJSONObject("result").getString("page_info"), new TypeToken<MagazineListPageInfo>(){}.getType());
							List<MagazineHistoryInfo> magazineHistoryInfosForMore = gson.fromJson(jsonObject.getJSONObject("result").getString("history_item_list"), new TypeToken<List<MagazineHistoryInfo>>(){}.getType());
							System.out.println("getPageLimit"+magazineHistoryInfosForMore.size());
							magazineHistoryInfos.addAll(magazineHistoryInfosForMore);
							magazineHistoryAdapter.add(magazineHistoryInfos);
							msg.what = ONLOADDATASUCCESS;
							handler.sendMessage(msg);
							saveMagazineHistoryCache(magazineHistoryInfosForMore);
							break;
						default:
							break;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Message msg = handler.obtainMessage();
					msg.what = LOADSHIBAI;
					handler.sendMessage(msg);
				}
				// This runs after both the success and the JSON-error paths, because
				// ONLOADDATASUCCESS itself does not end the gesture.
				listview_publication.onRefreshComplete();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// Network failures take the same path as a bad status, so the spinner and the
				// gesture are always released.
				Message msg = handler.obtainMessage();
				msg.what = LOADSHIBAI;
				handler.sendMessage(msg);
			}
		});
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {

	}

	/**
	 * 保存过刊缓存
	 **/
	private void saveMagazineHistoryCache(List<MagazineHistoryInfo> magazineHistoryInfos){
		// Cache errors are printed and ignored, so network results still appear when saving fails.
		try {
			downloadManager.saveMagazineHistoryCache(magazineHistoryInfos);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 删除过刊缓存
	 **/
	private void delelteMagazineHistoryCache(){
		// Failures are swallowed here too, in which case the old cached rows stay and the new page
		// is added after them.
		try {
			downloadManager.deleteMagazineHistoryCache();
		} catch (DbException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * 获取缓存数据
	 **/
	private void loadMagazineHistoryForCache(){
		try {
			// Reads the next PAGELIMITNUM rows ordered by id, skipping as many rows as are already
			// listed. UPREFRESH is 1, so the offset equals the list size: with 10 rows shown, rows
			// 11 to 20 are read.
			List<MagazineHistoryInfo> magazineHistoryInfos = db.findAll(Selector.from(MagazineHistoryInfo.class).orderBy("id").limit(PAGELIMITNUM).offset(this.magazineHistoryInfos.size()*UPREFRESH));
			// Even an empty result posts success, which hides the dialog and refreshes the
			// adapter.
			if(magazineHistoryInfos!=null){
				this.magazineHistoryInfos.addAll(magazineHistoryInfos);
				Message msg = handler.obtainMessage();
				msg.what = ONLOADDATASUCCESS;
				handler.sendMessage(msg);
			} 
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The handler is created on the main thread, so adapter, toast and dialog changes requested by
	 * the callbacks run there.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ONLOADDATASUCCESS:
				//数据刷新
				magazineHistoryAdapter.notifyDataSetChanged();
				cancelProgressDialog();
				break;
			case NOMORE:
				// Shown when pull-up finds no items left. Ending the gesture here keeps the pull
				// indicator from staying open.
				Toast.makeText(PublicationActivity.this, R.string.no_more, Toast.LENGTH_SHORT).show();
				listview_publication.onRefreshComplete();
				break;
			case LOADSHIBAI:
				cancelProgressDialog();
				listview_publication.onRefreshComplete();
				break;
			default:
				break;
			}
		}
		
	};
	//菊花控制
	private void cancelProgressDialog(){
		// Checking isShowing makes repeated cancel calls harmless, since several messages can
		// arrive per load.
		if(progressDialog!=null&&progressDialog.isShowing()){
			progressDialog.cancel();
		}
	}
	
	//菊花控制
	private void showProgressDialog(){
		// Keeps a second load from showing the dialog twice.
		if(progressDialog!=null&&progressDialog.isShowing()==false){
			progressDialog.show();
		}
	}
}
